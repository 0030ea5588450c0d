/*
 * Shows a card verification page in a WebView. onCreate takes a Base64 extra from the launching
 * intent, decodes it as UTF-8 HTML and loads it with JavaScript, a chrome client and a page
 * client. checkCardNumber is also exposed statically; it tests a string against four URLs from a
 * UrlSettings entry in params and one further string. A match shows a progress dialog and
 * dispatches an action carrying that string. onStatus finishes with RESULT_OK when the status
 * title matches an expected value, and back finishes with RESULT_CANCELED. Both paths first
 * schedule a ClearFlagsTask after a timeout read from system settings.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Base64;
import android.view.WindowManager;
import android.webkit.WebView;

import com.cyterex.apps.pingit.R;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

public class ThreeDsVerificationActivity extends BaseActivity {
    private final String keyName = StringDecryptor.decryptAndOr("", (short) (SeedSource.nextSeed() ^ 0xffffec50));
    private WebView webView;
    /**
     * Starts empty, so the field holds a string even before onCreate reads the extra.
     */
    private String htmlContent = "";
    private byte[] decodedData;

    /**
     * Static accessor for the inherited screenName, for classes that hold this activity.
     */
    public static String getHost(ThreeDsVerificationActivity vq) {
        return vq.screenName;
    }

    private void scheduleClearFlags() {
        // Reads an integer from Settings.System, falling back to 30000 when it is absent; the
        // value is logged and then used as the delay in milliseconds.
        int timeout = Settings.System.getInt(getContentResolver(), StringDecryptor.decryptSubtract("", (short) (SeedSource.nextSeed() ^ 0xffffe5ba), (short) (SeedSource.nextSeed() ^ 0xffff9bed)), 30000);
        String tag = screenName;
        String message = StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x4132), (short) (SeedGenerator2.nextInt() ^ 0x5404)) +
                timeout;
        LogUtil.info(tag, message);
        // new Handler() binds to the current thread's looper, so this must run on a thread that
        // has one, such as the main thread used by these lifecycle callbacks.
        new Handler().postDelayed(new ClearFlagsTask(this), timeout);
    }

    private boolean checkCardNumber(String cardNumber) {
        HashMap<Object, Object> map = params;
        short keyFirst = (short) (SeedSource.nextSeed() ^ 0xffffb7f7);
        short keySecond = (short) (SeedSource.nextSeed() ^ 0xffffb1ba);
        int[] keyCodes = new int["".length()];
        CharReader keyReader = new CharReader("");
        int keyLength = 0;
        while (keyReader.hasNext()) {
            int c = keyReader.next();
            CharCodec codec = CharCodec.of(c);
            keyCodes[keyLength] = codec.fromCode(codec.toCode(c) - (keyFirst + keyLength) + keySecond);
            keyLength++;
        }
        // The map key is built character by character from seeded codes. The stored value must be
        // a UrlSettings; a missing entry leaves settings null, and the next line then throws.
        UrlSettings settings = (UrlSettings) map.get(new String(keyCodes, 0, keyLength));
        boolean handled = false;
        // Each URL is turned into text with "" +, so a null getter result becomes the text null
        // instead of throwing. A match on any one of the five substrings is enough.
        if (cardNumber.contains("" + settings.getFirstUrl()) || cardNumber.contains("" + settings.getSecondUrl()) || cardNumber.contains("" + settings.getThirdUrl()) ||
                cardNumber.contains("" + settings.getFourthUrl()) || cardNumber.contains(StringDecryptor.decryptOrAnd("", (short) (SeedSource.nextSeed() ^ 0xffffbcd5), (short) (SeedSource.nextSeed() ^ 0xffffa9b1)))) {
            // Shows a progress dialog with the please_wait text before dispatching.
            showProgressDialog("", getResources().getString(R.string.please_wait), false);
            ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this);
            short actionSeed = (short) (SeedProvider.nextSeed() ^ 0xffffd72c);
            int[] actionCodes = new int["".length()];
            CharReader actionReader = new CharReader("");
            int actionLength = 0;
            while (actionReader.hasNext()) {
                int c = actionReader.next();
                CharCodec codec = CharCodec.of(c);
                // From each code, three times the seed plus the index is subtracted to form the
                // action name.
                actionCodes[actionLength] = codec.fromCode(codec.toCode(c) - (actionSeed + actionSeed + actionSeed + actionLength));
                actionLength++;
            }
            dispatcher.dispatch(new String(actionCodes, 0, actionLength), this, cardNumber);
            handled = true;
        }
        // Returns whether a match was found and dispatched.
        return handled;
    }

    public static boolean checkCardNumber(ThreeDsVerificationActivity vq, String cardNumber) {
        return vq.checkCardNumber(cardNumber);
    }

    @Override
    public void onStatus(String displayName, ResultWrapper status) {
        // The base class handles the status first; this method only adds the finish-on-match path.
        super.onStatus(displayName, status);
        String displayMessage = status.getTitle();
        short first = (short) (SeedProvider.nextSeed() ^ 0xffff8cad);
        short second = (short) (SeedProvider.nextSeed() ^ 0xffffd091);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int length = 0;
        while (reader.hasNext()) {
            int c = reader.next();
            CharCodec codec = CharCodec.of(c);
            codes[length] = codec.fromCode(codec.toCode(c) - (first + length) - second);
            length++;
        }
        // Only an exact title match ends the activity. It then runs onLoading, schedules the flag
        // clear and finishes with RESULT_OK; any other title leaves the page open.
        if (displayMessage.equals(new String(codes, 0, length))) {
            onLoading();
            scheduleClearFlags();
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        scheduleClearFlags();
        // An empty Intent is returned as the result data along with RESULT_CANCELED.
        setResult(Activity.RESULT_CANCELED, new Intent());
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_3ds_verification);
        String message = StringDecryptor.decryptXorMix("", (short) (SeedSource.nextSeed() ^ 0xffff991f));
        LogUtil.info(screenName, message);
        // Keeps the screen on during verification; the ClearFlagsTask scheduled on exit runs
        // later.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // getExtras() must not be null; an intent with no extras throws here.
        htmlContent = getIntent().getExtras().getString(StringDecryptor.decryptShiftAdd("", (short) (SeedProvider.nextSeed() ^ 0xfffff5b5)));
        try {
            // If the extra is not valid Base64, the exception is reported and htmlContent keeps
            // the raw extra, which is then loaded as it is.
            decodedData = Base64.decode(new StringBuilder().append("").append(htmlContent).toString(), Base64.DEFAULT);
            htmlContent = new String(decodedData, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException iae) {
            LogUtil.reportException(iae);
        } catch (Exception e) {
            LogUtil.reportException(e);
        }
        webView = (WebView) findViewById(R.id.wvCard3DS);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new HostedChromeClient(this));
        webView.setWebViewClient(new PageViewClient(this, null));
        // Loads the HTML with a base URL, a MIME type and an encoding from StringDecryptor, and
        // with a null history URL.
        webView.loadDataWithBaseURL(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x101)), htmlContent, StringDecryptor.decryptShift("", (short) (SeedProvider.nextSeed() ^ 0xffffef99)), StringDecryptor.decryptAndOr("", (short) (SeedSource.nextSeed() ^ 0xffff9c1d)), null);
    }
}
