/*
 * Android Filter that narrows a contact list held in ContactsState for the adapter's owner.
 * performFiltering rebuilds the shared match list from the owner's source list. A numeric
 * constraint first matches account-number prefixes, then each contact is matched on the start of
 * its first or last name part, depending on which picker field is active. The owner's
 * active-request value follows the match count and the owner is shown the result. publishResults,
 * which the Filter framework runs on the UI thread after the worker-thread pass, then refreshes or
 * invalidates the adapter by that count.
 */
package app.ui;

import android.widget.Filter;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;

import ut.ContactsState;

public class ContactFilter2 extends Filter {
    public final ContactListAdapter3 adapter;

    private ContactFilter2(ContactListAdapter3 adapter) {
        this.adapter = adapter;
    }

    public ContactFilter2(ContactListAdapter3 adapter, AccessMarker marker) {
        this(adapter);
    }

    // Filter the contacts by the search string entered in the first name
    // or last name field
    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        // Matches from the previous pass are discarded first, so the list holds only results for
        // this constraint.
        ContactsState.getContacts(adapter.owner).clear();

        // Filtering runs only with a non-empty source list and a non-empty constraint; otherwise
        // the else branch shows the whole source list and leaves the match list empty.
        if (ContactsState.getFilteredContacts(adapter.owner) != null && ContactsState.getFilteredContacts(adapter.owner).size() > 0 && constraint != null && constraint.length() > 0) {
            // For a numeric search string, match contacts whose account number starts with it
            if (ContactsState.getContacts(adapter.owner).isEmpty() && ContactsState.isDouble(constraint.toString())) {
                PhoneNumbers.addLocalPrefix(constraint.toString());
                for (Beneficiary contact : (ArrayList<Beneficiary>) ContactsState.getFilteredContacts(adapter.owner)) {
                    if (contact.getAccountNumber().toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                        ContactsState.getContacts(adapter.owner).add(contact);
                        // The active-request value tracks the running match count after each add,
                        // and is set once more with the final count after filtering.
                        ContactsState.setActiveRequest(adapter.owner, ContactsState.getContacts(adapter.owner).size());
                    }
                }
            }
            // This name pass runs for every source contact even when the numeric pass above found
            // matches, so one contact can appear twice in the results.
            for (Beneficiary contact : (ArrayList<Beneficiary>) ContactsState.getFilteredContacts(adapter.owner)) {
                String name = contact.getName();
                //Filter on first and last name
                //Add PayeeDetails to ContactList if first name is matching with the search string
                //entered in the first name field
                short key1 = (short) (SeedGenerator.seedInt() ^ 0xffffb67e);
                int[] chars = new int["\t".length()];
                CharReader reader = new CharReader("\t");
                int index = 0;
                while (reader.hasNext()) {
                    int cp = reader.nextChar();
                    CodeUnitType unit = CodeUnitType.forCodePoint(cp);
                    chars[index] = unit.decodeChar(unit.cipherKey(cp) - (key1 + index));
                    index++;
                }
                String decodedSeparator = new String(chars, 0, index);

                // A name that splits into three parts is tested against part 0 for the first-name
                // field and part 2 for the last-name field, so middle parts never match.
                String[] temp = name.split(decodedSeparator);
                int len = temp.length;
				// The active picker field decides which name part is compared; a field id matching
				// neither adds nothing in this pass.
				if(ContactsState.getPickerFieldId(adapter.owner) == R.id.etFirstName) {
					if(temp[0].toLowerCase().startsWith(constraint.toString().toLowerCase())){
						ContactsState.getContacts(adapter.owner).add(contact);
						ContactsState.setActiveRequest(adapter.owner, ContactsState.getContacts(adapter.owner).size());
					}
				}
				//Add PayeeDetails to ContactList if last name is matching with the search string
				//entered in the last name field
				if (ContactsState.getPickerFieldId(adapter.owner) == R.id.etLastName) {
                    // Single-part names have no last name, so they never match in the last-name
                    // field.
                    if (len > 1) {
                        if (temp[len - 1].toLowerCase().startsWith(constraint.toString().toLowerCase())) {
							ContactsState.getContacts(adapter.owner).add(contact);
							ContactsState.setActiveRequest(adapter.owner, ContactsState.getContacts(adapter.owner).size());
                        }
                    }
                }
            }
            ContactsState.showContactsFor(adapter.owner, ContactsState.getContacts(adapter.owner));
        } else {
            ContactsState.getContacts(adapter.owner).clear();
            if (ContactsState.getFilteredContacts(adapter.owner) != null) {
                ContactsState.showContactsFor(adapter.owner, ContactsState.getFilteredContacts(adapter.owner));
            }
        }

        ContactsState.setActiveRequest(adapter.owner, ContactsState.getContacts(adapter.owner).size());
        FilterResults results = new FilterResults();
        results.values = ContactsState.getContacts(adapter.owner);
        results.count = ContactsState.getContacts(adapter.owner).size();
        return results;
    }

    @Override
    @SuppressWarnings("all")
    //Notifies the attached observers that the underlying data has been changed
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // A positive count refreshes the adapter; zero invalidates it, which is how an empty
        // result reaches the list.
        if (results.count > 0) {
            adapter.notifyDataSetChanged();
            return;
        }
        adapter.notifyDataSetInvalidated();
    }
}
