/*
 * Text watcher for a contact import screen that filters the screen's contacts as the user types.
 * afterTextChanged rebuilds the screen's match list. It strips characters matching a pattern from
 * both the search text and each name, and keeps names that contain the text, ignoring case. When
 * nothing matched and the text is numeric, it may rewrite the text through a set of prefix rules
 * and then keeps contacts whose account numbers start with it. The matches, or the full list when
 * there is no usable search text, go to refreshList. onTextChanged separately shows a clear button
 * while the field has text and hides it otherwise.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;

public class SearchTextWatcher11 implements TextWatcher {

    public final ImportContactsActivity activity;

    public SearchTextWatcher11(ImportContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The match list is emptied first so each keystroke starts from nothing; both branches
        // below rely on that.
        ImportContactsActivity.getAllContacts(activity).clear();
        // The text is read from the search field itself, not from the Editable passed in, and then
        // trimmed.
        String namePart = ImportContactsActivity.getSearchField(activity).getText().toString().trim();

        String stripPattern = StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xffff80a0), (short) (RandomSource.nextInt() ^ 0xffffa8e4));

        // replaceAll treats this string as a regular expression; the same removal is applied to
        // names below, so both sides are compared alike.
        String modifiedStr = namePart.replaceAll(stripPattern, "");

        // Matching needs a non-empty source list and text that is non-empty after stripping; text
        // made only of stripped characters falls to the else branch and shows the full list.
        if (ImportContactsActivity.getFilteredContacts(activity) != null && ImportContactsActivity.getFilteredContacts(activity).size() > 0
                && modifiedStr.length() > 0) {
            for (Beneficiary contact : (ArrayList<Beneficiary>) ImportContactsActivity.getFilteredContacts(activity)) {
                // Uses contains, not starts-with: the search text may match anywhere in the
                // stripped, lower-cased name.
                if (contact.getName().replaceAll(stripPattern, "").toLowerCase().contains(modifiedStr.toLowerCase())) {
                    ImportContactsActivity.getAllContacts(activity).add(contact);
                }
            }
            // Nothing matched by name: fall back to matching the start of the account number
            if (ImportContactsActivity.getAllContacts(activity).isEmpty() && ImportContactsActivity.isNumericText(modifiedStr)) {
                // True when adding the local prefix leaves the text unchanged, ignoring case; this
                // chooses between whole-text matching and prefix rewriting below.
                boolean areEqual = PhoneNumbers.addLocalPrefix(modifiedStr).equalsIgnoreCase(modifiedStr);

                // Each prefix value below comes from a keyed transform of a literal. The first
                // branch uses them as regular expressions and the second as literal prefixes.
                short key1 = (short) (SeedGenerator.seedInt() ^ 0xffffa3d9);
                int[] chars = new int["".length()];
                CharReader reader = new CharReader("");
                int n = 0;
                while (reader.hasNext()) {
                    int cp = reader.nextChar();
                    CodeUnitType unit = CodeUnitType.forCodePoint(cp);
                    chars[n] = unit.decodeChar(unit.cipherKey(cp) - (key1 + key1 + key1 + n));
                    n++;
                }
                String firstPrefix = new String(chars, 0, n);

                short key2 = (short) (SeedGenerator.seedInt() ^ 0xfffff7a9);
                int[] chars2 = new int["".length()];
                CharReader reader2 = new CharReader("");
                int m = 0;
                while (reader2.hasNext()) {
                    int cp2 = reader2.nextChar();
                    CodeUnitType unit2 = CodeUnitType.forCodePoint(cp2);
                    chars2[m] = unit2.decodeChar(key2 + key2 + key2 + m + unit2.cipherKey(cp2));
                    m++;
                }
                String secondPrefix = new String(chars2, 0, m);

                String thirdPrefix = StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x1ede));

                short key3 = (short) (RandomSource2.nextRandomInt() ^ 0x457f);
                int[] chars3 = new int["".length()];
                CharReader reader3 = new CharReader("");
                int p = 0;
                while (reader3.hasNext()) {
                    int cp3 = reader3.nextChar();
                    CodeUnitType unit3 = CodeUnitType.forCodePoint(cp3);
                    chars3[p] = unit3.decodeChar(key3 + p + unit3.cipherKey(cp3));
                    p++;
                }
                String fourthPrefix = new String(chars3, 0, p);

                String fifthPrefix = StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffffd694));

                // Unchanged text is replaced outright when it fully matches any of six patterns;
                // otherwise it is searched as typed.
                if (areEqual) {
                    if (modifiedStr.matches(StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffffa296))) || modifiedStr.matches(fifthPrefix) ||
                            modifiedStr.matches(fourthPrefix) || modifiedStr.matches(thirdPrefix) ||
                            modifiedStr.matches(secondPrefix) || modifiedStr.matches(firstPrefix)) {
                        modifiedStr = StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xffffda33), (short) (RandomSource.nextInt() ^ 0xffffb030));
                    }
                } else if (modifiedStr.startsWith(fifthPrefix) ||
                        modifiedStr.startsWith(fourthPrefix) ||
                        modifiedStr.startsWith(thirdPrefix) ||
                        modifiedStr.startsWith(secondPrefix) ||
                        modifiedStr.startsWith(firstPrefix)) {
                    // Reached when adding the local prefix changed the text and the text starts
                    // with one of five literal prefixes; a rewrite also needs a marker found after
                    // index 0.
                    short key4 = (short) (SeedGenerator.seedInt() ^ 0xffffa22f);
                    short key5 = (short) (SeedGenerator.seedInt() ^ 0xffff824c);
                    int[] chars4 = new int["".length()];
                    CharReader reader4 = new CharReader("");
                    int q = 0;
                    while (reader4.hasNext()) {
                        int cp4 = reader4.nextChar();
                        CodeUnitType unit4 = CodeUnitType.forCodePoint(cp4);
                        chars4[q] = unit4.decodeChar(key4 + q + unit4.cipherKey(cp4) + key5);
                        q++;
                    }
                    String marker = new String(chars4, 0, q);

                    // indexOf gives -1 when the marker is absent and 0 when it starts the text;
                    // both leave the text unchanged, because only a positive index rewrites it.
                    int markerIndex = modifiedStr.indexOf(marker);

                    // Replace everything before the marker with a decoded prefix
                    if (markerIndex > 0) {
                        StringBuilder builder = new StringBuilder();
                        short key6 = (short) (RandomSource2.nextRandomInt() ^ 0x525b);
                        short key7 = (short) (RandomSource2.nextRandomInt() ^ 0x6d34);
                        int[] chars5 = new int["".length()];
                        CharReader reader5 = new CharReader("");
                        int t = 0;
                        while (reader5.hasNext()) {
                            int cp5 = reader5.nextChar();
                            CodeUnitType unit5 = CodeUnitType.forCodePoint(cp5);
                            chars5[t] = unit5.decodeChar(unit5.cipherKey(cp5) - (key6 + t) + key7);
                            t++;
                        }
                        // If the marker first occurs at index 3, characters 0 to 2 are dropped and
                        // the built prefix is joined to the text from index 3 on, marker included.
                        modifiedStr = builder.append(new String(chars5, 0, t)).append(modifiedStr.substring(markerIndex)).toString();
                    }
                }
                // Account numbers are compared by case-insensitive prefix against the possibly
                // rewritten text; this pass runs only when the name pass found nothing.
                for (Beneficiary contact : (ArrayList<Beneficiary>) ImportContactsActivity.getFilteredContacts(activity)) {
                    if (contact.getAccountNumber().toLowerCase().startsWith(modifiedStr.toLowerCase())) {
                        ImportContactsActivity.getAllContacts(activity).add(contact);
                    }
                }
            }
            // Passed even when empty, so a search with no matches shows an empty list.
            ImportContactsActivity.refreshList(activity, ImportContactsActivity.getAllContacts(activity));
        } else {
            // Cleared again so the match list stays empty while the full source list is shown.
            ImportContactsActivity.getAllContacts(activity).clear();
            if (ImportContactsActivity.getFilteredContacts(activity) != null) {
                ImportContactsActivity.refreshList(activity, ImportContactsActivity.getFilteredContacts(activity));
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Not used
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Tracks the raw field text, not the trimmed text, so a field holding only spaces still
        // shows the button.
        if (!ImportContactsActivity.getSearchField(activity).getText().toString().equals("")) {
            ImportContactsActivity.getDeleteButton(activity).setImageResource(R.drawable.icn_clear);
            ImportContactsActivity.getDeleteButton(activity).setVisibility(View.VISIBLE);
            ImportContactsActivity.getDeleteButton(activity).setFocusable(true);
            ImportContactsActivity.getDeleteButton(activity).setContentDescription(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x23fd), (short) (SeedGenerator2.nextInt() ^ 0x58e8)));
        } else {
            // GONE rather than INVISIBLE, so the button takes no space while the field is empty.
            ImportContactsActivity.getDeleteButton(activity).setVisibility(View.GONE);
        }
    }
}
