/*
 * Presenter for an account screen that looks for the account passed in within two lists of funding
 * records and updates a ProfileView to match. start reads two feature flags from the session's app
 * settings, then loads a cached accounts response and applies it. setRunning(true) fetches a fresh
 * page through an ActionForwarder, and setResponse lets outside callers apply a response.
 * handleClick and onResume drive the primary and secondary actions: each clears the view for one
 * user id, opens the stored record if there is one, and otherwise starts a new item or shows a
 * disabled-dialog title.
 */
package app.ui;

import com.cyterex.apps.pingit.R;

public class AtuPresenter implements FlowCallbacks {

	/**
	 * Assigned once, in the static block below.
	 */
	private static final String label;

	private ProfileView view;

	private AccountDetail args;

	private RequestCache session;

	/**
	 * Taken from the settings' debug-mode flag in start. It gates the primary action and the
	 * primary status message.
	 */
	private boolean primaryEnabled;

	/**
	 * Taken from the settings' expired flag in start. It gates the secondary action and the
	 * secondary status message.
	 */
	private boolean secondaryEnabled;

	/**
	 * Matching record from the primary list, or null until a response that contains the reference
	 * in args has been applied.
	 */
	private PaymentRecord2 primaryFunding;

	private PaymentRecord2 secondaryFunding;

	private SessionManager navigator;

	private AccountsResponse response;

	/**
	 * Last message shown by applyResponse; it starts as an empty string.
	 */
	private String statusMessage = "";

	private boolean isNew;

	static {
		short key = (short) (RandomSource2.nextRandomInt() ^ 0x40d2);
		short shift = (short) (RandomSource2.nextRandomInt() ^ 0x7c26);
		int[] codes = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int count = 0;
		while (reader.hasNext()) {
			int codePoint = reader.nextCodePoint();
			CharMapper mapper = CharMapper.of(codePoint);
			codes[count] = mapper.toCodePoint(key + count + mapper.toValue(codePoint) + shift);
			count++;
		}
		label = new String(codes, 0, count);
	}

    public AtuPresenter(RequestCache session, SessionManager navigator, ProfileView view, AccountDetail args, boolean isNew) {
        this.view = view;
        this.session = session;
        this.navigator = navigator;
        this.args = args;
        this.isNew = isNew;

        // Hands the view this presenter so the view can call back into it.
        this.view.setPresenter(this);
    }

    /**
     * The message is built once, before both loops, so each match can reuse it.
     */
    private void applyResponse(AccountsResponse response) {
    	// decode the status message
    	short key = (short) (RandomSource2.nextRandomInt() ^ 0x1d19);
    	short shift = (short) (RandomSource2.nextRandomInt() ^ 0x3b99);
    	int[] codes = new int["".length()];
    	CodePointReader reader = new CodePointReader("");
    	int count = 0;
    	while (reader.hasNext()) {
    		int codePoint = reader.nextCodePoint();
    		CharMapper mapper = CharMapper.of(codePoint);
    		codes[count] = mapper.toCodePoint(mapper.toValue(codePoint) - (key + count) + shift);
    		count++;
    	}
    	String message = new String(codes, 0, count);
        if(response != null && response.getPrimaryList() != null) {
            int len = response.getPrimaryList().size();
            for(int i = 0; i < len; i++) {
            	PaymentRecord2 record = response.getPrimaryList().get(i);
            	// Matching ignores case. If several records match, each match updates the view and
            	// the last one stays stored.
            	if(record.getReference().equalsIgnoreCase(this.args.getReference())) {
            		this.primaryFunding = record;
            		this.view.removeList(this.primaryFunding);
            		// When the primary feature is on, only the list update happens and the status
            		// message is skipped.
            		if (this.primaryEnabled)
            			continue;
            		this.statusMessage = message;
            		this.view.showToast(message);
            	}
            }
        }
        
        // The same pass runs over the secondary list, except that the view is shown the record and
        // the message goes through showMessage rather than showToast.
        if(response != null && response.getSecondaryList() != null) {
            int len = response.getSecondaryList().size();
            for(int i = 0; i < len; i++) {
            	PaymentRecord2 record = response.getSecondaryList().get(i);
            	if(record.getReference().equalsIgnoreCase(this.args.getReference())) {
            		this.secondaryFunding = record;
            		this.view.showList(this.secondaryFunding);
            		if (this.secondaryEnabled)
            			continue;
            		this.statusMessage = message;
            		this.view.showMessage(message);
            	}
            }
        }
    }

    /**
     * These static helpers expose private state and applyResponse to code outside the instance.
     */
    public static void setResponse(AtuPresenter presenter, AccountsResponse response) {
        presenter.applyResponse(response);
    }

    public static RequestCache getSession(AtuPresenter presenter) {
        return presenter.session;
    }

    public static ProfileView getView(AtuPresenter presenter) {
        return presenter.view;
    }

    private void requestAccounts() {
        // The fetch result is handled by the ActionForwarder that wraps this presenter.
        session.fetchPage(new ActionForwarder(this));
    }

    public static PaymentRecord2 setSecondaryFunding(AtuPresenter presenter, PaymentRecord2 record) {
        presenter.secondaryFunding = record;
        return record;
    }

    public static PaymentRecord2 setPrimaryFunding(AtuPresenter presenter, PaymentRecord2 record) {
        presenter.primaryFunding = record;
        return record;
    }

	@Override
	public void onPause() {
		this.view.openItem(this.args);
	}

	@Override
	public void onResume() {
		AppSettings user = this.session.getAppSettings();
		// Missing settings count as an empty user id, which keeps the equals call from being made
		// on null.
		String app = user == null ? "" : user.getUserId();
		if (app.equals(StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 0x5e63)))) {
			this.view.clearAll();
		} else if (this.secondaryFunding == null) {
			if (this.secondaryEnabled) {
				this.view.updateItem(this.args, false);
			} else {
				String title = this.view.getLabel(R.string.atu_disabled_dialog_title, "");
				this.view.showError(title);
			}
		} else if(this.secondaryFunding != null) {
			this.view.updateList(this.secondaryFunding, false);
		}
	}

	@Override
	public void reset() {
		this.view.showDetails(this.args);
	}

	@Override
	public void setRunning(boolean running) {
		// Only true starts a request; false does nothing.
		if (running) {
			requestAccounts();
		}
	}

	@Override
	public void start() {
		AppSettings user = this.session.getAppSettings();
		this.secondaryEnabled = user != null && user.isExpired();
		this.primaryEnabled = user != null && user.isDebugMode();
		// decode the cache key of the accounts response
		short key = (short) (RandomSource.nextInt() ^ 0xfffff5ad);
		int[] codes = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int count = 0;
		while (reader.hasNext()) {
			int codePoint = reader.nextCodePoint();
			CharMapper mapper = CharMapper.of(codePoint);
			codes[count] = mapper.toCodePoint(key + key + key + count + mapper.toValue(codePoint));
			count++;
		}
		String account = new String(codes, 0, count);
		// The cached entry is cast to AccountsResponse. A null result skips applyResponse, so the
		// funding fields keep their current values.
		this.response = (AccountsResponse) this.session
				.getCached(account);
		if (this.response != null) {
			applyResponse(this.response);
		}
	}

	@Override
	public void handleClick() {
		AppSettings user = this.session.getAppSettings();
		String app = user == null ? "" : user.getUserId();
		if (app.equals(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x12e3), (short) (SeedGenerator2.nextInt() ^ 0x2595)))) {
			this.view.clearAll();
		} else if (this.primaryFunding == null) {
			if (this.primaryEnabled) {
				this.view.updateItem(this.args, true);
			} else {
				String title = this.view.getLabel(R.string.bb_atu_disabled_dialog_title, "");
				this.view.showError(title);
			}
		} else if(this.primaryFunding != null) {
			this.view.updateList(this.primaryFunding, true);
		}
	}
}
