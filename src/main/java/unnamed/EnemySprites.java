/*
 * Drives three timed sprites: a hazard, a pickup and an extra-life bonus. Their timers are kept in
 * Constants, and each paint call checks them. A sprite is drawn while its timer is inside a
 * window. When the timer passes the window's end, the sprite is parked at negative coordinates and
 * that timer restarts at 0. Every call tests each sprite for pixel collision with the game's
 * player. A hit changes Hud.score, and Hud.life for the bonus, and pushes the timer past the
 * window so the next call parks the sprite.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class EnemySprites {
    private Constants game;
    private Sprite hazardSprite;
    private Sprite pickupSprite;
    private Sprite bonusSprite;
    /**
     * Step between successive positions; the constructor sets it to an eighth of the canvas
     * height.
     */
    private int spacing = 3;
    private int hazardFrame = 0;
    /**
     * Step counters that move a sprite along the diagonal each time it respawns; they do not pick
     * an animation frame, since each sprite has one frame the size of its image.
     */
    private int pickupFrame = 2;
    private int spriteX = 0;
    private int spriteY = 0;
    private int pickupX = 0;
    private int pickupY = 0;
    private boolean hazardHit = false;
    private boolean pickupHit = false;
    private boolean bonusHit = false;
    public static int hazardState = 0;
    public static int pickupState = 0;
    public static int bonusCount = 0;

    public EnemySprites(Constants game) {
        this.game = game;
        this.hazardSprite = new Sprite(ImageLoader.oneImage, ImageLoader.oneImage.getWidth(),
                ImageLoader.oneImage.getHeight());
        this.pickupSprite = new Sprite(ImageLoader.twoImage, ImageLoader.twoImage.getWidth(),
                ImageLoader.twoImage.getHeight());
        this.bonusSprite = new Sprite(ImageLoader.oneUpImage, ImageLoader.oneUpImage.getWidth(),
                ImageLoader.oneUpImage.getHeight());
        this.hazardSprite.setRefPixelPosition(-80, -80);
        this.pickupSprite.setRefPixelPosition(-80, -80);
        this.bonusSprite.setRefPixelPosition(-100, -80);
        this.spacing = this.game.getHeight() / 8;
        pickupState = 0;
        hazardState = 0;
    }

    public final void paintSprites(Graphics g) {
        // Pickup respawn: past 100 the timer restarts and pickupFrame cycles from 2 to 5.
        if (Constants.pickupTimer > 100) {
            this.pickupSprite.setRefPixelPosition(-50, -50);
            Constants.pickupTimer = 0;
            this.pickupHit = false;
            pickupFrame++;
            if (pickupFrame > 5) {
                pickupFrame = 2;
            }
        }
        // Hazard respawn: past 60 the timer restarts and hazardFrame cycles from 0 to 4.
        if (Constants.hazardTimer > 60) {
            this.hazardSprite.setRefPixelPosition(-50, -50);
            this.hazardHit = false;
            Constants.hazardTimer = 0;
            hazardFrame++;
            if (hazardFrame >= 5) {
                hazardFrame = 0;
            }
        }
        // Bonus respawn: past 250 the timer restarts and bonusCount grows; the bonus is only drawn
        // while bonusCount is 0 or 1, so it appears in at most two windows until a level start
        // resets the count.
        if (Constants.bonusTimer > 250) {
            this.bonusSprite.setRefPixelPosition(-50, -50);
            Constants.bonusTimer = 0;
            this.bonusHit = false;
            bonusCount++;
        }
        if (Constants.bonusTimer >= 200 && Constants.bonusTimer <= 250) {
            this.spriteX = 80 + (this.spacing * bonusCount);
            this.spriteY = 80 + (this.spacing * bonusCount);
            if (this.spriteX <= 4 && this.spriteX >= this.game.getWidth() - 4 &&
                    this.spriteY <= 4 && this.spriteY >= this.game.getHeight() - 4) {
                this.spriteX = this.game.getWidth() / 2;
                this.spriteY = this.game.getHeight() / 2;
            }
            if (bonusCount <= 1) {
                this.bonusSprite.setRefPixelPosition(this.spriteX, this.spriteY);
                this.bonusSprite.setFrame(0);
                this.bonusSprite.paint(g);
            } else {
                this.bonusSprite.setRefPixelPosition(-50, -50);
            }
        }
        if (Constants.hazardTimer >= 20 && Constants.hazardTimer <= 60) {
            // Example: on a 208-pixel-high canvas spacing is 26, so hazardFrame 2 places the
            // hazard at (112, 112).
            this.spriteX = 60 + (this.spacing * hazardFrame);
            this.spriteY = 60 + (this.spacing * hazardFrame);
            this.hazardSprite.setRefPixelPosition(this.spriteX, this.spriteY);
            this.hazardSprite.setFrame(0);
            this.hazardSprite.paint(g);
        }
        if (Constants.pickupTimer >= 60 && Constants.pickupTimer <= 100) {
            this.pickupY = this.pickupX = 40 + (this.spacing * pickupFrame);
            this.pickupSprite.setRefPixelPosition(this.pickupX, this.pickupY);
            this.pickupSprite.setFrame(0);
            this.pickupSprite.paint(g);
        }
        // Touching the hazard costs points; the pickup and the extra life add points.
        if (!this.hazardHit) {
            // hazardHit stops one contact from costing points on every frame until the forced
            // respawn clears it.
            if (this.hazardSprite.collidesWith(this.game.player, true)) {
                Constants.hazardTimer = 100;
                Hud.score -= 10;
                this.hazardHit = true;
                hazardState = 2;
            }
        }
        // The pickup has no hit flag; setting its timer to 120 makes the next call park it before
        // it is tested again.
        if (this.pickupSprite.collidesWith(this.game.player, true)) {
            Constants.pickupTimer = 120;
            this.pickupHit = true;
            Hud.score += 10;
            pickupState = 4;
        }
        if (!this.bonusHit) {
            if (this.bonusSprite.collidesWith(this.game.player, true)) {
                Constants.bonusTimer = 800;
                Hud.score += 10;
                Hud.life++;
                this.bonusHit = true;
            }
        }
    }
}
