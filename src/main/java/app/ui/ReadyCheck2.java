package app.ui;

public interface ReadyCheck2 {

    boolean isReady();

}
