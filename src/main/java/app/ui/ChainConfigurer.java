/*
 * Takes the result of a load and hands it to the owning TaskPresenter. On success it hides the
 * loading indicator, stores the model, data source and items, puts the data source into the
 * presenter's context under a generated key, and then refreshes. Failures go to the presenter
 * unchanged.
 */
package app.ui;

import java.util.List;

public class ChainConfigurer implements ResultCallbacks {
    public final TaskPresenter owner;

    public ChainConfigurer(TaskPresenter presenter) {
        this.owner = presenter;
    }

    @Override
    public void onLoaded(Album album, PaymentItem paymentItem, List<ServiceInfo> items) {
        TaskPresenter.getView(this.owner).hideLoading();
        TaskPresenter.setModel(this.owner, paymentItem);
        TaskPresenter.setDataSource(this.owner, album);
        // The cover is read from the model stored two lines above, so setModel has to run before
        // this line.
        TaskPresenter.getDataSource(this.owner).setCover(TaskPresenter.getModel(this.owner));
        TaskPresenter.setItems(this.owner, items);
        ApiClient5 context = TaskPresenter.getContext(this.owner);
        Album dataSource = TaskPresenter.getDataSource(this.owner);
        context.putValue(StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffffa6ad)), dataSource);
        TaskPresenter.refresh(this.owner);
    }

    @Override
    public void onFailure(String message, ResultWrapper resultWrapper) {
        this.owner.handleFailure(message, resultWrapper);
    }
}
