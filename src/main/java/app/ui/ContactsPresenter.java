package app.ui;

import java.util.ArrayList;
import java.util.Collections;

public class ContactsPresenter extends ActionHandler3 implements Controller2, ListCallback2 {
    private boolean loadingMore = false;
    private CarouselView view;
    private ServiceClient model;

    public ContactsPresenter(CarouselView view, ServiceClient model) {
        super(model, view);
        this.view = view;
        this.model = model;
        view.setPresenter(this);
    }

    private void sortAndGroup(ArrayList<Item> itemsProvided) {

        ArrayList<ReadyCheck> mSectionedItems = new ArrayList<>();
        mSectionedItems.clear();
        Collections.sort(itemsProvided);

        char prevSection = ' ';

        for (int i = 0; i < itemsProvided.size(); i++) {
            Item item = itemsProvided.get(i);

            char currentSectionName = Character.toUpperCase(item.getSortKey().charAt(0));

            // A section label goes before the first item and wherever the first letter changes.
            prevSection = Character.toUpperCase(prevSection);

            switch (prevSection) {
                case ' ':
                    CountryItem testItem = new CountryItem();
                    testItem.setSectionLetter(currentSectionName);
                    mSectionedItems.add(testItem);
                    break;
                default:
                    if (prevSection != currentSectionName) {
                        CountryItem countryItem = new CountryItem();
                        countryItem.setSectionLetter(currentSectionName);
                        mSectionedItems.add(countryItem);
                    }
            }

            mSectionedItems.add(item);
            prevSection = currentSectionName;
        }

        view.showCards(itemsProvided, mSectionedItems);
    }

    @Override
    public void onItems(ArrayList<Item> items) {
        view.hideProgress();
        short key = (short) (SeedGenerator2.nextInt() ^ 0x1596);
        int[] codePoints = new int["".length()];
        CodePointCursor cursor = new CodePointCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.nextCodePoint();
            CodePointCodec codec = CodePointCodec.of(codePoint);
            codePoints[count] = codec.fromValue(key + key + key + count + codec.toValue(codePoint));
            count++;
        }
        model.putValue(new String(codePoints, 0, count), items);
        if (items != null && items.size() > 0) {
            sortAndGroup(items);
        } else {
            view.showLoading();
        }
        if (loadingMore) {
            view.hideLoading();
        }
    }

    @Override
    public void onStart() {
        model.fetchData(this);
    }

    @Override
    public void onDetail(String modelType, ResultWrapper view) {
        handleResult2(modelType, view);
    }

    @Override
    public void setRunning(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    @Override
    public void start() {
        view.showEmpty();
    }

    @Override
    public void bindModel(Item model) {
        this.model.putValue(StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 0x43d3)), false);
        view.showCard(model);
    }

}
