package app.ui;

// The address text fields of the enter-address screen take what the manual address screen's take.
public class FieldKeyListener extends TextFieldKeyListener {
    public FieldKeyListener(EnterAddressActivity owner) {
        super(owner);
    }
}
