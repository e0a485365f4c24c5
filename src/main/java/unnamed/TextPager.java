package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;

final class TextPager {
    int scrollbarWidth = 4;
    int scrollbarHeight = 0;
    int scrollbarTop = 0;
    int scrollbarColor = 0xff;
    int margin = 1;    
    int backgroundColor = 0xffffff;
    Font font;   
    int innerPadding = 1;    
    int lineSpacing = 2;    
    int width = 0;    
    int height = 0;

    // Real text line dimensions.
    int textWidth = 0;
    int textHeight = 0;

    // Position of text viewport.
    int scrollOffset = 0;

    // Sum of all text line heights.
    private int contentHeight = 0;   
    int clipInset = 0;
    String[] lines = null;
    private MenuCanvas2 helper;
    
    public TextPager(String content, int areaWidth, int areaHeight) {
        helper = new MenuCanvas2();
        width = areaWidth;
        height = areaHeight;
        
        font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        margin = font.getHeight();
        clipInset = margin - 1;
        
        textWidth = areaWidth - 2 * margin - 2 * innerPadding - scrollbarWidth - 10;
        textHeight = areaHeight - 2 * margin - 2 * innerPadding;
        try {
            lines = wrapText(content, font, textWidth);
            
            contentHeight = lines.length * (lineSpacing + font.getHeight()) + 30;
            scrollbarHeight= Math.min(textHeight,(textHeight * textHeight) / contentHeight)-AdController.bottomAdHeight-(font.getHeight())-20;
            scrollbarTop = 0;
            scrollOffset = 0;
        } catch (Exception e) {
            System.out.println("Exception in SetText = " + e);
        }
    }
    
    private void scroll(int delta) {
        scrollOffset += delta;
        if (scrollOffset < 0) {
            scrollOffset = 0;
        } else if (scrollOffset > contentHeight - textHeight) {
            scrollOffset = Math.max(0, contentHeight - textHeight);
        }
        scrollbarTop = textHeight * scrollOffset / contentHeight;
    }
    
    private static String[] wrapText(String original, Font f, int textWidth) {
        Vector lines = new Vector();
        StringBuffer currentLine = new StringBuffer();
        int start = 0;
        int whiteSpace = original.indexOf(' ');
        if (whiteSpace == -1) {
            whiteSpace = original.length();
        }
        
        int currWidth = 0;
        int spaceWidth = f.stringWidth(" ");
        while (whiteSpace != -1) {
            String word = original.substring(start, whiteSpace);
            int wordWidth = f.stringWidth(word);
            
            // a lone ">" word starts a new line
            if (word.equals(">")) {
                lines.addElement(currentLine.toString());
                currentLine.delete(0, currentLine.length());
                currentLine.setLength(0);
                currWidth = 0;
            }
            
            currWidth += wordWidth;
            if (currentLine.length() > 0) {
                currWidth += spaceWidth;
            }
            if ((currentLine.length() > 0) && (currWidth > textWidth)) {
                lines.addElement(currentLine.toString());
                currentLine.setLength(0);
                currentLine.append(word);
                currWidth = wordWidth;
            } else {
                if (currentLine.length() > 0) {
                    currentLine.append(' ');
                }
                currentLine.append(word);
            }
            if (whiteSpace == original.length()) {
                break;
            }
            start = whiteSpace + 1;
            whiteSpace = original.indexOf(' ', start);
            if (whiteSpace == -1) {
                whiteSpace = original.length();
            }
        }
        if (currentLine.length() > 0) {
            lines.addElement(currentLine.toString());
        }
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }
    
    protected final void onKey(int keyCode) {
        switch (keyCode) {
            case -1:
                scroll(-25);
                break;
            case -2:
                scroll(25);
                break;
        }
    }
}
