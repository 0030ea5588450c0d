package app.ui;

public interface ResultCallback50 extends ResultCallback25<Startable4> {
    void notifyDone();

    /** The presenter hands itself to the view under this name. */
    default void register(Startable4 presenter) {
        setPresenter(presenter);
    }
}
