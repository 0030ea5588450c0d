/*
 * Presenter for a PIN entry screen, built on ActionHandler3, that registers itself with its
 * MediaController2 in the constructor. It turns buffer changes into controller calls. showPin
 * passes a PIN to appendLog only when validatePin accepts it and it contains no keyword; otherwise
 * it calls onFinished. The keyword list is created in start, so start must run before showPin.
 */
package app.ui;

import java.util.ArrayList;

public class InputFilter2 extends ActionHandler3 implements PinEntryView {
    private ArrayList<String> keywords;
    private MediaController2 mediaController;
    private Boolean enabled;

    @Override
    public void start() {
        initKeywords();
        this.mediaController.onPrepared();
        // enabled is set from a primitive in the constructor, so unboxing it here cannot meet
        // null.
        if (!this.enabled) {
            this.mediaController.showBackIndicator();
        }
    }

    private void initKeywords() {
        this.keywords = new HostList(this);
    }

    /**
     * Plain substring search; it returns true on the first keyword found and false for an empty
     * list.
     */
    private boolean containsKeyword(StringBuffer buffer) {
        for (int i = 0; i < this.keywords.size(); i++) {
            if (buffer.indexOf(this.keywords.get(i)) != -1) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void showMessage(StringBuffer buffer) {
        // A null or empty buffer pauses the controller instead of passing a length.
        if (buffer == null || buffer.length() <= 0) {
            this.mediaController.pause();
            return;
        }
        this.mediaController.setVolume(buffer.length());
    }

    @Override
    public void hideProgress() {
        this.mediaController.pause();
    }

    @Override
    public void showError(StringBuffer buffer) {
        if (buffer != null && buffer.length() > 0) {
            this.mediaController.setDigitBackground(buffer.length());
        }
    }

    @Override
    public void showPin(StringBuffer buffer) {
        if (!validatePin(buffer)) {
            this.mediaController.onFinished();
        } else if (containsKeyword(buffer)) {
            this.mediaController.onFinished();
        } else {
            this.mediaController.appendLog(buffer);
        }
    }

    /**
     * Rejects PINs made of one repeated character or of a run stepping by 1 or 2 in either direction.
     */
    @Override
    public boolean validatePin(StringBuffer buffer) {
        // charAt(0) throws on an empty buffer, so at least one character is required. Traces: "7"
        // and "1111" end the first loop at length and are rejected; "4321" steps by -1 and is
        // rejected; "1357" steps by +2 and is rejected; "1312" passes every check and returns
        // true.
        char initial = buffer.charAt(0);
        int length = buffer.length();
        int index = 1;
        while (index < length && buffer.charAt(index) == initial) {
            index++;
        }
        boolean z = true;
        if (index == length) {
            return false;
        }
        int n = length - 1;
        int index2 = 0;
        while (index2 < n && buffer.charAt(index2) == buffer.charAt(index2 + 1) + 1) {
            index2++;
        }
        if (index2 == n) {
            return false;
        }
        int index3 = 0;
        while (index3 < n && buffer.charAt(index3) == buffer.charAt(index3 + 1) - 1) {
            index3++;
        }
        if (index3 == n) {
            return false;
        }
        int index4 = 0;
        while (index4 < n && buffer.charAt(index4) == buffer.charAt(index4 + 1) - 2) {
            index4++;
        }
        if (index4 == n) {
            return false;
        }
        int index5 = 0;
        while (index5 < n && buffer.charAt(index5) == buffer.charAt(index5 + 1) + 2) {
            index5++;
        }
        if (index5 == n) {
            z = false;
        }
        return z;
    }

    @Override
    public void setBiometricEnabled(Boolean enabled2) {
        // A null argument throws NullPointerException when it is unboxed.
        if (enabled2.booleanValue()) {
            this.mediaController.setRange(20, 10);
        } else {
            this.mediaController.setRange(0, 10);
        }
    }

    @Override
    public void onBackPressed() {
        this.mediaController.setMuted(false);
    }

    /**
     * The controller serves as both the inherited connection and the view. setPresenter runs last,
     * after every field is set.
     */
    public InputFilter2(BaseHandler host, MediaController2 controller, boolean enabled2) {
        super(host, controller);
        this.mediaController = controller;
        this.enabled = Boolean.valueOf(enabled2);
        this.mediaController.setPresenter(this);
    }
}
