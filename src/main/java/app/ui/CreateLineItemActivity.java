/*
 * Runs the screen where a user builds one invoice line item: description, date, billing type,
 * rate, quantity, discount and VAT, with running subtotal, discount, VAT and total figures. An
 * edit flows through updateItemAmount, then applyDiscount, updateVat, updateTotal and
 * updateAddButtonState, each calling the next, so the chain ends with a fresh total and button
 * state. VAT details come from the shared params map or from a dispatched request whose reply
 * arrives in onStatus, and a line item passed in the intent is filled in only after that. Pressing
 * add builds a ConfigSource, appends it to the cached invoice within an amount cap and dispatches
 * the update; onMessage removes the appended entry again for one action, and onStatus saves the
 * item and opens the line item list for another. Static accessors let the separate listener
 * classes read and change the private state.
 */
package app.ui;

import app.AppDatabase;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.cyterex.apps.pingit.R;
import com.google.android.material.textfield.TextInputEditText;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

/* Screen for creating an invoice line item. */
public class CreateLineItemActivity extends BaseActivity implements View.OnFocusChangeListener, View.OnClickListener, DatePickerCallback {
    /**
     * Value of discountType meaning the discount is a percentage of the item amount; any other
     * value makes applyDiscount and handleDiscountInput treat the discount as a fixed amount. It
     * is also the index of the first entry in discountTypeNames, and populateFromLineItem uses the
     * stored type directly as the discount spinner position.
     */
    public static final int DISCOUNT_PERCENT = 0;
    /**
     * Twelve display names indexed by Calendar.MONTH, 0 through 11, used when initViews and
     * onPositionChanged write the date field.
     */
    private static final String[] monthNames;
    /**
     * Four billing type codes, looked up as billingTypeCodes[billingTypeToIndex(id) - 1]; for
     * example the days button gives index 2 and so entry 1.
     */
    private static final String[] billingTypeCodes;
    /**
     * Two names looked up by the stored integer discount type when the item is sent with the
     * invoice: entry 0 for DISCOUNT_PERCENT and entry 1 for the fixed type.
     */
    private static final String[] discountTypeNames;

    static {
        short seed0 = (short) (SeedGenerator.seedInt() ^ 0xFFFFD236);
        short offset0 = (short) (SeedGenerator.seedInt() ^ 0xFFFFD6F2);
        int[] codes0 = new int["".length()];
        CharIterator iterator0 = new CharIterator("");
        int length0 = 0;
        while (iterator0.hasNext()) {
            int ch = iterator0.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes0[length0] = codec.fromCode(seed0 + length0 + codec.toCode(ch) - offset0);
            length0++;
        }
        String monthName0 = new String(codes0, 0, length0);
        String monthName1 = StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x3F90));
        short seed2 = (short) (SeedGenerator2.nextInt() ^ 0x472A);
        int[] codes2 = new int["".length()];
        CharIterator iterator2 = new CharIterator("");
        int length2 = 0;
        while (iterator2.hasNext()) {
            int ch = iterator2.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes2[length2] = codec.fromCode(seed2 + seed2 + seed2 + length2 + codec.toCode(ch));
            length2++;
        }
        String monthName2 = new String(codes2, 0, length2);
        String monthName3 = StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xFFFFB6B3));
        String monthName4 = StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x2E14));
        short seed5 = (short) (SeedGenerator2.nextInt() ^ 0x4DF9);
        int[] codes5 = new int["".length()];
        CharIterator iterator5 = new CharIterator("");
        int length5 = 0;
        while (iterator5.hasNext()) {
            int ch = iterator5.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes5[length5] = codec.fromCode(codec.toCode(ch) - (seed5 + length5));
            length5++;
        }
        String monthName5 = new String(codes5, 0, length5);
        short seed6 = (short) (SeedGenerator.seedInt() ^ 0xFFFFAC03);
        int[] codes6 = new int["".length()];
        CharIterator iterator6 = new CharIterator("");
        int length6 = 0;
        while (iterator6.hasNext()) {
            int ch = iterator6.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes6[length6] = codec.fromCode(seed6 + seed6 + length6 + codec.toCode(ch));
            length6++;
        }
        String monthName6 = new String(codes6, 0, length6);
        String monthName7 = StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x251B), (short) (RandomSource2.nextRandomInt() ^ 0x2933));
        short seed8 = (short) (SeedGenerator.seedInt() ^ 0xFFFF9B1A);
        short offset8 = (short) (SeedGenerator.seedInt() ^ 0xFFFF998D);
        int[] codes8 = new int["".length()];
        CharIterator iterator8 = new CharIterator("");
        int length8 = 0;
        while (iterator8.hasNext()) {
            int ch = iterator8.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes8[length8] = codec.fromCode(seed8 + length8 + codec.toCode(ch) + offset8);
            length8++;
        }
        // Each slot is filled with the name for that Calendar.MONTH value; monthName8 is created
        // after the array exists but still lands in slot 8.
        String[] names = new String[12];
        names[0] = monthName0;
        names[1] = monthName1;
        names[2] = monthName2;
        names[3] = monthName3;
        names[4] = monthName4;
        names[5] = monthName5;
        names[6] = monthName6;
        names[7] = monthName7;
        String monthName8 = new String(codes8, 0, length8);
        String monthName9 = StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x23AD), (short) (SeedGenerator2.nextInt() ^ 0x794C));
        String monthName10 = StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xFFFFE711), (short) (RandomSource.nextInt() ^ 0xFFFF8EEB));
        String monthName11 = StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x12DE));
        names[8] = monthName8;
        names[9] = monthName9;
        names[10] = monthName10;
        names[11] = monthName11;
        monthNames = names;
        // Entry order is hours, days, items, fixed cost, matching billingTypeToIndex values 1 to
        // 4.
        billingTypeCodes = new String[]{
                StringDecryptor.decryptRotate("", (short) (RandomSource2.nextRandomInt() ^ 0x42)),
                StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x5FE0)),
                StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xFFFF9B5E)),
                StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xFFFFE842))
        };
        String firstDiscountType = StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xFFFFEC1F));
        short typeSeed = (short) (SeedGenerator2.nextInt() ^ 0x2DC0);
        short typeOffset = (short) (SeedGenerator2.nextInt() ^ 0x314A);
        int[] typeCodes = new int["".length()];
        CharIterator typeIterator = new CharIterator("");
        int typeLength = 0;
        while (typeIterator.hasNext()) {
            int ch = typeIterator.next();
            CharCodec codec = CharCodec.forChar(ch);
            typeCodes[typeLength] = codec.fromCode(codec.toCode(ch) - (typeSeed + typeLength) - typeOffset);
            typeLength++;
        }
        // The second name comes from the loop above and serves the fixed-amount type, index 1; a
        // stored type must be 0 or 1 to find a name here.
        discountTypeNames = new String[]{firstDiscountType, new String(typeCodes, 0, typeLength)};
    }

    private final DatePickerDialog.OnDateSetListener dateSetListener = new DateSetListener2(this);
    private Intent intent;
    /**
     * Total of the current line, discounted amount plus VAT, as set by updateTotal;
     * updateAddButtonState compares it with zeroAmount and maxAmount, and addLineItemToInvoice
     * adds it to the invoice sum.
     */
    private BigDecimal lineTotal = new BigDecimal(0);
    private Calendar calendar = Calendar.getInstance();
    /**
     * Upper bound for every amount here: rate, quantity and discount text above it is cut back a
     * character, a line total above it disables the add button, and an invoice sum above it is
     * refused.
     */
    private BigDecimal maxAmount = new BigDecimal(9999999);
    private BigDecimal zeroAmount = new BigDecimal(0);
    /**
     * US-locale formatter, so the quantity is written with a period as decimal separator whatever
     * the device locale; onCreate gives it its pattern.
     */
    private DecimalFormat decimalFormat = (DecimalFormat) DecimalFormat.getInstance(Locale.US);
    /**
     * Working figures of the current line. itemAmount is rate times quantity, or just rate for
     * fixed cost; discountValue is what the user typed, discountAmount the money it takes off,
     * discountedAmount what remains and vatAmount the VAT on that remainder. A vatRate of -1 marks
     * a VAT choice that adds no VAT.
     */
    private double itemAmount,
            quantity,
            rate,
            discountAmount,
            discountValue,
            discountedAmount,
            vatAmount,
            vatRate;
    /**
     * vatIndex is the chosen VAT spinner position stored with the item; discountType is
     * DISCOUNT_PERCENT or the fixed type; changeCount is only read and advanced through getCounter
     * and incrementCounter.
     */
    private int vatIndex,
            discountType,
            changeCount;
    /**
     * Invoice read from params by addLineItemToInvoice; onMessage later removes its last
     * attachment, so it must already be set when that message arrives.
     */
    private TimestampedRecord invoice;
    private EditText quantityInput,
            rateInput,
            discountInput,
            discountTypeInput,
            vatInput,
            vatNumberInput, dateInput;
    private TextWatcher rateWatcher = new PrefixTextWatcher3(this),
            quantityWatcher = new DuplicateInputWatcher(this),
            vatWatcher = new LastCharWatcher(this);
    private EditText itemDescriptionInput;
    private TextView quantityLabel,
            vatLabel,
            subTotalLabel,
            subTotalValueView,
            vatValueView,
            discountValueView,
            discountLabel,
            totalValueView,
            rateLabel, vatInfoView,
            vatNumberView,
            discountPoundSymbol, vatText;
    private TextWatcher discountWatcher = new RegexInputWatcher2(this);
    private Toast toast;
    /**
     * VAT registration; VAT counts only when this is non-null, active and has a non-blank session
     * id, the same three checks made by updateVat, updateVatViews, updateAddButtonState and
     * populateFromLineItem.
     */
    private PaymentSession vatRegistration;
    /**
     * Copy of the last line item built by the add button, written to AppDatabase when the save
     * status comes back in onStatus.
     */
    private ConfigSource savedLineItem;
    private InputMethodManager inputMethodManager;
    private Button addButton;
    private RadioGroup billingTypeGroup;
    private ImageView vatIcon, infoIcon;
    private Spinner discountSpinner, vatSpinner;
    private View dividerBelowTotal;
    private RelativeLayout quantityRow,
            vatValueRow,
            vatRow,
            discountRow,
            subTotalRow,
            totalRow,
            billingTypeRow;
    private LinearLayout addVatLayout;
    private TextView addVatLink;
    private View vatSeparator;
    private String tagPrefix = StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xFFFFA217), (short) (SeedGenerator.seedInt() ^ 0xFFFFBCE5));

    /* Uses cached VAT details or requests them. */
    private void loadInvoice() {

        // Kept in a field because onVatDetailsLoaded and populateFromLineItem read it later,
        // possibly after an asynchronous reply, so it has to be set before the VAT details can
        // arrive.
        intent = getIntent();
        // Free text with sentence capitals and no suggestions, paired with IME_ACTION_DONE so the
        // keyboard offers a done action for this field.
        itemDescriptionInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        itemDescriptionInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // This watcher is added here, before initListeners adds a length watcher to the same
        // field.
        itemDescriptionInput.addTextChangedListener(discountWatcher);
        HashMap<Object, Object> map = params;
        short vatKeySeed = (short) (SeedGenerator2.nextInt() ^ 0x5017);
        short vatKeyOffset = (short) (SeedGenerator2.nextInt() ^ 0x1FFF);
        int[] vatKeyCodes = new int["".length()];
        CharIterator vatKeyIterator = new CharIterator("");
        int vatKeyLength = 0;
        while (vatKeyIterator.hasNext()) {
            int ch = vatKeyIterator.next();
            CharCodec codec = CharCodec.forChar(ch);
            vatKeyCodes[vatKeyLength] = codec.fromCode(codec.toCode(ch) - (vatKeySeed + vatKeyLength) + vatKeyOffset);
            vatKeyLength++;
        }
        // A registration already cached in the shared params map is used at once; a miss falls
        // through to the request below.
        vatRegistration = (PaymentSession) map.get(new String(vatKeyCodes, 0, vatKeyLength));
        if (vatRegistration == null) {
            // The progress dialog stays until onStatus handles the reply; onVatDetailsLoaded, and
            // with it the intent's line item, runs only then.
            showProgressDialog("", getString(R.string.getting_vat_status), false);
            ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(CreateLineItemActivity.this);
            short actionSeed = (short) (RandomSource.nextInt() ^ 0xFFFFAD90);
            short actionOffset = (short) (RandomSource.nextInt() ^ 0xFFFFB8CD);
            int[] actionCodes = new int["".length()];
            CharIterator actionIterator = new CharIterator("");
            int actionLength = 0;
            while (actionIterator.hasNext()) {
                int ch = actionIterator.next();
                CharCodec codec = CharCodec.forChar(ch);
                actionCodes[actionLength] = codec.fromCode(actionSeed + actionLength + codec.toCode(ch) - actionOffset);
                actionLength++;
            }
            dispatcher.dispatch(new String(actionCodes, 0, actionLength), CreateLineItemActivity.this, null);
        } else {// use the cached VAT details
            onVatDetailsLoaded();
        }

    }

    /* recalculates the discount and refreshes the discount and subtotal views */
    private void applyDiscount() {
        int caseVar = discountType;
        short percentSeed = (short) (RandomSource.nextInt() ^ 0xFFFFAEAA);
        int[] percentCodes = new int["".length()];
        CharIterator percentIterator = new CharIterator("");
        int percentLength = 0;
        while (percentIterator.hasNext()) {
            int ch = percentIterator.next();
            CharCodec codec = CharCodec.forChar(ch);
            percentCodes[percentLength] = codec.fromCode(codec.toCode(ch) - (percentSeed + percentSeed + percentSeed + percentLength));
            percentLength++;
        }
        String percent = new String(percentCodes, 0, percentLength);
        String amountForamt;
        // Percent example: itemAmount 200 and discountValue 15 give discountAmount 30 and
        // discountedAmount 170. Fixed example: itemAmount 100 and discountValue 20 give 20 off and
        // 80 left.
        switch (caseVar) {
            case DISCOUNT_PERCENT:
                discountAmount = (itemAmount * discountValue) / 100 ;
                discountedAmount = itemAmount - discountAmount;
                discountTypeInput.setText(StringDecryptor.decryptRotate("", (short) (RandomSource.nextInt() ^ 0xFFFF8849)));
                break;
            default:
                // Compares with the discount amount from the previous pass: if the item amount has
                // dropped below it, say from 100 to 40 with 50 off, the discount is cleared, its
                // fields reset and the full item amount kept, and the break skips the fixed
                // assignment below.
                if (itemAmount < discountAmount) {
                    discountAmount = 0;
                    short resetSeed = (short) (RandomSource2.nextRandomInt() ^ 0x2005);
                    int[] resetCodes = new int["".length()];
                    CharIterator resetIterator = new CharIterator("");
                    int resetLength = 0;
                    while (resetIterator.hasNext()) {
                        int ch = resetIterator.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        resetCodes[resetLength] = codec.fromCode(codec.toCode(ch) - (resetSeed + resetSeed + resetLength));
                        resetLength++;
                    }
                    discountInput.setText(new String(resetCodes, 0, resetLength));
                    discountPoundSymbol.setText(percent);
                    short valueSeed = (short) (SeedGenerator2.nextInt() ^ 0x6444);
                    int[] valueCodes = new int["".length()];
                    CharIterator valueIterator = new CharIterator("");
                    int valueLength = 0;
                    while (valueIterator.hasNext()) {
                        int ch = valueIterator.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        valueCodes[valueLength] = codec.fromCode(valueSeed + valueLength + codec.toCode(ch));
                        valueLength++;
                    }
                    discountValueView.setText(new String(valueCodes, 0, valueLength));
                    discountedAmount = itemAmount;
                    break;

                }
                discountAmount = discountValue;
                discountedAmount = itemAmount - discountAmount;
                discountTypeInput.setText(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xFFFF8B18)));
                break;
        }
        short formatSeed = (short) (RandomSource2.nextRandomInt() ^ 0x6A5D);
        int[] formatCodes = new int["".length()];
        CharIterator formatIterator = new CharIterator("");
        int formatLength = 0;
        while (formatIterator.hasNext()) {
            int ch = formatIterator.next();
            CharCodec codec = CharCodec.forChar(ch);
            formatCodes[formatLength] = codec.fromCode(formatSeed + formatSeed + formatLength + codec.toCode(ch));
            formatLength++;
        }
        amountForamt = new String(formatCodes, 0, formatLength);
        // The subtotal row shows when there is a discount or VAT to set apart from the total.
        // vatAmount here is still the last computed value; updateVat makes this choice again with
        // the new VAT.
        if (discountAmount == 0) {
            discountLabel.setVisibility(View.GONE);
            discountRow.setVisibility(View.GONE);
            if (vatAmount > 0) {

                subTotalLabel.setVisibility(View.VISIBLE);
                subTotalRow.setVisibility(View.VISIBLE);
                findViewById(R.id.divAboveTotal).setVisibility(View.VISIBLE);
            } else {
                subTotalLabel.setVisibility(View.GONE);
                subTotalRow.setVisibility(View.GONE);
                findViewById(R.id.divAboveTotal).setVisibility(View.GONE);
            }
        } else {
            subTotalLabel.setVisibility(View.VISIBLE);
            subTotalRow.setVisibility(View.VISIBLE);
            findViewById(R.id.divAboveTotal).setVisibility(View.VISIBLE);
            discountPoundSymbol.setText(percent);
            discountValueView.setText(String.format(amountForamt, discountAmount));
            discountLabel.setVisibility(View.VISIBLE);
            discountRow.setVisibility(View.VISIBLE);
        }

        // updateVat must run last: it recomputes VAT from the new discountedAmount and then chains
        // into updateTotal and updateAddButtonState.
        subTotalValueView.setText(String.format(amountForamt, itemAmount));
        updateVat();

    }

    private void showDatePicker() {
        // Opens on the date held in calendar, which this class never reassigns, so the picker
        // starts from the day the screen was created.
        DialogFragment datePickerFragment = DatePickerFragment3.newInstance(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
        FragmentManager fragmentManager = getSupportFragmentManager();
        short tagSeed = (short) (RandomSource2.nextRandomInt() ^ 0x47C2);
        short tagOffset = (short) (RandomSource2.nextRandomInt() ^ 0x206C);
        int[] tagCodes = new int["".length()];
        CharIterator tagIterator = new CharIterator("");
        int tagLength = 0;
        while (tagIterator.hasNext()) {
            int ch = tagIterator.next();
            CharCodec codec = CharCodec.forChar(ch);
            tagCodes[tagLength] = codec.fromCode(tagSeed + tagLength + codec.toCode(ch) + tagOffset);
            tagLength++;
        }
        datePickerFragment.show(fragmentManager, new String(tagCodes, 0, tagLength));

    }

    private void updateTotal() {

        // A zero item amount shows zero in all three value views and hides the total row even if
        // VAT was computed earlier; lineTotal drops to zeroAmount, which keeps the add button
        // disabled.
        if (itemAmount == 0) {
            lineTotal = zeroAmount;
            // This local string shadows the zeroAmount field only inside this block.
            String zeroAmount = StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x201B), (short) (RandomSource2.nextRandomInt() ^ 0x45A5));
            subTotalValueView.setText(zeroAmount);
            vatValueView.setText(zeroAmount);
            totalValueView.setText(zeroAmount);
            dividerBelowTotal.setVisibility(View.GONE);
            totalRow.setVisibility(View.GONE);

        } else {
            // Example: discountedAmount 170 and vatAmount 34 give 204. new BigDecimal(double)
            // keeps the exact binary value of the sum; rounding happens only in the format call
            // below.
            lineTotal = new BigDecimal(discountedAmount + vatAmount);
            short totalSeed = (short) (RandomSource2.nextRandomInt() ^ 0x2A6A);
            short totalOffset = (short) (RandomSource2.nextRandomInt() ^ 0x6535);
            int[] totalCodes = new int["".length()];
            CharIterator totalIterator = new CharIterator("");
            int totalLength = 0;
            while (totalIterator.hasNext()) {
                int ch = totalIterator.next();
                CharCodec codec = CharCodec.forChar(ch);
                totalCodes[totalLength] = codec.fromCode(totalSeed + totalLength + codec.toCode(ch) + totalOffset);
                totalLength++;
            }
            totalValueView.setText(String.format(new String(totalCodes, 0, totalLength), lineTotal));
            dividerBelowTotal.setVisibility(View.VISIBLE);
            totalRow.setVisibility(View.VISIBLE);
        }
        // Each recalculation ends here, so the add button always reflects the latest total.
        updateAddButtonState();
    }

    /* shows the info dialog the first time the screen is opened */
    private void showInfoDialogOnce() {
        short prefsSeed = (short) (SeedGenerator.seedInt() ^ 0xFFFF98A5);
        short prefsOffset = (short) (SeedGenerator.seedInt() ^ 0xFFFFE245);
        int[] prefsCodes = new int["".length()];
        CharIterator prefsIterator = new CharIterator("");
        int prefsLength = 0;
        while (prefsIterator.hasNext()) {
            int ch = prefsIterator.next();
            CharCodec codec = CharCodec.forChar(ch);
            prefsCodes[prefsLength] = codec.fromCode(prefsSeed + prefsLength + codec.toCode(ch) - prefsOffset);
            prefsLength++;
        }
        SharedPreferences preferences = getSharedPreferences(new String(prefsCodes, 0, prefsLength), Context.MODE_PRIVATE);
        short showSeed = (short) (RandomSource2.nextRandomInt() ^ 0x785B);
        int[] showCodes = new int["".length()];
        CharIterator showIterator = new CharIterator("");
        int showLength = 0;
        while (showIterator.hasNext()) {
            int ch = showIterator.next();
            CharCodec codec = CharCodec.forChar(ch);
            showCodes[showLength] = codec.fromCode(codec.toCode(ch) - (showSeed + showSeed + showSeed + showLength));
            showLength++;
        }
        String show = new String(showCodes, 0, showLength);
        // The flag is stored before the dialog shows, so it appears once until the app's
        // preferences are cleared, even if the user leaves without dismissing it; the info icon
        // still opens the same dialog at any time.
        if (!preferences.getBoolean(show,
                false)) {
            preferences.edit().putBoolean(
                    show,
                    true).apply();
            showInfoDialog();
        }
    }

    // Another request follows the answer: the progress stands until it is handled.
    private void refreshState() {
        showProgress();
    }

    private void showInfoDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.info_dialog_title);
        builder.setMessage(R.string.info_dialog_body);
        builder.setPositiveButton(R.string.ok, new DismissClickListener(CreateLineItemActivity.this));
        AlertDialog alert = builder.create();
        alert.show();
    }

    /* fills the form from the line item passed in the intent */
    private void populateFromLineItem() {
        short formatSeed = (short) (RandomSource.nextInt() ^ 0xFFFFEF8B);
        int[] formatCodes = new int["".length()];
        CharIterator formatIterator = new CharIterator("");
        int formatLength = 0;
        while (formatIterator.hasNext()) {
            int ch = formatIterator.next();
            CharCodec codec = CharCodec.forChar(ch);
            formatCodes[formatLength] = codec.fromCode(codec.toCode(ch) - (formatSeed + formatSeed + formatSeed + formatLength));
            formatLength++;
        }
        String amountFormat = new String(formatCodes, 0, formatLength);
        String currencyPrefix = StringDecryptor.decryptRotate("", (short) (SeedGenerator2.nextInt() ^ 0x3BBA));
        short selectedSeed = (short) (SeedGenerator.seedInt() ^ 0xFFFF8F2B);
        int[] selectedCodes = new int["".length()];
        CharIterator selectedIterator = new CharIterator("");
        int selectedLength = 0;
        while (selectedIterator.hasNext()) {
            int ch = selectedIterator.next();
            CharCodec codec = CharCodec.forChar(ch);
            selectedCodes[selectedLength] = codec.fromCode(codec.toCode(ch) - (selectedSeed + selectedSeed + selectedLength));
            selectedLength++;
        }
        String selectedBtn = new String(selectedCodes, 0, selectedLength);
        try {

            // The saved item arrives as a string under savedItemKey and is parsed into a
            // ConfigSource. Any exception from here on stops the fill at that point, leaving the
            // fields already set as they are.
            String lineItem = intent.getStringExtra(savedItemKey());
            ConfigSource lineItemSource = new ConfigSource(lineItem);
            LogUtil.warning(screenName, StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xFFFFF21B)) + lineItemSource.getString(selectedBtn));
            ((RadioButton) findViewById(billingTypeToViewId(lineItemSource.getString(selectedBtn)))).setChecked(true);
            // Rate, discount value and VAT rate are stored as formatted text and parsed back,
            // while the discount type is read as an integer, so the saved copy has to keep that
            // integer form.
            this.rate = Double.parseDouble(lineItemSource.getString(StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xFFFFA47F))));
            this.discountValue = Double.parseDouble(lineItemSource.getString(StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xFFFFF092), (short) (SeedGenerator.seedInt() ^ 0xFFFFE69B))));
            this.discountType = lineItemSource.getInt(StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xFFFF939B), (short) (SeedGenerator.seedInt() ^ 0xFFFFAEF3)));
            this.vatRate = Double.parseDouble(lineItemSource.getString(StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xFFFFFC5C), (short) (SeedGenerator.seedInt() ^ 0xFFFFD48B))));
            short dateSeed = (short) (SeedGenerator.seedInt() ^ 0xFFFFC453);
            short dateOffset = (short) (SeedGenerator.seedInt() ^ 0xFFFFCDF1);
            int[] dateCodes = new int["".length()];
            CharIterator dateIterator = new CharIterator("");
            int dateLength = 0;
            while (dateIterator.hasNext()) {
                int ch = dateIterator.next();
                CharCodec codec = CharCodec.forChar(ch);
                dateCodes[dateLength] = codec.fromCode(dateSeed + dateLength + codec.toCode(ch) - dateOffset);
                dateLength++;
            }
            dateInput.setText(lineItemSource.getString(new String(dateCodes, 0, dateLength)));
            // The rate is written as the prefix followed by the amount in amountFormat.
            rateInput.setText(currencyPrefix + String.format(amountFormat, this.rate));
            this.quantity = lineItemSource.getDouble(StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x1507)));
            quantityInput.setText(decimalFormat.format(quantity));
            // The stored discount type doubles as the spinner position, 0 being percent.
            discountSpinner.setSelection(discountType, true);
            // A fixed discount is shown like the rate, with prefix and fixed format; a percentage
            // is shown as a plain number followed by a suffix.
            if (discountType != 0) {
                discountInput.setText(currencyPrefix + String.format(amountFormat, discountValue));
            } else {
                String formattedDiscount = AppUtils2.formatAmount(discountValue);
                short suffixSeed = (short) (RandomSource2.nextRandomInt() ^ 0x7D38);
                int[] suffixCodes = new int["".length()];
                CharIterator suffixIterator = new CharIterator("");
                int suffixLength = 0;
                while (suffixIterator.hasNext()) {
                    int ch = suffixIterator.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    suffixCodes[suffixLength] = codec.fromCode(suffixSeed + suffixSeed + suffixSeed + suffixLength + codec.toCode(ch));
                    suffixLength++;
                }
                discountInput.setText(formattedDiscount + new String(suffixCodes, 0, suffixLength));
            }
            // VAT fields are restored only when a usable VAT registration exists; otherwise the
            // stored VAT index and rate label are ignored.
            if (vatRegistration != null && vatRegistration.isActive() && !AppUtils2.isBlank(vatRegistration.getSessionId())) {
                this.vatIndex = lineItemSource.getInt(StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x3EAE)));
                // The selection is posted to the spinner's queue so it runs after the current
                // pass; vatIndex is set just before the post.
                vatSpinner.post(new SelectionRunnable(this));
                // A stored rate of -1 gets a label of its own instead of a percentage.
                if (-1d == vatRate) {
                    vatLabel.setText(StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x6290)));
                } else {
                    String vatPrefix = StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xFFFFD9CD));
                    String vatRateText = AppUtils2.formatAmount(vatRate);
                    short vatSuffixSeed = (short) (RandomSource2.nextRandomInt() ^ 0x134C);
                    int[] vatSuffixCodes = new int["".length()];
                    CharIterator vatSuffixIterator = new CharIterator("");
                    int vatSuffixLength = 0;
                    while (vatSuffixIterator.hasNext()) {
                        int ch = vatSuffixIterator.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        vatSuffixCodes[vatSuffixLength] = codec.fromCode(vatSuffixSeed + vatSuffixSeed + vatSuffixLength + codec.toCode(ch));
                        vatSuffixLength++;
                    }
                    vatLabel.setText(vatPrefix + vatRateText + new String(vatSuffixCodes, 0, vatSuffixLength));
                }
            }
            itemDescriptionInput.setText(lineItemSource.getString(StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x5453), (short) (RandomSource2.nextRandomInt() ^ 0x26A7))));
            // Recomputes all amounts from the restored fields. On the cached-VAT path this runs
            // before initListeners, so no watcher would run the calculation otherwise.
            applyBillingType(billingTypeGroup);

        } catch (Exception ex) {
            // A failure is reported and the form stays as far as it was filled; the screen remains
            // usable.
            LogUtil.reportException(ex);
        }
    }

    private void showHoursLayout() {
        rateLabel.setText(getString(R.string.hourly_rate));
        quantityLabel.setText(getString(R.string.hours));
        quantityRow.setVisibility(View.VISIBLE);
        // NEXT moves the keyboard from rate to quantity, since hours need both; the fixed-cost
        // layout uses DONE instead.
        rateInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        rateInput.requestFocus();
        // The cursor goes to the end so typing appends to the existing digits.
        if (rateInput.getText().length() > 0)
            rateInput.setSelection(rateInput.getText().length());
        rateInput.invalidate();
    }

    private void updateVatViews() {
        // Without a usable registration the VAT rows are hidden and the add-VAT prompt with a plus
        // icon is offered; vatRow is INVISIBLE rather than GONE, so it still takes its space in
        // the layout.
        if (vatRegistration == null || !vatRegistration.isActive() || AppUtils2.isBlank(vatRegistration.getSessionId())) {
            vatLabel.setVisibility(View.GONE);
            vatValueRow.setVisibility(View.GONE);
            vatRow.setVisibility(View.INVISIBLE);
            vatText.setVisibility(View.INVISIBLE);
            vatInfoView.setText(getString(R.string.addVatNumber));
            vatNumberView.setVisibility(View.GONE);
            vatIcon.setBackgroundResource(R.drawable.icn_green_plus);
            addVatLayout.setVisibility(View.VISIBLE);
            vatSeparator.setVisibility(View.VISIBLE);

        } else {

            // With a registration, the VAT value rows appear only when the line carries VAT, while
            // the VAT number and edit icon show in both cases.
            if (vatAmount == 0) {
                vatLabel.setVisibility(View.GONE);
                vatValueRow.setVisibility(View.GONE);
            } else {
                vatLabel.setVisibility(View.VISIBLE);
                vatValueRow.setVisibility(View.VISIBLE);

            }
            vatInfoView.setText(getString(R.string.vatNumber));
            vatNumberView.setVisibility(View.VISIBLE);
            vatNumberView.setText("" + vatRegistration.getSessionId());
            vatIcon.setBackgroundResource(R.drawable.edit_icn_grey);
            vatRow.setVisibility(View.VISIBLE);
            vatText.setVisibility(View.VISIBLE);
            addVatLayout.setVisibility(View.GONE);
            vatSeparator.setVisibility(View.GONE);
        }
        // The VAT state decides whether the add button also needs a VAT choice.
        updateAddButtonState();
    }

    /* show the inputs for the selected billing type */
    private void applyBillingType(RadioGroup group) {
        billingTypeRow.setVisibility(View.VISIBLE);
        // Each billing type sets labels, the quantity row and the keyboard action; with no button
        // checked the id is -1, the default branch runs and the current layout stays.
        switch (group.getCheckedRadioButtonId()) {
            case R.id.tvBillingTypeHours:
                showHoursLayout();
                break;
            case R.id.tvBillingTypeDays:
                showDaysLayout();
                break;
            case R.id.tvBillingTypeFixedCost:
                showFixedCostLayout();
                break;
            case R.id.tvBillingTypeItems:
                showItemsLayout();
                break;
            default:
                break;
        }
        // Recalculated because switching to or from fixed cost changes whether quantity counts
        // toward the item amount.
        updateItemAmount();
    }

    private void showFixedCostLayout() {
        rateLabel.setText(getString(R.string.fixed_cost));
        // Quantity is hidden, and updateItemAmount also ignores it while the fixed-cost button is
        // checked.
        quantityRow.setVisibility(View.GONE);
        rateInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        rateInput.requestFocus();
        if (rateInput.getText().length() > 0)
            rateInput.setSelection(rateInput.getText().length());
        rateInput.invalidate();
    }

    /* appends the line item to the cached invoice and sends the updated invoice */
    private void addLineItemToInvoice(ConfigSource lineItemSource) {
        short typeKeySeed = (short) (SeedGenerator.seedInt() ^ 0xFFFFA94D);
        short typeKeyOffset = (short) (SeedGenerator.seedInt() ^ 0xFFFFAA2C);
        int[] typeKeyCodes = new int["".length()];
        CharIterator typeKeyIterator = new CharIterator("");
        int typeKeyLength = 0;
        while (typeKeyIterator.hasNext()) {
            int ch = typeKeyIterator.next();
            CharCodec codec = CharCodec.forChar(ch);
            typeKeyCodes[typeKeyLength] = codec.fromCode(typeKeySeed + typeKeyLength + codec.toCode(ch) + typeKeyOffset);
            typeKeyLength++;
        }
        String discountTypeKey = new String(typeKeyCodes, 0, typeKeyLength);
        short formatSeed = (short) (RandomSource.nextInt() ^ 0xFFFFFC83);
        short formatOffset = (short) (RandomSource.nextInt() ^ 0xFFFFCC45);
        int[] formatCodes = new int["".length()];
        CharIterator formatIterator = new CharIterator("");
        int formatLength = 0;
        while (formatIterator.hasNext()) {
            int ch = formatIterator.next();
            CharCodec codec = CharCodec.forChar(ch);
            formatCodes[formatLength] = codec.fromCode(codec.toCode(ch) - (formatSeed + formatLength) + formatOffset);
            formatLength++;
        }
        String format = new String(formatCodes, 0, formatLength);
        String total = StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xFFFFB6DD), (short) (RandomSource.nextInt() ^ 0xFFFFA06B));
        String logKey = StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xFFFF89BD));
        String date;
        try {
            // Spaces in the date text become hyphens before displaySdf parses it; the parsed date
            // is then written back under the same key with the second pattern.
            date = lineItemSource.getString(logKey).replace(' ', '-');
            SimpleDateFormat displaySdf = new SimpleDateFormat(StringDecryptor.decryptRotate("", (short) (SeedGenerator.seedInt() ^ 0xFFFFEF69)));
            short patternSeed = (short) (RandomSource2.nextRandomInt() ^ 0x1631);
            int[] patternCodes = new int["".length()];
            CharIterator patternIterator = new CharIterator("");
            int patternLength = 0;
            while (patternIterator.hasNext()) {
                int ch = patternIterator.next();
                CharCodec codec = CharCodec.forChar(ch);
                patternCodes[patternLength] = codec.fromCode(codec.toCode(ch) - (patternSeed + patternSeed + patternLength));
                patternLength++;
            }
            SimpleDateFormat sdf = new SimpleDateFormat(new String(patternCodes, 0, patternLength));
            lineItemSource.put(logKey, sdf.format(displaySdf.parse(date)));
            // The integer discount type is replaced by its name from discountTypeNames, so the
            // stored type must be 0 or 1 here.
            lineItemSource.put(discountTypeKey, discountTypeNames[lineItemSource.getInt(discountTypeKey)]);
            // The total is stored as text because the loop below reads each attachment's total
            // string back into a BigDecimal.
            lineItemSource.put(total, String.format(format, lineTotal));

        } catch (Exception ex) {
            // the line item is still added with the values it already has
        }
        short invoiceKeySeed = (short) (RandomSource2.nextRandomInt() ^ 0x6051);
        int[] invoiceKeyCodes = new int["".length()];
        CharIterator invoiceKeyIterator = new CharIterator("");
        int invoiceKeyLength = 0;
        while (invoiceKeyIterator.hasNext()) {
            int ch = invoiceKeyIterator.next();
            CharCodec codec = CharCodec.forChar(ch);
            invoiceKeyCodes[invoiceKeyLength] = codec.fromCode(invoiceKeySeed + invoiceKeyLength + codec.toCode(ch));
            invoiceKeyLength++;
        }
        String invoiceKey = new String(invoiceKeyCodes, 0, invoiceKeyLength);
        // The invoice must already be in params under this key; it is not created here.
        invoice = (TimestampedRecord) params.get(invoiceKey);
        ConfigArray lineItems = invoice.getAttachments();
        BigDecimal currentTotal = this.zeroAmount;
        int index = 0;
        String counterKey;
        ConfigSource lineItem;
        // Walks the existing attachments, numbering them 1, 2, 3 in list order and summing their
        // stored totals. The key is built before the exit test, so counterKey is definitely
        // assigned after the loop even for an empty list.
        while (true) {
            int size = lineItems.size();
            short counterSeed = (short) (SeedGenerator.seedInt() ^ 0xFFFFA85E);
            int[] counterCodes = new int["".length()];
            CharIterator counterIterator = new CharIterator("");
            int counterLength = 0;
            while (counterIterator.hasNext()) {
                int ch = counterIterator.next();
                CharCodec codec = CharCodec.forChar(ch);
                counterCodes[counterLength] = codec.fromCode(codec.toCode(ch) - (counterSeed + counterLength));
                counterLength++;
            }
            counterKey = new String(counterCodes, 0, counterLength);
            if (index >= size) {
                break;
            }

            lineItem = (ConfigSource) lineItems.get(index);

            // Renumbering happens in place and before the limit check below, so it stays even when
            // the new item is refused.
            lineItem.putInt(counterKey, index + 1);
            String stringTotal = ((ConfigSource) lineItems.get(index)).getValue(total);
            // Each stored total must parse as a number; one that does not throws out to the add
            // button's catch, and nothing is added.
            currentTotal = currentTotal.add(new BigDecimal(stringTotal));
            ++index;
        }
        // Example: attachments totalling 100.00 and 250.50 plus a lineTotal of 204 give 554.50,
        // and the new item becomes number 3.
        currentTotal = currentTotal.add(lineTotal);

        // An invoice sum above maxAmount only shows a message: the item is not appended and
        // nothing is dispatched.
        if (currentTotal.compareTo(maxAmount) > 0) {
            short messageSeed = (short) (SeedGenerator.seedInt() ^ 0xFFFFFE41);
            short messageOffset = (short) (SeedGenerator.seedInt() ^ 0xFFFF8845);
            int[] messageCodes = new int["".length()];
            CharIterator messageIterator = new CharIterator("");
            int messageLength = 0;
            while (messageIterator.hasNext()) {
                int ch = messageIterator.next();
                CharCodec codec = CharCodec.forChar(ch);
                messageCodes[messageLength] = codec.fromCode(codec.toCode(ch) - (messageSeed + messageLength) - messageOffset);
                messageLength++;
            }
            Toast.makeText(this, new String(messageCodes, 0, messageLength), Toast.LENGTH_SHORT).show();
        } else {
            // index now equals the old attachment count, so the new item is numbered one past the
            // last.
            lineItemSource.putInt(counterKey, index + 1);
            // Appended before the request goes out; onMessage removes the last attachment for one
            // reply action, which relies on this item still being last.
            lineItems.add(lineItemSource);
            // The new invoice sum, formatted like the item totals, is passed to setCreator.
            invoice.setCreator(String.format(format, currentTotal));
            if (vatRegistration != null && !AppUtils2.isBlank(vatRegistration.getSessionId())) {
                invoice.setPayload(vatRegistration.getSessionId());
            }
            // Written back so that later readers of params see the appended item.
            params.put(invoiceKey, invoice);
            showProgressDialog("", getString(R.string.updating_invoice), false);
            // The updated invoice travels as the payload of the dispatched request.
            ActionDispatcher2.forActivity(CreateLineItemActivity.this).dispatch(StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xFFFFE31F)), CreateLineItemActivity.this, invoice);
        }
    }

    /* recalculate VAT and refresh its views */
    private void updateVat() {
        // VAT is charged on the amount after discount. Example: discountedAmount 170 at vatRate 20
        // gives vatAmount 34; a rate of -1 or no usable registration gives 0.
        if (vatRegistration != null && vatRegistration.isActive() && !AppUtils2.isBlank(vatRegistration.getSessionId()) && vatRate != -1) {
            vatAmount = ((discountedAmount * vatRate) / 100);

        } else {
            vatAmount = 0;
        }

        // Same subtotal rule as in applyDiscount, now with the fresh vatAmount, so this call
        // settles the row's visibility.
        if (vatAmount == 0) {
            vatLabel.setVisibility(View.GONE);
            vatValueRow.setVisibility(View.GONE);
            if (discountAmount > 0) {
                subTotalLabel.setVisibility(View.VISIBLE);
                subTotalRow.setVisibility(View.VISIBLE);
                findViewById(R.id.divAboveTotal).setVisibility(View.VISIBLE);
            } else {
                subTotalLabel.setVisibility(View.GONE);
                subTotalRow.setVisibility(View.GONE);
                findViewById(R.id.divAboveTotal).setVisibility(View.GONE);
            }
        } else {
            subTotalLabel.setVisibility(View.VISIBLE);
            subTotalRow.setVisibility(View.VISIBLE);

            findViewById(R.id.divAboveTotal).setVisibility(View.VISIBLE);
            vatValueView.setText(String.format(StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0xD1F), (short) (SeedGenerator2.nextInt() ^ 0x697A)), vatAmount));
            vatLabel.setVisibility(View.VISIBLE);
            vatValueRow.setVisibility(View.VISIBLE);
        }
        // Chains on to the total and, through it, to the add button.
        updateTotal();
    }

    private void handleDiscountInput(Editable editable, String currentVal) {
        // Two display markers are removed before the text is read as a number; the result, named
        // currencySymbol, holds the bare number text.
        String strippedVal = currentVal.replace(StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 0x714D), (short) (RandomSource2.nextRandomInt() ^ 0x72C0)), "");
        short symbolSeed = (short) (RandomSource2.nextRandomInt() ^ 0x5E36);
        int[] symbolCodes = new int["".length()];
        CharIterator symbolIterator = new CharIterator("");
        int symbolLength = 0;
        while (symbolIterator.hasNext()) {
            int ch = symbolIterator.next();
            CharCodec codec = CharCodec.forChar(ch);
            symbolCodes[symbolLength] = codec.fromCode(codec.toCode(ch) - (symbolSeed + symbolSeed + symbolSeed + symbolLength));
            symbolLength++;
        }
        String currencySymbol = strippedVal.replace(new String(symbolCodes, 0, symbolLength), "");
        // Empty text, or text equal to the string built just below, counts as no discount:
        // discountValue becomes 0 and the amounts are recalculated.
        if (!(currencySymbol.equals(""))) {
            short pointSeed = (short) (RandomSource2.nextRandomInt() ^ 0x7ACA);
            int[] pointCodes = new int["".length()];
            CharIterator pointIterator = new CharIterator("");
            int pointLength = 0;
            while (pointIterator.hasNext()) {
                int ch = pointIterator.next();
                CharCodec codec = CharCodec.forChar(ch);
                pointCodes[pointLength] = codec.fromCode(pointSeed + pointSeed + pointSeed + pointLength + codec.toCode(ch));
                pointLength++;
            }
            if (!(currencySymbol.equals(new String(pointCodes, 0, pointLength)))) {
                // Text within maxAmount is parsed; anything above it loses its last character.
                if (new BigDecimal(currencySymbol).compareTo(maxAmount) < 1) {
                    Double discountVal = Double.parseDouble(currencySymbol);
                    // A fixed discount may not exceed the item amount: with itemAmount 50, typing
                    // 55 deletes the 5 just typed, leaves 5 and shows a message.
                    if (discountType != DISCOUNT_PERCENT) {
                        if (discountVal > itemAmount) {
                            editable.delete(currentVal.length() - 1, currentVal.length());
                            short errorSeed = (short) (SeedGenerator2.nextInt() ^ 0x7F64);
                            int[] errorCodes = new int["".length()];
                            CharIterator errorIterator = new CharIterator("");
                            int errorLength = 0;
                            while (errorIterator.hasNext()) {
                                int ch = errorIterator.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                errorCodes[errorLength] = codec.fromCode(codec.toCode(ch) - (errorSeed + errorLength));
                                errorLength++;
                            }
                            Toast.makeText(this, new String(errorCodes, 0, errorLength), Toast.LENGTH_SHORT).show();
                        } else {
                            discountValue = discountVal;
                            this.discountLabel.setText(getString(R.string.discount));
                            applyDiscount();
                        }
                    } else {
                        // Percentages cap at 100: typing 101 deletes the last digit, leaving 10,
                        // and shows the percentage error.
                        if (discountVal > 100) {
                            editable.delete(currentVal.length() - 1, currentVal.length());
                            Toast.makeText(this, getString(R.string.discount_percentage_error_msg), Toast.LENGTH_SHORT).show();
                        } else {
                            discountValue = discountVal;
                            short labelSeed = (short) (RandomSource.nextInt() ^ 0xFFFFDFA4);
                            int[] labelCodes = new int["".length()];
                            CharIterator labelIterator = new CharIterator("");
                            int labelLength = 0;
                            while (labelIterator.hasNext()) {
                                int ch = labelIterator.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                labelCodes[labelLength] = codec.fromCode(codec.toCode(ch) - (labelSeed + labelSeed + labelLength));
                                labelLength++;
                            }
                            String labelPrefix = new String(labelCodes, 0, labelLength);
                            short labelSuffixSeed = (short) (SeedGenerator2.nextInt() ^ 0x607B);
                            int[] labelSuffixCodes = new int["".length()];
                            CharIterator labelSuffixIterator = new CharIterator("");
                            int labelSuffixLength = 0;
                            while (labelSuffixIterator.hasNext()) {
                                int ch = labelSuffixIterator.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                labelSuffixCodes[labelSuffixLength] = codec.fromCode(labelSuffixSeed + labelSuffixLength + codec.toCode(ch));
                                labelSuffixLength++;
                            }
                            // The discount label shows the percentage between a built prefix and
                            // suffix.
                            discountLabel.setText(labelPrefix + currencySymbol + new String(labelSuffixCodes, 0, labelSuffixLength));
                            applyDiscount();
                        }

                    }
                } else {
                    // Deleting only the last character keeps the digits the user typed before.
                    editable.delete(currentVal.length() - 1, currentVal.length());
                }
            } else {
                discountValue = 0;
                applyDiscount();
            }
        } else {
            discountValue = 0;
            applyDiscount();
        }

    }

    private void showDaysLayout() {
        rateLabel.setText(getString(R.string.daily_rate));
        quantityLabel.setText(getString(R.string.days));
        quantityRow.setVisibility(View.VISIBLE);
        // Same keyboard flow as the hours layout: NEXT leads from rate to quantity.
        rateInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        rateInput.requestFocus();
        if (rateInput.getText().length() > 0)
            rateInput.setSelection(rateInput.getText().length());
        rateInput.invalidate();
    }

    private void updateItemAmount() {
        // Reads the rate field and removes its display prefix and suffix before parsing.
        String currentValue = rateInput.getText().toString();
        short prefixSeed = (short) (SeedGenerator.seedInt() ^ 0xFFFFBF5D);
        short prefixOffset = (short) (SeedGenerator.seedInt() ^ 0xFFFFA323);
        int[] prefixCodes = new int["".length()];
        CharIterator prefixIterator = new CharIterator("");
        int prefixLength = 0;
        while (prefixIterator.hasNext()) {
            int ch = prefixIterator.next();
            CharCodec codec = CharCodec.forChar(ch);
            prefixCodes[prefixLength] = codec.fromCode(codec.toCode(ch) - (prefixSeed + prefixLength) + prefixOffset);
            prefixLength++;
        }
        currentValue = currentValue.replace(new String(prefixCodes, 0, prefixLength), "");
        short suffixSeed = (short) (RandomSource.nextInt() ^ 0xFFFFAC7B);
        short suffixOffset = (short) (RandomSource.nextInt() ^ 0xFFFFEC17);
        int[] suffixCodes = new int["".length()];
        CharIterator suffixIterator = new CharIterator("");
        int suffixLength = 0;
        while (suffixIterator.hasNext()) {
            int ch = suffixIterator.next();
            CharCodec codec = CharCodec.forChar(ch);
            suffixCodes[suffixLength] = codec.fromCode(suffixSeed + suffixLength + codec.toCode(ch) - suffixOffset);
            suffixLength++;
        }
        currentValue = currentValue.replace(new String(suffixCodes, 0, suffixLength), "");
        if (currentValue.length() > 0) {
            // A rate within maxAmount is parsed; text above it loses its last character and rate
            // keeps its previous value.
            if (new BigDecimal(currentValue).compareTo(maxAmount) < 1) {
                rate = Double.parseDouble(currentValue);
            } else {
                rateInput.getText().delete(currentValue.length() - 1, currentValue.length());
            }

        } else {
            // An empty field counts as a zero rate.
            rate = 0;
        }

        itemAmount = rate;
        // For each billing type but fixed cost the item amount is rate times quantity: rate 45 and
        // quantity 8 give 360, while a fixed cost of 360 is taken as it is.
        if (billingTypeGroup.getCheckedRadioButtonId() != R.id.tvBillingTypeFixedCost) {
            String quantityValue = quantityInput.getText().toString();
            if (!(quantityValue.equals(""))) {
                try {
                    if (new BigDecimal(quantityValue).compareTo(maxAmount) < 1) {
                        quantity = Double.parseDouble(quantityValue);
                    } else {
                        quantityInput.getText().delete(quantityValue.length() - 1, quantityValue.length());
                    }

                } catch (NumberFormatException formatException) {
                    // Unparseable quantity text is reported, cleared and treated as zero.
                    LogUtil.reportException(formatException);
                    quantityInput.setText("");
                    quantity = 0;
                }
            } else {
                // Empty quantity makes the item amount 0 for the quantity-based types.
                quantity = 0;
            }
            itemAmount *= quantity;
        }
        // Starts the chain through discount, VAT, total and button state.
        applyDiscount();
    }

    private void showItemsLayout() {
        rateLabel.setText(getString(R.string.price));
        quantityLabel.setText(getString(R.string.ItemQuantity));
        quantityRow.setVisibility(View.VISIBLE);
        rateInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        rateInput.requestFocus();
        if (rateInput.getText().length() > 0)
            rateInput.setSelection(rateInput.getText().length());
        rateInput.invalidate();
    }

    /*initialise listeners*/
    private void initListeners() {
        // Attached after loadInvoice, so text set while filling from a saved item on the
        // cached-VAT path does not reach these watchers; populateFromLineItem runs the calculation
        // itself.
        rateInput.addTextChangedListener(rateWatcher);
        quantityInput.addTextChangedListener(quantityWatcher);
        rateInput.setOnFocusChangeListener(this);
        quantityInput.setOnFocusChangeListener(this);
        discountInput.setOnFocusChangeListener(this);
        addVatLink.setOnClickListener(this);
        billingTypeGroup.setOnCheckedChangeListener(new RadioGroupListener(this));
        itemDescriptionInput.setOnFocusChangeListener(this);
        itemDescriptionInput.addTextChangedListener(new LengthLimitWatcher(this));
        discountInput.addTextChangedListener(new PrefixTextWatcher(this));
        dateInput.setOnClickListener(view -> showDatePicker());
        // The discount type and VAT fields act as buttons that reveal and open their spinners; the
        // spinners' selection listeners carry the choice back.
        discountTypeInput.setOnClickListener(view -> {
            discountSpinner.setVisibility(View.VISIBLE);
            discountSpinner.performClick();
        });
        vatInput.setOnClickListener(view -> {
            vatSpinner.setVisibility(View.VISIBLE);
            vatSpinner.performClick();
        });
        discountSpinner.setOnItemSelectedListener(new SpinnerSelectionListener5(this));
        vatSpinner.setOnItemSelectedListener(new SpinnerSelectionListener4(this));
        // Builds the line item from the current fields and figures, keeps a copy and hands it to
        // addLineItemToInvoice; any exception means nothing is added.
        addButton.setOnClickListener(view -> {
            String amountFormat = StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xFFFFB746));
            try {
                ConfigSource lineItemSource = new ConfigSource();

                short descriptionSeed = (short) (RandomSource.nextInt() ^ 0xFFFFA832);
                short descriptionOffset = (short) (RandomSource.nextInt() ^ 0xFFFFED80);
                int[] descriptionCodes = new int["".length()];
                CharIterator descriptionIterator = new CharIterator("");
                int descriptionLength = 0;
                while (descriptionIterator.hasNext()) {
                    int ch = descriptionIterator.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    descriptionCodes[descriptionLength] = codec.fromCode(codec.toCode(ch) - (descriptionSeed + descriptionLength) - descriptionOffset);
                    descriptionLength++;
                }
                lineItemSource.put(new String(descriptionCodes, 0, descriptionLength), itemDescriptionInput.getText().toString().trim());
                lineItemSource.put(StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0xC7C), (short) (RandomSource2.nextRandomInt() ^ 0x7297)), dateInput.getText().toString());
                short billingSeed = (short) (SeedGenerator2.nextInt() ^ 0x15D8);
                short billingOffset = (short) (SeedGenerator2.nextInt() ^ 0x4DCA);
                int[] billingCodes = new int["".length()];
                CharIterator billingIterator = new CharIterator("");
                int billingLength = 0;
                while (billingIterator.hasNext()) {
                    int ch = billingIterator.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    billingCodes[billingLength] = codec.fromCode(codec.toCode(ch) - (billingSeed + billingLength) + billingOffset);
                    billingLength++;
                }
                String billingType = new String(billingCodes, 0, billingLength);
                // The quantity entry is left out when the selected billing type's code equals the
                // code built above, compared without case.
                if (!billingType.equalsIgnoreCase(billingTypeCodes[billingTypeToIndex(billingTypeGroup.getCheckedRadioButtonId()) - 1])) {
                    String number = StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x1036), (short) (SeedGenerator2.nextInt() ^ 0xF3D));
                    lineItemSource.put(number, String.valueOf(quantity));
                }
                String name = StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x25B6));
                // Amounts are written as text in amountFormat, while the billing index, discount
                // type and VAT index go in as integers.
                lineItemSource.put(name, String.format(amountFormat, rate));
                name = StringDecryptor.decryptRotate("", (short) (RandomSource2.nextRandomInt() ^ 0x4B35));
                lineItemSource.put(name, String.format(amountFormat, itemAmount));
                name = StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x7A51));
                lineItemSource.put(name, String.format(amountFormat, vatRate));
                short logSeed = (short) (SeedGenerator.seedInt() ^ 0xFFFFB6F7);
                int[] logCodes = new int["".length()];
                CharIterator logIterator = new CharIterator("");
                int logLength = 0;
                while (logIterator.hasNext()) {
                    int ch = logIterator.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    logCodes[logLength] = codec.fromCode(logSeed + logLength + codec.toCode(ch));
                    logLength++;
                }
                LogUtil.warning(screenName, new String(logCodes, 0, logLength) + billingTypeToIndex(billingTypeGroup.getCheckedRadioButtonId()));
                name = StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xFFFFE8F2));
                // Both the code and the number, 1 to 4, of the billing type are stored.
                lineItemSource.put(name, billingTypeCodes[billingTypeToIndex(billingTypeGroup.getCheckedRadioButtonId()) - 1]);
                short indexSeed = (short) (RandomSource.nextInt() ^ 0xFFFFC115);
                int[] indexCodes = new int["".length()];
                CharIterator indexIterator = new CharIterator("");
                int indexLength = 0;
                while (indexIterator.hasNext()) {
                    int ch = indexIterator.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    indexCodes[indexLength] = codec.fromCode(indexSeed + indexSeed + indexLength + codec.toCode(ch));
                    indexLength++;
                }
                name = new String(indexCodes, 0, indexLength);
                lineItemSource.putInt(name, billingTypeToIndex(billingTypeGroup.getCheckedRadioButtonId()));
                name = StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xFFFFF14C), (short) (SeedGenerator.seedInt() ^ 0xFFFFE98F));
                lineItemSource.putInt(name, discountType);
                name = StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x60E0), (short) (RandomSource2.nextRandomInt() ^ 0x414D));
                lineItemSource.put(name, String.format(amountFormat, discountValue));
                short discountSeed = (short) (RandomSource.nextInt() ^ 0xFFFFD801);
                short discountOffset = (short) (RandomSource.nextInt() ^ 0xFFFF9556);
                int[] discountCodes = new int["".length()];
                CharIterator discountIterator = new CharIterator("");
                int discountLength = 0;
                while (discountIterator.hasNext()) {
                    int ch = discountIterator.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    discountCodes[discountLength] = codec.fromCode(codec.toCode(ch) - (discountSeed + discountLength) + discountOffset);
                    discountLength++;
                }
                name = new String(discountCodes, 0, discountLength);
                lineItemSource.put(name, String.format(amountFormat, discountAmount));
                name = StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xFFFFD4C2), (short) (SeedGenerator.seedInt() ^ 0xFFFF9E4C));
                lineItemSource.putInt(name, vatIndex);
                short vatSeed = (short) (RandomSource2.nextRandomInt() ^ 0x4774);
                int[] vatCodes = new int["".length()];
                CharIterator vatIterator = new CharIterator("");
                int vatLength = 0;
                while (vatIterator.hasNext()) {
                    int ch = vatIterator.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    vatCodes[vatLength] = codec.fromCode(codec.toCode(ch) - (vatSeed + vatSeed + vatSeed + vatLength));
                    vatLength++;
                }
                name = new String(vatCodes, 0, vatLength);
                lineItemSource.put(name, String.format(amountFormat, vatAmount));
                // Copy taken from the string form before addLineItemToInvoice rewrites the date,
                // discount type and total, so it keeps the integer discount type and display date
                // that populateFromLineItem reads back.
                savedLineItem = new ConfigSource(lineItemSource.toString());
                addLineItemToInvoice(lineItemSource);
            } catch (Exception ex) {
                // a line item that cannot be built is not added
            }
        });

        // Opens the same dialog that showInfoDialogOnce shows on first use.
        infoIcon.setOnClickListener(view -> showInfoDialog());
    }

    /* initalise UI elements*/
    private void initViews() {
        rateLabel = (TextView) findViewById(R.id.tilRate);
        quantityLabel = (TextView) findViewById(R.id.tilQuantity);
        billingTypeGroup = (RadioGroup) findViewById(R.id.rgBillingType);
        vatLabel = (TextView) findViewById(R.id.tvVat);
        subTotalLabel = (TextView) findViewById(R.id.tvSubTotal);
        subTotalValueView = (TextView) findViewById(R.id.valueSubTotal);
        discountLabel = (TextView) findViewById(R.id.tvDiscount);
        discountValueView = (TextView) findViewById(R.id.valueDiscount);
        vatValueView = (TextView) findViewById(R.id.valueVat);
        totalValueView = (TextView) findViewById(R.id.valueTotal);
        vatRow = (RelativeLayout) findViewById(R.id.rlVAT);
        vatText = (TextView) findViewById(R.id.txtVAT);
        billingTypeRow = (RelativeLayout) findViewById(R.id.layoutBillingType);
        itemDescriptionInput = (TextInputEditText) findViewById(R.id.itemDesc);
        dateInput = (TextInputEditText) findViewById(R.id.lineItemDate);
        rateInput = (EditText) findViewById(R.id.edtRate);
        quantityInput = (EditText) findViewById(R.id.edtQuantity);
        discountInput = (EditText) findViewById(R.id.edtDiscount);
        discountTypeInput = (EditText) findViewById(R.id.edtSelectDiscountType);
        vatInput = (EditText) findViewById(R.id.edtVAT);
        discountSpinner = (Spinner) findViewById(R.id.spinnerPercent);
        vatSpinner = (Spinner) findViewById(R.id.spinnerVAT);
        addButton = (Button) findViewById(R.id.btnAddToInvoice);
        quantityRow = (RelativeLayout) findViewById(R.id.rlQuantity);
        // The date field starts as today's day, month name and year joined by a separator, the
        // same layout onPositionChanged writes.
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        short separatorSeed = (short) (RandomSource2.nextRandomInt() ^ 0x3D05);
        short separatorOffset = (short) (RandomSource2.nextRandomInt() ^ 0x2E58);
        int[] separatorCodes = new int["".length()];
        CharIterator separatorIterator = new CharIterator("");
        int separatorLength = 0;
        while (separatorIterator.hasNext()) {
            int ch = separatorIterator.next();
            CharCodec codec = CharCodec.forChar(ch);
            separatorCodes[separatorLength] = codec.fromCode(separatorSeed + separatorLength + codec.toCode(ch) + separatorOffset);
            separatorLength++;
        }
        String separator = new String(separatorCodes, 0, separatorLength);
        dateInput.setText(day + separator + monthNames[calendar.get(Calendar.MONTH)]
                + separator + calendar.get(Calendar.YEAR));
        vatInfoView = (TextView) findViewById(R.id.tvVatInfo);
        vatNumberView = (TextView) findViewById(R.id.tvVatNumber);
        vatIcon = (ImageView) findViewById(R.id.ivVatIcon);
        infoIcon = (ImageView) findViewById(R.id.iv_info);
        discountPoundSymbol = (TextView) findViewById(R.id.tvDiscountPoundSymbol);
        subTotalRow = (RelativeLayout) findViewById(R.id.llValueSubTotal);
        discountRow = (RelativeLayout) findViewById(R.id.llValueDiscount);
        vatValueRow = (RelativeLayout) findViewById(R.id.llValueVat);
        totalRow = (RelativeLayout) findViewById(R.id.llValueTotal);
        dividerBelowTotal = findViewById(R.id.divBelowTotal);
        addVatLayout = findViewById(R.id.addVatll);
        addVatLink = findViewById(R.id.addVatLink);
        vatSeparator = findViewById(R.id.vatSeparator);
    }

    /* enables the add button only for a complete line item within the amount limit */
    private void updateAddButtonState() {
        // Enabled only with a non-blank description and date and a line total within maxAmount
        // that is above zero, or zero because the discount equals the item amount; for example 100
        // percent off 80 leaves 0 but still counts.
        if (itemDescriptionInput != null && !itemDescriptionInput.getText().toString().trim().equals("") && (dateInput != null && !dateInput.getText().toString().trim().equals("")) && (lineTotal.compareTo(zeroAmount) == 1 || (itemAmount == discountAmount && itemAmount > 0)) && lineTotal.compareTo(maxAmount) <= 0) {
            // With a usable VAT registration a VAT choice is also required: the VAT field text
            // must differ from the string built below.
            if (vatRegistration != null && vatRegistration.isActive() && !AppUtils2.isBlank(vatRegistration.getSessionId())) {
                boolean vatSelected = false;
                if (vatInput != null) {
                    String vatString = vatInput.getText().toString().trim();
                    short vatSeed = (short) (RandomSource2.nextRandomInt() ^ 0xACD);
                    int[] vatCodes = new int["".length()];
                    CharIterator vatIterator = new CharIterator("");
                    int vatLength = 0;
                    while (vatIterator.hasNext()) {
                        int ch = vatIterator.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        vatCodes[vatLength] = codec.fromCode(vatSeed + vatSeed + vatSeed + vatLength + codec.toCode(ch));
                        vatLength++;
                    }
                    vatSelected = !vatString.equals(new String(vatCodes, 0, vatLength));
                }
                addButton.setEnabled(vatSelected);
            } else
                addButton.setEnabled(true);

        } else {
            // Only an over-limit total explains itself with a message; a missing description, date
            // or amount just leaves the button disabled.
            if (lineTotal.compareTo(maxAmount) == 1) {
                short messageSeed = (short) (RandomSource.nextInt() ^ 0xFFFFBCCE);
                int[] messageCodes = new int["".length()];
                CharIterator messageIterator = new CharIterator("");
                int messageLength = 0;
                while (messageIterator.hasNext()) {
                    int ch = messageIterator.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    messageCodes[messageLength] = codec.fromCode(codec.toCode(ch) - (messageSeed + messageSeed + messageLength));
                    messageLength++;
                }
                final String amountExceededMsg = new String(messageCodes, 0, messageLength);
                Toast.makeText(this, amountExceededMsg, Toast.LENGTH_SHORT).show();
            }
            addButton.setEnabled(false);
        }
    }

    /**
     * Maps the checked radio button to 1 hours, 2 days, 3 items, 4 fixed cost, or 0 for anything
     * else; callers subtract 1 to index billingTypeCodes.
     */
    private int billingTypeToIndex(int viewId) {
        int selectedType;
        if (viewId == R.id.tvBillingTypeHours)
            selectedType = 1;
        else if (viewId == R.id.tvBillingTypeDays)
            selectedType = 2;
        else if (viewId == R.id.tvBillingTypeItems)
            selectedType = 3;
        else if (viewId == R.id.tvBillingTypeFixedCost)
            selectedType = 4;
        else
            selectedType = 0;
        return selectedType;
    }

    /*update UI with VAT details and load the line item carried by the intent, if any*/
    // A new VAT number changes which VAT rows show and what VAT the line carries.
    public void onSessionIdChanged() {
        // VAT is recomputed first so updateVatViews sees the new vatAmount when choosing which
        // rows to show.
        updateVat();
        updateVatViews();
    }

    // Extra that says the screen starts from a saved line item.
    private static String savedItemFlagKey() {
        // Only the presence of this extra is tested, by onVatDetailsLoaded.
        return StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x61B9), (short) (SeedGenerator2.nextInt() ^ 0x7E28));
    }

    // Extra holding that saved line item, as AppDatabase keeps it.
    private static String savedItemKey() {
        // The value under this key is parsed by populateFromLineItem.
        return StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xFFFFA05D));
    }

    /** Opens this screen filled in from a line item the user saved earlier (SavedItemsActivity). */
    public static Intent forSavedLineItem(android.content.Context context, String lineItem) {
        Intent intent = new Intent(context, CreateLineItemActivity.class);
        // The same string goes under both keys: the first marks the launch, the second carries the
        // data.
        intent.putExtra(savedItemFlagKey(), lineItem);
        intent.putExtra(savedItemKey(), lineItem);
        return intent;
    }

    /**
     * Runs once VAT details are known, from the cache or from onStatus, so the saved item is
     * filled in after updateVatViews and its VAT fields can rely on the registration.
     */
    private void onVatDetailsLoaded() {

        updateVatViews();

        if (intent.hasExtra(savedItemFlagKey())) {
            populateFromLineItem();
        }
    }

    /**
     * Reverse of the stored billing type code: compared without case against four codes, returning
     * the matching radio button id, or 0 when none matches.
     */
    private int billingTypeToViewId(String billingType) {
        int billingTypeMappedToResourceId;
        if (billingType.equalsIgnoreCase(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xFFFFEE9C)))) {
            billingTypeMappedToResourceId = R.id.tvBillingTypeHours;
        } else {
            short daysSeed = (short) (SeedGenerator.seedInt() ^ 0xFFFFF065);
            int[] daysCodes = new int["".length()];
            CharIterator daysIterator = new CharIterator("");
            int daysLength = 0;
            while (daysIterator.hasNext()) {
                int ch = daysIterator.next();
                CharCodec codec = CharCodec.forChar(ch);
                daysCodes[daysLength] = codec.fromCode(codec.toCode(ch) - (daysSeed + daysLength));
                daysLength++;
            }
            if (billingType.equalsIgnoreCase(new String(daysCodes, 0, daysLength))) {
                billingTypeMappedToResourceId = R.id.tvBillingTypeDays;
            } else {
                short itemsSeed = (short) (SeedGenerator2.nextInt() ^ 0x77B8);
                int[] itemsCodes = new int["".length()];
                CharIterator itemsIterator = new CharIterator("");
                int itemsLength = 0;
                while (itemsIterator.hasNext()) {
                    int ch = itemsIterator.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    itemsCodes[itemsLength] = codec.fromCode(itemsSeed + itemsSeed + itemsLength + codec.toCode(ch));
                    itemsLength++;
                }
                if (billingType.equalsIgnoreCase(new String(itemsCodes, 0, itemsLength))) {
                    billingTypeMappedToResourceId = R.id.tvBillingTypeItems;
                } else if (billingType.equalsIgnoreCase(StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xFFFFB930), (short) (SeedGenerator.seedInt() ^ 0xFFFFD7C6)))) {
                    billingTypeMappedToResourceId = R.id.tvBillingTypeFixedCost;
                } else {
                    billingTypeMappedToResourceId = 0;
                }
            }
        }
        return billingTypeMappedToResourceId;
    }

    /**
     * These static accessors give the listener classes access to private state and methods.
     */
    public static EditText getDateInput(CreateLineItemActivity activity) {
        return activity.dateInput;
    }

    public static int incrementCounter(CreateLineItemActivity activity) {
        // Returns the count as it was before the increment.
        return activity.changeCount++;
    }

    public static Toast getToast(CreateLineItemActivity activity) {
        return activity.toast;
    }

    public static Spinner getDiscountSpinner(CreateLineItemActivity activity) {
        return activity.discountSpinner;
    }

    public static EditText getVatInput(CreateLineItemActivity activity) {
        return activity.vatInput;
    }

    public static int getCounter(CreateLineItemActivity activity) {
        return activity.changeCount;
    }

    /**
     * Runs the whole recalculation chain from the rate and quantity fields.
     */
    public static void triggerReadInputs(CreateLineItemActivity activity) {
        activity.updateItemAmount();
    }

    /**
     * Returns the screenName field inherited from the base class.
     */
    public static String getStoragePath(CreateLineItemActivity activity) {
        return activity.screenName;
    }

    public static EditText getVatNumberInput(CreateLineItemActivity activity) {
        return activity.vatNumberInput;
    }

    /**
     * Each setter here returns the value it was given.
     */
    public static double setVatRate(CreateLineItemActivity activity, double vatRate) {
        activity.vatRate = vatRate;
        return vatRate;
    }

    public static void triggerApplyBillingType(CreateLineItemActivity activity, RadioGroup group) {
        activity.applyBillingType(group);
    }

    public static int setVatIndex(CreateLineItemActivity activity, int vatIndex) {
        activity.vatIndex = vatIndex;
        return vatIndex;
    }

    public static double setDiscountValue(CreateLineItemActivity activity, double discountValue) {
        activity.discountValue = discountValue;
        return discountValue;
    }

    public static String[] getMonthNames() {
        return monthNames;
    }

    public static Toast setToast(CreateLineItemActivity activity, Toast toast) {
        activity.toast = toast;
        return toast;
    }

    public static String getTagPrefix(CreateLineItemActivity activity) {
        return activity.tagPrefix;
    }

    public static int getVatIndex(CreateLineItemActivity activity) {
        return activity.vatIndex;
    }

    public static EditText getDiscountInput(CreateLineItemActivity activity) {
        return activity.discountInput;
    }

    /**
     * Starts the chain at applyDiscount without rereading rate or quantity.
     */
    public static void triggerRecalculate(CreateLineItemActivity activity) {
        activity.applyDiscount();
    }

    /**
     * Validates typed discount text and updates the amounts through handleDiscountInput.
     */
    public static void triggerDiscountChanged(CreateLineItemActivity activity, Editable editable, String currentVal) {
        activity.handleDiscountInput(editable, currentVal);
    }

    public static TextView getVatLabel(CreateLineItemActivity activity) {
        return activity.vatLabel;
    }

    public static EditText getQuantityInput(CreateLineItemActivity activity) {
        return activity.quantityInput;
    }

    public static void triggerUpdateAddButton(CreateLineItemActivity activity) {
        activity.updateAddButtonState();
    }

    public static EditText getItemDescriptionInput(CreateLineItemActivity activity) {
        return activity.itemDescriptionInput;
    }

    public static EditText getRateInput(CreateLineItemActivity activity) {
        return activity.rateInput;
    }

    public static void triggerUpdateVat(CreateLineItemActivity activity) {
        activity.updateVat();
    }

    public static int getDiscountType(CreateLineItemActivity activity) {
        return activity.discountType;
    }

    public static PaymentSession getVatRegistration(CreateLineItemActivity activity) {
        return activity.vatRegistration;
    }

    public static int setDiscountType(CreateLineItemActivity activity, int discountType) {
        activity.discountType = discountType;
        return discountType;
    }

    public static Spinner getVatSpinner(CreateLineItemActivity activity) {
        return activity.vatSpinner;
    }

    public static InputMethodManager getInputMethodManager(CreateLineItemActivity activity) {
        return activity.inputMethodManager;
    }

    @Override
    public void onMessage(String action, String context, ResultWrapper result) {
        super.onMessage(action, context, result);
        // For this action the append is undone locally: the last attachment, added by
        // addLineItemToInvoice, is removed and the invoice written back to params.
        if (action.equalsIgnoreCase(StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 0x6989), (short) (SeedGenerator2.nextInt() ^ 0x6A8F)))) {
            int size = invoice.getAttachments().size();
            invoice.getAttachments().remove(size - 1);
            short invoiceKeySeed = (short) (RandomSource.nextInt() ^ 0xFFFF8AF3);
            short invoiceKeyOffset = (short) (RandomSource.nextInt() ^ 0xFFFFE878);
            int[] invoiceKeyCodes = new int["".length()];
            CharIterator invoiceKeyIterator = new CharIterator("");
            int invoiceKeyLength = 0;
            while (invoiceKeyIterator.hasNext()) {
                int ch = invoiceKeyIterator.next();
                CharCodec codec = CharCodec.forChar(ch);
                invoiceKeyCodes[invoiceKeyLength] = codec.fromCode(invoiceKeySeed + invoiceKeyLength + codec.toCode(ch) + invoiceKeyOffset);
                invoiceKeyLength++;
            }
            params.put(new String(invoiceKeyCodes, 0, invoiceKeyLength), invoice);
        }
    }

    @Override
    public void onPositionChanged(int Year, int Month, int Day) {
        String separator = StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x6264));
        // Month is 0-based like Calendar.MONTH and indexes monthNames directly; the text layout
        // matches initViews.
        dateInput.setText(Day + separator + monthNames[Month] + separator + Year);
    }

    @Override
    public void onStatus(String id, ResultWrapper result) {
        super.onStatus(id, result);
        String approvalOutcome = StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x67F4), (short) (RandomSource2.nextRandomInt() ^ 0xC0D));
        // Reply with VAT details: a non-null payload is cached in params and the screen continues
        // with onVatDetailsLoaded; a null payload leaves vatRegistration null and the intent's
        // item unfilled.
        if (id.equalsIgnoreCase(approvalOutcome)) {
            vatRegistration = (PaymentSession) result.getPayload();
            if (vatRegistration != null) {
                params.put(StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x78), (short) (SeedGenerator2.nextInt() ^ 0x4546)), vatRegistration);
                onVatDetailsLoaded();
            }

        } else if (id.equalsIgnoreCase(StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x1F0F), (short) (RandomSource2.nextRandomInt() ^ 0x5C3E)))) {
            refreshState();
            // The VAT request is sent again with the same action id, so its reply comes back to
            // the first branch.
            ActionDispatcher2.forActivity(CreateLineItemActivity.this).dispatch(approvalOutcome, CreateLineItemActivity.this, null);

        } else {
            short savedSeed = (short) (SeedGenerator.seedInt() ^ 0xFFFFB528);
            short savedOffset = (short) (SeedGenerator.seedInt() ^ 0xFFFF836B);
            int[] savedCodes = new int["".length()];
            CharIterator savedIterator = new CharIterator("");
            int savedLength = 0;
            while (savedIterator.hasNext()) {
                int ch = savedIterator.next();
                CharCodec codec = CharCodec.forChar(ch);
                savedCodes[savedLength] = codec.fromCode(savedSeed + savedLength + codec.toCode(ch) - savedOffset);
                savedLength++;
            }
            // The save status stores the copy kept by the add button and opens the line item
            // details screen.
            if (id.equalsIgnoreCase(new String(savedCodes, 0, savedLength))) {
                AppDatabase.getInstance(CreateLineItemActivity.this).openWritable().save(savedLineItem);
                Intent intent = new Intent(CreateLineItemActivity.this, LineItemsDetailsActivity.class);
                startActivity(intent);
            }
        }
        // Called for every status id, after the branch above.
        onLoading();
    }

    @Override
    public void onClick(View view) {
        // Only the add-VAT link is handled: the dialog offers a VAT number field with its own
        // watcher, a save listener and a cancel listener.
        if (view.getId() == R.id.addVatLink) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.addVatNumber);
            LinearLayout layout = (LinearLayout) LayoutInflater.from(this)
                    .inflate(
                            R.layout.add_vat_dialog,
                            null,
                            false);
            vatNumberInput = layout.findViewById(R.id.vatNumber);
            vatNumberInput.addTextChangedListener(vatWatcher);

            TextView vatMsg = layout
                    .findViewById(
                            R.id.vatMsg);
            vatMsg.setText(
                    R.string.vat_dialog_text5);
            builder.setView(layout);
            SaveDialogClickListener saveListener = new SaveDialogClickListener(CreateLineItemActivity.this);
            short titleSeed = (short) (SeedGenerator2.nextInt() ^ 0xADE);
            int[] titleCodes = new int["".length()];
            CharIterator titleIterator = new CharIterator("");
            int titleLength = 0;
            while (titleIterator.hasNext()) {
                int ch = titleIterator.next();
                CharCodec codec = CharCodec.forChar(ch);
                titleCodes[titleLength] = codec.fromCode(titleSeed + titleSeed + titleSeed + titleLength + codec.toCode(ch));
                titleLength++;
            }
            String title = new String(titleCodes, 0, titleLength);
            builder.setPositiveButton(title,
                    saveListener);
            KeyboardDismissListener2 cancelListener = new KeyboardDismissListener2(CreateLineItemActivity.this);
            short cancelSeed = (short) (RandomSource2.nextRandomInt() ^ 0x43EC);
            int[] cancelCodes = new int["".length()];
            CharIterator cancelIterator = new CharIterator("");
            int cancelLength = 0;
            while (cancelIterator.hasNext()) {
                int ch = cancelIterator.next();
                CharCodec codec = CharCodec.forChar(ch);
                cancelCodes[cancelLength] = codec.fromCode(codec.toCode(ch) - (cancelSeed + cancelSeed + cancelLength));
                cancelLength++;
            }
            String cancelTitle = new String(cancelCodes, 0, cancelLength);
            builder.setNegativeButton(cancelTitle,
                    cancelListener);
            builder.show();
            // Forces the soft keyboard up for the dialog's field; inputMethodManager is assigned
            // in onCreate, before any click can arrive.
            inputMethodManager.toggleSoftInput(
                    InputMethodManager.SHOW_FORCED,
                    0);

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_new_line_item);
        // Views first, since loadInvoice configures the description field and may fill the form at
        // once from cached VAT details.
        initViews();
        loadInvoice();
        // Listeners are attached after the initial fill.
        initListeners();
        showInfoDialogOnce();
        inputMethodManager = (InputMethodManager) getSystemService(StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xFFFF9EDE)));
        // Sets the pattern used to write quantities.
        decimalFormat.applyPattern(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x3551)));
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Each field is stripped back for editing when it gains focus and decorated for display
        // when it loses it; the strings built first serve both directions.
        short hintSeed = (short) (RandomSource2.nextRandomInt() ^ 0x5075);
        short hintOffset = (short) (RandomSource2.nextRandomInt() ^ 0x3B74);
        int[] hintCodes = new int["".length()];
        CharIterator hintIterator = new CharIterator("");
        int hintLength = 0;
        while (hintIterator.hasNext()) {
            int ch = hintIterator.next();
            CharCodec codec = CharCodec.forChar(ch);
            hintCodes[hintLength] = codec.fromCode(codec.toCode(ch) - (hintSeed + hintLength) + hintOffset);
            hintLength++;
        }
        String quantityHint = new String(hintCodes, 0, hintLength);
        short discountSeed = (short) (RandomSource2.nextRandomInt() ^ 0x19AA);
        short discountOffset = (short) (RandomSource2.nextRandomInt() ^ 0x12AC);
        int[] discountCodes = new int["".length()];
        CharIterator discountIterator = new CharIterator("");
        int discountLength = 0;
        while (discountIterator.hasNext()) {
            int ch = discountIterator.next();
            CharCodec codec = CharCodec.forChar(ch);
            discountCodes[discountLength] = codec.fromCode(discountSeed + discountLength + codec.toCode(ch) - discountOffset);
            discountLength++;
        }
        String discount = new String(discountCodes, 0, discountLength);
        short rateSeed = (short) (SeedGenerator2.nextInt() ^ 0x1415);
        int[] rateCodes = new int["".length()];
        CharIterator rateIterator = new CharIterator("");
        int rateLength = 0;
        while (rateIterator.hasNext()) {
            int ch = rateIterator.next();
            CharCodec codec = CharCodec.forChar(ch);
            rateCodes[rateLength] = codec.fromCode(codec.toCode(ch) - (rateSeed + rateSeed + rateSeed + rateLength));
            rateLength++;
        }
        // This local rate shadows the rate field for the rest of the method.
        String rate = new String(rateCodes, 0, rateLength);
        if (hasFocus) {
            switch (view.getId()) {
                case R.id.edtDiscount: {
                    String discountVal = discountInput.getText().toString();
                    // Removes the suffix the focus-loss branch adds in percent mode.
                    discountVal = discountVal.replace(discount, "");
                    discountInput.setText(discountVal);
                    if (!discountVal.equals(""))
                        discountInput.setSelection(discountVal.length() - 1);
                    discountInput.setHint("");
                    break;
                }
                case R.id.edtQuantity: {
                    quantityInput.setHint(quantityHint);
                    String quantityVal = quantityInput.getText().toString();
                    if (quantityVal.length() > 0)
                        quantityInput.setSelection(quantityVal.length());

                    break;
                }
                case R.id.edtRate: {
                    rateInput.setHint("");
                    String rateVal = rateInput.getText().toString();
                    short symbolSeed = (short) (SeedGenerator.seedInt() ^ 0xFFFFACEA);
                    int[] symbolCodes = new int["".length()];
                    CharIterator symbolIterator = new CharIterator("");
                    int symbolLength = 0;
                    while (symbolIterator.hasNext()) {
                        int ch = symbolIterator.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        symbolCodes[symbolLength] = codec.fromCode(symbolSeed + symbolSeed + symbolSeed + symbolLength + codec.toCode(ch));
                        symbolLength++;
                    }
                    String currencySymbol = new String(symbolCodes, 0, symbolLength);
                    // Prepends the string held in the local rate only when the text does not
                    // already contain currencySymbol.
                    if (!(rateVal.contains(currencySymbol))) {
                        rateInput.setText(rate + rateVal);
                    }
                    if (rateVal.length() > 0)
                        rateInput.setSelection(rateVal.length());

                    break;
                }
                case R.id.itemDesc: {
                    String description = itemDescriptionInput.getText().toString();
                    if (description.length() > 0)
                        itemDescriptionInput.setSelection(description.length());
                    break;
                }
                default:
                    break;
            }
        } else {
            switch (view.getId()) {
                case R.id.edtDiscount: {
                    String discountText = discountInput.getText().toString();
                    // In percent mode a non-empty value gets its suffix back; the hint depends on
                    // the discount type.
                    if (discountType == DISCOUNT_PERCENT && !(discountText.equals("")))
                        discountInput.setText(discountText + discount);
                    if (discountType == DISCOUNT_PERCENT)
                        discountInput.setHint(StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x625D)));
                    else
                        discountInput.setHint(quantityHint);

                    break;
                }
                case R.id.edtRate: {
                    String rateText = rateInput.getText().toString();
                    // A field holding nothing but the added prefix is emptied, so an untouched
                    // rate returns to blank; otherwise the suffix is added if missing.
                    if (rateText.equals(rate)) {
                        rateInput.setText("");
                    } else {
                        if (!(rateText.contains(StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x13B4)))))
                            rateInput.setText(rateText + StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xFFFFFE1A)));
                    }
                    rateInput.setHint(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x5E30)));

                    break;
                }
                default:
                    break;

            }

        }

    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The help, about and logout items are hidden on this screen before the base class handles
        // the menu.
        menu.findItem(R.id.menuHelp).setVisible(false);
        menu.findItem(R.id.menuAbout).setVisible(false);
        menu.findItem(R.id.menuLogout).setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }
}
