/*
 * Drives a verification-code screen: start reads a stored returning-user flag, shows loading and
 * asks the service to load with this presenter as callback. Button clicks reach select, which
 * submits, resends, changes number or handles a code that was not received. A submitted code must
 * match a pattern before it is cached and sent; when the result arrives, onResultReady picks a
 * next screen from the returning-user flag, the error count and the service's active state.
 * Progress values passed to updateCount depend on those same flags and on the repeat flag from
 * setRepeat. start must run before any path that reads isReturningUser.
 */
package app.ui;

import com.cyterex.apps.pingit.R;

public class VerificationPresenter extends ActionHandler3 implements PlaybackControl, 
LookupCallback, PageNavigator, ValidationCallback, Selector, ResponseListener6
{

	private ConfigStore6 service;
	
	/**
	 * Null until start runs; the methods that test it unbox it and would throw a
	 * NullPointerException if called earlier.
	 */
	private Boolean isReturningUser;
	
	private SessionManager4 navigator;
	
	private ConfigCache dispatcher;
	
	private SettingsStore7 config;
	
	private ScreenView3 view;
	
	private boolean keepScreen;
	
	/**
	 * Computed once when the class loads and used as the user id in reportAndFinish.
	 */
	private static String eventName = StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffff97fb), (short) (RandomSource.nextInt() ^ 0xffffff21));
	
	
	
	private boolean codeEntered = false;
	
	
	public VerificationPresenter(ConfigStore6 service,
			SessionManager4 navigator, SettingsStore7 config,
			ConfigCache dispatcher, ScreenView3 view, boolean keepScreen)
	{
		super(service, view);
		this.service = service;
		this.navigator = navigator;
		this.dispatcher = dispatcher;
		this.config = config;
		this.view = view;
		view.setPresenter(this);
		this.keepScreen = keepScreen;
	}
	
	

	@Override
	public void onPayload(ProfileSettings3 ctrl) {
		view.openDetail();
	}

	public boolean isCodeEntered() 
	{
		return codeEntered;
	}

	public void setCodeEntered(boolean codeEntered) 
	{
		this.codeEntered = codeEntered;
	}

	

	
	@Override
	public void start() {
		// decode the returning user key
		short keySeed = (short) (SeedGenerator2.nextInt() ^ 0x402a);
		short keyOffset = (short) (SeedGenerator2.nextInt() ^ 0x3b95);
		int[] keyChars = new int["".length()];
		CodePointIterator keyIterator = new CodePointIterator("");
		int keyLength = 0;
		while (keyIterator.hasNext())
		{
			int codePoint = keyIterator.nextCodePoint();
			Glyph glyph = Glyph.of(codePoint);
			keyChars[keyLength] = glyph.fromOrdinal(glyph.toOrdinal(codePoint) - (keySeed + keyLength) - keyOffset);
			keyLength++;
		}
		// The value is read with a default of false, then cast to Boolean.
		isReturningUser = (Boolean) service.getStoredOrDefault(new String(keyChars, 0, keyLength), false);
		view.showEmpty();
		view.finishView();
		view.setLoading(true);
		service.loadWithCallback(this);
	}
	
	private void showCodeResult(boolean repeatString)
	{
		// Returning users get animateSuccess; others get animateIn when the service is active and
		// animateFailure otherwise.
		if (isReturningUser)
		{
			animateSuccess(repeatString);
		}
		else 
		{
			if (service.isActive()) 
			{
				animateIn(repeatString);
			} else 
			{
				animateFailure(repeatString);
			}
		}
	}
	
	
	private void animateNext()
	{
		if (service.getServerInfo().isDarkTheme()) 
		{
			view.showDialog();
		} else
		{
			view.openSettings();	
		}
	}
	
	private void reportAndFinish()
	{
		
		if (config.canAutoLogin()) 
		{
			AppSettings settings = navigator.getSettings();
			// The user id is set only when auto login is allowed, and the settings object is then
			// handed to the SessionConfig3 singleton; openSettings runs in both cases.
			settings.setUserId(eventName);
			SessionConfig3.getInstance().setHandler(settings);
		}
		view.openSettings();
	}

	
	
	
	private void animateTransition(boolean repeatString)
	{
		int mProgress = 0;
		if (repeatString)
		{
			mProgress = 65;
		} else 
		{
			mProgress = 55;
		}
		// A repeat gives updateCount(65, 60); otherwise it is updateCount(55, 60).
		view.updateCount(mProgress, 60);
	}
	
	private void saveSessionAndProceed()
	{
		ConfigStore6 store = service;
		// Premium flag, profile and a ProfileData holding the session are each stored under their
		// own derived key before navigating on.
		Boolean isFormattedCH = store.getServerInfo().isPremium();
		store.put(StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x499a), (short) (RandomSource2.nextRandomInt() ^ 0x338f)), isFormattedCH);
		ConfigStore6 store1 = service;
		SettingsRecord mUrl = store1.getServerInfo().getProfile();
		store1.put(StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x4f29), (short) (SeedGenerator2.nextInt() ^ 0x70a0)), mUrl);
		ProfileData accountkit = new ProfileData();
		accountkit.setHandler(service.getServerInfo().getSession());
		service.put(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xffffc0ee), (short) (SeedGenerator.seedInt() ^ 0xffffa8c6)), accountkit);
		if (service.isActive()) 
		{
			animateNext();
		} 
		else 
		{
			reportAndFinish();
		}
	}
	
	private void handleFailure()
	{
		if (service.isActive())
		{
			// An active service only clears the list; otherwise the session is reloaded with this
			// presenter as callback and the view scrolls to top.
			view.clearList();
		} else
		{
			dispatcher.loadSession(false, this);
			view.scrollToTop();
		}
	}
	
	public void animateIn(boolean repeatString)
	{
		// With a matching country code, animateTransition is used; otherwise the first value is
		// fixed at 65 and the second is 55 for a repeat or 69 otherwise.
		if (service.getServerInfo().matchesCountryCode())
		{
			animateTransition(repeatString);
		} else 
		{
			int mProgress = 0;
			if (repeatString)
			{
				mProgress = 55;
			} else 
			{
				mProgress = 69;
			}
			
			view.updateCount(65, mProgress);
		}
	}

	
	
	@Override
	public void onMenuAction()
	{
		// No result means no action; otherwise the headline is compared, ignoring case, against
		// four derived strings and the toast is shown only if it equals one of them.
		if (super.result != null)
		{
			String codeString = super.result.getHeadline();
			short firstSeed = (short) (RandomSource.nextInt() ^ 0xffffc0bd);
			int[] firstChars = new int["".length()];
			CodePointIterator firstIterator = new CodePointIterator("");
			int firstLength = 0;
			while (firstIterator.hasNext())
			{
				int codePoint = firstIterator.nextCodePoint();
				Glyph glyph = Glyph.of(codePoint);
				firstChars[firstLength] = glyph.fromOrdinal(glyph.toOrdinal(codePoint) - (firstSeed + firstSeed + firstSeed + firstLength));
				firstLength++;
			}
			if (!codeString.equalsIgnoreCase(new String(firstChars, 0, firstLength)))
			{
				short secondSeed = (short) (RandomSource.nextInt() ^ 0xffff9953);
				int[] secondChars = new int["".length()];
				CodePointIterator secondIterator = new CodePointIterator("");
				int secondLength = 0;
				while (secondIterator.hasNext())
				{
					int codePoint = secondIterator.nextCodePoint();
					Glyph glyph = Glyph.of(codePoint);
					secondChars[secondLength] = glyph.fromOrdinal(secondSeed + secondSeed + secondSeed + secondLength + glyph.toOrdinal(codePoint));
					secondLength++;
				}
				if (!codeString.equalsIgnoreCase(new String(secondChars, 0, secondLength)) && !codeString.equalsIgnoreCase(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x636c))))
				{
					short thirdSeed = (short) (RandomSource.nextInt() ^ 0xffffbd02);
					int[] thirdChars = new int["".length()];
					CodePointIterator thirdIterator = new CodePointIterator("");
					int thirdLength = 0;
					while (thirdIterator.hasNext())
					{
						int codePoint = thirdIterator.nextCodePoint();
						Glyph glyph = Glyph.of(codePoint);
						thirdChars[thirdLength] = glyph.fromOrdinal(thirdSeed + thirdLength + glyph.toOrdinal(codePoint));
						thirdLength++;
					}
					if (!codeString.equalsIgnoreCase(new String(thirdChars, 0, thirdLength)))
					{
						// Reached only when none of the four comparisons matched, so no toast is
						// shown.
						return;
					}
				}
			}
			view.showToast();
		}
	}
	
	public void onCodeNotReceived()
	{
		if (isReturningUser) 
		{
			resendCode();
		} else 
		{
			view.startScan();
		}
	}

	public void resendCode()
	{
		// reloadData runs only for users who are not returning, before loading starts again.
		if (!isReturningUser)
		{
			view.reloadData();
		}
		view.setLoading(true);
		service.loadWithCallback(this);
	}
	
	public void navigateToNext()
	{
		navigator.loadHome(true, false, this);
		
	}
	
	public void animateSuccess(boolean repeatString)
	{
		if (repeatString)
		{
			view.updateCount(70, 85);
		} else 
		{
			view.updateCount(57, 85);
		}
	}
	
	public void animateFailure(boolean repeatString)
	{
		int percentage = 0;
		int progress = 0;
		if (repeatString)
		{
			percentage = 95;
			progress = 80;
		} else 
		{
			percentage = 80;
			AppSettings settings = service.getServerInfo();
			// A missing settings object counts as 0, which leads to progress 95.
			int mReason = settings != null ? settings.getErrorCount() : 0;
			// Error counts 10, 15 and 17 give progress 90; any other value gives 95, so a count of
			// 12 yields updateCount(80, 95).
			if (mReason == 10 || mReason == 15 || mReason == 17)
			{
				progress = 90;
			} else 
			{
				progress = 95;
			}
		}
		view.updateCount(percentage, progress);
	}

	public boolean isValidCode(String code) 
	{
		return code.matches(StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x264c)));
	}

	
	
	@Override
	public void onOptionClicked(int id)
	{
		select(id);
	}

	@Override
	public void select(int id) 
	{
		// Ids not listed here are ignored.
		switch (id) 
		{
		case R.id.btn_submit_verification_code:
			submitCode();
			break;
			
		case R.id.tvResendCode:
			resendCode();
			break;
		
		case R.id.tvChangeMyNumber:
			changeNumber();
			break;
			
		case R.id.btn_code_not_received:
			onCodeNotReceived();
			break;
		}
	}
	
	@Override
	public void onBackPressed() 
	{
		view.setEnabled(false);
		view.showProgress();
	}
	
	public void changeNumber()
	{
		view.reloadData();
		view.hideProgress();
	}

	@Override
	public void onClosed()
	{
		view.setLoading(false);
		// Loading always stops; the screen backs out unless keepScreen was set in the constructor.
		if (!keepScreen) 
		{
			view.onBackPressed2();
		}
		
	}

	@Override
	public void onCancel()
	{
		navigateToNext();
		
	}

	
	@Override
	public void onResultReady(ResultWrapper wrapper, SettingsHolder3 holder)
	{
		// The flag under this key is stored as true before any branching, so it is set whichever
		// screen follows.
		service.put(StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 0xe4c)), true);
		int currentState = service.getServerInfo().getErrorCount();
		if (isReturningUser) 
		{
			view.openSettings();
		} else {
			// A count of exactly 100 is the only value that saves the session and proceeds; any
			// other count goes to handleFailure.
			if (currentState == 100) 
			{
				saveSessionAndProceed();
			} else {
				handleFailure();
			}
		}
		
		// Runs after every branch so the submit button comes back whatever the outcome.
		view.restoreSubmitButton();
	}

	@Override
	public void setRepeat(boolean repeateString) {
		showCodeResult(repeateString);
	}

	@Override
	public String getStatus() {
		return service.getDisplayName();
	}

	public boolean verifyCode(String code) 
	{
		// A code that matches the derived pattern shows retry and returns true; a code that does
		// not closes the drawer and returns false.
		if (isValidCode(code)) 
		{
			view.showRetry();
			return true;
		} else
		{
			view.closeDrawer();
			return false;
		}
	}

	public void submitCode() {
		if (verifyCode(view.getVerificationCode()))
		{
			view.scrollToTop();
			// The code is read from the view a second time here, so a change between the two reads
			// sends the newer value.
			service.cacheAndLoad(view.getVerificationCode(), this);
		}
	}

	@Override
	public void onFailure(String reason, ResultWrapper wrapper)
	{
		view.restoreSubmitButton();
		handleResult2(reason, wrapper);
		
	}

	@Override
	public void onCodeInput(String input) 
	{
		// Only an input of exactly six characters is checked; shorter or longer input dismisses
		// the dialog and shows retry.
		if (input.length() == 6)
		{
			view.showError();
			view.hideDialog();
			view.refreshPage();
			verifyCode(input);
		} else 
		{
			view.dismissDialog();
			view.showRetry();
		}
	}


	@Override
	public void onFieldError(String e, ResultWrapper wrapper)
	{
		handleResult2(e, wrapper);
	}

	@Override
	public void seekTo(int position, boolean fromUser) 
	{
		// A change not from the user verifies the current code only while codeEntered is false;
		// with codeEntered true nothing happens.
		if (!fromUser && !isCodeEntered()) 
		{
			verifyCode(view.getVerificationCode());
		}
		
		else if (fromUser) 
		{
			view.showRetry();
		}
	}



	@Override
	public void setHostReachable(String error, ResultWrapper wrapper)
	{
		// Clearing codeEntered lets the next non-user seekTo verify the code again.
		setCodeEntered(false);
		view.restoreSubmitButton();
		handleResult2(error, wrapper);
	}

	
	@Override
	public void openPage(String heading, ResultWrapper wrapper)
	{
		view.restoreSubmitButton();
		handleResult2(heading, wrapper);
	}
}
