/*
 * Reads the device's contacts through the Android contacts provider and turns each accepted phone
 * number into a Beneficiary. It also looks up a single contact by number and loads contact and
 * profile photos. The public list getters first check the activity's shared cache map and call
 * loadContacts with a mode number only when nothing is stored there. loadContacts filters phone
 * rows by mode and fills each Beneficiary with HMACs of the prefixed number, keyed from a cached
 * ServerResponse, plus a status from a RecordStore. A permission checked once at construction
 * gates the photo, email and lookup methods, and the resolver held in cr must be restored with
 * prepare() after release() before loading again.
 */
package app.ui;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

public class ContactLoader implements ContactNames
{
    private BaseActivity context;
    /**
     * Cleared by release(). loadContacts, loadPhoto and lookupEmails query through this field,
     * while getProfilePhoto, lookupContactId and lookupDisplayName fetch a fresh resolver from the
     * context on each call and do not depend on it.
     */
    private ContentResolver cr = null;
    /**
     * Set only in the constructor, so a permission granted later is not seen by this instance. It
     * guards the photo, email and lookup methods but not loadContacts.
     */
    private boolean isipermission;
    private final Uri contactsUri;
    /**
     * Four columns for the contacts query in loadContacts; columns are read by name, so the order
     * inside the array does not affect the result.
     */
    private final String[] contactProjection;
    /**
     * Three columns requested for each phone row in loadContacts and reused by lookupEmails.
     */
    private final String[] phoneProjection;
    /**
     * Single column whose value loadPhoto reads by index 0 as a blob.
     */
    private final String[] photoProjection;
    /**
     * Two columns for the profile query in getProfilePhoto, which reads them by name.
     */
    private final String[] profileProjection;

    /**
     * Regex stored by getContactsByFilter and matched in mode 2 when the server response is muted.
     * It keeps its value between calls until the next filter call.
     */
    private String numPrefix = "";
    /**
     * Regex rebuilt at the start of every loadContacts from a cached list and used by mode 0 to
     * let through numbers that are not dialable.
     */
    private String namePrefix = "";

    public ContactLoader(BaseActivity context)
    {
        contactsUri = ContactsContract.Contacts.CONTENT_URI;
        // Each column name here is built by walking the code points of a source string and
        // shifting each one through CharMapper by a key plus its position. StringDecryptor.decode
        // yields the other names the same way from a string and one or two keys.
        short s = (short) (RandomSource.nextInt() ^ 0x5768);
        int[] is = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int i1 = reader.next();
            CharMapper o = CharMapper.of(i1);
            // The shift subtracts three times the key plus the index, so the code point at index 2
            // moves down by 3*s + 2.
            is[i] = o.fromCode(o.toCode(i1) - (s + s + s + i));
            i++;
        }
        String firstColumn = new String(is, 0, i);
        short s2 = (short) (RandomSource.nextInt() ^ 0xffffcafd);
        int[] is1 = new int["".length()];
        CodePointReader reader1 = new CodePointReader("");
        int i1 = 0;
        while (reader1.hasNext()) {
            int i2 = reader1.next();
            CharMapper o = CharMapper.of(i2);
            is1[i1] = o.fromCode(s2 + s2 + s2 + i1 + o.toCode(i2));
            i1++;
        }
        String secondColumn = new String(is1, 0, i1);
        short s4 = (short) (RandomSource.nextInt() ^ 0x140a);
        int[] is2 = new int["".length()];
        CodePointReader reader2 = new CodePointReader("");
        int i2 = 0;
        while (reader2.hasNext()) {
            int i3 = reader2.next();
            CharMapper o = CharMapper.of(i3);
            is2[i2] = o.fromCode(o.toCode(i3) - (s4 + s4 + i2));
            i2++;
        }
        contactProjection = new String[] {
            firstColumn, secondColumn, new String(is2, 0, i2),
            StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x42f3))
        };
        phoneProjection = (new String[] {
            StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x5894)),
            StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x3063)),
            StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x6467), (short) (RandomSource.nextInt() ^ 0x384))
        });
        photoProjection = (new String[] {
            StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffffb330), (short) (RandomSource.nextInt() ^ 0xffff8a62))
        });
        String profileFirstColumn = StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffffbdd0), (short) (RandomSource.nextInt() ^ 0xffff82dd));
        short s6 = (short) (RandomSource.nextInt() ^ 0xfffffc29);
        short s7 = (short) (RandomSource.nextInt() ^ 0xffffd5cd);
        int[] is3 = new int["".length()];
        CodePointReader reader3 = new CodePointReader("");
        int i3 = 0;
        while (reader3.hasNext()) {
            int i4 = reader3.next();
            CharMapper o = CharMapper.of(i4);
            is3[i3] = o.fromCode(s6 + i3 + o.toCode(i4) - s7);
            i3++;
        }
        profileProjection = (new String[] {
            profileFirstColumn, new String(is3, 0, i3)
        });
        this.context = context;
        // The resolver is taken here and can later be cleared by release() and restored by
        // prepare().
        cr = context.getContentResolver();
        // The permission result is captured once; every gated method reads this stored flag.
        isipermission = ContextCompat.checkSelfPermission(context, StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x2024))) == PackageManager.PERMISSION_GRANTED;
    }

    private String buildDataUri(long l) {
        Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, l);
        short s = (short) (RandomSource.nextInt() ^ 0x7a04);
        short s1 = (short) (RandomSource.nextInt() ^ 0x5538);
        int[] is = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int i1 = reader.next();
            CharMapper o = CharMapper.of(i1);
            is[i] = o.fromCode(s + i + o.toCode(i1) + s1);
            i++;
        }
        return Uri.withAppendedPath(uri, new String(is, 0, i)).toString();
    }

    /**
     * Builds the list for mode i. Modes 1, 3, 4 and 5 keep dialable numbers, mode 0 also keeps
     * numbers matching namePrefix, and mode 2 depends on the muted flag; any other value keeps
     * every number. It issues one contacts query and then one phone query per contact, so the cost
     * grows with the number of contacts.
     */
    private ArrayList<Beneficiary> loadContacts(int i)
    {
        ArrayList<Beneficiary> arraylist = new ArrayList<Beneficiary>();
        RecordStore ad = new RecordStore(context);
        // The record store is opened before the query and closed at the end even when the cursor
        // is null. Each beneficiary's status is read from it.
        ad.openReadable();
        short s = (short) (RandomSource.nextInt() ^ 0xffffd99d);
        int[] is = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i1 = 0;
        while (reader.hasNext()) {
            int i2 = reader.next();
            CharMapper o = CharMapper.of(i2);
            is[i1] = o.fromCode(s + s + s + i1 + o.toCode(i2));
            i1++;
        }
        String[] selectionArgs = {new String(is, 0, i1)};
        Cursor cursor = cr.query(contactsUri, contactProjection,
                StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffffb29d)), selectionArgs,
                StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffffe365)));
        HashMap<Object, Object> hashmap = getCache();
        short s1 = (short) (RandomSource.nextInt() ^ 0xffffe99c);
        int[] is1 = new int["".length()];
        CodePointReader reader1 = new CodePointReader("");
        int i2 = 0;
        while (reader1.hasNext()) {
            int i3 = reader1.next();
            CharMapper o = CharMapper.of(i3);
            is1[i2] = o.fromCode(o.toCode(i3) - (s1 + i2));
            i2++;
        }
        // namePrefix is reset on every load, whatever the mode, from a list held in the shared
        // cache.
        namePrefix = AppUtils2.joinItems((ArrayList) hashmap.get(new String(is1, 0, i2)));
        // A null cursor skips all row work, so the method still closes the store and returns an
        // empty list.
        if(cursor != null)
        {
            String idColumn = StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffff92d7));
            // The id index is looked up without a throw, unlike the type and name indexes. setId
            // below fetches the same column again with the throwing lookup.
            int idIndex = cursor.getColumnIndex(idColumn);
            int typeIndex = cursor.getColumnIndexOrThrow(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x6300),
                    (short) (RandomSource.nextInt() ^ 0x1a9e)));
            int nameIndex = cursor.getColumnIndexOrThrow(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffffdebc),
                    (short) (RandomSource.nextInt() ^ 0xfffffb87)));
            HashMap<Object, Object> hashmap1 = getCache();
            short s3 = (short) (RandomSource.nextInt() ^ 0xd3a);
            short s4 = (short) (RandomSource.nextInt() ^ 0x6c85);
            int[] is2 = new int["".length()];
            CodePointReader reader2 = new CodePointReader("");
            int i3 = 0;
            while (reader2.hasNext()) {
                int i4 = reader2.next();
                CharMapper o = CharMapper.of(i4);
                is2[i3] = o.fromCode(o.toCode(i4) - (s3 + i3) + s4);
                i3++;
            }
            // The cache must already hold this response object. Its muted flag, base key and
            // script key drive both the filtering and the two HMACs.
            ServerResponse appconfiginstance = ((ServerResponse)hashmap1.get(new String(is2, 0, i3)));
            // The muted flag is read once per load and applies to every row.
            boolean flag = appconfiginstance.isMuted();
            if(cursor.getCount() > 0)
                while (cursor.moveToNext()) {
                    // The contact id becomes the single selection argument of that contact's phone
                    // query.
                    String contactId = String.valueOf(cursor.getInt(idIndex));
                    short s6 = (short) (RandomSource.nextInt() ^ 0xffff90ab);
                    short s7 = (short) (RandomSource.nextInt() ^ 0xffffcd72);
                    int[] is3 = new int["".length()];
                    CodePointReader reader3 = new CodePointReader("");
                    int i4 = 0;
                    while (reader3.hasNext()) {
                        int i5 = reader3.next();
                        CharMapper o = CharMapper.of(i5);
                        is3[i4] = o.fromCode(s6 + i4 + o.toCode(i5) - s7);
                        i4++;
                    }
                    Cursor cursor1 = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, phoneProjection, new String(is3, 0, i4), new String[] {
                        contactId
                    }, null);
                    if(cursor1 != null) {
                        int numberIndex = cursor1.getColumnIndex(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffffc0eb)));
                        int phoneTypeIndex = cursor1.getColumnIndex(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffff9d1f)));
                        short s8 = (short) (RandomSource.nextInt() ^ 0xffffd043);
                        int[] is4 = new int["".length()];
                        CodePointReader reader4 = new CodePointReader("");
                        int i5 = 0;
                        while (reader4.hasNext()) {
                            int i6 = reader4.next();
                            CharMapper o = CharMapper.of(i6);
                            is4[i5] = o.fromCode(o.toCode(i6) - (s8 + s8 + i5));
                            i5++;
                        }
                        // This column supplies the custom label passed to getTypeLabel when the
                        // phone type is the custom one.
                        int labelIndex = cursor1.getColumnIndex(new String(is4, 0, i5));

                        while(cursor1.moveToNext())  {
                            String number = cursor1.getString(numberIndex);
                            int phoneType = cursor1.getInt(phoneTypeIndex);
                            String label = cursor1.getString(labelIndex);
                            // getTypeLabel returns the custom label for a custom type and the
                            // standard label for any other type. The result is stored as the
                            // currency field.
                            String typeLabel = (String)ContactsContract.CommonDataKinds.Phone.getTypeLabel(context.getResources(), phoneType, label);
                            short s9 = (short) (RandomSource.nextInt() ^ 0x5401);
                            int[] is5 = new int["".length()];
                            CodePointReader reader5 = new CodePointReader("");
                            int i7 = 0;
                            while (reader5.hasNext()) {
                                int i8 = reader5.next();
                                CharMapper o = CharMapper.of(i8);
                                is5[i7] = o.fromCode(s9 + i7 + o.toCode(i8));
                                i7++;
                            }
                            // Cleanup runs in two steps: a literal replace gives cleaned, which is
                            // used for regex matching and for the stored number, and a regex
                            // replace then gives digits, which is used only for the dialability
                            // checks.
                            String cleaned = number.replace(new String(is5, 0, i7), "");
                            String pattern = StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffff94ad));
                            String digits = cleaned.replaceAll(pattern, "");
                            // Each mode keeps only the numbers it accepts
                            switch (i) {
                                case 0:
                                    // Mode 0 keeps a row when either the digits are dialable or
                                    // the cleaned number matches namePrefix.
                                    if (!PhoneNumbers.isDialable(digits) && !cleaned.matches(namePrefix)) {
                                        // Inside the switch, continue skips to the next phone row
                                        // of the same contact rather than leaving the switch, so
                                        // the row yields no beneficiary.
                                        continue;
                                    }
                                    break;
                                case 1:
                                case 3:
                                case 4:
                                case 5:
                                    if (!PhoneNumbers.isDialable(digits)) {
                                        continue;
                                    }
                                    break;
                                case 2:
                                    // When muted, only numbers matching numPrefix pass. When not
                                    // muted, a dialable number is always skipped, and a
                                    // non-dialable one passes only if isSpecialOrLocal is true.
                                    if (flag ? !cleaned.matches(numPrefix)
                                            : PhoneNumbers.isDialable(digits) || !PhoneNumbers.isSpecialOrLocal(cleaned)) {
                                        continue;
                                    }
                                    break;
                                // Any mode outside 0 to 5 accepts every number.
                                default:
                                    break;
                            }
                            // The prefixed number s12 feeds the reference HMAC and is also stored
                            // as the account number.
                            String s12 = PhoneNumbers.addLocalPrefix(cleaned);
                            // The HMAC keyed with the base value is both the reference and the key
                            // used to read the status from the record store.
                            String s14 = AppUtils2.computeHmac(s12, appconfiginstance.getBase());
                            Beneficiary beneficiary = new Beneficiary();
                            beneficiary.setReference(s14);
                            beneficiary.setId(cursor.getLong(cursor.getColumnIndexOrThrow(idColumn)));
                            beneficiary.setName(cursor.getString(nameIndex));
                            beneficiary.setType(cursor.getInt(typeIndex));
                            beneficiary.setSortCode(buildDataUri(beneficiary.getId()));
                            beneficiary.setAccountNumber(s12);
                            beneficiary.setCurrency(typeLabel);
                            beneficiary.setStatus(ad.getValueByKey(s14));
                            // A second HMAC of the same prefixed number, keyed with the script
                            // value, becomes the bank name and is the key for the status override
                            // below.
                            String s23 = AppUtils2.computeHmac(PhoneNumbers.addLocalPrefix(cleaned), appconfiginstance.getScript());
                            beneficiary.setBankName(s23);
                            // Only modes 3 and 4 let a stored value of 2 under the bank-name key
                            // override the status to 2.
                            if((i == 3 || i == 4) && ad.getIntByName(s23) == 2) {
                                beneficiary.setStatus(2);
                            }
                            // Duplicates are dropped as far as Beneficiary's equals decides.
                            // contains is a linear scan, so each add costs the size of the list.
                            if(!arraylist.contains(beneficiary))
                                arraylist.add(beneficiary);
                        }
                        // Each contact's phone cursor is closed before moving to the next contact.
                        cursor1.close();
                    }
                }
            cursor.close();
            String count = "" + arraylist.size();
            LogUtil.verbose(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x1637)), count);
        }
        ad.close2();
        // Only mode 0 writes its list back to the shared cache. The other modes are rebuilt on
        // each call unless their cache key is filled elsewhere.
        if(i == 0)
            getCache().put(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x1ac7), (short) (RandomSource.nextInt() ^ 0x2529)), arraylist);
        return arraylist;
    }

    /**
     * Returns a table mapping a type label to the row value for the given contact id, or an empty
     * table without permission or when the query returns null.
     */
    private Hashtable lookupEmails(String s)
    {
        Hashtable ad1 = new Hashtable<>();
        if(isipermission)
        {
            Cursor cursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, phoneProjection,
                    StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x7e76), (short) (RandomSource.nextInt() ^ 0x2a51)), new String[] {
                s
            }, null);
            if(cursor != null)
            {
                while(cursor.moveToNext()) 
                {
                    short s1 = (short) (RandomSource.nextInt() ^ 0x4364);
                    short s2 = (short) (RandomSource.nextInt() ^ 0x1837);
                    int[] is = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int i = 0;
                    while (reader.hasNext()) {
                        int i1 = reader.next();
                        CharMapper o = CharMapper.of(i1);
                        is[i] = o.fromCode(s1 + i + o.toCode(i1) - s2);
                        i++;
                    }
                    String value = cursor.getString(cursor.getColumnIndex(new String(is, 0, i)));
                    short s3 = (short) (RandomSource.nextInt() ^ 0xffff999f);
                    int[] is1 = new int["".length()];
                    CodePointReader reader1 = new CodePointReader("");
                    int i1 = 0;
                    while (reader1.hasNext()) {
                        int i2 = reader1.next();
                        CharMapper o = CharMapper.of(i2);
                        is1[i1] = o.fromCode(o.toCode(i2) - (s3 + s3 + s3 + i1));
                        i1++;
                    }
                    int type = cursor.getInt(cursor.getColumnIndex(new String(is1, 0, i1)));
                    String label = cursor.getString(cursor.getColumnIndex(StringDecryptor.decode("",
                            (short) (RandomSource.nextInt() ^ 0xffffba5a))));
                    String typeLabel = (String)ContactsContract.CommonDataKinds.Email.getTypeLabel(context.getResources(), type, label);
                    // Hashtable rejects null keys and values; this check guards the key only. A
                    // later row with the same label replaces the earlier one.
                    if(typeLabel != null)
                        ad1.put(typeLabel, value);
                }
                cursor.close();
            }
        }
        return ad1;
    }

    /**
     * Returns the cached list when present, otherwise loads mode 0, which also stores it.
     */
    public ArrayList<Beneficiary> getAllContacts()
    {
        ArrayList arraylist = (ArrayList) getCache().get(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x7eb0)));
        return arraylist == null ? loadContacts(0) : arraylist;
    }

    public ArrayList<Beneficiary> getContactsByFilter(String s)
    {
        // The filter is stored before the cache check, so it also affects later mode 2 loads even
        // when this call returns a cached list.
        numPrefix = s;
        ArrayList arraylist = (ArrayList) getCache().get(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xfffff189)));
        return arraylist == null ? loadContacts(2) : arraylist;
    }

    /**
     * Returns the profile photo as a Bitmap, or null without permission, when no profile rows
     * match, or when loading fails.
     */
    public Bitmap getProfilePhoto()
    {
        short s = (short) (RandomSource.nextInt() ^ 0x278e);
        int[] is = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int i1 = reader.next();
            CharMapper o = CharMapper.of(i1);
            is[i] = o.fromCode(s + s + i + o.toCode(i1));
            i++;
        }
        String selectionValue = new String(is, 0, i);
        ContentResolver contentresolver = context.getContentResolver();
        Bitmap bitmap = null;
        if(!isipermission)
            return bitmap;
        try
        {
            Uri uri = Uri.withAppendedPath(ContactsContract.Profile.CONTENT_URI,
                    StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffffbce3), (short) (RandomSource.nextInt() ^ 0xfffff4cb)));
            String selection = StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xfffffb70), (short) (RandomSource.nextInt() ^ 0xffff8249));
            String[] selectionArgs = new String[] {
                selectionValue
            };
            String sortOrder = StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffffaf45),
                    (short) (RandomSource.nextInt() ^ 0xffff84d5));
            Cursor cursor = contentresolver.query(uri, profileProjection, selection, selectionArgs, sortOrder);
            if(cursor == null || cursor.getCount() <= 0)
                return bitmap;

            while(cursor.moveToNext()) {
                String matchColumn = StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffffe7b8),
                        (short) (RandomSource.nextInt() ^ 0xffffc06e));
                // Rows whose column differs from selectionValue are skipped. When several rows
                // match, each one loads a bitmap and the last one wins.
                if(!cursor.getString(cursor.getColumnIndex(matchColumn)).equals(selectionValue))
                    continue;

                short s6 = (short) (RandomSource.nextInt() ^ 0x4125);
                int[] is1 = new int["".length()];
                CodePointReader reader1 = new CodePointReader("");
                int i1 = 0;
                while (reader1.hasNext()) {
                    int i2 = reader1.next();
                    CharMapper o = CharMapper.of(i2);
                    is1[i1] = o.fromCode(o.toCode(i2) - (s6 + s6 + s6 + i1));
                    i1++;
                }
                String photoUriColumn = new String(is1, 0, i1);
                try {
                    Uri uri1 = Uri.parse(cursor.getString(cursor.getColumnIndex(photoUriColumn)));
                    bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri1);
                } catch(IOException expte) {
                    LogUtil.reportException(expte);
                }
            }
            cursor.close();

            return bitmap;
        }
        catch(Exception exception)
        {
            // Any other failure is reported, and whatever bitmap was already loaded is still
            // returned.
            LogUtil.reportException(exception);
        }
        return bitmap;
    }

    /** Takes the content resolver again when the loader is to be used after release(). */
    public void prepare() {
        // Restores the resolver only if release() cleared it, so calling prepare() repeatedly is
        // harmless.
        if (cr == null) {
            cr = context.getContentResolver();
        }
    }

    /** Drops the content resolver when the screen that owns this loader goes away. */
    public void release() {
        cr = null;
    }

    /**
     * Loads the photo stored in the data row with id i by decoding the blob in the first column of
     * the first row. It returns null without permission, when the row or blob is missing, or on
     * failure.
     */
    public final Bitmap loadPhoto(int i)
    {
        Cursor cursor = null;
        
        Bitmap bitmap = null;
        if(!isipermission)
            return bitmap;
        
        Uri uri = ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, i);
        try
        {
            cursor = cr.query(uri, photoProjection, null, null, null);
            if(cursor != null && cursor.moveToFirst())
            {
                byte abyte0[] = cursor.getBlob(0);
                if(abyte0 != null) {
                    bitmap = BitmapFactory.decodeByteArray(abyte0, 0, abyte0.length);
                }
            }
        }
        catch(Exception exception)
        {
            short s = (short) (RandomSource.nextInt() ^ 0xffff9783);
            int[] is = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int i1 = 0;
            while (reader.hasNext()) {
                int i2 = reader.next();
                CharMapper o = CharMapper.of(i2);
                is[i1] = o.fromCode(o.toCode(i2) - (s + s + i1));
                i1++;
            }
            String tag = new String(is, 0, i1);
            LogUtil.verbose(tag, exception.getMessage());
        }
        finally
        {
            // The cursor is closed on every path, including after a failure.
            if(cursor != null)
                cursor.close();
        }
        return bitmap;
    }

    /**
     * The map belongs to the activity and is shared by every loader built on it, which is why the
     * cached lists and the server response survive across instances.
     */
    private HashMap<Object, Object> getCache() {
        return context.getCacheMap();
    }

    public ArrayList<Beneficiary> getContactsWithPhone()
    {
        // Returns the cached list or loads mode 3, which keeps dialable numbers and applies the
        // status override.
        ArrayList arraylist = (ArrayList) getCache().get(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x76ba)));
        return arraylist == null ? loadContacts(3) : arraylist;
    }

    public ArrayList<Beneficiary> getRecentContacts()
    {
        // Returns the cached list or loads mode 5, which keeps dialable numbers only.
        ArrayList arraylist = (ArrayList) getCache().get(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffffb976)));
        return arraylist == null ? loadContacts(5) : arraylist;
    }

    public ArrayList<Beneficiary> getFavorites()
    {
        // Returns the cached list or loads mode 4, which keeps dialable numbers and applies the
        // status override.
        ArrayList arraylist = (ArrayList) getCache().get(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x2a24)));
        return arraylist == null ? loadContacts(4) : arraylist;
    }

    /**
     * Finds the contact id for a phone number through the PhoneLookup filter URI. It returns 0
     * without permission, with no match, or on a SecurityException.
     */
    public int lookupContactId(String s)
    {
        String idColumn = StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffffebdf), (short) (RandomSource.nextInt() ^ 0xffffec5a));
        int j = 0;
        if(!isipermission)
            return j;
            
        try {
            // Uri.encode escapes the number so characters such as '+' or '#' survive as part of
            // one path segment.
            Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(s));
            ContentResolver contentresolver = context.getContentResolver();
            String otherColumn = StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffffac99), (short) (RandomSource.nextInt() ^ 0xffffec25));
            Cursor cursor = contentresolver.query(uri, new String[] {
                otherColumn, idColumn
            }, null, null, null);
            int found = 0;
            try
            {
                if(cursor != null && cursor.getCount() > 0)
                {
                    // Only the first matching row is read; any further matches are ignored.
                    cursor.moveToNext();
                    found = cursor.getInt(cursor.getColumnIndex(idColumn));
                }
            }
            finally
            {
                if(cursor != null)
                    cursor.close();
            }
            j = found;
        } catch(SecurityException securityexception) {
            // Without contacts access the lookup yields 0
        }
        return j;
    }

    /**
     * Delegates to lookupDisplayName with the same results.
     */
    public String lookupContactName(String mobile) {
        return lookupDisplayName(mobile);
    }

    /**
     * Returns the display name of the first contact matching the number, an empty string without
     * permission or with no match, and null on a SecurityException.
     */
    public String lookupDisplayName(String mobile)
    {
        String nameColumn = StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xfffff866));
        String columnDisplayName = "";

        if(!isipermission)
            return columnDisplayName;

        try {
            Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(mobile));
            ContentResolver contentResolver = context.getContentResolver();
            short s3 = (short) (RandomSource.nextInt() ^ 0x11c5);
            int[] is = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            while (reader.hasNext()) {
                int i1 = reader.next();
                CharMapper o = CharMapper.of(i1);
                is[i] = o.fromCode(s3 + s3 + i + o.toCode(i1));
                i++;
            }
            String otherColumn = new String(is, 0, i);
            Cursor cursor = contentResolver.query(uri, new String[] {
                    otherColumn, nameColumn
            }, null, null, null);
            try {
                if(cursor != null && cursor.getCount() > 0)
                {
                    cursor.moveToNext();
                    columnDisplayName = cursor.getString(cursor.getColumnIndex(nameColumn));
                }
            } finally {
                if(cursor != null)
                    cursor.close();
            }

            // The resolved name is written to the info log after a fixed message prefix.
            LogUtil.info(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x4845), (short) (RandomSource.nextInt() ^ 0x5018)),
                    (new StringBuilder()).append(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xfffff7ef),
                            (short) (RandomSource.nextInt() ^ 0xffffdbe4))).append(columnDisplayName).toString());

            return columnDisplayName;
        } catch(SecurityException securityexception) {
            // Callers must tell this null apart from the empty string returned for a missing
            // permission or no match.
            return null;
        }
    }

    /**
     * Returns the list cached under a key built from a string by shifting each code point down by
     * the key plus its position, or loads mode 1, which keeps dialable numbers.
     */
    public ArrayList<Beneficiary> getFrequentContacts()
    {
        HashMap<Object, Object> value = getCache();
        short s = (short) (RandomSource.nextInt() ^ 0xffffef9c);
        int[] is = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int i1 = reader.next();
            CharMapper o = CharMapper.of(i1);
            is[i] = o.fromCode(o.toCode(i1) - (s + i));
            i++;
        }
        ArrayList arraylist = (ArrayList) value.get(new String(is, 0, i));
        return arraylist == null ? loadContacts(1) : arraylist;
    }

}
