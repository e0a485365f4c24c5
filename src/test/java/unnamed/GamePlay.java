package unnamed;

import static javax.microedition.lcdui.Phone.*;

import javax.microedition.lcdui.Canvas;

/** Test helper: plays the game screen on screen tick by tick, its own timer stopped. */
final class GamePlay {
    /** Start on the game menu: the new game (or the saved one) on screen, ticked by the test alone. */
    static Constants startGame() throws Exception {
        key(-5);
        Constants game = waitFor(Constants.class);
        game.timer.cancel();
        return game;
    }

    /** A new game from the game menu, its balls taken away, won by one cut: the level's picture on screen. */
    static Constants winLevelOne() throws Exception {
        Constants game = startGame();
        game.balls = new PlayerSprite[0];
        cutRightPart(game);
        ticks(game, 21);
        waitFor(GameCanvas.class);
        return game;
    }

    static void ticks(Constants game, int n) {
        for (int i = 0; i < n; i++) game.tick();
    }

    /** One step right along the top edge, down the field to the last row but one, then right to the edge: a cut. */
    static void cutRightPart(Constants game) {
        key(Canvas.KEY_NUM6);
        ticks(game, 1);
        key(Canvas.KEY_NUM8);
        ticks(game, TileMap.rows - 2);
        key(Canvas.KEY_NUM6);
        ticks(game, TileMap.columns);
    }
}
