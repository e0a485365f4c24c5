package unnamed;

import static javax.microedition.lcdui.Phone.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

import obbeZa.DisplayHolder;

public class ExitTest {
    @Test
    public void exitFromTheGameMenuEndsTheApplication() throws Exception {
        toGameMenu();
        assertNotNull(MIDletBridge.getMIDletContext(DisplayHolder.midlet));
        for (int i = 0; i < 5; i++) key(-2);
        key(-5);
        assertNull(MIDletBridge.getMIDletContext(DisplayHolder.midlet));
        assertNotSame(DisplayHolder.midlet, MIDletBridge.getCurrentMIDlet());
    }
}
