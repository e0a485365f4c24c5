package unnamed;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.game.Layer;

public final class ObstacleClearer {
	
	private GameState game;
	public static boolean resetPending = false;

	public ObstacleClearer(GameState game) {
		this.game = game;
		} // constructor

	public final void clearBlockedCells() {
		int col, row;

		// 1. Top Edge Collision
		if (GameState.posY <= 4 + GameState.gridOffset) {
			GameState.lastX = GameState.posX;
			GameState.lastY = GameState.posY;
			for (int u = 0; u < GameState.pieceCount; u++) {
				if (game.pieces[u] == null)
					continue;
				int length = game.pieces[u].length;
				int startX = game.pieces[u].x;
				int startY = game.pieces[u].y;
				String dir = game.pieces[u].direction;
				if (dir.equals("right")) {
					for (row = 0; row < (startY - 4 - GameState.gridOffset) / 4; row++) {
						for (col = (startX - 4) / 4 - 1; col >= (startX - 4) / 4 - length; col--) {
							if (col >= 0 && col < GridBounds.columns && row >= 0 && row < GridBounds.rows) {
								game.tileMap.layer.setCell(col, row, 0);
							}
						}
					}
				}
				else if (dir.equals("left")) {
					for (row = 0; row < (startY - 4 - GameState.gridOffset) / 4; row++) {
						for (col = (startX - 4) / 4 + 1; col <= (startX - 4) / 4 + length + 1; col++) {
							if (col >= 0 && col < GridBounds.columns && row >= 0 && row < GridBounds.rows) {
								game.tileMap.layer.setCell(col, row, 0);
							}
						}
					}
				}
			}
			game.sprites.update();
			resetBoard();
			return;
		}

		// 2. Left Edge Collision
		if (GameState.posX <= 4) {
			GameState.lastX = GameState.posX;
			GameState.lastY = GameState.posY;
			for (int u = 0; u < GameState.pieceCount; u++) {
				if (game.pieces[u] == null)
					continue;
				int length = game.pieces[u].length;
				int startX = game.pieces[u].x;
				int startY = game.pieces[u].y;
				String dir = game.pieces[u].direction;
				if (dir.equals("down")) {
					for (row = (startY - 4 - GameState.gridOffset) / 4 - length + 1; row <= (startY - 4 - GameState.gridOffset) / 4; row++) {
						for (col = 0; col < (startX - 4) / 4 - 1; col++) {
							if (col >= 0 && col < GridBounds.columns && row >= 0 && row < GridBounds.rows) {
								game.tileMap.layer.setCell(col, row, 0);
							}
						}
					}
				}
				else if (dir.equals("up")) {
					for (row = (startY - 4 - GameState.gridOffset) / 4 + 1; row <= (startY - 4 - GameState.gridOffset) / 4 + length + 1; row++) {
						for (col = 0; col < (startX - 4) / 4 - 1; col++) {
							if (col >= 0 && col < GridBounds.columns && row >= 0 && row < GridBounds.rows) {
								game.tileMap.layer.setCell(col, row, 0);
							}
						}
					}
				}
			}
			game.sprites.update();
			resetBoard();
			return;
		}
		// 3. Right Edge Collision
		if (GameState.posX >= (game.getWidth() - (4 + ((Layer)game.playerLayer).getWidth()))) {
			GameState.lastX = GameState.posX;
			GameState.lastY = GameState.posY;
			for (int u = 0; u < GameState.pieceCount; u++) {
				if (game.pieces[u] == null)
					continue;
				int length = game.pieces[u].length;
				int startX = game.pieces[u].x;
				int startY = game.pieces[u].y;
				String dir = game.pieces[u].direction;
				if (dir.equals("down")) {
					for (row = (startY - 4 - GameState.gridOffset) / 4; row > (startY - 4 - GameState.gridOffset) / 4 - length; row--) {
						for (col = (startX - 4) / 4 + 1; col < GridBounds.columns; col++) {
							if (col >= 0 && col < GridBounds.columns && row >= 0 && row < GridBounds.rows) {
								game.tileMap.layer.setCell(col, row, 0);
							}
						}
					}
				}
				else if (dir.equals("up")) {
					for (row = (startY - 4 - GameState.gridOffset) / 4 + 1; row <= (startY - 4 - GameState.gridOffset) / 4 + length + 1; row++) {
						for (col = (startX - 4) / 4 + 1; col < GridBounds.columns; col++) {
							if (col >= 0 && col < GridBounds.columns && row >= 0 && row < GridBounds.rows) {
								game.tileMap.layer.setCell(col, row, 0);
							}
						}
					}
				}
			}
			game.sprites.update();
			resetBoard();
			return;
		}
		// 4. Bottom Edge Collision
		if (GameState.posY >= (game.getHeight() - (4 + ((Layer)game.playerLayer).getWidth()))) {
			GameState.lastX = GameState.posX;
			GameState.lastY = GameState.posY;
			for (int u = 0; u < GameState.pieceCount; u++) {
				if (game.pieces[u] == null)
					continue;
				int length = game.pieces[u].length;
				int startX = game.pieces[u].x;
				int startY = game.pieces[u].y;
				String dir = game.pieces[u].direction;
				if (dir.equals("right")) {
					for (row = (startY - 4 - GameState.gridOffset) / 4 + 1; row < GridBounds.rows; row++) {
						for (col = (startX - 4) / 4; col >= (startX - 4) / 4 - length; col--) {
							if (col >= 0 && col < GridBounds.columns && row >= 0 && row < GridBounds.rows) {
								game.tileMap.layer.setCell(col, row, 0);
							}
						}
					}
				}
				else if (dir.equals("left")) {
					for (row = (startY - 4 - GameState.gridOffset) / 4 + 1; row < GridBounds.rows; row++) {
						for (col = (startX - 4) / 4 + 1; col < (startX - 4) / 4 + length + 1; col++) {
							if (col >= 0 && col < GridBounds.columns && row >= 0 && row < GridBounds.rows) {
								game.tileMap.layer.setCell(col, row, 0);
							}
						}
					}
				}
			}
			game.sprites.update();
			resetBoard();
			return;
		}
		// 5. Slide Up Collision
		if (canSlideUp()) {
			GameState.lastX = GameState.posX;
			GameState.lastY = GameState.posY;
			for (int u = 0; u < GameState.pieceCount; u++) {
				if (game.pieces[u] == null)
					continue;
				int length = game.pieces[u].length;
				int startX = game.pieces[u].x;
				int startY = game.pieces[u].y;
				String dir = game.pieces[u].direction;
				if (dir.equals("right")) {
					for (row = (GameState.posY - 4 - GameState.gridOffset) / 4; row < (startY - 4 - GameState.gridOffset) / 4; row++) {
						for (col = (startX - 4) / 4 - 1; col >= (startX - 4) / 4 - length; col--) {
							if (col >= 0 && col < GridBounds.columns && row >= 0 && row < GridBounds.rows) {
								game.tileMap.layer.setCell(col, row, 0);
							}
						}
					}
				}
				else if (dir.equals("left")) {
					for (row = (GameState.posY - 4 - GameState.gridOffset) / 4; row < (startY - 4 - GameState.gridOffset) / 4; row++) {
						for (col = (startX - 4) / 4 + 1; col <= (startX - 4) / 4 + length + 1; col++) {
							if (col >= 0 && col < GridBounds.columns && row >= 0 && row < GridBounds.rows) {
								game.tileMap.layer.setCell(col, row, 0);
							}
						}
					}
				}
			}
			game.sprites.update();
			resetBoard();
			return;
		}
		// 6. Slide Left Collision
		if (canSlideLeft()) {
			GameState.lastX = GameState.posX;
			GameState.lastY = GameState.posY;
			for (int u = 0; u < GameState.pieceCount; u++) {
				if (game.pieces[u] == null)
					continue;
				int length = game.pieces[u].length;
				int startX = game.pieces[u].x;
				int startY = game.pieces[u].y;
				String dir = game.pieces[u].direction;
				if (dir.equals("down")) {
					for (row = (startY - 4 - GameState.gridOffset) / 4 - length + 1; row <= (startY - 4 - GameState.gridOffset) / 4; row++) {
						for (col = (GameState.posX - 4) / 4; col < (startX - 4) / 4 - 1; col++) {
							if (col >= 0 && col < GridBounds.columns && row >= 0 && row < GridBounds.rows) {
								game.tileMap.layer.setCell(col, row, 0);
							}
						}
					}
				}
				else if (dir.equals("up")) {
					for (row = (startY - 4 - GameState.gridOffset) / 4 + 1; row <= (startY - 4 - GameState.gridOffset) / 4 + length + 1; row++) {
						for (col = (GameState.posX - 4) / 4; col < (startX - 4) / 4 - 1; col++) {
							if (col >= 0 && col < GridBounds.columns && row >= 0 && row < GridBounds.rows) {
								game.tileMap.layer.setCell(col, row, 0);
							}
						}
					}
				}
			}
			game.sprites.update();
			resetBoard();
			return;
		}
		// 7. Slide Right Collision
		if (canSlideRight()) {
			GameState.lastX = GameState.posX;
			GameState.lastY = GameState.posY;
			for (int u = 0; u < GameState.pieceCount; u++) {
				if (game.pieces[u] == null)
					continue;
				int length = game.pieces[u].length;
				int startX = game.pieces[u].x;
				int startY = game.pieces[u].y;
				String dir = game.pieces[u].direction;
				if (dir.equals("down")) {
					for (row = (startY - 4 - GameState.gridOffset) / 4; row > (startY - 4 - GameState.gridOffset) / 4 - length; row--) {
						for (col = (startX - 4) / 4 + 1; col < (GameState.posX - 4) / 4 + 1; col++) {
							if (col >= 0 && col < GridBounds.columns && row >= 0 && row < GridBounds.rows) {
								game.tileMap.layer.setCell(col, row, 0);
							}
						}
					}
				}
				else if (dir.equals("up")) {
					for (row = (startY - 4 - GameState.gridOffset) / 4 + 1; row <= (startY - 4 - GameState.gridOffset) / 4 + length + 1; row++) {
						for (col = (startX - 4) / 4 + 1; col < (GameState.posX - 4) / 4 + 1; col++) {
							if (col >= 0 && col < GridBounds.columns && row >= 0 && row < GridBounds.rows) {
								game.tileMap.layer.setCell(col, row, 0);
							}
						}
					}
				}
			}
			game.sprites.update();
			resetBoard();
			return;
		}
		// 8. Slide Down Collision
		if (canSlideDown()) {
			GameState.lastX = GameState.posX;
			GameState.lastY = GameState.posY;
			for (int u = 0; u < GameState.pieceCount; u++) {
				if (game.pieces[u] == null)
					continue;
				int length = game.pieces[u].length;
				int startX = game.pieces[u].x;
				int startY = game.pieces[u].y;
				String dir = game.pieces[u].direction;
				if (dir.equals("right")) {
					for (row = (startY - 4 - GameState.gridOffset) / 4 + 1; row < (GameState.posY - 4 - GameState.gridOffset) / 4 + 1; row++) {
						for (col = (startX - 4) / 4; col >= (startX - 4) / 4 - length; col--) {
							if (col >= 0 && col < GridBounds.columns && row >= 0 && row < GridBounds.rows) {
								game.tileMap.layer.setCell(col, row, 0);
							}
						}
					}
				}
				else if (dir.equals("left")) {
					for (row = (startY - 4 - GameState.gridOffset) / 4 + 1; row < (GameState.posY - 4 - GameState.gridOffset) / 4 + 1; row++) {
						for (col = (startX - 4) / 4 + 1; col < (startX - 4) / 4 + length + 1; col++) {
							if (col >= 0 && col < GridBounds.columns && row >= 0 && row < GridBounds.rows) {
								game.tileMap.layer.setCell(col, row, 0);
							}
						}
					}
				}
			}
			game.sprites.update();
			resetBoard();
			return;
		}
	} // clearBlockedCells

	public final boolean canSlideUp() {
		int col = (GameState.posX - 4) / 4;
		int row = (GameState.posY - 4 - GameState.gridOffset) / 4 - 1;
		if (col >= 0 && col < GridBounds.columns && row >= 0 && row < GridBounds.rows) {
			if (GameState.pieceCount - 1 >= 0 && GameState.pieceCount - 1 < 8 && game.tileMap.layer.getCell(col, row) == 0
					&& game.pieces[GameState.pieceCount - 1] != null && game.pieces[GameState.pieceCount - 1].facing.equals("up")) {
				if (hasMatchingCell()) {
					return true;
				}
			}
		}
		return false;
	} // canSlideUp

	public final boolean canSlideDown() {
		int col = (GameState.posX - 4) / 4;
		int row = (GameState.posY - 4 - GameState.gridOffset) / 4 + 1;
		if (col >= 0 && col < GridBounds.columns && row >= 0 && row < GridBounds.rows) {
			if (GameState.pieceCount - 1 >= 0 && GameState.pieceCount - 1 < 8 && game.tileMap.layer.getCell(col, row) == 0
					&& game.pieces[GameState.pieceCount - 1] != null && game.pieces[GameState.pieceCount - 1].facing.equals("down")) {
				if (hasMatchingCell()) {
					return true;
				}
			}
		}
		return false;
	} // canSlideDown

	public final boolean canSlideRight() {
		int col = (GameState.posX - 4) / 4 + 1;
		int row = (GameState.posY - 4 - GameState.gridOffset) / 4;
		if (col >= 0 && col < GridBounds.columns && row >= 0 && row < GridBounds.rows) {
			if (GameState.pieceCount - 1 >= 0 && GameState.pieceCount - 1 < 8 && game.tileMap.layer.getCell(col, row) == 0
					&& game.pieces[GameState.pieceCount - 1] != null && game.pieces[GameState.pieceCount - 1].facing.equals("right")) {
				if (hasMatchingCell()) {
					return true;
				}
			}
		}
		return false;
	} // canSlideRight

	public final boolean canSlideLeft() {
		int col = (GameState.posX - 4) / 4 - 1;
		int row = (GameState.posY - 4 - GameState.gridOffset) / 4;
		if (col >= 0 && col < GridBounds.columns && row >= 0 && row < GridBounds.rows) {
			if (GameState.pieceCount - 1 >= 0 && GameState.pieceCount - 1 < 8 && game.tileMap.layer.getCell(col, row) == 0
					&& game.pieces[GameState.pieceCount - 1] != null && game.pieces[GameState.pieceCount - 1].facing.equals("left")) {
				if (hasMatchingCell()) {
					return true;
				}
			}
		}
		return false;
	} // canSlideLeft

	private boolean hasMatchingCell() {

		int newType = 0;
		if (GameState.level == 1)
			newType = 5;
		else if (GameState.level == 2)
			newType = 4;
		else if (GameState.level == 3)
			newType = 2;
		else if (GameState.level == 4)
			newType = 3;
		else if (GameState.level == 5)
			newType = 1;

		if (game.pieces[GameState.pieceCount - 1].facing.equals("left")) {
			int col = (GameState.posX - 4) / 4 + 1;
			int row = (GameState.posY - 4 - GameState.gridOffset) / 4;
			if (col >= 0 && col < GridBounds.columns && row >= 0 && row < GridBounds.rows && game.tileMap.layer.getCell(col, row) == newType) {
				return true;
			}
		}
		if (game.pieces[GameState.pieceCount - 1].facing.equals("right")) {
			int col = (GameState.posX - 4) / 4 - 1;
			int row = (GameState.posY - 4 - GameState.gridOffset) / 4;
			if (col >= 0 && col < GridBounds.columns && row >= 0 && row < GridBounds.rows && game.tileMap.layer.getCell(col, row) == newType) {
				return true;
			}
		}
		if (game.pieces[GameState.pieceCount - 1].facing.equals("up")) {
			int col = (GameState.posX - 4) / 4;
			int row = (GameState.posY - 4 - GameState.gridOffset) / 4 + 1;
			if (col >= 0 && col < GridBounds.columns && row >= 0 && row < GridBounds.rows && game.tileMap.layer.getCell(col, row) == newType) {
				return true;
			}
		}
		if (game.pieces[GameState.pieceCount - 1].facing.equals("down")) {
			int col = (GameState.posX - 4) / 4;
			int row = (GameState.posY - 4 - GameState.gridOffset) / 4 - 1;
			if (col >= 0 && col < GridBounds.columns && row >= 0 && row < GridBounds.rows && game.tileMap.layer.getCell(col, row) == newType) {
				return true;
			}
		}
		return false;
	} // hasMatchingCell

	public final void resetBoard() {
		ScoreCounters.comboCount = 0;
		ScoreCounters.clearedCount = 0;
		for (int u = 0; u <= GameState.pieceCount; u++) {
			if (u < 8)
				game.pieces[u] = null;
		}
		GameState.pieceCount = 0;
		GameState.boardReset = true;
		resetPending = true;
		int oldType = 0, newType = 0;
		if (GameState.level == 1) {
			oldType = 5;
			newType = 1;
		}
		else if (GameState.level == 2) {
			oldType = 4;
			newType = 2;
		}
		else if (GameState.level == 3) {
			oldType = 2;
			newType = 3;
		}
		else if (GameState.level == 4) {
			oldType = 3;
			newType = 4;
		}
		else if (GameState.level == 5) {
			oldType = 1;
			newType = 5;
		}
		for (int row = 0; row < GridBounds.rows; row++) {
			for (int col = 0; col < GridBounds.columns; col++) {
				if (game.tileMap.layer.getCell(col, row) == oldType) {
					game.tileMap.layer.setCell(col, row, newType);
				}
			}
		}
	} // resetBoard

} // ObstacleClearer end
