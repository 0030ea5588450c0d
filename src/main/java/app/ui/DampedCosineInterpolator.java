/*
 * Animation interpolator computing 1 - e^(-t/decay)·cos(frequency·t), which starts at 0 and swings
 * around 1 with shrinking amplitude.
 */
package app.ui;

import android.view.animation.Interpolator;

public class DampedCosineInterpolator implements Interpolator {
    private double decay = 1;
    private double frequency = 10;

    public DampedCosineInterpolator(double decay2, double frequency2) {
        this.decay = decay2;
        this.frequency = frequency2;
    }

    @Override
    public float getInterpolation(float input) {
        // With decay 1, frequency 10 and t = 1: e^-1 is about 0.368, cos 10 about -0.839, giving
        // about 1.309, an overshoot above 1.
        double pow = Math.pow(2.718281828459045d, ((double) (-input)) / this.decay) * -1.0d;
        return (float) ((pow * Math.cos(this.frequency * ((double) input))) + 1.0d);
    }
}
