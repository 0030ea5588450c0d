/*
 * Shows the review step of an international payment and sends it once the user confirms. onCreate
 * reads a launch mode to pick between two flows (isCbaTransfer), then binds the views and loads
 * the payment and charge data from the shared params map. It fills the screen through
 * bindPaymentDetails, bindReviewFields, buildReviewRows and addReviewRows, in that order.
 * Confirming raises a progress overlay and either dispatches a transfer request or sends the
 * confirmation directly. onStatus then routes responses by key to update the payment, show limit,
 * balance or amount-changed dialogs, open the sent screen or return to the amount screen. The
 * submitting, cancelRequested and backDialogShown flags tie the back button, cancellation and the
 * overlay together.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.cyterex.apps.pingit.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

public class IntlReviewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These views are looked up once in bindViews, and every bind and progress method touches
     * them, so bindViews has to run first; onCreate keeps that order.
     */
    private TextView currencyCodeView;
    private TextView targetAmountView;
    private TextView recipientNameView;
    private TextView daysView;
    private TextView sourceAmountView;
    private TextView feeView;
    private TextView totalView;
    private TextView exchangeRateView;
    private TextView referenceView;
    private Button confirmButton;

    private TextView initialsView;
    private ImageView avatarView;
    private ProgressBar progressBar;
    private TextView sentToView;

    private LinearLayout inputFieldList;
    private FrameLayout avatarLayout;
    private ImageView disableOverlay;
    private LinearLayout referenceLayout;
    private ImageView infoIcon;
    private ImageView rateInfoIcon;
    private ImageView deltaIcon;
    private TextView expireRateText;
    private RelativeLayout reviewLayout;

    /**
     * currencyCode is the target currency taken from the payment's category, and currencyLabel is
     * its symbol for target-side values. currencySymbol comes from the GBP resource string and
     * prefixes source amounts and fees.
     */
    private String currencyCode;
    private String currencyLabel;
    /**
     * Replaced with a fresh Locale.US instance each time a rate is shown, so the decimal separator
     * is a dot whatever the device locale.
     */
    private DecimalFormat rateFormat;

    /**
     * Read from params in loadInitialData. onStatus, showAmountChangedDialog and cachePayment
     * change it in place, and cachePayment and onStatus write it back into params.
     */
    private ProfileSettings2 payment;
    private ConnectionSettings transferResponse;
    /**
     * Payload of the amount-change response, saved by onStatus before showAmountChangedDialog
     * runs; the dialog and its Continue handler both read it.
     */
    private CustomerProfile amountChangeResponse;

    /**
     * Set once in onCreate from the launch mode extra. It selects the single bank-name review row
     * and makes confirming go through submitPaymentRequest instead of sending the confirmation at
     * once.
     */
    private boolean isCbaTransfer = false;
    private ResponseModel fieldConfig;
    private PaymentDetails3 paymentDetails;
    private ResultData2 chargeInfo;
    /**
     * Key/value map from the payment. The purpose, address, recipient and avatar values are found
     * by comparing its keys, ignoring case, with computed names.
     */
    private Map chargeValues;

    private ContactLoader avatarLoader;

    private String launchMode = "";
    private String currencySymbol;
    private String recipientDisplay;
    private String recipientName;
    private String purposeOfPayment;
    private String avatarUrl;

    private String placeholderText = "";

    /**
     * Read by updateChargeFlag. A code that matches no tag item leaves hasCharges unchanged.
     */
    private String feeCode = "";
    /**
     * True while the progress overlay is up. onBackPressed returns early while it is set, and
     * hideProgress and resetSendingUi clear it.
     */
    private boolean submitting = false;

    private boolean rateFixed = true;
    /**
     * newSourceAmount and targetAmount come from the latest amount-change response and fall back
     * to the payment's current values when the response leaves them null; changedRate has no
     * fallback.
     */
    private String newSourceAmount;
    private String targetAmount;
    private String changedRate;
    /**
     * Sent as "true" or "false" with each confirmation; only the Continue button of the
     * amount-changed dialog sets it.
     */
    private boolean amountConfirmed = false;
    /**
     * While true, onStatus does not return to the amount screen for the matching response.
     * cancelBridge and the back-press dialog set it; the other cancelRequest callers do not.
     */
    private boolean cancelRequested;
    /**
     * Stops repeated back presses from stacking confirm dialogs; only the dialog's cancel button
     * resets it.
     */
    private boolean backDialogShown = false;

    /**
     * Starts from a params entry, and only updateChargeFlag can turn it on afterwards. It decides
     * whether the fee shows the free text and whether the rate-charges icon appears.
     */
    private boolean hasCharges = false;

    /**
     * Inflates one label/value row per pair, in list order, and appends it below any rows already
     * in inputFieldList; a null or empty list adds nothing. Because the parent passed to inflate
     * is null, the row's root layout params from XML are not applied.
     */
    private void addReviewRows(List<Pair3> rows) {
        if (rows != null && rows.size() > 0) {
            for (int i = 0; i < rows.size(); i++) {
                LinearLayout rowView = (LinearLayout) getLayoutInflater().inflate(R.layout.eu_review_input_field_item, null);
                TextView labelView = (TextView) rowView.findViewById(R.id.tvLabel);
                TextView valueView = (TextView) rowView.findViewById(R.id.tvValue);
                labelView.setText(rows.get(i).getFirst());
                valueView.setText(rows.get(i).getSecond());
                inputFieldList.addView(rowView);
            }
        }
    }

    /**
     * Undoes showProgress(true): hides the overlay, spinner and sending message, and brings back
     * the review layout and review title. The sent-to text is refreshed so it is ready if sending
     * starts again.
     */
    private void resetSendingUi() {
        submitting = false;
        progressBar.setVisibility(View.GONE);
        disableOverlay.setVisibility(View.GONE);
        sentToView.setVisibility(View.GONE);
        disableOverlay.setBackgroundColor(getResources().getColor(R.color.bg_color));
        sentToView.setText(getString(R.string.being_sent_to, recipientName));
        super.toolbar.setTitle(getString(R.string.intl_review_payment));
        reviewLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Called only from showProgress(true), just before a send. It copies the recipient display
     * string into the payment's name, resets default value, hint and lock, and stores the payment
     * in params under the key built below.
     */
    private void cachePayment() {
        payment.setName(recipientDisplay);
        payment.setDefaultValue(StringDecryptor.decryptKeyed("", (short) (SeedGenerator.seedInt() ^ 0xffff9252)));
        payment.setHint("");
        payment.setLocked(false);
        // The key is built one code point at a time: each one is mapped through CharCodec, shifted
        // down by key plus its index, and mapped back. For the code point at index 3 the shift is
        // key + 3. The other loops in this class follow the same pattern with their own key,
        // multiplier and offset.
        short key = (short) (SeedGenerator.seedInt() ^ 0xffffca85);
        int[] decoded = new int["".length()];
        CodePointIterator reader = new CodePointIterator("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            decoded[count] = codec.fromValue(codec.toValue(codePoint) - (key + count));
            count++;
        }
        params.put(new String(decoded, 0, count), payment);
    }

    /**
     * The payment's mode string and the confirmation flag are the two call parameters. Before the
     * amount-changed dialog's Continue the flag goes out as "false", after it as "true".
     */
    private void sendConfirmation() {
        String[] callParams = {payment.getMode(), String.valueOf(amountConfirmed)};
        ActionDispatcher2.forActivity(this).dispatch(StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x17ec), (short) (RandomSource2.nextRandomInt() ^ 0x6280)), this, callParams);
    }

    /**
     * Logs a computed message, then shows the bitmap as a round avatar. A null bitmap or null
     * thumbnail leaves the current avatar and initials unchanged, and any exception is reported
     * rather than thrown.
     */
    private void showAvatarBitmap(Bitmap bmp) {
        short key = (short) (SeedGenerator2.nextInt() ^ 0x1e89);
        int[] decoded = new int["".length()];
        CodePointIterator reader = new CodePointIterator("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            decoded[count] = codec.fromValue(codec.toValue(codePoint) - (key + key + key + count));
            count++;
        }
        LogUtil.warning(screenName, new String(decoded, 0, count));
        try {
            if (bmp != null) {
                // extractThumbnail scales and center-crops to a square 64dp wide in pixels. A
                // corner radius of half the larger side therefore draws a full circle.
                int maxSize = AppUtils2.dpToPx(this, 64);
                Bitmap thumb = ThumbnailUtils.extractThumbnail(bmp, maxSize, maxSize);
                if (thumb != null) {
                    RoundedBitmapDrawable rounded = RoundedBitmapDrawableFactory.create(getResources(), thumb);
                    rounded.setCornerRadius(Math.max(thumb.getWidth(), thumb.getHeight()) / 2.0f);
                    avatarView.setImageDrawable(rounded);
                    avatarView.setBackgroundResource(R.drawable.shadow_with_white_image);
                    initialsView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            LogUtil.reportException(e);
        }
    }

    /**
     * Static entry point. The flag is set before the cancel is dispatched, so the response that
     * would otherwise return to the amount screen is ignored.
     */
    public static void cancelBridge(IntlReviewActivity activity) {
        activity.cancelRequested = true;
        activity.cancelRequest();
    }

    /**
     * Builds the action name with three times the key plus the index as the downward shift, then
     * dispatches it with no payload.
     */
    private void cancelRequest() {
        ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this);
        short key = (short) (SeedGenerator2.nextInt() ^ 0x4362);
        int[] decoded = new int["".length()];
        CodePointIterator reader = new CodePointIterator("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            decoded[count] = codec.fromValue(codec.toValue(codePoint) - (key + key + key + count));
            count++;
        }
        dispatcher.dispatch(new String(decoded, 0, count), this, null);
    }

    /**
     * Sets hasCharges when a charge tag named like the target currency (ignoring case) lists
     * feeCode among its items. Example: currencyCode "eur", a tag "EUR" with items ["A","F1"] and
     * feeCode "f1" give true. The break only leaves the inner loop, and this method never sets the
     * flag back to false.
     */
    private void updateChargeFlag() {
        if (chargeInfo != null && chargeInfo.getTags() != null && chargeInfo.getTags().size() > 0) {
            for (int i = 0; i < chargeInfo.getTags().size(); i++) {
                if (chargeInfo.getTags().get(i).getName().equalsIgnoreCase(currencyCode) && chargeInfo.getTags().get(i).getItems() != null && chargeInfo.getTags().get(i).getItems().size() > 0) {
                    for (int j = 0; j < chargeInfo.getTags().get(i).getItems().size(); j++) {
                        if (chargeInfo.getTags().get(i).getItems().get(j).equalsIgnoreCase(feeCode)) {
                            hasCharges = true;
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears the overlay and spinner but does not restore the review layout or title. After a
     * send, resetSendingUi is also needed to show the review again.
     */
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
        sentToView.setVisibility(View.GONE);
        disableOverlay.setVisibility(View.GONE);
        submitting = false;
    }

    /**
     * Fills the target amount, source amount, rate, fee, total and reference from the payment,
     * then builds the detail rows. Source-side values carry the GBP symbol and the rate carries
     * the target symbol.
     */
    private void bindReviewFields() {
        String amountText = payment.getLabel2();

        targetAmountView.setText(amountText);
        sourceAmountView.setText(currencySymbol + payment.getDisplayName());
        exchangeRateView.setText(String.valueOf(payment.getMaximum()));
        rateFormat = (DecimalFormat) DecimalFormat.getInstance(Locale.US);
        // The rate pattern is built with an upward shift of three times the key plus the index;
        // for index 2 that is 3 × key + 2.
        short key = (short) (SeedGenerator2.nextInt() ^ 0x420a);
        int[] decoded = new int["".length()];
        CodePointIterator reader = new CodePointIterator("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            decoded[count] = codec.fromValue(key + key + key + count + codec.toValue(codePoint));
            count++;
        }
        rateFormat.applyPattern(new String(decoded, 0, count));
        // The maximum goes through its string form into a BigDecimal and then to a double for
        // DecimalFormat. The formatted rate is prefixed with the target symbol inside the
        // confirm_exchange_rate_conversion string.
        exchangeRateView.setText(getString(R.string.confirm_exchange_rate_conversion, currencyLabel + rateFormat.format(new BigDecimal(payment.getMaximum().toString()).doubleValue())));

        // The footer is treated as a numeric fee only when it is not blank, not the localized free
        // text and not one of the two computed markers. Otherwise the total is just the source
        // amount.
        if (!AppUtils2.isBlank(payment.getFooter()) && !payment.getFooter().equalsIgnoreCase(getString(R.string.free)) && !payment.getFooter().equalsIgnoreCase("") && !payment.getFooter().equalsIgnoreCase(StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffffe2f2))) && !payment.getFooter().equals(StringDecryptor.decryptKeyed("", (short) (SeedGenerator.seedInt() ^ 0xffff828a)))) {
            BigDecimal feeDec = new BigDecimal(payment.getFooter());
            // Rounds half up to two places: a footer of "2.345" shows "2.35", and with a display
            // name of "100.00" the total becomes 102.35. A footer that is not a plain decimal
            // makes the BigDecimal constructor throw NumberFormatException.
            feeView.setText(currencySymbol + feeDec.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            BigDecimal payAmount = new BigDecimal(payment.getDisplayName());
            BigDecimal total = payAmount.add(feeDec.setScale(2, BigDecimal.ROUND_HALF_UP));
            totalView.setText(String.valueOf(total));
        } else {
            totalView.setText(payment.getDisplayName());
            // When charges apply, the fee view keeps the text it already has instead of the free
            // text.
            if (!hasCharges) {
                feeView.setText(getString(R.string.free));
            }
        }
        // The reference row is shown only when the payment carries extra text.
        if (!AppUtils2.isBlank(payment.getExtra())) {
            referenceLayout.setVisibility(View.VISIBLE);
            referenceView.setText(payment.getExtra());
        } else {
            referenceLayout.setVisibility(View.GONE);
        }
        buildReviewRows();
    }

    /**
     * Shows a letter avatar plus the upper-cased first character when the name is not blank and
     * its first character passes matchesPattern6; "abc" shows "A". Otherwise the default icon is
     * shown and the initial hidden.
     */
    private void showInitials(String name) {
        if (!AppUtils2.isBlank(name) && AppUtils2.matchesPattern6(String.valueOf(name.charAt(0)).trim())) {
            Drawable d = ImageUtils.createLetterAvatar(this, name);
            avatarView.setImageDrawable(d);
            initialsView.setVisibility(View.VISIBLE);
            char initialsChar = name.toUpperCase().charAt(0);
            initialsView.setText(String.valueOf(initialsChar));
            avatarView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            avatarView.setImageResource(R.drawable.default_avatar_icon);
            initialsView.setVisibility(View.GONE);
        }
    }

    /**
     * Raises the overlay and sets submitting, so back presses are ignored until hideProgress or
     * resetSendingUi runs.
     */
    private void showProgress(boolean fromSend) {
        submitting = true;
        progressBar.setVisibility(View.VISIBLE);
        disableOverlay.setVisibility(View.VISIBLE);
        // A send hides the whole review and retitles the toolbar. It also caches the payment in
        // params before the caller dispatches any request.
        if (fromSend) {
            sentToView.setVisibility(View.VISIBLE);
            disableOverlay.setBackgroundColor(getResources().getColor(R.color.bg_color));
            sentToView.setText(getString(R.string.being_sent_to, recipientName));
            super.toolbar.setTitle(getString(R.string.sending_));
            reviewLayout.setVisibility(View.GONE);
            cachePayment();
        } else {
            // Without a send only the overlay tint changes. Color.parseColor throws
            // IllegalArgumentException if the computed string is not a valid color.
            disableOverlay.setBackgroundColor(Color.parseColor(StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 0x4d92))));
        }
    }

    /**
     * Builds the request from the current payment: the source amount, reference, currency code,
     * owner from params, a token, the settings reference's rate, the sortable flag, the target
     * amount and a URL. It then shows the base progress and dispatches the request.
     */
    private void submitPaymentRequest() {
        ResponseModel request = (ResponseModel) params.get(StringDecryptor.decryptPair("", (short) (SeedGenerator.seedInt() ^ 0xfffff597), (short) (SeedGenerator.seedInt() ^ 0xffffa32a)));

        SettingsData2 requestSd = new SettingsData2();
        requestSd.setName(payment.getDisplayName());
        requestSd.setPhone(payment.getExtra());
        requestSd.setKind(payment.getCategory());
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x452f);
        short offset = (short) (RandomSource2.nextRandomInt() ^ 0xcf0);
        int[] decoded = new int["".length()];
        CodePointIterator reader = new CodePointIterator("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            decoded[count] = codec.fromValue(key + count + codec.toValue(codePoint) + offset);
            count++;
        }
        // The owner is read from params under a key built with both a key and an offset added to
        // each code point.
        requestSd.setOwner((String) params.get(new String(decoded, 0, count)));
        requestSd.setToken(StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x2b2c), (short) (RandomSource2.nextRandomInt() ^ 0x5b97)));
        requestSd.setSummary(payment.getSettingsRef().getRate());
        requestSd.setEnabled(payment.isSortable());
        requestSd.setSession(payment.getLabel2());
        requestSd.setUrl(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x629a), (short) (SeedGenerator2.nextInt() ^ 0x392a)));
        showEmptyProgress();
        ActionDispatcher2.forActivity(this).dispatch(StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 0x76cc)), this, requestSd);
    }


    /**
     * Compares a new rate with a previous one. Higher shows a green triangle turned 180 degrees
     * with green text, lower a red triangle with red text, and equal hides the icon. compareTo
     * ignores scale, so 1.20 and 1.2 count as equal.
     */
    private void colorRateDelta(BigDecimal transferRate, BigDecimal sourceRate) {
        if (transferRate.compareTo(sourceRate) > 0) {
            deltaIcon.setVisibility(View.VISIBLE);
            exchangeRateView.setTextColor(getResources().getColor(R.color.pingit_primary_btn_enabled_color));
            deltaIcon.setImageResource(R.drawable.green_triangle);
            deltaIcon.setRotation(180.0f);
        } else if (transferRate.compareTo(sourceRate) < 0) {
            deltaIcon.setVisibility(View.VISIBLE);
            exchangeRateView.setTextColor(getResources().getColor(R.color.avatar_red));
            deltaIcon.setImageResource(R.drawable.red_triangle);
        } else {
            deltaIcon.setVisibility(View.GONE);
            exchangeRateView.setTextColor(getResources().getColor(R.color.text_blue));
        }
    }

    /**
     * Non-cancelable dialog pinned to the top of the screen. The payment is updated as soon as it
     * opens, before the user chooses. A new source amount replaces the display name, after the old
     * one has gone into the previous-total text; otherwise a new target amount goes into the port
     * field.
     */
    private void showAmountChangedDialog() {
        final Dialog amountChangedDialog = new Dialog(this, R.style.DialogCustomTheme);
        amountChangedDialog.setCancelable(false);
        amountChangedDialog.setContentView(R.layout.international_alert_dialog);
        amountChangedDialog.getWindow().setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        Button continueButton = amountChangedDialog.findViewById(R.id.btnContinue);
        Button changeAmountButton = amountChangedDialog.findViewById(R.id.btnChangeAmount);
        TextView titleText = amountChangedDialog.findViewById(R.id.txtHeader);
        TextView infoText = amountChangedDialog.findViewById(R.id.tvInfo);
        TextView previousAmountText = amountChangedDialog.findViewById(R.id.tvPreviousTotal);
        TextView costText = amountChangedDialog.findViewById(R.id.tvNewTotal);
        TextView currencyText = amountChangedDialog.findViewById(R.id.tvNewTotalCurrencySymbol);
        titleText.setText(getResources().getString(R.string.oops_times_up));
        infoText.setText(getString(R.string.rate_change_details, amountChangeResponse.getReference()));
        if (!AppUtils2.isBlank(amountChangeResponse.getName())) {
            previousAmountText.setText(getString(R.string.Pound) + payment.getDisplayName());
            costText.setText(amountChangeResponse.getName());
            payment.setDisplayName(newSourceAmount);
        } else if (!AppUtils2.isBlank(amountChangeResponse.getMobileNumber())) {
            currencyText.setText(AppUtils2.currencySymbol(currencyCode));
            previousAmountText.setText(AppUtils2.currencySymbol(currencyCode) + payment.getLabel2());
            costText.setText(amountChangeResponse.getMobileNumber());
            payment.setPort(targetAmount);
        }
        continueButton.setText(getResources().getString(R.string.continue_btn));
        changeAmountButton.setText(getResources().getString(R.string.change_amount));
        // Continue accepts the change: it marks the confirmation as agreed and refreshes whichever
        // amount changed. If a new rate came back, it shows that rate and colors it against the
        // payment's unchanged maximum.
        continueButton.setOnClickListener((v ->{
                amountChangedDialog.dismiss();
                amountConfirmed = true;
                if (!AppUtils2.isBlank(amountChangeResponse.getName())) {
                    sourceAmountView.setText(currencySymbol + newSourceAmount);
                } else if (!AppUtils2.isBlank(amountChangeResponse.getMobileNumber())) {
                    targetAmountView.setText(targetAmount);
                }
                if (changedRate != null) {
                    rateFormat = (DecimalFormat) DecimalFormat.getInstance(Locale.US);
                    short key = (short) (SeedGenerator2.nextInt() ^ 0x406c);
                    int[] decoded = new int["".length()];
                    CodePointIterator reader = new CodePointIterator("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        decoded[count] = codec.fromValue(key + key + key + count + codec.toValue(codePoint));
                        count++;
                    }
                    rateFormat.applyPattern(new String(decoded, 0, count));
                    exchangeRateView.setText(getString(R.string.confirm_exchange_rate_conversion, currencyLabel + rateFormat.format(new BigDecimal(changedRate.toString()).doubleValue())));
                    exchangeRateView.setTextColor(getResources().getColor(R.color.pingit_primary_color));
                    colorRateDelta(new BigDecimal(changedRate), payment.getMaximum());
                }
        }));
        // Change amount cancels without setting cancelRequested, so a matching later response can
        // still return to the amount screen.
        changeAmountButton.setOnClickListener(v -> {
                amountChangedDialog.dismiss();
                cancelRequest();
        });
        amountChangedDialog.show();
    }

    /**
     * Pulls everything the screen needs out of params. It must run before updateChargeFlag and
     * bindPaymentDetails, which read these fields. A missing payment entry fails with a
     * NullPointerException at getSettingsRef.
     */
    private void loadInitialData() {
        payment = (ProfileSettings2) params.get(StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x3a47)));
        paymentDetails = payment.getSettingsRef();
        currencyCode = payment.getCategory();
        currencyLabel = AppUtils2.currencySymbol(currencyCode);
        // Taken from the GBP resource rather than from the payment, so source amounts and fees
        // keep that symbol whatever the target currency is.
        currencySymbol = AppUtils2.currencySymbol(getResources().getString(R.string.gbp));
        chargeValues = payment.getChargeValues();
        // Each params key below is built by its own variant of the shifting loop, some with an
        // offset added or subtracted.
        short fieldKey = (short) (RandomSource.nextInt() ^ 0xffff8a9c);
        int[] fieldChars = new int["".length()];
        CodePointIterator fieldReader = new CodePointIterator("");
        int fieldCount = 0;
        while (fieldReader.hasNext()) {
            int codePoint = fieldReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            fieldChars[fieldCount] = codec.fromValue(fieldKey + fieldKey + fieldCount + codec.toValue(codePoint));
            fieldCount++;
        }
        fieldConfig = (ResponseModel) params.get(new String(fieldChars, 0, fieldCount));
        avatarLoader = new ContactLoader(this);
        short chargeKey = (short) (SeedGenerator.seedInt() ^ 0xffffeca4);
        short chargeOffset = (short) (SeedGenerator.seedInt() ^ 0xffff9b10);
        int[] chargeChars = new int["".length()];
        CodePointIterator chargeReader = new CodePointIterator("");
        int chargeCount = 0;
        while (chargeReader.hasNext()) {
            int codePoint = chargeReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            chargeChars[chargeCount] = codec.fromValue(codec.toValue(codePoint) - (chargeKey + chargeCount) - chargeOffset);
            chargeCount++;
        }
        chargeInfo = (ResultData2) params.get(new String(chargeChars, 0, chargeCount));
        short feeKey = (short) (RandomSource2.nextRandomInt() ^ 0x4ce1);
        short feeOffset = (short) (RandomSource2.nextRandomInt() ^ 0x1856);
        int[] feeChars = new int["".length()];
        CodePointIterator feeReader = new CodePointIterator("");
        int feeCount = 0;
        while (feeReader.hasNext()) {
            int codePoint = feeReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            feeChars[feeCount] = codec.fromValue(feeKey + feeCount + codec.toValue(codePoint) + feeOffset);
            feeCount++;
        }
        feeCode = (String) params.get(new String(feeChars, 0, feeCount));
        // The entry is unboxed to boolean, so it must be present; a null Boolean throws
        // NullPointerException here.
        hasCharges = (Boolean) params.get(StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xfffffe38), (short) (RandomSource.nextInt() ^ 0xffffabbc)));
    }

    /**
     * The CBA flow gets only a bank-name row. Otherwise rows are added in a fixed order (IBAN,
     * purpose, bank code, account number, bank name, SWIFT/BIC, recipient address), each only when
     * its value is not blank.
     */
    private void buildReviewRows() {
        short detailsKey = (short) (SeedGenerator2.nextInt() ^ 0x1ff5);
        int[] detailsChars = new int["".length()];
        CodePointIterator detailsReader = new CodePointIterator("");
        int detailsCount = 0;
        while (detailsReader.hasNext()) {
            int codePoint = detailsReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            detailsChars[detailsCount] = codec.fromValue(codec.toValue(codePoint) - (detailsKey + detailsCount));
            detailsCount++;
        }
        // Outside the CBA flow a missing details entry fails at its first getter call.
        PaymentDetails3 details = (PaymentDetails3) params.get(new String(detailsChars, 0, detailsCount));
        Vector<Pair3> rows = new Vector();
        if (isCbaTransfer) {
            rows.addElement(new Pair3(getString(R.string.review_bank_name), getString(R.string.cba)));
        } else {
            if (!AppUtils2.isBlank(details.getButtonText())) {
                rows.addElement(new Pair3(getString(R.string.review_iban), AppUtils2.formatPhoneNumber(details.getButtonText())));
            }
            // The purpose row needs a chargeValues map and at least one item in fieldConfig.
            if (chargeValues != null && fieldConfig.getItems().size() > 0) {
                Object[] keys = chargeValues.keySet().toArray();
                for (int i = 0; i < chargeValues.size(); i++) {
                    String chargeKey = keys[i].toString();
                    short purposeKey = (short) (RandomSource.nextInt() ^ 0xffffe6da);
                    int[] purposeChars = new int["".length()];
                    CodePointIterator purposeReader = new CodePointIterator("");
                    int purposeCount = 0;
                    while (purposeReader.hasNext()) {
                        int codePoint = purposeReader.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        purposeChars[purposeCount] = codec.fromValue(purposeKey + purposeKey + purposeCount + codec.toValue(codePoint));
                        purposeCount++;
                    }
                    // For a key matching the computed purpose name, the value is split on a
                    // computed separator and its second part kept, so "P1<sep>Text" gives "Text".
                    // A value without the separator throws ArrayIndexOutOfBoundsException, and if
                    // several keys match, the last one wins.
                    if (new String(purposeChars, 0, purposeCount).equalsIgnoreCase(chargeKey)) {
                        String purposeValue = chargeValues.get(keys[i]).toString();
                        short separatorKey = (short) (RandomSource.nextInt() ^ 0xffffd973);
                        short separatorOffset = (short) (RandomSource.nextInt() ^ 0xffff820f);
                        int[] separatorChars = new int["".length()];
                        CodePointIterator separatorReader = new CodePointIterator("");
                        int separatorCount = 0;
                        while (separatorReader.hasNext()) {
                            int codePoint = separatorReader.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            separatorChars[separatorCount] = codec.fromValue(codec.toValue(codePoint) - (separatorKey + separatorCount) - separatorOffset);
                            separatorCount++;
                        }
                        // String.split treats its argument as a regular expression, not as literal
                        // text.
                        purposeOfPayment = purposeValue.split(new String(separatorChars, 0, separatorCount))[1];
                    }
                }
                if (!AppUtils2.isBlank(purposeOfPayment)) {
                    rows.addElement(new Pair3(getString(R.string.review_purpose_of_payment), purposeOfPayment));
                }
            }
            // The label defaults to the bank_code string. It is replaced by the caption of the
            // last config item whose address matches the computed name, and the row appears only
            // when fieldConfig has items.
            String payeeLabel = getString(R.string.bank_code);
            if (fieldConfig.getItems().size() > 0) {
                for (int j = 0; j < fieldConfig.getItems().size(); j++) {
                    if (((ServerConfig2) fieldConfig.getItems().get(j)).getAddress().equalsIgnoreCase(StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xfffff655), (short) (RandomSource.nextInt() ^ 0xffffdcc1)))) {
                        payeeLabel = ((ServerConfig2) fieldConfig.getItems().get(j)).getCaption();
                    }
                }
                if (!AppUtils2.isBlank(details.getExchangeRateInfo())) {
                    rows.addElement(new Pair3(payeeLabel, details.getExchangeRateInfo()));
                }
            }
            if (!AppUtils2.isBlank(details.getSubtitle())) {
                rows.addElement(new Pair3(getString(R.string.review_account_no), details.getSubtitle()));
            }
            if (!AppUtils2.isBlank(details.getPreviousAmount())) {
                rows.addElement(new Pair3(getString(R.string.review_bank_name), details.getPreviousAmount()));
            }
            if (!AppUtils2.isBlank(details.getInfoText())) {
                rows.addElement(new Pair3(getString(R.string.review_swift_bic), details.getInfoText()));
            }
            // Joins the non-blank chargeValues entries whose keys match fieldConfig entry
            // addresses, in entry order. Entries E1 and E2 with values "L1" and "L2" give "L1" +
            // separator + "L2", since no separator follows the last entry.
            if (chargeValues != null && fieldConfig.getEntries().size() > 0) {
                Object[] keys = chargeValues.keySet().toArray();
                String shortAddress = "";
                for (int k = 0; k < fieldConfig.getEntries().size(); k++) {
                    for (int l = 0; l < chargeValues.size(); l++) {
                        if (((ServerConfig2) fieldConfig.getEntries().get(k)).getAddress().equalsIgnoreCase(keys[l].toString())) {
                            String addressLine = chargeValues.get(keys[l].toString()).toString();
                            if (!AppUtils2.isBlank(addressLine)) {
                                shortAddress = shortAddress.concat(addressLine);
                                String separator;
                                // every line but the last is followed by a separator
                                if (k != fieldConfig.getEntries().size() - 1) {
                                    short separatorKey = (short) (SeedGenerator.seedInt() ^ 0xffffd9bb);
                                    short separatorOffset = (short) (SeedGenerator.seedInt() ^ 0xffff997e);
                                    int[] separatorChars = new int["".length()];
                                    CodePointIterator separatorReader = new CodePointIterator("");
                                    int separatorCount = 0;
                                    while (separatorReader.hasNext()) {
                                        int codePoint = separatorReader.next();
                                        CharCodec codec = CharCodec.of(codePoint);
                                        separatorChars[separatorCount] = codec.fromValue(codec.toValue(codePoint) - (separatorKey + separatorCount) + separatorOffset);
                                        separatorCount++;
                                    }
                                    separator = new String(separatorChars, 0, separatorCount);
                                } else {
                                    separator = "";
                                }
                                shortAddress = shortAddress.concat(separator);
                            }
                        }
                    }
                }
                if (!AppUtils2.isBlank(shortAddress)) {
                    rows.addElement(new Pair3(getString(R.string.review_recipient_address), shortAddress));
                }
            }
        }
        addReviewRows(rows);
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP brings an existing amount screen forward and closes the activities
     * above it. One extra is passed, and this screen finishes.
     */
    private void openHome() {
        Intent home = new Intent(this, SelectAmountActivity2.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        home.putExtra(StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xffff8b93)), StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x2acc)));
        startActivity(home);
        finish();
    }

    /**
     * Fills the header (target symbol, recipient name, avatar, delivery days, rate notes, info
     * icons and rate trend), then hands over to bindReviewFields. It needs the views and the data
     * loaded first.
     */
    private void bindPaymentDetails() {
        String currencyText = AppUtils2.currencySymbol(currencyCode);
        currencyCodeView.setText(currencyText);

        // One pass picks out the recipient display string and the avatar value by comparing each
        // key with two computed names. A key that matches the first name is not checked against
        // the second.
        if (chargeValues != null) {
            Object[] keys = chargeValues.keySet().toArray();
            for (int i = 0; i < chargeValues.size(); i++) {
                String chargeKey = keys[i].toString();
                short nameKey = (short) (SeedGenerator2.nextInt() ^ 0xca4);
                short nameOffset = (short) (SeedGenerator2.nextInt() ^ 0x360b);
                int[] nameChars = new int["".length()];
                CodePointIterator nameReader = new CodePointIterator("");
                int nameCount = 0;
                while (nameReader.hasNext()) {
                    int codePoint = nameReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    nameChars[nameCount] = codec.fromValue(nameKey + nameCount + codec.toValue(codePoint) - nameOffset);
                    nameCount++;
                }

                if (chargeKey.equalsIgnoreCase(new String(nameChars, 0, nameCount))) {
                    recipientDisplay = chargeValues.get(keys[i]).toString();
                } else {
                    short avatarKey = (short) (RandomSource2.nextRandomInt() ^ 0x5ef6);
                    int[] avatarChars = new int["".length()];
                    CodePointIterator avatarReader = new CodePointIterator("");
                    int avatarCount = 0;
                    while (avatarReader.hasNext()) {
                        int codePoint = avatarReader.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        avatarChars[avatarCount] = codec.fromValue(codec.toValue(codePoint) - (avatarKey + avatarKey + avatarKey + avatarCount));
                        avatarCount++;
                    }
                    if (keys[i].toString().equalsIgnoreCase(new String(avatarChars, 0, avatarCount))) {
                        avatarUrl = chargeValues.get(keys[i]).toString();
                    }
                }
            }
        }
        String recipientNameText = "";
        if (recipientDisplay != null) {
            short splitKey = (short) (RandomSource.nextInt() ^ 0xffffc3f2);
            int[] splitChars = new int["".length()];
            CodePointIterator splitReader = new CodePointIterator("");
            int splitCount = 0;
            while (splitReader.hasNext()) {
                int codePoint = splitReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                splitChars[splitCount] = codec.fromValue(splitKey + splitKey + splitKey + splitCount + codec.toValue(codePoint));
                splitCount++;
            }
            // Keeps the part of the display string before the first separator match, or all of it
            // when there is none; "Name<sep>Extra" gives "Name". Without a display string the name
            // stays empty.
            recipientNameText = recipientDisplay.split(new String(splitChars, 0, splitCount))[0];
        }
        recipientName = recipientNameText;
        recipientNameView.setText(getString(R.string.intl_sent_message_name, recipientNameText));

        // Only the presence of an avatar value matters here. The photo is looked up by a contact
        // id found from the settings rate, and a missing photo falls back to initials.
        if (!AppUtils2.isBlank(avatarUrl)) {
            int contactId = avatarLoader.lookupContactId(payment.getSettingsRef().getRate());
            Bitmap contactBitmap = avatarLoader.loadPhoto(contactId);
            if (contactBitmap != null) {
                showAvatarBitmap(contactBitmap);
            } else {
                showInitials(recipientDisplay);
            }
        } else {
            showInitials(recipientDisplay);
        }

        String days = StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x61f4));
        daysView.setText(getString(R.string.intl_sent_message_days, days));
        expireRateText.setText(Html.fromHtml(getString(R.string.rateExpireMessage)));


        if (!AppUtils2.isBlank(payment.getRateInfo())) {
            infoIcon.setVisibility(View.VISIBLE);
            // The exchange-rate info icon appears only when the payment carries rate info text,
            // which its OK dialog then shows.
            infoIcon.setOnClickListener((v -> showOkDialog(getString(R.string.exchange_rate_popup_header), payment.getRateInfo(), true, (dialog, which) -> {
                    dismissDialog();
            })));
        } else {
            infoIcon.setVisibility(View.GONE);
        }

        // The rate-charges icon appears only when hasCharges is set, and its dialog shows the
        // charge info's name.
        if (hasCharges) {
            rateInfoIcon.setVisibility(View.VISIBLE);
            rateInfoIcon.setOnClickListener((v -> showOkDialog(getString(R.string.rate_charges_title_in_review), chargeInfo.getName(), true, (dialog, which) -> {
                    dismissDialog();
            })));
        } else {
            rateInfoIcon.setVisibility(View.GONE);
        }

        // The same three-way comparison as colorRateDelta, here between the payment's maximum and
        // minimum.
        if (payment.getMaximum().compareTo(payment.getMinimum()) > 0) {
            deltaIcon.setVisibility(View.VISIBLE);
            exchangeRateView.setTextColor(getResources().getColor(R.color.pingit_primary_btn_enabled_color));
            deltaIcon.setImageResource(R.drawable.green_triangle);
            deltaIcon.setRotation(180.0f);
        } else if (payment.getMaximum().compareTo(payment.getMinimum()) < 0) {
            deltaIcon.setVisibility(View.VISIBLE);
            exchangeRateView.setTextColor(getResources().getColor(R.color.avatar_red));
            deltaIcon.setImageResource(R.drawable.red_triangle);
        } else {
            deltaIcon.setVisibility(View.GONE);
            exchangeRateView.setTextColor(getResources().getColor(R.color.text_blue));
        }
        bindReviewFields();
    }

    /**
     * Logs a computed message, then looks up every view once. The confirm button reports to
     * onClick, which ignores other ids.
     */
    private void bindViews() {
        short key = (short) (SeedGenerator.seedInt() ^ 0xffff84d4);
        int[] decoded = new int["".length()];
        CodePointIterator reader = new CodePointIterator("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            decoded[count] = codec.fromValue(key + count + codec.toValue(codePoint));
            count++;
        }
        LogUtil.warning(screenName, new String(decoded, 0, count));

        currencyCodeView = (TextView) findViewById(R.id.tvEuro);
        targetAmountView = (TextView) findViewById(R.id.tvAmountTarget);
        recipientNameView = (TextView) findViewById(R.id.tvRecipientname);
        daysView = (TextView) findViewById(R.id.tvDaysWithin);
        sourceAmountView = (TextView) findViewById(R.id.tvAmountSource);
        feeView = (TextView) findViewById(R.id.tvTransferFee);
        totalView = (TextView) findViewById(R.id.tvTotal);
        exchangeRateView = (TextView) findViewById(R.id.tvExchangeRate);
        referenceView = (TextView) findViewById(R.id.tvReference);
        confirmButton = (Button) findViewById(R.id.btnConfirmPayment);

        initialsView = (TextView) findViewById(R.id.txt_initials);
        avatarView = (ImageView) findViewById(R.id.img_avatar);
        progressBar = (ProgressBar) findViewById(R.id.review_progress_bar);
        sentToView = (TextView) findViewById(R.id.sent_to_message);
        reviewLayout = (RelativeLayout) findViewById(R.id.review_layout);

        inputFieldList = (LinearLayout) findViewById(R.id.llInputFieldList);
        avatarLayout = (FrameLayout) findViewById(R.id.avatar_layout);
        disableOverlay = (ImageView) findViewById(R.id.disable_layout);
        referenceLayout = (LinearLayout) findViewById(R.id.refLayout);
        infoIcon = (ImageView) findViewById(R.id.icnInfo);
        rateInfoIcon = (ImageView) findViewById(R.id.icnRateInfo);
        deltaIcon = (ImageView) findViewById(R.id.iconDelta);
        expireRateText = (TextView) findViewById(R.id.tvExpireRateMsg);


        avatarLayout.setVisibility(View.VISIBLE);

        confirmButton.setOnClickListener(this);
    }


    /**
     * Responses are told apart by comparing responseKey with computed names, ignoring case. Both
     * error codes are compared with the response footer. The first key's payload rebuilds the
     * payment, the second carries an amount-change result, and the third returns to the amount
     * screen unless a cancel was requested.
     */
    @Override
    public void onStatus(String responseKey, ResultWrapper response) {
        super.onStatus(responseKey, response);
        short transferKey = (short) (RandomSource2.nextRandomInt() ^ 0x5f7e);
        int[] transferChars = new int["".length()];
        CodePointIterator transferReader = new CodePointIterator("");
        int transferCount = 0;
        while (transferReader.hasNext()) {
            int codePoint = transferReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            transferChars[transferCount] = codec.fromValue(transferKey + transferKey + transferCount + codec.toValue(codePoint));
            transferCount++;
        }
        boolean isTransferResponse = new String(transferChars, 0, transferCount).equalsIgnoreCase(responseKey);
        String altErrorCode = StringDecryptor.decryptPair("", (short) (SeedGenerator2.nextInt() ^ 0x6b2b), (short) (SeedGenerator2.nextInt() ^ 0x1d25));
        short errorKey = (short) (RandomSource2.nextRandomInt() ^ 0x4f7c);
        short errorOffset = (short) (RandomSource2.nextRandomInt() ^ 0x122a);
        int[] errorChars = new int["".length()];
        CodePointIterator errorReader = new CodePointIterator("");
        int errorCount = 0;
        while (errorReader.hasNext()) {
            int codePoint = errorReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            errorChars[errorCount] = codec.fromValue(errorKey + errorCount + codec.toValue(codePoint) + errorOffset);
            errorCount++;
        }
        String errorCode = new String(errorChars, 0, errorCount);
        // A limit error code stops the flow with a daily-limit dialog. It shows the payment's
        // format value and daily limit as whole currency amounts.
        if (isTransferResponse) {
            if (errorCode.equalsIgnoreCase(response.getFooter()) || altErrorCode.equalsIgnoreCase(response.getFooter())) {
                showMessageDialog(getString(R.string.change_amount).toUpperCase(), getString(R.string.daily_payment_limit_popup_header), getString(R.string.payment_limit_msg, FormatUtils.formatCurrencyWhole(payment.getFormat()), FormatUtils.formatCurrencyWhole(payment.getDailyLimit())), false, new ConfirmClickListener14(this));
            } else {
                // Otherwise each field of the transfer result is copied onto the payment, with
                // amount and maximum both taken from the same value. A non-numeric value makes new
                // BigDecimal throw before the payment is stored in params.
                transferResponse = (ConnectionSettings) response.getPayload();
                payment.setMode(transferResponse.getTimeout());
                payment.setShared(true);
                payment.setName(AppUtils2.toTitleCaseName(transferResponse.getAppName()));
                payment.setGroup(transferResponse.getToken());
                payment.setOrigin(transferResponse.getRegion());
                payment.setCode(transferResponse.getProtocol());
                payment.setKind(transferResponse.getLabel());
                payment.setVersion(transferResponse.getSecret());
                payment.setDirty(transferResponse.isEnabled());
                payment.setLabel2(transferResponse.getPassword());
                payment.setPort(transferResponse.getPort());
                payment.setDisplayName(transferResponse.getPath());
                payment.setAmount(new BigDecimal(transferResponse.getHost()));
                payment.setMaximum(new BigDecimal(transferResponse.getHost()));
                payment.setFooter(transferResponse.getAccountId());
                payment.setPrefix(transferResponse.getUserName());
                payment.setEndpoint(transferResponse.getEndpoint());
                params.put(StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffffe90e), (short) (SeedGenerator.seedInt() ^ 0xffffb8a2)), payment);
                // The confirmation is sent only after the updated payment is back in params.
                sendConfirmation();
            }
        } else if (StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xfffffa06), (short) (SeedGenerator.seedInt() ^ 0xffff821d)).equalsIgnoreCase(responseKey)) {
            // The progress is hidden first in every case of this branch.
            hideProgress();
            if (errorCode.equalsIgnoreCase(response.getFooter()) || altErrorCode.equalsIgnoreCase(response.getFooter())) {
                resetSendingUi();
                showMessageDialog(getString(R.string.change_amount).toUpperCase(), getString(R.string.oops_times_up), getString(R.string.payment_limit_msg_expiry, FormatUtils.formatCurrencyWhole(payment.getFormat()), FormatUtils.formatCurrencyWhole(payment.getDailyLimit())), false, ((dialog, which) -> {
                        cancelRequest();
                }));
            } else {
                amountChangeResponse = (CustomerProfile) response.getPayload();
                rateFixed = amountChangeResponse.isVerified();
                // Null amounts fall back to the payment's current values, so the balance check and
                // the dialog always have a value to parse.
                newSourceAmount = amountChangeResponse.getName() != null ? amountChangeResponse.getName() : payment.getDisplayName();
                targetAmount = amountChangeResponse.getMobileNumber() != null ? amountChangeResponse.getMobileNumber() : payment.getLabel2();
                changedRate = amountChangeResponse.getReference();
                BigDecimal previousAmount = new BigDecimal(payment.getDisplayName());
                ProfileData stored = (ProfileData) params.get(StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 0x5bca)));
                BigDecimal availableBalance = new BigDecimal(stored.getHandler().getBalance());
                String payCode = response.getFooter();
                // A matching footer code restores the review and checks the new source amount
                // against the stored balance. New 120.00 against a balance of 100.00 gives
                // compareTo 1, so the insufficient-balance dialog appears and its OK cancels. New
                // 80.00 opens the amount-changed dialog instead.
                if (StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x6f7a)).equalsIgnoreCase(payCode)) {
                    resetSendingUi();
                    if (new BigDecimal(newSourceAmount).compareTo(availableBalance) > 0) {
                        showMessageDialog(getString(R.string.change_amount).toUpperCase(), getString(R.string.oops_times_up), getString(R.string.insufficient_balance_msg_expiry), false, ((dialog, which) -> {
                                cancelRequest();
                        }));
                    } else {
                        showAmountChangedDialog();
                    }
                } else {
                    // Any other footer sets the view-state modes and starts the sent screen with
                    // one extra: a computed value for CBA, an empty string otherwise. This
                    // activity is not finished here.
                    viewState.setModeRetry(true);
                    viewState.setModeDialog(true);
                    viewState.setModeLogin(true);
                    Intent sentMsg = new Intent(this, IntlPaymentSentActivity.class);
                    short extraKey = (short) (RandomSource2.nextRandomInt() ^ 0x3da9);
                    int[] extraChars = new int["".length()];
                    CodePointIterator extraReader = new CodePointIterator("");
                    int extraCount = 0;
                    while (extraReader.hasNext()) {
                        int codePoint = extraReader.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        extraChars[extraCount] = codec.fromValue(codec.toValue(codePoint) - (extraKey + extraKey + extraCount));
                        extraCount++;
                    }
                    String extraName = new String(extraChars, 0, extraCount);
                    if (isCbaTransfer) {
                        short valueKey = (short) (RandomSource2.nextRandomInt() ^ 0x3249);
                        int[] valueChars = new int["".length()];
                        CodePointIterator valueReader = new CodePointIterator("");
                        int valueCount = 0;
                        while (valueReader.hasNext()) {
                            int codePoint = valueReader.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            valueChars[valueCount] = codec.fromValue(valueKey + valueCount + codec.toValue(codePoint));
                            valueCount++;
                        }
                        sentMsg.putExtra(extraName, new String(valueChars, 0, valueCount));
                    } else {
                        sentMsg.putExtra(extraName, "");
                    }
                    startActivity(sentMsg);
                }
            }
        } else if (StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffffffb1)).equalsIgnoreCase(responseKey) && !cancelRequested) {
            openHome();
        }

    }

    /**
     * Logs, lets the base class handle the timeout, clears the progress and closes the screen.
     */
    @Override
    protected void onTimeout() {
        LogUtil.warning(screenName, StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xfffff351)));
        super.onTimeout();
        hideProgress();
        finish();
    }

    /**
     * Back is ignored during a send; otherwise one confirm dialog is shown. Agreeing marks the
     * cancel, dispatches it and runs the normal back handling. Cancelling lets the dialog appear
     * again on the next press.
     */
    @Override
    public void onBackPressed() {
        if (submitting) {
            return;
        }
        if (!backDialogShown) {
            backDialogShown = true;
            showConfirmDialog(getString(R.string.yes_go_back).toUpperCase(), getString(R.string.cancel).toUpperCase(), getString(R.string.back_pressed_popup_header), getString(R.string.back_pressed_popup_msg), false, ((dialog, which) -> {
                    cancelRequested = true;
                    cancelRequest();
                    super.onBackPressed();
            }), ((dialog, which) -> {
                    dismissDialog();
                    backDialogShown = false;
            }));
        }
    }

    /**
     * showProgress(true) runs first, so the payment is cached in params and back is blocked before
     * any request. The CBA flow then asks for a transfer, and the other flow confirms at once.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.btnConfirmPayment) {
            return;
        }
        showProgress(true);
        if (isCbaTransfer) {
            submitPaymentRequest();
        } else {
            sendConfirmation();
        }
    }

    /**
     * Order matters: the layout must be set before bindViews, and loadInitialData must fill the
     * payment and charge data before the charge scan. bindPaymentDetails runs last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intl_review_pay);

        Intent intent = getIntent();
        short modeKey = (short) (RandomSource2.nextRandomInt() ^ 0x58d2);
        int[] modeChars = new int["".length()];
        CodePointIterator modeReader = new CodePointIterator("");
        int modeCount = 0;
        while (modeReader.hasNext()) {
            int codePoint = modeReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            modeChars[modeCount] = codec.fromValue(codec.toValue(codePoint) - (modeKey + modeKey + modeCount));
            modeCount++;
        }
        // The launch intent must carry this extra; without it launchMode is null and the
        // comparison below throws NullPointerException.
        launchMode = intent.getStringExtra(new String(modeChars, 0, modeCount));
        short cbaKey = (short) (RandomSource2.nextRandomInt() ^ 0x791c);
        int[] cbaChars = new int["".length()];
        CodePointIterator cbaReader = new CodePointIterator("");
        int cbaCount = 0;
        while (cbaReader.hasNext()) {
            int codePoint = cbaReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            cbaChars[cbaCount] = codec.fromValue(cbaKey + cbaCount + codec.toValue(codePoint));
            cbaCount++;
        }
        if (launchMode.equalsIgnoreCase(new String(cbaChars, 0, cbaCount))) {
            isCbaTransfer = true;
        } else {
            isCbaTransfer = false;
            isCbaTransfer = false;
        }
        bindViews();
        loadInitialData();
        // The tag scan runs only if params did not already report charges.
        if (!hasCharges) {
            updateChargeFlag();
        }
        bindPaymentDetails();
    }
}
