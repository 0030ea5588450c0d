package app.ui;

public interface RequestSink {

    void request(long n);

    void onError(Throwable error);

}
