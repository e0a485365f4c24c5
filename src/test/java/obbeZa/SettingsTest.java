package obbeZa;

import static javax.microedition.lcdui.Phone.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Form;

import org.junit.Test;

public class SettingsTest {
    @Test
    public void theAutoUpdateIntervalIsKept() throws Exception {
        toWrapperMenu();
        select("Settings");
        waitFor("Auto update after every");
        ChoiceGroup interval = (ChoiceGroup) ((Form) current()).get(0);
        assertEquals("15 days", interval.getString(interval.getSelectedIndex()));
        interval.setSelectedIndex(2, true);
        press("Ok");
        waitFor("Trial Days Left");
        select("Settings");
        waitFor("Auto update after every");
        interval = (ChoiceGroup) ((Form) current()).get(0);
        assertEquals("45 days", interval.getString(interval.getSelectedIndex()));
        assertEquals("45", new RecordStorage(null, "Ayoinvoke").loadString());
    }
}
