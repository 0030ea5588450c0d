package app.ui;

import android.view.View;

// Shows the header shadow of the top-up review while its content is scrolled.
public class ScrollChangeListener implements View.OnScrollChangeListener {

    public final ReviewTopupActivity activity;

    public ScrollChangeListener(ReviewTopupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollY > 0) {
            ReviewTopupActivity.showShadowFor(activity);
        } else {
            ReviewTopupActivity.hideShadowFor(activity);
        }
    }
}
