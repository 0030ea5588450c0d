package app.ui;

import android.widget.CheckedTextView;

public class CheckedItemHolder {
    public CheckedTextView checkedView;
    public final ListEntryAdapter binding;

    private CheckedItemHolder(ListEntryAdapter binding) {
        this.binding = binding;
    }

    public CheckedItemHolder(ListEntryAdapter binding, HolderAccess access) {
        this(binding);
    }
}
