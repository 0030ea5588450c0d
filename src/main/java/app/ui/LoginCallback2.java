/*
 * Handles a login response for a PaymentPresenter2, reaching the presenter's view through static
 * accessors.
 */
package app.ui;

public class LoginCallback2 implements ResponseCallback10 {

	public final PaymentPresenter2 owner;

	public LoginCallback2(PaymentPresenter2 presenter) {
		this.owner = presenter;
	}

	@Override
	public void onFailure(final String reason) {
		// proceedWith(owner, false) runs on every failure, before the reason is examined.
		PaymentPresenter2.proceedWith(owner, false);
		if (!AppUtils2.isBlank(reason)) {
			short key = (short) (SeedProvider.get() ^ 0xfffff182);
			int[] codePoints = new int["".length()];
			CodePointReader reader = new CodePointReader("");
			int index = 0;
			while (reader.hasNext()) {
				int codePoint = reader.next();
				CharCodec codec = CharCodec.of(codePoint);
				codePoints[index] = codec.codePointOf(key + index + codec.valueOf(codePoint));
				index++;
			}
			// Only a reason that matches the runtime-built string, ignoring case, hides loading
			// and shows the error. Any other reason, or a blank one, changes nothing more.
			if (reason.equalsIgnoreCase(new String(codePoints, 0, index))) {
				PaymentPresenter2.getView(owner).hideLoading();
				PaymentPresenter2.getView(owner).showError();
			}
		}
	}

	@Override
	public void onSuccess(String msg, ResultWrapper resultWrapper) {
		// A matching title shows success and returns early, so handleResult2 is skipped. A null,
		// blank or different title goes on to handleResult2.
		if (resultWrapper.getTitle() != null && !AppUtils2.isBlank(resultWrapper.getTitle())) {
			String title = resultWrapper.getTitle();
			short key = (short) (MaskProvider.get() ^ 0xffffe277);
			int[] codePoints = new int["".length()];
			CodePointReader reader = new CodePointReader("");
			int index = 0;
			while (reader.hasNext()) {
				int codePoint = reader.next();
				CharCodec codec = CharCodec.of(codePoint);
				codePoints[index] = codec.codePointOf(codec.valueOf(codePoint) - (key + key + index));
				index++;
			}
			if (title.equalsIgnoreCase(new String(codePoints, 0, index))) {
				PaymentPresenter2.getView(owner).showSuccess();
				return;
			}
		}
		owner.handleResult2(msg, resultWrapper);
	}
}
