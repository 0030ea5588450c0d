/*
 * Presents a one-touch payment confirmation built from a JSON intent extra, and runs the payment
 * as a chain of ApiClient requests that come back through onMessage and onStatus. onCreate checks
 * the device at once, or after an initializer and a 500 ms delayed runnable; a device count of 16
 * or more swaps in a rooted-device notice, and otherwise initLayout fills the views.
 * CheckPasscodeActivity's result, in onActivityResult, may create a session key and resumes the
 * chain as the needsVerify, waitingReturn, isSend and isRequest flags direct. The screen closes
 * after the sent screen's OK result, a back press or a pay click outside state 100, each sending a
 * package-scoped broadcast.
 */
package app.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.cyterex.apps.pingit.R;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the pay button's click listener. Its fields mix view references with the flags and
 * pending objects that later callbacks read, so they must keep their values between callbacks.
 */
public class OneTouchActivity extends BaseActivity implements View.OnClickListener {
    /**
     * onMessage's failure path assigns the same value 202 directly to state, and onClick starts
     * the payment only while state is 100, so after a failure a click takes the closing branch.
     */
    private static final int STATE_REVIEW = 202;
    /**
     * Filled once by the static initializer below when the class loads, and shared by every
     * instance.
     */
    private static String label = "";

    private TextView statusText;

    static {
        // Each cast keeps only the low 16 bits of the XOR: were seedInt() to return 0, shift would
        // be (short) 0x96af, that is 38575 - 65536 = -26961.
        short shift = (short) (KeySourceB.seedInt() ^ 0xffff96af);
        short offset = (short) (KeySourceB.seedInt() ^ 0xffffee0d);

        // The buffer is sized by the source's char count, and new String(ints, 0, index) keeps
        // only the filled prefix, so fewer decoded entries than chars cause no error.
        int[] ints = new int["".length()];
        CharIterator stringCharacterIterator = new CharIterator("");
        int index = 0;

        while (stringCharacterIterator.hasNext()) {
            int codePoint = stringCharacterIterator.nextChar();
            CharDecoder charDecoder = CharDecoder.forCodePoint(codePoint);
            // The position enters the key, so one character decodes to different values at index 0
            // and at index 1. The sum is int arithmetic, so the shorts cannot wrap here.
            ints[index] = charDecoder.decodeChar(index + shift + charDecoder.cipherKey(codePoint) - offset);
            ++index;
        }

        label = new String(ints, 0, index);
    }

    private TextView amountText;
    /**
     * Created only when the account reply reaches onStatus; later store and details replies update
     * its category and send it again.
     */
    private DeviceInfo4 paymentRequest;
    /**
     * Set in onActivityResult to the XOR of a random token and the session handler's key. The
     * store reply in onStatus then writes it to preferences and resets it to empty.
     */
    private String sessionKey = "";
    private LinearLayout errorLayout;
    private TextView errorMessageText;
    private AnimatedView logoProgress;
    private Button payButton;
    /**
     * Parsed in bindViews from the intent payload. The requests in the chain take their account
     * number, reference and other fields from it.
     */
    private ParsedAccountDetails paymentDetails;
    private LinearLayout normalLayout;
    private TextView payeeNameText;
    private TextView referenceText;
    private TextView initialsText;
    private ImageView avatarImage;
    /**
     * Read from AppContext in initLayout. 100 selects the payable layout, and onMessage sets 202
     * after a failure.
     */
    private int state;
    /**
     * True when the check reply found no stored key, so the passcode result must store a new key
     * before the account request goes out.
     */
    private boolean needsVerify = false;
    private SharedPreferences preferences;
    private JSONObject intentPayload;
    private LayoutInflater inflater;
    /**
     * waitingReturn, isSend and isRequest are set by footers in onMessage, and onActivityResult
     * and onStatus read them to pick the next request.
     */
    private boolean waitingReturn = false;
    private boolean isSend = false;
    private boolean isRequest = false;
    /**
     * Carried as an extra in the closing broadcast. It is set from an error, from the payment
     * reply or by a back press.
     */
    private String message = "";
    /**
     * Request code for CheckPasscodeActivity. onActivityResult compares against this field, not
     * against its parameter of the same name.
     */
    private int requestCode = 200;
    /**
     * Request code for OneTouchPaymentSentActivity, whose OK result broadcasts success and closes
     * this screen.
     */
    private int selectRequestCode = 201;
    private LinearLayout itemDetailsLayout;
    private LinearLayout detailsLayout;
    private ImageView disableLayout;
    private TextView sendMessageText;
    /**
     * Six per-instance strings, each built once in the constructor.
     */
    private final String tagOne;
    private final String tagTwo;
    private final String tagThree;
    private final String tagFour;
    private final String tagFive;
    private final String tagSix;
    /**
     * While true, onBackPressed returns early and onOptionsItemSelected consumes every item, so
     * the user cannot leave in the middle of a request.
     */
    private boolean inProgress = false;
    private ImageView merchantIcon;
    private ImageView headerBackground;
    private ImageView blurBackground;

    /**
     * Builds the six tag fields with the same loop shape. They differ only in the seed source, the
     * XOR constant and whether the multiplied shift is added to or subtracted from
     * cipherKey(codePoint).
     */
    public OneTouchActivity() {
        short shift = (short) (KeySourceB.seedInt() ^ 0xffffe26e);
        int[] keyInt = new int["".length()];
        CharIterator iterator = new CharIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextChar();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // Here the shift counts three times. With shift 30000 and index 2 the subtracted
            // amount is 90002, which fits because the short is widened to int before the
            // additions.
            keyInt[index] = decoder.decodeChar(decoder.cipherKey(codePoint) - (shift + shift + shift + index));
            index++;
        }
        tagOne = new String(keyInt, 0, index);

        short shift2 = (short) (KeyProvider2.nextRandomInt() ^ 0x2cd9);
        int[] keyInt2 = new int["".length()];
        CharIterator iterator2 = new CharIterator("");
        int index2 = 0;
        while (iterator2.hasNext()) {
            int codePoint = iterator2.nextChar();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // Unlike tagOne, the tripled shift and the index are added to the character's key.
            keyInt2[index2] = decoder.decodeChar(shift2 + shift2 + shift2 + index2 + decoder.cipherKey(codePoint));
            index2++;
        }
        tagTwo = new String(keyInt2, 0, index2);

        short shift3 = (short) (KeyProvider2.nextRandomInt() ^ 0x70c7);
        int[] keyInt3 = new int["".length()];
        CharIterator iterator3 = new CharIterator("");
        int index3 = 0;
        while (iterator3.hasNext()) {
            int codePoint = iterator3.nextChar();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // Doubled shift plus index, subtracted from the key.
            keyInt3[index3] = decoder.decodeChar(decoder.cipherKey(codePoint) - (shift3 + shift3 + index3));
            index3++;
        }
        tagThree = new String(keyInt3, 0, index3);

        short shift4 = (short) (SeedProvider.nextSeed() ^ 0xffff996f);
        int[] keyInt4 = new int["".length()];
        CharIterator iterator4 = new CharIterator("");
        int index4 = 0;
        while (iterator4.hasNext()) {
            int codePoint = iterator4.nextChar();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // Single shift plus index, added; this shift is seeded from SeedProvider rather than
            // from the other two sources.
            keyInt4[index4] = decoder.decodeChar(shift4 + index4 + decoder.cipherKey(codePoint));
            index4++;
        }
        tagFour = new String(keyInt4, 0, index4);

        short shift5 = (short) (KeySourceB.seedInt() ^ 0xffffe9d7);
        int[] keyInt5 = new int["".length()];
        CharIterator iterator5 = new CharIterator("");
        int index5 = 0;
        while (iterator5.hasNext()) {
            int codePoint = iterator5.nextChar();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // Single shift plus index, subtracted from the key.
            keyInt5[index5] = decoder.decodeChar(decoder.cipherKey(codePoint) - (shift5 + index5));
            index5++;
        }
        tagFive = new String(keyInt5, 0, index5);

        short shift6 = (short) (KeyProvider2.nextRandomInt() ^ 0xe83);
        int[] keyInt6 = new int["".length()];
        CharIterator iterator6 = new CharIterator("");
        int index6 = 0;
        while (iterator6.hasNext()) {
            int codePoint = iterator6.nextChar();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // Doubled shift plus index, added to the key.
            keyInt6[index6] = decoder.decodeChar(shift6 + shift6 + index6 + decoder.cipherKey(codePoint));
            index6++;
        }
        tagSix = new String(keyInt6, 0, index6);
    }

    // The rooted-device notice has no toolbar of its own: it uses the shared one.
    private void setupToolbar() {
        initToolbar();
    }

    /**
     * Replaces the screen with the rooted-device notice and reports the count through ApiClient.
     * checkDeviceState calls this only for a count of 16 or more, so score is at least 16 here.
     */
    private void showRootedDeviceError(int score) {
        setContentView(R.layout.activity_rooted_device_not_supported);

        setupToolbar();

        ApiClient forActivity = ApiClient.forActivity(this);
        // Passed boxed as the request's argument; other dispatch calls pass a String, a String[]
        // or a DeviceInfo4 in the same position.
        Integer boxedScore = score;

        short shift = (short) (KeyProvider3.nextInt() ^ 0xfee);
        short offset = (short) (KeyProvider3.nextInt() ^ 0xdc);
        int[] keyInt = new int["".length()];
        CharIterator iterator = new CharIterator("");

        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextChar();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // The key is cipherKey minus (shift + index) minus offset, where shift and offset are
            // two separate shorts from KeyProvider3.
            keyInt[index] = decoder
                    .decodeChar(
                            decoder
                                    .cipherKey(codePoint) -
                                    (shift + index)
                                    - offset);
            index++;
        }

        String key = new String(keyInt, 0, index);
        // Like every dispatch in this class, it passes the activity itself along with the decoded
        // request name.
        forActivity.dispatch(key, this, boxedScore);
    }

    /**
     * Maps a value 0..15 to the character at that index of a decoded digit string. Values outside
     * the range throw IllegalArgumentException before any decoding, and charAt throws if the
     * decoded string is shorter than index + 1.
     */
    private char hexDigitChar(int index) {
        if (index >= 0 && index <= 0xF) {
            return StringDecryptor.decryptXorMix("", (short) (SeedProvider.nextSeed() ^ 0xffffcd1f)).charAt(index);
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Accepts upper- and lower-case digits alike: '7' gives 7, and 'c' and 'C' both give 12. Any
     * other character throws IllegalArgumentException.
     */
    private static int hexDigitValue(char hexChar) {
        if (hexChar >= '0' && hexChar <= '9') {
            return hexChar - '0';
        } else if (hexChar >= 'A' && hexChar <= 'F') {
            return hexChar - 'A' + 10;
        } else if (hexChar >= 'a' && hexChar <= 'f') {
            return hexChar - 'a' + 10;
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * XORs two hex strings digit by digit. For "3a" and "0f", 3 ^ 0 = 3 and 10 ^ 15 = 5, so the
     * result spells 3 then 5 through hexDigitChar. The length comes from left; right must be at
     * least as long or charAt throws, and any extra digits in right are ignored.
     */
    private String xorHexStrings(String left, String right) {
        int len = left.length();
        char[] out = new char[len];
        for (int i = 0; i < len; i++) {
            int a = hexDigitValue(left.charAt(i));
            int b = hexDigitValue(right.charAt(i));
            out[i] = hexDigitChar(a ^ b);
        }
        return new String(out);
    }

    /**
     * Sets inProgress on both paths, which blocks back presses and menu items until hideLoading or
     * a cancelled passcode clears it. With show true it also collapses the details, swaps the
     * message and the title and paints the overlay with bg_color. With false only the overlay
     * colour changes, parsed by Color.parseColor, which throws IllegalArgumentException on an
     * unreadable colour.
     */
    private void showLoading(boolean show) {
        inProgress = true;
        payButton.setVisibility(View.GONE);
        disableLayout.setVisibility(View.VISIBLE);
        logoProgress.setVisibility(View.VISIBLE);
        if (show) {
            detailsLayout.setVisibility(View.GONE);
            sendMessageText.setText(StringDecryptor.decryptMask("", (short) (KeyProvider3.nextInt() ^ 0x31c3), (short) (KeyProvider3.nextInt() ^ 0x7f36)));
            disableLayout.setBackgroundColor(getResources().getColor(R.color.bg_color));
            toolbar.setTitle(StringDecryptor.decryptOrAnd("", (short) (KeyProvider3.nextInt() ^ 0x243e), (short) (KeyProvider3.nextInt() ^ 0x23da)));
        } else {
            disableLayout.setBackgroundColor(Color.parseColor(StringDecryptor.decryptMix("", (short) (KeyProvider3.nextInt() ^ 0x52f9))));
        }
    }

    /**
     * Static bridge that lets other classes in the package reach the private checkDeviceState.
     */
    public static void runDeviceCheck(OneTouchActivity activity) { activity.checkDeviceState(); }

    /**
     * Leaves the pay button as it is. showLoading hid it, so callers that want it back, such as
     * onMessage's failure path, show it themselves.
     */
    public void hideLoading() {
        logoProgress.setVisibility(View.GONE);
        disableLayout.setVisibility(View.GONE);
        inProgress = false;
    }

    /**
     * Joins decoded pieces with payment fields, each lowercased and trimmed, so a type of " AbC "
     * contributes "abc". The order is type, the amount argument, IBAN, account number and then
     * getAmount(). A null field throws NullPointerException at toLowerCase.
     */
    private String buildRequestUrl(String amount) {
        StringBuilder builder = new StringBuilder()
                .append(StringDecryptor.decryptOffset("", (short) (KeyProvider3.nextInt() ^ 0x47fa), (short) (KeyProvider3.nextInt() ^ 0x475d)))
                .append(this.paymentDetails.getType().toLowerCase().trim());

        short shift = (short) (KeyProvider3.nextInt() ^ 0x3685);
        short offset = (short) (KeyProvider3.nextInt() ^ 0x7fec);
        int[] keyInt = new int["".length()];
        CharIterator iterator = new CharIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextChar();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            keyInt[index] = decoder.decodeChar(decoder.cipherKey(codePoint) - (shift + index) + offset);
            index++;
        }
        // amount is the account reply's payload, which onStatus passes in.
        builder.append(new String(keyInt, 0, index))
                .append(amount.toLowerCase().trim())
                .append(StringDecryptor.decryptOrAnd("", (short) (SeedProvider.nextSeed() ^ 0xffffe75e), (short) (SeedProvider.nextSeed() ^ 0xffff8c3f)))
                .append(this.paymentDetails.getIban().toLowerCase().trim());

        short shift2 = (short) (KeySourceB.seedInt() ^ 0xfffffc05);
        int[] keyInt2 = new int["".length()];
        CharIterator iterator2 = new CharIterator("");
        int index2 = 0;
        while (iterator2.hasNext()) {
            int codePoint = iterator2.nextChar();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            keyInt2[index2] = decoder.decodeChar(decoder.cipherKey(codePoint) - (shift2 + shift2 + shift2 + index2));
            index2++;
        }
        builder.append(new String(keyInt2, 0, index2))
                .append(this.paymentDetails.getAccountNumber().toLowerCase().trim());

        short shift3 = (short) (KeySourceB.seedInt() ^ 0xffffdb63);
        int[] keyInt3 = new int["".length()];
        CharIterator iterator3 = new CharIterator("");
        int index3 = 0;
        while (iterator3.hasNext()) {
            int codePoint = iterator3.nextChar();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            keyInt3[index3] = decoder.decodeChar(shift3 + shift3 + shift3 + index3 + decoder.cipherKey(codePoint));
            index3++;
        }
        return builder.append(new String(keyInt3, 0, index3))
                .append(this.paymentDetails.getAmount().toLowerCase().trim()).toString();
    }

    /**
     * Logs, then reads AppContext's count. A count of 15 or below warms SettingsStore2 and builds
     * the payment layout. A count of 16 or above shows the rooted-device notice instead, so the
     * payment views are never bound in that case.
     */
    private void checkDeviceState() {
        short shift = (short) (SeedProvider.nextSeed() ^ 0xffffa16d);
        int[] keyInt = new int["".length()];
        CharIterator iterator = new CharIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextChar();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            keyInt[index] = decoder.decodeChar(decoder.cipherKey(codePoint) - (shift + index));
            index++;
        }
        Logger2.warning(this.screenName, new String(keyInt, 0, index));
        int score = AppContext.getInstance().getCount();
        if (score < 16) {
            SettingsStore2.warmUp(getApplicationContext());
            initLayout();
        } else {
            showRootedDeviceError(score);
        }
    }

    /**
     * Used when onCreate finds the view state or AppContext not ready. The initializer runs first,
     * and the runnable is posted 500 ms later on a Handler tied to the calling thread's looper.
     */
    private void initWithDelay() {
        getInitializer().initialize(getApplicationContext());
        new Handler().postDelayed(new DelegatingRunnable(this), 500L);
    }

    /**
     * Takes 32 bytes from SecureRandom and hex-encodes them. The result is the left operand of
     * xorHexStrings, so its length sets the session key's length.
     */
    private String generateRandomToken() {
        byte[] bytes = new byte[32];
        new SecureRandom().nextBytes(bytes);
        return new String(Hex.bytesToHex(bytes));
    }

    /**
     * For a null bitmap, which is what BitmapFactory.decodeByteArray returns for undecodable data,
     * it only logs. Otherwise the bitmap goes behind the blurred header, the toolbar and header
     * drop to 80% opacity and the bitmap is kept in params. Any exception is reported and
     * swallowed, so a bad image cannot stop the views from being bound.
     */
    private void applyHeaderBitmap(Bitmap bitmap) {
        Logger2.warning(this.screenName, StringDecryptor.decryptAndOr("", (short) (SeedProvider.nextSeed() ^ 0xffffef76)));
        if (bitmap != null) {
            try {
                this.blurBackground.setImageBitmap(bitmap);
                this.toolbar.setAlpha(0.8F);
                this.headerBackground.setAlpha(0.8F);
                RoundedBitmapDrawableFactory.create(getResources(), bitmap).setCornerRadius(Math.max(bitmap.getWidth(), bitmap.getHeight()) / 2.0F);
                // Stored under a decoded key in the same map that getParams hands to other
                // classes.
                this.params.put(StringDecryptor.decryptSubtract("", (short) (KeyProvider2.nextRandomInt() ^ 0x3ecb), (short) (KeyProvider2.nextRandomInt() ^ 0x6452)), bitmap);
            } catch (Exception exception) {
                Logger2.reportException(exception);
            }
        }
    }

    /**
     * state is read before setContentView because setToolbarTitle and bindViews both branch on it.
     */
    private void initLayout() {
        this.state = AppContext.getInstance().getStatus();
        // The AppSettings timeout takes the raw status value.
        AppSettings.getInstance().setTimeout(this.state);
        setContentView(R.layout.activity_one_touch);
        setToolbarTitle();
        bindViews();
        bindListeners();
    }

    /**
     * Only the pay button is wired, and onClick ignores any other id.
     */
    private void bindListeners() {
        this.payButton.setOnClickListener(this);
    }

    /**
     * Uses selectRequestCode so that onActivityResult can tell this result from the passcode
     * screen's result.
     */
    private void openNextScreen() {
        Intent intent = new Intent(this, OneTouchPaymentSentActivity.class);
        startActivityForResult(intent, selectRequestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Private-mode preferences hold the stored key that onStatus checks and writes.
        preferences = getSharedPreferences(StringDecryptor.decryptAndOr("", (short) (KeyProvider2.nextRandomInt() ^ 0x4ce2)), MODE_PRIVATE);
        inflater = LayoutInflater.from(this);
        // Checks the device at once only when a current view state exists and AppContext is
        // initialized; otherwise initWithDelay runs the initializer and defers the check.
        if (viewState.getCurrent() != null && AppContext.isInitialized()) { checkDeviceState(); } else initWithDelay();
    }

    /**
     * In state 100 the toolbar keeps whatever title it already had; any other state gets a decoded
     * title.
     */
    private void setToolbarTitle() {
        if (state != 100) {
            Toolbar toolbar = super.toolbar;
            short shift = (short) (SeedProvider.nextSeed() ^ 0xffffe82c);
            short offset = (short) (SeedProvider.nextSeed() ^ 0xfffff203);
            int[] keyInt = new int["".length()];
            CharIterator iterator = new CharIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.nextChar();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                keyInt[index] = decoder.decodeChar(shift + index + decoder.cipherKey(codePoint) + offset);
                index++;
            }
            toolbar.setTitle(new String(keyInt, 0, index));
        }
    }

    /**
     * Must run after setContentView(R.layout.activity_one_touch), because findViewById searches
     * the current content. Besides binding views, it seeds params with four false flags and one
     * true flag, fills the screen from the intent payload and logs the payload.
     */
    private void bindViews() {
        payButton = (Button) findViewById(R.id.btnPay);
        amountText = (TextView) findViewById(R.id.txtAmount);
        payeeNameText = (TextView) findViewById(R.id.txtPayeeName);
        referenceText = (TextView) findViewById(R.id.txtReference);
        initialsText = (TextView) findViewById(R.id.initials_textview);
        avatarImage = (ImageView) findViewById(R.id.avatar_image);
        logoProgress = (AnimatedView) findViewById(R.id.logoProgress);
        blurBackground = (ImageView) findViewById(R.id.header_blur_background);
        headerBackground = (ImageView) findViewById(R.id.header_background);
        // One boxed false is stored under four decoded keys, and a separate true under a fifth.
        Boolean disabled = false;

        short shift = (short) (KeySourceB.seedInt() ^ 0xffffbb33);
        int[] keyInt = new int["".length()];
        CharIterator iterator = new CharIterator("");
        int index = 0;

        while (iterator.hasNext()) {
            int codePoint = iterator.nextChar();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            keyInt[index] = decoder.decodeChar(
                    decoder.cipherKey(codePoint) -
                            (shift + shift + index)
            );
            index++;
        }

        params.put(new String(keyInt, 0, index), disabled);
        params.put(StringDecryptor.decryptXor("", (short) (KeyProvider2.nextRandomInt() ^ 0xe8d)), disabled);

        short shift2 = (short) (KeyProvider3.nextInt() ^ 0x2dcb);
        int[] keyInt2 = new int["".length()];
        CharIterator iterator2 = new CharIterator("");
        int index2 = 0;
        while (iterator2.hasNext()) {
            int codePoint = iterator2.nextChar();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            keyInt2[index2] = decoder.decodeChar(decoder.cipherKey(codePoint) - (shift2 + index2));
            index2++;
        }
        params.put(new String(keyInt2, 0, index2), disabled);

        short shift3 = (short) (KeyProvider3.nextInt() ^ 0x523c);
        int[] keyInt3 = new int["".length()];
        CharIterator iterator3 = new CharIterator("");
        int index3 = 0;
        while (iterator3.hasNext()) {
            int codePoint = iterator3.nextChar();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            keyInt3[index3] = decoder.decodeChar(shift3 + shift3 + index3 + decoder.cipherKey(codePoint));
            index3++;
        }
        params.put(new String(keyInt3, 0, index3), disabled);

        Boolean enabled = true;
        short shift4 = (short) (SeedProvider.nextSeed() ^ 0xffffd0b5);
        short offset4 = (short) (SeedProvider.nextSeed() ^ 0xffffca5c);
        int[] keyInt4 = new int["".length()];
        CharIterator iterator4 = new CharIterator("");
        int index4 = 0;
        while (iterator4.hasNext()) {
            int codePoint = iterator4.nextChar();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            keyInt4[index4] = decoder.decodeChar(decoder.cipherKey(codePoint) - (shift4 + index4) - offset4);
            index4++;
        }
        params.put(new String(keyInt4, 0, index4), enabled);
        disableLayout = (ImageView) findViewById(R.id.disable_layout);
        detailsLayout = (LinearLayout) findViewById(R.id.one_touch_details_layout);
        sendMessageText = (TextView) findViewById(R.id.one_touch_send_msg);
        itemDetailsLayout = (LinearLayout) findViewById(R.id.layout_item_details);
        errorMessageText = (TextView) findViewById(R.id.txtErrorMsg);
        merchantIcon = (ImageView) findViewById(R.id.one_touch_merchant_icon);
        errorLayout = (LinearLayout) findViewById(R.id.errorLayout);
        normalLayout = (LinearLayout) findViewById(R.id.normalLayout);
        // Only state 100 shows the payment details. Any other state shows the not-registered
        // message with a different button label, and a click then takes onClick's closing branch.
        if (state == 100) {
            normalLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            short shift5 = (short) (KeyProvider3.nextInt() ^ 0x44ac);
            short offset5 = (short) (KeyProvider3.nextInt() ^ 0x391a);
            int[] keyInt5 = new int["".length()];
            CharIterator iterator5 = new CharIterator("");
            int index5 = 0;
            while (iterator5.hasNext()) {
                int codePoint = iterator5.nextChar();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                keyInt5[index5] = decoder.decodeChar(shift5 + index5 + decoder.cipherKey(codePoint) + offset5);
                index5++;
            }
            payButton.setText(new String(keyInt5, 0, index5));
        } else {
            normalLayout.setVisibility(View.GONE);
            errorMessageText.setText(getString(R.string.oneTouchErrorNotRegistered));
            errorLayout.setVisibility(View.VISIBLE);
            payButton.setText(StringDecryptor.decryptMask("", (short) (KeySourceB.seedInt() ^ 0xffffe0b1), (short) (KeySourceB.seedInt() ^ 0xffff8752)));
        }
        try {
            // A JSONException is reported and not rethrown, so intentPayload stays null and
            // ParsedAccountDetails below is built from null.
            intentPayload = new JSONObject(getIntent().getStringExtra(StringDecryptor.decryptOrAnd("", (short) (SeedProvider.nextSeed() ^ 0xffff8d02), (short) (SeedProvider.nextSeed() ^ 0xffff8530))));
        } catch (JSONException exception) {
            Logger2.reportException(exception);
        }
        paymentDetails = new ParsedAccountDetails(intentPayload);
        params.put(StringDecryptor.decryptMix("", (short) (SeedProvider.nextSeed() ^ 0xffffad4f)), paymentDetails);
        String amount = AmountFormatter.formatCurrency(paymentDetails.getType());
        // substring(1) drops the first character of the formatted result, so a result such as
        // "#12.50" shows as "12.50", and an empty result would throw.
        amountText.setText(amount.substring(1));
        String title = StringUtils2.toTitleCaseName(paymentDetails.getIban());
        payeeNameText.setText(title);
        referenceText.setText(paymentDetails.getAmount());
        // A non-blank name field is read as Base64 image data for the avatar. The initials are
        // hidden before decoding and stay hidden even if no bitmap comes out.
        if (!StringUtils2.isBlank(paymentDetails.getName())) {
            logoProgress.setVisibility(View.VISIBLE);
            initialsText.setVisibility(View.GONE);
            // Android's Base64.decode throws IllegalArgumentException on malformed input, and
            // nothing here catches it.
            byte[] data = Base64.decode(paymentDetails.getName().getBytes(), Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (bitmap != null) {
                // 50 dp is converted to pixels. A corner radius of half the larger side turns the
                // square thumbnail into a circle: 150 by 150 pixels gives a radius of 75.
                int size = StringUtils2.dpToPx(this, 50);
                Bitmap thumb = ThumbnailUtils.extractThumbnail(bitmap, size, size);
                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(getResources(), thumb);
                drawable.setCornerRadius(Math.max(thumb.getWidth(), thumb.getHeight()) / 2.0F);
                avatarImage.setImageDrawable(drawable);
            }
            logoProgress.setVisibility(View.GONE);
        }
        if (!StringUtils2.isBlank(paymentDetails.getSubtitle())) {
            byte[] data = Base64.decode(paymentDetails.getSubtitle().getBytes(), Base64.DEFAULT);
            // Only data that ImageUtils.isJpegFile accepts reaches applyHeaderBitmap; anything
            // else is only logged.
            if (ImageUtils.isJpegFile(null, data)) {
                applyHeaderBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
            } else {
                Logger2.warning(screenName, StringDecryptor.decryptXorMix("", (short) (KeyProvider3.nextInt() ^ 0x37f1)));
            }
        }
        JSONObject nested = paymentDetails.getNestedDetails();
        if (nested != null) {
            // Adds one row per key of the nested object, in the iterator's order.
            Iterator<String> iter = nested.keys();
            while (iter.hasNext()) {
                // Inflated without a parent, so the layout_ attributes on the row's root are not
                // applied, and addView gives it default parameters instead.
                LinearLayout row = (LinearLayout) inflater.inflate(R.layout.one_touch_product_details_row, null);
                TextView key = (TextView) row.findViewById(R.id.item_name);
                TextView val = (TextView) row.findViewById(R.id.item_value);
                String k = iter.next();
                key.setText(k);
                try {
                    String value = nested.getString(k);
                    val.setText(value);
                } catch (JSONException ignored) {
                }
                itemDetailsLayout.addView(row);
            }
            // Shown whenever a nested object exists, even one with no keys.
            itemDetailsLayout.setVisibility(View.VISIBLE);
        }
        StringBuilder builder = new StringBuilder();
        short shift6 = (short) (SeedProvider.nextSeed() ^ 0xffff8e84);
        int[] keyInt6 = new int["".length()];
        CharIterator iterator6 = new CharIterator("");
        int index6 = 0;
        while (iterator6.hasNext()) {
            int codePoint = iterator6.nextChar();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            keyInt6[index6] = decoder.decodeChar(decoder.cipherKey(codePoint) - (shift6 + shift6 + index6));
            index6++;
        }
        // The whole intent payload is logged after a decoded prefix.
        String payloadLog = builder.append(new String(keyInt6, 0, index6)).append(intentPayload.toString()).toString();
        short shift7 = (short) (SeedProvider.nextSeed() ^ 0xffffeaa9);
        int[] keyInt7 = new int["".length()];
        CharIterator iterator7 = new CharIterator("");
        int index7 = 0;
        while (iterator7.hasNext()) {
            int codePoint = iterator7.nextChar();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            keyInt7[index7] = decoder.decodeChar(shift7 + index7 + decoder.cipherKey(codePoint));
            index7++;
        }
        Logger2.warning(new String(keyInt7, 0, index7), payloadLog);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) { return true; }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) { return inProgress || super.onOptionsItemSelected(item); }

    /**
     * These static accessors give other classes the private views. getParams returns the
     * activity's own map, so changes made through it are seen here.
     */
    public static AnimatedView getLogoProgress(OneTouchActivity activity) { return activity.logoProgress; }

    public static ImageView getAvatarImage(OneTouchActivity activity) { return activity.avatarImage; }

    public static TextView getInitialsText(OneTouchActivity activity) { return activity.initialsText; }

    public static void setHeaderBitmap(OneTouchActivity activity, Bitmap bitmap) { activity.applyHeaderBitmap(bitmap); }

    public static HashMap getParams(OneTouchActivity activity) { return activity.params; }

    /**
     * Receives a result name and a ResultWrapper. When the result matches resultKey, the footer
     * chooses one of several passcode routes; any other result or footer falls through to the
     * failure display.
     */
    @Override
    public void onMessage(String result, String reason, ResultWrapper error2) {
        String str = StringDecryptor.decryptSubtract("", (short) (KeyProvider2.nextRandomInt() ^ 0x108d), (short) (KeyProvider2.nextRandomInt() ^ 0x35da)) + result;
        String tag = StringDecryptor.decryptOffset("", (short) (KeySourceB.seedInt() ^ 0xffffb588), (short) (KeySourceB.seedInt() ^ 0xffffc78d));
        Logger2.warning(tag, str);
        Logger2.warning(tag, StringDecryptor.decryptMask("", (short) (KeyProvider3.nextInt() ^ 0x462d), (short) (KeyProvider3.nextInt() ^ 0x27a9)) + error2.getMessage());

        short shift = (short) (KeyProvider2.nextRandomInt() ^ 0x515);
        short offset = (short) (KeyProvider2.nextRandomInt() ^ 0x693);
        int[] keyInt = new int["".length()];
        CharIterator iterator = new CharIterator("");

        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextChar();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            keyInt[index] = decoder
                    .decodeChar(
                            shift + index
                                    + decoder.cipherKey(codePoint)
                                    - offset
                    );
            index++;
        }

        // Compared with equalsIgnoreCase below, so the result's letter case does not matter.
        String resultKey = new String(keyInt, 0, index);

        // Any of three footers starts credential confirmation with a return flow
        footerCheck:
        {
            if (result.equalsIgnoreCase(resultKey)) {
                String footer = error2.getFooter();

                short shift2 = (short) (KeyProvider2.nextRandomInt() ^ 0x302);
                int[] keyInt2 = new int["".length()];
                CharIterator iterator2 = new CharIterator("");

                int index2 = 0;
                while (iterator2.hasNext()) {
                    int codePoint = iterator2.nextChar();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    keyInt2[index2] = decoder.decodeChar(decoder.cipherKey(codePoint) - (shift2 + shift2 + shift2 + index2));
                    index2++;
                }

                // The block is left only when the footer matches none of the three decoded
                // strings; a match on any one falls through to the passcode launch.
                if (!footer.equalsIgnoreCase(new String(keyInt2, 0, index2))) {
                    String footer2 = error2.getFooter();

                    short shift3 = (short) (KeyProvider2.nextRandomInt() ^ 0x5bf9);
                    int[] keyInt3 = new int["".length()];
                    CharIterator iterator3 = new CharIterator("");

                    int index3 = 0;
                    while (iterator3.hasNext()) {
                        int codePoint = iterator3.nextChar();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        keyInt3[index3] = decoder.decodeChar(shift3 + shift3 + shift3 + index3 + decoder.cipherKey(codePoint));
                        index3++;
                    }

                    if (!footer2.equalsIgnoreCase(new String(keyInt3, 0, index3))
                            && !error2.getFooter().equalsIgnoreCase(StringDecryptor.decryptShiftSub("", (short) (KeyProvider3.nextInt() ^ 0x269f)))) {
                        break footerCheck;
                    }
                }

                // showNextMessage is static, so it is set for OneTouchPaymentSentActivity before
                // that screen exists. waitingReturn makes the passcode result create and send a
                // session key.
                OneTouchPaymentSentActivity.showNextMessage = true;
                waitingReturn = true;
                Intent intent = new Intent(this, CheckPasscodeActivity.class);

                startActivityForResult(intent, requestCode);
                // Returns so that the checks below cannot launch a second passcode screen.
                return;
            }
        }
        // A fourth footer sets isSend. When no other flag is set, the passcode result skips the
        // session key and sends one request with the account number and reference.
        if (result.equalsIgnoreCase(resultKey) && error2.getFooter().equalsIgnoreCase(StringDecryptor.decryptXor("", (short) (SeedProvider.nextSeed() ^ 0xffff88a8)))) {
            OneTouchPaymentSentActivity.showNextMessage = true;
            this.isSend = true;
            Intent intent = new Intent(this, CheckPasscodeActivity.class);

            startActivityForResult(intent, requestCode);
        } else if (result.equalsIgnoreCase(resultKey) && error2.getFooter().equalsIgnoreCase(StringDecryptor.decryptShift("", (short) (SeedProvider.nextSeed() ^ 0xffffb92f)))) {
            OneTouchPaymentSentActivity.showNextMessage = true;
            this.isRequest = true;
            Intent intent = new Intent(this, CheckPasscodeActivity.class);

            startActivityForResult(intent, this.requestCode);
        } else {
            if (result.equalsIgnoreCase(resultKey)) {
                String footer = error2.getFooter();
                short shift4 = (short) (SeedProvider.nextSeed() ^ 0xffffe448);
                int[] keyInt4 = new int["".length()];
                CharIterator iterator4 = new CharIterator("");
                int index4 = 0;
                while (iterator4.hasNext()) {
                    int codePoint = iterator4.nextChar();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    keyInt4[index4] = decoder.decodeChar(shift4 + shift4 + index4 + decoder.cipherKey(codePoint));
                    index4++;
                }
                // A sixth footer also returns through the passcode with waitingReturn, but clears
                // showNextMessage first.
                if (footer.equalsIgnoreCase(new String(keyInt4, 0, index4))) {
                    OneTouchPaymentSentActivity.showNextMessage = false;
                    this.waitingReturn = true;
                    Intent intent = new Intent(this, CheckPasscodeActivity.class);

                    startActivityForResult(intent, this.requestCode);
                    return;
                }
            }
            // The failure display, reached by any result other than resultKey or by a footer that
            // matches none of the six strings.
            this.hideLoading();
            ActionBar actionBar = super.actionBar;
            short shift5 = (short) (KeySourceB.seedInt() ^ 0xffff984d);
            short offset5 = (short) (KeySourceB.seedInt() ^ 0xffffcb79);
            int[] keyInt5 = new int["".length()];
            CharIterator iterator5 = new CharIterator("");
            int index5 = 0;
            while (iterator5.hasNext()) {
                int codePoint = iterator5.nextChar();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                keyInt5[index5] = decoder.decodeChar(decoder.cipherKey(codePoint) - (shift5 + index5) - offset5);
                index5++;
            }
            // The title is a decoded prefix followed by the footer.
            actionBar.setTitle(new String(keyInt5, 0, index5) + error2.getFooter());
            // Setting 202 moves the next pay click to onClick's closing branch.
            this.state = 202;
            this.normalLayout.setVisibility(View.GONE);
            this.errorLayout.setVisibility(View.VISIBLE);
            // String concatenation turns a null secondary text into "null" instead of throwing;
            // the text is then rendered as HTML.
            this.errorMessageText.setText(Html.fromHtml("" + error2.getSecondary()));
            // showLoading hid the button and hideLoading does not restore it, so it is shown here
            // for the close action.
            this.payButton.setVisibility(View.VISIBLE);
            short shift6 = (short) (KeyProvider3.nextInt() ^ 0x2237);
            short offset6 = (short) (KeyProvider3.nextInt() ^ 0x453b);
            int[] keyInt6 = new int["".length()];
            CharIterator iterator6 = new CharIterator("");
            int index6 = 0;
            while (iterator6.hasNext()) {
                int codePoint = iterator6.nextChar();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                keyInt6[index6] = decoder.decodeChar(shift6 + index6 + decoder.cipherKey(codePoint) + offset6);
                index6++;
            }
            this.payButton.setText(new String(keyInt6, 0, index6));
            short shift7 = (short) (KeySourceB.seedInt() ^ 0xffffdf33);
            short offset7 = (short) (KeySourceB.seedInt() ^ 0xffffea41);
            int[] keyInt7 = new int["".length()];
            CharIterator iterator7 = new CharIterator("");
            int index7 = 0;
            while (iterator7.hasNext()) {
                int codePoint = iterator7.nextChar();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                keyInt7[index7] = decoder.decodeChar(decoder.cipherKey(codePoint) - (shift7 + index7) + offset7);
                index7++;
            }
            // Kept for the closing broadcast: a decoded prefix, the footer, a decoded piece and
            // the secondary text.
            this.message = new String(keyInt7, 0, index7) + error2.getFooter() + StringDecryptor.decryptOrAnd("", (short) (KeySourceB.seedInt() ^ 0xffffaf71), (short) (KeySourceB.seedInt() ^ 0xffff8c95)) + error2.getSecondary();
        }
    }

    /**
     * Drives the success side of the chain by resultModifier. The check, store, details and
     * account replies each start the next step, and the payment reply ends the chain by opening
     * the sent screen.
     */
    @Override
    public void onStatus(String resultModifier, ResultWrapper error2) {
        short shift = (short) (KeySourceB.seedInt() ^ 0xffffbb89);
        int[] keyInt = new int["".length()];
        CharIterator iterator = new CharIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextChar();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            keyInt[index] = decoder.decodeChar(decoder.cipherKey(codePoint) - (shift + shift + shift + index));
            index++;
        }
        boolean isCheckResult = new String(keyInt, 0, index).equalsIgnoreCase(resultModifier);
        String accountRequest = StringDecryptor.decryptXorMix("", (short) (KeyProvider2.nextRandomInt() ^ 0x7c45));
        short shift2 = (short) (KeyProvider3.nextInt() ^ 0x755);

        int[] keyInt2 = new int["".length()];
        CharIterator iterator2 = new CharIterator("");
        int index2 = 0;

        while (iterator2.hasNext()) {
            int codePoint = iterator2.nextChar();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            keyInt2[index2] = decoder.decodeChar(
                    decoder.cipherKey(codePoint)
                            -
                            (shift2 + shift2 + index2)
            );
            index2++;
        }

        // Name of the preference that keeps the stored session key; the check branch reads it and
        // the store branch writes it.
        String storedKeyName = new String(keyInt2, 0, index2);
        if (isCheckResult) {
            // A value that is present but blank counts as missing, so the user must confirm the
            // passcode again and a new key is stored.
            if (this.preferences.contains(storedKeyName) && !StringUtils2.isBlank(this.preferences.getString(storedKeyName, ""))) {
                this.needsVerify = false;
                // With needsVerify false this is the short path, and the account request goes out
                // at once.
                ApiClient.forActivity(this).dispatch(accountRequest, this, this.paymentDetails.getAccountNumber());
            } else {
                this.hideLoading();
                // needsVerify true makes the passcode result create a session key, and the store
                // reply for that key then sends the details request.
                this.needsVerify = true;
                OneTouchPaymentSentActivity.showNextMessage = true;
                Intent intent = new Intent(this, CheckPasscodeActivity.class);
                this.startActivityForResult(intent, this.requestCode);
            }
        } else {
            boolean isStoreResult = resultModifier.equalsIgnoreCase(StringDecryptor.decryptXor("", (short) (KeySourceB.seedInt() ^ 0xffff8189)));
            String detailsRequest = StringDecryptor.decryptShift("", (short) (SeedProvider.nextSeed() ^ 0xffffc75f));

            if (isStoreResult) {
                SharedPreferences.Editor editor = this.preferences.edit();
                editor.putString(storedKeyName, this.sessionKey);
                // commit writes synchronously and its boolean result is ignored. sessionKey is
                // cleared right after, so the key then lives only in preferences.
                editor.commit();
                this.sessionKey = "";

                // With neither needsVerify nor isRequest set, only a waitingReturn flow continues:
                // it updates the pending request's category and sends the account request.
                // Otherwise the details request goes out.
                if (!this.needsVerify && !this.isRequest) {
                    if (this.waitingReturn) {
                        this.paymentRequest.setCategory(this.preferences.getString(storedKeyName, ""));
                        ApiClient.forActivity(this).dispatch(accountRequest, this, this
                                .paymentDetails
                                .getAccountNumber());
                    }
                } else {
                    if (this.needsVerify) {
                        OneTouchPaymentSentActivity.showNextMessage = true;
                    }
                    // The details request carries the account number and the reference as a
                    // two-element array.
                    ApiClient.forActivity(this).dispatch(detailsRequest, this, new String[] { this.paymentDetails
                            .getAccountNumber(), this.paymentDetails.getReference() });
                }
            } else {
                boolean isDetailsResult = resultModifier.equalsIgnoreCase(detailsRequest);
                short shift3 = (short) (SeedProvider.nextSeed() ^ 0xffffe43d);
                int[] keyInt3 = new int["".length()];
                CharIterator iterator3 = new CharIterator("");
                int index3 = 0;
                while (iterator3.hasNext()) {
                    int codePoint = iterator3.nextChar();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    keyInt3[index3] = decoder.decodeChar(shift3 + shift3 + index3 + decoder.cipherKey(codePoint));
                    index3++;
                }
                String paymentAction = new String(keyInt3, 0, index3);
                // After the details reply, a verify flow sends the account request, while send and
                // request flows send the payment with the pending request.
                if (isDetailsResult) {
                    if (this.needsVerify) {
                        OneTouchPaymentSentActivity.showNextMessage = true;
                        ApiClient.forActivity(this).dispatch(accountRequest, this, this
                                .paymentDetails
                                .getAccountNumber());
                    } else if (this.isSend || this.isRequest) {
                        if (this.isRequest) {
                            this.paymentRequest.setCategory(this.preferences.getString(storedKeyName, ""));
                        }
                        // this.paymentRequest is created only in the account branch below, so this
                        // sends whatever object that branch last built.
                        ApiClient.forActivity(this).dispatch(paymentAction, this, this.paymentRequest);
                    }
                } else if (resultModifier.equalsIgnoreCase(accountRequest)) {
                    // A fresh request object is built each time the account reply arrives,
                    // replacing any earlier one. The reply's payload must be a String, or the
                    // casts throw ClassCastException.
                    this.paymentRequest = new DeviceInfo4();

                    this.paymentRequest.setTag(this.paymentDetails.getIban());
                    this.paymentRequest.setThumbnail(this.paymentDetails.getAccountNumber());
                    this.paymentRequest.setSummary(this.paymentDetails.getType());
                    // buildRequestUrl folds the same payload into a joined string, which is stored
                    // as the date field.
                    this.paymentRequest.setDate(this.buildRequestUrl((String) error2.getPayload()));
                    this.paymentRequest.setCategory(this.preferences.getString(storedKeyName, ""));
                    this.paymentRequest.setUrl(this.paymentDetails.getAmount());
                    this.paymentRequest.setAuthor((String) error2.getPayload());
                    this.paymentRequest.setTitle(this.paymentDetails.getReference());

                    ApiClient.forActivity(this).dispatch(paymentAction, this, this.paymentRequest);
                } else if (resultModifier.equalsIgnoreCase(paymentAction)) {
                    String tag = StringDecryptor.decryptSubtract("", (short) (KeyProvider3.nextInt() ^ 0x7473), (short) (KeyProvider3.nextInt() ^ 0x4eaa));
                    short shift4 = (short) (KeyProvider3.nextInt() ^ 0xa23);
                    short offset4 = (short) (KeyProvider3.nextInt() ^ 0x3b07);
                    int[] keyInt4 = new int["".length()];
                    CharIterator iterator4 = new CharIterator("");
                    int index4 = 0;
                    while (iterator4.hasNext()) {
                        int codePoint = iterator4.nextChar();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        keyInt4[index4] = decoder.decodeChar(shift4 + index4 + decoder.cipherKey(codePoint) + offset4);
                        index4++;
                    }
                    Logger2.warning(tag, new String(keyInt4, 0, index4));
                    this.hideLoading();
                    this.message = (String) error2.getPayload();
                    this.openNextScreen();
                }
            }
        }
    }

    /**
     * Routes the passcode result and the sent screen's result. this.requestCode refers to the
     * field, because the parameter shadows it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        short shift = (short) (SeedProvider.nextSeed() ^ 0xffff8bed);
        int[] keyInt = new int["".length()];
        CharIterator iterator = new CharIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextChar();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            keyInt[index] = decoder.decodeChar(decoder.cipherKey(codePoint) - (shift + shift + index));
            index++;
        }
        final String tag = new String(keyInt, 0, index);
        if (requestCode == this.requestCode) {
            // On OK the loading state shows. A pure send flow sends one request and stops, while
            // verify, return and request flows build a session key first.
            if (resultCode == RESULT_OK) {
                showLoading(true);
                if (!needsVerify && !waitingReturn && !isRequest) {
                    if (isSend) {
                        ApiClient.forActivity(this).dispatch(StringDecryptor.decryptXor("", (short) (KeySourceB.seedInt() ^ 0xffffb7db)), this, new String[]{this.paymentDetails.getAccountNumber(), this.paymentDetails.getReference()});
                    }
                    // Returns without creating a session key; the flows that get past this return
                    // create one below.
                    return;
                }
                String token = generateRandomToken();
                // The random token is the left operand, so getKeyHex() must be at least as long as
                // the token. The XOR result stays in sessionKey until the store reply writes it to
                // preferences.
                sessionKey = xorHexStrings(token, this.sessionManager.getHandler().getKeyHex());
                short shift2 = (short) (KeyProvider2.nextRandomInt() ^ 0x2e8c);
                short offset2 = (short) (KeyProvider2.nextRandomInt() ^ 0x7d29);
                int[] keyInt2 = new int["".length()];
                CharIterator iterator2 = new CharIterator("");
                int index2 = 0;
                while (iterator2.hasNext()) {
                    int codePoint = iterator2.nextChar();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    keyInt2[index2] = decoder.decodeChar(shift2 + index2 + decoder.cipherKey(codePoint) + offset2);
                    index2++;
                }
                // Sends the new session key together with the reference as a two-element array.
                ApiClient.forActivity(this).dispatch(new String(keyInt2, 0, index2), this, new String[]{sessionKey, this.paymentDetails.getReference()});
                return;
            }
            // A passcode result other than OK restores the review screen: inProgress is cleared,
            // the pay button and details return, the overlay and progress are hidden, and the
            // flags keep their values.
            this.inProgress = false;
            this.payButton.setVisibility(View.VISIBLE);
            this.disableLayout.setVisibility(View.GONE);
            this.logoProgress.setVisibility(View.GONE);
            detailsLayout.setVisibility(View.VISIBLE);
            sendMessageText.setText(StringDecryptor.decryptMask("", (short) (KeyProvider2.nextRandomInt() ^ 0x20af), (short) (KeyProvider2.nextRandomInt() ^ 0x5f11)));
            this.toolbar.setTitle(this.getString(R.string.oneTouchReview));
            return;
        }
        // Only an OK result from the sent screen closes this one; other results leave it open.
        if (this.selectRequestCode == requestCode && resultCode == RESULT_OK) {
            short shift3 = (short) (KeySourceB.seedInt() ^ 0xffff9c3d);
            short offset3 = (short) (KeySourceB.seedInt() ^ 0xffffdc43);
            int[] keyInt3 = new int["".length()];
            CharIterator iterator3 = new CharIterator("");
            int index3 = 0;
            while (iterator3.hasNext()) {
                int codePoint = iterator3.nextChar();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                keyInt3[index3] = decoder.decodeChar(shift3 + index3 + decoder.cipherKey(codePoint) - offset3);
                index3++;
            }
            Logger2.warning(tag, new String(keyInt3, 0, index3));
            this.hideLoading();
            Intent pushIntent = new Intent();
            pushIntent.setAction(StringDecryptor.decryptMix("", (short) (KeyProvider3.nextInt() ^ 0x763d)));
            short shift4 = (short) (KeyProvider2.nextRandomInt() ^ 0x3bd7);
            int[] keyInt4 = new int["".length()];
            CharIterator iterator4 = new CharIterator("");
            int index4 = 0;
            while (iterator4.hasNext()) {
                int codePoint = iterator4.nextChar();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                keyInt4[index4] = decoder.decodeChar(shift4 + shift4 + shift4 + index4 + decoder.cipherKey(codePoint));
                index4++;
            }
            // The boolean extra is true here and false in onBackPressed and in onClick's closing
            // branch; message travels as a second extra.
            pushIntent.putExtra(new String(keyInt4, 0, index4), true);
            short shift5 = (short) (KeySourceB.seedInt() ^ 0xffffba02);
            int[] keyInt5 = new int["".length()];
            CharIterator iterator5 = new CharIterator("");
            int index5 = 0;
            while (iterator5.hasNext()) {
                int codePoint = iterator5.nextChar();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                keyInt5[index5] = decoder.decodeChar(decoder.cipherKey(codePoint) - (shift5 + shift5 + index5));
                index5++;
            }
            pushIntent.putExtra(new String(keyInt5, 0, index5), this.message);
            // setPackage limits delivery to receivers in this app's own package.
            pushIntent.setPackage(getPackageName());
            // finish only schedules the close, so sendBroadcast on the next line still runs.
            this.finish();
            this.sendBroadcast(pushIntent);
        }
    }

    /**
     * Ignored while a request is in progress. Otherwise super is never called, so the default back
     * behaviour is replaced by a broadcast carrying false, followed by finish.
     */
    @Override
    public void onBackPressed() {
        if (inProgress) return;
        String tag = StringDecryptor.decryptXor("", (short) (KeyProvider2.nextRandomInt() ^ 0x1fb3));
        short shift = (short) (KeyProvider3.nextInt() ^ 0x2524);
        int[] keyInt = new int["".length()];
        CharIterator iterator = new CharIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextChar();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            keyInt[index] = decoder.decodeChar(decoder.cipherKey(codePoint) - (shift + index));
            index++;
        }
        Logger2.warning(tag, new String(keyInt, 0, index));
        this.hideLoading();
        short shift2 = (short) (KeySourceB.seedInt() ^ 0xffffa667);
        int[] keyInt2 = new int["".length()];
        CharIterator iterator2 = new CharIterator("");
        int index2 = 0;
        while (iterator2.hasNext()) {
            int codePoint = iterator2.nextChar();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            keyInt2[index2] = decoder.decodeChar(shift2 + shift2 + index2 + decoder.cipherKey(codePoint));
            index2++;
        }
        // message is overwritten with a decoded text, so an earlier error message is not sent.
        this.message = new String(keyInt2, 0, index2);
        Intent intent1 = new Intent();
        short shift3 = (short) (KeySourceB.seedInt() ^ 0xffffaf7f);
        short offset3 = (short) (KeySourceB.seedInt() ^ 0xffffc3ae);
        int[] keyInt3 = new int["".length()];
        CharIterator iterator3 = new CharIterator("");
        int index3 = 0;
        while (iterator3.hasNext()) {
            int codePoint = iterator3.nextChar();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            keyInt3[index3] = decoder.decodeChar(decoder.cipherKey(codePoint) - (shift3 + index3) - offset3);
            index3++;
        }
        intent1.setAction(new String(keyInt3, 0, index3));
        intent1.putExtra(StringDecryptor.decryptOffset("", (short) (KeySourceB.seedInt() ^ 0xffffdfa4), (short) (KeySourceB.seedInt() ^ 0xfffff723)), false);
        short shift4 = (short) (KeySourceB.seedInt() ^ 0xffffce98);
        short offset4 = (short) (KeySourceB.seedInt() ^ 0xffffe51a);
        int[] keyInt4 = new int["".length()];
        CharIterator iterator4 = new CharIterator("");
        int index4 = 0;
        while (iterator4.hasNext()) {
            int codePoint = iterator4.nextChar();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            keyInt4[index4] = decoder.decodeChar(decoder.cipherKey(codePoint) - (shift4 + index4) + offset4);
            index4++;
        }
        intent1.putExtra(new String(keyInt4, 0, index4), this.message);
        // Scoped to this package like the other closing broadcasts, and sent before finish.
        intent1.setPackage(getPackageName());
        this.sendBroadcast(intent1);
        this.finish();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnPay) {
            // In state 100 a click starts the chain; in any other state, including 202 after a
            // failure, it closes the screen.
            if (this.state == 100 && state != STATE_REVIEW) {
                String payeeName = payeeNameText.getText().toString();
                short shift = (short) (KeyProvider3.nextInt() ^ 0x4bd5);
                short offset = (short) (KeyProvider3.nextInt() ^ 0xe69);
                int[] keyInt = new int["".length()];
                CharIterator iterator = new CharIterator("");
                int index = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.nextChar();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    keyInt[index] = decoder.decodeChar(shift + index + decoder.cipherKey(codePoint) - offset);
                    index++;
                }
                // The payee name shown on screen goes into params before loading begins.
                params.put(new String(keyInt, 0, index), payeeName);
                showLoading(true);
                ApiClient forActivity = ApiClient.forActivity(this);
                // HashMap.get returns null for a missing key, and null passes the String cast, so
                // in that case the request is sent with null.
                String storedValue = (String) params.get(StringDecryptor.decryptMix("", (short) (KeyProvider3.nextInt() ^ 0x55b1)));
                short shift2 = (short) (KeyProvider2.nextRandomInt() ^ 0x611);
                int[] keyInt2 = new int["".length()];
                CharIterator iterator2 = new CharIterator("");
                int index2 = 0;
                while (iterator2.hasNext()) {
                    int codePoint = iterator2.nextChar();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    keyInt2[index2] = decoder.decodeChar(shift2 + shift2 + shift2 + index2 + decoder.cipherKey(codePoint));
                    index2++;
                }
                forActivity.dispatch(new String(keyInt2, 0, index2), this, storedValue);
            } else {
                Intent pushIntent = new Intent();
                short shift = (short) (SeedProvider.nextSeed() ^ 0xffff82c1);
                int[] keyInt = new int["".length()];
                CharIterator iterator = new CharIterator("");
                int index = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.nextChar();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    keyInt[index] = decoder.decodeChar(decoder.cipherKey(codePoint) - (shift + shift + index));
                    index++;
                }
                pushIntent.setAction(new String(keyInt, 0, index));
                short shift2 = (short) (KeyProvider3.nextInt() ^ 0x1db1);
                int[] keyInt2 = new int["".length()];
                CharIterator iterator2 = new CharIterator("");
                int index2 = 0;
                while (iterator2.hasNext()) {
                    int codePoint = iterator2.nextChar();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    keyInt2[index2] = decoder.decodeChar(shift2 + index2 + decoder.cipherKey(codePoint));
                    index2++;
                }
                // The same false flag that onBackPressed sends; only the sent screen's OK path
                // sends true.
                pushIntent.putExtra(new String(keyInt2, 0, index2), false);
                pushIntent.putExtra(StringDecryptor.decryptShift("", (short) (SeedProvider.nextSeed() ^ 0xffffcb34)), message);
                pushIntent.setPackage(getPackageName());
                sendBroadcast(pushIntent);
                closeScreen();
            }
        }
    }

    // The payment went out and the chat was told; the screen is done.
    private void closeScreen() {
        // setResult must come before finish for the caller's onActivityResult to receive
        // RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }
}
