package app.ui;

/** Looks up the phone's contacts, here to name the device owner of a number. */
public class PhoneUtil extends ContactLoader {
    public PhoneUtil(BaseActivity context) {
        super(context);
    }
}
