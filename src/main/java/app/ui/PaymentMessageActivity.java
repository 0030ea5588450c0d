/*
 * Screen where the user edits a payment message of at most 30 characters. onCreate builds a
 * SearchPresenter with a destination taken from the intent; setPresenter stores the presenter and
 * starts it, and the TransactionView methods below are its view side. showFinished must bind the
 * views before setTitle, setMessageLimit, the filter methods or touch handling run, and
 * setMessageLimit needs the presenter already set. Back navigation compares the editor with a text
 * from the intent and asks before discarding changes, while showError hands an error back to the
 * caller with result code 99.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

public class PaymentMessageActivity extends BaseActivity implements TransactionView {
    /**
     * Matches the literal 30 used for the max-length label and the LengthFilter below.
     */
    private static final int MAX_MESSAGE_LENGTH = 30;
    private RelativeLayout containerLayout;
    private ProgressButton confirmButton;
    private LabeledInputLayout messageEditText;
    private AccessibleTextView messageLabel;
    /**
     * Stored by setMessageLimit and read only through the static getMode.
     */
    private int mode;
    /**
     * Read and written only through the static accessors below.
     */
    private String pendingText;
    private PresenterView4 presenter;
    private final String prefKey = StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffff9615));
    /**
     * Both watchers get this activity; filterWatcher is attached in clearInput and messageWatcher
     * in hideKeyboard.
     */
    private TextWatcher filterWatcher = new RegexInputWatcher(this);
    private TextWatcher messageWatcher = new CharacterCountWatcher(this);

    /**
     * Static accessors let other classes reach this activity's private fields.
     */
    public static int getMode(PaymentMessageActivity activity) {
        return activity.mode;
    }

    public static String getPendingText(PaymentMessageActivity activity) {
        return activity.pendingText;
    }

    public static LabeledInputLayout getMessageEditText(PaymentMessageActivity activity) {
        return activity.messageEditText;
    }

    /**
     * Returns the value it stores, so a caller can assign and use it in one expression.
     */
    public static String setPendingText(PaymentMessageActivity activity, String text) {
        activity.pendingText = text;
        return text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String destination;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_message_entry);
        setupToolbar(findViewById(R.id.payflows_description_toolbar));
        this.actionBar.setHomeAsUpIndicator(R.drawable.close_24_blue);
        Intent data = getIntent();
        if (data != null) {
            // The extra's name is computed at run time: each code point of the encoded literal is
            // lowered by three times a seed-derived key plus its position.
            short key = (short) (SeedGenerator.seedInt() ^ 0xffff88e5);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codes[count] = codec.encode(codec.decode(codePoint) - (key + key + key + count));
                count++;
            }
            destination = data.getStringExtra(new String(codes, 0, count));
        } else {
            destination = "";
        }
        // The presenter is not kept here; this.presenter is assigned only in setPresenter.
        new SearchPresenter(ConfigLoader3.getInstance(), this, destination);
    }

    @Override
    public void refresh() {
        super.refresh();
    }

    @Override
    public void showFinished() {
        // Binds every view field; until this runs, methods that touch these fields throw
        // NullPointerException.
        this.containerLayout = (RelativeLayout) findViewById(R.id.paymentMessageEntryContainerLayout);
        this.confirmButton = (ProgressButton) findViewById(R.id.btn_confirm);
        this.messageLabel = (AccessibleTextView) findViewById(R.id.textview_message_lable);
        this.messageEditText = (LabeledInputLayout) findViewById(R.id.edittext_message);
        this.messageEditText.setMaxLength(String.valueOf(30));
        this.messageEditText.getEditor().setImeOptions(EditorInfo.IME_ACTION_DONE);
        this.messageEditText.getEditor().setSingleLine(true);
        this.messageEditText.getEditor().setEllipsize(TextUtils.TruncateAt.END);
        // Hands the container and confirm button to the base class's keyboard-aware layout
        // handling.
        bindKeyboardLayout(this.containerLayout, this.confirmButton);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything; the toolbar's home item is handled in
        // onOptionsItemSelected.
        return true;
    }

    private void showDiscardDialog(final String text) {
        // The discard button passes the given text to presenter.showMessage; the cancel button
        // calls presenter.hideKeyboard.
        showAlertDialog(getString(R.string.button_discard).toUpperCase(), getString(R.string.button_cancel).toUpperCase(), getString(R.string.discard_changes_title), getString(R.string.discard_changes_message), false, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                PaymentMessageActivity.this.presenter.showMessage(text);
            }
        }, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                PaymentMessageActivity.this.presenter.hideKeyboard();
            }
        });
    }

    @Override
    public void setPresenter(PresenterView4 presenter) {
        this.presenter = presenter;
        // start() runs right away, inside this call.
        presenter.start();
    }

    @Override
    public void setTitle(String text) {
        // Fills the editor with the text and puts the cursor at its end; a null text fails on
        // length().
        this.messageEditText.setEditorContent(text);
        this.messageEditText.getEditor().setSelection(text.length());
    }

    @Override
    public void showError(String error) {
        // The error goes under a run-time computed extra key, and result code 99 tells the caller
        // in onActivityResult that this path was taken before the screen closes.
        Intent returnIntent = new Intent();
        short key = (short) (SeedGenerator.seedInt() ^ 0xffff80e2);
        short offset = (short) (SeedGenerator.seedInt() ^ 0xffff8f16);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[count] = codec.encode(codec.decode(codePoint) - (key + count) + offset);
            count++;
        }
        returnIntent.putExtra(new String(codes, 0, count), error);
        setResult(99, returnIntent);
        finish();
    }

    @Override
    public void hideKeyboard() {
        // Sets up the message mode: the app's input filter plus a hard 30-character cap, with the
        // character-count watcher attached.
        this.messageEditText.getEditor().setFilters(new InputFilter[]{AppUtils2.createInputFilter(), new InputFilter.LengthFilter(30)});
        this.messageEditText.addTextWatcher(this.messageWatcher);
    }

    @Override
    public void clearInput() {
        // An empty filter array removes every filter, so input is limited only by filterWatcher;
        // the text size is set to 64.
        this.messageEditText.setEditorFilters(new InputFilter[0]);
        this.messageEditText.addTextWatcher(this.filterWatcher);
        this.messageEditText.setEditorTextSize(64);
    }

    @Override
    public void disableButton() {
        // When screen-reader touch exploration is on, focus moves to the label so it is announced,
        // and the method returns without focusing the editor.
        if (AccessibilityHelper.isTouchExplorationActive(this)) {
            this.messageEditText.getEditor().clearFocus();
            this.messageLabel.setFocusable(true);
            this.messageLabel.setFocusableInTouchMode(true);
            this.messageLabel.requestFocus();
            return;
        }
        this.messageEditText.getEditor().requestFocus();
        this.messageEditText.getEditor().setFocusableInTouchMode(true);
    }

    @Override
    public void showHint() {
        // Hides the soft keyboard only when the input method is active for the message field; the
        // service name is computed at run time from a random-seeded key.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 37540)));
        if (inputMethodManager.isActive(this.messageEditText)) {
            inputMethodManager.hideSoftInputFromWindow(this.messageEditText.getWindowToken(), 0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        EditText messageEditor = this.messageEditText.getEditor();
        // A touch down outside the focused editor's global visible rectangle clears its focus and
        // hides the soft keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View currentFocusedView = getCurrentFocus();
            if (messageEditor.isFocused()) {
                Rect outRect = new Rect();
                messageEditor.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    messageEditor.clearFocus();
                    // The window token comes from the view that held focus before clearFocus was
                    // called.
                    Context context = currentFocusedView.getContext();
                    short key = (short) (RandomSource2.nextRandomInt() ^ 0x65ae);
                    short offset = (short) (RandomSource2.nextRandomInt() ^ 0x1646);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        codes[count] = codec.encode(codec.decode(codePoint) - (key + count) - offset);
                        count++;
                    }
                    ((InputMethodManager) context.getSystemService(new String(codes, 0, count))).hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
                }
            }
        }
        // While the confirm button shows loading, the base dispatch is skipped, so every touch is
        // consumed and never reaches a view.
        if (this.confirmButton.isLoading() || super.dispatchTouchEvent(ev)) {
            return true;
        }
        return false;
    }

    @Override
    public void showDialog() {
        Intent data = getIntent();
        if (data != null) {
            short key = (short) (RandomSource2.nextRandomInt() ^ 0x3911);
            short offset = (short) (RandomSource2.nextRandomInt() ^ 0x6a6f);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codes[count] = codec.encode(key + count + codec.decode(codePoint) + offset);
                count++;
            }
            String text = data.getStringExtra(new String(codes, 0, count));
            // The comparison is exact, without trimming: an original of "Rent" against an edited
            // "Rent " differs, so the discard dialog appears instead of going back.
            if (!text.equals(this.messageEditText.getEditor().getText().toString())) {
                showDiscardDialog(text);
                return;
            }
            super.onBackPressed();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void enableButton() {
        // Closes the screen without calling setResult.
        finish();
    }

    @Override
    public void setMessageLimit(int mode) {
        // Needs showFinished and setPresenter to have run first, since it uses the bound views and
        // calls the presenter at the end.
        this.mode = mode;
        this.containerLayout.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch on the container notifies the presenter; returning false lets the
                // touch continue to normal handling.
                PaymentMessageActivity.this.presenter.hideProgress();
                return false;
            }
        });
        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Focus is cleared before the trimmed text goes to presenter.showTitle.
                PaymentMessageActivity.this.messageEditText.getEditor().clearFocus();
                PaymentMessageActivity.this.presenter.showTitle(PaymentMessageActivity.this.messageEditText.getEditorText().trim());
            }
        });
        this.messageEditText.getEditor().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On Done the editor is rewritten with trimmed text and the cursor placed at its
                // end, so "  hi  " becomes "hi" with the cursor at 2; returning false keeps the
                // default Done handling.
                String message = PaymentMessageActivity.this.messageEditText.getEditorText().trim();
                if (PaymentMessageActivity.this.presenter != null && actionId == EditorInfo.IME_ACTION_DONE) {
                    PaymentMessageActivity.this.messageEditText.setEditorContent(message);
                    PaymentMessageActivity.this.messageEditText.getEditor().setSelection(PaymentMessageActivity.this.messageEditText.getEditable().length());
                }
                return false;
            }
        });
        this.presenter.showEmpty();
    }

    @Override
    public void onBackPressed() {
        Intent data = getIntent();
        // If the stored text differs from the editor, the user is asked before leaving; otherwise,
        // or with no intent, the default back behaviour runs.
        if (data != null) {
            short key = (short) (SeedGenerator.seedInt() ^ 0xfffff97f);
            short offset = (short) (SeedGenerator.seedInt() ^ 0xffffa36a);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codes[count] = codec.encode(key + count + codec.decode(codePoint) - offset);
                count++;
            }
            String text = data.getStringExtra(new String(codes, 0, count));
            if (!text.equals(this.messageEditText.getEditor().getText().toString())) {
                showDiscardDialog(text);
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This item id is routed to presenter.showProgress and consumed; every other item goes to
        // the base class.
        if (item.getItemId() == 16908332) {
            this.presenter.showProgress();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void openLink() {
        // Toggles the button: if idle, it starts loading with an empty label and stops taking
        // clicks; if loading, it restores the confirm label and takes clicks again.
        if (!this.confirmButton.isLoading()) {
            this.confirmButton.setLoading(true, "");
            this.confirmButton.setClickable(false);
            return;
        }
        this.confirmButton.setLoading(false, getString(R.string.cta_confirm));
        this.confirmButton.setClickable(true);
    }
}
