/*
 * Filters the owner adapter's beneficiaries for a search box and shows the outcome.
 * performFiltering, which Android's Filter runs off the main thread, stores the query in the
 * owner, matches names case-insensitively and account numbers as substrings, and, for a numeric
 * query with no match, rewrites the query and retries it as an account-number prefix.
 * publishResults then runs on the main thread, sorts the matches by name, pushes them to the
 * adapter and announces the count for accessibility, or, when nothing matched, clears the list and
 * picks a view state through callUpdateViews. Both methods keep the owner's filtered list in step
 * with the results.
 */
package app.ui;

import android.content.Context;
import android.widget.Filter;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A filter that filters contacts based on their names and numbers
 */
public class ContactFilter extends Filter {

    /**
     * The enclosing class
     */
    public final ContactListAdapter5 owner;

    /**
     * Constructor
     *
     * @param owner
     *            the view adapter
     */
    public ContactFilter(final ContactListAdapter5 owner) {
        this.owner = owner;
    }

    /**
     * Announces the search results
     *
     * @param filteredList
     *            the list with matching records
     */
    private void announceResultCount(final ArrayList<Beneficiary> filteredList) {
        // The size is passed twice, once to pick the plural form and once as the format argument,
        // so 1 selects the singular text and 3 selects the plural text with 3 in it.
        final int listSize = filteredList.size();
        final Context context = ContactListAdapter5.getHost(owner);
        AccessibilityHelper.announce(context, context.getResources().getQuantityString(R.plurals.dda_contact_search_announcement, listSize, listSize));
    }

    /*
     * This overridden method is called when user types in the edit box
     * (non-Javadoc)
     *
     * @see android.widget.Filter#performFiltering(java.lang.CharSequence)
     */
    @Override
    protected FilterResults performFiltering(final CharSequence constraint) {

        // The original query is stored before any rewriting below, and publishResults reads this
        // stored text rather than the rewritten local copy.
        String searchString = constraint.toString();
        ContactListAdapter5.setSearchQuery(owner, searchString);

        /*
         * If the search string is empty, set the filtered list to all contacts
         */
        if (searchString.isEmpty()) {
            // An empty query resets the filtered list to the full contact list, ready contacts
            // included, and skips all matching.
            ContactListAdapter5.setFilteredContacts(owner, ContactListAdapter5.getContacts(owner));

            final FilterResults filterResult = new FilterResults();
            filterResult.values = ContactListAdapter5.getFilteredContacts(owner);

            return filterResult;
        }

        final ArrayList<Beneficiary> filteredList = new ArrayList<>();

        // First pass: contacts whose isReady() is true are skipped, and for the rest the name is
        // compared ignoring case but the account number with exact case; for the query "ann", a
        // contact named "Joanne" matches by name.
        for (final Beneficiary contact : ContactListAdapter5.getContacts(owner)) {

            if (!contact.isReady()) {
                /*
                 * If the name or number matches the search query, add the contact to filteredList
                 */
                if (contact.getName().toLowerCase().contains(searchString.toLowerCase()) || contact.getAccountNumber().contains(searchString)) {

                    filteredList.add(contact);
                }
            } else {
                continue;
            }
        }

        /*
         * This will execute only if the filtered contacts list is empty
         * and the query can be searched as a number
         */
        if (filteredList.isEmpty() && ContactListAdapter5.callIsNumeric(owner, searchString)) {

            // isSameNumber is true when adding the local prefix leaves the query unchanged,
            // ignoring case, so the query is already in the form addLocalPrefix produces.
            final boolean isSameNumber = PhoneNumbers.addLocalPrefix(searchString).equalsIgnoreCase(searchString);

            // The replacement text is built one code point at a time from the seed, the running
            // index and the offset, and it is used only when it is substituted into the query
            // below.
            final short replacementSeed = (short) (KeySeed.value() ^ 0xffffee37);
            final short replacementOffset = (short) (KeySeed.value() ^ 0xffffca47);
            final int[] replacementCodes = new int["".length()];
            final CodePointIterator replacementReader = new CodePointIterator("");
            int replacementLength = 0;
            while (replacementReader.hasNext()) {
                final int codePoint = replacementReader.next();
                final CharMapper mapper = CharMapper.forCodePoint(codePoint);
                replacementCodes[replacementLength] = mapper.fromValue(replacementSeed + replacementLength + mapper.toValue(codePoint) + replacementOffset);
                replacementLength++;
            }
            final String replacement = new String(replacementCodes, 0, replacementLength);

            // The same pattern string is used in two ways: as a regular expression in matches when
            // the number is unchanged, and as a literal prefix in startsWith otherwise.
            final String pattern = StringDecryptor.decryptPair("", (short) (MaskSeed.value() ^ 0x5983), (short) (MaskSeed.value() ^ 0x6dfd));

            if (isSameNumber) {
                // Only a match of the whole query against the regular expression swaps the entire
                // query for the replacement; otherwise the query is kept.
                if (searchString.matches(pattern)) {
                    searchString = replacement;
                }
            } else {
                if (searchString.startsWith(pattern)) {

                    final short separatorSeed = (short) (KeySeed.value() ^ 0xffff8151);
                    final short separatorOffset = (short) (KeySeed.value() ^ 0xffffe526);
                    final int[] separatorCodes = new int["".length()];
                    final CodePointIterator separatorReader = new CodePointIterator("");
                    int separatorLength = 0;
                    while (separatorReader.hasNext()) {
                        final int codePoint = separatorReader.next();
                        final CharMapper mapper = CharMapper.forCodePoint(codePoint);
                        separatorCodes[separatorLength] = mapper.fromValue(separatorSeed + separatorLength + mapper.toValue(codePoint) - separatorOffset);
                        separatorLength++;
                    }

                    // index > 0 requires the separator to appear after at least one character; the
                    // text before it is then dropped and the replacement put in front, keeping the
                    // separator and what follows. A separator at position 0, or no separator at
                    // all, leaves the query as it is.
                    final int index = searchString.indexOf(new String(separatorCodes, 0, separatorLength));
                    if (index > 0) {
                        searchString = replacement + searchString.substring(index);
                    }
                }
            }

            // Second pass: the possibly rewritten query is matched as a case-insensitive prefix of
            // the account number, and unlike the first pass this one does not check isReady(). No
            // duplicates arise, because this pass runs only when the first pass found nothing.
            for (final Beneficiary contact : ContactListAdapter5.getContacts(owner)) {

                if (contact.getAccountNumber().toLowerCase().startsWith(searchString.toLowerCase())) {

                    filteredList.add(contact);
                }
            }
        }

        ContactListAdapter5.setFilteredContacts(owner, filteredList);

        // Only values is filled and count is left unset; publishResults reads values alone.
        final FilterResults filterResult = new FilterResults();
        filterResult.values = ContactListAdapter5.getFilteredContacts(owner);

        return filterResult;
    }

    /*
     * This is called after getting the search result in performFiltering method
     * (non-Javadoc)
     *
     * @see android.widget.Filter#publishResults(java.lang.CharSequence, android.widget.Filter.FilterResults)
     */
    @Override
    protected void publishResults(final CharSequence constraint, final FilterResults results) {

        // The cast relies on values being the ArrayList built in performFiltering, which both of
        // its return paths supply.
        ContactListAdapter5.setFilteredContacts(owner, (ArrayList<Beneficiary>) results.values);
        // A copy is sorted, so the owner's stored filtered list keeps the order in which it was
        // found while the adapter receives the sorted copy.
        final ArrayList<Beneficiary> filteredList = new ArrayList<>(ContactListAdapter5.getFilteredContacts(owner));

        /*
         * Sort the results
         */
        Collections.sort(filteredList, new NameComparator2(owner, null));

        /*
         * If there is no match for the query do the following
         */
        if (filteredList.size() == 0) {

            // The empty-result branch chooses a view state from the stored query, which is the
            // text before any rewriting in performFiltering.
            final String queryText = ContactListAdapter5.getSearchQuery(owner);

            final short stripSeed = (short) (SeedGenerator2.nextInt() ^ 0x3726);
            final int[] stripCodes = new int["".length()];
            final CodePointIterator stripReader = new CodePointIterator("");
            int stripLength = 0;
            while (stripReader.hasNext()) {
                final int codePoint = stripReader.next();
                final CharMapper mapper = CharMapper.forCodePoint(codePoint);
                stripCodes[stripLength] = mapper.fromValue(mapper.toValue(codePoint) - (stripSeed + stripSeed + stripSeed + stripLength));
                stripLength++;
            }
            final String stripPattern = new String(stripCodes, 0, stripLength);

            // replaceAll treats the strip pattern as a regular expression, and the text left over
            // decides through isDialable whether the query counts as a dialable entry.
            final String curATEntry = queryText.replaceAll(stripPattern, "");
            final boolean addPrefix = PhoneNumbers.isDialable(curATEntry);

            final String firstPrefix = StringDecryptor.decryptSingle("", (short) (MaskSeed.value() ^ 0x41d0));

            final String secondPrefix = StringDecryptor.decryptSingleShifted("", (short) (ShiftSeed.value() ^ 0xffff994a));

            // This branch handles queries that are neither dialable nor start with one of the two
            // prefixes; the else branch below handles all the others.
            if (!addPrefix && !ContactListAdapter5.getSearchQuery(owner).startsWith(secondPrefix) && !ContactListAdapter5.getSearchQuery(owner).startsWith(firstPrefix)) {

                // A query of one character never reaches the pattern checks and gets
                // callUpdateViews(false, true, false).
                if (ContactListAdapter5.getSearchQuery(owner).length() > 1) {

                    final short patternSeed = (short) (ShiftSeed.value() ^ 0xffffd150);
                    final int[] patternCodes = new int["".length()];
                    final CodePointIterator patternReader = new CodePointIterator("");
                    int patternLength = 0;
                    while (patternReader.hasNext()) {
                        final int codePoint = patternReader.next();
                        final CharMapper mapper = CharMapper.forCodePoint(codePoint);
                        patternCodes[patternLength] = mapper.fromValue(patternSeed + patternLength + mapper.toValue(codePoint));
                        patternLength++;
                    }
                    final String queryPattern = new String(patternCodes, 0, patternLength);

                    if (ContactListAdapter5.getSearchQuery(owner).matches(queryPattern)) {
                        final short excludedSeed = (short) (MaskSeed.value() ^ 0x4e45);
                        final int[] excludedCodes = new int["".length()];
                        final CodePointIterator excludedReader = new CodePointIterator("");
                        int excludedLength = 0;
                        while (excludedReader.hasNext()) {
                            final int codePoint = excludedReader.next();
                            final CharMapper mapper = CharMapper.forCodePoint(codePoint);
                            excludedCodes[excludedLength] = mapper.fromValue(mapper.toValue(codePoint) - (excludedSeed + excludedLength));
                            excludedLength++;
                        }
                        final String excludedPrefix = new String(excludedCodes, 0, excludedLength);

                        // Only a query of two or more characters that matches queryPattern, lacks
                        // the excluded prefix, differs from the fixed string and is not a valid
                        // phone number gets the third flag set to true; every other path in this
                        // branch passes false.
                        if (!ContactListAdapter5.getSearchQuery(owner).startsWith(excludedPrefix)
                                && !ContactListAdapter5.getSearchQuery(owner).equals(StringDecryptor.decryptSingleReversed("", (short) (ShiftSeed.value() ^ 0xffff92d6)))
                                && !PhoneNumbers.isValidPhone(ContactListAdapter5.getSearchQuery(owner))) {
                            ContactListAdapter5.callUpdateViews(owner, false, true, true);
                        } else {
                            ContactListAdapter5.callUpdateViews(owner, false, true, false);
                        }
                    } else {
                        ContactListAdapter5.callUpdateViews(owner, false, true, false);
                    }
                } else {
                    ContactListAdapter5.callUpdateViews(owner, false, true, false);
                }

                // The adapter is given an empty list, and the announcement reports zero results.
                filteredList.clear();

                /*
                 * Set the list in the adapter
                 */
                owner.setContacts(filteredList, true);
                owner.notifyDataSetChanged();

                announceResultCount(filteredList);
            } else {

                // validQueryText stays empty when neither prefix matches, as for a dialable query
                // without a prefix, and its length of 0 then selects callUpdateViews(true, false,
                // false).
                String validQueryText = "";

                if (ContactListAdapter5.getSearchQuery(owner).startsWith(secondPrefix)) {
                    /*
                     * Skip the first three characters of the query
                     */
                    validQueryText = ContactListAdapter5.getSearchQuery(owner).substring(3);
                }

                else if (ContactListAdapter5.getSearchQuery(owner).startsWith(firstPrefix)) {
                    // The first prefix is stripped as one character, while the second is stripped
                    // as three.
                    validQueryText = ContactListAdapter5.getSearchQuery(owner).substring(1);
                }

                filteredList.clear();

                // Set the list in the adapter
                owner.setContacts(filteredList, true);
                owner.notifyDataSetChanged();

                // The threshold counts the characters after the prefix. A 14-character query
                // starting with the second prefix leaves 11 characters, which is above 10, so it
                // gets (false, true, false); a 12-character query leaves 9 and gets (true, false,
                // false). No announcement is made in this branch.
                if (validQueryText.length() <= 10) {
                    ContactListAdapter5.callUpdateViews(owner, true, false, false);
                } else {
                    ContactListAdapter5.callUpdateViews(owner, false, true, false);
                }
            }
        } else if (!ContactListAdapter5.isSearchActive(owner)) {
            // Matches are shown only when isSearchActive reports false; while a search is active,
            // this method changes nothing beyond the owner's filtered list set at the top.
            ContactListAdapter5.callUpdateViews(owner, false, false, false);

            /*
             * Set contacts list to the adapter
             */
            owner.setContacts(filteredList, true);
            owner.notifyDataSetChanged();

            announceResultCount(filteredList);
        }
    }
}
