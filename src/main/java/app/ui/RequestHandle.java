package app.ui;

// The settings screen's presenter, started when the user cancels the registration.
public interface RequestHandle extends Startable {
}
