/*
 * Orders NamedItem objects by their text, ignoring case by upper-casing both sides before
 * comparing. The owner field plays no part in the comparison.
 */
package app.ui;

import java.util.Comparator;

public class NameComparator implements Comparator<NamedItem> {
    public final KeywordAdapter owner;

    public NameComparator(KeywordAdapter owner) {
        this.owner = owner;
    }

    @Override
    public int compare(NamedItem o1, NamedItem o2) {
        return o1.getText().toUpperCase().compareTo(o2.getText().toUpperCase());
    }
}
