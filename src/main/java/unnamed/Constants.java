package unnamed;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

// The game screen: the covered picture, the player, the killer balls and the status line.
public final class Constants extends Canvas {
    public static int level = 1;
    public static int topOffset = 12;
    public static int screenWidth;
    public static int screenHeight;
    public static int posX;
    public static int posY;
    public static int lastX;
    public static int lastY;
    public static int pieceCount = 0;
    public static boolean boardReset = false;
    public static int areaWidth;
    public static int areaHeight;
    public static int playerIndex = 0;
    // the segment of the trail that the next Settings piece records
    public static int startX;
    public static int startY;
    public static int moves;
    public static String direction = "";
    public static String facing = "";
    // set by LevelLoader and EnemySprites
    public static boolean startupActive = true;
    public static boolean levelOneActive;
    public static boolean levelTwoActive;
    public static boolean levelThreeActive;
    public static boolean levelFourActive;
    public static boolean levelReady;
    public static boolean levelIntro = true;
    public static boolean roundOver;
    public static boolean gameOver;
    public static boolean canMove = true;
    public static boolean pendingClear;
    public static int startLives = 4;
    public static int tileSize = 4;
    public static int playTop;
    public static int playY;
    public static int sparkCount;
    public static int shotCount;
    public static int bonusTimer;
    public static int pickupTimer;
    public static int hazardTimer;

    private static final String[] HEADINGS = { "", "up", "down", "left", "right" };
    // the trail's cell type on levels 1 to 5 (the cover is the level's own number)
    private static final int[] TRAIL = { 5, 4, 2, 3, 1 };

    public Font font;
    public TileMap tileMap;
    public Sprite player;
    public LevelLoader levelLoader;
    public GameCanvas gameCanvas;
    public Hud hud;
    public Constants screens;
    public MenuCanvas2 menuCanvas;
    public Constants store;
    public Settings[] pieces;
    public Timer timer;
    PlayerSprite[] balls;
    private ObstacleClearer clearer;
    private EnemySprites enemySprites;
    private int heading;
    private boolean paused;
    private int lostTicks;
    private int endTicks;
    private int levelShown;

    public Constants(MenuCanvas2 menuCanvas) {
        this.menuCanvas = menuCanvas;
        this.screens = this;
        newGame();
    }

    public Constants(Constants gameData) {
        this.screens = gameData;
        newGame();
    }

    private void newGame() {
        setFullScreenMode(true);
        screenWidth = getWidth();
        screenHeight = getHeight();
        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        topOffset = 12 + screenHeight % 4;
        level = 1;
        levelIntro = true;
        Hud.life = 5;
        Hud.score = 0;
        Hud.bonus = 0;
        Hud.totalScore = 0;
        Hud.percentCleared = 0;
        Hud.targetPercent = 65;
        tileMap = new TileMap(this);
        areaWidth = TileMap.columns * 4;
        areaHeight = TileMap.rows * 4;
        player = new Sprite(ImageLoader.missileImage);
        hud = new Hud(this);
        gameCanvas = new GameCanvas(this);
        levelLoader = new LevelLoader(this);
        clearer = new ObstacleClearer(this);
        enemySprites = new EnemySprites(this);
        resetState();
        timer = new Timer();
        timer.schedule(new GameTickTask(this), 100, 100);
    }

    // a new round on the level that is set: the player at the top left corner, no trail, the level's balls
    public final void resetState() {
        levelShown = level;
        pieces = new Settings[8];
        pieceCount = 0;
        posX = lastX = 4;
        posY = lastY = 4 + topOffset;
        heading = 0;
        moves = 0;
        paused = false;
        roundOver = false;
        gameOver = false;
        canMove = true;
        lostTicks = 0;
        endTicks = 0;
        balls = new PlayerSprite[level];
        for (playerIndex = 0; playerIndex < balls.length; playerIndex++) {
            balls[playerIndex] = new PlayerSprite(this);
        }
    }

    // continuing a saved game: its level's picture, cover and target, with the saved life and score
    protected final void showNotify() {
        if (levelShown != level) {
            int life = Hud.life;
            Hud.totalScore = Hud.score;
            gameCanvas.startLevel(level - 1);
            Hud.life = life;
            resetState();
        }
    }

    public final void tick() {
        if (!isShown() || paused) {
            return;
        }
        if (roundOver) {
            if (++endTicks == 20) {
                screens.menuCanvas.midletHost.midlet.showScreen(gameCanvas);
            }
            repaint();
            return;
        }
        bonusTimer++;
        pickupTimer++;
        hazardTimer++;
        if (lostTicks > 0) {
            lostTicks--;
        }
        if (heading != 0 && canMove) {
            movePlayer();
        }
        for (int i = 0; i < balls.length; i++) {
            moveBall(balls[i]);
        }
        if (!roundOver && Hud.percentCleared >= Hud.targetPercent) {
            Hud.bonus = Hud.life * 10;
            endRound();
        }
        repaint();
    }

    private void movePlayer() {
        int stepX = heading == 3 ? -tileSize : heading == 4 ? tileSize : 0;
        int stepY = heading == 1 ? -tileSize : heading == 2 ? tileSize : 0;
        posX = Math.max(4, Math.min(areaWidth, posX + stepX));
        posY = Math.max(4 + topOffset, Math.min(topOffset + areaHeight, posY + stepY));
        moves++;
        int col = (posX - 4) / 4;
        int row = (posY - 4 - topOffset) / 4;
        if (tileMap.layer.getCell(col, row) == level) {
            tileMap.layer.setCell(col, row, TRAIL[level - 1]);
        }
        clearer.clearBlockedCells();
        if (boardReset) {
            boardReset = false;
            heading = 0;
            moves = 0;
        }
    }

    private void moveBall(PlayerSprite ball) {
        if (ball.offsetX - 2 < 0 || ball.offsetX + 2 > areaWidth - 4) {
            ball.movingRight = ball.offsetX - 2 < 0;
            ball.movingLeft = !ball.movingRight;
            ball.offsetX = Math.max(0, Math.min(areaWidth - 4, ball.offsetX));
        }
        if (ball.offsetY - 2 < 0 || ball.offsetY + 2 > areaHeight - 4) {
            ball.movingDown = ball.offsetY - 2 < 0;
            ball.movingUp = !ball.movingDown;
        }
        ball.offsetX += ball.movingRight ? 2 : -2;
        ball.offsetY += ball.movingDown ? 2 : -2;
        boolean onTrail = tileMap.layer.getCell((ball.offsetX + 2) / 4, (ball.offsetY + 2) / 4) == TRAIL[level - 1];
        boolean onPlayer = Math.abs(ball.offsetX + 4 - posX) < 4 && Math.abs(ball.offsetY + 4 + topOffset - posY) < 4;
        if ((onTrail || onPlayer) && lostTicks == 0) {
            loseLife();
        }
    }

    private void loseLife() {
        Hud.life--;
        lostTicks = 10;
        clearer.resetBoard();
        boardReset = false;
        posX = lastX;
        posY = lastY;
        heading = 0;
        moves = 0;
        if (Hud.life <= 0) {
            gameOver = true;
            Hud.bonus = 0;
            endRound();
        }
    }

    private void endRound() {
        Hud.totalScore += Hud.score + Hud.bonus;
        roundOver = true;
        endTicks = 0;
    }

    protected final void keyPressed(int keyCode) {
        if (keyCode == -7) {
            paused = !paused;
            repaint();
            return;
        }
        int newHeading = 0;
        if (keyCode == KEY_NUM2 || keyCode == -1) {
            newHeading = 1;
        } else if (keyCode == KEY_NUM8 || keyCode == -2) {
            newHeading = 2;
        } else if (keyCode == KEY_NUM4 || keyCode == -3) {
            newHeading = 3;
        } else if (keyCode == KEY_NUM6 || keyCode == -4) {
            newHeading = 4;
        }
        if (newHeading == 0 || paused || roundOver) {
            return;
        }
        levelIntro = false;
        // a turn on the trail leaves a piece that the cut clears along
        if (heading != 0 && heading != newHeading && moves > 0 && pieceCount < 8) {
            startX = posX;
            startY = posY;
            direction = HEADINGS[heading];
            facing = HEADINGS[newHeading];
            pieces[pieceCount++] = new Settings(this);
            moves = 0;
        }
        heading = newHeading;
    }

    public final void paint(Graphics g) {
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, getWidth(), getHeight());
        if (level == 1) {
            levelLoader.drawLevelOne(g);
        } else if (level == 2) {
            levelLoader.drawLevelTwo(g);
        } else if (level == 3) {
            levelLoader.drawLevelThree(g);
        } else if (level == 4) {
            levelLoader.drawLevelFour(g);
        } else {
            levelLoader.drawLevelFive(g);
        }
        tileMap.layer.setPosition(4, 4 + topOffset);
        tileMap.layer.paint(g);
        player.setPosition(posX, posY);
        player.paint(g);
        for (int i = 0; i < balls.length; i++) {
            g.drawImage(ImageLoader.bulletImage, 4 + balls[i].offsetX, 4 + topOffset + balls[i].offsetY,
                    Graphics.TOP | Graphics.LEFT);
        }
        enemySprites.paintSprites(g);
        hud.drawStatus(g);
        g.drawString("Score: " + Hud.score, 4, 0, Graphics.TOP | Graphics.LEFT);
        if (levelIntro) {
            g.drawString("Level " + level, getWidth() / 2, getHeight() / 2, Graphics.TOP | Graphics.HCENTER);
        }
        if (lostTicks > 0) {
            g.drawImage(ImageLoader.loseImage, getWidth() / 2, getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER);
        }
        if (paused) {
            g.drawImage(ImageLoader.pauseImage, getWidth() / 2, getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER);
        }
        if (roundOver) {
            hud.drawSummary(g);
        }
    }
}
