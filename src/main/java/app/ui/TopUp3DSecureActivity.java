/*
 * onCreate builds the toolbar, keeps the screen on and creates a SessionPresenter5 with this view.
 * It then calls loadCardPage, which takes HTML from the launching intent, runs it through
 * presenter.resolveLabel and loads it into the WebView. The presenter drives the screen through
 * the PayeeListView methods. clearItems shows a progress dialog, and onItemSelected opens
 * TopUpSuccessActivity, whose returned extra onActivityResult forwards to the caller with code 99.
 * Back navigation calls refreshItems to schedule ClearFlagsRunnable, then returns RESULT_CANCELED.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Menu;
import android.view.WindowManager;
import android.webkit.WebView;

import com.cyterex.apps.pingit.R;

/**
 * Shows the card 3-D Secure page in a WebView and passes its result back to the caller.
 */
public class TopUp3DSecureActivity extends BaseActivity implements PayeeListView {

    /**
     * This is the request code for TopUpSuccessActivity. onActivityResult does not compare it, so
     * any returned intent carrying the expected extra is forwarded.
     */
    private static int REQUEST_CODE = 3;
    private WebView webView;
    private Starter2 presenter;
    private CustomToolbar toolbar;
    /**
     * The field starts empty and is replaced with the resolved HTML in loadCardPage just before
     * the page loads.
     */
    private String htmlContent = "";
    // Tag for this screen's log lines.
    private final String pageUrl = getClass().getSimpleName();

    /**
     * These static accessors expose the private fields to other classes that hold an instance.
     */
    public static String getPageUrl(TopUp3DSecureActivity activity) {
        return activity.pageUrl;
    }

    public static Starter2 getPresenter(TopUp3DSecureActivity activity) {
        return activity.presenter;
    }

    @Override
    public void setPresenter(Starter2 presenter) {
        // The presenter is started as soon as it is stored, so each call to setPresenter also
        // starts the presenter it is given.
        this.presenter = presenter;
        presenter.start();
    }

    @Override
    public void refreshItems() {
        // Run ClearFlagsRunnable once the system screen-off timeout has passed
        int timeoutSeconds = Settings.System.getInt(getContentResolver(), StringDecryptor.decryptKey("", (short) (SeedGenerator.seedInt() ^ 0xffff8251)), 30000);
        // The log line is the built label followed by the value read above, which is also the
        // delay handed to postDelayed.
        StringBuilder builder = new StringBuilder();
        short seed = (short) (SeedGenerator.seedInt() ^ 0xffff9df7);
        short offset = (short) (SeedGenerator.seedInt() ^ 0xffffd53e);
        int[] labelChars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            labelChars[length] = codec.encode(codec.decode(codePoint) - (seed + length) - offset);
            length++;
        }
        LogUtil.info(pageUrl, builder.append(new String(labelChars, 0, length)).append(timeoutSeconds).toString());
        // A Handler made without a Looper argument binds to the calling thread's Looper, so
        // refreshItems must run on a thread that has one, such as the main thread.
        Handler handler = new Handler();
        // The callback is posted even when the activity is about to close, since onBackPressed
        // calls this method right before finish.
        handler.postDelayed(new ClearFlagsRunnable(this), timeoutSeconds);

    }

    @Override
    public void clearItems() {
        // The message comes from the please_wait string resource.
        showProgressDialog("", getResources().getString(R.string.please_wait), false);

    }

    @Override
    public void onItemSelected(String htmlResponse, AccountList accountList) {
        // The HTML response and AccountList travel to TopUpSuccessActivity under keys built at run
        // time. Its result comes back through onActivityResult.
        Intent intent = new Intent(this, TopUpSuccessActivity.class);
        short seed = (short) (RandomSource.nextInt() ^ 0xffff983a);
        short offset = (short) (RandomSource.nextInt() ^ 0xffffbdb2);
        int[] keyChars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            keyChars[length] = codec.encode(seed + length + codec.decode(codePoint) + offset);
            length++;
        }
        intent.putExtra(new String(keyChars, 0, length), htmlResponse);
        intent.putExtra(StringDecryptor.decryptGuid("", (short) (RandomSource.nextInt() ^ 0xffffcc6f), (short) (RandomSource.nextInt() ^ 0xffffb298)), accountList);
        startActivityForResult(intent, REQUEST_CODE);

    }

    /**
     * The message extra is read and resolved first. The WebView is then configured before loading,
     * so the JavaScript setting and both clients apply to the first load.
     */
    private void loadCardPage() {
        Intent intent = getIntent();
        short extraSeed = (short) (RandomSource.nextInt() ^ 0xffffd165);
        int[] extraChars = new int["".length()];
        CodePointReader extraReader = new CodePointReader("");
        int extraLength = 0;
        while (extraReader.hasNext()) {
            int codePoint = extraReader.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            extraChars[extraLength] = codec.encode(extraSeed + extraSeed + extraSeed + extraLength + codec.decode(codePoint));
            extraLength++;
        }
        String message = intent.getStringExtra(new String(extraChars, 0, extraLength));

        // presenter must already be set through setPresenter; if it is still null here, this line
        // throws NullPointerException.
        htmlContent = presenter.resolveLabel(message);

        webView = (WebView) findViewById(R.id.wvCard3DS);
        // JavaScript is turned on before any content loads, because settings apply to pages loaded
        // afterwards.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new ChromeClient(this));
        webView.setWebViewClient(new BrowserWebViewClient2(this, null));
        WebView view = webView;
        String content = htmlContent;
        short baseSeed = (short) (RandomSource.nextInt() ^ 0xffffdfe9);
        int[] baseChars = new int["".length()];
        CodePointReader baseReader = new CodePointReader("");
        int baseLength = 0;
        while (baseReader.hasNext()) {
            int codePoint = baseReader.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            baseChars[baseLength] = codec.encode(codec.decode(codePoint) - (baseSeed + baseSeed + baseLength));
            baseLength++;
        }
        String baseUrl = new String(baseChars, 0, baseLength);
        short mimeSeed = (short) (SeedGenerator.seedInt() ^ 0xffffca52);
        int[] mimeChars = new int["".length()];
        CodePointReader mimeReader = new CodePointReader("");
        int mimeLength = 0;
        while (mimeReader.hasNext()) {
            int codePoint = mimeReader.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            mimeChars[mimeLength] = codec.encode(mimeSeed + mimeLength + codec.decode(codePoint));
            mimeLength++;
        }
        String mimeType = new String(mimeChars, 0, mimeLength);
        short encodingSeed = (short) (RandomSource.nextInt() ^ 0xffff848a);
        int[] encodingChars = new int["".length()];
        CodePointReader encodingReader = new CodePointReader("");
        int encodingLength = 0;
        while (encodingReader.hasNext()) {
            int codePoint = encodingReader.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            encodingChars[encodingLength] = codec.encode(codec.decode(codePoint) - (encodingSeed + encodingLength));
            encodingLength++;
        }
        // loadDataWithBaseURL renders the HTML string and uses the base URL to resolve relative
        // links, with the given MIME type and encoding. The null last argument is the history URL.
        view.loadDataWithBaseURL(baseUrl, content, mimeType, new String(encodingChars, 0, encodingLength), null);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A null intent, or one without the expected extra, leaves this screen open.
        if (intent != null) {
            String RESULT_CODE = StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xfffff840), (short) (SeedGenerator.seedInt() ^ 0xffffccc8));
            if (intent.hasExtra(RESULT_CODE)) {
                Intent returnIntent = new Intent();
                // The same key is used to read the extra and to write it, so the caller finds the
                // value under that key with result code 99.
                returnIntent.putExtra(RESULT_CODE, intent.getSerializableExtra(RESULT_CODE));
                setResult(99, returnIntent);
                finish();
            }
        }
    }


    @Override
    public void onBackPressed() {
        // This schedules ClearFlagsRunnable, then reports RESULT_CANCELED with an empty intent and
        // closes.
        refreshItems();
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topup_card3_dsecure);

        enableHomeUp(true);
        toolbar = (CustomToolbar) findViewById(R.id.secureScreenToolbar);
        toolbar.setTitle(getResources().getString(R.string.security_check));
        toolbar.setLeftIconResource(R.drawable.left_arr_blue);
        toolbar.setLeftIconDescription(getString(R.string.navigate_up));
        setSupportActionBar(toolbar);
        // The toolbar's left icon behaves like the system back button by calling onBackPressed.
        toolbar.getLeftIcon().setOnClickListener(view -> onBackPressed());

        LogUtil.info(pageUrl, StringDecryptor.decryptShiftXor("", (short) (SeedGenerator.seedInt() ^ 0xfffff987)));
        // FLAG_KEEP_SCREEN_ON keeps the display lit while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The presenter object is not kept here; this view receives it only when setPresenter is
        // called with it.
        new SessionPresenter5(RequestService.getInstance(), this);
        loadCardPage();


    }

    /**
     * Returning true without adding items leaves the options menu empty.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return true;
    }
}
