/*
 * Relays result callbacks to SyncPresenter. Both paths first call the model's onLoading; a result
 * goes to handleResult2, while a failure shows the first transfer record after sorting.
 */
package app.ui;

import java.util.Collections;

public class ResultListener33 implements ResultCallback45 {
    public final SyncPresenter presenter;

    public ResultListener33(SyncPresenter syncPresenter) {
        this.presenter = syncPresenter;
    }

    @Override
    public void onResult(String str, ResultWrapper serverResponse) {
        SyncPresenter.getModel(this.presenter).onLoading();
        this.presenter.handleResult2(str, serverResponse);
    }

    @Override
    public void onFailure(MediaSettings mediaSettings) {
        SyncPresenter.getModel(this.presenter).onLoading();
        // Sorts the list in place by natural order, so index 0 is the smallest record; with no
        // items nothing is shown.
        Collections.sort(mediaSettings.getItems());
        if (mediaSettings.itemCount() > 0) {
            TransferRecord record = mediaSettings.getItems().get(0);
            SyncPresenter.getModel(this.presenter).showTransferRecord(record);
        }
    }
}
