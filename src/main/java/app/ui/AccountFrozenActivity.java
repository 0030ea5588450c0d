/*
 * Frozen-account screen. onCreate reads two boolean extras from the launching intent and passes
 * them, with the session and this view, to a new LifecycleController. The ReminderView callbacks
 * below then drive the screen. showError looks up the views and wires the close icon and call
 * button to the presenter. showContent and dismiss fill the header with one of two layouts, and
 * showEmpty offers a call dialog. showContent and dismiss use view fields that only showError
 * assigns, so showError must run before either of them.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.cyterex.apps.pingit.R;

public class AccountFrozenActivity extends BaseActivity implements ReminderView {

    private CustomToolbar toolbar;

    private ImageView headerImage;

    private AccessibleTextView headerTitle;

    private AccessibleTextView subHeaderText;

    private LifecycleListener2 presenter;

    /**
     * Used both as the id of the added menu item and as a case label in onOptionsItemSelected. The
     * case label only compiles because this is a final int with a constant initializer.
     */
    private final int logoutItemId = 100;

    @Override
    public void setPresenter(LifecycleListener2 presenter) {
        // The presenter is started as soon as it is handed over, so it must be ready to run before
        // this call returns.
        this.presenter = presenter;

        this.presenter.onStart();
    }

    @Override
    public void hideProgress() {

        hideLoading();
    }

    @Override
    public void showError() {
        // This is the only place the view fields are assigned. showContent and dismiss dereference
        // them, so calling either one before this method throws a NullPointerException.
        this.toolbar = findViewById(R.id.accountFrozenToolbar);

        this.headerImage = findViewById(R.id.ivHeader);
        this.headerTitle = findViewById(R.id.tvHeader);
        this.subHeaderText = findViewById(R.id.tvSubHeader);

        this.toolbar.setLeftIconDescription(getString(R.string.close));

        // The close icon in the toolbar forwards to presenter.onResume.
        this.toolbar.getLeftIcon().setOnClickListener(v -> presenter.onResume());

        ProgressButton retryButton = findViewById(R.id.btnCallUs);

        // The call-us button is found as a ProgressButton, and its taps go to presenter.onPause.
        retryButton.setOnClickListener(v -> presenter.onPause());
    }

    @Override
    public void showEmpty() {

        // Both buttons close the dialog. Only the positive one, after dismissing, opens an app
        // intent whose target string comes from StringDecryptor.decryptWithKeys.
        showTwoButtonDialog(getString(R.string.call_us), getString(R.string.cancel), getString(R.string.calls_to_03_numbers),
                getString(R.string.call_to_03_msg), false, (dialog, which) -> {

                    dismissDialog();

                    AppUtils2.openAppIntent(AccountFrozenActivity.this,
                            StringDecryptor.decryptWithKeys("", (short) (RandomSource.nextInt() ^ 0xffff992a), (short) (RandomSource.nextInt() ^ 0xffffe4a1)), AccountFrozenActivity.this);
                },
                (dialog, which) -> dismissDialog());
    }

    @Override
    public void showContent() {
        this.headerImage.setImageResource(R.drawable.branch);
        this.headerTitle.setText(R.string.verify_id_in_branch);
        this.subHeaderText.setText(R.string.dkyc_account_frozen_subheader);

        // Back navigation is enabled in this state, unlike dismiss, which hides the home button
        // and the left icon.
        setBackEnabled(true);

        this.toolbar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dkyc_account_frozen);

        Intent intent = getIntent();

        // Both flags stay false when the intent carries no extras at all.
        boolean logout = false;

        boolean accountFrozen = false;

        if (intent.getExtras() != null) {
            // Retrieving the flag passed in the calling intent
            short first = (short) (RandomSource.nextInt() ^ 0xffffe11f);
            short second = (short) (RandomSource.nextInt() ^ 0xffffe3e2);
            // Builds the first extra's name one character at a time. Each output code is the
            // codec's code for the input character, plus both shorts and the character's position.
            // The array is sized to the source length, so the index never runs past it.
            int[] codes = new int["".length()];
            CharStream stream = new CharStream("");
            int index = 0;
            while (stream.hasNext()) {
                int ch = stream.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[index] = codec.fromCode(first + index + codec.toCode(ch) + second);
                index++;
            }
            logout = intent.getBooleanExtra(
                    new String(codes, 0, index), false
            );

            // The second flag's extra name comes from StringDecryptor.unscrambleWithKeys, and it
            // also defaults to false when absent.
            accountFrozen = intent.getBooleanExtra(StringDecryptor.unscrambleWithKeys("", (short) (RandomSource2.nextRandomInt() ^ 0xc3), (short) (RandomSource2.nextRandomInt() ^ 0x5a2c)),
                    false);
        }

        // The controller is not stored. This activity only ever reaches its presenter through
        // setPresenter.
        new LifecycleController(Session.getInstance(), this, logout, accountFrozen);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuItem logoutMenuItem = menu.add(Menu.NONE, logoutItemId, Menu.NONE,
                R.string.acct_menu_logout_title);

        // SHOW_AS_ACTION_ALWAYS puts logout on the toolbar itself rather than in the overflow
        // menu.
        logoutMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        SpannableString spannableString = new SpannableString(logoutMenuItem.getTitle().toString());
        int start = 0;
        int end = spannableString.length();

        // The span covers the whole title and sets it to 16 density-independent pixels, because
        // the second argument marks the size as dip.
        spannableString.setSpan(new AbsoluteSizeSpan(16, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        logoutMenuItem.setTitle(spannableString);

        // Returning true is what makes the menu appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case logoutItemId:

                // Logout goes to presenter.onDestroy, so setPresenter must have been called before
                // the user can pick this item.
                presenter.onDestroy();

                break;
            default:
                break;
        }

        // True is returned for every item, including unknown ids, so no selection falls through to
        // the base class handling.
        return true;
    }

    @Override
    public void onRetry() {

        // onRetry simply closes this screen.
        finish();
    }

    @Override
    public void dismiss() {
        // dismiss shows the frozen header, while showContent shows the branch-verification header
        // with the same subheader.
        this.headerImage.setImageResource(R.drawable.frozen);
        this.headerTitle.setText(R.string.dkyc_account_frozen_header);
        this.subHeaderText.setText(R.string.dkyc_account_frozen_subheader);

        setupToolbar(findViewById(R.id.accountFrozenToolbar));

        this.actionBar.setDisplayShowHomeEnabled(false);
        this.actionBar.setDisplayHomeAsUpEnabled(false);

        // INVISIBLE rather than GONE keeps the icon's space, so the toolbar layout does not shift.
        this.toolbar.getLeftIcon().setVisibility(View.INVISIBLE);
    }

}
