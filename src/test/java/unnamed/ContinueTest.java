package unnamed;

import static javax.microedition.lcdui.Phone.*;
import static org.junit.Assert.*;
import static unnamed.GamePlay.*;

import org.junit.Test;

public class ContinueTest {
    @Test
    public void startingAgainAfterLeavingAtLevelTwoGoesOnWithItsLevelLivesAndScore() throws Exception {
        toGameMenu();
        Constants game = winLevelOne();
        int total = Hud.totalScore;
        Hud.life = 3;
        key(-6);
        waitFor("Enter name:");
        press("Cancel");
        waitFor(MenuCanvas2.class);
        Constants saved = startGame();
        assertNotSame(game, saved);
        assertEquals(2, Constants.level);
        assertEquals(3, Hud.life);
        assertEquals(total, Hud.totalScore);
        assertEquals(70, Hud.targetPercent);
        assertEquals(2, saved.tileMap.layer.getCell(5, 5));
        assertNotNull(saved.gameCanvas.levelImage);
    }
}
