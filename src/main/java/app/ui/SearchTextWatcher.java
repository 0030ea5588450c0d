/*
 * Drives a contact search screen from its text field and reads and writes the activity's state
 * only through UbiquitousSearchActivity's static accessors. onTextChanged flags a contact load
 * when three or more characters arrive in one change and no request is pending. afterTextChanged
 * then checks that flag: if the text matches either of two patterns, it marks a request, hands the
 * text to the activity and stops. Otherwise it switches the header, clear button, list and empty
 * views, records the text, and then resets results, dispatches a search, or disables search,
 * before clearing both flags and refreshing the list.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;

public class SearchTextWatcher implements TextWatcher {

    public final UbiquitousSearchActivity searchPanel;

    public SearchTextWatcher(UbiquitousSearchActivity searchPanel) {
        this.searchPanel = searchPanel;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence,
                                  int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        String logKey = StringDecryptor.decryptIndexed("", (short)(RandomSource.nextInt() ^ 0xfffffcd1)) + i2;
        String tag = StringDecryptor.decryptTwoKeys("",
                (short)(RandomSource2.nextRandomInt() ^ 0x467b),
                (short)(RandomSource2.nextRandomInt() ^ 0x410));
        LogUtil.debug(tag, logKey);

        // i2 is the count of characters just inserted, so pasting "abcd" gives 4 and trips this,
        // while typing one key gives 1. A request already in flight suppresses it.
        if (i2 > 2 && !UbiquitousSearchActivity.isRequesting(searchPanel)) {

            short key = (short)(RandomSource.nextInt() ^ 0xffffbbc1);
            short offset = (short)(RandomSource.nextInt() ^ 0xffffabd1);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int count = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.of(c);
                codes[count] = codec.fromValue(key + count + codec.toValue(c) + offset);
                count++;
            }

            LogUtil.debug(tag, new String(codes, 0, count));



            // afterTextChanged clears this flag on every path, so it lasts for the one change that
            // set it.
            UbiquitousSearchActivity.setLoadingContacts(searchPanel, true);
        }

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String loadingContacts = StringDecryptor.decryptMix("", (short)(SeedGenerator.seedInt() ^ 0xffffcb00)) + UbiquitousSearchActivity.isLoadingContacts(searchPanel);

        short lcKey = (short)(SeedGenerator2.nextInt() ^ 0x3dd7);
        int[] lcCodes = new int["".length()];
        CharCursor lcCursor = new CharCursor("");
        int lcCount = 0;
        while (lcCursor.hasNext()) {
            int c = lcCursor.next();
            CharCodec codec = CharCodec.of(c);
            lcCodes[lcCount] = codec.fromValue(lcKey + lcKey + lcKey + lcCount + codec.toValue(c));
            lcCount++;
        }
        String lc = new String(lcCodes, 0, lcCount);

        LogUtil.debug(lc, loadingContacts);

        // Only right after a multi-character insert: a full match on either pattern skips the view
        // updates below and sends the text straight to applySearchTextOf with requesting set.
        if (UbiquitousSearchActivity.isLoadingContacts(searchPanel)) {
            if (editable.toString().matches(
                    StringDecryptor.decryptShiftSub("",
                            (short)(RandomSource2.nextRandomInt() ^ 0x6353)))) {
                UbiquitousSearchActivity.setLoadingContacts(searchPanel, false);
                UbiquitousSearchActivity.setRequesting(searchPanel, true);
                UbiquitousSearchActivity.applySearchTextOf(searchPanel, editable.toString());
                return;
            }
            short patternKey = (short)(SeedGenerator.seedInt() ^ 0xffff98a9);
            int[] patternCodes = new int["".length()];
            CharCursor patternCursor = new CharCursor("");
            int patternCount = 0;
            while (patternCursor.hasNext()) {
                int c = patternCursor.next();
                CharCodec codec = CharCodec.of(c);
                patternCodes[patternCount] = codec.fromValue(patternKey + patternCount + codec.toValue(c));
                patternCount++;
            }
            if (editable.toString().matches(new String(patternCodes, 0, patternCount))) {
                UbiquitousSearchActivity.setLoadingContacts(searchPanel, false);
                UbiquitousSearchActivity.setRequesting(searchPanel, true);
                UbiquitousSearchActivity.applySearchTextOf(searchPanel, editable.toString());


                return;
            }
        }

        // Non-empty text hides the header and contact list and shows the clear button and empty
        // layout.
        if (editable.length() > 0) {

            if (UbiquitousSearchActivity.getHeaderView(searchPanel).getVisibility() == View.VISIBLE) {
                UbiquitousSearchActivity.getHeaderView(searchPanel).setVisibility(View.GONE);
            }
            UbiquitousSearchActivity.getClearSearchButton(searchPanel).setImageResource(R.drawable.icn_clear_search);
            UbiquitousSearchActivity.getClearSearchButton(searchPanel).setContentDescription(
                    searchPanel.getResources().getString(R.string.cdClearSearchTransactionField));

            UbiquitousSearchActivity.getClearSearchButton(searchPanel).setVisibility(View.VISIBLE);
            UbiquitousSearchActivity.getContactListView(searchPanel).setVisibility(View.GONE);

            UbiquitousSearchActivity.getEmptyLayout(searchPanel).setVisibility(View.VISIBLE);
        } else if (UbiquitousSearchActivity.getHeaderView(searchPanel).getVisibility() == View.GONE) {
            if (!UbiquitousSearchActivity.isFromTransfer(searchPanel)) {
                UbiquitousSearchActivity.getHeaderView(searchPanel).setVisibility(View.VISIBLE);
            }
            UbiquitousSearchActivity.getClearSearchButton(searchPanel).setVisibility(View.GONE);
            UbiquitousSearchActivity.getContactListView(searchPanel).setVisibility(View.VISIBLE);
            UbiquitousSearchActivity.getNoResultLayout(searchPanel).setVisibility(View.GONE);
            UbiquitousSearchActivity.getEmptyLayout(searchPanel).setVisibility(View.GONE);
        }
        if (editable.length() == 0) {
            UbiquitousSearchActivity.hideInternationalMsgFor(searchPanel);
        }
        UbiquitousSearchActivity.setSearchText(searchPanel, editable.toString());
        // searchLoaded is true when the text starts with '@', e.g. "@ann"; such text never
        // dispatches a search.
        UbiquitousSearchActivity.setSearchLoaded(searchPanel, UbiquitousSearchActivity.getSearchText(searchPanel).length() > 0 &&
                UbiquitousSearchActivity.getSearchText(searchPanel).charAt(0) == '@');

        // Below three characters no search runs. Earlier results are removed from the contact
        // items, the rest is cloned into the pending items and the results are emptied. lastSearch
        // is reset so that typing the same prefix again searches again.
        if (UbiquitousSearchActivity.getSearchText(searchPanel).length() < 3) {

            UbiquitousSearchActivity.setSearchEnabled(searchPanel,
                    !UbiquitousSearchActivity.isFromTransfer(searchPanel) &&
                            !UbiquitousSearchActivity.isSearchLoaded(searchPanel));
            UbiquitousSearchActivity.setLastSearch(searchPanel, "");
            if (UbiquitousSearchActivity.getSearchResults(searchPanel) != null && UbiquitousSearchActivity.getSearchResults(searchPanel).size() > 0) {
                UbiquitousSearchActivity.getContactItems(searchPanel).removeAll(UbiquitousSearchActivity.getSearchResults(searchPanel));
                // The cast needs getContactItems to return an ArrayList.
                UbiquitousSearchActivity.setPendingItems(searchPanel, (ArrayList<SearchItem>) UbiquitousSearchActivity.getContactItems(searchPanel).clone());
                UbiquitousSearchActivity.getSearchResults(searchPanel).clear();
            }
            UbiquitousSearchActivity.hideProgressFor(searchPanel, false);
        } else if (!UbiquitousSearchActivity.isFromTransfer(searchPanel) &&
                !UbiquitousSearchActivity.isSearchLoaded(searchPanel) &&
                (UbiquitousSearchActivity.getSearchText(searchPanel).length() == 3 &&
                        (UbiquitousSearchActivity.getLastSearch(searchPanel).length() <= 3 ||
                                !UbiquitousSearchActivity.getLastSearch(searchPanel).substring(0,
                                        3).equals(
                                        UbiquitousSearchActivity.getSearchText(searchPanel))) ||
                        ((UbiquitousSearchActivity.isLoadingContacts(searchPanel) ||
                                UbiquitousSearchActivity.isRequesting(searchPanel)) &&
                                UbiquitousSearchActivity.getSearchText(searchPanel).length() > 3)) &&
                !UbiquitousSearchActivity.getSearchText(searchPanel).equals(UbiquitousSearchActivity.getLastSearch(searchPanel))) {

            UbiquitousSearchActivity.setSearchEnabled(searchPanel, false);
            // lastSearch is recorded before dispatch, so the same text does not dispatch twice.
            UbiquitousSearchActivity.setLastSearch(searchPanel, UbiquitousSearchActivity.getSearchText(searchPanel));
            UbiquitousSearchActivity.setLoading(searchPanel, true);
            UbiquitousSearchActivity.hideProgressFor(searchPanel, true);

            ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(searchPanel);
            String searchText = UbiquitousSearchActivity.getSearchText(searchPanel);
            short actionKey = (short)(SeedGenerator.seedInt() ^ 0xffffff37);
            int[] actionCodes = new int["".length()];
            CharCursor actionCursor = new CharCursor("");
            int actionCount = 0;
            while (actionCursor.hasNext()) {
                int c = actionCursor.next();
                CharCodec codec = CharCodec.of(c);
                actionCodes[actionCount] = codec.fromValue(codec.toValue(c) - (actionKey + actionCount));
                actionCount++;
            }
            dispatcher.dispatch(
                    new String(actionCodes, 0, actionCount),
                    searchPanel,
                    searchText);


            // Counts dispatched searches still awaiting their results.
            UbiquitousSearchActivity.incrementPendingRequests(searchPanel);
        } else {
            UbiquitousSearchActivity.setSearchEnabled(searchPanel, false);
            UbiquitousSearchActivity.hideProgressFor(searchPanel, false);
        }
        // Every path that reaches here resets both flags before the list is refreshed.
        UbiquitousSearchActivity.setLoadingContacts(searchPanel, false);
        UbiquitousSearchActivity.setRequesting(searchPanel, false);
        UbiquitousSearchActivity.callRefreshList(searchPanel);
    }
}
