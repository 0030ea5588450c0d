/*
 * Runs the balance top-up entry screen, where the user picks or adds a card, types an amount and
 * sends a top-up request once the amount is within limits. onCreate binds the views and listeners
 * and reads the account and limits from the shared params map. It then selects a card from intent
 * extras or from the stored card list and dispatches a first request. onStatus handles the
 * card-list response and the top-up response; the top-up response passes card and result details
 * to ConfirmTopUpActivity. updateAmountValidity and updateTopUpButton work out the button state
 * from amount, minAmount, maxAmount and cardUsable, and loadLimits re-reads the limits on every
 * such update. Results from the card picker and the confirmation screen come back through
 * onActivityResult, and static accessors let helper listener classes reach private state.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.cyterex.apps.pingit.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.Vector;

/**
 * The activity is also the click listener for the top-up button; onClick acts only when the
 * clicked view's id is R.id.bTopUp.
 */
public class TopUpEntryActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Request codes for startActivityForResult. onActivityResult checks REQUEST_CARD_LIST and
	 * REQUEST_CONFIRM against requestCode, but checks REQUEST_REFRESH against resultCode.
	 */
	private final static int REQUEST_CARD_LIST = 1;
	private final static int REQUEST_TOPUP_INFO = 2;
	public final static int REQUEST_CARD_EDIT = 3;
	private final static int REQUEST_REFRESH = 5;
	public final static int REQUEST_CONFIRM = 4;
	

	/**
	 * Labels and values for the current and new balance; updateBalanceDisplay and
	 * applyAmountFormat write the values.
	 */
	private TextView currentBalanceLabel;
	private TextView newBalanceLabel;

	private TextView currentBalanceValue;
	private TextView newBalanceValue;

	private TextView accountDetail;
	private ImageView avatarImage;

	private TextView poundSign = null;
	private TextView validationMessage = null;
	private TextView otherAmountLink = null;
	/**
	 * Shows either the add-a-card prompt or the selected card's summary text; tapping it opens the
	 * card screens.
	 */
	private TextView addCardView = null; // add card / selected card link
	private TextView cardExpiredView = null;

	/**
	 * Enabled only when updateTopUpButton finds the amount in range and the card usable;
	 * updateAmountValidity can also disable it straight away.
	 */
	private Button topUpButton;

	private RelativeLayout amountErrorFrame = null;

	private CursorEditText amountField;
	private ImageView disableOverlay;
	private CircularProgressBar progressBar;

	/**
	 * True from showLoading until hideLoading; while it is set, onBackPressed ignores the back
	 * key.
	 */
	private boolean loading = false;
	/**
	 * Whether the selected card may be charged. updateTopUpButton requires it together with an
	 * in-range amount, so an empty card list or a card flagged by isEnabled() keeps the button
	 * off.
	 */
	private boolean cardUsable = false;

	/**
	 * Payload of the top-up response, read only to fill the extras sent to the confirmation
	 * screen.
	 */
	private AccountData topUpResult;

	/**
	 * User agent string of a throwaway WebView, set in onCreate and stored as each selected card's
	 * label; it stays empty until then.
	 */
	private String userAgent = "";

	private ProductInfo selectedCard;
	private ProfileData selectedAccount;
	/**
	 * Raw Vector of ProductInfo objects; the last element becomes the selected card.
	 */
	private Vector cards;
	/**
	 * US-locale DecimalFormat whose pattern is applied in onCreate. Every displayed amount and
	 * balance is formatted through it.
	 */
	private NumberFormat amountFormat;

	private KeyValue pendingTask;
	/**
	 * maxAmount and minAmount are reloaded by loadLimits before every button update, so changes to
	 * the params map or the intent take effect on the next update.
	 */
	private BigDecimal maxAmount;
	private BigDecimal minAmount;
	/**
	 * Preset amount string from the intent. Both the card-selection paths and applyAmountFormat
	 * reassign it.
	 */
	private String extraAmount;
	private Bundle extras;
	/**
	 * Account balance parsed from the profile handler key in onCreate; helper classes can read it
	 * through getBalance.
	 */
	private BigDecimal balance;
	/**
	 * Text shown as the current balance. It comes from an intent extra when hasAmountExtra is set,
	 * otherwise from the profile handler key; applyAmountFormat parses it as a double.
	 */
	private String currentBalance;

	/**
	 * Last parsed amount. Its starting value is built by StringDecryptor, and it is replaced
	 * whenever the field is parsed or a preset amount is applied.
	 */
	private BigDecimal amount = new BigDecimal(StringDecryptor.decryptOffset("\n", (short) (SeedGenerator2.nextInt() ^ 0x7fce), (short) (SeedGenerator2.nextInt() ^ 0x6a40)));
	/**
	 * Trimmed field text saved at the end of updateAmountValidity, or the raised preset amount.
	 * applyAmountFormat adds it to the balance to get the new balance.
	 */
	private String amountText = null;
	/**
	 * Read in onCreate with an empty default, so the equalsIgnoreCase calls made on it have a
	 * non-null receiver.
	 */
	private String sourceExtra = "";

	/**
	 * Minimum amount formatted for display. onCreate sets it from the server response;
	 * updateBalanceDisplay uses it to prefill the field.
	 */
	private String minAmountText = StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffffd57c), (short) (SeedGenerator.seedInt() ^ 0xffff9e0f));

	/**
	 * Attached in bindListeners; any later setText on the field, including the ones in this class,
	 * makes it fire again.
	 */
	private TextWatcher amountWatcher = new AmountTextWatcher4(this);
	private View footerSeparator = null;

	/**
	 * Set by bindViews from the intent, checked in order: amount extra, then card extra, then
	 * other extra. At most one of them is true, and any of them switches minAmount and the
	 * messages to the intent-driven variants.
	 */
	private boolean hasAmountExtra = false;
	private boolean hasCardExtra = false;
	private boolean hasOtherExtra = false;

	@Override
	public void onMessage(String originalRequest, String status, ResultWrapper result) {
		super.onMessage(originalRequest, status, result);
		hideLoading();
	}

	@Override
	public void onBackPressed() {
		// A selected card whose isVisible() is false triggers a confirmation dialog instead of
		// leaving. Otherwise back works only when no request is loading.
		if (selectedCard != null && !selectedCard.isVisible()) {
			Resources resources = getResources();
			showConfirmDialog(resources.getString(R.string.unsaved_card_dialog_title), resources.getString(R.string.unsaved_card_dialog_message), false, new CloseDialogListener(this), null);
		} else if (!loading) {
			super.onBackPressed();
		}
	}

	@Override
	public void onStatus(String originalRequest, ResultWrapper result) {
		super.onStatus(originalRequest, result);
		// Is this the response for the card list request?
		String title = result.getTitle();
		// Builds the expected card-list title character by character through CodeUnitType, using a
		// mask taken from SeedGenerator and the character index.
		short mask0 = (short) (SeedGenerator.seedInt() ^ 0xfffffe98);
		int[] chars0 = new int["".length()];
		CharReader reader0 = new CharReader("");
		int codePoint0;
		int idx0 = 0;
		while (reader0.hasNext()) {
			codePoint0 = reader0.nextChar();
			CodeUnitType type0 = CodeUnitType.forCodePoint(codePoint0);
			chars0[idx0] = (type0.decodeChar(type0.cipherKey(codePoint0) - (mask0 + idx0)));
			++idx0;
		}

		// Only an exact, case-sensitive title match counts as a card-list response.
		boolean isCardListResponse = title.equals(new String(chars0, 0, idx0));
		short mask1 = (short) (RandomSource.nextInt() ^ 0xffffe04d);
		int[] chars1 = new int["".length()];
		CharReader reader1 = new CharReader("");
		int codePoint1;
		int idx1 = 0;
		while (reader1.hasNext()) {
			codePoint1 = reader1.nextChar();
			CodeUnitType type1 = CodeUnitType.forCodePoint(codePoint1);
			chars1[idx1] = (type1.decodeChar(mask1 + mask1 + (idx1 + type1.cipherKey(codePoint1))));
			++idx1;
		}

		// mask3 is the intent extra key read below for the preset amount. The top-up branch reuses
		// it as the bundle key for the result's region.
		String mask3 = new String(chars1, 0, idx1);
		if (isCardListResponse) {
			// Mark out the card list
			cards = (Vector) result.getPayload();
			// Resets the card label, expired notice and separator to their normal look before
			// deciding, so styling left over from an earlier expired card is cleared.
			cardExpiredView.setVisibility(View.GONE);
			addCardView.setTextColor(getResources().getColor(R.color.black_text_color));
			Drawable compatDrawable = DrawableCompat.wrap(footerSeparator.getBackground());
			DrawableCompat.setTint(compatDrawable, getResources().getColor(R.color.pingit_primary_color));
			footerSeparator.setBackgroundColor(getResources().getColor(R.color.pingit_primary_color));

			// An empty list shows the add-a-card prompt, marks the card unusable and refreshes the
			// button. selectedCard keeps whatever value it had before.
			if (cards.size() == 0) {
				addCardView.setText(R.string.add_a_card);
				cardUsable = false;
				updateTopUpButton();
			} else {
				// Choose the last card in the list as the selected card
				selectedCard = (ProductInfo) cards.get(cards.size() - 1);
				// Marking the card visible stops onBackPressed from prompting about an unsaved
				// card; the label is set to the captured user agent.
				selectedCard.setVisible(true);
				selectedCard.setActive(true);
				selectedCard.setLabel(userAgent);
				// Stores the fetched list back into the shared params map, where restoreCardState
				// can read it later.
				params.put(StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x5973), (short) (SeedGenerator2.nextInt() ^ 0x3ffa)), cards);

				// Update text
				boolean regionBlank = AppUtils2.isBlank(selectedCard.getRegion());
				String cardSuffix = StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x3c82), (short) (RandomSource2.nextRandomInt() ^ 0x65d));
				StringBuilder cardText = new StringBuilder();
				String cardSeparator;
				if (regionBlank) {
					short mask5 = (short) (SeedGenerator.seedInt() ^ 0xffffe84c);
					short offset5 = (short) (SeedGenerator.seedInt() ^ 0xffffb9cd);
					int[] chars5 = new int["".length()];
					CharReader reader5 = new CharReader("");
					int codePoint5;
					int idx5 = 0;
					while (reader5.hasNext()) {
						codePoint5 = reader5.nextChar();
						CodeUnitType type5 = CodeUnitType.forCodePoint(codePoint5);
						chars5[idx5] = (type5.decodeChar(type5.cipherKey(codePoint5) - (mask5 + idx5) + offset5));
						++idx5;
					}
					cardSeparator = new String(chars5, 0, idx5);
				} else {
					cardText.append(selectedCard.getRegion());
					short mask6 = (short) (RandomSource.nextInt() ^ 0xffffefa8);
					short offset6 = (short) (RandomSource.nextInt() ^ 0xffffa299);
					int[] chars6 = new int["".length()];
					CharReader reader6 = new CharReader("");
					int codePoint6;
					int idx6 = 0;
					while (reader6.hasNext()) {
						codePoint6 = reader6.nextChar();
						CodeUnitType type6 = CodeUnitType.forCodePoint(codePoint6);
						chars6[idx6] = (type6.decodeChar(mask6 + idx6 + type6.cipherKey(codePoint6) - offset6));
						++idx6;
					}
					cardText.append(new String(chars6, 0, idx6));
					short mask7 = (short) (SeedGenerator.seedInt() ^ 0xffff9212);
					int[] chars7 = new int["".length()];
					CharReader reader7 = new CharReader("");
					int codePoint7;
					int idx7 = 0;
					while (reader7.hasNext()) {
						codePoint7 = reader7.nextChar();
						CodeUnitType type7 = CodeUnitType.forCodePoint(codePoint7);
						chars7[idx7] = (type7.decodeChar(type7.cipherKey(codePoint7) - (mask7 + mask7 + mask7 + idx7)));
						++idx7;
					}
					cardSeparator = new String(chars7, 0, idx7);
				}
				// substring(12) throws StringIndexOutOfBoundsException when the product code has
				// fewer than 12 characters.
				addCardView.setText(cardText.append(cardSeparator).append(selectedCard.getProductCode().substring(12)).append(cardSuffix).toString());

				// When isEnabled() returns false the card is usable and the separator keeps the
				// primary colour. When it returns true the label turns red, the expired notice
				// shows and the separator becomes 5 px high with a red tint.
				if (!selectedCard.isEnabled()) {
					cardUsable = true;
					compatDrawable = DrawableCompat.wrap(footerSeparator.getBackground());
					DrawableCompat.setTint(compatDrawable, getResources().getColor(R.color.pingit_primary_color));
					footerSeparator.setBackgroundColor(getResources().getColor(R.color.pingit_primary_color));
				} else {
					addCardView.setTextColor(getResources().getColor(R.color.red_error));
					cardExpiredView.setVisibility(View.VISIBLE);

					ViewGroup.LayoutParams layoutParams = footerSeparator.getLayoutParams();
					layoutParams.height = 5;

					compatDrawable = DrawableCompat.wrap(footerSeparator.getBackground());
					DrawableCompat.setTint(compatDrawable, getResources().getColor(R.color.red_error));

					cardUsable = false;
				}

				// Runs after cardUsable is decided, so the button reflects the new card.
				updateTopUpButton();
			}

			// A non-blank preset amount from the intent prefills the field.
			extraAmount = getIntent().getStringExtra(mask3);
			if ((!AppUtils2.isBlank(extraAmount))) {
				// The preset is passed through amountFormat before becoming a BigDecimal and is
				// raised to minAmount if it is lower. For example, with a minimum of 10 a preset
				// of 5 ends up as 10. minAmount has been loaded by the updateTopUpButton calls
				// above.
				amountText = amountFormat.format(Double.parseDouble(extraAmount));

				amount = new BigDecimal(amountText);
				if (amount.compareTo(minAmount) < 0)
					amount = minAmount;

				amountText = amount.toString();
				// Setting the text fires the watcher; the explicit format and validation calls
				// then settle the colours, message and button for the preset.
				amountField.setText(amountText);
				applyAmountFormat();
				updateAmountValidity();
			}

		} else if (result.getTitle().equals(StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x1c8)))) {
			//response after top up
			hideLoading();
			// Top-up branch: the payload is read as AccountData.
			topUpResult = (AccountData) result.getPayload();
			// Sends the selected card's category, region and product code, plus the result's
			// region, name, address and label, in a local Bundle that is separate from the extras
			// field. The reply arrives in onActivityResult under REQUEST_CONFIRM.
			Intent intent = new Intent(this, ConfirmTopUpActivity.class);
			Bundle extras = new Bundle();

			// selectedCard must be set by now; this branch dereferences it without a null check.
			String category = selectedCard.getCategory();
			extras.putString(StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x2fff)), category);
			extras.putString(StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x29bd)), selectedCard.getRegion());
			extras.putString(StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffffa874)), selectedCard.getProductCode());
			// Concatenating with an empty string turns the region into text, and a null region
			// becomes the string "null".
			extras.putString(mask3, "" + (topUpResult.getRegion()));
			extras.putString(StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x7da9)), topUpResult.getName());
			String address = topUpResult.getAddress();
			short mask2 = (short) (RandomSource.nextInt() ^ 0xffffc86b);
			short offset2 = (short) (RandomSource.nextInt() ^ 0xffffa059);
			int[] chars2 = new int["".length()];
			CharReader reader2 = new CharReader("");
			int codePoint2;
			int idx2 = 0;
			while (reader2.hasNext()) {
				codePoint2 = reader2.nextChar();
				CodeUnitType type2 = CodeUnitType.forCodePoint(codePoint2);
				chars2[idx2] = (type2.decodeChar(type2.cipherKey(codePoint2) - (mask2 + idx2) - offset2));
				++idx2;
			}

			extras.putString(new String(chars2, 0, idx2), address);

			String noOfCards = topUpResult.getLabel();
			short mask4 = (short) (RandomSource2.nextRandomInt() ^ 0x7f2d);
			short offset4 = (short) (RandomSource2.nextRandomInt() ^ 0x3946);
			int[] chars4 = new int["".length()];
			CharReader reader4 = new CharReader("");
			int codePoint4;
			int idx4 = 0;
			while (reader4.hasNext()) {
				codePoint4 = reader4.nextChar();
				CodeUnitType type4 = CodeUnitType.forCodePoint(codePoint4);
				chars4[idx4] = (type4.decodeChar(mask4 + idx4 + type4.cipherKey(codePoint4) + offset4));
				++idx4;
			}

			extras.putString(new String(chars4, 0, idx4), noOfCards);
			intent.putExtras(extras);
			// On RESULT_OK the REQUEST_CONFIRM branch of onActivityResult may open PayActivity or
			// finish this screen.
			startActivityForResult(intent, REQUEST_CONFIRM);

		}
	}

	/**
	 * Loads limits from the ServerResponse in params. maxAmount always comes from getMode().
	 * minAmount comes from getAlias() when none of the three intent flags is set; otherwise it
	 * comes from an intent extra, and only if that extra is not blank.
	 */
	private void loadLimits() {
		ServerResponse serverResponse = (ServerResponse) params.get(StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xffffb99b)));
		// When the intent extra is blank, minAmount keeps whatever value it had before.
		if (!hasAmountExtra && !hasCardExtra && !hasOtherExtra)
			minAmount = new BigDecimal(serverResponse.getAlias());
		else {
			Intent intent = getIntent();
			short mask5 = (short) (SeedGenerator2.nextInt() ^ 0x5aab);
			int[] chars5 = new int["".length()];
			CharReader reader5 = new CharReader("");
			int codePoint5;
			int idx5 = 0;
			while (reader5.hasNext()) {
				codePoint5 = reader5.nextChar();
				CodeUnitType type5 = CodeUnitType.forCodePoint(codePoint5);
				chars5[idx5] = (type5.decodeChar(type5.cipherKey(codePoint5) - (mask5 + mask5 + idx5)));
				++idx5;
			}

			extraAmount = intent.getStringExtra(new String(chars5, 0, idx5));

			if(!AppUtils2.isBlank(extraAmount))
				minAmount = new BigDecimal(extraAmount);
		}

		// new BigDecimal throws NumberFormatException if getMode() is not numeric text, and that
		// exception propagates out of every updateTopUpButton call.
		maxAmount = new BigDecimal(serverResponse.getMode());
	}

	/**
	 * Normalises the field and parses it into amount. Outside the range minAmount to maxAmount it
	 * disables the button and shows a red message; inside it restores normal colours. It finishes
	 * by saving amountText and recomputing the button.
	 */
	private void updateAmountValidity() {
		String rawText;
		// validate amount
		if ((amountField.getText().toString().trim().length() > 0) && amountField.getText().toString().trim().startsWith(StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x2518))) && amountField.getText().toString().trim().length() > 1 && (Double.valueOf(amountField.getText().toString().trim()) >= 1)) {
			rawText = amountField.getText().toString();
			short mask7 = (short) (RandomSource2.nextRandomInt() ^ 0x5812);
			int[] chars7 = new int["".length()];
			CharReader reader7 = new CharReader("");
			int codePoint7;
			int idx7 = 0;
			while (reader7.hasNext()) {
				codePoint7 = reader7.nextChar();
				CodeUnitType type7 = CodeUnitType.forCodePoint(codePoint7);
				chars7[idx7] = (type7.decodeChar(mask7 + mask7 + mask7 + idx7 + type7.cipherKey(codePoint7)));
				++idx7;
			}

			// Logs the untouched field text as a warning before the first character is removed.
			LogUtil.warning(new String(chars7, 0, idx7), rawText);
			// This setText fires amountWatcher again, which can re-enter the validation.
			amountField.setText(amountField.getText().toString().trim().substring(1));
			amountField.setSelection(amountField.getText().toString().trim().length());

		}
		// Empty text and one built literal count as zero. Text that BigDecimal cannot parse also
		// becomes zero, and the exception is reported rather than thrown.
		try {
			if ((amountField.getText().toString().trim().length() > 0) && (!amountField.getText().toString().trim().equals(StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x3a6d)))))
				amount = new BigDecimal(amountField.getText().toString().trim());
			else
				amount = BigDecimal.ZERO;
		} catch (Exception e2) {
			amount = BigDecimal.ZERO;
			LogUtil.reportException(e2);
		}
		// An out-of-range amount disables the button at once. When both checks could apply, the
		// above-maximum message wins because it is tested first.
		if ((amount.compareTo(maxAmount) > 0) || (amount.compareTo(minAmount) < 0)) {

			topUpButton.setEnabled(false);
			// If more than max allowable show this message
			if ((amount.compareTo(maxAmount) > 0)) {
				validationMessage.setVisibility(View.VISIBLE);
				TextView textView = this.validationMessage;
				StringBuilder stringBuilder = new StringBuilder();
				short mask11 = (short) (SeedGenerator2.nextInt() ^ 0x50b0);
				int[] chars11 = new int["".length()];
				CharReader reader11 = new CharReader("");
				int codePoint11;
				int idx11 = 0;
				while (reader11.hasNext()) {
					codePoint11 = reader11.nextChar();
					CodeUnitType type11 = CodeUnitType.forCodePoint(codePoint11);
					chars11[idx11] = (type11.decodeChar(mask11 + idx11 + type11.cipherKey(codePoint11)));
					++idx11;
				}

				textView.setText(stringBuilder.append(new String(chars11, 0, idx11)).append(getString(R.string.Pound)).append(amountFormat.format(maxAmount.doubleValue())).toString());

				validationMessage.setTextColor(getResources().getColor(R.color.red_error));
				amountField.setTextColor(getResources().getColor(R.color.red_error));
				this.poundSign.setTextColor(getResources().getColor(R.color.red_error));

				// If less than min allowable show this message
			} else if ((amount.compareTo(minAmount) < 0)) {

				// Below the minimum, the prefix wording differs depending on whether the screen
				// was opened with an amount, card or other extra.
				if ((hasAmountExtra || hasCardExtra || hasOtherExtra)) {

					validationMessage.setVisibility(View.VISIBLE);
					validationMessage.setText(StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffff80a2)) + getString(R.string.Pound) + amountFormat.format(minAmount.doubleValue()));

				} else {
					validationMessage.setVisibility(View.VISIBLE);
					validationMessage.setText(StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x4902)) + getString(R.string.Pound) + amountFormat.format(minAmount.doubleValue()));

				}

				validationMessage.setTextColor(getResources().getColor(R.color.red_error));
				amountField.setTextColor(getResources().getColor(R.color.red_error));
				this.poundSign.setTextColor(getResources().getColor(R.color.red_error));
			}

		} else {
			// In range: primary colour, an enabled button and an invisible message. INVISIBLE
			// keeps the message's layout space, so the screen does not shift.
			amountField.setTextColor(getResources().getColor(R.color.pingit_primary_color));
			poundSign.setTextColor(getResources().getColor(R.color.pingit_primary_color));
			topUpButton.setEnabled(true);
			validationMessage.setVisibility(View.INVISIBLE);
		}

		// updateTopUpButton then re-decides the enabled state with cardUsable, so an in-range
		// amount alone cannot leave the button enabled when no usable card is selected.
		amountText = amountField.getText().toString().trim();
		updateTopUpButton();
	}

	/**
	 * Reloads limits, then enables the button only when minAmount <= amount <= maxAmount and
	 * cardUsable is true. compareTo ignores scale, so 10 and 10.00 are equal. With min 10, max 250
	 * and a usable card, an amount of 250 enables the button and 250.01 does not.
	 */
	private void updateTopUpButton() {
		loadLimits();
		if ((amount.compareTo(maxAmount) <= 0) && (amount.compareTo(minAmount) >= 0) && cardUsable)
			topUpButton.setEnabled(true);
		else
			topUpButton.setEnabled(false);

	}

	@Override
	protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Card picker returned RESULT_OK with data.
		if (requestCode == REQUEST_CARD_LIST && data != null && resultCode == Activity.RESULT_OK) {

			// The returned extras describe the card directly, so the selected card is rebuilt from
			// the bundle instead of being looked up in the cards list.
			Bundle bundle = data.getExtras();

			if (bundle != null) {
				// selected card
				selectedCard = new ProductInfo();
				short mask12 = (short) (RandomSource.nextInt() ^ 0xffffb7ee);
				short offset12 = (short) (RandomSource.nextInt() ^ 0xffffd99c);
				int[] chars12 = new int["".length()];
				CharReader reader12 = new CharReader("");
				int codePoint12;
				int idx12 = 0;
				while (reader12.hasNext()) {
					codePoint12 = reader12.nextChar();
					CodeUnitType type12 = CodeUnitType.forCodePoint(codePoint12);
					chars12[idx12] = (type12.decodeChar(type12.cipherKey(codePoint12) - (mask12 + idx12) - offset12));
					++idx12;
				}

				selectedCard.setName(bundle.getString(new String(chars12, 0, idx12)));
				short mask11 = (short) (SeedGenerator2.nextInt() ^ 0x75a4);
				short offset11 = (short) (SeedGenerator2.nextInt() ^ 0x597a);
				int[] chars11 = new int["".length()];
				CharReader reader11 = new CharReader("");
				int codePoint11;
				int idx11 = 0;
				while (reader11.hasNext()) {
					codePoint11 = reader11.nextChar();
					CodeUnitType type11 = CodeUnitType.forCodePoint(codePoint11);
					chars11[idx11] = (type11.decodeChar(mask11 + idx11 + type11.cipherKey(codePoint11) + offset11));
					++idx11;
				}

				selectedCard.setRegion(bundle.getString(new String(chars11, 0, idx11)));
				short mask10 = (short) (RandomSource2.nextRandomInt() ^ 0x31f2);
				short offset10 = (short) (RandomSource2.nextRandomInt() ^ 0x447a);
				int[] chars10 = new int["".length()];
				CharReader reader10 = new CharReader("");
				int codePoint10;
				int idx10 = 0;
				while (reader10.hasNext()) {
					codePoint10 = reader10.nextChar();
					CodeUnitType type10 = CodeUnitType.forCodePoint(codePoint10);
					chars10[idx10] = (type10.decodeChar(type10.cipherKey(codePoint10) - (mask10 + idx10) + offset10));
					++idx10;
				}

				selectedCard.setCategory(bundle.getString(new String(chars10, 0, idx10)));
				short mask9 = (short) (SeedGenerator.seedInt() ^ 0xffff8ee3);
				short offset9 = (short) (SeedGenerator.seedInt() ^ 0xfffffa52);
				int[] chars9 = new int["".length()];
				CharReader reader9 = new CharReader("");
				int codePoint9;
				int idx9 = 0;
				while (reader9.hasNext()) {
					codePoint9 = reader9.nextChar();
					CodeUnitType type9 = CodeUnitType.forCodePoint(codePoint9);
					chars9[idx9] = (type9.decodeChar(mask9 + idx9 + type9.cipherKey(codePoint9) - offset9));
					++idx9;
				}

				selectedCard.setProductCode(bundle.getString(new String(chars9, 0, idx9)));
				short mask8 = (short) (SeedGenerator2.nextInt() ^ 0x25c4);
				int[] chars8 = new int["".length()];
				CharReader reader8 = new CharReader("");
				int codePoint8;
				int idx8 = 0;
				while (reader8.hasNext()) {
					codePoint8 = reader8.nextChar();
					CodeUnitType type8 = CodeUnitType.forCodePoint(codePoint8);
					chars8[idx8] = (type8.decodeChar(type8.cipherKey(codePoint8) - (mask8 + mask8 + mask8 + idx8)));
					++idx8;
				}

				selectedCard.setUnit(bundle.getString(new String(chars8, 0, idx8)));
				selectedCard.setSubtitle(bundle.getString(StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 0x6244))));
				short mask7 = (short) (SeedGenerator.seedInt() ^ 0xffffa89b);
				int[] chars7 = new int["".length()];
				CharReader reader7 = new CharReader("");
				int codePoint7;
				int idx7 = 0;
				while (reader7.hasNext()) {
					codePoint7 = reader7.nextChar();
					CodeUnitType type7 = CodeUnitType.forCodePoint(codePoint7);
					chars7[idx7] = (type7.decodeChar(type7.cipherKey(codePoint7) - (mask7 + mask7 + idx7)));
					++idx7;
				}

				selectedCard.setActive(bundle.getBoolean(new String(chars7, 0, idx7)));
				selectedCard.setVisible(bundle.getBoolean(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xfffff676))));

				// The card's brand field holds the current amount text; onClick sets it again just
				// before dispatching.
				selectedCard.setBrand(amountField.getText().toString());
				// The label gets the user agent captured in onCreate, as on the other
				// card-selection paths.
				selectedCard.setLabel(userAgent);

				// A true flag in the bundle leaves cardUsable false and changes no styling.
				// Otherwise the card becomes usable, the label goes black, the expired notice
				// hides and the separator returns to 3 px with the primary tint.
				if ((bundle.getBoolean(StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x65e7)))))
					cardUsable = false;
				else {
					cardUsable = true;

					addCardView.setTextColor(getResources().getColor(R.color.black_text_color));
					cardExpiredView.setVisibility(View.GONE);
					Drawable compatDrawable = DrawableCompat.wrap(footerSeparator.getBackground());
					DrawableCompat.setTint(compatDrawable, getResources().getColor(R.color.pingit_primary_color));
					ViewGroup.LayoutParams layoutParams = footerSeparator.getLayoutParams();
					layoutParams.height = 3;

				}

				// Builds the same region, separator, product-code tail and suffix label as
				// onStatus, with separators and suffix built separately here.
				boolean regionBlank = AppUtils2.isBlank(selectedCard.getRegion());
				String cardSuffix = StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x5fc0));
				StringBuilder cardText = new StringBuilder();
				String cardSeparator;
				if (regionBlank) {
					cardSeparator = StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xfffff213), (short) (RandomSource.nextInt() ^ 0xffffde44));
				} else {
					cardText.append(selectedCard.getRegion());
					short mask15 = (short) (RandomSource.nextInt() ^ 0xffffefc5);
					short offset15 = (short) (RandomSource.nextInt() ^ 0xffffbd9b);
					int[] chars15 = new int["".length()];
					CharReader reader15 = new CharReader("");
					int codePoint15;
					int idx15 = 0;
					while (reader15.hasNext()) {
						codePoint15 = reader15.nextChar();
						CodeUnitType type15 = CodeUnitType.forCodePoint(codePoint15);
						chars15[idx15] = (type15.decodeChar(mask15 + idx15 + type15.cipherKey(codePoint15) + offset15));
						++idx15;
					}
					cardText.append(new String(chars15, 0, idx15));
					short mask16 = (short) (SeedGenerator2.nextInt() ^ 0x4c0d);
					short offset16 = (short) (SeedGenerator2.nextInt() ^ 0x1d85);
					int[] chars16 = new int["".length()];
					CharReader reader16 = new CharReader("");
					int codePoint16;
					int idx16 = 0;
					while (reader16.hasNext()) {
						codePoint16 = reader16.nextChar();
						CodeUnitType type16 = CodeUnitType.forCodePoint(codePoint16);
						chars16[idx16] = (type16.decodeChar(type16.cipherKey(codePoint16) - (mask16 + idx16) + offset16));
						++idx16;
					}
					cardSeparator = new String(chars16, 0, idx16);
				}
				// Needs a product code of at least 12 characters, as in onStatus.
				addCardView.setText(cardText.append(cardSeparator).append(selectedCard.getProductCode().substring(12)).append(cardSuffix).toString());

			}

			// Runs even when the returned bundle is null, so limits and the button are refreshed
			// after any OK result from the card picker.
			updateTopUpButton();

		} else if (requestCode == REQUEST_CONFIRM && resultCode == RESULT_OK) {// if top up successful

			// After a confirmed top-up, the outcome depends on where the screen came from. If
			// sourceExtra matches a built value, PayActivity opens and receives that value. If
			// PayReviewActivity started this screen for a result, REQUEST_CONFIRM goes back in an
			// extra. Otherwise a plain RESULT_OK is returned. In all three cases this screen then
			// finishes.
			String mask6 = this.sourceExtra;
			short mask4 = (short) (SeedGenerator2.nextInt() ^ 0x56c);
			short offset4 = (short) (SeedGenerator2.nextInt() ^ 0x16de);
			int[] chars4 = new int["".length()];
			CharReader reader4 = new CharReader("");
			int codePoint4;
			int idx4 = 0;
			while (reader4.hasNext()) {
				codePoint4 = reader4.nextChar();
				CodeUnitType type4 = CodeUnitType.forCodePoint(codePoint4);
				chars4[idx4] = (type4.decodeChar(mask4 + idx4 + type4.cipherKey(codePoint4) - offset4));
				++idx4;
			}

			String mask5 = new String(chars4, 0, idx4);
			if (mask6.equalsIgnoreCase(mask5)) {
				Intent topUpConfirmationIntent = new Intent(this, PayActivity.class);
				short mask3 = (short) (SeedGenerator2.nextInt() ^ 0x3cb1);
				int[] chars3 = new int["".length()];
				CharReader reader3 = new CharReader("");
				int codePoint3;
				int idx3 = 0;
				while (reader3.hasNext()) {
					codePoint3 = reader3.nextChar();
					CodeUnitType type3 = CodeUnitType.forCodePoint(codePoint3);
					chars3[idx3] = (type3.decodeChar(type3.cipherKey(codePoint3) - (mask3 + mask3 + mask3 + idx3)));
					++idx3;
				}

				topUpConfirmationIntent.putExtra(new String(chars3, 0, idx3), mask5);
				startActivity(topUpConfirmationIntent);

			} else if (getCallingActivity() != null && getCallingActivity().getClassName().equals(PayReviewActivity.class.getCanonicalName())) {
				// getCallingActivity is non-null only when this activity was started with
				// startActivityForResult, so callers that used startActivity fall through to the
				// plain result.
				Intent d = new Intent();
				d.putExtra(StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffffef4c)), REQUEST_CONFIRM);

				setResult(Activity.RESULT_OK, d);
			} else
				setResult(Activity.RESULT_OK);

			// Finishing here returns the result set above to the caller.
			finish();

		} else if (resultCode == REQUEST_REFRESH) {
			// Shows the fetching dialog and re-dispatches an action with no payload; its response
			// comes back through onStatus and onMessage.
			showDialog("", super.context.getResources().getString(R.string.MessageGetting), false);
			ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this);
			short mask2 = (short) (RandomSource.nextInt() ^ 0xffffbead);
			int[] chars2 = new int["".length()];
			CharReader reader2 = new CharReader("");
			int codePoint2;
			int idx2 = 0;
			while (reader2.hasNext()) {
				codePoint2 = reader2.nextChar();
				CodeUnitType type2 = CodeUnitType.forCodePoint(codePoint2);
				chars2[idx2] = (type2.decodeChar(type2.cipherKey(codePoint2) - (mask2 + mask2 + idx2)));
				++idx2;
			}

			dispatcher.dispatch(new String(chars2, 0, idx2), this, null);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_make_topup_entry);
		toolbar.setTitle(getString(R.string.TopupTitle));

		// sourceExtra stays empty when the intent has no extras.
		extras = getIntent().getExtras();
		if (extras != null) {
			short mask1 = (short) (SeedGenerator2.nextInt() ^ 0x2568);
			int[] chars1 = new int["".length()];
			CharReader reader1 = new CharReader("");
			int codePoint1;
			int idx1 = 0;
			while (reader1.hasNext()) {
				codePoint1 = reader1.nextChar();
				CodeUnitType type1 = CodeUnitType.forCodePoint(codePoint1);
				chars1[idx1] = (type1.decodeChar(type1.cipherKey(codePoint1) - (mask1 + idx1)));
				++idx1;
			}

			sourceExtra = extras.getString(new String(chars1, 0, idx1), "");
		}

		// Binding first also sets hasAmountExtra, hasCardExtra and hasOtherExtra, which every
		// later limit and message decision depends on.
		bindViews();
		short mask0 = (short) (SeedGenerator2.nextInt() ^ 0x74fb);
		int[] chars0 = new int["".length()];
		CharReader reader0 = new CharReader("");
		int codePoint0;
		int idx0 = 0;
		while (reader0.hasNext()) {
			codePoint0 = reader0.nextChar();
			CodeUnitType type0 = CodeUnitType.forCodePoint(codePoint0);
			chars0[idx0] = (type0.decodeChar(mask0 + mask0 + idx0 + type0.cipherKey(codePoint0)));
			++idx0;
		}

		// The profile must already be in params; getHandler is called on it without a null check.
		ProfileData profileData = (ProfileData) params.get(new String(chars0, 0, idx0));
		selectedAccount = profileData;
		AppConfig2 appConfig = profileData.getHandler();
		if (appConfig != null) {
			// balance is parsed only when the handler exists. The account line shows the spaced
			// platform, a built separator and the handler's format.
			balance = new BigDecimal(appConfig.getKey());

			short mask4 = (short) (RandomSource2.nextRandomInt() ^ 0x31a1);
			short offset4 = (short) (RandomSource2.nextRandomInt() ^ 0x123d);
			int[] chars4 = new int["".length()];
			CharReader reader4 = new CharReader("");
			int codePoint4;
			int idx4 = 0;
			while (reader4.hasNext()) {
				codePoint4 = reader4.nextChar();
				CodeUnitType type4 = CodeUnitType.forCodePoint(codePoint4);
				chars4[idx4] = (type4.decodeChar(type4.cipherKey(codePoint4) - (mask4 + idx4) - offset4));
				++idx4;
			}

			accountDetail.setText(AppUtils2.formatSpaced(appConfig.getPlatform()) + new String(chars4, 0, idx4) + appConfig.getFormat());
		}
		// Locale.US makes the decimal separator a dot, which the BigDecimal and Double parsing of
		// formatted text relies on. The cast assumes getInstance returns a DecimalFormat.
		amountFormat = NumberFormat.getInstance(Locale.US);
		short mask10 = (short) (RandomSource.nextInt() ^ 0xffff8590);
		short offset10 = (short) (RandomSource.nextInt() ^ 0xffffcd5a);
		int[] chars10 = new int["".length()];
		CharReader reader10 = new CharReader("");
		int codePoint10;
		int idx10 = 0;
		while (reader10.hasNext()) {
			codePoint10 = reader10.nextChar();
			CodeUnitType type10 = CodeUnitType.forCodePoint(codePoint10);
			chars10[idx10] = (type10.decodeChar(mask10 + idx10 + type10.cipherKey(codePoint10) + offset10));
			++idx10;
		}
		((DecimalFormat) amountFormat).applyPattern(new String(chars10, 0, idx10));

		ServerResponse serverResponse = (ServerResponse) params.get(StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffffac99), (short) (RandomSource.nextInt() ^ 0xffff9dce)));
		// The server's minimum is formatted once here for display and prefill; the numeric
		// minAmount is loaded separately by loadLimits.
		minAmountText = amountFormat.format(Double.parseDouble(serverResponse.getAlias()));

		// Listeners are attached before updateBalanceDisplay, so its setText calls already fire
		// amountWatcher.
		bindListeners();
		updateBalanceDisplay();

		// The WebView is created only to read its default user agent string.
		WebView myWebView = new WebView(this);

		this.userAgent = myWebView.getSettings().getUserAgentString();
		short mask3 = (short) (RandomSource.nextInt() ^ 0xffffe1b8);
		short offset3 = (short) (RandomSource.nextInt() ^ 0xffffa8ab);
		int[] chars3 = new int["".length()];
		CharReader reader3 = new CharReader("");
		int codePoint3;
		int idx3 = 0;
		while (reader3.hasNext()) {
			codePoint3 = reader3.nextChar();
			CodeUnitType type3 = CodeUnitType.forCodePoint(codePoint3);
			chars3[idx3] = (type3.decodeChar(mask3 + idx3 + type3.cipherKey(codePoint3) - offset3));
			++idx3;
		}

		// Unless sourceExtra matches a built value, a card passed in the intent is used when its
		// product code is not blank. All other cases fall back to restoreCardState and the stored
		// list.
		if(!sourceExtra.equalsIgnoreCase(new String(chars3, 0, idx3))) {
			Bundle bundle = getIntent().getExtras();

			if (bundle != null) {
				String productCodeKey = StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xffff832d));
				// The product-code key is built once and reused below, so the blank check and the
				// stored code read the same extra.
				if (!AppUtils2.isBlank(bundle.getString(productCodeKey)))
				{
					selectedCard = new ProductInfo();
					short mask5 = (short) (RandomSource2.nextRandomInt() ^ 0x666c);
					int[] chars5 = new int["".length()];
					CharReader reader5 = new CharReader("");
					int codePoint5;
					int idx5 = 0;
					while (reader5.hasNext()) {
						codePoint5 = reader5.nextChar();
						CodeUnitType type5 = CodeUnitType.forCodePoint(codePoint5);
						chars5[idx5] = (type5.decodeChar(mask5 + mask5 + mask5 + idx5 + type5.cipherKey(codePoint5)));
						++idx5;
					}

					selectedCard.setName(bundle.getString(new String(chars5, 0, idx5)));
					selectedCard.setRegion(bundle.getString(StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x1233))));
					short mask7 = (short) (SeedGenerator.seedInt() ^ 0xffffb4cd);
					int[] chars7 = new int["".length()];
					CharReader reader7 = new CharReader("");
					int codePoint7;
					int idx7 = 0;
					while (reader7.hasNext()) {
						codePoint7 = reader7.nextChar();
						CodeUnitType type7 = CodeUnitType.forCodePoint(codePoint7);
						chars7[idx7] = (type7.decodeChar(mask7 + idx7 + type7.cipherKey(codePoint7)));
						++idx7;
					}

					selectedCard.setCategory(bundle.getString(new String(chars7, 0, idx7)));
					selectedCard.setProductCode(bundle.getString(productCodeKey));
					short mask6 = (short) (SeedGenerator.seedInt() ^ 0xffff9386);
					int[] chars6 = new int["".length()];
					CharReader reader6 = new CharReader("");
					int codePoint6;
					int idx6 = 0;
					while (reader6.hasNext()) {
						codePoint6 = reader6.nextChar();
						CodeUnitType type6 = CodeUnitType.forCodePoint(codePoint6);
						chars6[idx6] = (type6.decodeChar(type6.cipherKey(codePoint6) - (mask6 + idx6)));
						++idx6;
					}

					selectedCard.setUnit(bundle.getString(new String(chars6, 0, idx6)));
					selectedCard.setSubtitle(bundle.getString(StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffff9349))));
					selectedCard.setActive(bundle.getBoolean(StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x6402), (short) (SeedGenerator2.nextInt() ^ 0x7eb3))));
					short mask11 = (short) (SeedGenerator.seedInt() ^ 0xffff965f);
					short offset11 = (short) (SeedGenerator.seedInt() ^ 0xffff8265);
					int[] chars11 = new int["".length()];
					CharReader reader11 = new CharReader("");
					int codePoint11;
					int idx11 = 0;
					while (reader11.hasNext()) {
						codePoint11 = reader11.nextChar();
						CodeUnitType type11 = CodeUnitType.forCodePoint(codePoint11);
						chars11[idx11] = (type11.decodeChar(mask11 + idx11 + type11.cipherKey(codePoint11) + offset11));
						++idx11;
					}

					selectedCard.setVisible(bundle.getBoolean(new String(chars11, 0, idx11)));
					// Brand gets the prefilled amount text, as on the picker path.
					selectedCard.setBrand(amountField.getText().toString());
					selectedCard.setLabel(userAgent);
					short mask2 = (short) (SeedGenerator.seedInt() ^ 0xffffe136);
					short offset2 = (short) (SeedGenerator.seedInt() ^ 0xffff9656);
					int[] chars2 = new int["".length()];
					CharReader reader2 = new CharReader("");
					int codePoint2;
					int idx2 = 0;
					while (reader2.hasNext()) {
						codePoint2 = reader2.nextChar();
						CodeUnitType type2 = CodeUnitType.forCodePoint(codePoint2);
						chars2[idx2] = (type2.decodeChar(type2.cipherKey(codePoint2) - (mask2 + idx2) + offset2));
						++idx2;
					}

					// Same usable and expired handling as the picker branch of onActivityResult.
					if ((bundle.getBoolean(new String(chars2, 0, idx2))))
						cardUsable = false;
					else {
						cardUsable = true;

						addCardView.setTextColor(getResources().getColor(R.color.black_text_color));
						cardExpiredView.setVisibility(View.GONE);
						Drawable compatDrawable = DrawableCompat.wrap(footerSeparator.getBackground());
						DrawableCompat.setTint(compatDrawable, getResources().getColor(R.color.pingit_primary_color));
						ViewGroup.LayoutParams layoutParams = footerSeparator.getLayoutParams();
						layoutParams.height = 3;
					}

					boolean regionBlank = AppUtils2.isBlank(selectedCard.getRegion());
					short mask12 = (short) (SeedGenerator.seedInt() ^ 0xfffffffd);
					short offset12 = (short) (SeedGenerator.seedInt() ^ 0xffffbffa);
					int[] chars12 = new int["".length()];
					CharReader reader12 = new CharReader("");
					int codePoint12;
					int idx12 = 0;
					while (reader12.hasNext()) {
						codePoint12 = reader12.nextChar();
						CodeUnitType type12 = CodeUnitType.forCodePoint(codePoint12);
						chars12[idx12] = (type12.decodeChar(mask12 + idx12 + type12.cipherKey(codePoint12) - offset12));
						++idx12;
					}
					String cardSuffix = new String(chars12, 0, idx12);
					StringBuilder cardText = new StringBuilder();
					String cardSeparator;
					if (regionBlank) {
						cardSeparator = StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 0x229d));
					} else {
						cardText.append(selectedCard.getRegion());
						short mask13 = (short) (SeedGenerator.seedInt() ^ 0xffffafc5);
						int[] chars13 = new int["".length()];
						CharReader reader13 = new CharReader("");
						int codePoint13;
						int idx13 = 0;
						while (reader13.hasNext()) {
							codePoint13 = reader13.nextChar();
							CodeUnitType type13 = CodeUnitType.forCodePoint(codePoint13);
							chars13[idx13] = (type13.decodeChar(mask13 + mask13 + mask13 + idx13 + type13.cipherKey(codePoint13)));
							++idx13;
						}
						cardText.append(new String(chars13, 0, idx13));
						short mask14 = (short) (RandomSource2.nextRandomInt() ^ 0x5169);
						int[] chars14 = new int["".length()];
						CharReader reader14 = new CharReader("");
						int codePoint14;
						int idx14 = 0;
						while (reader14.hasNext()) {
							codePoint14 = reader14.nextChar();
							CodeUnitType type14 = CodeUnitType.forCodePoint(codePoint14);
							chars14[idx14] = (type14.decodeChar(type14.cipherKey(codePoint14) - (mask14 + mask14 + idx14)));
							++idx14;
						}
						cardSeparator = new String(chars14, 0, idx14);
					}
					// Shows the card label, then recomputes the button with the new cardUsable.
					addCardView.setText(cardText.append(cardSeparator).append(selectedCard.getProductCode().substring(12)).append(cardSuffix).toString());
					updateTopUpButton();
				} else
					restoreCardState();
			} else
				restoreCardState();

		}else
			restoreCardState();

		// The final dispatch carries no payload; a card-list response to it is handled in onStatus
		// and can replace the card chosen above.
		ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this);
		short mask = (short) (RandomSource2.nextRandomInt() ^ 0x39e8);
		int[] chars = new int["".length()];
		CharReader reader = new CharReader("");
		int codePoint;
		int idx = 0;
		while (reader.hasNext()) {
			codePoint = reader.nextChar();
			CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
			chars[idx] = (type.decodeChar(mask + idx + type.cipherKey(codePoint)));
			++idx;
		}

		dispatcher.dispatch(new String(chars, 0, idx), this, null);
	}

	/**
	 * Chooses a card from the list stored in params, following the card-list branch of onStatus,
	 * then applies any preset amount. The stored list must be present, because cards.size() is
	 * called without a null check.
	 */
	private void restoreCardState() {
		short mask0 = (short) (SeedGenerator.seedInt() ^ 0xffff9a9c);
		int[] chars0 = new int["".length()];
		CharReader reader0 = new CharReader("");
		int codePoint0;
		int idx0 = 0;
		while (reader0.hasNext()) {
			codePoint0 = reader0.nextChar();
			CodeUnitType type0 = CodeUnitType.forCodePoint(codePoint0);
			chars0[idx0] = (type0.decodeChar(mask0 + idx0 + type0.cipherKey(codePoint0)));
			++idx0;
		}
		String cardsKey = new String(chars0, 0, idx0);
		cards = (Vector) params.get(cardsKey);
		// Resets the label, expired notice and separator to normal before the empty and expired
		// checks.
		cardExpiredView.setVisibility(View.GONE);
		addCardView.setTextColor(getResources().getColor(R.color.black_text_color));
		Drawable compatDrawable = DrawableCompat.wrap(footerSeparator.getBackground());
		DrawableCompat.setTint(compatDrawable, getResources().getColor(R.color.pingit_primary_color));
		footerSeparator.setBackgroundColor(getResources().getColor(R.color.pingit_primary_color));
		// An empty stored list shows the add-a-card prompt and leaves the button disabled.
		if (cards.size() == 0) {
			addCardView.setText(R.string.add_a_card);
			cardUsable = false;
			updateTopUpButton();
		} else {
			// Choose the last card in the list as the selected card
			selectedCard = (ProductInfo) cards.get(cards.size() - 1);
			selectedCard.setVisible(true);
			selectedCard.setActive(true);
			selectedCard.setLabel(userAgent);
			// Puts the same list back under the key it was read from.
			params.put(cardsKey, cards);

			// Update text
			boolean regionBlank = AppUtils2.isBlank(selectedCard.getRegion());
			String cardSuffix = StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffffbcc4));
			StringBuilder cardText = new StringBuilder();
			String cardSeparator;
			if (regionBlank) {
				cardSeparator = StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x6fb7));
			} else {
				cardText.append(selectedCard.getRegion());
				short mask1 = (short) (RandomSource2.nextRandomInt() ^ 0x2b17);
				short offset1 = (short) (RandomSource2.nextRandomInt() ^ 0xa29);
				int[] chars1 = new int["".length()];
				CharReader reader1 = new CharReader("");
				int codePoint1;
				int idx1 = 0;
				while (reader1.hasNext()) {
					codePoint1 = reader1.nextChar();
					CodeUnitType type1 = CodeUnitType.forCodePoint(codePoint1);
					chars1[idx1] = (type1.decodeChar(type1.cipherKey(codePoint1) - (mask1 + idx1) - offset1));
					++idx1;
				}
				cardText.append(new String(chars1, 0, idx1));
				cardSeparator = StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xfffffb1d), (short) (RandomSource.nextInt() ^ 0xffff83e9));
			}
			addCardView.setText(cardText.append(cardSeparator).append(selectedCard.getProductCode().substring(12)).append(cardSuffix).toString());

			// isEnabled() false means usable; true shows the red label, the expired notice, a 5 px
			// separator and a red tint.
			if (!selectedCard.isEnabled()) {
				cardUsable = true;
				compatDrawable = DrawableCompat.wrap(footerSeparator.getBackground());
				DrawableCompat.setTint(compatDrawable, getResources().getColor(R.color.pingit_primary_color));
				footerSeparator.setBackgroundColor(getResources().getColor(R.color.pingit_primary_color));
			} else {
				addCardView.setTextColor(getResources().getColor(R.color.red_error));
				cardExpiredView.setVisibility(View.VISIBLE);
				ViewGroup.LayoutParams layoutParams = footerSeparator.getLayoutParams();
				layoutParams.height = 5;

				compatDrawable = DrawableCompat.wrap(footerSeparator.getBackground());
				DrawableCompat.setTint(compatDrawable, getResources().getColor(R.color.red_error));
				

				cardUsable = false;
			}

			updateTopUpButton();
		}

		// Prefills a non-blank preset amount raised to minAmount; for example, a preset of 5 with
		// a minimum of 10 shows 10.
		extraAmount = getIntent().getStringExtra(StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xfffff3ab), (short) (SeedGenerator.seedInt() ^ 0xfffffeea)));
		if ((!AppUtils2.isBlank(extraAmount))) {
			amountText = amountFormat.format(Double.parseDouble(extraAmount));

			amount = new BigDecimal(amountText);
			if (amount.compareTo(minAmount) < 0)
				amount = minAmount;

			amountText = amount.toString();
			amountField.setText(amountText);
			applyAmountFormat();
			updateAmountValidity();
		}

	}

	/**
	 * Looks up every view used by the class and sets the three intent flags that limits and
	 * messages depend on.
	 */
	private void bindViews() {

		topUpButton = (Button) findViewById(R.id.bTopUp);
		poundSign = (TextView) findViewById(R.id.poundSign);
		validationMessage = (TextView) findViewById(R.id.validationMessageText);
		currentBalanceLabel = (TextView) findViewById(R.id.tpCurrentBalance);
		newBalanceLabel = (TextView) findViewById(R.id.tpNewBalance);
		currentBalanceValue = (TextView) findViewById(R.id.tpCurrentBalanceValue);
		newBalanceValue = (TextView) findViewById(R.id.tpNewBalanceValue);
		addCardView = (TextView) findViewById(R.id.tvAddDebitCard);
		otherAmountLink = (TextView) findViewById(R.id.tvTopUpOther);
		amountErrorFrame = (RelativeLayout) findViewById(R.id.rlAmountErrMsgFrame);
		amountField = (CursorEditText) findViewById(R.id.pound);
		disableOverlay = (ImageView) findViewById(R.id.disable_layout);
		progressBar = (CircularProgressBar) findViewById(R.id.review_progress_bar);

		accountDetail = (TextView) findViewById(R.id.topup_account_detail);
		avatarImage = (ImageView) findViewById(R.id.avatar_image);

		// Sets a fixed top-up icon and shadow background on the avatar.
		avatarImage.setImageResource(R.drawable.icn_activity_topup_new);
		avatarImage.setBackgroundResource(R.drawable.shadow_with_green_image);
		cardExpiredView = (TextView) findViewById(R.id.tvCardExpired);
		footerSeparator = findViewById(R.id.separator_footer);

		String amountExtraKey = StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffffbbf3));
		// A non-empty amount extra hides the other-amount link and sets hasAmountExtra. The card
		// and other extras are checked only when it is absent.
		if (getIntent().getStringExtra(amountExtraKey) != null && !getIntent().getStringExtra(amountExtraKey).equalsIgnoreCase("")) {
			otherAmountLink.setVisibility(View.INVISIBLE);
			hasAmountExtra = true;
		} else {
			short mask1 = (short) (SeedGenerator2.nextInt() ^ 0x2052);
			int[] chars1 = new int["".length()];
			CharReader reader1 = new CharReader("");
			int codePoint1;
			int idx1 = 0;
			while (reader1.hasNext()) {
				codePoint1 = reader1.nextChar();
				CodeUnitType type1 = CodeUnitType.forCodePoint(codePoint1);
				chars1[idx1] = (type1.decodeChar(type1.cipherKey(codePoint1) - (mask1 + idx1)));
				++idx1;
			}
			String cardExtraKey = new String(chars1, 0, idx1);
			if (getIntent().getStringExtra(cardExtraKey) != null && !getIntent().getStringExtra(cardExtraKey).equalsIgnoreCase("")) {
				hasCardExtra = true;
			} else {
				String otherExtraKey = StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffffb1fd));
				if (getIntent().getStringExtra(otherExtraKey) != null && !getIntent().getStringExtra(otherExtraKey).equalsIgnoreCase("")) {
					hasOtherExtra = true;
				}
			}
		}

	}

	/**
	 * Fills the current and new balance and prefills the amount field. The new balance is the
	 * handler key plus the prefilled amount; for example, a balance of 20 and a minimum of 10 show
	 * 30 through amountFormat.
	 */
	private void updateBalanceDisplay() {
		short mask0 = (short) (SeedGenerator2.nextInt() ^ 0xe14);
		short offset0 = (short) (SeedGenerator2.nextInt() ^ 0x3f1e);
		int[] chars0 = new int["".length()];
		CharReader reader0 = new CharReader("");
		int codePoint0;
		int idx0 = 0;
		while (reader0.hasNext()) {
			codePoint0 = reader0.nextChar();
			CodeUnitType type0 = CodeUnitType.forCodePoint(codePoint0);
			chars0[idx0] = (type0.decodeChar(type0.cipherKey(codePoint0) - (mask0 + idx0) - offset0));
			++idx0;
		}
		String profileKey = new String(chars0, 0, idx0);

		// With an amount extra, the current balance text comes from the intent; otherwise it is
		// the profile handler's key.
		if (hasAmountExtra) {
			short mask1 = (short) (RandomSource2.nextRandomInt() ^ 0x373e);
			short offset1 = (short) (RandomSource2.nextRandomInt() ^ 0x401a);
			int[] chars1 = new int["".length()];
			CharReader reader1 = new CharReader("");
			int codePoint1;
			int idx1 = 0;
			while (reader1.hasNext()) {
				codePoint1 = reader1.nextChar();
				CodeUnitType type1 = CodeUnitType.forCodePoint(codePoint1);
				chars1[idx1] = (type1.decodeChar(mask1 + idx1 + type1.cipherKey(codePoint1) + offset1));
				++idx1;
			}
			currentBalance = getIntent().getStringExtra(new String(chars1, 0, idx1));
		} else {// else get from params hashmap
			currentBalance = ((ProfileData) params.get(profileKey)).getHandler().getKey();
		}

		// selectedAccount is refreshed from params, and its handler supplies the balance used for
		// the new balance.
		selectedAccount =(ProfileData) params.get(profileKey);
		AppConfig2 handler =selectedAccount.getHandler();

		boolean matchesSource = sourceExtra.equalsIgnoreCase(StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffffa67a), (short) (RandomSource.nextInt() ^ 0xffff985c)));
		short mask5 = (short) (RandomSource2.nextRandomInt() ^ 0x95f);
		short offset5 = (short) (RandomSource2.nextRandomInt() ^ 0x3166);
		int[] chars5 = new int["".length()];
		CharReader reader5 = new CharReader("");
		int codePoint5;
		int idx5 = 0;
		while (reader5.hasNext()) {
			codePoint5 = reader5.nextChar();
			CodeUnitType type5 = CodeUnitType.forCodePoint(codePoint5);
			chars5[idx5] = (type5.decodeChar(mask5 + idx5 + type5.cipherKey(codePoint5) - offset5));
			++idx5;
		}
		String balancePrefix = new String(chars5, 0, idx5);

		// When sourceExtra matches a built value, an amount stored in params prefills the field. A
		// stored amount below minAmountText is replaced by the minimum.
		if (matchesSource) {

			short mask6 = (short) (SeedGenerator.seedInt() ^ 0xffffa90a);
			int[] chars6 = new int["".length()];
			CharReader reader6 = new CharReader("");
			int codePoint6;
			int idx6 = 0;
			while (reader6.hasNext()) {
				codePoint6 = reader6.nextChar();
				CodeUnitType type6 = CodeUnitType.forCodePoint(codePoint6);
				chars6[idx6] = (type6.decodeChar(type6.cipherKey(codePoint6) - (mask6 + mask6 + mask6 + idx6)));
				++idx6;
			}
			String amountKey = new String(chars6, 0, idx6);

			// Amount less than min valid to be set to min amount
			String mask2 = (String) params.get(amountKey);
			// The stored amount must be numeric text, or BigDecimal throws here.
			if ((new BigDecimal(mask2).compareTo(new BigDecimal(minAmountText)) < 0)) {
				amountField.setText(minAmountText);

				if (handler != null)
					newBalanceValue.setText(balancePrefix + amountFormat.format(Double.parseDouble(handler.getKey()) + Double.parseDouble(minAmountText)));

			} else {
				String mask3 = amountFormat.format(Double.parseDouble((String) params.get(amountKey)));

				amountField.setText(mask3);

				newBalanceValue.setText(balancePrefix + amountFormat.format(Double.parseDouble(handler.getKey()) + Double.parseDouble(mask3)));
			}
		} else {
			// In the ordinary case the field starts at the formatted minimum, and the new balance
			// is computed only when a handler exists.
			amountField.setText(minAmountText);

			if (handler != null)
				newBalanceValue.setText(balancePrefix + amountFormat.format(Double.parseDouble(handler.getKey()) + Double.parseDouble(minAmountText)));

		}

		amountField.setTextColor(getResources().getColor(R.color.pingit_primary_color));
		// Runs after the field is filled, so the button reflects the prefilled amount.
		updateTopUpButton();

		// The current balance is shown unformatted, after the built prefix.
		currentBalanceValue.setText(balancePrefix + currentBalance);

	}

	/**
	 * Focuses the amount field, moves the caret to the end of any text and forces the soft
	 * keyboard open.
	 */
	private void showKeyboard() {

		amountField.requestFocus();
		if (amountField.getText().toString().trim().length() > 0)
			amountField.setSelection(amountField.getText().toString().trim().length());
		InputMethodManager m = (InputMethodManager) getSystemService(StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x41ce), (short) (RandomSource2.nextRandomInt() ^ 0x75b5)));

		// SHOW_FORCED keeps the keyboard up until it is hidden explicitly, as hideKeyboard does.
		m.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

	}

	/**
	 * Hides the keyboard only when the input method is active for the amount field, and reformats
	 * the amount at that moment.
	 */
	protected void hideKeyboard() {
		InputMethodManager imm;
		short mask9 = (short) (RandomSource2.nextRandomInt() ^ 0x3b4c);
		short offset9 = (short) (RandomSource2.nextRandomInt() ^ 0x6baa);
		int[] chars9 = new int["".length()];
		CharReader reader9 = new CharReader("");
		int codePoint9;
		int idx9 = 0;
		while (reader9.hasNext()) {
			codePoint9 = reader9.nextChar();
			CodeUnitType type9 = CodeUnitType.forCodePoint(codePoint9);
			chars9[idx9] = (type9.decodeChar(mask9 + idx9 + type9.cipherKey(codePoint9) - offset9));
			++idx9;
		}

		imm = (InputMethodManager) getSystemService(new String(chars9, 0, idx9));
		// If keyboard is open
		if (imm.isActive(amountField)) {
			imm.hideSoftInputFromWindow(amountField.getWindowToken(), 0);
			applyAmountFormat();
		}
	}

	/**
	 * Removes the progress spinner and overlay and clears loading, so back navigation works again.
	 */
	public void hideLoading() {
		progressBar.setVisibility(View.GONE);
		disableOverlay.setVisibility(View.GONE);

		loading = false;
	}

	/**
	 * Sets loading before showing the overlay, blocking back navigation while a request runs.
	 */
	public void showLoading() {
		loading = true;
		disableOverlay.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.VISIBLE);

	}

	/**
	 * Rewrites the field with formatted text and updates the new balance. Empty text, one built
	 * literal and zero are left untouched.
	 */
	private void applyAmountFormat() {
		// Set appropriate pence formatting for the text contained within
		// edit text
		short mask14 = (short) (SeedGenerator.seedInt() ^ 0xffffdccd);
		int[] chars14 = new int["".length()];
		CharReader reader14 = new CharReader("");
		int codePoint14;
		int idx14 = 0;
		while (reader14.hasNext()) {
			codePoint14 = reader14.nextChar();
			CodeUnitType type14 = CodeUnitType.forCodePoint(codePoint14);
			chars14[idx14] = (type14.decodeChar(type14.cipherKey(codePoint14) - (mask14 + mask14 + mask14 + idx14)));
			++idx14;
		}
		String skipText = new String(chars14, 0, idx14);
		try {
			if ((amountField.getText().toString().trim().length() > 0) && (!amountField.getText().toString().trim().contentEquals(skipText))) {

				// A zero amount returns early and leaves the new balance unchanged.
				if (new BigDecimal(amountField.getText().toString()).compareTo(BigDecimal.ZERO) == 0)
					return;

				try {

					// With any intent extra, a non-blank preset makes the field show the larger of
					// the preset and amountText. For example, preset 15 and amountText 20 give 20,
					// while amountText 10 gives 15.
					if (hasAmountExtra || hasCardExtra || hasOtherExtra) {

						Intent intent = getIntent();

						if (!AppUtils2.isBlank(extraAmount = intent.getStringExtra(StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffff94e6)))))
							if (!AppUtils2.isBlank(amountText) && (Double.parseDouble(extraAmount) < Double.parseDouble(amountText)))
								amountField.setText(amountFormat.format(new BigDecimal(amountText)));
							else
								amountField.setText(amountFormat.format(new BigDecimal(extraAmount)));

						// The new balance adds amountText, not the displayed value, to
						// currentBalance. With currentBalance 5 and amountText 10 it shows 15 even
						// when the field shows the preset of 15.
						newBalanceValue.setText(getString(R.string.Pound) + amountFormat.format(Double.parseDouble(currentBalance) + Double.parseDouble(amountText)));

					} else {
						// Without extras, the field's own text is reformatted, and the new balance
						// is the profile handler key plus amountText.
						amountField.setText(amountFormat.format(new BigDecimal(amountField.getText().toString()).doubleValue()));

						short mask12 = (short) (SeedGenerator2.nextInt() ^ 0x75a2);
						int[] chars12 = new int["".length()];
						CharReader reader12 = new CharReader("");
						int codePoint12;
						int idx12 = 0;
						while (reader12.hasNext()) {
							codePoint12 = reader12.nextChar();
							CodeUnitType type12 = CodeUnitType.forCodePoint(codePoint12);
							chars12[idx12] = (type12.decodeChar(mask12 + mask12 + mask12 + idx12 + type12.cipherKey(codePoint12)));
							++idx12;
						}

						ProfileData profileData = (ProfileData) params.get(new String(chars12, 0, idx12));

						AppConfig2 handler = profileData.getHandler();
						newBalanceValue.setText(getString(R.string.Pound) + amountFormat.format(Double.parseDouble(handler.getKey()) + Double.parseDouble(amountText)));

					}
				} catch (Exception e) {

					// Failures in the formatting branches are only reported, and the field keeps
					// its text.
					LogUtil.reportException(e);
				}
			}
		} catch (Exception e) {
			// A failure in the outer check, such as unparsable text, clears the field and reports
			// the exception.
			amountField.setText("");
			LogUtil.reportException(e);
		}
	}

	/**
	 * Attaches the filters and listeners on the amount field and wires the card link, the
	 * other-amount link, the top-up button and taps on the validation message.
	 */
	private void bindListeners() {

		// AmountInputFilter(2) is followed by a LengthFilter capping the field at 8 characters.
		InputFilter.LengthFilter filter = new InputFilter.LengthFilter(8);
		amountField.setFilters(new InputFilter[]{new AmountInputFilter(2), filter});

		amountField.addTextChangedListener(amountWatcher);

		amountField.setOnTouchListener(new AmountFieldTouchListener(this));

		amountField.setOnFocusChangeListener(new FocusLostListener(this));

		amountField.setOnEditorActionListener(new TopUpEditorActionListener(this));

		amountField.setOnLongClickListener(new ConsumeLongClickListener(this));

		amountField.setOnKeyListener(	new KeyEnterListener(this));

		addCardView.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent;
				// No cards, or a list not yet loaded, opens the add-card screen; otherwise the
				// card list opens. Both return under REQUEST_CARD_LIST.
				if (cards == null || cards.size() == 0) {
					intent = new Intent(TopUpEntryActivity.this, TopUpAddCardActivity.class);
					startActivityForResult(intent, REQUEST_CARD_LIST);
				} else {
					intent = new Intent(TopUpEntryActivity.this, CardListActivity.class);
					startActivityForResult(intent, REQUEST_CARD_LIST);
				}

			}
		});

		otherAmountLink.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent;

				// The other-amount screen returns under REQUEST_TOPUP_INFO. onActivityResult acts
				// on that return only when its resultCode equals REQUEST_REFRESH.
				intent = new Intent(TopUpEntryActivity.this, TopupActivity.class);
				startActivityForResult(intent, REQUEST_TOPUP_INFO);
			}
		});

		topUpButton.setOnClickListener(this);

		validationMessage.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// A press on the validation message opens the keyboard and consumes the touch;
				// other touch actions pass through.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					showKeyboard();
					return true;
				}
				return false;
			}
		});

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.bTopUp) {
			if (selectedCard != null)
				selectedCard.setBrand(amountField.getText().toString());

			ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this);
			ProductInfo card = selectedCard;
			short mask13 = (short) (RandomSource.nextInt() ^ 0xffffc9bc);
			int[] chars13 = new int["".length()];
			CharReader reader13 = new CharReader("");
			int codePoint13;
			int idx13 = 0;
			while (reader13.hasNext()) {
				codePoint13 = reader13.nextChar();
				CodeUnitType type13 = CodeUnitType.forCodePoint(codePoint13);
				chars13[idx13] = (type13.decodeChar(mask13 + idx13 + type13.cipherKey(codePoint13)));
				++idx13;
			}

			dispatcher.dispatch(new String(chars13, 0, idx13), this, card);
			// The overlay stays until onMessage or the top-up branch of onStatus calls
			// hideLoading.
			showLoading();

		}

	}

	/**
	 * Static accessors give the helper listener classes, which receive this activity as owner,
	 * access to its private fields.
	 */
	public static CursorEditText getAmountField(TopUpEntryActivity owner) {
		return owner.amountField;
	}

	public static NumberFormat getAmountFormat(TopUpEntryActivity owner) {
		return owner.amountFormat;
	}

	public static BigDecimal getBalance(TopUpEntryActivity owner) {
		return owner.balance;
	}

	public static BigDecimal getMinAmount(TopUpEntryActivity owner) {
		return owner.minAmount;
	}

	public static String getMinAmountText(TopUpEntryActivity owner) {
		return owner.minAmountText;
	}

	public static TextView getNewBalanceValue(TopUpEntryActivity owner) {
		return owner.newBalanceValue;
	}

	public static TextView getPoundSign(TopUpEntryActivity owner) {
		return owner.poundSign;
	}

	public static ProfileData getSelectedAccount(TopUpEntryActivity owner) {
		return owner.selectedAccount;
	}

	public static Button getTopUpButton(TopUpEntryActivity owner) {
		return owner.topUpButton;
	}

	public static TextView getValidationMessage(TopUpEntryActivity owner) {
		return owner.validationMessage;
	}

	/**
	 * Lets a helper replace the account that the screen works with.
	 */
	public static void setSelectedAccount(TopUpEntryActivity owner, ProfileData value) {
		owner.selectedAccount = value;
	}

	/**
	 * These trigger methods run the private keyboard, formatting and validation steps on the
	 * owner; formatAmount and triggerAmountFormat both call applyAmountFormat.
	 */
	public static void triggerShowKeyboard(TopUpEntryActivity owner) {
		owner.showKeyboard();
	}

	public static void triggerAmountFormat(TopUpEntryActivity owner) {
		owner.applyAmountFormat();
	}

	public static void triggerValidation(TopUpEntryActivity owner) {
		owner.updateAmountValidity();
	}

	public static void formatAmount(TopUpEntryActivity owner) {
		owner.applyAmountFormat();
	}

	public static void hideKeyboardFor(TopUpEntryActivity owner) {
		owner.hideKeyboard();
	}

	/**
	 * Returns the inherited params map itself, so a caller's changes affect the limits and card
	 * lists this screen reads.
	 */
	public static java.util.HashMap<Object, Object> getSessionMapOf(TopUpEntryActivity owner) {
		return owner.params;
	}
}
