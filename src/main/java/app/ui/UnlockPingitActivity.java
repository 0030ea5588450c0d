/*
 * Acts as the view for a presenter. onCreate reads two intent flags and a DialogAssets extra, then
 * constructs a ScreenActivity from the session singletons, this view, the limit flag and the
 * assets. setPresenter stores the presenter and starts it, and the button and back press are
 * routed to it. The presenter drives the screen through showLoading, which binds the views, the
 * mode and button-state methods, setAccountText and the navigation methods. showLoading must run
 * before the text and button methods, because they dereference the fields it sets.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

public class UnlockPingitActivity extends BaseTransitionActivity implements ScreenView12 {

    private CustomToolbar toolbar = null;
    private TextView fullMessageView, pennyView, limitInfoView;
    private ProgressButton continueButton;
    private AnimatedIconView animationView;
    private ScreenCallbacks presenter;
    private String paymentReference;
    /**
     * Defaults to true and is kept true when the launching intent has no such extra.
     */
    private boolean fromSettings = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.useAlternateTransition = true;
        String fromSettingsKey = StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffffa39c));
        // A present extra is read with true as the fallback, so only an explicit false clears the
        // flag.
        fromSettings = getIntent().hasExtra(fromSettingsKey)
                ? getIntent().getBooleanExtra(fromSettingsKey, true)
                : true;
        setContentView(R.layout.activity_unlock_pingit_layout);


        SessionApi sessionApi = SessionApi.getInstance();
        SessionManager4 mApiManager = SessionManager4.getInstance();
        short limitSeed = (short) (RandomSource2.nextRandomInt() ^ 0x3c72);
        short limitOffset = (short) (RandomSource2.nextRandomInt() ^ 0x7bd6);
        int[] limitCodes = new int["".length()];
        CodePointReader limitReader = new CodePointReader("");
        int limitLength = 0;
        while (limitReader.hasNext()) {
            int c = limitReader.next();
            CharTable table = CharTable.of(c);
            // With seed 6, offset 2 and position 1, the index drops by (6 + 1) + 2 = 9.
            limitCodes[limitLength] = table.fromIndex(table.toIndex(c) - (limitSeed + limitLength) - limitOffset);
            limitLength++;
        }
        String limitKey = new String(limitCodes, 0, limitLength);
        // True only when the extra exists and holds true.
        boolean isLimit = getIntent().hasExtra(limitKey) && getIntent().getBooleanExtra(limitKey, false);


        short assetsSeed = (short) (RandomSource.nextInt() ^ 0xffff9e15);
        short assetsOffset = (short) (RandomSource.nextInt() ^ 0xffffb6c2);
        int[] assetsCodes = new int["".length()];
        CodePointReader assetsReader = new CodePointReader("");
        int assetsLength = 0;
        while (assetsReader.hasNext()) {
            int c = assetsReader.next();
            CharTable table = CharTable.of(c);
            assetsCodes[assetsLength] = table.fromIndex(assetsSeed + assetsLength + table.toIndex(c) + assetsOffset);
            assetsLength++;
        }
        // getSerializableExtra returns null when the extra is absent, so dialogAssets may be null.
        DialogAssets dialogAssets = (DialogAssets) (getIntent().getSerializableExtra(new String(assetsCodes, 0, assetsLength)));
        // The ScreenActivity is not stored here; it receives this view.
        new ScreenActivity(sessionApi, mApiManager, this, isLimit, dialogAssets);

    }


    /**
     * Returns true without adding any items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * start is called immediately, so the presenter begins work as soon as it is handed over.
     */
    @Override
    public void setPresenter(ScreenCallbacks presenter) {
        this.presenter = presenter;
        this.presenter.start();
    }

    /**
     * Dismisses the dialog opened by dismissScreen and opens VerifyAccountActivity with
     * fromSettings and a false flag. It then finishes, so Back does not return here.
     */
    public void refreshList() {
        dismissLoadingDialog();

        Intent intent = new Intent(this, VerifyAccountActivity.class);
        intent.putExtra(StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x39bc)), fromSettings);
        short flagSeed = (short) (RandomSource2.nextRandomInt() ^ 0x6966);
        int[] flagCodes = new int["".length()];
        CodePointReader flagReader = new CodePointReader("");
        int flagLength = 0;
        while (flagReader.hasNext()) {
            int c = flagReader.next();
            CharTable table = CharTable.of(c);
            flagCodes[flagLength] = table.fromIndex(table.toIndex(c) - (flagSeed + flagLength));
            flagLength++;
        }
        intent.putExtra(new String(flagCodes, 0, flagLength), false);
        startActivity(intent);

        finish();
    }

    @Override
    public void showResponse() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();

    }

    /**
     * The views are bound here rather than in onCreate, so every view field stays null until the
     * presenter calls this. The continue button then forwards clicks to presenter.onRefresh.
     */
    @Override
    public void showLoading() {

        toolbar = (CustomToolbar) findViewById(R.id.toolbar_unlock_pingit);

        continueButton = findViewById(R.id.btn_ok_lets_do_it);
        continueButton.setIconResource(R.drawable.primary_button_spinner);
        fullMessageView = findViewById(R.id.tv_unlock_full);
        pennyView = findViewById(R.id.tv_will_send_penny);
        limitInfoView = findViewById(R.id.tv_unlimited_withdraw);
        animationView = findViewById(R.id.pcTwoDotAnimationView);
        animationView.setAllVisibility(View.VISIBLE);
        animationView.resetLayout();
        continueButton.setOnClickListener(v -> presenter.onRefresh());
        toolbar.setTitle(getString(R.string.unlock_pingit));
        setupToolbar(findViewById(R.id.toolbar_unlock_pingit));
    }

    /**
     * Loads the message and limit text for the primary mode. showSecondaryMode fills the same two
     * views with the limit-flow strings.
     */
    @Override
    public void showPrimaryMode() {

        fullMessageView.setText(getString(R.string.unlock_feature_pingit_message));
        limitInfoView.setText(getString(R.string.unlock_feature_pingit_limit_info));

    }

    @Override
    public void showSecondaryMode() {
        fullMessageView.setText(getString(R.string.unlock_limit_pingit_message));
        limitInfoView.setText(getString(R.string.unlock_limit_pingit_limit_info));
    }

    /**
     * Stores an expiry flag of true through AppUtils2.
     */
    @Override
    public void showContent() {
        AppUtils2.saveExpiry(this, true);
    }

    @Override
    public void handleCloseRequest() {
        finish();
    }

    /**
     * Builds the dialog text as the sent-one-penny string, a separator built by the loop, and the
     * message. Its callback runs refreshList, which moves on to verification.
     */
    @Override
    public void setAccountText(String message) {
        short separatorSeed = (short) (RandomSource.nextInt() ^ 0xffffa7e7);
        short separatorOffset = (short) (RandomSource.nextInt() ^ 0xffffc6fb);
        int[] separatorCodes = new int["".length()];
        CodePointReader separatorReader = new CodePointReader("");
        int separatorLength = 0;
        while (separatorReader.hasNext()) {
            int c = separatorReader.next();
            CharTable table = CharTable.of(c);
            // With seed 2, offset 5 and position 0, the index rises by 3.
            separatorCodes[separatorLength] = table.fromIndex(table.toIndex(c) - (separatorSeed + separatorLength) + separatorOffset);
            separatorLength++;
        }
        paymentReference = getString(R.string.payment_reference_sent_one_penny) + new String(separatorCodes, 0, separatorLength) + message;

        showResultDialog(this, "", paymentReference, false, R.drawable.paymentsenttickimg, true, () -> refreshList());
    }

    /**
     * Passes the fail flag and message to the button's loading state. isRefreshing reads that same
     * state back.
     */
    @Override
    public void updateRefreshState(boolean fail, String message) {
        continueButton.setLoading(fail, message);
    }

    @Override
    public boolean isRefreshing() {
        return continueButton.isLoading();
    }

    /**
     * Clears the loading state and restores the button's original label.
     */
    @Override
    public void hideLoading() {
        continueButton.setLoading(false, getString(R.string.btn_Ok_lets_do_it));
    }

    /**
     * Shows a loading dialog with the just_a_mo text, which refreshList later dismisses.
     */
    @Override
    public void dismissScreen() {
        showLoadingDialog("", getResources().getString(R.string.just_a_mo), false);
    }


    @Override
    public void handleRetry() {
        limitInfoView.setText(getString(R.string.unlock_pingit_limit_info));
    }

    /**
     * super is not called, so the presenter decides what Back does; handleCloseRequest is the path
     * that finishes the screen.
     */
    @Override
    public void onBackPressed() {

        presenter.onBackPressed();
    }

}
