/*
 * Declares what a Player2 presenter may call on a card list screen: list, card and count display,
 * progress, dialogs, errors and empty states. setPresenter, from ResultCallback25, gets a default
 * that hands the presenter to onPresenterReady, so implementers only write onPresenterReady.
 */
package app.ui;

import java.util.List;

public interface CardListView extends ResultCallback25<Player2> {
    void clearCards();

    void dismissDialog();

    void hideEmptyState();

    void hideProgress();

    boolean hasCards();

    boolean isEmpty();

    void navigateBack();

    void refreshCards();

    void removeCard(Ticket arg1);

    void resetView();

    void selectCard();

    void setEnabled(boolean arg1);

    void setLoading(boolean arg1);

    void setVisible(boolean arg1);

    void showCard(Ticket arg1);

    void showCardCount(int arg1);

    void showCardList(List<Beneficiary> arg1);

    void showDetails(Settings3 arg1);

    void showDialog();

    void showEmptyState();

    void showError();

    void showLoading();

    void showResult(ResultWrapper arg1);

    void showProgress();

    void showRefresh();

    void updateCard(Ticket arg1);

    void onPresenterReady(Player2 presenter);

    @Override
    default void setPresenter(Player2 presenter) {
        onPresenterReady(presenter);
    }
}
