package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameCanvas extends Canvas {
    public Constants game;
    public Image levelImage;
    public static boolean levelAdvanced = false;

    public GameCanvas(Constants game) {
        this.game = game;
        setFullScreenMode(true);
    }

    public final void paint(Graphics g) {
        g.setFont(this.game.font);
        if (Constants.level == 1) {
            if (this.game.levelLoader.levelImage != null) {
                g.drawImage(this.game.levelLoader.levelImage, 4, 4 + Constants.topOffset, 0x14);
            }
        } else if ((Constants.level == 2 || Constants.level == 3 || Constants.level == 4 || Constants.level == 5) && this.levelImage != null) {
            g.drawImage(this.game.gameCanvas.levelImage, 4, 4 + Constants.topOffset, 0x14);
        }
        g.setColor(0);
        if (Constants.level != 5) {
            g.drawString("Next", g.getClipWidth() - 4, g.getClipHeight() - 4, 0x20 | 8);
        }
        g.drawString("Main Menu", 4, g.getClipHeight() - 4, 0x20 | 4);
    }

    public final void startLevel(int level) {
        if (level == 1) {
            if (this.game.levelLoader != null) {
                this.game.levelLoader.levelImage = null;
            }
            this.levelImage = null;
            try {
                this.levelImage = Image.createImage("/two.jpg");
            } catch (Exception e) {
                System.out.println(new StringBuffer().append("Level two Image load=").append(e).toString());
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
                System.out.println(new StringBuffer().append("Level Three Image load=").append(e).toString());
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
                System.out.println(new StringBuffer().append("Level Four Image load=").append(e).toString());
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
                System.out.println(new StringBuffer().append("Level Five Image load=").append(e).toString());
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
                        startLevel(Constants.level);
                        this.game.resetState();
                        this.game.screens.menuCanvas.midletHost.midlet.showScreen(this.game);
                    }
                }
                break;
            case -6:
                this.levelImage = null;
                if (Constants.level != 5) {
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
