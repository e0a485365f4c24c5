package obbeZa;

import static javax.microedition.lcdui.Phone.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.Displayable;

import org.junit.Test;

public class AboutTest {
    static void openEachAndComeBack() throws Exception {
        String[][] forms = { { "About Company", "Examplesoft" }, { "About Product", "Image Stripper" }, { "About License", "PIN :" } };
        for (String[] form : forms) {
            waitFor("About License");
            select(form[0]);
            Displayable shown = waitFor(form[1]);
            assertEquals(form[0], shown.getTitle());
            press("Back");
        }
        waitFor("About License");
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
        assertSame(game, current());
    }
}
