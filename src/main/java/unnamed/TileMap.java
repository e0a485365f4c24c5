/*
 * Builds a tiled layer of 4x4-pixel cells, using the percent picture as tiles, sized to the canvas
 * less 8 pixels and the top offset. A 176x208 canvas with offset 0 gives 42 columns by 50 rows.
 * fillLayer sets every cell to one index.
 */
package unnamed;

import javax.microedition.lcdui.game.TiledLayer;

public final class TileMap {
    private Constants game;
    public TiledLayer layer;
    public static int rows;
    public static int columns;

    public TileMap(Constants game) {
        this.game = game;
        rows = (this.game.getHeight() - (8 + Constants.topOffset)) / 4;
        columns = (this.game.getWidth() - 8) / 4;
        layer = new TiledLayer(columns, rows, ImageLoader.percentImage, 4, 4);
        fillLayer(1);
    }

    public final void fillLayer(int tileIndex) {
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                layer.setCell(column, row, tileIndex);
            }
        }
    }
}
