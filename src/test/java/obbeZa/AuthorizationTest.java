package obbeZa;

import static javax.microedition.lcdui.Phone.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class AuthorizationTest {
    @Test
    public void yesAsksTheLicenceServerWhichRefusesAndTheAppGoesOnToTheGame() throws Exception {
        start(true);
        waitFor("Application Settings");
        press("Skip");
        press("No");
        waitFor("Dear User");
        press("Ok");
        waitFor("Connect Now?");
        press("Yes");
        waitFor("No Update Available");
        assertEquals("INVALID USER", new RecordStorage(null, "Auticate_user").loadString());
        press("Done");
        for (int i = 0; i < 100 && !current().getClass().getName().startsWith("unnamed."); i++) Thread.sleep(50);
        assertTrue(text(), current().getClass().getName().matches("unnamed\\.(MenuCanvas2|SplashCanvas)"));
    }
}
