/*
 * Runnable that wires one shared contact-suggestion adapter into a ContactsState owner. On the
 * first run it loads the owner's contacts reader, builds a ContactListAdapter3 from the owner's
 * dropdown items, gives it the reader as section indexer and sets it on three input fields. Later
 * runs find the adapter already stored and do nothing.
 */
package app.ui;

import ut.ContactsState;

public class AdapterInitializer implements Runnable {
    public final ContactsState owner;

    public AdapterInitializer(ContactsState owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Ensure the adapter is only initialised once.
        if (ContactsState.getContactSuggestions(owner) == null) {
            // Loading happens inside the guard, so the reader is loaded only on the run that
            // creates the adapter.
            ContactsState.getContactsReader(owner).load();
            ContactsState.setContactSuggestions(owner, new ContactListAdapter3(owner, owner, ContactsState.getDropdownItems(owner)));
            ContactsState.getContactSuggestions(owner).setSectionIndexer(ContactsState.getContactsReader(owner));
            // Link adapter with first name, last name and phone number.
            ContactsState.getFirstNameField(owner).setAdapter(ContactsState.getContactSuggestions(owner));
            ContactsState.getLastNameField(owner).setAdapter(ContactsState.getContactSuggestions(owner));
            ContactsState.getPhoneNumberField(owner).setAdapter(ContactsState.getContactSuggestions(owner));
        }
    }
}
