/*
 * Screen for the access policies flow that implements WalletView and turns presenter callbacks
 * into navigation. onCreate reads an optional FlowType extra and builds a FlowPresenter with this
 * activity. The presenter field is filled only through setPresenter, which also starts it. The
 * view callbacks each launch another activity. refreshList and showDialog open
 * DisplayPolicyActivity for a result, and onActivityResult passes an OK result back to the
 * presenter. The inherited reverseTransition flag is set by setEnabled or any menu selection, and
 * onResume hands it to the presenter.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyterex.apps.pingit.R;

public class AccessPoliciesActivity extends BaseTransitionActivity implements WalletView {

    /**
     * Stays DEFAULT unless the launching intent holds a non-null serializable extra under the key
     * built in onCreate.
     */
    private FlowType policyType = FlowType.DEFAULT;
    /**
     * Null until setPresenter runs, so onResume, onBackPressed, onActivityResult and the click
     * listeners rely on it having been called.
     */
    private ActivityView presenter;

    @Override
    public void setPresenter(ActivityView lw) {
        // start() runs on every assignment, right after the field is set.
        this.presenter = lw;
        presenter.start();
    }

    @Override
    public void showLoading() {
        // Opens SpeedyRegFastTrackActivity with a boolean extra of true, without finishing this
        // screen.
        Intent loginScreen = new Intent(AccessPoliciesActivity.this, SpeedyRegFastTrackActivity.class);
        loginScreen.putExtra(StringDecryptor.decryptMask(
                ""
                ,
                (short) (RandomSource2.nextRandomInt() ^ 7669)
                ,
                (short) (RandomSource2.nextRandomInt() ^ 10987)
        ), true);
        startActivity(loginScreen);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // onResume reads this inherited flag and passes it to presenter.setBusy.
        this.reverseTransition = enabled;
    }

    @Override
    public void showEmpty() {
        Intent viewIntent = new Intent(AccessPoliciesActivity.this, IntroActivity.class);
        // CLEAR_TOP clears activities above an existing IntroActivity in the task, and finish()
        // also closes this screen.
        viewIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(viewIntent);
        finish();
    }

    @Override
    public void hideKeyboard() {
        fillSessionMap(findViewById(R.id.phoneToolbar));

        ConstraintLayout cookiePolicy = findViewById(R.id.cookie_layout);
        ConstraintLayout privacyPolicy = findViewById(R.id.privacy_layout);
        ProgressButton btNext = findViewById(R.id.btNext);
        // Each area sends its click to a different presenter method: cookie layout to
        // finishScreen, privacy layout to showProgress, Next button to hideProgress.
        cookiePolicy.setOnClickListener(view -> {
            presenter.finishScreen();
        });
        privacyPolicy.setOnClickListener(view -> {
            presenter.showProgress();
        });
        btNext.setOnClickListener(view -> {
            presenter.hideProgress();
        });

    }

    @Override
    public void showError() {
        // LinkedRegistrationActivity is pushed on top, and this screen stays beneath it.
        Intent viewIntent = new Intent(AccessPoliciesActivity.this, LinkedRegistrationActivity.class);
        startActivity(viewIntent);
    }

    @Override
    public void refreshList() {
        Intent intent = new Intent(AccessPoliciesActivity.this, DisplayPolicyActivity.class);
        // PRIMARY is sent here and SECONDARY in showDialog, and both use request code 1, so
        // onActivityResult handles either reply.
        ViewModel2 policy = ViewModel2.PRIMARY;
        short key = (short) (SeedGenerator.seedInt() ^ -30713);
        short offset = (short) (SeedGenerator.seedInt() ^ -26840);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            // Each code point is moved down by key plus its index, then by offset, through
            // CharMapper decode and encode, and the result names the extra.
            codePoints[length] = mapper.encode(mapper.decode(codePoint) - (key + length) - offset);
            length++;
        }
        intent.putExtra(new String(codePoints, 0, length), policy);
        // Request code 1 is the one that onActivityResult checks.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {// Activity.RESULT_OK is -1
            // Only RESULT_OK reaches the presenter, so a cancelled policy screen changes nothing.
            if (resultCode == Activity.RESULT_OK) {
                short key = (short) (KeyProvider3.key() ^ 3388);
                short offset = (short) (KeyProvider3.key() ^ 27146);
                int[] codePoints = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    // This loop adds key and the index and subtracts offset, which is the reverse
                    // direction of the shift in refreshList.
                    codePoints[length] = mapper.encode(key + length + mapper.decode(codePoint) - offset);
                    length++;
                }
                // Expects a non-null data intent on RESULT_OK, because the returned ViewModel2 is
                // read from it directly.
                ViewModel2 response = (ViewModel2) data.getSerializableExtra(new String(codePoints, 0, length));
                presenter.showMessage(response);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The presenter hears about back before the default handling runs.
        presenter.onBackPressed();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_access_policies);
        Intent intent = getIntent();
        String typeKey = StringDecryptor.decryptMix(
                ""
                ,
                (short) (RandomSource.nextInt() ^ -1110)
        );
        // The extra is read once to test for null and again to cast it.
        if (intent.getSerializableExtra(typeKey) != null) {
            policyType = (FlowType) getIntent().getSerializableExtra(typeKey);
        }
        // The new FlowPresenter is not stored here, and presenter is assigned only through
        // setPresenter.
        new FlowPresenter(this, policyType);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu selection sets reverseTransition to true, so the next onResume reports busy as
        // true.
        setEnabled(true);
        return super.onOptionsItemSelected(item);

    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Help is shown and enabled, while About and Logout are hidden for this screen.
        MenuItem helpItem = menu.findItem(R.id.menuHelp);
        helpItem.setVisible(true);
        helpItem.setEnabled(true);

        menu.findItem(R.id.menuAbout).setVisible(false);

        menu.findItem(R.id.menuLogout).setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first resume too, right after onCreate, so presenter must already be set by
        // then.
        presenter.setBusy(this.reverseTransition);
    }

    @Override
    public void showDialog() {
        Intent viewIntent = new Intent(AccessPoliciesActivity.this, DisplayPolicyActivity.class);
        ViewModel2 response = ViewModel2.SECONDARY;
        viewIntent.putExtra(StringDecryptor.decryptOffset(
                ""
                ,
                (short) (RandomSource2.nextRandomInt() ^ 5316),
                (short) (RandomSource2.nextRandomInt() ^ 26825)
        ), response);
        startActivityForResult(viewIntent, 1);
    }

    @Override
    public void scrollTo(int i, int i1) {
        // Passes the two ints straight to the inherited updateRegistrationPosition.
        updateRegistrationPosition(i, i1);
    }

    @Override
    public void clearList() {

        // clearList and dismiss both end up opening SecureImageActivity.
        dismiss();
    }

    @Override
    public void dismiss() {
        Intent i = new Intent(AccessPoliciesActivity.this, SecureImageActivity.class);
        startActivity(i);
    }
}
