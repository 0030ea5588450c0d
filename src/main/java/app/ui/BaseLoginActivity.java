/*
 * Turns server responses into dialogs, toasts, accessibility announcements and screen changes for
 * login-related activities. The network callbacks onSuccess and onFailure forward to onStatus and
 * onMessage. Those record the last response, copy response details into the inherited params map,
 * and either raise an alert through showAlert and handleDialogAction or broadcast a routing
 * result. broadcastResult maps owner status codes to the session timeout screen, the alter-user
 * screen or a session reset before handing the result to the superclass. Help buttons reach the
 * help centre through openUrl and then openDetailScreen.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyterex.apps.pingit.R;
import com.cyterex.pingit.ui.activity.login.AlterUserActivity;

/**
 * The three mode constants match the switch cases in handleDialogAction: 1 shows a message dialog,
 * 2 shows the OK/Help dialog and 3 opens the login screen.
 */
public class BaseLoginActivity extends DialogActivity implements
		ResponseHandler8, TransferCallback5 {

	/**
	 * Selects the message-dialog case of handleDialogAction, whose button dismisses the dialog and
	 * broadcasts a route.
	 */
	private final int modeDialog = 1;
	/**
	 * Selects the OK/Help dialog case; showAlert uses it for every alert that is not login
	 * related.
	 */
	protected final int modeRetry = 2;
	/**
	 * Corresponds to the case of handleDialogAction that opens the login screen.
	 */
	private final int modeLogin = 3;
	@Deprecated
	protected SessionConfig3 sessionManager = null;
	/**
	 * Exposed through getViewState; starts as null.
	 */
	protected MainApplication2 viewState = null;
	@Deprecated
	protected ResultWrapper lastResponse = null;

	/**
	 * Resets the current session.
	 */
	private void clearSession() {
		// Uses the static reset rather than the sessionManager field; broadcastResult calls this
		// for statuses 2, 3 and 6 before delegating to the superclass.
		SessionConfig3.reset();
	}

	/**
	 * Handles error responses; details is the response code, matched case-insensitively against
	 * computed codes in a fixed order, with the first match winning.
	 */
	@Override
	public void onMessage(final String val, String details, ResultWrapper wrapper) {
		// Runs before every branch, so the current dialog is closed even on the early returns.
		dismissDialog();
		lastResponse = wrapper;
		String desc = "";
		boolean detailsFlag = false;
		// First code: the wrapper's payload is read as a ConfigSource and one of its texts becomes
		// the alert message.
		if (details.equalsIgnoreCase(StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xffffe324), (short) (RandomSource.nextInt() ^ 0xffff9591)))) {
			if (wrapper != null) {
				detailsFlag = true;
			}
			ConfigSource config;
			// If the payload is not a ConfigSource, the cast fails and the exception is reported;
			// no alert is shown.
			try {
				config = (ConfigSource) wrapper.getPayload();
			} catch (Exception e) {
				LogUtil.reportException(e);
				return;
			}
			// The lookup key is built per code point with an offset of k1 + index + k2; if k1 + k2
			// were 5, offset 10 at index 2 would become 17.
			short k1 = (short) (SeedGenerator.seedInt() ^ 0xfffffa99);
			short k2 = (short) (SeedGenerator.seedInt() ^ 0xffffbf3e);
			// The array is sized to the source length, and n counts the filled slots, so the
			// String takes only those.
			int[] chars = new int["".length()];
			GlyphReader reader = new GlyphReader("");
			int n = 0;
			while (reader.hasNext()) {
				int cp = reader.nextCodePoint();
				GlyphCodec codec = GlyphCodec.of(cp);
				chars[n] = codec.fromOffset(k1 + n + codec.toOffset(cp) + k2);
				n++;
			}
			String str = new String(chars, 0, n);
			try {
				// An empty cancel key is passed, so the kill-text and login checks in showAlert
				// match only if their computed keys equal it.
				showAlert(detailsFlag, "", config.getText(str));
			} catch (Exception e) {
				LogUtil.reportException(e);
			}
			return;
		}
		// Second code: shows the fixed service-unavailable strings, with forLogin true.
		if (details.equalsIgnoreCase(StringDecryptor
				.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffff9cd7), (short) (RandomSource.nextInt() ^ 0xffff954e)))) {
			showAlert(true, getString(R.string.service_unavailable),getString(R.string.service_unavailable_msg));
			return;
		}
		// Stores the detail in params under a computed key, so other code sharing the map can read
		// it.
		if (wrapper != null && wrapper.getDetail() != null) {
			String detail = wrapper.getDetail();
			short k1 = (short) (SeedGenerator.seedInt() ^ 0xffffee87);
			short k2 = (short) (SeedGenerator.seedInt() ^ 0xffffce06);
			int[] chars = new int["".length()];
			GlyphReader reader = new GlyphReader("");
			int n = 0;
			while (reader.hasNext()) {
				int cp = reader.nextCodePoint();
				GlyphCodec codec = GlyphCodec.of(cp);
				chars[n] = codec.fromOffset(k1 + n + codec.toOffset(cp) - k2);
				n++;
			}
			params.put(new String(chars, 0, n), detail);
		}
		// A matching title consumes a one-shot Boolean flag: it is set to false before the route
		// is broadcast, so repeated responses route only once. The method returns whether or not
		// the flag was set.
		if (wrapper != null && wrapper.getTitle() != null && wrapper.getTitle().equalsIgnoreCase((StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffff93a2))))) {
			String key = StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x3edf));
			if ((Boolean) params.get(key)) {
				params.put(key, false);
				short k1 = (short) (RandomSource.nextInt() ^ 0xffffb667);
				int[] chars = new int["".length()];
				GlyphReader reader = new GlyphReader("");
				int n = 0;
				while (reader.hasNext()) {
					int cp = reader.nextCodePoint();
					GlyphCodec codec = GlyphCodec.of(cp);
					// Here the shift is subtracted, giving offset minus (2*k1 + index).
					chars[n] = codec.fromOffset(codec.toOffset(cp) - (k1 + k1 + n));
					n++;
				}
				String route = new String(chars, 0, n);
				broadcastResult(new TypedValue2(NavigationTarget.DEFAULT, route, null));
			}
			return;
		}
		// Any non-null wrapper makes the generic alert login-aware; a null wrapper leaves forLogin
		// false and both strings empty.
		if (wrapper != null) {
			detailsFlag = true;
		}
		// The footer is preferred over the headline as the alert key, which showAlert compares
		// with its login codes.
		if (wrapper != null && wrapper.getFooter() != null){
			desc = wrapper.getFooter();
		                }else if (wrapper != null){
		                desc = wrapper.getHeadline();
		                }
		// The initial value is always replaced by one of the two branches below.
		String buttonDesc = desc ;
		// Without secondary text the message is empty, and handleDialogAction then substitutes its
		// computed default message.
		if(wrapper != null && wrapper.getSecondary() != null) {
			buttonDesc = wrapper.getSecondary();                }
		else {
			buttonDesc = "";                }

		showAlert(detailsFlag, desc, buttonDesc);
	}

	/**
	 * Opens the detail screen of the help centre.
	 * 
	 * @param url
	 *            - Address to be opened
	 * @param header
	 *            - Whether the header is shown
	 */
	protected void openDetailScreen(String url, boolean header) {
		// Passes the header flag and the address as extras under computed keys.
		Intent intent = new Intent(this, HelpCentreActivity.class);
		short k1 = (short) (RandomSource2.nextRandomInt() ^ 0x5619);
		int[] chars = new int["".length()];
		GlyphReader reader = new GlyphReader("");
		int n = 0;
		while (reader.hasNext()) {
			int cp = reader.nextCodePoint();
			GlyphCodec codec = GlyphCodec.of(cp);
			// Each code point is shifted down by k1 + index.
			chars[n] = codec.fromOffset(codec.toOffset(cp) - (k1 + n));
			n++;
		}
		intent.putExtra(new String(chars, 0, n), header);
		intent.putExtra(StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffffe06f)), url);
		startActivity(intent);
	}

	protected int getPreferredWidth() {
		return ConfigLookup.readAdjustedValue(StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x77bf), (short) (RandomSource2.nextRandomInt() ^ 0x6589)), 160);
	}

	@Override
	protected void terminateIfNeeded(TypedValue2 z) {
		super.terminateIfNeeded(z);
	}

	/**
	 * Parses res and reads a first option (used as the help key) and a message, both by computed
	 * keys. It then chooses among a message dialog, the login screen and an OK/Help dialog.
	 */
	protected void showResultDialog(boolean checkLogin, String res) {
		ConfigSource config = new ConfigSource(res);
		String firstOption = config.getValue(StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffff9170)));
		short k1 = (short) (RandomSource.nextInt() ^ 0xffffe511);
		int[] chars = new int["".length()];
		GlyphReader reader = new GlyphReader("");
		int n = 0;
		while (reader.hasNext()) {
			int cp = reader.nextCodePoint();
			GlyphCodec codec = GlyphCodec.of(cp);
			// Each code point is shifted up by k1 + index.
			chars[n] = codec.fromOffset(k1 + n + codec.toOffset(cp));
			n++;
		}
		String message = config.getValue(new String(chars, 0, n));
		// Case-sensitive match: replaces the message with the kill text but does not stop the
		// later checks.
		if (StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x6112)).equals(firstOption)) {
			message = getString(R.string.MSG_OPERATION_KILL_TXT_2);
		}
		// These login checks run only when checkLogin is true, and they compare
		// case-insensitively.
		if (checkLogin && StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffffdcd9)).equalsIgnoreCase(firstOption)) {
			short k2 = (short) (SeedGenerator2.nextInt() ^ 0x18e9);
			short k3 = (short) (SeedGenerator2.nextInt() ^ 0x3659);
			int[] chars1 = new int["".length()];
			GlyphReader reader1 = new GlyphReader("");
			int n1 = 0;
			while (reader1.hasNext()) {
				int cp = reader1.nextCodePoint();
				GlyphCodec codec = GlyphCodec.of(cp);
				chars1[n1] = codec.fromOffset(codec.toOffset(cp) - (k2 + n1) - k3);
				n1++;
			}
			handleDialogAction(modeDialog, new String(chars1, 0, n1), firstOption);
		} else {
			if (checkLogin) {
				short k2 = (short) (SeedGenerator2.nextInt() ^ 0x5e8);
				short k3 = (short) (SeedGenerator2.nextInt() ^ 0x7217);
				int[] chars1 = new int["".length()];
				GlyphReader reader1 = new GlyphReader("");
				int n1 = 0;
				while (reader1.hasNext()) {
					int cp = reader1.nextCodePoint();
					GlyphCodec codec = GlyphCodec.of(cp);
					chars1[n1] = codec.fromOffset(k2 + n1 + codec.toOffset(cp) + k3);
					n1++;
				}
				String check = new String(chars1, 0, n1);
				if (check.equalsIgnoreCase(firstOption)){
					openLoginScreen();
					return;
				}
			}
			// Reached whenever no login code matched, including every call with checkLogin false.
			showOkDialog(firstOption, message);
		}
	}

	/**
	 * Return ViewState of the activity
	 * 
	 * @return MainApplication2
	 */
	public MainApplication2 getViewState() {
		return viewState;
	}

	/**
	 * Restyles the default toast view, assuming it is a LinearLayout with the TextView as its
	 * first child. 0xa2000000 is ARGB black at alpha 162 of 255, about 64% opaque.
	 */
	public void showToast(String msg) {
		Toast t = Toast.makeText(this, msg, Toast.LENGTH_LONG);
		LinearLayout ll = (LinearLayout) t.getView();
		TextView tv = (TextView) ll.getChildAt(0);
		ll.setBackgroundColor(0xa2000000);
		tv.setTextSize(16);
		tv.setGravity(Gravity.CENTER | Gravity.BOTTOM);
		t.show();
	}

	/**
	 * Show Alert Dialog with a OK button and a HELP button. Clicking OK
	 * closes the Dialog, HELP opens the Help section for the given key
	 * 
	 * @param fetchHelp
	 *            - Help String to be fetched
	 * @param message
	 *            - Message to be displayed
	 */
	public void showOkDialog(final String fetchHelp, String message) {
		// OK dismisses the dialog and calls the onDialogConfirmed hook; Help passes fetchHelp to
		// openUrl.
		showConfirmDialog(getString(R.string.button_ok),
				getString(R.string.button_help), fetchHelp, message, true, 
				(dialog, which) -> {
				dismissDialog();
				onDialogConfirmed();
				},
				(dialog, which) -> openUrl(fetchHelp));
	}

	/**
	 * Shows Dialog with an OK and HELP button
	 * 
	 * @param fetchHelp
	 *            - Help String to be fetched
	 * @param message
	 *            - Message to be displayed
	 * @param helpListener
	 *            - Listener which is called when clicked on Help Button
	 * @param okListener
	 *            - Listener which is called when clicked on OK Button
	 */
	public void showDialog(String fetchHelp, String message,DialogInterface.OnClickListener helpListener, DialogInterface.OnClickListener okListener) {
		// Hands the listeners to showConfirmDialog in OK-then-Help order, the reverse of this
		// method's parameter order.
		showConfirmDialog(getString(R.string.button_ok),getString(R.string.button_help), fetchHelp, message, true, okListener,helpListener);
	}

	/**
	 * Handles successful responses: an optional toast, storing the detail, and a one-shot route
	 * for a matching title.
	 */
	@Override
	public void onStatus(String val, ResultWrapper clResult) {
		// The dialog is dismissed only while the overlay flag is set, unlike onMessage, which
		// always dismisses.
		if (super.overlayEnabled) {
			dismissDialog();
		}
		lastResponse = clResult;
		if (clResult != null && clResult.isDismissable()) {
			// With a footer, the toast text is footer + computed separator + message; otherwise it
			// is the message alone.
			Toast t = Toast.makeText(this,(clResult.getFooter()!=null?(clResult.getFooter()+ StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffffc8ea)) + clResult.getMessage()):clResult.getMessage()), Toast.LENGTH_LONG);
			LinearLayout ll = (LinearLayout) t.getView();
			TextView tv = (TextView) ll.getChildAt(0);
			ll.setBackgroundColor(0xa2000000);
			tv.setTextSize(16);
			tv.setGravity(Gravity.CENTER | Gravity.BOTTOM);
			// The toast is shown only when the message is non-empty, differs from a computed
			// value, and the footer differs from another computed value.
			if (!"".equals(clResult.getMessage())) {
				String msg = clResult.getMessage();
				if(!StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xfffff02c)).equals(msg)) {
					String footer = clResult.getFooter();
					short k1 = (short) (RandomSource2.nextRandomInt() ^ 0x328c);
					short k2 = (short) (RandomSource2.nextRandomInt() ^ 0x281);
					int[] chars = new int["".length()];
					GlyphReader reader = new GlyphReader("");
					int n = 0;
					while (reader.hasNext()) {
						int cp = reader.nextCodePoint();
						GlyphCodec codec = GlyphCodec.of(cp);
						chars[n] = codec.fromOffset(codec.toOffset(cp) - (k1 + n) - k2);
						n++;
					}
					// A null footer makes equalsIgnoreCase return false, so the toast is shown.
					if (!new String(chars, 0, n).equalsIgnoreCase(footer)) {
						t.show();
					}
				}
			}
		}
		if (clResult != null && clResult.getDetail() != null) {
			String detail = clResult.getDetail();
			short k1 = (short) (SeedGenerator.seedInt() ^ 0xffffeb53);
			short k2 = (short) (SeedGenerator.seedInt() ^ 0xffffc145);
			int[] chars = new int["".length()];
			GlyphReader reader = new GlyphReader("");
			int n = 0;
			while (reader.hasNext()) {
				int cp = reader.nextCodePoint();
				GlyphCodec codec = GlyphCodec.of(cp);
				chars[n] = codec.fromOffset(k1 + n + codec.toOffset(cp) + k2);
				n++;
			}
			// Uses the same params map as onMessage, but the key is derived with +k2, not -k2.
			params.put(new String(chars, 0, n), detail);
		}
		if (clResult != null && clResult.getTitle() != null) {
			String val1 = clResult.getTitle();
			short k1 = (short) (SeedGenerator2.nextInt() ^ 0x3aaa);
			short k2 = (short) (SeedGenerator2.nextInt() ^ 0x633a);
			int[] chars = new int["".length()];
			GlyphReader reader = new GlyphReader("");
			int n = 0;
			while (reader.hasNext()) {
				int cp = reader.nextCodePoint();
				GlyphCodec codec = GlyphCodec.of(cp);
				chars[n] = codec.fromOffset(codec.toOffset(cp) - (k1 + n) + k2);
				n++;
			}
			if (val1.equalsIgnoreCase(new String(chars, 0, n))) {
				short k3 = (short) (SeedGenerator2.nextInt() ^ 0x3f0d);
				short k4 = (short) (SeedGenerator2.nextInt() ^ 0x7db2);
				int[] chars1 = new int["".length()];
				GlyphReader reader1 = new GlyphReader("");
				int n1 = 0;
				while (reader1.hasNext()) {
					int cp = reader1.nextCodePoint();
					GlyphCodec codec = GlyphCodec.of(cp);
					chars1[n1] = codec.fromOffset(k3 + n1 + codec.toOffset(cp) - k4);
					n1++;
				}
				String key = new String(chars1, 0, n1);
				// A one-shot flag: it is cleared together with a second flag before the
				// announcement and the broadcast, so this runs once until something sets the flag
				// again.
				if ((Boolean) params.get(key)) {
					params.put(key, false);
					params.put(StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xffffacaa)), false);
					AccessibilityHelper.announce(this, StringDecryptor.decryptXorMix("",(short) (RandomSource2.nextRandomInt() ^ 0x1ea1)));
					broadcastResult(new TypedValue2(NavigationTarget.DEFAULT, StringDecryptor.decryptShiftSub("",(short) (RandomSource.nextInt() ^ 0xffff95e0)), null));
				}
			}
		}
	}

	/**
	 * Announces a computed text through the accessibility helper.
	 */
	public void showNotice() {
		short k1 = (short) (RandomSource2.nextRandomInt() ^ 0x5d5d);
		short k2 = (short) (RandomSource2.nextRandomInt() ^ 0x23c1);
		int[] chars = new int["".length()];
		GlyphReader reader = new GlyphReader("");
		int n = 0;
		while (reader.hasNext()) {
			int cp = reader.nextCodePoint();
			GlyphCodec codec = GlyphCodec.of(cp);
			chars[n] = codec.fromOffset(codec.toOffset(cp) - (k1 + n) + k2);
			n++;
		}
		AccessibilityHelper.announce(this, new String(chars, 0, n));
	}

	/**
	 * Empty hook that showOkDialog calls after OK; subclasses override it to react to
	 * confirmation.
	 */
	protected void onDialogConfirmed() {
	}

	@Override
	public void onFailure(String val, ResultWrapper clResult) {
		try {
			// The argument order is swapped: the failure code becomes details, which onMessage
			// matches against its codes, and the title becomes val.
			onMessage(clResult.getTitle(), val, clResult);
		} catch (Exception e) {
			// Any exception, including one from a null clResult, is logged here and not rethrown;
			// a message is logged under a computed tag, otherwise the exception is reported.
			if (e.getMessage() != null) {
				String message = e.getMessage();
				short k1 = (short) (RandomSource2.nextRandomInt() ^ 0xd56);
				int[] chars = new int["".length()];
				GlyphReader reader = new GlyphReader("");
				int n = 0;
				while (reader.hasNext()) {
					int cp = reader.nextCodePoint();
					GlyphCodec codec = GlyphCodec.of(cp);
					chars[n] = codec.fromOffset(codec.toOffset(cp) - (k1 + n));
					n++;
				}
				LogUtil.error(new String(chars, 0, n), message, e);
			} else {
				LogUtil.reportException(e);
			}
		}
	}

	@Override
	protected void broadcastResult(TypedValue2 res) {
		// Status 1 only opens the timeout screen, without a session reset or superclass call;
		// statuses other than 1, 2, 3 and 6 do nothing.
		switch (res.getOwnerStatus()) {
		case 1:
			startActivity(new Intent(this, SessionTimeoutActivity.class));
			break;
		case 3:
		case 6:
			// CLEAR_TOP lets the alter-user screen replace the activities above an existing
			// instance in the back stack.
			Intent intent = new Intent(this, AlterUserActivity.class).setFlags(
					Intent.FLAG_ACTIVITY_CLEAR_TOP);
			String key = StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x5ce9));
			// equals(true) autoboxes, so only a stored Boolean true passes; the flag is removed
			// once it has been copied into the intent.
			if (params.get(key) != null
					&& params.get(key).equals(true)){
				intent.putExtra(key, true);
				params.remove(key);
			}
			// Attaches the intent to the result and falls through to case 2, so statuses 3 and 6
			// also reset the session.
			res.setValue(intent);
			// falls through
		case 2:
			clearSession();
			super.broadcastResult(res);
		}
	}

	public void openLoginScreen() {
		// Starts the login screen without intent flags, so it is added on top of the current
		// stack.
		startActivity(new Intent(this, CddActivity.class));
	}

	/**
	 * Overriding onSuccess with Calling onStatus and Handling in onStatus method
	 */
	@Override
	public void onSuccess(ResultWrapper clResult) {
		// A null clResult throws here and is caught, logged the same way as in onFailure.
		try {
			onStatus(clResult.getTitle(), clResult);
		} catch (Exception e) {
			if (e.getMessage() != null) {
				String message = e.getMessage();
				short k1 = (short) (RandomSource2.nextRandomInt() ^ 0x323e);
				int[] chars = new int["".length()];
				GlyphReader reader = new GlyphReader("");
				int n = 0;
				while (reader.hasNext()) {
					int cp = reader.nextCodePoint();
					GlyphCodec codec = GlyphCodec.of(cp);
					chars[n] = codec.fromOffset(k1 + n + codec.toOffset(cp));
					n++;
				}
				LogUtil.error(new String(chars, 0, n), message, e);
			} else {
				LogUtil.reportException(e);
			}
		}
	}

	public void openUrl(String url) {
		// Opening Default Screen of HelpCentre Screen
		dismissDialog();
		// The base help address comes from ConfigStore5. A computed suffix is appended, after
		// trimming, only if the untrimmed value does not already end with it.
		String url_=ConfigStore5.getInstance().getConfigValue();
		short k1 = (short) (SeedGenerator.seedInt() ^ 0xffffe667);
		int[] chars = new int["".length()];
		GlyphReader reader = new GlyphReader("");
		int n = 0;
		while (reader.hasNext()) {
			int cp = reader.nextCodePoint();
			GlyphCodec codec = GlyphCodec.of(cp);
			// Each code point is shifted down by 3*k1 + index.
			chars[n] = codec.fromOffset(codec.toOffset(cp) - (k1 + k1 + k1 + n));
			n++;
		}
		String suffix = new String(chars, 0, n);
		if(!url_.endsWith(suffix))
			url_=url_.trim()+suffix;
		// A non-blank url adds a computed separator followed by the url; for base B, the screen
		// opens B + suffix + separator + url.
		String str=!AppUtils2.isBlank(url)?StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x7e23)) +url:"";
		openDetailScreen(url_+str, true);
	}

	/**
	 * Shows the dialog that matches the given key. For login related keys it
	 * either shows the dialog that leads back or opens the login screen.
	 * 
	 * @param forLogin
	 *            Whether login related keys are handled
	 * @param cancelKey
	 *            Key for which we process this dialog function
	 * @param buttonUrl
	 *            Message to be displayed in the dialog
	 */
	protected void showAlert(boolean forLogin, String cancelKey, String buttonUrl) {
		// Computes the kill key first; a case-sensitive match replaces the message with the kill
		// text before the login checks.
		short k1 = (short) (SeedGenerator.seedInt() ^ 0xffffd4be);
		short k2 = (short) (SeedGenerator.seedInt() ^ 0xffffbc43);
		int[] chars = new int["".length()];
		GlyphReader reader = new GlyphReader("");
		int n = 0;
		while (reader.hasNext()) {
			int cp = reader.nextCodePoint();
			GlyphCodec codec = GlyphCodec.of(cp);
			chars[n] = codec.fromOffset(codec.toOffset(cp) - (k1 + n) + k2);
			n++;
		}
		String killKey = new String(chars, 0, n);
		if (killKey.equals(cancelKey)) {
			buttonUrl = getString(R.string.MSG_OPERATION_KILL_TXT_2);
		}
		// With forLogin and the first login code, a message dialog is shown; with the second code,
		// the login screen opens; otherwise the OK/Help dialog is shown with cancelKey as the help
		// key.
		if (forLogin && StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xfffffcd0), (short) (SeedGenerator.seedInt() ^ 0xffffddcc)).equalsIgnoreCase(cancelKey)) {
			short k3 = (short) (SeedGenerator.seedInt() ^ 0xffff8c96);
			int[] chars1 = new int["".length()];
			GlyphReader reader1 = new GlyphReader("");
			int n1 = 0;
			while (reader1.hasNext()) {
				int cp = reader1.nextCodePoint();
				GlyphCodec codec = GlyphCodec.of(cp);
				chars1[n1] = codec.fromOffset(codec.toOffset(cp) - (k3 + k3 + k3 + n1));
				n1++;
			}
			handleDialogAction(modeDialog, new String(chars1, 0, n1), cancelKey);
		} else {
			if (forLogin) {
				short k3 = (short) (SeedGenerator2.nextInt() ^ 0x7357);
				int[] chars1 = new int["".length()];
				GlyphReader reader1 = new GlyphReader("");
				int n1 = 0;
				while (reader1.hasNext()) {
					int cp = reader1.nextCodePoint();
					GlyphCodec codec = GlyphCodec.of(cp);
					chars1[n1] = codec.fromOffset(k3 + k3 + k3 + n1 + codec.toOffset(cp));
					n1++;
				}
				String loginMessage = new String(chars1, 0, n1);
				if (loginMessage.equalsIgnoreCase(cancelKey)){
					openLoginScreen();
					return;
				}
			}
			handleDialogAction(modeRetry, buttonUrl, cancelKey);
		}
	}

	/**
	 * Passes the response code straight through as the style, so only codes 1 to 3 are handled and
	 * any other returns false.
	 */
	public boolean onResponse(int code, String message, String body) {
		return handleDialogAction(code, message, body);
	}

	public boolean handleDialogAction(int styleId, String message, String okURL) {
		// A null or empty message is replaced by a computed default before the switch, so cases 2
		// and never receive an empty message.
		if (message == null || message.length() == 0) {
			short k1 = (short) (RandomSource.nextInt() ^ 0xffffe73e);
			int[] chars = new int["".length()];
			GlyphReader reader = new GlyphReader("");
			int n = 0;
			while (reader.hasNext()) {
				int cp = reader.nextCodePoint();
				GlyphCodec codec = GlyphCodec.of(cp);
				chars[n] = codec.fromOffset(k1 + k1 + k1 + n + codec.toOffset(cp));
				n++;
			}
			message = new String(chars, 0, n);
		}
		switch (styleId) {
		case 1:
			// In case 1 the message argument is unused: the dialog shows a computed text, and its
			// button dismisses the dialog and broadcasts a computed route.
			DialogInterface.OnClickListener cancelLsnr = (dialog, which) -> {
	            dismissDialog();
	            short k2 = (short) (RandomSource2.nextRandomInt() ^ 0x620d);
	            int[] chars1 = new int["".length()];
	            GlyphReader reader1 = new GlyphReader("");
	            int n1 = 0;
	            while (reader1.hasNext()) {
	                int cp = reader1.nextCodePoint();
	                GlyphCodec codec = GlyphCodec.of(cp);
	                chars1[n1] = codec.fromOffset(codec.toOffset(cp) - (k2 + k2 + n1));
	                n1++;
	            }
	            String route = new String(chars1, 0, n1);
	            broadcastResult(new TypedValue2(NavigationTarget.DEFAULT, route, null));
			};
			showMessageDialog("", StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x4523)), false, cancelLsnr);
			return true;
		case 2:
			showOkDialog(okURL, message);
			return true;
		case 3:
			openLoginScreen();
			return true;
		// Returning false lets callers such as onResponse tell that the style was not handled.
		default:
			return false;
		}
	}

	public void checkPendingNotice() {
		// Runs only while the session timeout is positive, and clears a one-shot flag. It then
		// clears a second flag, logs a warning under screenName and dispatches a computed action
		// for this activity.
		if (SessionConfig3.getInstance().getTimeout() > 0) {
			short k1 = (short) (SeedGenerator2.nextInt() ^ 0x7724);
			int[] chars = new int["".length()];
			GlyphReader reader = new GlyphReader("");
			int n = 0;
			while (reader.hasNext()) {
				int cp = reader.nextCodePoint();
				GlyphCodec codec = GlyphCodec.of(cp);
				chars[n] = codec.fromOffset(k1 + k1 + n + codec.toOffset(cp));
				n++;
			}
			String key = new String(chars, 0, n);
			if ((Boolean) params.get(key)) {
				params.put(key, false);
				short k2 = (short) (SeedGenerator2.nextInt() ^ 0x436c);
				short k3 = (short) (SeedGenerator2.nextInt() ^ 0x33bf);
				int[] chars1 = new int["".length()];
				GlyphReader reader1 = new GlyphReader("");
				int n1 = 0;
				while (reader1.hasNext()) {
					int cp = reader1.nextCodePoint();
					GlyphCodec codec = GlyphCodec.of(cp);
					chars1[n1] = codec.fromOffset(codec.toOffset(cp) - (k2 + n1) - k3);
					n1++;
				}
				params.put(new String(chars1, 0, n1), false);
				LogUtil.warning(screenName,StringDecryptor.decryptAddSub("", (short) (RandomSource2.nextRandomInt() ^ 0x6585), (short) (RandomSource2.nextRandomInt() ^ 0xad3)));
				ActionDispatcher2.forActivity(this).dispatch(StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x3486), (short) (SeedGenerator2.nextInt() ^ 0xeab)),this, null);
			}
		}
	}

	/**
	 * Works like handleDialogAction but uses different computed texts and route, and case 2 passes
	 * an empty help key instead of a caller-supplied one.
	 */
	public boolean showActionPrompt(int styleId, String message) {
		if (message == null || message.length() == 0) {
			short k1 = (short) (RandomSource.nextInt() ^ 0xffff8f82);
			short k2 = (short) (RandomSource.nextInt() ^ 0xffffe218);
			int[] chars = new int["".length()];
			GlyphReader reader = new GlyphReader("");
			int n = 0;
			while (reader.hasNext()) {
				int cp = reader.nextCodePoint();
				GlyphCodec codec = GlyphCodec.of(cp);
				chars[n] = codec.fromOffset(k1 + n + codec.toOffset(cp) - k2);
				n++;
			}
			message = new String(chars, 0, n);
		}
		switch (styleId) {
		case 1:
			DialogInterface.OnClickListener cancelLsnr = (dialog, which) -> {
                dismissDialog();
                // The route is computed inside the listener, so it is built only when the button
                // is pressed.
                broadcastResult(new TypedValue2(NavigationTarget.DEFAULT, StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x806)), null));
			};
			showMessageDialog("", StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffff987a)), false, cancelLsnr);
			return true;
		case 2:
			showOkDialog("", message);
			return true;
		case 3:
			openLoginScreen();
			return true;
		default:
			return false;
		}
	}

}
