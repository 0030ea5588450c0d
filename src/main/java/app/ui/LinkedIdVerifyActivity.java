/*
 * Screen where the user enters a verification code for a linked ID. onCreate binds the views,
 * reads the linked value, the device ID and a starting state from intent extras whose keys are
 * decoded at runtime, attaches listeners and renders the state. onMessage enables the send button
 * when a result title matches a decoded string. onStatus either opens LinkIdConfirmActivity with
 * the linked value and device ID, or re-enables resend and switches to the resent state. Static
 * accessors give the listener classes access to private fields.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

public class LinkedIdVerifyActivity extends BaseActivity {

    /**
     * Only updateViewState reads these values. Any other int falls into the default branch and
     * renders like the initial state.
     */
    private static final int STATE_INITIAL_ENTER_CODE = 5;
    private static final int STATE_CODE_RESENT = 10;
    private static final int STATE_BAD_CODE = 15;
    private static final int STATE_RESEND_HIDDEN = 20;

    /**
     * Every view field stays null until bindViews runs in onCreate, so updateViewState and the
     * listeners cannot run before that.
     */
    private EditText codeInput = null;
    private Button sendCodeButton = null;
    private Button resendButton = null;
    private RelativeLayout errorLayout = null;
    private TextView verifyText = null;
    private LinearLayout sentLayout = null;
    private LinearLayout resentLayout = null;

    /**
     * Both strings are read from the launching intent's extras and forwarded unchanged to
     * LinkIdConfirmActivity.
     */
    private String linkedValue = null;
    private String deviceId = null;
    private TextView deviceIdText = null;

    /**
    State of verification process
     */
    private int state;

    /**
     * Written only through setPendingCode; nothing in this class reads it.
     */
    private String pendingCode;

    /**
     * Built when the activity is constructed, but attached to codeInput only after bindViews in
     * onCreate.
     */
    private TextWatcher codeWatcher = new CodeTextWatcher(this);

    /**
     * Update view based on current state of verification process
     */
    private void updateViewState() {
        // Each branch sets all five views, so a state change never leaves visibility left over
        // from the previous state. Only STATE_BAD_CODE shows the error layout. Only
        // STATE_RESEND_HIDDEN hides the resend button and shows the resent layout in place of the
        // sent one.
        switch (state) {
            case STATE_BAD_CODE:
                errorLayout.setVisibility(View.VISIBLE);
                verifyText.setText(R.string.LinkedSentCode);
                sentLayout.setVisibility(View.VISIBLE);
                resentLayout.setVisibility(View.GONE);
                resendButton.setVisibility(View.VISIBLE);
                break;
            case STATE_RESEND_HIDDEN:
                errorLayout.setVisibility(View.GONE);
                verifyText.setText(R.string.LinkedCodeResent);
                sentLayout.setVisibility(View.GONE);
                resentLayout.setVisibility(View.VISIBLE);
                resendButton.setVisibility(View.GONE);
                break;
            case STATE_CODE_RESENT:
                errorLayout.setVisibility(View.GONE);
                verifyText.setText(R.string.LinkedCodeResent);
                sentLayout.setVisibility(View.VISIBLE);
                resentLayout.setVisibility(View.GONE);
                resendButton.setVisibility(View.VISIBLE);
                break;
            case STATE_INITIAL_ENTER_CODE:
            default:
                errorLayout.setVisibility(View.GONE);
                verifyText.setText(R.string.LinkedSentCode);
                sentLayout.setVisibility(View.VISIBLE);
                resentLayout.setVisibility(View.GONE);
                resendButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Has to run after setContentView, because findViewById searches the inflated link_id_verify
     * layout. A cast fails if the layout holds a different view type under that id.
     */
    private void bindViews() {
        deviceIdText = (TextView) findViewById(R.id.tvLinkedDeviceId);
        codeInput = (EditText) findViewById(R.id.digitCode);
        sendCodeButton = ((Button) findViewById(R.id.bSendCode));
        resendButton = ((Button) findViewById(R.id.bResendCode));
        errorLayout = (RelativeLayout) findViewById(R.id.rlLinkedErrorCode);
        verifyText = (TextView) findViewById(R.id.tvLinkedVerify00);
        sentLayout = (LinearLayout) findViewById(R.id.llLinkedResend00);
        resentLayout = (LinearLayout) findViewById(R.id.llLinkedResend01);
    }

    /**
     * Static accessors take the activity as a parameter, which lets the separate listener classes
     * reach its private fields.
     */
    public static Button getSendCodeButton(LinkedIdVerifyActivity xyz) { return xyz.sendCodeButton; }

    public static Button getResendButton(LinkedIdVerifyActivity xyz) { return xyz.resendButton; }

    public static String setPendingCode(LinkedIdVerifyActivity xyz, String s) { xyz.pendingCode = s; return s; }

    public static EditText getCodeInput(LinkedIdVerifyActivity xyz) { return xyz.codeInput; }

    public static String getLinkedValue(LinkedIdVerifyActivity xyz) { return xyz.linkedValue; }

    /**
     * Operates upon check result
     */
    @Override
    public void onMessage(String code, String password, ResultWrapper result) {
        super.onMessage(code, password, result);

        String successString = result.getTitle();

        // Truncated to 16 bits. Each character below is shifted back by this value plus its
        // position.
        short sx = (short)(RandomSource2.nextRandomInt() ^ 4176);

        // decode the expected result title
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.forCode(codePoint);
            // The CharMapper index is reduced by sx plus the character's position and then turned
            // back into a code point by the same mapper.
            codes[length] = mapper.fromIndex(mapper.toIndex(codePoint) - (sx + length));
            length++;
        }

        String localPendingCode = new String(codes, 0, length);

        // A title that does not match leaves the send button disabled, as onCreate left it.
        boolean result31 = (successString.equals(localPendingCode));

        if(result31) {
            sendCodeButton.setEnabled(true);
        }
    }

    /**
     * Operates upon result of resend Id code service
     */
    @Override
    public void onStatus(String email, ResultWrapper result) {
        super.onStatus(email, result);

        // Any exception from the comparisons or the navigation is caught and reported through
        // LogUtil, so the screen stays open.
        try {
            String resultTitle = result.getTitle();

            short sxx = (short)(RandomSource2.nextRandomInt() ^ 30779);

            String localCopyOfResult = StringDecryptor.decryptAndOr("", sxx);

            boolean result2 = resultTitle.equals(localCopyOfResult);

            // On a match the confirm screen starts and this activity finishes, but the method
            // still goes on to the second comparison below.
            if(result2) {
                Intent blahIntent = new Intent(super.context, LinkIdConfirmActivity.class);

                // Each extra key is decoded with its own pair of shorts, drawn from KeySource for
                // the linked value and from RandomSource for the device ID.
                short sx5 = (short)(KeySource.nextKey() ^ 17350);
                short sx6 = (short)(KeySource.nextKey() ^ 11321);

                String linkedTag = StringDecryptor.decryptSubtract("", sx5, sx6);

                blahIntent.putExtra(linkedTag, linkedValue);

                short sx3 = (short)(RandomSource.nextInt() ^ 0xffff85ad);
                short sx4 = (short)(RandomSource.nextInt() ^ 53318);

                String deviceIdTag = StringDecryptor.decryptOffset("", sx3, sx4);

                blahIntent.putExtra(deviceIdTag, deviceId);

                startActivity(blahIntent);

                finish();
            }

            // The same result title is compared again against a second decoded string. A match
            // re-enables resend, shows the localized success message with an empty title and moves
            // to STATE_CODE_RESENT.
            String resultTitle2 = result.getTitle();

            short sx7 = (short)(SeedGenerator.seedInt() ^ 0xffff8355);

            String decryptedString = StringDecryptor.decryptMask("", sx7, (short)(SeedGenerator.seedInt() ^ 40201));

            boolean result3 = resultTitle2.equals(decryptedString);

            if(result3) {
                resendButton.setEnabled(true);

                String newId = getString(R.string.SettingsLinkedIdsResentSuccessful);

                showMessageDialog("", newId, false, null);

                state = STATE_CODE_RESENT;
                updateViewState();
            }
        } catch (Exception e) {
            LogUtil.reportException(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.link_id_verify);

        bindViews();

        // Default used when the intent or its extras are missing. In that case linkedValue and
        // deviceId also stay null.
        state = STATE_INITIAL_ENTER_CODE;

        // get parameters sent from caller (linked value, device id and initial state)
        Intent up = this.getIntent();

        if(up != null) {
            Bundle extras = up.getExtras();

            if(extras != null) {
                short sxxx = (short)(KeySource.nextKey() ^ 32713);

                linkedValue = extras.getString(StringDecryptor.decryptXorMix("", sxxx));

                short sxxxx = (short)(SeedGenerator.seedInt() ^ 0xffffeabb);

                // decode the device id key
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharMapper mapper = CharMapper.forCode(codePoint);
                    // Here the index shift is twice sxxxx plus the position, while onMessage
                    // subtracts the value only once.
                    codes[length] = mapper.fromIndex(mapper.toIndex(codePoint) - (sxxxx + sxxxx + length));
                    length++;
                }

                String deviceTag = new String(codes, 0, length);

                deviceId = extras.getString(deviceTag);

                // Bundle.getInt returns 0 when the key is absent. Zero matches no state constant,
                // so the screen then renders like the initial state.
                state = extras.getInt(StringDecryptor.decryptXor("", (short)(SeedGenerator.seedInt() ^ 61603)));
            }
        }

        // With no device ID passed, the label keeps the text from the layout.
        if(deviceId != null) {
            deviceIdText.setText(deviceId);
        }

        codeInput.addTextChangedListener(codeWatcher);
        codeInput.setOnLongClickListener(new LongClickListener(this));
        sendCodeButton.setOnClickListener(new SubmitClickListener9(this));
        resendButton.setOnClickListener(new SubmitClickListener5(this));
        // The send button starts disabled. Within this class only onMessage enables it.
        sendCodeButton.setEnabled(false);
        codeInput.requestFocus();
        // Runs last, so the state read from the extras decides the first rendering.
        updateViewState();
    }
}
