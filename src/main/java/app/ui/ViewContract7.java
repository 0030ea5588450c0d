package app.ui;

public interface ViewContract7 extends ResultCallback25<MediaControls2> {

    void setFavourite(boolean isFavorite);

    void refresh();

    void addCard(RequestBuilder4 cardItem);

    void removeCard(RequestBuilder4 cardItem);

    void selectCard(RequestBuilder4 cardItem);

    void updateCard(RequestBuilder4 cardItem);

    boolean isSelected();

    void clearSelection();

    void startLoading();

    void showConfirm();

    void showRetry();

    void hideRetry();

    void showCardDetails();

    void clearErrors();
    void dismiss();

    void showMessage(String msg);

    void hideMessage();
    void showSuccess();

    boolean validateInput(boolean email);

    void hideCardDetails();
    void hideEmpty();

    void pause();

    void resume();
}
