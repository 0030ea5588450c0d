package app.ui;

// The settings screen is written as BaseActivity6 (it sets activity_new_settings); its listeners name it so.
public class SettingsActivity extends BaseActivity6 {
}
