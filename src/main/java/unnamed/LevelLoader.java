/*
 * Moves the game from one level to the next and draws each level's picture. Each start method
 * raises Constants.level by one: startLevelOne sets 2, and so on up to startLevelFour, which sets
 * 5. It also raises the target percentage by 5, from 70 to 85, and refills the tile map with the
 * tile index equal to the new level. It then clears the round flags, shot counters, sprite states
 * and the timers EnemySprites reads. Only drawLevelOne uses this object's own picture; the others
 * draw the picture GameCanvas.startLevel loads, so that call must come first.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class LevelLoader {
    private Constants game;
    public Image levelImage;
    /**
     * Starts with levelOne true; each start method clears the current flag and sets the next one.
     */
    public static boolean levelOne = true;
    public static boolean levelTwo = false;
    public static boolean levelThree = false;
    public static boolean levelFour = false;
    public static boolean levelFive = false;

    /**
     * Clears the game canvas's picture, if that canvas exists, before loading /one.jpg. A load
     * failure is printed and leaves levelImage null, which drawLevelOne then reports instead of
     * drawing.
     */
    public LevelLoader(Constants game) {
        this.game = game;
        this.levelImage = null;
        if (this.game.gameCanvas != null) {
            this.game.gameCanvas.levelImage = null;
        }
        try {
            this.levelImage = Image.createImage("/one.jpg");
        } catch (Exception e) {
            System.out.println("Imag eloading in Level=" + e);
        }
    }

    public final void startLevelOne() {
        Constants.startupActive = false;
        Constants.levelOneActive = true;
        // Despite the method name, this enters level 2.
        Constants.level = 2;
        Hud.percentCleared = 0;
        Hud.targetPercent = 70;
        Constants.levelReady = true;
        Constants.startLives = 4;
        Constants.tileSize = 4;
        Constants.playTop = Constants.topOffset;
        Constants.playY = Constants.topOffset;
        // Cells are refilled with tile index 2, matching the new level; TileMap fills them with 1
        // at construction.
        this.game.tileMap.fillLayer(2);
        levelOne = false;
        levelTwo = true;
        Constants.levelIntro = true;
        Constants.roundOver = false;
        Constants.sparkCount = 0;
        Constants.shotCount = 0;
        Constants.gameOver = false;
        Constants.canMove = true;
        EnemySprites.pickupState = 0;
        EnemySprites.hazardState = 0;
        // Zeroing the three timers restarts every EnemySprites window from its beginning, and
        // bonusCount 0 lets the bonus appear again.
        Constants.bonusTimer = 0;
        Constants.pickupTimer = 0;
        Constants.hazardTimer = 0;
        EnemySprites.bonusCount = 0;
        Constants.pendingClear = false;
    }

    public final void startLevelTwo() {
        Constants.levelOneActive = false;
        Constants.levelTwoActive = true;
        Constants.level = 3;
        Hud.percentCleared = 0;
        Hud.targetPercent = 75;
        Constants.levelReady = true;
        Constants.startLives = 4;
        Constants.tileSize = 4;
        Constants.playTop = Constants.topOffset;
        Constants.playY = Constants.topOffset;
        this.game.tileMap.fillLayer(3);
        EnemySprites.pickupState = 0;
        EnemySprites.hazardState = 0;
        levelTwo = false;
        levelThree = true;
        Constants.levelIntro = true;
        Constants.roundOver = false;
        Constants.sparkCount = 0;
        Constants.shotCount = 0;
        Constants.gameOver = false;
        Constants.canMove = true;
        // Entering levels 3 and 4 adds a life; the moves to levels 2 and 5 do not.
        Hud.life++;
        Constants.bonusTimer = 0;
        Constants.pickupTimer = 0;
        Constants.hazardTimer = 0;
        EnemySprites.bonusCount = 0;
        Constants.pendingClear = false;
    }

    public final void startLevelThree() {
        Constants.levelTwoActive = false;
        Constants.levelThreeActive = true;
        Constants.level = 4;
        Hud.percentCleared = 0;
        Hud.targetPercent = 80;
        Constants.levelReady = true;
        Constants.levelIntro = true;
        Constants.startLives = 4;
        Constants.tileSize = 4;
        Constants.playTop = Constants.topOffset;
        Constants.playY = Constants.topOffset;
        this.game.tileMap.fillLayer(4);
        Constants.roundOver = false;
        levelThree = false;
        levelFour = true;
        Constants.levelIntro = true;
        Constants.roundOver = false;
        Constants.sparkCount = 0;
        Constants.shotCount = 0;
        Constants.gameOver = false;
        Constants.canMove = true;
        EnemySprites.pickupState = 0;
        EnemySprites.hazardState = 0;
        Hud.life++;
        Constants.bonusTimer = 0;
        Constants.pickupTimer = 0;
        Constants.hazardTimer = 0;
        EnemySprites.bonusCount = 0;
        Constants.pendingClear = false;
    }

    /**
     * Final move, to level 5, with the highest target of 85%.
     */
    public final void startLevelFour() {
        Constants.levelThreeActive = false;
        Constants.levelFourActive = true;
        Constants.level = 5;
        Hud.percentCleared = 0;
        Hud.targetPercent = 85;
        Constants.levelReady = true;
        Constants.levelIntro = true;
        Constants.startLives = 4;
        Constants.tileSize = 4;
        Constants.playTop = Constants.topOffset;
        Constants.playY = Constants.topOffset;
        this.game.tileMap.fillLayer(5);
        Constants.roundOver = false;
        levelFour = false;
        levelFive = true;
        Constants.levelIntro = true;
        Constants.roundOver = false;
        Constants.sparkCount = 0;
        Constants.shotCount = 0;
        Constants.gameOver = false;
        Constants.canMove = true;
        EnemySprites.pickupState = 0;
        EnemySprites.hazardState = 0;
        Constants.bonusTimer = 0;
        Constants.pickupTimer = 0;
        Constants.hazardTimer = 0;
        EnemySprites.bonusCount = 0;
        Constants.pendingClear = false;
    }

    /**
     * Draws at (4, 4 + topOffset); a null picture is printed rather than drawn.
     */
    public final void drawLevelOne(Graphics g) {
        if (this.levelImage != null) {
            g.drawImage(this.levelImage, 4, 4 + Constants.topOffset, Graphics.TOP | Graphics.LEFT);
        } else {
            System.out.println("levelImage=null Level One");
        }
    }

    /**
     * Draws the picture owned by the game canvas, not this object's own.
     */
    public final void drawLevelTwo(Graphics g) {
        if (this.game.gameCanvas.levelImage != null) {
            g.drawImage(this.game.gameCanvas.levelImage, 4, 4 + Constants.topOffset, Graphics.TOP | Graphics.LEFT);
        } else {
            System.out.println("levelImage=null Level Two");
        }
    }

    public final void drawLevelThree(Graphics g) {
        if (this.game.gameCanvas.levelImage != null) {
            g.drawImage(this.game.gameCanvas.levelImage, 4, 4 + Constants.topOffset, Graphics.TOP | Graphics.LEFT);
        } else {
            System.out.println("levelImage=null Level three");
        }
    }

    public final void drawLevelFour(Graphics g) {
        if (this.game.gameCanvas.levelImage != null) {
            g.drawImage(this.game.gameCanvas.levelImage, 4, 4 + Constants.topOffset, Graphics.TOP | Graphics.LEFT);
        } else {
            System.out.println("levelImage=null Level four");
        }
    }

    public final void drawLevelFive(Graphics g) {
        if (this.game.gameCanvas.levelImage != null) {
            g.drawImage(this.game.gameCanvas.levelImage, 4, 4 + Constants.topOffset, Graphics.TOP | Graphics.LEFT);
        } else {
            System.out.println("levelImage=null Level five");
        }
    }
}
