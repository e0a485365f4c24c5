package obbeZa;

import static javax.microedition.lcdui.Phone.*;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class CareOfflineTest {
    @Test
    public void withoutTheServerCareCannotConnectEvenOnASlowPhone() throws Exception {
        toWrapperMenu();
        System.setProperty("http.proxyPort", "1"); // nothing listens there: the connection is refused
        // the Care list's own store read held back a second, as on a slow phone: the refusal still lands on it
        RecordStore welcome = RecordStore.openRecordStore("welcomeMsg", false);
        Thread selecting = new Thread(() -> {
            try {
                select("Migital Care");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        synchronized (welcome) {
            selecting.start();
            Thread.sleep(1000);
        }
        selecting.join();
        waitFor("Unable to establish Connection !");
        press("Done");
        waitFor("Give Ratings");
    }
}
