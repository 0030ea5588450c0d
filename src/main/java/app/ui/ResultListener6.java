package app.ui;

public interface ResultListener6 extends ResultCallback25<Startable11> {
    void onResult(String key,String data);

    // The start task hands itself over and later its action and payload under these names.
    default void attach(Startable11 presenter) {
        setPresenter(presenter);
    }

    default void perform(String key, String data) {
        onResult(key, data);
    }
}
