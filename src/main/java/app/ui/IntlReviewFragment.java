/*
 * Drives the review step of an international payment inside PayActivity. It fills the sent,
 * received, fee, total and indicative-rate fields from a ProfileSettings2 object kept in the
 * shared params map. onCreateView reads params, inflates the layout and then calls bindViews,
 * bindClickListeners, showSpreadButtons and initFormatsAndText in that order, because each step
 * uses views or formatters set up by the one before. The OK button dispatches a send action
 * through ActionDispatcher2. Server replies arrive in onStatus and onMessage and then either
 * complete the review, offer a changed rate, explain a limit, or start the share flow. The share
 * flow reads stored profile records through RecordStore and sends an intent straight to one of two
 * installed apps.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cyterex.apps.pingit.R;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Implements View.OnClickListener itself, so every button and both chooser rows route through the
 * single onClick switch. params, presenter, tag, statusData and currentMessage are not declared
 * here, so they come from BaseFragment2.
 */
public class IntlReviewFragment extends BaseFragment2 implements View.OnClickListener {
    // The paying screen that hosts this review.
    private PayActivity mHost;
    private Button bbmButton;
    private Button bmbLaunchButton;
    /**
     * Whole-unit amount from ConfigLookup.readAdjustedValue(...)/100 in initFormatsAndText. The
     * integer division drops the remainder, so a raw 1234 becomes 12.
     */
    private BigDecimal sentAmountValue;
    private TextView messageConfirmText;
    private Button okButton;
    private Button cancelButton;
    private TextView confirmTitleText;
    private ImageView confirmIcon;
    private ImageView spareIcon;
    private TableLayout reviewButtonLayout;
    private TextView sentTitleText;
    private TextView getTitleText;
    private TextView sentAmountText;
    private TextView getAmountText;
    private TextView chargeAmountText;
    private TextView chargeFeeText;
    private TextView yourTotalText;
    private TextView totalAmountText;
    private View separatorView;
    private TextView indicativeExchangeText;
    private TextView indicativeExchangeLabelText;
    private ActionBar actionBar;
    private ImageView view05Image;
    private TextView subtitleText;
    private TextView expireRateText;
    private LinearLayout eurAmountLayout;
    /**
     * Read from params in onCreateView. Its handler's balance text is compared with the payment
     * amount in updateReviewTexts and with a changed amount in onStatus.
     */
    private ProfileData balanceProvider;
    private TextView processingDayText;
    private ImageView rateArrowImage;
    private TextView intlNoFeeText;
    /**
     * Server response read from params. Its region text becomes the no-fee note in
     * updateChargeFields when no fee applies.
     */
    private ServerResponse infoProvider;
    /**
     * Payload of the rate-change response, stored by onStatus. Its name, mobile number and
     * reference fields are read as the new sent amount, the new received amount and the new rate.
     */
    private CustomerProfile rateChangeInfo;
    /**
     * These three are copies of the rateChangeInfo values, taken in onStatus before
     * showRateChangeDialog opens. The dialog's Continue button displays these copies.
     */
    private String changedAmount;
    private String pendingRate;
    private String newGetAmount;
    /**
     * Set by onMessage from the response footer and read by onResume. When it is true, resuming
     * completes the review through resetAndRefresh(true).
     */
    private boolean resumeFlag = false;
    /**
     * The payment under review, read from params in onCreateView. Nearly every method reads it, so
     * it must be set before bindClickListeners and initFormatsAndText run.
     */
    private ProfileSettings2 paymentData;
    private View rootView;
    /**
     * Built in initFormatsAndText. currencyFormat formats the sent, fee and total amounts,
     * editFormat the received amount and convertFormat the rate. All three use Locale.US, so
     * separators do not follow the device locale.
     */
    private DecimalFormat currencyFormat;
    private DecimalFormat editFormat;
    private DecimalFormat convertFormat;
    private BigDecimal sentAmount;
    private boolean busy;
    private boolean rateReady = false;
    private String newRate;
    private String attachmentPath = "";
    /**
     * sendPayment dispatches only while this is false.
     */
    private boolean messageSent = false;
    /**
     * True while the go-back confirmation from onBackPressed is open, so repeated back presses are
     * swallowed instead of stacking dialogs. The dialog's cancel action clears it.
     */
    private boolean backPressPending = false;
    /**
     * Cleared once the amounts are first filled in, and again when OK is pressed.
     */
    private boolean firstLoad = true;
    /**
     * Null until the share-configuration response reaches onStatus. After that, the share helpers
     * read its endpoint, secret, region, version and key values.
     */
    private AppConfig shareInfo = null;
    /**
     * Activities that accept the send intent built in bindViews. buildChooserView walks this list
     * for icons and labels, so bindViews must run before any chooser is built.
     */
    private List<ResolveInfo> shareTargets;
    /**
     * Kept so onClick can dismiss the chooser once a share row has been tapped.
     */
    private Dialog chooserDialog;
    /**
     * Set by updateReviewView. Once true, a back press goes to the screen opened by
     * AppUtils2.launchNdScreen instead of the rate-aware back logic.
     */
    private boolean confirmed;
    /**
     * Set when the user accepts a changed rate. sendPayment sends it as the second extra, as the
     * text true or false.
     */
    private boolean amountChanged = false;
    private TextView recipientNameText;
    private TextView confirmMsgText;
    private TextView amountUpdatedText;
    private TextView spreadWordMsgText;
    private TextView recipientNumberText;
    private TextView recipientNameInDeviceText;
    private ImageView exchangeRateInfoIcon;
    private Button spreadWordButton;
    private Button doneButton;

    /**
     * Builds the three number formatters first. Then, only for one payment source and one default
     * value, it fills the amount, exchange, fee and recipient fields. For any other combination
     * those update methods are not called from here and the fields keep their layout text. Must
     * run after bindViews, since it writes to views found there.
     */
    private void initFormatsAndText() {
        // Currency.getInstance throws IllegalArgumentException for a code that is not a known
        // currency code, so this formatter's symbol depends entirely on the string passed to it.
        currencyFormat = (DecimalFormat) DecimalFormat.getCurrencyInstance(Locale.US);
        currencyFormat.setCurrency(Currency.getInstance(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xfffffe72))));
        editFormat = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        // The same pattern goes to editFormat and convertFormat, so received amounts and exchange
        // rates are formatted alike until one of them is changed.
        String pattern = StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x2596));
        editFormat.applyPattern(pattern);
        convertFormat = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        convertFormat.applyPattern(pattern);

        // Html.fromHtml lets the string resource carry inline markup, such as bold or line breaks,
        // into the expiry notice.
        expireRateText.setText(Html.fromHtml(getString(R.string.rateExpireMessage)));
        String paynfcId = paymentData.getSource();
        // Everything below runs only when the payment source equals the string from
        // StringDecryptor.decode. Otherwise only the formatters and the expiry notice are set.
        if (StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x74be)).equals(paynfcId)) {
            confirmMsgText.setText(R.string.PayConfirmReference);
            paymentData.getName();
            String defaultValue = paymentData.getDefaultValue();
            if (StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x2602), (short) (RandomSource.nextInt() ^ 0x67c3)).equals(defaultValue)) {
                confirmTitleText.setText(R.string.globalExpPayConfirmReview);
                short s4 = (short) (RandomSource.nextInt() ^ 0xffffe061);
                short s5 = (short) (RandomSource.nextInt() ^ 0xffffd25a);
                int[] is = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int i = 0;
                while (reader.hasNext()) {
                    int i1 = reader.next();
                    CharMapper o = CharMapper.of(i1);
                    is[i] = o.fromCode(s4 + i + o.toCode(i1) + s5);
                    i++;
                }
                // readAdjustedValue is called with 100, and its result is divided by 100 in
                // integer arithmetic. A value of 1250 therefore becomes the text 12 before
                // BigDecimal parses it.
                String firstConfigValue = Integer.toString(ConfigLookup.readAdjustedValue(new String(is, 0, i), 100) / 100);
                sentAmountValue = new BigDecimal(firstConfigValue);
                // Same whole-unit conversion, this time for sentAmount.
                String secondConfigValue = Integer.toString(ConfigLookup.readAdjustedValue(StringDecryptor.decode("",
                        (short) (RandomSource.nextInt() ^ 0xfffff227), (short) (RandomSource.nextInt() ^ 0xffffbc79)), 100) / 100);
                sentAmount = new BigDecimal(secondConfigValue);
                rateReady = true;

                // Order matters. The amount, rate and fee fields are written before
                // updateReviewTexts, which may then disable the OK button when the balance is too
                // low.
                updateAmountFields();
                updateIndicativeExchange();
                updateChargeFields();
                updateReviewTexts();
                if (firstLoad) {
                    firstLoad = false;
                }
            }
        }
    }

    /**
     * Sets the titles and the recipient block, and decides whether OK is enabled. The payment
     * amount is the display name, or a fallback string when that is blank. Both the amount and the
     * balance go through new BigDecimal, so a non-numeric value throws NumberFormatException out
     * of this method.
     */
    private void updateReviewTexts() {
        actionBar.setTitle(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x5bc6)));
        subtitleText.setText(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xfffff61e)));
        sentTitleText.setText(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffff87a5)));
        BigDecimal currentBalance = new BigDecimal(balanceProvider.getHandler().getBalance());
        BigDecimal transactionAmount = new BigDecimal(
                (!AppUtils2.isBlank(paymentData.getDisplayName())) ? paymentData.getDisplayName() :
                StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffffc6af), (short) (RandomSource.nextInt() ^ 0xffff829a)));
        String accountSuffix = paymentData.getReceivedAmount();
        // The cast unboxes the params value, so this key must hold a Boolean. A missing key throws
        // NullPointerException here.
        boolean supports = (boolean) params.get(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xfffffd73), (short) (RandomSource.nextInt() ^ 0xffff97f6)));
        // OK is disabled only when the flag is false and the amount exceeds the balance. For
        // example, with a balance of 50 and an amount of 60 the button is disabled and the rest of
        // the method is skipped, so the recipient block keeps its previous content.
        if (!supports && transactionAmount.compareTo(currentBalance) > 0) {
            okButton.setEnabled(false);
        } else {
            confirmTitleText.setText(R.string.globalExpPayConfirmReview);
            okButton.setEnabled(true);
            short s1 = (short) (RandomSource.nextInt() ^ 0xffffc1f6);
            short s2 = (short) (RandomSource.nextInt() ^ 0xffffafb2);
            int[] is = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            while (reader.hasNext()) {
                int i1 = reader.next();
                CharMapper o = CharMapper.of(i1);
                is[i] = o.fromCode(o.toCode(i1) - (s1 + i) + s2);
                i++;
            }
            // Also unboxed from params, so this key must hold an Integer.
            int mode = (int) params.get(new String(is, 0, i));
            if (mode == 0) {
                confirmMsgText.setText(R.string.PayConfirmReference);
            } else {
                confirmMsgText.setText(R.string.PayConfirmReference);
            }
            String recipientName = paymentData.getName();
            // Prefix put in front of the hint wherever the recipient number text is written below.
            String prefix = StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffff8195), (short) (RandomSource.nextInt() ^ 0xffffd5fd));
            short s5 = (short) (RandomSource.nextInt() ^ 0xffffa8f5);
            int[] is1 = new int["".length()];
            CodePointReader reader1 = new CodePointReader("");
            int i1 = 0;
            while (reader1.hasNext()) {
                int i2 = reader1.next();
                CharMapper o = CharMapper.of(i2);
                is1[i1] = o.fromCode(o.toCode(i2) - (s5 + s5 + s5 + i1));
                i1++;
            }
            // A recipient name equal to this string is treated like an empty name and hidden.
            String excludedName = new String(is1, 0, i1);

            // Three cases. A blank name hides the name row and clears the number icon. A real name
            // is shown trimmed, and for shared payments the number also gets the sent-account
            // icon, 10 pixels of padding and the prefixed hint. The excluded name is handled like
            // a blank one.
            if (recipientName == null || "".equals(recipientName)) {
                recipientNameText.setText("");
                recipientNameText.setVisibility(View.GONE);
                recipientNumberText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else if (recipientName != null && !"".equals(recipientName) && !recipientName.equals(excludedName)) {
                recipientNameText.setText(recipientName.trim());
                recipientNameText.setVisibility(View.VISIBLE);
                if (paymentData.isShared()) {
                    recipientNumberText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_acc_sent_2, 0, 0, 0);
                    recipientNumberText.setCompoundDrawablePadding(10);
                    recipientNumberText.setText(prefix + paymentData.getHint());
                }
            } else {
                recipientNameText.setText("");
                recipientNameText.setVisibility(View.GONE);
                recipientNumberText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            recipientNameInDeviceText.setVisibility(View.GONE);
            // If the name and number texts match ignoring case, the number row is hidden so the
            // same value is not shown twice. Otherwise the number row is shown and rewritten with
            // prefix and hint, for shared and unshared payments alike.
            if (recipientNameText.getText().toString().equalsIgnoreCase(recipientNumberText.getText().toString())) {
                recipientNumberText.setText("");
                recipientNumberText.setVisibility(View.GONE);
            } else {
                recipientNumberText.setVisibility(View.VISIBLE);
                recipientNumberText.setText(prefix + paymentData.getHint());
            }

            // The received-amount layout is only made visible here, never hidden;
            // showSpreadButtons has already shown it.
            if (accountSuffix != null && accountSuffix.trim().length() > 0) {
                eurAmountLayout.setVisibility(View.VISIBLE);
            }
            String feeAmount = paymentData.getExtra();
            // When the extra text is present it replaces the confirmation message; a blank extra
            // leaves the message as it was.
            if (!AppUtils2.isBlank(feeAmount)) {
                messageConfirmText.setText("" + feeAmount);
            }
        }
    }

    /**
     * Sets the starting visibility: the image and received-amount layout are shown and the no-fee
     * note is hidden. initFormatsAndText runs next and may show the note again through
     * updateChargeFields.
     */
    private void showSpreadButtons() {
        view05Image.setVisibility(View.VISIBLE);
        eurAmountLayout.setVisibility(View.VISIBLE);
        intlNoFeeText.setVisibility(View.GONE);
    }

    /**
     * Hides the host's progress indicator, then dispatches an action with the hint and default
     * value as extras. The fragment passes itself as the receiver of the result.
     */
    private void launchSpreadWord() {
        String[] extra = {paymentData.getHint(), paymentData.getDefaultValue()};
        mHost.setProgressVisible(false);
        ActionDispatcher2.forActivity(mHost).dispatch(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffffa163)), this, extra);
    }

    /**
     * Prepares a file path inside a folder named after the app under the public Pictures
     * directory, then starts ImageDownloadTask3 to fetch an image there. Only onStatus calls it,
     * after shareInfo has been set, because the path, the log line and the task all read
     * shareInfo.
     */
    private void saveImageToGallery() {
        File filepath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File dir = new File(filepath, getString(R.string.app_name));
        // When mkdirs returns false the method stops with a toast, so no download starts without a
        // target folder.
        if (!dir.exists()) {
            boolean doSave = dir.mkdirs();
            if (!doSave) {
                Toast.makeText(mHost, StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x531e), (short) (RandomSource.nextInt() ^ 0x168c)),
                        Toast.LENGTH_SHORT).show();
                return;
            }
        }
        short s = (short) (RandomSource.nextInt() ^ 0xffffc482);
        short s1 = (short) (RandomSource.nextInt() ^ 0xffffdc06);
        int[] is = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int i1 = reader.next();
            CharMapper o = CharMapper.of(i1);
            is[i] = o.fromCode(s + i + o.toCode(i1) - s1);
            i++;
        }
        short s2 = (short) (RandomSource.nextInt() ^ 0xffffebd3);
        int[] is1 = new int["".length()];
        CodePointReader reader1 = new CodePointReader("");
        int i1 = 0;
        while (reader1.hasNext()) {
            int i2 = reader1.next();
            CharMapper o = CharMapper.of(i2);
            is1[i1] = o.fromCode(o.toCode(i2) - (s2 + s2 + s2 + i1));
            i1++;
        }
        // The path joins the folder, fixed pieces and the payment's default value, so each default
        // value gets its own file name. getAbsolutePath hands the task a full path.
        final String fileName = new File(dir.getPath()
                + StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x1e9f), (short) (RandomSource.nextInt() ^ 0x490d))
                + new String(is, 0, i) + paymentData.getDefaultValue() + new String(is1, 0, i1)).getAbsolutePath();
        short s4 = (short) (RandomSource.nextInt() ^ 0xfffff1b7);
        int[] is2 = new int["".length()];
        CodePointReader reader2 = new CodePointReader("");
        int i2 = 0;
        while (reader2.hasNext()) {
            int i3 = reader2.next();
            CharMapper o = CharMapper.of(i3);
            is2[i2] = o.fromCode(s4 + s4 + s4 + i2 + o.toCode(i3));
            i2++;
        }
        String message = new String(is2, 0, i2) + shareInfo.getSecret();
        short s6 = (short) (RandomSource.nextInt() ^ 0xffff9fc9);
        int[] is3 = new int["".length()];
        CodePointReader reader3 = new CodePointReader("");
        int i3 = 0;
        while (reader3.hasNext()) {
            int i4 = reader3.next();
            CharMapper o = CharMapper.of(i4);
            is3[i3] = o.fromCode(o.toCode(i4) - (s6 + s6 + i3));
            i3++;
        }
        LogUtil.info(new String(is3, 0, i3), message);
        // The task gets the client name, the target path and the secret; any follow-up after the
        // download belongs to ImageDownloadTask3.
        new ImageDownloadTask3(this, shareInfo.getClientName(), fileName, shareInfo.getSecret()).execute();
    }

    /**
     * Returns true at the first stored profile whose session token equals the digest of the
     * payment mode and whose user name equals the text of the file at details. It returns false
     * when the store has no profiles, returns null, or nothing matches. Both share methods use it
     * to decide whether to attach the file at that same path.
     */
    private boolean hasShareTarget(String details) {
        RecordStore recordStore = new RecordStore(mHost);
        recordStore.openWritable();
        ProfileInfo[] allSummaries = recordStore.loadAllSummaries();
        if (allSummaries != null) {
            for (ProfileInfo pi : allSummaries) {
                short s1 = (short) (RandomSource.nextInt() ^ 0x418b);
                short s2 = (short) (RandomSource.nextInt() ^ 0x3870);
                int[] is = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int i = 0;
                while (reader.hasNext()) {
                    int i1 = reader.next();
                    CharMapper o = CharMapper.of(i1);
                    is[i] = o.fromCode(o.toCode(i1) - (s1 + i) + s2);
                    i++;
                }
                String fileText = new String(is, 0, i) + AppUtils2.loadFileText(details);
                short s4 = (short) (RandomSource.nextInt() ^ 0xfffff1fe);
                short s5 = (short) (RandomSource.nextInt() ^ 0xffffef65);
                int[] is1 = new int["".length()];
                CodePointReader reader1 = new CodePointReader("");
                int i1 = 0;
                while (reader1.hasNext()) {
                    int i2 = reader1.next();
                    CharMapper o = CharMapper.of(i2);
                    is1[i1] = o.fromCode(s4 + i1 + o.toCode(i2) - s5);
                    i1++;
                }
                String logTag = new String(is1, 0, i1);
                LogUtil.info(logTag, fileText);
                LogUtil.info(logTag, StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x27ea)) + pi.getUserName());
                // Both conditions must hold. The digest is taken of the mode as text, so a null
                // mode is digested as the text null.
                if (AppUtils2.digestHex("" + paymentData.getMode()).equals(pi.getSessionToken())
                        && AppUtils2.loadFileText(details).equals(pi.getUserName())) {
                    short s7 = (short) (RandomSource.nextInt() ^ 0xffff9722);
                    int[] is2 = new int["".length()];
                    CodePointReader reader2 = new CodePointReader("");
                    int i2 = 0;
                    while (reader2.hasNext()) {
                        int i3 = reader2.next();
                        CharMapper o = CharMapper.of(i3);
                        is2[i2] = o.fromCode(s7 + s7 + s7 + i2 + o.toCode(i3));
                        i2++;
                    }
                    LogUtil.info(logTag, new String(is2, 0, i2) + AppUtils2.loadFileText(details));
                    LogUtil.info(logTag, StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffff9429)) + pi.getUserName());
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Scans stored profiles for the first whose session token equals the digest of the payment
     * mode and returns its avatar URL, or an empty string when none matches. The result is built
     * by string concatenation, so a matching record with a null avatar URL yields the text null,
     * not null.
     */
    private String findSharePath() {
        String senderImagePath = "";
        RecordStore recordStore = new RecordStore(mHost.getApplicationContext());
        recordStore.openWritable();
        ProfileInfo[] allSummaries = recordStore.loadAllSummaries();
        if (allSummaries != null) {
            for (ProfileInfo pi : allSummaries) {
                String idText = StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffffcb8f)) + paymentData.getMode();
                String logTag = StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffff8ce0));
                LogUtil.info(logTag, idText);
                LogUtil.info(logTag, StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x65ae)) + AppUtils2.digestHex("" + paymentData.getMode()));
                LogUtil.info(logTag, StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x24d8), (short) (RandomSource.nextInt() ^ 0x3493)) + pi.getSessionToken());

                // The loop returns at the first match, so later records are never examined.
                if (AppUtils2.digestHex("" + paymentData.getMode()).equals(pi.getSessionToken())) {
                    short s2 = (short) (RandomSource.nextInt() ^ 0xffffdc61);
                    short s3 = (short) (RandomSource.nextInt() ^ 0xffffed08);
                    int[] is = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int i = 0;
                    while (reader.hasNext()) {
                        int i1 = reader.next();
                        CharMapper o = CharMapper.of(i1);
                        is[i] = o.fromCode(s2 + i + o.toCode(i1) + s3);
                        i++;
                    }
                    LogUtil.info(logTag, new String(is, 0, i) + paymentData.getMode()
                            + StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffffff61), (short) (RandomSource.nextInt() ^ 0xffffe986)));
                    short s4 = (short) (RandomSource.nextInt() ^ 0xffff927b);
                    short s5 = (short) (RandomSource.nextInt() ^ 0xffffc1df);
                    int[] is1 = new int["".length()];
                    CodePointReader reader1 = new CodePointReader("");
                    int i1 = 0;
                    while (reader1.hasNext()) {
                        int i2 = reader1.next();
                        CharMapper o = CharMapper.of(i2);
                        is1[i1] = o.fromCode(s4 + i1 + o.toCode(i2) - s5);
                        i1++;
                    }
                    LogUtil.info(logTag, new String(is1, 0, i1) + pi.getAvatarUrl());

                    return ("" + pi.getAvatarUrl());
                }
            }
        }
        recordStore.close2();
        return senderImagePath;
    }

    /**
     * Finds the avatar URL of a stored profile that meets two conditions. Its session token must
     * match, ignoring case, the digest of a fixed prefix plus the default value. Its user name
     * must equal the text of the file at shareInfo's secret path. The loop never breaks, so with
     * several matches the last one wins. An empty result makes onStatus fall back to
     * saveImageToGallery.
     */
    private String findShareTargetPath() {
        RecordStore recordStore = new RecordStore(mHost);
        recordStore.openWritable();
        ProfileInfo[] allSummaries = recordStore.loadAllSummaries();
        String resultPrefix = StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x5dc5));
        short s1 = (short) (RandomSource.nextInt() ^ 0x356a);
        int[] is = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int i1 = reader.next();
            CharMapper o = CharMapper.of(i1);
            is[i] = o.fromCode(s1 + s1 + s1 + i + o.toCode(i1));
            i++;
        }
        String tagName = new String(is, 0, i);
        String senderImagePath = "";
        if (allSummaries != null) {
            for (ProfileInfo pi : allSummaries) {
                short s4 = (short) (RandomSource.nextInt() ^ 0x5e22);
                int[] is1 = new int["".length()];
                CodePointReader reader1 = new CodePointReader("");
                int i1 = 0;
                while (reader1.hasNext()) {
                    int i2 = reader1.next();
                    CharMapper o = CharMapper.of(i2);
                    is1[i1] = o.fromCode(o.toCode(i2) - (s4 + s4 + i1));
                    i1++;
                }
                LogUtil.info(tagName, new String(is1, 0, i1) + pi.getSessionToken());
                short s6 = (short) (RandomSource.nextInt() ^ 0x40af);
                int[] is2 = new int["".length()];
                CodePointReader reader2 = new CodePointReader("");
                int i2 = 0;
                while (reader2.hasNext()) {
                    int i3 = reader2.next();
                    CharMapper o = CharMapper.of(i3);
                    is2[i2] = o.fromCode(s6 + i2 + o.toCode(i3));
                    i2++;
                }

                // equalsIgnoreCase lets the stored token differ only in letter case from the
                // digest, for example upper-case hex against lower-case hex.
                if (pi.getSessionToken().equalsIgnoreCase(
                        AppUtils2.digestHex(new String(is2, 0, i2) + paymentData.getDefaultValue()))) {
                    short s7 = (short) (RandomSource.nextInt() ^ 0xffff853b);
                    int[] is3 = new int["".length()];
                    CodePointReader reader3 = new CodePointReader("");
                    int i3 = 0;
                    while (reader3.hasNext()) {
                        int i4 = reader3.next();
                        CharMapper o = CharMapper.of(i4);
                        is3[i3] = o.fromCode(o.toCode(i4) - (s7 + i3));
                        i3++;
                    }
                    LogUtil.info(tagName, new String(is3, 0, i3) + pi.getSessionToken());
                    short s8 = (short) (RandomSource.nextInt() ^ 0xf22);
                    int[] is4 = new int["".length()];
                    CodePointReader reader4 = new CodePointReader("");
                    int i4 = 0;
                    while (reader4.hasNext()) {
                        int i5 = reader4.next();
                        CharMapper o = CharMapper.of(i5);
                        is4[i4] = o.fromCode(s8 + s8 + i4 + o.toCode(i5));
                        i4++;
                    }
                    LogUtil.info(tagName, new String(is4, 0, i4) + pi.getUserName());
                    short s9 = (short) (RandomSource.nextInt() ^ 0xffffa616);
                    short s10 = (short) (RandomSource.nextInt() ^ 0xffffc9a5);
                    int[] is5 = new int["".length()];
                    CodePointReader reader5 = new CodePointReader("");
                    int i5 = 0;
                    while (reader5.hasNext()) {
                        int i6 = reader5.next();
                        CharMapper o = CharMapper.of(i6);
                        is5[i5] = o.fromCode(o.toCode(i6) - (s9 + i5) - s10);
                        i5++;
                    }
                    LogUtil.info(tagName, new String(is5, 0, i5) + shareInfo.getSecret());
                    LogUtil.info(tagName, StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x322e), (short) (RandomSource.nextInt() ^ 0x7cf))
                            + pi.getAvatarUrl());

                    // A token match alone is not enough. The user name must also equal the file
                    // text, or senderImagePath keeps its earlier value.
                    if (shareInfo != null && pi.getUserName().equals(AppUtils2.loadFileText(shareInfo.getSecret()))) {
                        LogUtil.info(tagName, resultPrefix + pi.getAvatarUrl());
                        senderImagePath = pi.getAvatarUrl();
                    }
                }
            }
        }
        recordStore.close2();
        LogUtil.info(tagName, resultPrefix + senderImagePath);
        return senderImagePath;
    }

    /**
     * Wraps buildChooserView in a cancelable dialog and stores the dialog in chooserDialog, so
     * onClick can dismiss it after a row is tapped.
     */
    private void showShareChooser() {
        AlertDialog.Builder d = new AlertDialog.Builder(mHost);
        short s = (short) (RandomSource.nextInt() ^ 0xffffbd40);
        short s1 = (short) (RandomSource.nextInt() ^ 0xfffff506);
        int[] is = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int i1 = reader.next();
            CharMapper o = CharMapper.of(i1);
            is[i] = o.fromCode(o.toCode(i1) - (s + i) - s1);
            i++;
        }
        d.setTitle(new String(is, 0, i));
        d.setView(buildChooserView());
        d.setCancelable(true);
        this.chooserDialog = d.create();
        chooserDialog.show();
    }

    /**
     * Inflates the two-row chooser. Each row is hidden when its config flag is off or its package
     * is not installed, and visible rows take their icon and label from shareTargets. Both rows
     * use this fragment as click listener, so taps reach onClick under R.id.linFacebook and
     * R.id.linTwitter.
     */
    private View buildChooserView() {
        View rootView = LayoutInflater.from(mHost).inflate(R.layout.chooser_dialog, null);
        LinearLayout linFacebook = (LinearLayout) rootView.findViewById(R.id.linFacebook);
        LinearLayout linTwitter = (LinearLayout) rootView.findViewById(R.id.linTwitter);

        ImageView ivFacebookIcon = (ImageView) rootView.findViewById(R.id.ivFacebookAppIcon);
        TextView tvFacebookName = (TextView) rootView.findViewById(R.id.tvFacebookAppName);

        ImageView ivTwitterIcon = (ImageView) rootView.findViewById(R.id.ivTwitterAppIcon);
        TextView tvTwitterName = (TextView) rootView.findViewById(R.id.tvTwitterAppName);
        linFacebook.setOnClickListener(this);
        linTwitter.setOnClickListener(this);
        boolean isFacebookEnabledInConfig = ConfigLookup.matchesConfigFlag(
                StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffff88c1), (short) (RandomSource.nextInt() ^ 0xffffa50a)));
        short s = (short) (RandomSource.nextInt() ^ 0x1590);
        short s1 = (short) (RandomSource.nextInt() ^ 0x58aa);
        int[] is = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int i1 = reader.next();
            CharMapper o = CharMapper.of(i1);
            is[i] = o.fromCode(s + i + o.toCode(i1) - s1);
            i++;
        }
        String facebookPackage = new String(is, 0, i);
        // Either failing condition hides the row. Only a row whose flag is on and whose package is
        // installed stays visible.
        if (!isFacebookEnabledInConfig) {
            linFacebook.setVisibility(View.GONE);
        } else if (!AppUtils2.hasPackage(mHost, facebookPackage)) {
            linFacebook.setVisibility(View.GONE);
        }

        boolean isTwitterEnabledInConfig = ConfigLookup.matchesConfigFlag(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x6776)));
        short s3 = (short) (RandomSource.nextInt() ^ 0x4d23);
        int[] is1 = new int["".length()];
        CodePointReader reader1 = new CodePointReader("");
        int i1 = 0;
        while (reader1.hasNext()) {
            int i2 = reader1.next();
            CharMapper o = CharMapper.of(i2);
            is1[i1] = o.fromCode(s3 + s3 + s3 + i1 + o.toCode(i2));
            i1++;
        }
        String twitterPackage = new String(is1, 0, i1);

        if (!isTwitterEnabledInConfig) {
            linTwitter.setVisibility(View.GONE);
        } else if (!AppUtils2.hasPackage(mHost, twitterPackage)) {
            linTwitter.setVisibility(View.GONE);
        }

        // Relies on shareTargets having been filled in bindViews. A target whose package matches
        // neither name is skipped. A row with no matching target keeps the icon and text from the
        // layout.
        for (ResolveInfo ri : shareTargets) {
            try {
                String packageName = ri.activityInfo.packageName;
                if (packageName.equalsIgnoreCase(facebookPackage)) {
                    // The first row reads its icon and label from the installed application. These
                    // lookups throw NameNotFoundException if the package is gone; the catch below
                    // reports the error and the loop moves on to the next target.
                    ivFacebookIcon.setImageDrawable(mHost.getPackageManager()
                            .getApplicationIcon(packageName));
                    tvFacebookName.setText(mHost.getPackageManager()
                            .getApplicationLabel(
                                    mHost.getPackageManager().getApplicationInfo(
                                            packageName, PackageManager.GET_META_DATA)));
                } else if (packageName.equalsIgnoreCase(twitterPackage)) {
                    // The second row uses the resolved activity's own icon and label instead of
                    // the application's.
                    ivTwitterIcon.setImageDrawable(ri.loadIcon(mHost.getPackageManager()));
                    tvTwitterName.setText(ri.loadLabel(mHost.getPackageManager()));
                }
            } catch (Exception e) {
                LogUtil.reportException(e);
            }
        }
        return rootView;
    }

    /**
     * Builds a send intent with a text extra and attaches the image from findSharePath if one is
     * confirmed. It then adjusts type and text from shareInfo and starts the matching activity
     * explicitly. If no resolved activity has the wanted package, nothing starts and the host
     * stays open.
     */
    private void shareToFacebook() {
        Intent intent = new Intent(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x2025)));
        short s = (short) (RandomSource.nextInt() ^ 0x15d0);
        int[] is = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int i1 = reader.next();
            CharMapper o = CharMapper.of(i1);
            is[i] = o.fromCode(o.toCode(i1) - (s + s + i));
            i++;
        }
        intent.setType(new String(is, 0, i));
        String textKey = StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x5307));
        short s2 = (short) (RandomSource.nextInt() ^ 0xffffc77e);
        int[] is1 = new int["".length()];
        CodePointReader reader1 = new CodePointReader("");
        int i1 = 0;
        while (reader1.hasNext()) {
            int i2 = reader1.next();
            CharMapper o = CharMapper.of(i2);
            is1[i1] = o.fromCode(o.toCode(i2) - (s2 + i1));
            i1++;
        }
        intent.putExtra(textKey, new String(is1, 0, i1));
        // The file is attached only when hasShareTarget confirms it for this exact path.
        String imagePath = findSharePath();

        if (hasShareTarget(imagePath)) {
            Uri uri = Uri.fromFile(new File(imagePath));
            short s4 = (short) (RandomSource.nextInt() ^ 0xc25);
            int[] is2 = new int["".length()];
            CodePointReader reader2 = new CodePointReader("");
            int i2 = 0;
            while (reader2.hasNext()) {
                int i3 = reader2.next();
                CharMapper o = CharMapper.of(i3);
                is2[i2] = o.fromCode(s4 + s4 + i2 + o.toCode(i3));
                i2++;
            }
            intent.putExtra(new String(is2, 0, i2), uri);
        }

        // With share configuration present there are two cases. An empty path with an enabled flag
        // switches the intent type and replaces the text with the endpoint. Otherwise, whenever no
        // file exists at the path, putSavedCredentials is called with the region-based value; this
        // includes an empty path with the flag off.
        if (shareInfo != null) {
            if (imagePath.trim().equalsIgnoreCase("") && ConfigLookup
                    .matchesConfigFlag(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffffe7cf), (short) (RandomSource.nextInt() ^ 0xffffb32f)))) {
                intent.setType(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x2142), (short) (RandomSource.nextInt() ^ 0x6c05)));
                intent.putExtra(textKey, "" + shareInfo.getEndpoint());
            } else if (!new File(imagePath).exists()) {
                WebRequestHandler handler = new WebRequestHandler(null);
                short s4 = (short) (RandomSource.nextInt() ^ 0xffffb3c6);
                short s5 = (short) (RandomSource.nextInt() ^ 0xfffff340);
                int[] is2 = new int["".length()];
                CodePointReader reader2 = new CodePointReader("");
                int i2 = 0;
                while (reader2.hasNext()) {
                    int i3 = reader2.next();
                    CharMapper o = CharMapper.of(i3);
                    is2[i2] = o.fromCode(o.toCode(i3) - (s4 + i2) + s5);
                    i2++;
                }
                handler.putSavedCredentials(new String(is2, 0, i2) + shareInfo.getRegion(), false, true);
            }
        }

        // Only activities that accept the finished intent are listed, so changing the type above
        // changes which apps can match.
        List<ResolveInfo> activitiesList = mHost.getPackageManager().queryIntentActivities(
                intent, 0);
        for (final ResolveInfo app : activitiesList) {
            if ((app.activityInfo.packageName).equalsIgnoreCase(
                    StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x43e), (short) (RandomSource.nextInt() ^ 0x444e)))) {
                final ActivityInfo activity = app.activityInfo;
                final ComponentName name = new ComponentName(activity.applicationInfo.packageName,
                        activity.name);

                // Setting the component sends the intent straight to that activity, with no system
                // chooser. NEW_TASK runs it in its own task, and the host finishes right after
                // starting it.
                intent.addCategory(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x1e03)));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.setComponent(name);
                startActivity(intent);
                mHost.finishAfterShare();
                break;
            }
        }
    }

    /**
     * Follows the same flow as shareToFacebook, with a different text layout and extra keys. The
     * image from findSharePath is attached only when hasShareTarget confirms it. When that path is
     * empty, attachmentPath set by onStatus is attached instead.
     */
    private void shareToTwitter() {
        short s = (short) (RandomSource.nextInt() ^ 0x7aea);
        int[] is = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int i1 = reader.next();
            CharMapper o = CharMapper.of(i1);
            is[i] = o.fromCode(s + s + s + i + o.toCode(i1));
            i++;
        }
        Intent sentIntent = new Intent(new String(is, 0, i));
        short s2 = (short) (RandomSource.nextInt() ^ 0x58a4);
        int[] is1 = new int["".length()];
        CodePointReader reader1 = new CodePointReader("");
        int i1 = 0;
        while (reader1.hasNext()) {
            int i2 = reader1.next();
            CharMapper o = CharMapper.of(i2);
            is1[i1] = o.fromCode(o.toCode(i2) - (s2 + s2 + i1));
            i1++;
        }
        sentIntent.setType(new String(is1, 0, i1));
        String textKey = StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffffeb48));
        sentIntent.putExtra(textKey, StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xfffffc6a)));
        // findSharePath runs here and again below when attaching. Both calls read the same
        // records, so they agree unless the store changes in between.
        String imagePath = findSharePath();
        boolean hasShareTarg = hasShareTarget(imagePath);
        short s5 = (short) (RandomSource.nextInt() ^ 0xfffffbe7);
        int[] is2 = new int["".length()];
        CodePointReader reader2 = new CodePointReader("");
        int i2 = 0;
        while (reader2.hasNext()) {
            int i3 = reader2.next();
            CharMapper o = CharMapper.of(i3);
            is2[i2] = o.fromCode(s5 + s5 + i2 + o.toCode(i3));
            i2++;
        }
        String streamKey = new String(is2, 0, i2);
        if (hasShareTarg) {
            String imgPath = findSharePath();
            File media = new File(imgPath);
            Uri uri = Uri.fromFile(media);
            sentIntent.putExtra(streamKey, uri);
        }
        if (shareInfo != null) {
            String separator = StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xfffffa33), (short) (RandomSource.nextInt() ^ 0xfffffc0f));
            // With an empty path, the text is version, separator and endpoint, plus any attachment
            // found earlier. Otherwise the text is app key, separator and endpoint, and a missing
            // file triggers putSavedCredentials.
            if (imagePath.trim().equalsIgnoreCase("")) {
                sentIntent.putExtra(textKey, shareInfo.getVersion() +
                        separator + shareInfo.getEndpoint());

                if (!attachmentPath.equalsIgnoreCase("")) {
                    Uri uri = Uri.fromFile(new File(attachmentPath));
                    sentIntent.putExtra(streamKey, uri);
                }

            } else {
                sentIntent.putExtra(textKey, shareInfo.getAppKey() + separator +
                        shareInfo.getEndpoint());

                if (!new File(imagePath).exists()) {
                    WebRequestHandler handler = new WebRequestHandler(null);
                    short s8 = (short) (RandomSource.nextInt() ^ 0x252a);
                    short s9 = (short) (RandomSource.nextInt() ^ 0x3010);
                    int[] is3 = new int["".length()];
                    CodePointReader reader3 = new CodePointReader("");
                    int i3 = 0;
                    while (reader3.hasNext()) {
                        int i4 = reader3.next();
                        CharMapper o = CharMapper.of(i4);
                        is3[i3] = o.fromCode(s8 + i3 + o.toCode(i4) + s9);
                        i3++;
                    }
                    handler.putSavedCredentials(new String(is3, 0, i3) + shareInfo.getRegion(), false, true);
                }
            }
            short s9 = (short) (RandomSource.nextInt() ^ 0x5f67);
            short s10 = (short) (RandomSource.nextInt() ^ 0x78fe);
            int[] is3 = new int["".length()];
            CodePointReader reader3 = new CodePointReader("");
            int i3 = 0;
            while (reader3.hasNext()) {
                int i4 = reader3.next();
                CharMapper o = CharMapper.of(i4);
                is3[i3] = o.fromCode(o.toCode(i4) - (s9 + i3) + s10);
                i3++;
            }
            // These two extras are added whenever shareInfo is set, whatever the path.
            sentIntent.putExtra(new String(is3, 0, i3), shareInfo.getAppKey() + "");
            short s11 = (short) (RandomSource.nextInt() ^ 0x5e5c);
            short s12 = (short) (RandomSource.nextInt() ^ 0x2a0e);
            int[] is4 = new int["".length()];
            CodePointReader reader4 = new CodePointReader("");
            int i4 = 0;
            while (reader4.hasNext()) {
                int i5 = reader4.next();
                CharMapper o = CharMapper.of(i5);
                is4[i4] = o.fromCode(s11 + i4 + o.toCode(i5) - s12);
                i4++;
            }
            String extraKey = new String(is4, 0, i4);
            short s14 = (short) (RandomSource.nextInt() ^ 0x4e03);
            int[] is5 = new int["".length()];
            CodePointReader reader5 = new CodePointReader("");
            int i5 = 0;
            while (reader5.hasNext()) {
                int i6 = reader5.next();
                CharMapper o = CharMapper.of(i6);
                is5[i5] = o.fromCode(o.toCode(i6) - (s14 + s14 + s14 + i5));
                i5++;
            }
            sentIntent.putExtra(extraKey, new String(is5, 0, i5));
        }

        List<ResolveInfo> activitiesList = mHost.getPackageManager().queryIntentActivities(
                sentIntent, 0);

        // The package name to match is rebuilt for each resolved activity. The first match is
        // started and the loop breaks.
        for (final ResolveInfo app : activitiesList) {
            short s7 = (short) (RandomSource.nextInt() ^ 0x3ab2);
            int[] is3 = new int["".length()];
            CodePointReader reader3 = new CodePointReader("");
            int i3 = 0;
            while (reader3.hasNext()) {
                int i4 = reader3.next();
                CharMapper o = CharMapper.of(i4);
                is3[i3] = o.fromCode(s7 + s7 + s7 + i3 + o.toCode(i4));
                i3++;
            }
            if ((app.activityInfo.packageName).equalsIgnoreCase(new String(is3, 0, i3))) {
                final ActivityInfo activity = app.activityInfo;
                final ComponentName name = new ComponentName(activity.applicationInfo.packageName,
                        activity.name);

                sentIntent.addCategory(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffffc10e)));
                sentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                sentIntent.setComponent(name);
                startActivity(sentIntent);
                mHost.finishAfterShare();
                break;
            }
        }
    }

    /**
     * Writes the received amount, as currency symbol plus editFormat, and the sent amount through
     * currencyFormat. Each value is parsed with new BigDecimal inside its own try, so a bad or
     * null value clears only that field. Both values go through doubleValue before formatting.
     */
    private void updateAmountFields() {
        // A blank received amount leaves the received field untouched, not cleared.
        if (!AppUtils2.isBlank(paymentData.getReceivedAmount())) {
            try {
                getAmountText.setText(AppUtils2.currencySymbol(paymentData.getCategory()) +
                        editFormat.format(new BigDecimal(paymentData.getReceivedAmount()).doubleValue()));
            } catch (Exception e) {
                LogUtil.reportException(e);
                getAmountText.setText("");
            }
        }
        try {
            sentAmountText.setText(currencyFormat.format(
                    new BigDecimal(paymentData.getDisplayName()).doubleValue()));
        } catch (Exception e) {
            LogUtil.reportException(e);
            sentAmountText.setText("");
        }
    }

    /**
     * Shows the indicative rate as resource text, separator, currency symbol and the formatted
     * maximum, then colours it. A null maximum, or any failure while building the text, hides the
     * rate text; the label keeps whatever colour it had.
     */
    private void updateIndicativeExchange() {
        BigDecimal rate = paymentData.getMaximum();
        if (rate != null) {
            try {
                short s = (short) (RandomSource.nextInt() ^ 0x1dd1);
                int[] is = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int i = 0;
                while (reader.hasNext()) {
                    int i1 = reader.next();
                    CharMapper o = CharMapper.of(i1);
                    is[i] = o.fromCode(o.toCode(i1) - (s + s + i));
                    i++;
                }
                // new BigDecimal(double) keeps the exact binary value of the double, and
                // convertFormat's pattern decides how many digits are shown.
                String strIndicative = getString(R.string.confirm_exchange_rate_conversion_val)
                        + new String(is, 0, i)
                        + AppUtils2.currencySymbol(paymentData.getCategory())
                        + convertFormat.format(new BigDecimal(rate.doubleValue()));
                indicativeExchangeText.setText(strIndicative);
                // Primary colour is only the default. updateRateColors replaces it whenever both
                // maximum and minimum are present.
                indicativeExchangeText.setTextColor(getResources().getColor(R.color.pingit_primary_color));
                indicativeExchangeLabelText.setTextColor(getResources().getColor(R.color.pingit_primary_color));
                // Compares the maximum with the minimum. For example, 1.30 against 1.25 gives the
                // green arrow rotated 180 degrees, and 1.20 against 1.25 gives the red arrow.
                updateRateColors(paymentData.getMaximum(), paymentData.getMinimum());
            } catch (Exception e) {
                LogUtil.reportException(e);
                indicativeExchangeText.setVisibility(View.GONE);
            }
        } else {
            indicativeExchangeText.setVisibility(View.GONE);
        }
    }

    /**
     * Treats the footer value as the fee and picks one of two layouts. A non-zero fee shows the
     * fee row and a total of display name plus fee. A missing, blank or zero fee shows the region
     * text from infoProvider as a no-fee note and hides the fee and total rows. The rate-change
     * Continue button calls this again, so the total follows the display name written by
     * showRateChangeDialog.
     */
    private void updateChargeFields() {
        if (paymentData.getFooter() != null && !AppUtils2.isBlank(paymentData.getFooter())
                && new BigDecimal(paymentData.getFooter()).compareTo(BigDecimal.ZERO) != 0) {
            try {
                chargeFeeText.setVisibility(View.VISIBLE);
                chargeAmountText.setText(currencyFormat.format(
                        new BigDecimal(paymentData.getFooter()).doubleValue()));

                yourTotalText.setVisibility(View.VISIBLE);
                // BigDecimal addition keeps exact decimals, so 100.00 plus 2.50 gives 102.50,
                // shown with the currency symbol. Unlike the fee line, the total is formatted
                // without passing through double.
                BigDecimal totalValue = new BigDecimal(paymentData.getDisplayName())
                        .add(new BigDecimal(paymentData.getFooter()));
                totalAmountText.setText(currencyFormat.format(totalValue));
                intlNoFeeText.setVisibility(View.GONE);
            } catch (Exception e) {
                LogUtil.reportException(e);
                chargeAmountText.setText("");
                chargeFeeText.setVisibility(View.VISIBLE);
            }
        } else {
            String feeTxtDisplay = infoProvider.getRegion();
            // Empty or null region text hides the no-fee note but leaves the fee and total rows as
            // they were.
            if (feeTxtDisplay != null && !feeTxtDisplay.isEmpty()) {
                intlNoFeeText.setText(feeTxtDisplay);
                intlNoFeeText.setVisibility(View.VISIBLE);
                chargeFeeText.setVisibility(View.GONE);
                chargeAmountText.setVisibility(View.GONE);
                yourTotalText.setVisibility(View.GONE);
                totalAmountText.setVisibility(View.GONE);
            } else {
                intlNoFeeText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Switches the screen to its completed state. It marks the review confirmed, retitles the
     * screen for one default value and swaps the review buttons for the Done button. It then
     * decides whether to offer the spread-word button, and ends by unlocking the payment data.
     */
    private void updateReviewView() {
        confirmed = true;

        short s = (short) (RandomSource.nextInt() ^ 0xfffff35b);
        short s1 = (short) (RandomSource.nextInt() ^ 0xffff9172);
        int[] is = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int i1 = reader.next();
            CharMapper o = CharMapper.of(i1);
            is[i] = o.fromCode(s + i + o.toCode(i1) - s1);
            i++;
        }
        String tag = new String(is, 0, i);
        LogUtil.warning(tag, StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffffa493)));
        String defaultValue = paymentData.getDefaultValue();
        short s4 = (short) (RandomSource.nextInt() ^ 0xffffa31d);
        int[] is1 = new int["".length()];
        CodePointReader reader1 = new CodePointReader("");
        int i1 = 0;
        while (reader1.hasNext()) {
            int i2 = reader1.next();
            CharMapper o = CharMapper.of(i2);
            is1[i1] = o.fromCode(s4 + s4 + s4 + i1 + o.toCode(i2));
            i1++;
        }

        if (new String(is1, 0, i1).equals(defaultValue)) {
            actionBar.setTitle(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x4e4b)));
            sentTitleText.setText(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffffb5cc)));
            getTitleText.setText(R.string.intlPayeeTxt);
            confirmMsgText.setText(R.string.PayConfirmReference);
            LogUtil.warning(tag, StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x14cd)));
            confirmTitleText.setText(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x50b1)));
        }

        reviewButtonLayout.setVisibility(View.GONE);
        doneButton.setVisibility(View.VISIBLE);
        short s5 = (short) (RandomSource.nextInt() ^ 0x984);
        short s6 = (short) (RandomSource.nextInt() ^ 0x78f7);
        int[] is2 = new int["".length()];
        CodePointReader reader2 = new CodePointReader("");
        int i2 = 0;
        while (reader2.hasNext()) {
            int i3 = reader2.next();
            CharMapper o = CharMapper.of(i3);
            is2[i2] = o.fromCode(s5 + i2 + o.toCode(i3) + s6);
            i2++;
        }
        String firstPackage = new String(is2, 0, i2);
        short s7 = (short) (RandomSource.nextInt() ^ 0x72c1);
        short s8 = (short) (RandomSource.nextInt() ^ 0x1cca);
        int[] is3 = new int["".length()];
        CodePointReader reader3 = new CodePointReader("");
        int i3 = 0;
        while (reader3.hasNext()) {
            int i4 = reader3.next();
            CharMapper o = CharMapper.of(i4);
            is3[i3] = o.fromCode(o.toCode(i4) - (s7 + i3) + s8);
            i3++;
        }
        String secondFlagKey = new String(is3, 0, i3);
        short s9 = (short) (RandomSource.nextInt() ^ 0xffffc58a);
        short s10 = (short) (RandomSource.nextInt() ^ 0xffffcf78);
        int[] is4 = new int["".length()];
        CodePointReader reader4 = new CodePointReader("");
        int i4 = 0;
        while (reader4.hasNext()) {
            int i5 = reader4.next();
            CharMapper o = CharMapper.of(i5);
            is4[i4] = o.fromCode(s9 + i4 + o.toCode(i5) - s10);
            i4++;
        }
        String secondPackage = new String(is4, 0, i4);
        // && binds tighter than ||. The button appears when the first flag is on and the first
        // package is installed, or when the second flag is on and the second package is installed;
        // one pair is enough.
        if (ConfigLookup.matchesConfigFlag(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x7d7b), (short) (RandomSource.nextInt() ^ 0x2cbf)))
                && AppUtils2.hasPackage(mHost, firstPackage)
                || ConfigLookup.matchesConfigFlag(secondFlagKey) && AppUtils2.hasPackage(mHost, secondPackage)) {
            spreadWordButton.setVisibility(View.VISIBLE);
            // The message under the button also needs the payment's visible flag.
            if (paymentData.isVisible()) {
                spreadWordMsgText.setVisibility(View.VISIBLE);
            }
        }
        paymentData.setLocked(false);
    }

    /**
     * Informational dialog with a single OK button handled by CancelClickListener4. Code outside
     * the class reaches it through accessShareToSocialMediaApp.
     */
    private void shareToSocialMediaApp(String title, String message) {
        new AlertDialog.Builder(mHost)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .setNeutralButton(android.R.string.ok,
                        new CancelClickListener4(this)).create().show();
    }

    /**
     * Clears one params entry to an empty string. When asked, it then finishes the review:
     * updateReviewView runs first so the completed layout is in place, then
     * finishPaymentStatus(true) shows the status message and sends the follow-up dispatch. Every
     * call shown passes true.
     */
    private void resetAndRefresh(boolean toastPending) {
        params.put(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffffb2dd)), "");
        if (toastPending) {
            updateReviewView();
            finishPaymentStatus(true);
        }
    }

    /**
     * Only forwards to the superclass; no result is handled by this fragment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Shows a dialog at the top of the screen that compares the old and new amount after a rate
     * change. The new value is written into paymentData before the user answers, so both buttons
     * leave it updated. Continue keeps the user here with refreshed fields; Change Amount leaves
     * through popBackStackSafely.
     */
    private void showRateChangeDialog() {

        final Dialog dialog = new Dialog(mHost, R.style.DialogCustomTheme);
        // Not cancelable, so back or an outside tap cannot close it; the user must pick one of the
        // two buttons.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.international_alert_dialog);
        dialog.getWindow().setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        Button btnContinue = (Button) dialog.findViewById(R.id.btnContinue);
        Button btnChangeAmount = (Button) dialog.findViewById(R.id.btnChangeAmount);
        TextView tvHeader = (TextView) dialog.findViewById(R.id.txtHeader);
        TextView tvInfo = (TextView) dialog.findViewById(R.id.tvInfo);
        TextView tvPreviousAmount = (TextView) dialog.findViewById(R.id.tvPreviousTotal);
        TextView tvNewAmount = (TextView) dialog.findViewById(R.id.tvNewTotal);
        TextView tvSymbol = (TextView) dialog.findViewById(R.id.tvNewTotalCurrencySymbol);
        tvHeader.setText(this.getResources().getString(R.string.oops_times_up));
        tvInfo.setText(getString(R.string.rate_change_details, rateChangeInfo.getReference()));

        // A new sent amount takes precedence. The new received amount is used only when no sent
        // amount came back, and with neither, the amount fields keep their layout text.
        if (!AppUtils2.isBlank(rateChangeInfo.getName())) {

            String symbolToUse = StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x3814));
            tvPreviousAmount.setText(symbolToUse + paymentData.getDisplayName());
            tvNewAmount.setText(symbolToUse + rateChangeInfo.getName());
            // changedAmount was copied from rateChangeInfo.getName() in onStatus, so this stores
            // the same value shown in tvNewAmount.
            paymentData.setDisplayName(changedAmount);

        } else if (!AppUtils2.isBlank(rateChangeInfo.getMobileNumber())) {
            tvSymbol.setText(AppUtils2.currencySymbol(paymentData.getCategory()));
            tvPreviousAmount.setText(paymentData.getCategory() + paymentData.getReceivedAmount());
            tvNewAmount.setText(rateChangeInfo.getMobileNumber());
            paymentData.setAltDisplayName(newGetAmount);
        }
        btnContinue.setText(getResources().getString(R.string.continue_btn));
        btnChangeAmount.setText(getResources().getString(R.string.change_amount));

        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Marks the payment so sendPayment reports that the amount was changed.
                amountChanged = true;
                if (!AppUtils2.isBlank(rateChangeInfo.getName())) {
                    sentAmountText.setText(AppUtils2.currencySymbol(paymentData
                            .getCategory()) + changedAmount);
                } else if (!AppUtils2.isBlank(rateChangeInfo.getMobileNumber())) {
                    getAmountText.setText(AppUtils2.currencySymbol(paymentData
                            .getCategory()) + newGetAmount);
                }
                // Recomputes fee and total after the display name was replaced above, so the new
                // total is the changed amount plus the fee.
                updateChargeFields();

                if (pendingRate != null) {
                    short s1 = (short) (RandomSource.nextInt() ^ 0x613c);
                    int[] is = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int i = 0;
                    while (reader.hasNext()) {
                        int i1 = reader.next();
                        CharMapper o = CharMapper.of(i1);
                        is[i] = o.fromCode(o.toCode(i1) - (s1 + i));
                        i++;
                    }
                    String indicativeExchangetext = getString(R.string.confirm_exchange_rate_conversion_val)
                            + new String(is, 0, i)
                            + AppUtils2.currencySymbol(paymentData.getCategory()) +
                            convertFormat.format(new BigDecimal(new BigDecimal(pendingRate)
                                    .doubleValue()));
                    indicativeExchangeText.setText(indicativeExchangetext);
                    indicativeExchangeText.setTextColor(getResources().getColor(R.color.pingit_primary_color));
                    indicativeExchangeLabelText.setTextColor(getResources().getColor(R.color.pingit_primary_color));
                    // The new rate is compared with the old maximum. A pending rate of 1.20
                    // against 1.15 is larger, so the green arrow shows rotated 180 degrees.
                    updateRateColors(new BigDecimal(pendingRate), paymentData.getMaximum());
                }
            }
        });

        btnChangeAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                popBackStackSafely();
            }
        });
        dialog.show();
    }

    /**
     * Dispatches the send action only for one payment source and only while messageSent is false;
     * for any other source an OK tap does nothing here. It first shows a sending message, then
     * passes the mode and amountChanged as text extras.
     */
    private void sendPayment() {
        String source = paymentData.getSource();
        if (StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffffbaf3)).equals(source) && !messageSent) {
            LogUtil.warning(tag, StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffffec20)));
            mHost.showMessage("", getString(R.string.MessageSend), false);

            String[] extra = new String[2];
            extra[0] = paymentData.getMode();
            // String.valueOf turns the flag into the text true or false for the string-only extras
            // array.
            extra[1] = String.valueOf(amountChanged);
            short s1 = (short) (RandomSource.nextInt() ^ 0x4817);
            int[] is = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            while (reader.hasNext()) {
                int i1 = reader.next();
                CharMapper o = CharMapper.of(i1);
                is[i] = o.fromCode(s1 + s1 + i + o.toCode(i1));
                i++;
            }
            // IntlReviewFragment.this passes the fragment itself as receiver of the dispatch.
            ActionDispatcher2.forActivity(mHost).dispatch(new String(is, 0, i), IntlReviewFragment.this, extra);
        }
    }

    /**
     * Routes all six buttons to onClick, so it must follow bindViews or these fields are still
     * null. The exchange-rate info icon appears only when the payment has info text. Tapping it
     * shows that text, and the dialog's button calls onLoading.
     */
    private void bindClickListeners() {
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        bmbLaunchButton.setOnClickListener(this);
        bbmButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        spreadWordButton.setOnClickListener(this);

        if (!AppUtils2.isBlank(paymentData.getExchangeRateInfo())) {
            exchangeRateInfoIcon.setVisibility(View.VISIBLE);
            exchangeRateInfoIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mHost.showDialog(getString(R.string.exchange_rate_popup_header), paymentData.getExchangeRateInfo(), true,
                            (dialog, which) -> onLoading());
                }
            });
        } else {
            exchangeRateInfoIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Finds every view in rootView and sets the visibility of bmbLaunchButton and bbmButton from
     * config and params. It also asks the PackageManager which activities accept a send intent and
     * stores them in shareTargets for the chooser.
     */
    private void bindViews() {
        separatorView = rootView.findViewById(R.id.ViewSeparator);
        confirmIcon = (ImageView) rootView.findViewById(R.id.ivConfirm);
        confirmTitleText = (TextView) rootView.findViewById(R.id.tvConfirm);
        confirmMsgText = (TextView) rootView.findViewById(R.id.tvConfirmMsg);
        messageConfirmText = (TextView) rootView.findViewById(R.id.tvMessageConfirm);
        recipientNameText = (TextView) rootView.findViewById(R.id.tvRecipientName);
        recipientNameInDeviceText = (TextView) rootView.findViewById(R.id.tvRecipientNameInDevice);
        recipientNumberText = (TextView) rootView.findViewById(R.id.tvRecipientNumber);
        amountUpdatedText = (TextView) rootView.findViewById(R.id.tvAmountUpdatedMsg);
        spreadWordMsgText = (TextView) rootView.findViewById(R.id.txtSpreadWordMsg);
        exchangeRateInfoIcon = (ImageView) rootView.findViewById(R.id.exchangeRateInfoIcon);
        expireRateText = (TextView) rootView.findViewById(R.id.tvExpireRateMsg);
        cancelButton = (Button) rootView.findViewById(R.id.CancelButton);
        okButton = (Button) rootView.findViewById(R.id.OKButton);
        reviewButtonLayout = (TableLayout) rootView.findViewById(R.id.ReviewButtonLayout);
        bbmButton = (Button) rootView.findViewById(R.id.bbmButton);
        doneButton = (Button) rootView.findViewById(R.id.review_payment_btn_done);
        spreadWordButton = (Button) rootView.findViewById(R.id.btnSpreadWord);
        bmbLaunchButton = (Button) rootView.findViewById(R.id.btnLaunchBMB);
        short s = (short) (RandomSource.nextInt() ^ 0xffffb300);
        int[] is = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int i1 = reader.next();
            CharMapper o = CharMapper.of(i1);
            is[i] = o.fromCode(o.toCode(i1) - (s + i));
            i++;
        }
        // The launch button needs both the config flag and a true params value. The cast unboxes,
        // so the key must hold a Boolean.
        if (ConfigLookup.matchesConfigFlag(new String(is, 0, i))
                && (boolean) params.get(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x1ee8)))) {
            bmbLaunchButton.setVisibility(View.VISIBLE);
        } else {
            bmbLaunchButton.setVisibility(View.GONE);
        }

        // bbmButton is only hidden here, never shown; otherwise it keeps its layout visibility.
        if ((boolean) params.get(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffffcb99), (short) (RandomSource.nextInt() ^ 0xffffb7f3)))) {
            bbmButton.setVisibility(View.GONE);
        }
        PackageManager pm = mHost.getPackageManager();
        Intent sentIntent = new Intent(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xa3f), (short) (RandomSource.nextInt() ^ 0x651)));
        short s1 = (short) (RandomSource.nextInt() ^ 0x18e5);
        short s2 = (short) (RandomSource.nextInt() ^ 0x58d5);
        int[] is1 = new int["".length()];
        CodePointReader reader1 = new CodePointReader("");
        int i1 = 0;
        while (reader1.hasNext()) {
            int i2 = reader1.next();
            CharMapper o = CharMapper.of(i2);
            is1[i1] = o.fromCode(o.toCode(i2) - (s1 + i1) + s2);
            i1++;
        }
        sentIntent.setType(new String(is1, 0, i1));
        String firstKey = StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x14e7), (short) (RandomSource.nextInt() ^ 0x4855));
        short s4 = (short) (RandomSource.nextInt() ^ 0xfffff114);
        int[] is2 = new int["".length()];
        CodePointReader reader2 = new CodePointReader("");
        int i2 = 0;
        while (reader2.hasNext()) {
            int i3 = reader2.next();
            CharMapper o = CharMapper.of(i3);
            is2[i2] = o.fromCode(o.toCode(i3) - (s4 + s4 + s4 + i2));
            i2++;
        }
        sentIntent.putExtra(firstKey, new String(is2, 0, i2));
        String secondKey = StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffff9cf0));
        short s6 = (short) (RandomSource.nextInt() ^ 0x39f2);
        int[] is3 = new int["".length()];
        CodePointReader reader3 = new CodePointReader("");
        int i3 = 0;
        while (reader3.hasNext()) {
            int i4 = reader3.next();
            CharMapper o = CharMapper.of(i4);
            is3[i3] = o.fromCode(o.toCode(i4) - (s6 + s6 + i3));
            i3++;
        }
        sentIntent.putExtra(secondKey, new String(is3, 0, i3));
        // The list reflects the apps installed at this moment. Apps installed later appear only
        // when the view is rebuilt.
        shareTargets = pm.queryIntentActivities(
                sentIntent, 0);
        eurAmountLayout = (LinearLayout) rootView.findViewById(R.id.llEUAmount);
        view05Image = (ImageView) rootView.findViewById(R.id.View05);
        sentAmountText = (TextView) rootView.findViewById(R.id.tvSentAmountConfirm);
        getAmountText = (TextView) rootView.findViewById(R.id.tvGetAmountConfirm);
        sentTitleText = (TextView) rootView.findViewById(R.id.tvSentTitle);
        getTitleText = (TextView) rootView.findViewById(R.id.tvGetTitle);
        chargeAmountText = (TextView) rootView.findViewById(R.id.tvChargeAmount);
        chargeFeeText = (TextView) rootView.findViewById(R.id.tvChargeFee);
        yourTotalText = (TextView) rootView.findViewById(R.id.tvYourTotal);
        totalAmountText = (TextView) rootView.findViewById(R.id.tvTotalAmount);
        indicativeExchangeText = (TextView) rootView.findViewById(R.id.tvIndicativeExchange);
        indicativeExchangeLabelText = (TextView) rootView.findViewById(R.id.tvIndicativeExchangeLabel);
        intlNoFeeText = (TextView) rootView.findViewById(R.id.tvIntlNoFee);
        subtitleText = (TextView) rootView.findViewById(R.id.TextView13);
        processingDayText = (TextView) rootView.findViewById(R.id.tvProcessingDay);
        rateArrowImage = (ImageView) rootView.findViewById(R.id.ivRateArrow);
    }

    /**
     * One dispatcher for every button and chooser row, keyed by view id; unknown ids fall to
     * default and do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linFacebook:
                // The share runs before the dismiss, and the share method may already have
                // finished the host. The chooser is dismissed only if it is still showing.
                shareToFacebook();
                if (chooserDialog != null && chooserDialog.isShowing())
                    chooserDialog.dismiss();
                break;
            case R.id.linTwitter:
                shareToTwitter();
                if (chooserDialog != null && chooserDialog.isShowing())
                    chooserDialog.dismiss();
                break;
            case R.id.OKButton:
                // The presenter flags are set whether or not sendPayment dispatched, since that
                // method can return without doing anything.
                sendPayment();
                firstLoad = false;
                presenter.setUiBlocked(true);
                presenter.setPaused(true);
                presenter.setReconnecting(true);
                break;
            case R.id.CancelButton:
                cancelAndFinish();
                break;

            case R.id.bbmButton: {
                // Two-button dialog: DialogClickListener15 handles the negative button and
                // OpenSettingsListener the positive one.
                AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                short s = (short) (RandomSource.nextInt() ^ 0xffffb819);
                int[] is = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int i = 0;
                while (reader.hasNext()) {
                    int i1 = reader.next();
                    CharMapper o = CharMapper.of(i1);
                    is[i] = o.fromCode(o.toCode(i1) - (s + s + s + i));
                    i++;
                }
                short s1 = (short) (RandomSource.nextInt() ^ 0xffff9c0e);
                int[] is1 = new int["".length()];
                CodePointReader reader1 = new CodePointReader("");
                int i1 = 0;
                while (reader1.hasNext()) {
                    int i2 = reader1.next();
                    CharMapper o = CharMapper.of(i2);
                    is1[i1] = o.fromCode(o.toCode(i2) - (s1 + s1 + i1));
                    i1++;
                }
                dialog.setTitle(new String(is, 0, i)).setMessage(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffffeccb)))
                        .setNegativeButton(new String(is1, 0, i1),
                                new DialogClickListener15(this))
                        .setPositiveButton(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xfffffb93)),
                                new OpenSettingsListener(this)).create().show();
                break;
            }
            case R.id.review_payment_btn_done:
                AppUtils2.launchNdScreen(mHost);
                break;
            case R.id.btnSpreadWord:
                LogUtil.warning(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffffb67f), (short) (RandomSource.nextInt() ^ 0xffffd31c)),
                        StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffffade4), (short) (RandomSource.nextInt() ^ 0xffffaea9)));
                launchSpreadWord();
                break;

            case R.id.btnLaunchBMB: {
                short s = (short) (RandomSource.nextInt() ^ 0xffffea33);
                short s1 = (short) (RandomSource.nextInt() ^ 0xffffb4d9);
                int[] is = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int i = 0;
                while (reader.hasNext()) {
                    int i1 = reader.next();
                    CharMapper o = CharMapper.of(i1);
                    is[i] = o.fromCode(s + i + o.toCode(i1) - s1);
                    i++;
                }
                // Passes the inherited statusData along with the built action name.
                AppUtils2.handleAction(new String(is, 0, i), statusData, this);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Returns true when the press is consumed here. After confirmation it always goes to the
     * launchNdScreen target. Before confirmation, for one default value with a maximum rate set,
     * it opens at most one go-back confirmation at a time: Yes pops back, Cancel calls onLoading
     * and clears backPressPending. All other cases return false.
     */
    @Override
    public boolean onBackPressed() {
        if (confirmed) {
            AppUtils2.launchNdScreen(mHost);
            return true;
        } else {
            String defaultValue = paymentData.getDefaultValue();
            if (StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffffa86f)).equalsIgnoreCase(defaultValue) && paymentData.getMaximum() != null) {
                if (backPressPending) {
                    return true;
                }
                backPressPending = true;
                mHost.showConfirmDialog(getString(R.string.yes_go_back),
                        getString(R.string.Cancel),
                        getString(R.string.back_pressed_popup_header),
                        getResources().getString(R.string.back_pressed_popup_msg), false,
                        (dialog, which) -> popBackStackSafely(),
                        (dialog, which) -> {
                            onLoading();
                            backPressPending = false;
                        });

                // Also commits a transaction that adds a new IntlReviewFragment under the built
                // tag to rl_pay_activity_container and the back stack, then falls through to
                // return false.
                FragmentTransaction fragmentTransaction = mHost.getSupportFragmentManager().beginTransaction();
                IntlReviewFragment fragment = new IntlReviewFragment();
                String fragmentTag = StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffffaffd), (short) (RandomSource.nextInt() ^ 0xffffc456));
                fragmentTransaction.add(R.id.rl_pay_activity_container, fragment, fragmentTag);
                fragmentTransaction.addToBackStack(fragmentTag);
                fragmentTransaction.commit();
            }
        }
        return false;
    }

    /**
     * Pops the back stack, then looks up a fragment by tag and, if it is an IntlPaymentFragment,
     * sends it event 116 with null data. popBackStack only queues the pop, so the lookup runs
     * before the pop takes effect. The inner try reports a failed lookup on its own; the outer try
     * covers failures of the pop itself.
     */
    private void popBackStackSafely() {
        try {
            getFragmentManager().popBackStack();
            FragmentManager fragmentManager = getFragmentManager();
            try {
                short s = (short) (RandomSource.nextInt() ^ 0x8f);
                short s1 = (short) (RandomSource.nextInt() ^ 0xa1f);
                int[] is = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int i = 0;
                while (reader.hasNext()) {
                    int i1 = reader.next();
                    CharMapper o = CharMapper.of(i1);
                    is[i] = o.fromCode(s + i + o.toCode(i1) + s1);
                    i++;
                }
                Fragment checkPoint = fragmentManager
                        .findFragmentByTag(new String(is, 0, i));
                if (checkPoint != null && checkPoint instanceof IntlPaymentFragment) {
                    ((IntlPaymentFragment) checkPoint).onEventReceived(116, null);
                }
            } catch (Exception e) {
                LogUtil.reportException(e);
            }
        } catch (Exception e) {
            LogUtil.reportException(e);
        }
    }

    /**
     * Handles three action names after super.onStatus. A rate-change reply may show the server
     * message, then completes the review, offers the changed rate, or explains a payment limit. A
     * share-configuration reply stores shareInfo and either opens the chooser or starts the image
     * download. A third action restarts the app.
     */
    @Override
    public void onStatus(String action, ResultWrapper message) {
        super.onStatus(action, message);
        short s1 = (short) (RandomSource.nextInt() ^ 0x7695);
        short s2 = (short) (RandomSource.nextInt() ^ 0x1c95);
        int[] is = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int i1 = reader.next();
            CharMapper o = CharMapper.of(i1);
            is[i] = o.fromCode(o.toCode(i1) - (s1 + i) - s2);
            i++;
        }
        String rateChangedAction = new String(is, 0, i);
        if (rateChangedAction.equalsIgnoreCase(action)) {
            onLoading();
            rateChangeInfo = (CustomerProfile) message.getPayload();
            if (action.equalsIgnoreCase(rateChangedAction)) {
                // When the footer equals one code, the footer and message are shown in a dialog,
                // and the footer checks below still run afterwards.
                String footer = message.getFooter();
                short s5 = (short) (RandomSource.nextInt() ^ 0xffff875b);
                short s6 = (short) (RandomSource.nextInt() ^ 0xffff8c46);
                int[] is1 = new int["".length()];
                CodePointReader reader1 = new CodePointReader("");
                int i1 = 0;
                while (reader1.hasNext()) {
                    int i2 = reader1.next();
                    CharMapper o = CharMapper.of(i2);
                    is1[i1] = o.fromCode(s5 + i1 + o.toCode(i2) + s6);
                    i1++;
                }
                if (footer.equalsIgnoreCase(new String(is1, 0, i1))) {
                    String headerText = message.getFooter() != null ? message.getFooter() :
                            message.getHeadline();
                    headerText += StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffffedf2), (short) (RandomSource.nextInt() ^ 0xfffffcad))
                            + (message.getMessage() != null ? message.getMessage() : "");
                    mHost.showDialog("", headerText, true, null);
                }
            }

            String code = message.getFooter();
            short s5 = (short) (RandomSource.nextInt() ^ 0x58b0);
            short s6 = (short) (RandomSource.nextInt() ^ 0x3a4e);
            int[] is1 = new int["".length()];
            CodePointReader reader1 = new CodePointReader("");
            int i1 = 0;
            while (reader1.hasNext()) {
                int i2 = reader1.next();
                CharMapper o = CharMapper.of(i2);
                is1[i1] = o.fromCode(s5 + i1 + o.toCode(i2) - s6);
                i1++;
            }
            // Footer codes choose the outcome. Either of two codes falls through to the
            // payment-limit dialog at the end. A third code offers the changed rate. Any other
            // footer completes the review through resetAndRefresh(true).
            if (!new String(is1, 0, i1).equalsIgnoreCase(code)) {
                String secondCode = message.getFooter();
                short s8 = (short) (RandomSource.nextInt() ^ 0x489c);
                int[] is2 = new int["".length()];
                CodePointReader reader2 = new CodePointReader("");
                int i2 = 0;
                while (reader2.hasNext()) {
                    int i3 = reader2.next();
                    CharMapper o = CharMapper.of(i3);
                    is2[i2] = o.fromCode(o.toCode(i3) - (s8 + s8 + s8 + i2));
                    i2++;
                }
                if (!new String(is2, 0, i2).equalsIgnoreCase(secondCode)) {
                    if (StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffff99dd)).equalsIgnoreCase(message.getFooter())) {
                        changedAmount = rateChangeInfo.getName();
                        newGetAmount = rateChangeInfo.getMobileNumber();
                        pendingRate = rateChangeInfo.getReference();
                        // A changed amount above the balance ends here. With 120.00 against a
                        // balance of 100.00, the insufficient-balance dialog shows and its button
                        // pops back, so showRateChangeDialog never opens.
                        if (!AppUtils2.isBlank(changedAmount) && new BigDecimal(changedAmount)
                                .compareTo(new BigDecimal(balanceProvider.getHandler().getBalance())) > 0) {
                            mHost.showErrorDialog(getString(R.string.change_amount), getString(R.string.oops_times_up),
                                    getString(R.string.insufficient_balance_msg_expiry), false,
                                    (dialog, which) -> popBackStackSafely());
                            return;
                        }
                        showRateChangeDialog();
                        return;
                    }
                    resetAndRefresh(true);
                    return;
                }
            }
            // Uses the payment's note and limit amount, both formatted as whole currency. The
            // dialog button calls onLoading and then leaves the screen.
            String payAmtMsg = getString(R.string.payment_limit_msg_expiry,
                    FormatUtils.formatCurrencyWhole(paymentData.getNote()),
                    FormatUtils.formatCurrencyWhole(paymentData.getLimitAmount()));
            mHost.showErrorDialog(getString(R.string.change_amount), getString(R.string.oops_times_up), payAmtMsg,
                    false, (dialog, which) -> {
                        onLoading();
                        popBackStackSafely();
                    });
        } else if (StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffff9eb7)).equalsIgnoreCase(action)) {
            shareInfo = (AppConfig) message.getPayload();
            short s4 = (short) (RandomSource.nextInt() ^ 0xffffd840);
            int[] is1 = new int["".length()];
            CodePointReader reader1 = new CodePointReader("");
            int i1 = 0;
            while (reader1.hasNext()) {
                int i2 = reader1.next();
                CharMapper o = CharMapper.of(i2);
                is1[i1] = o.fromCode(s4 + i1 + o.toCode(i2));
                i1++;
            }
            String packageName = new String(is1, 0, i1);
            // When neither social package is installed, the user is told so and nothing is shared.
            if (!AppUtils2.hasPackage(mHost, packageName)
                    && !AppUtils2.hasPackage(mHost, StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffff91b9)))) {
                onLoading();
                mHost.showDialog(getString(R.string.no_social_media_app_title),
                        getString(R.string.no_social_media_app_available), true, null);
            } else {
                // A non-empty path from findShareTargetPath means a prepared image exists, so the
                // chooser opens at once. With an empty path, saveImageToGallery starts a download
                // instead of opening the chooser.
                attachmentPath = findShareTargetPath();
                if (!attachmentPath.equalsIgnoreCase("")) {
                    onLoading();
                    showShareChooser();
                } else {
                    saveImageToGallery();
                }
            }
        } else {
            short s4 = (short) (RandomSource.nextInt() ^ 0xbbc);
            int[] is1 = new int["".length()];
            CodePointReader reader1 = new CodePointReader("");
            int i1 = 0;
            while (reader1.hasNext()) {
                int i2 = reader1.next();
                CharMapper o = CharMapper.of(i2);
                is1[i1] = o.fromCode(s4 + s4 + i1 + o.toCode(i2));
                i1++;
            }
            if (new String(is1, 0, i1).equalsIgnoreCase(action)) {
                LogUtil.warning(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffffdcb1), (short) (RandomSource.nextInt() ^ 0xffffb8f4)),
                        StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x545a), (short) (RandomSource.nextInt() ^ 0x727b)));
                AppUtils2.restartApp(true,
                        StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x3a5a), (short) (RandomSource.nextInt() ^ 0x32e7)), mHost);
            }
        }
    }

    @Override
    public void onMessage(String action, String tag, ResultWrapper message) {
        // Remember whether the response footer is one of the codes that complete the review on resume.
        boolean matched = false;
        // A null footer leaves matched false. The first code sets it directly; otherwise either of
        // two further codes sets it.
        if (message.getFooter() != null) {
            if (!message.getFooter().equalsIgnoreCase(
                    StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffffa2e7), (short) (RandomSource.nextInt() ^ 0xffff9c4e)))) {
                short s4 = (short) (RandomSource.nextInt() ^ 0xffff9ceb);
                short s5 = (short) (RandomSource.nextInt() ^ 0xffffacc0);
                int[] is = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int i = 0;
                while (reader.hasNext()) {
                    int i1 = reader.next();
                    CharMapper o = CharMapper.of(i1);
                    is[i] = o.fromCode(s4 + i + o.toCode(i1) - s5);
                    i++;
                }
                if (message.getFooter().equalsIgnoreCase(new String(is, 0, i))
                        || message.getFooter().equalsIgnoreCase(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffffeeb3)))) {
                    matched = true;
                }
            } else {
                matched = true;
            }
        }
        // Stored before super.onMessage runs, so the next onResume sees the outcome of this
        // response.
        resumeFlag = matched;

        super.onMessage(action, tag, message);

        String flagKey = StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x543f));
        // One-shot reset. When this Boolean flag is true it is cleared, and two related entries
        // are reset to an empty string and false. The unboxing cast needs the key to hold a
        // Boolean.
        if ((Boolean) params.get(flagKey)) {
            params.put(flagKey, false);
            short s4 = (short) (RandomSource.nextInt() ^ 0x6b9e);
            int[] is = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            while (reader.hasNext()) {
                int i1 = reader.next();
                CharMapper o = CharMapper.of(i1);
                is[i] = o.fromCode(o.toCode(i1) - (s4 + s4 + i));
                i++;
            }
            params.put(new String(is, 0, i), "");
            short s5 = (short) (RandomSource.nextInt() ^ 0x38be);
            int[] is1 = new int["".length()];
            CodePointReader reader1 = new CodePointReader("");
            int i1 = 0;
            while (reader1.hasNext()) {
                int i2 = reader1.next();
                CharMapper o = CharMapper.of(i2);
                is1[i1] = o.fromCode(s5 + i1 + o.toCode(i2));
                i1++;
            }
            params.put(new String(is1, 0, i1), false);
        }
    }

    /**
     * Sets the arrow and rate colours by comparing old with lastInfo. Larger shows the green
     * triangle rotated 180 degrees, smaller shows the red triangle, and equal hides the arrow and
     * uses blue text. If either value is null nothing changes and the caller's colour stays.
     * compareTo ignores scale, so 1.50 and 1.5 count as equal.
     */
    private void updateRateColors(BigDecimal old, BigDecimal lastInfo) {
        if (old != null && lastInfo != null) {
            if (old.compareTo(lastInfo) > 0) {
                rateArrowImage.setVisibility(View.VISIBLE);
                indicativeExchangeText.setTextColor(getResources().getColor(R.color.pingit_primary_btn_enabled_color));
                indicativeExchangeLabelText.setTextColor(getResources().getColor(R.color.pingit_primary_btn_enabled_color));
                rateArrowImage.setImageResource(R.drawable.green_triangle);
                rateArrowImage.setRotation(180);
            } else if (old.compareTo(lastInfo) < 0) {
                rateArrowImage.setVisibility(View.VISIBLE);
                indicativeExchangeText.setTextColor(getResources().getColor(R.color.avatar_red));
                indicativeExchangeLabelText.setTextColor(getResources().getColor(R.color.avatar_red));
                rateArrowImage.setImageResource(R.drawable.red_triangle);
            } else {
                rateArrowImage.setVisibility(View.GONE);
                indicativeExchangeText.setTextColor(getResources().getColor(R.color.text_blue));
                indicativeExchangeLabelText.setTextColor(getResources().getColor(R.color.text_blue));
            }
        }
    }

    /**
     * Completes the review when the last response's footer matched (resumeFlag). Otherwise it
     * checks the inherited current message. When that message has text other than an ignored
     * value, a matching footer only calls onLoading, and any other footer pops the back stack.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (resumeFlag) {
            resetAndRefresh(true);
        } else {
            short s = (short) (RandomSource.nextInt() ^ 0x268);
            int[] is = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            while (reader.hasNext()) {
                int i1 = reader.next();
                CharMapper o = CharMapper.of(i1);
                is[i] = o.fromCode(o.toCode(i1) - (s + i));
                i++;
            }
            String ignoredMessage = new String(is, 0, i);
            if (super.currentMessage != null && !AppUtils2.isBlank(super.currentMessage.getMessage())
                    && !super.currentMessage.getMessage().equals(ignoredMessage)) {
                short s3 = (short) (RandomSource.nextInt() ^ 0x76d4);
                int[] is1 = new int["".length()];
                CodePointReader reader1 = new CodePointReader("");
                int i1 = 0;
                while (reader1.hasNext()) {
                    int i2 = reader1.next();
                    CharMapper o = CharMapper.of(i2);
                    is1[i1] = o.fromCode(s3 + s3 + i1 + o.toCode(i2));
                    i1++;
                }
                if (super.currentMessage.getFooter().equalsIgnoreCase(new String(is1, 0, i1))) {
                    onLoading();
                    return;
                }
            }
            // Same condition as above. It is reached only when the footer did not match, because a
            // match returns early.
            if (super.currentMessage != null && !AppUtils2.isBlank(super.currentMessage.getMessage())
                    && !super.currentMessage.getMessage().equals(ignoredMessage)) {
                getFragmentManager().popBackStack();
            }
        }
    }

    /**
     * Reads the payment data and providers from params, inflates the review layout and runs setup
     * in a fixed order. bindViews finds the views, bindClickListeners needs them,
     * showSpreadButtons sets the starting visibility, and initFormatsAndText fills the fields
     * last, possibly changing rows set before.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setHasOptionsMenu(true);
        actionBar = mHost.getSupportActionBar();
        actionBar.setTitle(getResources().getString(R.string.intl_review_payment));
        short s = (short) (RandomSource.nextInt() ^ 0xffffdf8e);
        int[] is = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int i1 = reader.next();
            CharMapper o = CharMapper.of(i1);
            is[i] = o.fromCode(o.toCode(i1) - (s + i));
            i++;
        }
        paymentData = (ProfileSettings2) params.get(new String(is, 0, i));
        // With no container, the method returns null without inflating; paymentData has already
        // been read by then.
        if (container == null) {
            return null;
        }
        infoProvider = (ServerResponse) params.get(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x4061)));
        balanceProvider = (ProfileData) params.get(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffffeba3),
                (short) (RandomSource.nextInt() ^ 0xffff8f18)));
        rootView = inflater.inflate(R.layout.fragment_pay_intl_info_review, container, false);
        // mHost is assigned before bindViews, which queries the host's PackageManager.
        mHost = (PayActivity) getActivity();
        bindViews();
        bindClickListeners();
        showSpreadButtons();
        initFormatsAndText();
        LogUtil.warning(tag, StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x64bb), (short) (RandomSource.nextInt() ^ 0x5e1d)));
        return rootView;
    }

    /**
     * Makes help, about and logout visible. findItem returns null for an item the menu lacks, so
     * all three must exist in the host's menu.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem help = menu.findItem(R.id.menuHelp);
        help.setVisible(true);
        MenuItem about = menu.findItem(R.id.menuAbout);
        about.setVisible(true);
        MenuItem logout = menu.findItem(R.id.menuLogout);
        logout.setVisible(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * When delayed is true, it picks a status message: donation complete for one default value,
     * the payConfirmMPS text for shared payments, otherwise payment pending. In every case it then
     * dispatches a follow-up action with no extras.
     */
    private void finishPaymentStatus(boolean delayed) {
        if (delayed) {
            String three = paymentData.getDefaultValue();
            short s1 = (short) (RandomSource.nextInt() ^ 0xffff9a4f);
            int[] is = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            while (reader.hasNext()) {
                int i1 = reader.next();
                CharMapper o = CharMapper.of(i1);
                is[i] = o.fromCode(o.toCode(i1) - (s1 + s1 + s1 + i));
                i++;
            }
            // equals is called on the default value itself, so that value must be non-null here.
            if (three.equals(new String(is, 0, i))) {
                mHost.showMessage("",
                        getString(R.string.MessageDonationComplete), false);
            } else if (paymentData.isShared()) {
                mHost.showMessage("", getString(R.string.payConfirmMPS), false);
            } else {
                mHost.showMessage("", getString(R.string.paymentPending), false);
            }
        }
        ActionDispatcher2.forActivity(mHost).dispatch(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffffac64)), this, null);
    }

    /**
     * Dispatches an action with no extras, then finishes the host activity. This closes the whole
     * pay flow, not just this fragment.
     */
    private void cancelAndFinish() {
        short s = (short) (RandomSource.nextInt() ^ 0xffffa309);
        short s1 = (short) (RandomSource.nextInt() ^ 0xffff930d);
        int[] is = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int i1 = reader.next();
            CharMapper o = CharMapper.of(i1);
            is[i] = o.fromCode(o.toCode(i1) - (s + i) - s1);
            i++;
        }
        ActionDispatcher2.forActivity(mHost).dispatch(new String(is, 0, i), this, null);
        mHost.finish();
    }

    /**
     * The static accessors from here on let code outside the class reach private fields and
     * methods. Each one reads, writes or calls through the fragment it is given.
     */
    public static AppConfig getShareInfo(IntlReviewFragment fragment) {
        return fragment.shareInfo;
    }

    /**
     * getUiState and accessUiState return the same inherited presenter.
     */
    public static MainApplication2 getUiState(IntlReviewFragment fragment) {
        return fragment.presenter;
    }

    public static MainApplication2 accessUiState(IntlReviewFragment fragment) {
        return fragment.presenter;
    }

    /**
     * getParams and accessParams return the same params map object itself, not a copy, so changes
     * made through either one are seen by this fragment.
     */
    public static HashMap getParams(IntlReviewFragment fragment) {
        return fragment.params;
    }

    public static HashMap accessParams(IntlReviewFragment fragment) {
        return fragment.params;
    }

    public static ProfileSettings2 getPaymentData(IntlReviewFragment fragment) {
        return fragment.paymentData;
    }

    public static ServerResponse getInfoProvider(IntlReviewFragment fragment) {
        return fragment.infoProvider;
    }

    public static void accessShareToSocialMediaApp(IntlReviewFragment fragment, String title, String message) {
        fragment.shareToSocialMediaApp(title, message);
    }

    public static void accessShowShareChooser(IntlReviewFragment fragment) {
        fragment.showShareChooser();
    }

    public static PayActivity getHost(IntlReviewFragment fragment) {
        return fragment.mHost;
    }

    /**
     * Stores the path that shareToTwitter attaches when its own lookup finds nothing, and returns
     * that path unchanged.
     */
    public static String setAttachmentPath(IntlReviewFragment fragment, String path) {
        fragment.attachmentPath = path;
        return path;
    }
}
