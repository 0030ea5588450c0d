package app.ui;

import android.widget.CompoundButton;

// Hands the header switch's changes to the list's listener.
public class OnCheckedChangeForwarder implements CompoundButton.OnCheckedChangeListener {
    public final TransactionsAdapter adapter;

    public OnCheckedChangeForwarder(TransactionsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        TransactionsAdapter.getListener(adapter).onCheckedChange(buttonView, isChecked);
    }
}
