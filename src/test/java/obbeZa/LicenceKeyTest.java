package obbeZa;

import static javax.microedition.lcdui.Phone.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

public class LicenceKeyTest {
    static TextField field(String label) {
        Form form = (Form) current();
        for (int i = 0; i < form.size(); i++) if (label.equals(form.get(i).getLabel())) return (TextField) form.get(i);
        throw new AssertionError("no field '" + label + "' in: " + text());
    }

    @Test
    public void aWrongOrEmptyKeyIsRefused() throws Exception {
        toWrapperMenu();
        select("Enter License Key !");
        waitFor("Value :");
        assertEquals(EngineMidlet.getKey(), field("Value :").getString());
        field("Key :").setString("123456789");
        press("Save");
        waitFor("Invalid Key");
        press("Done");
        waitFor("Key :");
        field("Key :").setString("");
        press("Save");
        waitFor("Invalid Key");
    }
}
