package app.ui;

// The home and pay tabs open help under this name; the help screen is HelpCentreActivity.
public class HelpActivity extends HelpCentreActivity {
}
