/*
 * Shows the order-confirmation screen for a merchant basket, lets the user submit or cancel the
 * order, and then turns the same layout into an order-complete screen. onCreateView reads the
 * merchant configuration, basket, wallet summary and delivery choices from the shared params map
 * and from the launching intent's extras, binds the views, fills in totals through
 * populateOrderDetails and adds one row per basket item. The OK button sends the order through
 * OrderRequest. onSuccess and onFailure route each server reply to a retry, a cancellation,
 * completion or an error dialog. The flags awaitingDecision and orderSubmitted decide whether
 * leaving clears the session and whether resuming shows an error again. clearSession resets shared
 * state, deletes a cache folder and returns to the home screen.
 */
package app.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentActivity;

import com.cyterex.apps.pingit.R;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

/**
 * Implements View.OnClickListener so that one onClick handles the cancel, OK, done and receipt
 * buttons. It also implements TimestampListener so showOrderComplete can pass itself to
 * RateDialogHelper and get a timestamp back in onTimestamp, which stores it in statusData for
 * getLastTimestamp to read later.
 */
public class BuyItSummaryFragment2 extends BaseFragment2 implements
		View.OnClickListener, TimestampListener {

	private static final int TYPE_COLLECT = 2;
	private static final int TYPE_DELIVER = 2;
	private static final int TYPE_NONE = 0;
	private static final int TYPE_SINGLE = 1;
	/**
	 * Assigned once in the static block below, so every instance and the static getSessionKey
	 * share the same value.
	 */
	public static final String TAG;
	private ScrollView scrollView;
	private Button viewReceiptButton;
	private TextView customerEmailAddressText;
	private TextView deliveryTypeText;
	private LinearLayout buttonRow;
	private String itemReference;
	private Button okButton;
	private TextView customerEmailText;
	private TextView deliveryToText;
	private LinearLayout itemQuantityHolder;
	/**
	 * Read from the intent extras as a double. populateOrderDetails first shows it through
	 * String.valueOf, so 3.5 appears as "3.5". A currency-formatted delivery charge replaces it
	 * only when the selected delivery method matches deliveryOptions.
	 */
	private double deliveryCost;
	/**
	 * Taken from params in onCreateView and may be null. Handlers copy its store list into stores,
	 * and populateOrderDetails compares its delivery method with the selected one and adds its
	 * delivery charge.
	 */
	private DeliveryOptions deliveryOptions;
	private String viewReceiptLabel;
	private TextView merchantTitleText;
	private TextView screenMessageText;
	private ImageView deliverySeparator;
	/**
	 * Basket total from the intent extras. populateOrderDetails turns it into totalAmount, and a
	 * value of exactly 0.0 skips every total and store calculation.
	 */
	private double itemTotal;
	private String receiptReference;
	private TextView customerNameText;
	private TextView itemReferenceText;
	private ImageView detailImage;
	private RelativeLayout itemPriceDeliveryLayout;
	private String customerName;
	/**
	 * Chosen delivery method, from params. populateOrderDetails adds the delivery charge only when
	 * this is non-null and equals, ignoring case, the method held in deliveryOptions.
	 */
	private String selectedDeliveryMethod;
	private TextView customerAddressText;
	private String intentType;
	/**
	 * Id of the store chosen for collection, from params. When it matches a store's id, the
	 * summary shows that store's name and address instead of the customer's.
	 */
	private String selectedStoreId;
	private TextView orderWarningText;
	private String dialogTitle;
	private String customerEmail;
	private LinearLayout productListLayout;
	private TextView buyerMessageText;
	private String buyerMessage;
	private RelativeLayout returnPolicyLayout;
	private String orderWarning;
	private LinearLayout itemReferenceHolder;
	/**
	 * Created in onCreateView from Locale.US with its currency replaced, and used for the delivery
	 * charge and the total. Only populateOrderDetails formats through it, so it must be set before
	 * that call.
	 */
	private NumberFormat currencyFormat;
	private String merchantName;
	private Button doneButton;
	private String customerAddress;
	private TextView itemTotalText;
	private ImageView quantitySeparator;
	/**
	 * Wallet limit minus wallet balance, computed by checkTopUp. It stays 0.0 until that method
	 * runs, and it keeps its old value if the wallet summary is missing.
	 */
	private double topUpAmount;
	/**
	 * Read from params in onCreateView without a null check. populateOrderDetails takes the item
	 * reference from it and, for the special payment type, the delivery charge.
	 */
	private Basket basket;
	private TextView deliveryCostText;
	private ImageView completeSeparator;
	private String deliveryType;
	private Button cancelButton;
	/**
	 * Set only when params holds the basket entry. onCreateView walks its items to build the
	 * product rows, so it must be non-null by then.
	 */
	private Basket orderBasket;
	/**
	 * Starts with the constructor's value and is replaced by the merchant configuration's payment
	 * type when a configuration exists. populateOrderDetails, addBasketItemView and the OK button
	 * each compare it, ignoring case, with a fixed value to choose their layout or action.
	 */
	private String paymentType;
	/**
	 * Set by onFailure when an error is reported, and cleared by any button click or by
	 * onDialogDismissed. While it is true, onResume shows the stored error again and
	 * onBackRequested clears the session.
	 */
	private boolean awaitingDecision;
	/**
	 * Set only after a submit reply carries an order confirmation. From then on, a back request
	 * clears the session.
	 */
	private boolean orderSubmitted;
	/**
	 * Chosen in onCreateView from an intent extra. It decides which onCreateView branch binds the
	 * views and which image and caption showOrderComplete uses.
	 */
	private boolean digitalDelivery;
	/**
	 * Read from the intent extras. When true, the OK button runs checkTopUp instead of submitting
	 * the order.
	 */
	private boolean topUpRequired;
	/**
	 * Last failure passed to onFailure. showErrorResponse reads its footer and message, so it must
	 * be set before awaitingDecision becomes true.
	 */
	private ResultWrapper errorResponse;
	private ShopSettings merchantConfig;
	/**
	 * Store list copied from deliveryOptions in onCreateView and in many handlers.
	 * populateOrderDetails searches it for selectedStoreId.
	 */
	private Vector<StoreDetails> stores;
	private WalletSummary walletSummary;
	private boolean walletActive;
	private boolean confirmed;
	/**
	 * Message for the progress dialog that submitOrder shows. onSuccess replaces it with the
	 * server's message on a retry or cancel code. Together with dialogTitle it decides whether a
	 * cancel reply ends in an error dialog or a cleared session.
	 */
	private String dialogMessage;
	private String screenTitle;
	private final String pageName;
	private final String sessionPrefKey;
	/**
	 * Item total plus any delivery charge, as a BigDecimal. It stays null until
	 * populateOrderDetails reaches its non-zero total path.
	 */
	private BigDecimal totalAmount;

	static {
		// Both keys are CipherSeed.value() XORed with a constant and cut to 16 bits, so the
		// resulting shift changes with that seed.
		short tagKey = (short) (CipherSeed.value() ^ 0xffffeb1a);
		short tagKey2 = (short) (CipherSeed.value() ^ 0xffff8779);
		// The array has one slot per char of the literal. tagLength counts the values actually
		// written, and only that prefix becomes the string.
		int[] tagCodes = new int["".length()];
		CodePointReader tagReader = new CodePointReader("");
		int tagLength = 0;
		while (tagReader.hasNext()) {
			int codePoint = tagReader.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			// Each value is read through its CharCodec, shifted by tagKey minus tagKey2 plus its
			// position, and encoded again. With keys of 10 and 4, the value at position 2 moves up
			// by 10 + 2 - 4 = 8. The loops below follow the same pattern with other key sums.
			tagCodes[tagLength] = codec.encode(tagKey + tagLength + codec.decode(codePoint) - tagKey2);
			tagLength++;
		}
		// Only the first tagLength entries are used, so unused trailing slots never reach the
		// string.
		TAG = new String(tagCodes, 0, tagLength);
	}

	/**
	 * Sets the default payment type, clears every state flag and reference, and builds the
	 * progress message, page name and preference key at run time. onCreateView later replaces the
	 * payment type when a merchant configuration is present.
	 */
	public BuyItSummaryFragment2() {
		short typeKey = (short) (CipherSalt.value() ^ 0x79e4);
		int[] typeCodes = new int["".length()];
		CodePointReader typeReader = new CodePointReader("");
		int typeLength = 0;
		while (typeReader.hasNext()) {
			int codePoint = typeReader.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			// Here the shift is subtracted: three times the key plus the position. For a key k,
			// position 0 moves down by 3k and position 1 by 3k + 1.
			typeCodes[typeLength] = codec.encode(codec.decode(codePoint) - (typeKey + typeKey + typeKey + typeLength));
			typeLength++;
		}
		paymentType = new String(typeCodes, 0, typeLength);
		awaitingDecision = false;
		orderSubmitted = false;
		digitalDelivery = false;
		topUpRequired = false;
		errorResponse = null;
		merchantConfig = null;
		stores = null;
		walletSummary = null;
		walletActive = false;
		confirmed = false;
		dialogMessage = StringDecryptor.decryptOffset("", (short) (CipherSalt.value() ^ 0x6b5a));
		pageName = StringDecryptor.decryptAdd("", (short) (CipherMask.value() ^ 0xffffc69d));
		sessionPrefKey = StringDecryptor.decryptXor("", (short) (CipherMask.value() ^ 0xffffcf81));
		totalAmount = null;
	}

	/**
	 * Called only by onSuccess, when a cancel reply arrives and both a stored title and a stored
	 * message exist. The host activity must be a DialogActivity, or the cast throws.
	 */
	private void showError(String title, String message) {
		((DialogActivity) getActivity()).showAlert(title, message, false, new DialogOkListener6(this));
	}

	/**
	 * Static accessor that returns the given fragment's private deliveryOptions field, which may
	 * be null.
	 */
	public static DeliveryOptions getDeliveryOptions(BuyItSummaryFragment2 fragment) {
		return fragment.deliveryOptions;
	}

	// The image clean-up logs under this screen's tag.
	public static String getSessionKey(BuyItSummaryFragment2 fragment) {
		// The fragment argument is ignored; every call returns the static TAG.
		return TAG;
	}

	/**
	 * Static entry point that runs the private clearSession on the given fragment, with all of its
	 * effects, including navigation to the home screen.
	 */
	public static void callClearSession(BuyItSummaryFragment2 fragment) {
		fragment.clearSession();
	}

	/**
	 * Fills up to three option views for one basket row. For n options, where n is 1 to 3, the
	 * first n views become visible showing label, separator and value wrapped in the HTML prefix
	 * and suffix, and the remaining views are hidden. With two options, for example, the third
	 * view is GONE. Any other size leaves all three views as inflated. A null vector makes size()
	 * throw; the exception is logged and the method ends before any view changes.
	 */
	private void showItemOptions(Vector<BasketItem> options, TextView firstOption, TextView secondOption,
			TextView thirdOption) {
		int size;
		// size is read in its own try, so a null options vector returns early instead of reaching
		// the view updates.
		try {
			size = options.size();
		} catch (Exception e) {
			AppLog.error(e);
			return;
		}
		short thirdTagKey = (short) (CipherOffset.value() ^ 0x588c);
		short thirdTagKey2 = (short) (CipherOffset.value() ^ 0x2589);
		int[] thirdTagCodes = new int["".length()];
		CodePointReader thirdTagReader = new CodePointReader("");
		int thirdTagLength = 0;
		while (thirdTagReader.hasNext()) {
			int codePoint = thirdTagReader.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			thirdTagCodes[thirdTagLength] = codec.encode(thirdTagKey + thirdTagLength + codec.decode(codePoint) + thirdTagKey2);
			thirdTagLength++;
		}
		// This string and the next few are the log tags, the HTML prefix and suffix, the separator
		// between label and value, and the strip pattern that every branch below uses.
		String thirdTag = new String(thirdTagCodes, 0, thirdTagLength);
		String secondTag = StringDecryptor.decryptMix("", (short) (CipherSalt.value() ^ 0x3d89), (short) (CipherSalt.value() ^ 0x1d09));
		String firstTag = StringDecryptor.decryptXorMix("", (short) (CipherSeed.value() ^ 0xffffa362), (short) (CipherSeed.value() ^ 0xffffb815));
		short suffixKey = (short) (CipherSalt.value() ^ 0x2ed1);
		int[] suffixCodes = new int["".length()];
		CodePointReader suffixReader = new CodePointReader("");
		int suffixLength = 0;
		while (suffixReader.hasNext()) {
			int codePoint = suffixReader.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			suffixCodes[suffixLength] = codec.encode(codec.decode(codePoint) - (suffixKey + suffixKey + suffixKey + suffixLength));
			suffixLength++;
		}
		String htmlSuffix = new String(suffixCodes, 0, suffixLength);
		String valueSeparator = StringDecryptor.decryptOffset("", (short) (CipherSeed.value() ^ 0xffffc732));
		short prefixKey = (short) (CipherMask.value() ^ 0xffff874b);
		int[] prefixCodes = new int["".length()];
		CodePointReader prefixReader = new CodePointReader("");
		int prefixLength = 0;
		while (prefixReader.hasNext()) {
			int codePoint = prefixReader.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			prefixCodes[prefixLength] = codec.encode(codec.decode(codePoint) - (prefixKey + prefixKey + prefixLength));
			prefixLength++;
		}
		String htmlPrefix = new String(prefixCodes, 0, prefixLength);
		short patternKey = (short) (CipherMask.value() ^ 0xffffb34e);
		int[] patternCodes = new int["".length()];
		CodePointReader patternReader = new CodePointReader("");
		int patternLength = 0;
		while (patternReader.hasNext()) {
			int codePoint = patternReader.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			patternCodes[patternLength] = codec.encode(patternKey + patternLength + codec.decode(codePoint));
			patternLength++;
		}
		// replaceAll treats this string as a regular expression, so every match is removed from
		// each label and value before it goes inside the HTML.
		String stripPattern = new String(patternCodes, 0, patternLength);
		try {
			String firstName = "";
			String secondName;
			String thirdName;
			if (size == 1) {
				firstName = options.get(0).getLabel();
				String firstValue = options.get(0).getValue();
				firstOption.setVisibility(View.VISIBLE);
				secondOption.setVisibility(View.GONE);
				thirdOption.setVisibility(View.GONE);
				// Html.fromHtml parses the assembled text, so markup in the prefix and suffix
				// styles the line, while characters removed by stripPattern never reach the
				// parser.
				firstOption.setText(Html.fromHtml(htmlPrefix + firstName.replaceAll(stripPattern, "") + valueSeparator
						+ firstValue.replaceAll(stripPattern, "") + htmlSuffix));
				thirdName = "";
				secondName = "";
			} else if (options.size() == 2) {
				firstName = options.get(0).getLabel();
				secondName = options.get(1).getLabel();
				String firstValue = options.get(0).getValue();
				String secondValue = options.get(1).getValue();
				firstOption.setVisibility(View.VISIBLE);
				secondOption.setVisibility(View.VISIBLE);
				thirdOption.setVisibility(View.GONE);
				firstOption.setText(Html.fromHtml(htmlPrefix + firstName.replaceAll(stripPattern, "") + valueSeparator
						+ firstValue.replaceAll(stripPattern, "") + htmlSuffix));
				secondOption.setText(Html.fromHtml(htmlPrefix + secondName.replaceAll(stripPattern, "") + valueSeparator
						+ secondValue.replaceAll(stripPattern, "") + htmlSuffix));
				thirdName = "";
			} else if (options.size() != 3) {
				thirdName = "";
				secondName = "";
			} else {
				firstName = options.get(0).getLabel();
				secondName = options.get(1).getLabel();
				thirdName = options.get(2).getLabel();
				String firstValue = options.get(0).getValue();
				String secondValue = options.get(1).getValue();
				String thirdValue = options.get(2).getValue();
				// The three-option case logs each name and value here, and its names are logged a
				// second time by the shared calls after the chain.
				AppLog.debug(firstTag, firstName);
				AppLog.debug(secondTag, secondName);
				AppLog.debug(thirdTag, thirdName);
				AppLog.debug(StringDecryptor.decryptShift("", (short) (CipherOffset.value() ^ 0x6c43)), firstValue);
				AppLog.debug(StringDecryptor.decryptRotate("", (short) (CipherMask.value() ^ 0xfffff723)), secondValue);
				AppLog.debug(StringDecryptor.decryptAddMix("", (short) (CipherSalt.value() ^ 0x4521),
						(short) (CipherSalt.value() ^ 0x5329)), thirdValue);
				firstOption.setVisibility(View.VISIBLE);
				secondOption.setVisibility(View.VISIBLE);
				thirdOption.setVisibility(View.VISIBLE);
				firstOption.setText(Html.fromHtml(htmlPrefix + firstName.replaceAll(stripPattern, "") + valueSeparator
						+ firstValue.replaceAll(stripPattern, "") + htmlSuffix));
				secondOption.setText(Html.fromHtml(htmlPrefix + secondName.replaceAll(stripPattern, "") + valueSeparator
						+ secondValue.replaceAll(stripPattern, "") + htmlSuffix));
				thirdOption.setText(Html.fromHtml(htmlPrefix + thirdName.replaceAll(stripPattern, "") + valueSeparator
						+ thirdValue.replaceAll(stripPattern, "") + htmlSuffix));
			}
			// Runs after every branch. For the branches that set no names, these calls log empty
			// strings.
			AppLog.debug(firstTag, firstName);
			AppLog.debug(secondTag, secondName);
			AppLog.debug(thirdTag, thirdName);
		} catch (Exception e) {
			AppLog.error(e);
		}
	}

	/**
	 * Must run after findViews, because it uses the four button fields. onCreateView calls it in
	 * both branches.
	 */
	private void setClickListeners() {
		cancelButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
		doneButton.setOnClickListener(this);
		viewReceiptButton.setOnClickListener(this);
	}

	// The error dialog was answered: the error need not be shown again on resume.
	public void onDialogDismissed() {
		awaitingDecision = false;
	}

	/**
	 * Stores the given vector as the fragment's store list and returns the same reference, so the
	 * call can be used as an expression.
	 */
	public static Vector setStores(BuyItSummaryFragment2 fragment, Vector stores) {
		fragment.stores = stores;
		return stores;
	}

	/**
	 * Writes confirmed and returns the value passed in.
	 */
	public static boolean setCollectInStore(BuyItSummaryFragment2 fragment, boolean confirmed) {
		fragment.confirmed = confirmed;
		return confirmed;
	}

	/**
	 * Builds a message for an order the wallet cannot cover and shows one of three dialogs.
	 * topUpAmount is the wallet limit minus its balance, and the top-up error text gets that
	 * amount and the maximum top-up in its two placeholders. If topUpAmount reaches the maximum, a
	 * plain alert appears. Otherwise bank customers get an alert with no action, and other
	 * customers get a confirm dialog whose listener leads to a top-up. Example: a limit of 250 and
	 * a balance of 40 give 210; with a maximum of 200, 210 >= 200 selects the plain alert.
	 */
	private void checkTopUp() {
		// The limits object must be in params, because getMaxTopUp is called on it outside any
		// try.
		WalletLimits limits = (WalletLimits) params
				.get(StringDecryptor.decryptXorMix("", (short) (CipherOffset.value() ^ 0xbdd), (short) (CipherOffset.value() ^ 0x6bda)));
		try {
			// A missing wallet summary throws here. The exception is logged and topUpAmount keeps
			// its previous value, which is 0.0 on first use.
			topUpAmount = walletSummary.getLimit() - walletSummary.getBalance();
		} catch (Exception e) {
			AppLog.error(e);
		}
		String template = getString(R.string.topUpErrorMessage);
		// String.valueOf on a double keeps a decimal point, so 210 appears as "210.0" in the
		// message.
		String amount = String.valueOf(topUpAmount);
		String withAmount = template.replace(StringDecryptor.decryptSubtract("", (short) (CipherOffset.value() ^ 0x2956)), amount);
		String maxTopUp = String.valueOf(limits.getMaxTopUp());
		short placeholderKey = (short) (CipherOffset.value() ^ 0x51a2);
		int[] placeholderCodes = new int["".length()];
		CodePointReader placeholderReader = new CodePointReader("");
		int placeholderLength = 0;
		while (placeholderReader.hasNext()) {
			int codePoint = placeholderReader.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			placeholderCodes[placeholderLength] = codec.encode(placeholderKey + placeholderKey + placeholderKey + placeholderLength + codec.decode(codePoint));
			placeholderLength++;
		}
		String message = withAmount.replace(new String(placeholderCodes, 0, placeholderLength), maxTopUp);
		short logTagKey = (short) (CipherSeed.value() ^ 0xfffffed9);
		int[] logTagCodes = new int["".length()];
		CodePointReader logTagReader = new CodePointReader("");
		int logTagLength = 0;
		while (logTagReader.hasNext()) {
			int codePoint = logTagReader.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			logTagCodes[logTagLength] = codec.encode(codec.decode(codePoint) - (logTagKey + logTagKey + logTagLength));
			logTagLength++;
		}
		AppLog.debug(new String(logTagCodes, 0, logTagLength), message);
		// The comparison includes equality, so an amount equal to the maximum already takes the
		// plain error path.
		if (topUpAmount >= Double.valueOf(limits.getMaxTopUp())) {
			((DialogActivity) getActivity()).showAlert(getString(R.string.topUpError), message, false, null);
		} else if (super.config.getHandler().isBankCustomer()) {
			((DialogActivity) getActivity()).showAlert(getString(R.string.BalanceTooLow),
					getString(R.string.InsufficiantFundsBarclays), false, null);
		} else {
			// Customers who are not bank customers get a confirm dialog with a top-up button. Its
			// listener is NavigateOnClickListener2, and the other callback is null.
			DialogActivity activity = (DialogActivity) getActivity();
			String topUpLabel = getString(R.string.TopupWallet);
			String title = getString(R.string.BalanceTooLow);
			String text = getString(R.string.InsufficiantFundsNonBarclays);
			NavigateOnClickListener2 topUpListener = new NavigateOnClickListener2(this);
			short dialogTagKey = (short) (CipherSalt.value() ^ 0x6f16);
			int[] dialogTagCodes = new int["".length()];
			CodePointReader dialogTagReader = new CodePointReader("");
			int dialogTagLength = 0;
			while (dialogTagReader.hasNext()) {
				int codePoint = dialogTagReader.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				dialogTagCodes[dialogTagLength] = codec.encode(dialogTagKey + dialogTagLength + codec.decode(codePoint));
				dialogTagLength++;
			}
			activity.showConfirm(new String(dialogTagCodes, 0, dialogTagLength), topUpLabel, title, text, false, null, topUpListener);
		}
	}

	public static double getWalletBalance(BuyItSummaryFragment2 fragment) {
		return fragment.topUpAmount;
	}

	/**
	 * Writes the order's delivery, customer and reference fields, then computes totalAmount when
	 * itemTotal is non-zero. For most payment types it adds the delivery charge when the chosen
	 * method matches deliveryOptions, and it replaces the customer's name and address with the
	 * chosen store's when a store matches. For the special type it hides the quantity and total
	 * views and adds the basket's own delivery charge. Example: an itemTotal of 12.5 and a charge
	 * of "3.00" give 15.50, which currencyFormat renders as the total.
	 */
	private void populateOrderDetails() {
		deliveryTypeText.setText(deliveryType);
		// Shows the raw double. The delivery branch below may overwrite it with a
		// currency-formatted value.
		deliveryCostText.setText(String.valueOf(deliveryCost));
		customerNameText.setText(customerName);
		customerEmailAddressText.setText(customerEmail + StringDecryptor.decryptAdd("", (short) (CipherSalt.value() ^ 0x5482)));
		customerAddressText.setText(this.customerAddress);
		itemReferenceText.setText(basket.getReference());
		double total = itemTotal;
		// A total of exactly 0.0 ends the method here, leaving totalAmount null and the total view
		// as inflated.
		if (total != 0.0) {
			BigDecimal decimal;
			try {
				// new BigDecimal(double) keeps the exact binary value, so 0.1 becomes
				// 0.1000000000000000055511151231257827021181583404541015625, and currencyFormat
				// rounds it only for display. NaN or an infinity throws NumberFormatException,
				// which is logged and ends the method.
				decimal = new BigDecimal(total);
			} catch (NumberFormatException e) {
				AppLog.error(e);
				return;
			} catch (Exception e) {
				AppLog.error(e);
				return;
			}
			// Payment types other than the one named here go through delivery and store handling.
			// That one type takes the compact layout in the else branch.
			if (!paymentType.equalsIgnoreCase(StringDecryptor.decryptXor("", (short) (CipherMask.value() ^ 0xffff9e2b)))) {
				short storedKey = (short) (CipherOffset.value() ^ 0x4591);
				int[] storedCodes = new int["".length()];
				CodePointReader storedReader = new CodePointReader("");
				int storedLength = 0;
				while (storedReader.hasNext()) {
					int codePoint = storedReader.next();
					CharCodec codec = CharCodec.forCodePoint(codePoint);
					storedCodes[storedLength] = codec.encode(codec.decode(codePoint) - (storedKey + storedLength));
					storedLength++;
				}
				String storedValue = (String) params.get(new String(storedCodes, 0, storedLength));
				if (storedValue != null && !storedValue.equalsIgnoreCase("")) {
					String[] parts = storedValue.split(StringDecryptor.decryptRotate("", (short) (CipherOffset.value() ^ 0x4ecb)));
					for (int part = 0; part < parts.length; part++) {
						short fieldKey = (short) (CipherOffset.value() ^ 0x48d2);
						short fieldKey2 = (short) (CipherOffset.value() ^ 0x58e3);
						int[] fieldCodes = new int["".length()];
						CodePointReader fieldReader = new CodePointReader("");
						int fieldLength = 0;
						while (fieldReader.hasNext()) {
							int codePoint = fieldReader.next();
							CharCodec codec = CharCodec.forCodePoint(codePoint);
							fieldCodes[fieldLength] = codec.encode(codec.decode(codePoint) - (fieldKey + fieldLength) - fieldKey2);
							fieldLength++;
						}
						String fieldSeparator = new String(fieldCodes, 0, fieldLength);
						if (part == 0) {
							parts[part].split(fieldSeparator);
						} else if (part == 1) {
							parts[part].split(fieldSeparator);
						} else if (part == 2) {
							parts[part].split(fieldSeparator);
						}
					}
				}
				// totalAmount starts as the item total; the charge is added only below.
				totalAmount = decimal;
				BigDecimal deliveryCharge = BigDecimal.ZERO;
				// A null selected method skips the charge. When a method is set, deliveryOptions
				// must be non-null for the comparison.
				if (selectedDeliveryMethod != null && deliveryOptions.getDeliveryMethod().equalsIgnoreCase(selectedDeliveryMethod)) {
					try {
						// A null or empty charge leaves deliveryCharge at zero. A charge that
						// cannot be parsed throws inside the try and is logged; the views then
						// show zero for delivery and a total without the charge.
						if (deliveryOptions.getDeliveryCharge() != null && !deliveryOptions.getDeliveryCharge().equals("")) {
							deliveryCharge = new BigDecimal(deliveryOptions.getDeliveryCharge());
							totalAmount = totalAmount.add(deliveryCharge);
						}
					} catch (Exception e) {
						AppLog.error(e);
					}
					deliveryCostText.setText(currencyFormat.format(deliveryCharge));
					itemTotalText.setText(currencyFormat.format(totalAmount));
					// Switches the address caption to delivery only when the method matched. The
					// store branch below may overwrite it with the collection caption.
					deliveryToText.setText(R.string.ConfirmDeliveryTo);
				}
				Vector<StoreDetails> storeList = stores;
				if (storeList != null) {
					for (StoreDetails store : storeList) {
						// Stores are compared by id, ignoring case. A null selectedStoreId never
						// matches, so every store is skipped.
						if (!store.getId().equalsIgnoreCase(this.selectedStoreId)) {
							continue;
						}
						// Collection in store: show the store's address in place of the customer's
						itemPriceDeliveryLayout.setVisibility(View.GONE);
						// Hides the price and delivery block and its separator, leaving only the
						// total for an order that is collected.
						deliverySeparator.setVisibility(View.GONE);
						itemTotalText.setText(currencyFormat.format(totalAmount));
						deliveryToText.setText(R.string.CollectInStore);
						customerNameText.setText(store.getName());
						String address;
						if (!AppUtils.isEmpty(store.getAddressLine1())) {
							address = store.getAddressLine1();
						} else {
							short defaultKey = (short) (CipherMask.value() ^ 0xffff8a43);
							short defaultKey2 = (short) (CipherMask.value() ^ 0xffffd91d);
							int[] defaultCodes = new int["".length()];
							CodePointReader defaultReader = new CodePointReader("");
							int defaultLength = 0;
							while (defaultReader.hasNext()) {
								int codePoint = defaultReader.next();
								CharCodec codec = CharCodec.forCodePoint(codePoint);
								defaultCodes[defaultLength] = codec.encode(defaultKey + defaultLength + codec.decode(codePoint) + defaultKey2);
								defaultLength++;
							}
							address = new String(defaultCodes, 0, defaultLength);
						}
						boolean noSecondLine = AppUtils.isEmpty(store.getAddressLine2());
						short separatorKey = (short) (CipherSeed.value() ^ 0xffff9880);
						short separatorKey2 = (short) (CipherSeed.value() ^ 0xffffc11d);
						int[] separatorCodes = new int["".length()];
						CodePointReader separatorReader = new CodePointReader("");
						int separatorLength = 0;
						while (separatorReader.hasNext()) {
							int codePoint = separatorReader.next();
							CharCodec codec = CharCodec.forCodePoint(codePoint);
							separatorCodes[separatorLength] = codec.encode(codec.decode(codePoint) - (separatorKey + separatorLength) + separatorKey2);
							separatorLength++;
						}
						String addressSeparator = new String(separatorCodes, 0, separatorLength);
						if (!noSecondLine) {
							address = address + addressSeparator + store.getAddressLine2();
						}
						if (!AppUtils.isEmpty(store.getAddressLine3())) {
							address = address + addressSeparator + store.getAddressLine3();
						}
						if (!AppUtils.isEmpty(store.getTown())) {
							address = address + addressSeparator + store.getTown();
						}
						if (!AppUtils.isEmpty(store.getCounty())) {
							address = address + addressSeparator + store.getCounty();
						}
						if (!AppUtils.isEmpty(store.getPostcode())) {
							address = address + addressSeparator + store.getPostcode();
						}
						String fullAddress = !AppUtils.isEmpty(store.getCountry()) ? address + addressSeparator + store.getCountry() : address;
						customerAddressText.setText(fullAddress);
						customerEmailText.setText(R.string.ConfirmOrderDeliveryAddressMsg);
						screenMessageText.setText(R.string.ConfirmOrderTitleText);
						// Returns after the first matching store, so later stores with the same id
						// are ignored.
						return;
					}
					// When a store list exists but no store matches, the method ends here and the
					// showsItemTotal update below is skipped.
					return;
				}
				// Reached only when stores is null. The total is written only if the merchant
				// configuration asks for it.
				if (merchantConfig.showsItemTotal()) {
					itemTotalText.setText(currencyFormat.format(totalAmount));
				}
			} else {
				// The special payment type hides the quantity, the total and both separators.
				// totalAmount still includes the basket's delivery charge, although no view shows
				// it here.
				itemQuantityHolder.setVisibility(View.GONE);
				itemTotalText.setVisibility(View.GONE);
				deliverySeparator.setVisibility(View.GONE);
				quantitySeparator.setVisibility(View.GONE);
				totalAmount = decimal.add(new BigDecimal(basket.getDeliveryCharge()));
			}
		}
	}

	/**
	 * Reads the timestamp saved through onTimestamp and returns 0 when none was stored. The stored
	 * value must be a Long, or the cast throws.
	 */
	private long getLastTimestamp() {
		PrefsStore store = super.statusData;
		Long defaultValue = 0L;
		return (Long) store.get(StringDecryptor.decryptXorMix("", (short) (CipherOffset.value() ^ 0x17e7),
				(short) (CipherOffset.value() ^ 0x3fb2)), defaultValue);
	}

	/**
	 * Shows a progress dialog with dialogMessage and sends the order for the basket reference held
	 * in params. A first attempt calls submit. When a reply carries its retry code, onSuccess
	 * calls this method again with retry true, which calls resubmit with a true flag. The basket
	 * entry must be in params, or getReference throws.
	 */
	private void submitOrder(boolean retry) {
		((DialogActivity) getActivity()).showProgress("", dialogMessage, false);
		String reference = ((Basket) params
				.get(StringDecryptor.decryptOffset("", (short) (CipherMask.value() ^ 0xfffffcb6)))).getReference();
		OrderRequest request = new OrderRequest(this);
		if (!retry) {
			request.submit(reference);
		} else {
			request.resubmit(reference, true);
		}
	}

	/**
	 * Logs, shows a progress dialog and asks ScreenController2 to navigate back. onSuccess handles
	 * the matching reply by hiding progress, setting result 147 and then showing an error or
	 * clearing the session.
	 */
	private void cancelOrder() {
		short logTagKey = (short) (CipherMask.value() ^ 0xffff864c);
		int[] logTagCodes = new int["".length()];
		CodePointReader logTagReader = new CodePointReader("");
		int logTagLength = 0;
		while (logTagReader.hasNext()) {
			int codePoint = logTagReader.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			logTagCodes[logTagLength] = codec.encode(logTagKey + logTagLength + codec.decode(codePoint));
			logTagLength++;
		}
		AppLog.debug(new String(logTagCodes, 0, logTagLength), StringDecryptor.decryptShift("", (short) (CipherSeed.value() ^ 0xffff950f)));
		// The same call the single-item summary uses to withdraw an order.
		ScreenController2 request = new ScreenController2(this);
		((DialogActivity) getActivity()).showProgress("", StringDecryptor.decryptRotate("", (short) (CipherSalt.value() ^ 0x77d3)), false);
		request.navigateBack();
	}

	/**
	 * Binds every view field the other methods use, so it must run before setClickListeners,
	 * populateOrderDetails or showOrderComplete. Both onCreateView branches call it first.
	 */
	private void findViews(View view) {
		screenMessageText = (TextView) view.findViewById(R.id.txtScreenMsg);
		merchantTitleText = (TextView) view.findViewById(R.id.merchantTitle);
		orderWarningText = (TextView) view.findViewById(R.id.txtConfirmOrderWarning);
		deliveryTypeText = (TextView) view.findViewById(R.id.txtTypeofDelivery);
		deliveryCostText = (TextView) view.findViewById(R.id.txtDeliveryCost);
		itemTotalText = (TextView) view.findViewById(R.id.txtItemTotal);
		customerNameText = (TextView) view.findViewById(R.id.txtCustomerName);
		customerEmailAddressText = (TextView) view.findViewById(R.id.txtCustomerEmailAddress);
		customerEmailText = (TextView) view.findViewById(R.id.txtCustomerEmail);
		customerAddressText = (TextView) view.findViewById(R.id.txtCustomerAddress);
		itemReferenceText = (TextView) view.findViewById(R.id.txtItemReference);
		deliveryToText = (TextView) view.findViewById(R.id.txtDeliveryTo);
		buyerMessageText = (TextView) view.findViewById(R.id.txtBuyermsg);
		okButton = (Button) view.findViewById(R.id.OKButton);
		doneButton = (Button) view.findViewById(R.id.btnBuyItDone);
		cancelButton = (Button) view.findViewById(R.id.CancelButton);
		viewReceiptButton = (Button) view.findViewById(R.id.btnBuyItViewReceipt);
		detailImage = (ImageView) view.findViewById(R.id.detailImg);
		deliverySeparator = (ImageView) view.findViewById(R.id.separator6);
		quantitySeparator = (ImageView) view.findViewById(R.id.separator);
		completeSeparator = (ImageView) view.findViewById(R.id.separator8);
		buttonRow = (LinearLayout) view.findViewById(R.id.btnRow);
		itemReferenceHolder = (LinearLayout) view.findViewById(R.id.itemReferenceHolder);
		itemQuantityHolder = (LinearLayout) view.findViewById(R.id.itemQuantityHolder);
		returnPolicyLayout = (RelativeLayout) view.findViewById(R.id.relReturnpolicy);
		itemPriceDeliveryLayout = (RelativeLayout) view.findViewById(R.id.llItemPriceDelivery);
	}

	/**
	 * Inflates one product row and appends it to productListLayout. The name comes from item,
	 * while the price, quantity and options come from the basket in params at the same position,
	 * so both lists must share order and length. The price gets the pound string as a prefix and
	 * the DecimalFormat pattern, and the quantity line depends on paymentType. The image is the
	 * cached file for the item's name when that file exists, or a placeholder otherwise.
	 */
	private void addBasketItemView(BasketProduct item, int position) {
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		LinearLayout parent = this.productListLayout;
		Boolean noImage = false;
		// attachToRoot is false, so the row gets the parent's layout params but is added
		// explicitly at the end, which keeps basket order.
		View view = inflater.inflate(R.layout.review_basket_list_item, parent, false);
		short patternKey = (short) (CipherSalt.value() ^ 0x297e);
		int[] patternCodes = new int["".length()];
		CodePointReader patternReader = new CodePointReader("");
		int patternLength = 0;
		while (patternReader.hasNext()) {
			int codePoint = patternReader.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			patternCodes[patternLength] = codec.encode(codec.decode(codePoint) - (patternKey + patternLength));
			patternLength++;
		}
		String pricePattern = new String(patternCodes, 0, patternLength);
		// DecimalFormat uses the default locale's symbols, so item prices follow the device
		// locale, unlike the US currency formatter used for totals.
		NumberFormat format = new DecimalFormat(pricePattern);
		TextView nameText = (TextView) view.findViewById(R.id.basketItemName);
		TextView quantityText = (TextView) view.findViewById(R.id.basketItemquantity);
		TextView priceText = (TextView) view.findViewById(R.id.basketItemPrice);
		TextView firstOptionText = (TextView) view.findViewById(R.id.basketItemOptionOne);
		TextView secondOptionText = (TextView) view.findViewById(R.id.basketItemOptionTwo);
		TextView thirdOptionText = (TextView) view.findViewById(R.id.basketItemOptionThree);
		ProductImageView productImage = (ProductImageView) view.findViewById(R.id.imageProduct);
		short basketKey = (short) (CipherSalt.value() ^ 0x5115);
		int[] basketCodes = new int["".length()];
		CodePointReader basketReader = new CodePointReader("");
		int basketLength = 0;
		while (basketReader.hasNext()) {
			int codePoint = basketReader.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			basketCodes[basketLength] = codec.encode(basketKey + basketKey + basketLength + codec.decode(codePoint));
			basketLength++;
		}
		Basket itemBasket = (Basket) params.get(new String(basketCodes, 0, basketLength));
		nameText.setText(item.getName());
		priceText.setText(getString(R.string.Pound)
				+ format.format(Double.valueOf(itemBasket.getItems().get(position).getPrice())));
		// The same payment-type comparison decides whether the quantity label comes from a
		// built-in prefix or from the merchant configuration's own label.
		boolean samePaymentType = paymentType.equalsIgnoreCase(StringDecryptor.decryptAddMix("", (short) (CipherSeed.value() ^ 0xfffff951),
				(short) (CipherSeed.value() ^ 0xfffff366)));
		String htmlSuffix = StringDecryptor.decryptSubtractMix("", (short) (CipherSeed.value() ^ 0xffff8c59),
				(short) (CipherSeed.value() ^ 0xfffff314));
		if (!samePaymentType) {
			short quantityKey = (short) (CipherMask.value() ^ 0xffffbd4f);
			short quantityKey2 = (short) (CipherMask.value() ^ 0xfffff580);
			int[] quantityCodes = new int["".length()];
			CodePointReader quantityReader = new CodePointReader("");
			int quantityLength = 0;
			while (quantityReader.hasNext()) {
				int codePoint = quantityReader.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				quantityCodes[quantityLength] = codec.encode(codec.decode(codePoint) - (quantityKey + quantityLength) + quantityKey2);
				quantityLength++;
			}
			quantityText.setText(Html.fromHtml(new String(quantityCodes, 0, quantityLength)
					+ itemBasket.getItems().get(position).getQuantity() + htmlSuffix));
		} else {
			quantityText.setText(Html.fromHtml(merchantConfig.getQuantityLabel()
					+ StringDecryptor.decryptXorMix("", (short) (CipherMask.value() ^ 0xffffaa34), (short) (CipherMask.value() ^ 0xfffff1de))
					+ itemBasket.getItems().get(position).getQuantity() + htmlSuffix));
		}
		// The options vector of the basket item at this position drives the three option views;
		// showItemOptions holds the size rules.
		showItemOptions(itemBasket.getItems().get(position).getOptions(), firstOptionText, secondOptionText, thirdOptionText);
		// The item name is turned into a file path, and that path is passed through getFilePath
		// again to get the path checked on disk.
		String imageName = ImageUtils.getFilePath(getActivity(), item.getName());
		String imagePath = ImageUtils.getFilePath(getActivity(), imageName);
		if (new File(imagePath).exists()) {
			short logTagKey = (short) (CipherMask.value() ^ 0xffff8212);
			int[] logTagCodes = new int["".length()];
			CodePointReader logTagReader = new CodePointReader("");
			int logTagLength = 0;
			while (logTagReader.hasNext()) {
				int codePoint = logTagReader.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				logTagCodes[logTagLength] = codec.encode(codec.decode(codePoint) - (logTagKey + logTagKey + logTagKey + logTagLength));
				logTagLength++;
			}
			String logTag = new String(logTagCodes, 0, logTagLength);
			String logMessage = StringDecryptor.decryptOffset("", (short) (CipherOffset.value() ^ 0x5477));
			AppLog.debug(logTag, logMessage);
			AppLog.debug(StringDecryptor.decryptAdd("", (short) (CipherSalt.value() ^ 0x36d1)), logMessage);
			String cachedPath = ImageUtils.getFilePath(getActivity(), imageName);
			if (new File(cachedPath).exists()) {
				productImage.setImageBitmap(BitmapFactory.decodeFile(cachedPath));
			} else {
				// The placeholder is centred without scaling, and the view's tag is set to Boolean
				// false. When a cached bitmap is shown, the tag is left unset.
				productImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				productImage.setTag(noImage);
				productImage.setImageBitmap(BitmapFactory.decodeResource(getResources(),
						R.drawable.icn_thumbnail_image_empty));
			}
		} else {
			productImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			productImage.setTag(noImage);
			productImage.setImageBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.icn_thumbnail_image_empty));
		}
		// onCreateView adds a divider after every row except the last, so rows and dividers
		// alternate.
		this.productListLayout.addView(view);
	}

	/**
	 * Shows a confirm dialog asking whether to open the receipt, with MailClickListener and
	 * ConfirmDialogListener5 as its two callbacks. It is reached only from the receipt button,
	 * which showOrderComplete makes visible when a receipt label exists.
	 */
	private void openReceipt() {
		DialogActivity activity = (DialogActivity) getActivity();
		String title = getString(R.string.openReceiptTitle);
		String message = getString(R.string.openReceiptMessage);
		MailClickListener openListener = new MailClickListener(this);
		ConfirmDialogListener5 dismissListener = new ConfirmDialogListener5(this);
		short dialogTagKey = (short) (CipherSeed.value() ^ 0xffff9bb4);
		short dialogTagKey2 = (short) (CipherSeed.value() ^ 0xffffa604);
		int[] dialogTagCodes = new int["".length()];
		CodePointReader dialogTagReader = new CodePointReader("");
		int dialogTagLength = 0;
		while (dialogTagReader.hasNext()) {
			int codePoint = dialogTagReader.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			dialogTagCodes[dialogTagLength] = codec.encode(dialogTagKey + dialogTagLength + codec.decode(codePoint) + dialogTagKey2);
			dialogTagLength++;
		}
		String dialogTag = new String(dialogTagCodes, 0, dialogTagLength);
		short labelKey = (short) (CipherMask.value() ^ 0xffff8563);
		short labelKey2 = (short) (CipherMask.value() ^ 0xffffc6be);
		int[] labelCodes = new int["".length()];
		CodePointReader labelReader = new CodePointReader("");
		int labelLength = 0;
		while (labelReader.hasNext()) {
			int codePoint = labelReader.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			labelCodes[labelLength] = codec.encode(codec.decode(codePoint) - (labelKey + labelLength) + labelKey2);
			labelLength++;
		}
		activity.showConfirm(dialogTag, new String(labelCodes, 0, labelLength), title, message, false, openListener, dismissListener);
	}

	/**
	 * Deletes depth-first, removing children before their directory, because File.delete fails on
	 * a non-empty directory. listFiles returns null when the path cannot be listed, so such a
	 * failure throws here, and clearSession's try logs it. The boolean result of delete is
	 * ignored, so a file that cannot be removed is skipped without notice.
	 */
	private void deleteRecursively(File file) {
		if (file.isDirectory()) {
			File[] files = file.listFiles();
			for (File child : files) {
				deleteRecursively(child);
			}
		}
		file.delete();
	}

	/**
	 * Shows the stored error's message under its footer, with an OK button. errorResponse must be
	 * set, which holds on every path that sets awaitingDecision. Also refreshes stores from
	 * deliveryOptions.
	 */
	private void showErrorResponse() {
		((DialogActivity) getActivity())
				.showMessageDialog(getString(R.string.ok), errorResponse.getFooter(), errorResponse.getMessage(), false, new DialogClickListener22(this));
		DeliveryOptions options = deliveryOptions;
		if (options != null) {
			stores = options.getStores();
		}
	}

	public static HashMap getDataMap(BuyItSummaryFragment2 fragment) {
		return fragment.params;
	}

	/**
	 * Ends the purchase flow. It sets activity result 147, resets static selection flags, removes
	 * the flow's entries from params, deletes a folder under the app's files directory, sets two
	 * reload flags to true and opens the home screen. It runs from the done button, from back
	 * handling after an error or a completed order, from a cancel reply without an error, from
	 * onSessionExpired and from callClearSession.
	 */
	private void clearSession() {
		AppLog.debug(StringDecryptor.decryptAddMix("", (short) (CipherMask.value() ^ 0xffffc418), (short) (CipherMask.value() ^ 0xffffb4f2)), "");
		getActivity().setResult(147);
		Boolean reload = true;
		// These static flags persist across screens, so they are reset here and the next purchase
		// starts from their default values.
		BasketItemFragment.sShowPrices = true;
		BasketItemFragment.firstRun = false;
		BuyItSelection.addressSelected = false;
		BuyItSelection.itemSelected = false;
		BuyItSelection.addressSelected = false;
		params.remove(StringDecryptor.decryptSubtractMix("", (short) (CipherMask.value() ^ 0xffff8eda),
				(short) (CipherMask.value() ^ 0xffffedca)));
		params.remove(StringDecryptor.decryptMix("", (short) (CipherSeed.value() ^ 0xffff9d89), (short) (CipherSeed.value() ^ 0xffff9943)));
		params.remove(StringDecryptor.decryptXorMix("", (short) (CipherMask.value() ^ 0xffff8f2b), (short) (CipherMask.value() ^ 0xffff99d3)));
		short staleKey = (short) (CipherOffset.value() ^ 0x2bc1);
		int[] staleCodes = new int["".length()];
		CodePointReader staleReader = new CodePointReader("");
		int staleLength = 0;
		while (staleReader.hasNext()) {
			int codePoint = staleReader.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			staleCodes[staleLength] = codec.encode(codec.decode(codePoint) - (staleKey + staleKey + staleKey + staleLength));
			staleLength++;
		}
		params.remove(new String(staleCodes, 0, staleLength));
		params.remove(StringDecryptor.decryptOffset("", (short) (CipherSalt.value() ^ 0x6535)));
		short cachedKey = (short) (CipherOffset.value() ^ 0x604d);
		int[] cachedCodes = new int["".length()];
		CodePointReader cachedReader = new CodePointReader("");
		int cachedLength = 0;
		while (cachedReader.hasNext()) {
			int codePoint = cachedReader.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			cachedCodes[cachedLength] = codec.encode(codec.decode(codePoint) - (cachedKey + cachedKey + cachedLength));
			cachedLength++;
		}
		params.remove(new String(cachedCodes, 0, cachedLength));
		short resultKey = (short) (CipherSeed.value() ^ 0xffffb417);
		int[] resultCodes = new int["".length()];
		CodePointReader resultReader = new CodePointReader("");
		int resultLength = 0;
		while (resultReader.hasNext()) {
			int codePoint = resultReader.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			resultCodes[resultLength] = codec.encode(resultKey + resultLength + codec.decode(codePoint));
			resultLength++;
		}
		params.remove(new String(resultCodes, 0, resultLength));
		params.remove(Boolean.valueOf(false));
		params.remove(StringDecryptor.decryptShift("", (short) (CipherSeed.value() ^ 0xffff8f78)));
		short flagKey = (short) (CipherSalt.value() ^ 0x2d2b);
		int[] flagCodes = new int["".length()];
		CodePointReader flagReader = new CodePointReader("");
		int flagLength = 0;
		while (flagReader.hasNext()) {
			int codePoint = flagReader.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			flagCodes[flagLength] = codec.encode(flagKey + flagKey + flagLength + codec.decode(codePoint));
			flagLength++;
		}
		params.remove(new String(flagCodes, 0, flagLength));
		params.remove(StringDecryptor.decryptAddMix("", (short) (CipherOffset.value() ^ 0x75dd), (short) (CipherOffset.value() ^ 0x6633)));
		// Folder deletion runs in its own try, so an I/O failure is logged and the reload flags
		// and navigation below still happen.
		try {
			StringBuilder builder = new StringBuilder().append(getActivity().getFilesDir()).append(File.separator);
			String folder = StringDecryptor.decryptSubtractMix("", (short) (CipherMask.value() ^ 0xffffa4f3), (short) (CipherMask.value() ^ 0xfffffad9));
			String path = builder.append(folder).toString();
			deleteRecursively(new File(path));
		} catch (Exception e) {
			AppLog.error(e);
		}
		short reloadKey = (short) (CipherOffset.value() ^ 0x1078);
		short reloadKey2 = (short) (CipherOffset.value() ^ 0x4eba);
		int[] reloadCodes = new int["".length()];
		CodePointReader reloadReader = new CodePointReader("");
		int reloadLength = 0;
		while (reloadReader.hasNext()) {
			int codePoint = reloadReader.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			reloadCodes[reloadLength] = codec.encode(codec.decode(codePoint) - (reloadKey + reloadLength) + reloadKey2);
			reloadLength++;
		}
		// Both reload entries hold the same Boolean true object and are put after the removals
		// above.
		params.put(new String(reloadCodes, 0, reloadLength), reload);
		short refreshKey = (short) (CipherSeed.value() ^ 0xffffc9b7);
		short refreshKey2 = (short) (CipherSeed.value() ^ 0xffffbf2c);
		int[] refreshCodes = new int["".length()];
		CodePointReader refreshReader = new CodePointReader("");
		int refreshLength = 0;
		while (refreshReader.hasNext()) {
			int codePoint = refreshReader.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			refreshCodes[refreshLength] = codec.encode(refreshKey + refreshLength + codec.decode(codePoint) - refreshKey2);
			refreshLength++;
		}
		params.put(new String(refreshCodes, 0, refreshLength), reload);
		params.remove(StringDecryptor.decryptSubtract("", (short) (CipherMask.value() ^ 0xfffffb7b)));
		// Navigation comes last, after the shared state has been reset for whichever screen reads
		// it.
		AppUtils2.openHomeScreen(super.host);
	}

	public static String getDeliveryInfo(BuyItSummaryFragment2 fragment) {
		return fragment.receiptReference;
	}

	/**
	 * Stores the three customer fields. onCreateView calls it with values that are already
	 * assigned, so it changes nothing there.
	 */
	private void setCustomerDetails(String name, String email, String address) {
		customerName = name;
		this.customerEmail = email;
		this.customerAddress = address;
	}

	/**
	 * Switches the confirmation layout to the completed-order state. It sets the title, scrolls to
	 * the top, shows the item reference and buyer message, hides the button row and the warning,
	 * and shows Done. For one merchant payment type it also sets up the receipt button, shows the
	 * first warning segment and may offer a rating dialog. The image and caption at the end follow
	 * digitalDelivery.
	 */
	private void showOrderComplete() {
		screenTitle = StringDecryptor.decryptSubtract("", (short) (CipherSalt.value() ^ 0x6fd7));
		getActivity().setTitle(screenTitle);
		DeliveryOptions options = deliveryOptions;
		if (options != null) {
			stores = options.getStores();
		}
		this.itemReferenceHolder.setVisibility(View.VISIBLE);
		// Scrolls to the top so the completion message is visible after the layout change.
		// scrollView is set in both onCreateView branches.
		scrollView.smoothScrollTo(0, 0);
		AppLog.debug(StringDecryptor.decryptOffset("", (short) (CipherSeed.value() ^ 0xffff91fc)), this.buyerMessage);
		if (!AppUtils.isEmpty(this.buyerMessage)) {
			returnPolicyLayout.setVisibility(View.VISIBLE);
			buyerMessageText.setText(this.buyerMessage);
		}
		itemReferenceText.setText(itemReference);
		completeSeparator.setVisibility(View.VISIBLE);
		buttonRow.setVisibility(View.GONE);
		this.orderWarningText.setVisibility(View.GONE);
		this.doneButton.setVisibility(View.VISIBLE);
		String type = merchantConfig.getPaymentType();
		short receiptTypeKey = (short) (CipherMask.value() ^ 0xffff88fa);
		int[] receiptTypeCodes = new int["".length()];
		CodePointReader receiptTypeReader = new CodePointReader("");
		int receiptTypeLength = 0;
		while (receiptTypeReader.hasNext()) {
			int codePoint = receiptTypeReader.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			receiptTypeCodes[receiptTypeLength] = codec.encode(codec.decode(codePoint) - (receiptTypeKey + receiptTypeKey + receiptTypeLength));
			receiptTypeLength++;
		}
		if (type.equalsIgnoreCase(new String(receiptTypeCodes, 0, receiptTypeLength))) {
			String label = viewReceiptLabel;
			String warningLine = "";
			// The receipt button appears only for a non-null, non-empty label from the
			// confirmation.
			if (label != null) {
				if (label.equalsIgnoreCase("")) {
					viewReceiptButton.setVisibility(View.GONE);
				} else {
					viewReceiptButton.setVisibility(View.VISIBLE);
					viewReceiptButton.setText(viewReceiptLabel);
				}
			} else {
				viewReceiptButton.setVisibility(View.GONE);
			}
			try {
				if (this.orderWarning == null || this.orderWarning.equalsIgnoreCase("")) {
					this.orderWarningText.setVisibility(View.GONE);
				} else {
					this.orderWarningText.setVisibility(View.VISIBLE);
					// Only the text before the first separator match is kept; split treats the
					// separator as a regular expression.
					warningLine = this.orderWarning.split(StringDecryptor.decryptXor("", (short) (CipherOffset.value() ^ 0x3464)))[0];
				}
				TextView warningText = this.orderWarningText;
				StringBuilder builder = new StringBuilder();
				short warningKey = (short) (CipherSalt.value() ^ 0xfbf);
				int[] warningCodes = new int["".length()];
				CodePointReader warningReader = new CodePointReader("");
				int warningLength = 0;
				while (warningReader.hasNext()) {
					int codePoint = warningReader.next();
					CharCodec codec = CharCodec.forCodePoint(codePoint);
					warningCodes[warningLength] = codec.encode(codec.decode(codePoint) - (warningKey + warningLength));
					warningLength++;
				}
				String warningPrefix = new String(warningCodes, 0, warningLength);
				// The prefix is written even when the warning is hidden, so the view then has text
				// but is not visible.
				warningText.setText(builder.append(warningPrefix).append(warningLine).toString());
			} catch (Exception e) {
				AppLog.error(e);
			}
			Button button = this.doneButton;
			short doneKey = (short) (CipherSeed.value() ^ 0xffff8af2);
			int[] doneCodes = new int["".length()];
			CodePointReader doneReader = new CodePointReader("");
			int doneLength = 0;
			while (doneReader.hasNext()) {
				int codePoint = doneReader.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				doneCodes[doneLength] = codec.encode(doneKey + doneKey + doneLength + codec.decode(codePoint));
				doneLength++;
			}
			button.setText(new String(doneCodes, 0, doneLength));
			BaseActivity host = super.host;
			// The last stored timestamp and a configured value let RateDialogHelper decide whether
			// to prompt for a rating. It receives this fragment as the listener for a new
			// timestamp.
			long lastTimestamp = getLastTimestamp();
			short eventKey = (short) (CipherSeed.value() ^ 0xffffb3cf);
			short eventKey2 = (short) (CipherSeed.value() ^ 0xffffb039);
			int[] eventCodes = new int["".length()];
			CodePointReader eventReader = new CodePointReader("");
			int eventLength = 0;
			while (eventReader.hasNext()) {
				int codePoint = eventReader.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				eventCodes[eventLength] = codec.encode(codec.decode(codePoint) - (eventKey + eventLength) - eventKey2);
				eventLength++;
			}
			RateDialogHelper.checkRateDialog(host, lastTimestamp, ConfigLookup.lookupConfig(new String(eventCodes, 0, eventLength)), this);
		}
		// Digital orders show the e-gift image and the sent-digitally caption. Physical orders
		// show a check mark and the delivery-address caption.
		if (digitalDelivery) {
			detailImage.setImageResource(R.drawable.icn_egift_redeem_email);
			customerEmailText.setText(R.string.OrderSentDigitalDelivery);
		} else {
			detailImage.setImageResource(R.drawable.icn_confirm_checked);
			customerEmailText.setText(R.string.ConfirmOrderDeliveryAddressMsg);
		}
		screenMessageText.setText(R.string.OrderComplete);
	}

	public static String getScreenTitle(BuyItSummaryFragment2 fragment) {
		return fragment.screenTitle;
	}

	/**
	 * Saves a timestamp from RateDialogHelper into statusData as a boxed Long, the type
	 * getLastTimestamp casts to.
	 */
	@Override
	public void onTimestamp(long timestamp) {
		PrefsStore store = super.statusData;
		Long value = timestamp;
		store.put(StringDecryptor.decryptRotate("", (short) (CipherMask.value() ^ 0xffff8163)), value);
	}

	// Kept for the session-timeout path; no base class hook calls it.
	protected void onSessionExpired() {
		clearSession();
	}

	/**
	 * Hides progress and keeps the response. One footer code goes straight to the base handler
	 * without setting the flag. A matching headline sets awaitingDecision and shows this screen's
	 * own dialog. Anything else sets the flag and uses the base handler. While the flag is set,
	 * onResume shows the dialog again.
	 */
	@Override
	public void onFailure(String request, ResultWrapper response) {
		hideProgress();
		errorResponse = response;
		String code = response.getFooter();
		if (StringDecryptor.decryptXor("", (short) (CipherSeed.value() ^ 0xfffffb3a)).equalsIgnoreCase(code)) {
			super.onFailure(request, response);
		} else if (errorResponse.getHeadline().equalsIgnoreCase(StringDecryptor.decryptShift("", (short) (CipherSalt.value() ^ 0x11bc)))) {
			awaitingDecision = true;
			showErrorResponse();
		} else {
			awaitingDecision = true;
			super.onFailure(request, response);
		}
	}

	/**
	 * After an error or a completed order, leaving clears the session; otherwise the flow state is
	 * kept. stores is refreshed either way.
	 */
	public void onBackRequested() {
		if (awaitingDecision || orderSubmitted) {
			clearSession();
		}
		DeliveryOptions options = deliveryOptions;
		if (options != null) {
			stores = options.getStores();
		}
	}

	/**
	 * Routes replies by their title. A submit reply either retries with a server message, starts a
	 * cancellation or completes the order. A cancel reply shows the saved error, or clears the
	 * session if the title or message is empty.
	 */
	@Override
	public void onSuccess(ResultWrapper response) {
		String requestName = response.getTitle();
		short submitKey = (short) (CipherSalt.value() ^ 0x6dce);
		short submitKey2 = (short) (CipherSalt.value() ^ 0x7671);
		int[] submitCodes = new int["".length()];
		CodePointReader submitReader = new CodePointReader("");
		int submitLength = 0;
		while (submitReader.hasNext()) {
			int codePoint = submitReader.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			submitCodes[submitLength] = codec.encode(codec.decode(codePoint) - (submitKey + submitLength) + submitKey2);
			submitLength++;
		}
		if (requestName.equalsIgnoreCase(new String(submitCodes, 0, submitLength))) {
			// Progress is hidden before branching; the retry path shows it again with the server's
			// message.
			hideProgress();
			if (response.getFooter().equalsIgnoreCase(StringDecryptor.decryptXorMix("", (short) (CipherMask.value() ^ 0xffff993f), (short) (CipherMask.value() ^ 0xffff92be)))) {
				dialogMessage = response.getMessage();
				// The retry sends the same basket reference through resubmit.
				submitOrder(true);
			} else {
				String code = response.getFooter();
				short cancelCodeKey = (short) (CipherSalt.value() ^ 0x55ef);
				int[] cancelCodeCodes = new int["".length()];
				CodePointReader cancelCodeReader = new CodePointReader("");
				int cancelCodeLength = 0;
				while (cancelCodeReader.hasNext()) {
					int codePoint = cancelCodeReader.next();
					CharCodec codec = CharCodec.forCodePoint(codePoint);
					cancelCodeCodes[cancelCodeLength] = codec.encode(codec.decode(codePoint) - (cancelCodeKey + cancelCodeKey + cancelCodeKey + cancelCodeLength));
					cancelCodeLength++;
				}
				if (code.equalsIgnoreCase(new String(cancelCodeCodes, 0, cancelCodeLength))) {
					dialogMessage = response.getMessage();
					// The footer code itself becomes the dialog title that showError uses later.
					dialogTitle = response.getFooter();
					cancelOrder();
				} else {
					OrderConfirmation confirmation = (OrderConfirmation) response.getPayload();
					buyerMessage = confirmation.getBuyerMessage();
					String message = confirmation.getBuyerMessage();
					short logTagKey = (short) (CipherOffset.value() ^ 0x2915);
					int[] logTagCodes = new int["".length()];
					CodePointReader logTagReader = new CodePointReader("");
					int logTagLength = 0;
					while (logTagReader.hasNext()) {
						int codePoint = logTagReader.next();
						CharCodec codec = CharCodec.forCodePoint(codePoint);
						logTagCodes[logTagLength] = codec.encode(logTagKey + logTagKey + logTagKey + logTagLength + codec.decode(codePoint));
						logTagLength++;
					}
					AppLog.debug(new String(logTagCodes, 0, logTagLength), message);
					// Saves the confirmation fields that showOrderComplete and the static
					// accessors read. It then marks the order submitted, so back handling clears
					// the session.
					itemReference = confirmation.getItemReference();
					receiptReference = confirmation.getReceiptReference();
					viewReceiptLabel = confirmation.getReceiptLabel();
					orderWarning = confirmation.getWarning();
					orderSubmitted = true;
					super.presenter.setChanged(true);
					hideProgress();
					// The count in statusData is incremented before showOrderComplete runs its
					// rating check.
					AppUtils2.incrementCount(super.statusData);
					showOrderComplete();
				}
			}
		} else {
			String otherRequestName = response.getTitle();
			short cancelKey = (short) (CipherSeed.value() ^ 0xffff8890);
			int[] cancelCodes = new int["".length()];
			CodePointReader cancelReader = new CodePointReader("");
			int cancelLength = 0;
			while (cancelReader.hasNext()) {
				int codePoint = cancelReader.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				cancelCodes[cancelLength] = codec.encode(codec.decode(codePoint) - (cancelKey + cancelKey + cancelLength));
				cancelLength++;
			}
			if (otherRequestName.equalsIgnoreCase(new String(cancelCodes, 0, cancelLength))) {
				hideProgress();
				// Sets result 147 before either outcome, the same code clearSession sets.
				getActivity().setResult(147);
				if (!AppUtils.isEmpty(dialogTitle) && !AppUtils.isEmpty(dialogMessage)) {
					showError(dialogTitle, dialogMessage);
				} else {
					clearSession();
				}
			}
		}
	}

	/**
	 * For result codes other than OK, 837 refreshes the order details and the rest are ignored. On
	 * OK, request code 2 submits the order again, and 883 with an intent passes that intent up
	 * with result 110 and finishes the activity.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (resultCode != Activity.RESULT_OK) {
			if (resultCode == 837) {
				populateOrderDetails();
			}
		} else {
			StringBuilder builder = new StringBuilder();
			short prefixKey = (short) (CipherSeed.value() ^ 0xffffb92c);
			int[] prefixCodes = new int["".length()];
			CodePointReader prefixReader = new CodePointReader("");
			int prefixLength = 0;
			while (prefixReader.hasNext()) {
				int codePoint = prefixReader.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				prefixCodes[prefixLength] = codec.encode(codec.decode(codePoint) - (prefixKey + prefixLength));
				prefixLength++;
			}
			String logMessage = builder.append(new String(prefixCodes, 0, prefixLength)).append(requestCode).toString();
			AppLog.info(StringDecryptor.decryptRotate("", (short) (CipherOffset.value() ^ 0x16d1)), logMessage);
			// Request code 2 submits the order as a first attempt, not as a retry.
			if (requestCode != 2) {
				if (requestCode == 883 && resultCode == Activity.RESULT_OK && intent != null) {
					getActivity().setResult(110, intent);
					getActivity().finish();
				}
			} else {
				String logTag = StringDecryptor.decryptAddMix("", (short) (CipherSeed.value() ^ 0xfffff7e5), (short) (CipherSeed.value() ^ 0xffffad47));
				short retryKey = (short) (CipherOffset.value() ^ 0xf7c);
				short retryKey2 = (short) (CipherOffset.value() ^ 0x37c7);
				int[] retryCodes = new int["".length()];
				CodePointReader retryReader = new CodePointReader("");
				int retryLength = 0;
				while (retryReader.hasNext()) {
					int codePoint = retryReader.next();
					CharCodec codec = CharCodec.forCodePoint(codePoint);
					retryCodes[retryLength] = codec.encode(retryKey + retryLength + codec.decode(codePoint) + retryKey2);
					retryLength++;
				}
				AppLog.debug(logTag, new String(retryCodes, 0, retryLength));
				submitOrder(false);
			}
		}
	}

	/**
	 * Any click clears awaitingDecision first, so a pending error is not shown again on resume.
	 * Cancel asks for confirmation, OK submits or checks the top-up, Done clears the session, and
	 * the receipt button opens the receipt prompt.
	 */
	@Override
	public void onClick(View view) {
		int id = view.getId();
		awaitingDecision = false;
		switch (id) {
			case R.id.CancelButton: {
				DeliveryOptions options = deliveryOptions;
				if (options != null) {
					stores = options.getStores();
				}
				DialogActivity activity = (DialogActivity) getActivity();
				String message = getString(R.string.CancelOrderMsg);
				DialogDismissListener6 keepListener = new DialogDismissListener6(this);
				// The dialog is dismissed before cancelOrder, so the progress dialog that
				// cancelOrder shows is the only one on screen.
				DialogInterface.OnClickListener cancelListener = (dialog, which) -> {
					dialog.dismiss();
					cancelOrder();
					DeliveryOptions current = deliveryOptions;
					if (current != null) {
						stores = current.getStores();
					}
				};
				short dialogTagKey = (short) (CipherSalt.value() ^ 0x4ddf);
				short dialogTagKey2 = (short) (CipherSalt.value() ^ 0x6431);
				int[] dialogTagCodes = new int["".length()];
				CodePointReader dialogTagReader = new CodePointReader("");
				int dialogTagLength = 0;
				while (dialogTagReader.hasNext()) {
					int codePoint = dialogTagReader.next();
					CharCodec codec = CharCodec.forCodePoint(codePoint);
					dialogTagCodes[dialogTagLength] = codec.encode(dialogTagKey + dialogTagLength + codec.decode(codePoint) - dialogTagKey2);
					dialogTagLength++;
				}
				String dialogTag = new String(dialogTagCodes, 0, dialogTagLength);
				String positiveLabel = StringDecryptor.decryptSubtract("", (short) (CipherOffset.value() ^ 0x585f));
				short titleKey = (short) (CipherMask.value() ^ 0xffffbccb);
				int[] titleCodes = new int["".length()];
				CodePointReader titleReader = new CodePointReader("");
				int titleLength = 0;
				while (titleReader.hasNext()) {
					int codePoint = titleReader.next();
					CharCodec codec = CharCodec.forCodePoint(codePoint);
					titleCodes[titleLength] = codec.encode(titleKey + titleKey + titleKey + titleLength + codec.decode(codePoint));
					titleLength++;
				}
				activity.showConfirm(dialogTag, positiveLabel, new String(titleCodes, 0, titleLength), message, false, keepListener, cancelListener);
				DeliveryOptions latest = deliveryOptions;
				if (latest != null) {
					stores = latest.getStores();
				}
				break;
			}
			case R.id.OKButton: {
				String type = paymentType;
				short typeKey = (short) (CipherMask.value() ^ 0xffffd0d8);
				short typeKey2 = (short) (CipherMask.value() ^ 0xffffa0c9);
				int[] typeCodes = new int["".length()];
				CodePointReader typeReader = new CodePointReader("");
				int typeLength = 0;
				while (typeReader.hasNext()) {
					int codePoint = typeReader.next();
					CharCodec codec = CharCodec.forCodePoint(codePoint);
					typeCodes[typeLength] = codec.encode(codec.decode(codePoint) - (typeKey + typeLength) + typeKey2);
					typeLength++;
				}
				// When paymentType equals this value, OK neither submits nor checks the top-up;
				// only stores is refreshed.
				if (!type.equalsIgnoreCase(new String(typeCodes, 0, typeLength))) {
					if (topUpRequired) {
						checkTopUp();
					} else {
						submitOrder(false);
					}
				}
				DeliveryOptions options = deliveryOptions;
				if (options != null) {
					stores = options.getStores();
				}
				break;
			}
			case R.id.btnBuyItDone: {
				clearSession();
				DeliveryOptions options = deliveryOptions;
				if (options != null) {
					stores = options.getStores();
				}
				break;
			}
			case R.id.btnBuyItViewReceipt:
				openReceipt();
				break;
			default:
				break;
		}
	}

	/**
	 * Builds the confirmation screen. It reads the merchant configuration, basket and wallet
	 * summary from params, inflates the layout and sets digitalDelivery from an intent extra. Each
	 * branch binds the views, copies customer and amount extras into fields, reads delivery
	 * choices from params, sets up the buttons and calls populateOrderDetails. Then one row per
	 * basket item is added, with dividers between rows. A null container returns no view before
	 * any of this runs.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		if (container == null) {
			return null;
		}
		// Locale.US fixes the number layout. setCurrency then changes only the currency, which
		// sets the symbol and the number of fraction digits.
		NumberFormat format = currencyFormat = NumberFormat.getCurrencyInstance(Locale.US);
		short currencyKey = (short) (CipherSalt.value() ^ 0x12b4);
		int[] currencyCodes = new int["".length()];
		CodePointReader currencyReader = new CodePointReader("");
		int currencyLength = 0;
		while (currencyReader.hasNext()) {
			int codePoint = currencyReader.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			currencyCodes[currencyLength] = codec.encode(codec.decode(codePoint) - (currencyKey + currencyKey + currencyLength));
			currencyLength++;
		}
		format.setCurrency(Currency.getInstance(new String(currencyCodes, 0, currencyLength)));
		this.merchantConfig = (ShopSettings) params.get(StringDecryptor.decryptXor("", (short) (CipherMask.value() ^ 0xffffed4d)));
		String basketKey = StringDecryptor.decryptShift("", (short) (CipherMask.value() ^ 0xffff8d04));
		basket = (Basket) params.get(basketKey);
		short walletKey = (short) (CipherSalt.value() ^ 0x7b6f);
		int[] walletCodes = new int["".length()];
		CodePointReader walletReader = new CodePointReader("");
		int walletLength = 0;
		while (walletReader.hasNext()) {
			int codePoint = walletReader.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			walletCodes[walletLength] = codec.encode(walletKey + walletKey + walletLength + codec.decode(codePoint));
			walletLength++;
		}
		WalletSummary summary = (WalletSummary) params.get(new String(walletCodes, 0, walletLength));
		walletSummary = summary;
		if (summary != null) {
			// walletActive changes only when a summary exists; otherwise it keeps the false set by
			// the constructor.
			walletActive = summary.isActive();
		}
		ShopSettings config = this.merchantConfig;
		if (config != null) {
			paymentType = config.getPaymentType();
		}
		View root = inflater.inflate(R.layout.activity_buyit_item_summary2_new, container, false);
		// The launching intent must carry extras and this entry, or equalsIgnoreCase is called on
		// null and throws.
		if ((this.intentType = getActivity().getIntent().getExtras()
				.getString(StringDecryptor.decryptAddMix("", (short) (CipherSalt.value() ^ 0x6abd), (short) (CipherSalt.value() ^ 0x3d3a))))
				.equalsIgnoreCase(StringDecryptor.decryptSubtractMix("", (short) (CipherSalt.value() ^ 0x6155), (short) (CipherSalt.value() ^ 0x35a1)))) {
			this.digitalDelivery = true;
		} else {
			String type = this.intentType;
			short physicalKey = (short) (CipherOffset.value() ^ 0x1fd9);
			short physicalKey2 = (short) (CipherOffset.value() ^ 0x2a5);
			int[] physicalCodes = new int["".length()];
			CodePointReader physicalReader = new CodePointReader("");
			int physicalLength = 0;
			while (physicalReader.hasNext()) {
				int codePoint = physicalReader.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				physicalCodes[physicalLength] = codec.encode(codec.decode(codePoint) - (physicalKey + physicalLength) + physicalKey2);
				physicalLength++;
			}
			// An intent type that matches neither value leaves digitalDelivery at its previous
			// value, which is false on a new instance.
			if (type.equalsIgnoreCase(new String(physicalCodes, 0, physicalLength))) {
				this.digitalDelivery = false;
			}
		}
		boolean digital = this.digitalDelivery;
		String deliveryMethodKey = StringDecryptor.decryptXorMix("", (short) (CipherSalt.value() ^ 0x545), (short) (CipherSalt.value() ^ 0x77e0));
		short storeKey = (short) (CipherSalt.value() ^ 0x2f55);
		int[] storeCodes = new int["".length()];
		CodePointReader storeReader = new CodePointReader("");
		int storeLength = 0;
		while (storeReader.hasNext()) {
			int codePoint = storeReader.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			storeCodes[storeLength] = codec.encode(codec.decode(codePoint) - (storeKey + storeKey + storeKey + storeLength));
			storeLength++;
		}
		String selectedStoreKey = new String(storeCodes, 0, storeLength);
		String deliveryOptionsKey = StringDecryptor.decryptOffset("", (short) (CipherSeed.value() ^ 0xffffa36b));
		String buyerMessageKey = StringDecryptor.decryptAdd("", (short) (CipherSalt.value() ^ 0x121f));
		String topUpKey = StringDecryptor.decryptXor("", (short) (CipherOffset.value() ^ 0x3dfb));
		String itemTotalKey = StringDecryptor.decryptShift("", (short) (CipherMask.value() ^ 0xffffd055));
		String deliveryCostKey = StringDecryptor.decryptRotate("", (short) (CipherOffset.value() ^ 0x1e71));
		short deliveryTypeKeyKey = (short) (CipherMask.value() ^ 0xffffad3a);
		short deliveryTypeKeyKey2 = (short) (CipherMask.value() ^ 0xfffff917);
		int[] deliveryTypeCodes = new int["".length()];
		CodePointReader deliveryTypeReader = new CodePointReader("");
		int deliveryTypeLength = 0;
		while (deliveryTypeReader.hasNext()) {
			int codePoint = deliveryTypeReader.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			deliveryTypeCodes[deliveryTypeLength] = codec.encode(codec.decode(codePoint) - (deliveryTypeKeyKey + deliveryTypeLength) - deliveryTypeKeyKey2);
			deliveryTypeLength++;
		}
		String deliveryTypeKey = new String(deliveryTypeCodes, 0, deliveryTypeLength);
		short addressKeyKey = (short) (CipherSalt.value() ^ 0x5430);
		short addressKeyKey2 = (short) (CipherSalt.value() ^ 0xd43);
		int[] addressCodes = new int["".length()];
		CodePointReader addressReader = new CodePointReader("");
		int addressLength = 0;
		while (addressReader.hasNext()) {
			int codePoint = addressReader.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			addressCodes[addressLength] = codec.encode(addressKeyKey + addressLength + codec.decode(codePoint) + addressKeyKey2);
			addressLength++;
		}
		String addressKey = new String(addressCodes, 0, addressLength);
		short emailKeyKey = (short) (CipherOffset.value() ^ 0x28b6);
		short emailKeyKey2 = (short) (CipherOffset.value() ^ 0x3491);
		int[] emailCodes = new int["".length()];
		CodePointReader emailReader = new CodePointReader("");
		int emailLength = 0;
		while (emailReader.hasNext()) {
			int codePoint = emailReader.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			emailCodes[emailLength] = codec.encode(codec.decode(codePoint) - (emailKeyKey + emailLength) + emailKeyKey2);
			emailLength++;
		}
		String emailKey = new String(emailCodes, 0, emailLength);
		String nameKey = StringDecryptor.decryptXorMix("", (short) (CipherSalt.value() ^ 0x493c), (short) (CipherSalt.value() ^ 0x1159));
		// Both branches read the same extras. The digital branch also hides the delivery, address
		// and name views.
		if (digital) {
			findViews(root);
			customerName = getActivity().getIntent().getExtras().getString(nameKey);
			customerEmail = getActivity().getIntent().getExtras().getString(emailKey);
			this.customerAddress = getActivity().getIntent().getExtras().getString(addressKey);
			deliveryType = getActivity().getIntent().getExtras().getString(deliveryTypeKey);
			deliveryCost = getActivity().getIntent().getExtras().getDouble(deliveryCostKey);
			itemTotal = getActivity().getIntent().getExtras().getDouble(itemTotalKey);
			topUpRequired = getActivity().getIntent().getExtras().getBoolean(topUpKey);
			buyerMessage = getActivity().getIntent().getExtras().getString(buyerMessageKey);
			// merchantConfig must be present here, because its merchant name is read without a
			// null check.
			merchantName = this.merchantConfig.getMerchantName();
			FragmentActivity activity = getActivity();
			short titleKey = (short) (CipherSeed.value() ^ 0xffff9be2);
			int[] titleCodes = new int["".length()];
			CodePointReader titleReader = new CodePointReader("");
			int titleLength = 0;
			while (titleReader.hasNext()) {
				int codePoint = titleReader.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				titleCodes[titleLength] = codec.encode(codec.decode(codePoint) - (titleKey + titleKey + titleKey + titleLength));
				titleLength++;
			}
			activity.setTitle(new String(titleCodes, 0, titleLength));
			merchantTitleText.setText(merchantName);
			if (!AppUtils.isEmpty(buyerMessage)) {
				returnPolicyLayout.setVisibility(View.VISIBLE);
				buyerMessageText.setText(buyerMessage);
			}
			screenMessageText.setText(R.string.ConfirmOrderTitleText);
			deliverySeparator.setVisibility(View.GONE);
			deliveryTypeText.setVisibility(View.GONE);
			deliveryCostText.setVisibility(View.GONE);
			customerAddressText.setVisibility(View.GONE);
			customerNameText.setVisibility(View.GONE);
			TextView referenceLabel = (TextView) root.findViewById(R.id.ItemReference);
			TextView referenceValue = (TextView) root.findViewById(R.id.txtItemReference);
			TextView totalLabel = (TextView) root.findViewById(R.id.txtItemTotalAmount);
			LinearLayout totalLayout = (LinearLayout) root.findViewById(R.id.llItemTotal);
			scrollView = (ScrollView) root.findViewById(R.id.scrollView);
			ArrayList<View> labels = new ArrayList<>();
			ArrayList<View> values = new ArrayList<>();
			labels.add(referenceLabel);
			labels.add(totalLabel);
			values.add(referenceValue);
			values.add(totalLayout);
			if (params.get(basketKey) != null) {
				orderBasket = (Basket) params.get(basketKey);
			}
			deliveryOptions = (DeliveryOptions) params.get(deliveryOptionsKey);
			selectedStoreId = (String) params.get(selectedStoreKey);
			selectedDeliveryMethod = (String) params.get(deliveryMethodKey);
			DeliveryOptions options = deliveryOptions;
			if (options != null) {
				stores = options.getStores();
			}
			setClickListeners();
			// populateOrderDetails runs after the views, extras and params are loaded, because it
			// reads all of them.
			populateOrderDetails();
			detailImage.setImageResource(R.drawable.icn_egift_redeem_email);
			customerEmailText.setText(R.string.OrderSentDigitalDelivery);
		} else if (!digital) {
			findViews(root);
			itemPriceDeliveryLayout.setVisibility(View.VISIBLE);
			deliverySeparator.setVisibility(View.VISIBLE);
			// The physical branch shows the price and delivery block, which the digital branch
			// leaves untouched.
			String name = merchantName = this.merchantConfig.getMerchantName();
			merchantTitleText.setText(name);
			String message = getActivity().getIntent().getExtras().getString(buyerMessageKey);
			buyerMessage = message;
			if (message != null && !message.equalsIgnoreCase("")) {
				returnPolicyLayout.setVisibility(View.VISIBLE);
				buyerMessageText.setText(buyerMessage);
			}
			customerName = getActivity().getIntent().getExtras().getString(nameKey);
			customerEmail = getActivity().getIntent().getExtras().getString(emailKey);
			this.customerAddress = getActivity().getIntent().getExtras().getString(addressKey);
			deliveryType = getActivity().getIntent().getExtras().getString(deliveryTypeKey);
			deliveryCost = getActivity().getIntent().getExtras().getDouble(deliveryCostKey);
			itemTotal = getActivity().getIntent().getExtras().getDouble(itemTotalKey);
			topUpRequired = getActivity().getIntent().getExtras().getBoolean(topUpKey);
			setCustomerDetails(customerName, customerEmail, this.customerAddress);
			TextView itemNameLabel = (TextView) root.findViewById(R.id.itemName);
			RelativeLayout itemExpandLayout = (RelativeLayout) root.findViewById(R.id.itemExpand);
			TextView referenceLabel = (TextView) root.findViewById(R.id.ItemReference);
			TextView referenceValue = (TextView) root.findViewById(R.id.txtItemReference);
			TextView merchantLabel = (TextView) root.findViewById(R.id.itemMerchant);
			TextView merchantValue = (TextView) root.findViewById(R.id.txtItemMerchant);
			TextView totalLabel = (TextView) root.findViewById(R.id.txtItemTotalAmount);
			LinearLayout totalLayout = (LinearLayout) root.findViewById(R.id.llItemTotal);
			TextView deliveryLabel = (TextView) root.findViewById(R.id.itemDelivery);
			TextView deliveryValue = (TextView) root.findViewById(R.id.txtItemDelivery);
			scrollView = (ScrollView) root.findViewById(R.id.scrollView);
			ArrayList<View> labels = new ArrayList<>();
			ArrayList<View> values = new ArrayList<>();
			labels.add(itemNameLabel);
			labels.add(referenceLabel);
			labels.add(merchantLabel);
			labels.add(totalLabel);
			labels.add(deliveryLabel);
			values.add(itemExpandLayout);
			values.add(referenceValue);
			values.add(merchantValue);
			values.add(totalLayout);
			values.add(deliveryValue);
			if (params.get(basketKey) != null) {
				orderBasket = (Basket) params.get(basketKey);
			}
			deliveryOptions = (DeliveryOptions) params.get(deliveryOptionsKey);
			selectedStoreId = (String) params.get(selectedStoreKey);
			selectedDeliveryMethod = (String) params.get(deliveryMethodKey);
			DeliveryOptions options = deliveryOptions;
			if (options != null) {
				stores = options.getStores();
			}
			setClickListeners();
			customerNameText.setVisibility(View.VISIBLE);
			// populateOrderDetails, called two lines later, rewrites this view with its own
			// suffix, so its text is what remains.
			customerEmailAddressText.setText(customerEmail + StringDecryptor.decryptOffset("", (short) (CipherSalt.value() ^ 0x183e)));
			customerEmailText.setText(R.string.ConfirmOrderDeliveryAddressMsg);
			populateOrderDetails();
		}
		this.productListLayout = (LinearLayout) root.findViewById(R.id.linearLayProductList);
		// Example: three items give row, divider, row, divider, row, which is five children; one
		// item gives a single row and no divider.
		for (int position = 0; position < orderBasket.getItems().size(); position++) {
			addBasketItemView(orderBasket.getItems().get(position), position);
			if (position != orderBasket.getItems().size() - 1) {
				ImageView divider = new ImageView(getActivity());
				// Each divider is one pixel tall and spans the full width.
				divider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
				divider.setImageDrawable(getResources().getDrawable(R.drawable.dotted_separator));
				divider.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				this.productListLayout.addView(divider);
			}
		}
		// Keeps the soft keyboard hidden whenever this window gains focus.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Turns off the action bar's home and up buttons, so leaving this screen goes through its
		// own buttons or through back handling.
		ActionBar supportActionBar = ((BaseActivity) getActivity()).getSupportActionBar();
		if (supportActionBar != null) {
			supportActionBar.setHomeButtonEnabled(false);
			supportActionBar.setDisplayHomeAsUpEnabled(false);
			supportActionBar.setDisplayShowHomeEnabled(false);
		}
		return root;
	}

	/**
	 * Finishes the host activity when this fragment is destroyed, so the activity does not outlive
	 * its screen. This runs before super.onDestroy.
	 */
	@Override
	public void onDestroy() {
		AppLog.debug(StringDecryptor.decryptAdd("", (short) (CipherSeed.value() ^ 0xffff8ad5)),
				StringDecryptor.decryptXor("", (short) (CipherMask.value() ^ 0xffffa048)));
		getActivity().finish();
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		AppLog.debug(StringDecryptor.decryptShift("", (short) (CipherMask.value() ^ 0xffff9da6)),
				StringDecryptor.decryptRotate("", (short) (CipherOffset.value() ^ 0x70b4)));
		super.onDetach();
	}

	/**
	 * After the base resume, a pending error from onFailure is shown again until a click or a
	 * dialog dismissal clears awaitingDecision.
	 */
	@Override
	public void onResume() {
		String logTag = StringDecryptor.decryptAddMix("", (short) (CipherOffset.value() ^ 0x6cd3),
				(short) (CipherOffset.value() ^ 0x2197));
		short resumeKey = (short) (CipherOffset.value() ^ 0x611a);
		short resumeKey2 = (short) (CipherOffset.value() ^ 0x1003);
		int[] resumeCodes = new int["".length()];
		CodePointReader resumeReader = new CodePointReader("");
		int resumeLength = 0;
		while (resumeReader.hasNext()) {
			int codePoint = resumeReader.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			resumeCodes[resumeLength] = codec.encode(resumeKey + resumeLength + codec.decode(codePoint) + resumeKey2);
			resumeLength++;
		}
		AppLog.debug(logTag, new String(resumeCodes, 0, resumeLength));
		super.onResume();
		if (awaitingDecision) {
			showErrorResponse();
		}
	}
}
