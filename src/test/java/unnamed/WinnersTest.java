package unnamed;

import static javax.microedition.lcdui.Phone.*;
import static org.junit.Assert.*;
import static unnamed.GamePlay.*;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class WinnersTest {
    @Test
    public void aBeatenScoreAsksANameAndAnEmptyOneIsKeptAsNoName() throws Exception {
        toGameMenu();
        winLevelOne();
        key(-6);
        waitFor("Enter name:");
        press("Ok");
        waitFor(MenuCanvas2.class);
        key(-2);
        key(-5);
        waitFor(ScoreCanvas.class);
        RecordStore scores = RecordStore.openRecordStore("ScoreDetails", false);
        assertEquals(5, scores.getNumRecords());
        String best = "";
        for (int id = 1; id <= 5; id++) {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(scores.getRecord(id)));
            String name = in.readUTF();
            if (in.readInt() == Hud.totalScore) best = name;
        }
        assertEquals("NoName", best);
        key(-7);
        waitFor(MenuCanvas2.class);
    }
}
