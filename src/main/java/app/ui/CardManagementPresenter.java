/*
 * Drives a card dialog: start() puts the card list into the view, takes the first card as the
 * selection and opens its details in a way chosen by card count, the read-only flag and the card's
 * icon code. The view reports user actions back through the ViewActions methods, which either
 * redraw the view or call the interactor with a callback object built around this presenter.
 * selectedCard is shared by these methods and set only in start(), so start() must run before any
 * action that reads it.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

public class CardManagementPresenter extends ActionHandler3 implements ViewActions {

    private DialogView view;
    /**
     * The presenter's own list: the constructor and replaceCards copy elements in, so later
     * changes to the caller's list do not reach it.
     */
    private List<TransferRecord> cards = new ArrayList<>();
    /**
     * Null until start() runs; read by deleteCard, onReportLostClicked, onConfirm and
     * onCardSelectionChanged.
     */
    private TransferRecord selectedCard;
    private ApiClient2 interactor;
    private boolean readOnly;

    public CardManagementPresenter(ApiClient2 interactor, DialogView view, List<TransferRecord> cards, boolean readOnly) {
        super(interactor, view);
        this.view = view;
        this.interactor = interactor;
        this.cards.addAll(cards);
        this.readOnly = readOnly;
        // Runs last so the view receives a presenter whose fields are already set.
        this.view.setPresenter(this);
    }

    private void deleteCard(TokenHolder4 accountId) {
        // Needs selectedCard from start(); sends its label and the decrypted account id, and
        // RequestHandler7 keeps both this presenter and the token for the reply.
        interactor.login(selectedCard.getLabel(), accountId.decrypt(),
                new RequestHandler7(this, accountId));
    }

    private void showCardDetails(boolean isSaveCardFlow, String cardNo, String cardName,
                                 String expiryDate, boolean isMastercardE) {
        // The two flags pick one of eight view calls; for example, existing-card flow, Mastercard
        // and blank name end in showTwoFieldDialog(cardNo, expiryDate).
        boolean isNameBlank = AppUtils2.isBlank(cardName);
        if (isSaveCardFlow) {
            showNewCardPrompt(cardNo, cardName, expiryDate, isMastercardE, isNameBlank);
        } else {
            showExistingCardPrompt(cardNo, cardName, expiryDate, isMastercardE, isNameBlank);
        }
    }

    private void showNewCardPrompt(String cardNo, String cardName, String expiryDate,
                                   boolean isMastercardE, boolean isNameBlank) {
        if (isMastercardE) {
            if (isNameBlank) {
                view.showAlert(cardNo, expiryDate);
            } else {
                view.showTripleWarning(cardNo, cardName, expiryDate);
            }
        } else {
            if (isNameBlank) {
                view.showPairPrompt(cardNo, expiryDate);
            } else {
                view.showTripleAlert(cardNo, cardName, expiryDate);
            }
        }
    }

    private void showExistingCardPrompt(String cardNo, String cardName, String expiryDate,
                                        boolean isMastercardE, boolean isNameBlank) {
        if (isMastercardE) {
            if (isNameBlank) {
                view.showTwoFieldDialog(cardNo, expiryDate);
            } else {
                view.showTripleInfo(cardNo, cardName, expiryDate);
            }
        } else {
            if (isNameBlank) {
                view.showPairInfo(cardNo, expiryDate);
            } else {
                view.showTripleDialog(cardNo, cardName, expiryDate);
            }
        }
    }

    @Override
    public void onReportLostClicked() {
        view.closeDetails();
        interactor.requestConfig(selectedCard.getLabel(), new SessionCallback11(this));
    }

    @Override
    public void onCardNumberEntered(String accountID) {
        view.hidePicker();
        interactor.requestPin(accountID, new SyncStateListener(this));
    }

    @Override
    public void start() {
        view.setOptions(cards);
        // Throws IndexOutOfBoundsException on an empty list, so the constructor must be given at
        // least one card.
        selectedCard = cards.get(0);

        // Several cards reset the dialog for a choice; with exactly one, the card's icon code
        // decides whether its URL goes to openUrl or openLink.
        if (cards.size() > 1) {
            view.resetDialog();
        } else {
            String firstTypeCode = "";
            String secondTypeCode = "";

            if (selectedCard.getIcon().equalsIgnoreCase(firstTypeCode) || selectedCard.getIcon().equalsIgnoreCase(secondTypeCode)) {
                view.openUrl(selectedCard.getUrl());
            } else {
                view.openLink(selectedCard.getUrl());
            }

        }

        // Read-only mode only shows the picker and confirm; otherwise the icon code chooses
        // between picker, details and confirm, or warning, details and dismiss.
        if (isReadOnly(this)) {
            view.showPicker();
            view.showConfirm();
        } else {
            String firstTypeCode = "";
            String secondTypeCode = "";

            if (selectedCard.getIcon().equalsIgnoreCase(firstTypeCode) || selectedCard.getIcon().equalsIgnoreCase(secondTypeCode)) {
                view.showPicker();
                view.openDetails();
                view.showConfirm();
            } else {
                view.showWarning();
                view.openDetails();
                view.dismissDialog();
            }
        }


    }

    @Override
    public void onCardSelectionChanged() {
        // Read-only clears the busy state; otherwise the current selection is pushed back to the
        // view with its flag false.
        if (readOnly) {
            view.setBusy(false);
        } else {
            view.selectOption(selectedCard, false);
        }
    }

    @Override
    public void onConfirm() {

        ReportType cardType = selectedCard.getCategory();

        String cardNo = StringCleaner.cleanText(selectedCard.getLabel());
        String cardName = selectedCard.getName();
        String expiryDate = selectedCard.getCode();

        boolean isSaveCardFlow = false;
        if (AppUtils2.isBlank(interactor.getAccountInfo().getAccountId())) {
            isSaveCardFlow = false;
        } else {
            isSaveCardFlow = interactor.getAccountInfo().getAccountId().equalsIgnoreCase("");
        }

        boolean isMastercard = false;
        // TYPE_A and TYPE_B count as non-Mastercard and every other category as Mastercard; a null
        // category makes the switch throw NullPointerException.
        switch (cardType) {
            case TYPE_A:
            case TYPE_B:
                isMastercard = false;
                break;
            default:
                isMastercard = true;
                break;


        }

        showCardDetails(isSaveCardFlow, cardNo, cardName, expiryDate, isMastercard);

    }

    @Override
    public void onRemoveCard() {
        // ForwardingListener2 receives the reply, holding this presenter.
        view.onLoading();
        view.closeDetails();
        interactor.requestMore(new ForwardingListener2(this));
    }

    @Override
    public void onHidden() {
        view.closeAll();
    }

    public static ApiClient2 getInteractor(CardManagementPresenter presenter) {
        return presenter.interactor;
    }

    public static TransferRecord getSelectedCard(CardManagementPresenter presenter) {
        return presenter.selectedCard;
    }

    /**
     * @return the readOnly
     */
    public static boolean isReadOnly(CardManagementPresenter presenter) {
        return presenter.readOnly;
    }

    /** Puts a fresh device list from the server in place of the one the screen opened with. */
    public static void replaceCards(CardManagementPresenter presenter, List<TransferRecord> cards) {
        // Refills the list and redraws the options, but selectedCard is left as it was and may
        // still point at a card from the old list.
        presenter.cards.clear();
        presenter.cards.addAll(cards);
        presenter.view.setOptions(presenter.cards);
    }

    public static DialogView getView(CardManagementPresenter presenter) {
        return presenter.view;
    }

    public static void deleteCardFor(CardManagementPresenter monitorListener, TokenHolder4 accountId) {
        // Static entry to the private deleteCard, with the same need for start() to have run.
        monitorListener.deleteCard(accountId);
    }
}
