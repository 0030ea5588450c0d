/*
 * Screen where the user types a debit card number. It acts as the MediaControls3 view for a
 * Listener5 presenter and maps those interface methods onto card-entry actions. onCreate sets the
 * layout and builds a PinEntryPresenter with this activity. setPresenter stores and starts the
 * presenter, and hideControls binds the views and wires the listeners. Focus changes, resumes and
 * submit clicks are forwarded to the presenter. stopPlayback saves the entered number and opens
 * VerifyPinsentryActivity.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ScrollView;

import com.cyterex.apps.pingit.R;

import java.util.HashMap;

public class CardEntryActivity extends BaseTransitionActivity implements MediaControls3, View.OnFocusChangeListener {
    private TextWatcher textWatcher;
    private ScrollView scrollView;
    private ProgressButton submitButton;
    private LabeledInputLayout cardField;
    private Listener5 presenter;
    // Whether the card number is shown masked; the presenter lays the field out for it.
    private boolean masked;

    public CardEntryActivity() {
        // The watcher is created once per activity and attached to the card field in hideControls.
        this.textWatcher = new FocusWatcher(this);
    }

    public static Listener5 getPresenterFrom(CardEntryActivity activity) {
        return activity.presenter;
    }

    public static LabeledInputLayout getCardFieldFrom(CardEntryActivity activity) {
        return activity.cardField;
    }

    @Override
    public void stopPlayback() {
        // The typed number is put into the inherited params map under a decoded key before the
        // next screen starts.
        HashMap<Object, Object> params = super.params;
        String cardNumber = this.cardField.getEditable().toString();
        params.put(StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffffe249)), cardNumber);
        this.startActivity(new Intent(this, VerifyPinsentryActivity.class));
    }

    @Override
    public void setVolume(final int remaining) {
        // The count selects the plural form and is also formatted into the text; in English, 1
        // picks the singular form.
        AccessibilityHelper.announce(this, this.getResources().getQuantityString(R.plurals.dda_remaining_digits_character_announcement, remaining, new Object[]{Integer.valueOf(remaining)}));
    }

    @Override
    public void resumePlayback() {
        this.cardField.clearFocus();
        // The card field gives up focus first so the submit button can take input and
        // accessibility focus.
        this.moveFocusTo((View)this.submitButton);
    }

    @Override
    public void skipNext() {
        this.cardField.setEditorContent("");
    }

    @Override
    public LabeledInputLayout getPlaybackState() {
        return this.cardField;
    }

    @Override
    public void skipPrevious() {
        this.closeScreen();
    }

    @Override
    public void setPlaybackState(final LabeledInputLayout labeledInputLayout, final boolean hasError) {
        // An error shows the helper text and sets the red error icon; without an error, -1 is
        // passed as the editor style.
        labeledInputLayout.setHelperVisible(hasError);
        int editorStyle;
        if (hasError) {
            editorStyle = R.drawable.error_24_red;
        }
        else {
            editorStyle = -1;
        }
        labeledInputLayout.setEditorStyle(editorStyle);
    }

    @Override
    public void showControls() {
        this.cardField.requestFocus();
    }

    /**
     * The field is assigned before start() runs, so any callback that start() triggers already
     * finds this.presenter set.
     */
    @Override
    public void setPresenter(final Listener5 presenter) {
        (this.presenter = presenter).start();
    }

    @Override
    public void setMuted(final boolean muted) {
        this.masked = muted;
    }

    @Override
    public boolean isPlaying() {
        return AccessibilityHelper.isTouchExplorationActive(this);
    }

    @Override
    public void onBackPressed() {
        // The masked flag is cleared before the normal back handling closes the screen.
        this.setMuted(false);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_enter_debit_card_number2_layout);
        // The new presenter is not kept in a local variable; the presenter field is set only
        // through setPresenter.
        new PinEntryPresenter(SharedInstance4.getInstance(), (MediaControls3)this);
    }

    @Override
    public void onFocusChange(final View view, final boolean hasFocus) {
        // Focus changes from the card editor are forwarded to the presenter together with the
        // view's id.
        this.presenter.onStateChanged(view.getId(), hasFocus);
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        // On this screen only Help is shown and enabled; About and Logout are hidden.
        final MenuItem item = menu.findItem(R.id.menuHelp);
        item.setVisible(true);
        item.setEnabled(true);
        menu.findItem(R.id.menuAbout).setVisible(false);
        menu.findItem(R.id.menuLogout).setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reports the current masked flag to the presenter.
        this.presenter.onResult(this.masked);
    }

    @Override
    public void setLooping(final boolean enabled) {
        this.submitButton.setEnabled(enabled);
    }

    @Override
    public void hideControls() {
        // Binds the toolbar, card field, scroll view and submit button, and registers the watcher,
        // the focus listener and the click handler. presenter.stop() runs only after all of these
        // are bound.
        this.setUpToolbar((CustomToolbar)this.findViewById(R.id.debitNumberToolbar));
        this.actionBar.setHomeAsUpIndicator(R.drawable.back_24_blue);
        (this.cardField = (LabeledInputLayout)this.findViewById(R.id.editDebitNumber)).addTextWatcher(this.textWatcher);
        this.cardField.getEditor().setOnFocusChangeListener((View.OnFocusChangeListener)this);
        AccessibilityHelper.setImeOptionAction(this.cardField, 6);
        this.scrollView = (ScrollView)this.findViewById(R.id.scrollView);
        (this.submitButton = (ProgressButton)this.findViewById(R.id.btn_submit_debit_number)).setOnClickListener(view -> this.presenter.finish());
        this.presenter.stop();
        AccessibilityHelper.describeTextView(this.findViewById(R.id.tvEnterDebitCard));
    }

    @Override
    public void seekTo(final int titleId, final int messageId) {
        this.showMessageDialog(titleId, messageId);
    }

    // The card number is complete: the keyboard goes so the submit button can be reached.
    private void closeScreen() {
        hideKeyboard();
    }

    // Moves input and accessibility focus to the given view once the card number is complete.
    private void moveFocusTo(View view) {
        view.requestFocus();
        sendDelayedAccessibilityEvent(view);
    }
}
