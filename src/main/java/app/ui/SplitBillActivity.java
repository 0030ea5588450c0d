/*
 * Lets the user split a bill: the entered amount plus a chosen tip percentage gives a total, which
 * is divided by a head count into a per-person share checked against a configured minimum and
 * maximum. onCreate binds views, reads the limits and any prefilled amount from the intent, then
 * attaches listeners and text watchers. recalculateShares is the central step: it parses the
 * amount, computes the total, divides it and recolours the labels, pay button and warning. Tip
 * choices from a picker activity come back through onActivityResult, and submitSplit returns the
 * share to the caller as the activity result.
 */
package app.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Money values are held as BigDecimal so the arithmetic stays decimal; the view fields are filled
 * by bindViews and cannot be used before it runs.
 */
public class SplitBillActivity extends BaseActivity {

	// Constants

	private static BigDecimal percentBase;

	// UI components
	private LinearLayout  tipButtonsLayout = null;

	// model values
	private BigDecimal billAmount;
	/**
	 * Share from the last division in recalculateShares; submitSplit returns it as it stands.
	 */
	private BigDecimal shareAmount;
	/**
	 * Inclusive lower bound for the share, set in initFromIntent.
	 */
	private BigDecimal minAmount;
	/**
	 * Inclusive upper bound for the share; it is also shown in the warning text.
	 */
	private BigDecimal maxAmount;
	/**
	 * Tip as a percentage; 0, 10 and 12.5 select fixed branches in computeTotal and
	 * onActivityResult, and any other value is used as given.
	 */
	private double tipPercent;

	private boolean suppressUpdates;
	/**
	 * US-locale formatter created in initFromIntent and used for the prefilled amount and by
	 * formatAmountInput, so it is null until initFromIntent has run.
	 */
	private DecimalFormat amountFormat;

	// ================= View references ==================

	private TextView shareLabel;
	private TextView totalAmountLabel;
	private EditText splitCountInput;
	private TextView tip10Label;
	private TextView tip12Label;
	private TextView validationMessageView;

	private TextView poundSignView = null;
	private CursorEditText poundInput = null;
	private LinearLayout warningLayout;

	private TextView noTipLabel;
	private TextView otherTipLabel;
	private Button payButton;

	private final int DIALOG_INVALID_NUMBER;

	/**
	 * Both watchers are attached in onCreate only after initFromIntent, so text set during
	 * initFromIntent does not reach them.
	 */
	private TextWatcher poundWatcher;
	private TextWatcher splitWatcher;

	/**
	 * Last trimmed amount text, stored by saveAndRecalculate or set to the default amount in
	 * onCreate.
	 */
	private String savedAmount;
	/**
	 * Raw tip string returned by the picker; it is passed back to the picker the next time it is
	 * opened.
	 */
	private String tipText;

	static {
		// decode the divisor used for percentages
		short key = (short) (SeedSource.seed() ^ 0xffffa9df);
		int[] codes = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int count = 0;
		while (reader.hasNext()) {
			int codePoint = reader.nextCodePoint();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			codes[count] = codec.fromIndex(codec.toIndex(codePoint) - (key + count));
			count++;
		}
		// Parsed once when the class loads and shared by every instance; each tip branch of
		// computeTotal divides by it.
		percentBase = new BigDecimal(new String(codes, 0, count));
	}

	/**
	 * Gives billAmount and shareAmount the same starting value so they are set before any input
	 * arrives; the watchers are created here but attached later in onCreate.
	 */
	public SplitBillActivity() {
		DIALOG_INVALID_NUMBER = 1;
		savedAmount = null;
		validationMessageView = null;
		short key = (short) (KeySource.key() ^ 0x14c2);
		int[] codes = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int count = 0;
		while (reader.hasNext()) {
			int codePoint = reader.nextCodePoint();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			codes[count] = codec.fromIndex(key + key + count + codec.toIndex(codePoint));
			count++;
		}
		String initialAmount = new String(codes, 0, count);
		billAmount = new BigDecimal(initialAmount);
		shareAmount = new BigDecimal(initialAmount);
		suppressUpdates = false;
		poundWatcher = new PoundTextWatcher(this);
		splitWatcher = new InputWatcher2(this);
	}

	/**
	 * Must run after bindViews, because it configures poundInput and the warning text; it fills
	 * minAmount, maxAmount and amountFormat, which recalculateShares and formatAmountInput depend
	 * on.
	 */
	private void initFromIntent() {
		final Intent intent = getIntent();
		short extraKey = (short) (MaskSource.mask() ^ 0x4850);
		int[] extraCodes = new int["".length()];
		CodePointReader extraReader = new CodePointReader("");
		int extraCount = 0;
		while (extraReader.hasNext()) {
			int codePoint = extraReader.nextCodePoint();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			extraCodes[extraCount] = codec.fromIndex(extraKey + extraKey + extraCount + codec.toIndex(codePoint));
			extraCount++;
		}
		// Only the presence of the extra is tested here; its value is read at the end of the
		// method, once amountFormat exists.
		boolean prefilled = intent.hasExtra(new String(extraCodes, 0, extraCount));

		InputFilter maxLengthFilter = new InputFilter.LengthFilter(8);
		// Filters run in array order, so AmountInputFilter(2) sees each edit before the
		// 8-character length limit does.
		poundInput.setFilters(new InputFilter[] { new AmountInputFilter(2), maxLengthFilter });

		short minKey = (short) (OffsetSource.offset() ^ 0xffffa6ae);
		short minSalt = (short) (OffsetSource.offset() ^ 0xffffc443);
		int[] minCodes = new int["".length()];
		CodePointReader minReader = new CodePointReader("");
		int minCount = 0;
		while (minReader.hasNext()) {
			int codePoint = minReader.nextCodePoint();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			minCodes[minCount] = codec.fromIndex(codec.toIndex(codePoint) - (minKey + minCount) - minSalt);
			minCount++;
		}
		String minConfigKey = new String(minCodes, 0, minCount);
		try {
			// The config value is in hundredths, and integer division drops the remainder: 250
			// gives 2 and 99 gives 0.
			int adjusted = ConfigLookup.readAdjustedValue(minConfigKey, 100) / 100;
			String minText = Integer.toString(adjusted);
			minAmount = new BigDecimal(minText);
		} catch (Exception e) {
			short fallbackKey = (short) (MaskSource.mask() ^ 0x1021);
			short fallbackSalt = (short) (MaskSource.mask() ^ 0x45d3);
			int[] fallbackCodes = new int["".length()];
			CodePointReader fallbackReader = new CodePointReader("");
			int fallbackCount = 0;
			while (fallbackReader.hasNext()) {
				int codePoint = fallbackReader.nextCodePoint();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				fallbackCodes[fallbackCount] = codec.fromIndex(fallbackKey + fallbackCount + codec.toIndex(codePoint) + fallbackSalt);
				fallbackCount++;
			}
			minAmount = new BigDecimal(new String(fallbackCodes, 0, fallbackCount));
		}
		short maxKey = (short) (SeedSource.seed() ^ 0xffff9af9);
		short maxSalt = (short) (SeedSource.seed() ^ 0xffff9d5e);
		int[] maxCodes = new int["".length()];
		CodePointReader maxReader = new CodePointReader("");
		int maxCount = 0;
		while (maxReader.hasNext()) {
			int codePoint = maxReader.nextCodePoint();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			maxCodes[maxCount] = codec.fromIndex(codec.toIndex(codePoint) - (maxKey + maxCount) + maxSalt);
			maxCount++;
		}
		String maxConfigKey = new String(maxCodes, 0, maxCount);
		try {
			// Scaled the same way as the minimum: 200000 hundredths gives a maximum of 2000.
			int adjusted = ConfigLookup.readAdjustedValue(maxConfigKey, 200000) / 100;
			String maxText = Integer.toString(adjusted);
			maxAmount = new BigDecimal(maxText);
		} catch (Exception e) {
			// Fallback maximum, used when the lookup or parsing throws.
			maxAmount = new BigDecimal(StringDecoder.decodeAdd("", (short) (SeedSource.seed() ^ 0xffffd346), (short) (SeedSource.seed() ^ 0xffffcf99)));
		}
		// Locale.US fixes the format symbols whatever the device locale, so formatted amounts use
		// a dot as the decimal separator.
		amountFormat = (DecimalFormat) NumberFormat.getInstance(Locale.US);
		amountFormat.applyPattern(StringDecoder.decodeXor("", (short) (MaskSource.mask() ^ 0x2d29)));

		if (prefilled) {
			final String amount = getIntent().getStringExtra(StringDecoder.decodeRotate("", (short) (OffsetSource.offset() ^ 0xffffeddd)));
			// The extra is parsed as a double and shown in amountFormat's pattern; this happens
			// before the watchers are attached.
			poundInput.setText(amountFormat.format(Double.valueOf(amount)));
		}
		((TextView) findViewById(R.id.tvWarning)).setText(getString(R.string.SBWarning, maxAmount.toString()));

	}

	/**
	 * Static accessors and trigger methods like this one let other classes that hold the activity
	 * read its private fields and run its private steps.
	 */
	public static TextView getTip12Label(SplitBillActivity receiver$0) {
		return receiver$0.tip12Label;
	}

	/**
	 * Greys all four tip labels; callers then set the selected one to black, so only that label
	 * stands out.
	 */
	private void resetTipColors() {
		noTipLabel.setTextColor(getResources().getColor(R.color.gray));
		tip10Label.setTextColor(getResources().getColor(R.color.gray));
		tip12Label.setTextColor(getResources().getColor(R.color.gray));
		otherTipLabel.setTextColor(getResources().getColor(R.color.gray));
	}

	/**
	 * Checks only the head count, because the share was already computed by the last
	 * recalculation. A count that fails to parse, 0 or 1 resets both labels and shows the error
	 * dialog; any other count returns shareAmount as a string extra with RESULT_OK and closes the
	 * activity.
	 */
	private void submitSplit() {
		final String resetText = StringDecoder.decodeOffset("", (short) (MaskSource.mask() ^ 0x3d0));

		int countValue;
		try {
			countValue = Integer.parseInt(splitCountInput.getText().toString());
		} catch (Exception e) {
			shareLabel.setText(resetText);
			totalAmountLabel.setText(resetText);
			showError();
			return;
		}
		if (countValue == 0 || countValue == 1) {
			shareLabel.setText(resetText);
			totalAmountLabel.setText(resetText);
			showError();
			return;
		}
		Intent result = new Intent();
		result.putExtra(StringDecoder.decodeMask("", (short) (SeedSource.seed() ^ 0xffffdf8c)),
				shareAmount.toString());
		setResult(RESULT_OK, result);
		finish();
	}

	public static BigDecimal getShareAmount(SplitBillActivity receiver$0) {
		return receiver$0.shareAmount;
	}

	public static TextView getTip10Label(SplitBillActivity receiver$0) {
		return receiver$0.tip10Label;
	}

	public static void recalculateFor(SplitBillActivity receiver$0) {
		receiver$0.saveAndRecalculate();
	}

	/**
	 * Shows the invalid-input alert through BaseActivity.showAlertDialog, with a built title and
	 * message.
	 */
	private void showError() {
		String title = StringDecoder.decodeSum("", (short) (OffsetSource.offset() ^ 0xffffe0bc));
		short key = (short) (KeySource.key() ^ 0x53aa);
		short salt = (short) (KeySource.key() ^ 0x75b);
		int[] codes = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int count = 0;
		while (reader.hasNext()) {
			int codePoint = reader.nextCodePoint();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			codes[count] = codec.fromIndex(codec.toIndex(codePoint) - (key + count) - salt);
			count++;
		}
		showAlertDialog(title, new String(codes, 0, count), false, null);
	}

	/**
	 * billAmount must be parsed before computeTotal reads it. The total label is set first, but
	 * every early return below overwrites it with the reset text.
	 */
	private void recalculateShares() {
		parseBillAmount();

		BigDecimal totalAmount = computeTotal();
		totalAmountLabel.setText(getString(R.string.Pound) + totalAmount.toString());

		final String userInput = splitCountInput.getText().toString();
		short key = (short) (MaskSource.mask() ^ 0x40bd);
		short salt = (short) (MaskSource.mask() ^ 0x7891);
		int[] codes = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int count = 0;
		while (reader.hasNext()) {
			int codePoint = reader.nextCodePoint();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			codes[count] = codec.fromIndex(codec.toIndex(codePoint) - (key + count) - salt);
			count++;
		}
		final String resetText = new String(codes, 0, count);
		// A count text that matches the reset text, ignoring case, clears both labels and disables
		// paying; this is the only early return that touches the pay button.
		if (userInput.compareToIgnoreCase(resetText) == 0) {
			shareLabel.setText(resetText);
			totalAmountLabel.setText(resetText);
			payButton.setEnabled(false);
			return;
		}

		// A count that fails to parse, 0 or 1 clears both labels but leaves the pay button in its
		// previous state.
		int countValue;
		try {
			countValue = Integer.parseInt(splitCountInput.getText().toString());
		} catch (NumberFormatException e) {
			shareLabel.setText(resetText);
			totalAmountLabel.setText(resetText);
			return;
		}
		if (countValue == 0) {
			shareLabel.setText(resetText);
			totalAmountLabel.setText(resetText);
			return;
		} else if (countValue == 1) {
			shareLabel.setText(resetText);
			totalAmountLabel.setText(resetText);
			return;
		}

		// The share is truncated to two decimals and never rounded up: 10.00 over 3 gives 3.33,
		// and 10.00 over 6 gives 1.66 rather than 1.67.
		shareAmount = totalAmount.divide(new BigDecimal(countValue), 2, RoundingMode.DOWN);

		// A share within both limits, inclusive, restores normal colours, shows the share and
		// enables paying. If the amount text matches the string built below, control falls through
		// to the disabling path instead.
		if (shareAmount.compareTo(maxAmount) <= 0 && shareAmount.compareTo(minAmount) >= 0) {
			String amountText = poundInput.getText().toString().trim();
			short inputKey = (short) (MaskSource.mask() ^ 0x71f2);
			short inputSalt = (short) (MaskSource.mask() ^ 0x341f);
			int[] inputCodes = new int["".length()];
			CodePointReader inputReader = new CodePointReader("");
			int inputCount = 0;
			while (inputReader.hasNext()) {
				int codePoint = inputReader.nextCodePoint();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				inputCodes[inputCount] = codec.fromIndex(inputKey + inputCount + codec.toIndex(codePoint) + inputSalt);
				inputCount++;
			}
			if (!amountText.equalsIgnoreCase(new String(inputCodes, 0, inputCount))) {
				warningLayout.setVisibility(View.INVISIBLE);
				poundInput.setTextColor(Color.BLACK);
				poundSignView.setTextColor(Color.BLACK);
				shareLabel.setTextColor(Color.BLACK);
				poundInput.setTextColor(Color.BLACK);
				poundSignView.setTextColor(Color.BLACK);

				validationMessageView.setText(R.string.SBAmountValidationMessage);
				validationMessageView.setTextColor(Color.LTGRAY);
				payButton.setEnabled(true);

				shareLabel.setText(getString(R.string.Pound) + shareAmount.toString());
				return;
			}
		}

		// Below the minimum, the amount and share turn red and the message states the minimum with
		// a pound sign.
		if (shareAmount.compareTo(minAmount) < 0) {
			poundInput.setTextColor(Color.RED);
			poundSignView.setTextColor(Color.RED);
			shareLabel.setText(getString(R.string.Pound) + shareAmount.toString());
			shareLabel.setTextColor(Color.RED);
			StringBuilder message = new StringBuilder()
					.append(StringDecoder.decodeShift("", (short) (KeySource.key() ^ 0x7a6d), (short) (KeySource.key() ^ 0x5b5d)))
					.append(getString(R.string.Pound)).append(minAmount.toString());
			short suffixKey = (short) (OffsetSource.offset() ^ 0xffffd0e0);
			short suffixSalt = (short) (OffsetSource.offset() ^ 0xffff84b6);
			int[] suffixCodes = new int["".length()];
			CodePointReader suffixReader = new CodePointReader("");
			int suffixCount = 0;
			while (suffixReader.hasNext()) {
				int codePoint = suffixReader.nextCodePoint();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				suffixCodes[suffixCount] = codec.fromIndex(suffixKey + suffixCount + codec.toIndex(codePoint) - suffixSalt);
				suffixCount++;
			}
			validationMessageView.setText(message.append(new String(suffixCodes, 0, suffixCount)).toString());
			validationMessageView.setTextColor(Color.RED);
			validationMessageView.setEnabled(true);
		}
		// Reached by every share that did not return above, so paying stays disabled for
		// out-of-range shares and for the matched amount text.
		payButton.setEnabled(false);

		// Above the maximum, the warning layout is shown instead of a message, and the amount and
		// share turn red.
		if (shareAmount.compareTo(maxAmount) > 0) {
			warningLayout.setVisibility(View.VISIBLE);
			shareLabel.setText(getString(R.string.Pound) + shareAmount.toString());
			shareLabel.setTextColor(Color.RED);
			poundInput.setTextColor(Color.RED);
			poundSignView.setTextColor(Color.RED);
		}
	}

	/**
	 * Returns the value it stored, like an assignment expression. It does not recalculate, so a
	 * separate triggerRecalculate call is needed for the new tip to appear.
	 */
	public static double setTipPercent(SplitBillActivity receiver$0, double pct) {
		receiver$0.tipPercent = pct;
		return pct;
	}

	public static void triggerRecalculate(SplitBillActivity receiver$0) {
		receiver$0.recalculateShares();
	}

	public static void triggerSubmit(SplitBillActivity receiver$0) {
		receiver$0.submitSplit();
	}

	/**
	 * Adds a tip of billAmount times the percentage divided by percentBase; 10 and 12.5 use
	 * built-in percentage strings. The result is rounded half-even to two places, so 12.345
	 * becomes 12.34 and 12.355 becomes 12.36.
	 */
	private BigDecimal computeTotal() {
		BigDecimal tipAmount;
		BigDecimal percentUsed;
		BigDecimal total;
		// Exact double comparison works for these branches because 0, 10 and 12.5 are all exactly
		// representable as doubles.
		if (tipPercent == 0) {
			total = billAmount;
		} else if (tipPercent == 10) {
			short key = (short) (KeySource.key() ^ 0x6df6);
			int[] codes = new int["".length()];
			CodePointReader reader = new CodePointReader("");
			int count = 0;
			while (reader.hasNext()) {
				int codePoint = reader.nextCodePoint();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				codes[count] = codec.fromIndex(codec.toIndex(codePoint) - (key + key + key + count));
				count++;
			}
			percentUsed = new BigDecimal(new String(codes, 0, count));
			tipAmount = billAmount.multiply(percentUsed).divide(percentBase);
			total = billAmount.add(tipAmount);
		} else if (tipPercent == 12.5) {
			percentUsed = new BigDecimal(StringDecoder.decodeRotate("", (short) (MaskSource.mask() ^ 0x67d6)));
			tipAmount = billAmount.multiply(percentUsed).divide(percentBase);
			total = billAmount.add(tipAmount);
		} else {
			// new BigDecimal(double) keeps the full binary value of the double; for example, 0.1
			// becomes 0.1000000000000000055511151231257827021181583404541015625 before the
			// multiplication.
			BigDecimal userTipValue = new BigDecimal(tipPercent);
			tipAmount = billAmount.multiply(userTipValue).divide(percentBase);
			total = billAmount.add(tipAmount);
		}
		return total.setScale(2, RoundingMode.HALF_EVEN);
	}

	public static Button getPayButton(SplitBillActivity receiver$0) {
		return receiver$0.payButton;
	}

	/**
	 * Every target view comes from a field set by bindViews, so this must run after it.
	 */
	private void bindInputListeners() {
		validationMessageView.setOnTouchListener(new ValidationTouchListener(this));

		poundInput.setOnFocusChangeListener(new FocusHandler(this));
		poundInput.setOnEditorActionListener(new DoneKeyListener(this));
		poundInput.setOnTouchListener(new CursorToEndTouchListener(this));
		poundSignView.setOnTouchListener(new ActionDownListener(this));
	}

	/**
	 * Focuses the amount field, moves the cursor to the end of its trimmed text and asks the input
	 * method service to show the soft keyboard; flag 0 requests no extra behaviour.
	 */
	private void focusAndShowKeyboard() {
		poundInput.requestFocus();
		if (poundInput.getText().toString().trim().length() > 0) {
			poundInput.setSelection(poundInput.getText().toString().trim().length());
		}
		short key = (short) (SeedSource.seed() ^ 0xffffd6f5);
		short salt = (short) (SeedSource.seed() ^ 0xffff9feb);
		int[] codes = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int count = 0;
		while (reader.hasNext()) {
			int codePoint = reader.nextCodePoint();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			codes[count] = codec.fromIndex(key + count + codec.toIndex(codePoint) + salt);
			count++;
		}
		// The built string names the system service, and the result is cast directly to
		// InputMethodManager.
		InputMethodManager imm = (InputMethodManager) getSystemService(new String(codes, 0, count));
		imm.showSoftInput(poundInput, 0);
	}

	public static void triggerShowError(SplitBillActivity receiver$0) {
		receiver$0.showError();
	}

	public static TextView getShareLabel(SplitBillActivity receiver$0) {
		return receiver$0.shareLabel;
	}

	/**
	 * Rewrites the amount field in amountFormat's pattern. Empty text, text equal to the built
	 * string and a zero amount are left as typed; text that cannot be parsed is cleared and the
	 * exception reported.
	 */
	private void formatAmountInput() {
		String amountText;
		try {
			if (poundInput.getText().toString().trim().length() <= 0)
				return;

			amountText = poundInput.getText().toString().trim();
		} catch (Exception e) {
			poundInput.setText("");
			LogUtil.reportException(e);
			return;
		}

		String ignoredText = StringDecoder.decodeOffset("", (short) (SeedSource.seed() ^ 0xffffab21));
		try {
			if (amountText.contentEquals(ignoredText)) {
				return;
			}

			// A parse failure here reaches the outer catch, which clears the field and reports the
			// exception.
			BigDecimal inputAmount = new BigDecimal(poundInput.getText().toString());
			// compareTo ignores scale, so 0, 0.0 and 0.00 all count as zero here, where equals
			// would not.
			if (inputAmount.compareTo(BigDecimal.ZERO) == 0) {
				return;
			}
			// A formatting failure is only reported, and the typed text stays in the field.
			try {
				double value = new BigDecimal(poundInput.getText().toString()).doubleValue();
				poundInput.setText(amountFormat.format(value).toString());
			} catch (Exception e) {
				LogUtil.reportException(e);
			}
		} catch (Exception e) {
			poundInput.setText("");
			LogUtil.reportException(e);
		}
	}

	/**
	 * Request code 1 matches the check in onActivityResult, and the current tipText is sent along
	 * with the request.
	 */
	private void openTipPicker() {
		Intent picker = new Intent(this, AmountEntryActivity.class);
		picker.putExtra(StringDecoder.decodeStep("", (short) (OffsetSource.offset() ^ 0xffff98c2)), tipText);
		startActivityForResult(picker, 1);
	}

	public static void triggerFormatAmountInput(SplitBillActivity receiver$0) {
		receiver$0.formatAmountInput();
	}

	public static void triggerResetTipColors(SplitBillActivity receiver$0) {
		receiver$0.resetTipColors();
	}

	public static void triggerFocusAndShowKeyboard(SplitBillActivity receiver$0) {
		receiver$0.focusAndShowKeyboard();
	}

	public static CursorEditText getPoundInput(SplitBillActivity receiver$0) {
		return receiver$0.poundInput;
	}

	/**
	 * Sets billAmount from the amount field, treating empty text and one built string as zero. If
	 * the text starts with a given prefix, is longer than one character and parses to at least 1,
	 * its first character is dropped and the cursor moved to the end, so billAmount comes from the
	 * shortened text.
	 */
	private void parseBillAmount() {
		if (poundInput.getText().toString().trim().length() > 0) {
			if (poundInput.getText().toString().trim()
					.startsWith(StringDecoder.decodeShift("", (short) (SeedSource.seed() ^ 0xffffed97), (short) (SeedSource.seed() ^ 0xffffa9b2)))
					&& poundInput.getText().toString().trim().length() > 1) {
				// The whole trimmed text, prefix included, is parsed here to decide whether to
				// strip the prefix.
				double test = Double.valueOf(poundInput.getText().toString().trim());
				if (test >= 1) {
					poundInput.setText(poundInput.getText().toString().trim().substring(1));
					poundInput.setSelection(poundInput.getText().toString().trim().length());
				}
			}
		}

		if (poundInput.getText().toString().trim().length() > 0 && !poundInput.getText().toString().trim().equals(StringDecoder.decodeAdd("", (short) (MaskSource.mask() ^ 0x2da8), (short) (MaskSource.mask() ^ 0xa92)))) {
			billAmount = new BigDecimal(poundInput.getText().toString().trim());
		} else {
			billAmount = BigDecimal.ZERO;
		}
	}

	public static boolean isSuppressUpdates(SplitBillActivity receiver$0) {
		return receiver$0.suppressUpdates;
	}

	/**
	 * Looks up every view, hides the warning, shows a starting amount in the total and share
	 * labels, fills the count field and disables paying until a valid share exists. Only three tip
	 * labels are greyed here; the no-tip label keeps its layout colour.
	 */
	private void bindViews() {
		tipButtonsLayout = (LinearLayout) findViewById(R.id.llPayButtons);

		poundSignView = (TextView) findViewById(R.id.poundSign);
		poundInput = (CursorEditText) findViewById(R.id.pound);
		validationMessageView = (TextView) findViewById(R.id.validationMessageText);

		noTipLabel = (TextView) findViewById(R.id.tvNTip);
		tip10Label = (TextView) findViewById(R.id.tvTip10);
		tip12Label = (TextView) findViewById(R.id.tvTip12);
		otherTipLabel = (TextView) findViewById(R.id.tvOther);

		warningLayout = (LinearLayout) findViewById(R.id.warning);
		warningLayout.setVisibility(View.INVISIBLE);

		totalAmountLabel = (TextView) findViewById(R.id.tvVal1);
		short key = (short) (SeedSource.seed() ^ 0xffffecf6);
		int[] codes = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int count = 0;
		while (reader.hasNext()) {
			int codePoint = reader.nextCodePoint();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			codes[count] = codec.fromIndex(key + count + codec.toIndex(codePoint));
			count++;
		}
		String initialAmount = new String(codes, 0, count);
		totalAmountLabel.setText(getString(R.string.Pound) + initialAmount);
		splitCountInput = (EditText) findViewById(R.id.tvVal2);
		splitCountInput.setText(StringDecoder.decodeStep("", (short) (KeySource.key() ^ 0x245e)));
		shareLabel = (TextView) findViewById(R.id.tvVal3);
		shareLabel.setText(getString(R.string.Pound) + initialAmount);
		payButton = (Button) findViewById(R.id.Button01);
		payButton.setEnabled(false);

		tip10Label.setTextColor(getResources().getColor(R.color.gray));
		tip12Label.setTextColor(getResources().getColor(R.color.gray));
		otherTipLabel.setTextColor(getResources().getColor(R.color.gray));
	}

	public static BigDecimal getMinAmount(SplitBillActivity receiver$0) {
		return receiver$0.minAmount;
	}

	public static boolean setSuppressUpdates(SplitBillActivity receiver$0, boolean val) {
		receiver$0.suppressUpdates = val;
		return val;
	}

	public static TextView getNoTipLabel(SplitBillActivity receiver$0) {
		return receiver$0.noTipLabel;
	}

	public static void triggerOpenTipPicker(SplitBillActivity receiver$0) {
		receiver$0.openTipPicker();
	}

	/**
	 * savedAmount is read after recalculation because parseBillAmount may shorten the field text,
	 * so the saved value matches what was parsed.
	 */
	private void saveAndRecalculate() {
		recalculateShares();

		savedAmount = poundInput.getText().toString().trim();
	}

	public static TextView getTotalAmountLabel(SplitBillActivity receiver$0) {
		return receiver$0.totalAmountLabel;
	}

	public static EditText getSplitCountInput(SplitBillActivity receiver$0) {
		return receiver$0.splitCountInput;
	}

	/**
	 * Wires each of the four tip labels and the pay button to a handler that receives this
	 * activity.
	 */
	private void bindClickListeners() {
		noTipLabel.setOnClickListener(new FieldTipClickListener(this));
		tip10Label.setOnClickListener(new Tip10ClickListener(this));
		tip12Label.setOnClickListener(new TipClickListener(this));
		payButton.setOnClickListener(new CardClickListener2(this));
		otherTipLabel.setOnClickListener(new ActionClickListener5(this));
	}

	public static BigDecimal getMaxAmount(SplitBillActivity receiver$0) {
		return receiver$0.maxAmount;
	}

	public static LinearLayout getTipButtonsLayout(SplitBillActivity receiver$0) {
		return receiver$0.tipButtonsLayout;
	}

	/**
	 * Acts only on the picker reply with request code 1 and RESULT_OK. It stores the returned tip
	 * string and its parsed percentage, recalculates, then highlights the matching tip label and
	 * background; any percentage other than 0, 10 or 12.5 selects the fourth style.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 1 && resultCode == RESULT_OK) {
			short key = (short) (KeySource.key() ^ 0x39a4);
			int[] codes = new int["".length()];
			CodePointReader reader = new CodePointReader("");
			int count = 0;
			while (reader.hasNext()) {
				int codePoint = reader.nextCodePoint();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				codes[count] = codec.fromIndex(codec.toIndex(codePoint) - (key + key + key + count));
				count++;
			}
			tipText = data.getStringExtra(new String(codes, 0, count));
			tipPercent = Double.parseDouble(tipText);
			recalculateShares();

			// Each branch greys all labels first, so only the matching label ends up black.
			if (tipPercent == 0) {
				resetTipColors();
				tipButtonsLayout.setBackgroundResource(R.drawable.field_tip_active_01);
				noTipLabel.setTextColor(getResources().getColor(R.color.black));

			} else if (tipPercent == 10) {
				resetTipColors();
				tipButtonsLayout.setBackgroundResource(R.drawable.field_tip_active_02);
				tip10Label.setTextColor(getResources().getColor(R.color.black));

			} else if (tipPercent == 12.5) {
				resetTipColors();
				tipButtonsLayout.setBackgroundResource(R.drawable.field_tip_active_03);
				tip12Label.setTextColor(getResources().getColor(R.color.black));

			} else {
				resetTipColors();
				tipButtonsLayout.setBackgroundResource(R.drawable.field_tip_active_04);
				otherTipLabel.setTextColor(getResources().getColor(R.color.black));
			}
		}
	}

	/**
	 * The order matters: views are bound before initFromIntent uses them, and the watchers are
	 * attached only afterwards, so the text set by initFromIntent does not trigger them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_split_bill);
		setTitle(R.string.SBtitle);

		bindViews();
		initFromIntent();
		bindInputListeners();
		bindClickListeners();

		poundInput.addTextChangedListener(poundWatcher);
		splitCountInput.addTextChangedListener(splitWatcher);

		String beginValue = getIntent().getStringExtra(StringDecoder.decodeRotate("", (short) (SeedSource.seed() ^ 0xfffff43b)));
		int emptyCompare = beginValue.compareTo("");
		short key = (short) (SeedSource.seed() ^ 0xffffeec1);
		int[] codes = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int count = 0;
		while (reader.hasNext()) {
			int codePoint = reader.nextCodePoint();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			codes[count] = codec.fromIndex(codec.toIndex(codePoint) - (key + key + count));
			count++;
		}
		final String defaultAmount = new String(codes, 0, count);

		// An empty start value or one equal to the default sets both savedAmount and the field to
		// the default; this setText now passes through the attached watchers.
		if (emptyCompare == 0 || beginValue.compareTo(defaultAmount) == 0) {
			savedAmount = defaultAmount;
			poundInput.setText(defaultAmount);
		} else {
			// Any other start value is shown and the shares are recomputed directly.
			poundInput.setText(beginValue);
			recalculateShares();
		}
	}
}
