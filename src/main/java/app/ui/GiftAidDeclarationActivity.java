/*
 * Shows a gift aid declaration in a web view and has the user confirm which postal address it
 * should use before accepting or declining. onCreate binds views and listeners, then initWebView
 * sends a request built from two intent extras. onStatus receives the reply, stores its ServerInfo
 * payload, fills the address views through populateAddresses and starts a UrlCheckTask on the
 * returned name. Tapping the right-hand drawable of an address field opens AddressLookupActivity,
 * and onActivityResult shows the text it returns and marks the address as edited. Accept sends one
 * of three request variants, chosen by the checked radio and the edited flag, and a second
 * onStatus reply ends the screen with the selected URL. Decline, back, go-back and cancel each
 * finish with a boolean extra set to false.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;

/**
 * Acts as its own radio-group and go-back listener, while accept and decline share the separate
 * onButtonClick listener. Request data is shared through the inherited params map, which several
 * methods read and write by keys built at runtime.
 */
public class GiftAidDeclarationActivity extends BaseActivity implements
		RadioGroup.OnCheckedChangeListener, View.OnClickListener {

	private Button acceptButton;
	private Button declineButton;
	private DecimalFormat amountFormat;
	private ProfileSettings details;
	/**
	 * Holds the declaration page. bindViews configures its settings, and initWebView attaches its
	 * progress and error clients.
	 */
	private TrackingWebView declarationView;

	/**
	 * Set once a lookup result arrives. It decides whether accepting the suggested radio calls
	 * submitAddressSelection or submitSuggestedAddress.
	 */
	private boolean addressEdited = false;
	/**
	 * Seven address lines read by joinAddressLines in refreshAddressViews. Every slot must hold a
	 * non-null string before that call, because each one is trimmed.
	 */
	private String[] registeredLines = new String[7];
	private String[] suggestedLines = new String[7];
	private RadioButton suggestedAddressRadio = null;
	private RadioButton registeredAddressRadio = null;
	private RadioGroup addressRadioGroup = null;
	/**
	 * Visible only when there is no usable suggested address. clearAddressText hides it again
	 * after a lookup.
	 */
	private RelativeLayout registeredAddressLayout = null;
	/**
	 * Taken from ServerInfo.getUrl in onStatus and returned to the caller by finishWithAddress.
	 */
	private String selectedAddress;
	private TextView giftAidAddressText = null;
	/**
	 * Payload of the first dispatched request. It stays null until onStatus receives it, so
	 * populateAddresses, showAddressText and the submit methods all depend on that reply having
	 * arrived.
	 */
	private ServerInfo addressData;
	/**
	 * Session singleton captured when the instance is constructed.
	 */
	private AppSession session = AppSession.getInstance();
	/**
	 * Message for the progress dialog of the initial load. pageTag is the message used while a
	 * submission is running.
	 */
	private String pageKey;
	private String pageTag;
	private LinearLayout progressLayout;
	private LinearLayout errorLayout;
	private Button goBackButton;
	/**
	 * Set true only by the registered radio's drawable touch, and this class never sets it back to
	 * false. From then on, lookup results go to the registered radio instead of the suggested one.
	 */
	private boolean registeredSelected = false;
	/**
	 * Changed only through the static setAddressConfirmed. updateButtonState reads it to enable or
	 * disable the two buttons.
	 */
	private boolean addressConfirmed = false;
	/**
	 * Empty until onStatus copies the payload name into it. That name is then the URL argument for
	 * UrlCheckTask.
	 */
	private String baseUrl = "";

	/**
	 * Builds pageKey and pageTag once for each instance, before onCreate runs, so both exist by
	 * the time the first progress dialog opens.
	 */
	public GiftAidDeclarationActivity() {
		short nextRandomInt = (short) (RandomSource.nextRandomInt() ^ 0xffffbffd);
		int[] iArr = new int["".length()];
		CharReader charReader = new CharReader("");
		int i = 0;
		while (charReader.hasNext()) {
			int nextChar = charReader.nextChar();
			CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
			iArr[i] = forCodePoint.decodeChar(nextRandomInt + nextRandomInt
					+ nextRandomInt + i + forCodePoint.cipherKey(nextChar));
			i++;
		}
		this.pageKey = new String(iArr, 0, i);
		short nextRandomInt2 = (short) (SeedGenerator.nextInt() ^ 0x41a0);
		int[] iArr2 = new int["".length()];
		CharReader charReader2 = new CharReader("");
		int i2 = 0;
		while (charReader2.hasNext()) {
			int nextChar2 = charReader2.nextChar();
			CodeUnitType forCodePoint2 = CodeUnitType.forCodePoint(nextChar2);
			iArr2[i2] = forCodePoint2.decodeChar(forCodePoint2
					.cipherKey(nextChar2) - (nextRandomInt2 + nextRandomInt2 + i2));
			i2++;
		}
		this.pageTag = new String(iArr2, 0, i2);
	}

	/**
	 * The null check covers calls made before bindViews has run. When the text exists, the
	 * registered-only layout is hidden too, so a new lookup result appears through the radio group
	 * instead.
	 */
	private void clearAddressText() {
		if (giftAidAddressText != null) {
			giftAidAddressText.setText(null);
			registeredAddressLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Static accessors like this one give code outside the class access to private or inherited
	 * state. Several of them return the same inherited screenName.
	 */
	public static String screenNameOf(GiftAidDeclarationActivity giftAidDeclarationActivity) {
		return giftAidDeclarationActivity.screenName;
	}

	public static TrackingWebView getDeclarationView(GiftAidDeclarationActivity giftAidDeclarationActivity) {
		return giftAidDeclarationActivity.declarationView;
	}

	/**
	 * Returns the value it stores. The buttons only change when updateButtonState runs next, for
	 * example through applyButtonState or refreshButtonState.
	 */
	public static boolean setAddressConfirmed(GiftAidDeclarationActivity giftAidDeclarationActivity, boolean z) {
		giftAidDeclarationActivity.addressConfirmed = z;
		return z;
	}

	/**
	 * Opens the progress dialog with pageKey, starts the initial request, stores one params entry
	 * and then installs the chrome and web clients. The reply to the initial request is handled in
	 * onStatus.
	 */
	private void initWebView() {
		showProgressDialog("", pageKey, false);
		loadIntentExtras();
		params.put(StringDecryptor
				.decryptXorMix(
						"",
						(short) (MaskSource.nextMask() ^ 0xffff8572)),
				StringDecryptor
						.decryptShiftSub(
								"",
								(short) (KeyStream
										.nextKey() ^ 0x3bfe)));
		declarationView.setWebChromeClient(new WebProgressClient(this));
		declarationView.setWebViewClient(new WebErrorHandler(this));
	}

	/**
	 * Submits the address held by the LoginResult in params. Accept uses this path when the
	 * suggested radio is checked after a lookup has edited the address.
	 */
	private void submitAddressSelection() {
		Hashtable<String, Object> submitParams = new Hashtable<String, Object>();
		// The LoginResult entry must be present in params, because getListener is called on it
		// without a null check.
		LoginResult loginResult = (LoginResult) params.get(StringDecryptor
				.decryptSubtract(
						"",
						(short) (RandomSource
								.nextRandomInt() ^ 0xfffffb70),
						(short) (RandomSource
								.nextRandomInt() ^ 0xffff82d4)));
		HashMap<Object, Object> hashMap = this.params;
		short nextRandomInt = (short) (SeedGenerator.nextInt() ^ 0x6221);
		short nextRandomInt2 = (short) (SeedGenerator.nextInt() ^ 0x3eae);
		int[] iArr = new int["".length()];
		int i = 0;
		CharReader charReader = new CharReader("");
		while (charReader.hasNext()) {
			int nextChar = charReader.nextChar();
			CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
			iArr[i] = forCodePoint.decodeChar(nextRandomInt + i
					+ forCodePoint.cipherKey(nextChar) + nextRandomInt2);
			i++;
		}
		String str = new String(iArr, 0, i);
		// Copies one params entry under the same key. Hashtable rejects null values, so that entry
		// must exist or put throws NullPointerException.
		submitParams.put(str, hashMap.get(str));
		String postcode = loginResult.getListener()
				.getPostcode();
		short nextRandomInt3 = (short) (KeyStream
				.nextKey() ^ 0x6e5c);
		short nextRandomInt4 = (short) (KeyStream
				.nextKey() ^ 0x44ba);
		int[] iArr2 = new int["".length()];
		int i2 = 0;
		CharReader charReader2 = new CharReader("");
		while (charReader2.hasNext()) {
			int nextChar2 = charReader2.nextChar();
			CodeUnitType forCodePoint2 = CodeUnitType
					.forCodePoint(nextChar2);
			iArr2[i2] = forCodePoint2.decodeChar(forCodePoint2
					.cipherKey(nextChar2) - (nextRandomInt3 + i2) + nextRandomInt4);
			i2++;
		}
		submitParams.put(new String(iArr2, 0, i2), postcode);
		// The lines list is stored as the raw ArrayList, so a null list would also make the
		// Hashtable put throw.
		ArrayList lines = loginResult.getListener().getLines();
		submitParams.put(StringDecryptor
				.decryptOrAnd(
						"",
						(short) (RandomSource
								.nextRandomInt() ^ 0xffffce1d),
						(short) (RandomSource
								.nextRandomInt() ^ 0xfffffb40)), lines);
		// The dialog uses pageTag. The reply to this dispatch reaches onStatus, whose second
		// branch calls finishWithAddress.
		showProgressDialog("",
				pageTag, false);
		ActionDispatcher2.forActivity(
				this).dispatch(
				StringDecryptor
						.decryptMix(
								"",
								(short) (KeyStream
										.nextKey() ^ 0x2f8b)),
				this, submitParams);
	}

	/**
	 * Reads two string extras into a two-slot array and dispatches it with this activity as the
	 * callback. getExtras must not return null here, while a missing key only leaves null in its
	 * slot.
	 */
	private void loadIntentExtras() {
		Bundle extras = getIntent().getExtras();
		String[] strArr = new String[2];
		strArr[0] = extras
				.getString(StringDecryptor
						.decryptSubtract(
								"",
								(short) (KeyStream
										.nextKey() ^ 0x7ed8),
								(short) (KeyStream
										.nextKey() ^ 0x3aa4)));
		strArr[1] = extras
				.getString(StringDecryptor
						.decryptOffset(
								"",
								(short) (KeyStream
										.nextKey() ^ 0x28cc),
								(short) (KeyStream
										.nextKey() ^ 0x6df0)));
		// The response comes back through onStatus, whose first branch loads addressData and fills
		// the address views.
		ActionDispatcher2.forActivity(
				this).dispatch(
				StringDecryptor
						.decryptMask(
								"",
								(short) (RandomSource
										.nextRandomInt() ^ 0xffffdcc0),
								(short) (RandomSource
										.nextRandomInt() ^ 0xffffea02)),
				this, strArr);
	}

	public static Button getAcceptButton(GiftAidDeclarationActivity giftAidDeclarationActivity) {
		return giftAidDeclarationActivity.acceptButton;
	}

	public static Button getDeclineButton(GiftAidDeclarationActivity giftAidDeclarationActivity) {
		return giftAidDeclarationActivity.declineButton;
	}

	public static String getScreenName(GiftAidDeclarationActivity giftAidDeclarationActivity) {
		return giftAidDeclarationActivity.screenName;
	}

	public static String readScreenName(GiftAidDeclarationActivity giftAidDeclarationActivity) {
		return giftAidDeclarationActivity.screenName;
	}

	/**
	 * Submits the registered address from addressData, using its postcode and tags. Accept takes
	 * this path when the registered radio is checked or when the single address text is showing.
	 */
	private void submitRegisteredAddress() {
		Hashtable<String, Object> submitParams = new Hashtable<String, Object>();
		HashMap<Object, Object> hashMap = this.params;
		String str = StringDecryptor
				.decryptXorMix(
						"",
						(short) (RandomSource
								.nextRandomInt() ^ 0xfffff1ad));
		// Hashtable rejects null, so the copied params entry and the postcode must both be
		// non-null.
		submitParams.put(str, hashMap.get(str));
		String postcode = this.addressData
				.getPostcode();
		short nextRandomInt = (short) (SeedGenerator
				.nextInt() ^ 0x2f7b);
		int[] iArr = new int["".length()];
		int i = 0;
		CharReader charReader = new CharReader("");
		while (charReader.hasNext()) {
			int nextChar = charReader.nextChar();
			CodeUnitType forCodePoint = CodeUnitType
					.forCodePoint(nextChar);
			iArr[i] = forCodePoint.decodeChar(forCodePoint
					.cipherKey(nextChar) - (nextRandomInt + nextRandomInt + i));
			i++;
		}
		submitParams.put(new String(iArr, 0, i), postcode);
		ArrayList<String> lines = this.addressData.getTags();
		submitParams.put(StringDecryptor
				.decryptXor(
						"",
						(short) (SeedGenerator
								.nextInt() ^ 0xaba)), lines);
		showProgressDialog("",
				pageTag, false);
		// The reply to this dispatch reaches onStatus, which completes the screen through
		// finishWithAddress.
		ActionDispatcher2 dispatcher = ActionDispatcher2
				.forActivity(this);
		short nextRandomInt2 = (short) (KeyStream
				.nextKey() ^ 0x1c11);
		int[] iArr2 = new int["".length()];
		int i2 = 0;
		CharReader charReader2 = new CharReader("");
		while (charReader2.hasNext()) {
			int nextChar2 = charReader2.nextChar();
			CodeUnitType forCodePoint2 = CodeUnitType
					.forCodePoint(nextChar2);
			iArr2[i2] = forCodePoint2.decodeChar(forCodePoint2
					.cipherKey(nextChar2) - (nextRandomInt2 + i2));
			i2++;
		}
		dispatcher.dispatch(new String(iArr2, 0, i2), this,
				submitParams);
	}

	/**
	 * Shows the radio group and refreshes the registered label from addressData. Non-blank lookup
	 * text then goes into one of the two radios.
	 */
	private void showAddressText(String str) {
		this.addressRadioGroup.setVisibility(View.VISIBLE);
		// Rebuilds the registered label with the same rule as populateAddresses: joined tags, a
		// separator, then the postcode. If no tag is left, the label is the postcode alone.
		if (!this.registeredAddressRadio.getText().equals(null)) {
			String joinLines = joinLines(this.addressData
					.getTags());
			if (!joinLines.trim().equalsIgnoreCase("")) {
				StringBuilder append = new StringBuilder().append(joinLines);
				short nextRandomInt = (short) (SeedGenerator
						.nextInt() ^ 0x10c7);
				int[] iArr = new int["".length()];
				int i = 0;
				CharReader charReader = new CharReader("");
				while (charReader.hasNext()) {
					int nextChar = charReader.nextChar();
					CodeUnitType forCodePoint = CodeUnitType
							.forCodePoint(nextChar);
					iArr[i] = forCodePoint.decodeChar(nextRandomInt + nextRandomInt + i
							+ forCodePoint.cipherKey(nextChar));
					i++;
				}
				joinLines = append.append(new String(iArr, 0, i))
						.append(this.addressData.getPostcode()).toString();
			} else if (this.addressData.getPostcode() != null
					&& !this.addressData.getPostcode().trim()
							.equalsIgnoreCase("")) {
				joinLines = "" + this.addressData
						.getPostcode();
			}
			this.registeredAddressRadio.setText(new StringBuilder()
					.append("").append(joinLines).toString());
		}
		// Blank lookup text leaves both radios unchanged. Otherwise registeredSelected decides
		// whether the registered or the suggested radio is made visible and receives the text.
		if (!str.trim().equals("")) {
			if (this.registeredSelected) {
				this.registeredAddressRadio
						.setVisibility(View.VISIBLE);
				this.registeredAddressRadio.setText(str);
				return;
			}
			this.suggestedAddressRadio.setVisibility(View.VISIBLE);
			this.suggestedAddressRadio.setText(str);
		}
	}

	public static String currentScreenName(GiftAidDeclarationActivity giftAidDeclarationActivity) {
		return giftAidDeclarationActivity.screenName;
	}

	/**
	 * Both branches hide the progress layout. A confirmed address also hides the error layout and
	 * enables accept and decline, while an unconfirmed one shows the error layout and disables
	 * them.
	 */
	private void updateButtonState() {
		if (this.addressConfirmed) {
			this.errorLayout.setVisibility(View.GONE);
			this.progressLayout.setVisibility(View.GONE);
			this.acceptButton.setEnabled(true);
			this.declineButton.setEnabled(true);
			return;
		}
		this.errorLayout.setVisibility(View.VISIBLE);
		this.progressLayout.setVisibility(View.GONE);
		this.acceptButton.setEnabled(false);
		this.declineButton.setEnabled(false);
	}

	/**
	 * Chooses between two layouts. With no usable suggested lines, the registered address appears
	 * as plain text. Otherwise both addresses appear as radio options, each built as its joined
	 * lines, a separator and its postcode.
	 */
	private void populateAddresses() {
		ArrayList<String> lines = this.addressData
				.getSuggestedLines();
		// The separator placed between the joined address lines and the postcode.
		String decryptShift = StringDecryptor
				.decryptShift(
						"",
						(short) (RandomSource
								.nextRandomInt() ^ 0xffffe33c));
		String joinLines;
		String joinLines2;
		// Without a usable suggested address only the registered one is shown
		if (lines == null
				|| this.addressData.getSuggestedLines().isEmpty()
				|| isAddressEmpty(this.addressData
						.getSuggestedLines())) {
			// Example: tags ["1 High St", "Town"] and postcode "AB1 2CD" give "1 High St", the
			// line separator, "Town", this separator and then "AB1 2CD". With no tags the text is
			// just "AB1 2CD", and with no postcode either it is empty.
			this.registeredAddressLayout.setVisibility(View.VISIBLE);
			joinLines = joinLines(this.addressData.getTags());
			if (joinLines.trim().equalsIgnoreCase("")) {
				if (!(this.addressData.getPostcode() == null || this.addressData
						.getPostcode().trim().equalsIgnoreCase(""))) {
					joinLines = new StringBuilder().append("")
							.append(this.addressData.getPostcode())
							.toString();
				}
			} else {
				joinLines = new StringBuilder().append(joinLines)
						.append(decryptShift)
						.append(this.addressData.getPostcode())
						.toString();
			}
			this.giftAidAddressText.setText(new StringBuilder().append("")
					.append(joinLines).toString());
			return;
		} else {
			// The suggested address uses its own lines and getSuggestedPostcode, while the
			// registered address uses the tags and getPostcode.
			this.addressRadioGroup.setVisibility(View.VISIBLE);
			joinLines = joinLines(this.addressData.getTags());
			if (joinLines.trim().equalsIgnoreCase("")) {
				if (this.addressData.getPostcode() != null
						&& !this.addressData.getPostcode().trim()
								.equalsIgnoreCase(""))
					joinLines = new StringBuilder().append("")
							.append(this.addressData.getPostcode())
							.toString();
			} else
				joinLines = new StringBuilder().append(joinLines)
						.append(decryptShift)
						.append(this.addressData.getPostcode())
						.toString();
			joinLines2 = joinLines(this.addressData.getSuggestedLines());
			if (joinLines2.trim().equalsIgnoreCase("")) {
				if (this.addressData.getSuggestedPostcode() != null
						&& !this.addressData.getSuggestedPostcode().trim()
								.equalsIgnoreCase(""))
					joinLines2 = new StringBuilder().append("")
							.append(this.addressData.getSuggestedPostcode())
							.toString();
			} else
				joinLines2 = new StringBuilder().append(joinLines2)
						.append(decryptShift)
						.append(this.addressData.getSuggestedPostcode())
						.toString();
			this.suggestedAddressRadio
					.setText(new StringBuilder().append("")
							.append(joinLines2).toString());
			this.registeredAddressRadio
					.setText(new StringBuilder().append("")
							.append(joinLines).toString());
			return;
		}
	}

	/**
	 * Must run after bindViews, because every listener here is attached to a view found there.
	 */
	private void bindListeners() {
		this.acceptButton.setOnClickListener(this.onButtonClick);
		this.declineButton.setOnClickListener(this.onButtonClick);
		this.addressRadioGroup.setOnCheckedChangeListener(this);
		this.goBackButton.setOnClickListener(this);
		// A touch on the right-hand drawable opens the address lookup
		this.giftAidAddressText
				.setOnTouchListener(new View.OnTouchListener() {
					// Calls performClick for every event. Only an ACTION_DOWN whose raw X falls
					// within the right drawable's width of the view's right edge opens the lookup,
					// with request code 77, and consumes the event. Example: with a right edge of
					// 1000 and an 80-wide drawable, x 950 opens it and x 900 returns false.
					public boolean onTouch(View v, MotionEvent event) {
						v.performClick();
						if (event.getAction() != MotionEvent.ACTION_DOWN
								|| event.getRawX() < GiftAidDeclarationActivity.this.giftAidAddressText
										.getRight()
										- GiftAidDeclarationActivity.this.giftAidAddressText
												.getCompoundDrawables()[2]
												.getBounds().width())
							return false;
						GiftAidDeclarationActivity.this
								.startActivityForResult(
										new Intent(GiftAidDeclarationActivity.this,
												AddressLookupActivity.class),
										77);
						return true;
					}
				});
		this.registeredAddressRadio
				.setOnTouchListener(new View.OnTouchListener() {
					public boolean onTouch(View v, MotionEvent event) {
						v.performClick();
						if (event.getAction() != MotionEvent.ACTION_DOWN
								|| event.getRawX() < GiftAidDeclarationActivity.this.registeredAddressRadio
										.getRight()
										- GiftAidDeclarationActivity.this.registeredAddressRadio
												.getCompoundDrawables()[2]
												.getBounds().width())
							return false;
						// Setting the flag before the lookup starts sends its result to the
						// registered radio in showAddressText.
						GiftAidDeclarationActivity.this.registeredSelected = true;
						GiftAidDeclarationActivity.this
								.startActivityForResult(
										new Intent(
												GiftAidDeclarationActivity.this,
												AddressLookupActivity.class),
										77);
						return true;
					}
				});
		// Unlike the registered radio's handler, this one leaves registeredSelected as it is.
		this.suggestedAddressRadio
				.setOnTouchListener(new View.OnTouchListener() {
					public boolean onTouch(View v, MotionEvent event) {
						v.performClick();
						if (event.getAction() != MotionEvent.ACTION_DOWN
								|| event.getRawX() < GiftAidDeclarationActivity.this.suggestedAddressRadio
										.getRight()
										- GiftAidDeclarationActivity.this.suggestedAddressRadio
												.getCompoundDrawables()[2]
												.getBounds().width())
							return false;
						GiftAidDeclarationActivity.this
								.startActivityForResult(
										new Intent(GiftAidDeclarationActivity.this,
												AddressLookupActivity.class),
										77);
						return true;
					}
				});
	}

	public static String screenNameFor(GiftAidDeclarationActivity giftAidDeclarationActivity) {
		return giftAidDeclarationActivity.screenName;
	}

	public static AppSession getSession(GiftAidDeclarationActivity giftAidDeclarationActivity) {
		return giftAidDeclarationActivity.session;
	}

	/**
	 * Lets outside code re-apply the button state after it has changed addressConfirmed.
	 * refreshButtonState does the same thing.
	 */
	public static void applyButtonState(GiftAidDeclarationActivity giftAidDeclarationActivity) {
		giftAidDeclarationActivity.updateButtonState();
	}

	/**
	 * Exposes the inherited getMainApplication result to code outside the class.
	 */
	public static MainApplication2 getResultHolder(GiftAidDeclarationActivity giftAidDeclarationActivity) {
		return giftAidDeclarationActivity.getMainApplication();
	}

	public static String getTokenKey(GiftAidDeclarationActivity giftAidDeclarationActivity) {
		return giftAidDeclarationActivity.screenName;
	}

	public static void refreshButtonState(GiftAidDeclarationActivity giftAidDeclarationActivity) {
		giftAidDeclarationActivity.updateButtonState();
	}

	/**
	 * Returns "" until the first onStatus reply has set the base URL.
	 */
	public static String getBaseUrl(GiftAidDeclarationActivity giftAidDeclarationActivity) {
		return giftAidDeclarationActivity.baseUrl;
	}

	public static LinearLayout getProgressView(GiftAidDeclarationActivity giftAidDeclarationActivity) {
		return giftAidDeclarationActivity.progressLayout;
	}

	public static LinearLayout getProgressLayout(GiftAidDeclarationActivity giftAidDeclarationActivity) {
		return giftAidDeclarationActivity.progressLayout;
	}

	/**
	 * Converts the list to its toString form, removes two regular-expression patterns, trims the
	 * rest and reports true when nothing is left. The list must be non-null, and populateAddresses
	 * checks this first.
	 */
	private boolean isAddressEmpty(ArrayList<String> lines) {
		return lines
				.toString()
				.replaceAll(
						StringDecryptor
								.decryptXor(
										"",
										(short) (SeedGenerator
												.nextInt() ^ 0xe5a)),
						"")
				.replaceAll(
						StringDecryptor
								.decryptShift(
										"",
										(short) (SeedGenerator
												.nextInt() ^ 0x2923)),
						"").trim().length() > 0 ? false : true;
	}

	/**
	 * Reports success with a true flag and the selected address, then finishes. It runs when
	 * onStatus receives the submission reply.
	 */
	private void finishWithAddress() {
		Intent intent = new Intent();
		intent.putExtra(StringDecryptor
				.decryptOrAnd(
						"",
						(short) (KeyStream
								.nextKey() ^ 0x3179),
						(short) (KeyStream
								.nextKey() ^ 0x4d09)), true);
		intent.putExtra(StringDecryptor
				.decryptMix(
						"",
						(short) (SeedGenerator
								.nextInt() ^ 0x21dd)), this.selectedAddress);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	/**
	 * Acts on result code 76 with non-null data, whatever the request code. Any other result
	 * leaves the screen unchanged.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 76 && data != null) {
			// Clearing first hides the registered-only layout, so the lookup text appears in the
			// radio group instead.
			clearAddressText();
			HashMap<Object, Object> hashMap = this.params;
			short nextRandomInt = (short) (RandomSource
					.nextRandomInt() ^ 0xffffebcd);
			int[] iArr = new int["".length()];
			int i = 0;
			CharReader charReader = new CharReader("");
			while (charReader.hasNext()) {
				int nextChar = charReader.nextChar();
				CodeUnitType forCodePoint = CodeUnitType
						.forCodePoint(nextChar);
				iArr[i] = forCodePoint.decodeChar(nextRandomInt + i
						+ forCodePoint.cipherKey(nextChar));
				i++;
			}
			// Stores a marker in params for the request sent later.
			hashMap.put(new String(iArr, 0, i),
					StringDecryptor
							.decryptShift(
									"",
									(short) (KeyStream
											.nextKey() ^ 0x11e9)));
			// From now on, accepting the suggested radio goes through submitAddressSelection.
			this.addressEdited = true;
			Bundle extras = data.getExtras();
			short nextRandomInt2 = (short) (KeyStream
					.nextKey() ^ 0x1067);
			int[] iArr2 = new int["".length()];
			int i2 = 0;
			CharReader charReader2 = new CharReader("");
			while (charReader2.hasNext()) {
				int nextChar2 = charReader2.nextChar();
				CodeUnitType forCodePoint2 = CodeUnitType
						.forCodePoint(nextChar2);
				iArr2[i2] = forCodePoint2.decodeChar(nextRandomInt2 + nextRandomInt2 + i2
						+ forCodePoint2.cipherKey(nextChar2));
				i2++;
			}
			// The returned extra must exist, because trim is called on it directly.
			String trim = extras.getString(new String(iArr2, 0, i2)).trim();
			short nextRandomInt3 = (short) (MaskSource
					.nextMask() ^ 0xffffcde9);
			short nextRandomInt4 = (short) (MaskSource
					.nextMask() ^ 0xffffe68b);
			int[] iArr3 = new int["".length()];
			int i3 = 0;
			CharReader charReader3 = new CharReader("");
			while (charReader3.hasNext()) {
				int nextChar3 = charReader3.nextChar();
				CodeUnitType forCodePoint3 = CodeUnitType
						.forCodePoint(nextChar3);
				iArr3[i3] = forCodePoint3.decodeChar(forCodePoint3
						.cipherKey(nextChar3) - (nextRandomInt3 + i3) - nextRandomInt4);
				i3++;
			}
			// Used as a regular expression in replaceAll, so each match in the lookup text is
			// replaced by the second string built below.
			String pattern = new String(iArr3, 0, i3);
			short nextRandomInt5 = (short) (MaskSource
					.nextMask() ^ 0xffff89da);
			short nextRandomInt6 = (short) (MaskSource
					.nextMask() ^ 0xffffd268);
			int[] iArr4 = new int["".length()];
			int i4 = 0;
			CharReader charReader4 = new CharReader("");
			while (charReader4.hasNext()) {
				int nextChar4 = charReader4.nextChar();
				CodeUnitType forCodePoint4 = CodeUnitType
						.forCodePoint(nextChar4);
				iArr4[i4] = forCodePoint4.decodeChar(nextRandomInt5 + i4
						+ forCodePoint4.cipherKey(nextChar4) + nextRandomInt6);
				i4++;
			}
			showAddressText(trim.replaceAll(pattern,
					new String(iArr4, 0, i4)));
		}
	}

	/**
	 * Returns OK with a false flag, so the caller can tell a back press apart from a completed
	 * selection.
	 */
	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		intent.putExtra(StringDecryptor
				.decryptMask(
						"",
						(short) (MaskSource
								.nextMask() ^ 0xffffdc53),
						(short) (MaskSource
								.nextMask() ^ 0xffffd336)), false);
		setResult(Activity.RESULT_OK, intent);
		finish();
		super.onBackPressed();
	}

	/**
	 * Writes one params entry whose value depends on the checked radio, and logs the choice under
	 * a shared tag. The value for the suggested radio also depends on addressEdited. Any other
	 * checked id changes nothing.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		String decryptOrAnd = StringDecryptor
				.decryptOrAnd(
						"",
						(short) (MaskSource
								.nextMask() ^ 0xffffa958),
						(short) (MaskSource
								.nextMask() ^ 0xffffb12f));
		short nextRandomInt = (short) (KeyStream.nextKey() ^ 0x503f);
		int[] iArr = new int["".length()];
		int i = 0;
		CharReader charReader = new CharReader("");
		while (charReader.hasNext()) {
			int nextChar = charReader.nextChar();
			CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
			iArr[i] = forCodePoint.decodeChar(forCodePoint
					.cipherKey(nextChar) - (nextRandomInt + nextRandomInt + nextRandomInt + i));
			i++;
		}
		String str = new String(iArr, 0, i);
		// The registered radio falls through to the end of the method, and any id other than the
		// two radios returns without writing.
		if (checkedId != R.id.radioRegisteredAdd) {
			if (checkedId != R.id.radioSuggestedAdd)
				return;
			// An edited suggested address gets a different params value from an unedited one.
			// Accept makes the same distinction when it chooses a submit method.
			if (this.addressEdited) {
				this.params.put(str, StringDecryptor
						.decryptXorMix(
								"",
								(short) (KeyStream
										.nextKey() ^ 0x7891)));
				short nextRandomInt2 = (short) (KeyStream
						.nextKey() ^ 0x1285);
				int[] iArr2 = new int["".length()];
				int i2 = 0;
				CharReader charReader2 = new CharReader("");
				while (charReader2.hasNext()) {
					int nextChar2 = charReader2.nextChar();
					CodeUnitType forCodePoint2 = CodeUnitType
							.forCodePoint(nextChar2);
					iArr2[i2] = forCodePoint2.decodeChar(forCodePoint2
							.cipherKey(nextChar2) - (nextRandomInt2 + nextRandomInt2 + i2));
					i2++;
				}
				LogUtil.info(decryptOrAnd, new String(iArr2, 0, i2));
				return;
			}
			this.params.put(str, StringDecryptor
					.decryptXor(
							"",
							(short) (SeedGenerator
									.nextInt() ^ 0x4eac)));
			LogUtil.info(
					decryptOrAnd,
					StringDecryptor
							.decryptShift(
									"",
									(short) (KeyStream
											.nextKey() ^ 0x65ce)));
			return;
		}
		// Registered-radio branch. It stores its own value under the same key used by the
		// suggested branches.
		HashMap<Object, Object> hashMap = this.params;
		short nextRandomInt3 = (short) (KeyStream
				.nextKey() ^ 0x6d02);
		int[] iArr3 = new int["".length()];
		int i3 = 0;
		CharReader charReader3 = new CharReader("");
		while (charReader3.hasNext()) {
			int nextChar3 = charReader3.nextChar();
			CodeUnitType forCodePoint3 = CodeUnitType
					.forCodePoint(nextChar3);
			iArr3[i3] = forCodePoint3.decodeChar(nextRandomInt3 + nextRandomInt3 + i3
					+ forCodePoint3.cipherKey(nextChar3));
			i3++;
		}
		hashMap.put(str, new String(iArr3, 0, i3));
		LogUtil.info(
				decryptOrAnd,
				StringDecryptor
						.decryptSubtract(
								"",
								(short) (MaskSource
										.nextMask() ^ 0xffffc828),
								(short) (MaskSource
										.nextMask() ^ 0xffffda21)));
	}

	/**
	 * Only the go-back button is handled. It returns OK with a false flag, like onBackPressed.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnGoBack:
			Intent intent = new Intent();
			intent.putExtra(StringDecryptor
					.decryptOffset(
							"",
							(short) (KeyStream
									.nextKey() ^ 0x4280),
							(short) (KeyStream
									.nextKey() ^ 0x2416)), false);
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
	}

	/**
	 * Runs the inherited cancel handling first, then returns a CANCELED result with a false flag.
	 */
	@Override
	public void onCancel() {
		super.onCancel();
		Intent intent = new Intent();
		intent.putExtra(StringDecryptor
				.decryptMix(
						"",
						(short) (RandomSource
								.nextRandomInt() ^ 0xffffe9ad)), false);
		setResult(Activity.RESULT_CANCELED, intent);
		finish();
	}

	/**
	 * Starts with lines[0], or "" if it is blank, and adds each later non-blank line after a
	 * separator. Example: ["Flat 2", "", "Town", " ", "", "", ""] gives "Flat 2", the separator,
	 * then "Town". The array needs at least seven non-null entries.
	 */
	private String joinAddressLines(String[] lines) {
		String address;
		if (lines[0].trim().equals("")) {
			address = "";
		} else {
			address = lines[0];
		}
		boolean firstEmpty = lines[1].trim().equals("");
		String separator = StringDecryptor
				.decryptXor(
						"",
						(short) (RandomSource
								.nextRandomInt() ^ 0xffffa6c6));
		if (!firstEmpty) {
			address = new StringBuilder().append(address)
					.append(separator)
					.append(lines[1]).toString();
		}
		if (!lines[2].trim().equals("")) {
			address = new StringBuilder().append(address)
					.append(separator)
					.append(lines[2]).toString();
		}
		if (!lines[3].trim().equals("")) {
			address = new StringBuilder().append(address)
					.append(separator)
					.append(lines[3]).toString();
		}
		if (!lines[4].trim().equals("")) {
			address = new StringBuilder().append(address)
					.append(separator)
					.append(lines[4]).toString();
		}
		if (!lines[5].trim().equals("")) {
			address = new StringBuilder().append(address)
					.append(separator)
					.append(lines[5]).toString();
		}
		if (!lines[6].trim().equals(""))
			address = new StringBuilder().append(address)
					.append(separator)
					.append(lines[6]).toString();
		return address;
	}

	/**
	 * Must follow setContentView, because every findViewById here depends on the inflated layout.
	 */
	private void bindViews() {
		this.acceptButton = (Button) findViewById(R.id.AcceptButton);
		this.declineButton = (Button) findViewById(R.id.DeclineButton);
		this.suggestedAddressRadio = (RadioButton) findViewById(R.id.radioSuggestedAdd);
		this.registeredAddressRadio = (RadioButton) findViewById(R.id.radioRegisteredAdd);
		this.addressRadioGroup = (RadioGroup) findViewById(R.id.radioGroupGiftAidAddress);
		this.giftAidAddressText = (TextView) findViewById(R.id.gift_aid_address_text);
		this.registeredAddressLayout = (RelativeLayout) findViewById(R.id.layout_registered_address);
		this.declarationView = (TrackingWebView) findViewById(R.id.giftAidDeclaration);
		this.progressLayout = (LinearLayout) findViewById(R.id.progressTnC);
		this.errorLayout = (LinearLayout) findViewById(R.id.llErrorLayout);
		this.goBackButton = (Button) findViewById(R.id.btnGoBack);
		// Turns JavaScript on for the declaration page while keeping file access and the app cache
		// off.
		WebSettings settings = this.declarationView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setAllowFileAccess(false);
		settings.setAppCacheEnabled(false);
	}

	/**
	 * Adds each line that is not blank, followed by a separator. A null list gives "", and so does
	 * a list with only blank lines.
	 */
	private String joinLines(ArrayList<String> lines) {
		StringBuilder builder = new StringBuilder();
		String decryptAndOr = StringDecryptor
				.decryptAndOr(
						"",
						(short) (SeedGenerator
								.nextInt() ^ 0x633a));
		if (lines != null) {
			// Lines that are null are not filtered out: trim is called on every element.
			for (String line : lines) {
				if (line.trim().length() > 0) {
					builder.append(line);
					builder.append(decryptAndOr);
				}
			}
		}
		String str = builder.toString();
		// Drop the trailing separator
		if (str.endsWith(decryptAndOr))
			return str.substring(0, str.length() - 2);
		return str;
	}

	/**
	 * The order matters. Views are bound before listeners, and initWebView starts the request only
	 * after the views and the number format are ready.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.t_n_c_layout_new);
		bindViews();
		bindListeners();
		HashMap<Object, Object> hashMap = this.params;
		short nextRandomInt = (short) (SeedGenerator.nextInt() ^ 0x519c);
		short nextRandomInt2 = (short) (SeedGenerator.nextInt() ^ 0x12a2);
		int[] iArr = new int["".length()];
		int i = 0;
		CharReader charReader = new CharReader("");
		while (charReader.hasNext()) {
			int nextChar = charReader.nextChar();
			CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
			iArr[i] = forCodePoint.decodeChar(forCodePoint
					.cipherKey(nextChar) - (nextRandomInt + i) + nextRandomInt2);
			i++;
		}
		// Reads the profile settings stored in params under a key built at runtime.
		this.details = (ProfileSettings) hashMap.get(new String(iArr, 0, i));
		// The cast relies on NumberFormat.getInstance returning a DecimalFormat, which is the case
		// for the standard US locale.
		this.amountFormat = (DecimalFormat) NumberFormat
				.getInstance(Locale.US);
		short nextRandomInt3 = (short) (MaskSource.nextMask() ^ 0xffff82b1);
		short nextRandomInt4 = (short) (MaskSource.nextMask() ^ 0xffffbe2e);
		int[] iArr2 = new int["".length()];
		int i2 = 0;
		CharReader charReader2 = new CharReader("");
		while (charReader2.hasNext()) {
			int nextChar2 = charReader2.nextChar();
			CodeUnitType forCodePoint2 = CodeUnitType.forCodePoint(nextChar2);
			iArr2[i2] = forCodePoint2.decodeChar(nextRandomInt3 + i2
					+ forCodePoint2.cipherKey(nextChar2) - nextRandomInt4);
			i2++;
		}
		// Replaces the locale's default pattern with one built at runtime.
		this.amountFormat.applyPattern(new String(iArr2, 0, i2));
		initWebView();
	}

	/**
	 * Receives replies from both dispatches. One name loads the address data, and another name
	 * closes the screen with the chosen address.
	 */
	@Override
	public void onStatus(String name, ResultWrapper wrapper) {
		super.onStatus(name, wrapper);
		if (name
				.equalsIgnoreCase(StringDecryptor
						.decryptXorMix(
								"",
								(short) (MaskSource
										.nextMask() ^ 0xffffe7fd)))) {
			// The payload must be non-null, because getUrl and getName are called on it right
			// away.
			this.addressData = (ServerInfo) wrapper.getPayload();
			this.selectedAddress = this.addressData.getUrl();
			this.baseUrl = this.addressData.getName();
			populateAddresses();
			// Starts the URL check with the base URL, which has just been set from the payload.
			new UrlCheckTask(this).execute(new String[] { this.baseUrl });
		}
		if (name
				.equalsIgnoreCase(StringDecryptor
						.decryptShiftSub(
								"",
								(short) (KeyStream
										.nextKey() ^ 0x7423))))
			finishWithAddress();
	}

	/**
	 * Redraws both radios from the seven-slot arrays and hides the suggested one when it is blank.
	 * It then shows the load dialog and dispatches the initial request again.
	 */
	public void refreshAddressViews() {
		String joinAddressLines = joinAddressLines(this.suggestedLines);
		String joinAddressLines2 = joinAddressLines(this.registeredLines);
		if (!joinAddressLines.trim().equalsIgnoreCase("")) {
			this.suggestedAddressRadio.setText(joinAddressLines);
		} else
			this.suggestedAddressRadio.setVisibility(View.GONE);
		if (!joinAddressLines2.trim().equalsIgnoreCase(""))
			this.registeredAddressRadio.setText(joinAddressLines2);
		showProgressDialog("",
				pageKey, false);
		loadIntentExtras();
	}

	/**
	 * Accept submits the address that matches the current layout and radio selection. Decline
	 * returns CANCELED with a false flag.
	 */
	private android.view.View.OnClickListener onButtonClick = new android.view.View.OnClickListener() {
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.AcceptButton:
				// Empty address text means the radio-group layout is active, so the checked radio
				// decides. Non-empty text means only the registered address exists.
				if (giftAidAddressText == null
						|| giftAidAddressText.getText() == null
						|| giftAidAddressText.getText().toString()
								.equals(null)
						|| giftAidAddressText.getText().toString()
								.equals("")) {
					if (registeredAddressRadio
							.isChecked()) {
						submitRegisteredAddress();
						return;
					} else if (suggestedAddressRadio
							.isChecked()) {
						String decryptMix = StringDecryptor
								.decryptMix(
										"",
										(short) (RandomSource
												.nextRandomInt() ^ 0xffffa7a4));
						// After a lookup, a params marker is stored and the LoginResult address is
						// sent. Without a lookup, a different marker is stored and the suggested
						// address from addressData is sent.
						if (addressEdited) {
							HashMap<Object, Object> hashMap = params;
							short nextRandomInt = (short) (MaskSource
									.nextMask() ^ 0xffffb1a8);
							int[] iArr = new int["".length()];
							int i = 0;
							CharReader charReader = new CharReader("");
							while (charReader.hasNext()) {
								int nextChar = charReader.nextChar();
								CodeUnitType forCodePoint = CodeUnitType
										.forCodePoint(nextChar);
								iArr[i] = forCodePoint.decodeChar(nextRandomInt + nextRandomInt
										+ nextRandomInt + i + forCodePoint.cipherKey(nextChar));
								i++;
							}
							hashMap.put(decryptMix, new String(iArr, 0, i));
							submitAddressSelection();
							return;
						}
						params.put(
								decryptMix,
								StringDecryptor
										.decryptShiftSub(
												"",
												(short) (SeedGenerator
														.nextInt() ^ 0x59e2)));
						submitSuggestedAddress();
						return;
					} else {
						// If neither radio is checked, accept does nothing.
						return;
					}
				}
				submitRegisteredAddress();
				return;
			case R.id.DeclineButton:
				Intent intent = new Intent();
				intent.putExtra(StringDecryptor
						.decryptOrAnd(
								"",
								(short) (KeyStream
										.nextKey() ^ 0x55d2),
								(short) (KeyStream
										.nextKey() ^ 0xe00)),
						false);
				setResult(Activity.RESULT_CANCELED, intent);
				finish();
			// Decline reaches here after finish, and this default returns without doing anything
			// more.
			default:
				return;
			}
		}
	};

	/**
	 * Sends the suggested postcode and lines from addressData, together with one params entry. The
	 * reply reaches onStatus, which finishes the screen.
	 */
	private void submitSuggestedAddress() {
		Hashtable<String, Object> submitParams = new Hashtable<String, Object>();
		HashMap<Object, Object> hashMap = this.params;
		short nextRandomInt = (short) (RandomSource
				.nextRandomInt() ^ 0xffff941f);
		int[] iArr = new int["".length()];
		int i = 0;
		CharReader charReader = new CharReader("");
		while (charReader.hasNext()) {
			int nextChar = charReader.nextChar();
			CodeUnitType forCodePoint = CodeUnitType
					.forCodePoint(nextChar);
			iArr[i] = forCodePoint.decodeChar(nextRandomInt + nextRandomInt + i
					+ forCodePoint.cipherKey(nextChar));
			i++;
		}
		String str = new String(iArr, 0, i);
		// Hashtable rejects null, so the copied params entry, the suggested postcode and the
		// suggested lines must all be non-null.
		submitParams.put(str, hashMap.get(str));
		String suggestedPostcode = this.addressData
				.getSuggestedPostcode();
		submitParams.put(StringDecryptor
				.decryptSubtract(
						"",
						(short) (MaskSource
								.nextMask() ^ 0xffffce35),
						(short) (MaskSource
								.nextMask() ^ 0xffff853f)),
				suggestedPostcode);
		ArrayList<String> lines = this.addressData.getSuggestedLines();
		short nextRandomInt2 = (short) (KeyStream.nextKey() ^ 0x649);
		short nextRandomInt3 = (short) (KeyStream.nextKey() ^ 0x3812);
		int[] iArr2 = new int["".length()];
		int i2 = 0;
		CharReader charReader2 = new CharReader("");
		while (charReader2.hasNext()) {
			int nextChar2 = charReader2.nextChar();
			CodeUnitType forCodePoint2 = CodeUnitType
					.forCodePoint(nextChar2);
			iArr2[i2] = forCodePoint2.decodeChar(nextRandomInt2 + i2
					+ forCodePoint2.cipherKey(nextChar2) + nextRandomInt3);
			i2++;
		}
		submitParams.put(new String(iArr2, 0, i2), lines);
		// Shows the submission message pageTag until the reply arrives.
		showProgressDialog("",
				pageTag, false);
		ActionDispatcher2.forActivity(
				this)
				.dispatch(
						StringDecryptor
								.decryptMask(
										"",
										(short) (MaskSource
												.nextMask() ^ 0xfffffa09),
										(short) (MaskSource
												.nextMask() ^ 0xffffb9bd)),
						this, submitParams);
	}

}
