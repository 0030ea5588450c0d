/*
 * Activity that shows help, terms and help-centre pages in a TrackingWebView. onCreate inflates
 * the layout, bindViews looks up the views and wires two support options, and setupWebView reads
 * the launch extras and a ServerResponse from params to choose which URL to load. In help-centre
 * mode the URL goes through a UrlLoadTask; if no valid URL is found, an error layout and a relayed
 * message are shown instead. The static accessors expose the views and inherited state to
 * collaborating classes. onPrepareOptionsMenu and onMessage adjust the menu and the progress bar
 * after loading.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.cyterex.apps.pingit.R;

public class HelpActivity2 extends BaseActivity implements View.OnClickListener, TransferCallback2 {

	private LinearLayout optionsLayout1;
	private LinearLayout optionsLayout2;
	/**
	 * Set from params in setupWebView; depending on the branch taken, its getContext, getOwner,
	 * getKey or getPath value supplies the URL, and the help-centre and default branches allow it
	 * to be null.
	 */
	private ServerResponse selectedItem;

	private FrameLayout webViewContainer;
	private LinearLayout pageNotLoadedLayout;

	/**
	 * Read once from an intent extra in setupWebView and read again by onPrepareOptionsMenu, so it
	 * must be set before the menu is prepared.
	 */
	private boolean showHelpCentre;

	private TrackingWebView webView;
	private ProgressBar progressBar;

	private CustomToolbar toolbar;

	/**
	 * Query text appended after the help-centre base URL; setupWebView overwrites it from an
	 * intent extra.
	 */
	private String extraQuery = "";

	// Static accessors for collaborating classes
	public static String getHelpTitle(HelpActivity2 activity) {
		return activity.screenName;
	}

	/**
	 * Returns the same screenName field as getHelpTitle; getSubtitle, getPageTitle and getUrlPath
	 * do as well, so all five names read one value.
	 */
	public static String getNotice(HelpActivity2 activity) {
		return activity.screenName;
	}

	public static String getSubtitle(HelpActivity2 activity) {
		return activity.screenName;
	}

	public static String getPageTitle(HelpActivity2 activity) {
		return activity.screenName;
	}

	public static String getUrlPath(HelpActivity2 activity) {
		return activity.screenName;
	}

	/**
	 * The five accessors from getSettings through getRelaySource all return the same inherited
	 * viewState.
	 */
	public static MainApplication2 getSettings(HelpActivity2 activity) {
		return activity.viewState;
	}

	public static MainApplication2 getSessionState(HelpActivity2 activity) {
		return activity.viewState;
	}

	public static MainApplication2 getSettingsStore(HelpActivity2 activity) {
		return activity.viewState;
	}

	public static MainApplication2 getRelayHolder(HelpActivity2 activity) {
		return activity.viewState;
	}

	public static MainApplication2 getRelaySource(HelpActivity2 activity) {
		return activity.viewState;
	}

	public static FrameLayout getWebContainer(HelpActivity2 activity) {
		return activity.webViewContainer;
	}

	public static TrackingWebView getWebView(HelpActivity2 activity) {
		return activity.webView;
	}

	public static LinearLayout getPageNotLoadedLayout(HelpActivity2 activity) {
		return activity.pageNotLoadedLayout;
	}

	public static ServerResponse getSelectedItem(HelpActivity2 activity) {
		return activity.selectedItem;
	}

	public static ProgressBar getProgressBar(HelpActivity2 activity) {
		return activity.progressBar;
	}

	public static boolean isHelpCentre(HelpActivity2 activity) {
		return activity.showHelpCentre;
	}

	/**
	 * These aliases map the progress, loading and error views onto progressBar, webViewContainer
	 * and pageNotLoadedLayout.
	 */
	public static ProgressBar getProgressView(HelpActivity2 activity) {
		return getProgressBar(activity);
	}

	public static FrameLayout getLoadingView(HelpActivity2 activity) {
		return getWebContainer(activity);
	}

	public static LinearLayout getErrorView(HelpActivity2 activity) {
		return getPageNotLoadedLayout(activity);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		overridePendingTransition(R.anim.push_up_in, R.anim.stay_animation);
		
		setContentView(R.layout.activity_faq);
		
		// bindViews must run before setupWebView, which uses webView, toolbar, webViewContainer
		// and pageNotLoadedLayout.
		bindViews();

		setupWebView();

	}

	/**
	 * Looks up every view in activity_faq and registers this activity as the click listener for
	 * both support option layouts; onClick tells them apart by id.
	 */
	private void bindViews() {
		toolbar = (CustomToolbar) findViewById(R.id.Toolbar);
		setToolbar(toolbar);
		webView = (TrackingWebView) findViewById(R.id.webView1);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		webViewContainer = (FrameLayout) findViewById(R.id.flWebView);
		pageNotLoadedLayout = (LinearLayout) findViewById(R.id.llPageNotLoaded);
		
		optionsLayout1 = (LinearLayout) findViewById(R.id.help_support_layout_options1);
		optionsLayout1.setOnClickListener(this);
		
		optionsLayout2 = (LinearLayout) findViewById(R.id.help_support_layout_options2);
		optionsLayout2.setOnClickListener(this);
		
	}

	/**
	 * Reads the launch extras and then picks one URL source in this order: request code 325,
	 * request code 1056, the space-interface flag, the help-centre flag, a settings fallback when
	 * selectedItem or its path is blank, and otherwise selectedItem's path.
	 */
	private void setupWebView() {
		webView.getSettings().setBuiltInZoomControls(true);

		AppSession2.getInstance().refreshSession();

		// Extra keys and URLs are decoded at run time
		short requestCodeKey = (short) (SeedGenerator.seedInt() ^ 0xffffffe0);
		// Each character of the source string is shifted through its CharCodec by the key plus its
		// index to build the extra name; the same loop pattern recurs below with different key
		// arithmetic.
		int[] requestCodeChars = new int["".length()];
		CharCursor requestCodeCursor = new CharCursor("");
		int requestCodeLength = 0;
		while (requestCodeCursor.hasNext()) {
			int c = requestCodeCursor.next();
			CharCodec codec = CharCodec.forChar(c);
			requestCodeChars[requestCodeLength] = codec.charOf(codec.codeOf(c) - (requestCodeKey + requestCodeLength));
			requestCodeLength++;
		}
		// A missing extra gives 0, which matches neither 325 nor 1056, so control falls through to
		// the flag branches.
		int requestCode = getIntent().getIntExtra(new String(requestCodeChars, 0, requestCodeLength), 0);
		boolean isSpaceInterface = getIntent().getBooleanExtra(StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffff83e4)), false);
		short helpCentreKey1 = (short) (SeedSource.currentSeed() ^ 0xfffffd7d);
		short helpCentreKey2 = (short) (SeedSource.currentSeed() ^ 0xffffa0d6);
		int[] helpCentreChars = new int["".length()];
		CharCursor helpCentreCursor = new CharCursor("");
		int helpCentreLength = 0;
		while (helpCentreCursor.hasNext()) {
			int c = helpCentreCursor.next();
			CharCodec codec = CharCodec.forChar(c);
			helpCentreChars[helpCentreLength] = codec.charOf(codec.codeOf(c) - (helpCentreKey1 + helpCentreLength) - helpCentreKey2);
			helpCentreLength++;
		}
		// Stored in the field rather than a local because onPrepareOptionsMenu reads it later.
		showHelpCentre = getIntent().getBooleanExtra(new String(helpCentreChars, 0, helpCentreLength), false);
		short queryKey1 = (short) (SeedGenerator2.nextInt() ^ 0x76be);
		short queryKey2 = (short) (SeedGenerator2.nextInt() ^ 0x767e);
		int[] queryChars = new int["".length()];
		CharCursor queryCursor = new CharCursor("");
		int queryLength = 0;
		while (queryCursor.hasNext()) {
			int c = queryCursor.next();
			CharCodec codec = CharCodec.forChar(c);
			queryChars[queryLength] = codec.charOf(queryKey1 + queryLength + codec.codeOf(c) + queryKey2);
			queryLength++;
		}
		extraQuery = getIntent().getStringExtra(new String(queryChars, 0, queryLength));
		webView.getSettings().setJavaScriptEnabled(true);

		webView.getSettings().setSaveFormData(false);
		// Installed before any loadUrl call below, so it already handles the first page.
		BrowserWebViewClient webViewClient = new BrowserWebViewClient(this, null);
		webView.setWebViewClient(webViewClient);
		
		short itemKey1 = (short) (RandomSource2.nextRandomInt() ^ 0x6954);
		short itemKey2 = (short) (RandomSource2.nextRandomInt() ^ 0x1cfc);
		int[] itemChars = new int["".length()];
		CharCursor itemCursor = new CharCursor("");
		int itemLength = 0;
		while (itemCursor.hasNext()) {
			int c = itemCursor.next();
			CharCodec codec = CharCodec.forChar(c);
			itemChars[itemLength] = codec.charOf(codec.codeOf(c) - (itemKey1 + itemLength) + itemKey2);
			itemLength++;
		}
		// Taken from the inherited params map and cast; an entry that is not a ServerResponse
		// throws ClassCastException here.
		selectedItem = (ServerResponse) params.get(new String(itemChars, 0, itemLength));

		// Branch order matters. For example, with requestCode 1056 and the help-centre flag also
		// set, the terms page loads under the tncs title, yet onPrepareOptionsMenu still hides the
		// three items because it reads the flag on its own.
		if (requestCode == 325) {
			webView.loadUrl(selectedItem.getContext());
			
		} else if (requestCode == 1056) {
			setToolbarTitle(getResources().getString(R.string.tncs));
			webView.loadUrl(selectedItem.getOwner());
			
		} else if (isSpaceInterface) {
			short spaceKey1 = (short) (RandomSource2.nextRandomInt() ^ 0x302a);
			short spaceKey2 = (short) (RandomSource2.nextRandomInt() ^ 0x7241);
			int[] spaceChars = new int["".length()];
			CharCursor spaceCursor = new CharCursor("");
			int spaceLength = 0;
			while (spaceCursor.hasNext()) {
				int c = spaceCursor.next();
				CharCodec codec = CharCodec.forChar(c);
				spaceChars[spaceLength] = codec.charOf(spaceKey1 + spaceLength + codec.codeOf(c) - spaceKey2);
				spaceLength++;
			}
			webView.loadUrl(new String(spaceChars, 0, spaceLength));

		} else if (showHelpCentre) {
			setToolbarTitle(getResources().getString(R.string.help_centre));
			// Help-centre pages turn off the zoom controls that were enabled at the start of this
			// method.
			webView.getSettings().setBuiltInZoomControls(false);
			// Placed between the query and the handler id whenever a handler is present.
			String handlerSeparator = StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x7461));
			
			// The item's key is used only when it is non-blank and passes URLUtil.isValidUrl;
			// otherwise the URL stored in settings is tried.
			if(selectedItem != null && !AppUtils2.isBlank(selectedItem.getKey()) && URLUtil.isValidUrl(selectedItem.getKey())){
				if(SessionConfig3.getInstance().getHandler() != null){
					// The URL is key + extraQuery + separator + handler id; for example, key B,
					// query Q and id 7 give B, Q, the separator and 7 joined in that order. The
					// two empty strings go as further task arguments.
					new UrlLoadTask(this, null).execute(selectedItem.getKey() + extraQuery + handlerSeparator + SessionConfig3.getInstance().getHandler().getHandlerId(), "", "");
				}else{
					new UrlLoadTask(this, null).execute(selectedItem.getKey() + extraQuery, "", "");
				}
			}else{
				PrefsStore settings = tracker;
				short helpUrlKeyValue = (short) (SeedSource.currentSeed() ^ 0xffff8d8e);
				int[] helpUrlKeyChars = new int["".length()];
				CharCursor helpUrlKeyCursor = new CharCursor("");
				int helpUrlKeyLength = 0;
				while (helpUrlKeyCursor.hasNext()) {
					int c = helpUrlKeyCursor.next();
					CharCodec codec = CharCodec.forChar(c);
					helpUrlKeyChars[helpUrlKeyLength] = codec.charOf(helpUrlKeyValue + helpUrlKeyValue + helpUrlKeyValue + helpUrlKeyLength + codec.codeOf(c));
					helpUrlKeyLength++;
				}
				String helpUrlKey = new String(helpUrlKeyChars, 0, helpUrlKeyLength);

				// The stored value is read again for every use rather than kept in a local; if it
				// fails URLUtil.isValidUrl, nothing is loaded.
				if(URLUtil.isValidUrl((String) settings.get(helpUrlKey, ""))){
					if(SessionConfig3.getInstance().getHandler() != null){
						new UrlLoadTask(this, null).execute((String) settings.get(helpUrlKey, "") + extraQuery + handlerSeparator + SessionConfig3.getInstance().getHandler().getHandlerId(), "", "");
					}else{
						new UrlLoadTask(this, null).execute((String) settings.get(helpUrlKey, "") + extraQuery, "", "");
					}
				}else{
					// Swaps the web container for the not-loaded layout so the failure view
					// replaces the page area.
					webViewContainer.setVisibility(View.GONE);
					pageNotLoadedLayout.setVisibility(View.VISIBLE);
					MessageRelay messageRelay = viewState.getSessionInfo();
					short errorKey = (short) (SeedGenerator2.nextInt() ^ 0x19fa);
					int[] errorChars = new int["".length()];
					CharCursor errorCursor = new CharCursor("");
					int errorLength = 0;
					while (errorCursor.hasNext()) {
						int c = errorCursor.next();
						CharCodec codec = CharCodec.forChar(c);
						errorChars[errorLength] = codec.charOf(codec.codeOf(c) - (errorKey + errorKey + errorLength));
						errorLength++;
					}
					// Ends the message with the rejected stored value so the dispatched notice
					// shows what failed.
					String errorMsg = new String(errorChars, 0, errorLength) + String.valueOf(settings.get(helpUrlKey, ""));
					String title = StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0xe16));
					// The same title is passed for both of the last two arguments.
					messageRelay.dispatch(errorMsg, title, title);
				}
			}
			
		} else if(selectedItem == null || AppUtils2.isBlank(selectedItem.getPath())){
			// Reached only when no earlier branch applied; the URL comes from tracker settings,
			// and the run-time-built fallback is used when the key is absent.
			short defaultUrlKeyValue = (short) (RandomSource2.nextRandomInt() ^ 0xbe6);
			int[] defaultUrlKeyChars = new int["".length()];
			CharCursor defaultUrlKeyCursor = new CharCursor("");
			int defaultUrlKeyLength = 0;
			while (defaultUrlKeyCursor.hasNext()) {
				int c = defaultUrlKeyCursor.next();
				CharCodec codec = CharCodec.forChar(c);
				defaultUrlKeyChars[defaultUrlKeyLength] = codec.charOf(codec.codeOf(c) - (defaultUrlKeyValue + defaultUrlKeyLength));
				defaultUrlKeyLength++;
			}
			String defaultUrlKey = new String(defaultUrlKeyChars, 0, defaultUrlKeyLength);
			short fallbackKey = (short) (SeedGenerator.seedInt() ^ 0xffffec66);
			int[] fallbackChars = new int["".length()];
			CharCursor fallbackCursor = new CharCursor("");
			int fallbackLength = 0;
			while (fallbackCursor.hasNext()) {
				int c = fallbackCursor.next();
				CharCodec codec = CharCodec.forChar(c);
				fallbackChars[fallbackLength] = codec.charOf(fallbackKey + fallbackKey + fallbackLength + codec.codeOf(c));
				fallbackLength++;
			}
			webView.loadUrl((String) tracker.get(defaultUrlKey, new String(fallbackChars, 0, fallbackLength)));
		}else {
			// Otherwise the item's own path is loaded.
			webView.loadUrl(selectedItem.getPath());

		}
	}

	/**
	 * Hides the progress bar before the base class handles the message, so the spinner stops
	 * whenever a message arrives.
	 */
	@Override
	public void onMessage(final String title, final String message,
			ResultWrapper code) {
	    //Hide the progress bar
	    progressBar.setVisibility(View.GONE);
	    super.onMessage(title, message, code);
	}

	/**
	 * Option 1 goes through showLeavingAppDialog and sends the report email only from the listener
	 * passed to it; option 2 opens HelpdeskActivity at once.
	 */
	@Override
	public void onClick(View view) {

		switch (view.getId()) {

		case R.id.help_support_layout_options1:
			
			showLeavingAppDialog(false, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					AppUtils2.sendReportEmail(HelpActivity2.this);
				}
			}, null);
			break;

		case R.id.help_support_layout_options2:
			
			startActivity(new Intent(HelpActivity2.this, HelpdeskActivity.class));
			
			break;
		default:
			break;
		}
		
	}

	private void setToolbarTitle(final String title) {
		toolbar.setTitle(title);
	}

	/**
	 * Neither transfer callback from TransferCallback2 does anything on this screen.
	 */
	@Override
	public void requestTransfer(final String message, final ConfigSource handler, final String issueId, final String sent) {
		// NOOP
	}

	@Override
	public void completeTransfer(final String message, final boolean isSuccess,
			final ConfigSource handler) {
		// NOOP
	}

	/**
	 * In help-centre mode the help, about and logout items are hidden; the super call runs in both
	 * modes, so the base class still handles the menu.
	 */
	@Override
	public boolean onPrepareOptionsMenu(final Menu menu) {
		
		if (showHelpCentre) {
			menu.findItem(R.id.menuHelp).setVisible(false);
			menu.findItem(R.id.menuAbout).setVisible(false);
			menu.findItem(R.id.menuLogout).setVisible(false);
		}
		return super.onPrepareOptionsMenu(menu);
	}
	
}
