package app.ui;

public interface ResultListener6 extends ResultCallback25<Startable11> {
    void onResult(String key,String data);
}
