/*
 * Listens to scratch progress on a ScratchCardView, logs it as a percentage and reveals the card
 * once more than 55 percent is scratched.
 */
package app.ui;

public class ProgressListener2 implements ValueListener {
    public final ScratchCardView owner;

    public ProgressListener2(ScratchCardView view) {
        this.owner = view;
    }

    @Override
    public void onValueChanged(float progress) {
        // The cast truncates, so 0.559 is logged as 55.
        LogUtil.warning("",
                StringDecoder.decode("", (short) (RandomSource.nextInt() ^ 0xffffab62)) + (int) (100.0F * progress)
                + StringDecoder.unshift("", (short) (SeedSource.seed() ^ 0xc0)));
        // The revealed flag makes this run once, and removing the cover's listener stops further
        // progress callbacks.
        if (progress > 0.55F && !ScratchCardView.isRevealed(owner)) {
            ScratchCardView.setRevealed(owner, true);
            ScratchCardView.getCover(owner).setListener(null);
            owner.setShown(true);
        }
    }
}
