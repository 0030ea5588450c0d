/*
 * TimerTask that counts its runs and calls HeartbeatTimer.shutdown when tick reaches period. It
 * starts over whenever HeartbeatTimer reports a pause.
 */
package app.ui;

import java.util.TimerTask;

public class CounterTask extends TimerTask {
    public int period = 0;
    public int tick = 1;

    public CounterTask(int counter) {
        this.period = counter;
    }

    @Override
    public void run() {
        if (HeartbeatTimer.isPaused()) {
            this.tick = 1;
            HeartbeatTimer.setPaused(false);
            return;
        }
        // With period 3, shutdown comes on the second run after a reset.
        this.tick++;
        if (this.tick == this.period) {
            this.tick = 1;
            HeartbeatTimer.shutdown();
        }
    }
}
