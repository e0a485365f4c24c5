package obbeZa;

import static javax.microedition.lcdui.Phone.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.junit.Test;

public class TrialExpiredTest {
    @Test
    public void afterTheTrialThePromptSaysGraceExpiredAndTheMenuTrialExpired() throws Exception {
        start(true);
        waitFor("Application Settings");
        // the first run was 31 days ago: the 30-day trial is over
        new RecordStorage(null, "syskey12123").saveString("" + (System.currentTimeMillis() - 31L * 86400000L));
        press("Skip");
        press("No");
        waitFor("Dear User");
        press("Ok");
        Displayable prompt = waitFor("Grace period has expired !");
        assertFalse("no No: no going on without authorizing", text().contains("\nNo"));
        press("Back");
        for (int i = 0; i < 100 && current() == prompt; i++) Thread.sleep(50);
        // the app shows the same prompt once more before its menu (reported)
        if (text().contains("Grace period has expired !")) press("Back");
        waitFor("Trial Expired");
        assertEquals("Trial Expired", ((List) current()).getString(0));
    }
}
