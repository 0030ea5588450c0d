package app.ui;

public class SessionPresenter3 extends ActionHandler3 implements Lifecycle {
    private ApiClient3 sessionManager3;
    private CheckoutView view;

    public SessionPresenter3(ApiClient3 sessionManager3, CheckoutView view) {
        super(sessionManager3, view);
        this.sessionManager3 = sessionManager3;
        this.view = view;
        view.setPresenter(SessionPresenter3.this);
    }

    public static CheckoutView getView(SessionPresenter3 presenter) {
        return presenter.view;
    }

    @Override
    public void start() {
        // not implemented
    }

    @Override
    public void release() {
        boolean hasError = false;
        String error = sessionManager3.getSession().getStatus();

        if (error != null && !error.isEmpty()) {
            short seed = (short) (SeedGenerator.seedInt() ^ 0xffffac71);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codes[count] = codec.fromValue(seed + seed + seed + count + codec.toValue(codePoint));
                count++;
            }
            if (error.equals(new String(codes, 0, count))) {
                hasError = true;
            }
        }

        if (hasError) {
            this.view.showError();
        } else {
            this.view.showSuccess();
            requestConfirmation();
        }
    }

    private void requestConfirmation() {
        sessionManager3.fetchCachedOrRemote(true, new ClientCallbacks3(SessionPresenter3.this));
    }

    private void dismissFlow() {
        this.view.hideError();
    }

    public static void runDismissFlow(SessionPresenter3 presenter) {
        presenter.dismissFlow();
    }
}
