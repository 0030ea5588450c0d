package app.ui;

public interface RemoteListener {

    void close();

    void onResult(String name, ResultWrapper returnObject);

    /** Same as close; the login call ends its failure path under this name. */
    default void onComplete() {
        close();
    }
}
