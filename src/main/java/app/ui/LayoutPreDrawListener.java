/*
 * Calls ShowcaseView.updateStatic for its view before every draw pass. It returns true, so the
 * pass goes ahead.
 */
package app.ui;

import android.view.ViewTreeObserver;

public class LayoutPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ShowcaseView view;

    private LayoutPreDrawListener(ShowcaseView context) {
        this.view = context;
    }

    public LayoutPreDrawListener(ShowcaseView context, ViewHideListener hideListener) {
        this(context);
    }

    @Override
    public boolean onPreDraw() {
        ShowcaseView.updateStatic(view);
        return true;
    }
}
