package app.ui;

import com.cyterex.apps.pingit.R;

/**
 * Branch search presenter.
 */
public class BranchSearchPresenter extends ActionHandler3 implements ProgressListener {

    private SharedInstance6 view;
    private LifecycleListener controller;

    public BranchSearchPresenter(
            SharedInstance6 branchSearchView,
            LifecycleListener controller) {
        super(branchSearchView, controller);
        this.view = branchSearchView;
        this.controller = controller;

        this.controller.setPresenter(this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void start() {
        controller.onShown();
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void onProgress(int buttonId) {
        switch (buttonId) {
            case R.id.btFindBranch:
                controller.onHidden();
                break;
        }
    }
}
