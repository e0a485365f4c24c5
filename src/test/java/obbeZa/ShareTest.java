package obbeZa;

import static javax.microedition.lcdui.Phone.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

public class ShareTest {
    static void send(String number) throws Exception {
        waitFor("Phone number");
        ((TextField) ((Form) current()).get(0)).setString(number);
        press("Send");
    }

    @Test
    public void shareBySmsOrOnSocialNetworks() throws Exception {
        File outbox = new File("target/ShareTest-outbox.txt");
        outbox.delete();
        System.setProperty("sms.outbox", outbox.getPath());
        toWrapperMenu();
        select("Share Application");
        waitFor("Via Sms");
        select("Via Sms");
        send("");
        waitFor("Invalid Number");
        press("Done");
        send("000111000");
        waitFor("DUC: S203");
        assertTrue(text(), text().startsWith("\nDUC: S203"));
        press("Done");
        send("5551234");
        waitFor("Message sent successfully...");
        String sent = new String(Files.readAllBytes(outbox.toPath()), "UTF-8");
        assertTrue(sent, sent.startsWith("5551234\t") && sent.contains("Checkout this Cool Mobile Software"));
        assertEquals("only the good number was sent", 1, sent.split("\n").length);
        press("Done");

        waitFor("Phone number");
        press("Back");
        waitFor("Via Social Networks !");
        select("Via Social Networks !");
        String link = waitForRequest("http://www.vendor.example/scms/Share.aspx?");
        assertTrue(link, link.contains("SType=Social"));
    }
}
