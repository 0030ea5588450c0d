package app.ui;

public interface LookupCallback {

    void onLookupResult(String tag, ResultWrapper response);

    void onClosed();

}
