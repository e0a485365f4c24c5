package unnamed;

public final class Settings {

    public int x = 0, y = 0, length = 0;
    public String direction = "alex";
    public String facing = "alex123";

    public Settings(Constants game) {
        x = Constants.startX;
        y = Constants.startY;
        direction = Constants.direction;
        length = Constants.moves;
        facing = Constants.facing;

        if (direction.equals("left")) {
            x -= 4;
        }
        if (direction.equals("up")) {
            y -= 4;
        }
    }
}
