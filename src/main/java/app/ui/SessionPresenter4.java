package app.ui;

public class SessionPresenter4 extends ActionHandler3 implements ProgressView {

    private SessionManager7 repository;

    private ActionView view;

    public SessionPresenter4(SessionManager7 repository, ActionView view) {
        super(repository, view);

        this.view = view;
        this.repository = repository;

        this.view.setPresenter(this);
    }

    @Override
    public void setBuffering(boolean isBuffering) {
        getPresenterView(this).showPaymentDetails();

        repository.requestWithListener(String.valueOf(isBuffering), new DelegatingListener2(this));
    }

    @Override
    public void start() {
        setBuffering(true);
    }

    public static ActionView getPresenterView(SessionPresenter4 sessionPresenter4) { return sessionPresenter4.view; }
}
