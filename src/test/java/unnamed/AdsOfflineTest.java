package unnamed;

import static javax.microedition.lcdui.Phone.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

import obbeZa.DisplayHolder;

public class AdsOfflineTest {
    @Test
    public void withNoConnectionANoteSaysSoAndOkQuits() throws Exception {
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", "1");
        toConnectPrompt(false);
        press("No");
        waitFor("Unable to Connect, Please Check your Connection Settings");
        press("Ok");
        assertNull(MIDletBridge.getMIDletContext(DisplayHolder.midlet));
    }
}
