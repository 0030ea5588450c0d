/*
 * Turns a count result into state and screen changes for a TransferPresenter, reaching the
 * presenter only through its static accessors. handleEvent parses the remaining count from the
 * event's label and the used count from its name. It stores both as attributes on the presenter's
 * store and records that verification is required when the entry list is non-empty. It then picks
 * one of three view outcomes and finally calls onCountsLoaded. Named events are passed straight to
 * the presenter's handleResult.
 */
package app.ui;

public class ReportAmountListener implements EventHandler {

	public final TransferPresenter presenter;

	public ReportAmountListener(TransferPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void handleNamedEvent(final String eventName, final ResultWrapper envelope) {
		presenter.handleResult(eventName, envelope);
	}

	@Override
	public void handleEvent(final ConfigReader category) {
		// Integer.parseInt throws NumberFormatException on a label that is not a plain integer, so
		// a malformed event stops here before any state is written.
		int remaining = Integer.parseInt(category.getLabel());
		TransferPresenter.setVerifyRequired(presenter, !category.getEntries().isEmpty());
		RequestHelper2 store = TransferPresenter.storeOf(presenter);
		int count = 0 + remaining;
		store.setAttribute(StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 0x7f9a)), "" + count);
		int rawUsed = Integer.parseInt(category.getName());
		RequestHelper2 senderHolder = TransferPresenter.storeOf(presenter);
		String used = "" + rawUsed;
		// decode the attribute key for the used count
		short usedKey = (short) (SeedGenerator2.nextInt() ^ 0x51ac);
		short usedShift = (short) (SeedGenerator2.nextInt() ^ 0x795f);
		int[] usedChars = new int["".length()];
		CharReader reader = new CharReader("");
		int index = 0;
		while (reader.hasNext()) {
			int codePoint = reader.next();
			CharCodec codec = CharCodec.of(codePoint);
			// Each output char is the input code lowered by usedKey plus its position, then
			// lowered again by usedShift.
			usedChars[index] = codec.charOf(codec.codeOf(codePoint) - (usedKey + index) - usedShift);
			index++;
		}
		String usedStr = new String(usedChars, 0, index);
		senderHolder.setAttribute(usedStr, used);
		// The cases are checked in order. Zero or negative remaining comes first. A full allowance
		// (at least the presenter's max) with nothing used starts a remote check. Anything else
		// shows the remaining count. For example, with max 5, remaining 5 and used 0 starts the
		// check, while remaining 5 and used 1 shows the remaining count.
		if (remaining <= 0) {
			TransferPresenter.viewOf(presenter).showNoneRemaining();
		} else if (remaining >= TransferPresenter.maxCountOf(presenter) && rawUsed <= 0) {
			ServerResponse response = (ServerResponse) TransferPresenter.storeOf(presenter).getAttribute(StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xfffffe0a), (short) (RandomSource.nextInt() ^ 0xfffff5b7)));
			String amount = response.getText();
			// A null or blank response text skips the remote check, but onCountsLoaded below still
			// runs.
			if (amount != null && amount.trim().length() > 0) {
				amount = amount.trim();
				TransferPresenter.startRemoteCheckOf(presenter, amount);
			}
		} else {
			TransferPresenter.viewOf(presenter).showRemaining(TransferPresenter.isVerifyRequired(presenter));
		}
		TransferPresenter.viewOf(presenter).onCountsLoaded();
	}
}
