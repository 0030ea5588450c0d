/*
 * Both callbacks first tell the presenter's view onLoading, then hand the result to the presenter.
 * A message and its wrapper go to handleResult2; a failed parsed response goes to
 * runHandleDocumentResult.
 */
package app.ui;

public class ResultCallbacks2 implements ResultListener24 {

    public final DocumentPickerPresenter controller;

    public ResultCallbacks2(DocumentPickerPresenter presenter) {
        this.controller = presenter;
    }

    @Override
    public void onMessage(String message, ResultWrapper result) {
        DocumentPickerPresenter.getView(this.controller).onLoading();
        this.controller.handleResult2(message, result);
    }

    @Override
    public void onFailure(ParsedResponse response) {
        DocumentPickerPresenter.getView(this.controller).onLoading();
        DocumentPickerPresenter.runHandleDocumentResult(this.controller, response);
    }
}
