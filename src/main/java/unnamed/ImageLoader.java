/*
 * Loads the shared sprite, tile and menu pictures into static fields once, when constructed, for
 * classes such as EnemySprites and TileMap to read. Loading stops at the first failure, which is
 * printed. Pictures after it stay null and loaded stays false, so loaded is true only when every
 * picture was created.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class ImageLoader {
    public static Image missileImage;
    public static Image bulletImage;
    public static Image line2Image;
    public static Image lineImage;
    public static Image loseImage;
    public static Image pauseImage;
    public static Image percentImage;
    public static Image oneImage;
    public static Image twoImage;
    public static Image menuBarImage;
    public static Image menuBarAltImage;
    public static Image redCornerImage;
    public static Image backgroundImage;
    public static Image oneUpImage;
    public static boolean loaded = false;

    public ImageLoader() {
        try {
            missileImage = Image.createImage("/missile.png");
            bulletImage = Image.createImage("/Ebulet.png");
            line2Image = Image.createImage("/line2.png");
            lineImage = Image.createImage("/line.png");
            // TileMap uses this picture as the tile set for its 4x4 cells.
            percentImage = Image.createImage("/90%.png");
            oneUpImage = Image.createImage("/1up.png");
            oneImage = Image.createImage("/1.png");
            twoImage = Image.createImage("/2.png");
            redCornerImage = Image.createImage("/RedCorner.png");
            menuBarImage = Image.createImage("/menubar.png");
            menuBarAltImage = Image.createImage("/menubar1.png");
            backgroundImage = Image.createImage("/BACK-GROUND.png");
            Image.createImage("/about_migital.png");
            Image.createImage("/about_product.png");
            loseImage = Image.createImage("/lose.png");
            pauseImage = Image.createImage("/Pause.png");
            loaded = true;
        } catch (Exception e) {
            System.out.println("Problem in Image Loader=" + e);
        }
    }
}
