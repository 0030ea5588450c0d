package app.ui;

/** The call dialog's "call" button: opens the number like the other call dialogs of this screen. */
public class CallBusinessClickListener extends OpenUrlClickListener2 {

    public CallBusinessClickListener(DialogHelper3 activity, String phoneNumber) {
        super(activity, phoneNumber);
    }
}
