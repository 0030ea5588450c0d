/*
 * Passes each pair-changed event to the cover of the scratch view held by the wrapped listener,
 * which then sets the two points.
 */
package app.ui;

public class ChangeForwarder implements PairChangeListener {
    public final RestartAnimationListener listener;

    public ChangeForwarder(RestartAnimationListener drawerlistener) {
        this.listener = drawerlistener;
    }

    @Override
    public void onPairChanged(FloatPoint first, FloatPoint second) {
        // The cover is looked up again on every event.
        ScratchCardView.getCover(this.listener.scratchView).setPoints(first, second);
    }
}
