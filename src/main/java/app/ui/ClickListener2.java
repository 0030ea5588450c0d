package app.ui;

import android.view.View;

/** The request screen's create-link button: asks the presenter to make the request. */
public class ClickListener2 implements View.OnClickListener {
    public final RequestAmountActivity owner;

    public ClickListener2(RequestAmountActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        String description = RequestAmountActivity.getDescriptionEdit(owner).getEditorText();
        String amount = RequestAmountActivity.getAmountView(owner).getInputText();
        RequestAmountActivity.getPresenter(owner).showPrompt(description, amount);
    }
}
