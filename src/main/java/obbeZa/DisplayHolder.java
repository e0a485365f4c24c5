package obbeZa;

import javax.microedition.lcdui.Display;

public final class DisplayHolder {
	public static EngineMidlet midlet;

	public static Display getDisplay() {
		return Display.getDisplay(midlet);
	}
}
