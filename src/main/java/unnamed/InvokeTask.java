/*
 * Counts timer runs and, on every thirtieth run, resets the count and starts the AdController
 * invoke thread, logging before and after.
 */
package unnamed;

import java.util.TimerTask;

import javax.microedition.lcdui.Graphics;

final class InvokeTask extends TimerTask {
    /**
     * Static, so every instance shares one count.
     */
    private static int tickCount = 0;

    /**
     * Both arguments are ignored.
     */
    public InvokeTask(MenuCanvas2 menuCanvas, Graphics g) {
    }

    public final void run() {
        if (++tickCount == 30) {
            System.out.println("call Tprocess1");
            tickCount = 0;
            AdController.startInvokeThread();
            System.out.println("call Tprocess2");
        }
    }
}
