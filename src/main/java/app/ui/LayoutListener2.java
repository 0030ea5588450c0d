/*
 * Runs once after a layout pass of the host's list container. It detaches itself first so later
 * layout passes don't call it again, then invokes the host's isPickMode.
 */
package app.ui;

import android.view.ViewTreeObserver;

public class LayoutListener2 implements ViewTreeObserver.OnGlobalLayoutListener {
    public final UniversalSearchActivity host;

    public LayoutListener2(UniversalSearchActivity host) {
        this.host = host;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public void onGlobalLayout() {
        UniversalSearchActivity.getListContainer(this.host).getViewTreeObserver().removeOnGlobalLayoutListener(this);
        UniversalSearchActivity.isPickMode(this.host);
    }
}
