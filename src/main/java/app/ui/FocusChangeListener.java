package app.ui;

import android.view.View;
import android.widget.EditText;

// Each code box holds one character: selecting it on focus lets the next key press replace it.
public class FocusChangeListener implements View.OnFocusChangeListener {
    public final EnterCodeActivity owner;

    public FocusChangeListener(EnterCodeActivity enterCodeActivity) {
        this.owner = enterCodeActivity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus && view instanceof EditText) {
            ((EditText) view).selectAll();
        }
    }
}
