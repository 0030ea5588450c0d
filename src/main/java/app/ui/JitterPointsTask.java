/*
 * Feeds a listener a hand-drawn-looking stroke for each of the first count start/end pairs. Every
 * segment is cut into four equal pieces whose endpoints get independent random jitter, with a 25
 * ms pause after each piece. The run therefore blocks its thread for at least count × 100 ms, and
 * an interrupt is only reported, not stopping the loop.
 */
package app.ui;

import java.util.Random;

public class JitterPointsTask implements Runnable {

	public final ScratchCardView owner;
	public final int count;
	public final FloatPoint[] start;
	public final FloatPoint[] end;
	public final PairChangeListener listener;

	public JitterPointsTask(ScratchCardView owner, int count, FloatPoint[] start, FloatPoint[] end, PairChangeListener listener) {
		this.owner = owner;
		this.count = count;
		this.start = start;
		this.end = end;
		this.listener = listener;
	}

	@Override
	public void run() {
		Random random_generator = new Random(System.currentTimeMillis());

		for (int i = 0; i < count; i++) {

			FloatPoint minP = start[i];
			FloatPoint maxP = end[i];
			int shift = 8;
			for (int j = 0; j < 4; j++) {
				// nextInt() % 8 can be negative, so each coordinate moves by -7 to 7; for
				// (0,0)→(100,40), piece j=1 runs near (25,10)→(50,20).
				float startX = minP.getX() + (maxP.getX() - minP.getX()) / 4f * j + random_generator.nextInt() % shift;
				float startY = minP.getY() + (maxP.getY() - minP.getY()) / 4f * j + random_generator.nextInt() % shift;
				int k = j + 1;
				float endX = minP.getX() + (maxP.getX() - minP.getX()) / 4f * k + random_generator.nextInt() % shift;
				float endY = minP.getY() + (maxP.getY() - minP.getY()) / 4f * k + random_generator.nextInt() % shift;


				if (listener != null) {
					listener.onPairChanged(new FloatPoint(startX, startY), new FloatPoint(endX, endY));
				}

				try {
					Thread.sleep(25);
				} catch (InterruptedException e) {
					LogUtil.reportException(e);
				}
			}//for
		}//for
	}
}
