/*
 * Reads the device contacts through the Android contacts provider and turns matching phone entries
 * into Beneficiary objects. It also has single-contact helpers: find a contact ID or display name
 * by phone number, load a contact photo, insert a contact with a name and mobile number, and
 * batch-update a contact's name and number. Instance methods share the Context, the
 * ContentResolver and the two projection arrays set up in the constructor, while updateContact is
 * static and takes its own Context. Column names, selections and authorities are built at runtime,
 * either by StringDecryptor helpers or by CodePointIterator/CharCodec loops that shift each code
 * point by key and offset values from the key-provider classes.
 */
package app.ui;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.ContactsContract;

import java.util.ArrayList;

public class ContactsManager {
    /**
     * Set once in the constructor and used by queryContacts and getContactPhoto;
     * getContactIdByPhone, getDisplayName, insertContact and updateContact get a resolver from a
     * Context instead.
     */
    private ContentResolver resolver = null;
    private Context context;

    /**
     * Table for the outer contacts query in queryContacts; the per-contact phone and email queries
     * use their own CommonDataKinds URIs.
     */
    private final Uri contactsUri = ContactsContract.Contacts.CONTENT_URI;

    /**
     * Three column names for the outer contacts query; queryContacts finds each column by name, so
     * the order of entries does not matter there.
     */
    private final String[] projection;
    /**
     * Single-column projection for getContactPhoto; decodePhoto reads column 0, so this array must
     * keep the photo column first.
     */
    private final String[] dataProjection;

    public ContactsManager(Context context) {
        // Each StringDecryptor argument is a short made by XOR-ing a provider key with a fixed
        // constant and then narrowing to 16 bits.
        String firstColumn = StringDecryptor.decryptSubtract("", (short) (KeyProvider3.key() ^ 0x315b), (short) (KeyProvider3.key() ^ 0x40aa));
        short secondKey = (short) (RandomSource.key() ^ 0xffffd5ea);
        short secondOffset = (short) (RandomSource.key() ^ 0xffffb1de);
        // The output array is sized by the input's UTF-16 length, which is never less than its
        // code-point count, so it always fits; new String then uses only secondLength entries.
        int[] secondChars = new int["".length()];
        CodePointIterator secondIterator = new CodePointIterator("");
        int secondLength = 0;
        while (secondIterator.hasNext()) {
            int codePoint = secondIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // The shift grows by one per position: if secondKey + secondOffset came to 5, code
            // points 0, 1 and 2 would move by 5, 6 and 7 index steps within their CharCodec.
            secondChars[secondLength] = codec.fromIndex(secondKey + secondLength + codec.toIndex(codePoint) + secondOffset);
            secondLength++;
        }
        // The second entry uses only the secondLength code points actually produced, not the whole
        // array.
        projection = new String[]{firstColumn, new String(secondChars, 0, secondLength),
                StringDecryptor.decryptMask("", (short) (RandomSource.key() ^ 0xffffeb72), (short) (RandomSource.key() ^ 0xffffede7))};

        // Same per-position shift as above, except the offset is subtracted rather than added.
        short blobKey = (short) (RandomSource.key() ^ 0xffff9867);
        short blobOffset = (short) (RandomSource.key() ^ 0xffffdaa7);
        int[] blobChars = new int["".length()];
        CodePointIterator blobIterator = new CodePointIterator("");
        int blobLength = 0;
        while (blobIterator.hasNext()) {
            int codePoint = blobIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            blobChars[blobLength] = codec.fromIndex(blobKey + blobLength + codec.toIndex(codePoint) - blobOffset);
            blobLength++;
        }
        dataProjection = new String[]{new String(blobChars, 0, blobLength)};

        // The resolver is taken from the Context passed in, so the manager works in whatever
        // Context it was given.
        this.context = context;
        resolver = context.getContentResolver();
    }

    /**
     * Appends the contact ID to the contacts URI and then adds one more path segment; for ID 42
     * the result is the contacts URI ending in /42 followed by that segment, returned as a string
     * for queryContacts to store as sortCode.
     */
    private String buildContactUri(long id) {
        Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id);
        Uri photoUri = Uri.withAppendedPath(contactUri,
                StringDecryptor.decryptSubtract("", (short) (SeedGenerator.key() ^ 0xffffc86f), (short) (SeedGenerator.key() ^ 0xffffb073)));

        return photoUri.toString();
    }

    /**
     * Builds the list in three levels of queries: matching contacts, then each contact's phone
     * rows, then email rows for each kept phone row, with one Beneficiary per kept phone row. type
     * 1 keeps dialable numbers, type 0 keeps dialable or special/local ones, type 2 keeps only
     * non-dialable special/local ones, and any other value keeps all of them.
     */
    private ArrayList<Beneficiary> queryContacts(int type) {
        short tagKey = (short) (RandomSource2.key() ^ 0x2234);
        int[] tagChars = new int["".length()];
        CodePointIterator tagIterator = new CodePointIterator("");
        int tagLength = 0;
        while (tagIterator.hasNext()) {
            int codePoint = tagIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            tagChars[tagLength] = codec.fromIndex(codec.toIndex(codePoint) - (tagKey + tagKey + tagKey + tagLength));
            tagLength++;
        }
        LogUtil.warning(new String(tagChars, 0, tagLength), StringDecryptor.decryptXorMix("", (short) (RandomSource.key() ^ 0xffffcc73)));
        ArrayList<Beneficiary> contacts = new ArrayList<>();

        // Opened before the queries and closed just before the return on both the null-cursor path
        // and the normal path.
        RecordStore recordStore = new RecordStore(context);
        recordStore.openReadable();
        short argKey = (short) (KeyProvider3.key() ^ 0x748c);
        int[] argChars = new int["".length()];
        CodePointIterator argIterator = new CodePointIterator("");
        int argLength = 0;
        while (argIterator.hasNext()) {
            int codePoint = argIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            argChars[argLength] = codec.fromIndex(codec.toIndex(codePoint) - (argKey + argKey + argLength));
            argLength++;
        }
        String[] selectionArgs = {new String(argChars, 0, argLength)};
        // Selection, its single argument and the sort order are all built strings, so which
        // contacts are returned and in what order depends entirely on them.
        Cursor cursor = resolver.query(contactsUri, projection,
                StringDecryptor.decryptXor("", (short) (RandomSource.key() ^ 0xfffff37c)),
                selectionArgs,
                StringDecryptor.decryptShift("", (short) (RandomSource.key() ^ 0xffffd69d)));

        // A null cursor skips all work, and the method then returns an empty list.
        if (cursor != null) {
            String idColumn = StringDecryptor.decryptAndOr("", (short) (RandomSource2.key() ^ 0x53b3));
            // getColumnIndex returns -1 for an absent column, while the two getColumnIndexOrThrow
            // calls below throw IllegalArgumentException instead.
            int idIndex = cursor.getColumnIndex(idColumn);

            short typeKey = (short) (SeedGenerator.key() ^ 0xffffdd16);
            short typeOffset = (short) (SeedGenerator.key() ^ 0xffffcfc5);
            int[] typeChars = new int["".length()];
            CodePointIterator typeIterator = new CodePointIterator("");
            int typeLength = 0;
            while (typeIterator.hasNext()) {
                int codePoint = typeIterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                typeChars[typeLength] = codec.fromIndex(codec.toIndex(codePoint) - (typeKey + typeLength) - typeOffset);
                typeLength++;
            }
            int hasPhoneNumberIndex = cursor.getColumnIndexOrThrow(new String(typeChars, 0, typeLength));

            short nameKey = (short) (SeedGenerator.key() ^ 0xffffbc2a);
            short nameOffset = (short) (SeedGenerator.key() ^ 0xffffdc52);
            int[] nameChars = new int["".length()];
            CodePointIterator nameIterator = new CodePointIterator("");
            int nameLength = 0;
            while (nameIterator.hasNext()) {
                int codePoint = nameIterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                nameChars[nameLength] = codec.fromIndex(nameKey + nameLength + codec.toIndex(codePoint) + nameOffset);
                nameLength++;
            }
            int nameIndex = cursor.getColumnIndexOrThrow(new String(nameChars, 0, nameLength));

            // With zero rows the loop is skipped, but the cursor is still closed and the size 0 is
            // logged.
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    // The value read from idIndex is turned into a string and used as the
                    // selection argument for the phone and email queries of this contact.
                    int hasPhoneNumber = cursor.getInt(idIndex);

                    String numOnly;

                    String id = String.valueOf(hasPhoneNumber);
                    short phoneKey = (short) (KeyProvider3.key() ^ 0x43a9);
                    short phoneOffset = (short) (KeyProvider3.key() ^ 0x43c6);
                    int[] phoneChars = new int["".length()];
                    CodePointIterator phoneIterator = new CodePointIterator("");
                    int phoneLength = 0;
                    while (phoneIterator.hasNext()) {
                        int codePoint = phoneIterator.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        phoneChars[phoneLength] = codec.fromIndex(codec.toIndex(codePoint) - (phoneKey + phoneLength) + phoneOffset);
                        phoneLength++;
                    }
                    // A null projection returns every column of the phone table; the single
                    // selection argument is the current contact's ID.
                    Cursor phones = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            new String(phoneChars, 0, phoneLength),
                            new String[]{id},
                            null);

                    if (phones != null) {
                        short numberKey = (short) (SeedGenerator.key() ^ 0xffffd17e);
                        short numberOffset = (short) (SeedGenerator.key() ^ 0xffffdfa3);
                        int[] numberChars = new int["".length()];
                        CodePointIterator numberIterator = new CodePointIterator("");
                        int numberLength = 0;
                        while (numberIterator.hasNext()) {
                            int codePoint = numberIterator.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            numberChars[numberLength] = codec.fromIndex(numberKey + numberLength + codec.toIndex(codePoint) - numberOffset);
                            numberLength++;
                        }
                        // Kept in a local because the email query further down reads its value
                        // column with this same name.
                        final String COLUMN_NUMBER = new String(numberChars, 0, numberLength);
                        int numberIndex = phones.getColumnIndex(COLUMN_NUMBER);

                        short numberTypeKey = (short) (SeedGenerator.key() ^ 0xffff9f9d);
                        int[] numberTypeChars = new int["".length()];
                        CodePointIterator numberTypeIterator = new CodePointIterator("");
                        int numberTypeLength = 0;
                        while (numberTypeIterator.hasNext()) {
                            int codePoint = numberTypeIterator.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            numberTypeChars[numberTypeLength] = codec.fromIndex(codec.toIndex(codePoint) - (numberTypeKey + numberTypeKey + numberTypeKey + numberTypeLength));
                            numberTypeLength++;
                        }
                        int numberTypeIndex = phones.getColumnIndex(new String(numberTypeChars, 0, numberTypeLength));

                        short labelKey = (short) (SeedGenerator.key() ^ 0xffffea63);
                        int[] labelChars = new int["".length()];
                        CodePointIterator labelIterator = new CodePointIterator("");
                        int labelLength = 0;
                        while (labelIterator.hasNext()) {
                            int codePoint = labelIterator.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            labelChars[labelLength] = codec.fromIndex(labelKey + labelKey + labelKey + labelLength + codec.toIndex(codePoint));
                            labelLength++;
                        }
                        int numberLabelIndex = phones.getColumnIndex(new String(labelChars, 0, labelLength));

                        // Each phone row of the contact is handled on its own, so a contact with
                        // two numbers can produce two Beneficiary entries.
                        while (phones.moveToNext()) {
                            String phoneNumber = phones.getString(numberIndex);
                            int numberType = phones.getInt(numberTypeIndex);
                            String phoneLabel = phones.getString(numberLabelIndex);
                            // getTypeLabel gives the localized label for numberType, or phoneLabel
                            // when the type is the custom type; the CharSequence result is cast to
                            // String.
                            String phoneType =
                                    (String) ContactsContract.CommonDataKinds.Phone.getTypeLabel(context.getResources(), numberType, phoneLabel);

                            // Removes every occurrence of the built string from the raw number
                            // before both the filter test and the later prefixing.
                            phoneNumber = phoneNumber.replace(StringDecryptor.decryptShiftSub("\r", (short) (KeyProvider3.key() ^ 0x791e)), "");
                            String replacePattern = StringDecryptor.decryptXor("", (short) (KeyProvider3.key() ^ 0x5df4));

                            // true keeps the number for the requested type; other types keep every number
                            boolean shouldDeleted = true;

                            // Example: a number that is not dialable but that isSpecialOrLocal
                            // accepts is kept for type 0 and type 2 and skipped for type 1.
                            if (type == 1) {
                                numOnly = phoneNumber.replaceAll(replacePattern, "");
                                shouldDeleted = PhoneNumbers.isDialable(numOnly);
                            } else if (type == 0) {
                                numOnly = phoneNumber.replaceAll(replacePattern, "");
                                shouldDeleted = PhoneNumbers.isDialable(numOnly) || PhoneNumbers.isSpecialOrLocal(phoneNumber);
                            } else if (type == 2) {
                                numOnly = phoneNumber.replaceAll(replacePattern, "");
                                shouldDeleted = !PhoneNumbers.isDialable(numOnly) && PhoneNumbers.isSpecialOrLocal(phoneNumber);
                            }

                            // A rejected number skips the email query and does not create a
                            // Beneficiary.
                            if (!shouldDeleted) {
                                continue;
                            }

                            // numOnly is overwritten here from phoneNumber, so the
                            // pattern-stripped value from the branches above is used only for the
                            // filter test.
                            numOnly = PhoneNumbers.addLocalPrefix(phoneNumber);
                            String nickname = null;

                            short emailKey = (short) (SeedGenerator.key() ^ 0xfffff112);
                            int[] emailChars = new int["".length()];
                            CodePointIterator emailIterator = new CodePointIterator("");
                            int emailLength = 0;
                            while (emailIterator.hasNext()) {
                                int codePoint = emailIterator.next();
                                CharCodec codec = CharCodec.forCodePoint(codePoint);
                                emailChars[emailLength] = codec.fromIndex(codec.toIndex(codePoint) - (emailKey + emailLength));
                                emailLength++;
                            }
                            // Runs once per kept phone row, with the same contact-ID argument as
                            // the phone query.
                            Cursor emails = resolver.query(
                                    ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                                    null,
                                    new String(emailChars, 0, emailLength),
                                    new String[]{id},
                                    null);

                            if (emails != null) {
                                try {
                                    int nicknameIndex = emails.getColumnIndex(COLUMN_NUMBER);
                                    // Each row overwrites nickname, so only the last row's value
                                    // remains; with no rows it stays null.
                                    while (emails.moveToNext()) {
                                        nickname = emails.getString(nicknameIndex);
                                    }
                                } finally {
                                    // The finally block closes the email cursor even if reading a
                                    // row throws.
                                    emails.close();
                                }
                            }

                            Beneficiary beneficiary = new Beneficiary();
                            // ID, name and type come from the outer cursor's current contact row,
                            // not from the phone row.
                            beneficiary.setId(cursor.getLong(cursor.getColumnIndexOrThrow(idColumn)));
                            beneficiary.setName(cursor.getString(nameIndex));
                            beneficiary.setType(cursor.getInt(hasPhoneNumberIndex));
                            String photoUrl = buildContactUri(beneficiary.getId());
                            // sortCode holds the contact URI string from buildContactUri,
                            // accountNumber the prefixed number and currency the phone-type label.
                            beneficiary.setSortCode(photoUrl);
                            beneficiary.setAccountNumber(numOnly);
                            beneficiary.setCurrency(phoneType);

                            // A nickname is copied only when AppUtils2.isBlank rejects it as
                            // blank, so null or blank values leave the Beneficiary's default.
                            if (!AppUtils2.isBlank(nickname))
                                beneficiary.setNickname(nickname);

                            // contains compares with Beneficiary.equals, so duplicates are dropped
                            // only as far as that method counts them equal; each check is a linear
                            // scan of the list.
                            boolean hasValue = contacts.contains(beneficiary);

                            if (!hasValue) {
                                contacts.add(beneficiary);
                            }
                        }
                        // Closed only after all of its rows have been read.
                        phones.close();
                    }
                }
            }
            cursor.close();
            // The count is turned into a string because the verbose logger takes string arguments.
            String contacts_size = "" + contacts.size();
            LogUtil.verbose(StringDecryptor.decryptAndOr("", (short) (RandomSource2.key() ^ 0x603f)), contacts_size);
        }
        recordStore.close2();
        return contacts;
    }

    /**
     * Collects up to two update operations and applies them in one batch; it returns false if
     * applyBatch or building the operations throws, and true otherwise, even when both comparisons
     * match and the batch is empty. oldName and oldNumber must not be null, because
     * equalsIgnoreCase is called on them.
     */
    public static boolean updateContact(String oldName, String newName, String oldNumber, String newNumber,
                                        String newCurrency, Context context) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        // The comparison ignores case, so a change that differs only in letter case does not
        // create a number update.
        boolean sameNumber = oldNumber.equalsIgnoreCase(newNumber);
        // Used as the column written by withValue in both updates, for the new number and for the
        // new name.
        String selection = StringDecryptor.decryptOffset("", (short) (KeyProvider3.key() ^ 0x3b38), (short) (KeyProvider3.key() ^ 0x397d));

        //Update Number
        if (!sameNumber) {
            short kindKey = (short) (SeedGenerator.key() ^ 0xffffeb12);
            short kindOffset = (short) (SeedGenerator.key() ^ 0xffffbba0);
            int[] kindChars = new int["".length()];
            CodePointIterator kindIterator = new CodePointIterator("");
            int kindLength = 0;
            while (kindIterator.hasNext()) {
                int codePoint = kindIterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                kindChars[kindLength] = codec.fromIndex(codec.toIndex(codePoint) - (kindKey + kindLength) + kindOffset);
                kindLength++;
            }
            // Three selection arguments: the old name, a built string and the mobile type code as
            // text, so the update reaches only rows that match all three.
            String[] selectionArgs = new String[]{oldName, new String(kindChars, 0, kindLength), String.valueOf(ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)};

            short whereKey = (short) (RandomSource2.key() ^ 0x5656);
            short whereOffset = (short) (RandomSource2.key() ^ 0x6396);
            int[] whereChars = new int["".length()];
            CodePointIterator whereIterator = new CodePointIterator("");
            int whereLength = 0;
            while (whereIterator.hasNext()) {
                int codePoint = whereIterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                whereChars[whereLength] = codec.fromIndex(whereKey + whereLength + codec.toIndex(codePoint) - whereOffset);
                whereLength++;
            }

            // The update targets the generic Data table; which rows change depends only on the
            // built where clause and these arguments.
            operations.add(ContentProviderOperation
                    .newUpdate(ContactsContract.Data.CONTENT_URI)
                    .withSelection(new String(whereChars, 0, whereLength), selectionArgs)
                    .withValue(selection, newNumber)
                    .build());
        }

        // Example: renaming "anna" to "Anna" is treated as the same name, so no name update is
        // queued.
        if (!oldName.equalsIgnoreCase(newName)) {
            String[] selectionArgs = new String[]{oldName, StringDecryptor.decryptMix("", (short) (SeedGenerator.key() ^ 0xffff8de3))};
            operations.add(ContentProviderOperation
                    .newUpdate(ContactsContract.Data.CONTENT_URI)
                    .withSelection(
                                StringDecryptor.decryptXorMix("", (short) (RandomSource2.key() ^ 0x1650)), selectionArgs)
                    .withValue(selection, newName)
                    .build());
        }

        //update
        try {
            ContentResolver sol = context.getContentResolver();
            String cp =
                    StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.key() ^ 0xffffd28e));
            // Every queued operation goes to the provider under the built authority in one
            // applyBatch call.
            sol.applyBatch(cp, operations);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Looks the number up through the PhoneLookup filter URI, with the number URI-encoded into the
     * path, and returns the ID from the first matching row, or 0 when the cursor is null or empty.
     */
    public int getContactIdByPhone(String phoneNumber) {
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
        ContentResolver contentResolver = this.context.getContentResolver();

        short firstKey = (short) (RandomSource2.key() ^ 0x71f1);
        short firstOffset = (short) (RandomSource2.key() ^ 0x22e2);
        int[] firstChars = new int["".length()];
        CodePointIterator firstIterator = new CodePointIterator("");
        int firstLength = 0;
        while (firstIterator.hasNext()) {
            int codePoint = firstIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            firstChars[firstLength] = codec.fromIndex(codec.toIndex(codePoint) - (firstKey + firstLength) + firstOffset);
            firstLength++;
        }
        String firstColumn = new String(firstChars, 0, firstLength);

        short idKey = (short) (KeyProvider3.key() ^ 0x15e5);
        short idOffset = (short) (KeyProvider3.key() ^ 0x5fe6);
        int[] idChars = new int["".length()];
        CodePointIterator idIterator = new CodePointIterator("");
        int idLength = 0;
        while (idIterator.hasNext()) {
            int codePoint = idIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            idChars[idLength] = codec.fromIndex(idKey + idLength + codec.toIndex(codePoint) - idOffset);
            idLength++;
        }
        String idColumn = new String(idChars, 0, idLength);

        Cursor cursor = contentResolver.query(
                uri,
                new String[]{firstColumn, idColumn},
                null,
                null,
                null
        );

        int contactId = 0;
        try {
            if (cursor != null && cursor.getCount() > 0) {
                // A fresh cursor sits before the first row, so one moveToNext lands on the first
                // match.
                cursor.moveToNext();
                // The ID column is read by name, and it was requested in the projection built
                // above.
                contactId = cursor.getInt(cursor.getColumnIndex(idColumn));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return contactId;
    }

    /**
     * Logs a warning and then delegates to queryContacts(1), so only numbers that
     * PhoneNumbers.isDialable accepts after pattern stripping are returned.
     */
    public ArrayList<Beneficiary> loadAllContacts() {
        short tagKey = (short) (SeedGenerator.key() ^ 0xffffe1ff);
        int[] tagChars = new int["".length()];
        CodePointIterator tagIterator = new CodePointIterator("");
        int tagLength = 0;
        while (tagIterator.hasNext()) {
            int codePoint = tagIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            tagChars[tagLength] = codec.fromIndex(codec.toIndex(codePoint) - (tagKey + tagKey + tagKey + tagLength));
            tagLength++;
        }
        String tag = new String(tagChars, 0, tagLength);

        short messageKey = (short) (RandomSource2.key() ^ 0x6e07);
        int[] messageChars = new int["".length()];
        CodePointIterator messageIterator = new CodePointIterator("");
        int messageLength = 0;
        while (messageIterator.hasNext()) {
            int codePoint = messageIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            messageChars[messageLength] = codec.fromIndex(messageKey + messageKey + messageKey + messageLength + codec.toIndex(codePoint));
            messageLength++;
        }
        LogUtil.warning(tag, new String(messageChars, 0, messageLength));
        return queryContacts(1);
    }

    /**
     * Builds a three-operation batch: a raw contact insert, then a name row and a mobile-number
     * row in the Data table that both point back to that raw contact. A RemoteException or
     * OperationApplicationException is caught with nothing reported, and other runtime exceptions
     * propagate to the caller.
     */
    public void insertContact(String name, String number, Context context) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        // Read while the list is still empty, so the value is 0, the index of the raw contact
        // insert added next; the back references below depend on that insert being first.
        int rawContactInsertIndex = operations.size();

        short accountKey = (short) (KeyProvider3.key() ^ 0x5ea5);
        int[] accountChars = new int["".length()];
        CodePointIterator accountIterator = new CodePointIterator("");
        int accountLength = 0;
        while (accountIterator.hasNext()) {
            int codePoint = accountIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            accountChars[accountLength] = codec.fromIndex(accountKey + accountLength + codec.toIndex(codePoint));
            accountLength++;
        }
        // Both built columns of the raw contact are set explicitly to null.
        operations.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(StringDecryptor.decryptShiftSub("", (short) (RandomSource2.key() ^ 0x1f2)), null)
                .withValue(new String(accountChars, 0, accountLength), null)
                .build());

        short rawContactKey = (short) (KeyProvider3.key() ^ 0x3643);
        int[] rawContactChars = new int["".length()];
        CodePointIterator rawContactIterator = new CodePointIterator("");
        int rawContactLength = 0;
        while (rawContactIterator.hasNext()) {
            int codePoint = rawContactIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            rawContactChars[rawContactLength] = codec.fromIndex(codec.toIndex(codePoint) - (rawContactKey + rawContactLength));
            rawContactLength++;
        }
        String rawContactIdColumn = new String(rawContactChars, 0, rawContactLength);

        short kindKey = (short) (SeedGenerator.key() ^ 0xffffd4ac);
        int[] kindChars = new int["".length()];
        CodePointIterator kindIterator = new CodePointIterator("");
        int kindLength = 0;
        while (kindIterator.hasNext()) {
            int codePoint = kindIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            kindChars[kindLength] = codec.fromIndex(kindKey + kindKey + kindLength + codec.toIndex(codePoint));
            kindLength++;
        }
        String kindColumn = new String(kindChars, 0, kindLength);

        //Add Name
        ContentProviderOperation.Builder nameBuilder = ContentProviderOperation
                .newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(rawContactIdColumn, rawContactInsertIndex)
                .withValue(kindColumn,
                        StringDecryptor.decryptSubtract("", (short) (KeyProvider3.key() ^ 0x7b31), (short) (KeyProvider3.key() ^ 0x7cf9))
                );
        // The same value column is reused for the number row below, and the two rows are told
        // apart by their kindColumn values.
        String valueColumn = StringDecryptor.decryptOffset("", (short) (RandomSource2.key() ^ 0x3d0), (short) (RandomSource2.key() ^ 0x3c0e));
        operations.add(nameBuilder
                .withValue(valueColumn, name)
                .build());


        //Add phone
        operations.add(ContentProviderOperation
                .newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(rawContactIdColumn, rawContactInsertIndex)
                .withValue(kindColumn,
                        StringDecryptor.decryptMask("", (short) (SeedGenerator.key() ^ 0xffffed64), (short) (SeedGenerator.key() ^ 0xffff8c81))
                )
                .withValue(valueColumn, number)
                .withValue(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.key() ^ 0xffff8a8d), (short) (SeedGenerator.key() ^ 0xffffa860)),
                        ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                .build());

        try {
            ContentResolver sol = context.getContentResolver();
            short authorityKey = (short) (RandomSource.key() ^ 0xffffed7b);
            int[] authorityChars = new int["".length()];
            CodePointIterator authorityIterator = new CodePointIterator("");
            int authorityLength = 0;
            while (authorityIterator.hasNext()) {
                int codePoint = authorityIterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                authorityChars[authorityLength] = codec.fromIndex(codec.toIndex(codePoint) - (authorityKey + authorityKey + authorityKey + authorityLength));
                authorityLength++;
            }
            String cp = new String(authorityChars, 0, authorityLength);
            // The whole batch goes to the provider under the authority built just above.
            sol.applyBatch(cp, operations);
        } catch (RemoteException | OperationApplicationException ignored) {
        }
    }

    /**
     * Appends contactId to the Data table URI and decodes the first row's blob; it returns null
     * when the query returns no row, the blob is null or cannot be decoded, or any exception is
     * thrown, and in that last case the exception message is logged.
     */
    public final Bitmap getContactPhoto(int contactId) {
        Uri uri = ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, contactId);
        Cursor cursor = null;

        Bitmap bitmap = null;

        try {
            cursor = this.resolver.query(uri, this.dataProjection, null, null, null);
            // moveToFirst returns false on an empty cursor, so bitmap stays null.
            if (cursor != null && cursor.moveToFirst()) bitmap = decodePhoto(cursor);
        } catch (Exception e) {
            short tagKey = (short) (RandomSource.key() ^ 0xfffff341);
            int[] tagChars = new int["".length()];
            CodePointIterator tagIterator = new CodePointIterator("");
            int tagLength = 0;
            while (tagIterator.hasNext()) {
                int codePoint = tagIterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                tagChars[tagLength] = codec.fromIndex(tagKey + tagLength + codec.toIndex(codePoint));
                tagLength++;
            }
            String e_msg = new String(tagChars, 0, tagLength);
            LogUtil.verbose(e_msg, e.getMessage());
        } finally {
            // Closed in finally so the cursor is released on success and after a logged exception.
            if (cursor != null) cursor.close();
        }
        return bitmap;
    }

    /**
     * Reads column 0, which relies on dataProjection having the photo column first;
     * BitmapFactory.decodeByteArray returns null for bytes it cannot decode.
     */
    private Bitmap decodePhoto(Cursor cursor) {
        byte[] encodedPhoto = cursor.getBlob(0);
        if (encodedPhoto != null)
            return BitmapFactory.decodeByteArray(encodedPhoto, 0, encodedPhoto.length);
        return null;
    }

    /**
     * Looks the number up through the PhoneLookup filter URI and returns the first match's display
     * name, or "" when there is no match or the cursor is null; in every case a message made of a
     * built prefix plus that name is logged at info level.
     */
    public String getDisplayName(final String phoneNumber) {
        String contactName = "";
        short displayNameKey = (short) (KeyProvider3.key() ^ 0x5c);
        int[] displayNameChars = new int["".length()];
        CodePointIterator displayNameIterator = new CodePointIterator("");
        int displayNameLength = 0;
        while (displayNameIterator.hasNext()) {
            int codePoint = displayNameIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            displayNameChars[displayNameLength] = codec.fromIndex(codec.toIndex(codePoint) - (displayNameKey + displayNameLength));
            displayNameLength++;
        }
        String DISPLAY_NAME = new String(displayNameChars, 0, displayNameLength);
        // The number is URI-encoded so that characters such as '+' or spaces do not break the
        // lookup path.
        final Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
        Cursor cursor = null;
        try {
            final ContentResolver contentResolver = context.getContentResolver();
            short firstKey = (short) (RandomSource.key() ^ 0xffffa744);
            int[] firstChars = new int["".length()];
            CodePointIterator firstIterator = new CodePointIterator("");
            int firstLength = 0;
            while (firstIterator.hasNext()) {
                int codePoint = firstIterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                firstChars[firstLength] = codec.fromIndex(firstKey + firstKey + firstLength + codec.toIndex(codePoint));
                firstLength++;
            }
            final String[] projection = new String[]{new String(firstChars, 0, firstLength), DISPLAY_NAME};

            cursor = contentResolver.query(uri, projection, null, null, null);

            // Only the first row is used, even when several contacts share the number.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToNext();
                contactName = cursor.getString(cursor.getColumnIndex(DISPLAY_NAME));
            }

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        short prefixKey = (short) (RandomSource2.key() ^ 0x4a59);
        short prefixOffset = (short) (RandomSource2.key() ^ 0x1e25);
        int[] prefixChars = new int["".length()];
        CodePointIterator prefixIterator = new CodePointIterator("");
        int prefixLength = 0;
        while (prefixIterator.hasNext()) {
            int codePoint = prefixIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            prefixChars[prefixLength] = codec.fromIndex(codec.toIndex(codePoint) - (prefixKey + prefixLength) - prefixOffset);
            prefixLength++;
        }
        // On no match contactName is still "", so the logged message is just the prefix.
        String message = new String(prefixChars, 0, prefixLength) + contactName;

        short tagKey = (short) (KeyProvider3.key() ^ 0x79d3);
        short tagOffset = (short) (KeyProvider3.key() ^ 0x12a);
        int[] tagChars = new int["".length()];
        CodePointIterator tagIterator = new CodePointIterator("");
        int tagLength = 0;
        while (tagIterator.hasNext()) {
            int codePoint = tagIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            tagChars[tagLength] = codec.fromIndex(tagKey + tagLength + codec.toIndex(codePoint) + tagOffset);
            tagLength++;
        }
        LogUtil.info(new String(tagChars, 0, tagLength), message);

        return contactName;
    }
}
