/*
 * Makes the held view's root visible and starts the view's fall animation on it. It reaches
 * rootView by casting to AnimatedNoteView, which throws if the view is some other type.
 */
package app.ui;

import android.view.View;

public class StartAnimationRunnable implements Runnable {
    public final ChristmasAnimationView view;

    public StartAnimationRunnable(ChristmasAnimationView view) {
        this.view = view;
    }

    @Override
    public void run() {
        ((AnimatedNoteView)view).rootView.setVisibility(View.VISIBLE);
        ((AnimatedNoteView)view).rootView.startAnimation(ChristmasAnimationView.getFallAnimation(view));
    }
}
