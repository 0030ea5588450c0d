package app.ui;

import android.widget.ProgressBar;

// The donation review screen names the same progress animation this way.
public class ProgressAnimation extends ProgressBarAnimation {

    public ProgressAnimation(ProgressBar progressBar, float from, float to) {
        super(progressBar, from, to);
    }
}
