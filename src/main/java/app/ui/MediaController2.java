package app.ui;

public interface MediaController2 extends ResultCallback25<MediaData> {
    void appendLog(StringBuffer stringBuffer);

    void onFinished();

    void onPrepared();

    void pause();

    void resume();

    void seekTo(int i);

    void setMuted(boolean z);

    void setRange(int i, int i2);

    void setVolume(int i);

    void stop();
}
