package app.ui;

import java.util.List;

public class ShowcaseSequence extends ActionHandler3 implements PlaybackControl2 {
    private PaymentItem currentTarget;
    private final int             maxStep     = 5;
    private Album hint;
    private List<ServiceInfo> items;
    private ApiClient5 store;
    private PaymentView3 view;
    private int  counter     = 1;
    private boolean         firstRun;

    public ShowcaseSequence(ApiClient5 store,
                            PaymentView3 view,
                            boolean isFirstRun,
                            Album hintArtist,
                            List<ServiceInfo> identities) {
        super(store, view);
        this.store = store;
        this.view = view;
        firstRun = isFirstRun;
        hint = hintArtist;
        items = identities;
        view.setPresenter(this);
    }


    private void applyLocation() {
        int amountInt;
        int amountInt1;
        try {
            amountInt = currentTarget.getAmount().movePointRight(2).intValueExact();
            amountInt1 = currentTarget.getLimit().movePointRight(2).intValueExact();
        } catch (Exception ex) {
            amountInt = currentTarget.getAmount().movePointRight(1).intValueExact();
            amountInt1 = currentTarget.getLimit().movePointRight(1).intValueExact();
        }
        view.showRange(amountInt, amountInt1);
    }

    private void refreshView() {
        view.showDetails(currentTarget.getLabel(), "",
                AmountFormatter.formatCurrency(currentTarget.getLimit().toString()));
        view.showOptions(currentTarget);
        if (items == null || items.isEmpty()) {
            view.showLoading();
        } else {
            view.showAccounts(items);
            if (items.size() > 5) {
                view.hideLoading();
            }
        }
        applyLocation();
    }


    @Override
    public int getCurrentPosition() {
        return (int) store.getStoredOrDefault(
                AppUtils2.digestHex(currentTarget.getReference()),
                11);
    }

    @Override
    public void pause() {
        view.hideProgress();
    }

    @Override
    public void stop() {
        view.showMessage(store.getStringValue(StringDecryptor.decodeShifted("",
                (short) (KeyProvider3.nextInt() ^ 0xb56))));
    }

    @Override
    public void setLooping(Boolean loop) {
        if (loop) {
            view.navigateNext();
        } else {
            view.navigateBack();
        }
    }

    @Override
    public void release() {
        view.showAccount(hint);
    }

    @Override
    public void reset() {
        view.showConfirmation(hint, currentTarget);
    }

    @Override
    public void prepare() {
        view.showPayments(hint, currentTarget, items, true);
    }

    @Override
    public void seekTo(long start) {
        store.putStored(StringDecryptor.decodeOffset("", (short) (SeedGenerator.seedInt() ^ 0xffffa57b)), start);
    }

    @Override
    public long getDuration() {
        return (long)store.getStoredOrDefault(StringDecryptor.decryptOrAnd("", (short) (KeyProvider3.nextInt() ^ 0x1135),
                (short) (KeyProvider3.nextInt() ^ 0x573f)), 0L);
    }

    @Override
    public void setMuted(boolean muted) {
        if (muted) {
            view.showProgress(counter++);
        } else {
            view.showRetry();
            counter = 1;
        }
    }

    @Override
    public void start() {
        view.showSuccess();
        view.dismissDialog();
        currentTarget = hint.getCover() != null ?
                hint.getCover() : hint.getPages().get(0);
        refreshView();
        if (firstRun) {
            view.showTimer(ConfigValues3.TUTORIAL_TIMER);
            view.showTutorial();
        } else {
            view.showTimer(0);
        }

    }

    @Override
    public void setBounds(int before, int delta, int even) {
        if (delta == even && before == 5) {
            view.showEmpty();
        }
    }
}
