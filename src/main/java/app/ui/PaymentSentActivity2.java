/*
 * Shows the confirmation screen after a payment is sent. It takes the payment from the shared
 * params map and fills the summary views according to the payment's default value: registered or
 * pending recipient, several recipient kinds, refund, business payment, or donation with an
 * optional gift aid amount. onCreate reads the payment, binds views and listeners and sets up the
 * amount format, then shows either a compact completion view that closes itself after a delay or
 * the full summary. Server results come back through onStatus, keyed by action name: a saved
 * e-mail address drives the charity subscription controls, education info switches between the
 * plain buttons and the in-app education panel, and other actions set params entries or open a
 * landing screen. The static accessors let the separate listener classes reach this screen's
 * views, flags and payment, so params is state that both sides read and write.
 */
package app.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;

/**
 * A post payment sent activity
 *
 */
public class PaymentSentActivity2 extends BaseActivity implements TimestampListener {

    // Views
    private Button doneButton, notNowButton, tellMeMoreButton;
    private ImageView ugcImageView, iconView;
    private TextView totalAmountView, recipientNumberView, recipientNameView, receiveMessageView, giftAidView, eduReceiveMessageView, eduTextView;
    private TextView paymentSentView;
    private LinearLayout charityInfoLayout, buttonLayout, inAppEduLayout;

    /**
     * receiveInfoCheckbox, charityEmailLayout, emailEditText, emailEditButton and
     * emailValidationView make up the charity e-mail subscription controls. applyInitialEmail
     * hides the layout and unchecks the box when no valid address is known, and checkEmail keeps
     * the done and edit buttons in step with the typed address.
     */
    private CheckBox receiveInfoCheckbox;
    private RelativeLayout charityEmailLayout = null;
    private EditText emailEditText = null;
    private ImageButton emailEditButton = null;
    private TextView emailValidationView;

    /**
     * Read from a boolean extra of the launching intent in onCreate; it stays false when the
     * intent lacks that extra.
     */
    private boolean launchedFromIntent = false;

    /**
     * The payment being confirmed, taken from params in onCreate. populateView,
     * sendPaymentRequest, updateEducationView and several accessors dereference it, so onCreate
     * must set it before any of them runs.
     */
    private ProfileSettings2 payment;
    /**
     * Address delivered by the server in onStatus; it is null until then, and hasSavedEmail treats
     * null and empty alike.
     */
    private String email = null;
    /**
     * Result of the last e-mail check, written by applyInitialEmail and checkEmail and read by
     * listeners through isEmailValid.
     */
    private boolean emailValid = false;

    /**
     * Set by sendPaymentRequest to the hint and the charity sort code, or replaced as a whole
     * through setValues; null until one of them runs.
     */
    private String[] recipients = null;
    private String reference = "";
    /**
     * Set only when the education action returns in onStatus; updateEducationView leaves the
     * education views alone while it is null or inactive.
     */
    private EducationInfo educationInfo = null;
    private SharedPreferences prefs;
    /**
     * Number format with a pattern applied in onCreate; the gift aid branch of populateView
     * formats with it, so it must exist before populateView runs.
     */
    private DecimalFormat amountFormat;

    /**
     * Built once with the activity, so bindListeners attaches this single watcher instance.
     */
    private TextWatcher emailWatcher = new EmailTextWatcher(this);

    /**
     * Shows a non-cancelable wait dialog and dispatches a named action with no arguments; the
     * result comes back through the onStatus and onMessage callbacks under that action name.
     */
    private void loadPaymentStatus() {
        showSpinnerDialog("", getResources().getString(R.string.please_wait), false);
        ActionDispatcher2.forActivity(this).
                dispatch(StringDecoder.decryptSubtract("", (short) (KeyProvider.nextInt() ^ 0xffff96c1), (short) (KeyProvider.nextInt() ^ 0xffffed5b)), PaymentSentActivity2.this, null);
    }

    /**
     * Compact view used when params marks the flow as complete. It reads parsed account details
     * from params instead of the payment, fills the amount and recipient, hides both messages and
     * the done button, and schedules the screen to move on after a delay.
     */
    private void showCompletion() {
        // details is dereferenced straight away, so params must hold a ParsedAccountDetails under
        // this key whenever the completion flag is set.
        ParsedAccountDetails details = (ParsedAccountDetails) params.get(StringDecoder.decryptShift("", (short) (KeyProvider.nextInt() ^ 0xfffff875)));

        Bitmap b = null;
        if (!StringUtils2.isBlank(details.getSubtitle())) {
            // The subtitle holds Base64 text. Only bytes that ImageUtils.isJpegFile accepts become
            // a bitmap; otherwise b stays null and the image view keeps what the layout gave it.
            byte[] image = Base64.decode(details.getSubtitle().getBytes(), Base64.DEFAULT);
            if (ImageUtils.isJpegFile(null, image)) {
                b = BitmapFactory.decodeByteArray(image, 0, image.length);
            }
        }

        // Concatenating with the empty string turns the value into text, so a null value shows as
        // the word null.
        totalAmountView.setText("" + details.getType());
        recipientNumberView.setVisibility(View.GONE);
        recipientNameView.setText("" + getString(R.string.sent_to_recipient, details.getIban()));

        if (b != null)
            ugcImageView.setImageBitmap(b);

        paymentSentView.setText(getString(R.string.oneTouchPaymentComplete));
        // Sized in scaled pixels so the title follows the user's font size setting.
        paymentSentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);

        receiveMessageView.setVisibility(View.GONE);
        eduReceiveMessageView.setVisibility(View.GONE);
        doneButton.setVisibility(View.GONE);

      // Handler() binds to the looper of the calling thread, which is the main thread when reached
      // from onCreate, so the runnable runs on the UI thread 2000 ms later.
      new Handler().postDelayed(new FinishWithOkRunnable(this), 2000L);
    }

    private boolean validateEmail() {
        if (emailEditText.getText().toString().trim().length() > 0) {
            if (android.util.Patterns.EMAIL_ADDRESS.matcher(emailEditText.getText().toString().trim()).matches()) {
                emailValidationView.setVisibility(View.GONE);
                return true;
            } else {
                emailValidationView.setVisibility(View.VISIBLE);
                return false;
            }
        } else {
            emailValidationView.setVisibility(View.VISIBLE);
            return false;
        }
    }

    /**
     * Looks up each view once after setContentView. Every other method uses these fields, so this
     * must run before bindListeners, populateView, showCompletion and applyInitialEmail.
     */
    private void bindViews() {
        doneButton = (Button) findViewById(R.id.p2p_payment_confirmation_btnDone);
        notNowButton = (Button) findViewById(R.id.not_now_btn);
        tellMeMoreButton = (Button) findViewById(R.id.tell_me_more_btn);

        ugcImageView = (ImageView) findViewById(R.id.p2p_payment_confirmation_ugcImage);
        totalAmountView = (TextView) findViewById(R.id.p2p_payment_confirmation_tvTotalAmount);
        recipientNameView = (TextView) findViewById(R.id.p2p_payment_confirmation_tvRecipientName);
        recipientNumberView = (TextView) findViewById(R.id.p2p_payment_confirmation_tvRecipientNumber);
        giftAidView = (TextView) findViewById(R.id.p2p_payment_confirmation_giftaid);
        charityInfoLayout = (LinearLayout) findViewById(R.id.rlCharityInfo);
        buttonLayout = (LinearLayout) findViewById(R.id.buttonLayout);
        inAppEduLayout = (LinearLayout) findViewById(R.id.inAppEduButtonLayout);

        receiveInfoCheckbox = (CheckBox) findViewById(R.id.receiveInfoCheckbox);
        receiveMessageView = (TextView) findViewById(R.id.receive_message);
        eduReceiveMessageView = (TextView) findViewById(R.id.edu_receive_message);
        eduTextView = (TextView) findViewById(R.id.featureEduText);

        iconView = (ImageView) findViewById(R.id.p2p_payment_confirmation_icon);
        paymentSentView = (TextView) findViewById(R.id.p2p_payment_confirmation_tvPaymentSent);

        charityEmailLayout = (RelativeLayout) findViewById(R.id.charity_subscribed_email_layout);
        emailEditText = (EditText) findViewById(R.id.etxt_charity_subscribed_email);
        emailEditButton = (ImageButton) findViewById(R.id.emailEditImageButton);
        emailValidationView = (TextView) findViewById(R.id.validationEmailText);

        // Opens a private preferences file through the application context rather than the
        // activity.
        prefs = appContext.getSharedPreferences(StringDecoder.decryptShiftSub("", (short) (KeyProvider2.nextRandomInt() ^ 0x79ab)), MODE_PRIVATE);
    }

    /**
     * Reads a long from tracker, with 0L when nothing is stored, for the rate dialog check in
     * showPrompt; the cast expects the stored value to be a Long.
     */
    private long readLongSetting() {
        Long defaultValue = 0L;
        short key = (short) (KeyProvider.nextInt() ^ 0xffff9730);
        // Decode the setting key one code point at a time
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            codePoints[index] = codec.encode(key + key + index + codec.decode(codePoint));
            index++;
        }
        return (Long) tracker.get(new String(codePoints, 0, index), defaultValue);
    }

    /**
     * Runs when the education result arrives. The plain buttons show only when the navigation type
     * equals the keyboard navigation string resource and a config flag does not match. Any other
     * active education info shows the in-app education panel, its feature text and a copy of the
     * receive message.
     */
    private void updateEducationView() {
        if (educationInfo != null && educationInfo.isActive()) {
            boolean showButtons = false;
            if (educationInfo.getNavigationType().equals(getString(R.string.pingit_keyboard_navigation_type))) {
                short key1 = (short) (KeyProvider2.nextRandomInt() ^ 0x64f6);
                short key2 = (short) (KeyProvider2.nextRandomInt() ^ 0x11df);
                int[] codePoints = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int index = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    codePoints[index] = codec.encode(key1 + index + codec.decode(codePoint) + key2);
                    index++;
                }
                showButtons = !FeatureFlags.matchesConfigFlag(new String(codePoints, 0, index));
            }
            if (showButtons) {
                buttonLayout.setVisibility(View.VISIBLE);
                inAppEduLayout.setVisibility(View.GONE);
                eduReceiveMessageView.setVisibility(View.GONE);
            } else {
                buttonLayout.setVisibility(View.GONE);
                inAppEduLayout.setVisibility(View.VISIBLE);
                eduReceiveMessageView.setVisibility(View.VISIBLE);
                // Copies whatever receiveMessageView holds at this moment, which is the text
                // populateView set, unless the compact completion view was shown instead.
                eduReceiveMessageView.setText(receiveMessageView.getText());
                eduTextView.setText(educationInfo.getFeatureText());
            }
        }
        
      // Runs whether or not education info is active. For an unlisted default value, or one equal
      // to the decoded text, the rate prompt check starts with a configured lookup argument.
      if (StringUtils2.isUnlisted(payment.getDefaultValue()) || payment.getDefaultValue().equals(StringDecoder.decryptMask("", (short) (KeyProvider.nextInt() ^ 0xffffb6c1), (short) (KeyProvider.nextInt() ^ 0xfffff5dd)))) {
      showPrompt(FeatureFlags.lookupConfig(StringDecoder.decryptOrAnd("", (short) (KeySourceB.seedInt() ^ 0xffff9766), (short) (KeySourceB.seedInt() ^ 0xffffdfed))));
      }
    }

    /**
     * Each listener receives this activity and reaches its state through the static accessors
     * below; the text watcher is the field created with the activity.
     */
    private void bindListeners() {
        receiveInfoCheckbox.setOnCheckedChangeListener(new ToggleKeyboardListener(this));
        doneButton.setOnClickListener(new ButtonClickListener7(this));
        emailEditButton.setOnClickListener(new FocusClickListener3(this));
        notNowButton.setOnClickListener(new FlagClickListener(this));
        tellMeMoreButton.setOnClickListener(new NavigationClickListener(this));
        emailEditText.addTextChangedListener(emailWatcher);
    }

    /**
     * Builds the full summary. It resolves the display name, shows an optional saved image, then
     * picks texts by payment.getDefaultValue() through a fixed sequence of comparisons where the
     * first match wins. Last, it applies the settlement status and the amount.
     */
    private void populateView() {
        // name0 is the recipient name resolved through ContactResolver. Most branches show it,
        // while the shared registered message uses payment.getName() instead.
        String name0 = AppUtils2.resolveName(payment, new ContactResolver(this), null);
        // The image is read only when the payment is locked and the path from getWindow() names an
        // existing file; otherwise the layout's image stays.
        if (payment.isLocked() && new File(payment.getWindow()).exists()) {
            ugcImageView.setImageBitmap(BitmapFactory.decodeFile(payment.getWindow()));
        }

        String defaultName = payment.getName();

        String hint = payment.getHint();
        // Later branches overwrite this number for some payment kinds, for example with the
        // settings reference, the owner's joined fields, a formatted account number or the charity
        // number.
        recipientNumberView.setText(StringUtils.formatForDisplay(hint));

        String defaultValue = payment.getDefaultValue();
        // This and the following key loops build comparison or joining text by shifting each code
        // point by an offset derived from the keys and its index.
        short key1 = (short) (KeyProvider2.nextRandomInt() ^ 0x3cb4);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            codePoints[index] = codec.encode(key1 + key1 + index + codec.decode(codePoint));
            index++;
        }
        boolean typeMatches = defaultValue.equals(new String(codePoints, 0, index));

        short key2 = (short) (KeyProvider3.nextInt() ^ 0x618f);
        short key3 = (short) (KeyProvider3.nextInt() ^ 0x7509);
        int[] codePoints2 = new int["".length()];
        CodePointIterator iterator2 = new CodePointIterator("");
        int index2 = 0;
        while (iterator2.hasNext()) {
            int codePoint = iterator2.next();
            CharCodec codec = CharCodec.of(codePoint);
            codePoints2[index2] = codec.encode(codec.decode(codePoint) - (key2 + index2) - key3);
            index2++;
        }
        // separator joins the account value with the days text in the pending message, and the
        // charity number label with the hint in the donation branch.
        String separator = new String(codePoints2, 0, index2);

        if (typeMatches) {
            // Shared payments get the registered wording naming payment.getName(). Others get the
            // pending wording with the account plus days and the clock icon.
            if (payment.isShared()) {
                recipientNameView.setText(getString(R.string.sent_to_recipient, StringUtils2.getRecipientLabel(this, name0, hint, getResources(), true, true)));
                receiveMessageView.setText(getString(R.string.p2p_sent_message_registered, StringUtils2.getRecipientLabel(this, defaultName, hint, getResources(), false, false)));
            } else {
                recipientNameView.setText(getString(R.string.pending_sent_to_recipient, StringUtils2.getRecipientLabel(this, name0, hint, getResources(), true, true)));
                receiveMessageView.setText(getString(R.string.p2p_sent_message_unregistered, StringUtils2.getRecipientLabel(this, name0, hint, getResources(), false, false), payment.getAccount()+ separator + getString(R.string.Days)));
                iconView.setImageResource(R.drawable.pending_payment_clock_icon);
            }
        } else {
            short key4 = (short) (KeyProvider3.nextInt() ^ 0x6a2e);
            short key5 = (short) (KeyProvider3.nextInt() ^ 0x783e);
            int[] codePoints3 = new int["".length()];
            CodePointIterator iterator3 = new CodePointIterator("");
            int index3 = 0;
            while (iterator3.hasNext()) {
                int codePoint = iterator3.next();
                CharCodec codec = CharCodec.of(codePoint);
                codePoints3[index3] = codec.encode(key4 + index3 + codec.decode(codePoint) + key5);
                index3++;
            }
            // When typeMatches is false, the default value is compared with further texts in turn;
            // the second comparison ignores case, while the first and third are exact.
            if (payment.getDefaultValue().equals(new String(codePoints3, 0, index3))) {
                recipientNameView.setText(getString(R.string.sent_to_recipient, StringUtils2.getRecipientLabel(this, name0, hint, getResources(), true, true)));
                receiveMessageView.setText(getString(R.string.p2p_sent_message_paym, StringUtils2.getRecipientLabel(this, name0, hint, getResources(), true, false)));
            } else if (payment.getDefaultValue().equalsIgnoreCase(StringDecoder.decryptMask("", (short) (KeyProvider3.nextInt() ^ 0x72e3), (short) (KeyProvider3.nextInt() ^ 0x5841)))) {
                recipientNameView.setText(getString(R.string.sent_to_recipient, name0));
                receiveMessageView.setText(getString(R.string.p2p_sent_message_registered, StringUtils2.getRecipientLabel(this, name0, hint, getResources(), true, false)));
                // Replaces the hint-based number with the display text of the settings reference.
                recipientNumberView.setText(payment.getSettingsRef().getDisplayText());
            } else if (payment.getDefaultValue().equals(StringDecoder.decryptOrAnd("", (short) (KeyProvider2.nextRandomInt() ^ 0x24e5), (short) (KeyProvider2.nextRandomInt() ^ 0x5805)))) {
                recipientNameView.setText(getString(R.string.sent_to_recipient, StringUtils2.getRecipientLabel(this, name0, hint, getResources(), true, true)));
                Item b = payment.getOwner();
                // With an owner whose subtitle is set, the beneficiary message names the
                // recipient; otherwise an HTML string naming a generic recipient is rendered.
                if (b != null && b.getSubtitle() != null) {
                    receiveMessageView.setText(getString(R.string.p2p_sent_message_beneficiary, StringUtils2.getRecipientLabel(this, name0, hint, getResources(), false, false)));
                } else {
                    receiveMessageView.setText(Html.fromHtml(getString(R.string.p2p_receive_message_mobile_beneficiary, getString(R.string.p2p_the_recipient))));
                }

                // The number line joins the owner's source and url through formatAndJoin.
                recipientNumberView.setText(StringUtils2.formatAndJoin(payment.getOwner().getSource(), payment.getOwner().getUrl()));
            } else {
                // Reached only when no earlier comparison matched. lookupArg0 and flagKey serve
                // both the unlisted and the donation branches, and each starts the rate prompt
                // check only when that flag does not match.
                boolean unlisted = StringUtils2.isUnlisted(payment.getDefaultValue());
              String lookupArg0 = (StringDecoder.decryptShiftSub("", (short) (KeyProvider.nextInt() ^ 0xffff99de)));
                String flagKey = StringDecoder.decryptXorMix("", (short) (KeyProvider3.nextInt() ^ 0x1fac));
                if (unlisted) {
                    short key6 = (short) (KeyProvider2.nextRandomInt() ^ 0x4440);
                    int[] codePoints4 = new int["".length()];
                    CodePointIterator iterator4 = new CodePointIterator("");
                    int index4 = 0;
                    while (iterator4.hasNext()) {
                        int codePoint = iterator4.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        codePoints4[index4] = codec.encode(codec.decode(codePoint) - (key6 + key6 + index4));
                        index4++;
                    }
                    // Among unlisted values, a case-insensitive match selects the refund title and
                    // message with a formatted account number. Any other unlisted value gets the
                    // business payment message and the raw hint.
                    if (payment.getDefaultValue().equalsIgnoreCase(new String(codePoints4, 0, index4))) {
                        paymentSentView.setText(getString(R.string.refund_sent));
                        recipientNumberView.setText(AmountFormatter.formatAccountNumber(payment.getHint()));
                        receiveMessageView.setText(getString(R.string.refund_receive_text, StringUtils2.getRecipientLabel(this, name0, payment.getHint(), getResources(), false, false)));
                    } else {
                        receiveMessageView.setText(getString(R.string.business_payment_receive_message, AppUtils2.resolveName(payment, new ContactResolver(this), null)));
                        recipientNumberView.setText(payment.getHint());
                    }

                    recipientNameView.setText(getString(R.string.sent_to_recipient, name0));
                    if (!FeatureFlags.matchesConfigFlag(flagKey)) {
                        showPrompt(FeatureFlags.lookupConfig(lookupArg0));
                    }
                } else if (payment.getDefaultValue().equals(StringDecoder.decryptXor("", (short) (KeyProvider.nextInt() ^ 0xffffa148)))) {
                    paymentSentView.setText(getString(R.string.donation_sent));
                    receiveMessageView.setVisibility(View.GONE);

                    // Gift aid text and the charity info panel appear only for visible payments.
                    if (payment.isVisible()) {
                        giftAidView.setVisibility(View.VISIBLE);
                        charityInfoLayout.setVisibility(View.VISIBLE);
                        // Double.parseDouble throws NumberFormatException on text it cannot parse,
                        // as does the BigDecimal constructor below, and a zero divisor makes
                        // divide throw ArithmeticException.
                        BigDecimal charityPercent = new BigDecimal(Double.parseDouble(StringDecoder.decryptShift("", (short) (KeyProvider3.nextInt() ^ 0x11c7))));
                        BigDecimal amount = new BigDecimal(payment.getDisplayName());
                        // Amount times heading, divided by charityPercent at scale 2. For example,
                        // 12.34 × 3 = 37.02 divided by 7 is 5.28857…, which is kept as 5.29.
                        // ROUND_HALF_DOWN only differs from HALF_UP on an exact half, turning
                        // 0.125 into 0.12.
                        String stringAmount = amountFormat.format(amount.multiply(new BigDecimal(Double.parseDouble(payment.getHeading()))).divide(charityPercent, 2, BigDecimal.ROUND_HALF_DOWN));
                        giftAidView.setText(getString(R.string.giftaid_amount, stringAmount));
                    }
                    recipientNameView.setText(getString(R.string.sent_to_recipient, name0));
                    // Charity number label, separator, then the hint.
                    recipientNumberView.setText(getString(R.string.charity_no) + separator + payment.getHint());
                    if (!FeatureFlags.matchesConfigFlag(flagKey)) {
                        showPrompt(FeatureFlags.lookupConfig(lookupArg0));
                    }
                }
            }
        }

        // Checked after every branch, so a non-blank settlement date replaces any sent, refund or
        // donation title set above.
        if (!StringUtils2.isBlank(payment.getSettlementDate())) {
            paymentSentView.setText(getString(R.string.fst_request_status_settled));
        }

        // Set last in every case from getDisplayName, the same value the gift aid branch parses as
        // the amount.
        totalAmountView.setText(payment.getDisplayName());
    }

    /**
     * Passes the long from readLongSetting, the lookup argument and this activity as
     * TimestampListener, so the helper reports back through onTimestamp.
     */
    private void showPrompt(String lookupArg) {
        RateDialogHelper.checkRateDialog(this, readLongSetting(), lookupArg, this);
    }
    
    /**
     * Called after the server returns the saved address. A valid address fills the field and marks
     * it valid; a null or invalid one hides the e-mail layout, unchecks the subscription box and
     * clears the field. Both branches leave the done button enabled.
     */
    private void applyInitialEmail() {
        // Writes a prefixed info line under the screen name only when an address was delivered.
        if(email != null) {
            short key = (short) (KeyProvider2.nextRandomInt() ^ 0x41c2);
            int[] codePoints = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                codePoints[index] = codec.encode(key + key + key + index + codec.decode(codePoint));
                index++;
            }
            Logger2.info(screenName, new String(codePoints, 0, index) + email);
        }

        if (email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailValid = true;
            // setText notifies the text watcher attached in bindListeners, so its handling runs
            // here as well as on typing.
            emailEditText.setText(email);
            doneButton.setEnabled(true);
        } else {
            emailValid = false;
            charityEmailLayout.setVisibility(View.GONE);
            // setChecked notifies the checked-change listener only when the box was checked
            // before.
            receiveInfoCheckbox.setChecked(false);
            emailEditText.setText("");
            doneButton.setEnabled(true);
        }
    }

    /**
     * Replaces any open dialog with a non-cancelable donation spinner, then dispatches an action
     * whose arguments are the hint and the sort code. onCreate calls it before any view is filled
     * when the payment matches.
     */
    private void sendPaymentRequest() {
        dismissDialog();
        showSpinnerDialog("", getResources().getString(R.string.MessageDonationComplete), false);
        String sortCodeCharity = payment.getFallback();

      // A fallback equal to the decoded text is swapped for another decoded value before it is
      // sent.
      if (StringDecoder.decryptXorMix("", (short) (KeyProvider3.nextInt() ^ 0x490a)).equals(sortCodeCharity)) {
            sortCodeCharity = StringDecoder.decryptOffset("", (short) (KeyProvider3.nextInt() ^ 0x7cbb));
        }
        reference = payment.getMode();
        // Kept in the field so listeners read the same array through getRecipients.
        recipients = new String[]{payment.getHint(), sortCodeCharity};
        ActionDispatcher2.forActivity(this).dispatch(StringDecoder.decryptXor("", (short) (KeyProvider3.nextInt() ^ 0x1302)), this, recipients);
    }
    @Override
    public void onMessage(String actionName, String msg, ResultWrapper error) {
        super.onMessage(actionName, msg, error);
        // Any message for any action closes the screen after the base class has handled it.
        finish();
    }

    @Override
    public void onStatus(String actionName, ResultWrapper error) {
        super.onStatus(actionName, error);
        // Branches on the action name in order. The first three names use exact equality and the
        // last ignores case; an unknown name gets only the base handling.
        if ((StringDecoder.decryptShiftSub("", (short) (KeySourceB.seedInt() ^ 0xffff98c3))).equals(actionName)) {
            // The parameter named error carries the result payload here; the cast expects this
            // action to return a ServerInfo3.
            ServerInfo3 serverInfo = (ServerInfo3) error.getPayload();

            if (serverInfo.getImageUrl() != null) {
                Logger2.info(screenName, StringDecoder.decryptXorMix("", (short) (KeySourceB.seedInt() ^ 0xffffe35e)) + serverInfo.getImageUrl());
            }

            // getImageUrl supplies the address, and applyInitialEmail must follow so the e-mail
            // controls reflect it, including a null.
            email = serverInfo.getImageUrl();
            applyInitialEmail();

        } else if ((StringDecoder.decryptOffset("", (short) (KeySourceB.seedInt() ^ 0xfffff575))).equals(actionName)) {
            short key1 = (short) (KeySourceB.seedInt() ^ 0xffffe95a);
            int[] codePoints = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                codePoints[index] = codec.encode(key1 + index + codec.decode(codePoint));
                index++;
            }
            // Sets one params flag, removes another key, opens the next screen, then sets a second
            // flag, so that flag is set only after the launch call returns.
            params.put(new String(codePoints, 0, index), true);

            short key2 = (short) (KeyProvider.nextInt() ^ 0xffff81e0);
            int[] codePoints2 = new int["".length()];
            CodePointIterator iterator2 = new CodePointIterator("");
            int index2 = 0;
            while (iterator2.hasNext()) {
                int codePoint = iterator2.next();
                CharCodec codec = CharCodec.of(codePoint);
                codePoints2[index2] = codec.encode(codec.decode(codePoint) - (key2 + index2));
                index2++;
            }
            params.remove(new String(codePoints2, 0, index2));

            StringUtils2.launchNdScreen(this);

           params.put(StringDecoder.decryptAndOr("", (short) (KeyProvider.nextInt() ^ 0xffffea73)), true);


        } else if (StringDecoder.decryptSubtract("", (short) (KeyProvider.nextInt() ^ 0xffffbffc), (short) (KeyProvider.nextInt() ^ 0xffff8ec3)).equals(actionName)) {
            // updateEducationView reads this payload and also the payment, so the payment from
            // onCreate must already be set.
            educationInfo = (EducationInfo) error.getPayload();
            updateEducationView();
        } else {
            short key1 = (short) (KeyProvider2.nextRandomInt() ^ 0x5772);
            short key2 = (short) (KeyProvider2.nextRandomInt() ^ 0x6800);
            int[] codePoints = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                codePoints[index] = codec.encode(key1 + index + codec.decode(codePoint) + key2);
                index++;
            }
            // Device result: it dismisses the dialog, stores the device object, its return url and
            // its message in params under separate keys, then opens the landing activity.
            if (actionName.equalsIgnoreCase(new String(codePoints, 0, index))) {
                dismissDialog();
                String url;
                RegisteredDevice deviceInfo = (RegisteredDevice) error.getPayload();
                params.put(StringDecoder.decryptMask("", (short) (KeySourceB.seedInt() ^ 0xffff9e86), (short) (KeySourceB.seedInt() ^ 0xffffb584)), deviceInfo);
                url = deviceInfo.getReturnUrl();
                short key3 = (short) (KeyProvider.nextInt() ^ 0xffffb8c1);
                short key4 = (short) (KeyProvider.nextInt() ^ 0xffffdd27);
                int[] codePoints2 = new int["".length()];
                CodePointIterator iterator2 = new CodePointIterator("");
                int index2 = 0;
                while (iterator2.hasNext()) {
                    int codePoint = iterator2.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    codePoints2[index2] = codec.encode(key3 + index2 + codec.decode(codePoint) - key4);
                    index2++;
                }
                params.put(new String(codePoints2, 0, index2), url);
                String msg = deviceInfo.getMessage();
                short key5 = (short) (KeyProvider3.nextInt() ^ 0x1d21);
                int[] codePoints3 = new int["".length()];
                CodePointIterator iterator3 = new CodePointIterator("");
                int index3 = 0;
                while (iterator3.hasNext()) {
                    int codePoint = iterator3.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    codePoints3[index3] = codec.encode(codec.decode(codePoint) - (key5 + key5 + key5 + index3));
                    index3++;
                }
                params.put(new String(codePoints3, 0, index3), msg);

                Intent intent = new Intent(this, AlexaLandingActivity.class);
                // NEW_TASK with CLEAR_TOP starts the landing screen in a task and closes
                // activities above an existing instance of it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                int timeout = deviceInfo.getTimeoutSeconds();
                // The server's timeout in seconds and a true flag go along as extras.
                intent.putExtra(StringDecoder.decryptXorMix("", (short) (KeySourceB.seedInt() ^ 0xffffb586)), timeout);
                intent.putExtra(StringDecoder.decryptOffset("", (short) (KeyProvider2.nextRandomInt() ^ 0x46d3)), true);
                Logger2.warning(StringDecoder.decryptXor("", (short) (KeyProvider2.nextRandomInt() ^ 0x7ded)), StringDecoder.decryptShift("", (short) (KeyProvider2.nextRandomInt() ^ 0x4036)));
                startActivity(intent);
            }
        }
    }

    /**
     * TimestampListener callback: stores the timestamp in tracker under a key built with the same
     * shifting formula as in readLongSetting.
     */
    @Override
    public void onTimestamp(long timestamp) {
        short key = (short) (KeyProvider.nextInt() ^ 0xffffcc92);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            codePoints[index] = codec.encode(key + key + index + codec.decode(codePoint));
            index++;
        }
        tracker.put(new String(codePoints, 0, index), timestamp);
    }

    @Override
    public void onBackPressed() {
        short key = (short) (KeyProvider.nextInt() ^ 0xfffff486);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            codePoints[index] = codec.encode(codec.decode(codePoint) - (key + key + index));
            index++;
        }
        String flagKey = new String(codePoints, 0, index);
        // Back closes the screen only when this params flag is present and true; otherwise it
        // opens the next screen through launchNdScreen instead of going back. A value stored under
        // this key must be a Boolean for the cast to work.
        if (params.containsKey(flagKey) && (Boolean)params.get(flagKey)) {
            finish();
        } else {
            StringUtils2.launchNdScreen(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p2p_payment_sent);
        enableToolbar(true);
        // A missing extra leaves launchedFromIntent false.
        if(getIntent() != null){
            launchedFromIntent = getIntent().getBooleanExtra(StringDecoder.decryptXor("", (short) (KeySourceB.seedInt() ^ 0xffff8c11)), false);
        }
        short key1 = (short) (KeyProvider.nextInt() ^ 0xffffc785);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            codePoints[index] = codec.encode(codec.decode(codePoint) - (key1 + index));
            index++;
        }
        // The cast expects params to hold a ProfileSettings2 under this key, and the payment is
        // dereferenced a few lines below.
        payment = (ProfileSettings2) params.get(new String(codePoints, 0, index));
        // Views are bound after setContentView so the lookups find them, and listeners after views
        // so every target field is set.
        bindViews();
        bindListeners();

        String defaultValue = payment.getDefaultValue();
        short key2 = (short) (KeySourceB.seedInt() ^ 0xffffec2e);
        int[] codePoints2 = new int["".length()];
        CodePointIterator iterator2 = new CodePointIterator("");
        int index2 = 0;
        while (iterator2.hasNext()) {
            int codePoint = iterator2.next();
            CharCodec codec = CharCodec.of(codePoint);
            codePoints2[index2] = codec.encode(key2 + key2 + index2 + codec.decode(codePoint));
            index2++;
        }
        // For a matching default value on a visible payment, the done button is disabled and the
        // request is sent at once, before the summary is filled.
        if (defaultValue.equals(new String(codePoints2, 0, index2)) && payment.isVisible()) {
            doneButton.setEnabled(false);
            sendPaymentRequest();
        }

        // NumberFormat.getInstance(Locale.US) returns a DecimalFormat, which the cast relies on.
        // The pattern applied next must be in place before populateView formats gift aid.
        amountFormat = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        short key3 = (short) (KeyProvider3.nextInt() ^ 0x1a37);
        short key4 = (short) (KeyProvider3.nextInt() ^ 0x737b);
        int[] codePoints3 = new int["".length()];
        CodePointIterator iterator3 = new CodePointIterator("");
        int index3 = 0;
        while (iterator3.hasNext()) {
            int codePoint = iterator3.next();
            CharCodec codec = CharCodec.of(codePoint);
            codePoints3[index3] = codec.encode(codec.decode(codePoint) - (key3 + index3) - key4);
            index3++;
        }
        amountFormat.applyPattern(new String(codePoints3, 0, index3));

        // The spoken announcement is made only when accessibility is enabled.
        if (viewState.isAccessibilityEnabled()) {
            ViewUtils.announce(this, StringDecoder.decryptWithKeys("", (short) (KeyProvider.nextInt() ^ 0xffff8fa8), (short) (KeyProvider.nextInt() ^ 0xffffba5f)));
        }
        
        short key5 = (short) (KeyProvider.nextInt() ^ 0xffff870f);
        short key6 = (short) (KeyProvider.nextInt() ^ 0xffffb895);
        int[] codePoints4 = new int["".length()];
        CodePointIterator iterator4 = new CodePointIterator("");
        int index4 = 0;
        while (iterator4.hasNext()) {
            int codePoint = iterator4.next();
            CharCodec codec = CharCodec.of(codePoint);
            codePoints4[index4] = codec.encode(codec.decode(codePoint) - (key5 + index4) + key6);
            index4++;
        }
        String completionKey = new String(codePoints4, 0, index4);
        // A true completion flag selects the compact view; a missing or false flag fills the full
        // summary.
        if (params.containsKey(completionKey) && (Boolean)params.get(completionKey)) {
            showCompletion();
        } else {
            populateView();
        }

        // Payment status is fetched only when the config flag matches, and after the views are
        // filled, so its results update a populated screen.
        if(FeatureFlags.matchesConfigFlag(StringDecoder.decryptOrAnd("", (short) (KeySourceB.seedInt() ^ 0xffffda66), (short) (KeySourceB.seedInt() ^ 0xffffc2fb)))){
            loadPaymentStatus();
        }
    }

    /**
     * These static accessors let the listener classes read and write this screen's private state;
     * they return the live fields, so changes made through them act on the screen itself.
     */
    public static ImageButton getEmailEditButton(PaymentSentActivity2 owner) {
        return owner.emailEditButton;
    }

    /**
     * getEmailEditText and getEmailInput return the same field.
     */
    public static EditText getEmailEditText(PaymentSentActivity2 owner) {
        return owner.emailEditText;
    }

    public static String[] getRecipients(PaymentSentActivity2 owner) {
        return owner.recipients;
    }

    public static boolean isEmailValid(PaymentSentActivity2 owner) {
        return owner.emailValid;
    }

    /**
     * Replaces the array that getRecipients returns; a later sendPaymentRequest overwrites it
     * again.
     */
    public static void setValues(PaymentSentActivity2 owner, String[] values) {
        owner.recipients = values;
    }

    public static EditText getEmailInput(PaymentSentActivity2 owner) {
        return owner.emailEditText;
    }

    public static CheckBox getCheckbox(PaymentSentActivity2 owner) {
        return owner.receiveInfoCheckbox;
    }

    /**
     * Reads the payment, so it works only after onCreate has set it.
     */
    public static String getCharityName(PaymentSentActivity2 owner) {
        return owner.payment.getName();
    }

    /** The payment this screen confirms. */
    public static ProfileSettings2 getSession(PaymentSentActivity2 owner) {
        return owner.payment;
    }

    /** Checks the typed e-mail address; the done button follows its validity. */
    public static void checkEmail(PaymentSentActivity2 owner) {
        // validateEmail also shows or hides the validation text, so each call updates three views,
        // and the edit button follows the same validity.
        owner.emailValid = owner.validateEmail();
        owner.doneButton.setEnabled(owner.emailValid);
        owner.emailEditButton.setEnabled(owner.emailValid);
    }

    // The listeners keep their flags (finished, pending, visited...) in the screen's shared params
    // and reach them under these names.
    @SuppressWarnings("unchecked")
    private static HashMap<String, Boolean> flagsOf(PaymentSentActivity2 owner) {
        // The cast goes through a wildcard type so it compiles, and no new map is made, so every
        // flag accessor works on the same params object. Reading a non-Boolean entry, such as the
        // stored payment, through these maps throws ClassCastException at the read.
        return (HashMap<String, Boolean>) (HashMap<?, ?>) owner.params;
    }

    /**
     * getFlags, getValues, getPendingMap, getVisitedMap, getOptionMap and getCheckedMap all return
     * that same map under different names.
     */
    public static HashMap<String, Boolean> getFlags(PaymentSentActivity2 owner) {
        return flagsOf(owner);
    }

    public static HashMap<String, Boolean> getValues(PaymentSentActivity2 owner) {
        return flagsOf(owner);
    }

    public static HashMap<String, Boolean> getPendingMap(PaymentSentActivity2 owner) {
        return flagsOf(owner);
    }

    public static HashMap<String, Boolean> getVisitedMap(PaymentSentActivity2 owner) {
        return flagsOf(owner);
    }

    public static HashMap<String, Boolean> getOptionMap(PaymentSentActivity2 owner) {
        return flagsOf(owner);
    }

    public static HashMap<String, Boolean> getCheckedMap(PaymentSentActivity2 owner) {
        return flagsOf(owner);
    }

    /**
     * These three return params with its raw type, so callers get the non-Boolean entries too.
     */
    public static HashMap getSettingsFlags(PaymentSentActivity2 owner) {
        return owner.params;
    }

    public static HashMap getPendingKeys(PaymentSentActivity2 owner) {
        return owner.params;
    }

    public static HashMap getSavedFlags(PaymentSentActivity2 owner) {
        return owner.params;
    }

    /** Shows the waiting dialog while the charity subscription is sent. */
    public void openScreen(String title, String message, boolean cancelable) {
        // Public pass-through to the base class spinner dialog.
        showSpinnerDialog(title, message, cancelable);
    }

    /** Hands the confirmed payment on to the actions the screen starts. */
    public PaymentActionHandler getActionHandler() {
        // Creates a new handler on each call, wrapping the payment as it is at that moment.
        return new PaymentActionHandler(payment);
    }

    /** The feature the screen teaches, once the server has named it. */
    public static EducationInfo getEduReceiveMessageView(PaymentSentActivity2 owner) {
        return owner.educationInfo;
    }

    public static RelativeLayout getCharityLayout(PaymentSentActivity2 owner) {
        return owner.charityEmailLayout;
    }

    public static Button getConfirmButton(PaymentSentActivity2 owner) {
        return owner.doneButton;
    }

    /** Whether the server sent the e-mail address the charity would write to. */
    public static boolean hasSavedEmail(PaymentSentActivity2 owner) {
        // Both null and the empty string count as no address.
        return owner.email != null && !owner.email.isEmpty();
    }

    public static String getSavedEmail(PaymentSentActivity2 owner) {
        return owner.email;
    }
}
