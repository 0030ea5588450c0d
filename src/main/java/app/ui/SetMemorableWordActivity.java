/*
 * Screen where the user sets or changes a memorable word. onCreate reads a change-mode flag from
 * the intent, may override the length limits from params, then calls bindViews. bindViews wires
 * the views, caps input length and picks the title and footer by mode. onClick disables the button
 * and dispatches an action with the account number, customer id and typed word. onStatus stores
 * the returned token and chains on the action name: the first opens ActivationCodeActivity via a
 * second dispatch, and a third sets result 11. Static getters expose views and minLength to code
 * holding an activity reference.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

public class SetMemorableWordActivity extends BaseActivity implements View.OnClickListener {
    private Button continueButton;
    /**
     * Defaults of 20 and 6, which onCreate may replace before bindViews reads them.
     */
    private int maxLength = 20;
    private int minLength = 6;
    private boolean changeMode = false;
    private ImeAwareEditText passwordField;
    private TextView invalidMessage;
    private ImageView incorrectIcon;
    private View divider;
    private ImageView correctIcon;
    private TextView titleView;
    private TextView footerLine;
    private String userCredential;
    private String accountId;

    /**
     * Created with this activity at field initialisation, but attached to the field only in
     * bindViews.
     */
    private final TextWatcher textWatcher = new LengthTextWatcher(this);

    private void bindViews() {
        continueButton = (Button) findViewById(R.id.btnContinue);
        passwordField = (ImeAwareEditText) findViewById(R.id.edtMemorableWord);
        invalidMessage = (TextView) findViewById(R.id.tvInvalidNameMsg);
        incorrectIcon = (ImageView) findViewById(R.id.ivIncorrectImage);
        divider = findViewById(R.id.divider);
        correctIcon = (ImageView) findViewById(R.id.ivCorrectImage);
        footerLine = (TextView) findViewById(R.id.memorableWordFooterLine);

        continueButton.setOnClickListener(this);
        continueButton.setEnabled(false);
        passwordField.addTextChangedListener(textWatcher);
        // The LengthFilter truncates input at maxLength, so maxLength must be final before
        // bindViews runs, as onCreate ensures.
        passwordField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

        titleView = (TextView) findViewById(R.id.memorableWordTitle);
        // changeMode must be read from the intent before this method runs.
        if (changeMode) {
            titleView.setText(R.string.change_password);
            continueButton.setText(R.string.save_changes);
            footerLine.setVisibility(View.VISIBLE);
        } else {
            titleView.setText(R.string.set_a_password);
            footerLine.setVisibility(View.GONE);
        }
        passwordField.setImeKeyListener(new MemoKeyListener(this));
        passwordField.setOnEditorActionListener(new MemoEditorActionListener(this));
    }

    @Override
    public void onClick(View v) {
        // The button stays disabled until onMessage re-enables it, which blocks repeat
        // submissions.
        continueButton.setEnabled(false);
        continueButton.setClickable(false);

        // IDs are read from session info at click time, not cached from onCreate.
        userCredential = getViewState().getSessionInfo().getCustomerId();
        accountId = getViewState().getSessionInfo().getAccountNumber();

        if (changeMode) {
            // Change mode sends four parameters ending in an empty string; set mode sends three.
            String[] params = {accountId, userCredential, passwordField.getText().toString(), ""};
            showProcessingDialog("", getResources().getString(R.string.ProcessingMsg), false);
            ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this);
            short nextInt = (short) (RandomSource.nextInt() ^ -19187);
            short nextInt2 = (short) (RandomSource.nextInt() ^ -22325);
            int[] iArr = new int["".length()];
            CharReader charReader = new CharReader("");
            int i = 0;
            while (charReader.hasNext()) {
                int nextChar = charReader.nextChar();
                CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
                iArr[i] = forCodePoint.decodeChar((forCodePoint.cipherKey(nextChar) - (nextInt + i)) - nextInt2);
                i++;
            }
            dispatcher.dispatch(new String(iArr, 0, i), this, params);
        } else {
            String[] params = {accountId, userCredential, passwordField.getText().toString()};
            showProcessingDialog("", getResources().getString(R.string.ProcessingMsg), false);
            ActionDispatcher2.forActivity(this).dispatch(StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 14022), (short) (SeedGenerator2.nextInt() ^ 24563)), this, params);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_alexa_memorabl_word);
        Intent intent = getIntent();
        changeMode = intent.getBooleanExtra(StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 20782), (short) (RandomSource2.nextRandomInt() ^ 18578)), false);

        // The limits are overridden only when both keys are present. For example, stored values
        // "8" and "16" give minLength 8 and maxLength 16. Non-numeric values make parseInt throw
        // NumberFormatException.
        if (params != null) {
            short nextInt = (short) (RandomSource.nextInt() ^ 46638);
            short nextInt2 = (short) (RandomSource.nextInt() ^ 37016);
            int[] iArr = new int["".length()];
            CharReader charReader = new CharReader("");
            int i = 0;
            while (charReader.hasNext()) {
                int nextChar = charReader.nextChar();
                CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
                iArr[i] = forCodePoint.decodeChar(((nextInt + i) + forCodePoint.cipherKey(nextChar)) - nextInt2);
                i++;
            }
            String str = new String(iArr, 0, i);
            if (params.get(str) != null) {
                String lengthKey = StringDecryptor.decryptKeyed("", (short) (RandomSource.nextInt() ^ 43437));
                if (params.get(lengthKey) != null) {
                    // The lengthKey value sets the maximum and the str value sets the minimum.
                    maxLength = Integer.parseInt((String) params.get(lengthKey));
                    minLength = Integer.parseInt((String) params.get(str));
                }
            }
        }
        bindViews();
    }

    @Override
    public void onStatus(String action, ResultWrapper response) {
        // The superclass handles the status first.
        super.onStatus(action, response);

        // The cast assumes the payload is a SecureConfig; any other type throws
        // ClassCastException. The token is stored in params and its timeout is logged.
        SecureConfig secureToken = (SecureConfig) response.getPayload();
        short nextRandomInt = (short) (RandomSource2.nextRandomInt() ^ 15100);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            iArr[i] = forCodePoint.decodeChar(nextRandomInt + nextRandomInt + nextRandomInt + i + forCodePoint.cipherKey(nextChar));
            i++;
        }
        params.put(new String(iArr, 0, i), secureToken);
        String message = StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 11564)) + secureToken.getTimeoutSeconds();
        LogUtil.info(StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 17009)), message);

        boolean matchesFirst = action.equalsIgnoreCase(StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ -24455)));
        short nextInt = (short) (SeedGenerator2.nextInt() ^ 10130);
        int[] iArr2 = new int["".length()];
        CharReader charReader2 = new CharReader("");
        int i2 = 0;
        while (charReader2.hasNext()) {
            int nextChar2 = charReader2.nextChar();
            CodeUnitType forCodePoint2 = CodeUnitType.forCodePoint(nextChar2);
            iArr2[i2] = forCodePoint2.decodeChar(nextInt + nextInt + i2 + forCodePoint2.cipherKey(nextChar2));
            i2++;
        }
        String nextAction = new String(iArr2, 0, i2);

        // Action chain: the first action dispatches nextAction with two params; when nextAction
        // reports back, the activation screen opens; a third action returns result 11. Any other
        // action does nothing here.
        if (matchesFirst) {
            String[] params = {accountId, userCredential};
            showProcessingDialog("", getResources().getString(R.string.ProcessingMsg), false);
            ActionDispatcher2.forActivity(this).dispatch(nextAction, this, params);
        } else if (action.equalsIgnoreCase(nextAction)) {
            dismissProcessingDialog();
            startActivity(new Intent(this, ActivationCodeActivity.class));
            finish();
        } else {
            short nextInt2 = (short) (RandomSource.nextInt() ^ 52510);
            short nextInt3 = (short) (RandomSource.nextInt() ^ 50357);
            int[] iArr3 = new int["".length()];
            CharReader charReader3 = new CharReader("");
            int i3 = 0;
            while (charReader3.hasNext()) {
                int nextChar3 = charReader3.nextChar();
                CodeUnitType forCodePoint3 = CodeUnitType.forCodePoint(nextChar3);
                iArr3[i3] = forCodePoint3.decodeChar((forCodePoint3.cipherKey(nextChar3) - (nextInt2 + i3)) - nextInt3);
                i3++;
            }
            if (action.equalsIgnoreCase(new String(iArr3, 0, i3))) {
                dismissProcessingDialog();
                // Result code 11 is reported to the calling activity.
                setResult(11);
                finish();
            }
        }
    }

    public static ImeAwareEditText getPasswordField(SetMemorableWordActivity activity) {
        return activity.passwordField;
    }

    public static TextView getInvalidMessage(SetMemorableWordActivity activity) {
        return activity.invalidMessage;
    }

    public static int getMinLength(SetMemorableWordActivity activity) {
        return activity.minLength;
    }

    public static View getDivider(SetMemorableWordActivity activity) {
        return activity.divider;
    }

    public static ImageView getIncorrectIcon(SetMemorableWordActivity activity) {
        return activity.incorrectIcon;
    }

    public static Button getContinueButton(SetMemorableWordActivity activity) {
        return activity.continueButton;
    }

    public static ImageView getCorrectIcon(SetMemorableWordActivity activity) {
        return activity.correctIcon;
    }

    @Override
    public void onMessage(String action, String result, ResultWrapper permissionData) {
        super.onMessage(action, result, permissionData);
        // The button is re-enabled after any message, so the user can retry.
        continueButton.setEnabled(true);
        continueButton.setClickable(true);
    }
}
