/*
 * Screen for verifying with a PIN device, driven by a PlaybackController presenter. onCreate
 * builds a ChargePresenter for this view. setPresenter stores the presenter and starts it. After
 * that, onViewReady calls resume, the next button calls pause, and onResume passes
 * reverseTransition to onResult. showTitle opens PinEntryActivity with the challenge. setPresenter
 * must have run before onViewReady and onResume, because both dereference presenter.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.cyterex.apps.pingit.R;

public class VerifyPinsentryActivity extends BaseTransitionActivity implements SwitchView {

    private ProgressButton nextButton;

    private PlaybackController presenter;

    @Override
    public void showOn() {
        // nextButton is assigned only here, so showOn must run before setChecked.
        nextButton = findViewById(R.id.btNext);
        nextButton.setOnClickListener(v -> presenter.pause());
        setupToolbar(findViewById(R.id.pinDeviceToolbar));
        actionBar.setHomeAsUpIndicator(R.drawable.back_24_blue);
        AccessibilityHelper.describeTextView(findViewById(R.id.screenHeader));
    }

    @Override
    public void showOff() {
        showMessage(StringDecryptor.decryptShiftSub("", (short) (KeySeed.value() ^ 0xffffc463)));
    }

    @Override
    public void setChecked(boolean b) {
        // While loading the button gets an empty string; otherwise it gets R.string.cdNext.
        nextButton.setLoading(b, b ? "" : getString(R.string.cdNext));
    }

    @Override
    public void setEnabled(boolean b) {
        // This setEnabled only records reverseTransition; it does not enable or disable any view.
        reverseTransition = b;
    }

    @Override
    public void setPresenter(PlaybackController presenter) {
        this.presenter = presenter;
        this.presenter.start();
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        presenter.resume();
    }

    @Override
    public void showTitle(String challenge) {
        // reverseTransition is set to true before PinEntryActivity starts; onBackPressed sets it
        // back to false.
        setEnabled(true);
        Intent initiatepin = new Intent(VerifyPinsentryActivity.this, PinEntryActivity.class);
        // decode the extra name
        short shift = (short) (KeySeed.value() ^ 0xffffcff3);
        int[] decoded = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            GlyphCodec codec = GlyphCodec.of(codePoint);
            decoded[index] = codec.encode(shift + shift + shift + index + codec.decode(codePoint));
            index++;
        }
        initiatepin.putExtra(new String(decoded, 0, index), challenge);
        startActivity(initiatepin);
    }

    @Override
    public void onBackPressed() {
        setEnabled(false);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_verify_with_pinsentry_device_layout);
        // The new ChargePresenter is not kept here; it receives this activity as its view.
        new ChargePresenter(ApiClient4.getInstance(), this);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem help = menu.findItem(R.id.menuHelp);
        help.setVisible(true);
        help.setEnabled(true);
        // Of the three items, only help is shown and enabled; about and logout are hidden.
        menu.findItem(R.id.menuAbout).setVisible(false);
        menu.findItem(R.id.menuLogout).setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        // The current reverseTransition is passed to the presenter before super.onResume runs.
        presenter.onResult(reverseTransition);
        super.onResume();
    }

    @Override
    public void setRange(int min, int max) {
        updateRegistrationPosition(min, max);
    }
}
