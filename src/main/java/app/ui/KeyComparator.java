/*
 * Comparator that orders SessionInfo entries by their names in case-sensitive String order; a null
 * name throws NullPointerException.
 */
package app.ui;

import java.util.Comparator;

public class KeyComparator implements Comparator<SessionInfo> {
    public final BusinessDirectoryActivity owner;

    public KeyComparator(BusinessDirectoryActivity owner) {
        this.owner = owner;
    }

    @Override
    public int compare(SessionInfo lhs, SessionInfo rhs) {
        return lhs.getName().compareTo(rhs.getName());
    }
}
