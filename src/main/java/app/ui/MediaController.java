package app.ui;

public interface MediaController {

    void pause();


    void resume();

    void setMuted(boolean mute);

    void seekTo(int position);

    void setLooping(boolean loop);

    void stop();

    void load(String path);

    void release();

    void start();
}
