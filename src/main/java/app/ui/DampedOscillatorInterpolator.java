/*
 * Damped-spring easing curve 1 − e^(−t/decay)·cos(frequency·t): it gives 0 at t = 0, can swing
 * past 1, and settles toward 1 as the exponential decays.
 */
package app.ui;

import android.view.animation.Interpolator;

public class DampedOscillatorInterpolator
implements Interpolator {
    private double frequency;
    private double decay;

    /**
     * Decay comes first here, the reverse of the field order.
     */
    public DampedOscillatorInterpolator(double decay, double frequency) {
        this.decay = decay;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float input) {
        return (float)((double)(-1.0f) * Math.pow(Math.E, (double)(-input) / this.decay) * Math.cos(this.frequency * (double)input) + 1.0);
    }
}
