package app.ui;

import android.view.View;

public class ScrollToBottomTask2 implements Runnable {
    public final ViewPoster owner;

    public ScrollToBottomTask2(ViewPoster viewPoster) {
        this.owner = viewPoster;
    }

    @Override
    public void run() {
        ReviewTopupActivity.getScrollView(this.owner.target).fullScroll(View.FOCUS_DOWN);
    }
}
