/*
 * Drives the screen where a user enters a six-digit verification code on an on-screen keypad and
 * submits it, or asks for a new code. onCreate reads an account-switch flag from the launching
 * intent, then binds views, wires listeners and sets up the code field, in that order, because the
 * later steps use the bound views. It may then request a code or check registration status, and
 * finally restorePendingLogin submits any code already held in the shared params map. The keypad
 * listener, digit filter, watcher and touch listener are separate classes that reach this
 * activity's views and buffer through the static accessors. Replies come back through onStatus and
 * onMessage, which store values in params and choose the next screen.
 */
package app.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import com.cyterex.apps.pingit.R;

/**
 * Activity that allows users to enter a verification code sent to their registered mobile number.
 */
public class RegistrationCodeActivity extends LoginActivity3 {
	
    /**
     * Disabled in bindViews, again by clearCode, and again while a stored code is being submitted;
     * taps go to an ActivationClickListener bound to this activity.
     */
    private Button nextButton = null;
    /**
     * Opens the resend popup menu; it is the resend control shown when the screen was not opened
     * for an account switch.
     */
    private TextView resendCodeView = null;
    /**
     * Requests a new code directly, without a menu; it is shown only in account-switch mode.
     */
    private TextView updateAddressResendView = null;
    
    /**
     * All ten digit buttons share the single keypadClickListener.
     */
    private Button button0 = null;
    private Button button1 = null;
    private Button button2 = null;
    private Button button3 = null;
    private Button button4 = null;
    private Button button5 = null;
    private Button button6 = null;
    private Button button7 = null;
    private Button button8 = null;
    private Button button9 = null;
    
    /**
     * Backspace and the help button also go to keypadClickListener; bindViews relabels the help
     * button with the Reset string.
     */
    private Button backspaceButton = null;
    /**
     * Set up in setupCodeField with no soft-keyboard input, a digit filter and a six-character
     * limit.
     */
    private TextView codeField;
    /**
     * Shows the mvc_text resource with the masked number put into its placeholder by
     * showMaskedNumber.
     */
    private TextView phoneNumberView;

    private Button helpButton = null;
    /**
     * Not used inside this class; it is exposed to helper classes through getButtonLayout.
     */
    private LinearLayout buttonLayout = null;
    
    /**
     * Hidden in bindViews when the screen was opened for an account switch.
     */
    private View registrationStatusView;
    /**
     * Created, but not shown, in bindViews; onStatus dismisses it before opening the address
     * update screen.
     */
    private ProgressDialog progressDialog;
    /**
     * Shared with the keypad helpers through getCodeBuffer; clearCode empties it together with the
     * visible field.
     */
    private StringBuffer codeBuffer = new StringBuffer();
    /**
     * Read from the intent in onCreate before bindViews, which uses it to hide the status view; it
     * also blocks the first branch of restorePendingLogin.
     */
    private boolean fromAccountSwitch = false;
    /**
     * Asked to lay itself out again each time the keypad is shown.
     */
    private RelativeLayout mvcLayout;
    
    /**
     * Made visible or gone by setKeypadShown, and hidden by the first back press.
     */
    private LinearLayout keypadLayout;
    /**
     * Set by onMessage for one specific error code and cleared by onDialogConfirmed, which then
     * finishes the activity.
     */
    private boolean finishPending = false;
    
    public int mode = 1;
    
    /** Request code used when changing the mobile number. */
    private final int resultRequestCode = 100;
    
    /** Listener for keypad click events. */
    private View.OnClickListener keypadClickListener = new KeypadClickListener2(this);
    
    /** Input filter applied to the code field. */
    private InputFilter keypadFilter = new DigitsOnlyFilter5(this);
    
    /** Filter to enforce a 6-character code length. */
    private InputFilter lengthFilter = new InputFilter.LengthFilter(6);
    
    /** Text watcher to handle code field changes. */
    private TextWatcher codeWatcher = new PinTextWatcher(this);

    // The keypad listeners and watchers live in their own classes and reach the views through these.
    public static Context getActivityContext(RegistrationCodeActivity activity) {
        // Returns the inherited context field rather than the activity argument itself.
        return activity.context;
    }

    public static MainApplication2 getAppSession(RegistrationCodeActivity activity) {
        // Returns the inherited viewState object, the same one that onDialogConfirmed releases.
        return activity.viewState;
    }

    public static TextView getCodeField(RegistrationCodeActivity activity) {
        // The keypad listener and the watcher read and update the field through this.
        return activity.codeField;
    }

    public static StringBuffer getCodeBuffer(RegistrationCodeActivity activity) {
        // Returns the live buffer, so characters a helper appends are the same ones clearCode
        // later deletes.
        return activity.codeBuffer;
    }

    public static Button getNextButton(RegistrationCodeActivity activity) {
        // Helpers use this to enable or disable submission as the code changes.
        return activity.nextButton;
    }

    public static LinearLayout getButtonLayout(RegistrationCodeActivity activity) {
        return activity.buttonLayout;
    }

    public static void setKeypadVisibility(RegistrationCodeActivity activity, boolean show) {
        // Goes through setKeypadShown, so showing the keypad also moves focus back to the code
        // field.
        activity.setKeypadShown(show);
    }

    public static void resetCodeField(RegistrationCodeActivity activity) {
        // Goes through clearCode, which also disables the next button.
        activity.clearCode();
    }
    
    /**
     * Sets up click listeners for all interactive UI elements.
     */
    private void setClickListeners() {
    	// Must run after bindViews, because every field used here is null until then and the first
    	// call would throw. One listener instance serves all twelve keypad buttons, so it has to
    	// tell the buttons apart by the view passed to onClick.
    	button0.setOnClickListener(keypadClickListener);
        button1.setOnClickListener(keypadClickListener);
        button2.setOnClickListener(keypadClickListener);
        button3.setOnClickListener(keypadClickListener);
        button4.setOnClickListener(keypadClickListener);
        button5.setOnClickListener(keypadClickListener);
        button6.setOnClickListener(keypadClickListener);
        button7.setOnClickListener(keypadClickListener);
        button8.setOnClickListener(keypadClickListener);
        button9.setOnClickListener(keypadClickListener);
        helpButton.setOnClickListener(keypadClickListener);
        backspaceButton.setOnClickListener(keypadClickListener);
        // A new listener instance that holds a reference to this activity.
        nextButton.setOnClickListener(new ActivationClickListener(this));
        // The tapped view is ignored; the menu is always anchored to resendCodeView.
        resendCodeView.setOnClickListener((v) -> showResendMenu());
        // Skips the menu and requests a fresh code at once with a spinner.
        updateAddressResendView.setOnClickListener((v) -> requestVerificationCode());
    }
    
    /**
     * Dispatches a code stored in the parameters when its flag is set and the code matches the expected pattern.
     */
    private void restorePendingLogin() {
        // The flag key is built one code point at a time: each code point is mapped to an offset,
        // shifted by twice the seed plus its index, and mapped back. With seed s, the third code
        // point (index 2) moves by 2s + 2.
        short flagKeySeed = (short) (CipherSeed.current() ^ 0xffffcdca);
        int[] flagKeyChars = new int["".length()];
        CodePointIterator flagKeyReader = new CodePointIterator("");
        int flagKeyLength = 0;
        while (flagKeyReader.hasNext()) {
            int codePoint = flagKeyReader.next();
            CodePointMapper mapper = CodePointMapper.of(codePoint);
            flagKeyChars[flagKeyLength] = mapper.fromOffset(flagKeySeed + flagKeySeed + flagKeyLength + mapper.toOffset(codePoint));
            flagKeyLength++;
        }
        String flagKey = new String(flagKeyChars, 0, flagKeyLength);
        // A null flag skips the first branch entirely and moves on to the status check below.
        Object flag = params.get(flagKey);
        short tagSeed = (short) (MaskSeed.current() ^ 0xffffc70b);
        short tagOffset = (short) (MaskSeed.current() ^ 0xffffd810);
        int[] tagChars = new int["".length()];
        CodePointIterator tagReader = new CodePointIterator("");
        int tagLength = 0;
        while (tagReader.hasNext()) {
            int codePoint = tagReader.next();
            CodePointMapper mapper = CodePointMapper.of(codePoint);
            // Here the shift runs the other way: the seed plus the index, and then the extra
            // offset, are subtracted from each code point's offset.
            tagChars[tagLength] = mapper.fromOffset(mapper.toOffset(codePoint) - (tagSeed + tagLength) - tagOffset);
            tagLength++;
        }
        String logTag = new String(tagChars, 0, tagLength);
        // The same pattern checks the stored code in both branches, so a code that fails it is
        // never dispatched.
        String codePattern = StringDecoder.decode("", (short) (ShiftSeed.current() ^ 0x1913), (short) (ShiftSeed.current() ^ 0x28c8));
        if (flag != null) {
            String codeKey = StringDecoder.unmask("", (short) (MaskSeed.current() ^ 0xffffea23), (short) (MaskSeed.current() ^ 0xffffee5d));
            // The value under flagKey is cast to Boolean, so a non-Boolean value there throws
            // ClassCastException. In account-switch mode this branch is skipped and control falls
            // through to the status check.
            if (params.get(codeKey) != null && (Boolean) params.get(flagKey)
            		&& fromAccountSwitch == false) {
                // toString is used, so any stored object type is checked by its text form.
                if (params.get(codeKey).toString().matches(codePattern)) {
                    LogUtil.warning(logTag, StringDecoder.unscramble("", (short) (CipherSeed.current() ^ 0xffffb62d),
                            (short) (CipherSeed.current() ^ 0xffffbdf0)));
                    // Disabled first so the user cannot submit a second code from the keypad while
                    // the stored one is being sent.
                    nextButton.setEnabled(false);
                    showEmptyProgress();
                    ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this);
                    Object code = params.get(codeKey);
                    short actionSeed = (short) (CipherSeed.current() ^ 0xfffff3ac);
                    int[] actionChars = new int["".length()];
                    CodePointIterator actionReader = new CodePointIterator("");
                    int actionLength = 0;
                    while (actionReader.hasNext()) {
                        int codePoint = actionReader.next();
                        CodePointMapper mapper = CodePointMapper.of(codePoint);
                        actionChars[actionLength] = mapper.fromOffset(mapper.toOffset(codePoint) - (actionSeed + actionSeed + actionSeed + actionLength));
                        actionLength++;
                    }
                    // The action name is built like the keys above, at three times the seed per
                    // code point, and sent with the stored code as payload.
                    dispatcher.dispatch(new String(actionChars, 0, actionLength), this, code);
                }
                // The method returns here even when the code fails the pattern, so the status
                // branch below is not tried once the first branch's checks pass.
                return;
            }
        }
        // Reached when the flag is absent, false or without a code, or in account-switch mode;
        // unlike the first branch, this one does not depend on fromAccountSwitch.
        String statusKey = StringDecoder.reveal("", (short) (CipherSeed.current() ^ 0xffffcf2d));
        if (params.get(statusKey) != null) {
            String statusCodeKey = StringDecoder.restore("", (short) (OffsetSeed.current() ^ 0xfd));
            // The null check comes first, so the Boolean cast and toString never run on a missing
            // code.
            if (params.get(statusCodeKey) != null && (Boolean) params.get(statusKey)
                    && params.get(statusCodeKey).toString().matches(codePattern)) {
                short messageSeed = (short) (CipherSeed.current() ^ 0xffff803a);
                int[] messageChars = new int["".length()];
                CodePointIterator messageReader = new CodePointIterator("");
                int messageLength = 0;
                while (messageReader.hasNext()) {
                    int codePoint = messageReader.next();
                    CodePointMapper mapper = CodePointMapper.of(codePoint);
                    messageChars[messageLength] = mapper.fromOffset(messageSeed + messageLength + mapper.toOffset(codePoint));
                    messageLength++;
                }
                LogUtil.warning(logTag, new String(messageChars, 0, messageLength));
                // As in the first branch, submission is blocked while the stored code is
                // dispatched, but here a spinner with a message is shown instead of the empty
                // progress.
                nextButton.setEnabled(false);
                short spinnerSeed = (short) (CipherSeed.current() ^ 0xffffb8c1);
                int[] spinnerChars = new int["".length()];
                CodePointIterator spinnerReader = new CodePointIterator("");
                int spinnerLength = 0;
                while (spinnerReader.hasNext()) {
                    int codePoint = spinnerReader.next();
                    CodePointMapper mapper = CodePointMapper.of(codePoint);
                    spinnerChars[spinnerLength] = mapper.fromOffset(mapper.toOffset(codePoint) - (spinnerSeed + spinnerLength));
                    spinnerLength++;
                }
                showSpinnerDialog("", new String(spinnerChars, 0, spinnerLength), false);
                ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this);
                Object code = params.get(statusCodeKey);
                short actionSeed = (short) (OffsetSeed.current() ^ 0x45bf);
                int[] actionChars = new int["".length()];
                CodePointIterator actionReader = new CodePointIterator("");
                int actionLength = 0;
                while (actionReader.hasNext()) {
                    int codePoint = actionReader.next();
                    CodePointMapper mapper = CodePointMapper.of(codePoint);
                    actionChars[actionLength] = mapper.fromOffset(actionSeed + actionSeed + actionLength + mapper.toOffset(codePoint));
                    actionLength++;
                }
                dispatcher.dispatch(new String(actionChars, 0, actionLength), this, code);
            } 
        }
    }
    
    /**
     * Requests a verification code to be sent to the registered mobile number.
     */
    private void requestVerificationCode() {
        // Shows a spinner before dispatching, with no payload. The update-address link and
        // onCreate both call this, the latter in account-switch mode when the stored settings
        // report size zero.
        showSpinnerDialog("", StringDecoder.unwrap("", (short) (MaskSeed.current() ^ 0xffffb00b)), false);
        ActionDispatcher2.forActivity(this).dispatch(StringDecoder.unshift("", (short) (OffsetSeed.current() ^ 0x2e63)), this, null);
    }
    
    /**
     * Starts a new activity with optional flags.
     *
     * @param clazz The class of the activity to start
     * @param flags Array of intent flags to apply
     */
    private void startActivityWithFlags(Class<?> clazz, int[] flags) {
        // With null or empty flags the intent is started unchanged; both callers in this class
        // pass null.
        Intent intent = new Intent(this, clazz);
        if (flags != null && flags.length > 0) {
            for (int flag : flags) {
                intent.setFlags(flag);
            }
        }
        startActivity(intent);
    }
    
    /**
     * Configures the code field with appropriate input type and filters.
     */
    private void setupCodeField() {
    	/** No soft keyboard; input comes from the on-screen keypad */
    	codeField.setInputType(InputType.TYPE_NULL);
        // With TYPE_NULL input no soft keyboard opens, so touches on the field go to
        // TouchListener2 and digits come only from the on-screen keypad.
        codeField.setOnTouchListener(new TouchListener2(this));
        codeField.requestFocus();
		// The watcher is attached before the filters are installed, and both are in place before
		// any keypad input can arrive.
		codeField.addTextChangedListener(codeWatcher);
		// Filters run in array order, so the length limit of six is applied to text the digit
		// filter has already passed.
		codeField.setFilters(new InputFilter[]{keypadFilter, lengthFilter});
    }

    /**
     * Shows the given number in the verification text.
     *
     * @param cif The value shown in the verification text
     */
    private void showMaskedNumber(String cif) {
        // Wraps cif between two fixed strings. A null cif becomes the text "null" through string
        // concatenation instead of throwing.
        String number = StringDecoder.decode("", (short) (CipherSeed.current() ^ 0xffffc51f),
                (short) (CipherSeed.current() ^ 0xffffc099)) + cif
                + StringDecoder.unmask("", (short) (ShiftSeed.current() ^ 0x7796), (short) (ShiftSeed.current() ^ 0x56d3));
        String maskedNumber;

        if (number == null) {
            short defaultSeed = (short) (OffsetSeed.current() ^ 0x72a2);
            short defaultOffset = (short) (OffsetSeed.current() ^ 0x43d4);
            int[] defaultChars = new int["".length()];
            CodePointIterator defaultReader = new CodePointIterator("");
            int defaultLength = 0;
            while (defaultReader.hasNext()) {
                int codePoint = defaultReader.next();
                CodePointMapper mapper = CodePointMapper.of(codePoint);
                defaultChars[defaultLength] = mapper.fromOffset(defaultSeed + defaultLength + mapper.toOffset(codePoint) - defaultOffset);
                defaultLength++;
            }
            maskedNumber = new String(defaultChars, 0, defaultLength);
        } else {
            short targetSeed = (short) (MaskSeed.current() ^ 0xffff84ed);
            int[] targetChars = new int["".length()];
            CodePointIterator targetReader = new CodePointIterator("");
            int targetLength = 0;
            while (targetReader.hasNext()) {
                int codePoint = targetReader.next();
                CodePointMapper mapper = CodePointMapper.of(codePoint);
                targetChars[targetLength] = mapper.fromOffset(mapper.toOffset(codePoint) - (targetSeed + targetSeed + targetSeed + targetLength));
                targetLength++;
            }
            String subStringToReplace = new String(targetChars, 0, targetLength);
            short substituteSeed = (short) (CipherSeed.current() ^ 0xffffc539);
            int[] substituteChars = new int["".length()];
            CodePointIterator substituteReader = new CodePointIterator("");
            int substituteLength = 0;
            while (substituteReader.hasNext()) {
                int codePoint = substituteReader.next();
                CodePointMapper mapper = CodePointMapper.of(codePoint);
                substituteChars[substituteLength] = mapper.fromOffset(substituteSeed + substituteSeed + substituteSeed + substituteLength + mapper.toOffset(codePoint));
                substituteLength++;
            }

            // String.replace swaps every literal occurrence of the target with the substitute; the
            // target is not read as a regex.
            maskedNumber = number.replace(subStringToReplace, new String(substituteChars, 0, substituteLength));
        }
        // The result is parsed as HTML after the placeholder in mvc_text is replaced, so the
        // resource and the masked text may carry markup.
        phoneNumberView.setText(Html.fromHtml(getString(R.string.mvc_text).replace(StringDecoder.restore("4<=>?@ABCD", (short) (MaskSeed.current() ^ 0xfffff265)), "" + maskedNumber)));
    }
    
    /**
     * Shows or hides the keypad based on the specified state.
     *
     * @param show True to show keypad, false to hide
     */
    private void setKeypadShown(boolean show) {
    	// GONE removes the keypad from layout instead of only hiding it, so the surrounding views
    	// reflow.
    	keypadLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    	// Only when showing are focus and layout refreshed, so the field regains focus and
    	// mvcLayout re-measures around the keypad.
    	if(show) {
    	codeField.requestFocus();
    	mvcLayout.requestLayout();
    	}
    }
    
    /**
     * Updates the visibility of resend controls based on account mode.
     */
    private void updateResendVisibility() {
    	// Exactly one of the two resend controls is visible at a time, chosen by the
    	// account-switch flag.
    	if(fromAccountSwitch) {
    		updateAddressResendView.setVisibility(View.VISIBLE);
    		resendCodeView.setVisibility(View.GONE);
    	} else {
    		updateAddressResendView.setVisibility(View.GONE);
    		resendCodeView.setVisibility(View.VISIBLE);
    	}
    }

    /**
     * Handles the registration status during verification.
     */
    private void handleRegistrationStatus() {
    	// For getTimeout values 10, 16 and 17 a spinner is shown and a status request is
    	// dispatched; any other value just dismisses the dialog.
    	if (SessionConfig3.getInstance().getTimeout() == 10 || SessionConfig3.getInstance().getTimeout() == 16 || SessionConfig3.getInstance().getTimeout() == 17) {
            showSpinnerDialog(null, StringDecoder.unpack("", (short) (CipherSeed.current() ^ 0xffffb08f)), false);
            ActionDispatcher2.forActivity(this).dispatch(StringDecoder.decipher("", (short) (CipherSeed.current() ^ 0xffff97ca), (short) (CipherSeed.current() ^ 0xffff8af8)), this, null);
        } else {
            dismissDialog();
        }
    	 // The keypad is hidden and the resend controls updated whichever branch ran.
    	 setKeypadShown(false);
    	 updateResendVisibility();
    }
    
    /**
     * Handles failed responses.
     */
    @Override
    public void onMessage(final String origin, final String errorCode, final ResultWrapper failed) {
        // The superclass handles the message first; the code is then cleared so a failed code
        // cannot be resubmitted as is. errorCode must be non-null, since equalsIgnoreCase is
        // called on it.
        super.onMessage(origin, errorCode, failed) ;
        clearCode();
        if(errorCode.equalsIgnoreCase(StringDecoder.unwrap("", (short) (ShiftSeed.current() ^ 0x484)))) {
        	// Deferred rather than finishing now, so the activity finishes only after the user
        	// confirms the dialog, in onDialogConfirmed.
        	finishPending = true;
        }
    }
    
    /**
     * Handles successful responses.
     */
    @Override
    public void onStatus(final String origin, final ResultWrapper wrapper) {
        // title must be non-null, because equalsIgnoreCase is called on it below.
        super.onStatus(origin, wrapper);
        String title = wrapper.getTitle();
        short titleSeed = (short) (OffsetSeed.current() ^ 0x27e2);
        int[] titleChars = new int["".length()];
        CodePointIterator titleReader = new CodePointIterator("");
        int titleLength = 0;
        while (titleReader.hasNext()) {
            int codePoint = titleReader.next();
            CodePointMapper mapper = CodePointMapper.of(codePoint);
            titleChars[titleLength] = mapper.fromOffset(mapper.toOffset(codePoint) - (titleSeed + titleLength));
            titleLength++;
        }
        boolean titleMatches = title.equalsIgnoreCase(new String(titleChars, 0, titleLength));
        short nextActionSeed = (short) (ShiftSeed.current() ^ 0x5e01);
        int[] nextActionChars = new int["".length()];
        CodePointIterator nextActionReader = new CodePointIterator("");
        int nextActionLength = 0;
        while (nextActionReader.hasNext()) {
            int codePoint = nextActionReader.next();
            CodePointMapper mapper = CodePointMapper.of(codePoint);
            nextActionChars[nextActionLength] = mapper.fromOffset(nextActionSeed + nextActionSeed + nextActionLength + mapper.toOffset(codePoint));
            nextActionLength++;
        }
        // nextAction is dispatched below when the title matches, and is also compared with origin,
        // so the reply to that dispatch lands in the second branch.
        String nextAction = new String(nextActionChars, 0, nextActionLength);
        if (titleMatches) {
            // Only a getTimeout value of 100 stores the session data and leaves this screen; other
            // values fall through to the auto-renew check.
            if (SessionConfig3.getInstance().getTimeout() == 100) {
                // The payload is cast to AppSettings, so a payload of any other type throws; the
                // premium flag is stored only when a payload exists.
                if (wrapper.getPayload() != null) {
                    final AppSettings formatted = (AppSettings) wrapper.getPayload();
                    params.put(StringDecoder.decipher("", (short) (OffsetSeed.current() ^ 0x623b), (short) (OffsetSeed.current() ^ 0x54e4)), formatted.isPremium());
                }
                params.put(StringDecoder.decode("", (short) (ShiftSeed.current() ^ 0x141f), (short) (ShiftSeed.current() ^ 0x27c0)), true);

                Object profile = SessionConfig3.getInstance().getHandler().getProfile();
                short profileKeySeed = (short) (CipherSeed.current() ^ 0xffffa67f);
                short profileKeyOffset = (short) (CipherSeed.current() ^ 0xffffe8c7);
                int[] profileKeyChars = new int["".length()];
                CodePointIterator profileKeyReader = new CodePointIterator("");
                int profileKeyLength = 0;
                while (profileKeyReader.hasNext()) {
                    int codePoint = profileKeyReader.next();
                    CodePointMapper mapper = CodePointMapper.of(codePoint);
                    profileKeyChars[profileKeyLength] = mapper.fromOffset(mapper.toOffset(codePoint) - (profileKeySeed + profileKeyLength) + profileKeyOffset);
                    profileKeyLength++;
                }
                params.put(new String(profileKeyChars, 0, profileKeyLength), profile);
                final ProfileData info = new ProfileData();
                // sessionManager must still be set here; onDialogConfirmed nulls it, so a later
                // reply on this path would throw.
                info.setHandler(sessionManager.getHandler().getSession());
                params.put(StringDecoder.unscramble("", (short) (MaskSeed.current() ^ 0xffffc0a9),
                        (short) (MaskSeed.current() ^ 0xffffccc2)), info);
                
                // With the dark-theme flag a GetShortCodeActivity is started with a boolean extra
                // set; otherwise requestLogin is called.
                if (SessionConfig3.getInstance().getHandler().isDarkTheme()) {
                	Intent businessProfile = new Intent(this, GetShortCodeActivity.class);
                	short extraSeed = (short) (MaskSeed.current() ^ 0xffff802d);
                	int[] extraChars = new int["".length()];
                	CodePointIterator extraReader = new CodePointIterator("");
                	int extraLength = 0;
                	while (extraReader.hasNext()) {
                		int codePoint = extraReader.next();
                		CodePointMapper mapper = CodePointMapper.of(codePoint);
                		extraChars[extraLength] = mapper.fromOffset(mapper.toOffset(codePoint) - (extraSeed + extraSeed + extraSeed + extraLength));
                		extraLength++;
                	}
                	businessProfile.putExtra(new String(extraChars, 0, extraLength), true);
                	startActivity(businessProfile);
                } else {
                	requestLogin();
                }
                // Runs after either branch, so this screen never stays under the next one on this
                // path.
                finish();
                return;
            }
            // With auto-renew set, LoginActivity starts without flags and this activity is not
            // finished; otherwise nextAction is dispatched behind an empty progress view.
            if (SessionConfig3.getInstance().getHandler().isAutoRenew()){
            	startActivityWithFlags(LoginActivity.class, null);
            } else {
                showEmptyProgress();
                ActionDispatcher2.forActivity(this).dispatch(nextAction, this, null);
            }
        } else if (nextAction.equals(origin)) {
            // The cast and the params write happen outside the try, so a payload of another type
            // throws out of onStatus, while a null payload is stored and then fails inside the
            // try.
            ProfileSettings3 social = (ProfileSettings3) wrapper.getPayload();
            short socialKeySeed = (short) (OffsetSeed.current() ^ 0x2da);
            int[] socialKeyChars = new int["".length()];
            CodePointIterator socialKeyReader = new CodePointIterator("");
            int socialKeyLength = 0;
            while (socialKeyReader.hasNext()) {
                int codePoint = socialKeyReader.next();
                CodePointMapper mapper = CodePointMapper.of(codePoint);
                socialKeyChars[socialKeyLength] = mapper.fromOffset(socialKeySeed + socialKeySeed + socialKeySeed + socialKeyLength + mapper.toOffset(codePoint));
                socialKeyLength++;
            }
            params.put(new String(socialKeyChars, 0, socialKeyLength), social);
            try {
            // A count of 85 or 40 with a non-blank sort code leads to LogoutActivity when the
            // profile is locked, or PennyPaymentActivity when it is not. Every other case goes to
            // LogoutActivity.
            if ((social.getCount() == 85 || social.getCount() == 40) && !AppUtils2.isBlank(social.getSortCode())) {
            	if(social.isLocked()) {
            		// Request code 99 is passed, but finish() follows straight after, so this
            		// activity does not wait for that result.
            		startActivityForResult(new Intent(this, LogoutActivity.class), 99);
            		finish();
            	} else {
            		startActivityForResult(new Intent(this, PennyPaymentActivity.class), 99);
            		finish();
            	}
            	
            } else {
            	startActivityWithFlags(LogoutActivity.class, null);
            	finish();
            }
            } catch (Exception e) {
            	// Any failure while choosing the next screen is only reported; the activity stays
            	// open.
            	LogUtil.reportException(e);
            }
        } else {
            // The origin is tested against three derived names. When the first or second matches,
            // control reaches dismissDialog below. When neither matches, the method returns
            // without dismissing, and only an origin matching the third opens the address update
            // screen.
            short firstOriginSeed = (short) (CipherSeed.current() ^ 0xffffcbbd);
            int[] firstOriginChars = new int["".length()];
            CodePointIterator firstOriginReader = new CodePointIterator("");
            int firstOriginLength = 0;
            while (firstOriginReader.hasNext()) {
                int codePoint = firstOriginReader.next();
                CodePointMapper mapper = CodePointMapper.of(codePoint);
                firstOriginChars[firstOriginLength] = mapper.fromOffset(mapper.toOffset(codePoint) - (firstOriginSeed + firstOriginSeed + firstOriginLength));
                firstOriginLength++;
            }
            if (!new String(firstOriginChars, 0, firstOriginLength).equals(origin)) {
                short secondOriginSeed = (short) (MaskSeed.current() ^ 0xffffcbe4);
                int[] secondOriginChars = new int["".length()];
                CodePointIterator secondOriginReader = new CodePointIterator("");
                int secondOriginLength = 0;
                while (secondOriginReader.hasNext()) {
                    int codePoint = secondOriginReader.next();
                    CodePointMapper mapper = CodePointMapper.of(codePoint);
                    secondOriginChars[secondOriginLength] = mapper.fromOffset(secondOriginSeed + secondOriginLength + mapper.toOffset(codePoint));
                    secondOriginLength++;
                }
                if (!new String(secondOriginChars, 0, secondOriginLength).equalsIgnoreCase(origin)) {
                	if(StringDecoder.unshift("", (short) (MaskSeed.current() ^ 0xffff9de0)).equalsIgnoreCase(origin)) {
                		// Dismissed only if created and currently showing.
                		if(progressDialog != null && progressDialog.isShowing()) {
                			progressDialog.dismiss();
                		}
                		short addressKeySeed = (short) (MaskSeed.current() ^ 0xffffe38e);
                		int[] addressKeyChars = new int["".length()];
                		CodePointIterator addressKeyReader = new CodePointIterator("");
                		int addressKeyLength = 0;
                		while (addressKeyReader.hasNext()) {
                			int codePoint = addressKeyReader.next();
                			CodePointMapper mapper = CodePointMapper.of(codePoint);
                			addressKeyChars[addressKeyLength] = mapper.fromOffset(addressKeySeed + addressKeySeed + addressKeyLength + mapper.toOffset(codePoint));
                			addressKeyLength++;
                		}
                		// A true flag is stored in params before UpdatePrimaryAddressActivity
                		// starts.
                		params.put(new String(addressKeyChars, 0, addressKeyLength), true);
                		Intent intent = new Intent(this, UpdatePrimaryAddressActivity.class);
            			startActivity(intent);
            			finish();
                	}
                	return;
                }
            }
            dismissDialog();
        } 
    }

    /**
     * Finishes the activity if pending finish state is true.
     */
	@Override
	protected void onDialogConfirmed() {
		// The flag is cleared first, so a second confirmation does not repeat the teardown. The
		// session manager is dropped, the view state released and result code 99 set before
		// finishing.
		if (finishPending) {
			finishPending = false;
			sessionManager = null;
			viewState.release(this);
			setResult(99);
			finish();
		}
		// The superclass handler runs whether or not the finish path was taken.
		super.onDialogConfirmed() ;
	}
	
	/**
	 * Callback for when an activity launches another activity for a result.
	 * Refreshes the shown number after it was changed.
	 *
	 * @param requestCode The integer request code originally supplied to startActivityForResult
	 * @param resultCode The integer result code returned by the child activity
	 * @param data An Intent, which can return result data
	 */
	 @Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	 	super.onActivityResult(requestCode, resultCode, data);
	 	// Request code 100 is the value resultRequestCode passes when the change-number screen
	 	// opens; other requests and cancelled results are ignored.
	 	if(requestCode == 100 && resultCode == Activity.RESULT_OK) {
	 		short profileKeySeed = (short) (ShiftSeed.current() ^ 0x3210);
	 		short profileKeyOffset = (short) (ShiftSeed.current() ^ 0x75f);
	 		int[] profileKeyChars = new int["".length()];
	 		CodePointIterator profileKeyReader = new CodePointIterator("");
	 		int profileKeyLength = 0;
	 		while (profileKeyReader.hasNext()) {
	 			int codePoint = profileKeyReader.next();
	 			CodePointMapper mapper = CodePointMapper.of(codePoint);
	 			profileKeyChars[profileKeyLength] = mapper.fromOffset(profileKeySeed + profileKeyLength + mapper.toOffset(codePoint) - profileKeyOffset);
	 			profileKeyLength++;
	 		}
	 		// The ProfileData stored in params is read back; a missing entry makes getText throw.
	 		final ProfileData profile = (ProfileData) params.get(new String(profileKeyChars, 0, profileKeyLength));
	 		showMaskedNumber(profile.getText());
	 	}
	 }
	    
	
	/**
	 * Handles back button press, hiding keypad if visible or navigating back.
	 */
	@Override
	public void onBackPressed() {
		// The first back press only hides a visible keypad; a later press leaves the screen.
		if (keypadLayout.getVisibility() == View.VISIBLE) {
			keypadLayout.setVisibility(View.GONE);
		} else {
			if(getIntent() != null) {
				Intent intent = getIntent();
				short extraSeed = (short) (CipherSeed.current() ^ 0xffffd8cc);
				int[] extraChars = new int["".length()];
				CodePointIterator extraReader = new CodePointIterator("");
				int extraLength = 0;
				while (extraReader.hasNext()) {
					int codePoint = extraReader.next();
					CodePointMapper mapper = CodePointMapper.of(codePoint);
					extraChars[extraLength] = mapper.fromOffset(mapper.toOffset(codePoint) - (extraSeed + extraSeed + extraSeed + extraLength));
					extraLength++;
				}
				// When the launching intent carries this extra as true, default back handling
				// runs; otherwise navigateBack decides where to go.
				if (intent.getBooleanExtra(new String(extraChars, 0, extraLength), false)) {
					super.onBackPressed();
					return;
				}
			}
			navigateBack();
		}
	}
	
	/**
	 * Initializes the activity UI components and state.
	 *
	 * @param icicle The saved state bundle
	 */
	 @Override
	    protected void onCreate(Bundle icicle) {
	        // The stub is inflated before bindViews, so the views it holds can be found by id.
	        super.onCreate(icicle);
	        setContentView(R.layout.enter_reg_code_account_switching_layout);
	        ((ViewStub)findViewById(R.id.stub)).inflate();
	        if(getIntent() != null) {
	        	Intent intent = getIntent();
	        	short extraSeed = (short) (OffsetSeed.current() ^ 0x722c);
	        	int[] extraChars = new int["".length()];
	        	CodePointIterator extraReader = new CodePointIterator("");
	        	int extraLength = 0;
	        	while (extraReader.hasNext()) {
	        		int codePoint = extraReader.next();
	        		CodePointMapper mapper = CodePointMapper.of(codePoint);
	        		extraChars[extraLength] = mapper.fromOffset(extraSeed + extraSeed + extraSeed + extraLength + mapper.toOffset(codePoint));
	        		extraLength++;
	        	}
	        	// Defaults to false when the extra is absent, giving the normal,
	        	// non-account-switch flow.
	        	fromAccountSwitch = intent.getBooleanExtra(new String(extraChars, 0, extraLength), false);
	        }

	        // The order matters: listeners and the code field setup both dereference views that
	        // bindViews assigns.
	        bindViews();
	        setClickListeners() ;
	        setupCodeField();

	        // Cast to ChatModel; a code is requested automatically only in account-switch mode and
	        // only when settings exist and report size zero.
	        ChatModel settings = (ChatModel) params.get(StringDecoder.restore("", (short) (ShiftSeed.current() ^ 0xa13)));
	        if(fromAccountSwitch) {
	        	updateResendVisibility();
	        	if(settings != null && settings.getSize() == 0) {
	        		requestVerificationCode();
	        	}
	        } else {
	        	// The same three getTimeout values that handleRegistrationStatus checks.
	        	if (SessionConfig3.getInstance().getTimeout() == 10 || SessionConfig3.getInstance().getTimeout() == 16 || SessionConfig3.getInstance().getTimeout() == 17) {
		            handleRegistrationStatus();
		        } 
	        } 
	        // Runs last, so the next button and dialogs it touches already exist.
	        restorePendingLogin();
	 }
	
	 @Override
	 protected void onPause() {
		 super.onPause();
	 }

	/**
	 * Prepares the options menu behavior for this activity.
	 *
	 * @return True to display the menu, false otherwise
	 */
	@Override
	public boolean onPrepareOptionsMenu(final Menu menu) {
	    // Assumes the inflated menu contains menuFaq, otherwise the next line throws; the item is
	    // enabled and shown every time the menu is prepared.
	    MenuItem faq = menu.findItem(R.id.menuFaq);
	    faq.setEnabled(true);
	    faq.setVisible(true);
	    return true;
	}

	 @Override
	 protected void onResume() {
	   
	        super.onResume();
	    }

    /**
     * Clears the current code buffer and field.
     */
	private void clearCode() {
		// Deleting from zero to the current length empties the buffer even when it is already
		// empty.
		codeBuffer.delete(0, codeBuffer.length());
		// Setting the text notifies codeWatcher, like any other change to the field.
		codeField.setText("");
		// The button is disabled because an empty field has no code to submit.
		nextButton.setEnabled(false);

	}
    
	/** 
	 * @param value
	 * @return true if numeric false otherwise
	 */
	public static boolean isNumeric(String value) {
	    try  
	    {
	    	// parseInt accepts an optional leading sign and rejects values outside int range:
	    	// "-12" gives true, but an eleven-digit string gives false. Null, "" and "12a" all
	    	// throw NumberFormatException and give false.
	    	Integer.parseInt(value);
	    	return true;
	    }  
	    catch(NumberFormatException nfe)
	    {  
	       return false;  
	    }  
	}

    @Override
    protected void onStop() {
        // The dialog is dismissed before the superclass stops the activity, so it is not left open
        // on a stopped screen.
        dismissDialog();
        super.onStop();
    }

    /**
	 * Locates and initializes all UI components from the layout.
	 * Sets up initial visibility and text for views.
	 */
	private void bindViews() {
		nextButton = (Button) findViewById(R.id.NextButton);
		resendCodeView = (TextView) findViewById(R.id.tvResendCode);
		updateAddressResendView = (TextView) findViewById(R.id.tvUpdateAddressResendCode);

		codeField = (TextView) findViewById(R.id.RegCodeEditText);
		keypadLayout = (LinearLayout) findViewById(R.id.verification_keypad);

		button0 = (Button) findViewById(R.id.Button0);
		button1 = (Button) findViewById(R.id.Button1);
		button2 = (Button) findViewById(R.id.Button2);
		button3 = (Button) findViewById(R.id.Button3);
		button4 = (Button) findViewById(R.id.Button4);
		button5 = (Button) findViewById(R.id.Button5);
		button6 = (Button) findViewById(R.id.Button6);
		button7 = (Button) findViewById(R.id.Button7);
		button8 = (Button) findViewById(R.id.Button8);
		button9 = (Button) findViewById(R.id.Button9);
		backspaceButton = (Button) findViewById(R.id.ButtonBackspace);
		helpButton = (Button) findViewById(R.id.bthelp);
		// Replaces the layout's label on the help button with the Reset string.
		helpButton.setText(R.string.Reset);
		
		buttonLayout = (LinearLayout) findViewById(R.id.ll_button_layout);
		// Starts disabled until a code has been entered.
		nextButton.setEnabled(false);
		resendCodeView.setText(Html.fromHtml(getString(R.string.mvc_request)));

		updateAddressResendView.setText(Html.fromHtml(getString(R.string.address_mvc_request)));
		mvcLayout = (RelativeLayout) findViewById(R.id.rlMVC);
		phoneNumberView = (TextView) findViewById(R.id.tvNumber);
    		// phoneNumberView must be assigned first, because showMaskedNumber writes into it.
    		showMaskedNumber(SessionConfig3.getInstance().getHandler().getAccountId());
	
		progressDialog = new ProgressDialog(this);
		// The status prompt is set up before the status view is looked up and possibly hidden
		// below.
		showStatusFragment();
		
		registrationStatusView = findViewById(R.id.fragment_registrationstatus);
		// fromAccountSwitch is already set by onCreate at this point, so the status view is hidden
		// in account-switch mode.
		if(fromAccountSwitch) {
			registrationStatusView.setVisibility(View.GONE);
		}
	}
	
	/**
     * Shows the settings prompt for the current account mode.
     */
 	private void showStatusFragment() {
 		// The saved account mode, paired with SUCCESS, is mapped to an event that
 		// updateRegistrationStatus displays.
 		updateRegistrationStatus(TypeMapper.mapEvent(AppUtils2.loadAccountMode(this), FlagValues.SUCCESS));
 	}
 	
	 /**
	  * Shows the resend code menu with options to change number or resend message.
	  */
	 private void showResendMenu() {
	     String tag = StringDecoder.decipher("", (short) (ShiftSeed.current() ^ 0x7ede), (short) (ShiftSeed.current() ^ 0x623b));
	     short messageSeed = (short) (CipherSeed.current() ^ 0xffffbcef);
	     short messageOffset = (short) (CipherSeed.current() ^ 0xffffbbe6);
	     int[] messageChars = new int["".length()];
	     CodePointIterator messageReader = new CodePointIterator("");
	     int messageLength = 0;
	     while (messageReader.hasNext()) {
	         int codePoint = messageReader.next();
	         CodePointMapper mapper = CodePointMapper.of(codePoint);
	         messageChars[messageLength] = mapper.fromOffset(messageSeed + messageLength + mapper.toOffset(codePoint) + messageOffset);
	         messageLength++;
	     }
	     LogUtil.info(tag, new String(messageChars, 0, messageLength));
	     // The popup is anchored to resendCodeView and uses the resend_verification_code_menu
	     // items.
	     PopupMenu popup = new PopupMenu(this, resendCodeView);
	     popup.getMenuInflater().inflate(R.menu.resend_verification_code_menu, popup.getMenu());

	     popup.setOnMenuItemClickListener(item -> {
	       int itemId = item.getItemId();
	       // Opens the change-number screen with request code 100; onActivityResult refreshes the
	       // shown number when it returns OK.
	       if (itemId == R.id.changeMobileNumber) {
	         final Intent intent = new Intent(context, ChangePhoneNumberActivity.class);
	         startActivityForResult(intent, resultRequestCode);

	       } else if (itemId == R.id.resendTextMessage) {
	         // Here the request is dispatched first and the progress view shown afterwards, the
	         // reverse of the order used elsewhere.
	         ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this);
	         short resendSeed = (short) (MaskSeed.current() ^ 0xffffa9e2);
	         short resendOffset = (short) (MaskSeed.current() ^ 0xffffcb1f);
	         int[] resendChars = new int["".length()];
	         CodePointIterator resendReader = new CodePointIterator("");
	         int resendLength = 0;
	         while (resendReader.hasNext()) {
	           int resendCodePoint = resendReader.next();
	           CodePointMapper resendMapper = CodePointMapper.of(resendCodePoint);
	           resendChars[resendLength] = resendMapper.fromOffset(resendMapper.toOffset(resendCodePoint) - (resendSeed + resendLength) + resendOffset);
	           resendLength++;
	         }
	         dispatcher.dispatch(new String(resendChars, 0, resendLength), this, null);
	         showEmptyProgress();
	       }
	       // Returning true marks any item click as handled, including ids that match neither
	       // branch.
	       return true;
	     });

	     popup.show();
	 }
}
