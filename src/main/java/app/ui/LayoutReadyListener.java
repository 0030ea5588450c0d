/*
 * One-shot layout listener: after the first global layout pass it rebuilds the showcase view's
 * bitmap unless the view's display reports a stored flag, then unregisters itself so later layouts
 * do nothing.
 */
package app.ui;

import android.view.ViewTreeObserver;

public class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ShowcaseView target;

    private LayoutReadyListener(ShowcaseView showcaseView) {
        this.target = showcaseView;
    }

    /**
     * The second argument is ignored; only the view is kept.
     */
    public LayoutReadyListener(ShowcaseView showcaseView, ViewHideListener ViewHideListener) {
        this(showcaseView);
    }

    @Override
    public void onGlobalLayout() {
        if (!ShowcaseView.getDisplay(this.target).isFlagStored()) {
            ShowcaseView.rebuildBitmap(this.target);
        }
        this.target.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
