package unnamed;

import static javax.microedition.lcdui.Phone.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class AppPowerTest {
    @Test
    public void appPowerShowsTheWrappersMenuThroughThePromptAndBackReturns() throws Exception {
        String menu = toWrapperMenu().getString(1);
        assertEquals("Enter License Key !", menu);
        press("Back");
        for (int i = 0; i < 100 && !(current() instanceof MenuCanvas2); i++) Thread.sleep(50);
        assertTrue(current() instanceof MenuCanvas2);
    }
}
