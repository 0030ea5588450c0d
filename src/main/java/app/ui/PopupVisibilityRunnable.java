/*
 * Runnable that mirrors popup state: when run, it sets the outer screen's editing flag to whether
 * that screen's phone number field is showing its popup.
 */
package app.ui;

import ut.ContactsState;

public class PopupVisibilityRunnable implements Runnable {
        public final AutoCompleteTextWatcher owner;

        public PopupVisibilityRunnable(AutoCompleteTextWatcher owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            if (ContactsState.getPhoneNumberField(owner.owner).isPopupShowing()) {
                owner.owner.setEditing(true);
            } else {
                owner.owner.setEditing(false);
            }
        }
    }
