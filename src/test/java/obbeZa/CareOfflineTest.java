package obbeZa;

import static javax.microedition.lcdui.Phone.*;

import org.junit.Test;

public class CareOfflineTest {
    @Test
    public void withoutTheServerCareCannotConnect() throws Exception {
        toWrapperMenu();
        System.setProperty("http.proxyPort", "1"); // nothing listens there: the connection is refused
        select("Migital Care");
        waitFor("Unable to establish Connection !");
    }
}
