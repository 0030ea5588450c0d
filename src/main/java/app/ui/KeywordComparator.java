package app.ui;

import java.util.Comparator;

// Keeps the keyword list in alphabetical order whatever the case typed.
public class KeywordComparator implements Comparator<NamedItem> {
    public final KeywordAdapter adapter;

    public KeywordComparator(KeywordAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(NamedItem first, NamedItem second) {
        return first.getText().compareToIgnoreCase(second.getText());
    }
}
