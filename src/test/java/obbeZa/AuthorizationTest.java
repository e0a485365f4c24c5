package obbeZa;

import static javax.microedition.lcdui.Phone.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class AuthorizationTest {
    @Test
    public void yesAsksTheLicenceServerWhichRefusesAndTheAppGoesOnToTheGame() throws Exception {
        toConnectPrompt(true);
        press("Yes");
        waitFor("No Update Available");
        assertEquals("INVALID USER", new RecordStorage(null, "Auticate_user").loadString());
        Thread.sleep(1000); // the refusal asks for the version twice: both answers shown
        press("Done");
        for (int i = 0; i < 100 && !current().getClass().getName().startsWith("unnamed."); i++) Thread.sleep(50);
        assertTrue(text(), current().getClass().getName().matches("unnamed\\.(MenuCanvas2|SplashCanvas)"));
    }
}
