package app.ui;

import android.view.View;

public class ClickForwarder3 implements View.OnClickListener {
    public final ClickListenerHolder delegate;

    public ClickForwarder3(ClickListenerHolder holder) {
        this.delegate = holder;
    }

    @Override
    public void onClick(View view) {
        ClickListenerHolder.getClickListener(this.delegate).onClick(view);
    }
}
