/*
 * Presenter for a PIN entry screen. It watches the typed PIN and submits it once it reaches
 * maxLength, and it announces how many digits remain near the end. It sends the PIN through the
 * navigator and routes the server's replies. Replies arrive at onResult, onResultReady or
 * onFieldError, and each of them first resets the next button. The awaitingConfirm flag is set in
 * onResult for two result titles and changes what the back key does.
 */
package app.ui;

import com.cyterex.apps.pingit.R;

public class PinEntryPresenter3 extends ActionHandler3 implements
                                                         ActionListener4,
                                                         PaymentCallback5,
                                                         ValidationCallback {

    private PinEntryScreen view;
    /**
     * PIN length that enables Next and triggers submission; tolerance and minStep bound the range
     * of remaining counts that get announced.
     */
    private int maxLength = 8;
    private int tolerance = 4, minStep = 0;
    private ContactLookup navigator;
    private SessionManager4 timer;
    private boolean awaitingConfirm;

    public PinEntryPresenter3(ContactLookup navigator, PinEntryScreen view, SessionManager4 timer) {
        super(navigator, view);
        this.view = view;
        this.navigator = navigator;
        this.timer = timer;
        // Called last, so the view receives a presenter whose fields are already set.
        view.attachPresenter(this);
    }

    /**
     * Passes this presenter as the callback for the home load.
     */
    private void startTimer() {
        timer.loadHome(true, false, this);
    }

    /**
     * Announces only when 1 to 4 digits remain. For example, 5 typed leaves 3, which is announced;
     * 3 typed leaves 5, which is not; 8 typed leaves 0, which is not.
     */
    private void handleInputLength(int i) {

        int totalInputRemaining = maxLength - i;
        if (maxLength != i && ((totalInputRemaining <= tolerance) && totalInputRemaining > minStep)) {
            view.announceRemainingDigits(totalInputRemaining);
        }
    }

    /**
     * The third argument always goes through as the second value; the flag picks whether the
     * fourth or the second argument is sent first.
     */
    private void applyPinLayout(Boolean aBoolean, int n, int pinContainerHeight, int pinMargin) {
        if (aBoolean) {
            view.onPinProgress(pinMargin, pinContainerHeight);
        } else {
            view.onPinProgress(n, pinContainerHeight);
        }
    }

    /**
     * Only an exact match of length submits, so pasting more than 8 characters disables Next
     * instead.
     */
    private void validatePinLength(String editable) {
        if (editable.length() == maxLength) {
            view.setNextEnabled(true);
            view.submitPin();
        } else {
            view.setNextEnabled(false);
        }
    }

    @Override
    public void onCancelled() {
        startTimer();
    }

    // Retrying after an error starts the session check again, as a cancelled request does.
    @Override
    public void retry() {
        startTimer();
    }

    /**
     * With the server flag enabled and aBoolean true, the view gets onPinProgress(86, 82); with
     * the flag disabled and aBoolean false, it gets onPinProgress(87, 95).
     */
    @Override
    public void resume(boolean aBoolean) {
        if (navigator.getServerInfo().isEnabled()) {
            applyPinLayout(aBoolean, 78, 82, 86);
        } else {
            applyPinLayout(aBoolean, 87, 95, 99);
        }
    }

    @Override
    public void onFieldError(String errorMessage, ResultWrapper errorCode) {
        view.resetNextButton();
        super.handleResult2(errorMessage, errorCode);
    }

    @Override
    public void onBackPressed() {
        // The flag is cleared before restarting, so it acts for only one back press.
        if (awaitingConfirm) {
            awaitingConfirm = false;
            view.restartApp();
        } else {
            view.goBack();
        }
    }

    @Override
    public void onInputChanged(String editable) {
        // Validation runs first and may submit the PIN before the remaining-digit announcement.
        validatePinLength(editable);
        handleInputLength(editable.length());
    }

    @Override
    public void onResultReady(ResultWrapper errorCode, SettingsHolder3 message) {
        view.resetNextButton();

        // getTertiary's flag decides between the next step and the welcome screen.
        if (message.getTertiary().isEnabled()) {
            view.openNextStep();
        } else {
            view.openWelcomeScreen();
        }
    }

    @Override
    public void start() {
        view.initViews();
    }

    /**
     * Clears the typed PIN, then compares title case-insensitively against six runtime-built
     * strings. A match with any of the first three goes straight to the base handler. Two others
     * set awaitingConfirm before delegating. One opens the home screen without delegating. Any
     * other title is delegated as well.
     */
    @Override
    public void onResult(String title, ResultWrapper result) {
        view.resetNextButton();
        view.clearPinText();
        short seed;
        int codeCursor;
        int[] codes;
        String data;
        // Both values are cut to 16 bits; each unit becomes the key minus (seed plus position)
        // minus offset.
        seed = (short) (RandomSource.nextInt() ^ 0xffff9c8d);
        short offset = (short) (RandomSource.nextInt() ^ 0xffffb17f);
        codes = new int["".length()];
        CharReader reader = new CharReader("");
        codeCursor = 0;
        while (reader.hasNext()) {
            int unit = reader.nextChar();
            CodeUnitType dataType = CodeUnitType.dataType(unit);
            codes[codeCursor] = dataType.decodeChar((dataType.cipherKey(unit) - (seed + codeCursor)) - offset);
            codeCursor++;
        }
        data = new String(codes, 0, codeCursor);
        if (!title.equalsIgnoreCase(data) && !title.equalsIgnoreCase(StringDecryptor.decryptOffset("", (short) (KeyProvider3.nextInt() ^ 0x2de9), (short) (KeyProvider3.nextInt() ^ 0x5ea7))) && !title.equalsIgnoreCase(StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffff95d2), (short) (RandomSource.nextInt() ^ 0xffffea19)))) {
            // This title arms the back-press restart before the shared handling.
            if (title.equalsIgnoreCase(StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xffffe24b), (short) (RandomSource.nextInt() ^ 0xffffd4a8)))) {
                awaitingConfirm = true;
                super.handleResult2(title, result);
                return;
            }
            // The tripled seed and the position are subtracted from each unit's key.
            short confirmSeed = (short) (SeedGenerator.seedInt() ^ 0xfffff441);
            int[] confirmCodes = new int["".length()];
            CharReader confirmReader = new CharReader("");
            int confirmCursor = 0;
            while (confirmReader.hasNext()) {
                int unit = confirmReader.nextChar();
                CodeUnitType confirmType = CodeUnitType.dataType(unit);
                confirmCodes[confirmCursor] = confirmType.decodeChar(confirmType.cipherKey(unit) - (confirmSeed + confirmSeed + confirmSeed + confirmCursor));
                confirmCursor++;
            }
            if (title.equalsIgnoreCase(new String(confirmCodes, 0, confirmCursor))) {
                // Same outcome as the title matched just above.
                awaitingConfirm = true;
                super.handleResult2(title, result);
                return;
            }
            // Here the tripled seed and the position are added to the key instead.
            short newPinSeed = (short) (KeyProvider3.nextInt() ^ 0x1aad);
            int[] newPinCodes = new int["".length()];
            CharReader newPinReader = new CharReader("");
            int newPinCursor = 0;
            while (newPinReader.hasNext()) {
                int unit = newPinReader.nextChar();
                CodeUnitType newPinType = CodeUnitType.dataType(unit);
                newPinCodes[newPinCursor] = newPinType.decodeChar(newPinSeed + newPinSeed + newPinSeed + newPinCursor + newPinType.cipherKey(unit));
                newPinCursor++;
            }
            // Only this title skips handleResult2.
            if (title.equalsIgnoreCase(new String(newPinCodes, 0, newPinCursor))) {
                view.openHomeScreen();
                return;
            } else {
                super.handleResult2(title, result);
                return;
            }
        }
        super.handleResult2(title, result);
    }

    @Override
    public void onFieldFocusChanged(int id, boolean hasFocus) {
        if (id == R.id.et_pinNumber) {
            // Flags an error only when the field loses focus holding fewer than maxLength
            // characters; gaining focus always passes false.
            boolean clear = !hasFocus && view.getPinField().getText().toString().length() < maxLength;
            view.setPinError(view.getPinField(), clear);
        }
    }

    @Override
    public void verifyPin(String pin) {
        // The busy state is set before sending; the reply arrives through one of the callbacks
        // above on this same object.
        view.setBusy(true);
        navigator.sendRequest(this, pin);
    }
}
