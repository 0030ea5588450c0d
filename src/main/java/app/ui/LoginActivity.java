package app.ui;

// The passcode login is written as CheckPasscodeActivity (check_passcode_layout); the start path opens it by this name.
public class LoginActivity extends CheckPasscodeActivity {
}
