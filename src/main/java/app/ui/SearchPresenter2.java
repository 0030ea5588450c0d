/*
 * Presents search results in a CardListView. Search state is read and written through an
 * AccountsRepository, and each incoming Settings3 entry becomes a Ticket card or a change of view
 * state. start must run first, because it loads the ServerResponse config. isEmpty and
 * notifyChanged dereference that config, and addEntry relies on the searchEnabled flag that start
 * copies from it. Repository keys are computed afresh inside each method by shifting literal code
 * points through CharMapper.
 */
package app.ui;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;

public class SearchPresenter2 extends ActionHandler3 implements Player2 {
    /**
     * Stays false until start copies the config's muted flag into it. While it is true, a
     * non-blank, non-dialable note that matches the pattern leads to showRefresh instead of any
     * card.
     */
    private boolean searchEnabled;
    private final String label;
    private AccountsRepository store;
    /**
     * Null until start loads it from the repository.
     */
    private ServerResponse searchConfig;
    private CardListView view;

    public SearchPresenter2(AccountsRepository store2, CardListView view2) {
        super(store2, view2);
        // decode the obfuscated literal one code point at a time
        short shift = (short) (RandomSource.nextInt() ^ 0xffffb913);
        short offset = (short) (RandomSource.nextInt() ^ 0xffffb943);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            codes[index] = mapper.fromIndex(mapper.toIndex(codePoint) - (shift + index) + offset);
            index++;
        }
        this.label = new String(codes, 0, index);
        this.searchEnabled = false;
        this.view = view2;
        this.store = store2;
        // The view receives the presenter only after every field is set, so callbacks made from
        // onPresenterReady see initialised state.
        view2.onPresenterReady(this);
    }

    /**
     * Static accessor that lets other classes reach this presenter's view.
     */
    public static CardListView getView(SearchPresenter2 presenter) {
        return presenter.view;
    }

    @Override
    public void stopLoading() {
        // Stores Boolean true under a computed key in the repository's stored values.
        this.store.putStored(StringDecryptor.unscramble("", (short) (RandomSource2.nextRandomInt() ^ 0x5bdc), (short) (RandomSource2.nextRandomInt() ^ 0x777c)), (Object) true);
    }

    @Override
    public void showLoading() {
        // There are three outcomes. If the view has cards and is empty, the dialog is dismissed,
        // the static flag is set, and loading, progress and reset are shown. If it has non-empty
        // cards and neither the flag nor isEnabled holds, the same happens without showLoading. In
        // every other case showDialog runs; for example, a view with no cards always shows the
        // dialog.
        if (!this.view.hasCards() || !this.view.isEmpty()) {
            if (!this.view.hasCards() || UniversalSearchActivity.contactsPermissionGranted || isEnabled()) {
                this.view.showDialog();
                return;
            }
            this.view.dismissDialog();
            // Once this static flag is set, later calls for a view with non-empty cards go
            // straight to showDialog.
            UniversalSearchActivity.contactsPermissionGranted = true;
            this.view.showProgress();
            this.view.resetView();
            return;
        }
        this.view.dismissDialog();
        UniversalSearchActivity.contactsPermissionGranted = true;
        this.view.showLoading();
        this.view.showProgress();
        this.view.resetView();
    }

    @Override
    public String getTitle() {
        short shift = (short) (RandomSource.nextInt() ^ 0xffff9d88);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            codes[index] = mapper.fromIndex(mapper.toIndex(codePoint) - (shift + shift + index));
            index++;
        }
        // Falls back to a second computed default when nothing is stored under the key. The result
        // is cast to String.
        return (String) this.store.getStoredOrDefault(new String(codes, 0, index), StringDecryptor.reveal("", (short) (RandomSource.nextInt() ^ 0xffff8712)));
    }

    @Override
    public boolean isEnabled() {
        short shift = (short) (RandomSource2.nextRandomInt() ^ 0x833);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            codes[index] = mapper.fromIndex(shift + index + mapper.toIndex(codePoint));
            index++;
        }
        // True exactly when getAttribute returns null for the computed key.
        return this.store.getAttribute(new String(codes, 0, index)) == null;
    }

    @Override
    public void refresh() {
        short shift = (short) (RandomSource.nextInt() ^ 0xffffb3d2);
        short offset = (short) (RandomSource.nextInt() ^ 0xffff89f5);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            codes[index] = mapper.fromIndex(shift + index + mapper.toIndex(codePoint) - offset);
            index++;
        }
        String key = new String(codes, 0, index);
        // Fires only once. Only a stored false triggers navigateBack, and the key is set to true
        // first, so later calls do nothing. A missing key or a stored true leaves everything
        // unchanged, and a stored non-Boolean fails the cast.
        if (this.store.hasAttribute(key) && !((Boolean) this.store.getAttribute(key)).booleanValue()) {
            this.store.setAttribute(key, true);
            this.view.navigateBack();
        }
    }

    @Override
    public boolean isEmpty() {
        // Reads the open flag of the config, so start must have loaded searchConfig.
        return this.searchConfig.isOpen();
    }

    @Override
    public ArrayList<LookupItem> getItems() {
        short shift = (short) (SeedGenerator.seedInt() ^ 0xffffe6c7);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            codes[index] = mapper.fromIndex(mapper.toIndex(codePoint) - (shift + shift + shift + index));
            index++;
        }
        String key = new String(codes, 0, index);
        // Returns the stored list object without cloning it, unlike getEntries and updateView. A
        // missing key yields a new empty list.
        return this.store.hasAttribute(key) ? (ArrayList) this.store.getAttribute(key) : new ArrayList();
    }

    @Override
    public void clearSelection() {
        this.view.selectCard();
    }

    @Override
    public void updateView() {
        ArrayList<Beneficiary> items;
        short shift = (short) (RandomSource.nextInt() ^ 0xffffee23);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            codes[index] = mapper.fromIndex(mapper.toIndex(codePoint) - (shift + index));
            index++;
        }
        String key = new String(codes, 0, index);
        if (this.store.hasAttribute(key)) {
            // Cloning hands the view its own list instance. ArrayList.clone is shallow, so the
            // Beneficiary elements are still shared with the repository.
            items = (ArrayList) ((ArrayList) this.store.getAttribute(key)).clone();
        } else {
            items = new ArrayList<>();
        }
        this.view.showCardList(items);
    }

    @Override
    public void addEntry(Settings3 item, ContactLoader resolver, String pattern) {
        String valueA;
        String valueB;
        String valueC;
        // Card building runs unless search is enabled and the note is non-blank, non-dialable and
        // matches the pattern. Only that combination reaches showRefresh.
        if (!this.searchEnabled || AppUtils2.isBlank(item.getNote()) || PhoneNumbers.isDialable(item.getNote() + "") || !item.getNote().matches(pattern)) {
            int count = item.getCount();
            short shift = (short) (RandomSource.nextInt() ^ 0xffff979d);
            short offset = (short) (RandomSource.nextInt() ^ 0xffffde21);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharMapper mapper = CharMapper.of(codePoint);
                codes[index] = mapper.fromIndex(mapper.toIndex(codePoint) - (shift + index) - offset);
                index++;
            }
            // This computed text serves as the detail of every card built below, and also as the
            // normalized value in two of them.
            String detail = new String(codes, 0, index);
            // A count of 1 takes the keyword path; the other counts are handled by the else
            // branches further down.
            if (count == 1) {
                String keyword = item.getKeyword();
                char c = 65535;
                // The keyword's hash selects one candidate, and equals confirms it. c becomes 0, 2
                // or 1 for valueA, valueB or valueC, and stays 65535 otherwise. Only candidates
                // whose hashCode is 1536, 1537 or 1538 can match.
                int hash = keyword.hashCode();
                short keyShift = (short) (SeedGenerator.seedInt() ^ 0xfffff4eb);
                short keyOffset = (short) (SeedGenerator.seedInt() ^ 0xfffff5c7);
                int[] keyCodes = new int["".length()];
                CodePointReader keyReader = new CodePointReader("");
                int keyIndex = 0;
                while (keyReader.hasNext()) {
                    int codePoint = keyReader.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    keyCodes[keyIndex] = mapper.fromIndex(keyShift + keyIndex + mapper.toIndex(codePoint) + keyOffset);
                    keyIndex++;
                }
                valueB = new String(keyCodes, 0, keyIndex);
                valueA = StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x527b), (short) (SeedGenerator2.nextInt() ^ 0x162b));
                valueC = StringDecryptor.unmask("", (short) (SeedGenerator.seedInt() ^ 0xffffd80a), (short) (SeedGenerator.seedInt() ^ 0xfffffe8d));
                switch (hash) {
                    case 1536:
                        if (keyword.equals(valueA)) {
                            c = 0;
                            break;
                        }
                        break;
                    case 1537:
                        if (keyword.equals(valueB)) {
                            c = 2;
                            break;
                        }
                        break;
                    case 1538:
                        if (keyword.equals(valueC)) {
                            c = 1;
                            break;
                        }
                        break;
                }
                switch (c) {
                    case 1:
                        // Case 1 builds a card whose normalized value and note are both valueC,
                        // and passes it to removeCard.
                        Ticket card3 = new Ticket(new ConfigSource());
                        card3.setHandle(item.getNote());
                        card3.setLang(item.getLang());
                        card3.setNormalizedValue(valueC);
                        card3.setNote(valueC);
                        card3.setDetail(detail);
                        this.view.removeCard(card3);
                        return;
                    case 2:
                        short flagShift = (short) (RandomSource2.nextRandomInt() ^ 0x947);
                        int[] flagCodes = new int["".length()];
                        CodePointReader flagReader = new CodePointReader("");
                        int flagIndex = 0;
                        while (flagReader.hasNext()) {
                            int codePoint = flagReader.next();
                            CharMapper mapper = CharMapper.of(codePoint);
                            flagCodes[flagIndex] = mapper.fromIndex(mapper.toIndex(codePoint) - (flagShift + flagShift + flagShift + flagIndex));
                            flagIndex++;
                        }
                        // When the flag under the computed key is false or absent, an update card
                        // is sent with valueB as its note. Otherwise only hideEmptyState is
                        // called.
                        if (!((Boolean) this.store.getStoredOrDefault(new String(flagCodes, 0, flagIndex), (Object) false)).booleanValue()) {
                            Ticket card4 = new Ticket(new ConfigSource());
                            card4.setHandle(item.getNote());
                            card4.setLang(item.getLang());
                            short valueShift = (short) (SeedGenerator2.nextInt() ^ 0x3131);
                            int[] valueCodes = new int["".length()];
                            CodePointReader valueReader = new CodePointReader("");
                            int valueIndex = 0;
                            while (valueReader.hasNext()) {
                                int codePoint = valueReader.next();
                                CharMapper mapper = CharMapper.of(codePoint);
                                // The card's normalized value moves each code point forward by
                                // three times the shift plus its position.
                                valueCodes[valueIndex] = mapper.fromIndex(valueShift + valueShift + valueShift + valueIndex + mapper.toIndex(codePoint));
                                valueIndex++;
                            }
                            card4.setNormalizedValue(new String(valueCodes, 0, valueIndex));
                            card4.setNote(valueB);
                            card4.setDetail(detail);
                            this.view.updateCard(card4);
                            return;
                        }
                        this.view.hideEmptyState();
                        return;
                    case 0:
                        Ticket card5 = new Ticket(new ConfigSource());
                        card5.setHandle(item.getNote());
                        card5.setLang(item.getLang());
                        card5.setNormalizedValue(detail);
                        card5.setNote(valueA);
                        card5.setDetail(detail);
                        // Only this card carries a contact id, looked up from the note through the
                        // resolver and converted with String.valueOf.
                        card5.setContactId(String.valueOf(resolver.lookupContactId(item.getNote())));
                        this.view.showCard(card5);
                        return;
                    default:
                        // Any other keyword copies every display field of the entry and normalizes
                        // the keyword with AppUtils2.normalizeValue.
                        Ticket card6 = new Ticket(new ConfigSource());
                        card6.setHandle(item.getNote());
                        card6.setLang(item.getLang());
                        card6.setNormalizedValue(AppUtils2.normalizeValue(item.getKeyword()));
                        card6.setNote(item.getKeyword());
                        card6.setDetail(detail);
                        card6.setBaseUrl(item.getBaseUrl());
                        card6.setCover(item.getCover());
                        card6.setExtra(item.getExtra());
                        card6.setLabel(item.getLabel());
                        card6.setKey(item.getKey());
                        card6.setVersion(item.getVersion());
                        card6.setSourceId(item.getSourceId());
                        card6.setRegion(item.getRegion());
                        card6.setGroup(item.getGroup());
                        card6.setPath(item.getPath());
                        this.view.showCard(card6);
                        return;
                }
            } else if (item.getCount() != 3 || AppUtils2.isBlank(item.getNote()) || AppUtils2.isBlank(item.getKeyword())) {
                if (item.getCount() == 3) {
                    this.view.showDetails(item);
                } else if (item.getCount() == 4) {
                    this.view.showEmptyState();
                }
            } else if (PhoneNumbers.isDialable(item.getNote()) || (item.getNote().length() > 0 && item.getNote().charAt(0) == '@')) {
                Ticket card7 = new Ticket(new ConfigSource());
                card7.setHandle(item.getNote());
                card7.setLang("");
                card7.setNormalizedValue(detail);
                card7.setNote(item.getKeyword());
                card7.setDetail(detail);
                this.view.showCard(card7);
            }
        } else {
            this.view.showRefresh();
        }
    }

    @Override
    public void dismiss() {
        // Refreshes the cards, then re-enables the view and clears its loading state.
        this.view.refreshCards();
        this.view.setEnabled(true);
        this.view.setLoading(false);
    }

    @Override
    public String getMessage() {
        String key = StringDecryptor.restore("", (short) (RandomSource2.nextRandomInt() ^ 0x439f));
        if (this.store.hasAttribute(key)) {
            // Returns an empty string rather than null when the key is absent.
            return (String) this.store.getAttribute(key);
        }
        return "";
    }

    @Override
    public void hideError() {
        this.view.setEnabled(true);
    }

    @Override
    public void onNewSearch(String title) {
        // The repository receives the title together with a ChannelAdapter that wraps this
        // presenter.
        this.store.refreshCache(title, new ChannelAdapter(this));
    }

    @Override
    public void notifyChanged() {
        if (this.searchConfig.isOpen()) {
            // The config's open flag chooses between the two search prompt resources.
            this.view.showCardCount(R.string.search_for_name_number_charity);
        } else {
            this.view.showCardCount(R.string.search_for_name_number);
        }
    }

    @Override
    public void onQueryChanged(String error) {
        // A blank query turns loading off and hides progress. Any other text turns loading on and
        // leaves progress as it is.
        if (AppUtils2.isBlank(error)) {
            this.view.setLoading(false);
            this.view.hideProgress();
            return;
        }
        this.view.setLoading(true);
    }

    @Override
    public boolean isSelectable() {
        short shift = (short) (SeedGenerator.seedInt() ^ 0xffff9241);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            codes[index] = mapper.fromIndex(mapper.toIndex(codePoint) - (shift + index));
            index++;
        }
        // Both conditions must hold: the first key's value must be empty, and the second stored
        // flag, which defaults to true when absent, must be true.
        if (this.store.isEmptyValue(new String(codes, 0, index)) && ((Boolean) this.store.getStoredOrDefault(StringDecryptor.decode("", (short) (SeedGenerator2.nextInt() ^ 0x419c)), (Object) true)).booleanValue()) {
            return true;
        }
        return false;
    }

    @Override
    public ArrayList<Settings3> getEntries() {
        short shift = (short) (SeedGenerator.seedInt() ^ 0xfffffa22);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            codes[index] = mapper.fromIndex(shift + shift + index + mapper.toIndex(codePoint));
            index++;
        }
        String key = new String(codes, 0, index);
        // Hands back a shallow copy, so callers can change the list without altering the stored
        // one.
        return this.store.hasAttribute(key) ? (ArrayList) ((ArrayList) this.store.getAttribute(key)).clone() : new ArrayList<>();
    }

    @Override
    public void start() {
        this.view.clearCards();
        this.view.showError();
        // The config must be loaded here, before notifyChanged runs at the end. searchEnabled and
        // the view's visibility both take its muted flag.
        this.searchConfig = (ServerResponse) this.store.getAttribute(StringDecryptor.decipher("", (short) (SeedGenerator.seedInt() ^ 0xffffc4fd), (short) (SeedGenerator.seedInt() ^ 0xffffe091)));
        this.searchEnabled = this.searchConfig.isMuted();
        refresh();
        this.view.setVisible(this.searchConfig.isMuted());
        this.view.setLoading(false);
        notifyChanged();
    }

    @Override
    public boolean isLoading() {
        // A missing value counts as not loading.
        return ((Boolean) this.store.getStoredOrDefault(StringDecryptor.unpack("", (short) (SeedGenerator2.nextInt() ^ 0x6fc8)), (Object) false)).booleanValue();
    }
}
