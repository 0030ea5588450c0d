/*
 * View contract for showing progress, FeedItem lists, errors, confirmations with a TransferInfo,
 * and back navigation.
 */
package app.ui;

import java.util.List;

public interface ResultView extends ResultCallback25<ClientCallbacks4> {
 void showProgress();
 void hideProgress();
 void showItems(List<FeedItem> items);
 void showError(int code, String message);
 void navigateBack();
 void showConfirmation(String message, TransferInfo balance);
}
