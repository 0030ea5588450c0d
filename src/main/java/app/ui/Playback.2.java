package app.ui;

public interface Playback {
    long getPosition();

    void pause();

    void release();

    void seekTo(long j);

    void setFlags(boolean z, boolean z2, boolean z3);

    void start();

    void stop();
}
