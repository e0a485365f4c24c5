package obbeZa;

import static javax.microedition.lcdui.Phone.*;
import static org.junit.Assert.*;

import org.junit.Test;

import stubs.StubServer;

public class UpdateTest {
    @Test
    public void noUpdateWhileTheServerHasTheSameVersionThenTheUpdateLink() throws Exception {
        toWrapperMenu();
        select("Update & Upgrade Apps");
        waitFor("Update Apps");
        select("Update Apps");
        waitFor("No Update Available");
        press("Done");
        waitFor("Upgrade Apps");
        select("Upgrade Apps");
        waitFor("No Update");
        assertEquals("\nNo Update", text());
        press("Done");

        StubServer.newestVersion = "2";
        waitFor("Update Apps");
        select("Update Apps");
        String link = waitForRequest("http://www.vendor.example/scms/Update.aspx?");
        assertTrue(link, link.contains("PId=203"));
    }
}
