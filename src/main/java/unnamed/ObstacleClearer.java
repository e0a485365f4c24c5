/*
 * Clears tile-map cells when the player reaches a screen edge or can slide onto the matching tile,
 * then rescores and resets the board. clearBlockedCells tests four edge cases and then four slide
 * cases (canSlideUp, canSlideLeft, canSlideRight, canSlideDown) in a fixed order, and only the
 * first that holds acts. Pixel positions map to cells as col = (x - 4) / 4 and row = (y - 4 -
 * topOffset) / 4. Each branch reads the shared static state in Constants and the game's pieces,
 * zeroes cells next to each piece, then calls hud.computeScore and resetBoard in that order.
 */
package unnamed;

import javax.microedition.lcdui.Displayable;

public final class ObstacleClearer {
	
	/**
	 * Shared game object that supplies pieces, tileMap, hud, player and the screen size; every
	 * cell read and write here goes through it.
	 */
	private Constants game;
	/**
	 * Set true by resetBoard on each reset; nothing in this class clears it.
	 */
	public static boolean resetPending = false;

	public ObstacleClearer(Constants game) {
		this.game = game;
		} // constructor

	/**
	 * Returns after the first matching case, so one call clears cells for at most one edge or
	 * slide case; if none matches, nothing changes.
	 */
	public final void clearBlockedCells() {
		int col, row;

		// 1. Top Edge Collision
		if (Constants.posY <= 4 + Constants.topOffset) {
			// Records where the player was when the board was cleared; every branch does this
			// before clearing.
			Constants.lastX = Constants.posX;
			Constants.lastY = Constants.posY;
			for (int u = 0; u < Constants.pieceCount; u++) {
				// Empty piece slots below pieceCount are skipped, so gaps in the array are
				// allowed.
				if (game.pieces[u] == null)
					continue;
				int length = game.pieces[u].length;
				int startX = game.pieces[u].x;
				int startY = game.pieces[u].y;
				String dir = game.pieces[u].direction;
				if (dir.equals("right")) {
					// A "right" piece clears rows 0 to its own row minus one, over the length
					// columns to its left; for x = 44, y = 44 + topOffset and length 3, startCol
					// and startRow are 10, so rows 0–9 and columns 9, 8, 7 are cleared.
					for (row = 0; row < (startY - 4 - Constants.topOffset) / 4; row++) {
						for (col = (startX - 4) / 4 - 1; col >= (startX - 4) / 4 - length; col--) {
							// Computed indices can fall outside the grid, for example a negative
							// column when length exceeds startCol; this guard skips those cells
							// instead of passing them to setCell.
							if (col >= 0 && col < TileMap.columns && row >= 0 && row < TileMap.rows) {
								game.tileMap.layer.setCell(col, row, 0);
							}
						}
					}
				}
				else if (dir.equals("left")) {
					for (row = 0; row < (startY - 4 - Constants.topOffset) / 4; row++) {
						// A "left" piece clears from startCol + 1 through startCol + length + 1
						// inclusive, which is length + 1 columns.
						for (col = (startX - 4) / 4 + 1; col <= (startX - 4) / 4 + length + 1; col++) {
							if (col >= 0 && col < TileMap.columns && row >= 0 && row < TileMap.rows) {
								game.tileMap.layer.setCell(col, row, 0);
							}
						}
					}
				}
			}
			// Runs before resetBoard, so scoring sees the board with the cells just cleared and
			// before pieces are dropped and tiles recoloured.
			game.hud.computeScore();
			resetBoard();
			return;
		}

		// 2. Left Edge Collision
		if (Constants.posX <= 4) {
			// Left edge is reached when posX is within the 4-pixel border.
			Constants.lastX = Constants.posX;
			Constants.lastY = Constants.posY;
			for (int u = 0; u < Constants.pieceCount; u++) {
				if (game.pieces[u] == null)
					continue;
				int length = game.pieces[u].length;
				int startX = game.pieces[u].x;
				int startY = game.pieces[u].y;
				String dir = game.pieces[u].direction;
				if (dir.equals("down")) {
					// A "down" piece clears its own row and the length - 1 rows above it; for
					// startRow 10 and length 3 those are rows 8–10, in columns 0 to startCol - 2.
					for (row = (startY - 4 - Constants.topOffset) / 4 - length + 1; row <= (startY - 4 - Constants.topOffset) / 4; row++) {
						for (col = 0; col < (startX - 4) / 4 - 1; col++) {
							if (col >= 0 && col < TileMap.columns && row >= 0 && row < TileMap.rows) {
								game.tileMap.layer.setCell(col, row, 0);
							}
						}
					}
				}
				else if (dir.equals("up")) {
					// An "up" piece clears rows startRow + 1 through startRow + length + 1.
					for (row = (startY - 4 - Constants.topOffset) / 4 + 1; row <= (startY - 4 - Constants.topOffset) / 4 + length + 1; row++) {
						for (col = 0; col < (startX - 4) / 4 - 1; col++) {
							if (col >= 0 && col < TileMap.columns && row >= 0 && row < TileMap.rows) {
								game.tileMap.layer.setCell(col, row, 0);
							}
						}
					}
				}
			}
			game.hud.computeScore();
			resetBoard();
			return;
		}
		// 3. Right Edge Collision
		if (Constants.posX >= (game.getWidth() - (4 + game.player.getWidth()))) {
			// Right edge is reached when posX plus the player width plus the 4-pixel border
			// reaches the screen width.
			Constants.lastX = Constants.posX;
			Constants.lastY = Constants.posY;
			for (int u = 0; u < Constants.pieceCount; u++) {
				if (game.pieces[u] == null)
					continue;
				int length = game.pieces[u].length;
				int startX = game.pieces[u].x;
				int startY = game.pieces[u].y;
				String dir = game.pieces[u].direction;
				if (dir.equals("down")) {
					// Counts down from startRow over length rows, the same rows as the left-edge
					// "down" case, but clears from startCol + 1 to the last column.
					for (row = (startY - 4 - Constants.topOffset) / 4; row > (startY - 4 - Constants.topOffset) / 4 - length; row--) {
						for (col = (startX - 4) / 4 + 1; col < TileMap.columns; col++) {
							if (col >= 0 && col < TileMap.columns && row >= 0 && row < TileMap.rows) {
								game.tileMap.layer.setCell(col, row, 0);
							}
						}
					}
				}
				else if (dir.equals("up")) {
					for (row = (startY - 4 - Constants.topOffset) / 4 + 1; row <= (startY - 4 - Constants.topOffset) / 4 + length + 1; row++) {
						for (col = (startX - 4) / 4 + 1; col < TileMap.columns; col++) {
							if (col >= 0 && col < TileMap.columns && row >= 0 && row < TileMap.rows) {
								game.tileMap.layer.setCell(col, row, 0);
							}
						}
					}
				}
			}
			game.hud.computeScore();
			resetBoard();
			return;
		}
		// 4. Bottom Edge Collision
		if (Constants.posY >= (game.getHeight() - (4 + game.player.getWidth()))) {
			// Bottom-edge margin is 4 pixels plus the player sprite's width.
			Constants.lastX = Constants.posX;
			Constants.lastY = Constants.posY;
			for (int u = 0; u < Constants.pieceCount; u++) {
				if (game.pieces[u] == null)
					continue;
				int length = game.pieces[u].length;
				int startX = game.pieces[u].x;
				int startY = game.pieces[u].y;
				String dir = game.pieces[u].direction;
				if (dir.equals("right")) {
					// Clears from the row below the piece to the last row; for "right" pieces the
					// column loop includes startCol itself.
					for (row = (startY - 4 - Constants.topOffset) / 4 + 1; row < TileMap.rows; row++) {
						for (col = (startX - 4) / 4; col >= (startX - 4) / 4 - length; col--) {
							if (col >= 0 && col < TileMap.columns && row >= 0 && row < TileMap.rows) {
								game.tileMap.layer.setCell(col, row, 0);
							}
						}
					}
				}
				else if (dir.equals("left")) {
					for (row = (startY - 4 - Constants.topOffset) / 4 + 1; row < TileMap.rows; row++) {
						for (col = (startX - 4) / 4 + 1; col < (startX - 4) / 4 + length + 1; col++) {
							if (col >= 0 && col < TileMap.columns && row >= 0 && row < TileMap.rows) {
								game.tileMap.layer.setCell(col, row, 0);
							}
						}
					}
				}
			}
			game.hud.computeScore();
			resetBoard();
			return;
		}
		// 5. Slide Up Collision
		if (canSlideUp()) {
			// The slide cases mirror the edge cases, but one end of the range is the player's cell
			// instead of the grid edge.
			Constants.lastX = Constants.posX;
			Constants.lastY = Constants.posY;
			for (int u = 0; u < Constants.pieceCount; u++) {
				if (game.pieces[u] == null)
					continue;
				int length = game.pieces[u].length;
				int startX = game.pieces[u].x;
				int startY = game.pieces[u].y;
				String dir = game.pieces[u].direction;
				if (dir.equals("right")) {
					// Rows run from the player's row up to startRow - 1; if the player is at or
					// below the piece's row, the loop does not run.
					for (row = (Constants.posY - 4 - Constants.topOffset) / 4; row < (startY - 4 - Constants.topOffset) / 4; row++) {
						for (col = (startX - 4) / 4 - 1; col >= (startX - 4) / 4 - length; col--) {
							if (col >= 0 && col < TileMap.columns && row >= 0 && row < TileMap.rows) {
								game.tileMap.layer.setCell(col, row, 0);
							}
						}
					}
				}
				else if (dir.equals("left")) {
					for (row = (Constants.posY - 4 - Constants.topOffset) / 4; row < (startY - 4 - Constants.topOffset) / 4; row++) {
						for (col = (startX - 4) / 4 + 1; col <= (startX - 4) / 4 + length + 1; col++) {
							if (col >= 0 && col < TileMap.columns && row >= 0 && row < TileMap.rows) {
								game.tileMap.layer.setCell(col, row, 0);
							}
						}
					}
				}
			}
			game.hud.computeScore();
			resetBoard();
			return;
		}
		// 6. Slide Left Collision
		if (canSlideLeft()) {
			Constants.lastX = Constants.posX;
			Constants.lastY = Constants.posY;
			for (int u = 0; u < Constants.pieceCount; u++) {
				if (game.pieces[u] == null)
					continue;
				int length = game.pieces[u].length;
				int startX = game.pieces[u].x;
				int startY = game.pieces[u].y;
				String dir = game.pieces[u].direction;
				if (dir.equals("down")) {
					for (row = (startY - 4 - Constants.topOffset) / 4 - length + 1; row <= (startY - 4 - Constants.topOffset) / 4; row++) {
						// Columns start at the player's column instead of 0.
						for (col = (Constants.posX - 4) / 4; col < (startX - 4) / 4 - 1; col++) {
							if (col >= 0 && col < TileMap.columns && row >= 0 && row < TileMap.rows) {
								game.tileMap.layer.setCell(col, row, 0);
							}
						}
					}
				}
				else if (dir.equals("up")) {
					for (row = (startY - 4 - Constants.topOffset) / 4 + 1; row <= (startY - 4 - Constants.topOffset) / 4 + length + 1; row++) {
						for (col = (Constants.posX - 4) / 4; col < (startX - 4) / 4 - 1; col++) {
							if (col >= 0 && col < TileMap.columns && row >= 0 && row < TileMap.rows) {
								game.tileMap.layer.setCell(col, row, 0);
							}
						}
					}
				}
			}
			game.hud.computeScore();
			resetBoard();
			return;
		}
		// 7. Slide Right Collision
		if (canSlideRight()) {
			Constants.lastX = Constants.posX;
			Constants.lastY = Constants.posY;
			for (int u = 0; u < Constants.pieceCount; u++) {
				if (game.pieces[u] == null)
					continue;
				int length = game.pieces[u].length;
				int startX = game.pieces[u].x;
				int startY = game.pieces[u].y;
				String dir = game.pieces[u].direction;
				if (dir.equals("down")) {
					for (row = (startY - 4 - Constants.topOffset) / 4; row > (startY - 4 - Constants.topOffset) / 4 - length; row--) {
						// Columns run from startCol + 1 through the player's column; for a player
						// column of 12 and startCol 9, that is columns 10–12.
						for (col = (startX - 4) / 4 + 1; col < (Constants.posX - 4) / 4 + 1; col++) {
							if (col >= 0 && col < TileMap.columns && row >= 0 && row < TileMap.rows) {
								game.tileMap.layer.setCell(col, row, 0);
							}
						}
					}
				}
				else if (dir.equals("up")) {
					for (row = (startY - 4 - Constants.topOffset) / 4 + 1; row <= (startY - 4 - Constants.topOffset) / 4 + length + 1; row++) {
						for (col = (startX - 4) / 4 + 1; col < (Constants.posX - 4) / 4 + 1; col++) {
							if (col >= 0 && col < TileMap.columns && row >= 0 && row < TileMap.rows) {
								game.tileMap.layer.setCell(col, row, 0);
							}
						}
					}
				}
			}
			game.hud.computeScore();
			resetBoard();
			return;
		}
		// 8. Slide Down Collision
		if (canSlideDown()) {
			Constants.lastX = Constants.posX;
			Constants.lastY = Constants.posY;
			for (int u = 0; u < Constants.pieceCount; u++) {
				if (game.pieces[u] == null)
					continue;
				int length = game.pieces[u].length;
				int startX = game.pieces[u].x;
				int startY = game.pieces[u].y;
				String dir = game.pieces[u].direction;
				if (dir.equals("right")) {
					// Rows run from startRow + 1 through the player's row inclusive.
					for (row = (startY - 4 - Constants.topOffset) / 4 + 1; row < (Constants.posY - 4 - Constants.topOffset) / 4 + 1; row++) {
						for (col = (startX - 4) / 4; col >= (startX - 4) / 4 - length; col--) {
							if (col >= 0 && col < TileMap.columns && row >= 0 && row < TileMap.rows) {
								game.tileMap.layer.setCell(col, row, 0);
							}
						}
					}
				}
				else if (dir.equals("left")) {
					for (row = (startY - 4 - Constants.topOffset) / 4 + 1; row < (Constants.posY - 4 - Constants.topOffset) / 4 + 1; row++) {
						for (col = (startX - 4) / 4 + 1; col < (startX - 4) / 4 + length + 1; col++) {
							if (col >= 0 && col < TileMap.columns && row >= 0 && row < TileMap.rows) {
								game.tileMap.layer.setCell(col, row, 0);
							}
						}
					}
				}
			}
			game.hud.computeScore();
			resetBoard();
			return;
		}
	} // clearBlockedCells

	/**
	 * True only when the cell directly above the player is empty (0), the newest piece faces "up"
	 * and hasMatchingCell finds the level's tile behind the player.
	 */
	public final boolean canSlideUp() {
		int col = (Constants.posX - 4) / 4;
		int row = (Constants.posY - 4 - Constants.topOffset) / 4 - 1;
		if (col >= 0 && col < TileMap.columns && row >= 0 && row < TileMap.rows) {
			// The pieceCount range test comes first, so && stops before game.pieces is indexed
			// when pieceCount is 0 or above 8.
			if (Constants.pieceCount - 1 >= 0 && Constants.pieceCount - 1 < 8 && game.tileMap.layer.getCell(col, row) == 0
					&& game.pieces[Constants.pieceCount - 1] != null && game.pieces[Constants.pieceCount - 1].facing.equals("up")) {
				if (hasMatchingCell()) {
					return true;
				}
			}
		}
		return false;
	} // canSlideUp

	public final boolean canSlideDown() {
		int col = (Constants.posX - 4) / 4;
		int row = (Constants.posY - 4 - Constants.topOffset) / 4 + 1;
		if (col >= 0 && col < TileMap.columns && row >= 0 && row < TileMap.rows) {
			if (Constants.pieceCount - 1 >= 0 && Constants.pieceCount - 1 < 8 && game.tileMap.layer.getCell(col, row) == 0
					&& game.pieces[Constants.pieceCount - 1] != null && game.pieces[Constants.pieceCount - 1].facing.equals("down")) {
				if (hasMatchingCell()) {
					return true;
				}
			}
		}
		return false;
	} // canSlideDown

	public final boolean canSlideRight() {
		int col = (Constants.posX - 4) / 4 + 1;
		int row = (Constants.posY - 4 - Constants.topOffset) / 4;
		if (col >= 0 && col < TileMap.columns && row >= 0 && row < TileMap.rows) {
			if (Constants.pieceCount - 1 >= 0 && Constants.pieceCount - 1 < 8 && game.tileMap.layer.getCell(col, row) == 0
					&& game.pieces[Constants.pieceCount - 1] != null && game.pieces[Constants.pieceCount - 1].facing.equals("right")) {
				if (hasMatchingCell()) {
					return true;
				}
			}
		}
		return false;
	} // canSlideRight

	public final boolean canSlideLeft() {
		int col = (Constants.posX - 4) / 4 - 1;
		int row = (Constants.posY - 4 - Constants.topOffset) / 4;
		if (col >= 0 && col < TileMap.columns && row >= 0 && row < TileMap.rows) {
			if (Constants.pieceCount - 1 >= 0 && Constants.pieceCount - 1 < 8 && game.tileMap.layer.getCell(col, row) == 0
					&& game.pieces[Constants.pieceCount - 1] != null && game.pieces[Constants.pieceCount - 1].facing.equals("left")) {
				if (hasMatchingCell()) {
					return true;
				}
			}
		}
		return false;
	} // canSlideLeft

	/**
	 * Indexes pieces[pieceCount - 1] without checks, so callers must first confirm that index is
	 * in range and non-null, as the four canSlide methods do.
	 */
	private boolean hasMatchingCell() {

		// Levels 1–5 map to tile types 5, 4, 2, 3 and 1; any other level leaves 0, so the test
		// then matches an empty cell.
		int newType = 0;
		if (Constants.level == 1)
			newType = 5;
		else if (Constants.level == 2)
			newType = 4;
		else if (Constants.level == 3)
			newType = 2;
		else if (Constants.level == 4)
			newType = 3;
		else if (Constants.level == 5)
			newType = 1;

		// Checks the cell behind the player, opposite the facing direction: facing left looks one
		// column to the right.
		if (game.pieces[Constants.pieceCount - 1].facing.equals("left")) {
			int col = (Constants.posX - 4) / 4 + 1;
			int row = (Constants.posY - 4 - Constants.topOffset) / 4;
			if (col >= 0 && col < TileMap.columns && row >= 0 && row < TileMap.rows && game.tileMap.layer.getCell(col, row) == newType) {
				return true;
			}
		}
		if (game.pieces[Constants.pieceCount - 1].facing.equals("right")) {
			int col = (Constants.posX - 4) / 4 - 1;
			int row = (Constants.posY - 4 - Constants.topOffset) / 4;
			if (col >= 0 && col < TileMap.columns && row >= 0 && row < TileMap.rows && game.tileMap.layer.getCell(col, row) == newType) {
				return true;
			}
		}
		if (game.pieces[Constants.pieceCount - 1].facing.equals("up")) {
			int col = (Constants.posX - 4) / 4;
			int row = (Constants.posY - 4 - Constants.topOffset) / 4 + 1;
			if (col >= 0 && col < TileMap.columns && row >= 0 && row < TileMap.rows && game.tileMap.layer.getCell(col, row) == newType) {
				return true;
			}
		}
		if (game.pieces[Constants.pieceCount - 1].facing.equals("down")) {
			int col = (Constants.posX - 4) / 4;
			int row = (Constants.posY - 4 - Constants.topOffset) / 4 - 1;
			if (col >= 0 && col < TileMap.columns && row >= 0 && row < TileMap.rows && game.tileMap.layer.getCell(col, row) == newType) {
				return true;
			}
		}
		return false;
	} // hasMatchingCell

	/**
	 * Drops all pieces, zeroes the counters, raises both reset flags and recolours this level's
	 * tile type across the whole map.
	 */
	public final void resetBoard() {
		Constants.sparkCount = 0;
		Constants.shotCount = 0;
		// Runs before pieceCount is zeroed, so it still sees the old count; the inclusive bound
		// also nulls index pieceCount, and the u < 8 test caps writes at index 7.
		for (int u = 0; u <= Constants.pieceCount; u++) {
			if (u < 8)
				game.pieces[u] = null;
		}
		Constants.pieceCount = 0;
		Constants.boardReset = true;
		resetPending = true;
		// oldType matches the tile type that hasMatchingCell looks for on the same level: level 1
		// turns every 5 into 1.
		int oldType = 0, newType = 0;
		if (Constants.level == 1) {
			oldType = 5;
			newType = 1;
		}
		else if (Constants.level == 2) {
			oldType = 4;
			newType = 2;
		}
		else if (Constants.level == 3) {
			oldType = 2;
			newType = 3;
		}
		else if (Constants.level == 4) {
			oldType = 3;
			newType = 4;
		}
		else if (Constants.level == 5) {
			oldType = 1;
			newType = 5;
		}
		// Scans every cell; for a level outside 1–5 both types stay 0, so empty cells are
		// rewritten as empty and the map is unchanged.
		for (int row = 0; row < TileMap.rows; row++) {
			for (int col = 0; col < TileMap.columns; col++) {
				if (game.tileMap.layer.getCell(col, row) == oldType) {
					game.tileMap.layer.setCell(col, row, newType);
				}
			}
		}
	} // resetBoard

} // ObstacleClearer end
