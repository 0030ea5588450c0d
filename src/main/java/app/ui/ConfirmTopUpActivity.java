/*
 * Runs the card top-up confirmation screen: it shows the card, payer and amount taken from the
 * launching intent, and sends the reference and the typed CVV when Confirm is pressed. onCreate
 * must call setupViews before populateFromIntent, because the latter writes to the bound views and
 * uses the amount format. onStatus routes responses: a verification payload starts
 * ThreeDsVerificationActivity, an empty one triggers a follow-up action, and that follow-up's
 * response stores a new handler on the profile and closes the screen. onActivityResult handles the
 * verification screen's return through the shared request code.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyterex.apps.pingit.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;

public class ConfirmTopUpActivity
extends BaseActivity
implements View.OnClickListener {
    /**
     * Static, so it outlives this screen. It is set to true once the follow-up response has been
     * applied and is never reset in this class.
     */
    public static boolean refreshNeeded = false;
    private Button confirmButton;
    private EditText cvvInput;
    private TextView cardNumberView;
    private TextView amountView;
    private TextView cardNameView;
    private TextView payFromView;
    private ScrollView scrollView;
    private String token;
    private String reference;
    private String payFrom;
    private String maskedCardNumber;
    private String amount;
    private String cardName;
    /**
     * Watches CVV edits; it gets this activity so it can reach the fields through the static
     * accessors below.
     */
    private TextWatcher textWatcher = new InputLengthWatcher(this);
    /**
     * Limits the CVV to 3 characters.
     */
    private InputFilter lengthFilter = new InputFilter.LengthFilter(3);
    private InputFilter cvvFilter = new DigitsOnlyInputFilter(this);
    private NumberFormat amountFormat;
    /**
     * Request code for the verification screen; onActivityResult ignores results that carry any
     * other code.
     */
    private int requestCode = 1;

    private void populateFromIntent() {
        Intent intent = this.getIntent();
        // getExtras returns null for an intent with no extras, and the getString below then
        // throws; onCreate catches that and logs it.
        Bundle extras = intent.getExtras();
        this.cardName = extras.getString(StringDecryptor.decryptXorMix("", (short)(SeedGenerator.seedInt() ^ 0xffffc1cd)));
        short payFromKey = (short)(RandomSource2.nextRandomInt() ^ 0x1715);
        int[] payFromCodes = new int["".length()];
        CharReader payFromReader = new CharReader("");
        int payFromLength = 0;
        while (payFromReader.hasNext()) {
            int c = payFromReader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(c);
            payFromCodes[payFromLength] = type.decodeChar(type.cipherKey(c) - (payFromKey + payFromKey + payFromLength));
            payFromLength++;
        }
        this.payFrom = extras.getString(new String(payFromCodes, 0, payFromLength));
        this.maskedCardNumber = extras.getString(StringDecryptor.decryptXor("", (short)(RandomSource2.nextRandomInt() ^ 0x4175)));
        this.amount = extras.getString(StringDecryptor.decryptShift("", (short)(SeedGenerator.seedInt() ^ 0xffffe3e4)));
        short tokenKey = (short)(RandomSource2.nextRandomInt() ^ 0x1f29);
        int[] tokenCodes = new int["".length()];
        CharReader tokenReader = new CharReader("");
        int tokenLength = 0;
        while (tokenReader.hasNext()) {
            int c = tokenReader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(c);
            tokenCodes[tokenLength] = type.decodeChar(tokenKey + tokenKey + tokenLength + type.cipherKey(c));
            tokenLength++;
        }
        this.token = extras.getString(new String(tokenCodes, 0, tokenLength));
        this.reference = extras.getString(StringDecryptor.decryptSubtract("", (short)(RandomSource.nextInt() ^ 0xffff94c8), (short)(RandomSource.nextInt() ^ 0xffffea2d)));
        // A missing or empty name hides both the name row and its separator, so the row never
        // shows blank.
        if (this.cardName == null || this.cardName.equalsIgnoreCase("")) {
            this.findViewById(R.id.trNameOnCard).setVisibility(View.GONE);
            this.findViewById(R.id.ivNameSeparator).setVisibility(View.GONE);
        } else {
            this.cardNameView.setText(this.cardName);
        }
        this.payFromView.setText(this.payFrom);
        // Kept only to pick the substring offset below; the null test looks at the raw extra, so
        // an empty name still takes the offset-12 branch.
        String currentCardName = this.cardName;
        // Prefix loop: each code unit is decoded from both keys, its position and its cipherKey,
        // in the same way as the other key loops.
        short prefixKey1 = (short)(SeedGenerator2.nextInt() ^ 0x3378);
        short prefixKey2 = (short)(SeedGenerator2.nextInt() ^ 0x2f37);
        int[] prefixCodes = new int["".length()];
        CharReader prefixReader = new CharReader("");
        int prefixLength = 0;
        while (prefixReader.hasNext()) {
            int c = prefixReader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(c);
            prefixCodes[prefixLength] = type.decodeChar(prefixKey1 + prefixLength + type.cipherKey(c) + prefixKey2);
            prefixLength++;
        }
        String cardNumberPrefix = new String(prefixCodes, 0, prefixLength);
        // With a name, the last part is kept from index 12, and without one from index 15. For a
        // 16-character masked number ending in 1234, that is "1234" or "4". Shorter input throws
        // StringIndexOutOfBoundsException, which is caught in onCreate.
        this.cardNumberView.setText(currentCardName == null ? cardNumberPrefix + this.maskedCardNumber.substring(15) : cardNumberPrefix + this.maskedCardNumber.substring(12));
        // The amount extra is parsed as a double and then re-formatted. Null or non-numeric text
        // throws, the amount view stays unset, and the exception is logged by onCreate.
        this.amountView.setText(this.getString(R.string.Pound) + this.amountFormat.format(Double.parseDouble(this.amount)));
    }

    private void setupViews() {
        // The US locale fixes '.' as the decimal separator whatever the device locale. The cast is
        // needed because applyPattern exists only on DecimalFormat.
        this.amountFormat = (DecimalFormat)NumberFormat.getInstance(Locale.US);
        short patternKey = (short)(SeedGenerator2.nextInt() ^ 0x185f);
        int[] patternCodes = new int["".length()];
        CharReader patternReader = new CharReader("");
        int patternLength = 0;
        while (patternReader.hasNext()) {
            int c = patternReader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(c);
            patternCodes[patternLength] = type.decodeChar(type.cipherKey(c) - (patternKey + patternKey + patternKey + patternLength));
            patternLength++;
        }
        ((DecimalFormat)this.amountFormat).applyPattern(new String(patternCodes, 0, patternLength));
        this.cardNameView = (TextView)this.findViewById(R.id.tpCardName);
        this.payFromView = (TextView)this.findViewById(R.id.tpPayFrom);
        this.cardNumberView = (TextView)this.findViewById(R.id.tpCardNumber);
        this.cvvInput = (EditText)this.findViewById(R.id.tpCVVCode);
        this.amountView = (TextView)this.findViewById(R.id.tpAmount);
        this.confirmButton = (Button)this.findViewById(R.id.ConfirmButton);
        this.scrollView = (ScrollView)this.findViewById(R.id.scrollView1);
        // Filters run in array order, so digit filtering happens before the 3-character limit is
        // applied.
        this.cvvInput.addTextChangedListener(this.textWatcher);
        this.cvvInput.setFilters(new InputFilter[]{this.cvvFilter, this.lengthFilter});
    }

    /**
     * Static accessors that let other classes in the package reach private fields when given an
     * instance.
     */
    public static Button getConfirmButton(ConfirmTopUpActivity activity) {
        return activity.confirmButton;
    }

    public static EditText getCvvInput(ConfirmTopUpActivity activity) {
        return activity.cvvInput;
    }

    private void setupCvvLongClick() {
        this.cvvInput.setOnLongClickListener(new ClearOnLongClickListener2(this));
    }

    public static ScrollView getScrollView(ConfirmTopUpActivity activity) {
        return activity.scrollView;
    }

    public static String getToken(ConfirmTopUpActivity activity) {
        return activity.token;
    }

    /**
     * The response is handled here only when the action matches a fixed name, a wrapper is present
     * and its footer is in AppUtils2.entries. The dialog is then dismissed, the wrapper's message
     * is shown through AppUtils2.showRequest, and default handling is skipped.
     */
    @Override
    public void onMessage(String action, String message, ResultWrapper resultWrapper) {
        if (StringDecryptor.decryptShift("", (short)(RandomSource.nextInt() ^ 0xffffc653)).equalsIgnoreCase(action) && resultWrapper != null && AppUtils2.entries.contains(resultWrapper.getFooter())) {
            this.dismissDialog();
            AppUtils2.showRequest(this, true, false, true, 1, resultWrapper.getMessage(), DialogAssets.defaultAction);
            return;
        }
        super.onMessage(action, message, resultWrapper);
    }

    @Override
    public void onStatus(String action, ResultWrapper responsePayload) {
        super.onStatus(action, responsePayload);
        String title = responsePayload.getTitle();
        short titleKey = (short)(RandomSource2.nextRandomInt() ^ 0x66e7);
        int[] titleCodes = new int["".length()];
        CharReader titleReader = new CharReader("");
        int titleLength = 0;
        while (titleReader.hasNext()) {
            int c = titleReader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(c);
            titleCodes[titleLength] = type.decodeChar(titleKey + titleKey + titleLength + type.cipherKey(c));
            titleLength++;
        }
        boolean titleMatches = title.equals(new String(titleCodes, 0, titleLength));
        // Built before branching because the same name is both dispatched in the first branch and
        // compared in the second.
        String followUpAction = StringDecryptor.decryptSubtract("", (short)(RandomSource2.nextRandomInt() ^ 0x6572), (short)(RandomSource2.nextRandomInt() ^ 0x7251));
        if (titleMatches) {
            // Cast unchecked, so a non-String payload throws ClassCastException.
            String payload = (String)responsePayload.getPayload();
            if (!AppUtils2.isBlank(payload)) {
                // A non-blank payload is passed under a single extra to the verification screen,
                // started for result with requestCode so onActivityResult can recognise its
                // return.
                Intent intent = new Intent(this, ThreeDsVerificationActivity.class);
                Bundle bundle = new Bundle();
                short extraKey1 = (short)(RandomSource2.nextRandomInt() ^ 0x5025);
                short extraKey2 = (short)(RandomSource2.nextRandomInt() ^ 0x5cce);
                int[] extraCodes = new int["".length()];
                CharReader extraReader = new CharReader("");
                int extraLength = 0;
                while (extraReader.hasNext()) {
                    int c = extraReader.nextChar();
                    CodeUnitType type = CodeUnitType.forCodePoint(c);
                    extraCodes[extraLength] = type.decodeChar(extraKey1 + extraLength + type.cipherKey(c) + extraKey2);
                    extraLength++;
                }
                bundle.putString(new String(extraCodes, 0, extraLength), payload);
                intent.putExtras(bundle);
                this.startActivityForResult(intent, this.requestCode);
            } else {
                // With a blank payload, no verification is started: a message is shown and the
                // follow-up action is dispatched with no parameters.
                short messageKey1 = (short)(SeedGenerator.seedInt() ^ 0xffffd5f8);
                short messageKey2 = (short)(SeedGenerator.seedInt() ^ 0xffffd065);
                int[] messageCodes = new int["".length()];
                CharReader messageReader = new CharReader("");
                int messageLength = 0;
                while (messageReader.hasNext()) {
                    int c = messageReader.nextChar();
                    CodeUnitType type = CodeUnitType.forCodePoint(c);
                    messageCodes[messageLength] = type.decodeChar(type.cipherKey(c) - (messageKey1 + messageLength) + messageKey2);
                    messageLength++;
                }
                Toast.makeText(this, new String(messageCodes, 0, messageLength), Toast.LENGTH_LONG).show();
                this.showEmptyProgress();
                ActionDispatcher2.forActivity(this).dispatch(followUpAction, this, null);
            }
        } else if (responsePayload.getTitle().equals(followUpAction)) {
            // Follow-up response: the profile stored in params gets the payload as its handler and
            // is put back under the same key. A missing profile entry throws NullPointerException.
            this.viewState.setUpdated(true);
            HashMap<Object, Object> map = this.params;
            String profileKey = StringDecryptor.decryptOrAnd("", (short)(RandomSource.nextInt() ^ 0xffffe8eb), (short)(RandomSource.nextInt() ^ 0xfffff06b));
            ProfileData profileData = (ProfileData)map.get(profileKey);
            profileData.setHandler((AppConfig2)responsePayload.getPayload());
            this.params.put(profileKey, profileData);
            // Both static flags are written before finishing so other screens can see the outcome;
            // the result is RESULT_OK.
            AppToAppReviewActivity.balanceLow = false;
            ConfirmTopUpActivity.refreshNeeded = true;
            this.setResult(Activity.RESULT_OK);
            this.finish();
            LogUtil.info(StringDecryptor.decryptMix("", (short)(RandomSource.nextInt() ^ 0xffffdd2f)), StringDecryptor.decryptXorMix("", (short)(SeedGenerator.seedInt() ^ 0xffff94e6)));
        } else {
            short actionKey = (short)(SeedGenerator.seedInt() ^ 0xffffc3e7);
            int[] actionCodes = new int["".length()];
            CharReader actionReader = new CharReader("");
            int actionLength = 0;
            while (actionReader.hasNext()) {
                int c = actionReader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(c);
                actionCodes[actionLength] = type.decodeChar(type.cipherKey(c) - (actionKey + actionKey + actionLength));
                actionLength++;
            }
            // Any other title is acted on only when the action matches a fixed name; in that case
            // the dialog is dismissed and AppUtils2.routeAfterLogin decides where to go.
            if (new String(actionCodes, 0, actionLength).equals(action)) {
                this.dismissDialog();
                AppUtils2.routeAfterLogin(this, responsePayload, true, false);
            }
        }
    }

    @Override
    public void onCancel() {
        super.onCancel();
        this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this screen's request code is handled. RESULT_OK shows a message and dispatches
        // another action with no parameters; RESULT_CANCELED is handled below; any other result
        // code does nothing.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            short messageKey1 = (short)(RandomSource2.nextRandomInt() ^ 0x2d69);
            short messageKey2 = (short)(RandomSource2.nextRandomInt() ^ 0x29f3);
            int[] messageCodes = new int["".length()];
            CharReader messageReader = new CharReader("");
            int messageLength = 0;
            while (messageReader.hasNext()) {
                int c = messageReader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(c);
                messageCodes[messageLength] = type.decodeChar(type.cipherKey(c) - (messageKey1 + messageLength) + messageKey2);
                messageLength++;
            }
            Toast.makeText(this, new String(messageCodes, 0, messageLength), Toast.LENGTH_LONG).show();
            this.showEmptyProgress();
            ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this);
            short actionKey1 = (short)(RandomSource2.nextRandomInt() ^ 0x25b6);
            short actionKey2 = (short)(RandomSource2.nextRandomInt() ^ 0x602e);
            int[] actionCodes = new int["".length()];
            CharReader actionReader = new CharReader("");
            int actionLength = 0;
            while (actionReader.hasNext()) {
                int c = actionReader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(c);
                actionCodes[actionLength] = type.decodeChar(actionKey1 + actionLength + type.cipherKey(c) - actionKey2);
                actionLength++;
            }
            dispatcher.dispatch(new String(actionCodes, 0, actionLength), this, null);
        } else if (requestCode == this.requestCode && resultCode == Activity.RESULT_CANCELED) {
            Toast.makeText(this, StringDecryptor.decryptMix("", (short)(SeedGenerator2.nextInt() ^ 0x47ea)), Toast.LENGTH_LONG).show();
            AppToAppReviewActivity.balanceLow = true;
            this.setResult(Activity.RESULT_OK);
            this.finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ConfirmButton) {
            // Both values go into a Hashtable, so a missing reference extra makes put throw before
            // anything is dispatched.
            Hashtable<String, Object> params = new Hashtable<String, Object>();
            String currentReference = this.reference;
            short referenceKey = (short)(SeedGenerator2.nextInt() ^ 0x3f41);
            int[] referenceCodes = new int["".length()];
            CharReader referenceReader = new CharReader("");
            int referenceLength = 0;
            while (referenceReader.hasNext()) {
                int c = referenceReader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(c);
                referenceCodes[referenceLength] = type.decodeChar(referenceKey + referenceKey + referenceKey + referenceLength + type.cipherKey(c));
                referenceLength++;
            }
            params.put(new String(referenceCodes, 0, referenceLength), currentReference);
            // The CVV is held as a StringBuffer rather than a String, so a holder of the table can
            // overwrite its characters in place, as StringUtils2.zeroBuffer does.
            StringBuffer cvv = new StringBuffer(this.cvvInput.getText().toString());
            short cvvKey = (short)(RandomSource.nextInt() ^ 0xffffbe51);
            int[] cvvCodes = new int["".length()];
            CharReader cvvReader = new CharReader("");
            int cvvLength = 0;
            while (cvvReader.hasNext()) {
                int c = cvvReader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(c);
                cvvCodes[cvvLength] = type.decodeChar(type.cipherKey(c) - (cvvKey + cvvKey + cvvLength));
                cvvLength++;
            }
            params.put(new String(cvvCodes, 0, cvvLength), cvv);
            // Progress is shown, then the confirm action is dispatched with this activity as
            // receiver; the response reaches onStatus or onMessage.
            this.showEmptyProgress();
            ActionDispatcher2.forActivity(this).dispatch(StringDecryptor.decryptXor("", (short)(SeedGenerator2.nextInt() ^ 0x74db)), this, params);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.confirm_top_up_payment);
        // Binding must happen first: populateFromIntent writes to these views and uses
        // amountFormat.
        this.setupViews();
        this.setupCvvLongClick();
        // A failure while reading extras is logged instead of crashing. Views set before the
        // failure keep their values, and the confirm button is still wired.
        try {
            this.populateFromIntent();
        }
        catch (Exception ex) {
            LogUtil.reportException(ex);
        }
        this.confirmButton.setOnClickListener(this);
    }
}
