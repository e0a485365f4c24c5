/*
 * Static counters for lives, cleared and target percentage, score, bonus and total score, shared
 * by the game classes. Also draws the bottom status line and the end-of-level summary.
 * computeScore derives the percentage and score from the tile map.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Hud {
    private Constants game;
    public static int life = 5;
    public static int percentCleared = 0;
    public static int targetPercent = 65;
    public static int score = 0;
    public static int bonus = 0;
    public static int totalScore = 0;
    private int emptyCellCount = 0;

    public Hud(Constants game) {
        this.game = game;
    }

    public final void drawStatus(Graphics g) {
        g.setFont(this.game.font);
        g.setColor(0);
        g.drawString("Level: " + Constants.level, 5,
                g.getClipHeight() - 4, Graphics.BOTTOM | Graphics.LEFT);
        // Lives start at width/3 + width/10, which is 58 + 17 = 75 on a 176-pixel screen.
        g.drawString("Life: " + life,
                g.getClipWidth() / 3 + g.getClipWidth() / 10, g.getClipHeight() - 4, Graphics.BOTTOM | Graphics.LEFT);
        g.drawString(percentCleared + " / " + targetPercent,
                g.getClipWidth() - 4, g.getClipHeight() - 4, Graphics.BOTTOM | Graphics.RIGHT);
    }

    // Cleared (empty) cells give the percentage, which in turn gives the score.
    public final void computeScore() {
        emptyCellCount = 0;
        for (int row = 0; row < TileMap.rows; row++) {
            for (int column = 0; column < TileMap.columns; column++) {
                if (game.tileMap.layer.getCell(column, row) == 0) {
                    emptyCellCount++;
                }
            }
        }
        // Integer arithmetic: percent = empty / (cells/100) and score = 13*percent + 4. With 50
        // rows by 42 columns, 2100 cells give a divisor of 21; 1470 empty cells then give 70% and
        // a score of 914.
        score = (((percentCleared = emptyCellCount / ((TileMap.rows * TileMap.columns) / 100)) * 3) << 2)
                + (percentCleared + 4);
        if (score <= 0) {
            score = 0;
        }
    }

    /**
     * Lines stack from mid-height at a third of the width, offset by one font height plus 3, then
     * twice the font height plus 4.
     */
    public final void drawSummary(Graphics g) {
        g.setFont(this.game.font);
        g.setColor(0);
        g.drawString("Bonus= " + bonus,
                g.getClipWidth() / 3, g.getClipHeight() / 2, Graphics.TOP | Graphics.LEFT);
        g.drawString("Total Score= " + totalScore,
                g.getClipWidth() / 3, g.getClipHeight() / 2 + (this.game.font.getHeight() + 3), Graphics.TOP | Graphics.LEFT);
        g.drawString("Total Life= " + life,
                g.getClipWidth() / 3, g.getClipHeight() / 2 + ((this.game.font.getHeight() << 1) + 4), Graphics.TOP | Graphics.LEFT);
    }
}
