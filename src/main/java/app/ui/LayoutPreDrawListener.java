package app.ui;

import android.view.ViewTreeObserver;

public class LayoutPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ShowcaseView view;

    private LayoutPreDrawListener(ShowcaseView context) {
        this.view = context;
    }

    @Override
    public boolean onPreDraw() {
        ShowcaseView.updateStatic(view);
        return true;
    }
}
