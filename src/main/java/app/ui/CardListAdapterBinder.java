/*
 * Handles a tap on an item in an ImportContactsActivity contact list. It reads the tapped
 * Beneficiary from the activity's adapter and copies its name, account number and nickname into
 * the activity. It then derives an email value and a cleaned search query, looks up a photo by the
 * contact's type, and passes the collected values to launchResult. All state lives in the activity
 * and is reached through its static accessors, so each value must be set before a later step reads
 * it back.
 */
package app.ui;

import android.view.View;

public class CardListAdapterBinder implements OnViewItemListener {
    public final ImportContactsActivity presenter;

    public CardListAdapterBinder(ImportContactsActivity presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemSelected(View view, int position) {

        // The adapter item is cast to Beneficiary, so an item of any other type throws
        // ClassCastException here, before any activity field is changed.
        ImportContactsActivity.setSelectedContact(presenter, (Beneficiary) ImportContactsActivity.getAdapter(presenter).getItem(position));
        ImportContactsActivity.setSelectedName(presenter, ImportContactsActivity.getSelectedContact(presenter).getName());
        ImportContactsActivity.setSelectedNumber(presenter, ImportContactsActivity.getSelectedContact(presenter).getAccountNumber());
        // The contact's nickname is stored as the phone number, and launchResult later reads it
        // back through getPhoneNumber.
        ImportContactsActivity.setPhoneNumber(presenter, ImportContactsActivity.getSelectedContact(presenter).getNickname());
        // A blank name is used unchanged as the email value, so the separator search below runs
        // only for names that have text.
        if (AppUtils2.isBlank(ImportContactsActivity.getSelectedName(presenter))) {

            ImportContactsActivity.setEmail(presenter, ImportContactsActivity.getSelectedName(presenter));

        } else {
            String name = ImportContactsActivity.getSelectedName(presenter);
            // The separator is built at run time from these seeds, one code point at a time, and
            // length counts how many slots were actually filled.
            short seed = (short) (SeedGenerator.seedInt() ^ 0xffffa22c);
            short offset = (short) (SeedGenerator.seedInt() ^ 0xffff9ab5);
            int[] separatorChars = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextCodePoint();
                CharCodec codec = CharCodec.of(codePoint);
                separatorChars[length] = codec.encode(seed + length + codec.decode(codePoint) - offset);
                length++;
            }
            String separator = new String(separatorChars, 0, length);
            // If the name contains the separator, the email keeps only the text before its first
            // occurrence; otherwise the whole name is used.
            if (name.contains(separator)) {
                ImportContactsActivity.setEmail(presenter, ImportContactsActivity.getSelectedName(presenter).substring(0, ImportContactsActivity.getSelectedName(presenter).indexOf(separator)));
            } else {
                ImportContactsActivity.setEmail(presenter, ImportContactsActivity.getSelectedName(presenter));
            }
        }

        String formattedNumber = PhoneNumbers.formatForDisplay(ImportContactsActivity.getSelectedContact(presenter).getAccountNumber());
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x7991);
        int[] patternChars = new int["".length()];
        CodePointReader patternReader = new CodePointReader("");
        int patternLength = 0;
        while (patternReader.hasNext()) {
            int codePoint = patternReader.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            patternChars[patternLength] = codec.encode(codec.decode(codePoint) - (key + key + key + patternLength));
            patternLength++;
        }
        // replaceAll treats the built pattern as a regular expression and removes every match from
        // the display-formatted account number to form the search query.
        ImportContactsActivity.setSearchQuery(presenter, formattedNumber.replaceAll(new String(patternChars, 0, patternLength), ""));
        ImportContactsActivity.setPhoto(presenter, ImportContactsActivity.getContactHelper(presenter).getContactPhoto(ImportContactsActivity.getSelectedContact(presenter).getType()));
        // The arguments go in the order email, name, account number and phone number, each read
        // back after the steps above set it.
        ImportContactsActivity.launchResult(presenter, ImportContactsActivity.getEmail(presenter), ImportContactsActivity.getSelectedName(presenter), ImportContactsActivity.getSelectedNumber(presenter), ImportContactsActivity.getPhoneNumber(presenter));
    }

}
