package app.ui;

import android.view.View;

public class FocusToggleListener3 implements View.OnFocusChangeListener {
    public final FormView3 inputHolder;

    public FocusToggleListener3(FormView3 inputHolder) {
        this.inputHolder = inputHolder;
    }

    @Override
    public void onFocusChange(View view, boolean z) {
        if (!z) {
            if (FormView3.getInputField(this.inputHolder).getText().toString().trim().length() > 0) {
                FormView3.getValueView(this.inputHolder).setVisibility(0);
                FormView3.getHintView(this.inputHolder).setVisibility(8);
                return;
            } else if (FormView3.getValueView(this.inputHolder).getVisibility() == 0) {
                FormView3.getHintView(this.inputHolder).setVisibility(0);
                FormView3.getValueView(this.inputHolder).setVisibility(8);
                return;
            } else {
                return;
            }
        }
        if (FormView3.getInputField(this.inputHolder).getText().toString().trim().length() > 0) {
            FormView3.getValueView(this.inputHolder).setVisibility(0);
            FormView3.getHintView(this.inputHolder).setVisibility(8);
        }
    }
}
