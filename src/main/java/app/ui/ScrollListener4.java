package app.ui;

import android.widget.ScrollView;

public interface ScrollListener4 {
    void onScrollChanged(ScrollView scrollView, int x, int y, int oldX, int oldY);
}
