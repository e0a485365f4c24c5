/*
 * Runs one game tick per timer firing, catching exceptions so a failing tick cannot end the timer
 * thread.
 */
package unnamed;

import java.util.TimerTask;

final class GameTickTask extends TimerTask {
    private Constants game;

    public GameTickTask(Constants game) {
        this.game = game;
    }

    public final void run() {
        try {
            this.game.tick();
        } catch (Exception e) {
            System.out.println("Exception in Timer Task=" + e);
        }
    }
}
