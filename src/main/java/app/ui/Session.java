package app.ui;

public class Session {
}
