package obbeZa;

import static javax.microedition.lcdui.Phone.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class TryAndBuyTest {
    @Test
    public void buyViaWapOrCreditCardAndTheAppLinks() throws Exception {
        toWrapperMenu();
        select("Try & Buy Apps");
        waitFor("Similar Apps");
        select("Buy");
        waitFor("Via Wap..");
        select("Via Wap..");
        waitFor("Application price");
        assertTrue(text(), text().contains("Price: 1.99 USD"));
        press("Download");
        waitFor("Sorry! Not Sufficient Balance");
        press("Done");

        waitFor("Try & Buy Apps");
        select("Try & Buy Apps");
        waitFor("Similar Apps");
        select("Buy");
        waitFor("Via Credit Card..");
        select("Via Credit Card..");
        assertEquals("http://www.vendor.example/scms/CreditCard.aspx?PId=203",
                waitForRequest("http://www.vendor.example/scms/CreditCard.aspx"));
        press("Back"); // the Buy list's Back goes to the wrapper's menu

        waitFor("Try & Buy Apps");
        select("Try & Buy Apps");
        for (String app : new String[] { "Similar", "More", "Free" }) {
            waitFor(app + " Apps");
            select(app + " Apps");
            waitForRequest("http://wap.vendor.example/apps/" + app.toLowerCase());
        }
    }
}
