package app.ui;

public interface Releasable {
    void dispose();
}
