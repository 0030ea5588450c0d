package app.ui;

public interface RemoteListener {

    void close();

    void onResult(String name, ResultWrapper returnObject);
}
