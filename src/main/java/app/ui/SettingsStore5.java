package app.ui;

public class SettingsStore5 {
}
