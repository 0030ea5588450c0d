package app.ui;

public class SyncPresenter extends ActionHandler3 implements Stateful {

    private SettingsManager2 view;
    private GivingPageView model;


    public SyncPresenter(final SettingsManager2 view, final GivingPageView model) {
        super(view, model);
        this.model = model;
        this.view = view;
        model.setPresenter(this);
    }

    public static GivingPageView getModel(final SyncPresenter presenter) {
        return presenter.model;
    }

    private void dismissAndNotify() {
        model.showProgress();
        view.fetchAccount(false, new ResultListener33(this));
    }

    @Override
    public void start() {
        model.hideProgress();
        short key = (short) (SeedGenerator.seedInt() ^ 0xffffe173);
        int[] codePoints = new int["".length()];
        CodePointCursor cursor = new CodePointCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.nextCodePoint();
            CodePointCodec codec = CodePointCodec.of(codePoint);
            codePoints[count] = codec.fromValue(key + count + codec.toValue(codePoint));
            count++;
        }
        view.putValue(new String(codePoints, 0, count), false);
    }

    @Override
    public void setActive(final boolean value) {
        if (value) {
            model.showEmpty();
        } else {
            dismissAndNotify();
        }
    }
}
