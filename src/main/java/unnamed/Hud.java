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
        g.drawString(new StringBuffer().append("Level: ").append(Constants.level).toString(), 5,
                g.getClipHeight() - 4, 0x20 | 4);
        g.drawString(new StringBuffer().append("Life: ").append(life).toString(),
                g.getClipWidth() / 3 + g.getClipWidth() / 10, g.getClipHeight() - 4, 0x20 | 4);
        g.drawString(new StringBuffer().append(percentCleared).append(" / ").append(targetPercent).toString(),
                g.getClipWidth() - 4, g.getClipHeight() - 4, 0x20 | 8);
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
        score = (((percentCleared = emptyCellCount / ((TileMap.rows * TileMap.columns) / 100)) * 3) << 2)
                + (percentCleared + 4);
        if (score <= 0) {
            score = 0;
        }
    }

    public final void drawSummary(Graphics g) {
        g.setFont(this.game.font);
        g.setColor(0);
        g.drawString(new StringBuffer().append("Bonus= ").append(bonus).toString(),
                g.getClipWidth() / 3, g.getClipHeight() / 2, 20);
        g.drawString(new StringBuffer().append("Total Score= ").append(totalScore).toString(),
                g.getClipWidth() / 3, g.getClipHeight() / 2 + (this.game.font.getHeight() + 3), 20);
        g.drawString(new StringBuffer().append("Total Life= ").append(life).toString(),
                g.getClipWidth() / 3, g.getClipHeight() / 2 + ((this.game.font.getHeight() << 1) + 4), 20);
    }
}
