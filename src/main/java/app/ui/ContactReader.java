/*
 * Reads the device contacts provider and turns phone entries into Beneficiary records. The
 * constructor builds the projection arrays once and keeps the context and its content resolver.
 * loadAllContacts logs, then calls loadContacts with the dialable filter; that method queries
 * contacts, runs a second query per contact for its phone rows, cleans and filters each number,
 * and fills a Beneficiary whose account number is the number and whose sort code is a URI from
 * buildContactUri. findContactIdByPhone and findContactName resolve one number through the phone
 * lookup URI, and loadPhoto decodes a photo blob into a Bitmap.
 */
package app.ui;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;

public class ContactReader {
    /**
     * Modes for loadContacts: dialable keeps only numbers PhoneNumbers.isDialable accepts, mixed
     * also keeps special or local numbers, and non-dialable keeps only special or local numbers
     * that are not dialable.
     */
    private static final int FILTER_DIALABLE = 1;
    private static final int FILTER_MIXED = 0;
    private static final int FILTER_NON_DIALABLE = 2;

    private Context context;
    private final Uri contactsUri  = ContactsContract.Contacts.CONTENT_URI;
    /**
     * Three-column projection for the main contacts query, filled once in the constructor and
     * reused by every loadContacts call.
     */
    private final String[] contactColumns;
    /**
     * One-column projection for loadPhoto, which reads its blob from column index 0.
     */
    private final String[] photoColumns;
    private ContentResolver resolver;

    public ContactReader(Context context) {
        // Each column name is built at runtime: a loop passes every character through CharCodec,
        // adding a key and the character's index to its code; other decode loops in this class
        // follow the same shape with different key arithmetic.
        String col0 = StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 0x4f43));
        short k = (short) (RandomSource.nextInt() ^ 0xffff8679);
        int[] col1Codes = new int["".length()];
        CharCursor col1Chars = new CharCursor("");
        int col1Len = 0;
        while (col1Chars.hasNext()) {
            int ch = col1Chars.next();
            CharCodec codec = CharCodec.of(ch);
            // Here the shift is three times k plus the index, and col1Len doubles as the output
            // length given to the String constructor.
            col1Codes[col1Len] = codec.toChar(k + k + k + col1Len + codec.toCode(ch));
            col1Len++;
        }
        String col1 = new String(col1Codes, 0, col1Len);

        String col2 = StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x134f));
        this.contactColumns = new String[]{col0, col1, col2};

        short k2 = (short) (SeedGenerator.seedInt() ^ 0xffff8bd7);
        int[] photoCodes = new int["".length()];
        CharCursor photoChars = new CharCursor("");
        int photoLen = 0;
        while (photoChars.hasNext()) {
            int ch = photoChars.next();
            CharCodec codec = CharCodec.of(ch);
            photoCodes[photoLen] = codec.toChar(k2 + photoLen + codec.toCode(ch));
            photoLen++;
        }
        this.photoColumns = new String[]{new String(photoCodes, 0, photoLen)};
        this.resolver = null;

        this.context = context;
        // loadContacts and loadPhoto use this cached resolver, while findContactIdByPhone and
        // findContactName ask the context for one on each call.
        this.resolver = context.getContentResolver();
    }

    /**
     * Appends the id to the contacts content URI, then a decoded path segment, and returns the
     * result as text; loadContacts stores it as the Beneficiary's sort code. For example, id 42
     * gives the contacts URI followed by /42 and then the segment.
     */
    private String buildContactUri(long id) {
        Uri contactIdUri = ContentUris.withAppendedId(this.contactsUri, id);
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x35ea);
        short offset = (short) (RandomSource2.nextRandomInt() ^ 0x6381);
        int[] segmentCodes = new int["".length()];
        CharCursor segmentChars = new CharCursor("");
        int segmentLen = 0;
        while (segmentChars.hasNext()) {
            int ch = segmentChars.next();
            CharCodec codec = CharCodec.of(ch);
            segmentCodes[segmentLen] = codec.toChar(key + segmentLen + codec.toCode(ch) - offset);
            segmentLen++;
        }
        Uri only = Uri.withAppendedPath(contactIdUri, new String(segmentCodes, 0, segmentLen));
        return only.toString();
    }

    /**
     * Collects one Beneficiary per distinct kept phone number across all contacts, in the order
     * given by the decoded sort clause. A mode other than the three constants hits no continue
     * branch, so every number is kept. If the main query returns null, the list comes back empty
     * and no count is logged.
     */
    private ArrayList<Beneficiary> loadContacts(int mode) {
        LogUtil.warning(StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0xbd2)),
                StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffffc678)));
        ArrayList<Beneficiary> contacts = new ArrayList<>();
        // The RecordStore is opened before the queries and closed with close2 after them, on both
        // the null-cursor and non-null-cursor paths.
        RecordStore helper = new RecordStore(this.context);
        helper.openReadable();

        ContentResolver cr = this.resolver;
        Uri uri = this.contactsUri;
        String[] path = this.contactColumns;
        // selections holds the one argument bound into the decoded selection clause of the main
        // query.
        String[] selections = {StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x4f9c),
                (short) (RandomSource2.nextRandomInt() ^ 0x5a3f))};

        // Decodes the selection clause
        short selectionKey = (short) (SeedGenerator.seedInt() ^ 0xffff963a);
        short selectionOffset = (short) (SeedGenerator.seedInt() ^ 0xffffc604);
        int[] selectionCodes = new int["".length()];
        CharCursor selectionChars = new CharCursor("");
        int selectionLen = 0;
        while (selectionChars.hasNext()) {
            int ch = selectionChars.next();
            CharCodec codec = CharCodec.of(ch);
            selectionCodes[selectionLen] = codec.toChar(selectionKey + selectionLen + codec.toCode(ch) + selectionOffset);
            selectionLen++;
        }
        String selection = new String(selectionCodes, 0, selectionLen);

        // Decodes the sort order
        short orderKey = (short) (SeedGenerator2.nextInt() ^ 0x73d0);
        short orderOffset = (short) (SeedGenerator2.nextInt() ^ 0x3270);
        int[] orderCodes = new int["".length()];
        CharCursor orderChars = new CharCursor("");
        int orderLen = 0;
        while (orderChars.hasNext()) {
            int ch = orderChars.next();
            CharCodec codec = CharCodec.of(ch);
            orderCodes[orderLen] = codec.toChar(codec.toCode(ch) - (orderKey + orderLen) + orderOffset);
            orderLen++;
        }
        String sortOrder = new String(orderCodes, 0, orderLen);
        // Queries contacts with the three-column projection; a null cursor skips straight to
        // closing the helper.
        Cursor result = cr.query(uri, path, selection, selections, sortOrder);
        if (result != null) {
            short idKey = (short) (RandomSource.nextInt() ^ 0xffffea51);
            short idOffset = (short) (RandomSource.nextInt() ^ 0xffffc043);
            int[] idCodes = new int["".length()];
            CharCursor idChars = new CharCursor("");
            int idLen = 0;
            while (idChars.hasNext()) {
                int ch = idChars.next();
                CharCodec codec = CharCodec.of(ch);
                idCodes[idLen] = codec.toChar(idKey + idLen + codec.toCode(ch) - idOffset);
                idLen++;
            }
            String idColumn = new String(idCodes, 0, idLen);
            // getColumnIndex returns -1 for a missing column, whereas getColumnIndexOrThrow, used
            // for index2 and index3, throws IllegalArgumentException instead.
            int index1 = result.getColumnIndex(idColumn);
            int index2 = result.getColumnIndexOrThrow(StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xffffa866)));
            int index3 = result.getColumnIndexOrThrow(StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 0x5dc6)));

            // Each contact row supplies id, name and type; for each one a second query fetches its
            // phone rows, with the id bound as the selection argument.
            if (result.getCount() > 0) {
                while (result.moveToNext()) {
                    // The id is read as an int and turned into text for the phone query, while the
                    // Beneficiary id below is read again as a long from the same column.
                    String rawContactId = String.valueOf(result.getInt(index1));
                    ContentResolver cr2 = this.resolver;
                    Uri phoneUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
                    String[] numSelections = {rawContactId};
                    Cursor phoneResult = cr2.query(phoneUri, null,
                            StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x46f6)), numSelections, null);
                    // A null phone cursor skips this contact without adding anything.
                    if (phoneResult != null) {
                        int phoneIndex = phoneResult.getColumnIndex(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xfffffbb6)));
                        short typeKeyShift = (short) (RandomSource.nextInt() ^ 0xfffff9d9);
                        int[] typeKeyCodes = new int["".length()];
                        CharCursor typeKeyChars = new CharCursor("");
                        int typeKeyLen = 0;
                        while (typeKeyChars.hasNext()) {
                            int ch = typeKeyChars.next();
                            CharCodec codec = CharCodec.of(ch);
                            typeKeyCodes[typeKeyLen] = codec.toChar(codec.toCode(ch) - (typeKeyShift + typeKeyLen));
                            typeKeyLen++;
                        }
                        String typeKey = new String(typeKeyCodes, 0, typeKeyLen);
                        int typeIndex = phoneResult.getColumnIndex(typeKey);
                        short labelKeyShift = (short) (RandomSource.nextInt() ^ 0xfffff514);
                        int[] labelKeyCodes = new int["".length()];
                        CharCursor labelKeyChars = new CharCursor("");
                        int labelKeyLen = 0;
                        while (labelKeyChars.hasNext()) {
                            int ch = labelKeyChars.next();
                            CharCodec codec = CharCodec.of(ch);
                            labelKeyCodes[labelKeyLen] = codec.toChar(labelKeyShift + labelKeyShift + labelKeyLen + codec.toCode(ch));
                            labelKeyLen++;
                        }
                        String labelKey = new String(labelKeyCodes, 0, labelKeyLen);
                        int labelIndex = phoneResult.getColumnIndex(labelKey);

                        while (phoneResult.moveToNext()) {
                            String number = phoneResult.getString(phoneIndex);
                            int typeText = phoneResult.getInt(typeIndex);
                            String label = phoneResult.getString(labelIndex);
                            // getTypeLabel turns the numeric phone type, or the custom label when
                            // the type is custom, into display text, which is stored as the
                            // Beneficiary's currency.
                            String typeLabel = (String) ContactsContract.CommonDataKinds.Phone.getTypeLabel(this.context.getResources(), typeText, label);
                            // number is first stripped of one decoded literal to give normalized,
                            // then every match of a decoded regex is removed to give cleaned;
                            // isDialable is tested on cleaned, but isSpecialOrLocal and the stored
                            // account use normalized.
                            String normalized = number.replace(StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xffffe5dc),
                                    (short) (RandomSource.nextInt() ^ 0xffffbf0c)), "");
                            String pattern = StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffff8c7e),
                                    (short) (SeedGenerator.seedInt() ^ 0xffffee4f));
                            String cleaned = normalized.replaceAll(pattern, "");
                            // Example: in mixed mode, a number that fails isDialable but passes
                            // isSpecialOrLocal is kept; in non-dialable mode that same number is
                            // kept, and any dialable number is skipped.
                            if (mode == FILTER_DIALABLE) {
                                if (!PhoneNumbers.isDialable(cleaned)) {
                                    continue;
                                }
                            } else if (mode == FILTER_MIXED) {
                                if (!PhoneNumbers.isDialable(cleaned) && !PhoneNumbers.isSpecialOrLocal(normalized)) {
                                    continue;
                                }
                            } else if (mode == FILTER_NON_DIALABLE && (PhoneNumbers.isDialable(cleaned) || !PhoneNumbers.isSpecialOrLocal(normalized))) {
                                continue;
                            }
                            // The stored account number is normalized with a local prefix from
                            // PhoneNumbers, not the regex-cleaned string.
                            String finalAccount = PhoneNumbers.addLocalPrefix(normalized);
                            Beneficiary beneficiary = new Beneficiary();
                            // The id column index is looked up again by name for each phone row
                            // instead of reusing index1.
                            beneficiary.setId(result.getLong(result.getColumnIndexOrThrow(idColumn)));
                            beneficiary.setName(result.getString(index3));
                            beneficiary.setType(result.getInt(index2));
                            String contactUri = buildContactUri(beneficiary.getId());
                            beneficiary.setSortCode(contactUri);
                            beneficiary.setAccountNumber(finalAccount);
                            beneficiary.setCurrency(typeLabel);
                            // contains relies on Beneficiary's equals, so phone rows that produce
                            // equal beneficiaries are stored once; the check scans the list
                            // linearly for every kept number.
                            if (!contacts.contains(beneficiary)) {
                                contacts.add(beneficiary);
                            }
                        }
                        // Each phone cursor is closed inside the contact loop, and the contacts
                        // cursor is closed after the loop.
                        phoneResult.close();
                    }
                }
            }
            result.close();
            // The count is logged only when the contacts query returned a cursor.
            String countText = "" + contacts.size();
            LogUtil.verbose(StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffffe8e3),
                    (short) (SeedGenerator.seedInt() ^ 0xffffbbc9)), countText);
        }
        helper.close2();
        return contacts;
    }

    /**
     * Returns the contact id of the first phone lookup match for number, or 0 when the cursor is
     * null or has no rows; the number is URI-encoded before it is appended to the filter URI.
     */
    public int findContactIdByPhone(String number) {
        Uri lookup = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        String[] projection = new String[2];
        projection[0] = StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffffac9b));
        // projection[1] is also kept as idColumn, the column read from the first row.
        String idColumn = projection[1] = StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffff9b35),
                (short) (SeedGenerator.seedInt() ^ 0xfffff107));
        Cursor cursor = context.getContentResolver().query(lookup, projection, null, null, null);
        int contactId = 0;
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    cursor.moveToNext();
                    contactId = cursor.getInt(cursor.getColumnIndex(idColumn));
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return contactId;
    }

    /**
     * Returns the decoded photo for contactId, or null when the cursor is null, has no rows, or
     * holds a null blob, and also when the query or decoding throws; the exception message is
     * logged. BitmapFactory also returns null for bytes it cannot decode.
     */
    public final Bitmap loadPhoto(int contactId) {
        Uri selectedIdUri = ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, contactId);
        Cursor photoResult = null;
        try {
            try {
                photoResult = this.resolver.query(selectedIdUri, this.photoColumns, null, null, null);
                if (photoResult == null) {
                    return null;
                }
                if (photoResult.moveToFirst()) {
                    Bitmap photo = null;
                    byte[] b = photoResult.getBlob(0);
                    if (b != null) {
                        photo = BitmapFactory.decodeByteArray(b, 0, b.length);
                    }
                    return photo;
                }
                return null;
            } catch (Exception e) {
                LogUtil.verbose(StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xffff9486)), e.getMessage());
                return null;
            }
        } finally {
            if (photoResult != null) {
                photoResult.close();
            }
        }
    }

    /**
     * Returns a new, empty, mutable list on each call; no provider is queried.
     */
    public ArrayList<Beneficiary> emptyContacts() {
        return new ArrayList<>();
    }

    /**
     * Logs a decoded tag and message, then delegates to loadContacts with the dialable filter, so
     * numbers that only pass isSpecialOrLocal are left out.
     */
    public ArrayList<Beneficiary> loadAllContacts() {
        short tagKey = (short) (RandomSource.nextInt() ^ 0xffffb7e3);
        short tagOffset = (short) (RandomSource.nextInt() ^ 0xffffd854);
        int[] tagCodes = new int["".length()];
        CharCursor tagChars = new CharCursor("");
        int tagLen = 0;
        while (tagChars.hasNext()) {
            int ch = tagChars.next();
            CharCodec codec = CharCodec.of(ch);
            tagCodes[tagLen] = codec.toChar(tagKey + tagLen + codec.toCode(ch) + tagOffset);
            tagLen++;
        }
        String tag = new String(tagCodes, 0, tagLen);
        short messageKey = (short) (SeedGenerator.seedInt() ^ 0xffff876d);
        short messageOffset = (short) (SeedGenerator.seedInt() ^ 0xffffddcd);
        int[] messageCodes = new int["".length()];
        CharCursor messageChars = new CharCursor("");
        int messageLen = 0;
        while (messageChars.hasNext()) {
            int ch = messageChars.next();
            CharCodec codec = CharCodec.of(ch);
            messageCodes[messageLen] = codec.toChar(codec.toCode(ch) - (messageKey + messageLen) + messageOffset);
            messageLen++;
        }
        LogUtil.warning(tag, new String(messageCodes, 0, messageLen));
        return loadContacts(FILTER_DIALABLE);
    }

    /**
     * Like emptyContacts, returns a fresh empty list on each call.
     */
    public ArrayList<Beneficiary> emptyContactsFallback() {
        return new ArrayList<>();
    }

    /**
     * Returns the decoded name column of the first phone lookup match for phoneNumber, or an empty
     * string when the cursor is null or has no rows. The cursor is closed in finally before the
     * name is logged after a decoded prefix.
     */
    public String findContactName(String phoneNumber) {
        String nameColumn = StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 0x4d8));
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
        Cursor result = null;
        String name;
        try {
            ContentResolver cr = this.context.getContentResolver();
            String idColumn = StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffffd13e));
            result = cr.query(uri, new String[]{idColumn, nameColumn}, null, null, null);
            if (result != null && result.getCount() > 0) {
                result.moveToNext();
                name = result.getString(result.getColumnIndex(nameColumn));
            } else {
                name = "";
            }
        } finally {
            if (result != null) {
                result.close();
            }
        }
        StringBuilder sb = new StringBuilder();
        short prefixKey = (short) (SeedGenerator2.nextInt() ^ 0x4204);
        int[] prefixCodes = new int["".length()];
        CharCursor prefixChars = new CharCursor("");
        int prefixLen = 0;
        while (prefixChars.hasNext()) {
            int ch = prefixChars.next();
            CharCodec codec = CharCodec.of(ch);
            prefixCodes[prefixLen] = codec.toChar(prefixKey + prefixLen + codec.toCode(ch));
            prefixLen++;
        }
        String message = sb.append(new String(prefixCodes, 0, prefixLen)).append(name).toString();
        LogUtil.info(StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x3f04)), message);
        return name;
    }
}
