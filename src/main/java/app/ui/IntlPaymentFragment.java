/*
 * Drives the international payment entry screen. It reads the payment, account, currency list and
 * flags from the shared params map, binds them to the inflated views, and keeps a source amount
 * and a converted target amount in step through the rate stored as paymentData's minimum.
 * onCreateView runs the setup in a fixed order: inflate, load arguments, find views, set default
 * limits, attach listeners, then bind, which may pick a currency and request an exchange rate.
 * Requests go out through ActionDispatcher2 with this fragment as the callback, and onStatus
 * handles each answer: it stores the rate and fee, refreshes the balance, or, after payee
 * verification, pushes IntlReviewFragment onto the back stack. updateAmountState checks the amount
 * against the limits, fee and balance, writes the amounts back into paymentData, and then lets
 * updatePayButtonState decide whether Pay is enabled.
 */
package app.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cyterex.apps.pingit.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * International currency payment information entry screen.
 */
public class IntlPaymentFragment extends BaseFragment2 implements View.OnClickListener, View.OnLongClickListener {

    private ImageView flagImage;
    /**
     * Created in setUpListeners, opened with openReadable at the end of onCreateView and closed in
     * onPause. It stays null until setUpListeners has run, so any use before that point fails.
     */
    private RecordStore lifecycleHelper;
    private ImageView payTypeImage;
    private ImageView amountValidIcon;
    private View rootView;
    private TextView rateText;
    /**
     * Payment being built on this screen, taken from params in loadArguments. Almost every method
     * reads or writes it: amounts, rate (kept as the minimum), fee text, payee name, hint,
     * currency index and payee type all live here, and onStatus and onEventReceived copy server
     * and event data into it.
     */
    private ProfileSettings2 paymentData;
    private TextView contactNumberView;
    private DecimalFormat sourceFormat;
    private LinearLayout dummyLayout;
    /**
     * Read from params. refreshPaymentView uses 0 for the optional message wording and 1 or 2 for
     * the reference wording; any other value leaves the message title and hint unchanged.
     */
    private int payMode;
    private TextView messageTitleText;
    private TextView initialsText;
    /**
     * Full currency list from params. An index stored in paymentData with archived set to false
     * refers to this list; with archived true it refers to the filtered suggestion list instead.
     */
    private ArrayList<LookupItem> currencyList;
    private LinearLayout enterLayout;
    private ActionBar actionBar;
    private LinearLayout messageLayout;
    private TextView limitText;
    /**
     * Whether the amount was entered in the source field. restoreAmounts loads it from
     * paymentData.isSortable, updateAmountState saves it with setMultiline, and submitRateRequest
     * sends it with the rate request.
     */
    private boolean sourceMode;
    private DecimalFormat targetFormat;
    private String countryCode;
    private DecimalFormat currencyFormat;
    private ImageView rateInfoIcon;
    private TextView countryCodeText;
    /**
     * Source amount last parsed from sourceEditText. It stays null until updateAmountState,
     * syncTargetAmount, updateSourceFromTarget or restoreAmounts sets it. updatePayButtonState
     * compares it directly, so one of those must have run before the pay button is evaluated.
     */
    private BigDecimal enteredAmount;
    private TextView msgCounterText;
    /**
     * Raw amount text kept with setLabel; restoreAmounts writes it back into the source or target
     * field, depending on sourceMode.
     */
    private String sourceAmountText;
    private TextView insufficientFundsText;
    private TextView contactNameView;
    private TextView noFeeText;
    /**
     * Upper payment limit in the source currency. loadLimits sets a default from configuration,
     * and onRateDetailsLoaded replaces it with paymentData's source value.
     */
    private BigDecimal maxAmount;
    private ImageView contactImage;
    private Button payButton;
    /**
     * Lower payment limit. It has the same life cycle as maxAmount, except that the replacement
     * comes from paymentData's note.
     */
    private BigDecimal minAmount;
    private TextView processingTimeText;
    private ContactLoader contactResolver;
    private TextView currencyText;
    private RelativeLayout countryInfoLayout;
    /**
     * When true, onPayClicked skips the top-up dialog, and updateAmountState shows the overdraft
     * wording instead of quoting the balance.
     */
    private boolean overdraftAllowed;
    /**
     * Supplies the region text that updateFeeText shows when there is no fee to display.
     */
    private ServerResponse feeInfo;
    private ImageView exchangeIcon;
    private String currencySymbol;
    private ProfileData accountInfo;
    /**
     * Reused by filterCurrencies, which clears and refills this same instance. Because that
     * instance is what goes into params, anything holding the params entry sees every later
     * refill.
     */
    private ArrayList<LookupItem> filteredList = new ArrayList<>();
    private EditText messageEditor = null;
    private EditText sourceEditText = null;
    private EditText targetEditText = null;
    /**
     * Fee added to the entered amount in every balance check. The constructor gives it a starting
     * value, and each exchange-rate answer with a selected currency replaces it.
     */
    private BigDecimal feeAmount;
    private InputFilter shortAmountFilter;
    /**
     * Fixed length caps used for the message field when refreshPaymentView resets the payment
     * type: 18 characters for references and 30 for messages.
     */
    private InputFilter referenceFilter;
    private InputFilter messageFilter;
    /**
     * Set only by onRatesLoaded. Until then updatePayButtonState returns without checking
     * anything, and refreshPaymentView never hides the contact number.
     */
    private boolean ratesLoaded;
    /**
     * Set when onStatus receives the response that asks for a rate refetch. The next exchange-rate
     * answer then calls restoreAmounts instead of syncTargetAmount, so the saved amount returns to
     * the field it was typed in.
     */
    private boolean refreshPending;
    private String lastInput;
    private String lastMessage;
    /**
     * Text taken from the latest rate response and shown as the body of the rate info dialog in
     * onClick.
     */
    private String rateUrl;
    private Handler handler;
    /**
     * Created once in the constructor with this fragment and attached to the amount fields in
     * setUpListeners. Being final, they keep the same instances for the fragment's lifetime.
     */
    private final TextWatcher sourceWatcher;
    private final TextWatcher targetWatcher;
    private InputFilter sourceAmountFilter;
    private InputFilter targetAmountFilter;
    private InputFilter decimalFilter;
    private NumberKeyListener keyListener;
    private TextWatcher msgCounterWatcher;
    private TextWatcher messageWatcher;

    public IntlPaymentFragment() {
        // The starting fee text is produced at runtime: each code point of the source text is
        // shifted by the key plus its index and by the offset, and the result is parsed into
        // feeAmount.
        short key = (short) (SeedGenerator2.nextInt() ^ 0x593e);
        short offset = (short) (SeedGenerator2.nextInt() ^ 0x4d7b);
        int[] codes = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[count] = codec.encode(codec.decode(ch) - (key + count) - offset);
            count++;
        }
        String initialFee = new String(codes, 0, count);
        // BigDecimal needs a plain numeric string. Text it cannot parse throws
        // NumberFormatException here, and construction of the fragment fails.
        feeAmount = new BigDecimal(initialFee);
        // Length caps count characters. This one allows 11; the source and target amount fields
        // further down get 12 and 19.
        shortAmountFilter = new InputFilter.LengthFilter(11);
        referenceFilter = new InputFilter.LengthFilter(18);
        messageFilter = new InputFilter.LengthFilter(30);
        ratesLoaded = false;
        refreshPending = false;
        lastInput = "";
        lastMessage = "";
        rateUrl = "";
        // A Handler built without a looper binds to the looper of the creating thread, so the
        // fragment has to be constructed on a thread that has one.
        handler = new Handler();
        // Each helper receives this fragment before the constructor finishes. At that point every
        // view field is still null, so the helpers can only touch views once onCreateView has run
        // findViews.
        sourceWatcher = new SearchTextWatcher12(this);
        targetWatcher = new PrefixTextWatcher2(this);
        sourceAmountFilter = new InputFilter.LengthFilter(12);
        targetAmountFilter = new InputFilter.LengthFilter(19);
        decimalFilter = new DecimalInputFilter(this);
        // The payment message takes the same characters as on the domestic amount screens; the owner is not used to filter.
        keyListener = new MsgKeyListener(activity);
        msgCounterWatcher = new TextColorWatcher(this);
        messageWatcher = new MaxLengthWatcher(this);
    }

    /**
     * Sends a request with no payload and this fragment as the callback; the answer arrives in
     * onStatus. It is used after the insufficient-balance and limit dialogs are closed, and for
     * event 116.
     */
    private void requestPaymentDetails() {
        ActionDispatcher2.forActivity(activity).dispatch(StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0xc74), (short) (RandomSource2.nextRandomInt() ^ 0x4634)), this, null);
    }

    /**
     * Called from onCreateView only when paymentData exists, and only after findViews and
     * setUpListeners, because it writes to the views. Setting the message text also fires the
     * message watcher attached in setUpListeners.
     */
    private void bindPaymentData() {
        LogUtil.warning(tag, StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffffc617), (short) (SeedGenerator.seedInt() ^ 0xffffac1e)));
        contactNumberView.setText(paymentData.getHint());
        contactNameView.setText(paymentData.getName());
        messageEditor.setText(paymentData.getExtra());
        // This marks the rates as loaded and then decides whether to select a currency and fetch a
        // rate before refreshing the payee section.
        onRatesLoaded();
    }

    /**
     * Hides the contact number line. refreshPaymentView calls this only for non-reference payee
     * types, and only when ratesLoaded is set and a number is shown.
     */
    private void hideContactNumber() {
        String logTag = tag;
        short key = (short) (SeedGenerator2.nextInt() ^ 0x7b11);
        int[] codes = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[count] = codec.encode(codec.decode(ch) - (key + key + count));
            count++;
        }
        LogUtil.warning(logTag, new String(codes, 0, count));
        contactNumberView.setVisibility(View.GONE);
    }

    private void onRatesLoaded() {
        // Set before any refresh, so later calls to updatePayButtonState run their checks instead
        // of returning early, and refreshPaymentView may hide the number.
        ratesLoaded = true;
        String payeeType = paymentData.getDefaultValue();
        short key = (short) (RandomSource.nextInt() ^ 0xfffffc62);
        int[] codes = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[count] = codec.encode(key + key + key + count + codec.decode(ch));
            count++;
        }
        // Currency selection and the rate request happen only for the one payee type compared
        // here, and only when a currency category is already stored. Every other case goes
        // straight to refreshPaymentView.
        if (payeeType.equals(new String(codes, 0, count)) && !AppUtils2.isBlank(paymentData.getCategory())) {
            onRateDetailsLoaded();
        }
        refreshPaymentView();
    }


    /**
     * Handles the rate details loaded event.
     */
    private void onRateDetailsLoaded() {
        // Sets up the currency side of the screen for a payee whose currency is already known:
        // limits, currency selection, rate request and an optional alert.
        String logTag = tag;
        short key = (short) (RandomSource.nextInt() ^ 0xffffe448);
        int[] codes = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[count] = codec.encode(key + key + key + count + codec.decode(ch));
            count++;
        }
        LogUtil.warning(logTag, new String(codes, 0, count));

        // The limits carried by the payment data override the configured defaults from loadLimits.
        // Both strings must parse as BigDecimal or this method throws before anything else
        // changes.
        maxAmount = new BigDecimal(paymentData.getSource());
        minAmount = new BigDecimal(paymentData.getNote());
        // verifyPayee sends the rate request only while hidden is false, and onEventReceived shows
        // the exchange icon only while it is true, so clearing it here affects both.
        paymentData.setHidden(false);

        processingTimeText.setText(getText(R.string.nonEUProcessingMessage));
        // With the exchange icon hidden and the country row's listener removed, the currency
        // cannot be changed from that row on this path.
        exchangeIcon.setVisibility(View.INVISIBLE);
        countryInfoLayout.setOnClickListener(null);

        // The payee hint is matched against the currency codes. findCurrencyIndex gives the first
        // item whose code is a prefix of the hint, or -1 when none is.
        int matchingIndex = findCurrencyIndex(paymentData.getHint(), currencyList);
        // Writes each currency item's fields to the warning log; the loop changes no state.
        for (LookupItem item : currencyList) {
            String itemTag = tag;
            String prefix = StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffffe9a2));
            String sortKey = item.getSortKey();
            String separator = StringDecryptor.decryptDelAdd("\t", (short) (RandomSource.nextInt() ^ 0xfffff094));
            LogUtil.warning(itemTag, prefix + sortKey + separator + item.getTitle() + separator + item.getNote() + separator + item.getCode() + separator + item.getValue());
            LogUtil.warning(tag, item.toString());
        }
        // The index and archived false are stored before selectCurrency runs, which sets them
        // again. Either way paymentData refers to currencyList rather than the suggestion list.
        paymentData.setIndex(matchingIndex);
        paymentData.setArchived(false);
        // selectCurrency fills category, header, status and currency symbol, and enables the
        // target field. With -1 it disables and clears the amounts instead.
        selectCurrency(matchingIndex, false);
        isPayeeMatch(paymentData.getStatus());
        // The rate request shows a progress dialog. Its answer arrives in onStatus, which stores
        // the rate and fee and recomputes both amounts.
        fetchExchangeRate();
        // currencyList.get needs a non-negative index here. The selected item's title decides
        // whether the extra alert is shown.
        String displayTitle = currencyList.get(matchingIndex).getTitle();
        short key2 = (short) (SeedGenerator.seedInt() ^ 0xffffffb6);
        int[] codes2 = new int["".length()];
        StringCursor cursor2 = new StringCursor("");
        int count2 = 0;
        while (cursor2.hasNext()) {
            int ch = cursor2.next();
            CharCodec codec = CharCodec.of(ch);
            codes2[count2] = codec.encode(codec.decode(ch) - (key2 + count2));
            count2++;
        }
        // A case-insensitive title match shows an additional OK dialog on top of the normal flow;
        // the rest of the setup has already run by then.
        if (displayTitle.equalsIgnoreCase(new String(codes2, 0, count2))) {
            activity.showOkDialog(getString(R.string.PaySouthAfricaAlertTitle), getString(R.string.PaySouthAfricaAlertText), true, null);
        }
    }

    /**
     * Rebuilds filteredList with the items of currencyList whose note matches one value
     * case-insensitively, keeping their original order. It then stores the list in params under a
     * key built at runtime.
     */
    private void filterCurrencies() {
        // With no currency list, the previous contents of filteredList are kept, but the list is
        // still written to params below.
        if (currencyList != null) {
            filteredList.clear();
            for (LookupItem item : currencyList) {
                String priceNote = item.getNote();
                short key = (short) (SeedGenerator.seedInt() ^ 0xffffeab5);
                int[] codes = new int["".length()];
                StringCursor cursor = new StringCursor("");
                int count = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    codes[count] = codec.encode(codec.decode(ch) - (key + key + count));
                    count++;
                }
                // getNote must not return null for any item, since equalsIgnoreCase is called on
                // it.
                if (priceNote.equalsIgnoreCase(new String(codes, 0, count))) {
                    filteredList.add(item);
                }
            }
        }
        HashMap<Object, Object> map = params;
        ArrayList<LookupItem> list = filteredList;
        short key = (short) (SeedGenerator.seedInt() ^ 0xffffe774);
        int[] codes = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[count] = codec.encode(key + count + codec.decode(ch));
            count++;
        }
        map.put(new String(codes, 0, count), list);
    }

    /**
     * Sets default payment limits from configuration before any payment data is bound.
     * onRateDetailsLoaded may replace both later.
     */
    private void loadLimits() {
        String logTag = tag;
        short key = (short) (SeedGenerator2.nextInt() ^ 0x7cf5);
        int[] codes = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[count] = codec.encode(key + key + count + codec.decode(ch));
            count++;
        }
        LogUtil.warning(logTag, new String(codes, 0, count));
        short key2 = (short) (RandomSource.nextInt() ^ 0xffffcb41);
        short offset2 = (short) (RandomSource.nextInt() ^ 0xffffd41c);
        int[] codes2 = new int["".length()];
        StringCursor cursor2 = new StringCursor("");
        int count2 = 0;
        while (cursor2.hasNext()) {
            int ch = cursor2.next();
            CharCodec codec = CharCodec.of(ch);
            codes2[count2] = codec.encode(codec.decode(ch) - (key2 + count2) - offset2);
            count2++;
        }
        // readAdjustedValue is called with 100 as its second argument, and the result is divided
        // by 100 with integer division, so fractions are dropped: 250075 gives 2500, and 99 gives
        // 0.
        String maxAmountString = Integer.toString(ConfigLookup.readAdjustedValue(new String(codes2, 0, count2), 100) / 100);
        maxAmount = new BigDecimal(maxAmountString);
        short key3 = (short) (RandomSource.nextInt() ^ 0xffff9bad);
        short offset3 = (short) (RandomSource.nextInt() ^ 0xffffc885);
        int[] codes3 = new int["".length()];
        StringCursor cursor3 = new StringCursor("");
        int count3 = 0;
        while (cursor3.hasNext()) {
            int ch = cursor3.next();
            CharCodec codec = CharCodec.of(ch);
            codes3[count3] = codec.encode(key3 + count3 + codec.decode(ch) + offset3);
            count3++;
        }
        // The minimum uses the same integer division, so a configured 150 gives a minimum of 1,
        // not 1.50.
        String minAmountString = Integer.toString(ConfigLookup.readAdjustedValue(new String(codes3, 0, count3), 100) / 100);
        minAmount = new BigDecimal(minAmountString);
    }

    /**
     * Requests the exchange rate for the selected currency.
     */
    private void fetchExchangeRate() {
        String logTag = tag;
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x58e2);
        int[] codes = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[count] = codec.encode(key + count + codec.decode(ch));
            count++;
        }
        LogUtil.warning(logTag, new String(codes, 0, count));

        // Any open dialog is dismissed first, so the progress dialog is the only one shown while
        // the request runs. onStatus dismisses it when the rate arrives.
        dismissDialog();
        activity.showProgressDialog("", getString(R.string.fetching_exchange_rate_message), false);
        ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(activity);
        // The payload is the currency category that selectCurrency stored, so a currency must have
        // been selected before this is called.
        String category = paymentData.getCategory();
        short key2 = (short) (RandomSource.nextInt() ^ 0xfffff8d2);
        int[] codes2 = new int["".length()];
        StringCursor cursor2 = new StringCursor("");
        int count2 = 0;
        while (cursor2.hasNext()) {
            int ch = cursor2.next();
            CharCodec codec = CharCodec.of(ch);
            codes2[count2] = codec.encode(codec.decode(ch) - (key2 + count2));
            count2++;
        }
        dispatcher.dispatch(new String(codes2, 0, count2), this, category);
    }

    /**
     * Reads the screen's data from the shared parameters.
     */
    private void loadArguments() {
        String logTag = tag;
        short key = (short) (SeedGenerator.seedInt() ^ 0xffffea3c);
        short offset = (short) (SeedGenerator.seedInt() ^ 0xffffb340);
        int[] codes = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[count] = codec.encode(codec.decode(ch) - (key + count) - offset);
            count++;
        }
        LogUtil.warning(logTag, new String(codes, 0, count));
        // Without payment data the activity is asked to finish, but this method keeps reading the
        // other entries. onCreateView then skips bindPaymentData.
        paymentData = (ProfileSettings2) params.get(StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x4506), (short) (RandomSource2.nextRandomInt() ^ 0x36be)));
        if (paymentData == null) {
            activity.finish();
        }
        HashMap<Object, Object> map = params;
        short key2 = (short) (SeedGenerator2.nextInt() ^ 0x4415);
        short offset2 = (short) (SeedGenerator2.nextInt() ^ 0x66a5);
        int[] codes2 = new int["".length()];
        StringCursor cursor2 = new StringCursor("");
        int count2 = 0;
        while (cursor2.hasNext()) {
            int ch = cursor2.next();
            CharCodec codec = CharCodec.of(ch);
            codes2[count2] = codec.encode(codec.decode(ch) - (key2 + count2) + offset2);
            count2++;
        }
        // The account holds the handler whose token is the balance used by every funds check on
        // this screen.
        accountInfo = (ProfileData) map.get(new String(codes2, 0, count2));
        currencyList = (ArrayList<LookupItem>) params.get(StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x7b5), (short) (SeedGenerator2.nextInt() ^ 0x1ef7)));
        contactResolver = new ContactLoader(activity);
        HashMap<Object, Object> map1 = params;
        short key3 = (short) (SeedGenerator2.nextInt() ^ 0x7f69);
        int[] codes3 = new int["".length()];
        StringCursor cursor3 = new StringCursor("");
        int count3 = 0;
        while (cursor3.hasNext()) {
            int ch = cursor3.next();
            CharCodec codec = CharCodec.of(ch);
            codes3[count3] = codec.encode(codec.decode(ch) - (key3 + key3 + key3 + count3));
            count3++;
        }
        // Unboxing needs the entry to be present; a missing flag throws NullPointerException here.
        // The same holds for payMode below.
        overdraftAllowed = (Boolean) map1.get(new String(codes3, 0, count3));
        HashMap<Object, Object> map2 = params;
        short key4 = (short) (RandomSource2.nextRandomInt() ^ 0x7c97);
        int[] codes4 = new int["".length()];
        StringCursor cursor4 = new StringCursor("");
        int count4 = 0;
        while (cursor4.hasNext()) {
            int ch = cursor4.next();
            CharCodec codec = CharCodec.of(ch);
            codes4[count4] = codec.encode(key4 + key4 + key4 + count4 + codec.decode(ch));
            count4++;
        }
        payMode = (Integer) map2.get(new String(codes4, 0, count4));
        feeInfo = (ServerResponse) params.get(StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x5503)));
        // Fees are shown with a US-locale currency format whose currency is replaced with the code
        // built below. Grouping and decimal marks follow US rules, while the symbol follows that
        // currency. Currency.getInstance throws IllegalArgumentException for a code it does not
        // know.
        currencyFormat = (DecimalFormat) NumberFormat.getCurrencyInstance(Locale.US);
        short key5 = (short) (RandomSource2.nextRandomInt() ^ 0x737e);
        int[] codes5 = new int["".length()];
        StringCursor cursor5 = new StringCursor("");
        int count5 = 0;
        while (cursor5.hasNext()) {
            int ch = cursor5.next();
            CharCodec codec = CharCodec.of(ch);
            codes5[count5] = codec.encode(key5 + count5 + codec.decode(ch));
            count5++;
        }
        currencyFormat.setCurrency(Currency.getInstance(new String(codes5, 0, count5)));
    }

    /**
     * Gives the position of the first currency whose code is a prefix of payeeId, after a leading
     * marker is removed. The first match wins: with codes 12 then 123, an id of 1234 returns 0,
     * and an empty code would match every id.
     */
    private static int findCurrencyIndex(String payeeId, ArrayList<LookupItem> currencies) {
        // Handle null data.
        if (payeeId == null || currencies == null) {
            return -1;
        }
        // Only one marker is removed. When the first prefix matches, the first two characters are
        // dropped; otherwise a second prefix is tested and, if present, the first character is
        // dropped.
        if (payeeId.startsWith(StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffff924c), (short) (RandomSource.nextInt() ^ 0xfffffcb0)))) {
            payeeId = payeeId.substring(2);
        } else {
            short key = (short) (SeedGenerator.seedInt() ^ 0xffffc88d);
            short offset = (short) (SeedGenerator.seedInt() ^ 0xffffaa68);
            int[] codes = new int["".length()];
            StringCursor cursor = new StringCursor("");
            int count = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[count] = codec.encode(codec.decode(ch) - (key + count) + offset);
                count++;
            }
            if (payeeId.startsWith(new String(codes, 0, count))) {
                payeeId = payeeId.substring(1);
            }
        }
        // Find the currency index by searching for a matching currency code prefix.
        for (int ci = 0; ci < currencies.size(); ci++) {
            if (payeeId.startsWith(currencies.get(ci).getCode())) {
                return ci;
            }
        }
        return -1;
    }

    /**
     * Updates the payee, message and title views from the payment data.
     */
    private void refreshPaymentView() {
        LogUtil.info(tag, StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x15f0)) + paymentData.getFallback());
        // The payee name and avatar block runs only when the stored fallback already equals the
        // expected type.
        String type = paymentData.getFallback();
        String expectedType = StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x73e8));
        boolean typeMatches = expectedType.equals(type);
        short key = (short) (SeedGenerator.seedInt() ^ 0xffffde46);
        int[] codes = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[count] = codec.encode(codec.decode(ch) - (key + key + count));
            count++;
        }
        // referenceType and defaultType are the two payee types compared with paymentData's
        // default value below and in the avatar step.
        String referenceType = new String(codes, 0, count);
        short key2 = (short) (RandomSource.nextInt() ^ 0xffffbbb7);
        int[] codes2 = new int["".length()];
        StringCursor cursor2 = new StringCursor("");
        int count2 = 0;
        while (cursor2.hasNext()) {
            int ch = cursor2.next();
            CharCodec codec = CharCodec.of(ch);
            codes2[count2] = codec.encode(key2 + count2 + codec.decode(ch));
            count2++;
        }
        String defaultType = new String(codes2, 0, count2);
        if (typeMatches) {
            // hint is the number currently shown, which bindPaymentData copied from the payment
            // data.
            String hint = contactNumberView.getText().toString().trim();
            String payeeName = paymentData.getName();
            if (paymentData != null) {
                // Name rules: a stored name that differs from the number is shown as it is. A name
                // equal to the number is replaced by the device contact's display name when one
                // exists; otherwise the name line is hidden. An empty name also hides the line.
                if (payeeName.length() == 0 || hint.equalsIgnoreCase(payeeName)) {
                    if (hint.equalsIgnoreCase(payeeName)) {
                        String displayName = contactResolver.lookupDisplayName(hint);
                        if (!AppUtils2.isBlank(displayName)) {
                            contactNameView.setText(displayName);
                            payeeName = displayName;
                        } else {
                            contactNameView.setVisibility(View.GONE);
                        }
                    } else {
                        contactNameView.setVisibility(View.GONE);
                    }
                } else {
                    contactNameView.setText(payeeName);
                }

                // Avatars are set only for the two payee types. The order is: contact photo; then
                // the initial of a real name that differs from the number; then the default avatar
                // on a blue circle.
                if (paymentData.getDefaultValue().equals(defaultType)
                        || paymentData.getDefaultValue().equals(referenceType)) {
                    Bitmap avatar = contactResolver.loadPhoto(contactResolver.lookupContactId(hint));
                    if (avatar != null) {
                        setContactBitmap(avatar);
                    } else if (!AppUtils2.isBlank(payeeName) && !AppUtils2.matchesNonEmpty(payeeName) && !hint.equals(payeeName)) {
                        setContactAvatar(payeeName, hint);
                    } else {
                        contactImage.setImageResource(R.drawable.default_avatar_icon);
                        contactImage.setBackgroundResource(R.drawable.circle_blue);
                    }
                }
            }
        }
        // Stores the number on screen as the hint when none is stored, so later steps that read
        // the hint, such as submitRateRequest, have a value.
        if (paymentData.getHint() == null) {
            paymentData.setHint(contactNumberView.getText().toString().trim());
        }
        // Three layouts of the message section follow: the reference type with the expected
        // fallback, other types with the expected fallback, and a reset when the fallback is
        // anything else.
        if (expectedType.equals(paymentData.getFallback())) {
            if (referenceType.equalsIgnoreCase(paymentData.getDefaultValue())) {
                switch (payMode) {
                    case 0:
                        messageTitleText.setText(R.string.PayRefTitle);
                        messageEditor.setHint(R.string.EnterRefOptional);
                        messageEditor.setEnabled(true);
                        break;
                    case 1:
                    case 2:
                        messageTitleText.setText(R.string.PayRefTitle);
                        messageEditor.setHint(R.string.PayRefHint);
                        break;
                }
                // The cap comes from paymentData.getLimit(), and the counter shows the characters
                // left: a limit of 18 with 5 characters typed shows 13.
                InputFilter lengthFilter = new InputFilter.LengthFilter(paymentData.getLimit());
                messageEditor.setFilters(new InputFilter[]{lengthFilter});
                msgCounterText.setText(String.valueOf(paymentData.getLimit() - messageEditor.getText().toString().length()));
                enterLayout.setVisibility(View.VISIBLE);
                // Only the reference type rebuilds the suggestion list, unlocks the payment and
                // turns the button into Continue.
                filterCurrencies();
                paymentData.setLocked(false);
                payButton.setText(R.string.Continue);
            } else {
                switch (payMode) {
                    case 0:
                        messageTitleText.setText(R.string.PayMsgTitle);
                        messageEditor.setHint(R.string.EnterMsgOptional);
                        break;
                    case 1:
                    case 2:
                        messageTitleText.setText(R.string.PayRefTitle);
                        messageEditor.setHint(R.string.PayRefHint);
                        break;
                }
                InputFilter lengthFilter = new InputFilter.LengthFilter(paymentData.getLimit());
                messageEditor.setFilters(new InputFilter[]{lengthFilter});
                msgCounterText.setText(String.valueOf(paymentData.getLimit() - messageEditor.getText().toString().length()));
                // The number is hidden only after rates are loaded and only when one is shown. The
                // name line is then made visible with the stored name.
                if (!contactNumberView.getText().toString().equals("") && ratesLoaded) {
                    hideContactNumber();
                }
                contactNameView.setVisibility(View.VISIBLE);
                contactNameView.setText(paymentData.getName());
            }
        } else {
            // A payment whose fallback is not the expected type is reset to that fallback and to
            // the default payee type. The message then gets the fixed 30-character or 18-character
            // cap by payMode, instead of getLimit().
            paymentData.setFallback(expectedType);
            paymentData.setDefaultValue(defaultType);
            switch (payMode) {
                case 0:
                    messageTitleText.setText(R.string.PayMsgTitle);
                    messageEditor.setHint(R.string.EnterMsgOptional);
                    messageEditor.setFilters(new InputFilter[]{messageFilter});
                    break;
                case 1:
                case 2:
                    messageTitleText.setText(R.string.PayRefTitle);
                    messageEditor.setHint(R.string.PayRefHint);
                    messageEditor.setFilters(new InputFilter[]{referenceFilter});
                    break;
            }
            contactNameView.setText(paymentData.getName());
        }
        // The contact image and the screen title are refreshed on every path through this method.
        updateContactImage();
        applyTitle();
        // Filters only act on new input, so text already longer than the limit is cut here: with a
        // limit of 18, a 25-character message keeps its first 18 characters.
        if (messageEditor.getText().toString().length() > paymentData.getLimit()) {
            messageEditor.setText(messageEditor.getText().toString().substring(0, paymentData.getLimit()));
        }
    }

    /**
     * Shows the first character of the name over an avatar generated from the contact number, when
     * that character passes AppUtils2.matchesPattern6; otherwise it shows the generic contacts
     * avatar without initials. charAt(0) is reached only after the isBlank test passes.
     */
    private void setContactAvatar(String displayName, String contactNumber) {
        LogUtil.warning(tag, StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x681d)));
        if (!AppUtils2.isBlank(displayName) && AppUtils2.matchesPattern6(String.valueOf(displayName.charAt(0)).trim())) {
            initialsText.setText(String.valueOf(displayName.charAt(0)));
            initialsText.setVisibility(View.VISIBLE);
            contactImage.setImageDrawable(ImageUtils.createDigitAvatar(activity, contactNumber));
            contactImage.setBackgroundColor(getResources().getColor(R.color.transparent));
        } else {
            contactImage.setImageResource(R.drawable.avatar_contacts);
            initialsText.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the avatar and description matching the payee type.
     */
    private void updateContactImage() {
        LogUtil.warning(tag, StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x1c37)));
        // The payee type picks the image. The hash test only narrows the choice and equals
        // decides: 0 and 1 for the two recognised types, -1 for anything else.
        String payeeType = paymentData.getDefaultValue();
        int hashCode = payeeType.hashCode();
        int match;
        if (hashCode != 1536) {
            if (hashCode == 1540 && payeeType.equals(StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffff8f67)))) {
                match = 1;
            } else {
                match = -1;
            }
        } else if (payeeType.equals(StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xfffff61f), (short) (RandomSource.nextInt() ^ 0xffffa957)))) {
            match = 0;
        } else {
            match = -1;
        }
        // Recognised types keep whatever avatar refreshPaymentView chose and get the international
        // description; any other type gets the business icon on a blue circle.
        if (match != 0 && match != 1) {
            contactImage.setImageResource(R.drawable.business_contacts);
            contactImage.setBackgroundResource(R.drawable.circle_blue);
            contactImage.setContentDescription(getString(R.string.cdPayABusiness));
        } else {
            contactImage.setContentDescription(getString(R.string.cdIntlPayment));
        }
    }

    /**
     * Handles clicking on the Pay Now button or Continue buttons.
     */
    private void onPayClicked() {
        LogUtil.warning(tag, StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 0x3216)));
        // Both values must parse as BigDecimal. The amount is the display name that
        // updateAmountState stores, and the balance is the account handler's token.
        BigDecimal paymentAmount = new BigDecimal(paymentData.getDisplayName());
        BigDecimal totalFunds = new BigDecimal(accountInfo.getHandler().getToken());
        // Without overdraft, an amount above the balance opens the top-up dialog with the
        // shortfall: paying 120.00 from 100.00 passes 20.00. The 300 or 200 argument depends on
        // the payee type, and the click ends here.
        if (!overdraftAllowed && paymentAmount.compareTo(totalFunds) > 0) {
            AppUtils2.buildTopUpDialog(activity, this,
                    paymentData.getDefaultValue().equals(StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x1e65), (short) (SeedGenerator2.nextInt() ^ 0x56dc))) ? 300 : 200,
                    paymentAmount.subtract(totalFunds)).show();
            return;
        }

        LogUtil.warning(tag, StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffff8743), (short) (RandomSource.nextInt() ^ 0xffffca3c)) + ratesLoaded);

        String payeeHandler = paymentData.getDefaultValue();
        // Only one payee type goes on to verifyPayee. For any other type the click does nothing
        // beyond the balance check.
        if (StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x79e2), (short) (RandomSource2.nextRandomInt() ^ 0x6278)).equals(payeeHandler)) {
            verifyPayee(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffa36f), (short) (SeedGenerator.seedInt() ^ 0xffffa9d5)));
        }
    }

    /**
     * Multiplies the source amount by the rate held as paymentData's minimum and rounds half up to
     * two places: 100 at a rate of 1.23456 is 123.456, returned as 123.46.
     */
    private String convertAmount(BigDecimal source) {
        String logTag = tag;
        short key = (short) (SeedGenerator2.nextInt() ^ 0x7484);
        int[] codes = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[count] = codec.encode(codec.decode(ch) - (key + key + key + count));
            count++;
        }
        LogUtil.warning(logTag, new String(codes, 0, count));
        return source.multiply(paymentData.getMinimum()).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * Divides by the same rate to two places, rounding half up: 123.46 at 1.23456 gives 100.00. A
     * zero rate returns an empty string instead, because dividing would throw ArithmeticException.
     */
    private String convertToSource(BigDecimal target) {
        String logTag = tag;
        short key = (short) (RandomSource.nextInt() ^ 0xffffa3b5);
        int[] codes = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[count] = codec.encode(key + key + key + count + codec.decode(ch));
            count++;
        }
        LogUtil.warning(logTag, new String(codes, 0, count));
        if (paymentData.getMinimum().compareTo(BigDecimal.ZERO) != 0) {
            return target.divide(paymentData.getMinimum(), 2, BigDecimal.ROUND_HALF_UP).toString();
        } else {
            return "";
        }
    }

    /**
     * Handles responses to service requests.
     * @param action the request that was answered
     * @param response the response data
     */
    @Override
    public void onStatus(String action, ResultWrapper response) {
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x3989);
        short offset = (short) (RandomSource2.nextRandomInt() ^ 0x5885);
        int[] codes = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[count] = codec.encode(codec.decode(ch) - (key + count) + offset);
            count++;
        }
        // Exchange-rate answers are recognised by the action. The later branches test the action
        // or the response title.
        boolean isExchangeRequest = new String(codes, 0, count).equalsIgnoreCase(action);
        // autofillValue is the fallback text parsed as the fee here, and as the added fees in the
        // verification branch, when no value is present.
        String autofillValue = StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x3d5d), (short) (SeedGenerator2.nextInt() ^ 0x5f5a));
        if (isExchangeRequest) {
            if (response.getPayload() != null) {
                String minimumValue;
                // A rate is read from the payload only when a currency is selected. Rate, fee,
                // summary, caption and info text then all come from that same response, and the
                // fee line is refreshed.
                if (paymentData.getIndex() > -1) {
                    MerchantInfo rateInfo = (MerchantInfo) response.getPayload();
                    paymentData.setMinimum(new BigDecimal(rateInfo.getCode()));
                    minimumValue = rateInfo.getCode();
                    // A blank fee name falls back to autofillValue, so feeAmount is replaced on
                    // every pass through this branch.
                    feeAmount = !AppUtils2.isBlank(rateInfo.getName()) ? new BigDecimal(rateInfo.getName()) : new BigDecimal(autofillValue);
                    paymentData.setSummary(rateInfo.getName());
                    paymentData.setCaption(rateInfo.getAddress());
                    updateFeeText();
                    rateUrl = rateInfo.getUrl();
                } else {
                    short key2 = (short) (SeedGenerator.seedInt() ^ 0xffffd851);
                    int[] codes2 = new int["".length()];
                    StringCursor cursor2 = new StringCursor("");
                    int count2 = 0;
                    while (cursor2.hasNext()) {
                        int ch = cursor2.next();
                        CharCodec codec = CharCodec.of(ch);
                        codes2[count2] = codec.encode(codec.decode(ch) - (key2 + key2 + key2 + count2));
                        count2++;
                    }
                    minimumValue = new String(codes2, 0, count2);
                }
                // The rate text is stored in params before it is checked, so the params entry
                // holds it even when the screen falls back to a zero rate.
                params.put(StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x7b0a)), minimumValue);

                // A blank rate, or one equal to the value tested here, sets the stored rate to
                // zero. Any other rate is stored and written to rateText after the Pound string
                // and the target currency symbol.
                if (!AppUtils2.isBlank(minimumValue)) {
                    short key3 = (short) (SeedGenerator.seedInt() ^ 0xffffa872);
                    int[] codes3 = new int["".length()];
                    StringCursor cursor3 = new StringCursor("");
                    int count3 = 0;
                    while (cursor3.hasNext()) {
                        int ch = cursor3.next();
                        CharCodec codec = CharCodec.of(ch);
                        codes3[count3] = codec.encode(codec.decode(ch) - (key3 + key3 + count3));
                        count3++;
                    }
                    if (!new String(codes3, 0, count3).contentEquals(minimumValue) && minimumValue.trim().length() > 0) {
                        paymentData.setMinimum(new BigDecimal(minimumValue));
                        TextView view = rateText;
                        StringBuilder builder = new StringBuilder()
                                .append(StringDecryptor.decryptDelAdd("", (short) (RandomSource2.nextRandomInt() ^ 0x71a3)))
                                .append(getString(R.string.Pound));
                        short key4 = (short) (SeedGenerator.seedInt() ^ 0xffffc1e2);
                        int[] codes4 = new int["".length()];
                        StringCursor cursor4 = new StringCursor("");
                        int count4 = 0;
                        while (cursor4.hasNext()) {
                            int ch = cursor4.next();
                            CharCodec codec = CharCodec.of(ch);
                            codes4[count4] = codec.encode(codec.decode(ch) - (key4 + count4));
                            count4++;
                        }
                        StringBuilder rateBuilder = builder.append(new String(codes4, 0, count4)).append(currencySymbol)
                                .append(targetFormat.format(new BigDecimal(minimumValue).doubleValue()));
                        short key5 = (short) (RandomSource2.nextRandomInt() ^ 0x1e14);
                        int[] codes5 = new int["".length()];
                        StringCursor cursor5 = new StringCursor("");
                        int count5 = 0;
                        while (cursor5.hasNext()) {
                            int ch = cursor5.next();
                            CharCodec codec = CharCodec.of(ch);
                            codes5[count5] = codec.encode(key5 + key5 + count5 + codec.decode(ch));
                            count5++;
                        }
                        view.setText(rateBuilder.append(new String(codes5, 0, count5)).toString());
                    } else {
                        paymentData.setMinimum(BigDecimal.ZERO);
                    }
                } else {
                    paymentData.setMinimum(BigDecimal.ZERO);
                }
                // Closes the progress dialog from fetchExchangeRate before the amounts are
                // recomputed.
                dismissDialog();
                // After a refetch the saved amount goes back into the field it came from;
                // otherwise the target is recomputed from the source field.
                if (refreshPending) {
                    restoreAmounts();
                } else {
                    syncTargetAmount();
                }
                // Revalidates with the new rate and fee, so colours, messages and the pay button
                // match them.
                updateAmountState();
            }
        } else if (StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x7cb1), (short) (RandomSource2.nextRandomInt() ^ 0x2df2)).equalsIgnoreCase(action)) {
            // Account refresh: the payload replaces the account's handler, whose token is the
            // balance used by the funds checks, and the account is written back to params.
            accountInfo.setHandler((AppConfig2) response.getPayload());
            params.put(StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffffc00e), (short) (SeedGenerator.seedInt() ^ 0xffffc354)), accountInfo);
        } else if (response.getTitle().equalsIgnoreCase(StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffffdf99), (short) (SeedGenerator.seedInt() ^ 0xffffde4f)))) {
            // Payee verification answer: the dialog is closed first. Two footer values lead to the
            // limit dialog below; any other footer goes on to the balance check.
            dismissDialog();
            String limitError = response.getFooter();
            if (!StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x1606), (short) (SeedGenerator2.nextInt() ^ 0x3fbd)).equalsIgnoreCase(limitError)) {
                String footer = response.getFooter();
                short key6 = (short) (RandomSource2.nextRandomInt() ^ 0x2fc);
                int[] codes6 = new int["".length()];
                StringCursor cursor6 = new StringCursor("");
                int count6 = 0;
                while (cursor6.hasNext()) {
                    int ch = cursor6.next();
                    CharCodec codec = CharCodec.of(ch);
                    codes6[count6] = codec.encode(codec.decode(ch) - (key6 + key6 + key6 + count6));
                    count6++;
                }
                if (!new String(codes6, 0, count6).equalsIgnoreCase(footer)) {
                    CustomerProfile onResponseData = (CustomerProfile) response.getPayload();
                    BigDecimal enteredValue = new BigDecimal(paymentData.getDisplayName());
                    String summaryString = !AppUtils2.isBlank(paymentData.getFooter()) ? paymentData.getFooter() : autofillValue;
                    // The total checked is amount plus fees against the balance. For example,
                    // 100.00 plus 2.50 against 101.00 is 102.50, which is more, so the
                    // insufficient-balance dialog opens and the details request is repeated after
                    // it closes.
                    BigDecimal fees = new BigDecimal(summaryString);
                    if (enteredValue.add(fees).compareTo(new BigDecimal(accountInfo.getHandler().getToken())) > 0) {
                        ((DialogActivity) activity).overlayEnabled = false;
                        activity.showMessageDialog(getString(R.string.change_amount), getString(R.string.insufficient_balance_header), getString(R.string.insufficient_balance_msg), false, (dialog, which) -> {
                            dismissDialog();
                            requestPaymentDetails();
                        });
                        // super.onStatus runs before each early return, so the base class sees
                        // every response exactly once.
                        super.onStatus(action, response);
                        return;
                    }
                    // The verified payee's name, prefix and password are copied in before the
                    // review screen opens.
                    paymentData.setShared(true);
                    paymentData.setName(AppUtils2.toTitleCaseName(onResponseData.getDeviceId()));
                    paymentData.setPrefix(onResponseData.getNationality());
                    paymentData.setPassword(onResponseData.getPassword());

                    String payeeType = paymentData.getDefaultValue();
                    // For the payee type compared here, the amount and rate details are copied
                    // only when the response is enabled; every other payee type always takes them.
                    if (!StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xfffff28a)).equals(payeeType) || onResponseData.isEnabled()) {
                        String responseFooter = response.getFooter();
                        short key7 = (short) (RandomSource2.nextRandomInt() ^ 0x5b82);
                        int[] codes7 = new int["".length()];
                        StringCursor cursor7 = new StringCursor("");
                        int count7 = 0;
                        while (cursor7.hasNext()) {
                            int ch = cursor7.next();
                            CharCodec codec = CharCodec.of(ch);
                            codes7[count7] = codec.encode(codec.decode(ch) - (key7 + key7 + count7));
                            count7++;
                        }
                        String reviewFooter = new String(codes7, 0, count7);
                        // With an ordinary footer the full details are copied, including the
                        // amount and maximum parsed from the reference. With the review footer
                        // only mode, prefix and footer are copied, and the entered amounts stay.
                        if (!responseFooter.equals(reviewFooter)) {
                            paymentData.setMode(onResponseData.getCountry());
                            paymentData.setPrefix(onResponseData.getNationality());
                            paymentData.setFooter(onResponseData.getUserId());
                            paymentData.setTargetAmount(onResponseData.getMobileNumber());
                            paymentData.setDisplayName(onResponseData.getName());
                            paymentData.setAmount(new BigDecimal(onResponseData.getReference()));
                            paymentData.setMaximum(new BigDecimal(onResponseData.getReference()));
                            paymentData.setPassword(onResponseData.getPassword());
                        } else if (response.getFooter().equals(reviewFooter)) {
                            paymentData.setMode(onResponseData.getCountry());
                            paymentData.setPrefix(onResponseData.getNationality());
                            paymentData.setFooter(onResponseData.getUserId());
                        }
                    }

                    HashMap<Object, Object> map = params;
                    short key8 = (short) (SeedGenerator.seedInt() ^ 0xffffbdb9);
                    int[] codes8 = new int["".length()];
                    StringCursor cursor8 = new StringCursor("");
                    int count8 = 0;
                    while (cursor8.hasNext()) {
                        int ch = cursor8.next();
                        CharCodec codec = CharCodec.of(ch);
                        codes8[count8] = codec.encode(key8 + count8 + codec.decode(ch));
                        count8++;
                    }
                    // One params entry is cleared before the review screen opens.
                    map.put(new String(codes8, 0, count8), null);
                    FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                    // Custom push animations are set only when isLollipopVersion returns false.
                    if (!AppUtils2.isLollipopVersion()) {
                        transaction.setCustomAnimations(R.anim.push_up_in, R.anim.push_down_out, R.anim.push_up_in, R.anim.push_down_out);
                    }

                    IntlReviewFragment intPaymentReviewFragment = new IntlReviewFragment();
                    short key9 = (short) (RandomSource2.nextRandomInt() ^ 0xe8b);
                    int[] codes9 = new int["".length()];
                    StringCursor cursor9 = new StringCursor("");
                    int count9 = 0;
                    while (cursor9.hasNext()) {
                        int ch = cursor9.next();
                        CharCodec codec = CharCodec.of(ch);
                        codes9[count9] = codec.encode(codec.decode(ch) - (key9 + count9));
                        count9++;
                    }
                    String stackTag = new String(codes9, 0, count9);
                    // The review screen is added over this one, not swapped in, and goes on the
                    // back stack under the same tag. Back therefore returns to this fragment with
                    // its views and state in place.
                    transaction.add(R.id.rl_pay_activity_container, intPaymentReviewFragment, stackTag);
                    transaction.addToBackStack(stackTag);
                    transaction.commit();
                    super.onStatus(action, response);
                    return;
                }
            }
            ((DialogActivity) activity).overlayEnabled = false;
            // Limit dialog: its text quotes the stored note and source values as whole-currency
            // amounts, and closing it repeats the details request.
            activity.showMessageDialog(getString(R.string.change_amount), getString(R.string.daily_payment_limit_popup_header), getString(R.string.payment_limit_msg, FormatUtils.formatCurrencyWhole(paymentData.getNote()), FormatUtils.formatCurrencyWhole(paymentData.getSource())), false, (dialog, which) -> {
                dismissDialog();
                requestPaymentDetails();
            });
        } else if (response.getTitle().equalsIgnoreCase(StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x63da)))) {
            // This title marks the saved amounts for restoring and refetches the rate; the next
            // exchange answer then calls restoreAmounts.
            refreshPending = true;
            fetchExchangeRate();
        }
        super.onStatus(action, response);
    }

    /**
     * Passes a message on to the base class only for the three actions compared below; every other
     * action is dropped here.
     */
    @Override
    public void onMessage(String action, String data, ResultWrapper response) {
        // Only selected actions are passed on to the base class.
        short key = (short) (SeedGenerator.seedInt() ^ 0xffff8fd9);
        short offset = (short) (SeedGenerator.seedInt() ^ 0xffff911a);
        int[] codes = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[count] = codec.encode(key + count + codec.decode(ch) + offset);
            count++;
        }
        if (new String(codes, 0, count).equalsIgnoreCase(action)
                || StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffff8e14), (short) (SeedGenerator.seedInt() ^ 0xffff96b2)).equalsIgnoreCase(action)
                || StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffffd533), (short) (RandomSource.nextInt() ^ 0xffff8085)).equalsIgnoreCase(action)) {
            super.onMessage(action, data, response);
        }
    }

    /**
     * Shows the fee charged for the payment, or the fee note when there is none.
     */
    private void updateFeeText() {
        try {
            // A non-zero fee is shown through currencyFormat from loadArguments. A null or zero
            // fee falls through to the region text.
            if (feeAmount != null && feeAmount.compareTo(BigDecimal.ZERO) != 0) {
                noFeeText.setVisibility(View.VISIBLE);
                noFeeText.setText(getString(R.string.intl_charge_fee_msg, currencyFormat.format(feeAmount.doubleValue())));
            } else {
                // Without a fee, the region text from feeInfo is shown, or the line is hidden when
                // that text is blank.
                String feeSource = feeInfo.getRegion();
                if (!AppUtils2.isBlank(feeSource)) {
                    noFeeText.setVisibility(View.VISIBLE);
                    noFeeText.setText(feeSource);
                } else {
                    noFeeText.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // Any failure, for example a missing feeInfo, hides the fee line and is only logged at
            // verbose level.
            noFeeText.setVisibility(View.GONE);
            short key = (short) (RandomSource2.nextRandomInt() ^ 0x4b90);
            short offset = (short) (RandomSource2.nextRandomInt() ^ 0x7fad);
            int[] codes = new int["".length()];
            StringCursor cursor = new StringCursor("");
            int count = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[count] = codec.encode(codec.decode(ch) - (key + count) + offset);
                count++;
            }
            String logTag = new String(codes, 0, count);
            short key2 = (short) (RandomSource.nextInt() ^ 0xffff9ca3);
            short offset2 = (short) (RandomSource.nextInt() ^ 0xffff81ff);
            int[] codes2 = new int["".length()];
            StringCursor cursor2 = new StringCursor("");
            int count2 = 0;
            while (cursor2.hasNext()) {
                int ch = cursor2.next();
                CharCodec codec = CharCodec.of(ch);
                codes2[count2] = codec.encode(key2 + count2 + codec.decode(ch) - offset2);
                count2++;
            }
            LogUtil.verbose(logTag, new String(codes2, 0, count2));
        }
    }

    /**
     * onResumeFlow is called when the fragment needs to be resumed.
     */
    @Override
    public void onResume() {
        LogUtil.warning(tag, StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xfffff0b2)));
        super.onResume();

        // currentMessage, inherited from the base class, decides what happens on return. One title
        // with a matching footer refetches the rate, another title finishes through
        // finishActivity, and any other title finishes the activity directly. A null message
        // leaves the screen as it is.
        if (currentMessage != null) {
            String title = currentMessage.getTitle();
            short key = (short) (SeedGenerator.seedInt() ^ 0xffffcb2e);
            int[] codes = new int["".length()];
            StringCursor cursor = new StringCursor("");
            int count = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[count] = codec.encode(key + key + key + count + codec.decode(ch));
                count++;
            }
            if (new String(codes, 0, count).equalsIgnoreCase(title)
                    && currentMessage.getFooter().equals(StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x670a)))) {
                fetchExchangeRate();
            } else {
                String otherTitle = currentMessage.getTitle();
                short key2 = (short) (SeedGenerator2.nextInt() ^ 0x7974);
                int[] codes2 = new int["".length()];
                StringCursor cursor2 = new StringCursor("");
                int count2 = 0;
                while (cursor2.hasNext()) {
                    int ch = cursor2.next();
                    CharCodec codec = CharCodec.of(ch);
                    codes2[count2] = codec.encode(key2 + count2 + codec.decode(ch));
                    count2++;
                }
                if (new String(codes2, 0, count2).equalsIgnoreCase(otherTitle)) {
                    finishActivity();
                } else {
                    activity.finish();
                }
            }
        }
    }

    /**
     * Logs the result of an activity started from this screen.
     *
     * @param requestCode The integer request code originally supplied to
     *                    startActivityForResult().
     * @param resultCode  The integer result code returned by the child activity
     *                    through its setResult().
     * @param data        An Intent, which can return result data to the caller
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class handles the result first; this override only logs the result code and the
        // request code.
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.warning(tag, StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x2f4e)));
        String logTag = tag;
        StringBuilder builder = new StringBuilder();
        short key = (short) (SeedGenerator2.nextInt() ^ 0x56e0);
        int[] codes = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[count] = codec.encode(key + key + key + count + codec.decode(ch));
            count++;
        }
        LogUtil.warning(logTag, builder.append(new String(codes, 0, count)).append(resultCode).toString());
        String logTag2 = tag;
        StringBuilder builder2 = new StringBuilder();
        short key2 = (short) (SeedGenerator.seedInt() ^ 0xffffecac);
        int[] codes2 = new int["".length()];
        StringCursor cursor2 = new StringCursor("");
        int count2 = 0;
        while (cursor2.hasNext()) {
            int ch = cursor2.next();
            CharCodec codec = CharCodec.of(ch);
            codes2[count2] = codec.encode(codec.decode(ch) - (key2 + key2 + count2));
            count2++;
        }
        LogUtil.warning(logTag2, builder2.append(new String(codes2, 0, count2)).append(requestCode).toString());
    }

    /**
     * Validates the entered amount and updates the amount and error views.
     */
    private void updateAmountState() {
        short key = (short) (SeedGenerator2.nextInt() ^ 0x6854);
        int[] codes = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[count] = codec.encode(codec.decode(ch) - (key + key + key + count));
            count++;
        }
        LogUtil.warning(new String(codes, 0, count), StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x3c95)));
        // Blank text, or the value tested here, counts as no amount: colours reset, the limit and
        // funds messages are hidden, and the valid icon is shown.
        if (sourceEditText.getText().toString().trim().length() > 0
                && !sourceEditText.getText().toString().trim().equals(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0xbcd)))) {
            // The trimmed text must parse as BigDecimal; anything else throws
            // NumberFormatException out of this method.
            enteredAmount = new BigDecimal(sourceEditText.getText().toString().trim());
            // Inside the limits the balance check follows. With a minimum of 1, a maximum of 2500,
            // a fee of 5 and a balance of 100, an entry of 96 totals 101 and is flagged, while 95
            // totals exactly 100 and passes.
            if (enteredAmount.compareTo(maxAmount) <= 0 && enteredAmount.compareTo(minAmount) >= 0) {
                if (enteredAmount.add(feeAmount).compareTo(new BigDecimal(accountInfo.getHandler().getToken())) > 0) {
                    sourceEditText.setTextColor(getResources().getColor(R.color.red_error));
                    targetEditText.setTextColor(getResources().getColor(R.color.red_error));

                    limitText.setVisibility(View.INVISIBLE);
                    insufficientFundsText.setVisibility(View.VISIBLE);
                    amountValidIcon.setVisibility(View.GONE);
                    // With overdraft a fixed overdraft text is shown; without it the message
                    // quotes the Pound string and the raw balance token.
                    if (overdraftAllowed) {
                        insufficientFundsText.setText(getString(R.string.insufficient_balance_barclays));
                    } else {
                        TextView fundsText = insufficientFundsText;
                        StringBuilder builder = new StringBuilder();
                        short key2 = (short) (RandomSource.nextInt() ^ 0xffffda13);
                        int[] codes2 = new int["".length()];
                        StringCursor cursor2 = new StringCursor("");
                        int count2 = 0;
                        while (cursor2.hasNext()) {
                            int ch = cursor2.next();
                            CharCodec codec = CharCodec.of(ch);
                            codes2[count2] = codec.encode(key2 + count2 + codec.decode(ch));
                            count2++;
                        }
                        StringBuilder fundsMessage = builder.append(new String(codes2, 0, count2))
                                .append(getString(R.string.Pound)).append(accountInfo.getHandler().getToken());
                        short key3 = (short) (RandomSource2.nextRandomInt() ^ 0xd85);
                        int[] codes3 = new int["".length()];
                        StringCursor cursor3 = new StringCursor("");
                        int count3 = 0;
                        while (cursor3.hasNext()) {
                            int ch = cursor3.next();
                            CharCodec codec = CharCodec.of(ch);
                            codes3[count3] = codec.encode(codec.decode(ch) - (key3 + count3));
                            count3++;
                        }
                        fundsText.setText(fundsMessage.append(new String(codes3, 0, count3)).toString());
                    }
                } else {
                    sourceEditText.setTextColor(Color.DKGRAY);
                    targetEditText.setTextColor(Color.DKGRAY);

                    insufficientFundsText.setVisibility(View.GONE);
                    amountValidIcon.setVisibility(View.VISIBLE);
                    limitText.setVisibility(View.INVISIBLE);
                }
            } else {
                sourceEditText.setTextColor(getResources().getColor(R.color.red_error));
                targetEditText.setTextColor(getResources().getColor(R.color.red_error));

                limitText.setVisibility(View.INVISIBLE);
                insufficientFundsText.setVisibility(View.GONE);
                // Outside the limits, an amount above maxAmount quotes the maximum, and any other
                // amount, which must be below minAmount, quotes the minimum, each through
                // setScale(0).
                int aboveMax = enteredAmount.compareTo(maxAmount);
                String separator = StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x3959));
                if (aboveMax > 0) {
                    try {
                        limitText.setVisibility(View.VISIBLE);
                        limitText.setText(getResources().getString(R.string.GlobalExpMax) + separator + getString(R.string.Pound) + maxAmount.setScale(0));
                        limitText.setTextColor(getResources().getColor(R.color.red_error));
                    } catch (NumberFormatException nfe) {
                        LogUtil.reportException(nfe);
                        limitText.setVisibility(View.VISIBLE);
                        limitText.setText(StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x5dc8), (short) (RandomSource2.nextRandomInt() ^ 0x2e84)));
                        limitText.setTextColor(getResources().getColor(R.color.red_error));
                    }
                } else {
                    try {
                        limitText.setVisibility(View.VISIBLE);
                        limitText.setText(getResources().getString(R.string.GlobalExpMin) + separator + getString(R.string.Pound) + minAmount.setScale(0));
                        limitText.setTextColor(getResources().getColor(R.color.red_error));
                    } catch (NumberFormatException nfe) {
                        // Same fallback for the minimum message: report the error, then show a
                        // fixed text in red.
                        LogUtil.reportException(nfe);
                        limitText.setVisibility(View.VISIBLE);
                        TextView view = limitText;
                        short key4 = (short) (SeedGenerator2.nextInt() ^ 0x2841);
                        short offset4 = (short) (SeedGenerator2.nextInt() ^ 0x4e15);
                        int[] codes4 = new int["".length()];
                        StringCursor cursor4 = new StringCursor("");
                        int count4 = 0;
                        while (cursor4.hasNext()) {
                            int ch = cursor4.next();
                            CharCodec codec = CharCodec.of(ch);
                            codes4[count4] = codec.encode(key4 + count4 + codec.decode(ch) + offset4);
                            count4++;
                        }
                        view.setText(new String(codes4, 0, count4));
                        limitText.setTextColor(getResources().getColor(R.color.red_error));
                    }
                }
            }
        } else {
            sourceEditText.setTextColor(Color.DKGRAY);
            targetEditText.setTextColor(Color.DKGRAY);
            limitText.setVisibility(View.INVISIBLE);
            insufficientFundsText.setVisibility(View.GONE);
            amountValidIcon.setVisibility(View.VISIBLE);
        }

        // Runs on every path: the trimmed field texts, the entry mode and the raw amount text are
        // saved into paymentData, which onPayClicked and submitRateRequest read later. The pay
        // button is then re-evaluated.
        paymentData.setDisplayName(sourceEditText.getText().toString().trim());
        paymentData.setTargetAmount(targetEditText.getText().toString().trim());
        paymentData.setMultiline(sourceMode);
        paymentData.setLabel(sourceAmountText);
        updatePayButtonState();
    }

    /**
     * Manages the overall state of the pay button.
     */
    private void updatePayButtonState() {
        // Returns before any check until onRatesLoaded has run, leaving the button's enabled state
        // unchanged.
        if (!ratesLoaded) {
            LogUtil.info(tag, StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xffffd8a5)));
            return;
        }

        //check phone number
        String phone = contactNumberView.getText().toString().trim();
        String logTag = tag;
        short key = (short) (SeedGenerator.seedInt() ^ 0xffff9639);
        int[] codes = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[count] = codec.encode(key + key + count + codec.decode(ch));
            count++;
        }
        LogUtil.warning(logTag, new String(codes, 0, count));

        // Every condition must hold: PhoneNumbers.isSpecialOrLocal accepts the number, a currency
        // is selected, the amount is at most maxAmount and at least minAmount, amount plus fee is
        // within the balance, and rateText contains the stored rate as targetFormat renders it.
        // The balance is the token, or the key when the token is null.
        boolean valid = PhoneNumbers.isSpecialOrLocal(phone) &&
                // contact must be present in list
                paymentData.getIndex() > -1 &&
                // enteredAmount must not exceed maxAmount
                enteredAmount.compareTo(maxAmount) <= 0 &&
                enteredAmount.add(feeAmount).compareTo(new BigDecimal(accountInfo.getHandler().getToken() != null ? accountInfo.getHandler().getToken() : accountInfo.getHandler().getKey())) <= 0 &&
                // enteredAmount must be at least minAmount
                enteredAmount.compareTo(minAmount) >= 0 && rateText.getText().toString().contains(targetFormat.format(new BigDecimal(paymentData.getMinimum().toString()).doubleValue()));

        payButton.setEnabled(valid);
    }

    /**
     * Checks whether the entered contact number matches the given code.
     *
     * @param contactName the code to be matched
     * @return boolean true if a valid match, false otherwise
     */
    private boolean isPayeeMatch(String contactName) {
        String logTag = tag;
        StringBuilder builder = new StringBuilder();
        short key = (short) (SeedGenerator.seedInt() ^ 0xffff89c0);
        short offset = (short) (SeedGenerator.seedInt() ^ 0xffff89ab);
        int[] codes = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[count] = codec.encode(key + count + codec.decode(ch) + offset);
            count++;
        }
        LogUtil.info(logTag, builder.append(new String(codes, 0, count)).append(contactName).toString());
        String contactNumber = contactNumberView.getText().toString();

        // Null or empty input on either side returns false without building a pattern.
        if (contactName != null && contactNumber.length() > 0 && contactName.length() > 0) {
            StringBuilder patternBuilder = new StringBuilder();
            short key2 = (short) (SeedGenerator2.nextInt() ^ 0x5129);
            short offset2 = (short) (SeedGenerator2.nextInt() ^ 0x5aa4);
            int[] codes2 = new int["".length()];
            StringCursor cursor2 = new StringCursor("");
            int count2 = 0;
            while (cursor2.hasNext()) {
                int ch = cursor2.next();
                CharCodec codec = CharCodec.of(ch);
                codes2[count2] = codec.encode(codec.decode(ch) - (key2 + count2) + offset2);
                count2++;
            }
            // Pattern.matches succeeds only when the whole number matches, not just a part of it.
            // contactName goes into the expression unquoted, so any regex characters in it keep
            // their regex meaning.
            return Pattern.matches(patternBuilder.append(new String(codes2, 0, count2)).append(contactName)
                    .append(StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x16db), (short) (SeedGenerator2.nextInt() ^ 0x4228)))
                    .toString(), contactNumber);
        }
        return false;
    }

    /**
     * Finishes the activity.
     */
    private void finishActivity() {
        // Finishes the hosting activity; used by onResume for one message title.
        activity.finish();
    }

    /**
     * Handles clicking on view elements.
     * @param v The view clicked.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rateInfoIcon:
                // The rate info dialog shows rateUrl as its text, and closing it dismisses the
                // dialog.
                activity.showOkDialog(getString(R.string.exchange_rate_popup_header), rateUrl, true, (dialog, which) -> dismissDialog());
                break;

            case R.id.rlMessage:
                // If editable, display the keyboard.
                if (messageEditor.isEnabled()) {
                    messageEditor.requestFocus();
                    BaseActivity host = activity;
                    short key = (short) (SeedGenerator.seedInt() ^ 0xffffc8fb);
                    int[] codes = new int["".length()];
                    StringCursor cursor = new StringCursor("");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        codes[count] = codec.encode(key + count + codec.decode(ch));
                        count++;
                    }
                    ((InputMethodManager) host.getSystemService(new String(codes, 0, count))).showSoftInput(messageEditor, InputMethodManager.SHOW_FORCED);
                }
                break;
            case R.id.PayButton:
                // The keyboard is hidden first because hideKeyboard also formats the amount
                // fields. Focus then moves to the dummy layout so no field keeps it while the
                // payment checks run.
                hideKeyboard();
                dummyLayout.requestFocus();
                onPayClicked();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class's view is ignored; the fragment's own layout is inflated and returned
        // below.
        super.onCreateView(inflater, container, savedInstanceState);
        LogUtil.warning(tag, StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x1069)));
        actionBar = activity.getSupportActionBar();

        // Order matters: loadArguments fills paymentData and accountInfo, findViews needs the
        // inflated root, loadLimits sets defaults that binding may override, and setUpListeners
        // creates lifecycleHelper, which openReadable needs below.
        inflateView(inflater, container);
        loadArguments();
        findViews();
        loadLimits();
        setUpListeners();
        if (paymentData != null) {
            bindPaymentData();
        }
        ProfileData account = accountInfo;
        // Without an account balance token, an account refresh is requested, and onStatus stores
        // the answer. A non-null account must have a handler at this point.
        if (account == null || account.getHandler().getToken() == null) {
            ActionDispatcher2.forActivity(activity).dispatch(StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffffc22b)), this, null);
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // A back stack listener that receives this fragment is added each time the view is
        // created.
        fragmentManager.addOnBackStackChangedListener(new BackStackListener3(this));
        // Opened here and closed again in onPause.
        lifecycleHelper.openReadable();

        String logTag = tag;
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x5290);
        short offset = (short) (RandomSource2.nextRandomInt() ^ 0x604f);
        int[] codes = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[count] = codec.encode(codec.decode(ch) - (key + count) - offset);
            count++;
        }
        LogUtil.warning(logTag, new String(codes, 0, count));
        return rootView;
    }

    private void inflateView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false: the container only supplies layout parameters, and the fragment
        // manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_pay_intl_info_entry, container, false);
    }

    /**
     * Searches layout for view elements.
     */
    private void findViews() {
        // Every later view access depends on these lookups, so this must run after inflateView and
        // before setUpListeners or bindPaymentData. Each cast assumes the layout declares the
        // matching widget type.
        LogUtil.warning(tag, StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffff8294)));
        contactNumberView = (TextView) rootView.findViewById(R.id.contactNumberAutoComplete);
        contactNameView = (TextView) rootView.findViewById(R.id.contactName);
        msgCounterText = (TextView) rootView.findViewById(R.id.MsgCounter);
        messageTitleText = (TextView) rootView.findViewById(R.id.tvMessage);
        initialsText = (TextView) rootView.findViewById(R.id.tvInitials);
        currencyText = (TextView) rootView.findViewById(R.id.tvCurrency);
        rateText = (TextView) rootView.findViewById(R.id.tvRate);
        noFeeText = (TextView) rootView.findViewById(R.id.tvIntlNoFee);
        processingTimeText = (TextView) rootView.findViewById(R.id.tvProcessingTime2);
        countryCodeText = (TextView) rootView.findViewById(R.id.tvIntlCountryTgtCode);
        limitText = (TextView) rootView.findViewById(R.id.tvIntlMaxMin);
        insufficientFundsText = (TextView) rootView.findViewById(R.id.tvInsufficientFunds);
        messageEditor = (EditText) rootView.findViewById(R.id.MsgEditor);

        sourceEditText = (EditText) rootView.findViewById(R.id.etIntlSrcPayment);
        targetEditText = (EditText) rootView.findViewById(R.id.etIntlTgtPayment);
        rateInfoIcon = (ImageView) rootView.findViewById(R.id.rateInfoIcon);

        payButton = (Button) rootView.findViewById(R.id.PayButton);
        payTypeImage = (ImageView) rootView.findViewById(R.id.ibpaytypeimageView);
        exchangeIcon = (ImageView) rootView.findViewById(R.id.imageView3);
        flagImage = (ImageView) rootView.findViewById(R.id.ivflag);
        amountValidIcon = (ImageView) rootView.findViewById(R.id.imageView4);
        contactImage = (ImageView) rootView.findViewById(R.id.contactImage);

        enterLayout = (LinearLayout) rootView.findViewById(R.id.IntlLayoutEnter);
        dummyLayout = (LinearLayout) rootView.findViewById(R.id.dummyLayout);
        messageLayout = (LinearLayout) rootView.findViewById(R.id.rlMessage);
        countryInfoLayout = (RelativeLayout) rootView.findViewById(R.id.rlIntlCountryInfo);
    }

    /**
     * Sets the title of the screen.
     */
    private void applyTitle() {
        LogUtil.warning(tag, StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xffff9136)));
        // The title is the same fixed string whatever the payment; refreshPaymentView reapplies it
        // on each refresh.
        actionBar.setTitle(getResources().getString(R.string.payInternational));
    }

    /**
     * Binds event listeners to UI component elements.
     */
    private void setUpListeners() {
        String logTag = tag;
        short key = (short) (SeedGenerator.seedInt() ^ 0xffffbdda);
        int[] codes = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[count] = codec.encode(codec.decode(ch) - (key + count));
            count++;
        }
        LogUtil.warning(logTag, new String(codes, 0, count));
        // lifecycleHelper is created here rather than in onCreateView, so onCreateView must call
        // this method before openReadable.
        lifecycleHelper = new RecordStore(activity);
        messageEditor.setOnKeyListener(new EnterKeyListener7(this));
        // The key listener built in the constructor decides which characters the message field
        // accepts.
        messageEditor.setKeyListener(keyListener);

        // Source amounts pass AmountInputFilter(2) and then a 12-character cap. The target field
        // adds decimalFilter and a 19-character cap. Filters run in array order.
        sourceEditText.setFilters(new InputFilter[]{new AmountInputFilter(2), sourceAmountFilter});
        sourceEditText.addTextChangedListener(sourceWatcher);
        sourceEditText.setOnTouchListener(new EditTextCursorTouchListener(this));
        sourceEditText.setOnFocusChangeListener(new FocusPersistListener(this));
        // On Done the amount is formatted, focus moves to the pay button and the keyboard is
        // hidden. Returning false leaves the action unconsumed, so the default editor handling
        // still runs.
        sourceEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                formatSourceAmount();
                payButton.requestFocus();
                hideKeyboard();
                short key2 = (short) (RandomSource.nextInt() ^ 0xffffadae);
                short offset2 = (short) (RandomSource.nextInt() ^ 0xffff9bc8);
                int[] codes2 = new int["".length()];
                StringCursor cursor2 = new StringCursor("");
                int count2 = 0;
                while (cursor2.hasNext()) {
                    int ch = cursor2.next();
                    CharCodec codec = CharCodec.of(ch);
                    codes2[count2] = codec.encode(codec.decode(ch) - (key2 + count2) + offset2);
                    count2++;
                }
                String actionTag = new String(codes2, 0, count2);
                short key3 = (short) (SeedGenerator2.nextInt() ^ 0x7b02);
                short offset3 = (short) (SeedGenerator2.nextInt() ^ 0x6d2d);
                int[] codes3 = new int["".length()];
                StringCursor cursor3 = new StringCursor("");
                int count3 = 0;
                while (cursor3.hasNext()) {
                    int ch = cursor3.next();
                    CharCodec codec = CharCodec.of(ch);
                    codes3[count3] = codec.encode(key3 + count3 + codec.decode(ch) - offset3);
                    count3++;
                }
                LogUtil.warning(actionTag, new String(codes3, 0, count3));
            }
            return false;
        });
        targetEditText.setFilters(new InputFilter[]{new AmountInputFilter(2), decimalFilter, targetAmountFilter});
        targetEditText.addTextChangedListener(targetWatcher);
        targetEditText.setOnTouchListener(new CursorToEndListener(this));
        targetEditText.setOnFocusChangeListener(new InputFocusListener(this));
        targetEditText.setOnEditorActionListener(new EditorActionHandler5(this));

        messageEditor.addTextChangedListener(messageWatcher);
        msgCounterText.addTextChangedListener(msgCounterWatcher);

        // Set up the currency formatting properties.
        sourceFormat = (DecimalFormat) DecimalFormat.getInstance(Locale.US);
        // sourceFormat and targetFormat both use US symbols with patterns built at runtime.
        // sourceFormat rewrites typed amounts, and targetFormat renders the exchange rate.
        short key4 = (short) (SeedGenerator.seedInt() ^ 0xffffe4e7);
        int[] codes4 = new int["".length()];
        StringCursor cursor4 = new StringCursor("");
        int count4 = 0;
        while (cursor4.hasNext()) {
            int ch = cursor4.next();
            CharCodec codec = CharCodec.of(ch);
            codes4[count4] = codec.encode(key4 + key4 + count4 + codec.decode(ch));
            count4++;
        }
        sourceFormat.applyPattern(new String(codes4, 0, count4));
        targetFormat = (DecimalFormat) DecimalFormat.getInstance(Locale.US);
        short key5 = (short) (SeedGenerator.seedInt() ^ 0xffff9de7);
        short offset5 = (short) (SeedGenerator.seedInt() ^ 0xffffd378);
        int[] codes5 = new int["".length()];
        StringCursor cursor5 = new StringCursor("");
        int count5 = 0;
        while (cursor5.hasNext()) {
            int ch = cursor5.next();
            CharCodec codec = CharCodec.of(ch);
            codes5[count5] = codec.encode(codec.decode(ch) - (key5 + count5) - offset5);
            count5++;
        }
        targetFormat.applyPattern(new String(codes5, 0, count5));

        // This fragment handles clicks for the pay button, message row, country row and rate icon.
        // onRateDetailsLoaded may remove the country row's listener again.
        payButton.setOnClickListener(this);
        messageLayout.setOnClickListener(this);
        countryInfoLayout.setOnClickListener(this);
        rateInfoIcon.setOnClickListener(this);
    }

    /**
     * Consumes long clicks on the amount and message fields.
     *
     * @param v the view that was long clicked
     * @return boolean result of action handled
     */
    @Override
    public boolean onLongClick(View v) {
        // Returning true for the message, amount and pound views marks their long clicks as
        // handled; any other view is left to default handling.
        switch (v.getId()) {
            case R.id.MsgEditor:
            case R.id.etIntlSrcPayment:
            case R.id.etIntlTgtPayment:
            case R.id.pound:
                return true;
            default:
                return false;
        }
    }

    /**
     * Handles events sent back to this screen.
     */
    public void onEventReceived(int eventCode, Object data) {
        String logTag = tag;
        short key = (short) (RandomSource.nextInt() ^ 0xffffd958);
        int[] codes = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[count] = codec.encode(codec.decode(ch) - (key + count));
            count++;
        }
        LogUtil.warning(logTag, new String(codes, 0, count));
        switch (eventCode) {
            // Event 114 with data restores an amount. The entry type in params chooses whether the
            // stored source text or target text goes back into its field, and the other side is
            // then recomputed.
            case 114:
                if (data != null) {
                    String entryKey = StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffff945c));
                    Object entryType = params.get(entryKey);
                    short key2 = (short) (SeedGenerator.seedInt() ^ 0xffffb579);
                    short offset2 = (short) (SeedGenerator.seedInt() ^ 0xfffff795);
                    int[] codes2 = new int["".length()];
                    StringCursor cursor2 = new StringCursor("");
                    int count2 = 0;
                    while (cursor2.hasNext()) {
                        int ch = cursor2.next();
                        CharCodec codec = CharCodec.of(ch);
                        codes2[count2] = codec.encode(codec.decode(ch) - (key2 + count2) - offset2);
                        count2++;
                    }
                    if (entryType.equals(new String(codes2, 0, count2))) {
                        sourceEditText.setText(paymentData.getDisplayName());
                        syncTargetAmount();
                    } else {
                        Object otherEntryType = params.get(entryKey);
                        short key3 = (short) (RandomSource2.nextRandomInt() ^ 0x5885);
                        short offset3 = (short) (RandomSource2.nextRandomInt() ^ 0x415);
                        int[] codes3 = new int["".length()];
                        StringCursor cursor3 = new StringCursor("");
                        int count3 = 0;
                        while (cursor3.hasNext()) {
                            int ch = cursor3.next();
                            CharCodec codec = CharCodec.of(ch);
                            codes3[count3] = codec.encode(key3 + count3 + codec.decode(ch) + offset3);
                            count3++;
                        }
                        if (otherEntryType.equals(new String(codes3, 0, count3))) {
                            targetEditText.setText(paymentData.getTargetAmount());
                            updateSourceFromTarget();
                        }
                    }
                    // The exchange icon and a clickable country row come back only when there is
                    // no settings reference and the payment is hidden. The flag then follows the
                    // stored header.
                    if (paymentData.getSettingsRef() == null && paymentData.isHidden()) {
                        exchangeIcon.setVisibility(View.VISIBLE);
                        countryInfoLayout.setOnClickListener(this);
                        flagImage.setImageResource(AppUtils2.getFlagResource2(paymentData.getHeader()));
                    } else {
                        exchangeIcon.setVisibility(View.INVISIBLE);
                        countryInfoLayout.setOnClickListener(null);
                    }
                    // rateText is rewritten with targetFormat, so the rate check in
                    // updatePayButtonState can find the stored rate in it.
                    rateText.setText(getString(R.string.exchange_rate_conversion, currencySymbol + targetFormat.format(new BigDecimal(paymentData.getMinimum().toString()).doubleValue())));

                    updateAmountState();
                }
                break;
            case 116:
                // Event 116 repeats the payment details request.
                requestPaymentDetails();
                break;
        }

        // Focus moves to the dummy layout for every event code, so no input field keeps it.
        dummyLayout.requestFocus();
    }

    /**
     * Static accessors and triggers from here on give code that holds a fragment reference access
     * to private fields and steps; they add no logic of their own.
     */
    public static String getLogTag(IntlPaymentFragment intlPaymentFragment) {
        return intlPaymentFragment.tag;
    }

    public static EditText getMessageEditor(IntlPaymentFragment intlPaymentFragment) {
        return intlPaymentFragment.messageEditor;
    }

    public static TextView getMsgCounter(IntlPaymentFragment intlPaymentFragment) {
        return intlPaymentFragment.msgCounterText;
    }

    public static LinearLayout getDummyLayout(IntlPaymentFragment intlPaymentFragment) {
        return intlPaymentFragment.dummyLayout;
    }

    /**
     * Returns null when the back stack is empty; otherwise the name of its newest entry.
     */
    public static String readTopBackStackName(IntlPaymentFragment intlPaymentFragment) {
        return intlPaymentFragment.getTopBackStackName();
    }

    public static Button getPayButton(IntlPaymentFragment intlPaymentFragment) {
        return intlPaymentFragment.payButton;
    }

    /**
     * Loads the flag icon for the currency on the item position.
     *
     * @param index the position of the item
     * @param isSuggestion if this is the suggestion list or not
     * @return integer id of resource
     */
    private int getFlagResource(int index, boolean isSuggestion) {
        // The index must be valid for whichever list is chosen, and the chosen item's title,
        // lowercased, selects the flag resource.
        LogUtil.warning(tag, StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x3e36), (short) (RandomSource2.nextRandomInt() ^ 0x2780)));
        ArrayList<LookupItem> list;
        if (isSuggestion) {
            HashMap<Object, Object> map = params;
            short key = (short) (RandomSource.nextInt() ^ 0xffffa067);
            int[] codes = new int["".length()];
            StringCursor cursor = new StringCursor("");
            int count = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[count] = codec.encode(codec.decode(ch) - (key + key + key + count));
                count++;
            }
            list = (ArrayList<LookupItem>) map.get(new String(codes, 0, count));
        } else {
            list = currencyList;
        }
        String code = list.get(index).getTitle();
        return AppUtils2.getFlagResource2(code.toLowerCase());
    }

    @Override
    public void onPause() {
        // Pairs with the openReadable call at the end of onCreateView.
        super.onPause();
        lifecycleHelper.close2();
    }

    /**
     * Validates the data and passes off to the next prep data step.
     * @param msg the request to run
     */
    private void verifyPayee(String msg) {
        LogUtil.warning(tag, StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffffeeca)));
        // The number and trimmed message are saved before either branch runs, so both requests see
        // the current values.
        String hint = contactNumberView.getText().toString().trim();
        String name = paymentData.getDisplayName();
        String defaultStr = "";
        String message = defaultStr + messageEditor.getText().toString().trim();
        paymentData.setHint(hint);
        paymentData.setExtra(message);
        short key = (short) (RandomSource.nextInt() ^ 0xffff9229);
        int[] codes = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[count] = codec.encode(codec.decode(ch) - (key + key + count));
            count++;
        }
        String currentStr = new String(codes, 0, count);

        if (currentStr.equalsIgnoreCase(msg)) {
            String fallback = paymentData.getFallback();
            String defaultValue = paymentData.getDefaultValue();
            short key2 = (short) (SeedGenerator.seedInt() ^ 0xffffa50e);
            int[] codes2 = new int["".length()];
            StringCursor cursor2 = new StringCursor("");
            int count2 = 0;
            while (cursor2.hasNext()) {
                int ch = cursor2.next();
                CharCodec codec = CharCodec.of(ch);
                codes2[count2] = codec.encode(key2 + count2 + codec.decode(ch));
                count2++;
            }
            // Spinner wording depends on the payee type: number wording for the type tested here,
            // payee wording for any other.
            if (new String(codes2, 0, count2).equalsIgnoreCase(defaultValue)) {
                activity.showSpinnerDialog("", getString(R.string.MessageVerifyingNumber), false);
            } else {
                activity.showSpinnerDialog("", getString(R.string.MessageVerifyingPayee), false);
            }
            // The payload is the number, the fallback and the payee type; the answer comes back
            // through onStatus.
            ActionDispatcher2.forActivity(activity).dispatch(currentStr, this, new String[]{hint, fallback, paymentData.getDefaultValue()});
        } else {
            short key3 = (short) (RandomSource.nextInt() ^ 0xffffe312);
            int[] codes3 = new int["".length()];
            StringCursor cursor3 = new StringCursor("");
            int count3 = 0;
            while (cursor3.hasNext()) {
                int ch = cursor3.next();
                CharCodec codec = CharCodec.of(ch);
                codes3[count3] = codec.encode(codec.decode(ch) - (key3 + count3));
                count3++;
            }
            // The other accepted request leads to the rate request, but only while the payment is
            // not hidden. A request matching neither does nothing beyond saving.
            if (new String(codes3, 0, count3).equalsIgnoreCase(msg)) {
                //reset with the original name
                paymentData.setDisplayName(name);

                if (!paymentData.isHidden()) {
                    submitRateRequest();
                }
            }
        }
    }

    /**
     * Sends the payment details to request the exchange rate.
     */
    private void submitRateRequest() {
        // The hint must be non-null; refreshPaymentView stores one when it is missing.
        String paymentRef = paymentData.getHint();
        String extractPrefix = StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffff95a6));

        // startsWith checks a plain prefix, but replaceFirst reads its first argument as a regular
        // expression. The two agree only while the prefix contains no regex metacharacters.
        if (paymentRef.startsWith(extractPrefix)) {
            short key = (short) (SeedGenerator.seedInt() ^ 0xffffc430);
            short offset = (short) (SeedGenerator.seedInt() ^ 0xffffba47);
            int[] codes = new int["".length()];
            StringCursor cursor = new StringCursor("");
            int count = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[count] = codec.encode(codec.decode(ch) - (key + count) - offset);
                count++;
            }
            paymentRef = paymentRef.replaceFirst(extractPrefix, new String(codes, 0, count));
        }
        // The request gathers the amount text, message, reference, currency category, header, raw
        // value, text and payee type from paymentData, plus the entry mode and the target field
        // text.
        SettingsData2 settingsData = new SettingsData2();
        settingsData.setName(paymentData.getDisplayName());
        settingsData.setPhone(paymentData.getExtra());
        settingsData.setSummary(paymentRef);
        settingsData.setKind(paymentData.getCategory());
        settingsData.setOwner(paymentData.getHeader());
        settingsData.setTitle(paymentData.getRawValue());
        settingsData.setAddress(paymentData.getText());
        settingsData.setToken(paymentData.getDefaultValue());
        settingsData.setEnabled(sourceMode);
        settingsData.setSession(targetEditText.getText().toString());
        activity.showProgressDialog("", getString(R.string.fetching_exchange_rate_message), false);
        ActionDispatcher2.forActivity(activity).dispatch(StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x2d7e), (short) (SeedGenerator2.nextInt() ^ 0x3460)), this, settingsData);
    }

    /**
     * Adjusts amounts based on current source settings.
     */
    private void syncTargetAmount() {
        String logTag = tag;
        short key = (short) (SeedGenerator.seedInt() ^ 0xffffadd6);
        short offset = (short) (SeedGenerator.seedInt() ^ 0xffffc3aa);
        int[] codes = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[count] = codec.encode(key + count + codec.decode(ch) - offset);
            count++;
        }
        LogUtil.warning(logTag, new String(codes, 0, count));
        if (sourceEditText.getText().toString().trim().length() > 0) {
            String sourceText = sourceEditText.getText().toString().trim();
            short key2 = (short) (RandomSource2.nextRandomInt() ^ 0x5d4a);
            int[] codes2 = new int["".length()];
            StringCursor cursor2 = new StringCursor("");
            int count2 = 0;
            while (cursor2.hasNext()) {
                int ch = cursor2.next();
                CharCodec codec = CharCodec.of(ch);
                codes2[count2] = codec.encode(codec.decode(ch) - (key2 + key2 + key2 + count2));
                count2++;
            }
            // A real amount with a known rate updates enteredAmount and is converted into the
            // target field only when a currency is selected; the method stops there in both cases.
            if (!sourceText.equals(new String(codes2, 0, count2)) && paymentData.getMinimum() != null) {
                enteredAmount = new BigDecimal(sourceEditText.getText().toString().trim());

                if (paymentData.getIndex() > -1) {
                    targetEditText.setText(convertAmount(enteredAmount));
                }
                return;
            }
        }
        // Otherwise the stored amount is put back, but not while the source field has focus, so
        // typing is never overwritten. The recursive call then converts it, because the field is
        // no longer blank. With nothing to restore, the amount becomes zero and the target is
        // cleared.
        if (AppUtils2.isValidEntry(paymentData.getDisplayName()) && !sourceEditText.hasFocus()) {
            sourceEditText.setText(paymentData.getDisplayName());
            syncTargetAmount();
        } else {
            enteredAmount = BigDecimal.ZERO;
            targetEditText.getText().clear();
        }
    }

    /**
     * Converts the target amount into the source amount.
     */
    private void updateSourceFromTarget() {
        LogUtil.warning(tag, StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffffb5ad), (short) (RandomSource.nextInt() ^ 0xffff9acc)));
        // Reverse of syncTargetAmount: a real target amount with a known rate is divided back into
        // the source field, and enteredAmount is read from that result. A blank target, or the
        // value tested here, clears the source field.
        if (targetEditText.getText().toString().trim().length() > 0
                && !targetEditText.getText().toString().trim().equals(StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffff8dad), (short) (SeedGenerator.seedInt() ^ 0xffff9f46)))
                && paymentData.getMinimum() != null) {

            if (paymentData.getIndex() > -1) {
                sourceEditText.setText(convertToSource(new BigDecimal(targetEditText.getText().toString().trim())));
                enteredAmount = new BigDecimal(sourceEditText.getText().toString().trim());
            }
        } else {
            sourceEditText.getText().clear();
        }
    }

    /**
     * Clears and hides soft panels including the keyboard.
     */
    private void hideKeyboard() {
        String logTag = tag;
        short key = (short) (SeedGenerator.seedInt() ^ 0xffffffc4);
        short offset = (short) (SeedGenerator.seedInt() ^ 0xffff8210);
        int[] codes = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[count] = codec.encode(codec.decode(ch) - (key + count) + offset);
            count++;
        }
        LogUtil.warning(logTag, new String(codes, 0, count));
        BaseActivity host = activity;
        short key2 = (short) (RandomSource2.nextRandomInt() ^ 0x6254);
        short offset2 = (short) (RandomSource2.nextRandomInt() ^ 0x5f56);
        int[] codes2 = new int["".length()];
        StringCursor cursor2 = new StringCursor("");
        int count2 = 0;
        while (cursor2.hasNext()) {
            int ch = cursor2.next();
            CharCodec codec = CharCodec.of(ch);
            codes2[count2] = codec.encode(key2 + count2 + codec.decode(ch) - offset2);
            count2++;
        }
        InputMethodManager imm = (InputMethodManager) host.getSystemService(new String(codes2, 0, count2));
        // Each amount or message field that holds the input method is closed, and both amounts are
        // formatted, so the visible amounts end up rounded whichever field was being edited.
        if (imm.isActive(messageEditor)) {
            imm.hideSoftInputFromWindow(messageEditor.getWindowToken(), 0);
            formatSourceAmount();
            formatTargetAmount();
        }
        if (imm.isActive(sourceEditText)) {
            imm.hideSoftInputFromWindow(sourceEditText.getWindowToken(), 0);
            formatSourceAmount();
            formatTargetAmount();
        }
        if (imm.isActive(targetEditText)) {
            imm.hideSoftInputFromWindow(targetEditText.getWindowToken(), 0);
            formatSourceAmount();
            formatTargetAmount();
        }
        // Finally the keyboard is also hidden from the root view's window, but only when the view
        // exists and is attached.
        if (this.getView() != null && this.getView().getWindowToken() != null)
            imm.hideSoftInputFromWindow(this.getView().getWindowToken(), 0);
    }

    /**Rounds and adds formatting to source amount*/
    private void formatSourceAmount() {
        LogUtil.warning(tag, StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffff88a2), (short) (RandomSource.nextInt() ^ 0xffffdb09)));
        //rounds existing value
        if (sourceEditText.getText().toString().trim().length() > 0) {
            String sourceText = sourceEditText.getText().toString().trim();
            short key = (short) (SeedGenerator2.nextInt() ^ 0xd76);
            int[] codes = new int["".length()];
            StringCursor cursor = new StringCursor("");
            int count = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[count] = codec.encode(codec.decode(ch) - (key + key + key + count));
                count++;
            }
            // Blank text, the value tested here, and zero are left as typed. Any other value is
            // reformatted through sourceFormat, and a formatting failure is only reported.
            if (!sourceText.contentEquals(new String(codes, 0, count))
                    && new BigDecimal(sourceEditText.getText().toString()).compareTo(BigDecimal.ZERO) != 0) {
                try {
                    sourceEditText.setText(sourceFormat.format(new BigDecimal(sourceEditText.getText().toString()).doubleValue()));
                } catch (Exception e) {
                    LogUtil.reportException(e);
                }
            }
        }
        // Focus leaves the field for the pay button even when nothing was reformatted.
        sourceEditText.clearFocus();
        payButton.requestFocus();
    }

    /**Rounds and adds formatting to target amount*/
    private void formatTargetAmount() {
        LogUtil.warning(tag, StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 0x1021)));
        // Same steps as formatSourceAmount, applied to the target field, with focus again moving
        // to the pay button.
        if (targetEditText.getText().toString().trim().length() > 0) {
            String targetText = targetEditText.getText().toString().trim();
            short key = (short) (RandomSource.nextInt() ^ 0xffffea4a);
            int[] codes = new int["".length()];
            StringCursor cursor = new StringCursor("");
            int count = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[count] = codec.encode(key + key + count + codec.decode(ch));
                count++;
            }
            if (!targetText.contentEquals(new String(codes, 0, count))
                    && new BigDecimal(targetEditText.getText().toString()).compareTo(BigDecimal.ZERO) != 0) {
                try {
                    targetEditText.setText(sourceFormat.format(new BigDecimal(targetEditText.getText().toString()).doubleValue()));
                } catch (Exception e) {
                    LogUtil.reportException(e);
                }
            }
        }
        targetEditText.clearFocus();
        payButton.requestFocus();
    }

    public static void triggerUpdateAmountState(IntlPaymentFragment intlPaymentFragment) {
        intlPaymentFragment.updateAmountState();
    }

    public static HashMap getDataStore(IntlPaymentFragment intlPaymentFragment) {
        return intlPaymentFragment.params;
    }

    public static HashMap getDataMap(IntlPaymentFragment intlPaymentFragment) {
        return intlPaymentFragment.params;
    }

    /**
     * Clears the amount and country fields.
     */
    private void clearAmounts() {
        String logTag = tag;
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x4cac);
        int[] codes = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[count] = codec.encode(key + count + codec.decode(ch));
            count++;
        }
        LogUtil.warning(logTag, new String(codes, 0, count));
        // Used when no currency is selected: it clears the country code and both amounts and
        // resets the target hint.
        countryCodeText.setText("");
        sourceEditText.getText().clear();
        targetEditText.getText().clear();
        targetEditText.setHint(StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffff93fe)));
    }

    public static void triggerUpdateSourceFromTarget(IntlPaymentFragment intlPaymentFragment) {
        intlPaymentFragment.updateSourceFromTarget();
    }

    public static ProfileSettings2 getPaymentData(IntlPaymentFragment intlPaymentFragment) {
        return intlPaymentFragment.paymentData;
    }

    public static void triggerApplyTitle(IntlPaymentFragment intlPaymentFragment) {
        intlPaymentFragment.applyTitle();
    }

    /**
     * Shows the contact photo as a rounded avatar.
     * @param contactImageBitmap the contact photo
     */
    private void setContactBitmap(Bitmap contactImageBitmap) {
        LogUtil.warning(tag, StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffffa142)));
        if (contactImageBitmap != null) {
            try {
                RoundedBitmapDrawable contactImageDrawable = RoundedBitmapDrawableFactory.create(getResources(),
                        contactImageBitmap);
                // A radius of half the larger side turns a square photo into a circle: a 120 by
                // 120 bitmap gets 60. A 120 by 80 bitmap also gets 60, so its short sides come out
                // fully rounded.
                contactImageDrawable.setCornerRadius(
                        Math.max(contactImageBitmap.getWidth(), contactImageBitmap.getHeight()) / 2.0f);
                contactImage.setImageDrawable(contactImageDrawable);
                contactImage.setBackgroundColor(getResources().getColor(R.color.transparent));
                contactImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                initialsText.setVisibility(View.GONE);
            } catch (Exception e) {
                // A failure to build the rounded image is reported, and the previous avatar and
                // initials stay as they were.
                LogUtil.reportException(e);
            }
        }
    }

    /**
     * Returns the value it stores, so a caller can set and use it in one expression.
     */
    public static String setSourceAmountText(IntlPaymentFragment intlPaymentFragment, String amt) {
        intlPaymentFragment.sourceAmountText = amt;
        return amt;
    }

    /**Prepares the country and currency pickers. Loads previously selected country/currency pair.
     * @param index Store value position to be selected.
     * @param suggestSelection whether the index refers to the filtered list
     */
    private void selectCurrency(int index, boolean suggestSelection) {
        LogUtil.warning(tag, StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x1479), (short) (RandomSource2.nextRandomInt() ^ 0x8d8)));
        // A valid index enables target entry and copies the chosen item's sort key, note (as
        // category), title (as header) and code (as status) into paymentData. suggestSelection
        // picks the filtered list from params instead of currencyList and is stored as archived,
        // so later reads know which list the index belongs to.
        if (index > -1) {
            ArrayList<LookupItem> subList = suggestSelection ? (ArrayList<LookupItem>) params.get(StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x41e5), (short) (RandomSource2.nextRandomInt() ^ 0x2a5b))) : currencyList;
            // Enable entry of the target amount.
            targetEditText.setEnabled(true);
            // The raw input type only chooses the keyboard for the target field. The filters set
            // next still limit which characters are kept.
            targetEditText.setRawInputType(InputType.TYPE_CLASS_PHONE);
            targetEditText.setFilters(new InputFilter[]{new AmountInputFilter(2), decimalFilter, targetAmountFilter});

            //Update country and currency for additional profile settings
            LookupItem loopitem = subList.get(index);
            paymentData.setSortKey(loopitem.getSortKey());
            paymentData.setCategory(loopitem.getNote());
            paymentData.setHeader(loopitem.getTitle());
            paymentData.setStatus(loopitem.getCode());
            countryCodeText.setText(loopitem.getTitle());

            flagImage.setImageResource(getFlagResource(index, suggestSelection));
            paymentData.setIndex(index);
            paymentData.setArchived(suggestSelection);
            paymentData.setSortKey(loopitem.getSortKey());
            paymentData.setHeader(loopitem.getTitle());
            // If no symbol can be derived from the note, the error is reported and the note itself
            // is shown and used as the symbol.
            try {
                currencyText.setText(AppUtils2.currencySymbol(loopitem.getNote()));
                currencySymbol = AppUtils2.currencySymbol(loopitem.getNote());
            } catch (Exception e) {
                LogUtil.reportException(e);
                currencyText.setText(loopitem.getNote());
                currencySymbol = loopitem.getNote();
            }
        } else {
            // Disable the target amount box until a currency is selected.
            targetEditText.setEnabled(false);
            // Without a currency the target field takes no input, and clearAmounts empties both
            // amount fields.
            targetEditText.setRawInputType(InputType.TYPE_NULL);
            clearAmounts();
        }
    }

    private String getTopBackStackName() {
        // With an empty back stack there is no entry to read, so null is returned instead of an
        // index of -1.
        if (activity.getSupportFragmentManager().getBackStackEntryCount() == 0) {
            return null;
        }

        return activity.getSupportFragmentManager().getBackStackEntryAt(activity.getSupportFragmentManager().getBackStackEntryCount() - 1).getName();
    }

    public static void triggerFormatTargetAmount(IntlPaymentFragment intlPaymentFragment) {
        intlPaymentFragment.formatTargetAmount();
    }

    public static void triggerFormatSourceAmount(IntlPaymentFragment intlPaymentFragment) {
        intlPaymentFragment.formatSourceAmount();
    }

    private void restoreAmounts() {
        LogUtil.warning(tag, StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xffffa082)));
        // Restore the amount into the source or target box it was entered in.
        sourceMode = paymentData.isSortable();
        // The saved mode decides the field: source text recomputes the target, and target text
        // recomputes the source. With no saved text the amount is zeroed and the target cleared.
        sourceAmountText = paymentData.getLabel();
        if (!AppUtils2.isBlank(sourceAmountText)) {
            if (sourceMode) {
                sourceEditText.setText(sourceAmountText);
                syncTargetAmount();
            } else {
                targetEditText.setText(sourceAmountText);
                updateSourceFromTarget();
            }
        } else {
            enteredAmount = BigDecimal.ZERO;
            targetEditText.getText().clear();
        }
    }

    public static void triggerSyncTargetAmount(IntlPaymentFragment intlPaymentFragment) {
        intlPaymentFragment.syncTargetAmount();
    }

    /**
     * Returns the stored value, so a caller can set and test it in one expression.
     */
    public static boolean setSourceMode(IntlPaymentFragment intlPaymentFragment, boolean sourceMode) {
        intlPaymentFragment.sourceMode = sourceMode;
        return sourceMode;
    }

    public static void triggerStripSourceSuffix(IntlPaymentFragment intlPaymentFragment) {
        intlPaymentFragment.stripSourceSuffix();
    }

    public static void triggerStripTargetSuffix(IntlPaymentFragment intlPaymentFragment) {
        intlPaymentFragment.stripTargetSuffix();
    }

    public static EditText getTargetEditText(IntlPaymentFragment intlPaymentFragment) {
        return intlPaymentFragment.targetEditText;
    }

    public static void triggerHideKeyboard(IntlPaymentFragment intlPaymentFragment) {
        intlPaymentFragment.hideKeyboard();
    }

    private void stripTargetSuffix() {
        LogUtil.warning(tag, StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x1470), (short) (RandomSource2.nextRandomInt() ^ 0x2933)));
        String tgtAmt = targetEditText.getText().toString().trim();
        // Only a non-negative amount containing the tested text is cut back to the part before the
        // separator. If the separator is absent, indexOf returns -1, substring throws, and the
        // exception is caught and reported.
        if (tgtAmt.length() > 0
                && tgtAmt.contains(StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x76b9), (short) (RandomSource2.nextRandomInt() ^ 0x4a20)))
                && new BigDecimal(tgtAmt).compareTo(BigDecimal.ZERO) >= 0) {
            EditText target = targetEditText;
            String separator = StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x3391), (short) (SeedGenerator2.nextInt() ^ 0xd37));
            try {
                target.setText(tgtAmt.substring(0, tgtAmt.indexOf(separator)));
            } catch (Exception e) {
                LogUtil.reportException(e);
            }
        }
    }

    private void stripSourceSuffix() {
        LogUtil.warning(tag, StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x5585)));
        String srcAmt = sourceEditText.getText().toString().trim();
        // Same rule for the source field: a non-negative amount containing the tested text is cut
        // at the separator, and a missing separator ends in a reported exception instead of a
        // change.
        if (srcAmt.length() > 0) {
            short key = (short) (RandomSource.nextInt() ^ 0xffffa465);
            int[] codes = new int["\t\f\r".length()];
            StringCursor cursor = new StringCursor("\t\f\r");
            int count = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[count] = codec.encode(codec.decode(ch) - (key + key + count));
                count++;
            }
            if (srcAmt.contains(new String(codes, 0, count)) && new BigDecimal(srcAmt).compareTo(BigDecimal.ZERO) >= 0) {
                EditText source = sourceEditText;
                short key2 = (short) (RandomSource.nextInt() ^ 0xffffbbc7);
                int[] codes2 = new int["".length()];
                StringCursor cursor2 = new StringCursor("");
                int count2 = 0;
                while (cursor2.hasNext()) {
                    int ch = cursor2.next();
                    CharCodec codec = CharCodec.of(ch);
                    codes2[count2] = codec.encode(key2 + count2 + codec.decode(ch));
                    count2++;
                }
                String separator = new String(codes2, 0, count2);
                try {
                    source.setText(srcAmt.substring(0, srcAmt.indexOf(separator)));
                } catch (Exception e) {
                    LogUtil.reportException(e);
                }
            }
        }
    }

    public static EditText getSourceEditText(IntlPaymentFragment intlPaymentFragment) {
        return intlPaymentFragment.sourceEditText;
    }
}
