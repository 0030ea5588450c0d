/*
 * Collects a six-character code in six one-character boxes split into two highlighted groups of
 * three, and submits it. When entry is not enabled, the submit button instead opens registration
 * under an activate label. onCreate picks the mode from a config object in the params store and an
 * intent flag, wires the listeners, and may submit a prefilled six-character code at once. Each
 * edit reaches afterTextChanged, which moves focus through updateFirstHalfFocus and
 * updateSecondHalfFocus and enables submit only when both halves are full. submitCode hands the
 * code to ActionDispatcher2. onMessage and onStatus send matching results to PayReviewActivity or
 * to dialogs, while onActivityResult and onBackPressed pass result codes 99, 904 and 905 back to
 * the caller.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyterex.apps.pingit.R;

/**
 * The activity is its own click, touch and text listener, so onClick and onTouch switch on the id
 * of the view that fired, and afterTextChanged switches on which box holds focus.
 */
public class EnterCodeActivity extends BaseActivity implements View.OnClickListener, TextWatcher, View.OnTouchListener {
    private TextView activateHint, learnLinkView;
    private EditText entrySix,  entryFour, entryFive, entryThree, entryTwo, entryOne;
    private Button submitButton;
    /**
     * Chosen once in onCreate. False keeps every box disabled and turns the button into an
     * activate button; true enables typing and attaches the extra touch and text listeners.
     */
    private boolean entryEnabled;
    /**
     * Set only on the config path of onCreate and stays null otherwise.
     */
    private TopupConfig topupConfig = null;
    /**
     * Holds a code read from params in onCreate; only a value exactly six characters long is
     * submitted automatically.
     */
    private String prefilledCode = "";
    /**
     * These record whether boxes one to three and boxes four to six are all non-blank, and
     * updateSubmitButton enables submit only when both are true. They are boxed Booleans but start
     * as false, so unboxing them in the if tests never meets null.
     */
    private Boolean firstHalfComplete = false, secondHalfComplete = false;
    /**
     * Containers for the two groups of three boxes; swapping their backgrounds between selected
     * and plain shows which half is active.
     */
    private LinearLayout holderOne, holderTwo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.zapp_enter_code);

        submitButton = (Button) findViewById(R.id.btnSubmitCode);
        entryOne = (EditText) findViewById(R.id.codeEntryOne);
        entryTwo = (EditText) findViewById(R.id.codeEntryTwo);
        entryThree = (EditText) findViewById(R.id.codeEntryThree);
        entryFour = (EditText) findViewById(R.id.codeEntryFour);
        entryFive = (EditText) findViewById(R.id.codeEntryFive);
        entrySix = (EditText) findViewById(R.id.codeEntrySix);
        activateHint = (TextView) findViewById(R.id.txtActivateFirst);
        holderOne = (LinearLayout) findViewById(R.id.codeHolderOne);
        holderTwo = (LinearLayout) findViewById(R.id.codeHolderTwo);
        learnLinkView = (TextView) findViewById(R.id.txtlearnlink);
        learnLinkView.setOnClickListener(this);

        // Text watchers, key listeners, the focus listener and input filters go on in both modes;
        // the wiring that depends on the mode comes further down in onCreate.
        setupTextWatchers();
        setupSelectionModes();

        submitButton.setOnClickListener(this);

        // The name of the config entry in params is derived at run time from the key value, and
        // the same name is used again when the entry is cast.
        String configKey = EncodedStrings.restore("", (short) (KeyShift.value() ^ 0xffffb87d));
        // The value is only read here; it is cast to TopupConfig only after the null check below.
        Object config = params.get(configKey);
        short flagKey = (short) (KeyBias.value() ^ 0xf6f);
        // Builds the intent flag name one code point at a time. Each code point's index in its
        // CharMapping is shifted by three times flagKey plus its position, then mapped back to a
        // code point. The array is sized by the source's char length, which is at least the number
        // of code points, and flagLength records how much of it was filled.
        int[] flagChars = new int["".length()];
        CodePointReader flagReader = new CodePointReader("");
        int flagLength = 0;
        while (flagReader.hasNext()) {
            int codePoint = flagReader.next();
            CharMapping mapping = CharMapping.forCodePoint(codePoint);
            flagChars[flagLength] = mapping.codePointAt(flagKey + flagKey + flagKey + flagLength + mapping.indexOf(codePoint));
            flagLength++;
        }
        String flagExtra = new String(flagChars, 0, flagLength);

        // The config path is taken only when a config object is present and the flag extra is
        // false. A true flag or a missing config falls through to the else branch, where the flag
        // alone decides the mode.
        if (config != null && !getIntent().getBooleanExtra(flagExtra, false)) {
            // Re-reads the same entry and casts it, so a stored object of any other type would
            // throw ClassCastException here.
            topupConfig = (TopupConfig) params.get(configKey);
            short firstKey = (short) (KeyOffset.value() ^ 0x2251);
            int[] firstChars = new int["".length()];
            CodePointReader firstReader = new CodePointReader("");
            int firstLength = 0;
            while (firstReader.hasNext()) {
                int codePoint = firstReader.next();
                CharMapping mapping = CharMapping.forCodePoint(codePoint);
                firstChars[firstLength] = mapping.codePointAt(mapping.indexOf(codePoint) - (firstKey + firstKey + firstLength));
                firstLength++;
            }
            // Entry is enabled only when the config's secondary value differs, ignoring case, from
            // both derived strings; a match with either one leaves entryEnabled false and the
            // screen in activate mode.
            if (!topupConfig.getSecondaryValue().equalsIgnoreCase(new String(firstChars, 0, firstLength))) {
                short secondKey = (short) (KeyBias.value() ^ 0xbd6);
                int[] secondChars = new int["".length()];
                CodePointReader secondReader = new CodePointReader("");
                int secondLength = 0;
                while (secondReader.hasNext()) {
                    int codePoint = secondReader.next();
                    CharMapping mapping = CharMapping.forCodePoint(codePoint);
                    secondChars[secondLength] = mapping.codePointAt(secondKey + secondLength + mapping.indexOf(codePoint));
                    secondLength++;
                }
                if (!topupConfig.getSecondaryValue().equalsIgnoreCase(new String(secondChars, 0, secondLength))) {
                    entryEnabled = true;
                }
            }
        } else {
            // Without a config, or with the flag set, the flag value itself becomes the mode.
            entryEnabled = getIntent().getBooleanExtra(flagExtra, false);

            LogUtil.verbose(EncodedStrings.decipher("", (short) (KeyMask.value() ^ 0xffffd496)), "" + getIntent().getBooleanExtra(flagExtra, false));
        }

        // A separate intent flag shows a short toast whichever mode was chosen above.
        if (getIntent().getBooleanExtra(EncodedStrings.unscramble("", (short) (KeyBias.value() ^ 0xacc)), false)) {
            Toast.makeText(EnterCodeActivity.this, EncodedStrings.expand("", (short) (KeyShift.value() ^ 0xffff9c94), (short) (KeyShift.value() ^ 0xffffe04a)), Toast.LENGTH_SHORT).show();
        }

        // In activate mode the button stays enabled so that onClick can see its activate label and
        // open registration instead of submitting.
        if (!entryEnabled) {

            activateHint.setVisibility(View.VISIBLE);
            // This label is the exact text that onClick compares against to choose the
            // registration path.
            submitButton.setText(getString(R.string.zapp_activate));
            submitButton.setEnabled(true);

            // Each box is made both unfocusable and disabled, so neither touch nor keyboard can
            // put text into it.
            entryOne.setFocusable(false);
            entryTwo.setFocusable(false);
            entryThree.setFocusable(false);
            entryFour.setFocusable(false);
            entryFive.setFocusable(false);
            entrySix.setFocusable(false);

            entryOne.setEnabled(false);
            entryTwo.setEnabled(false);
            entryThree.setEnabled(false);
            entryFour.setEnabled(false);
            entryFive.setEnabled(false);
            entrySix.setEnabled(false);


        } else {

            entryOne.setFocusable(true);
            entryTwo.setFocusable(true);
            entryThree.setFocusable(true);
            entryFour.setFocusable(true);
            entryFive.setFocusable(true);
            entrySix.setFocusable(true);

            // Submit starts disabled; updateSubmitButton turns it on once both halves are full.
            submitButton.setEnabled(false);

            entryOne.setEnabled(true);
            entryTwo.setEnabled(true);
            entryThree.setEnabled(true);
            entryFour.setEnabled(true);
            entryFive.setEnabled(true);
            entrySix.setEnabled(true);

            // Touch and extra text listeners are attached only in this mode, so a screen in
            // activate mode never reacts to input in the boxes.
            entryOne.setOnTouchListener(this);
            entryTwo.setOnTouchListener(this);
            entryThree.setOnTouchListener(this);
            entryFour.setOnTouchListener(this);
            entryFive.setOnTouchListener(this);
            entrySix.setOnTouchListener(this);

            // Each box gets a second watcher on top of this activity, which setupTextWatchers
            // added earlier, so both watchers fire on every change to that box.
            entryOne.addTextChangedListener(new FocusAdvanceWatcher4(this));
            entryTwo.addTextChangedListener(new FocusAdvanceWatcher2(this));
            entryThree.addTextChangedListener(new FocusAdvanceWatcher3(this));
            entryFour.addTextChangedListener(new FocusAdvanceWatcher(this));
            entryFive.addTextChangedListener(new ChainedTextWatcher(this));
            entrySix.addTextChangedListener(new EntrySixWatcher(this));

            // Asks for the soft keyboard to be shown and highlights the first group before any
            // typing starts.
            configureWindow();
            submitButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icn_btn_paybybank, 0, 0, 0);
            activateHint.setVisibility(View.GONE);
            // The params name for a prefilled code is built like the flag name, but each index is
            // shifted by codeKey, the position and codeShift.
            short codeKey = (short) (KeyShift.value() ^ 0xfffff1bd);
            short codeShift = (short) (KeyShift.value() ^ 0xfffffc44);
            int[] codeChars = new int["".length()];
            CodePointReader codeReader = new CodePointReader("");
            int codeLength = 0;
            while (codeReader.hasNext()) {
                int codePoint = codeReader.next();
                CharMapping mapping = CharMapping.forCodePoint(codePoint);
                codeChars[codeLength] = mapping.codePointAt(codeKey + codeLength + mapping.indexOf(codePoint) + codeShift);
                codeLength++;
            }
            String codeParam = new String(codeChars, 0, codeLength);
            String code = (String) params.get(codeParam);
            // A blank or missing code is ignored. A non-blank code is kept in prefilledCode but
            // submitted only when it is exactly six characters long: "AB12CD" is sent at once,
            // while "AB12C" is only stored.
            if (!AppUtils.isBlank(code)) {
                prefilledCode = (String) params.get(codeParam);
                if (prefilledCode.length() == 6){
                    // Uses the same arguments as a manual submit from onClick: start index 0, end
                    // index 1, full entry true.
                    submitCode(prefilledCode, 0, 1, true);
                }
            }
        }

        // Touching a group highlights it and clears the highlight on the other. Returning true
        // consumes the touch, so performClick is called by hand to keep click handling.
        holderOne.setOnTouchListener((view, motionEvent) -> {
            holderOne.setBackground(getResources().getDrawable(R.drawable.rounded_square_selected));
            holderTwo.setBackground(getResources().getDrawable(R.drawable.rounded_square));
            view.performClick();
            return true;
        });

        holderTwo.setOnTouchListener((view, motionEvent) -> {
            holderTwo.setBackground(getResources().getDrawable(R.drawable.rounded_square_selected));
            holderOne.setBackground(getResources().getDrawable(R.drawable.rounded_square));
            view.performClick();
            return true;
        });

    }

    /**
     * These static accessors return the activity's private fields for code outside the class. The
     * helper objects built in onCreate are given this activity instance, which is the argument
     * these accessors take.
     */
    public static Context getActivityContext(EnterCodeActivity activity) {
        return activity.context;
    }

    public static EditText getEntryOne(EnterCodeActivity activity) {
        return activity.entryOne;
    }

    public static EditText getEntryTwo(EnterCodeActivity activity) {
        return activity.entryTwo;
    }

    public static EditText getEntryThree(EnterCodeActivity activity) {
        return activity.entryThree;
    }

    public static EditText getEntryFour(EnterCodeActivity activity) {
        return activity.entryFour;
    }

    public static EditText getEntryFive(EnterCodeActivity activity) {
        return activity.entryFive;
    }

    public static EditText getEntrySix(EnterCodeActivity activity) {
        return activity.entrySix;
    }

    /**
     * Shows a message, packs the code and its three parameters as strings, stores that array in
     * params and dispatches it under a fixed action name together with this activity. For example,
     * typing A, B, C, 1, 2, 3 gives {"ABC123", "0", "1", "true"}. The same array object goes both
     * into params and to the dispatcher.
     */
    private void submitCode(String code, int startCharIndex, int endCharIndex, boolean isFullEntry) {
        showMessage("", EncodedStrings.decode("", (short) (KeyMask.value() ^ 0xffffa907)), false);
        String[] values = new String[]{code, startCharIndex + "", endCharIndex + "", isFullEntry + ""};
        params.put(EncodedStrings.decipher("", (short) (KeyMask.value() ^ 0xffff92e5)), values);
        ActionDispatcher2.getInstance(this).dispatch(EncodedStrings.unscramble("", (short) (KeyShift.value() ^ 0xffffb9e3)), this, values);
    }

    /**
     * Gives each box its own selection action-mode callback and turns off long-press on every box.
     */
    private void setupSelectionModes() {
        entryOne.setCustomSelectionActionModeCallback(new SelectionCallbackOne(this));
        entryTwo.setCustomSelectionActionModeCallback(new SelectionCallbackTwo(this));
        entryThree.setCustomSelectionActionModeCallback(new SelectionCallbackThree(this));
        entryFour.setCustomSelectionActionModeCallback(new SelectionCallbackFour(this));
        entryFive.setCustomSelectionActionModeCallback(new SelectionCallbackFive(this));
        entrySix.setCustomSelectionActionModeCallback(new SelectionCallbackSix(this));

        entryOne.setLongClickable(false);
        entryTwo.setLongClickable(false);
        entryThree.setLongClickable(false);
        entryFour.setLongClickable(false);
        entryFive.setLongClickable(false);
        entrySix.setLongClickable(false);
    }

    /**
     * Registers this activity as a watcher on all six boxes, so afterTextChanged runs for every
     * edit in either mode. It then installs a key listener, the shared focus listener and input
     * filters on each box.
     */
    private void setupTextWatchers() {
        entryOne.addTextChangedListener(this);
        entryTwo.addTextChangedListener(this);
        entryThree.addTextChangedListener(this);
        entryFour.addTextChangedListener(this);
        entryFive.addTextChangedListener(this);
        entrySix.addTextChangedListener(this);

        installKeyListener(entryOne);
        installKeyListener(entryTwo);
        installKeyListener(entryThree);
        installKeyListener(entryFour);
        installKeyListener(entryFive);
        installKeyListener(entrySix);

        entryOne.setOnFocusChangeListener(focusListener);
        entryTwo.setOnFocusChangeListener(focusListener);
        entryThree.setOnFocusChangeListener(focusListener);
        entryFour.setOnFocusChangeListener(focusListener);
        entryFive.setOnFocusChangeListener(focusListener);
        entrySix.setOnFocusChangeListener(focusListener);

        // AllCaps upper-cases typed letters and LengthFilter(1) keeps at most one character per
        // box, so the six boxes joined in onClick give at most six characters.
        entryOne.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(1)});
        entryTwo.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(1)});
        entryThree.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(1)});
        entryFour.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(1)});
        entryFive.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(1)});
        entrySix.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(1)});
    }


    /**
     * Opens registration for a result with request code 99, passing a derived extra name and
     * value. A result of 99 comes back through onActivityResult and closes this screen with 99 as
     * well.
     */
    private void learnMore() {
        Intent intent = new Intent(this, RegistrationActivity2.class);
        short extraKey = (short) (KeyMask.value() ^ 0xffff8dd6);
        short extraShift = (short) (KeyMask.value() ^ 0xfffff504);
        int[] extraChars = new int["".length()];
        CodePointReader extraReader = new CodePointReader("");
        int extraLength = 0;
        while (extraReader.hasNext()) {
            int codePoint = extraReader.next();
            CharMapping mapping = CharMapping.forCodePoint(codePoint);
            // Here each index is shifted down by extraKey, the position and extraShift.
            extraChars[extraLength] = mapping.codePointAt(mapping.indexOf(codePoint) - (extraKey + extraLength) - extraShift);
            extraLength++;
        }
        intent.putExtra(new String(extraChars, 0, extraLength), EncodedStrings.translate("", (short) (KeyBias.value() ^ 0x5a64), (short) (KeyBias.value() ^ 0x4f86)));
        startActivityForResult(intent, 99);
    }

    /**
     * A single focus listener instance is shared by all six boxes. Because it is a field
     * initializer, it exists before onCreate hands it out in setupTextWatchers.
     */
    private View.OnFocusChangeListener focusListener = new FocusChangeListener(this);


    /**
     * When boxes one to three are all non-blank, this marks the first half done. If the second
     * half is not done, it moves focus and the highlight to the second group and checks that group
     * at once. Otherwise focus goes to the first blank box among boxes one to three. The flag is
     * set before the cross call, so updateSecondHalfFocus sees it as true and does not call back,
     * which limits the recursion to one step.
     */
    private void updateFirstHalfFocus() {
        if (!AppUtils.isBlank(entryOne.getText().toString()) && !AppUtils.isBlank(entryTwo.getText().toString()) && !AppUtils.isBlank(entryThree.getText().toString())) {
            firstHalfComplete = true;
            if (!secondHalfComplete) {
                holderTwo.requestFocus();
                holderTwo.setBackground(getResources().getDrawable(R.drawable.rounded_square_selected));
                holderOne.setBackground(getResources().getDrawable(R.drawable.rounded_square));
                updateSecondHalfFocus();
            }

        } else {
            // Example: with boxes one and two filled and box three blank, the holder takes focus
            // first and then entryThree, because the earlier boxes are not blank.
            holderOne.requestFocus();
            firstHalfComplete = false;
            if (AppUtils.isBlank(entryOne.getText().toString())) {
                entryOne.requestFocus();
            } else if (AppUtils.isBlank(entryTwo.getText().toString())) {
                entryTwo.requestFocus();
            } else if (AppUtils.isBlank(entryThree.getText().toString())) {
                entryThree.requestFocus();
            }
        }
    }

    /**
     * Mirror of updateFirstHalfFocus for boxes four to six. When the second half fills while the
     * first half still has a gap, focus jumps back to the first group and then to its first blank
     * box.
     */
    private void updateSecondHalfFocus() {
        if (!AppUtils.isBlank(entryFour.getText().toString()) && !AppUtils.isBlank(entryFive.getText().toString()) && !AppUtils.isBlank(entrySix.getText().toString())) {
            secondHalfComplete = true;
            if (!firstHalfComplete) {
                holderOne.requestFocus();
                holderTwo.setBackground(getResources().getDrawable(R.drawable.rounded_square));
                holderOne.setBackground(getResources().getDrawable(R.drawable.rounded_square_selected));
                updateFirstHalfFocus();
            }
        } else {
            holderTwo.requestFocus();
            secondHalfComplete = false;
            if (AppUtils.isBlank(entryFour.getText().toString())) {
                entryFour.requestFocus();
            } else if (AppUtils.isBlank(entryFive.getText().toString())) {
                entryFive.requestFocus();
            } else if (AppUtils.isBlank(entrySix.getText().toString())) {
                entrySix.requestFocus();
            }
        }
    }

    // A rejected code: the dialog goes and the boxes are emptied for a fresh attempt.
    public void dismissPrompt() {
        // Each setText runs that box's text watchers, including afterTextChanged, so the half
        // flags and the submit button fall back to the empty state; entryOne is focused last, so
        // the cursor ends on the first box.
        dismissDialog();
        entryOne.setText("");
        entryTwo.setText("");
        entryThree.setText("");
        entryFour.setText("");
        entryFive.setText("");
        entrySix.setText("");
        entryOne.requestFocus();
    }

    /**
     * With both halves full, focus moves off the boxes to the button and the keyboard hides; any
     * gap disables the button again.
     */
    private void updateSubmitButton() {
        if (firstHalfComplete && secondHalfComplete) {
            submitButton.requestFocus();
            submitButton.setEnabled(true);
            hideKeyboard();
        } else {
            submitButton.setEnabled(false);
        }
    }

    /**
     * Each box gets its own AlphabetKeyListener instance, bound to that box.
     */
    private void installKeyListener(EditText etEntry) {
        etEntry.setKeyListener(new AlphabetKeyListener(this, etEntry));
    }


    private void configureWindow() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        holderOne.setBackground(getResources().getDrawable(R.drawable.rounded_square_selected));
    }

    /**
     * Hides the keyboard using entrySix's window token, which is the same for every view in this
     * window. A null input manager is skipped.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(EncodedStrings.unmask("", (short) (KeyShift.value() ^ 0xffff822d)));
        if (imm != null) {
            imm.hideSoftInputFromWindow(entrySix.getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtlearnlink:
                learnMore();
                break;

            case R.id.btnSubmitCode:
                // The button label decides the path. The activate label is set only in the
                // disabled mode of onCreate, so it leads to registration. Any other label submits
                // the six boxes joined in order, with start index 0, end index 1 and full entry
                // true.
                if (submitButton.getText().toString().equalsIgnoreCase(getString(R.string.zapp_activate))) {
                    Intent intent = new Intent(this, RegistrationActivity2.class);
                    short sourceKey = (short) (KeyOffset.value() ^ 0x150b);
                    short sourceShift = (short) (KeyOffset.value() ^ 0x35c9);
                    int[] sourceChars = new int["".length()];
                    CodePointReader sourceReader = new CodePointReader("");
                    int sourceLength = 0;
                    while (sourceReader.hasNext()) {
                        int codePoint = sourceReader.next();
                        CharMapping mapping = CharMapping.forCodePoint(codePoint);
                        // The source extra name comes from shifting each index down by sourceKey,
                        // the position and sourceShift, while the value adds valueKey, the
                        // position and valueShift instead.
                        sourceChars[sourceLength] = mapping.codePointAt(mapping.indexOf(codePoint) - (sourceKey + sourceLength) - sourceShift);
                        sourceLength++;
                    }
                    String sourceExtra = new String(sourceChars, 0, sourceLength);
                    short valueKey = (short) (KeyBias.value() ^ 0x7f1b);
                    short valueShift = (short) (KeyBias.value() ^ 0xa3f);
                    int[] valueChars = new int["".length()];
                    CodePointReader valueReader = new CodePointReader("");
                    int valueLength = 0;
                    while (valueReader.hasNext()) {
                        int codePoint = valueReader.next();
                        CharMapping mapping = CharMapping.forCodePoint(codePoint);
                        valueChars[valueLength] = mapping.codePointAt(valueKey + valueLength + mapping.indexOf(codePoint) + valueShift);
                        valueLength++;
                    }
                    intent.putExtra(sourceExtra, new String(valueChars, 0, valueLength));
                    intent.putExtra(EncodedStrings.resolve("", (short) (KeyShift.value() ^ 0xffff93ff), (short) (KeyShift.value() ^ 0xffffb1cd)),
                            EncodedStrings.unwrap("", (short) (KeyShift.value() ^ 0xffff971a), (short) (KeyShift.value() ^ 0xffffe3a7)));
                    // Request code 99 matches learnMore, so both registration paths end in the
                    // same branch of onActivityResult.
                    startActivityForResult(intent, 99);
                } else
                    submitCode(entryOne.getText().toString() + entryTwo.getText().toString() + entryThree.getText().toString() + entryFour.getText().toString() + entryFive.getText().toString() + entrySix.getText().toString(), 0, 1, true);
                break;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(EncodedStrings.unwrap("", (short) (KeyBias.value() ^ 0x7ff6), (short) (KeyBias.value() ^ 0x7b27)));
        switch (view.getId()) {
            case R.id.codeEntryOne:
                holderOne.setBackground(getResources().getDrawable(R.drawable.rounded_square_selected));
                holderTwo.setBackground(getResources().getDrawable(R.drawable.rounded_square));
                entryOne.setSelectAllOnFocus(true);
                imm.showSoftInput(entryOne, InputMethodManager.SHOW_IMPLICIT);
                break;
            case R.id.codeEntryTwo:
                holderOne.setBackground(getResources().getDrawable(R.drawable.rounded_square_selected));
                holderTwo.setBackground(getResources().getDrawable(R.drawable.rounded_square));
                entryTwo.setSelectAllOnFocus(true);
                imm.showSoftInput(entryTwo, InputMethodManager.SHOW_IMPLICIT);
                break;
            case R.id.codeEntryThree:
                entryThree.setSelectAllOnFocus(true);
                holderOne.setBackground(getResources().getDrawable(R.drawable.rounded_square_selected));
                holderTwo.setBackground(getResources().getDrawable(R.drawable.rounded_square));
                imm.showSoftInput(entryThree, InputMethodManager.SHOW_IMPLICIT);
                break;
            case R.id.codeEntryFour:
                holderTwo.setBackground(getResources().getDrawable(R.drawable.rounded_square_selected));
                holderOne.setBackground(getResources().getDrawable(R.drawable.rounded_square));
                entryFour.setSelectAllOnFocus(true);
                imm.showSoftInput(entryFour, InputMethodManager.SHOW_IMPLICIT);
                break;
            case R.id.codeEntryFive:
                holderTwo.setBackground(getResources().getDrawable(R.drawable.rounded_square_selected));
                holderOne.setBackground(getResources().getDrawable(R.drawable.rounded_square));
                entryFive.setSelectAllOnFocus(true);
                imm.showSoftInput(entryFive, InputMethodManager.SHOW_IMPLICIT);
                break;
            case R.id.codeEntrySix:
                entrySix.setSelectAllOnFocus(true);
                holderTwo.setBackground(getResources().getDrawable(R.drawable.rounded_square_selected));
                holderOne.setBackground(getResources().getDrawable(R.drawable.rounded_square));
                imm.showSoftInput(entrySix, InputMethodManager.SHOW_IMPLICIT);
                break;
        }
        return false;
    }

    @Override
    public void onMessage(String actionName, String responseData, ResultWrapper resultWrapper) {
        LogUtil.verbose(EncodedStrings.resolve("", (short) (KeyMask.value() ^ 0xffff8076), (short) (KeyMask.value() ^ 0xffffaf6c)), responseData);

        // Only one action name is handled here; every other action goes to the base class.
        if (actionName.equalsIgnoreCase(EncodedStrings.unwrap("", (short) (KeyShift.value() ^ 0xffffd619), (short) (KeyShift.value() ^ 0xffff90fa)))) {
            short markerKey = (short) (KeyShift.value() ^ 0xffff92c6);
            int[] markerChars = new int["".length()];
            CodePointReader markerReader = new CodePointReader("");
            int markerLength = 0;
            while (markerReader.hasNext()) {
                int codePoint = markerReader.next();
                CharMapping mapping = CharMapping.forCodePoint(codePoint);
                // The marker text is derived by shifting each index down by three times markerKey
                // plus the position.
                markerChars[markerLength] = mapping.codePointAt(mapping.indexOf(codePoint) - (markerKey + markerKey + markerKey + markerLength));
                markerLength++;
            }
            // A response that contains the marker goes straight to review; otherwise the footer of
            // the result decides what happens.
            boolean matched = responseData.contains(new String(markerChars, 0, markerLength));
            // The same extra name marks the review launch on both matching paths below.
            String reviewExtra = EncodedStrings.reveal("", (short) (KeyOffset.value() ^ 0x5a7f));
            if (matched) {
                onLoading();
                Intent intent = new Intent(EnterCodeActivity.this, PayReviewActivity.class);
                intent.putExtra(reviewExtra, true);
                // Request code 904; the review screen's result comes back through
                // onActivityResult.
                startActivityForResult(intent, 904);
            } else {
                short fourthKey = (short) (KeyBias.value() ^ 0x1e78);
                int[] fourthChars = new int["".length()];
                CodePointReader fourthReader = new CodePointReader("");
                int fourthLength = 0;
                while (fourthReader.hasNext()) {
                    int codePoint = fourthReader.next();
                    CharMapping mapping = CharMapping.forCodePoint(codePoint);
                    fourthChars[fourthLength] = mapping.codePointAt(fourthKey + fourthKey + fourthLength + mapping.indexOf(codePoint));
                    fourthLength++;
                }
                String fourthFooter = new String(fourthChars, 0, fourthLength);
                short fifthKey = (short) (KeyShift.value() ^ 0xffffa5ea);
                short fifthShift = (short) (KeyShift.value() ^ 0xffffe991);
                int[] fifthChars = new int["".length()];
                CodePointReader fifthReader = new CodePointReader("");
                int fifthLength = 0;
                while (fifthReader.hasNext()) {
                    int codePoint = fifthReader.next();
                    CharMapping mapping = CharMapping.forCodePoint(codePoint);
                    fifthChars[fifthLength] = mapping.codePointAt(mapping.indexOf(codePoint) - (fifthKey + fifthLength) - fifthShift);
                    fifthLength++;
                }
                String fifthFooter = new String(fifthChars, 0, fifthLength);
                short sixthKey = (short) (KeyShift.value() ^ 0xffffbb82);
                short sixthShift = (short) (KeyShift.value() ^ 0xffffbe68);
                int[] sixthChars = new int["".length()];
                CodePointReader sixthReader = new CodePointReader("");
                int sixthLength = 0;
                while (sixthReader.hasNext()) {
                    int codePoint = sixthReader.next();
                    CharMapping mapping = CharMapping.forCodePoint(codePoint);
                    sixthChars[sixthLength] = mapping.codePointAt(sixthKey + sixthLength + mapping.indexOf(codePoint) + sixthShift);
                    sixthLength++;
                }
                String sixthFooter = new String(sixthChars, 0, sixthLength);

                // Six footer values, compared ignoring case, lead to review in the same way as a
                // marker match.
                if (resultWrapper.getFooter().equalsIgnoreCase(EncodedStrings.unmask("", (short) (KeyMask.value() ^ 0xffffc40e)))
                        || resultWrapper.getFooter().equalsIgnoreCase(EncodedStrings.decode("", (short) (KeyBias.value() ^ 0xcf4)))
                        || resultWrapper.getFooter().equalsIgnoreCase(EncodedStrings.decipher("", (short) (KeyBias.value() ^ 0x1c08)))
                        || resultWrapper.getFooter().equalsIgnoreCase(fourthFooter)
                        || resultWrapper.getFooter().equalsIgnoreCase(fifthFooter)
                        || resultWrapper.getFooter().equalsIgnoreCase(sixthFooter)) {
                    onLoading();
                    Intent intent = new Intent(EnterCodeActivity.this, PayReviewActivity.class);
                    intent.putExtra(reviewExtra, true);
                    startActivityForResult(intent, 904);
                } else {
                    onLoading();
                    String firstDialogFooter = EncodedStrings.resolve("", (short) (KeyOffset.value() ^ 0x735), (short) (KeyOffset.value() ^ 0x1a61));
                    short dialogKey = (short) (KeyOffset.value() ^ 0x6194);
                    short dialogShift = (short) (KeyOffset.value() ^ 0x2fb0);
                    int[] dialogChars = new int["".length()];
                    CodePointReader dialogReader = new CodePointReader("");
                    int dialogLength = 0;
                    while (dialogReader.hasNext()) {
                        int codePoint = dialogReader.next();
                        CharMapping mapping = CharMapping.forCodePoint(codePoint);
                        dialogChars[dialogLength] = mapping.codePointAt(dialogKey + dialogLength + mapping.indexOf(codePoint) - dialogShift);
                        dialogLength++;
                    }
                    String secondDialogFooter = new String(dialogChars, 0, dialogLength);

                    // These two footers are compared case-sensitively, unlike the six above. Each
                    // one shows a dialog with the result's secondary text and its own dismiss
                    // listener, and any other footer falls back to the base handling.
                    if (resultWrapper.getFooter().equals(firstDialogFooter)) {
                        showDialog(firstDialogFooter, resultWrapper.getSecondary(), false, new DialogDismissListener2(this));
                    } else if (resultWrapper.getFooter().equals(secondDialogFooter)) {
                        showDialog(secondDialogFooter, resultWrapper.getSecondary(), false, new DismissOnClickListener(EnterCodeActivity.this));
                    } else {
                        super.onMessage(actionName, responseData, resultWrapper);
                    }
                }
            }
        } else {
            super.onMessage(actionName, responseData, resultWrapper);
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = getIntent();
        short codeKey = (short) (KeyMask.value() ^ 0xffffbdd7);
        short codeShift = (short) (KeyMask.value() ^ 0xffff89bf);
        int[] codeChars = new int["".length()];
        CodePointReader codeReader = new CodePointReader("");
        int codeLength = 0;
        while (codeReader.hasNext()) {
            int codePoint = codeReader.next();
            CharMapping mapping = CharMapping.forCodePoint(codePoint);
            codeChars[codeLength] = mapping.codePointAt(codeKey + codeLength + mapping.indexOf(codePoint) - codeShift);
            codeLength++;
        }
        String codeExtra = new String(codeChars, 0, codeLength);
        // When the intent carries a non-blank code extra that equals a derived value, ignoring
        // case, the screen writes false and 905 into params, brings HomeActivity forward and
        // finishes. The return skips the result codes set below.
        if (!AppUtils.isBlank(intent.getStringExtra(codeExtra))) {
            String code = getIntent().getStringExtra(codeExtra);
            short matchKey = (short) (KeyBias.value() ^ 0x35f9);
            int[] matchChars = new int["".length()];
            CodePointReader matchReader = new CodePointReader("");
            int matchLength = 0;
            while (matchReader.hasNext()) {
                int codePoint = matchReader.next();
                CharMapping mapping = CharMapping.forCodePoint(codePoint);
                matchChars[matchLength] = mapping.codePointAt(mapping.indexOf(codePoint) - (matchKey + matchKey + matchKey + matchLength));
                matchLength++;
            }
            if (new String(matchChars, 0, matchLength).equalsIgnoreCase(code)) {
                params.put(EncodedStrings.reveal("", (short) (KeyMask.value() ^ 0xffffcaaf)), false);
                short returnKey = (short) (KeyOffset.value() ^ 0x4de9);
                int[] returnChars = new int["".length()];
                CodePointReader returnReader = new CodePointReader("");
                int returnLength = 0;
                while (returnReader.hasNext()) {
                    int codePoint = returnReader.next();
                    CharMapping mapping = CharMapping.forCodePoint(codePoint);
                    returnChars[returnLength] = mapping.codePointAt(mapping.indexOf(codePoint) - (returnKey + returnKey + returnLength));
                    returnLength++;
                }
                params.put(new String(returnChars, 0, returnLength), 905);
                LogUtil.verbose(EncodedStrings.decode("", (short) (KeyBias.value() ^ 0x1f36)), EncodedStrings.decipher("", (short) (KeyShift.value() ^ 0xffff9530)));
                Intent homeIntent = new Intent(this, HomeActivity.class);
                // REORDER_TO_FRONT brings an existing HomeActivity in the task to the front
                // instead of stacking a new one.
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(homeIntent);
                finish();
                super.onBackPressed();
                return;
            }
        }

        // Otherwise the result is 904 when a given params entry exists and 99 when it does not,
        // which tells the caller what state the user backed out from.
        if (params.get(EncodedStrings.unscramble("", (short) (KeyOffset.value() ^ 0x4338))) != null) {
            setResult(904);
        } else {
            setResult(99);
        }

        super.onBackPressed();
    }


    @Override
    public void onStatus(String actionName, ResultWrapper resultWrapper) {
        short actionKey = (short) (KeyShift.value() ^ 0xffffbe0c);
        int[] actionChars = new int["".length()];
        CodePointReader actionReader = new CodePointReader("");
        int actionLength = 0;
        while (actionReader.hasNext()) {
            int codePoint = actionReader.next();
            CharMapping mapping = CharMapping.forCodePoint(codePoint);
            actionChars[actionLength] = mapping.codePointAt(mapping.indexOf(codePoint) - (actionKey + actionKey + actionKey + actionLength));
            actionLength++;
        }
        // Only one action name opens review, yet super.onStatus runs for every action, including
        // this one, after the launch is started.
        if (actionName.equalsIgnoreCase(new String(actionChars, 0, actionLength))){
            // The payload is cast to PaymentState without a check, so this action must always
            // carry one.
            PaymentState paymentState = (PaymentState) resultWrapper.getPayload();
            params.put(EncodedStrings.reveal("", (short) (KeyMask.value() ^ 0xffffa50e)), paymentState);
            Intent intent = new Intent(EnterCodeActivity.this, PayReviewActivity.class);
            short extraKey = (short) (KeyOffset.value() ^ 0x7bcc);
            int[] extraChars = new int["".length()];
            CodePointReader extraReader = new CodePointReader("");
            int extraLength = 0;
            while (extraReader.hasNext()) {
                int codePoint = extraReader.next();
                CharMapping mapping = CharMapping.forCodePoint(codePoint);
                extraChars[extraLength] = mapping.codePointAt(mapping.indexOf(codePoint) - (extraKey + extraKey + extraLength));
                extraLength++;
            }
            // The review screen's loading extra comes from the state's isLoading value.
            intent.putExtra(new String(extraChars, 0, extraLength), paymentState.isLoading());
            short flagKey = (short) (KeyMask.value() ^ 0xffffc6bf);
            int[] flagChars = new int["".length()];
            CodePointReader flagReader = new CodePointReader("");
            int flagLength = 0;
            while (flagReader.hasNext()) {
                int codePoint = flagReader.next();
                CharMapping mapping = CharMapping.forCodePoint(codePoint);
                flagChars[flagLength] = mapping.codePointAt(flagKey + flagLength + mapping.indexOf(codePoint));
                flagLength++;
            }
            // A params flag is set to false before review starts.
            params.put(new String(flagChars, 0, flagLength), false);
            startActivityForResult(intent, 904);
        }
        super.onStatus(actionName, resultWrapper);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == 99) {
            setResult(99);
            finish();
        } else if (resultCode == 904) {
            if (params.get(EncodedStrings.resolve("", (short) (KeyShift.value() ^ 0xffffdae0), (short) (KeyShift.value() ^ 0xffffd8b3))) != null) {
                setResult(904);
                finish();
            } else {
                // Clearing the boxes runs their text watchers again, so the half flags and the
                // submit button return to their empty state.
                entryOne.setText("");
                entryTwo.setText("");
                entryThree.setText("");
                entryFour.setText("");
                entryFive.setText("");
                entrySix.setText("");
                entryOne.requestFocus();
                holderOne.setBackground(getResources().getDrawable(R.drawable.rounded_square_selected));
                holderTwo.setBackground(getResources().getDrawable(R.drawable.rounded_square));
                showDialog("", getString(R.string.zapp_cancelled_payment_title), false, new HideKeyboardListener(this));
            }
        } else if (resultCode == 905) {
            setResult(905);
            finish();
        }   else if (resultCode == 907 ){
            entryOne.setText("");
            entryTwo.setText("");
            entryThree.setText("");
            entryFour.setText("");
            entryFive.setText("");
            entrySix.setText("");
            entryOne.requestFocus();
            holderOne.setBackground(getResources().getDrawable(R.drawable.rounded_square_selected));
            holderTwo.setBackground(getResources().getDrawable(R.drawable.rounded_square));
        }
        else {
            entryOne.setText("");
            entryTwo.setText("");
            entryThree.setText("");
            entryFour.setText("");
            entryFive.setText("");
            entrySix.setText("");
            entryOne.requestFocus();
            holderOne.setBackground(getResources().getDrawable(R.drawable.rounded_square_selected));
            holderTwo.setBackground(getResources().getDrawable(R.drawable.rounded_square));
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        String messageParam = EncodedStrings.decipher("", (short) (KeyBias.value() ^ 0x417d));
        // A queued title and message in params are shown once and then removed, so a later resume
        // does not repeat them. Showing them returns early and skips the status check below. If
        // only the message is present, nothing is shown or removed.
        if (params.get(messageParam) != null) {
            short titleKey = (short) (KeyBias.value() ^ 0x5930);
            int[] titleChars = new int["".length()];
            CodePointReader titleReader = new CodePointReader("");
            int titleLength = 0;
            while (titleReader.hasNext()) {
                int codePoint = titleReader.next();
                CharMapping mapping = CharMapping.forCodePoint(codePoint);
                titleChars[titleLength] = mapping.codePointAt(titleKey + titleKey + titleLength + mapping.indexOf(codePoint));
                titleLength++;
            }
            String titleParam = new String(titleChars, 0, titleLength);
            if (params.get(titleParam) != null) {
                showDialog((String) params.get(titleParam), (String) params.get(messageParam), false, new CancelClickListener(EnterCodeActivity.this));
                params.remove(titleParam);
                params.remove(messageParam);
                return;
            }
        }

        String statusExtra = EncodedStrings.expand("", (short) (KeyBias.value() ^ 0x2b4d), (short) (KeyBias.value() ^ 0x5d58));
        // A status extra on the intent that equals one derived value, ignoring case, shows the
        // payment-cancelled dialog.
        if (!AppUtils.isBlank(getIntent().getStringExtra(statusExtra))) {
            String error = getIntent().getStringExtra(statusExtra);
            if (EncodedStrings.translate("", (short) (KeyShift.value() ^ 0xffff84be), (short) (KeyShift.value() ^ 0xffffc559)).equalsIgnoreCase(error)) {
                short stateKey = (short) (KeyMask.value() ^ 0xffffab11);
                short stateShift = (short) (KeyMask.value() ^ 0xffffc9f6);
                int[] stateChars = new int["".length()];
                CodePointReader stateReader = new CodePointReader("");
                int stateLength = 0;
                while (stateReader.hasNext()) {
                    int codePoint = stateReader.next();
                    CharMapping mapping = CharMapping.forCodePoint(codePoint);
                    stateChars[stateLength] = mapping.codePointAt(mapping.indexOf(codePoint) - (stateKey + stateLength) + stateShift);
                    stateLength++;
                }
                // Looks up a stored PaymentState under a derived name; the entry may be absent.
                PaymentState paymentState = (PaymentState) params.get(new String(stateChars, 0, stateLength));
                // The network name goes into the message only when a PaymentState is stored and
                // its name is non-blank. Otherwise the message is empty; for example, with no
                // stored state the dialog shows the cancelled title over an empty body.
                String message = paymentState != null && !AppUtils.isBlank(paymentState.getNetworkName()) ? getString(R.string.zapp_canceled_payment_zapp_entry_mcomm_message, paymentState.getNetworkName()) : "";
                showDialog(getString(R.string.zapp_payment_cancelled_error_title), message, false, new DialogButtonListener2(this));
            }
        }

    }

    /**
     * Only afterTextChanged does any work; the other two TextWatcher callbacks are left empty.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    /**
     * Runs for every edit in any box, since this activity watches all six. The box holding focus
     * decides which half is rechecked, and if no box has focus only the button state is refreshed.
     * For example, typing into entryFive rechecks boxes four to six, and submit is enabled only if
     * boxes one to three were already recorded as complete.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (entryOne.hasFocus()){
            updateFirstHalfFocus();
        } else if (entryTwo.hasFocus()) {
            updateFirstHalfFocus();
        } else if (entryThree.hasFocus()) {
            updateFirstHalfFocus();
        } else if (entryFour.hasFocus()) {
            updateSecondHalfFocus();
        } else if (entryFive.hasFocus()) {
            updateSecondHalfFocus();
        } else if (entrySix.hasFocus()) {
            updateSecondHalfFocus();
        }
        updateSubmitButton();
    }
}
