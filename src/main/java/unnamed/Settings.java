package unnamed;

public final class Settings {

    public int startX = 0, startY = 0, moves = 0;
    public String direction = "alex";
    public String passcode = "alex123";

    public Settings(Constants things) {
        startX = Constants.startX;
        startY = Constants.startY;
        direction = Constants.direction;
        moves = Constants.moves;
        passcode = Constants.passcode;

        if (direction.equals("left")) {
            startX -= 4;
        }
        if (direction.equals("up")) {
            startY -= 4;
        }
    }
}
