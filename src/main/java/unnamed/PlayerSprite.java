package unnamed;

/**
 * Starts at the centre of the play area, with a diagonal direction chosen by the owner's
 * playerIndex.
 */
public final class PlayerSprite
{
    public int offsetX = 0;
    public int offsetY = 0;
    public boolean movingDown;
    public boolean movingUp;
    public boolean movingLeft;
    public boolean movingRight;
    Constants owner;

    public PlayerSprite(Constants owner)
    {
        this.owner  = owner;
        offsetY = Constants.areaHeight /
                  2;
        offsetX = Constants.areaWidth / 2;
        if (this.owner.playerIndex == 0) {
            movingRight = true;
            movingDown = true;
        } else if (this.owner.playerIndex == 1) {
            movingLeft = true;
            movingUp = true;
        } else if (this.owner.playerIndex == 2) {
            movingRight = true;
            movingUp = true;
        } else if (this.owner.playerIndex == 3) {
            movingLeft = true;
            movingDown = true;

        } else {
            movingRight = true;
            movingDown = true;
            // Indexes above 3 all move right and down and are offset 25 pixels per index, e.g. 4 →
            // +100 and 5 → -125.
            if (this.owner.playerIndex % 2 == 0) {
                offsetX = offsetX + (this.owner.playerIndex * 25);
            } else {
                offsetX = offsetX - (this.owner.playerIndex * 25);
            }
        }
    }
}
// ends here class PlayerSprite
