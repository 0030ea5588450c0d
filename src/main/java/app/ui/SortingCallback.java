package app.ui;

import java.util.Collections;

public class SortingCallback implements ResultCallback45 {
    public final TaxResidencyPresenter2 owner;

    public SortingCallback(TaxResidencyPresenter2 presenter) {
        owner = presenter;
    }

    @Override
    public void onResult(String action, ResultWrapper data) {
        owner.handleResult(action, data);
    }

    @Override
    public void onFailure(MediaSettings settings) {
        TaxResidencyPresenter2.getView(owner).onLoading();

        Collections.sort(settings.getItems());
        if (settings.itemCount() > 0) {
            TaxResidencyPresenter2.setRequest(owner, settings.getItems().get(0));
        }

        TaxResidencyPresenter2.setState(owner,
                (MediaSettings) TaxResidencyPresenter2.getDataManager(owner).getValue(
                        StringDecryptor.decryptXorFold("", (short) (KeySource.nextKey() ^ 0xcc0))));

        if (TaxResidencyPresenter2.getRequest(owner) != null) {
            TaxResidencyPresenter2.getView(owner).showCategory(
                    TaxResidencyPresenter2.getRequest(owner).getCategory());
            TaxResidencyPresenter2.getView(owner).showRequest(
                    TaxResidencyPresenter2.getRequest(owner));

            TaxResidencyPresenter2.renderStateOf(owner);
            TaxResidencyPresenter2.refreshActions(owner);
        }
    }
}
