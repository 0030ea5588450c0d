package app.ui;

public class SessionConfig2 {
}
