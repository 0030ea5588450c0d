package app.ui;

// A deep link is confirmed with the passcode screen, CheckPasscodeActivity, which reads the forwarded extras.
public class VerifyPinActivity extends CheckPasscodeActivity {
}
