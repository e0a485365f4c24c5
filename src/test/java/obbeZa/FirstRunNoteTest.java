package obbeZa;

import static javax.microedition.lcdui.Phone.*;

import org.junit.Test;

public class FirstRunNoteTest {
    @Test
    public void noteThenNoKeepsItAway() throws Exception {
        start(true);
        waitFor("Application Settings");
        System.out.println(text());
    }
}
