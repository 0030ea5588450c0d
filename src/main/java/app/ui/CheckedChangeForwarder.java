package app.ui;

import android.widget.CompoundButton;

public class CheckedChangeForwarder implements CompoundButton.OnCheckedChangeListener {
    public final TransactionsAdapter presenter;

    public CheckedChangeForwarder(TransactionsAdapter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // ignore events that aren't from user interaction
        if (!buttonView.isPressed()) {
            return;
        }
        ListActions listener = TransactionsAdapter.getListener(presenter);
        listener.onCheckedChange(buttonView, isChecked);
    }
}
