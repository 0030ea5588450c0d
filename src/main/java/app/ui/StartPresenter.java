/*
 * Presenter joining a SessionManager3 store and a PaymentFormView. The constructor registers it
 * with the view. start runs a fixed launch sequence: view setup, then checkSession, loadUserName
 * and routeOnLaunch. If the view is enabled, it also sends device info and starts a heartbeat
 * timer. View events arrive through the overridden methods, and most simply forward to one view
 * call. Store keys are computed at runtime by per-code-point loops.
 */
package app.ui;

import com.cyterex.apps.pingit.R;

public class StartPresenter extends ActionHandler3 implements ListControls, ResultCallback7 {

	private final SessionManager3 store;
	private PaymentFormView view;
	/**
	 * Set by setVisible and by loadUserName; resume reads it to choose between confirm and retry.
	 */
	private boolean canContinue;
	/**
	 * Set in selectTab from a stored flag, defaulting to false.
	 */
	private boolean registered;
	/**
	 * Set in selectTab: the account's proxy when it is non-blank, otherwise a computed fallback.
	 * It is then checked with FormatUtils.isExpired.
	 */
	private String userName;

	public StartPresenter(SessionManager3 store, PaymentFormView view) {
		super(store, view);
		this.store = store;
		this.view = view;
		this.view.setPresenter(this);

		this.store.putStored(StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0xa74), (short) (RandomSource2.nextRandomInt() ^ 0x9ad)), false);
	}

	@Override
	public void start() {
		view.setConfirmed(true);
		view.refreshList();
		view.showSummary();
		checkSession();
		loadUserName();
		// Runs after loadUserName, so canContinue already reflects view.isValid.
		routeOnLaunch();
		boolean isNetworkEnabled = view.isEnabled();
		String alias = view.getInput();
		if (isNetworkEnabled) {
			view.focusFirstField();
			// This presenter is passed as the callback for the device-info request.
			this.store.sendDeviceInfo(alias, this);
			short first = (short) (SeedGenerator2.nextInt() ^ 0x216e);
			short second = (short) (SeedGenerator2.nextInt() ^ 0x32e8);
			int[] codes = new int["".length()];
			CodePointReader reader = new CodePointReader("");
			int index = 0;
			while (reader.hasNext()) {
				int codePoint = reader.next();
				CharCodec codec = CharCodec.of(codePoint);
				codes[index] = codec.encode(codec.decode(codePoint) - (first + index) + second);
				index++;
			}
			// The timer interval is read from the store as an int, with 160 when the key is
			// absent.
			HeartbeatTimer.startTimer(this.store.getIntValue(new String(codes, 0, index), 160));
		}
	}

	@Override
	public void setVisible(boolean isMobile) {
		this.canContinue = isMobile;
	}

	@Override
	public void setRefreshing(boolean b) {
	}

	@Override
	public void onConnectivityChanged(boolean hasRegistration, boolean hasSession, boolean isMobile) {
		view.onLoading();
		view.setOptions(hasRegistration, hasSession, isMobile);
	}

	@Override
	public void reload() {
		view.hideProgress();
	}

	/**
	 * Only two ids react: the already-registered button shows the keyboard, and getStarted
	 * validates and then shows the next step. Any other id is ignored.
	 */
	@Override
	public void setItemChecked(int p, boolean b) {
		if (p != R.id.btn_alreadyRegistered) {
			if (p == R.id.getStarted) {
				view.validate();
				view.showNext();
			}
		} else {
			view.showKeyboard();
		}
	}

	@Override
	public void scrollToTop() {
		view.clearForm();
	}

	@Override
	public void pause() {
		view.submit();
	}

	/**
	 * When canContinue is true, cancelRequest shows the confirm state. Otherwise the view shows
	 * retry.
	 */
	@Override
	public void resume() {
		if (canContinue) {
			cancelRequest();
		} else {
			view.showRetry();
		}
	}

	/**
	 * Refreshes registered and userName, then branches on the id. For either button, an expired
	 * userName resets the state. Otherwise getStarted clears errors and the already-registered
	 * button sets the current step to p. Other ids only refresh the fields.
	 */
	@Override
	public void selectTab(int p) {
		short key = (short) (SeedGenerator2.nextInt() ^ 0x14ef);
		int[] codes = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int index = 0;
		while (reader.hasNext()) {
			int codePoint = reader.next();
			CharCodec codec = CharCodec.of(codePoint);
			codes[index] = codec.encode(codec.decode(codePoint) - (key + index));
			index++;
		}
		registered = (Boolean) store.getStoredOrDefault(new String(codes, 0, index), false);
		ServerResponse response = store.getAccount();
		// A null account or a blank proxy falls through to the computed name.
		if (response != null && !AppUtils2.isBlank(response.getProxy())) {
			userName = response.getProxy();
		} else {
			short fallbackKey = (short) (SeedGenerator.seedInt() ^ 0xffff825e);
			int[] fallbackCodes = new int["".length()];
			CodePointReader fallbackReader = new CodePointReader("");
			int fallbackIndex = 0;
			while (fallbackReader.hasNext()) {
				int codePoint = fallbackReader.next();
				CharCodec codec = CharCodec.of(codePoint);
				fallbackCodes[fallbackIndex] = codec.encode(fallbackKey + fallbackKey + fallbackIndex + codec.decode(codePoint));
				fallbackIndex++;
			}
			userName = new String(fallbackCodes, 0, fallbackIndex);
		}
		if (p != R.id.btn_alreadyRegistered) {
			if (p == R.id.getStarted) {
				if (FormatUtils.isExpired(userName)) {
					view.resetState();
				} else {
					view.clearErrors();
				}
			}
		} else if (FormatUtils.isExpired(userName)) {
			view.resetState();
		} else {
			view.setCurrentStep(p);
		}
	}

	@Override
	public void deliverError(SettingsHolder3 holder) {
		view.finishFlow();
		ServerResponse response = holder.getPrimary();
		store.setAttribute(StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xfffffa4a), (short) (RandomSource.nextInt() ^ 0xffffa9e3)), response);
		checkSession();
	}

	@Override
	public void deliverResult(String id, ResultWrapper result) {
		view.finishFlow();
		short first = (short) (SeedGenerator2.nextInt() ^ 0x498b);
		short second = (short) (SeedGenerator2.nextInt() ^ 0x3881);
		int[] codes = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int index = 0;
		while (reader.hasNext()) {
			int codePoint = reader.next();
			CharCodec codec = CharCodec.of(codePoint);
			codes[index] = codec.encode(codec.decode(codePoint) - (first + index) - second);
			index++;
		}
		id.equalsIgnoreCase(new String(codes, 0, index));
	}

	@Override
	public void cancelRequest() {
		view.showConfirm();
	}

	/**
	 * Calls showSuccess only when the stored attribute is a non-null ServerResponse whose isStrict
	 * is true. Otherwise the view is left unchanged.
	 */
	private void checkSession() {
		short key = (short) (RandomSource.nextInt() ^ 0xffffd851);
		int[] codes = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int index = 0;
		while (reader.hasNext()) {
			int codePoint = reader.next();
			CharCodec codec = CharCodec.of(codePoint);
			codes[index] = codec.encode(codec.decode(codePoint) - (key + key + key + index));
			index++;
		}
		ServerResponse response = (ServerResponse) store.getAttribute(new String(codes, 0, index));
		if (response != null && response.isStrict()) {
			view.showSuccess();
		}
	}

	private void loadUserName() {
		// Sets canContinue from view.isValid; no user name is read or stored.
		canContinue = view.isValid();
	}

	/**
	 * Returns early when both stored flags are false. If getAttribute returned null for either
	 * flag, the Boolean unboxing would throw NullPointerException. Otherwise, when the store level
	 * is not 100, the view handles the pending flag and the store attributes are updated.
	 */
	private void routeOnLaunch() {
		short key = (short) (SeedGenerator.seedInt() ^ 0xffffee6f);
		int[] codes = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int index = 0;
		while (reader.hasNext()) {
			int codePoint = reader.next();
			CharCodec codec = CharCodec.of(codePoint);
			codes[index] = codec.encode(key + key + key + index + codec.decode(codePoint));
			index++;
		}
		String flagKey = new String(codes, 0, index);
		if (!(Boolean) store.getAttribute(flagKey)) {
			short fallbackKey = (short) (SeedGenerator2.nextInt() ^ 0x2c71);
			int[] fallbackCodes = new int["".length()];
			CodePointReader fallbackReader = new CodePointReader("");
			int fallbackIndex = 0;
			while (fallbackReader.hasNext()) {
				int codePoint = fallbackReader.next();
				CharCodec codec = CharCodec.of(codePoint);
				fallbackCodes[fallbackIndex] = codec.encode(codec.decode(codePoint) - (fallbackKey + fallbackKey + fallbackIndex));
				fallbackIndex++;
			}
			if (!(Boolean) store.getAttribute(new String(fallbackCodes, 0, fallbackIndex))) {
				return;
			}
		}
		if (store.getLevel() != 100) {
			view.handlePendingFlag();
			// The first flag is cleared under the same key it was read from, so a later launch
			// takes the early-return path unless the second flag is true.
			store.setAttribute(flagKey, false);
			store.setAttribute(StringDecryptor.decryptSingleKey("", (short) (SeedGenerator.seedInt() ^ 0xffffe258)), "");
		}
	}
}
