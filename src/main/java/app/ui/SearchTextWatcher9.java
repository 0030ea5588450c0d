/*
 * Filters the contact list whenever the search box text changes. It matches by name substring
 * without regard to case. When no name matches and the text passes isDoubleString, it normalises
 * the text against patterns built at runtime and matches account number prefixes instead.
 * onTextChanged shows the clear button while there is text, and resets the search icon when there
 * is none.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.cyterex.apps.pingit.R;

public class SearchTextWatcher9 implements TextWatcher {
    public final ContactListActivity owner;

    public SearchTextWatcher9(ContactListActivity act) {
        this.owner = act;
    }

    public void afterTextChanged(Editable s) {
        // The filtered list is rebuilt from nothing on every change.
        ContactListActivity.getContacts(this.owner).clear();
        String textToSearch = ContactListActivity.getSearchBox(this.owner).getText().toString();
        if (AppUtils2.matches3(textToSearch)) {
            short key = (short) (SeedGenerator2.nextInt() ^ 9199);
            short keyOffset = (short) (SeedGenerator2.nextInt() ^ 0x167a);
            int[] data = new int["".length()];
            CharReader rdr = new CharReader("");
            int i = 0;
            while (rdr.hasNext()) {
                int cp = rdr.nextChar();
                CodeUnitType t = CodeUnitType.forCodePoint(cp);
                data[i] = t.decodeChar(key + i + t.cipherKey(cp) - keyOffset);
                i++;
            }
            // replaceAll treats the built string as a regular expression and removes every match
            // from the trimmed text.
            textToSearch = textToSearch.trim().replaceAll(new String(data, 0, i), "");
        } else {
            textToSearch = textToSearch.trim();
        }
        int index;
        // A missing or empty contact source, or an empty query, shows the full list; a null source
        // refreshes nothing.
        if (ContactListActivity.getAllContacts(this.owner) == null || ContactListActivity.getAllContacts(this.owner).size() <= 0 || textToSearch.length() <= 0) {
            ContactListActivity.getContacts(this.owner).clear();
            if (ContactListActivity.getAllContacts(this.owner) != null) {
                ContactListActivity.refreshRows(this.owner, ContactListActivity.getAllContacts(this.owner));
                return;
            }
            return;
        }
        int N = ContactListActivity.getAllContacts(this.owner).size();
        for (index = 0; index < N; index++) {
            Beneficiary ci = (Beneficiary) ContactListActivity.getAllContacts(this.owner).get(index);
            // Case-insensitive substring match; for example the query "ann" matches the name
            // "Joanna".
            if (ci.getName().toLowerCase().contains(textToSearch.toLowerCase())) {
                ContactListActivity.getContacts(this.owner).add(ci);
            }
        }
        // Account-number search runs only when no name matched and the text passes isDoubleString.
        if (ContactListActivity.getContacts(this.owner).isEmpty() && ContactListActivity.isDoubleString(textToSearch)) {
            // True when adding the local prefix leaves the text unchanged, ignoring case; this
            // selects which rewrite rules apply below.
            boolean eqPhone = PhoneNumbers.addLocalPrefix(textToSearch).equalsIgnoreCase(textToSearch);
            short key2 = (short) (SeedGenerator.seedInt() ^ 0xffffaba2);
            int[] numbers = new int["".length()];
            CharReader rdr2 = new CharReader("");
            int i2 = 0;
            while (rdr2.hasNext()) {
                int cp2 = rdr2.nextChar();
                CodeUnitType t2 = CodeUnitType.forCodePoint(cp2);
                numbers[i2] = t2.decodeChar(t2.cipherKey(cp2) - (key2 + key2 + key2 + i2));
                i2++;
            }
            // The strings built here act as regular expressions in matches and as literal prefixes
            // in startsWith.
            String number6 = new String(numbers, 0, i2);
            short key3 = (short) (SeedGenerator.seedInt() ^ 0xffffb224);
            int[] numbers2 = new int["".length()];
            CharReader rdr3 = new CharReader("");
            int i3 = 0;
            while (rdr3.hasNext()) {
                int cp3 = rdr3.nextChar();
                CodeUnitType t3 = CodeUnitType.forCodePoint(cp3);
                numbers2[i3] = t3.decodeChar(key3 + key3 + key3 + i3 + t3.cipherKey(cp3));
                i3++;
            }
            String dash = new String(numbers2, 0, i3);
            String area = StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xffffb191));
            short key4 = (short) (RandomSource2.nextRandomInt() ^ 14231);
            int[] number1 = new int["".length()];
            CharReader rdr4 = new CharReader("");
            int i4 = 0;
            while (rdr4.hasNext()) {
                int cp4 = rdr4.nextChar();
                CodeUnitType t4 = CodeUnitType.forCodePoint(cp4);
                number1[i4] = t4.decodeChar(i4 + key4 + t4.cipherKey(cp4));
                i4++;
            }
            String number5 = new String(number1, 0, i4);
            String number3 = StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffff9a27));
            String number2 = StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 10403));
            short key5 = (short) (RandomSource2.nextRandomInt() ^ 1511);
            short key6 = (short) (RandomSource2.nextRandomInt() ^ 14992);
            int[] number4 = new int["".length()];
            CharReader rdr5 = new CharReader("");
            int i5 = 0;
            while (rdr5.hasNext()) {
                int cp5 = rdr5.nextChar();
                CodeUnitType t5 = CodeUnitType.forCodePoint(cp5);
                number4[i5] = t5.decodeChar(t5.cipherKey(cp5) - (i5 + key5) - key6);
                i5++;
            }
            String number42 = new String(number4, 0, i5);
            if (eqPhone) {
                short key7 = (short) (RandomSource.nextInt() ^ 0xffffb933);
                short key8 = (short) (RandomSource.nextInt() ^ 0xffffd777);
                int[] area2 = new int["".length()];
                CharReader rdr6 = new CharReader("");
                int i6 = 0;
                while (rdr6.hasNext()) {
                    int cp6 = rdr6.nextChar();
                    CodeUnitType t6 = CodeUnitType.forCodePoint(cp6);
                    area2[i6] = t6.decodeChar(i6 + key7 + t6.cipherKey(cp6) + key8);
                    i6++;
                }
                // A full match on any pattern replaces the query with another built string;
                // otherwise a known prefix triggers the separator rewrite.
                if (textToSearch.matches(new String(area2, 0, i6)) || textToSearch.matches(number42) || textToSearch.matches(number2) || textToSearch.matches(number3) || textToSearch.matches(number5) || textToSearch.matches(area)) {
                    textToSearch = StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 19319), (short) (RandomSource2.nextRandomInt() ^ 0x2980));
                } else if (textToSearch.startsWith(number42) || textToSearch.startsWith(number2) || textToSearch.startsWith(number3) || textToSearch.startsWith(number5) || textToSearch.startsWith(area)) {
                    // The text before the first separator is cut off and number6 is put in front;
                    // for example, a separator found at index 4 drops characters 0 to 3.
                    int ix = textToSearch.indexOf(dash);
                    // An index of 0 or -1 leaves the text as it is.
                    if (ix > 0) {
                        textToSearch = textToSearch.substring(ix);
                        textToSearch = number6 + textToSearch;
                    }
                }
            } else if (textToSearch.startsWith(number42) || textToSearch.startsWith(number2) || textToSearch.startsWith(number3) || textToSearch.startsWith(number5) || textToSearch.startsWith(area)) {
                index = textToSearch.indexOf(dash);
                if (index > 0) {
                    textToSearch = textToSearch.substring(index);
                    textToSearch = number6 + textToSearch;
                }
            }
            int N2 = ContactListActivity.getAllContacts(this.owner).size();
            for (int index2 = 0; index2 < N2; index2++) {
                Beneficiary ci2 = (Beneficiary) ContactListActivity.getAllContacts(this.owner).get(index2);
                // Case-insensitive prefix match of the rewritten query against each account
                // number.
                if (ci2.getAccountNumber().toLowerCase().startsWith(textToSearch.toLowerCase())) {
                    ContactListActivity.getContacts(this.owner).add(ci2);
                }
            }
        }
        // Shows the filtered list, which may be empty.
        ContactListActivity.refreshRows(this.owner, ContactListActivity.getContacts(this.owner));
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any text makes the clear button visible and focusable; an empty box resets the search
        // icon and its description.
        if (!ContactListActivity.getSearchBox(this.owner).getText().toString().equals("")) {
            ContactListActivity.getClearButton(this.owner).setVisibility(View.VISIBLE);
            ContactListActivity.getClearButton(this.owner).setFocusable(true);
            return;
        }
        ContactListActivity.getSearchIcon(this.owner).setImageResource(R.drawable.ic_menu_search);
        ContactListActivity.getSearchIcon(this.owner).setFocusable(false);
        ContactListActivity.getSearchIcon(this.owner).setContentDescription(this.owner.getResources().getString(R.string.search_icon));
    }
}
