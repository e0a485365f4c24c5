package unnamed;

import static javax.microedition.lcdui.Phone.*;
import static org.junit.Assert.*;
import static unnamed.GamePlay.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import obbeZa.DisplayHolder;

public class GameRulesTest {
    private static MenuCanvas2 menu;
    private Constants game;

    @BeforeClass
    public static void boot() throws Exception {
        menu = (MenuCanvas2) toGameMenu();
    }

    /** A new game on screen, its trail begun: one step right on the top edge, three down into the field. */
    @Before
    public void newGameWithATrail() throws Exception {
        game = new Constants(menu);
        game.timer.cancel();
        Display.getDisplay(DisplayHolder.midlet).setCurrent(game);
        for (int i = 0; i < 100 && current() != game; i++) Thread.sleep(50);
        game.balls = new PlayerSprite[] { new PlayerSprite(game) };
        game.balls[0].offsetX = 100;
        key(Canvas.KEY_NUM6);
        ticks(game, 1);
        key(Canvas.KEY_NUM8);
        ticks(game, 3);
    }

    /** Puts the ball so that its next step lands on the trail's cell (column 1, row 3). */
    private void ballOntoTheTrail() {
        PlayerSprite ball = game.balls[0];
        ball.offsetX = 2;
        ball.offsetY = 10;
        ball.movingRight = ball.movingDown = true;
        ball.movingLeft = ball.movingUp = false;
    }

    @Test
    public void aBallOnTheTrailCostsALifePutsThePlayerBackAndWipesTheTrail() {
        assertEquals(5, game.tileMap.layer.getCell(1, 3));
        ballOntoTheTrail();
        ticks(game, 1);
        assertEquals(4, Hud.life);
        assertEquals(Constants.lastX, Constants.posX);
        assertEquals(Constants.lastY, Constants.posY);
        assertEquals(1, game.tileMap.layer.getCell(1, 3));
        assertFalse(Constants.roundOver);
    }

    @Test
    public void theLastLifeLostEndsTheGameThroughTheLevelScreen() throws Exception {
        Hud.life = 1;
        ballOntoTheTrail();
        ticks(game, 1);
        assertTrue(Constants.gameOver);
        ticks(game, 20);
        assertSame(game.gameCanvas, waitFor(GameCanvas.class));
    }

    @Test
    public void theRightSoftKeyPausesAndContinues() {
        int y = Constants.posY;
        key(-7);
        ticks(game, 5);
        assertEquals(y, Constants.posY);
        key(-7);
        ticks(game, 1);
        assertEquals(y + 4, Constants.posY);
    }

    @Test
    public void thePickupAddsPointsAndTheHazardStillCostsThem() {
        game.serviceRepaints();
        int spacing = game.getHeight() / 8;
        Constants.bonusTimer = Constants.hazardTimer = 0;
        Constants.pickupTimer = 80;
        Constants.posX = Constants.posY = 40 + 2 * spacing;
        Hud.score = 100;
        paint();
        assertEquals(110, Hud.score);
        Constants.hazardTimer = 40;
        Constants.posX = Constants.posY = 60;
        paint();
        assertEquals(100, Hud.score);
    }

    @Test
    public void aNewGameShowsLevelOneAndLevelFiveTicksWithItsFiveBallsInTheField() {
        assertFalse(Constants.levelIntro);
        new Constants(menu).timer.cancel();
        assertTrue(Constants.levelIntro);
        game.gameCanvas.startLevel(4);
        game.resetState();
        ticks(game, 30);
        for (PlayerSprite ball : game.balls) assertTrue(ball.offsetX + 2 < Constants.areaWidth);
    }
}
