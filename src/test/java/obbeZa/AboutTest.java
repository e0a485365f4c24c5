package obbeZa;

import static javax.microedition.lcdui.Phone.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;

import org.junit.Test;

public class AboutTest {
    static List aboutList() throws Exception {
        for (int i = 0; i < 200 && !(current() instanceof List && text().contains("\nAbout Company\n")); i++) Thread.sleep(50);
        return (List) waitFor("About Company");
    }

    /** On the About list: opens each form, comes back to the list each time, then leaves the list with Back. */
    static void openEachAndComeBack() throws Exception {
        String[][] forms = { { "About Company", "Examplesoft" }, { "About Product", "Image Stripper" }, { "About License", "PIN :" } };
        for (String[] form : forms) {
            aboutList();
            select(form[0]);
            assertEquals(form[0], waitFor(Form.class).getTitle());
            assertTrue(text(), text().contains(form[1]));
            press("Back");
        }
        assertEquals("About License", aboutList().getString(2));
        press("Back");
    }

    @Test
    public void aboutFromTheWrappersMenuAndFromTheGameMenu() throws Exception {
        Displayable menu = toWrapperMenu();
        select("About");
        openEachAndComeBack();
        waitFor("Trial Days Left");
        assertSame(menu, current());

        press("Back"); // to the game menu, on its AppPower!
        Displayable game = waitFor(unnamed.MenuCanvas2.class);
        key(-2);
        key(-5);
        openEachAndComeBack();
        for (int i = 0; i < 100 && current() != game; i++) Thread.sleep(50);
        assertSame(text(), game, current());
    }
}
