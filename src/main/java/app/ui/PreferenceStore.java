package app.ui;

public class PreferenceStore {
}
