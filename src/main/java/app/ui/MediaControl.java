package app.ui;

public interface MediaControl {
    long getPosition();

    void pause();

    void release();

    void seekTo(long j);

    void setFlags(boolean z, boolean z2, boolean z3);

    void start();

    void stop();
}
