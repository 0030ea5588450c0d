/*
 * Counts down a review session for a PaymentReviewFragment. Each tick logs the remaining time and
 * stores it in the fragment. At the end, a confirm dialog with a ConfirmExitListener is shown on
 * the fragment's activity.
 */
package app.ui;

import android.os.CountDownTimer;

public class SessionCountdownTimer extends CountDownTimer {

	public final PaymentReviewFragment fragment;

	public SessionCountdownTimer(PaymentReviewFragment paymentReviewFragment, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.fragment = paymentReviewFragment;
	}

	@Override
	public void onFinish() {
		// The dialog is skipped when the activity is already finishing.
		if (!PaymentReviewFragment.getActivity(fragment).isFinishing()) {
			PaymentReviewFragment.getActivity(fragment).showConfirmDialog(PaymentReviewFragment.getDialogTitle(fragment), PaymentReviewFragment.getDialogMessage(fragment), false, new ConfirmExitListener(this));
		}				
	}

	@Override
	public void onTick(long elapsed) {								
		// Android passes the milliseconds left until finish, so the value logged and stored is the
		// time remaining.
		String elapsedText = "" + elapsed;
		short seed = (short) (RuntimeSeed.value() ^ 0xffffb0a8);
		int[] codes = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int length = 0;
		while (reader.hasNext()) {
			int c = reader.next();
			CharCodec codec = CharCodec.of(c);
			codes[length] = codec.charOf(codec.codeOf(c) - (seed + seed + seed + length));
			length++;
		}
		LogUtil.verbose(new String(codes, 0, length), elapsedText);				
		PaymentReviewFragment.setElapsedMillis(fragment, elapsed);
	}
}
