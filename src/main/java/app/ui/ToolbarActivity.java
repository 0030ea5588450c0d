/*
 * Base screen with a custom toolbar and an optional progress button, driven by a presenter of type
 * T that it starts as soon as it is set. Subclasses call setupToolbar, and bindButton if they have
 * a button, during their setup, and they implement setupContent. The presenter then calls the
 * Tracker methods back to change the left icon, show dialogs, play transitions or leave the
 * screen. Back presses and button clicks go to the presenter and are not handled here.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.Menu;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.cyterex.apps.pingit.R;

public abstract class ToolbarActivity<T extends NavigationHost> extends BaseActivity implements Tracker<T> {

    private final int closeIcon = R.drawable.close_24_blue;
    private final int backIcon = R.drawable.back_24_blue;

    private CustomToolbar toolbar;
    private ProgressButton button;
    private String buttonText;
    protected T presenter;


    private void setToolbarIcon(@DrawableRes int icon, String description) {
        toolbar.setLeftIconResource(icon);
        toolbar.setLeftIconDescription(description);
    }

    /**
     * Shows a dialog with a single OK button.
     *
     * @param listener Callback invoked when OK is pressed.
     * @param title The title of the dialog.
     * @param message The message of the dialog.
     */
    private void showConfirmDialog(DialogInterface.OnClickListener listener, String title, String message) {
        String positiveButton = getString(R.string.ok);
        showAlertDialog(positiveButton, title, message, false, listener);
    }

    private void showDialogAndOpen(String title, String message, @Nullable String url) {
        // Pressing OK calls trackError with the url, which restarts the activity through
        // UserHelper; trackScreen and trackEventPair pass null.
        showConfirmDialog((dialog, which) -> trackError(url), title, message);
    }

    protected abstract void setupContent();

    protected void setupToolbar(CustomToolbar toolbar, String title) {
        toolbar.setTitle(title);
        // The left icon acts as back, so its clicks go through onBackPressed and on to the
        // presenter.
        toolbar.getLeftIcon().setOnClickListener(view -> onBackPressed());
        this.toolbar = toolbar;
        setToolbarEnabled(true);
    }

    protected void hideKeyboard(View currentFocusView) {
        // Only hands the view to AccessibilityHelper.setDescriptionsRecursively.
        AccessibilityHelper.setDescriptionsRecursively(currentFocusView);
    }

    protected void bindButton(ProgressButton button, String text) {
        // Clicks go to presenter.showDialog, so the presenter must be set before the button is
        // pressed; buttonText is kept so setRepeat can restore it after loading.
        button.setOnClickListener(view -> presenter.showDialog());
        button.setIconResource(R.drawable.default_button_loading_spinner);
        buttonText = text;
        this.button = button;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back goes to the presenter; the system back behaviour is reached through trackStart,
        // which calls super.onBackPressed directly.
        presenter.onBackPressed();
    }

    @Override
    public void onSuccess(T presenter) {
        // setPresenter delegates here, so either path stores the presenter and starts it.
        this.presenter = presenter;
        presenter.start();
    }

    @Override
    public void setPresenter(T presenter) {
        onSuccess(presenter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // presenter is used without a check, so it must be set before the first onResume.
        presenter.refreshContent();
    }

    @Override
    public void trackError(String url) {
        UserHelper.restartActivity(this, url);
    }

    @Override
    public void trackSkip() {
        // Shows a progress dialog with an empty title and the just_a_mo text.
        showProgressDialog("", getResources().getString(R.string.just_a_mo), false);
    }

    @Override
    public void trackBuffer() {
        finish();
    }

    @Override
    public void trackStart() {
        super.onBackPressed();
    }

    @Override
    public void trackStop() {
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    @Override
    public void trackReplay() {
        setupContent();
    }

    @Override
    public void trackClose() {
        // trackClose shows the back arrow and trackComplete the close cross, each with its own
        // accessibility description.
        setToolbarIcon(backIcon, getString(R.string.navigate_up));
    }

    @Override
    public void trackComplete() {
        setToolbarIcon(closeIcon, getString(R.string.close));
    }

    @Override
    public void setAutoplay(boolean on) {
        // button stays null until bindButton runs, so screens without one ignore these calls.
        if (button != null) {
            button.setEnabled(on);
        }
    }

    @Override
    public void setRepeat(boolean on) {
        if (button != null && buttonText != null) {
            // While loading, the button is disabled and its text cleared; when loading stops it is
            // enabled again and buttonText is restored.
            button.setEnabled(!on);
            button.setLoading(on, on ? "" : buttonText);
        }
    }

    @Override
    public void trackScreen(String title, String message) {
        showDialogAndOpen(title, message, null);
    }

    @Override
    public void trackEvent(String url, String title, String message) {
        showDialogAndOpen(title, message, url);
    }

    @Override
    public void trackEventPair(String title, String message) {
        showDialogAndOpen(title, message, null);
    }

    @Override
    public void trackSelection(String url) {
        String positiveButton = getString(R.string.yes);
        String negativeButton = getString(R.string.no);
        Resources resources = getResources();
        String dialogTitle = resources.getString(R.string.LeavingPingitTitleForTPP);
        // url is formatted into the message resource; Yes calls presenter.hideDialog and No has no
        // listener.
        String dialogMessage = resources.getString(R.string.LeavingPingitMsgForTPP, url);

        showTwoButtonDialog(positiveButton, negativeButton, dialogTitle, dialogMessage, false, (dialog, which) -> presenter.hideDialog(), null);
    }

    @Override
    public void trackPause() {
        overridePendingTransition(R.anim.push_up_in, R.anim.stay_animation);
    }

    @Override
    public void trackResume() {
        overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
    }
}
