package app.ui;

public interface TaskListener {

    void setVisible(boolean visible);

    void setState(boolean buttonVisible, boolean errorVisible, boolean completeVisible);

    void onResume();

    void onPause();

    void onDestroy();

    void start();

    void onStop();

    void onFinish();

    void attach(TransferRecord item);

}
