package app.ui;

import java.util.Comparator;

// Orders the contacts of ContactListAdapter5 by name, ignoring case.
public class NameComparator2 implements Comparator<Beneficiary> {
    public final ContactListAdapter5 owner;

    private NameComparator2(ContactListAdapter5 owner) {
        this.owner = owner;
    }

    public NameComparator2(ContactListAdapter5 owner, ContactFilter filter) {
        this(owner);
    }

    @Override
    public int compare(Beneficiary first, Beneficiary second) {
        String name1 = first.getName() == null ? "" : first.getName();
        String name2 = second.getName() == null ? "" : second.getName();
        return name1.compareToIgnoreCase(name2);
    }
}
