package app.ui;

import android.view.View;

public class NoOpLongClickListener implements View.OnLongClickListener {
    public final AmountInputView inputView;

    public NoOpLongClickListener(AmountInputView amountinputview) {
        this.inputView = amountinputview;
    }

    @Override
    public boolean onLongClick(View view) {
        return false;
    }
}
