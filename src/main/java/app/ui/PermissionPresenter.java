/*
 * Presenter that registers itself as the view's listener and drives a PlaybackControl4 view from
 * activity callbacks. It consults the shared SettingsStore3 instance to decide whether to start
 * playback.
 */
package app.ui;

public class PermissionPresenter implements Marker19, ActivityCallbacks {

    private PlaybackControl4 view;
    private SettingsStore3 permissionsHelper;

    public PermissionPresenter(PlaybackControl4 view) {
        this.view = view;
        this.permissionsHelper = SettingsStore3.getInstance();
        this.view.setListener(this);
    }

    @Override
    public void onStart() {
        // isGranted only reads view.isPlaying(). Otherwise playback pauses and restarts only when
        // the view is not buffering and the store is enabled.
        if(isGranted()){
            view.prepareMedia();
        } else {
            view.pausePlayback();
            if (!view.isBuffering() && permissionsHelper.isEnabled()) {
                view.startPlayback();
            }
        }
    }

    private boolean isGranted() {
        return view.isPlaying();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes are ignored. When applyTrackSelection rejects the results, the store
        // is enabled before playback starts.
        if (requestCode == ConfigValues3.PERMISSION_REQUEST_CODE) {
            if(view.applyTrackSelection(grantResults)) {
                view.prepareMedia();
            } else {
                permissionsHelper.enable();
                view.startPlayback();
            }
        }
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        if (requestCode == view.getDuration()) {
            view.releasePlayer();
        } else if (requestCode == view.getPosition()) {
            view.seekToStart();
        }
    }
}
