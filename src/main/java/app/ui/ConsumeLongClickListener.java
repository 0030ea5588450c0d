package app.ui;

import android.view.View;

public class ConsumeLongClickListener implements View.OnLongClickListener {
    public final TopUpEntryActivity host;

    public ConsumeLongClickListener(TopUpEntryActivity enterAmountActivity) {
        this.host = enterAmountActivity;
    }

    @Override
    public boolean onLongClick(View view) {
        return true;
    }
}
