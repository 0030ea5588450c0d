package app.ui;

// House number and name on the enter-address screen take what the manual address screen's take.
public class RestrictedKeyListener extends NumericFieldKeyListener {
    public RestrictedKeyListener(EnterAddressActivity owner) {
        super(owner);
    }
}
