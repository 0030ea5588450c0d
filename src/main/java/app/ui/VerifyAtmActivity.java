/*
 * Screen for ATM verification. onCreate reads the pending code from the intent and constructs an
 * ActivationPresenter with this view, and setPresenter stores a presenter and starts it.
 * hideProgress binds the views, wires both buttons and fills the step texts. Clicks and onResume
 * are forwarded to the stored presenter, which therefore must have been set before they run.
 * setLoading writes the inherited reverseTransition flag that onResume passes on.
 */
package app.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Toast;

import com.cyterex.apps.pingit.R;

public class VerifyAtmActivity extends BaseTransitionActivity implements ViewCallback, View.OnClickListener {

    private AccessibleTextView secretCodeField;
    private String pendingCode = "";
    private AccessibleTextView step3Field = null;
    private StepListener3 atmPresenter;

    @Override
    public void showWarning(String text) {
        // One decoded substring of the text is replaced by another before it goes into the step 3
        // template and is rendered as HTML. step3Field must already have been bound by
        // hideProgress.
        String string = getString(R.string.verify_atm_step3, text.replace(StringDecoder.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 24371)), StringDecoder.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ -21007))));
        step3Field.setText(Html.fromHtml(string));
    }

    @Override
    public void showEmpty() {
        showToast(StringDecoder.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 21142), (short) (RandomSource2.nextRandomInt() ^ 27844)));
    }

    @Override
    public void showTitle(String title) {
        Toast.makeText(this, title, Toast.LENGTH_LONG).show();
    }

    @Override
    public void setPosition(int start, int length) {
        // Both arguments go to scrollTo as the x and y offsets.
        findViewById(R.id.scrollView1).scrollTo(start, length);
    }

    @Override
    public void dismiss() {
        // Opens the location search screen without finishing this activity.
        startActivity(new Intent(context, LocationSearchActivity.class));
    }

    @Override
    public void setLoading(boolean reverse) {
        // Stored in the inherited field that onResume later passes to the presenter.
        super.reverseTransition = reverse;
    }

    @Override
    public void showMessage(String secretCode) {
        // Sets only the accessibility description of the code field; its visible text comes from
        // pendingCode in hideProgress.
        secretCodeField.setContentDescription(secretCode);
    }

    @Override
    public void setPresenter(StepListener3 presenter) {
        this.atmPresenter = presenter;
        presenter.start();
    }

    @Override
    public void hideProgress() {
        Button whenReady = (Button) findViewById(R.id.ActivateButton);
        Button atmButton = (Button) findViewById(R.id.ATMButton);
        AccessibleTextView step1Field = (AccessibleTextView) findViewById(R.id.message1);
        AccessibleTextView step2Field = (AccessibleTextView) findViewById(R.id.message2);
        step3Field = (AccessibleTextView) findViewById(R.id.message3);
        secretCodeField = (AccessibleTextView) findViewById(R.id.secretCode);
        ScrollView scrollView = (ScrollView) findViewById(R.id.scrollView1);
        atmButton.setOnClickListener(this);
        whenReady.setOnClickListener(this);
        setToolbar(findViewById(R.id.atm_screen_toolbar));
        super.actionBar.setHomeAsUpIndicator(R.drawable.back_24_blue);
        Resources resources = getResources();
        step1Field.setText(Html.fromHtml(String.format(resources.getString(R.string.verify_atm_step1))));
        step2Field.setText(Html.fromHtml(String.format(resources.getString(R.string.verify_atm_step2))));
        // pendingCode holds the intent extra read in onCreate, which is null when the intent lacks
        // that extra.
        secretCodeField.setText(pendingCode);
        setupScrollView(scrollView);
        AccessibilityHelper.describeTextView(findViewById(R.id.tv_header));
    }

    @Override
    public void onClick(View view) {
        // Passes the clicked view's id, which lets the presenter tell the ATM button from the
        // activate button.
        atmPresenter.onProgress(view.getId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_with_atm_layout);
        // Replaces the empty default; getStringExtra returns null when the extra is absent.
        pendingCode = getIntent().getStringExtra(StringDecoder.decryptMask("", (short) (RandomSource.nextInt() ^ -21888), (short) (RandomSource.nextInt() ^ -8238)));
        // This object is not kept here; only the presenter passed to setPresenter is used
        // afterwards.
        new ActivationPresenter(AppSingleton3.getInstance(), this, pendingCode);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Only the help item is shown and enabled; about and logout are hidden on this screen.
        MenuItem menuItem = menu.findItem(R.id.menuHelp);
        menuItem.setVisible(true);
        menuItem.setEnabled(true);
        menu.findItem(R.id.menuAbout).setVisible(false);
        menu.findItem(R.id.menuLogout).setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        atmPresenter.onResult(super.reverseTransition);
    }

    @Override
    public void onBackPressed() {
        // Clears the inherited reverseTransition flag before the default back handling runs.
        setLoading(false);
        super.onBackPressed();
    }
}
