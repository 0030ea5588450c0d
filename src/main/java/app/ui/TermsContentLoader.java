/*
 * SearchCallback that feeds CharitySearchPresenter. Parsed results go straight to handleResult2,
 * while a raw response is parsed here into MenuEntry items. onRawResponse shows loading and
 * replaces the presenter's list with a new empty one. It then fills the list from one array field
 * of the response and hands it to the view.
 */
package app.ui;

import java.util.ArrayList;

public class TermsContentLoader implements SearchCallback {
    public final CharitySearchPresenter state;

    public TermsContentLoader(CharitySearchPresenter presenter) {
        this.state = presenter;
    }

    @Override
    public void onResponse(String key, ResultWrapper termsItem) {
        state.handleResult2(key, termsItem);
    }

    @Override
    public void onRawResponse(String qr) {
        CharitySearchPresenter.getView(state).onLoading();
        // The list is reset before parsing, so each raw response replaces earlier entries instead
        // of adding to them.
        CharitySearchPresenter.setCharities(state, new ArrayList<>());
        ConfigSource config = new ConfigSource(qr);
        short keySeed = (short) (SeedGenerator2.nextInt() ^ 0x2b20);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int pos = 0;
        while (reader.hasNext()) {
            int ch = reader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(ch);
            codes[pos] = unitType.decodeChar(keySeed + pos + unitType.cipherKey(ch));
            pos++;
        }
        // Looks up a section by a key built from a seed, reads one field of it, and parses that
        // field's toString again as a ConfigArray.
        ConfigArray array = new ConfigArray(config.getSection(new String(codes, 0, pos)).getField(StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffffcc55))).toString());
        int idx = 0;
        while (idx < array.size()) {
            CharitySearchPresenter.getCharities(state).add(new MenuEntry(array.get(idx)));
            idx++;
        }
        // Only a non-empty list enables swipe and sets the cursor to the item count; for example,
        // 12 entries give the cursor "12". An empty response leaves both unchanged.
        if (!CharitySearchPresenter.getCharities(state).isEmpty()) {
            CharitySearchPresenter.getView(state).setSwipeEnabled(true);
            CharitySearchPresenter.setCursor(state, Integer.toString(CharitySearchPresenter.getCharities(state).size()));
        }
        // The view always receives the list, so an empty response still replaces what was shown.
        CharitySearchPresenter.getView(state).showItems((ArrayList) CharitySearchPresenter.getCharities(state));
    }
}
