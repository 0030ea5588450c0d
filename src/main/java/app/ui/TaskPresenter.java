/*
 * Presenter for the report view. start either binds the stored content at once, when restored, or
 * reads a ProfileSettings2 attribute and submits a request with its token through ChainConfigurer.
 * Status callbacks switch the view between states. The static accessors let other classes read and
 * replace the context, view, model and data source.
 */
package app.ui;

import java.util.List;

public class TaskPresenter extends ActionHandler3 implements StatusCallbacks {
    private static final int MAX_VISIBLE_ITEMS = 5;
    private ApiClient5 context;
    private ReportView view;
    private Album dataSource;
    private PaymentItem model;
    private List<ServiceInfo> items;
    private ProfileSettings2 currentItem;
    private boolean restored;
    /**
     * Page counter that starts at 1, advances on each active call and resets when the presenter
     * becomes inactive.
     */
    private int round = 1;

    public TaskPresenter(ApiClient5 context, ReportView reportView, Album album, PaymentItem paymentItem, List<ServiceInfo> list, boolean z) {
        super(context, reportView);
        this.context = context;
        this.view = reportView;
        this.dataSource = album;
        this.model = paymentItem;
        this.items = list;
        this.restored = z;
        // The presenter registers itself with the view as part of construction.
        reportView.onSuccess(this);
    }

    public static ApiClient5 getContext(TaskPresenter taskPresenter) {
        return taskPresenter.context;
    }

    public static ReportView getView(TaskPresenter taskPresenter) {
        return taskPresenter.view;
    }

    public static List setItems(TaskPresenter taskPresenter, List list) {
        taskPresenter.items = list;
        return list;
    }

    public static PaymentItem getModel(TaskPresenter taskPresenter) {
        return taskPresenter.model;
    }

    public static Album setDataSource(TaskPresenter taskPresenter, Album album) {
        taskPresenter.dataSource = album;
        return album;
    }

    public static PaymentItem setModel(TaskPresenter taskPresenter, PaymentItem paymentItem) {
        taskPresenter.model = paymentItem;
        return paymentItem;
    }

    public static void refresh(TaskPresenter taskPresenter) {
        taskPresenter.bindContent();
    }

    public static Album getDataSource(TaskPresenter taskPresenter) {
        return taskPresenter.dataSource;
    }

    // Falls back to one decimal place when two would not give an exact int.
    private void updateDimensions() {
        int amount;
        int limit;
        try {
            // movePointRight(2) turns 12.34 into 1234, so the view receives amount and limit in
            // hundredths. intValueExact throws if a fraction remains or the value does not fit an
            // int. Both values always use the same scale.
            amount = this.model.getAmount().movePointRight(2).intValueExact();
            limit = this.model.getLimit().movePointRight(2).intValueExact();
        } catch (Exception e) {
            amount = this.model.getAmount().movePointRight(1).intValueExact();
            limit = this.model.getLimit().movePointRight(1).intValueExact();
        }
        this.view.setProgress(amount, limit);
    }

    @Override
    public void onStop() {
        this.view.finishScreen();
    }

    @Override
    public void setBusy(boolean ready) {
        if (ready) {
            this.view.close();
        }
    }

    @Override
    public void setVisible(boolean b) {
        if (!b) {
            // This follows the same path as a start that is not restored: fetch the current item,
            // then request its token.
            this.currentItem = (ProfileSettings2) this.context.getAttribute(StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x5f62)));
            this.view.setRefreshing(true);
            this.view.hideLoading();
            navigateTo(this.currentItem.getToken());
        }
    }

    @Override
    public void setActive(boolean z) {
        if (!z) {
            this.view.showRetry();
            this.round = 1;
        } else {
            ReportView reportView = this.view;
            // Post-increment: the first active call shows page 1 and leaves round at 2.
            int i = this.round;
            this.round = i + 1;
            reportView.showPage(i);
        }
    }

    @Override
    public void start() {
        this.view.dismiss();
        this.view.refresh();
        if (this.restored) {
            this.view.setRefreshing(false);
            bindContent();
            return;
        }
        this.currentItem = (ProfileSettings2) this.context.getAttribute(StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffffa827)));
        this.view.setRefreshing(true);
        this.view.hideLoading();
        navigateTo(this.currentItem.getToken());
    }

    @Override
    public void setEnabled(boolean b) {
        if (b) {
            this.view.showSaved();
        } else {
            this.view.showShare();
        }
    }

    private void bindContent() {
        this.view.showDetails(this.model);
        // The page count is stored under a digest of the model's reference, and 11 is used when
        // nothing is stored.
        this.view.setPageCount((Integer) this.context.getStoredOrDefault(AppUtils2.digestHex(this.model.getReference()), 11));
        this.view.showItem(this.dataSource, this.model);
        if (this.items == null || this.items.isEmpty()) {
            this.view.showEmpty();
        } else {
            this.view.showPages(this.items);
            // More than 5 items also shows the loading indicator.
            if (this.items.size() > MAX_VISIBLE_ITEMS) {
                this.view.showLoading();
            }
        }
        updateDimensions();
    }

    private void navigateTo(String str) {
        // ChainConfigurer receives this presenter so that it can report back on the request.
        this.context.submitRequest(str, new ChainConfigurer(this));
    }

    @Override
    public void onFinish() {
        this.view.showItemPages(this.dataSource, this.items);
    }
}
