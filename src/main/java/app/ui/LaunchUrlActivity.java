/*
 * Android screen that shows a page from an intent URL in a TrackingWebView. onCreate reads a
 * secure-mode flag and the URL from intent extras, then creates LaunchUrlPresenter5, whose
 * setPresenter call stores and starts the presenter. Callbacks such as loadPage, showTitle,
 * showLoading and dismissLoading then act on the toolbar, web view and progress dialog.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import com.cyterex.apps.pingit.R;

public class LaunchUrlActivity extends BaseActivity implements View.OnClickListener,  TransferCallback2,LoadingCallback
{
    /**
     * Both constants are assigned once in the static block below, at class load.
     */
    public static final String TAG;
    private CustomToolbar toolbar;
    private NetworkCallback presenter;

    public static final String KEY_NAME;
    private TrackingWebView webView;

    static
    {
        TAG = StringDecryptor.decryptShift("", (short)(RandomSource2.nextRandomInt()^0xfffffb1c));
        // KEY_NAME is built character by character, each code shifted by the key twice plus its
        // position.
        short key = (short)(RandomSource2.nextRandomInt()^0xffffe715);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext())
        {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[index] = codec.encode(key + key + index + codec.decode(ch));
            index++;
        }
        KEY_NAME = new String(codes, 0, index);
    }

    @Override
    public void setupViews()
    {
            // Relies on setContentView in onCreate having already inflated the layout that holds
            // this view.
            webView = (TrackingWebView) findViewById(R.id.secureWebView);
            setupToolbar();
    }

    @Override
    public void showLoading() {
        showProgressDialog("", getResources().getString(R.string.loading), false);
    }


    /**
     * Static accessor that casts the activity to BaseLoginActivity to reach its viewState.
     */
    public static MainApplication2 getNavigator(LaunchUrlActivity a) {
        return ((BaseLoginActivity)((Object)a)).viewState ;
    }

    /**
     * Static accessor for the presenter, which stays null until setPresenter runs.
     */
    public static NetworkCallback getPresenter(LaunchUrlActivity a) {
        return a.presenter;
    }

    /**
     * False unless the intent carries the flag; it is passed to the presenter in onCreate.
     */
    private boolean secureMode;

    private void setupToolbar()
    {
        toolbar = (CustomToolbar) findViewById(R.id.launch_url_screen_toolbar);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setLeftIconResource(R.drawable.close_24_blue);
        // The toolbar's left icon acts as the close button and goes to BackClickListener5.
        setHomeButtonEnabled(true);
        setSupportActionBar(toolbar);
        toolbar.getLeftIcon().setOnClickListener(new BackClickListener5(this));
    }

    /**
     * Keeps this value when there is no intent; getStringExtra yields null if the extra is
     * missing.
     */
    private String url = "";

    @Override
    public void onClick(View view)
    {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lunch_url);
        // Both extras are read only when an intent exists; otherwise the defaults remain.
        if (getIntent()!=null)
        {
            Intent intent = getIntent();
            short key = (short)(RandomSource.nextInt()^0x145e);
            short key1 = (short)(RandomSource.nextInt()^0x4766);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasNext())
            {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[index] = codec.encode(codec.decode(ch) - (key + index) - key1);
                index++;
            }
            // The key is built from the loop above; a missing extra gives false.
            this.secureMode =intent.getBooleanExtra(new String(codes, 0, index),false);
            url = getIntent().getStringExtra(StringDecryptor.decryptOffset("", (short)(SeedSource.nextInt()^0xffffeab9), (short) (SeedSource.nextInt()^0xfffff2b1)));
        }
        // the presenter hands itself back through setPresenter
        new LaunchUrlPresenter5(null,this,secureMode);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Returns true without inflating any menu items.
        return true;
    }

    @Override
    public void showTitle(String title)
    {
        toolbar.setTitle(title);
    }

    @Override
    public void requestTransfer(String source, ConfigSource row, String value, String type)
    {
        // Both transfer callbacks only close the current dialog.
        dismissDialog();
    }

    @Override
    public void completeTransfer(String source, boolean isCopy, ConfigSource row)
    {
        dismissDialog();
    }

    @Override
    public void loadPage()
    {
        // Zoom controls are off, JavaScript is on and form data is not saved.
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSaveFormData(false);
        PageWebClient ubaWebChromeClient = new PageWebClient(this,null);
        // The client is set before loadUrl so the first load already goes through it.
        webView.setWebViewClient(ubaWebChromeClient);



        webView.loadUrl(url);
    }

    @Override
    public void dismissLoading()
    {
            dismissDialog();
    }

@Override
    public void setPresenter(NetworkCallback portalPresenter)   {

        // Stored before start so anything start triggers that reads presenter finds it set.
        presenter = portalPresenter;
        presenter.start();
    }
}
