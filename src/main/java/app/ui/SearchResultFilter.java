/*
 * Filters the activity's search items against typed text on the filter's background pass, then
 * rebuilds the grouped result list on the UI pass for SearchResultsAdapter. performFiltering
 * clears the section lists held on the adapter's searchModel and picks a candidate list: a fresh
 * clone of the contact items, or the previous pass's matches when the new text extends the old
 * query. It matches each candidate against the lowercased text and sends matches through
 * addResult, which files them into sections and, in the default case, caps a section with a "show
 * all" entry. publishResults then joins sections that have more than one entry into the
 * last-results list and appends the query-driven rows from addQueryItems. It also toggles the
 * empty, no-result and international-message views and notifies the adapter. All state lives
 * behind static UbiquitousSearchActivity accessors, so publishResults relies on the section lists
 * that performFiltering filled for the same text.
 */
package app.ui;

import android.view.View;
import android.widget.Filter;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Pattern;

/**
 * Filter whose two passes read and write the activity's shared lists instead of keeping results of
 * their own. The count field of SearchItem acts as a row kind throughout, with values 0 to 7
 * chosen by the code below.
 */
public class SearchResultFilter extends Filter {
    /**
     * Source of searchModel, through which every list, flag and view used here is reached; also
     * holds the last query and the visible-row limit.
     */
    public final SearchResultsAdapter adapter;

    public SearchResultFilter(SearchResultsAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Appends a row whose count is 4 to the last-results list. No other code in this class creates
     * count 4, so it stays apart from the kinds 0 to 3 that addResult routes.
     */
    private void addDivider() {
        SearchItem divider = new SearchItem();
        divider.setCount(4);
        UbiquitousSearchActivity.getLastResults(this.adapter.searchModel).add(divider);
    }

    /**
     * Appends a query row (count 0, later 7) and a send row (count 3) after the sections, choosing
     * their text by mode: loaded search, valid phone number, number pattern, transfer, or
     * international transfer. Called from publishResults after the sections are copied, so these
     * rows come last. The countries view is hidden first; only the final branch can show it again.
     */
    private void addQueryItems(String search) {
        UbiquitousSearchActivity.getCountriesView(this.adapter.searchModel).setVisibility(View.GONE);
        // Nothing is added for empty text or while a request is running. Because of this check,
        // later code can read search.charAt(0) without a length check.
        if (search.length() > 0 && !UbiquitousSearchActivity.isRequesting(this.adapter.searchModel)) {
            SearchItem itemQuery = new SearchItem();
            itemQuery.setCount(0);
            // The message text is built from a literal: each code point is shifted by key + its
            // index + shift, with both keys taken from SeedGenerator. The same string is shared by
            // the query and send rows.
            short messageKey = (short) (SeedGenerator.seedInt() ^ 0xffffa869);
            short messageShift = (short) (SeedGenerator.seedInt() ^ 0xffffb291);
            int[] messageCodes = new int["".length()];
            CodePointReader messageReader = new CodePointReader("");
            int messageLength = 0;
            while (messageReader.hasNext()) {
                int codePoint = messageReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                messageCodes[messageLength] = codec.encode(messageKey + messageLength + codec.decode(codePoint) + messageShift);
                messageLength++;
            }
            String message = new String(messageCodes, 0, messageLength);
            itemQuery.setMessage(message);
            SearchItem itemSend = new SearchItem();
            itemSend.setCount(3);
            itemSend.setMessage(message);
            // Read once here for the first branch; the else branch reads the same flag again.
            boolean fromTransfer = UbiquitousSearchActivity.isTransferMode(this.adapter.searchModel);
            // Prefix placed before the raw text in send rows that need it. Each code point is
            // shifted by shift minus (key + index).
            short prefixKey = (short) (SeedGenerator.seedInt() ^ 0xffff8fb6);
            short prefixShift = (short) (SeedGenerator.seedInt() ^ 0xffff9ba7);
            int[] prefixCodes = new int["".length()];
            CodePointReader prefixReader = new CodePointReader("");
            int prefixLength = 0;
            while (prefixReader.hasNext()) {
                int codePoint = prefixReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                prefixCodes[prefixLength] = codec.encode(codec.decode(codePoint) - (prefixKey + prefixLength) + prefixShift);
                prefixLength++;
            }
            String langPrefix = new String(prefixCodes, 0, prefixLength);
            // In a loaded, non-transfer search, both rows are always added, and the send row
            // carries the prefixed text.
            if (!fromTransfer && UbiquitousSearchActivity.isSearchLoaded(this.adapter.searchModel)) {
                // Label for the query row, decoded by StringDecryptor with two keys from
                // RandomSource.
                itemQuery.setLang(StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xfffff0e4), (short) (RandomSource.nextInt() ^ 0xffffb48b)));
                // The keyword shared by both rows subtracts three times the key plus the index
                // from each code point.
                short keywordKey = (short) (SeedGenerator2.nextInt() ^ 0x578e);
                int[] keywordCodes = new int["".length()];
                CodePointReader keywordReader = new CodePointReader("");
                int keywordLength = 0;
                while (keywordReader.hasNext()) {
                    int codePoint = keywordReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    keywordCodes[keywordLength] = codec.encode(codec.decode(codePoint) - (keywordKey + keywordKey + keywordKey + keywordLength));
                    keywordLength++;
                }
                String str4 = new String(keywordCodes, 0, keywordLength);
                itemQuery.setKeyword(str4);
                // The send row keeps the prefixed text as its label and the raw text as its note,
                // so later handlers can read either form.
                itemSend.setLang(langPrefix + search);
                itemSend.setKeyword(str4);
                itemSend.setNote(search);
                // The query row is appended before the send row, so the pair keeps that order in
                // the list.
                UbiquitousSearchActivity.getLastResults(this.adapter.searchModel).add(itemQuery);
                UbiquitousSearchActivity.getLastResults(this.adapter.searchModel).add(itemSend);
            } else {
                boolean transferMode = UbiquitousSearchActivity.isTransferMode(this.adapter.searchModel);
                // str3 adds three times the key plus the index to each code point. It also serves
                // below as a prefix test on the raw text.
                short keywordKey = (short) (SeedGenerator2.nextInt() ^ 0x741f);
                int[] keywordCodes = new int["".length()];
                CodePointReader keywordReader = new CodePointReader("");
                int keywordLength = 0;
                while (keywordReader.hasNext()) {
                    int codePoint = keywordReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    keywordCodes[keywordLength] = codec.encode(keywordKey + keywordKey + keywordKey + keywordLength + codec.decode(codePoint));
                    keywordLength++;
                }
                String str3 = new String(keywordCodes, 0, keywordLength);
                // Taken only outside transfer mode, when the pending-section list has at most one
                // entry and PhoneNumbers accepts the text as a valid phone.
                if (!transferMode && UbiquitousSearchActivity.getNewItems(this.adapter.searchModel).size() <= 1 && PhoneNumbers.isValidPhone(search)) {
                    short langKey = (short) (RandomSource2.nextRandomInt() ^ 0x143c);
                    int[] langCodes = new int["".length()];
                    CodePointReader langReader = new CodePointReader("");
                    int langLength = 0;
                    while (langReader.hasNext()) {
                        int codePoint = langReader.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        langCodes[langLength] = codec.encode(codec.decode(codePoint) - (langKey + langKey + langLength));
                        langLength++;
                    }
                    itemQuery.setLang(new String(langCodes, 0, langLength));
                    itemQuery.setKeyword(str3);
                    // Numbers that are neither national nor mobile get the derived prefix. The
                    // others keep the raw text, and the progress view is hidden.
                    if (!PhoneNumbers.isNationalNumber(search) && !PhoneNumbers.isMobileNumber(search)) {
                        itemSend.setLang(langPrefix + search);
                    } else {
                        itemSend.setLang(search);
                        UbiquitousSearchActivity.getProgressView(this.adapter.searchModel).setVisibility(View.GONE);
                    }
                    itemSend.setKeyword(str3);
                    itemSend.setNote(search);
                    // Same query-then-send order as in the loaded branch.
                    UbiquitousSearchActivity.getLastResults(this.adapter.searchModel).add(itemQuery);
                    UbiquitousSearchActivity.getLastResults(this.adapter.searchModel).add(itemSend);
                } else {
                    boolean transferSearch = UbiquitousSearchActivity.isTransferMode(this.adapter.searchModel);
                    // numberKeyword adds key + index to each code point and labels the send row in
                    // the number-pattern branches.
                    short numberKey = (short) (SeedGenerator2.nextInt() ^ 0x2179);
                    int[] numberCodes = new int["".length()];
                    CodePointReader numberReader = new CodePointReader("");
                    int numberLength = 0;
                    while (numberReader.hasNext()) {
                        int codePoint = numberReader.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        numberCodes[numberLength] = codec.encode(numberKey + numberLength + codec.decode(codePoint));
                        numberLength++;
                    }
                    String numberKeyword = new String(numberCodes, 0, numberLength);
                    // The suffix subtracts key + index from each code point. Together with the
                    // decrypted prefix below, it wraps the raw text for the send row.
                    short suffixKey = (short) (SeedGenerator.seedInt() ^ 0xfffff7a2);
                    int[] suffixCodes = new int["".length()];
                    CodePointReader suffixReader = new CodePointReader("");
                    int suffixLength = 0;
                    while (suffixReader.hasNext()) {
                        int codePoint = suffixReader.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        suffixCodes[suffixLength] = codec.encode(codec.decode(codePoint) - (suffixKey + suffixLength));
                        suffixLength++;
                    }
                    String wrapSuffix = new String(suffixCodes, 0, suffixLength);
                    String wrapPrefix = StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xfffff68a));
                    // Non-transfer text matching the activity's number pattern, with at most one
                    // pending-section entry.
                    if (!transferSearch && UbiquitousSearchActivity.getNewItems(this.adapter.searchModel).size() <= 1 && search.matches(UbiquitousSearchActivity.getNumberPattern(this.adapter.searchModel))) {
                        // The message is asked for first. The rows are added only if the
                        // international-message view is still not visible afterwards.
                        UbiquitousSearchActivity.displayInternationalMessage(this.adapter.searchModel);
                        if (UbiquitousSearchActivity.getInternationalMsgView(this.adapter.searchModel).getVisibility() != View.VISIBLE) {
                            // The query row is labelled with the country-selection text, while the
                            // send row carries the wrapped number.
                            itemQuery.setLang(this.adapter.searchModel.getString(R.string.IntlSelectCountryPay));
                            itemSend.setLang(wrapPrefix + search + wrapSuffix);
                            UbiquitousSearchActivity.getProgressView(this.adapter.searchModel).setVisibility(View.GONE);
                            itemSend.setKeyword(numberKeyword);
                            itemSend.setNote(search);
                            UbiquitousSearchActivity.getLastResults(this.adapter.searchModel).add(itemQuery);
                            UbiquitousSearchActivity.getLastResults(this.adapter.searchModel).add(itemSend);
                            UbiquitousSearchActivity.getFilterAdapter(this.adapter.searchModel);
                            // Setting count 7 after the add still changes the row in the list,
                            // because the list holds the same object.
                            itemQuery.setCount(7);
                        }
                    } else if (UbiquitousSearchActivity.isTransferMode(this.adapter.searchModel) && !UbiquitousSearchActivity.isInternationalMode(this.adapter.searchModel) && UbiquitousSearchActivity.getNewItems(this.adapter.searchModel).size() <= 1 && search.matches(UbiquitousSearchActivity.getNumberPattern(this.adapter.searchModel))) {
                        UbiquitousSearchActivity.displayInternationalMessage(this.adapter.searchModel);
                        itemQuery.setLang(this.adapter.searchModel.getString(R.string.IntlSelectCountryPay));
                        itemSend.setLang(wrapPrefix + search + wrapSuffix);
                        UbiquitousSearchActivity.getProgressView(this.adapter.searchModel).setVisibility(View.GONE);
                        itemSend.setKeyword(numberKeyword);
                        itemSend.setNote(search);
                        UbiquitousSearchActivity.getLastResults(this.adapter.searchModel).add(itemQuery);
                        UbiquitousSearchActivity.getLastResults(this.adapter.searchModel).add(itemSend);
                        UbiquitousSearchActivity.getFilterAdapter(this.adapter.searchModel);
                        itemQuery.setCount(7);
                    } else if (UbiquitousSearchActivity.isTransferMode(this.adapter.searchModel) && UbiquitousSearchActivity.isInternationalMode(this.adapter.searchModel)) {
                        // Builds a regex with AppUtils2.collectMatchingValues. Its inputs are the
                        // list stored in the params map under a decrypted key, and the account id.
                        String formatted = AppUtils2.collectMatchingValues((ArrayList) UbiquitousSearchActivity.getParams(this.adapter.searchModel).get(StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffffe70d), (short) (SeedGenerator.seedInt() ^ 0xffffb784))), UbiquitousSearchActivity.getAccountId(this.adapter.searchModel));
                        // A match with at most one pending-section entry hides the invalid-number
                        // message and adds the pair.
                        if (search.matches(formatted) && UbiquitousSearchActivity.getNewItems(this.adapter.searchModel).size() <= 1) {
                            UbiquitousSearchActivity.getInvalidInternationalMsg(this.adapter.searchModel).setVisibility(View.GONE);
                            itemQuery.setLang(this.adapter.searchModel.getString(R.string.IntlSelectCountryPay));
                            itemSend.setLang(wrapPrefix + search + wrapSuffix);
                            UbiquitousSearchActivity.getProgressView(this.adapter.searchModel).setVisibility(View.GONE);
                            itemSend.setKeyword(numberKeyword);
                            itemSend.setNote(search);
                            UbiquitousSearchActivity.getLastResults(this.adapter.searchModel).add(itemQuery);
                            UbiquitousSearchActivity.getLastResults(this.adapter.searchModel).add(itemSend);
                            UbiquitousSearchActivity.getFilterAdapter(this.adapter.searchModel);
                            itemQuery.setCount(7);
                        } else if (!search.matches(formatted)) {
                            if (UbiquitousSearchActivity.getNewItems(this.adapter.searchModel).size() > 1 || UbiquitousSearchActivity.getSearchField(this.adapter.searchModel).getText().length() <= 3) {
                                UbiquitousSearchActivity.getInvalidInternationalMsg(this.adapter.searchModel).setVisibility(View.GONE);
                            } else {
                                UbiquitousSearchActivity.getInvalidInternationalMsg(this.adapter.searchModel).setVisibility(View.VISIBLE);
                            }
                        } else {
                            UbiquitousSearchActivity.getInvalidInternationalMsg(this.adapter.searchModel).setVisibility(View.GONE);
                        }
                    } else if (UbiquitousSearchActivity.getLastResults(this.adapter.searchModel).size() <= 1 && ((search.charAt(0) == '+' && Pattern.matches(UbiquitousSearchActivity.getDefaultCurrency(this.adapter.searchModel), search.substring(1))) || (search.startsWith(str3) && Pattern.matches(UbiquitousSearchActivity.getDefaultCurrency(this.adapter.searchModel), search)))) {
                        // The countries view is shown only outside international mode, and only
                        // for text longer than three characters.
                        if (!UbiquitousSearchActivity.isInternationalMode(this.adapter.searchModel) && search.length() > 3) {
                            UbiquitousSearchActivity.getCountriesView(this.adapter.searchModel).setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Repeats the hide from the start of the method for every remaining case.
                        UbiquitousSearchActivity.getCountriesView(this.adapter.searchModel).setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Files one matched item into one of four sections: all items, pending items, transfer items,
     * or the new-items list. Enabled items go to all items whatever their keyword; disabled items
     * are sorted by comparing their keyword with three derived strings. The first block fills
     * sections below six entries and returns. The second block handles full sections, flagged
     * sections and count-3 rows.
     */
    private void addResult(SearchItem resultItem) {
        // The candidate "show all" row starts as count 3 with an empty note. It is used only when
        // a section is full.
        SearchItem listItem = new SearchItem();
        listItem.setNote("");
        listItem.setCount(3);
        // The adapter's visible-row limit is reset to 0 on a count-0 item and grows by one for
        // each count-1 item. This happens before routing, so it counts items that are later
        // dropped as well.
        if (resultItem.getCount() == 0) {
            SearchResultsAdapter.setVisibleLimit(this.adapter, 0);
        } else if (resultItem.getCount() == 1) {
            SearchResultsAdapter.incrementVisibleLimit(this.adapter);
        }
        int count = resultItem.getCount();
        // The keyword that routes to the new-items list adds key + index + shift to each code
        // point.
        short cardKey = (short) (SeedGenerator2.nextInt() ^ 0x3e69);
        short cardShift = (short) (SeedGenerator2.nextInt() ^ 0x7769);
        int[] cardCodes = new int["".length()];
        CodePointReader cardReader = new CodePointReader("");
        int cardLength = 0;
        while (cardReader.hasNext()) {
            int codePoint = cardReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            cardCodes[cardLength] = codec.encode(cardKey + cardLength + codec.decode(codePoint) + cardShift);
            cardLength++;
        }
        String cardItems = new String(cardCodes, 0, cardLength);
        // The keyword that routes to the transfer section subtracts key + index and adds shift.
        short transferKey = (short) (RandomSource.nextInt() ^ 0xffff9c54);
        short transferShift = (short) (RandomSource.nextInt() ^ 0xffffe752);
        int[] transferCodes = new int["".length()];
        CodePointReader transferReader = new CodePointReader("");
        int transferLength = 0;
        while (transferReader.hasNext()) {
            int codePoint = transferReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            transferCodes[transferLength] = codec.encode(codec.decode(codePoint) - (transferKey + transferLength) + transferShift);
            transferLength++;
        }
        String cardItems2 = new String(transferCodes, 0, transferLength);
        // The keyword that routes to the pending section adds key + index and subtracts shift.
        short pendingKey = (short) (SeedGenerator2.nextInt() ^ 0x79fb);
        short pendingShift = (short) (SeedGenerator2.nextInt() ^ 0x6c54);
        int[] pendingCodes = new int["".length()];
        CodePointReader pendingReader = new CodePointReader("");
        int pendingLength = 0;
        while (pendingReader.hasNext()) {
            int codePoint = pendingReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            pendingCodes[pendingLength] = codec.encode(pendingKey + pendingLength + codec.decode(codePoint) - pendingShift);
            pendingLength++;
        }
        String listPending = new String(pendingCodes, 0, pendingLength);
        // Count-3 rows skip the filling block. In the block below, each "add the item itself" path
        // excludes count 3, so such a row can only trigger a "show all" entry.
        if (count != 3) {
            if (resultItem.isEnabled()) {
                // If the blocked flag is set, or six entries are already present, the item falls
                // through to the overflow block.
                if (!UbiquitousSearchActivity.isBlockedFilter(this.adapter.searchModel) && UbiquitousSearchActivity.getAllItems(this.adapter.searchModel).size() < 6) {
                    UbiquitousSearchActivity.getAllItems(this.adapter.searchModel).add(resultItem);
                    return;
                }
            } else if (resultItem.getKeyword().equals(listPending)) {
                // The pending section fills only while its header flag is off and it holds fewer
                // than six entries.
                if (!UbiquitousSearchActivity.isSearchHeaderShown(this.adapter.searchModel) && UbiquitousSearchActivity.getNewItems(this.adapter.searchModel).size() < 6) {
                    UbiquitousSearchActivity.getNewItems(this.adapter.searchModel).add(resultItem);
                    return;
                }
            } else if (resultItem.getKeyword().equals(cardItems2)) {
                // The transfer section fills only while the mobile flag is off and it holds fewer
                // than six entries.
                if (!UbiquitousSearchActivity.isMobileFilter(this.adapter.searchModel) && UbiquitousSearchActivity.getTransferItems(this.adapter.searchModel).size() < 6) {
                    UbiquitousSearchActivity.getTransferItems(this.adapter.searchModel).add(resultItem);
                    return;
                }
            } else if (resultItem.getKeyword().equals(cardItems) && UbiquitousSearchActivity.getNewItemsList(this.adapter.searchModel).size() < 6) {
                // The first entry must be a count-0 head. Its label depends on the request and
                // search-enabled flags; with neither flag set, it keeps its own label.
                if (UbiquitousSearchActivity.getNewItemsList(this.adapter.searchModel).size() == 0 && resultItem.getCount() == 0) {
                    if (UbiquitousSearchActivity.isRequesting(this.adapter.searchModel)) {
                        // While requesting, the label becomes the businesses text, a derived
                        // separator and the header text. The separator subtracts three times the
                        // key plus the index.
                        String businesses = this.adapter.searchModel.getString(R.string.businesses);
                        short separatorKey = (short) (SeedGenerator.seedInt() ^ 0xffffc9c6);
                        int[] separatorCodes = new int["".length()];
                        CodePointReader separatorReader = new CodePointReader("");
                        int separatorLength = 0;
                        while (separatorReader.hasNext()) {
                            int codePoint = separatorReader.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            separatorCodes[separatorLength] = codec.encode(codec.decode(codePoint) - (separatorKey + separatorKey + separatorKey + separatorLength));
                            separatorLength++;
                        }
                        String contactsItems = businesses + new String(separatorCodes, 0, separatorLength) + this.adapter.searchModel.getString(R.string.searchHeaderText);
                        resultItem.setLang(contactsItems);
                    } else if (UbiquitousSearchActivity.isSearchEnabled(this.adapter.searchModel)) {
                        resultItem.setLang(this.adapter.searchModel.getString(R.string.businesses));
                    }
                    UbiquitousSearchActivity.getNewItemsList(this.adapter.searchModel).add(resultItem);
                } else if (UbiquitousSearchActivity.getNewItemsList(this.adapter.searchModel).get(0).getCount() == 0 && resultItem.getCount() == 2 && !UbiquitousSearchActivity.isSearchEnabled(this.adapter.searchModel) && UbiquitousSearchActivity.isRequesting(this.adapter.searchModel)) {
                    UbiquitousSearchActivity.getNewItemsList(this.adapter.searchModel).add(resultItem);
                } else if (UbiquitousSearchActivity.getNewItemsList(this.adapter.searchModel).size() == 1 && UbiquitousSearchActivity.getNewItemsList(this.adapter.searchModel).get(0).getCount() == 0 && resultItem.getCount() == 2 && UbiquitousSearchActivity.isSearchEnabled(this.adapter.searchModel)) {
                    UbiquitousSearchActivity.getNewItemsList(this.adapter.searchModel).add(resultItem);
                } else if (UbiquitousSearchActivity.getNewItemsList(this.adapter.searchModel).size() == 2 && UbiquitousSearchActivity.getNewItemsList(this.adapter.searchModel).get(1).getCount() == 2 && UbiquitousSearchActivity.isSearchEnabled(this.adapter.searchModel)) {
                    UbiquitousSearchActivity.getNewItemsList(this.adapter.searchModel).remove(1);
                    UbiquitousSearchActivity.getNewItemsList(this.adapter.searchModel).add(resultItem);
                } else if (resultItem.getCount() == 1) {
                    UbiquitousSearchActivity.getNewItemsList(this.adapter.searchModel).add(resultItem);
                }
                // Returns in every case, so items for this list that arrive below six entries
                // never reach the overflow block.
                return;
            }
        }
        // Section is full: replace its last entry with a "show all" item
        if (resultItem.isEnabled()) {
            // The "show all" row copies the item's keyword and enabled flag. For the seventh item,
            // the list goes from 6 entries to 6 plus "show all". For the eighth, the size is 7, so
            // the old "show all" is removed and a new one appended, keeping 7.
            if (!UbiquitousSearchActivity.isBlockedFilter(this.adapter.searchModel) && UbiquitousSearchActivity.getAllItems(this.adapter.searchModel).size() >= 6) {
                listItem.setKeyword(resultItem.getKeyword());
                listItem.setEnabled(true);
                String showAll = this.adapter.searchModel.getString(R.string.show_all);
                listItem.setLang(showAll);
                if (UbiquitousSearchActivity.getAllItems(this.adapter.searchModel).size() > 6) {
                    UbiquitousSearchActivity.getAllItems(this.adapter.searchModel).remove(UbiquitousSearchActivity.getAllItems(this.adapter.searchModel).size() - 1);
                }
                UbiquitousSearchActivity.getAllItems(this.adapter.searchModel).add(listItem);
            } else if (UbiquitousSearchActivity.isBlockedFilter(this.adapter.searchModel) && resultItem.getCount() != 3) {
                UbiquitousSearchActivity.getAllItems(this.adapter.searchModel).add(resultItem);
            }
        } else if (resultItem.getKeyword().equals(listPending)) {
            // Same six-plus-"show all" rule for the pending section, with the header flag deciding
            // between the capped and the unbounded path.
            if (!UbiquitousSearchActivity.isSearchHeaderShown(this.adapter.searchModel) && UbiquitousSearchActivity.getNewItems(this.adapter.searchModel).size() >= 6) {
                listItem.setKeyword(listPending);
                listItem.setLang(this.adapter.searchModel.getString(R.string.show_all));
                if (UbiquitousSearchActivity.getNewItems(this.adapter.searchModel).size() > 6) {
                    UbiquitousSearchActivity.getNewItems(this.adapter.searchModel).remove(UbiquitousSearchActivity.getNewItems(this.adapter.searchModel).size() - 1);
                }
                UbiquitousSearchActivity.getNewItems(this.adapter.searchModel).add(listItem);
            } else if (UbiquitousSearchActivity.isSearchHeaderShown(this.adapter.searchModel) && resultItem.getCount() != 3) {
                UbiquitousSearchActivity.getNewItems(this.adapter.searchModel).add(resultItem);
            }
        } else if (resultItem.getKeyword().equals(cardItems2)) {
            // Same rule for the transfer section, with the mobile flag deciding between the capped
            // and the unbounded path.
            if (!UbiquitousSearchActivity.isMobileFilter(this.adapter.searchModel) && UbiquitousSearchActivity.getTransferItems(this.adapter.searchModel).size() >= 6) {
                listItem.setKeyword(cardItems2);
                listItem.setLang(this.adapter.searchModel.getString(R.string.show_all));
                if (UbiquitousSearchActivity.getTransferItems(this.adapter.searchModel).size() > 6) {
                    UbiquitousSearchActivity.getTransferItems(this.adapter.searchModel).remove(UbiquitousSearchActivity.getTransferItems(this.adapter.searchModel).size() - 1);
                }
                UbiquitousSearchActivity.getTransferItems(this.adapter.searchModel).add(listItem);
            } else if (UbiquitousSearchActivity.isMobileFilter(this.adapter.searchModel) && resultItem.getCount() != 3) {
                UbiquitousSearchActivity.getTransferItems(this.adapter.searchModel).add(resultItem);
            }
        } else if (resultItem.getKeyword().equals(cardItems)) {
            // This list is reached only when it has six or more entries or the row is count 3, and
            // it uses the pending-sync flag to choose.
            if (!UbiquitousSearchActivity.getPendingSync(this.adapter.searchModel) && UbiquitousSearchActivity.getNewItemsList(this.adapter.searchModel).size() >= 6) {
                listItem.setKeyword(cardItems);
                listItem.setLang(this.adapter.searchModel.getString(R.string.show_all));
                if (UbiquitousSearchActivity.getNewItemsList(this.adapter.searchModel).size() > 6) {
                    UbiquitousSearchActivity.getNewItemsList(this.adapter.searchModel).remove(UbiquitousSearchActivity.getNewItemsList(this.adapter.searchModel).size() - 1);
                }
                UbiquitousSearchActivity.getNewItemsList(this.adapter.searchModel).add(listItem);
            } else if (UbiquitousSearchActivity.getPendingSync(this.adapter.searchModel) && resultItem.getCount() != 3 && resultItem.getCount() != 2) {
                UbiquitousSearchActivity.getNewItemsList(this.adapter.searchModel).add(resultItem);
            }
        }
    }

    /**
     * Appends a toggle row to the last-results list, with count 5 for mobile and 6 otherwise.
     */
    private void addToggleItem(boolean mobile) {
        SearchItem itemToggle = new SearchItem();
        if (mobile) {
            itemToggle.setCount(5);
        } else {
            itemToggle.setCount(6);
        }
        UbiquitousSearchActivity.getLastResults(this.adapter.searchModel).add(itemToggle);
    }

    /**
     * Background pass. It empties the five section lists, picks the candidates, classifies the
     * text, and returns the matched items. The sections are filled as a side effect through
     * addResult.
     */
    @Override // android.widget.Filter
    protected Filter.FilterResults performFiltering(CharSequence searchValue) {
        ArrayList<SearchItem> filteredItems = new ArrayList<>();
        // The sections are cleared before any routing, so addResult's size checks count only
        // entries from this pass.
        UbiquitousSearchActivity.getAllItems(this.adapter.searchModel).clear();
        UbiquitousSearchActivity.getNewItems(this.adapter.searchModel).clear();
        UbiquitousSearchActivity.getTransferItems(this.adapter.searchModel).clear();
        UbiquitousSearchActivity.getRecentContacts(this.adapter.searchModel).clear();
        UbiquitousSearchActivity.getNewItemsList(this.adapter.searchModel).clear();
        Filter.FilterResults filterResults = new Filter.FilterResults();
        try {
            // The candidate list is reloaded from a clone of the contact items when the new text
            // does not extend the previous query, or the previous query was empty. Otherwise it
            // stays as the previous matches that publishResults stored. For example, "ab" to "abc"
            // narrows the old matches, while "abc" to "ab" reloads.
            if (!searchValue.toString().startsWith(SearchResultsAdapter.getQuery(this.adapter)) || SearchResultsAdapter.getQuery(this.adapter).equals("")) {
                UbiquitousSearchActivity.setPendingItems(this.adapter.searchModel, (ArrayList) UbiquitousSearchActivity.getContactItems(this.adapter.searchModel).clone());
            }
            SearchResultsAdapter.setQuery(this.adapter, searchValue.toString());
            // When the search is loaded or the text is empty, no matching runs, and an empty
            // result is returned.
            if (!UbiquitousSearchActivity.isSearchLoaded(this.adapter.searchModel) && searchValue.length() != 0) {
                String prefix = searchValue.toString().toLowerCase();
                String query = null;
                // Position of code point 55 in the lowercased text, or -1 when absent.
                int ccPosition = prefix.indexOf(55);
                // updateFilter and requestFilter record which list the text is a prefix of;
                // queryFilter records that the text was classified at all.
                boolean updateFilter = false;
                boolean requestFilter = false;
                boolean queryFilter = false;
                // Replacement prefix, derived from a one-character literal by adding three times
                // the key plus the index.
                short ccKey = (short) (SeedGenerator2.nextInt() ^ 0x1ae9);
                int[] ccCodes = new int["\n".length()];
                CodePointReader ccReader = new CodePointReader("\n");
                int ccLength = 0;
                while (ccReader.hasNext()) {
                    int codePoint = ccReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    ccCodes[ccLength] = codec.encode(ccKey + ccKey + ccKey + ccLength + codec.decode(codePoint));
                    ccLength++;
                }
                String ccPrefix = new String(ccCodes, 0, ccLength);
                String transferFilter = StringDecryptor.decryptSubAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x3c2b));
                // Text that is a prefix of an entry in the ignored lists sets flags and leaves
                // query null. This reads entries 0 and 1 of the prefix list and 0 to 2 of the
                // suffix list; a shorter list throws, and the catch below ends filtering.
                if (UbiquitousSearchActivity.getIgnoredPrefixes(this.adapter.searchModel).get(0).startsWith(prefix)) {
                    updateFilter = true;
                    queryFilter = true;
                } else if (UbiquitousSearchActivity.getIgnoredPrefixes(this.adapter.searchModel).get(1).startsWith(prefix)) {
                    updateFilter = true;
                    queryFilter = true;
                } else if (UbiquitousSearchActivity.getIgnoredSuffixes(this.adapter.searchModel).get(0).startsWith(prefix)) {
                    requestFilter = true;
                    queryFilter = true;
                } else if (UbiquitousSearchActivity.getIgnoredSuffixes(this.adapter.searchModel).get(1).startsWith(prefix)) {
                    requestFilter = true;
                    queryFilter = true;
                } else if (UbiquitousSearchActivity.getIgnoredSuffixes(this.adapter.searchModel).get(2).startsWith(prefix)) {
                    requestFilter = true;
                    queryFilter = true;
                } else if (ccPosition != -1 && UbiquitousSearchActivity.getIgnoredSuffixes(this.adapter.searchModel).contains(prefix.substring(0, ccPosition))) {
                    query = prefix.substring(ccPosition);
                    queryFilter = true;
                } else if (prefix.startsWith(transferFilter) && Pattern.matches(UbiquitousSearchActivity.getDefaultCurrency(this.adapter.searchModel), prefix)) {
                    query = prefix.replaceFirst(transferFilter, ccPrefix);
                } else {
                    query = prefix;
                }
                Iterator<SearchItem> it = UbiquitousSearchActivity.getPendingItems(this.adapter.searchModel).iterator();
                while (true) {
                    // hasNext is read first, so the title keyword is rebuilt on every pass,
                    // including the final one that adds the hint.
                    boolean hasNext = it.hasNext();
                    short titleKey = (short) (RandomSource2.nextRandomInt() ^ 0x554d);
                    int[] titleCodes = new int["".length()];
                    CodePointReader titleReader = new CodePointReader("");
                    int titleLength = 0;
                    while (titleReader.hasNext()) {
                        int codePoint = titleReader.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        titleCodes[titleLength] = codec.encode(titleKey + titleLength + codec.decode(codePoint));
                        titleLength++;
                    }
                    String title = new String(titleCodes, 0, titleLength);
                    // After the last candidate, outside transfer mode, a count-2 hint row keyed by
                    // the title goes through addResult.
                    if (!hasNext) {
                        // Append a hint item when the query is too short
                        if (!UbiquitousSearchActivity.isTransferMode(this.adapter.searchModel)) {
                            if (UbiquitousSearchActivity.isSearchEnabled(this.adapter.searchModel)) {
                                SearchItem hintItem = new SearchItem();
                                hintItem.setNote("");
                                hintItem.setKeyword(title);
                                hintItem.setCount(2);
                                // The format argument is 3 minus the text length. One character
                                // selects minimum_char_result with 2; two characters select
                                // one_char_result with 1.
                                int hintRes = searchValue.length() == 1 ? R.string.minimum_char_result : R.string.one_char_result;
                                hintItem.setLang(this.adapter.searchModel.getResources().getString(hintRes, Integer.valueOf(3 - searchValue.length())));
                                addResult(hintItem);
                            } else if (UbiquitousSearchActivity.isRequesting(this.adapter.searchModel)) {
                                // While requesting with search disabled, the hint row is added
                                // with an empty label.
                                SearchItem hintItem = new SearchItem();
                                hintItem.setNote("");
                                hintItem.setKeyword(title);
                                hintItem.setCount(2);
                                hintItem.setLang("");
                                addResult(hintItem);
                            }
                        }
                        break;
                    }
                    SearchItem result = it.next();
                    // Count-0 items are kept without any text test.
                    if (result.getCount() == 0) {
                        filteredItems.add(result);
                        addResult(result);
                        continue;
                    }
                    // Count-3 items are routed into sections but left out of the returned list.
                    // Counts other than 0, 1 and 3 are skipped.
                    if (result.getCount() != 1) {
                        if (result.getCount() == 3) {
                            addResult(result);
                        }
                        continue;
                    }
                    // Count-1 items keyed by neither the filter string nor the title are matched
                    // by name. This branch is skipped entirely in transfer mode.
                    if (!result.getKeyword().equals(transferFilter) && !result.getKeyword().equals(title)) {
                        if (UbiquitousSearchActivity.isTransferMode(this.adapter.searchModel)) {
                            continue;
                        }
                        // If the label does not contain the text, the item is kept only when its
                        // keyword differs from a derived exclusion keyword and its note starts
                        // with the text.
                        if (!result.getLang().toLowerCase().contains(prefix)) {
                            String keyword = result.getKeyword();
                            short excludedKey = (short) (SeedGenerator.seedInt() ^ 0xffffd493);
                            int[] excludedCodes = new int["".length()];
                            CodePointReader excludedReader = new CodePointReader("");
                            int excludedLength = 0;
                            while (excludedReader.hasNext()) {
                                int codePoint = excludedReader.next();
                                CharCodec codec = CharCodec.of(codePoint);
                                excludedCodes[excludedLength] = codec.encode(codec.decode(codePoint) - (excludedKey + excludedLength));
                                excludedLength++;
                            }
                            String excludedKeyword = new String(excludedCodes, 0, excludedLength);
                            if (keyword.equals(excludedKeyword) || !result.getNote().toLowerCase().startsWith(prefix)) {
                                continue;
                            }
                        }
                        filteredItems.add(result);
                        addResult(result);
                        continue;
                    }
                    // Items keyed by the filter string or the title are matched by their note. A
                    // leading filter string is normalised to the replacement prefix, as was done
                    // for the query.
                    String itemNote = result.getNote();
                    if (itemNote.startsWith(transferFilter)) {
                        itemNote = itemNote.replaceFirst(transferFilter, ccPrefix);
                    }
                    // The note counts as having a country code if it starts with either of two
                    // derived prefixes.
                    short codeKey = (short) (RandomSource.nextInt() ^ 0xffffa083);
                    int[] codeCodes = new int["".length()];
                    CodePointReader codeReader = new CodePointReader("");
                    int codeLength = 0;
                    while (codeReader.hasNext()) {
                        int codePoint = codeReader.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        codeCodes[codeLength] = codec.encode(codeKey + codeKey + codeLength + codec.decode(codePoint));
                        codeLength++;
                    }
                    boolean hasCountryCode = itemNote.startsWith(new String(codeCodes, 0, codeLength));
                    if (!hasCountryCode) {
                        short altKey = (short) (RandomSource.nextInt() ^ 0xffff9be2);
                        short altShift = (short) (RandomSource.nextInt() ^ 0xffff95a0);
                        int[] altCodes = new int["".length()];
                        CodePointReader altReader = new CodePointReader("");
                        int altLength = 0;
                        while (altReader.hasNext()) {
                            int codePoint = altReader.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            altCodes[altLength] = codec.encode(codec.decode(codePoint) - (altKey + altLength) - altShift);
                            altLength++;
                        }
                        hasCountryCode = itemNote.startsWith(new String(altCodes, 0, altLength));
                    }
                    String other = null;
                    String itemPrefix = null;
                    boolean maskFilter = false;
                    // other runs from code point 55 to the end, and itemPrefix up to and including
                    // it. For example, with the code point at index 3 of a 14-character note,
                    // other covers indexes 3 to 13 and itemPrefix covers indexes 0 to 3.
                    if (hasCountryCode) {
                        int last = itemNote.indexOf(55);
                        other = itemNote.substring(last);
                        itemPrefix = itemNote.substring(0, itemNote.indexOf(55) + 1);
                        maskFilter = true;
                    }
                    // The item is kept if any of these holds: its label contains the text;
                    // updateFilter is set; requestFilter is set and the note has a country code;
                    // or queryFilter without requestFilter, with a 10-character remainder starting
                    // with query. Without queryFilter, a note starting with query is enough.
                    if (!result.getLang().toLowerCase().contains(prefix) && !updateFilter && (!requestFilter || !maskFilter)
                            && (requestFilter || !queryFilter || other == null || other.length() != 10 || !other.startsWith(query))
                            && (queryFilter || !itemNote.toLowerCase().startsWith(query))) {
                        continue;
                    }
                    // In transfer mode, items are caught here when international mode is on or
                    // their prefix is listed. Of those, only international items whose note
                    // matches the selected-number pattern are kept. Transfer items with an
                    // unlisted prefix outside international mode fall through and are kept below.
                    if (UbiquitousSearchActivity.isTransferMode(this.adapter.searchModel) && (UbiquitousSearchActivity.isInternationalMode(this.adapter.searchModel) || !UbiquitousSearchActivity.isTransferMode(this.adapter.searchModel) || UbiquitousSearchActivity.getPrefixes(this.adapter.searchModel).contains(itemPrefix))) {
                        if (UbiquitousSearchActivity.isInternationalMode(this.adapter.searchModel) && UbiquitousSearchActivity.isTransferMode(this.adapter.searchModel) && Pattern.matches(UbiquitousSearchActivity.getSelectedNumber(this.adapter.searchModel), result.getNote())) {
                            filteredItems.add(result);
                            addResult(result);
                        }
                        continue;
                    }
                    // Each kept item is both returned and routed into its section.
                    filteredItems.add(result);
                    addResult(result);
                }
            }
        } catch (Exception e) {
            // Any exception is logged, and the items matched so far are still returned.
            LogUtil.reportException(e);
        }
        // The returned values are the flat match list, which publishResults stores as the next
        // candidate list.
        filterResults.values = filteredItems;
        filterResults.count = filteredItems.size();
        return filterResults;
    }

    /**
     * UI pass. It rebuilds the last-results list from the sections, adds the query rows, picks
     * which message or layout to show, and refreshes the adapter.
     */
    @Override // android.widget.Filter
    protected void publishResults(CharSequence queryText, Filter.FilterResults results) {
        // A new list replaces the old one rather than being cleared. Rows appended later in this
        // method go into this new list.
        UbiquitousSearchActivity.setLastResults(this.adapter.searchModel, new ArrayList<>());
        UbiquitousSearchActivity.setPendingFlag(this.adapter.searchModel, false);
        // Sections are joined in a fixed order: pending, transfer, recent contacts, then the
        // new-items list. A section with a single entry, such as a lone head row, is left out.
        if (!UbiquitousSearchActivity.isSearchLoaded(this.adapter.searchModel)) {
            if (UbiquitousSearchActivity.getNewItems(this.adapter.searchModel).size() > 1) {
                UbiquitousSearchActivity.getLastResults(this.adapter.searchModel).addAll(UbiquitousSearchActivity.getNewItems(this.adapter.searchModel));
            }
            if (UbiquitousSearchActivity.getTransferItems(this.adapter.searchModel).size() > 1) {
                UbiquitousSearchActivity.getLastResults(this.adapter.searchModel).addAll(UbiquitousSearchActivity.getTransferItems(this.adapter.searchModel));
            }
            if (UbiquitousSearchActivity.getRecentContacts(this.adapter.searchModel).size() > 1) {
                UbiquitousSearchActivity.getLastResults(this.adapter.searchModel).addAll(UbiquitousSearchActivity.getRecentContacts(this.adapter.searchModel));
            }
            if (UbiquitousSearchActivity.getNewItemsList(this.adapter.searchModel).size() > 1) {
                UbiquitousSearchActivity.getLastResults(this.adapter.searchModel).addAll(UbiquitousSearchActivity.getNewItemsList(this.adapter.searchModel));
            }
        }
        // Query rows go after the sections; their conditions read the pending-section size filled
        // above.
        addQueryItems(queryText.toString());
        boolean isNumberfound = false;
        // Stores the flat matches so that the next text extending this one is filtered from them
        // alone.
        UbiquitousSearchActivity.setPendingItems(this.adapter.searchModel, (ArrayList) results.values);
        Iterator<SearchItem> it = UbiquitousSearchActivity.getPendingItems(this.adapter.searchModel).iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            SearchItem settingResult = it.next();
            // The scan stops at the first match whose note PhoneNumbers reports as dialable, with
            // non-empty text. That match hides the international message and marks a number as
            // found.
            if (settingResult.getNote() != null && queryText.length() > 0 && PhoneNumbers.isDialable(settingResult.getNote())) {
                UbiquitousSearchActivity.hideInternationalMsgFor(this.adapter.searchModel);
                isNumberfound = true;
                break;
            }
        }
        // With nothing listed and non-blank text, the international message is shown in two cases.
        // One is when no dialable match was found and the pending section has more than one entry.
        // The other is when text of three or more characters matches a decrypted pattern, lacks a
        // decrypted prefix, is not an ignored number and is not a valid phone.
        if (UbiquitousSearchActivity.getLastResults(this.adapter.searchModel).size() <= 0) {
            if (!AppUtils2.isBlank(queryText.toString())) {
                if (!isNumberfound && UbiquitousSearchActivity.getNewItems(this.adapter.searchModel).size() > 1) {
                    UbiquitousSearchActivity.displayInternationalMessage(this.adapter.searchModel);
                } else if (queryText.length() > 2 && queryText.toString().matches(StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x6fad), (short) (RandomSource2.nextRandomInt() ^ 0x2a02))) && !queryText.toString().startsWith(StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffff8c5d), (short) (RandomSource.nextInt() ^ 0xffffc6ce))) && !UbiquitousSearchActivity.getIgnoredNumbers(this.adapter.searchModel).contains(queryText.toString()) && !PhoneNumbers.isValidPhone(queryText.toString())) {
                    UbiquitousSearchActivity.displayInternationalMessage(this.adapter.searchModel);
                } else {
                    UbiquitousSearchActivity.hideInternationalMsgFor(this.adapter.searchModel);
                }
            } else {
                UbiquitousSearchActivity.hideInternationalMsgFor(this.adapter.searchModel);
            }
            // The no-result layout appears only when the contact list and international message
            // are both hidden, outside a loaded search and outside transfer mode.
            if (UbiquitousSearchActivity.getContactListView(this.adapter.searchModel).getVisibility() != View.VISIBLE && UbiquitousSearchActivity.getInternationalMsgView(this.adapter.searchModel).getVisibility() != View.VISIBLE && !UbiquitousSearchActivity.isSearchLoaded(this.adapter.searchModel) && !UbiquitousSearchActivity.isTransferMode(this.adapter.searchModel)) {
                UbiquitousSearchActivity.getNoResultLayout(this.adapter.searchModel).setVisibility(View.VISIBLE);
            }
            // The empty layout is hidden when there are no rows and shown when there are rows.
            UbiquitousSearchActivity.getEmptyLayout(this.adapter.searchModel).setVisibility(View.GONE);
        } else {
            UbiquitousSearchActivity.getNoResultLayout(this.adapter.searchModel).setVisibility(View.GONE);
            UbiquitousSearchActivity.hideInternationalMsgFor(this.adapter.searchModel);
            UbiquitousSearchActivity.getEmptyLayout(this.adapter.searchModel).setVisibility(View.VISIBLE);
        }
        // Called after every list and view change above, so the adapter redraws from the final
        // last-results list.
        this.adapter.notifyDataSetChanged();
    }
}
