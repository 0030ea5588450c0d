package app.ui;

/** The confirmation field's side of EmailFocusChangeListener. */
public class ConfirmEmailFocusChangeListener extends EmailFocusChangeListener {

    public ConfirmEmailFocusChangeListener(EditEmailActivity2 activity) {
        super(activity);
    }

    @Override
    protected LabeledInputLayout ownField() {
        return EditEmailActivity2.getConfirmInput(activity);
    }

    @Override
    protected LabeledInputLayout otherField() {
        return EditEmailActivity2.getEmailInput(activity);
    }
}
