/*
 * Presenter that drives a PIN and address screen through the AddressView navigator. It reacts to
 * PIN entry, digit changes, busy state and key results by toggling the check mark, dialogs,
 * progress and visibility. The constructor registers it with the navigator and caches the settings
 * from the PreferenceStore4 view. Login attempts write a match flag and a built entry back into
 * those settings and into the view. Integer state arguments are compared with 8 and 6, and PIN
 * lengths with 6.
 */
package app.ui;

import android.view.View;

public class PinPresenter extends ActionHandler3 implements ViewState {
    private final String tag = app.ui.StringDecryptor.decryptShiftSub("", (short) (app.ui.SeedGenerator2.nextInt() ^ 23348));
    private PreferenceStore4 view;
    /**
     * maxLength (6) is compared with PIN lengths and, in onKeyResult, also with a state value.
     * minLength (8) is only ever compared with state arguments, never with a length.
     */
    private final int maxLength = 6;
    private final int minLength = 8;
    private final String hint;
    private AddressView navigator;
    private ProfileData storage;

    public PinPresenter(AddressView navigator, PreferenceStore4 view) {
        super(view, navigator);
        short key = (short) (app.ui.SeedGenerator.seedInt() ^ -31197);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasMore()) {
            int codePoint = reader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // hint is built from code points shifted by the key plus each one's index.
            codes[count] = codec.encode(key + count + codec.decode(codePoint));
            count++;
        }
        this.hint = new String(codes, 0, count);
        this.view = view;
        this.navigator = navigator;
        // Registers with the navigator, then caches the settings object that onLoginAttempt later
        // changes and pushes back through setConfig.
        navigator.attachPresenter(this);
        this.storage = this.view.getSettings();
    }

    @Override
    public void showResult(Boolean enabled) {
        // enabled is unboxed here, so a null Boolean throws NullPointerException. The same holds
        // for animateProgress and setLocked.
        if (enabled) {
            navigator.hideDialog();
        } else {
            navigator.onBackPressed3();
        }
    }

    @Override
    public void advanceIfComplete() {
        // Any visibility other than GONE (VISIBLE or INVISIBLE) finishes the view. Only GONE
        // checks the box, hides the content and shows the dialog.
        if (navigator.getPendingState().getVisibility() != View.GONE) {
            navigator.finishView();
        } else {
            navigator.setChecked(true);
            navigator.hideContent();
            navigator.showDialog();
        }
    }

    @Override
    public void validatePin(String pin) {
        short key = (short) (app.ui.RandomSource2.nextRandomInt() ^ 8271);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasMore()) {
            int codePoint = reader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[count] = codec.encode(codec.decode(codePoint) - (key + count));
            count++;
        }
        // Either removal leaving exactly 6 characters is enough. A 6-character pin that contains
        // neither removed string passes as it is, and a 5-character one dismisses the view.
        if (pin.replace(new String(codes, 0, count), "").length() == maxLength || pin.replace(app.ui.StringDecryptor.decryptAndOr("", (short) (app.ui.RandomSource.nextInt() ^ -10815)), "").length() == maxLength) {
            navigator.setChecked(true);
            navigator.showDialog();
            navigator.hideContent();
        } else {
            navigator.dismissView();
        }
    }

    @Override
    public void animateProgress(Boolean expanded) {
        if (expanded) {
            // Only the first offset depends on expanded (50 versus 30); the second is always 40.
            navigator.setOffsets(50, 40);
        } else {
            navigator.setOffsets(30, 40);
        }
    }

    @Override
    public void onPinEntered(int state, String pin) {
        // Only state 8 leads to validation; any other state clears the check mark.
        if (state == minLength) {
            validatePin(pin);
        } else {
            navigator.setChecked(false);
        }
    }

    @Override
    public void setLocked(Boolean locked) {
        if (locked) {
            navigator.showEmptyState();
        } else {
            navigator.refreshView();
        }
    }

    @Override
    public void onLoginAttempt(String type, String key, String value) {
        short shift = (short) (app.ui.SeedGenerator2.nextInt() ^ 11576);
        short offset = (short) (app.ui.SeedGenerator2.nextInt() ^ 29665);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasMore()) {
            int codePoint = reader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[count] = codec.encode(codec.decode(codePoint) - (shift + count) - offset);
            count++;
        }
        // matches drives the storage flag, the view flag and the choice between hideKeyboard and
        // clearFields. storage receives the flag and the new entry before setConfig, so the view
        // gets both updates together.
        var matches = type.equals(new String(codes, 0, count));
        storage.setFlagT(matches);
        view.setFlag(matches);
        var entry = view.buildEntry(key, value);
        storage.setHandler(entry);
        view.setConfig(storage);
        navigator.setVisibleState(true);
        if (matches) {
            navigator.hideKeyboard();
        } else {
            navigator.clearFields();
        }
    }

    @Override
    public void start() {
        navigator.hideProgress();
        navigator.showTerms();
    }

    @Override
    public void onBackPressed() {
        navigator.setVisibleState(false);
    }

    @Override
    public void onPinChecked(Boolean digitsChanged, int length, String pin, int inputState, int keyState) {
        // digitsChanged decides whether length and keyState are handled as a partial entry, or
        // inputState and pin as a full entry.
        if (digitsChanged) {
            onDigitsChanged(length, keyState);
        } else {
            onPinEntered(inputState, pin);
        }
    }

    @Override
    public void onDigitsChanged(int length, int state) {
        // For example, length 6 with state 3 shows loading and advances, length 6 with state 8
        // does nothing, length 4 clears the check mark, and length 7 does nothing.
        if (length == maxLength && state != minLength) {
            navigator.showLoadingIndicator();
            advanceIfComplete();
        } else if (length < maxLength) {
            navigator.setChecked(false);
        }
    }

    @Override
    public void onBusyChanged(boolean busy, int state) {
        if (!busy) {
            // When not busy, any state except 8 turns refreshing on and reapplies the pending
            // state. When busy, refreshing is turned off and the address state is set from the
            // pending state.
            if (state != 8) {
                navigator.setRefreshing(true);
                navigator.setPendingState(navigator.getPendingState());
            }
        } else {
            navigator.setRefreshing(false);
            navigator.setAddressState(navigator.getPendingState());
        }
    }

    @Override
    public void onKeyResult(boolean success, String input, int state) {
        // The key is computed once and used for both getValue lookups below.
        String flagKey = app.ui.StringDecryptor.decryptOffset("", (short) (app.ui.RandomSource2.nextRandomInt() ^ 5690), (short) (app.ui.RandomSource2.nextRandomInt() ^ 8340));
        if (!success) {
            if (state != maxLength) {
                // A failure with any state other than 6 shows retry, re-enables input and copies
                // the address state into the pending state.
                navigator.showRetry();
                navigator.setEnabledState(true);
                navigator.setPendingState(navigator.getAddressState());
            } else {
                input = input.trim();
                short shift = (short) (app.ui.SeedGenerator.seedInt() ^ -24588);
                short offset = (short) (app.ui.SeedGenerator.seedInt() ^ -13509);
                int[] codes = new int["\r".length()];
                CodePointReader reader = new CodePointReader("\r");
                int count = 0;
                while (reader.hasMore()) {
                    int codePoint = reader.nextCodePoint();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    codes[count] = codec.encode(codec.decode(codePoint) - (shift + count) + offset);
                    count++;
                }
                // For state 6, the trimmed input must have exactly 6 characters once the runtime
                // string is removed. Only then is the lock taken from the stored flag and the view
                // finished; otherwise nothing changes.
                if (input.replace(new String(codes, 0, count), "").length() == maxLength) {
                    setLocked((Boolean) view.getValue(flagKey));
                    navigator.setEnabledState(false);
                    navigator.setAddressState(navigator.getAddressState());
                    navigator.finishView();
                }
            }
        } else {
            // On success, input is disabled, the address state is reapplied, the result is shown
            // from the stored flag and the view is reloaded. A null stored flag throws when
            // showResult unboxes it.
            navigator.setEnabledState(false);
            navigator.setAddressState(navigator.getAddressState());
            Boolean result = (Boolean) view.getValue(flagKey);
            showResult(result);
            navigator.reloadView();
        }
    }
}
