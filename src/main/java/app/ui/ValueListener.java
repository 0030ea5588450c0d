package app.ui;

public interface ValueListener {

    public void onValueChanged(float value);

    /** ScratchView reports the scratched fraction under this name (VolumeUpdater). */
    default void setVolume(float value) {
        onValueChanged(value);
    }
}
