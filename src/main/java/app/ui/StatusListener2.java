package app.ui;

public interface StatusListener2 {

    void onStatusChanged(int status, String title, String message);

    void start();

}
