/*
 * Screen shown for a rejected document, with a close button and a call-us button. onCreate reads
 * three boolean flags from the intent extras and passes them, the Session instance and this
 * activity to a new StartupVerifier. setPresenter stores the presenter and starts it; both buttons
 * forward to that presenter. The three mode callbacks each set a different sub-header message, the
 * code-matched and mismatched callbacks open another screen and finish, and refreshView only
 * finishes.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import com.cyterex.apps.pingit.R;

public class InvalidDocumentActivity extends BaseActivity implements ServiceCallbacks {
    private AccessibleTextView subHeader;

    public CustomToolbar toolbar;

    private Lifecycle4 presenter;
    private void setupToolbar() {

        // The toolbar must be attached as the action bar before getSupportActionBar is used below.
        attachToolbar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.close_24_blue);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeActionContentDescription(getString(R.string.close));
        toolbar.setLeftIconDescription(getString(R.string.close));

        // Closing calls the presenter's onResume, so the presenter decides what closing does; the
        // presenter field must already be set when this runs.
        toolbar.setNavigationOnClickListener((view) -> {
            presenter.onResume();
        });
    }

    @Override
    public void onCodeMismatched() {
        Navigator.openYvSetup(this);
        finish();
    }

    @Override
    public void initViews() {

        toolbar = findViewById(R.id.invalidDocumentToolbar);
        setupToolbar();

        subHeader = findViewById(R.id.tvSubHeader);

        ProgressButton btnCallUs = findViewById(R.id.btnCallUs);
        // The call-us button is routed to presenter.onPause.
        btnCallUs.setOnClickListener((view) -> {
            presenter.onPause();
        });

    }

    @Override
    public void showEditMode() {
        subHeader.setText(R.string.dkyc_expired_document_message);
    }

    @Override
    public void showAddMode() {
        subHeader.setText(R.string.dkyc_photo_not_clear_message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dkyc_invalid_document);
        Intent intent = getIntent();
        boolean isFaceResult = false;
        boolean isAppRejected = false;
        boolean isReverseResult = false;
        // Without extras all three flags stay false; with extras, a missing key also reads as
        // false through the default.
        if (intent.getExtras() != null) {
            // Each character of the first extra's key is built from three times key, plus its
            // index, plus its cipher key.
            short key = (short) (RandomSource2.nextRandomInt() ^ 17610);
            int[] codePoints = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextCodePoint();
                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                codePoints[length] = type.decodeChar(key + key + key + length + type.cipherKey(codePoint));
                length++;
            }
            isFaceResult = intent.getBooleanExtra(new String(codePoints, 0, length), false);
            isAppRejected = intent.getBooleanExtra(StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ -25522)), false);
            isReverseResult = intent.getBooleanExtra(StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 34)), false);
        }

        // The verifier is not kept in a field; it gets the Session, this activity as its callback
        // target and the three flags.
        new StartupVerifier(Session.getInstance(), this, isFaceResult, isAppRejected, isReverseResult);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Returning false means no options menu is shown.
        return false;
    }

    @Override
    public void onCodeMatched() {
        startActivity(new Intent(this, IxsafenPresenter.class));
        finish();
    }

    @Override
    public void showDeleteMode() {
        subHeader.setText(R.string.dkyc_document_not_in_list_message);
    }

    @Override
    public void refreshView() {
        finish();
    }

    @Override
    public void setPresenter(Lifecycle4 presenter) {
        this.presenter = presenter;
        presenter.onStart();
    }
}
