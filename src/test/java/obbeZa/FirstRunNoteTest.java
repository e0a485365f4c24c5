package obbeZa;

import static javax.microedition.lcdui.Phone.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;

import org.junit.Test;

public class FirstRunNoteTest {
    @Test
    public void noteGuidesToTheAccessHelpAndNoKeepsItAwayAtTheNextStart() throws Exception {
        start(true);
        waitFor("Application Settings");
        press("Next");
        waitFor("Nokia");
        select("Nokia");
        waitFor("S60 3rd Edition");
        select("S60 3rd Edition");
        assertTrue(waitFor(TextBox.class).getString().startsWith("*Go to Applications/Installed Applications"));
        press("Skip");
        waitFor("Do you want to see\nThis Note again ?");
        press("No");
        waitFor("Dear User");
        assertEquals("NO", new RecordStorage(null, "Setting").loadString());
        // the next start goes straight on, with no note
        MainScreen next = new MainScreen(null, DisplayHolder.midlet, Display.getDisplay(DisplayHolder.midlet));
        assertNull(next.settingsNote);
    }
}
