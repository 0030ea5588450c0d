/*
 * Shows the payment request screen and reads a request object and two flags from the launching
 * intent. onCreate sets up the toolbar, reads the extras, wires the create-link button and
 * constructs a SessionPresenter3 with this view. Clicking the button calls release on whatever
 * presenter setPresenter last stored. When the view is asked to hideError, it starts
 * MyRequestLinkActivity with the same request and flags. A result code of 99 from that screen is
 * passed up, and this screen then finishes.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import com.cyterex.apps.pingit.R;

public class PaymentRequestActivity extends BaseActivity implements CheckoutView {

    private AccountDetail paymentRequest;
    private boolean isFromLink;
    /**
     * Read from the intent and passed on unchanged to MyRequestLinkActivity in hideError.
     */
    public boolean isDisplayOnly = false;
    private Lifecycle presenter;
    private ProgressButton createLinkButton;

    private void readIntentExtras() {
        // The button is looked up here, so readIntentExtras must run before setupListeners, as
        // onCreate does.
        createLinkButton = findViewById(R.id.btnCreateMyLink);
        Intent intent = getIntent();

        // With no intent, paymentRequest stays null and both flags stay false.
        if (intent != null) {
            paymentRequest = (AccountDetail) intent.getSerializableExtra(StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffffc257), (short) (SeedGenerator.seedInt() ^ 0xffffb874)));
            isFromLink = intent.getBooleanExtra(StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x7053), (short) (SeedGenerator2.nextInt() ^ 0x7d53)), false);
            isDisplayOnly = intent.getBooleanExtra(StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x3c0), (short) (RandomSource2.nextRandomInt() ^ 0x405f)), false);
        }
    }

    private void setupListeners() {
        // presenter is read when the button is clicked, not when the listener is set, so
        // setPresenter must have been called by the time of the click.
        createLinkButton.setOnClickListener(view -> presenter.release());
    }

    @Override
    public void setPresenter(Lifecycle presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showSuccess() {
        showProgress("", getResources().getString(R.string.pingit2me_loading_your_page), false);
    }

    @Override
    public void showError() {
        AppUtils2.showRequest(this, false, false, true, 1, getString(R.string.unlock_pingit_send_pay_request), DialogAssets.DEFAULT_STYLE);
    }

    @Override
    public void hideError() {
        // Started with request code 300; onActivityResult below checks only the result code, not
        // the request code.
        Intent view = new Intent(this, MyRequestLinkActivity.class);
        view.putExtra(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xffffd650), (short) (SeedGenerator.seedInt() ^ 0xffffa8d8)), true);
        view.putExtra(StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 0x7bc0)), paymentRequest);
        view.putExtra(StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x65b5)), isDisplayOnly);
        view.putExtra(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x52e3)), isFromLink);

        startActivityForResult(view, 300);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result code other than 99 leaves this screen open.
        if (resultCode == 99) {
            setResult(99);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_request_explainer);

        setupToolbar(findViewById(R.id.request_payment_screen_toolbar));
        // actionBar is only available once setupToolbar has run, so the close icon is set after
        // it.
        super.actionBar.setHomeAsUpIndicator(R.drawable.close_24_blue);

        readIntentExtras();
        setupListeners();

        // The new presenter is not kept in a field here; presenter is assigned only through
        // setPresenter.
        new SessionPresenter3(ApiClient3.getInstance(), this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding any items, so the menu stays empty.
        return true;
    }

}
