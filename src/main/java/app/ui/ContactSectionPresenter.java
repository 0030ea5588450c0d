/*
 * Turns a result payload of contact items into a list split into letter sections for an
 * AccountListView. showConfirmError compares the page name with a decoded string and, on a match,
 * shows loading and passes the result to showEmailError. showEmailError copies the payload Vector,
 * hands it to the view and, when it is non-empty, calls showContacts; otherwise it hides progress.
 * showContacts sorts the items and puts a CountryItem header before each run of items with a new
 * first letter.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

public class ContactSectionPresenter implements EmailView {

    private AccountListView view;

    public ContactSectionPresenter(AccountListView view) {

        this.view = view;
    }

    @Override
    public void showEmailError(ResultWrapper result) {

        List<Item> contactItemList = null;
        if (result.getPayload() != null) {
            // The payload is cast to a raw Vector, so a payload of any other type fails with
            // ClassCastException.
            contactItemList = new ArrayList<Item>((Vector) result.getPayload());
            view.showAccounts(contactItemList);
        }
        // A null or empty payload ends with hideProgress instead of building sections.
        if (contactItemList != null && contactItemList.size() > 0) {
            showContacts(contactItemList);
            view.updateAccounts(contactItemList);
        } else {
            view.hideProgress();
        }

    }

    @Override
    public void showConfirmError(String page, ResultWrapper result) {
        short key = (short) (SeedGenerator.seedInt() ^ 0xffff85ca);
        short offset = (short) (SeedGenerator.seedInt() ^ 0xfffff929);
        int[] codes = new int["".length()];
        CodePointIterator reader = new CodePointIterator("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CharTable table = CharTable.forChar(codePoint);
            codes[count] = table.fromIndex(key + count + table.toIndex(codePoint) + offset);
            count++;
        }
        // The comparison ignores case, so page names that differ only in case still take the
        // reload path.
        boolean matches = page.equalsIgnoreCase(new String(codes, 0, count));

        if (matches) {
            view.showLoading();
            // Routing through showEmailError means the matched path shows loading first and then
            // either builds sections or hides progress.
            showEmailError(result);
        }
    }

    @Override
    public void showContacts(List<Item> contactItemList) {
        ArrayList<ReadyCheck> alphabeticWithContactsArray = new ArrayList<>();

        BeneficiaryListAdapter mAdapter = view.getAdapter();
        if (contactItemList != null && contactItemList.size() != 0) {
            char lastCharacter = ' ';
            char characterToCheck = ' ';
            // Sorts the caller's list in place by Item's natural order, so the list later given to
            // updateAccounts is sorted too.
            Collections.sort(contactItemList);
            for (int i = 0; i < contactItemList.size(); i++) {
                Item contact = contactItemList.get(i);
                // Uses the first character of the sort key, upper-cased; an empty sort key throws
                // StringIndexOutOfBoundsException.
                characterToCheck = Character.toUpperCase(contact.getSortKey().charAt(
                        0));
                lastCharacter = Character.toUpperCase(lastCharacter);
                // The space sentinel marks the first item, which always gets a header. Example:
                // sorted items Adam, Amy, Bob give [A, Adam, Amy, B, Bob].
                if (' ' == lastCharacter) {
                    CountryItem countryItem = new CountryItem();
                    countryItem.setSectionLetter(characterToCheck);
                    alphabeticWithContactsArray.add(countryItem);
                } else if (lastCharacter != characterToCheck) {
                    CountryItem countryItem = new CountryItem();
                    countryItem.setSectionLetter(characterToCheck);

                    alphabeticWithContactsArray.add(countryItem);
                }
                alphabeticWithContactsArray.add(contact);

                lastCharacter = characterToCheck;
            }
        }
        // With no adapter yet the sections go through updateItems; with an existing adapter they
        // go through showItems.
        if (mAdapter == null) {
            view.updateItems(alphabeticWithContactsArray);
        } else {
            view.showItems(alphabeticWithContactsArray);
        }
    }
}
