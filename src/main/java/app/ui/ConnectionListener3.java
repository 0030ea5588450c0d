/*
 * Forwards chat events to an AutoTopUpPresenter: messages go to its result handler, while each
 * status is stored in the presenter's navigator before processResponse runs on it.
 */
package app.ui;

public class ConnectionListener3 implements ChatListener2 {

    public final AutoTopUpPresenter connection;

    public ConnectionListener3(AutoTopUpPresenter connection) {
        this.connection = connection;
    }

    @Override
    public void onMessage(String message, ResultWrapper service) {
        connection.handleResult2(message, service);
    }


    @Override
    public void onStatus(AccountsResponse status) {
        AutoTopUpPresenter.getNavigator(connection).putValue(StringDecryptor.decryptOrAnd("", (short)(RandomSource.nextInt()^0xffff8060), (short)(RandomSource.nextInt()^0xffffbcd5)), status);

        // When processResponse reports false, the presenter shows its screen instead.
        if (!AutoTopUpPresenter.processResponse(connection, status)) {
            AutoTopUpPresenter.showScreen(connection);
        }
    }
}
