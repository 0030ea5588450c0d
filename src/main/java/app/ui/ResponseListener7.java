/*
 * Callback for the charity search request: onResult forwards to the presenter's handleResult, and
 * onFailure parses the returned string as a response object. It rebuilds the presenter's charity
 * list, total and adapter from that object, then either shows the page in the view or scrolls to
 * the top. All presenter state is reached through CharitySearchPresenter's static accessors.
 */
package app.ui;

import java.util.ArrayList;

public class ResponseListener7 implements ResultListener8 {
    public final CharitySearchPresenter owner;

    public ResponseListener7(CharitySearchPresenter scheme) {
        this.owner = scheme;
    }

    public void onResult(String error, ResultWrapper o) {
        this.owner.handleResult(error, o);
    }

    public void onFailure(String error) {
        // Starts from a fresh empty list, so entries from the previous response are never mixed in
        // before the parse.
        CharitySearchPresenter.getView(this.owner).onLoading();

        CharitySearchPresenter.setCharities(this.owner, new ArrayList<>());

        ConfigSource response = new ConfigSource(error);
        // Reads the results array under a key built at runtime and wraps each element in a
        // MenuEntry.
        ConfigArray searchResults = response.getArray(StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xfffff714)));
        int i = 0;
        while (i < searchResults.size()) {
            CharitySearchPresenter.getCharities(this.owner).add(new MenuEntry(searchResults.get(i)));
            i++;
        }
        short key = (short) (SeedGenerator.seedInt() ^ 0xffffb016);
        int[] data = new int["".length()];
        CharReader rdr = new CharReader("");
        int i2 = 0;
        while (rdr.hasNext()) {
            int cp = rdr.nextChar();
            CodeUnitType t = CodeUnitType.forCodePoint(cp);
            data[i2] = t.decodeChar((key + key) + i2 + t.cipherKey(cp));
            i2++;
        }
        String str = new String(data, 0, i2);
        // The total changes only when the response carries that key; otherwise the previous total
        // stays.
        if (response.has(str)) {
            CharitySearchPresenter.setTotal(this.owner, response.getInt(str));
        }
        CharitySearchPresenter.setAdapter(this.owner, new GroupData(this.owner, CharitySearchPresenter.getCharities(this.owner), response.getInt(StringDecryptor.decryptDualKey("", (short) (RandomSource2.nextRandomInt() ^ 19075), (short) (RandomSource2.nextRandomInt() ^ 10571)))));
        // A page is shown only when it has items and its nextRequestLevel does not exceed the
        // total; for example, level 3 with a total of 2 shows nothing.
        if (!CharitySearchPresenter.getAdapter(this.owner).items.isEmpty() && CharitySearchPresenter.getAdapter(this.owner).nextRequestLevel <= CharitySearchPresenter.getTotal(this.owner)) {
            CharitySearchPresenter.getView(this.owner).setEditable(false);
            CharitySearchPresenter.getView(this.owner).setSwipeEnabled(true);
            // A level above 1 is a later page, appended to what the view already shows, and the
            // charity list is re-read from the view; level 1 replaces the list outright.
            if (CharitySearchPresenter.getAdapter(this.owner).nextRequestLevel > 1) {
                CharitySearchPresenter.getView(this.owner).addItems(CharitySearchPresenter.getAdapter(this.owner).items);
                CharitySearchPresenter.setCharities(this.owner, CharitySearchPresenter.getView(this.owner).getItems());
            } else {
                CharitySearchPresenter.setCharities(this.owner, CharitySearchPresenter.getAdapter(this.owner).items);
                CharitySearchPresenter.getView(this.owner).showItems((ArrayList) CharitySearchPresenter.getCharities(this.owner));
            }
            CharitySearchPresenter.updatePageFromIndex(this.owner, CharitySearchPresenter.getAdapter(this.owner).nextRequestLevel);
            CharitySearchPresenter.updateSearchInFlight(this.owner, false);
        } else if (CharitySearchPresenter.getAdapter(this.owner).nextRequestLevel == 1) {
            CharitySearchPresenter.getView(this.owner).scrollToTop();
        }
    }
}
