package unnamed;

import static javax.microedition.lcdui.Phone.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class SplashTest {
    @Test
    public void splashShowsTheIntroThenTheLogoThenTheGameMenu() throws Exception {
        toConnectPrompt(true);
        press("No");
        SplashCanvas splash = waitFor(SplashCanvas.class);
        assertNotNull(splash.midlet.logoImage);
        assertNotNull(splash.menuCanvas);
        waitFor(MenuCanvas2.class);
    }
}
