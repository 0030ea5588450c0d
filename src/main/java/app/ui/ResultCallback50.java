package app.ui;

public interface ResultCallback50 extends ResultCallback25<Startable4> {
    void notifyDone();
}
