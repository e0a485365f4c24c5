package unnamed;

import static javax.microedition.lcdui.Phone.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class AdsTest {
    @Test
    public void bannersComeFromTheAdServerAndOpenTheirLink() throws Exception {
        Object menu = toGameMenu();
        assertEquals(MenuCanvas2.class, menu.getClass());
        for (int i = 0; i < 100 && !"1".equals(AdParser.topAdText); i++) Thread.sleep(50);
        assertEquals("2", AdParser.bottomAdText);
        assertEquals(176, AdController.topAdImage.getWidth());
        assertNotSame(AdController.topSourceImage, AdController.topAdImage);
        assertEquals("http://www.adserver.example/MAPS/Target.aspx?Id=1&Duc=DUC_PLACEHOLDER", AdController.topTargetUrl);
        paint();
        key(-1);
        assertTrue(AdController.topHighlight);
        key(-5);
        assertEquals("http://www.adserver.example/MAPS/Redirect2URL.aspx?Id=1&Target=" + AdController.topTargetUrl,
                platformRequests.get(platformRequests.size() - 1));

        // a bottom ad with text and no image stands on the bottom line, as the image and the highlight do
        AdController.bottomAdImage = null;
        AdController.bottomAdText = "Ad";
        Image screen = Image.createImage(176, 240);
        AdController.drawBottomAd(screen.getGraphics());
        int[] above = new int[176 * 8];
        screen.getRGB(above, 0, 176, 0, 212, 176, 8);
        boolean drawn = false;
        for (int pixel : above) drawn |= (pixel & 0xFFFFFF) != 0xFFFFFF;
        assertTrue(drawn);
    }
}
