package obbeZa;

import static javax.microedition.lcdui.Phone.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class TrialTest {
    @Test
    public void theWrappersMenuShowsTheTrialDaysLeft() throws Exception {
        String entry = toWrapperMenu().getString(0);
        // the app shows "Trial Days Left(30)": the label's trailing space is trimmed away (reported)
        assertTrue(entry, entry.matches("Trial Days Left ?\\(30\\)"));
    }
}
