/*
 * Presenter for a wallet screen built without an API client. The flowType given at construction
 * decides where the next button leads. showMessage maps an action's ordinal to one or two
 * deliverResult calls, each paired with a label built at runtime. The remaining callbacks forward
 * directly to the view.
 */
package app.ui;

public class FlowPresenter extends ActionHandler3 implements ActivityView {
    protected FlowType flowType;
    private WalletView view;

    public FlowPresenter(WalletView view, FlowType flowType) {
        super(null, view);
        this.flowType = flowType;
        this.view = view;
        view.attachPresenter(this);
    }

    /**
     * The label is built once before the switch. Ordinal 0 delivers its own text and then falls
     * through to case 1, so it calls deliverResult twice. Ordinal 1 delivers once, and any other
     * ordinal delivers nothing.
     */
    private void handleAction(ViewModel2 actionType) {
        int ordinal = actionType.ordinal();
        short seed = (short) (SeedGenerator.seedInt() ^ 0xffff974e);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharMapper mapper = CharMapper.forChar(ch);
            codes[index] = mapper.fromCode(mapper.toCode(ch) - (seed + index));
            index++;
        }
        String label = new String(codes, 0, index);

        switch (ordinal) {
            case 0: {
                short seed2 = (short) (SeedSource.nextSeed() ^ 0xffffe1a1);
                int[] codes2 = new int["".length()];
                CharCursor cursor2 = new CharCursor("");
                int index2 = 0;
                while (cursor2.hasNext()) {
                    int ch = cursor2.next();
                    CharMapper mapper = CharMapper.forChar(ch);
                    codes2[index2] = mapper.fromCode(seed2 + seed2 + index2 + mapper.toCode(ch));
                    index2++;
                }
                deliverResult(true, new String(codes2, 0, index2), label);
            }
            // falls through
            case 1:
                deliverResult(
                        true, StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x2f88), (short) (RandomSource2.nextRandomInt() ^ 0xc75)), label);
                break;
            default:
                break;
        }
    }

    // The privacy policy row.
    @Override
    public void showProgress() {
        view.showDialog();
    }

    // The next button: the flow the screen was opened from decides where it goes.
    @Override
    public void hideProgress() {
        // The view is re-enabled before branching; onBackPressed is the call that disables it. A
        // flowType that matches no case leaves only this step. A null flowType makes the switch
        // throw NullPointerException.
        view.setEnabled(true);
        switch (flowType) {
            case LOADING:
                view.showLoading();
                break;
            case DISMISS:
                view.dismiss();
                break;
            case ERROR:
                view.showError();
                break;
            case CLEAR_LIST:
                view.clearList();
                break;
        }
    }

    @Override
    public void showMessage(ViewModel2 actionType) {
        handleAction(actionType);
    }


    @Override
    public void finishScreen() {
        view.refreshList();
    }

    @Override
    public void onBackPressed() {
        view.setEnabled(false);
        view.showEmpty();
    }

    @Override
    public void start() {
        view.hideKeyboard();
    }

    @Override
    public void setBusy(boolean isTopUpPage) {
        // Only the first coordinate depends on the flag: 30 on the top-up page and 20 otherwise,
        // with 25 as the second coordinate either way.
        if (isTopUpPage) {
            view.scrollTo(30, 25);
        } else {
            view.scrollTo(20, 25);
        }
    }
}
