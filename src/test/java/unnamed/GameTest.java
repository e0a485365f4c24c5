package unnamed;

import static javax.microedition.lcdui.Phone.*;
import static org.junit.Assert.*;
import static unnamed.GamePlay.*;

import org.junit.Test;

public class GameTest {
    @Test
    public void cuttingTheCoverWinsTheLevelAndNextStartsLevelTwo() throws Exception {
        toGameMenu();
        Constants game = startGame();
        assertEquals(1, Constants.level);
        game.balls = new PlayerSprite[0];
        cutRightPart(game);
        assertTrue("cleared " + Hud.percentCleared, Hud.percentCleared >= Hud.targetPercent);
        assertTrue(Hud.score > 0);
        assertEquals(0, game.tileMap.layer.getCell(TileMap.columns - 1, 1));
        ticks(game, 1);
        assertTrue(Constants.roundOver);
        assertEquals(Hud.score + Hud.bonus, Hud.totalScore);
        ticks(game, 20);
        assertSame(game.gameCanvas, waitFor(GameCanvas.class));
        key(-7);
        Thread.sleep(500);
        assertSame(game, current());
        assertEquals(2, Constants.level);
        assertEquals(70, Hud.targetPercent);
        assertEquals(2, game.tileMap.layer.getCell(TileMap.columns - 1, 1));
        assertNotNull(game.gameCanvas.levelImage);
    }
}
