/*
 * Presenter for a ranked list of saved payees: start shows the saved settings, onItemsLoaded
 * checks the ranking and submits the list when it is off, and onDone resets the interactor and
 * shows loading again. Failures go to handleResult2.
 */
package app.ui;

import java.util.List;

public class OrderedListPresenter extends ActionHandler3 implements ResultListener3, CompletionListener {

    private final SettingsManager2 interactor;
    private ContentView2 view;

    /**
     * Wires up the given interactor and registers itself as the presenter
     * on the given view.
     */
    public OrderedListPresenter(SettingsManager2 interactor, ContentView2 view) {
        super(interactor, view);
        this.interactor = interactor;
        this.view = view;
        view.setPresenter(this);
    }

    private void submitList(List<TransferRecord> updatedSavedPayees) {
        view.showError();
        interactor.submitPayments(updatedSavedPayees, this);
    }

    @Override
    public void onItemsLoaded(List<TransferRecord> mSavedPayeeList) {
        boolean isInvalidList = false;
        // Rank must equal index plus one; for ranks 1, 2, 4 the check fails at index 2, the list
        // is submitted once and the loop stops, while an empty or correctly ranked list goes
        // straight to showLoading.
        for (int i = 0; i < mSavedPayeeList.size(); i++) {
            if (mSavedPayeeList.get(i).getRank() != i + 1) {
                isInvalidList = true;
                submitList(mSavedPayeeList);
                break;
            }
        }
        if(!isInvalidList)
        view.showLoading();
    }

    @Override
    public void onDone() {
        view.onLoading();
        interactor.reset();
        view.showLoading();
    }

    @Override
    public void onProgressChanged(boolean executing, int current, int finished) {
        if (executing) {
            view.setProgress(current, finished);
        }
    }

    @Override
    public void onFailure(String errorMessage, ResultWrapper resultWrapper) {
        handleResult2(errorMessage, resultWrapper);
    }

    @Override
    public void start() {
        view.hideLoading();
        MediaSettings settings = interactor.getSavedAccount();
        view.showDetails(settings);
    }
}
