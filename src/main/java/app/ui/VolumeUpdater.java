/*
 * Runnable that sets the stored volume on a ScratchView's listener when run, and does nothing if
 * that listener is null at that moment.
 */
package app.ui;

public class VolumeUpdater implements Runnable {

    public final ScratchView player;
    public final float volume;

    public VolumeUpdater(ScratchView player, float volume) {
        this.player = player;
        this.volume = volume;
    }

    @Override
    public void run() {
        // The listener is fetched twice, so the null check covers only the value read first.
        if (ScratchView.getListener(player) != null){
            ScratchView.getListener(player).setVolume(this.volume);
        }
    }
}
