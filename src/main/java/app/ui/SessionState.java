package app.ui;

public class SessionState {
}
