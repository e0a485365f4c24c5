/*
 * Full-screen canvas that shows the current level's picture with Next and Main Menu labels.
 * startLevel loads the picture for the following level and calls the matching LevelLoader start
 * method, which raises Constants.level by one. Key -7 advances that way and returns to the game
 * screen. Key -6 saves a continue record, checks the score table and opens either name entry or
 * the main menu.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameCanvas extends Canvas {
    public Constants game;
    public Image levelImage;
    /**
     * Set when the total score earns a name entry, which suppresses the return to the menu.
     */
    public static boolean levelAdvanced = false;

    public GameCanvas(Constants game) {
        this.game = game;
        setFullScreenMode(true);
    }

    public final void paint(Graphics g) {
        g.setFont(this.game.font);
        // Level 1 draws the LevelLoader's picture; levels 2 to 5 draw the picture that startLevel
        // loaded.
        if (Constants.level == 1) {
            if (this.game.levelLoader.levelImage != null) {
                g.drawImage(this.game.levelLoader.levelImage, 4, 4 + Constants.topOffset, Graphics.TOP | Graphics.LEFT);
            }
        } else if ((Constants.level == 2 || Constants.level == 3 || Constants.level == 4 || Constants.level == 5) && this.levelImage != null) {
            g.drawImage(this.game.gameCanvas.levelImage, 4, 4 + Constants.topOffset, Graphics.TOP | Graphics.LEFT);
        }
        g.setColor(0);
        // Level 5 has no following level, so Next is not drawn.
        if (Constants.level != 5) {
            g.drawString("Next", g.getClipWidth() - 4, g.getClipHeight() - 4, Graphics.BOTTOM | Graphics.RIGHT);
        }
        g.drawString("Main Menu", 4, g.getClipHeight() - 4, Graphics.BOTTOM | Graphics.LEFT);
    }

    /**
     * For each level n from 1 to 4, this drops both picture references, so the old one can be
     * collected before the next is decoded. It then loads the picture for level n+1 and calls the
     * LevelLoader method that sets Constants.level to n+1. Any other value does nothing, and a
     * load failure is printed and leaves levelImage null.
     */
    public final void startLevel(int level) {
        if (level == 1) {
            if (this.game.levelLoader != null) {
                this.game.levelLoader.levelImage = null;
            }
            this.levelImage = null;
            try {
                this.levelImage = Image.createImage("/two.jpg");
            } catch (Exception e) {
                System.out.println("Level two Image load=" + e);
            }
            this.game.levelLoader.startLevelOne();
        } else if (level == 2) {
            if (this.game.levelLoader != null) {
                this.game.levelLoader.levelImage = null;
            }
            this.levelImage = null;
            try {
                this.levelImage = Image.createImage("/three.jpg");
            } catch (Exception e) {
                System.out.println("Level Three Image load=" + e);
            }
            this.game.levelLoader.startLevelTwo();
        } else if (level == 3) {
            if (this.game.levelLoader != null) {
                this.game.levelLoader.levelImage = null;
            }
            this.levelImage = null;
            try {
                this.levelImage = Image.createImage("/four.jpg");
            } catch (Exception e) {
                System.out.println("Level Four Image load=" + e);
            }
            this.game.levelLoader.startLevelThree();
        } else if (level == 4) {
            if (this.game.levelLoader != null) {
                this.game.levelLoader.levelImage = null;
            }
            this.levelImage = null;
            try {
                this.levelImage = Image.createImage("/five.jpg");
            } catch (Exception e) {
                System.out.println("Level Five Image load=" + e);
            }
            this.game.levelLoader.startLevelFour();
        }
    }

    public final void keyPressed(int keyCode) {
        switch (keyCode) {
            case -7:
                if (Constants.level != 5) {
                    this.levelImage = null;
                    if (this.game.screens != null && this.game.screens.menuCanvas != null
                            && this.game.screens.menuCanvas.midletHost != null
                            && this.game.screens.menuCanvas.midletHost.midlet != null) {
                        // Order matters: startLevel moves Constants.level on before resetState
                        // runs and the game is shown; from level 2 it loads /three.jpg and sets
                        // level 3.
                        startLevel(Constants.level);
                        this.game.resetState();
                        this.game.screens.menuCanvas.midletHost.midlet.showScreen(this.game);
                    }
                }
                break;
            case -6:
                this.levelImage = null;
                if (Constants.level != 5) {
                    // While lives remain, the continue record keeps the next level, total score
                    // and lives. Otherwise, and always after level 5, it restarts at level 1 with
                    // nothing.
                    if (Hud.life > 0) {
                        this.game.screens.menuCanvas.scoreCanvas.writeContinue(Constants.level + 1,
                                Hud.totalScore, Hud.life);
                    } else if (Hud.life <= 0) {
                        this.game.screens.menuCanvas.scoreCanvas.writeContinue(1, 0, 0);
                    }
                } else if (Constants.level == 5) {
                    this.game.screens.menuCanvas.scoreCanvas.writeContinue(1, 0, 0);
                }
                this.game.screens.menuCanvas.scoreCanvas.readScores();
                // A total score beating any stored score opens the name entry instead of the menu.
                int i = 0;
                // Example: with stored scores 500, 300, 100 and a total of 350, the first entry is
                // not beaten, the second is, so name entry opens.
                while (i < this.game.screens.menuCanvas.scoreCanvas.scores.length) {
                    if (Hud.totalScore <= this.game.screens.menuCanvas.scoreCanvas.scores[i]) {
                        i++;
                    } else {
                        if (this.game.levelLoader != null) {
                            this.game.levelLoader.levelImage = null;
                            this.levelImage = null;
                        }
                        this.game.screens.menuCanvas.scoreCanvas.showNameEntry();
                        levelAdvanced = true;
                        break;
                    }
                }
                if (this.game.levelLoader != null) {
                    this.game.levelLoader.levelImage = null;
                    this.levelImage = null;
                }
                if (!levelAdvanced) {
                    this.game.screens.menuCanvas.midletHost.midlet.showScreen(this.game.screens.menuCanvas);
                    break;
                }
                break;
        }
    }
}
