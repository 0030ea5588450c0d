/*
 * Abstract presenter that layers root and non-root behaviour on BaseAuthPresenter. The isRoot
 * flag, fixed at construction, decides which tracker calls fire on back press and on start. start
 * ends by calling the subclass hook onBegin.
 */
package app.ui;

public abstract class BasePresenterActivity2<T extends Tracker> extends BaseAuthPresenter<T> implements NavigationHost {


    private boolean isRoot;

    protected BasePresenterActivity2(ApiSession apiSession, T view, boolean isRoot) {
        super(apiSession, view);
        this.isRoot = isRoot;
    }

    @Override
    public void showDialog() {
        // The repeat flag set here stays on until the next onStatus clears it.
        view.setRepeat(true);
        navigateToStep(UserHelper.getPrimaryNumber(currentFlow));
    }

    protected abstract void onBegin();

    @Override
    public void onStatus(String message) {
        view.setRepeat(false);
        super.onStatus(message);
    }

    @Override
    public void onBackPressed(){
        if(isRoot){
            view.trackStart();
        }else
            view.trackSelection(currentFlow.getSelection());
    }

    @Override
    public void start(){
        view.trackReplay();
        if(isRoot)
            view.trackClose();
        else
            view.trackComplete();
        // onBegin runs only after the replay and close/complete tracking calls.
        onBegin();
    }
}
