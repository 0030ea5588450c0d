/*
 * Shows a single account for confirmation during registration and routes user actions to a
 * ReaderControls presenter. onCreate only inflates the layout and builds a TermsPresenter from
 * shared singletons and this activity. The presenter field is assigned only in setPresenter, which
 * also starts it, so every method that uses the presenter depends on that call. Views are bound in
 * hideSpinner. Clicks on the next button and the terms checkbox go to presenter.setColumns by view
 * id. The terms screen's answer returns through onActivityResult. Navigation methods reset the
 * next button's loading state before starting the next screen.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;

import com.cyterex.apps.pingit.R;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.Objects;

public class ConfirmSingleAccountActivity extends BaseTransitionActivity implements ScreenView21, View.OnClickListener {

    /**
     * Intent extra keys, built once in the static block below.
     */
    public static final String FIRST_EXTRA_KEY;
    public static final String SECOND_EXTRA_KEY;

    /**
     * Set by onOptionsItemSelected or setRefreshing and handed to the presenter with
     * reverseTransition on each onResume.
     */
    private Boolean optionsSelected = false;
    private AccessibleTextView nameText;
    private AccessibleTextView numberText;
    private AccessibleTextView sortCodeText;
    private AccessibleTextView accountNumberText;
    private ProgressButton nextButton;
    private CheckBox termsCheckBox;
    private AccessibleTextView termsText;
    private ReaderControls presenter;

    private CustomToolbar toolbar;

    // Decodes the public extra keys
    static {
        short seed = (short) (KeyMask.value() ^ 0xffffa49a);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[index] = codec.fromCode(seed + seed + seed + index + codec.toCode(ch));
            index++;
        }
        // index counts the characters written, so only the filled part of codes becomes the key.
        FIRST_EXTRA_KEY = new String(codes, 0, index);
        SECOND_EXTRA_KEY = StringDecoder.decodeWithKey("", (short) (KeySeed.value() ^ 0xffff910c));
    }

    /**
     * Requires the terms view to already hold a SpannableString containing the decoded marker
     * text. The CopyLinkSpan covers the text from the marker's first occurrence to the end.
     */
    private SpannableString buildTermsText() {
        SpannableString spannableString = (SpannableString) this.termsText.getText();
        String string = StringDecoder.decodeWithShift("", (short) (KeySeed.value() ^ 0xffffbc04));
        spannableString.setSpan(new CopyLinkSpan(this), spannableString.toString().indexOf(string), spannableString.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Static accessors exposing private fields to code outside the instance.
     */
    public static AccessibleTextView getTermsView(ConfirmSingleAccountActivity activity) {
        return activity.termsText;
    }

    public static ReaderControls getPresenter(ConfirmSingleAccountActivity activity) {
        return activity.presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_single_account_layout);
        ProfileManager profileManager = ProfileManager.getInstance();
        SessionStore sessionStore = SessionStore.getInstance();
        SessionManager4 sessionManager = SessionManager4.getInstance();
        AccountStore accountStore = AccountStore.getInstance();
        StatementManager balanceManager = StatementManager.getInstance();
        // The presenter created here is not stored by this method; the field is filled only
        // through setPresenter.
        new TermsPresenter(profileManager, sessionStore, sessionManager, accountStore, balanceManager, this);
    }

    @Override
    public void hideSpinner() {
        this.toolbar = (CustomToolbar) findViewById(R.id.phoneToolbar);
        this.toolbar.setLeftIconDescription(getString(R.string.navigate_up));
        initToolbar(this.toolbar);
        setSupportActionBar(this.toolbar);
        this.actionBar.setHomeAsUpIndicator(R.drawable.back_24_blue);
        this.nameText = (AccessibleTextView) findViewById(R.id.tvName);
        this.numberText = (AccessibleTextView) findViewById(R.id.tvNumber);
        this.sortCodeText = (AccessibleTextView) findViewById(R.id.tvSortCode);
        this.accountNumberText = (AccessibleTextView) findViewById(R.id.tvAccountNumber);
        this.nextButton = (ProgressButton) findViewById(R.id.btNext);
        this.termsCheckBox = (CheckBox) findViewById(R.id.cbTermsAndConditions);
        this.termsText = (AccessibleTextView) findViewById(R.id.tvTermsAndConditions);
        this.nextButton.setIconResource(R.drawable.primary_button_spinner);
        this.nextButton.setOnClickListener(this);
        this.termsCheckBox.setOnClickListener(this);
        // LinkMovementMethod lets the clickable span in the terms text receive taps; without it
        // the link would not respond.
        this.termsText.setMovementMethod(LinkMovementMethod.getInstance());
        this.termsText.setText(buildTermsText());
        if (getIntent().getExtras() != null) {
            short seed = (short) (KeySalt.value() ^ 0x4201);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[index] = codec.fromCode(codec.toCode(ch) - (seed + index));
                index++;
            }
            this.presenter.setTitle(getIntent().getStringExtra(new String(codes, 0, index)));
        }
        ViewUtils.describeTextView(findViewById(R.id.tvHeader));
        ViewUtils.setDescriptionsRecursively(findViewById(R.id.parentLayout));
    }

    @Override
    protected void onResume() {
        // Each resume reports the current reverseTransition and optionsSelected flags. setChecked,
        // setRefreshing and onOptionsItemSelected change these flags between resumes.
        super.onResume();
        this.presenter.setFlags(this.reverseTransition, this.optionsSelected);
    }

    @Override
    public void onClick(View view) {
        // The presenter tells the next button and the terms checkbox apart by view id, since both
        // use this listener.
        this.presenter.setColumns(view.getId());
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Leaving the terms screen without an answer keeps the box as it was.
        if (intent == null || intent.getExtras() == null) {
            return;
        }
        Bundle extras = intent.getExtras();
        short seed = (short) (KeySalt.value() ^ 0x437f);
        short salt = (short) (KeySalt.value() ^ 0x7df1);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[index] = codec.fromCode(seed + index + codec.toCode(ch) - salt);
            index++;
        }
        // Only the result code and one boolean extra reach the presenter; the request code is
        // ignored. getBoolean yields false when the key is absent.
        this.presenter.handleActivityResult(i2, Objects.requireNonNull(extras.getBoolean(new String(codes, 0, index))));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Recorded so the next onResume tells the presenter a menu item was used.
        this.optionsSelected = true;
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Only help is shown on this screen; about and logout are hidden.
        MenuItem helpItem = menu.findItem(R.id.menuHelp);
        helpItem.setVisible(true);
        helpItem.setEnabled(true);
        menu.findItem(R.id.menuAbout).setVisible(false);
        menu.findItem(R.id.menuLogout).setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public Activity getHostView() {
        return this;
    }

    @Override
    public boolean isEnabled() {
        // Defaults to false both when the intent has no extras and when the key is missing;
        // getExtraFlag follows the same rule for its own key.
        if (getIntent().getExtras() != null) {
            return getIntent().getBooleanExtra(StringDecoder.decodeWithKeys("", (short) (KeySalt.value() ^ 0x6fd4), (short) (KeySalt.value() ^ 0x5f3d)), false);
        }
        return false;
    }

    @Override
    public boolean getExtraFlag() {
        if (getIntent().getExtras() != null) {
            return getIntent().getBooleanExtra(StringDecoder.decodeWithOffset("", (short) (KeyOffset.value() ^ 0x7092)), false);
        }
        return false;
    }

    @Override
    public boolean isTermsAccepted() {
        return this.termsCheckBox.isChecked();
    }

    @Override
    public void refresh() {
        // Passes the isEnabled flag on to MemorableWordActivity under its own extra key.
        clearInput();
        Intent intent = new Intent(this, MemorableWordActivity.class);
        boolean enabled = isEnabled();
        intent.putExtra(StringDecoder.decodeWithPair("", (short) (KeySeed.value() ^ 0xffffd243), (short) (KeySeed.value() ^ 0xffffe8e4)), enabled);
        startActivity(intent);
    }

    @Override
    public void setTextValue(String str) {
        this.numberText.setText(str);
    }

    @Override
    public void setColors(int i, int i2) {
        updateRegistrationPosition(i, i2);
    }

    @Override
    public void setTitleRes(int i) {
        updateRegistrationProgress(i);
    }

    @Override
    public void showContent() {
        clearInput();
        startActivity(new Intent(this, GetShortCodeActivity.class));
    }

    @Override
    public void showLoading() {
        clearInput();
        // helpRequested is set before the terms screen opens for result with request code 88; its
        // answer arrives in onActivityResult.
        this.helpRequested = true;
        Intent intent = new Intent(this, TermsActivity.class);
        short seed = (short) (KeySeed.value() ^ 0xffff80f2);
        short salt = (short) (KeySeed.value() ^ 0xffffcd41);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[index] = codec.fromCode(codec.toCode(ch) - (seed + index) + salt);
            index++;
        }
        intent.putExtra(new String(codes, 0, index), true);
        startActivityForResult(intent, 88);
    }

    @Override
    public void setPresenter(ReaderControls readerControls) {
        this.presenter = readerControls;
        this.presenter.start();
    }

    /**
     * Finishing after the launch removes this screen from the back stack; showEmptyState does the
     * same.
     */
    @Override
    public void showProgress() {
        clearInput();
        startActivity(new Intent(this, LiteSuccessActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        // The presenter is told first, then the default handling closes the screen.
        this.presenter.onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void showMessage(String str) {
        this.accountNumberText.setText(str);
        // The spoken description uses the text passed through ViewUtils.sanitize, not the raw
        // string.
        this.accountNumberText.setContentDescription(ViewUtils.sanitize(str));
    }

    @Override
    public void showError() {
        this.termsCheckBox.setVisibility(View.VISIBLE);
        this.termsText.setVisibility(View.VISIBLE);
        this.nextButton.setEnabled(false);
    }

    @Override
    public void showEmptyState() {
        clearInput();
        startActivity(new Intent(this, LiteSuccessActivity.class));
        finish();
    }

    @Override
    public void hideKeyboard() {
        this.termsCheckBox.setVisibility(View.GONE);
        this.termsText.setVisibility(View.GONE);
        this.nextButton.setEnabled(true);
    }

    @Override
    public void setChecked(boolean z) {
        // Stored for the next onResume, which passes it to the presenter.
        this.reverseTransition = z;
    }

    @Override
    public void setSubtitle(String str) {
        this.sortCodeText.setText(str);
    }

    @Override
    public void setClickable(boolean z) {
        // Sets the checkbox state directly; isTermsAccepted reads it back.
        this.termsCheckBox.setChecked(z);
    }

    @Override
    public void setRefreshing(boolean z) {
        this.optionsSelected = z;
    }

    // Backing out of the warning leaves the next button usable for another try.
    private void onDialogCancelled() {
        setEnabledState(true);
    }

    @Override
    public void setEnabledState(boolean z) {
        this.nextButton.setEnabled(z);
    }

    @Override
    public void clearInput() {
        // Stops the button's loading state and restores its spoken label. Each navigation method
        // calls this first, so the spinner is not left running when the user returns.
        this.nextButton.setLoading(false, getString(R.string.cdNext));
    }

    @Override
    public void showToast(String str) {
        this.nameText.setText(str);
    }

    @Override
    public void showSpinner() {
        // The spoken label is blanked while the spinner shows.
        this.nextButton.setLoading(true, "");
    }

    @Override
    public void navigateBack() {
        clearInput();
        startActivity(new Intent(this, VerificationCodeActivity.class));
    }

    @Override
    public void setHint(String str) {
        String positiveText = getString(R.string.Continue);
        String negativeText = getString(R.string.Cancel);
        DialogInterface.OnClickListener confirmListener = (dialog, which) -> presenter.showSpinner();
        DialogInterface.OnClickListener cancelListener = (dialog, which) -> {
            onDialogCancelled();
            clearInput();
        };
        short seed = (short) (KeySeed.value() ^ 0xffff9ff5);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[index] = codec.fromCode(codec.toCode(ch) - (seed + seed + seed + index));
            index++;
        }
        showConfirmDialog(
                positiveText,
                negativeText,
                new String(codes, 0, index),
                str,
                false,
                confirmListener,
                cancelListener
        );
    }

    /**
     * Reaches the presenter, on the UI thread, only when an id was obtained and the user has not
     * limited ad tracking.
     */
    private void sendAdvertisingId(AdvertisingIdClient.Info info) {
        if (info != null && !info.isLimitAdTrackingEnabled()) {
            runOnUiThread(() -> presenter.showMessage(info.getId()));
        }
    }

    @Override
    public void dismissDialog() {
        new Thread(() -> {
            try {
                AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(ConfirmSingleAccountActivity.this);
                sendAdvertisingId(info);
            } catch (IllegalStateException | GooglePlayServicesRepairableException | IOException |
                     GooglePlayServicesNotAvailableException e) {
                LogUtil.reportException(e);
            }
        }).start();
    }
}
