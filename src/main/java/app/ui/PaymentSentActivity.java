/*
 * Shows the result of a finished payment whose PaymentState is read from params, and decides where
 * the Done and Back buttons lead. onCreate reads the payment and a return flag, finds the views,
 * wires Done and then binds the amounts and texts. Done and Back both write result code 905 and a
 * true flag into params before navigating. Navigation goes to AppUtils.launchNdScreen, a return
 * dialog, a return URL or the merchant's installed app. A timestamp kept in tracker is read for
 * the rate dialog check and written back through onTimestamp.
 */
package app.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyterex.apps.pingit.R;

import java.text.DecimalFormat;
import java.util.List;

/**
 * PaymentSentActivity that displays the transaction results after a payment is made.
 * It prompts the user to return to the app/webpage of merchant if the screen is triggered through mcomm or browser intent.
 */
public class PaymentSentActivity extends BaseActivity implements TimestampListener {

    private TextView totalAmountView;
    private Button doneButton;
    private TextView recipientNameView;
    /**
     * Set by launchMerchantApp, which also sets appInstalled from whether the region names an
     * installed package.
     */
    private PackageManager packageManager;
    private boolean appInstalled;
    /**
     * Assigned only when params holds an entry under the payment key. showReturnDialog checks it
     * for null before use.
     */
    private PaymentState payment;
    /**
     * True only when params holds true under the return key. It chooses the Done button's label
     * and whether Done shows a return dialog or calls launchNdScreen.
     */
    private boolean canReturnToApp;
    private TextView returnMessageView;
    private TextView statusView;
    private LinearLayout maxAmountLayout;
    private TextView maxAmountView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zapp_payment_sent);
        setHomeEnabled(true);
        // The payment is looked up under a key built at run time, and the cast expects the stored
        // object to be a PaymentState.
        String paymentKey = StringDecoder.decode("",
                (short) (MaskProvider.get() ^ 0x7235), (short) (MaskProvider.get() ^ 0x2991));
        if (params.get(paymentKey) != null) {
            payment = (PaymentState) params.get(paymentKey);
        }
        viewState.setBackEnabled(true);
        viewState.setTitleEnabled(true);
        // Builds a flag key one code point at a time. Each output is the input value plus flagKey,
        // the index and flagShift, mapped back through CharMapper. The flag is then set to true in
        // params.
        short flagKey = (short) (KeyProvider.get() ^ 0xffffd6e8);
        short flagShift = (short) (KeyProvider.get() ^ 0xffff9e43);
        int[] flagCodes = new int["".length()];
        CodePointReader flagReader = new CodePointReader("");
        int flagLength = 0;
        while (flagReader.hasNext()) {
            int codePoint = flagReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            flagCodes[flagLength] = mapper.fromValue(flagKey + flagLength + mapper.toValue(codePoint) + flagShift);
            flagLength++;
        }
        params.put(new String(flagCodes, 0, flagLength), true);

        // Views must be found before listeners are set and details are bound, because both use the
        // fields findViews assigns.
        findViews();
        setupListeners();
        // The return key is built the same way, except each code point has the mask plus the index
        // subtracted and the shift added.
        short returnKeyMask = (short) (ShiftProvider.get() ^ 0xffff8453);
        short returnKeyShift = (short) (ShiftProvider.get() ^ 0xffff905b);
        int[] returnKeyCodes = new int["".length()];
        CodePointReader returnKeyReader = new CodePointReader("");
        int returnKeyLength = 0;
        while (returnKeyReader.hasNext()) {
            int codePoint = returnKeyReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            returnKeyCodes[returnKeyLength] = mapper.fromValue(mapper.toValue(codePoint) - (returnKeyMask + returnKeyLength) + returnKeyShift);
            returnKeyLength++;
        }
        String returnKey = new String(returnKeyCodes, 0, returnKeyLength);
        // A missing entry counts as false. The unboxing cast expects a Boolean if an entry exists.
        canReturnToApp = params.get(returnKey) != null && (boolean) params.get(returnKey);

        // Runs last because the Done label it sets depends on canReturnToApp, which is read just
        // above.
        bindPaymentDetails();
    }

    /**
     * Here to bind payment details on the screen
     */
    private void bindPaymentDetails() {

        String merchantName = payment.getNetworkName();
        // The merchant line is set here only for a non-blank network name. The branches below may
        // overwrite it.
        if (!AppUtils.isBlank(merchantName)) {
            returnMessageView.setText(getString(R.string.zapp_return_to_merchant, merchantName));
        }

        // The pattern for formatting amounts is built at run time by shifting each code point by
        // the key plus its index.
        short formatKey = (short) (SaltProvider.get() ^ 0xb56);
        short formatShift = (short) (SaltProvider.get() ^ 0x2eec);
        int[] formatCodes = new int["".length()];
        CodePointReader formatReader = new CodePointReader("");
        int formatLength = 0;
        while (formatReader.hasNext()) {
            int codePoint = formatReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            formatCodes[formatLength] = mapper.fromValue(mapper.toValue(codePoint) - (formatKey + formatLength) + formatShift);
            formatLength++;
        }
        DecimalFormat decimalFormat = new DecimalFormat(new String(formatCodes, 0, formatLength));

        // getMaxRetries chooses the layout. A value of 1 shows an authorisation result with an
        // optional maximum amount, and 0 shows a sent payment. Any other value leaves these views
        // as laid out.
        if (payment.getMaxRetries() == 1) {
            statusView.setText(getString(R.string.zapp_pay_auth));

            // The maximum-amount row is shown only for a positive ratio; for example, 0 hides it.
            // The ratio is logged once raw and once formatted under a tag built at run time.
            if (payment.getRatio() > 0) {
                maxAmountLayout.setVisibility(View.VISIBLE);
                String msg = StringDecoder.decipher("",
                        (short) (ShiftProvider.get() ^ 0xfffffce7), (short) (ShiftProvider.get() ^ 0xffff90d7)) + payment.getRatio();
                short tagKey = (short) (SaltProvider.get() ^ 0x1f26);
                int[] tagCodes = new int["".length()];
                CodePointReader tagReader = new CodePointReader("");
                int tagLength = 0;
                while (tagReader.hasNext()) {
                    int codePoint = tagReader.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    tagCodes[tagLength] = mapper.fromValue(mapper.toValue(codePoint) - (tagKey + tagKey + tagKey + tagLength));
                    tagLength++;
                }
                String tag = new String(tagCodes, 0, tagLength);
                LogUtil.verbose(tag, msg);
                short prefixKey = (short) (MaskProvider.get() ^ 0x3e5c);
                int[] prefixCodes = new int["".length()];
                CodePointReader prefixReader = new CodePointReader("");
                int prefixLength = 0;
                while (prefixReader.hasNext()) {
                    int codePoint = prefixReader.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    prefixCodes[prefixLength] = mapper.fromValue(prefixKey + prefixKey + prefixKey + prefixLength + mapper.toValue(codePoint));
                    prefixLength++;
                }
                LogUtil.verbose(tag, new String(prefixCodes, 0, prefixLength) + decimalFormat.format(payment.getRatio()));
                maxAmountView.setText(StringDecoder.reveal("", (short) (KeyProvider.get() ^ 0xffff8148))
                        + decimalFormat.format(payment.getRatio()));
            } else {
                maxAmountLayout.setVisibility(View.GONE);
            }

            recipientNameView.setText(getString(R.string.zapp_sent_screen_delivery_msg, payment.getNetworkName()));
            returnMessageView.setText(getString(R.string.zapp_return_to_merchant, payment.getNetworkName()));
            // For an authorisation the shown amount is getTotal; for a sent payment below it is
            // getBalance. Both use the same run-time format.
            totalAmountView.setText(decimalFormat.format(payment.getTotal()));
        } else if (payment.getMaxRetries() == 0) {
            recipientNameView.setText(getString(R.string.zapp_received_by, payment.getNetworkName()));
            returnMessageView.setText(getString(R.string.zapp_return_to_merchant, payment.getNetworkName()));
            totalAmountView.setText(decimalFormat.format(payment.getBalance()));
        }

        // Done is relabelled only when returning is allowed and a region is set. The browser label
        // and icon are used if the region contains either of two run-time strings, otherwise the
        // app label and icon.
        if (canReturnToApp && !AppUtils.isBlank(payment.getRegion())) {

            if (payment.getRegion().contains(StringDecoder.restore("", (short) (KeyProvider.get() ^ 0xfffff370)))
                    || payment.getRegion().contains(StringDecoder.resolve("", (short) (MaskProvider.get() ^ 0x60ae)))) {
                doneButton.setText(getString(R.string.zapp_confirm_mcomm_button_browser));
                doneButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icn_browser, 0, 0, 0);
            } else {
                doneButton.setText(getString(R.string.zapp_confirm_mcomm_button_app));
                doneButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icn_return_to_app, 0, 0, 0);
            }
        }
        // The toast and title follow the same getMaxRetries value as the views, so other values
        // show neither.
        if (payment.getMaxRetries() == 1) {
            Toast.makeText(this, getString(R.string.zapp_pay_auth_toast), Toast.LENGTH_SHORT).show();
            setTitle(getString(R.string.zapp_payment_auth_complete_title));
        } else if (payment.getMaxRetries() == 0) {
            Toast.makeText(this, getString(R.string.zapp_payment_sent_toast), Toast.LENGTH_SHORT).show();
            setTitle(getString(R.string.zapp_payment_complete_label));
        }

        // Passes the timestamp stored in tracker and a looked-up config value to the rate dialog
        // check, with this activity as the TimestampListener.
        RateDialogHelper.checkRateDialog(this, getStoredLong(),
                ConfigLookup.lookupConfig(StringDecoder.unwrap("", (short) (SaltProvider.get() ^ 0x62cd))), this);
    }

    /**
     * Setup event listeners here
     */
    private void setupListeners() {
        // Done always goes through showReturnDialog, whatever label the button shows.
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReturnDialog();
            }
        });
    }

    /**
     * Here, if the transaction is triggered through mcomm or through browser, it prompts the user to return to the corresponding app/webpage.
     */
    private void showReturnDialog() {
        // With no payment or no region there is nothing to return to. It sets result 905 and
        // finishes without writing to params.
        if (payment == null || AppUtils.isBlank(payment.getRegion())) {
            setResult(905);
            finish();
            return;
        }

        // Writes 905 and true into params under two run-time keys before choosing where to go.
        params.put(StringDecoder.unscramble("", (short) (MaskProvider.get() ^ 0x3326), (short) (MaskProvider.get() ^ 0x5d57)), 905);
        params.put(StringDecoder.unmask("", (short) (SaltProvider.get() ^ 0x2eda), (short) (SaltProvider.get() ^ 0x762e)), true);

        // If returning is not allowed, launchNdScreen is called. This activity is not finished
        // here, unlike in onBackPressed.
        if (canReturnToApp) {
            final boolean isBrowserReturn = payment.getRegion()
                    .contains(StringDecoder.decipher("", (short) (SaltProvider.get() ^ 0x67e6), (short) (SaltProvider.get() ^ 0x4699)));
            // Builds the placeholder that the dialog messages contain, by subtracting three times
            // the key plus the index from each code point.
            short placeholderKey = (short) (MaskProvider.get() ^ 0x652b);
            int[] placeholderCodes = new int["".length()];
            CodePointReader placeholderReader = new CodePointReader("");
            int placeholderLength = 0;
            while (placeholderReader.hasNext()) {
                int codePoint = placeholderReader.next();
                CharMapper mapper = CharMapper.of(codePoint);
                placeholderCodes[placeholderLength] = mapper.fromValue(mapper.toValue(codePoint) - (placeholderKey + placeholderKey + placeholderKey + placeholderLength));
                placeholderLength++;
            }
            final String placeholder = new String(placeholderCodes, 0, placeholderLength);
            // show return to merchant dialog
            if (isBrowserReturn || payment.getRegion().contains(StringDecoder.translate("", (short) (KeyProvider.get() ^ 0xfffff3ee)))) {

                // Every occurrence of the placeholder is replaced with the network name.
                // String.valueOf turns a null name into the text "null" rather than throwing.
                String message = getString(R.string.zapp_return_to_merchant_success_msg_browser).replace(placeholder, String.valueOf(payment.getNetworkName()));
                // Browser and app returns use different titles, messages and listener classes.
                // Each listener is given this activity.
                showOkDialog(getString(R.string.zapp_return_to_merchant_title_browser), message, false, new ConfirmDialogListener4(this));

            } else {

                String message = getString(R.string.zapp_return_to_merchant_success_msg).replace(placeholder, String.valueOf(payment.getNetworkName()));
                showOkDialog(getString(R.string.zapp_return_to_merchant_title), message, false, new ConfirmDialogListener7(this));

            }
        } else {
            AppUtils.launchNdScreen(this);
        }
    }

    /**
     * Method to open region Url provided by server
     */
    private void openReturnUrl() {
        Uri regionUri = Uri.parse("" + payment.getRegion());
        // The intent action is built at run time and points at the region parsed as a URI.
        short actionKey = (short) (KeyProvider.get() ^ 0xffffe17b);
        int[] actionCodes = new int["".length()];
        CodePointReader actionReader = new CodePointReader("");
        int actionLength = 0;
        while (actionReader.hasNext()) {
            int codePoint = actionReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            actionCodes[actionLength] = mapper.fromValue(actionKey + actionLength + mapper.toValue(codePoint));
            actionLength++;
        }
        Intent returnIntent = new Intent(new String(actionCodes, 0, actionLength), regionUri);
        // open the return url outside the app, in a new task without history
        returnIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // The slide transition follows startActivity. This method does not finish the activity
        // itself.
        startActivity(returnIntent);
        finishTransition();

    }

    /**
     * Method to open merchant app if it's installed,
     * otherwise the return url is opened if an activity can handle it.
     */
    private void finishTransition() {
        // Leaving the payment flow slides back, as the transition screens do when they close.
        overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
    }

    /**
     * Opens the merchant's app if the region names an installed package. Otherwise it treats the
     * region as a URI and opens it only if an activity resolves it and returning is allowed.
     * Failing both, it sets result 905 and finishes.
     */
    private void launchMerchantApp() {
        try {
            packageManager = getPackageManager();
            // The package lookup serves only as an existence test. NameNotFoundException means the
            // app is not installed.
            packageManager.getPackageInfo(payment.getRegion(), PackageManager.GET_ACTIVITIES);
            appInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            appInstalled = false;
        }
        if (appInstalled) {
            Intent intent = getPackageManager().getLaunchIntentForPackage(payment.getRegion());
            startActivity(intent);
            finish();
            finishTransition();
        } else {
            Uri regionUri = Uri.parse(payment.getRegion());
            // The action for the fallback intent is built by subtracting twice the key plus the
            // index from each code point.
            short actionKey = (short) (SaltProvider.get() ^ 0x25a8);
            int[] actionCodes = new int["".length()];
            CodePointReader actionReader = new CodePointReader("");
            int actionLength = 0;
            while (actionReader.hasNext()) {
                int codePoint = actionReader.next();
                CharMapper mapper = CharMapper.of(codePoint);
                actionCodes[actionLength] = mapper.fromValue(mapper.toValue(codePoint) - (actionKey + actionKey + actionLength));
                actionLength++;
            }
            Intent returnIntent = new Intent(new String(actionCodes, 0, actionLength), regionUri);
            List<ResolveInfo> resolveInfoList = getPackageManager().queryIntentActivities(returnIntent, 0);
            // if an activity can handle the return url, open it
            if (resolveInfoList != null && resolveInfoList.size() > 0 && canReturnToApp) {
                startActivity(returnIntent);
                finish();
                finishTransition();
            }

            else {
                setResult(905);
                finish();
            }
        }
    }

    /**
     * Method to get the stored timestamp
     *
     * @return time
     */
    private long getStoredLong() {
        // Reads a long from tracker under a run-time key, falling back to 0L when absent. The cast
        // expects a Long.
        return (Long) tracker.get(StringDecoder.decode("",
                (short) (KeyProvider.get() ^ 0xffffefd3), (short) (KeyProvider.get() ^ 0xffffb48a)), 0L);
    }

    /**
     * Method to find all views from layout
     */
    private void findViews() {
        doneButton = (Button) findViewById(R.id.p2p_payment_confirmation_btnDone);
        totalAmountView = (TextView) findViewById(R.id.p2p_payment_confirmation_tvTotalAmount);
        recipientNameView = (TextView) findViewById(R.id.p2p_payment_confirmation_tvRecipientName);
        returnMessageView = (TextView) findViewById(R.id.receive_message);
        statusView = (TextView) findViewById(R.id.tvPaymentStatus);
        maxAmountLayout = (LinearLayout) findViewById(R.id.llMaxAmount);
        maxAmountView = (TextView) findViewById(R.id.tvMaximumAmount);
    }

    @Override
    public void onTimestamp(long ts) {
        // Stores the timestamp in tracker under a key built by adding timeKey and the index to
        // each code point and subtracting timeShift.
        short timeKey = (short) (ShiftProvider.get() ^ 0xffff98dc);
        short timeShift = (short) (ShiftProvider.get() ^ 0xffffe421);
        int[] timeCodes = new int["".length()];
        CodePointReader timeReader = new CodePointReader("");
        int timeLength = 0;
        while (timeReader.hasNext()) {
            int codePoint = timeReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            timeCodes[timeLength] = mapper.fromValue(timeKey + timeLength + mapper.toValue(codePoint) - timeShift);
            timeLength++;
        }
        tracker.put(new String(timeCodes, 0, timeLength), ts);
    }

    @Override
    public void onBackPressed() {
        // Back writes 905 and true into params under two run-time keys. It then calls
        // launchNdScreen and finishes rather than offering a return to the merchant.
        params.put(StringDecoder.resolve("", (short) (SaltProvider.get() ^ 0x5c14)), 905);
        params.put(StringDecoder.unwrap("", (short) (KeyProvider.get() ^ 0xffffbcd0)), true);
        AppUtils.launchNdScreen(this);
        finish();
    }

    // entry points used by the click and dialog listeners
    public static void callLaunchMerchantApp(PaymentSentActivity activity) {
        activity.launchMerchantApp();
    }

    /**
     * These static methods give code outside the class a way to reach the private navigation
     * methods.
     */
    public static void callShowReturnDialog(PaymentSentActivity activity) {
        activity.showReturnDialog();
    }

    public static void callOpenReturnUrl(PaymentSentActivity activity) {
        activity.openReturnUrl();
    }
}
