package app.ui;

public class PocketFilterLoader extends ActionHandler3 implements MediaController {

    private static final String TAG = PocketFilterLoader.class.getSimpleName();

    private String path;
    private MediaControlView view;
    private String url;
    private boolean looping = false, autoPlay = false, muted = false;

    public PocketFilterLoader(MediaControlView view, boolean autoPlay, String url) {
        super(RequestCache.getInstance(), view);

        this.view = view;
        this.autoPlay = autoPlay;
        this.url = url;
        this.view.setPresenter(this);
    }

    private boolean isAutoRenewEnabled(){

        AppSettings appSettings = SessionConfig3.getInstance().getHandler();

        return appSettings != null && appSettings.isAutoRenew();
    }

    @Override
    public void refresh() {

        if(looping){
            looping = false;
            view.onPlayPause();
            view.hideLoading();
        }
        view.showError();
    }

    @Override
    public void dismiss() {

        looping = false;
        view.onPlayPause();
        view.setFullscreen(false);
    }

    @Override
    public void onSwitchChanged(boolean muted) {
        this.muted = muted;
        view.showMessage(path, this.muted);
    }

    @Override
    public void selectPage(int pos) {
        view.showMessage(path, muted);
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    @Override
    public void onInputSubmitted() {
        view.hideLoading();
    }

    @Override
    public void load(String path) {
        this.path = path;
        view.showMessage(path, muted);
        if(AppUtils2.isBlank(this.path)){
            view.setFullscreen(false);
        } else{
            view.setFullscreen(true);
        }
    }

    @Override
    public void release() {
        looping = true;
        view.resetPlayer();
    }

    @Override
    public void start() {

        view.hideControls();
        view.setFullscreen(false);

        release();

        if(isAutoRenewEnabled() && autoPlay){
            view.showControls();
        } else{
            view.showLoading();
        }
    }
}
