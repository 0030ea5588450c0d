/*
 * A presenter that binds a PresenterView6 to the ActionHandler3 base and registers itself with the
 * view in its constructor. Each callback turns an event into view calls. The loading state picks
 * one of two progress positions. A code of 100 shows either a message or the retry control. Clicks
 * on certain view ids toggle the empty state or show the retry control.
 */
package app.ui;

import com.cyterex.apps.pingit.R;

public class ScreenPresenterListener extends ActionHandler3 implements Controller {
    private PresenterView6 view;

    public ScreenPresenterListener(SharedHelper mediator, PresenterView6 presenterView) {
        super(mediator, presenterView);
        this.view = presenterView;
        this.view.setPresenter(this);
    }

    @Override
    public void reset() {
        this.view.setBusy(false);
    }

    @Override
    public void setEnabled(Boolean isLoading) {
        if (isLoading) {
            // Loading and idle differ only in the first argument, 40 versus 20, and both pass 30
            // as the second.
            this.view.showProgressAt(40, 30);
        } else {
            this.view.showProgressAt(20, 30);
        }
    }

    @Override
    public void showMessage(int code, int requestAction, int requestCode, String message) {
        // A message is shown only for code 100 when requestAction equals requestCode and the
        // message is not blank. For example, code 100 with action 101, request code 101 and a
        // blank message fails the first test and falls to the retry branch.
        if (code == 100 && requestAction == requestCode && !AppUtils2.isBlank(message)) {
            this.view.showMessage(message);
        } else if (code == 100 && requestAction == 101) {
            this.view.showRetry();
            this.view.showContent();
        }
    }

    @Override
    public void setProgress(int id) {
        switch (id) {
            // These three ids share showEmptyState through fall-through, and any id not listed
            // does nothing.
            case R.id.bUgcSelect:
            case R.id.btnChooseImage:
            case R.id.ivEdit:
                this.view.showEmptyState();
                return;
            case R.id.btnSubmit:
                this.view.hideEmptyState();
                return;
            case R.id.tv_memorable_word_link:
                this.view.showRetry();
                return;
            default:
                return;
        }
    }

    @Override
    public void start() {
        this.view.clearInput();
        this.view.hideRetry();
    }
}
