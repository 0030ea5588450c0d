/*
 * Presenter that links a TransferScreen to an ApiSession and uses the session's current
 * ConsentFlags to decide what the screen shows.
 */
package app.ui;

import androidx.annotation.NonNull;

public class ResultController extends ActionHandler3 implements ScreenLifecycle2 {

    private TransferScreen view;
    private ApiSession repository;

    public ResultController(@NonNull ApiSession repository, @NonNull TransferScreen view) {
        super(repository, view);
        this.repository = repository;
        this.view = view;
        // The view gets this presenter at the end of construction, after both fields are set.
        view.attachPresenter(this);
    }

    public static TransferScreen getViewOf(ResultController controller) {
        return controller.view;
    }

    @Override
    public void start() {
        view.showFailure();
    }

    @Override
    public void onResume() {
        // Input stays disabled while consent is being registered; with no flags it is enabled
        // again and nothing is sent.
        view.disableInput();
        ConsentFlags flags = repository.getCurrentHandler();
        if(flags == null) {
            view.enableInput();
            return;
        }
        // The booleans are sent as the strings "true" and "false", and ReloadListener gets this
        // controller so it can handle the reply.
        repository.register(String.valueOf(flags.isAnalytics()), String.valueOf(flags.isMarketing()), new ReloadListener(this));
    }

    @Override
    public void onStop() {
        ConsentFlags flags = repository.getCurrentHandler();
        if(flags != null) {
            view.setBusy(flags.isAnalytics());
            // When isFunctional is false the limit warning is shown; otherwise isMarketing chooses
            // between progress and confirmation.
            if(flags.isFunctional()) {
                if(flags.isMarketing()) {
                    view.showProgress();
                }else {
                    view.showConfirmation();
                }
            }else {
                view.showLimitWarning();
            }
        }else {
            view.enableInput();
        }
    }

    @Override
    public void onDestroy() {
        // onDestroy repeats the onResume registration.
        onResume();
    }

    @Override
    public void onPause() {
        view.showReview();
    }

}
