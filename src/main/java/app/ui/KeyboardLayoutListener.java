/*
 * Listens to global layout in GroupRequestSplitTotalFragment to hide its button layout while the
 * soft keyboard is up. It compares the visible window frame with the root view's height. When the
 * gap is large and a view has focus, it hides the buttons and sets the fragment's visible flag. On
 * a later layout without that gap, if the flag is set, it shows the buttons again 100 ms later and
 * clears the flag.
 */
package app.ui;

import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final GroupRequestSplitTotalFragment owner;

    public KeyboardLayoutListener(GroupRequestSplitTotalFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        GroupRequestSplitTotalFragment.getGroupScrollView(owner).getWindowVisibleDisplayFrame(rect);
        // Example: with a root height of 2000 and rect.bottom at 1400, the gap is 600, above 300,
        // so the keyboard counts as shown; with rect.bottom at 1800 the gap is 200 and it does
        // not.
        int height = GroupRequestSplitTotalFragment.getGroupScrollView(owner).getRootView().getHeight();
        View currentFocus = GroupRequestSplitTotalFragment.getHostActivity(owner).getCurrentFocus();
        // The soft keyboard is taken as shown when it covers more than 15% of the root view.
        if(((float)(height - rect.bottom)) > 0.15f * ((float)height) && currentFocus != null) {
            GroupRequestSplitTotalFragment.getButtonLayout(owner).setVisibility(View.GONE);
            GroupRequestSplitTotalFragment.setVisible(owner, true);
        }
        else if(GroupRequestSplitTotalFragment.isVisible(owner)) {
            // Handler() with no argument uses the current thread's Looper, so the delayed restore
            // runs on the thread that delivered this layout callback.
            new Handler().postDelayed(() -> {
                GroupRequestSplitTotalFragment.getButtonLayout(owner).setVisibility(View.VISIBLE);
                GroupRequestSplitTotalFragment.setVisible(owner, false);
            }, 100);
        }
    }
}
