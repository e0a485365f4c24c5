package obbeZa;

import static javax.microedition.lcdui.Phone.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class TrialTest {
    @Test
    public void theWrappersMenuShowsTheTrialDaysLeft() throws Exception {
        assertEquals("Trial Days Left(30)", toWrapperMenu().getString(0));
    }
}
