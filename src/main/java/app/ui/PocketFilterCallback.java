package app.ui;

/** Receives the session's address details and shows them as the filter's label. */
public class PocketFilterCallback implements RequestCallback4 {
    public final PocketFilterPresenter presenter;

    public PocketFilterCallback(PocketFilterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRequestSuccess(ChatModel chatModel) {
        PocketFilterPresenter.getView(presenter).showLabel(presenter.buildFilterQuery(chatModel.getSettings()));
    }

    @Override
    public void onRequestError(String errorCode, ResultWrapper errorResponse) {
        presenter.handleResult2(errorCode, errorResponse);
    }
}
