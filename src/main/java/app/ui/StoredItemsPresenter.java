package app.ui;

import java.util.ArrayList;

/**
 * Stored items presenter.
 */
public class StoredItemsPresenter extends ActionHandler3 implements Lifecycle5 {

    private SettingsStore4 view;
    private SessionListener14 store;
    private String key;

    public StoredItemsPresenter(
            SettingsStore4 settingsStore,
            SessionListener14 store,
            String key
    ) {
        super(settingsStore, store);
        this.view = settingsStore;
        this.store = store;
        this.key = key;

        store.setPresenter(this);
    }

    @Override
    public void stop() {

        boolean isDeleted = store.isReady();

        ArrayList<KeywordDetails> swil = new ArrayList<KeywordDetails>();
        ConfigSource ti = SessionManager.getInstance().getConfigSource();

        ArrayList<KeywordDetails> supportingWords;
        if (isDeleted) {
            short shift = (short) (KeyProvider3.nextInt() ^ 0x1e1d);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharTransform transform = CharTransform.forCodePoint(codePoint);
                codes[length] = transform.fromValue(shift + length + transform.toValue(codePoint));
                length++;
            }
            supportingWords = (ArrayList<KeywordDetails>) view.loadValue(new String(codes, 0, length));
        } else {
            short shift = (short) (RandomSource2.nextRandomInt() ^ 0x4096);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharTransform transform = CharTransform.forCodePoint(codePoint);
                codes[length] = transform.fromValue(transform.toValue(codePoint) - (shift + length));
                length++;
            }
            supportingWords = (ArrayList<KeywordDetails>) view.loadValue(new String(codes, 0, length));
        }

        if (supportingWords != null && supportingWords.size() > 0) {
            for (KeywordDetails supportingWord : supportingWords) {
                if (isDeleted) {
                    if (!ti.isStored(supportingWord.getLabel()) || !ti.isSynced(supportingWord.getLabel())) {
                        swil.add(supportingWord);
                    }
                } else {
                    swil.add(supportingWord);
                }
            }
        }


        int size = swil.size();
        for (int i = 0; i < size; i++) {
            ti.setStored(swil.get(i).getLabel(), true);
        }
        SessionManager.getInstance().sendConfigSource(ti);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void start() {
        short shift = (short) (KeyProvider3.nextInt() ^ 0x3e81);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharTransform transform = CharTransform.forCodePoint(codePoint);
            codes[length] = transform.fromValue(shift + shift + length + transform.toValue(codePoint));
            length++;
        }
        ResultLists supportWordsList = (ResultLists) view.
                loadValue(new String(codes, 0, length));
        store.submitForm(key, supportWordsList.describe());
    }


}
