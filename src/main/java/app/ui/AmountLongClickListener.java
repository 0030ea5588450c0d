package app.ui;

import android.view.View;

public class AmountLongClickListener implements View.OnLongClickListener {
    public final AmountInputView inputView;

    public AmountLongClickListener(AmountInputView amountinputview) {
        this.inputView = amountinputview;
    }

    @Override
    public boolean onLongClick(View view) {
        return false;
    }
}
