/*
 * Filters a list of Settings3 rows against the typed query and rebuilds the grouped search results
 * of the adapter's host activity. performFiltering runs on the Filter worker thread. It clears
 * three section lists on the host, picks which contact list to narrow, and classifies the query as
 * an excluded-term prefix, a dial-code prefix, a dial code plus number, or plain text. It then
 * walks every displayed row, collecting matches into the returned list and routing rows into the
 * sections through addToSection. publishResults runs afterwards on the UI thread: it joins the
 * non-trivial sections into the host's search results, lets updateHints append action rows for the
 * query, and toggles the list, empty-state and contacts-permission views. Every piece of shared
 * state lives on the host and is reached through UniversalSearchActivity static accessors, so
 * sections are only meaningful after a performFiltering pass has filled them.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Filter;

import androidx.core.app.ActivityCompat;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * A Filter bound to one UniversalSearchAdapter; it keeps no state of its own beyond that adapter,
 * and the Settings3 count field acts as the row kind throughout (0 header, 1 contact, 2 hint, 3
 * action or "show all", 8 special).
 */
public class SearchFilter2 extends Filter {

    /**
     * Gives access both to the host activity, whose lists and views are read and changed, and to
     * the adapter's stored query and result count.
     */
    public final UniversalSearchAdapter adapter;

    public SearchFilter2(UniversalSearchAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Appends up to two action rows for the current query to the host's search results: a header
     * row of count 0 and an action row of count 3 sharing the same message. It also decides
     * whether the countries view, the footer and the invalid-number message are shown.
     */
    private void updateHints(String query) {
        // Hidden first, so only the last branch below can leave the countries view visible after
        // this call.
        UniversalSearchActivity.getCountriesView(adapter.host).setVisibility(View.GONE);
        // An empty query or a contact load still in progress adds nothing, and the countries view
        // stays hidden.
        if (query.length() > 0 && !UniversalSearchActivity.isContactsLoading(adapter.host)) {
            Settings3 searchItem = new Settings3();
            searchItem.setCount(0);
            short shortCodeKey = (short) (CipherSeed.get() ^ 0x10df);
            short shortCodeMask = (short) (CipherSeed.get() ^ 0x4254);
            int[] shortCodeChars = new int["".length()];
            CodePointReader shortCodeReader = new CodePointReader("");
            int shortCodeLength = 0;
            while (shortCodeReader.hasNext()) {
                int codePoint = shortCodeReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                shortCodeChars[shortCodeLength] = codec.fromValue(codec.toValue(codePoint) - (shortCodeKey + shortCodeLength) - shortCodeMask);
                shortCodeLength++;
            }
            String shortCode = new String(shortCodeChars, 0, shortCodeLength);
            searchItem.setMessage(shortCode);
            // The action row is given count 3, the same kind addToSection uses for its "show all"
            // rows.
            Settings3 pin = new Settings3();
            pin.setCount(3);
            pin.setMessage(shortCode);
            // Once contents are loaded outside pick mode, the look-up pair is added whatever shape
            // the query has.
            if (!UniversalSearchActivity.isPickMode(adapter.host) && UniversalSearchActivity.isContentsLoaded(adapter.host)) {
                searchItem.setLang(adapter.host.getResources().getString(R.string.twitter_payment));
                short tagKey = (short) (MaskSeed.get() ^ 0xffff9ac8);
                short tagMask = (short) (MaskSeed.get() ^ 0xffffcdca);
                int[] tagChars = new int["".length()];
                CodePointReader tagReader = new CodePointReader("");
                int tagLength = 0;
                while (tagReader.hasNext()) {
                    int codePoint = tagReader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    tagChars[tagLength] = codec.fromValue(tagKey + tagLength + codec.toValue(codePoint) + tagMask);
                    tagLength++;
                }
                String tag = new String(tagChars, 0, tagLength);
                searchItem.setKeyword(tag);
                // The action row's label is the look_up string formatted with the query, and its
                // note carries the raw query for whatever handles the tap.
                pin.setLang(adapter.host.getResources().getString(R.string.look_up,query));
                pin.setKeyword(tag);
                pin.setNote(query);
                UniversalSearchActivity.getSearchResults(adapter.host).add(searchItem);
                UniversalSearchActivity.getSearchResults(adapter.host).add(pin);
            }
            else {
                boolean pickMode = UniversalSearchActivity.isPickMode(adapter.host);
                short tagKey = (short) (ShiftSeed.get() ^ 0xffff8365);
                short tagMask = (short) (ShiftSeed.get() ^ 0xffffb180);
                int[] tagChars = new int["".length()];
                CodePointReader tagReader = new CodePointReader("");
                int tagLength = 0;
                while (tagReader.hasNext()) {
                    int codePoint = tagReader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    tagChars[tagLength] = codec.fromValue(codec.toValue(codePoint) - (tagKey + tagLength) + tagMask);
                    tagLength++;
                }
                String tag = new String(tagChars, 0, tagLength);
                // A pending-contacts size of at most one means publishResults did not show the
                // pending section, because it only shows a section holding more than one row. So
                // this branch offers a mobile-number row only when no pending section is on screen
                // and the query is a valid phone.
                if(!pickMode && UniversalSearchActivity.getPendingContacts(adapter.host).size() <= 1 && PhoneNumbers.isValidPhone(query)){
                    searchItem.setLang(adapter.host.getResources().getString(R.string.mobile_number));
                    searchItem.setKeyword(tag);
                    // An ordinary valid number is labelled as a look-up; a special or mobile
                    // number shows the bare query and also hides the footer.
                    if(!PhoneNumbers.isSpecialNumber(query) && !PhoneNumbers.isMobileNumber(query)) {
                        pin.setLang(adapter.host.getResources().getString(R.string.look_up,query));
                    }
                    else {
                        pin.setLang(query);
                        UniversalSearchActivity.getFooterView(adapter.host).setVisibility(View.GONE);
                    }
                    pin.setKeyword(tag);
                    pin.setNote(query);
                    UniversalSearchActivity.getSearchResults(adapter.host).add(searchItem);
                    UniversalSearchActivity.getSearchResults(adapter.host).add(pin);
                }
                else {
                    // These four strings label the international-number pair built by the next
                    // three branches: a header label, a prefix and suffix wrapped around the
                    // query, and the action keyword.
                    String tag2 = StringDecoder.decodeWithKeys("", (short) (ShiftSeed.get() ^ 0xffffaae6), (short) (ShiftSeed.get() ^ 0xfffff1a1));
                    String tag4 = StringDecoder.decodeWithKey("", (short) (CipherSeed.get() ^ 0xfd4));
                    String tag3 = StringDecoder.decodeShifted("", (short) (ShiftSeed.get() ^ 0xffffdb4a));
                    String openBraketCharacter = StringDecoder.decodeRotated("", (short) (OffsetSeed.get() ^ 0xead));
                    // Outside pick mode the display is refreshed first. The pair is then added
                    // only if the international layout is still not visible after that refresh.
                    if(!UniversalSearchActivity.isPickMode(adapter.host) && UniversalSearchActivity.getPendingContacts(adapter.host).size() <= 1 && query.matches(UniversalSearchActivity.getFilterKey(adapter.host))){
                        UniversalSearchActivity.refreshDisplay(adapter.host);
                        if (UniversalSearchActivity.getInternationalLayout(adapter.host).getVisibility() != View.VISIBLE) {
                            searchItem.setLang(openBraketCharacter);
                            pin.setLang(tag3+ query+tag4);
                            UniversalSearchActivity.getFooterView(adapter.host).setVisibility(View.GONE);
                            pin.setKeyword(tag2);
                            pin.setNote(query);
                            UniversalSearchActivity.getSearchResults(adapter.host).add(searchItem);
                            UniversalSearchActivity.getSearchResults(adapter.host).add(pin);
                            // The count is set after the row is added; the list holds the same
                            // object, so the header row shows with count 7.
                            searchItem.setCount(7);
                        }
                    }
                    else if(UniversalSearchActivity.isPickMode(adapter.host) && !UniversalSearchActivity.isSearchOnlyMode(adapter.host) && UniversalSearchActivity.getPendingContacts(adapter.host).size() <= 1 && query.matches(UniversalSearchActivity.getFilterKey(adapter.host))){
                        UniversalSearchActivity.refreshDisplay(adapter.host);
                        searchItem.setLang(openBraketCharacter);
                        pin.setLang(tag3+ query+tag4);
                        UniversalSearchActivity.getFooterView(adapter.host).setVisibility(View.GONE);
                        pin.setKeyword(tag2);
                        pin.setNote(query);
                        UniversalSearchActivity.getSearchResults(adapter.host).add(searchItem);
                        UniversalSearchActivity.getSearchResults(adapter.host).add(pin);
                        searchItem.setCount(7);
                    }
                    else if(UniversalSearchActivity.isPickMode(adapter.host) && UniversalSearchActivity.isSearchOnlyMode(adapter.host)){
                        String phoneNumberRegex = AppUtils2.collectMatchingValues(UniversalSearchActivity.getCountries(adapter.host),UniversalSearchActivity.getSelectedCountry(adapter.host));
                        // A matching query with no pending section on screen hides the
                        // invalid-number message and adds the pair.
                        if(query.matches(phoneNumberRegex) && UniversalSearchActivity.getPendingContacts(adapter.host).size() <= 1){
                            UniversalSearchActivity.getInvalidMsgLayout(adapter.host).setVisibility(View.GONE);
                            searchItem.setLang(openBraketCharacter);
                            pin.setLang(tag3+ query+tag4);
                            UniversalSearchActivity.getFooterView(adapter.host).setVisibility(View.GONE);
                            pin.setKeyword(tag2);
                            pin.setNote(query);
                            UniversalSearchActivity.getSearchResults(adapter.host).add(searchItem);
                            UniversalSearchActivity.getSearchResults(adapter.host).add(pin);
                            searchItem.setCount(7);
                        }
                        else if(!query.matches(phoneNumberRegex)){
                            // A query that does not match shows the invalid message only once the
                            // input field holds more than three characters and no pending section
                            // is shown; a shorter input keeps it hidden.
                            if(UniversalSearchActivity.getPendingContacts(adapter.host).size() <= 1 && UniversalSearchActivity.getSearchBar(adapter.host).getInputField().getText().length() > 3) {
                                UniversalSearchActivity.getInvalidMsgLayout(adapter.host).setVisibility(View.VISIBLE);
                            }
                            else {
                                UniversalSearchActivity.getInvalidMsgLayout(adapter.host).setVisibility(View.GONE);
                            }
                        }
                        else {
                            // Reached when the query matches but a pending section is already
                            // shown, so no pair is added and the message stays hidden.
                            UniversalSearchActivity.getInvalidMsgLayout(adapter.host).setVisibility(View.GONE);
                        }
                    }
                    else if(UniversalSearchActivity.getSearchResults(adapter.host).size() <= 1 && ((query.charAt(0) == '+' && Pattern.matches(UniversalSearchActivity.getDefaultSearchText(adapter.host), query.substring(1)))||(query.startsWith(tag) && Pattern.matches(UniversalSearchActivity.getDefaultSearchText(adapter.host), query)))){
                        // The countries view appears only outside search-only mode and for queries
                        // longer than three characters.
                        if(!UniversalSearchActivity.isSearchOnlyMode(adapter.host) && query.length() > 3){
                            UniversalSearchActivity.getCountriesView(adapter.host).setVisibility(View.VISIBLE);
                        }
                    }
                    else {
                        UniversalSearchActivity.getCountriesView(adapter.host).setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    // Each section holds up to six items; beyond that a "show all" row replaces the last one.
    private void addToSection(Settings3 contactItem){
        // Prepared as the "show all" row that the second half of this method may append. It is
        // only used when a section is full or a row of count 3 arrives.
        Settings3 tmpContactItem = new Settings3();
        tmpContactItem.setNote("");
        tmpContactItem.setCount(3);
        // Result-count bookkeeping on the adapter: a header (0) or special row (8) resets the
        // count to zero, each contact row (1) adds one, and hints (2) and actions (3) leave it
        // unchanged.
        if(contactItem.getCount() == 0){
            UniversalSearchAdapter.setResultCount(adapter,0);
        }
        else if(contactItem.getCount() == 8){
            UniversalSearchAdapter.setResultCount(adapter,0);
        }
        else if(contactItem.getCount() == 1) {
            UniversalSearchAdapter.incrementResultCount(adapter);
        }

        // The three strings built below are the section keywords. A row's keyword decides whether
        // it goes to the pending, visible or selected list on the host.
        int count = contactItem.getCount();
        short selectedKey = (short) (CipherSeed.get() ^ 0x321a);
        int[] selectedChars = new int["".length()];
        CodePointReader selectedReader = new CodePointReader("");
        int selectedLength = 0;
        while (selectedReader.hasNext()) {
            int codePoint = selectedReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            selectedChars[selectedLength] = codec.fromValue(selectedKey + selectedLength + codec.toValue(codePoint));
            selectedLength++;
        }
        String selectedSection = new String(selectedChars, 0, selectedLength);
        short visibleKey = (short) (OffsetSeed.get() ^ 0x21be);
        int[] visibleChars = new int["".length()];
        CodePointReader visibleReader = new CodePointReader("");
        int visibleLength = 0;
        while (visibleReader.hasNext()) {
            int codePoint = visibleReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            visibleChars[visibleLength] = codec.fromValue(codec.toValue(codePoint) - (visibleKey + visibleLength));
            visibleLength++;
        }
        String visibleSection = new String(visibleChars, 0, visibleLength);
        String pendingSection = StringDecoder.decodeIndexed("", (short) (ShiftSeed.get() ^ 0xffffa12a));

        // First phase: rows other than count 3 are added to their section while it has fewer than
        // six entries. A row that lands in a section returns here; a row that finds its section
        // full or filtered out falls through to the overflow logic below.
        if(count != 3){
            if(contactItem.getKeyword().equals(pendingSection)){
                // The pending section skips this phase when the host shows only mobile numbers;
                // the second phase then adds such rows without a cap.
                if(!UniversalSearchActivity.isShowOnlyMobile(adapter.host) && UniversalSearchActivity.getPendingContacts(adapter.host).size() < 6){
                    UniversalSearchActivity.getPendingContacts(adapter.host).add(contactItem);
                    return;
                }
            }
            else if(contactItem.getKeyword().equals(visibleSection) && UniversalSearchActivity.getFeatureFlags(adapter.host).isEnabled()){
                if(!UniversalSearchActivity.isShowOnlyDigits(adapter.host) && UniversalSearchActivity.getVisibleContacts(adapter.host).size() < 6){
                    UniversalSearchActivity.getVisibleContacts(adapter.host).add(contactItem);
                    return;
                }
            }
            else if(contactItem.getKeyword().equals(selectedSection) && UniversalSearchActivity.getSelectedContacts(adapter.host).size() < 6){
                // The first count-0 row in an empty selected list becomes the header. While
                // contacts load, its label is businesses_cap, a separator and
                // searchHeaderText_cap; in active state it is businesses_cap alone; otherwise its
                // label is left as it came.
                if(UniversalSearchActivity.getSelectedContacts(adapter.host).isEmpty() && contactItem.getCount() == 0){
                    if(UniversalSearchActivity.isContactsLoading(adapter.host)) {
                        StringBuilder builder = new StringBuilder().append(adapter.host.getString(R.string.businesses_cap));
                        short separatorKey = (short) (MaskSeed.get() ^ 0xfffff7b7);
                        short separatorMask = (short) (MaskSeed.get() ^ 0xffffcb07);
                        int[] separatorChars = new int["".length()];
                        CodePointReader separatorReader = new CodePointReader("");
                        int separatorLength = 0;
                        while (separatorReader.hasNext()) {
                            int codePoint = separatorReader.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            separatorChars[separatorLength] = codec.fromValue(codec.toValue(codePoint) - (separatorKey + separatorLength) - separatorMask);
                            separatorLength++;
                        }
                        contactItem.setLang(builder.append(new String(separatorChars, 0, separatorLength))
                                .append(adapter.host.getString(R.string.searchHeaderText_cap)).toString());
                    }
                    else if(UniversalSearchActivity.isActive(adapter.host)){
                        contactItem.setLang(adapter.host.getString(R.string.businesses_cap));
                    }
                    UniversalSearchActivity.getSelectedContacts(adapter.host).add(contactItem);
                }
                else if (UniversalSearchActivity.getSelectedContacts(adapter.host).get(0).getCount() == 0 && contactItem.getCount() == 2 && !UniversalSearchActivity.isActive(adapter.host) && UniversalSearchActivity.isContactsLoading(adapter.host)){
                    UniversalSearchActivity.getSelectedContacts(adapter.host).add(contactItem);
                }
                else if(UniversalSearchActivity.getSelectedContacts(adapter.host).size() == 1 && UniversalSearchActivity.getSelectedContacts(adapter.host).get(0).getCount() == 0 && contactItem.getCount() == 2 && UniversalSearchActivity.isActive(adapter.host)){
                    UniversalSearchActivity.getSelectedContacts(adapter.host).add(contactItem);
                }
                else if(UniversalSearchActivity.getSelectedContacts(adapter.host).size() == 2 && UniversalSearchActivity.getSelectedContacts(adapter.host).get(1).getCount() == 2 && UniversalSearchActivity.isActive(adapter.host)){
                    UniversalSearchActivity.getSelectedContacts(adapter.host).remove(1);
                    UniversalSearchActivity.getSelectedContacts(adapter.host).add(contactItem);
                }
                else if(contactItem.getCount() == 1){
                    UniversalSearchActivity.getSelectedContacts(adapter.host).add(contactItem);
                }
                return;
            }
        }

        // Second phase, reached by count-3 rows and by rows whose section was full or filtered
        // out. Worked example: at six rows, the "show all" row is appended, giving seven. On the
        // next call, seven is more than six, so the last row (the previous "show all") is removed
        // and a fresh one appended. The section therefore stays at six rows plus one "show all"
        // row.
        if(contactItem.getKeyword().equals(pendingSection)){
            if(!UniversalSearchActivity.isShowOnlyMobile(adapter.host) && UniversalSearchActivity.getPendingContacts(adapter.host).size() >= 6){
                tmpContactItem.setKeyword(pendingSection);
                tmpContactItem.setLang(adapter.host.getString(R.string.show_all));
                if(UniversalSearchActivity.getPendingContacts(adapter.host).size() > 6){
                    UniversalSearchActivity.getPendingContacts(adapter.host).remove(UniversalSearchActivity.getPendingContacts(adapter.host).size() - 1);
                }
                UniversalSearchActivity.getPendingContacts(adapter.host).add(tmpContactItem);
            }
            else if(UniversalSearchActivity.isShowOnlyMobile(adapter.host) && contactItem.getCount() != 3){
                UniversalSearchActivity.getPendingContacts(adapter.host).add(contactItem);
            }
        }
        else if(contactItem.getKeyword().equals(visibleSection) && UniversalSearchActivity.getFeatureFlags(adapter.host).isEnabled()){
            if(!UniversalSearchActivity.isShowOnlyDigits(adapter.host) && UniversalSearchActivity.getVisibleContacts(adapter.host).size() >= 6){
                tmpContactItem.setKeyword(visibleSection);
                tmpContactItem.setLang(adapter.host.getString(R.string.show_all));
                if(UniversalSearchActivity.getVisibleContacts(adapter.host).size() > 6){
                    UniversalSearchActivity.getVisibleContacts(adapter.host).remove(UniversalSearchActivity.getVisibleContacts(adapter.host).size() - 1);
                }
                UniversalSearchActivity.getVisibleContacts(adapter.host).add(tmpContactItem);
            }
            else if(UniversalSearchActivity.isShowOnlyDigits(adapter.host) && contactItem.getCount() != 3){
                UniversalSearchActivity.getVisibleContacts(adapter.host).add(contactItem);
            }
        }
        else if(contactItem.getKeyword().equals(selectedSection)){
            if(!UniversalSearchActivity.isShowOnlyNational(adapter.host) && UniversalSearchActivity.getSelectedContacts(adapter.host).size() >= 6){
                tmpContactItem.setKeyword(selectedSection);
                tmpContactItem.setLang(adapter.host.getString(R.string.show_all));
                if(UniversalSearchActivity.getSelectedContacts(adapter.host).size() > 6){
                    UniversalSearchActivity.getSelectedContacts(adapter.host).remove(UniversalSearchActivity.getSelectedContacts(adapter.host).size() - 1);
                }
                UniversalSearchActivity.getSelectedContacts(adapter.host).add(tmpContactItem);
            }
            else if(UniversalSearchActivity.isShowOnlyNational(adapter.host) && contactItem.getCount() != 3 && contactItem.getCount() != 2){
                UniversalSearchActivity.getSelectedContacts(adapter.host).add(contactItem);
            }
        }
    }

    /**
     * Called on the Filter worker thread. It fills the host's three section lists as a side effect
     * and returns the matched rows, which publishResults later reads on the UI thread.
     */
    @Override
    protected FilterResults performFiltering(CharSequence constraint){
        ArrayList<Settings3> filteredList = new ArrayList<>();
        // The sections are cleared up front so each pass rebuilds them from nothing;
        // publishResults relies on their sizes from this pass alone.
        UniversalSearchActivity.getPendingContacts(adapter.host).clear();
        UniversalSearchActivity.getVisibleContacts(adapter.host).clear();
        UniversalSearchActivity.getSelectedContacts(adapter.host).clear();
        FilterResults results = new FilterResults();

        try {
            // When the new text does not extend the previous query, or there was no previous
            // query, filtering restarts from a fresh clone of all contacts. Typing "ab" then "abc"
            // narrows the list already displayed; deleting back to "a" restarts from the full
            // list.
            if(!constraint.toString().startsWith(UniversalSearchAdapter.getQuery(adapter)) || UniversalSearchAdapter.getQuery(adapter).equals("")){
                UniversalSearchActivity.setDisplayedContacts(adapter.host, (ArrayList<Settings3>) UniversalSearchActivity.getAllContacts(adapter.host).clone());
            }
            // Stored before filtering so the next pass can test whether its constraint extends
            // this one.
            UniversalSearchAdapter.setQuery(adapter, constraint.toString());
            // With contents already loaded, or with an empty constraint, no row is examined and
            // the returned list is empty.
            if(!UniversalSearchActivity.isContentsLoaded(adapter.host) && constraint.length() != 0){
                String query = constraint.toString().toLowerCase();
                // Holds the index of the first '7' in the query, or -1 when there is none.
                int lastIndexOf7 = query.indexOf('7');
                boolean prefixInt = UniversalSearchActivity.getExcludedTerms(adapter.host).get(0).startsWith(query);
                String specialNumber = StringDecoder.decodeShifted("", (short) (OffsetSeed.get() ^ 0x455d));
                short tag7Key = (short) (ShiftSeed.get() ^ 0xffffd99e);
                int[] tag7Chars = new int["".length()];
                CodePointReader tag7Reader = new CodePointReader("");
                int tag7Length = 0;
                while (tag7Reader.hasNext()) {
                    int codePoint = tag7Reader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    tag7Chars[tag7Length] = codec.fromValue(codec.toValue(codePoint) - (tag7Key + tag7Key + tag7Length));
                    tag7Length++;
                }
                String tag7 = new String(tag7Chars, 0, tag7Length);
                boolean specialMatch;
                boolean fcm;
                boolean countryMatch;
                String cleanQuery;
                // A query that is a prefix of either excluded term sets specialMatch, which lets
                // every phone-number row pass the text test.
                if(!prefixInt && !UniversalSearchActivity.getExcludedTerms(adapter.host).get(1).startsWith(query)){
                    // A query that is a prefix of any of the first three dial codes sets fcm, so
                    // only rows whose note starts with a dialling prefix pass the text test.
                    if(UniversalSearchActivity.getDialCodes(adapter.host).get(0).startsWith(query) || UniversalSearchActivity.getDialCodes(adapter.host).get(1).startsWith(query) || UniversalSearchActivity.getDialCodes(adapter.host).get(2).startsWith(query)){
                        cleanQuery = null;
                        specialMatch = false;
                        fcm = true;
                        countryMatch = true;
                    }
                    else if(lastIndexOf7 == -1 || !UniversalSearchActivity.getDialCodes(adapter.host).contains(query.substring(0,lastIndexOf7))){
                        if(query.startsWith(tag7) && Pattern.matches(UniversalSearchActivity.getDefaultSearchText(adapter.host), query)){
                            cleanQuery = query.replaceFirst(tag7,specialNumber);
                        }
                        else {
                            cleanQuery = query;
                        }
                        specialMatch = false;
                        fcm = false;
                        countryMatch = false;
                    }
                    else {
                        // The text before the first '7' is a known dial code, so only the part
                        // from that '7' onward is matched. A query of dial code plus "71" becomes
                        // "71" and is compared with each note's ten-character number part.
                        cleanQuery = query.substring(lastIndexOf7);
                        specialMatch = false;
                        fcm = false;
                        countryMatch = true;
                    }
                }
                else {
                    cleanQuery = null;
                    specialMatch = true;
                    fcm = false;
                    countryMatch = true;
                }
                // Rows are dispatched by count. Headers (0) are always kept; contacts (1) are
                // tested against the query; actions (3) go only to sections and never into the
                // returned list; specials (8) are kept and may join a section. Any other count is
                // dropped.
                for(Settings3 pin : UniversalSearchActivity.getDisplayedContacts(adapter.host)) {
                    short tagKey = (short) (OffsetSeed.get() ^ 0x47ad);
                    int[] tagChars = new int["".length()];
                    CodePointReader tagReader = new CodePointReader("");
                    int tagLength = 0;
                    while (tagReader.hasNext()) {
                        int codePoint = tagReader.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        tagChars[tagLength] = codec.fromValue(tagKey + tagLength + codec.toValue(codePoint));
                        tagLength++;
                    }
                    String tag = new String(tagChars, 0, tagLength);
                    if(pin.getCount() == 0){
                        filteredList.add(pin);
                        addToSection(pin);
                    }
                    else if(pin.getCount() == 1) {
                        // Contact rows whose keyword is neither tag7 nor tag are matched by name.
                        // Outside pick mode a row is kept when its label contains the query, or
                        // when its keyword differs from the StringDecoder value and its note
                        // starts with the query. In pick mode these rows are always dropped.
                        if (!pin.getKeyword().equals(tag7) && !pin.getKeyword().equals(tag)) {
                            if (!UniversalSearchActivity.isPickMode(adapter.host)) {
                                if (pin.getLang().toLowerCase().contains(query) || !pin.getKeyword().equals(StringDecoder.decodeReversed("", (short) (OffsetSeed.get() ^ 0x1dde))) && pin.getNote().toLowerCase().startsWith(query)) {
                                    filteredList.add(pin);
                                    addToSection(pin);
                                }
                            }
                            continue;
                        }
                        String noteTemp = pin.getNote();
                        if (noteTemp.startsWith(tag7)) {
                            noteTemp = noteTemp.replaceFirst(tag7, specialNumber);
                        }
                        short notePartKey = (short) (ShiftSeed.get() ^ 0xffffffb3);
                        int[] notePartChars = new int["".length()];
                        CodePointReader notePartReader = new CodePointReader("");
                        int notePartLength = 0;
                        while (notePartReader.hasNext()) {
                            int codePoint = notePartReader.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            notePartChars[notePartLength] = codec.fromValue(notePartKey + notePartKey + notePartLength + codec.toValue(codePoint));
                            notePartLength++;
                        }
                        String notePart = new String(notePartChars, 0, notePartLength);
                        String mobileTenChar = null;
                        String lang = null;
                        // The note counts as prefixed when it starts with either of two prefixes,
                        // notePart or tag4; only then are its number part and dialling prefix
                        // extracted.
                        boolean hasPrefix = noteTemp.startsWith(notePart);
                        if(!hasPrefix){
                            short tag4Key = (short) (MaskSeed.get() ^ 0xffff8afa);
                            short tag4Mask = (short) (MaskSeed.get() ^ 0xffffe3c9);
                            int[] tag4Chars = new int["".length()];
                            CodePointReader tag4Reader = new CodePointReader("");
                            int tag4Length = 0;
                            while (tag4Reader.hasNext()) {
                                int codePoint = tag4Reader.next();
                                CharCodec codec = CharCodec.forCodePoint(codePoint);
                                tag4Chars[tag4Length] = codec.fromValue(codec.toValue(codePoint) - (tag4Key + tag4Length) - tag4Mask);
                                tag4Length++;
                            }
                            String tag4 = new String(tag4Chars, 0, tag4Length);
                            hasPrefix = noteTemp.startsWith(tag4);
                        }
                        if(hasPrefix){
                            // split the note at its first '7': the number part and the dialling prefix
                            mobileTenChar = noteTemp.substring(noteTemp.indexOf('7'));
                            lang = noteTemp.substring(0,noteTemp.indexOf('7') + 1);
                        }
                        // Java binds && tighter than ||, so the row is skipped when the whole
                        // first chain holds, or when the pick-mode chain holds. A row survives the
                        // first chain if its label contains the query, specialMatch is set, fcm is
                        // set and the note is prefixed, the country rule finds a ten-character
                        // number starting with cleanQuery, or (without the country rule) the note
                        // starts with cleanQuery. In pick mode outside search-only mode, rows
                        // whose dialling prefix is in the country codes are skipped. In pick
                        // search-only mode, rows whose note fails the search-country pattern are
                        // skipped.
                        if (!pin.getLang().toLowerCase().contains(query) && !specialMatch && (!fcm || !hasPrefix)
                                && (fcm || !countryMatch || mobileTenChar == null || mobileTenChar.length() != 10 || !mobileTenChar.startsWith(cleanQuery))
                                && (countryMatch || !noteTemp.toLowerCase().startsWith(cleanQuery))
                                || UniversalSearchActivity.isPickMode(adapter.host)
                                && (UniversalSearchActivity.isSearchOnlyMode(adapter.host) || !UniversalSearchActivity.isPickMode(adapter.host) || UniversalSearchActivity.getCountryCodes(adapter.host).contains(lang))
                                && (!UniversalSearchActivity.isSearchOnlyMode(adapter.host) || !UniversalSearchActivity.isPickMode(adapter.host) || !Pattern.matches(UniversalSearchActivity.getSearchCountryCode(adapter.host), pin.getNote()))) {
                            continue;
                        }
                        filteredList.add(pin);
                        addToSection(pin);
                    }
                    else if(pin.getCount() == 3){
                        // Action rows are not returned as matches; addToSection only uses them for
                        // its overflow step.
                        addToSection(pin);
                    }
                    else if(pin.getCount() == 8){
                        filteredList.add(pin);
                        // A special row resets the adapter's result count directly rather than
                        // through addToSection.
                        UniversalSearchAdapter.setResultCount(adapter,0);
                        // A special row joins the pending section only when that section already
                        // has more than one row and the row carries tag7. Otherwise it may join
                        // the visible section under tag2 while the flags are enabled.
                        if(UniversalSearchActivity.getPendingContacts(adapter.host).size() > 1 && pin.getKeyword().equals(tag7)){
                            UniversalSearchActivity.getPendingContacts(adapter.host).add(pin);
                        }
                        else if(UniversalSearchActivity.getVisibleContacts(adapter.host).size() > 1){
                            short tag2Key = (short) (ShiftSeed.get() ^ 0xffffa5d9);
                            short tag2Mask = (short) (ShiftSeed.get() ^ 0xffffe901);
                            int[] tag2Chars = new int["".length()];
                            CodePointReader tag2Reader = new CodePointReader("");
                            int tag2Length = 0;
                            while (tag2Reader.hasNext()) {
                                int codePoint = tag2Reader.next();
                                CharCodec codec = CharCodec.forCodePoint(codePoint);
                                tag2Chars[tag2Length] = codec.fromValue(tag2Key + tag2Length + codec.toValue(codePoint) + tag2Mask);
                                tag2Length++;
                            }
                            String tag2 = new String(tag2Chars, 0, tag2Length);
                            if(pin.getKeyword().equals(tag2) && UniversalSearchActivity.getFeatureFlags(adapter.host).isEnabled()){
                                UniversalSearchActivity.getVisibleContacts(adapter.host).add(pin);
                            }
                        }
                    }
                }
                short hintTagKey = (short) (OffsetSeed.get() ^ 0x47ad);
                int[] hintTagChars = new int["".length()];
                CodePointReader hintTagReader = new CodePointReader("");
                int hintTagLength = 0;
                while (hintTagReader.hasNext()) {
                    int codePoint = hintTagReader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    hintTagChars[hintTagLength] = codec.fromValue(hintTagKey + hintTagLength + codec.toValue(codePoint));
                    hintTagLength++;
                }
                String hintTag = new String(hintTagChars, 0, hintTagLength);
                // Hint rows are added only outside pick mode and are routed like any other row by
                // their keyword.
                if(!UniversalSearchActivity.isPickMode(adapter.host)){
                    if(UniversalSearchActivity.isActive(adapter.host)){
                        Settings3 hint = new Settings3();
                        hint.setNote("");
                        hint.setKeyword(hintTag);
                        hint.setCount(2);
                        // The argument is the number of characters still needed to reach three: a
                        // length of 1 gives 2 and a length of 2 gives 1. A longer query gives zero
                        // or a negative number.
                        int messageId = constraint.length() == 1 ? R.string.minimum_char_result : R.string.one_char_result;
                        hint.setLang(adapter.host.getResources().getString(messageId, 3 - constraint.length()));
                        addToSection(hint);
                    }
                    else if(UniversalSearchActivity.isContactsLoading(adapter.host)){
                        Settings3 hint = new Settings3();
                        hint.setNote("");
                        hint.setKeyword(hintTag);
                        hint.setCount(2);
                        hint.setLang("");
                        addToSection(hint);
                    }
                }
            }

        } catch (Exception e) {
            LogUtil.reportException(e);
        }


        // results.values holds the list itself; publishResults installs it as the displayed
        // contacts, which the next pass may narrow.
        results.values = filteredList;
        results.count = filteredList.size();

        return results;
    }



    /**
     * Runs on the UI thread after performFiltering. It replaces the search results with a new
     * list, so rows from earlier passes never linger.
     */
    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        UniversalSearchActivity.setSearchResults(adapter.host, new ArrayList<Settings3>());
        // A section is shown only when it holds more than one row, so a lone header or a lone row
        // never appears. The order is pending, then visible, then selected.
        if(!UniversalSearchActivity.isContentsLoaded(adapter.host)) {
            if(UniversalSearchActivity.getPendingContacts(adapter.host).size() > 1){
                UniversalSearchActivity.getSearchResults(adapter.host).addAll(UniversalSearchActivity.getPendingContacts(adapter.host));
            }
            if(UniversalSearchActivity.getVisibleContacts(adapter.host).size() > 1 && UniversalSearchActivity.getFeatureFlags(adapter.host).isEnabled()){
                UniversalSearchActivity.getSearchResults(adapter.host).addAll(UniversalSearchActivity.getVisibleContacts(adapter.host));
            }
            if(UniversalSearchActivity.getSelectedContacts(adapter.host).size() > 1){
                UniversalSearchActivity.getSearchResults(adapter.host).addAll(UniversalSearchActivity.getSelectedContacts(adapter.host));
            }
        }

        // Called after the sections are added, so its action rows come last, and its checks on
        // search-results size and pending size see this pass's sections.
        updateHints(constraint.toString());
        UniversalSearchActivity.setDisplayedContacts(adapter.host, (ArrayList<Settings3>) results.values);
        boolean landlinepresent = false;
        // Looks for the first displayed row whose note is dialable. Finding one hides the
        // international layout and sets landlinepresent, which the empty-result branch consults.
        for (Settings3 searchItem : UniversalSearchActivity.getDisplayedContacts(adapter.host)) {
            if(searchItem.getNote()!= null) {
                if (constraint.length() > 0 && PhoneNumbers.isDialable(searchItem.getNote())) {
                    landlinepresent = true;
                    UniversalSearchActivity.hideInternationalLayoutFor(adapter.host);
                    break;
                }
            }
        }
        // With rows to show, the no-results and international views are hidden and the list is
        // shown. Without contacts permission, a prompt is also shown above the results.
        if(UniversalSearchActivity.getSearchResults(adapter.host).size() > 0){
            UniversalSearchActivity.getNoResultsLayout(adapter.host).setVisibility(View.GONE);
            UniversalSearchActivity.hideInternationalLayoutFor(adapter.host);
            UniversalSearchActivity.getListView(adapter.host).setVisibility(View.VISIBLE);
            if (!UniversalSearchActivity.hasContactsPermission(adapter.host)) {
                // ActivityCompat.shouldShowRequestPermissionRationale returns false when no
                // rationale should be shown, which includes a permanently denied request. In that
                // case, and only while the feature flags report availability, a link to the app's
                // system settings page is offered instead of a request button.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(adapter.host, StringDecoder.decodeWithMask("", (short) (ShiftSeed.get() ^ 0xffffea3a), (short) (ShiftSeed.get() ^ 0xffff9aa3))) && UniversalSearchActivity.getFeatureFlags(adapter.host).isAvailable()) {
                    UniversalSearchActivity.getAccessToContactLayout(adapter.host).setVisibility(View.VISIBLE);
                    UniversalSearchActivity.getShowContactsButton(adapter.host).setVisibility(View.GONE);
                    UniversalSearchActivity.getOpenPermissionLink(adapter.host).setVisibility(View.VISIBLE);
                    UniversalSearchActivity.getOpenPermissionLink(adapter.host).setLinkText(UniversalSearchActivity.getOpenPermissionLink(adapter.host), adapter.host.getResources().getString(R.string.open_permissions), R.color.c2);
                    AccessibilityHelper.describeLinkText(adapter.host.getBaseContext(), UniversalSearchActivity.getOpenPermissionLink(adapter.host));
                    // The listener is replaced on each publish. The intent targets this package
                    // and carries FLAG_ACTIVITY_NEW_TASK, so the settings screen opens as its own
                    // task.
                    UniversalSearchActivity.getOpenPermissionLink(adapter.host).setOnClickListener(v -> {
                        Uri uri = Uri.parse(StringDecoder.decodeWithOffset("", (short) (ShiftSeed.get() ^ 0xffffe282), (short) (ShiftSeed.get() ^ 0xffffba76)) + adapter.host.getPackageName());
                        String action = StringDecoder.decodeWithMask("", (short) (MaskSeed.get() ^ 0xffffdfa9), (short) (MaskSeed.get() ^ 0xffffad38));
                        Intent intent = new Intent(action, uri);
                        intent.addCategory(StringDecoder.decodeWithKeys("", (short) (MaskSeed.get() ^ 0xffffa98b), (short) (MaskSeed.get() ^ 0xffff9d8d)));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        adapter.host.startActivity(intent);
                    });
                    UniversalSearchActivity.getAndroidSettingsText(adapter.host).setVisibility(View.VISIBLE);
                    UniversalSearchActivity.getStartSearchLayout(adapter.host).setVisibility(View.GONE);
                    UniversalSearchActivity.tintView(adapter.host, UniversalSearchActivity.getAccessToContactBg(adapter.host), R.color.pots_light_blue);
                } else {
                    UniversalSearchActivity.getAccessToContactLayout(adapter.host).setVisibility(View.VISIBLE);
                    UniversalSearchActivity.getShowContactsButton(adapter.host).setVisibility(View.VISIBLE);
                    UniversalSearchActivity.getOpenPermissionLink(adapter.host).setVisibility(View.GONE);
                    UniversalSearchActivity.getAndroidSettingsText(adapter.host).setVisibility(View.GONE);
                    UniversalSearchActivity.getStartSearchLayout(adapter.host).setVisibility(View.GONE);
                    UniversalSearchActivity.tintView(adapter.host, UniversalSearchActivity.getAccessToContactBg(adapter.host), R.color.pots_light_blue);
                    // The answer to this request is delivered to the host activity's
                    // permission-result callback under
                    // ConfigValues3.CONTACTS_PERMISSION_REQUEST_CODE.
                    UniversalSearchActivity.getShowContactsButton(adapter.host).setOnClickListener(v -> ActivityCompat.requestPermissions(adapter.host, new String[]{StringDecoder.decodeWithKey("", (short) (CipherSeed.get() ^ 0x1375))}, ConfigValues3.CONTACTS_PERMISSION_REQUEST_CODE));
                }
            } else {
                UniversalSearchActivity.getStartSearchLayout(adapter.host).setVisibility(View.GONE);
                UniversalSearchActivity.getListView(adapter.host).setVisibility(View.VISIBLE);
            }
            // Tells the adapter the data changed, so the list redraws from the rebuilt search
            // results.
            adapter.notifyDataSetChanged();
        }
        else{
            // A blank query hides the international layout and, below, shows the start-search
            // layout instead of a no-results message.
            if(AppUtils2.isBlank(constraint.toString())) {
                UniversalSearchActivity.hideInternationalLayoutFor(adapter.host);
            }
            else if(!landlinepresent && UniversalSearchActivity.getPendingContacts(adapter.host).size() > 1){
                UniversalSearchActivity.refreshDisplay(adapter.host);
            }
            else if(constraint.length() > 2 && constraint.toString().matches(StringDecoder.decodeWithKeys("", (short) (MaskSeed.get() ^ 0xffff9666), (short) (MaskSeed.get() ^ 0xffffec4a))))  {
                String constraintText = constraint.toString();
                short prefixKey = (short) (ShiftSeed.get() ^ 0xffffbb8f);
                int[] prefixChars = new int["".length()];
                CodePointReader prefixReader = new CodePointReader("");
                int prefixLength = 0;
                while (prefixReader.hasNext()) {
                    int codePoint = prefixReader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    prefixChars[prefixLength] = codec.fromValue(codec.toValue(codePoint) - (prefixKey + prefixKey + prefixKey + prefixLength));
                    prefixLength++;
                }
                if(!constraintText.startsWith(new String(prefixChars, 0, prefixLength)) && !UniversalSearchActivity.getSearchTargets(adapter.host).contains(constraint.toString()) && !PhoneNumbers.isValidPhone(constraint.toString())){
                    UniversalSearchActivity.refreshDisplay(adapter.host);
                }
                else {
                    UniversalSearchActivity.hideInternationalLayoutFor(adapter.host);
                }
            }
            else {
                UniversalSearchActivity.hideInternationalLayoutFor(adapter.host);
            }
            if(AppUtils2.isBlank(constraint.toString())) {
                UniversalSearchActivity.getStartSearchLayout(adapter.host).setVisibility(View.VISIBLE);
            }
            else if(UniversalSearchActivity.getInternationalLayout(adapter.host).getVisibility() != View.VISIBLE && !UniversalSearchActivity.isContentsLoaded(adapter.host) && !UniversalSearchActivity.isPickMode(adapter.host)) {
                UniversalSearchActivity.getNoResultsLayout(adapter.host).setVisibility(View.VISIBLE);
                UniversalSearchActivity.tintView(adapter.host, UniversalSearchActivity.getNoResultsBg(adapter.host), R.color.pots_light_blue);
            }
            UniversalSearchActivity.getListView(adapter.host).setVisibility(View.GONE);
            // Invalidating, rather than notifying a change, tells the adapter that its current
            // data is no longer valid while the list view is hidden.
            adapter.notifyDataSetInvalidated();
        }
    }
}
