package app.ui;

import android.content.Context;
import android.util.AttributeSet;

/** The progress indicator shown while a screen waits: spins whenever it is visible. */
public class AnimatedView extends SpinnerImageView {

    public AnimatedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
