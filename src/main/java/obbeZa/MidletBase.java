package obbeZa;

import javax.microedition.lcdui.Displayable;

public class MidletBase {
	// the screen on the other side: the wrapper's menu while in the game, the game screen while in the wrapper
	public static Displayable display;

	public final void showScreen(EngineMidlet midlet, Displayable d) {
		display = d;
	}

	public final void exit() {
		DisplayHolder.midlet.destroyApp(true);
	}
}
