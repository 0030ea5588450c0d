/*
 * Shows a pending payment for review, lets the user confirm, top up, cancel or retry, and reports
 * the outcome to the host activity through result codes. onCreateView inflates the layout and
 * reads the PaymentState from the shared params map. bindViews then looks up the views and shows
 * either the error layout or the review layout, and updateViews fills in amounts, labels and the
 * address and starts the expiry and warning timers. A confirm click passes through balance checks
 * to showTopUpDialog or proceedWithPayment, and server replies reach onMessage and onStatus, which
 * stop the timers and then finish or refresh the screen. The static accessors at the end let
 * listener and timer classes that receive this fragment read and drive its private state.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.cyterex.apps.pingit.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class PaymentReviewFragment extends PaymentBaseFragment implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Sets the activity result before finishing. It sets 904 when params has nothing under the
     * result key. It sets 99 only when the stored value equals the built comparison string,
     * ignoring case, and 904 for any other value. The activity is finished before the base
     * finishFlow runs, so the base code runs with the result already set.
     */
    @Override
    protected void finishFlow() {
        String resultKey = StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x75f4));
        if (params.get(resultKey) == null) {
            activity.setResult(904);
        } else {
            // The value stored under the result key must be a String, or this cast throws
            // ClassCastException before any result is set.
            String value = (String) params.get(resultKey);
            short successKey = (short) (SeedGenerator.seedInt() ^ 0xffffc2f6);
            short successOffset = (short) (SeedGenerator.seedInt() ^ 0xffffcd7d);
            int[] successCodes = new int["".length()];
            CodePointReader successReader = new CodePointReader("");
            int successLength = 0;
            // Builds the comparison string one code point at a time through the CharShifter chosen
            // for that code point. The offset taken away grows with the index, so the code point
            // at index 2 loses successKey + 2 + successOffset.
            while (successReader.hasNext()) {
                int codePoint = successReader.next();
                CharShifter shifter = CharShifter.forCodePoint(codePoint);
                successCodes[successLength] = shifter.fromOffset(shifter.toOffset(codePoint) - (successKey + successLength) - successOffset);
                successLength++;
            }
            // equalsIgnoreCase means a stored value that differs only in letter case still yields
            // result 99.
            if (value.equalsIgnoreCase(new String(successCodes, 0, successLength))) {
                activity.setResult(99);
            } else {
                activity.setResult(904);
            }
        }
        // finish() only asks the activity to close, so super.finishFlow() still runs in this same
        // call.
        activity.finish();
        super.finishFlow();
    }

    private static final int STATE_VERSION = 2;

    private TextView amountView;
    private TextView merchantNameView;
    private TextView customerInfoView;
    private TextView deliveryAddressView;
    private TextView balanceAmountView;
    private TextView deferredMessageView;
    private TextView agreedMaximumView;
    private TextView lowBalanceView;
    private ImageView billInfoImage;
    private ImageView merchantImage;
    private Button confirmButton;
    private Button retryButton;
    private Button cancelButton;
    private View rootView;


    private ActionBar actionBar;
    private LinearLayout reviewHolder;
    private LinearLayout addressHolder;
    private LinearLayout availableFundHolder;
    private LinearLayout infoHolder;
    private LinearLayout totalAmountHolder;
    private LinearLayout maximumAmountHolder;
    private View errorLayout;
    private View notificationView;
    /**
     * True only when params holds Boolean true under the commerce key built in bindViews. It
     * chooses the expiry message, the return-to-merchant route and what the back button does once
     * a result is in.
     */
    private boolean mobileCommerce;
    /**
     * Set in onActivityResult when the returned source extra equals 4. It makes updateViews take
     * the balance from ProfileData and lets a confirm click skip the top-up dialog.
     */
    private boolean amountUpdated;
    /**
     * Copied from payment.getErrorCode(). The display-mode switch in updateViews reads 0 as show
     * the address, 2 as hide the row, and other values per case.
     */
    private int addressMode;
    /**
     * Copied from payment.getMaxRetries(). A value of 1 selects the total amount, the
     * authorisation button text and the deferred request; 0 and other values use the balance and
     * the standard request.
     */
    private int paymentType;
    /**
     * Copied from payment.getRetryCount() and used only to choose the switch case in updateViews.
     * Values outside 0–4 fall to the default case.
     */
    private int displayMode;
    /**
     * Headline amount: payment.getTotal() when paymentType is 1, else payment.getBalance().
     */
    private double amount;
    private String hint;
    private String reference;
    private String merchantName;
    private String requestId;
    private CountDownTimer expiryTimer;
    private CountDownTimer warningTimer;
    /**
     * Taken from payment.getPageIndex() only when that value is non-zero. Otherwise it keeps its
     * previous value, which starts at 0, and so both timer lengths derive from it.
     */
    private long timeoutSeconds;
    /**
     * Set to 30000 in bindViews. The warning timer is shorter than the expiry timer by exactly
     * this amount.
     */
    private long warningOffsetMillis;
    /**
     * Written only through setElapsedMillis. proceedWithPayment reads it in whole seconds to
     * decide whether to route through PayConnectActivity.
     */
    private long elapsedMillis;

    private PayReviewActivity activity;
    private NumberFormat amountFormat;
    private String returnUrl;
    /**
     * Result of the package lookup in launchMerchantApp. It is overwritten on every call, so it
     * only reflects the latest lookup.
     */
    private boolean appInstalled;
    private PackageManager packageManager;
    /**
     * Set when onActivityResult receives 905. After that, confirm and back lead to the merchant
     * instead of paying or cancelling, and the balance text is no longer overwritten.
     */
    private boolean resultReceived;
    /**
     * Filled from payment.getRate() in showTopUpDialog. If that call throws, it keeps its earlier
     * value, which starts at 0.0.
     */
    private double currentBalance;
    /**
     * Set in onStatus from a non-zero DoubleValue payload and shown by showPaidAmount.
     */
    private double paidAmount;
    private PaymentState payment;
    private String suffix;
    /**
     * Starts as payment.getAmount() in updateViews. It is replaced by the parsed ProfileData
     * amount when amountUpdated is true, and isInsufficientBalance compares it with amount.
     */
    private double balance;
    /**
     * Options joined with a separator after each one. It is rebuilt from empty on each updateViews
     * call, so repeated refreshes do not pile up entries.
     */
    private String itemSummary = "";
    /**
     * True when the cancel dialog came from the back button and false when it came from the cancel
     * button. Dialog listeners read it through isCancelRequested.
     */
    private boolean cancelRequested;

    private String logTag = StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x7bb3));

    /**
     * The expiry title and message are stored just before the timers start, so timer classes
     * reading getDialogTitle and getDialogMessage get the texts of the latest updateViews run.
     */
    private String expiredTitle;
    private String expiredMessage;

    /**
     * The order of steps matters. The activity reference and the inflated root must exist before
     * bindViews looks up views. payment must be read from params before bindViews, because
     * bindViews only calls updateViews when payment is non-null. The root view is returned for the
     * framework to attach.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup aContainer, Bundle savedInstanceState) {
        super.onCreateView(inflater, aContainer, savedInstanceState);
        LogUtil.warning(logTag, StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffffbb21)));
        // The host must be a PayReviewActivity; any other host fails here with ClassCastException.
        activity = (PayReviewActivity) this.getActivity();
        inflateReviewLayout(inflater, aContainer);
        Intent intent = activity.getIntent();
        short extraKey = (short) (RandomSource.nextInt() ^ 0xffffcf4d);
        int[] extraCodes = new int["".length()];
        CodePointReader extraReader = new CodePointReader("");
        int extraLength = 0;
        while (extraReader.hasNext()) {
            int codePoint = extraReader.next();
            CharShifter shifter = CharShifter.forCodePoint(codePoint);
            extraCodes[extraLength] = shifter.fromOffset(shifter.toOffset(codePoint) - (extraKey + extraLength));
            extraLength++;
        }
        // getBooleanExtra defaults to false, so the toast shows only when the intent carries the
        // flag set to true.
        if (intent.getBooleanExtra(new String(extraCodes, 0, extraLength), false))
            Toast.makeText(activity, StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffffa3d7)), Toast.LENGTH_SHORT).show();
        String paymentKey = StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffffb262), (short) (SeedGenerator.seedInt() ^ 0xffffa1a8));
        // When params has no entry under this key, payment stays null. bindViews then skips
        // updateViews and the review fields keep their layout defaults.
        if (params.get(paymentKey) != null) {
            payment = (PaymentState) params.get(paymentKey);

        }

        // Pushes the headline amount to the activity unless it was opened from review. It shows
        // the total when getMaxRetries() is 1 and the balance otherwise, the same choice
        // updateViews makes for amount.
        if (payment != null && !activity.isFromReview()) {
            if (payment.getMaxRetries() == 1) {
                if (!AppUtils2.isBlank("" + payment.getTotal())) {
                    activity.showAmount(payment.getTotal());
                }
            } else {
                if (!AppUtils2.isBlank("" + payment.getBalance())) {
                    activity.showAmount(payment.getBalance());
                }
            }

        }

        bindViews();


        return rootView;
    }


    private void inflateReviewLayout(LayoutInflater inflater,
                                     ViewGroup aContainer) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.zapp_review_payment, aContainer, false);
    }

    /**
     * Looks up every view, prepares the amount formatter and the confirm listener, and chooses
     * between the error layout and the review layout. It then reads the mobile commerce flag and
     * finally fills the views when payment is known. The flag must be set before updateViews runs,
     * because updateViews picks the expiry message from it.
     */
    private void bindViews() {
        amountView = (TextView) rootView
                .findViewById(R.id.txtAmount);
        merchantNameView = (TextView) rootView
                .findViewById(R.id.txtMerchantName);
        customerInfoView = (TextView) rootView.findViewById(R.id.txtCustomerInfo);
        deliveryAddressView = (TextView) rootView.findViewById(R.id.txtDeliveryAddress);
        balanceAmountView = (TextView) rootView.findViewById(R.id.txtBalanceAmount);
        deferredMessageView = (TextView) rootView.findViewById(R.id.txtDeferredMsg);
        agreedMaximumView = (TextView) rootView.findViewById(R.id.txtAgreedMaximum);
        lowBalanceView = (TextView) rootView.findViewById(R.id.txtLowBalance);
        merchantImage = (ImageView) rootView
                .findViewById(R.id.imgMerchant);
        billInfoImage = (ImageView) rootView
                .findViewById(R.id.imgBillInfo);
        confirmButton = (Button) rootView
                .findViewById(R.id.btnConfirmPay);
        retryButton = (Button) rootView
                .findViewById(R.id.btnRetry);
        cancelButton = (Button) rootView
                .findViewById(R.id.btnCancelPayment);

        reviewHolder = (LinearLayout) rootView
                .findViewById(R.id.reviewPaymentHolder);
        addressHolder = (LinearLayout) rootView
                .findViewById(R.id.addressHolder);

        availableFundHolder = (LinearLayout) rootView
                .findViewById(R.id.ll_availableFund);
        totalAmountHolder = (LinearLayout) rootView
                .findViewById(R.id.ll_totalAmount);
        maximumAmountHolder = (LinearLayout) rootView
                .findViewById(R.id.ll_maximumAmount);
        infoHolder = (LinearLayout) rootView
                .findViewById(R.id.ll_Information);
        errorLayout = rootView
                .findViewById(R.id.zappErrorLayout);
        notificationView = rootView
                .findViewById(R.id.notification);

        // Kept for launchMerchantApp, which looks up the merchant package through it.
        packageManager = activity.getPackageManager();

        // Locale.US fixes the decimal and grouping symbols regardless of device locale; the cast
        // relies on getInstance returning a DecimalFormat for that locale.
        DecimalFormat df = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        // This pattern governs showTopUpDialog and showPaidAmount. updateViews and
        // onActivityResult format with their own DecimalFormat instead.
        df.applyPattern(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x7a83)));
        amountFormat = df;

        // Only confirm is wired here. Retry and cancel get their listener in showErrorState, and
        // the bill info image gets one in updateViews when bill data exists.
        confirmButton.setOnClickListener(this);
        // Example: with timeoutSeconds 120, the expiry timer runs 120000 ms and the warning timer
        // 120000 − 30000 = 90000 ms.
        warningOffsetMillis = 30000L;

        if (activity.isFromReview()) {
            showErrorState();
        } else {
            availableFundHolder.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            reviewHolder.setVisibility(View.VISIBLE);
            // Both branches show the confirm button. Non-bank customers also get the top-up text
            // and the low-balance notice, which updateViews may replace once it knows the balance
            // state.
            if (SessionManager.getInstance().getHandler().isBankCustomer()) {

                confirmButton.setVisibility(View.VISIBLE);


            } else {
                confirmButton.setVisibility(View.VISIBLE);
                confirmButton.setText(getResources().getString(R.string.TopupTitle));
                lowBalanceView.setVisibility(View.VISIBLE);

            }


        }


        short commerceKey = (short) (SeedGenerator.seedInt() ^ 0xffffe964);
        int[] commerceCodes = new int["".length()];
        CodePointReader commerceReader = new CodePointReader("");
        int commerceLength = 0;
        while (commerceReader.hasNext()) {
            int codePoint = commerceReader.next();
            CharShifter shifter = CharShifter.forCodePoint(codePoint);
            // The offset here is twice commerceKey plus the index, so the code point at index 1
            // loses 2 × commerceKey + 1.
            commerceCodes[commerceLength] = shifter.fromOffset(shifter.toOffset(codePoint) - (commerceKey + commerceKey + commerceLength));
            commerceLength++;
        }
        String mobileCommerceKey = new String(commerceCodes, 0, commerceLength);
        mobileCommerce = false;
        // The null check must come first because the cast unboxes the stored value. A non-Boolean
        // value would throw ClassCastException.
        if (params.get(mobileCommerceKey) != null && (boolean) params.get(mobileCommerceKey)) {
            mobileCommerce = true;
        }
        if (payment != null) {
            updateViews();
        }
    }

    /**
     * Swaps the review layout for the error layout and wires the retry and cancel buttons, which
     * are used only in this state.
     */
    private void showErrorState() {
        errorLayout.setVisibility(View.VISIBLE);
        retryButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        reviewHolder.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);
        activity.setTitle(StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffffa507), (short) (SeedGenerator.seedInt() ^ 0xffff9de0)));


    }

    /**
     * Copies PaymentState into fields, formats amount and balance, and adjusts labels for the
     * payment type and display mode. Unless the payment is still loading, it then starts the
     * expiry and warning timers. bindViews calls it, and so does onStatus after a refresh. Each
     * call creates new timers and overwrites the previous references.
     */
    private void updateViews() {

        // The getters feed fields with different names. getErrorCode feeds addressMode,
        // getMaxRetries feeds paymentType, getCountryCode feeds requestId, and getRetryCount feeds
        // displayMode.
        balance = payment.getAmount();
        addressMode = payment.getErrorCode();
        paymentType = payment.getMaxRetries();
        requestId = payment.getCountryCode();
        merchantName = payment.getNetworkName();
        suffix = payment.getSessionToken();
        reference = payment.getDisplayText();
        hint = payment.getHint();
        displayMode = payment.getRetryCount();
        // Example: with paymentType 1, total 40.00 and balance 25.00, amount is 40.00; with any
        // other type it is 25.00.
        if (paymentType == 1) {
            amount = payment.getTotal();

        } else {
            amount = payment.getBalance();
        }

        // returnUrl caches the region at this moment. prepareReturn hands this cached value to the
        // activity, while handleConfirm reads the region again from payment.
        returnUrl = payment.getRegion();
        short patternKey = (short) (RandomSource.nextInt() ^ 0xffffff74);
        short patternOffset = (short) (RandomSource.nextInt() ^ 0xffff90ea);
        int[] patternCodes = new int["".length()];
        CodePointReader patternReader = new CodePointReader("");
        int patternLength = 0;
        while (patternReader.hasNext()) {
            int codePoint = patternReader.next();
            CharShifter shifter = CharShifter.forCodePoint(codePoint);
            patternCodes[patternLength] = shifter.fromOffset(patternKey + patternLength + shifter.toOffset(codePoint) + patternOffset);
            patternLength++;
        }
        // A separate formatter built from its own pattern string formats the amount, the balance
        // and the agreed maximum here.
        DecimalFormat formatter = new DecimalFormat(new String(patternCodes, 0, patternLength));
        String amountText = formatter.format(amount);

        String balanceText;
        // When the user changed the balance, it is taken from ProfileData's amount text.
        // Double.parseDouble throws NumberFormatException if that text is not a number.
        if (amountUpdated) {
            short profileKey = (short) (SeedGenerator2.nextInt() ^ 0x7973);
            short profileOffset = (short) (SeedGenerator2.nextInt() ^ 0x25bd);
            int[] profileCodes = new int["".length()];
            CodePointReader profileReader = new CodePointReader("");
            int profileLength = 0;
            while (profileReader.hasNext()) {
                int codePoint = profileReader.next();
                CharShifter shifter = CharShifter.forCodePoint(codePoint);
                profileCodes[profileLength] = shifter.fromOffset(shifter.toOffset(codePoint) - (profileKey + profileLength) + profileOffset);
                profileLength++;
            }
            balanceText = ((ProfileData) params.get(new String(profileCodes, 0, profileLength))).getHandler().getAmountText();
            balance = Double.parseDouble(balanceText);
            balanceText = formatter.format(balance);
        } else
            balanceText = formatter.format(balance);

        amountView.setText(amountText);

        // After a result has arrived, the balance view keeps its current text, such as the paid
        // amount from showPaidAmount.
        if (!resultReceived) {
            balanceAmountView.setText(balanceText);
        }

        if (!AppUtils2.isBlank(merchantName))
            merchantNameView.setText(merchantName);


        String addresslabel = activity.getString(R.string.zapp_address_label);
        // For type 1, the deferred message, agreed maximum and info block are shown and the
        // low-balance notice hidden. amountView is set again from getTotal, the same value amount
        // already holds for this type.
        if (paymentType == 1) {
            deferredMessageView.setVisibility(View.VISIBLE);
            agreedMaximumView.setVisibility(View.VISIBLE);
            infoHolder.setVisibility(View.VISIBLE);
            lowBalanceView.setVisibility(View.GONE);
            amountView.setText(formatter.format(payment.getTotal()));


            // A positive ratio shows the maximum-amount rows and its formatted value. Zero or a
            // negative ratio hides them and shows the authorisation message.
            if (payment.getRatio() > 0.0) {
                totalAmountHolder.setVisibility(View.VISIBLE);
                maximumAmountHolder.setVisibility(View.VISIBLE);
                infoHolder.setVisibility(View.VISIBLE);
                agreedMaximumView.setVisibility(View.VISIBLE);
                deferredMessageView.setText(R.string.zapp_payment_max_amount_message);
                agreedMaximumView.setText(String.valueOf(formatter.format(Double.valueOf(payment.getRatio()))));

            } else {
                deferredMessageView.setText(R.string.zapp_payment_auth_transaction_msg);
                totalAmountHolder.setVisibility(View.GONE);
                maximumAmountHolder.setVisibility(View.GONE);
                agreedMaximumView.setVisibility(View.GONE);
            }

            // This label can still be overwritten below by the top-up text when the balance is
            // insufficient.
            confirmButton.setText(R.string.zapp_btn_pay_auth);

            if (!(activity.isFromReview())) {
                short titleKey = (short) (RandomSource2.nextRandomInt() ^ 0x4ae5);
                short titleOffset = (short) (RandomSource2.nextRandomInt() ^ 0x590c);
                int[] titleCodes = new int["".length()];
                CodePointReader titleReader = new CodePointReader("");
                int titleLength = 0;
                while (titleReader.hasNext()) {
                    int codePoint = titleReader.next();
                    CharShifter shifter = CharShifter.forCodePoint(codePoint);
                    titleCodes[titleLength] = shifter.fromOffset(titleKey + titleLength + shifter.toOffset(codePoint) - titleOffset);
                    titleLength++;
                }
                activity.setTitle(new String(titleCodes, 0, titleLength));
            }

        } else {
            deferredMessageView.setVisibility(View.GONE);
            if (activity.isFromReview()) {
                activity.setTitle(getString(R.string.zapp_code_entry_screen_title));
            }
        }
        // A page index of 0 leaves timeoutSeconds unchanged, so an earlier refresh's timeout, or
        // 0, is reused.
        if (payment.getPageIndex() != 0)
            timeoutSeconds = ((long) payment.getPageIndex());


        // Outside review mode this loads the avatar and payee text and styles the balance. Blank
        // hint and reference are passed as empty strings, and the avatar is only requested when a
        // merchant name exists.
        if (!activity.isFromReview()) {
            if (!AppUtils2.isBlank(merchantName))
                activity.loadAvatar(AppUtils2.isBlank(hint) ? "" : hint, AppUtils2.isBlank(reference) ? "" : reference, merchantName + suffix);
            activity.showPayeeName(amountText);
            // Insufficient balance shows the balance in red with a cross icon and turns confirm
            // into a secondary top-up button. onActivityResult later restores the primary style
            // when the user updates the balance.
            if (isInsufficientBalance()) {

                balanceAmountView.setTextColor(activity.getResources().getColor(
                        R.color.red_error));
                balanceAmountView.setCompoundDrawablePadding(24);
                balanceAmountView.setCompoundDrawablesWithIntrinsicBounds(0,
                        0, R.drawable.icn_registration_cross_default, 0);
                confirmButton
                        .setBackgroundResource(R.drawable.green_secondary_btn_selector);
                confirmButton.setTextColor(getResources().getColor(
                        R.color.secondary_btn_text));
                confirmButton.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, 0, 0);
                confirmButton.setText(getResources().getString(R.string.TopupTitle));
            } else {
                balanceAmountView.setTextColor(getResources().getColor(
                        R.color.gray_label));
                balanceAmountView.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, 0, 0);
                lowBalanceView.setVisibility(View.GONE);
                confirmButton.setVisibility(View.VISIBLE);

                if (paymentType == 1) {
                    confirmButton.setText(getResources().getString(R.string.zapp_btn_pay_auth));
                } else {
                    confirmButton.setText(getResources().getString(R.string.confirm_payment));
                }


            }

        } else {
            // In review mode the confirm button stays hidden whatever the balance state.
            confirmButton.setVisibility(View.GONE);
        }
        // Each option is followed by the separator, the last one included. Options A and B give A,
        // separator, B, separator.
        itemSummary = "";
        for (String option : payment.getOptions()) {
            short separatorKey = (short) (SeedGenerator.seedInt() ^ 0xffff951f);
            int[] separatorCodes = new int["".length()];
            CodePointReader separatorReader = new CodePointReader("");
            int separatorLength = 0;
            while (separatorReader.hasNext()) {
                int codePoint = separatorReader.next();
                CharShifter shifter = CharShifter.forCodePoint(codePoint);
                separatorCodes[separatorLength] = shifter.fromOffset(shifter.toOffset(codePoint) - (separatorKey + separatorKey + separatorKey + separatorLength));
                separatorLength++;
            }
            itemSummary = itemSummary + option + new String(separatorCodes, 0, separatorLength);
        }

        // cNAvailable is the address text for address mode 0. cNFoND is the placeholder inside
        // addresslabel that the merchant name replaces.
        String cNAvailable = StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x33c1));
        short labelKey = (short) (SeedGenerator.seedInt() ^ 0xffffc1ba);
        int[] labelCodes = new int["".length()];
        CodePointReader labelReader = new CodePointReader("");
        int labelLength = 0;
        while (labelReader.hasNext()) {
            int codePoint = labelReader.next();
            CharShifter shifter = CharShifter.forCodePoint(codePoint);
            labelCodes[labelLength] = shifter.fromOffset(shifter.toOffset(codePoint) - (labelKey + labelKey + labelLength));
            labelLength++;
        }
        String cNFoND = new String(labelCodes, 0, labelLength);
        // only decoded for display modes other than 0
        String cNUKNOWn = displayMode != 0 ? StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x5535)) : null;

        // The cases differ in which address modes hide the address row and in which sources fill
        // customer info. Cases 0, 1 and 2 hide the row only for mode 2, while cases 3 and 4 hide
        // it for every mode other than 0. Customer info is tried in the order item summary,
        // payment label, then the address label with the merchant name, with some cases skipping a
        // step. Display modes outside 0–4 get cNUKNOWn and the summary.
        switch (displayMode) {
            case 0:
                if (addressMode == 2) {
                    addressHolder.setVisibility(View.GONE);
                } else if (addressMode == 0) {
                    deliveryAddressView.setText(cNAvailable);
                    // The bill info icon becomes visible and clickable when any bill detail,
                    // suffix, last-seen time or timestamp is present; onClick then opens
                    // BillInfoActivity.
                    if (!AppUtils2.isBlank(payment.getBillDetails()) || !AppUtils2.isBlank(payment.getSuffix())
                            || payment.getLastSeen() != 0L || payment.getTimestamp() != 0L) {
                        billInfoImage.setVisibility(View.VISIBLE);
                        billInfoImage.setOnClickListener(this);
                    }


                } else {
                    short addressKey = (short) (SeedGenerator.seedInt() ^ 0xffffd04f);
                    int[] addressCodes = new int["".length()];
                    CodePointReader addressReader = new CodePointReader("");
                    int addressLength = 0;
                    while (addressReader.hasNext()) {
                        int codePoint = addressReader.next();
                        CharShifter shifter = CharShifter.forCodePoint(codePoint);
                        addressCodes[addressLength] = shifter.fromOffset(addressKey + addressKey + addressLength + shifter.toOffset(codePoint));
                        addressLength++;
                    }
                    deliveryAddressView.setText(new String(addressCodes, 0, addressLength));
                }

                // Case 0 never uses the payment label, only the item summary or the merchant name.
                if (!AppUtils2.isBlank(itemSummary)) {
                    customerInfoView.setText(itemSummary);
                } else if (!AppUtils2.isBlank(merchantName)) {
                    // String.replace swaps every occurrence of the placeholder, not just the
                    // first.
                    customerInfoView.setText(addresslabel.replace(cNFoND, merchantName));
                }

                break;
            case 1:
                if (addressMode == 2) {
                    addressHolder.setVisibility(View.GONE);


                } else if (addressMode == 0) {

                    deliveryAddressView.setText(cNAvailable);
                    if (!AppUtils2.isBlank(payment.getBillDetails()) || !AppUtils2.isBlank(payment.getSuffix())
                            || payment.getLastSeen() != 0L || payment.getTimestamp() != 0L) {
                        billInfoImage.setVisibility(View.VISIBLE);
                        billInfoImage.setOnClickListener(this);
                    }

                    if (!AppUtils2.isBlank(itemSummary)) {
                        customerInfoView.setText(itemSummary);
                    } else if (!AppUtils2.isBlank(payment.getLabel())) {
                        customerInfoView.setText(payment.getLabel());
                    } else if (!AppUtils2.isBlank(merchantName)) {
                        customerInfoView.setText(addresslabel.replace(cNFoND, merchantName));
                    }

                } else {
                    // In display mode 1 with an address mode other than 0 or 2, the address shows
                    // cNUKNOWn, which is built because displayMode is non-zero.
                    deliveryAddressView.setText(cNUKNOWn);
                    if (!AppUtils2.isBlank(itemSummary)) {
                        customerInfoView.setText(itemSummary);
                    } else if (!AppUtils2.isBlank(merchantName)) {
                        customerInfoView.setText(addresslabel.replace(cNFoND, merchantName));
                    }
                }
                break;
            case 2:
                if (addressMode == 2) {
                    addressHolder.setVisibility(View.GONE);


                } else if (addressMode == 0) {
                    deliveryAddressView.setText(cNAvailable);
                    if (!AppUtils2.isBlank(payment.getBillDetails()) || !AppUtils2.isBlank(payment.getSuffix())
                            || payment.getLastSeen() != 0L || payment.getTimestamp() != 0L) {
                        billInfoImage.setVisibility(View.VISIBLE);
                        billInfoImage.setOnClickListener(this);
                    }


                } else {
                    short addressKey = (short) (RandomSource2.nextRandomInt() ^ 0x5673);
                    int[] addressCodes = new int["".length()];
                    CodePointReader addressReader = new CodePointReader("");
                    int addressLength = 0;
                    while (addressReader.hasNext()) {
                        int codePoint = addressReader.next();
                        CharShifter shifter = CharShifter.forCodePoint(codePoint);
                        addressCodes[addressLength] = shifter.fromOffset(shifter.toOffset(codePoint) - (addressKey + addressLength));
                        addressLength++;
                    }
                    deliveryAddressView.setText(new String(addressCodes, 0, addressLength));
                }

                // Case 2 ignores the item summary and prefers the payment label, then the merchant
                // name.
                if (!AppUtils2.isBlank(payment.getLabel())) {

                    customerInfoView.setText(payment.getLabel());
                } else {
                    if (!AppUtils2.isBlank(merchantName)) {

                        customerInfoView.setText(addresslabel.replace(cNFoND, merchantName));
                    }
                }
                break;
            case 3:
                if (addressMode == 0) {
                    deliveryAddressView.setText(cNAvailable);

                    if (!AppUtils2.isBlank(payment.getBillDetails()) || !AppUtils2.isBlank(payment.getSuffix())
                            || payment.getLastSeen() != 0L || payment.getTimestamp() != 0L) {
                        billInfoImage.setVisibility(View.VISIBLE);
                        billInfoImage.setOnClickListener(this);
                    }


                } else {
                    // Case 3 hides the address row for every address mode except 0, but still
                    // fills customer info below.
                    addressHolder.setVisibility(View.GONE);
                }


                if (!AppUtils2.isBlank(itemSummary)) {
                    customerInfoView.setText(itemSummary);
                } else if (!AppUtils2.isBlank(payment.getLabel())) {

                    customerInfoView.setText(payment.getLabel());
                } else if (!AppUtils2.isBlank(merchantName)) {
                    customerInfoView.setText(addresslabel.replace(cNFoND, merchantName));
                }

                break;
            case 4:
                if (addressMode == 0) {
                    deliveryAddressView.setText(cNAvailable);
                    if (!AppUtils2.isBlank(payment.getBillDetails()) || !AppUtils2.isBlank(payment.getSuffix())
                            || payment.getLastSeen() != 0L || payment.getTimestamp() != 0L) {
                        billInfoImage.setVisibility(View.VISIBLE);
                        billInfoImage.setOnClickListener(this);
                    }

                    if (!AppUtils2.isBlank(itemSummary)) {
                        customerInfoView.setText(itemSummary);
                    } else if (!AppUtils2.isBlank(payment.getLabel())) {
                        customerInfoView.setText(payment.getLabel());
                    } else if (!AppUtils2.isBlank(merchantName)) {
                        customerInfoView.setText(addresslabel.replace(cNFoND, merchantName));
                    }

                } else {
                    // In case 4 with an address mode other than 0, customer info is left as it was
                    // and only the address row is hidden.
                    addressHolder.setVisibility(View.GONE);
                }

                break;
            default:
                // The default case shows cNUKNOWn and the summary, which may be empty when payment
                // has no options.
                deliveryAddressView.setText(cNUKNOWn);
                customerInfoView.setText(itemSummary);
                break;


        }
        // Timers start only when the payment has finished loading. The onStatus refresh calls
        // updateViews again once loading ends, which starts them then.
        if (!payment.isLoading()) {


            String networkName;
            // A blank network name becomes empty, so the message begins directly with the chosen
            // suffix.
            if (!AppUtils2.isBlank(payment.getNetworkName())) {
                networkName = payment.getNetworkName();
            } else {
                networkName = "";
            }

            String expiredMsg;
            String messageStart;

            String region = payment.getRegion();
            short schemeKey = (short) (SeedGenerator2.nextInt() ^ 0x3864);
            short schemeOffset = (short) (SeedGenerator2.nextInt() ^ 0xb8c);
            int[] schemeCodes = new int["".length()];
            CodePointReader schemeReader = new CodePointReader("");
            int schemeLength = 0;
            while (schemeReader.hasNext()) {
                int codePoint = schemeReader.next();
                CharShifter shifter = CharShifter.forCodePoint(codePoint);
                schemeCodes[schemeLength] = shifter.fromOffset(shifter.toOffset(codePoint) - (schemeKey + schemeLength) - schemeOffset);
                schemeLength++;
            }
            // The region is tested against a first marker and, failing that, a second one. A match
            // on either picks the first suffix; no match picks the other.
            boolean schemeMatched = region.contains(new String(schemeCodes, 0, schemeLength));
            if (!schemeMatched) {
                String currentRegion = payment.getRegion();
                short otherSchemeKey = (short) (SeedGenerator.seedInt() ^ 0xffffb8be);
                short otherSchemeOffset = (short) (SeedGenerator.seedInt() ^ 0xfffff86d);
                int[] otherSchemeCodes = new int["".length()];
                CodePointReader otherSchemeReader = new CodePointReader("");
                int otherSchemeLength = 0;
                while (otherSchemeReader.hasNext()) {
                    int codePoint = otherSchemeReader.next();
                    CharShifter shifter = CharShifter.forCodePoint(codePoint);
                    otherSchemeCodes[otherSchemeLength] = shifter.fromOffset(otherSchemeKey + otherSchemeLength + shifter.toOffset(codePoint) + otherSchemeOffset);
                    otherSchemeLength++;
                }
                schemeMatched = currentRegion.contains(new String(otherSchemeCodes, 0, otherSchemeLength));
            }

            if (schemeMatched) {
                messageStart = networkName + StringDecryptor.decryptPower("", (short) (RandomSource.nextInt() ^ 0xffffdc9e), (short) (RandomSource.nextInt() ^ 0xffff826c));
            } else {
                messageStart = networkName + StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffffa8ff), (short) (SeedGenerator.seedInt() ^ 0xffff9f00));
            }

            expiredTitle = activity.getString(R.string.pbba_expired_code_entered_title);

            // Only the mobile commerce message takes messageStart as a format argument; the other
            // message is used as is.
            if (mobileCommerce) {
                expiredMsg = activity.getString(R.string.zapp_payment_expired_message_mcomm, messageStart);
            } else {
                expiredMsg = activity.getString(R.string.zapp_payment_expired_message_ecomm);
            }
            expiredMessage = expiredMsg;
            // Example: timeoutSeconds 90 gives an expiry timer of 90000 ms ticking once per
            // second.
            long expiryMillis = timeoutSeconds * 1000L;
            // start() returns the timer itself, so the stored reference is the running timer that
            // cancelTimers later stops.
            expiryTimer = new SessionCountdownTimer(this, expiryMillis, 1000L).start();

            // Example: timeoutSeconds 90 gives 90000 − 30000 = 60000 ms; timeoutSeconds 20 gives
            // −10000 ms.
            long warningMillis = (timeoutSeconds * 1000L - warningOffsetMillis);
            warningTimer = new RedirectCountdownTimer(this, warningMillis,
                    1000L).start();
        }
    }


    /**
     * Bank customers never count as short. For type 1, the payment counts as short only when
     * balance is below amount, the payment is not active and isChecked() is true. For type 0 it
     * counts as short whenever the payment is not active. Other types, and type 1 with enough
     * balance, return false. Example: type 1, balance 5.00, amount 12.50, inactive and checked
     * gives true.
     */
    private boolean isInsufficientBalance() {
        if (!SessionManager.getInstance().getHandler().isBankCustomer()) {
            if (paymentType == 1 && balance < amount) {
                return !payment.isActive() && payment.isChecked();
            } else if (paymentType == 0) {
                return !payment.isActive();
            }
        }
        return false;
    }


    /**
     * Builds the top-up text from the requested amount and, for non-bank customers, the balance.
     * It then chooses a dialog. Non-bank customers whose rate already reaches the server
     * response's mode get an error dialog. Bank customers get a plain low-balance dialog. Everyone
     * else gets a confirm dialog whose positive action goes to TopUpListener.
     */
    private void showTopUpDialog() {

        // The requested amount comes from getAmount and is formatted with the US-locale
        // amountFormat built in bindViews.
        String reqAmount = amountFormat.format(payment.getAmount());
        short responseKey = (short) (SeedGenerator.seedInt() ^ 0xffffb45c);
        int[] responseCodes = new int["".length()];
        CodePointReader responseReader = new CodePointReader("");
        int responseLength = 0;
        while (responseReader.hasNext()) {
            int codePoint = responseReader.next();
            CharShifter shifter = CharShifter.forCodePoint(codePoint);
            responseCodes[responseLength] = shifter.fromOffset(shifter.toOffset(codePoint) - (responseKey + responseKey + responseKey + responseLength));
            responseLength++;
        }
        // The server response is read from params on every call and cast; the mode comparison
        // below needs it to be present.
        final ServerResponse serverResponse = (ServerResponse) params.get(new String(responseCodes, 0, responseLength));

        // If getRate throws, the exception is reported and currentBalance keeps its earlier value
        // for the comparison below.
        try {
            currentBalance = payment.getRate();
        } catch (Exception e) {
            LogUtil.reportException(e);
        }

        String message;
        if (!SessionManager.getInstance().getHandler().isBankCustomer()) {
            if (paymentType == 1) {
                message = getString(R.string.zapp_top_up_message_non_Barclays_deferred);
            } else {
                message = getString(R.string.zapp_top_up_message);
            }

            // Only the non-bank messages get the balance substituted for their placeholder.
            message = message.replace(StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x5857)), amountFormat.format(payment.getBalance()));
        } else {
            if (paymentType == 1) {
                message = getString(R.string.zapp_top_up_message_barclays);
            } else {
                message = getString(R.string.zapp_top_up_message_barclays);
            }
        }

        // Every message, for bank and non-bank customers alike, gets the requested amount in place
        // of this placeholder.
        message = message.replace(StringDecryptor.decryptEscape("", (short) (SeedGenerator2.nextInt() ^ 0x1b26)), reqAmount);

        LogUtil.verbose(StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffffe9dd)), message);
        // Example: rate 50.00 and mode 30 for a non-bank customer gives the error dialog; rate
        // 10.00 gives the confirm dialog with the top-up action.
        if (currentBalance >= Double.valueOf(serverResponse.getMode()) && !SessionManager.getInstance().getHandler().isBankCustomer()) {
            activity.showDialog(getString(R.string.topUpError), message,
                    false, null);
        } else {
            if (SessionManager.getInstance().getHandler().isBankCustomer()) {
                activity.showDialog(getString(R.string.top_up_balance_low_title), message,
                        false, null);
            } else {
                activity.showConfirmDialog(getString(R.string.top__up), getString(R.string.cancel), getString(R.string.top_up_balance_low_title), message,
                        false, new TopUpListener(PaymentReviewFragment.this),
                        null);
            }
        }
    }

    /**
     * Chooses how to return to the merchant once a result is in. Without a payment or with a blank
     * region it sets result 905 and finishes. For mobile commerce, a region that contains neither
     * marker gets the return dialog with ConfirmDialogListener6. A region that contains either
     * marker disables the home button and shows the browser dialog with DialogOkListener5.
     * Otherwise the ecom dialog with DialogConfirmListener2 is shown.
     */
    private void handleReturnToMerchant() {
        PaymentState currentPayment = this.payment;
        if (currentPayment != null && !AppUtils2.isBlank(currentPayment.getRegion())) {
            if (mobileCommerce) {
                boolean validReturnUrl = payment.getRegion().contains(StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffff9f2a), (short) (RandomSource.nextInt() ^ 0xffffc75c)));

                short placeholderKey = (short) (RandomSource2.nextRandomInt() ^ 0x46db);
                short placeholderOffset = (short) (RandomSource2.nextRandomInt() ^ 0x2de9);
                int[] placeholderCodes = new int["".length()];
                CodePointReader placeholderReader = new CodePointReader("");
                int placeholderLength = 0;
                while (placeholderReader.hasNext()) {
                    int codePoint = placeholderReader.next();
                    CharShifter shifter = CharShifter.forCodePoint(codePoint);
                    placeholderCodes[placeholderLength] = shifter.fromOffset(placeholderKey + placeholderLength + shifter.toOffset(codePoint) - placeholderOffset);
                    placeholderLength++;
                }
                // The same placeholder is replaced by the network name in both mobile commerce
                // messages; String.valueOf turns a null name into the text null instead of
                // throwing.
                String placeholder = new String(placeholderCodes, 0, placeholderLength);
                if (!validReturnUrl) {
                    String region = payment.getRegion();
                    short appKey = (short) (SeedGenerator2.nextInt() ^ 0x15fa);
                    int[] appCodes = new int["".length()];
                    CodePointReader appReader = new CodePointReader("");
                    int appLength = 0;
                    while (appReader.hasNext()) {
                        int codePoint = appReader.next();
                        CharShifter shifter = CharShifter.forCodePoint(codePoint);
                        appCodes[appLength] = shifter.fromOffset(shifter.toOffset(codePoint) - (appKey + appKey + appKey + appLength));
                        appLength++;
                    }
                    if (!region.contains(new String(appCodes, 0, appLength))) {
                        String customerNote = getString(R.string.zapp_return_to_merchant_success_msg).replace(placeholder, String.valueOf(payment.getNetworkName()));
                        activity.showDialog(getString(R.string.zapp_return_to_merchant_title),
                                customerNote, false, new ConfirmDialogListener6(PaymentReviewFragment.this));
                        // Returning here keeps the home button enabled and skips the browser
                        // dialog below.
                        return;
                    }
                }
                // disabling home button
                disableHomeButton();
                String customerNote = getString(R.string.zapp_return_to_merchant_success_msg_browser).replace(placeholder, String.valueOf(payment.getNetworkName()));
                activity.showDialog(getString(R.string.zapp_return_to_merchant_title_browser),
                        customerNote, false, new DialogOkListener5(PaymentReviewFragment.this));

            } else {
                // Here the network name is passed as a format argument to getString, not
                // substituted by replace.
                String customerNote = getString(R.string.zapp_return_to_merchant__ecom_success_msg, String.valueOf(payment.getNetworkName()));

                activity.showDialog(getString(R.string.zapp_return_to_merchant_title),
                        customerNote, false, new DialogConfirmListener2(PaymentReviewFragment.this));
            }
        } else {
            activity.setResult(905);
            activity.finish();
        }
    }

    /**
     * Treats the region first as a package name. If that package is installed, its launch intent
     * is started. Otherwise the region is parsed as a URI and sent with the built action, but only
     * when some activity can handle it; with no handler the result is 905 and the activity
     * finishes.
     */
    private void launchMerchantApp() {
        try {
            packageManager.getPackageInfo(payment.getRegion(), PackageManager.GET_ACTIVITIES);
            appInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            appInstalled = false;
        }
        if (appInstalled) {
            startActivity(activity.getPackageManager().getLaunchIntentForPackage(payment.getRegion()));
        } else {
            Uri uri = Uri.parse(payment.getRegion());
            String action = StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffffad05));
            Intent intent = new Intent(action, uri);
            List<ResolveInfo> handlers = activity.getPackageManager().queryIntentActivities(intent, 0);
            // queryIntentActivities is checked first because startActivity with no matching
            // handler would throw ActivityNotFoundException.
            if (handlers != null && handlers.size() > 0) {
                startActivity(intent);
            } else {
                activity.setResult(905);
                activity.finish();
            }
        }
    }

    /**
     * Opens the payment's region as a URI with the built action and finishes this activity.
     * Concatenating an empty string turns a null region into the text null before parsing.
     */
    private void openReturnUrl() {
        Uri uri = Uri.parse("" + payment.getRegion());
        short actionKey = (short) (SeedGenerator.seedInt() ^ 0xfffff0c7);
        int[] actionCodes = new int["".length()];
        CodePointReader actionReader = new CodePointReader("");
        int actionLength = 0;
        while (actionReader.hasNext()) {
            int codePoint = actionReader.next();
            CharShifter shifter = CharShifter.forCodePoint(codePoint);
            actionCodes[actionLength] = shifter.fromOffset(shifter.toOffset(codePoint) - (actionKey + actionLength));
            actionLength++;
        }
        Intent intent = new Intent(new String(actionCodes, 0, actionLength), uri);
        // setFlags replaces any existing flags before the two additions. NO_HISTORY keeps the
        // opened activity off the back stack once it is left, and NEW_TASK with CLEAR_TASK starts
        // it in a fresh task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        activity.finish();
    }

    private void disableHomeButton() {
        ActionBar actionBar = activity.getSupportActionBar();
        // The support action bar can be absent, so all three home-related settings are skipped
        // when it is null.
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
        }
    }

    /**
     * Sends the standard payment request with this fragment as the callback, so the replies arrive
     * in onMessage and onStatus. The payload is the auto top-up flag as text followed by
     * requestId; requestPayment(true) with id R1 sends true and R1.
     */
    private void requestPayment(boolean autoTopUp) {
        String defaultAccount = String.valueOf(autoTopUp);
        String[] payload = new String[]{defaultAccount, requestId};
        ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(activity);
        short actionKey = (short) (SeedGenerator.seedInt() ^ 0xfffffaac);
        int[] actionCodes = new int["".length()];
        CodePointReader actionReader = new CodePointReader("");
        int actionLength = 0;
        while (actionReader.hasNext()) {
            int codePoint = actionReader.next();
            CharShifter shifter = CharShifter.forCodePoint(codePoint);
            actionCodes[actionLength] = shifter.fromOffset(actionKey + actionKey + actionLength + shifter.toOffset(codePoint));
            actionLength++;
        }
        dispatcher.dispatch(new String(actionCodes, 0, actionLength), PaymentReviewFragment.this, payload);
    }

    /**
     * Does nothing without a request id. Otherwise it shows a progress message and dispatches the
     * id alone, not the two-element payload the payment requests use.
     */
    private void resend() {
        String currentRequestId = this.requestId;
        if (currentRequestId != null) {
            LogUtil.verbose(StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0xfd8)), currentRequestId);
            short messageKey = (short) (RandomSource.nextInt() ^ 0xffffc52b);
            short messageOffset = (short) (RandomSource.nextInt() ^ 0xffffd83f);
            int[] messageCodes = new int["".length()];
            CodePointReader messageReader = new CodePointReader("");
            int messageLength = 0;
            while (messageReader.hasNext()) {
                int codePoint = messageReader.next();
                CharShifter shifter = CharShifter.forCodePoint(codePoint);
                messageCodes[messageLength] = shifter.fromOffset(shifter.toOffset(codePoint) - (messageKey + messageLength) - messageOffset);
                messageLength++;
            }
            activity.showMessage("", new String(messageCodes, 0, messageLength), false);
            ActionDispatcher2.forActivity(activity).dispatch(StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffff9010), (short) (SeedGenerator.seedInt() ^ 0xffffdd71)), PaymentReviewFragment.this, this.requestId);
        }
    }

    /**
     * Resets the grey colour and removes the icons, undoing the insufficient-balance styling, then
     * shows the paid amount formatted with amountFormat.
     */
    private void showPaidAmount() {
        String paymentAmount = amountFormat.format(paidAmount);

        balanceAmountView.setTextColor(getResources().getColor(
                R.color.gray_label));
        balanceAmountView.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, 0, 0);

        balanceAmountView.setText(paymentAmount);
    }

    /**
     * Branches on resultCode only, so the PayConnectActivity result and results of any other
     * started activity share these cases. RESULT_OK with source extra 4 refreshes the balance,
     * while 99 and 904 are passed on and finish. 909 takes the cancel path, and 905 records the
     * result and sends the payment request.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (resultCode) {
            case Activity.RESULT_OK:
                if (data != null) {
                    short sourceKey = (short) (SeedGenerator.seedInt() ^ 0xffffd0d8);
                    short sourceOffset = (short) (SeedGenerator.seedInt() ^ 0xffffc961);
                    int[] sourceCodes = new int["".length()];
                    CodePointReader sourceReader = new CodePointReader("");
                    int sourceLength = 0;
                    while (sourceReader.hasNext()) {
                        int codePoint = sourceReader.next();
                        CharShifter shifter = CharShifter.forCodePoint(codePoint);
                        sourceCodes[sourceLength] = shifter.fromOffset(shifter.toOffset(codePoint) - (sourceKey + sourceLength) - sourceOffset);
                        sourceLength++;
                    }
                    // getIntExtra defaults to -1, so a missing extra never matches 4 and nothing
                    // changes.
                    if (data.getIntExtra(new String(sourceCodes, 0, sourceLength), -1) == 4) {

                        // Setting the flag here also makes later updateViews calls read the
                        // ProfileData balance and lets confirm skip the top-up dialog.
                        amountUpdated = true;

                        short patternKey = (short) (RandomSource2.nextRandomInt() ^ 0x4afc);
                        short patternOffset = (short) (RandomSource2.nextRandomInt() ^ 0xfd5);
                        int[] patternCodes = new int["".length()];
                        CodePointReader patternReader = new CodePointReader("");
                        int patternLength = 0;
                        while (patternReader.hasNext()) {
                            int codePoint = patternReader.next();
                            CharShifter shifter = CharShifter.forCodePoint(codePoint);
                            patternCodes[patternLength] = shifter.fromOffset(patternKey + patternLength + shifter.toOffset(codePoint) + patternOffset);
                            patternLength++;
                        }
                        DecimalFormat formatter = new DecimalFormat(new String(patternCodes, 0, patternLength));
                        String amountText = formatter.format(amount);
                        // The ProfileData entry must be in params; its amount text is parsed, and
                        // non-numeric text throws NumberFormatException.
                        String balanceText = ((ProfileData) params.get(StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x2c12), (short) (SeedGenerator2.nextInt() ^ 0x3788)))).getHandler().getAmountText();
                        balance = Double.parseDouble(balanceText);
                        balanceText = formatter.format(balance);


                        amountView.setText(amountText);

                        if (!resultReceived) {
                            balanceAmountView.setText(balanceText);
                        }

                        balanceAmountView.setTextColor(getResources().getColor(
                                R.color.gray_label));
                        balanceAmountView.setCompoundDrawablesWithIntrinsicBounds(
                                0, 0, 0, 0);
                        lowBalanceView.setVisibility(View.GONE);
                        confirmButton.setVisibility(View.VISIBLE);
                        // Restores the primary button style and left icon that the
                        // insufficient-balance branch of updateViews took away.
                        confirmButton
                                .setBackgroundResource(R.drawable.pingit_primary_btn_selector);
                        confirmButton.setTextColor(getResources().getColor(
                                R.color.primary_btn_text));
                        confirmButton
                                .setCompoundDrawablesWithIntrinsicBounds(
                                        R.drawable.icn_btn_paybybank, 0, 0, 0);
                        if (paymentType == 1) {
                            confirmButton.setText(getResources().getString(R.string.zapp_btn_pay_auth));
                        } else {
                            confirmButton.setText(getResources().getString(R.string.confirm_payment));
                        }


                    }
                }
                break;
            case 99:
                activity.setResult(99);
                activity.finish();
                break;
            case 909:
                cancelTimers();
                // navigateAfterCancel stops the timers as well, then either finishes with 910 or
                // opens PaymentSentActivity.
                navigateAfterCancel(1);
                AppUtils2.clearSessionFlags(activity.getApplication());
                break;
            case 904:
                activity.setResult(904);
                activity.finish();
                break;
            case 905:
                // resultReceived is set first, so a later confirm click or back press goes to the
                // merchant return instead of paying again.
                resultReceived = true;
                ((PayReviewActivity) getActivity()).showProgress();

                // Confirm stays disabled while the request is in flight; nothing in this fragment
                // enables it again.
                confirmButton.setEnabled(false);
                final TopupConfig topupConfig;
                String topUpKey = StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffffa70c));
                String topupConfigKey = StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 0x69b1));

                // Both branches store the top-up flag on the TopupConfig when one exists. The
                // first branch always writes true and the second always writes false. The same
                // flag then goes to the deferred request for getMaxRetries() 1, or to the standard
                // request otherwise.
                if (null != data && data.getBooleanExtra(topUpKey, false)) {
                    if (null != (topupConfig = (TopupConfig) params.get(topupConfigKey))) {
                        topupConfig.setEnabled(data.getBooleanExtra(topUpKey, false));
                        params.put(topupConfigKey, topupConfig);
                    }
                    if (payment.getMaxRetries() == 1) {
                        requestDeferredPayment(true);
                    } else {
                        requestPayment(true);
                    }
                } else {
                    if (null != (topupConfig = (TopupConfig) params.get(topupConfigKey))) {
                        topupConfig.setEnabled(null != data && data.getBooleanExtra(topUpKey, false));
                        params.put(topupConfigKey, topupConfig);
                    }

                    if (payment.getMaxRetries() == 1) {
                        requestDeferredPayment(false);
                    } else {
                        requestPayment(false);
                    }
                }

                break;
            default:
                break;
        }
    }


    /**
     * Uses the same payload shape as requestPayment, the flag text then requestId, but a different
     * action, for type 1 payments.
     */
    private void requestDeferredPayment(boolean autoTopUp) {
        String defaultAccount = String.valueOf(autoTopUp);
        String[] payload = new String[]{defaultAccount, requestId};
        ActionDispatcher2.forActivity(activity).dispatch(StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x7279)), PaymentReviewFragment.this, payload);
    }

    /**
     * Cancels both timers only when both exist. If updateViews skipped them because the payment
     * was loading, this call has no effect.
     */
    private void cancelTimers() {
        CountDownTimer timer = expiryTimer;
        if (null != timer && null != warningTimer) {
            timer.cancel();
            warningTimer.cancel();
        }
    }


    /**
     * The dialog has an empty title. Confirming goes to DialogConfirmListener5 and declining to
     * DismissClickListener15, and both can read cancelRequested to tell back-press cancels from
     * button cancels.
     */
    private void showCancelDialog() {
        activity.showConfirmDialog(activity.getString(R.string.zapp_cancel_reg_confirm_button), activity.getString(R.string.zapp_cancel_reg_decline_button), "", activity.getString(R.string.zapp_cancel_payment_message), false, new DialogConfirmListener5(PaymentReviewFragment.this), new DismissClickListener15(PaymentReviewFragment.this));
    }

    /**
     * Dispatches by view id. The bill info image opens BillInfoActivity with a fade transition,
     * confirm runs the balance checks, cancel asks for confirmation, and retry resends the stored
     * payload.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBillInfo: {
                Intent intent = new Intent(activity,
                        BillInfoActivity.class);
                activity.startActivity(intent);
                activity.overridePendingTransition(androidx.appcompat.R.anim.abc_fade_in,
                        androidx.appcompat.R.anim.abc_fade_out);
                break;
            }
            case R.id.btnConfirmPay:

                // Before a result: a type 1 payment that is active proceeds. An inactive one
                // proceeds or offers top-up only when its total or ratio exceeds its amount, and
                // otherwise the click does nothing. Other types offer top-up when inactive and the
                // balance was not updated, and proceed otherwise. After a result, the timers stop
                // and the merchant return begins.
                if (!resultReceived) {
                    if (paymentType == 1) {
                        if (payment.isActive()) {
                            proceedWithPayment();
                        } else if ((payment.getTotal() > payment.getAmount()) || (payment.getRatio() > payment.getAmount())) {

                            short responseKey = (short) (RandomSource.nextInt() ^ 0xffffbf62);
                            int[] responseCodes = new int["".length()];
                            CodePointReader responseReader = new CodePointReader("");
                            int responseLength = 0;
                            while (responseReader.hasNext()) {
                                int codePoint = responseReader.next();
                                CharShifter shifter = CharShifter.forCodePoint(codePoint);
                                responseCodes[responseLength] = shifter.fromOffset(shifter.toOffset(codePoint) - (responseKey + responseKey + responseLength));
                                responseLength++;
                            }
                            final ServerResponse serverResponse = (ServerResponse) params.get(new String(responseCodes, 0, responseLength));

                            // Example: rate 10.00 and mode 20 with isChecked false proceeds at
                            // once. Rate 25.00 proceeds only if the balance was updated, and
                            // otherwise shows the top-up dialog.
                            if ((payment.getRate() > Double.valueOf(serverResponse.getMode())) || payment.isChecked()) {
                                if (amountUpdated)  //if balance is updated by user we proceed with payment
                                    proceedWithPayment();
                                else
                                    showTopUpDialog();
                            } else {
                                proceedWithPayment();
                            }
                        }

                    } else {
                        if (!payment.isActive() && !amountUpdated) {
                            showTopUpDialog();

                        } else {
                            proceedWithPayment();
                        }
                    }

                } else {
                    cancelTimers();
                    handleReturnToMerchant();
                }
                break;
            case R.id.btnCancelPayment:
                // Cleared so the dialog listeners know this cancel came from the button, not the
                // back key.
                cancelRequested = false;
                showCancelDialog();
                break;
            case R.id.btnRetry: {
                // Retry reuses the String[] payload stored in params. Without one, only the retry
                // message is shown as a toast and nothing is dispatched.
                String payloadKey = StringDecryptor.decryptPower("", (short) (SeedGenerator2.nextInt() ^ 0x4dc2), (short) (SeedGenerator2.nextInt() ^ 0x154e));
                Object storedPayload = params.get(payloadKey);
                String retryMessage = StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xffffa40f));
                if (storedPayload != null) {
                    String[] payload = (String[]) params.get(payloadKey);
                    activity.showMessage("", retryMessage, false);
                    ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(activity);
                    short actionKey = (short) (RandomSource.nextInt() ^ 0xffffab8f);
                    int[] actionCodes = new int["".length()];
                    CodePointReader actionReader = new CodePointReader("");
                    int actionLength = 0;
                    while (actionReader.hasNext()) {
                        int codePoint = actionReader.next();
                        CharShifter shifter = CharShifter.forCodePoint(codePoint);
                        actionCodes[actionLength] = shifter.fromOffset(actionKey + actionKey + actionKey + actionLength + shifter.toOffset(codePoint));
                        actionLength++;
                    }
                    dispatcher.dispatch(new String(actionCodes, 0, actionLength), PaymentReviewFragment.this, payload);
                } else {
                    Toast.makeText(activity, retryMessage, Toast.LENGTH_SHORT).show();
                }
                break;
            }

            default:
                break;
        }
    }

    /**
     * Verified payments that have run for at least 60 whole seconds stop the timers and go through
     * PayConnectActivity, whose result returns as 905 to onActivityResult. All other payments show
     * progress and send the request without auto top-up. Example: elapsedMillis 59999 gives 59 s
     * and takes the direct path; 60000 gives 60 s.
     */
    private void proceedWithPayment() {
        if (payment.isVerified() && (elapsedMillis / 1000L) >= 60L) {
            cancelTimers();
            startActivityForResult(new Intent(activity,
                            PayConnectActivity.class),
                    905);
        } else {
            activity.showProgress();
            if (payment.getMaxRetries() == 1) {
                requestDeferredPayment(false);
            } else {
                requestPayment(false);
            }
        }
    }

    /**
     * Notification-launched flows finish with result 910. Any other flow opens PaymentSentActivity
     * and then finishes.
     */
    private void navigateAfterCancel(int resultOnFail) {
        cancelTimers();

        if (activity.isFromNotification()) {
            activity.setResult(910);
            activity.finish();
        } else {
            startActivity(new Intent(activity, PaymentSentActivity.class));
            activity.finish();
        }
    }

    /**
     * Every reply first hides progress, calls onLoading and stops the timers. The first recognised
     * id sets 904 with the cancelled title and message extras, clears the session flags and
     * finishes. Ids matching neither of two others go to the base handler. The two recognised ids
     * go there too when the footer equals the built string, and otherwise show a dialog with
     * PaymentCancelListener.
     */
    @Override
    public void onMessage(String transactionId, String statusCode, ResultWrapper response) {
        activity.hideProgress();
        onLoading();
        cancelTimers();
        if (transactionId.equalsIgnoreCase(StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 0x27a5), (short) (RandomSource2.nextRandomInt() ^ 0x42c0)))) {
            Intent in = new Intent();
            String paymentCancelledErrorTitle = getString(R.string.zapp_payment_cancelled_error_title);
            in.putExtra(StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x643b), (short) (RandomSource2.nextRandomInt() ^ 0x354c)), paymentCancelledErrorTitle);

            String paymentCancelledErrorMessage = getString(R.string.zapp_payment_cancelled_error_msg);
            in.putExtra(StringDecryptor.decryptPower("", (short) (RandomSource2.nextRandomInt() ^ 0x5b46), (short) (RandomSource2.nextRandomInt() ^ 0x5d83)), paymentCancelledErrorMessage);
            activity.setResult(904, in);
            AppUtils2.clearSessionFlags(activity.getApplication());
            activity.finish();

        } else {
            short transactionKey = (short) (SeedGenerator.seedInt() ^ 0xffffe94b);
            int[] transactionCodes = new int["".length()];
            CodePointReader transactionReader = new CodePointReader("");
            int transactionLength = 0;
            while (transactionReader.hasNext()) {
                int codePoint = transactionReader.next();
                CharShifter shifter = CharShifter.forCodePoint(codePoint);
                transactionCodes[transactionLength] = shifter.fromOffset(shifter.toOffset(codePoint) - (transactionKey + transactionKey + transactionKey + transactionLength));
                transactionLength++;
            }
            boolean matchesTransaction = transactionId.equalsIgnoreCase(new String(transactionCodes, 0, transactionLength));

            short stateKey = (short) (SeedGenerator2.nextInt() ^ 0x6bc4);
            int[] stateCodes = new int["".length()];
            CodePointReader stateReader = new CodePointReader("");
            int stateLength = 0;
            while (stateReader.hasNext()) {
                int codePoint = stateReader.next();
                CharShifter shifter = CharShifter.forCodePoint(codePoint);
                stateCodes[stateLength] = shifter.fromOffset(stateKey + stateKey + stateKey + stateLength + shifter.toOffset(codePoint));
                stateLength++;
            }
            String staleStateKey = new String(stateCodes, 0, stateLength);

            short entryKey = (short) (SeedGenerator.seedInt() ^ 0xffffbd72);
            int[] entryCodes = new int["".length()];
            CodePointReader entryReader = new CodePointReader("");
            int entryLength = 0;
            while (entryReader.hasNext()) {
                int codePoint = entryReader.next();
                CharShifter shifter = CharShifter.forCodePoint(codePoint);
                entryCodes[entryLength] = shifter.fromOffset(shifter.toOffset(codePoint) - (entryKey + entryKey + entryLength));
                entryLength++;
            }
            String staleEntryKey = new String(entryCodes, 0, entryLength);

            if (!matchesTransaction && !transactionId.equalsIgnoreCase(StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffffb346)))) {
                super.onMessage(transactionId, statusCode, response);
                // The two entries are removed only after the base handler ran, so that handler
                // still finds them in params.
                params.remove(staleEntryKey);
                params.remove(staleStateKey);
            } else {
                String footer = response.getFooter();
                short footerKey = (short) (SeedGenerator.seedInt() ^ 0xffffb174);
                int[] footerCodes = new int["".length()];
                CodePointReader footerReader = new CodePointReader("");
                int footerLength = 0;
                while (footerReader.hasNext()) {
                    int codePoint = footerReader.next();
                    CharShifter shifter = CharShifter.forCodePoint(codePoint);
                    footerCodes[footerLength] = shifter.fromOffset(shifter.toOffset(codePoint) - (footerKey + footerLength));
                    footerLength++;
                }
                if (new String(footerCodes, 0, footerLength).equalsIgnoreCase(footer)) {
                    super.onMessage(transactionId, statusCode, response);
                    params.remove(staleEntryKey);
                    params.remove(staleStateKey);

                } else {
                    // The dialog takes its title from the footer and its body from the secondary
                    // text; session flags are cleared without finishing, leaving that to the
                    // listener.
                    activity.showDialog(response.getFooter(), response.getSecondary(), false, new PaymentCancelListener(this));
                    AppUtils2.clearSessionFlags(activity.getApplication());
                }
            }


        }
    }

    /**
     * The base class sees every status first. The refresh id stores the new state and, once
     * loading ends, either resets the screen in review mode or shows the review and reruns
     * updateViews, which restarts the timers. Other ids lead to the sent screen with the paid
     * amount, to result 904, or to the cancel path. Ids that match none of these only reach the
     * base class.
     */
    @Override
    public void onStatus(String transactionId, ResultWrapper response) {
        super.onStatus(transactionId, response);
        if (transactionId.equalsIgnoreCase(StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffffa1fb), (short) (SeedGenerator.seedInt() ^ 0xffffd10f)))) {   //Refreshing payment state
            PaymentState state = (PaymentState) response.getPayload();
            String paymentKey = StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffffaa14), (short) (RandomSource.nextInt() ^ 0xffff9c86));
            params.put(paymentKey, state);
            // payment is re-read from params under the same key it was just stored under, so the
            // field and params agree.
            payment = (PaymentState) params.get(paymentKey);

            if (!state.isLoading()) {
                if (activity.isFromReview()) {
                    activity.resetScreen();
                } else {
                    errorLayout.setVisibility(View.GONE);
                    reviewHolder.setVisibility(View.VISIBLE);
                    confirmButton.setVisibility(View.VISIBLE);
                    updateViews();
                }
            }

        } else {
            short failedKey = (short) (RandomSource.nextInt() ^ 0xffffce7f);
            short failedOffset = (short) (RandomSource.nextInt() ^ 0xfffffe2d);
            int[] failedCodes = new int["".length()];
            CodePointReader failedReader = new CodePointReader("");
            int failedLength = 0;
            while (failedReader.hasNext()) {
                int codePoint = failedReader.next();
                CharShifter shifter = CharShifter.forCodePoint(codePoint);
                failedCodes[failedLength] = shifter.fromOffset(failedKey + failedLength + shifter.toOffset(codePoint) - failedOffset);
                failedLength++;
            }
            if (transactionId.equalsIgnoreCase(new String(failedCodes, 0, failedLength))) {
                // This local DoubleValue shadows the payment field inside this branch only.
                DoubleValue payment = (DoubleValue) response.getPayload();
                cancelTimers();
                activity.hideProgress();
                navigateAfterCancel(0);
                AppUtils2.incrementCount(statusData);
                // A null payload or a value of 0.0 leaves the balance view as it was.
                if (null != payment && payment.getValue() != 0.0) {
                    paidAmount = payment.getValue();
                    showPaidAmount();
                }
                AppUtils2.clearSessionFlags(activity.getApplication());
            } else {
                short rejectedKey = (short) (RandomSource2.nextRandomInt() ^ 0x297);
                int[] rejectedCodes = new int["".length()];
                CodePointReader rejectedReader = new CodePointReader("");
                int rejectedLength = 0;
                while (rejectedReader.hasNext()) {
                    int codePoint = rejectedReader.next();
                    CharShifter shifter = CharShifter.forCodePoint(codePoint);
                    rejectedCodes[rejectedLength] = shifter.fromOffset(shifter.toOffset(codePoint) - (rejectedKey + rejectedKey + rejectedKey + rejectedLength));
                    rejectedLength++;
                }
                if (transactionId.equalsIgnoreCase(new String(rejectedCodes, 0, rejectedLength))) {
                    activity.setResult(904);
                    AppUtils2.clearSessionFlags(activity.getApplication());
                    cancelTimers();
                    activity.finish();
                } else if (transactionId.equalsIgnoreCase(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x6c9)))) {
                    activity.hideProgress();
                    cancelTimers();
                    navigateAfterCancel(1);
                    AppUtils2.clearSessionFlags(activity.getApplication());
                }
            }
        }
    }


    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves the long press unconsumed.
        return false;
    }

    /**
     * Before a result, it opens the cancel dialog with cancelRequested set to true. After a
     * result, mobile commerce stops the timers and returns to the merchant, and other flows set
     * 905 and clear the session flags without finishing here. The method returns false in every
     * branch.
     */
    @Override
    public boolean onBackPressed() {
        if (!resultReceived) {

            cancelRequested = true;
            showCancelDialog();
        } else {

            if (mobileCommerce) {
                cancelTimers();
                handleReturnToMerchant();
            } else {
                activity.setResult(905);
                AppUtils2.clearSessionFlags(activity.getApplication());

            }

        }
        return false;
    }

    /**
     * getSessionMap and sharedParamsOf both return the same shared params map that this fragment
     * reads and writes.
     */
    public static HashMap getSessionMap(PaymentReviewFragment fragment) {
        return fragment.params;
    }

    public static HashMap sharedParamsOf(PaymentReviewFragment fragment) {
        return fragment.params;
    }

    public static String getRequestId(PaymentReviewFragment fragment) {
        return fragment.requestId;
    }

    public static void stopTimersFor(PaymentReviewFragment fragment) {
        fragment.cancelTimers();
    }

    public static double currentBalanceOf(PaymentReviewFragment fragment) {
        return fragment.currentBalance;
    }

    /**
     * The only writer of elapsedMillis. It returns the value it stored, and proceedWithPayment
     * compares it in whole seconds against 60.
     */
    public static long setElapsedMillis(PaymentReviewFragment fragment, long elapsedMillis) {
        fragment.elapsedMillis = elapsedMillis;
        return elapsedMillis;
    }

    /**
     * Runs resend, which does nothing while requestId is null.
     */
    public static void triggerResend(PaymentReviewFragment fragment) {
        fragment.resend();
    }

    public static boolean isCancelRequested(PaymentReviewFragment fragment) {
        return fragment.cancelRequested;
    }

    /**
     * Runs openReturnUrl, which starts the region URI and finishes the activity.
     */
    public static void openReturnUrlOf(PaymentReviewFragment fragment) {
        fragment.openReturnUrl();
    }

    /**
     * Returns the region cached by the last updateViews run, or null before the first one.
     */
    public static String getReturnUrl(PaymentReviewFragment fragment) {
        return fragment.returnUrl;
    }

    /** The server cancelled the payment: the countdown must not fire over the closing screen. */
    public void confirmCancel() {
        // Like every cancelTimers call, this stops nothing unless both timers were created.
        cancelTimers();
    }

    /** Hands the merchant's return address to the host before it leaves for it. */
    public static void prepareReturn(PaymentReviewFragment fragment) {
        fragment.cancelTimers();
        // The timers stop before the activity receives the return address, so neither countdown
        // can fire after the handover.
        fragment.activity.setReturnUrl(fragment.returnUrl);
    }

    /** A browser payment returns to the merchant page the payment names, as openReturnUrl does. */
    public static void handleConfirm(PaymentReviewFragment fragment) {
        fragment.cancelTimers();
        // Unlike prepareReturn, this reads the region from payment now rather than the cached
        // returnUrl; a null region becomes the text null.
        fragment.activity.setReturnUrl("" + fragment.payment.getRegion());
    }

    public static EventCallback getListener(PaymentReviewFragment fragment) {
        // The host activity is returned as the EventCallback, so PayReviewActivity must be that
        // type.
        return fragment.activity;
    }

    public static boolean isMobileCommerce(PaymentReviewFragment fragment) {
        return fragment.mobileCommerce;
    }

    public static void triggerBankApp(PaymentReviewFragment fragment) {
        // Runs launchMerchantApp, which tries the region as an installed package before treating
        // it as a URI.
        fragment.launchMerchantApp();
    }

    public static PayReviewActivity getActivity(PaymentReviewFragment fragment) {
        return fragment.activity;
    }

    public static PayReviewActivity getHostActivity(PaymentReviewFragment fragment) {
        return fragment.activity;
    }

    /**
     * Both dialog texts are null until updateViews has reached the timer step at least once.
     */
    public static String getDialogTitle(PaymentReviewFragment fragment) {
        return fragment.expiredTitle;
    }

    public static String getDialogMessage(PaymentReviewFragment fragment) {
        return fragment.expiredMessage;
    }


}
