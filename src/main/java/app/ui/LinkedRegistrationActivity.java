/*
 * The activity runs the linked-registration screen. onCreate creates an
 * AccountRegistrationPresenter, and setPresenter stores and starts the presenter it receives. The
 * presenter then drives the screen through the ToggleScreen callbacks: showOn binds the views and
 * their accessibility text, showIdle attaches the click listeners, and showOff, showBusy,
 * enableToggle and disableToggle each open another screen. Taps on both the continue button and
 * the register-another link go to presenter.seekTo with the view id, so the presenter tells the
 * two apart only by id.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.cyterex.apps.pingit.R;

public class LinkedRegistrationActivity extends BaseTransitionActivity implements ToggleScreen, View.OnClickListener {
    private MediaControl2 presenter;
    private ProgressButton continueButton;
    private AccessibleTextView registerAnotherView;

    /**
     * Must run before showIdle, which uses the fields set here; they are null until then.
     */
    @Override
    public void showOn() {
        initToolbar((CustomToolbar) findViewById(R.id.phoneToolbar));
        continueButton = (ProgressButton) findViewById(R.id.btn_continue);
        registerAnotherView = (AccessibleTextView) findViewById(R.id.tv_register_another_account);
        AccessibilityHelper.describeLink(this, registerAnotherView, getString(R.string.LinkedRegDifferent));
        AccessibilityHelper.describeTextView(findViewById(R.id.fast_track_registration_heading));
    }

    @Override
    public void showOff() {
        Intent intent = new Intent(this, LoginActivity2.class);
        // the extra's key is decoded at runtime
        short key = (short) (RandomSource2.nextRandomInt() ^ 0xe45);
        short offset = (short) (RandomSource2.nextRandomInt() ^ 0x75fb);
        int[] codes = new int["".length()];
        CharIterator chars = new CharIterator("");
        int length = 0;
        while (chars.hasNext()) {
            int ch = chars.nextChar();
            CharCodec codec = CharCodec.forChar(ch);
            // Each code is lowered by key + index and then by offset.
            codes[length] = codec.fromCode(codec.toCode(ch) - (key + length) - offset);
            length++;
        }
        // Passes a false flag. There is no finish, so this screen stays under the login screen.
        intent.putExtra(new String(codes, 0, length), false);
        startActivity(intent);
    }

    @Override
    public void showBusy() {
        // Registration goes on with the personal details, as after the account details.
        startActivity(new Intent(this, RegistrationDetailsActivity.class));
    }

    @Override
    public void showIdle() {
        // This activity handles both clicks and passes them on in onClick.
        continueButton.setOnClickListener(this);
        registerAnotherView.setOnClickListener(this);
    }

    @Override
    public void setChecked(boolean checked) {
        // Stores the value in the reverseTransition field it inherits from BaseTransitionActivity.
        reverseTransition = checked;
    }

    @Override
    public void enableToggle() {
        startActivity(new Intent(this, SortAndAccountActivity.class));
    }

    @Override
    public void disableToggle() {
        startActivity(new Intent(this, SecureImageActivity.class));
    }

    @Override
    public void refreshToggle() {
        // getSupportActionBar returns null when no action bar is set, so the icon is changed only
        // when one exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_24_blue);
        }
    }

    @Override
    public boolean isOn() {
        // True only when AvatarCache has a cached image for this context.
        return AvatarCache.hasCachedImage(this);
    }

    @Override
    public void onClick(View view) {
        // Passes the raw view id; presenter is null until setPresenter has run.
        presenter.seekTo(view.getId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_linked_registration);
        // The presenter is not kept here; the reference arrives through setPresenter.
        new AccountRegistrationPresenter(SingletonHolder3.getInstance(), this);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Hides the help, about and logout items on this screen before the base class prepares the
        // menu.
        MenuItem menuItem = menu.findItem(R.id.menuHelp);
        menuItem.setVisible(false);
        MenuItem menuItem2 = menu.findItem(R.id.menuAbout);
        menuItem2.setVisible(false);
        MenuItem menuItem3 = menu.findItem(R.id.menuLogout);
        menuItem3.setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends useAlternateTransition to the presenter on every resume, not only the first.
        presenter.setMuted(useAlternateTransition);
    }

    @Override
    public boolean isEnabled() {
        // Reads the permission level from the viewState of the BaseLoginActivity base class.
        return ((BaseLoginActivity) this).viewState.hasPermissionLevel();
    }

    @Override
    public void setPresenter(MediaControl2 presenter) {
        this.presenter = presenter;
        presenter.start();
    }
}
