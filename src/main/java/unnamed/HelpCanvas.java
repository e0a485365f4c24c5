package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class HelpCanvas extends Canvas {

    private MenuCanvas2 menu;
    private TextPager textView;
    private String helpText = "Image Stripper is an Application / Game where you need to work your way to check out the Amazing Covered Image. It has a very simple rule: Clear the covered Picture to get the devotional Image!   > -   Avoid the Killer moving balls to save your life.   > -   To make the picture clear, you need to cut the covered image into sections with the help of 2, 4, 6, 8 or Up, Down, Left, & Right keys.   > -   Use Right soft key to Pause & to Continue the game.   > -   There are both Bonuses and Killer baits, so be careful while clearing the image.   > -   There are five levels & each level contains a different image.   > -   The Killer moving Balls get more intensive with each increasing level.   > -   The first two levels may be a cakewalk with a retreat, but the last three will force you to move strategically and to act very fast...";

    public HelpCanvas(MenuCanvas2 menu) {
        this.setFullScreenMode(true);
        this.menu = menu;
        textView = new TextPager(helpText, this.getWidth(), this.getHeight() - 10);
    }

    public final void paint(Graphics graphics) {
        graphics.setFont(menu.smallFont);
        graphics.setColor(255, 255, 255);
        MenuCanvas2.drawBackground(graphics);
        // text panel: dark border, then background
        graphics.setColor(0);
        graphics.fillRect(textView.clipInset, textView.clipInset + AdController.bottomAdHeight,
                textView.width - (textView.clipInset << 1),
                textView.height - (textView.clipInset << 1) - textView.font.getHeight() - AdController.bottomAdHeight);
        graphics.setColor(textView.backgroundColor);
        graphics.fillRect(textView.margin, textView.margin + AdController.bottomAdHeight,
                textView.width - 2 * textView.margin,
                textView.height - 2 * textView.margin - textView.font.getHeight() - AdController.bottomAdHeight);
        graphics.setColor(0);
        graphics.setFont(textView.font);
        graphics.translate(textView.margin + textView.innerPadding, textView.margin + textView.innerPadding);
        graphics.setClip(0, AdController.bottomAdHeight, textView.textWidth + 10,
                textView.textHeight - 3 * textView.font.getHeight());
        if (textView.lines != null) {
            for (int i = 0; i < textView.lines.length; i++) {
                graphics.drawString(textView.lines[i], 0,
                        i * (textView.font.getHeight() + textView.lineSpacing) - textView.scrollOffset
                                + AdController.bottomAdHeight - textView.font.getHeight() + 10,
                        Graphics.TOP | Graphics.LEFT);
            }
        }
        graphics.setClip(0, 0, textView.width, textView.height);
        // scrollbar
        graphics.setColor(textView.scrollbarColor);
        graphics.fillRect(textView.textWidth + 10, textView.scrollbarTop + AdController.bottomAdHeight,
                textView.scrollbarWidth, textView.scrollbarHeight);
        graphics.translate(-(textView.margin + textView.innerPadding), -(textView.margin + textView.innerPadding));
        graphics.setClip(0, 0, Constants.screenWidth, Constants.screenHeight);
        AdController.drawTopAd(graphics);
        AdController.drawBottomAd(graphics);
        graphics.setColor(0);
        graphics.drawString("Back", graphics.getClipWidth(), graphics.getClipHeight(), Graphics.BOTTOM | Graphics.RIGHT);
    }

    public final void keyPressed(int keyCode) {
        if ((keyCode != -5) && (keyCode != Canvas.KEY_NUM5)) {
            AdController.setTopHighlight(false);
            AdController.setBottomHighlight(false);
        }
        textView.onKey(keyCode);

        if (keyCode == -7) {
            menu.midletHost.midlet.showScreen(menu);
        }
        if ((keyCode == -1) && AdController.topHighlight) {
            AdController.setTopHighlight(true);
        }
        if ((keyCode == -2) && AdController.bottomHighlight) {
            AdController.setBottomHighlight(true);
        }
        if ((keyCode == -5) || (keyCode == Canvas.KEY_NUM5)) {
            MenuCanvas2.handleSelect();
        }
        this.repaint();
    }
}
