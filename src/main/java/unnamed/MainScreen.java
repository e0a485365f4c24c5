package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import obbeZa.DisplayHolder;
import obbeZa.EngineMidlet;
import obbeZa.MidletBase;

public final class MainScreen extends MidletBase {

    public SplashCanvas splash;
    private EngineMidlet midlet;
    public Image logoImage;
    public Display display2;

    public MainScreen(EngineMidlet midlet) {
        new MenuCanvas2();
        this.midlet = midlet;
        display2 = DisplayHolder.getDisplay();
        try {
            logoImage = Image.createImage("/logo.png");
        } catch (Exception e) {
            System.out.println("Exception in StartMid=" + e);
        }

        new AdController(midlet, "DUC_PLACEHOLDER", "APP_ID_PLACEHOLDER");
        AdController.loadStaticAds(176, 220, 0, 220);
        AdController.startInvokeThread();

        this.splash = new SplashCanvas(this);
        MenuCanvas2.startTimer();
    }

    public final void showScreen(Displayable d) {
        display2.setCurrent(d);
    }

    public final void onDestroy() {
        try {
            exit();
        } catch (Exception e) {
            System.out.println("In Destroy=" + e);
        }
    }
}
