package unnamed;

import static javax.microedition.lcdui.Phone.*;
import static org.junit.Assert.*;

import java.lang.reflect.Field;

import org.junit.Test;

public class HelpTest {
    @Test
    public void helpTextScrollsWithUpAndDownAndBackReturns() throws Exception {
        toGameMenu();
        key(-2);
        key(-2);
        key(-5);
        HelpCanvas help = waitFor(HelpCanvas.class);
        Field view = HelpCanvas.class.getDeclaredField("textView");
        view.setAccessible(true);
        TextPager pager = (TextPager) view.get(help);
        assertTrue(pager.lines[0].startsWith("Image Stripper is"));
        paint();
        key(-2);
        key(-2);
        assertEquals(50, pager.scrollOffset);
        key(-1);
        assertEquals(25, pager.scrollOffset);
        key(-7);
        waitFor(MenuCanvas2.class);

        // a lone ">" starts a new line, also as the last word, and skips nothing of the next word
        assertArrayEquals(new String[] { "Rules:", "> Avoid the balls" }, new TextPager("Rules: > Avoid the balls", 176, 200).lines);
        pager = new TextPager("Rules: >", 176, 200);
        assertArrayEquals(new String[] { "Rules:", ">" }, pager.lines);
        pager.onKey(-2);
    }
}
