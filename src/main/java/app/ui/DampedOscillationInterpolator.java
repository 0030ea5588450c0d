/*
 * Maps animation progress t to 1 minus e^(-t/damping) times cos(frequency*t), a wave that settles
 * toward 1.
 */
package app.ui;

import android.view.animation.Interpolator;

public class DampedOscillationInterpolator implements Interpolator {

    private double frequency = 10.0d;
    private double damping = 1.0d;

	
	public DampedOscillationInterpolator(double damping, double frequency) {
		super();
		this.damping = damping;
		this.frequency = frequency;
	}

	@Override
	public float getInterpolation(float t) {
		// Example: t=0 gives 1-1*1=0; with damping 1 and frequency 10, t=1 gives 1+0.368*0.839,
		// about 1.31, overshooting the end.
		double raw = -t / damping;
        double rawDecay = Math.pow(Math.E, raw);
        double decay = -1.0f * rawDecay;
        double sin = Math.cos(frequency * t);
        return (float) (1 + decay*sin);
	}



}
