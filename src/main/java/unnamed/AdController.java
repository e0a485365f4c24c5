/*
 * Keeps a top and a bottom banner ad, each an image or a line of text plus a target address, in
 * static fields that every method shares. The constructor has to run first, because it sets the
 * midlet, the text-ad font and the fetcher that refreshAds, startParser and the error alerts use.
 * loadStaticAds fills the images and targets from bundled pictures. The draw methods paint
 * whichever form is set and record whether anything was shown. openTopAd and openBottomAd build a
 * redirect address from the parser's ids and pass it to openUrl.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import obbeZa.EngineMidlet;

public final class AdController {
    public Display display;
    private static Font adFont;
    public static AdFetcher fetcher;
    public static AdParser parser;
    public static String topAdText = null;
    public static String bottomAdText = null;
    public static Image topAdImage = null;
    public static Image bottomAdImage = null;
    public static Image topSourceImage;
    public static Image bottomSourceImage;
    public static String topTargetUrl = null;
    public static String bottomTargetUrl = null;
    /**
     * When true, the matching draw method paints a band in highlightColor behind that ad.
     */
    public static boolean topHighlight = false;
    public static boolean bottomHighlight = false;
    public static String defaultUrl = "http://wap.adserver.example";
    private static EngineMidlet midlet;
    static int adWidth;
    private static int topY;
    private static int bottomY;
    public static int bottomAdHeight;
    /**
     * Reset on every draw call, so they only describe the most recent frame.
     */
    public static boolean topAdShown = false;
    public static boolean bottomAdShown = false;
    private static int highlightColor = 0xFF0000;
    public static String duc = "";
    public static String appId;

    /**
     * Writes static fields, so a second instance replaces the midlet, ids and fetcher seen by
     * every static method.
     */
    public AdController(EngineMidlet engineMidlet, String ducValue, String appIdValue) {
        midlet = engineMidlet;
        duc = ducValue;
        appId = appIdValue;
        adFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        this.display = engineMidlet.display;
        fetcher = new AdFetcher(this);
    }

    /**
     * Ignores its arguments and fixes the geometry: 176 pixels wide, top ad at y 0, bottom ad
     * ending at y 220. Pictures load only while topSourceImage is null, so repeat calls keep the
     * current ads; an IOException is printed.
     */
    public static void loadStaticAds(int canvasWidth, int canvasHeight, int clipWidth, int clipHeight) {
        adWidth = 176;
        topY = 0;
        bottomY = 220;
        if (topSourceImage == null) {
            try {
                topSourceImage = Image.createImage("/staticAddTop.png");
                bottomSourceImage = Image.createImage("/staticAddBottom.png");
                // Both pictures shrink to 176 wide, each keeping its own height, only when the top
                // one is wider; a 240x30 top picture becomes 176x30.
                if (topSourceImage.getWidth() > adWidth) {
                    topSourceImage = scaleImage(topSourceImage, adWidth, topSourceImage.getHeight());
                    bottomSourceImage = scaleImage(bottomSourceImage, adWidth, bottomSourceImage.getHeight());
                }
                topAdImage = topSourceImage;
                bottomAdImage = bottomSourceImage;
                bottomTargetUrl = defaultUrl;
                topTargetUrl = defaultUrl;
            } catch (IOException e) {
                System.out.println("Exception in load static add=" + e);
            }
        }
    }

    /**
     * Nearest-neighbour resampling with alpha kept: each target pixel copies the source pixel at
     * the scaled row and column, rounded down. For 240 source columns and 176 target columns,
     * target column 100 reads source column 100*240/176 = 136.
     */
    public static Image scaleImage(Image source, int targetWidth, int targetHeight) {
        int srcWidth = source.getWidth();
        int srcHeight = source.getHeight();
        int[] srcPixels = new int[srcWidth * srcHeight];
        source.getRGB(srcPixels, 0, srcWidth, 0, 0, srcWidth, srcHeight);
        int[] rgbData = new int[targetWidth * targetHeight];
        for (int y = 0; y < targetHeight; y++) {
            int destOffset = y * targetWidth;
            int srcOffset = (y * srcHeight / targetHeight) * srcWidth;
            for (int x = 0; x < targetWidth; x++) {
                rgbData[destOffset + x] = srcPixels[srcOffset + (x * srcWidth / targetWidth)];
            }
        }
        return Image.createRGBImage(rgbData, targetWidth, targetHeight, true);
    }

    /**
     * An image takes precedence over text. The band is painted first, so it shows as a strip 2
     * pixels taller than the ad, behind it.
     */
    public static void drawTopAd(Graphics g) {
        topAdShown = false;
        if (topAdImage != null) {
            if (topHighlight) {
                g.setColor(highlightColor);
                g.fillRect(0, topY, adWidth, topAdImage.getHeight() + 2);
            }
            topAdShown = true;
            g.drawImage(topAdImage, adWidth / 2, topY, Graphics.TOP | Graphics.HCENTER);
        } else if (topAdText != null) {
            // Text sits black on a white strip one font line tall, which a highlight then repaints
            // red.
            g.setColor(0xFFFFFF);
            g.fillRect(0, 0, adWidth, adFont.getHeight());
            if (topHighlight) {
                g.setColor(highlightColor);
                g.fillRect(0, topY, adWidth, adFont.getHeight() + 2);
            }
            topAdShown = true;
            g.setColor(0);
            g.drawString(topAdText, adWidth / 2, topY, Graphics.TOP | Graphics.HCENTER);
        }
    }

    /**
     * Anchored by its bottom edge at bottomY, so the ad extends upward; the image band reaches 2
     * pixels past it above and below. bottomAdHeight changes only when an image is drawn.
     */
    public static void drawBottomAd(Graphics g) {
        bottomAdShown = false;
        if (bottomAdImage != null) {
            if (bottomHighlight) {
                g.setColor(highlightColor);
                g.fillRect(0, (bottomY - bottomAdImage.getHeight()) - 2, adWidth, bottomAdImage.getHeight() + 4);
            }
            bottomAdShown = true;
            g.drawImage(bottomAdImage, adWidth / 2, bottomY, Graphics.BOTTOM | Graphics.HCENTER);
            bottomAdHeight = bottomAdImage.getHeight();
        } else if (bottomAdText != null) {
            g.setColor(0xFFFFFF);
            g.fillRect(0, bottomY - adFont.getHeight(), adWidth, adFont.getHeight());
            if (bottomHighlight) {
                g.setColor(highlightColor);
                g.fillRect(0, bottomY - adFont.getHeight(), adWidth, adFont.getHeight() + 2);
            }
            bottomAdShown = true;
            g.setColor(0);
            g.drawString(bottomAdText, adWidth / 2, bottomY, Graphics.BOTTOM | Graphics.HCENTER);
        }
    }

    public static void exitApp() {
        System.gc();
        midlet.notifyDestroyed();
    }

    public static void setTopHighlight(boolean highlight) {
        topHighlight = highlight;
    }

    public static void setBottomHighlight(boolean highlight) {
        bottomHighlight = highlight;
    }

    /**
     * A failure while building the parser becomes an alert through the fetcher rather than an
     * exception.
     */
    public final void startParser(String xml) {
        try {
            parser = new AdParser(xml, fetcher, this);
        } catch (Exception e) {
            fetcher.showAlert("", "Exception in startParser" + e);
        }
    }

    public static void refreshAds() {
        fetcher.loadAds();
    }

    /**
     * When the parser's top id is the string "0", the redirect also carries duc and appId;
     * otherwise it carries only the id and target. The parser's field must be non-null for equals.
     */
    public static void openTopAd() {
        String url;
        if (AdParser.topAdText.equals("0")) {
            url = "http://www.adserver.example/MAPS/Redirect2URL.aspx?Id=" + AdParser.topAdText + "&Duc=" + duc
                    + "&AppId=" + appId + "&Target=" + topTargetUrl;
        } else {
            url = "http://www.adserver.example/MAPS/Redirect2URL.aspx?Id=" + AdParser.topAdText
                    + "&Target=" + topTargetUrl;
        }
        openUrl(url);
    }

    /**
     * Same rule as openTopAd, with the bottom id and bottom target.
     */
    public static void openBottomAd() {
        String url;
        if (AdParser.bottomAdText.equals("0")) {
            url = "http://www.adserver.example/MAPS/Redirect2URL.aspx?Id=" + AdParser.bottomAdText + "&Duc=" + duc
                    + "&AppId=" + appId + "&Target=" + bottomTargetUrl;
        } else {
            url = "http://www.adserver.example/MAPS/Redirect2URL.aspx?Id=" + AdParser.bottomAdText
                    + "&Target=" + bottomTargetUrl;
        }
        openUrl(url);
    }

    // Hands the URL to the platform; if it must quit first to open it, the app is destroyed.
    private static void openUrl(String url) {
        try {
            if (!midlet.platformRequest(url)) {
                return;
            }
            midlet.destroyApp(true);
        } catch (ConnectionNotFoundException e) {
            // Every failure type shows this same alert.
            fetcher.showAlert("Error Found...", "Please check your settings..");
        } catch (SecurityException e) {
            fetcher.showAlert("Error Found...", "Please check your settings..");
        } catch (Exception e) {
            fetcher.showAlert("Error Found...", "Please check your settings..");
        }
    }

    /**
     * Starts DelayedRunner on a new thread and returns immediately; a failure to start is only
     * printed.
     */
    public static void startInvokeThread() {
        try {
            new Thread(new DelayedRunner()).start();
        } catch (Exception e) {
            System.out.println("Tinvokeapp: Exception Found = " + e);
        }
    }
}
