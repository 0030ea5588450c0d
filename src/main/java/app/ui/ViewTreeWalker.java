package app.ui;

import android.view.View;
import android.view.ViewGroup;

public final class ViewTreeWalker {

    private ViewTreeWalker() {
    }

    /** Hands every descendant of the group, depth first, to the listener together with its parent. */
    public static void walk(ViewGroup parent, ViewAttachListener listener) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            listener.onAttach(parent, child);
            if (child instanceof ViewGroup) {
                walk((ViewGroup) child, listener);
            }
        }
    }
}
