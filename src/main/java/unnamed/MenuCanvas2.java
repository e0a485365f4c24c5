package unnamed;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import obbeZa.EngineMidlet;
import obbeZa.MainScreen;
import obbeZa.MidletBase;

/**
 * Main menu. selectedIndex runs from -1 (above the first item, where the top ad can be
 * highlighted) to menuItems.length (below the last item, where the bottom ad can be highlighted).
 */
public final class MenuCanvas2 extends Canvas
{
    public Font smallFont;
    public Font boldFont;
    private int selectedIndex = 0;
    private String menuItems[] = {
        "Start", "Winners", "Help", "AppPower!", "About", "Exit"
    };
    private int screenWidth;
    private int screenHeight;
    public SplashCanvas midletHost;
    private HelpCanvas helpCanvas;
    public ScoreCanvas scoreCanvas;
    private Constants gameData;
    private static int buttonWidth;
    private static int buttonHeight;
    private Graphics graphics;
    private static Timer timer;
    private static InvokeTask timerTask;

    public MenuCanvas2()
    {
        // timerTask is static, so this constructor replaces it for every instance. graphics is
        // still null here because paint has not run yet.
        timerTask = new InvokeTask(this, graphics);
    }

    public MenuCanvas2(SplashCanvas splash)
    {
        midletHost = splash;
        setFullScreenMode(true);

        // menu buttons take 70% of the width and 11% of the height
        buttonWidth = (getWidth() * 70) / 100;
        buttonHeight = (getHeight() * 11) / 100;

        try {
            // Replaces the shared static bar images with button-sized copies, so every later
            // reader sees the scaled versions. If scaling throws, the originals are kept and the
            // exception is ignored.
            ImageLoader.menuBarImage = scaleImage(ImageLoader.menuBarImage, buttonWidth, buttonHeight);
            ImageLoader.menuBarAltImage = scaleImage(ImageLoader.menuBarAltImage, buttonWidth, buttonHeight);
        } catch (Exception ex) {
        }

        smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
                Font.SIZE_SMALL);
        boldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
                Font.SIZE_SMALL);

        gameData = new Constants(this);
        helpCanvas = new HelpCanvas(this);
        scoreCanvas = new ScoreCanvas(this);

        screenWidth = getWidth();
        screenHeight = getHeight();
    }

    /**
     * Nearest-neighbour scaling. A null source gives a blank mutable image of the target size, and
     * a source already at the target size is returned as is. Alpha is kept.
     */
    private static Image scaleImage(Image src, int dest_width, int dest_height)
    {
        if (src == null) {
            return (Image.createImage(dest_width, dest_height));
        }

        int srch = src.getHeight();
        int srcw = src.getWidth();
        if ((dest_height == srch) && (dest_width == srcw)) {
            return (src);
        }

        int[] pix = new int[srcw * srch];
        src.getRGB(pix, 0, srcw, 0, 0, srcw, srch);
        int[] pix2 = new int[dest_width * dest_height];
        for (int y = 0; y < dest_height; y++) {
            for (int x = 0; x < dest_width; x++) {
                // Source pixel for each target pixel, e.g. a width of 200 scaled to 100 maps x=37
                // to x2=74.
                int x2 = (x * srcw) / dest_width;
                int y2 = (y * srch) / dest_height;
                pix2[x + y * dest_width] = pix[x2 + y2 * srcw];
            }
        }
        return Image.createRGBImage(pix2, dest_width, dest_height, true);
    }

    public final void paint(Graphics g)
    {
        graphics = g;
        g.setFont(boldFont);
        drawBackground(g);
        int x = screenWidth / 2;
        // Centres the stack of bars and shifts it 10 pixels down. y is the centre of the first
        // bar, because bars are drawn with VCENTER. Example: height 320, bar 35, 6 items gives
        // 160-105+10=65.
        int y = (screenHeight / 2) - (menuItems.length * ImageLoader.menuBarImage.getHeight()) / 2 +
                10;
        for (int i = 0; i < menuItems.length; i++) {
            g.setColor(0x00BFFF);
            if (i == selectedIndex) {
                g.drawImage(ImageLoader.menuBarAltImage, x, y, Graphics.VCENTER | Graphics.HCENTER);
            } else {
                g.drawImage(ImageLoader.menuBarImage, x, y, Graphics.VCENTER | Graphics.HCENTER);
            }
            g.setColor(0x000000);
            // The label is centred horizontally, with its top 7 pixels below the top of the bar.
            g.drawString(menuItems[i], x - (boldFont.stringWidth(menuItems[i]) / 2), y -
                    (ImageLoader.menuBarImage.getHeight() / 2) +
                    7, Graphics.TOP | Graphics.LEFT);
            // Bars are spaced one bar height plus a 1 pixel gap.
            y += ImageLoader.menuBarImage.getHeight() + 1;
        }
        AdController.drawTopAd(g);
        AdController.drawBottomAd(g);
    } //ends here  paint

    public static void drawBackground(Graphics g)
    {
        g.drawImage(ImageLoader.backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    public final void keyPressed(int keyCode)
    {
        // Any key except select clears both ad highlights, so select after moving acts on the
        // menu, not on a stale ad.
        if (keyCode != Canvas.KEY_NUM5 && keyCode != -5) {
            AdController.setTopHighlight(false);
            AdController.setBottomHighlight(false);
        }

        switch (keyCode) {
            // -1 moves the selection up and -2 moves it down. -5 acts like KEY_NUM5.
            case -1:
                if (selectedIndex <= 0) {
                    if (AdController.topAdShown) {
                        AdController.setTopHighlight(true);
                    }
                    // Going above the first item parks the index at -1, with no bar drawn as
                    // selected, whether or not a top ad is shown.
                    selectedIndex = -1;
                } else {
                    selectedIndex--;
                }
                break;
            case -2:
                if (selectedIndex >= (menuItems.length - 1)) {
                    System.out.println(
                            "------------isBottomAddAvlable-------1111" +
                            AdController.bottomAdShown);
                    if (AdController.bottomAdShown) {
                        System.out.println(
                                "------------isBottomAddAvlable-------222" +
                                AdController.bottomAdShown);
                        AdController.setBottomHighlight(true);
                    }
                    // Going below the last item parks the index at menuItems.length. Pressing -1
                    // returns to the last item.
                    selectedIndex = menuItems.length;
                } else {
                    selectedIndex++;
                }
                break;
            case -5:
            case Canvas.KEY_NUM5:
                // A highlighted ad takes precedence over the menu selection.
                if (AdController.topHighlight || AdController.bottomHighlight) {
                    handleSelect();
                } else {
                    switch (selectedIndex) {
                        case 0:
                            scoreCanvas.readContinue();
                            // Resume only if saved lives remain and the saved level is past the
                            // first. Otherwise a new game starts.
                            if (ScoreCanvas.savedLives > 0 &&
                                    ScoreCanvas.savedLevel > 1) {
                                Constants
                                        .level = ScoreCanvas.savedLevel;
                                Hud.life = ScoreCanvas.savedLives;
                                Hud.score = ScoreCanvas.savedScore;
                                midletHost.midlet.showScreen(gameData);
                            } else {
                                // Stops the previous game's timer and drops its game before the
                                // store is replaced.
                                if (gameData != null &&
                                        gameData.store != null &&
                                        gameData.store.timer != null) {
                                    gameData.store.timer.cancel();
                                    if (gameData.store.gameCanvas != null) {
                                        gameData.store.gameCanvas.game =
                                                null;
                                    }
                                }
                                gameData.store = new Constants(
                                        gameData);
                                // Resets the continue record to level 1, score 0, lives 0, so a
                                // later Start does not resume.
                                scoreCanvas.writeContinue(1, 0,
                                        0);
                                gameData.resetState();
                                midletHost.midlet.showScreen(gameData.
                                        store);
                            }
                            break;
                        case 1:
                            midletHost.midlet.showScreen(scoreCanvas);
                            break;
                        case 2:
                            midletHost.midlet.showScreen(helpCanvas);
                            break;
                        case 3:
                            if (MainScreen.pendingAction == 1) {
                                EngineMidlet.setCurrentScreen(this);
                            } else {
                                // This reads MidletBase.display before the next line overwrites it
                                // with this menu, so the order matters.
                                midletHost.midlet.display2.setCurrent(MidletBase.display);
                            }
                            MidletBase.display = this;
                            break;
                        case 4:
                            EngineMidlet.showAbout(this);
                            break;
                        case 5:
                            timer.cancel();
                            midletHost.midlet.onDestroy();
                            break;
                    } // ends here of switch (selectedIndex)
                }
                break;
        }
        repaint();
    }

    /**
     * Opens whichever ad is highlighted. The top ad is checked first.
     */
    public static void handleSelect()
    {
        if (AdController.topHighlight) {
            AdController.openTopAd();
        } else if (AdController.bottomHighlight) {
            AdController.openBottomAd();
        }
    }

    public static void startTimer()
    {
        // The timer is created only once, and later calls do nothing. timerTask first fires after
        // 500 ms, then every 1000 ms.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(timerTask, 500, 1000);
        }
    }
}
