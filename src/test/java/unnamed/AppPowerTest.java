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
        waitFor(MenuCanvas2.class);
    }
}
