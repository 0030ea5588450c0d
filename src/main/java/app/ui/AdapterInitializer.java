package app.ui;

public class AdapterInitializer implements Runnable {
    public final PayeeDetailsActivity owner;

    public AdapterInitializer(PayeeDetailsActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Ensure the adapter is only initialised once.
        if (PayeeDetailsActivity.getContactSuggestions(owner) == null) {
            PayeeDetailsActivity.getContactsReader(owner).load();
            PayeeDetailsActivity.setContactSuggestions(owner, new ContactListAdapter3(owner, owner, PayeeDetailsActivity.getDropdownItems(owner)));
            PayeeDetailsActivity.getContactSuggestions(owner).setSectionIndexer(PayeeDetailsActivity.getContactsReader(owner));
            // Link adapter with first name, last name and phone number.
            PayeeDetailsActivity.getFirstNameField(owner).setAdapter(PayeeDetailsActivity.getContactSuggestions(owner));
            PayeeDetailsActivity.getLastNameField(owner).setAdapter(PayeeDetailsActivity.getContactSuggestions(owner));
            PayeeDetailsActivity.getPhoneNumberField(owner).setAdapter(PayeeDetailsActivity.getContactSuggestions(owner));
        }
    }
}
