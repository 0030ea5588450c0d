package app.ui;

import android.view.View;

/**
 * Scrolls the activity's scroll view fully toward its right edge. Any exception is reported
 * through LogUtil instead of escaping to the thread that runs it.
 */
public class ScrollToBottomTask3 implements Runnable {
    public final MakeRequestActivity scrollView;

    public ScrollToBottomTask3(MakeRequestActivity makeRequestActivity) {
        this.scrollView = makeRequestActivity;
    }

    @Override
    public void run() {
        try {
            MakeRequestActivity.getScrollView(this.scrollView).fullScroll(View.FOCUS_RIGHT);
        } catch (Exception e) {
            LogUtil.reportException(e);
        }
    }
}
