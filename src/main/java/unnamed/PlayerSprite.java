package unnamed;

public final class PlayerSprite
{
    public int offsetX = 0;
    public int offsetY = 0;
    public boolean sideOne;
    public boolean sideTwo;
    public boolean sideThree;
    public boolean sideFour;
    Constants owner;
    private int stepX = 0;
    private int stepY = 0;
    public String playerName;

    public PlayerSprite(Constants owner)
    {
        playerName = "Alex";
        this.owner  = owner;
        offsetY = Constants.areaHeight /
                  2;
        offsetX = Constants.areaWidth / 2;
        if (this.owner.playerIndex == 0) {
            sideFour = true;
            sideOne = true;
        } else if (this.owner.playerIndex == 1) {
            sideThree = true;
            sideTwo = true;
        } else if (this.owner.playerIndex == 2) {
            sideFour = true;
            sideTwo = true;
        } else if (this.owner.playerIndex == 3) {
            sideThree = true;
            sideOne = true;

        } else {
            sideFour = true;
            sideOne = true;
            if (this.owner.playerIndex % 2 == 0) {
                offsetX = offsetX + (this.owner.playerIndex * 25);
            } else {
                offsetX = offsetX - (this.owner.playerIndex * 25);
            }
        }
        stepX = 0;
        stepY = 0;
    }
}
// ends here class PlayerSprite
