/*
 * Orders ContactInfo entries by key, ignoring case. The public constructor drops its AccessTag
 * argument, and compare never reads the stored adapter.
 */
package app.ui;

import java.util.Comparator;

public class ContactNameComparator implements Comparator<ContactInfo> {

    private ContactNameComparator(CountryListAdapter2 adapter) {
        this.owner = adapter;
    }

    public ContactNameComparator(CountryListAdapter2 adapter, AccessTag tag) {
        this(adapter);
    }

    public final CountryListAdapter2 owner;

    @Override
    public int compare(ContactInfo left, ContactInfo right) {
        return left.getKey().compareToIgnoreCase(right.getKey());
    }
}
