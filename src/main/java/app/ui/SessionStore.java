package app.ui;

public class SessionStore {
}
