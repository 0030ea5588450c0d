/*
 * Feeds card-management callbacks back into ManageCardPresenterImpl. A token result updates the
 * matching item. A message first hides progress and refreshes the view, then lets the presenter
 * handle it.
 */
package app.ui;

public class ConnectionHandler2 implements ResultListener36 {
    public final ManageCardPresenterImpl connection;

    public ConnectionHandler2(ManageCardPresenterImpl manageCardPresenterImpl) {
        this.connection = manageCardPresenterImpl;
    }

    @Override
    public void onResult(TokenHolder4 token) {
        ManageCardPresenterImpl.updateItemFor(this.connection, token);
    }

    @Override
    public void onMessage(String msg, ResultWrapper detail) {
        ManageCardPresenterImpl.getView(this.connection).hideProgress();
        ManageCardPresenterImpl.getView(this.connection).refreshView();
        this.connection.handleResult(msg, detail);
    }
}
