/*
 * Collects a donation amount, a reference and gift-aid and anonymous choices, checks the amount
 * against minimum, maximum and, for non-members, the current balance, and then either opens a
 * top-up screen or sends the donation through a presenter. onCreateView sets things up in a fixed
 * order: initLimits, bindViews, bindListeners, setAmountFilters, loadPaymentMethod. The amount
 * field's watcher and focus listener call back into updateReviewState and validateAmount, which
 * recolor the field, show errors and relabel or disable the review button. onClick reads that
 * label to pick its path. The presenter answers through showResult or showResultMessage, and a
 * successful top-up comes back through onActivityResult to re-run the checks. State moves between
 * screens through the shared params map and the SettingsView5 host set in onAttach.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Locale;

public class MakeADonationFragment extends BaseFragment implements View.OnClickListener, View.OnFocusChangeListener, ResultView4
{
    /**
     * Built in the constructor by a per-code-point transform and read by other code only through
     * getSessionKey.
     */
    private String sessionKey;
    /**
     * Both bounds are in whole currency units. initLimits fills them from config, and bindViews
     * may then replace them with the donation's own values.
     */
    private BigDecimal maxAmount;
    private BigDecimal minAmount;
    /**
     * Forced to Locale.US so formatted amounts always use a dot separator, which new
     * BigDecimal(String) can parse whatever the device locale. Its pattern is applied in
     * bindViews.
     */
    private DecimalFormat amountFormat;
    /**
     * Comes from params. Its source value gives the maximum, its optional note gives the minimum,
     * and showResult writes the chosen amount, reference and key back into it before storing it
     * again.
     */
    private ProfileSettings2 donation;
    private MapSource presenter14;
    private ProfileData limits;
    /**
     * A boxed flag read from params in bindViews and unboxed in initLimits and updateReviewState.
     * Non-members also have the amount checked against their balance.
     */
    private Boolean isMember;

    /**
     * The request map built from the form in onClick and passed straight to the presenter's
     * applyMap.
     */
    private HashMap donationResult;

    private View rootView;
    private EditText amountInput;
    private EditText referenceInput;
    private TextView amountErrorText;
    private TextView currencySymbolText;
    private TextView charityReceiveText;
    private RelativeLayout contentLayout;
    private Button reviewButton;
    public CheckBox giftAidCheckBox;
    private CheckBox anonymousCheckBox;

    /**
     * Both watchers are created once in the constructor with this fragment and attached to the
     * inputs in bindListeners.
     */
    private TextWatcher referenceWatcher;
    private TextWatcher amountWatcher;

    /**
     * The host activity, cast in onAttach. It runs before onCreateView, so it is set by the time
     * the toolbar title is set.
     */
    private SettingsView5 listener;

    public MakeADonationFragment() {
        // Decode the obfuscated key
        short first = (short)(SeedGenerator.seedInt() ^ 0xffffcfcf);
        short second = (short)(SeedGenerator.seedInt() ^ 0xffffa0dc);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while(reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[index] = codec.encode(first + index + codec.decode(codePoint) + second);
            index++;
        }
        this.sessionKey = new String(codes, 0, index);
        this.referenceWatcher = new PatternTextWatcher(this);
        this.amountWatcher = new DonationAmountWatcher(this);
    }

    /**
     * These static accessors let helper classes that are given the fragment reach its private
     * state and host. refreshReviewState runs the same validation as a text change.
     */
    public static ProfileData getLimits(MakeADonationFragment fragment) {
        return fragment.limits;
    }

    public static BaseActivity getHost(MakeADonationFragment fragment) {
        return fragment.host;
    }

    public static void refreshReviewState(MakeADonationFragment fragment) {
        fragment.updateReviewState();
    }

    public static EditText getReferenceInput(MakeADonationFragment fragment) {
        return fragment.referenceInput;
    }

    public static String getLogTag(MakeADonationFragment fragment) {
        return fragment.tag;
    }

    public static BaseActivity getHostActivity(MakeADonationFragment fragment) {
        return fragment.host;
    }

    public static String getSessionKey(MakeADonationFragment fragment) {
        return fragment.sessionKey;
    }

    public static HashMap getParams(MakeADonationFragment fragment) {
        return fragment.params;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Each step needs the previous one: the views must be inflated before bindViews looks them
        // up, and bindListeners and setAmountFilters need the fields bindViews assigns.
        super.onCreateView(layoutInflater, viewGroup, bundle);
        this.rootView = layoutInflater.inflate(R.layout.fragment_giving_make_a_donation, viewGroup, false);
        this.listener.setToolbarTitle(this.getString(R.string.fundraising_page));
        // Runs before bindViews, so the limits it sets are only the fallback. bindViews overwrites
        // maxAmount and, when a note is present, minAmount.
        this.initLimits();
        this.bindViews();
        this.bindListeners();
        this.setAmountFilters();
        this.loadPaymentMethod();
        this.listener.setToolbarTitle(this.getResources().getString(R.string.fundraising_page));
        return this.rootView;
    }

    private void initLimits() {
        // Decode the config key of the maximum amount
        short first = (short)(RandomSource2.nextRandomInt() ^ 0x394);
        short second = (short)(RandomSource2.nextRandomInt() ^ 0x3472);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while(reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[index] = codec.encode(codec.decode(codePoint) - (first + index) - second);
            index++;
        }
        String limitKey = new String(codes, 0, index);
        LogUtil.warning(this.tag, StringDecryptor.decryptShiftAdd("", (short)(SeedGenerator.seedInt() ^ 0xffffe0a5), (short)(SeedGenerator.seedInt() ^ 0xffffe1c1)));
        // The config value is divided by 100 with integer division, so 2550 becomes 25 and the
        // remainder is dropped before it becomes a BigDecimal.
        this.minAmount = new BigDecimal(Integer.toString(ConfigLookup.readAdjustedValue(StringDecryptor.decryptMask("", (short)(SeedGenerator2.nextInt() ^ 0x6f7b), (short)(SeedGenerator2.nextInt() ^ 0x6adf)), 100) / 100));
        try {
            // Members take the maximum from the session handler. Any exception here, for example a
            // non-numeric max amount that makes BigDecimal throw NumberFormatException, is
            // reported and falls back to the config-derived limit.
            if(this.isMember.booleanValue()) {
                this.maxAmount = new BigDecimal(SessionConfig3.getInstance().getHandler().getMaxAmount());
            }
            else {
                this.maxAmount = new BigDecimal(Integer.toString(ConfigLookup.readAdjustedValue(limitKey, 100) / 100));
            }
        }
        catch(Exception ex) {
            LogUtil.reportException(ex);
            this.maxAmount = new BigDecimal(Integer.toString(ConfigLookup.readAdjustedValue(limitKey, 100) / 100));
        }
    }

    private void bindViews() {
        this.amountInput = this.rootView.findViewById(R.id.etAmount);
        this.currencySymbolText = this.rootView.findViewById(R.id.tvPoundSymbol);
        this.amountErrorText = this.rootView.findViewById(R.id.tvAmountError);
        this.charityReceiveText = this.rootView.findViewById(R.id.txt_charity_will_receive_donation);
        this.referenceInput = this.rootView.findViewById(R.id.etReference);
        this.contentLayout = this.rootView.findViewById(R.id.rlContent);
        this.reviewButton = this.rootView.findViewById(R.id.btnReviewDonation);
        this.giftAidCheckBox = this.rootView.findViewById(R.id.chbAllowGiftAid);
        this.anonymousCheckBox = this.rootView.findViewById(R.id.chbAnonymous);
        // The presenter gets this fragment as its view, so its callbacks arrive at showResult,
        // showResultMessage and hideProgress.
        this.presenter14 = new MapRequestBuilder(this, new EmptyChannel(AppSession2.getInstance()));
        this.amountFormat = (DecimalFormat)DecimalFormat.getInstance(Locale.US);
        this.amountFormat.applyPattern(StringDecryptor.decryptXorMix("", (short)(SeedGenerator.seedInt() ^ 0xfffff590)));
        this.isMember = (Boolean)this.params.get(StringDecryptor.decryptShiftSub("", (short)(RandomSource2.nextRandomInt() ^ 0xf6d)));
        this.donation = (ProfileSettings2)this.params.get(StringDecryptor.decryptXor("", (short)(SeedGenerator.seedInt() ^ 0xffffcff1)));
        // Parses the donation's source string as the maximum. A non-numeric value throws
        // NumberFormatException out of onCreateView.
        this.maxAmount = new BigDecimal(this.donation.getSource().toCharArray());
        // The minimum is replaced only when a note exists. Otherwise the config minimum from
        // initLimits stays.
        if(this.donation.getNote() != null) {
            this.minAmount = new BigDecimal(this.donation.getNote().toCharArray());
        }
        this.limits = (ProfileData)this.params.get(StringDecryptor.decryptShift("", (short)(RandomSource.nextInt() ^ 0xffff8ccd)));
        // Decode the key of the selected album
        short first = (short)(RandomSource2.nextRandomInt() ^ 0xf52);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while(reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[index] = codec.encode(first + first + index + codec.decode(codePoint));
            index++;
        }
        Album selectedAlbum = (Album)this.params.get(new String(codes, 0, index));
        this.charityReceiveText.setVisibility(View.GONE);
    }

    private void bindListeners() {
        this.reviewButton.setOnClickListener(this);
        this.giftAidCheckBox.setOnClickListener(this);
        this.amountInput.setOnFocusChangeListener(this);
        this.referenceInput.addTextChangedListener(this.referenceWatcher);
        this.amountInput.addTextChangedListener(this.amountWatcher);
    }

    private void setAmountFilters() {
        // Android applies input filters in array order, so AmountInputFilter(2) sees each edit
        // first and the 8-character length cap, separator included, applies after it.
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(8);
        this.amountInput.setFilters(new InputFilter[] {new AmountInputFilter(2), lengthFilter });
    }

    /**
     * Hands the album stored in params to the host so it can show the chosen payment method.
     */
    private void loadPaymentMethod() {
        Album selectedAlbum = (Album)this.params.get(StringDecryptor.decryptOrAnd("", (short)(RandomSource2.nextRandomInt() ^ 0x30f6), (short)(RandomSource2.nextRandomInt() ^ 0x5490)));
        this.listener.showItem(selectedAlbum);
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.btnReviewDonation: {
                // updateReviewState relabels the button to top_up when a non-member's amount
                // exceeds the balance. Matching that label sends the user to top up instead of
                // reviewing.
                if(this.reviewButton.getText().toString().equalsIgnoreCase(this.getString(R.string.top_up))) {
                    // Decode the default amount
                    short first = (short)(SeedGenerator.seedInt() ^ 0xffffdab1);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int index = 0;
                    while(reader.hasNext()) {
                        int codePoint = reader.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        codes[index] = codec.encode(codec.decode(codePoint) - (first + first + first + index));
                        index++;
                    }
                    final String topUpAmount = new String(codes, 0, index);
                    BigDecimal topUpAmountBig = new BigDecimal(topUpAmount);
                    // A non-empty amount replaces the default after a round trip through
                    // amountFormat. A parse failure is only printed, and the default is kept.
                    if(this.amountInput.getText().toString().trim().length() != 0) {
                        try {
                            topUpAmountBig = new BigDecimal(this.amountFormat.format(new BigDecimal(this.amountInput.getText().toString())));
                        }
                        catch(Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    final String PingitBalanceString = this.limits.getHandler().getBalance();
                    final BigDecimal PingitBalanceBig = new BigDecimal(PingitBalanceString);
                    // Decode the key of the payment method balance
                    short second = (short)(SeedGenerator.seedInt() ^ 0xffff84c0);
                    int[] keyCodes = new int["".length()];
                    CodePointReader keyReader = new CodePointReader("");
                    int keyIndex = 0;
                    while(keyReader.hasNext()) {
                        int codePoint = keyReader.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        keyCodes[keyIndex] = codec.encode(second + second + second + keyIndex + codec.decode(codePoint));
                        keyIndex++;
                    }
                    final ServerResponse paymentMethodBalance =(ServerResponse) this.params.get(new String(keyCodes, 0, keyIndex));
                    Intent topUp;
                    // Which top-up screen opens depends on whether the payment-method balance
                    // response in params is loaded.
                    if(paymentMethodBalance.isLoaded()) {
                        topUp = new Intent((Context)super.host, (Class)TopUpEntryActivity.class);
                    }
                    else {
                        topUp = new Intent((Context)super.host, (Class)TopupActivity.class);
                    }
                    // The extra is the shortfall, the entered amount minus the balance. For
                    // example, 30.00 minus 12.50 gives "17.50" through BigDecimal.toString.
                    final String extraAmount = "" + topUpAmountBig.subtract(PingitBalanceBig);
                    topUp.putExtra(StringDecryptor.decryptShiftSub("", (short)(RandomSource2.nextRandomInt() ^ 0x6158)), extraAmount);
                    // Request code 4 is the one onActivityResult checks before revalidating.
                    this.startActivityForResult(topUp, 4);
                    break;
                }
                final FormData form = new FormData();
                // The amount is formatted the same way in showResult, so the form and the stored
                // donation carry the same text.
                form.setAmount(this.amountFormat.format(new BigDecimal(this.amountInput.getText().toString())));
                form.setReference("" + this.referenceInput.getText().toString());
                form.setGiftAid(this.giftAidCheckBox.isChecked());
                form.setAnonymous(this.anonymousCheckBox.isChecked());
                // With gift aid, the type is the computed value when the country code from params
                // matches it, ignoring case. Otherwise a second computed value is used. Without
                // gift aid, it is an empty string.
                if(this.giftAidCheckBox.isChecked()) {
                    final String countryCode =(String) this.params.get(StringDecryptor.decryptXor("", (short)(RandomSource2.nextRandomInt() ^ 0x61dc)));
                    // Decode the gift aid type to compare with
                    short first = (short)(SeedGenerator2.nextInt() ^ 0x4318);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int index = 0;
                    while(reader.hasNext()) {
                        int codePoint = reader.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        codes[index] = codec.encode(codec.decode(codePoint) - (first + index));
                        index++;
                    }
                    final String giftAidType = new String(codes, 0, index);
                    if(countryCode.equalsIgnoreCase(giftAidType)) {
                        form.setGiftAidType(giftAidType);
                    }
                    else {
                        // Decode the fallback gift aid type
                        short second = (short)(SeedGenerator.seedInt() ^ 0xffffdb11);
                        int[] otherCodes = new int["".length()];
                        CodePointReader otherReader = new CodePointReader("");
                        int otherIndex = 0;
                        while(otherReader.hasNext()) {
                            int codePoint = otherReader.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            otherCodes[otherIndex] = codec.encode(second + second + otherIndex + codec.decode(codePoint));
                            otherIndex++;
                        }
                        form.setGiftAidType(new String(otherCodes, 0, otherIndex));
                    }
                }
                else {
                    form.setGiftAidType("");
                }
                // The progress indicator is shown before applyMap, and the presenter later reports
                // back through showResult on success or showResultMessage with a message.
                this.donationResult = this.presenter14.buildMap(form, (ProfileSettings2)this.params.get(StringDecryptor.decryptSubtract("", (short)(RandomSource.nextInt() ^ 0xffffbb9e), (short)(RandomSource.nextInt() ^ 0xfffff6d1))));
                this.host.showProgress();
                this.presenter14.applyMap(this.donationResult);
                break;
            }
            case R.id.chbAllowGiftAid: {
                // Clicking the gift-aid box stores the formatted amount on the donation only when
                // AppUtils2 accepts the text. The host is then told the new checked state either
                // way.
                if(AppUtils2.isValidEntry(this.amountInput.getText().toString()))
                    this.donation.setDisplayName(this.amountFormat.format(new BigDecimal(this.amountInput.getText().toString())));
                this.listener.setEnabledState(this.giftAidCheckBox.isChecked());
                break;
            }
        }
    }

    @Override
    public void setPresenter(final MapSource presenter) {
        // Throws if bindViews has not yet created a presenter, so replacing the presenter only
        // works after onCreateView.
        if(this.presenter14 == null) {
            throw new RuntimeException();
        }
        this.presenter14 = presenter;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the top-up screen started with request code 4 triggers a
        // recheck. The label, colors and button then follow the current amount and balance.
        if(requestCode != 4 || resultCode != Activity.RESULT_OK) {
            return;
        }
        this.updateReviewState();
    }

    @Override
    public void showResultMessage(final String message) {
        // Progress is dismissed before handleSubmit so the message is not shown under a spinner.
        this.dismissProgress();
        this.handleSubmit(true, message);
    }

    @Override
    public void hideProgress() {
        super.host.onLoading();
    }

    @Override
    public void showResult(final SessionConfig2 sessionConfig) {
        // Copies the key from the response, the reference and the formatted amount onto the
        // donation. It then stores it in params for the next screen before telling the host, along
        // with the gift-aid choice.
        this.donation.setMode(sessionConfig.getKey());
        this.donation.setExtra(this.referenceInput.getText().toString());
        this.donation.setDisplayName(this.amountFormat.format(new BigDecimal(this.amountInput.getText().toString())));
        // Decode the key the donation is stored under
        short first = (short)(RandomSource2.nextRandomInt() ^ 0x7f9f);
        short second = (short)(RandomSource2.nextRandomInt() ^ 0x2125);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while(reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[index] = codec.encode(first + index + codec.decode(codePoint) + second);
            index++;
        }
        this.params.put(new String(codes, 0, index), this.donation);
        this.listener.showLoading(this.giftAidCheckBox.isChecked());

    }

    @Override
    public void onFocusChange(final View v, final boolean hasFocus) {
        // Validation runs only when the amount field loses focus, not on every keystroke, so the
        // user can type partial values freely.
        if(v.getId() == R.id.etAmount && !hasFocus) {
            this.validateAmount();
        }
    }

    /**
     * Normalizes the amount text. Empty text, or text matching a computed special value, becomes
     * "0". Then the value is reformatted through amountFormat by way of doubleValue.
     */
    private void validateAmount() {
        String amount = this.amountInput.getText().toString();
        try {
            if(amount.length() == 0 || amount.contentEquals(StringDecryptor.decryptMix("", (short)(SeedGenerator2.nextInt() ^ 0x7897)))) {
                amount = String.valueOf(0);
            }
            final String formattedAmount = amountFormat.format(new BigDecimal(amount).doubleValue());
            // setText fires the attached TextWatchers, so the field is rewritten only when the
            // formatted text differs. This avoids an extra watcher pass.
            if(!amount.equals(formattedAmount)) {
                this.amountInput.setText(formattedAmount);
            }
        }
        catch(Exception ex) {
            // Any parse failure clears the field and reports the exception instead of leaving text
            // that cannot be parsed.
            this.amountInput.setText("");
            LogUtil.reportException(ex);
        }
    }

    /**
     * Sets one of three states. In range and covered sends the user to review. In range but over a
     * non-member's balance offers a top-up. Out of range shows an error and disables the button.
     */
    private void updateReviewState() {
        // Starts from a computed default that is kept when the field is empty or cannot be parsed.
        BigDecimal enteredAmount = new BigDecimal(StringDecryptor.decryptMask("", (short)(SeedGenerator2.nextInt() ^ 0x54b4), (short)(SeedGenerator2.nextInt() ^ 0x1548)));
        if(this.amountInput.getText().toString().trim().length() != 0) {
            try {
                enteredAmount = new BigDecimal(this.amountFormat.format(new BigDecimal(this.amountInput.getText().toString())));
            }
            catch(Exception ex) {
                ex.printStackTrace();
            }
        }
        this.reviewButton.setText(this.getString(R.string.review_donation));
        // Both bounds are inclusive. With minimum 1 and maximum 100, the values 1 and 100 pass and
        // 100.01 fails.
        if(enteredAmount.compareTo(this.maxAmount) <= 0 && enteredAmount.compareTo(this.minAmount) >= 0) {
            // Only non-members are compared with the balance. Members skip straight to the valid
            // state even above their balance.
            if(!this.isMember && enteredAmount.compareTo(new BigDecimal(this.limits.getHandler().getBalance())) > 0) {
                this.amountInput.setTextColor(this.getResources().getColor(R.color.red_error));
                this.currencySymbolText.setTextColor(this.getResources().getColor(R.color.red_error));
                this.amountErrorText.setVisibility(View.VISIBLE);
                final String alertText = this.getString(R.string.amount_giving_top_up);
                final SpannableStringBuilder builder = new SpannableStringBuilder((CharSequence)alertText);
                final AmountSpan maxAmountSpan = new AmountSpan(this, enteredAmount);
                // Decode the text the spans start at
                short first = (short)(SeedGenerator.seedInt() ^ 0xfffff427);
                short second = (short)(SeedGenerator.seedInt() ^ 0xfffff062);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int index = 0;
                while(reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    codes[index] = codec.encode(first + index + codec.decode(codePoint) - second);
                    index++;
                }
                final String boldAmountToAppend = new String(codes, 0, index);
                // The span, bold and red color all cover the alert text from the first occurrence
                // of the computed substring to its end.
                builder.setSpan((Object)maxAmountSpan, alertText.indexOf(boldAmountToAppend), alertText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan((Object)new StyleSpan(Typeface.BOLD), alertText.indexOf(boldAmountToAppend), alertText.length(), 0);
                builder.setSpan((Object)new ForegroundColorSpan(this.getResources().getColor(R.color.red_error)), alertText.indexOf(boldAmountToAppend), alertText.length(), 0);
                this.amountErrorText.setText((CharSequence)builder);
                // LinkMovementMethod is needed for any ClickableSpan in the text to receive taps.
                this.amountErrorText.setMovementMethod(LinkMovementMethod.getInstance());
                this.reviewButton.setText(this.getString(R.string.top_up));
                this.reviewButton.setEnabled(true);
            }
            else {
                this.amountInput.setTextColor(this.getResources().getColor(R.color.colorProgressCompletedStep));
                this.currencySymbolText.setTextColor(this.getResources().getColor(R.color.colorProgressCompletedStep));
                // INVISIBLE rather than GONE keeps the error line's space, so the layout does not
                // jump as the amount changes.
                this.amountErrorText.setVisibility(View.INVISIBLE);
                this.reviewButton.setEnabled(true);
            }
        }
        else {
            this.amountInput.setTextColor(this.getResources().getColor(R.color.red_error));
            this.currencySymbolText.setTextColor(this.getResources().getColor(R.color.red_error));
            this.amountErrorText.setVisibility(View.VISIBLE);
            // Above the maximum, the error shows the formatted maximum. Any other out-of-range
            // value must be below the minimum, so it shows the minimum.
            if(enteredAmount.compareTo(this.maxAmount) > 0) {
                this.amountErrorText.setText((CharSequence)this.getString(R.string.amount_too_large, new Object[]{ this.amountFormat.format(this.maxAmount) }));
            }
            else {
                this.amountErrorText.setText((CharSequence)this.getString(R.string.amount_too_small, new Object[]{ this.amountFormat.format(this.minAmount) }));
            }
            this.reviewButton.setEnabled(false);
        }
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Fails with ClassCastException if the hosting activity does not implement SettingsView5.
        this.listener = (SettingsView5)context;
    }
}
