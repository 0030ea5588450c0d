package app.ui;

import android.view.View;

public class NoOpLongClickListener2 implements View.OnLongClickListener {
    public final QuantityStepper view;

    public NoOpLongClickListener2(QuantityStepper quantityStepper) {
        this.view = quantityStepper;
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
