/*
 * Declares the screen operations a presenter drives on a cards screen: loading, refresh and
 * progress states, empty and retry states, dialogs and messages, title and subtitle, button state,
 * navigation, and adding, replacing or clearing CampaignOption cards. It also inherits
 * ResultCallback25 typed to CardData2.
 */
package app.ui;

import java.util.List;

public interface CardsView extends ResultCallback25<CardData2> {
    void showDialog(String title, String message);

    void showEmptyState();

    void showCards(List<CampaignOption> cards);

    void hideProgress();

    void setLoading(boolean loading);

    void hideEmptyState();

    void setRefreshing(boolean refreshing);

    void navigateBack();

    void showMessage(String title, String message, String button);

    void setButtonEnabled(boolean enabled);

    void showTitle(String title);

    /**
     * Takes only the newly added cards, while showCards receives a full list and clearCards
     * removes all of them.
     */
    void addCards(List<CampaignOption> addedCards);


    void showRetry();

    void showSubtitle(String subtitle);



    void showLoading();

    void clearCards();

    void dismissKeyboard();

    void finishScreen();

    void showConfirmation(String title, String message, String button, boolean isCancelable);

}
