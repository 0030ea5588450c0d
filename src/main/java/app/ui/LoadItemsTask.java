/*
 * Rebuilds a list of Settings3 rows off the main thread and keeps it in the activity's shared
 * cache map. onPreExecute checks a runtime permission and stores the result. doInBackground clears
 * or creates the cached list, then adds a contacts section if the permission was granted, charity
 * and gift card sections taken from other cache entries, and a closing businesses header, and puts
 * the list back. onPostExecute logs a summary of counts and time and calls back unless the run was
 * a silent refresh. The list is cleared and refilled in place, so any holder of the cached list
 * sees it change.
 */
package app.ui;

import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.SystemClock;

import androidx.core.content.ContextCompat;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * The only parameter is an optional task code in element 0; there is no result type because the
 * output goes into the cache.
 */
public class LoadItemsTask extends AsyncTask<Integer, Void, Void> {
   /**
    * Set false in doInBackground when the task code is SILENT_REFRESH or SILENT_CONTACTS_REFRESH,
    * which makes onPostExecute skip the callback.
    */
   private boolean notifyOnDone=true;
   /**
    * Whole seconds of this thread's CPU time spent in doInBackground; integer division truncates,
    * so 19999 ms reads as 19.
    */
   private int elapsedSeconds=0;
    private ActionCallback3 callback;
    private BaseActivity context;
    /**
     * The activity's shared map; the built list and the source lists it draws on are all entries
     * here, found by derived string keys.
     */
    private HashMap cache;
    /**
     * Chooses which ContactLoader query feeds the contacts section.
     */
    private int listType;
    private String cacheKey;
    /**
     * Written in onPreExecute on the main thread and read in doInBackground.
     */
    private boolean permissionGranted;
    /**
     * Read only for list type 2; it keeps its initial value unless the four-argument constructor
     * sets it.
     */
    private String searchTerm="";
   /**
    * Counts contact rows that passed the number filter; it is reported in the summary log.
    */
   private int itemCount=0;

    public LoadItemsTask(BaseActivity baseActivity, ActionCallback3 callback, int method, String filter) {
        this.cacheKey=StringDecryptor.decryptMask("",(short)(RandomSource.nextInt()^0xffffbb46),(short)(RandomSource.nextInt()^0xffff8f39));
        this.context=baseActivity;
        this.callback=callback;
        this.cache=baseActivity.getCache();
        this.listType=method;
        this.searchTerm=filter;
    }

    /**
     * listType is left at its default 0 here, so a run created this way loads all contacts.
     */
    public LoadItemsTask(BaseActivity baseActivity, ActionCallback3 callback) {
        this.cacheKey=StringDecryptor.decryptSubtract("",(short)(SeedGenerator2.nextInt()^0x54aa),(short)(SeedGenerator2.nextInt()^0x7603));
        this.context=baseActivity;
        this.callback=callback;
        this.cache=baseActivity.getCache();
    }

    public LoadItemsTask(BaseActivity baseActivity, ActionCallback3 callback,int method) {
        this.cacheKey=StringDecryptor.decryptOffset("",(short)(RandomSource2.nextRandomInt()^0x3911),(short)(RandomSource2.nextRandomInt()^0x47de));
        this.context=baseActivity;
        this.callback=callback;
        this.cache=baseActivity.getCache();
        this.listType=method;
    }

    /**
     * Builds the row that closes a section. The code uses count 0 for section titles, 1 for
     * entries and 8 for this closing row; the keyword ties the closing row to its section.
     */
    private Settings3 createSectionHeader(String keyword) {
        Settings3 sectionHeader = new Settings3();
        sectionHeader.setCount(8);
        sectionHeader.setKeyword(keyword);
        return sectionHeader;
    }

    @Override
    protected Void doInBackground(Integer... integers){
        // currentThreadTimeMillis measures this thread's CPU time, not wall time, so time spent
        // blocked on I/O does not count.
        long start = SystemClock.currentThreadTimeMillis();
        boolean isContactTask= false;
        boolean isCharityTask=false;
        // Worked cases: SILENT_CONTACTS_REFRESH sets both flags, so contacts are rebuilt and the
        // run stops before charities; SILENT_REFRESH sets only the contact flag and stops at the
        // next check; CONTACTS_REFRESH sets only the charity flag, rebuilds contacts, stops, and
        // still notifies; any other code, or none, rebuilds every section.
        if( integers!=null && integers.length>0){
            isContactTask=integers[0]==ConfigValues3.SILENT_REFRESH||integers[0]==ConfigValues3.SILENT_CONTACTS_REFRESH;
            isCharityTask=integers[0]==ConfigValues3.CONTACTS_REFRESH||integers[0]==ConfigValues3.SILENT_CONTACTS_REFRESH;
            notifyOnDone = !isContactTask;
        }
        String listKey = StringDecryptor.decryptShiftAddMod("",(short)(RandomSource.nextInt()^0xffffbab4),(short)(RandomSource.nextInt()^0xffff8dd9));
        // The cached list is reused and cleared rather than replaced, so references held elsewhere
        // stay valid and see the rebuild.
        ArrayList finaltmp=(ArrayList) this.cache.get(listKey);
        if(finaltmp==null){
            finaltmp=new ArrayList<>();
        }else{
            finaltmp.clear();
        }
        // A plain silent refresh stops here. A cached list has just been emptied, and nothing is
        // rebuilt or stored back.
        if(isContactTask && !isCharityTask) return null;
        // Without the permission, the contacts section is left out, but the later sections are
        // still built.
        if(permissionGranted) {
            ContactLoader loader = new ContactLoader(context);
            ArrayList<Beneficiary> contacts;

            // Type 3 and any unlisted value give an empty list, so no contacts section appears.
            switch (listType) {
                case 0:
                    contacts = loader.getAllContacts();
                    break;

                case 1:
                    contacts = loader.getFrequentContacts();
                    break;

                case 2:
                    contacts = loader.getContactsByFilter(this.searchTerm);
                    break;
                case 4:
                    contacts=loader.getFavorites();
                    break;

                case 5:
                    contacts=loader.getRecentContacts();
                    break;
                default:
                    contacts =new ArrayList<Beneficiary>();
            }
            UniversalSearchActivity.contactsPermissionGranted=true;
            // The key for the raw contacts entry is derived by shifting each code point of a
            // literal by a seeded amount plus its position.
            short contactsKeyShift = (short)(SeedGenerator.seedInt()^0xffffd8b7);
            int[] contactsKeyCodes = new int["".length()];
            CodePointCursor contactsKeyCursor = new CodePointCursor("");
            int contactsKeyLength = 0;
            while (contactsKeyCursor.hasNext()) {
                int codePoint = contactsKeyCursor.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                contactsKeyCodes[contactsKeyLength] = mapper.fromValue(mapper.toValue(codePoint) - (contactsKeyShift + contactsKeyShift + contactsKeyShift + contactsKeyLength));
                contactsKeyLength++;
            }
            // The unfiltered query result is stored under its own key, even when it is empty,
            // before any filtering.
            this.cache.put(new String(contactsKeyCodes, 0, contactsKeyLength), contacts);

            // A null or empty result adds no header, entries or closing row for contacts.
            if (contacts!=null && contacts.size() > 0) {
                short numbersKeyShift = (short)(RandomSource2.nextRandomInt()^0x1fba);
                int[] numbersKeyCodes = new int["".length()];
                CodePointCursor numbersKeyCursor = new CodePointCursor("");
                int numbersKeyLength = 0;
                while (numbersKeyCursor.hasNext()) {
                    int codePoint = numbersKeyCursor.next();
                    CharMapper mapper = CharMapper.forCodePoint(codePoint);
                    numbersKeyCodes[numbersKeyLength] = mapper.fromValue(numbersKeyShift + numbersKeyShift + numbersKeyShift + numbersKeyLength + mapper.toValue(codePoint));
                    numbersKeyLength++;
                }
                ArrayList numbers = (ArrayList) this.cache.get(new String(numbersKeyCodes, 0, numbersKeyLength));
                // The joined numbers from this cache entry serve as the regular expression in the
                // filter below.
                String contactRegex = AppUtils2.joinItems(numbers);
                Settings3 contactsHeader = new Settings3();
                contactsHeader.setCount(0);
                String tmp = context.getResources().getString(R.string.contacts);
                contactsHeader.setLang(tmp);
                short headerShift = (short)(SeedGenerator2.nextInt()^0xc2);
                int[] headerCodes = new int["\f\r".length()];
                CodePointCursor headerCursor = new CodePointCursor("\f\r");
                int headerLength = 0;
                while (headerCursor.hasNext()) {
                    int codePoint = headerCursor.next();
                    CharMapper mapper = CharMapper.forCodePoint(codePoint);
                    headerCodes[headerLength] = mapper.fromValue(mapper.toValue(codePoint) - (headerShift + headerShift + headerLength));
                    headerLength++;
                }
                String kvHeader2 = new String(headerCodes, 0, headerLength);
                contactsHeader.setKeyword(kvHeader2);
                // The section title row has count 0 and the localized contacts label; every entry
                // and the closing row share its keyword.
                finaltmp.add(contactsHeader);

                for (Beneficiary contact : contacts) {
                    String card = contact.getAccountNumber();

                    // A contact is kept if its number is dialable or matches the pattern.
                    // Pattern.matches must match the whole number, so a partial match does not
                    // count. A number that fails both tests is skipped and is not counted in
                    // itemCount.
                    if (!PhoneNumbers.isDialable(card) && !Pattern.matches(contactRegex, card)) {
                        continue;
                    }

                    Settings3 tmpKV = new Settings3();
                    tmpKV.setCount(1);
                    tmpKV.setLang(contact.getName());
                    tmpKV.setNote(contact.getAccountNumber());
                    tmpKV.setKeyword(kvHeader2);
                    // Only contacts with status 1 get a message on their row.
                    if(contact.getStatus()==1){
                        tmpKV.setMessage(StringDecryptor.decryptXor("",(short)(SeedGenerator.seedInt()^0xffff81d4)));
                    }
                    finaltmp.add(tmpKV);
                    itemCount++;
                }

                finaltmp.add(createSectionHeader(kvHeader2));
            }
        }
        // Both contact refresh codes end here. Because the list was filled in place, the rebuilt
        // contacts reach the cache only if a cached list already existed; the put at the end is
        // never reached.
        if(isCharityTask) return null;
        short charitiesKeyShift = (short)(RandomSource.nextInt()^0xffffd6e7);
        int[] charitiesKeyCodes = new int["".length()];
        CodePointCursor charitiesKeyCursor = new CodePointCursor("");
        int charitiesKeyLength = 0;
        while (charitiesKeyCursor.hasNext()) {
            int codePoint = charitiesKeyCursor.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            charitiesKeyCodes[charitiesKeyLength] = mapper.fromValue(mapper.toValue(codePoint) - (charitiesKeyShift + charitiesKeyLength));
            charitiesKeyLength++;
        }
        // Charity entries come from the cache as they are; each KeyValue3 becomes a row with its
        // name as title and its value as note, with no filtering.
        ArrayList<KeyValue3> finaldata1 = (ArrayList<KeyValue3>) this.cache.get(new String(charitiesKeyCodes, 0, charitiesKeyLength));
        if(finaldata1!=null && finaldata1.size()>0) {
            Settings3 kvHeader = new Settings3();
            kvHeader.setCount(0);
            String tmp = context.getResources().getString(R.string.charities);
            kvHeader.setLang(tmp);
            String kvHeader2 = StringDecryptor.decryptShift("",(short)(RandomSource.nextInt()^0xfffff547));
            kvHeader.setKeyword(kvHeader2);
            finaltmp.add(kvHeader);
            for (KeyValue3 item : finaldata1) {

                Settings3 tmpKV = new Settings3();
                tmpKV.setCount(1);
                tmpKV.setLang(item.getName());
                tmpKV.setNote(item.getValue());
                tmpKV.setKeyword(kvHeader2);
                finaltmp.add(tmpKV);
            }
            finaltmp.add(createSectionHeader(kvHeader2));
        }
        short giftCardsKeyShift = (short)(RandomSource.nextInt()^0xfffff08c);
        short giftCardsKeyOffset = (short)(RandomSource.nextInt()^0xffff97c7);
        int[] giftCardsKeyCodes = new int["".length()];
        CodePointCursor giftCardsKeyCursor = new CodePointCursor("");
        int giftCardsKeyLength = 0;
        while (giftCardsKeyCursor.hasNext()) {
            int codePoint = giftCardsKeyCursor.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            giftCardsKeyCodes[giftCardsKeyLength] = mapper.fromValue(mapper.toValue(codePoint) - (giftCardsKeyShift + giftCardsKeyLength) - giftCardsKeyOffset);
            giftCardsKeyLength++;
        }
        // Gift card entries come from the cache; each PaymentDetails5 row shows its amount as the
        // title and its reference as the note.
        ArrayList<PaymentDetails5> finaldata2 = (ArrayList<PaymentDetails5>) this.cache.get(new String(giftCardsKeyCodes, 0, giftCardsKeyLength));

        if(finaldata2!=null && finaldata2.size()>0) {
            Settings3 kvHeader = new Settings3();
            kvHeader.setCount(0);
            String tmp = context.getResources().getString(R.string.gift_cards);
            kvHeader.setLang(tmp);
            short giftHeaderShift = (short)(RandomSource.nextInt()^0xffffa4b9);
            short giftHeaderOffset = (short)(RandomSource.nextInt()^0xffff96d1);
            int[] giftHeaderCodes = new int["".length()];
            CodePointCursor giftHeaderCursor = new CodePointCursor("");
            int giftHeaderLength = 0;
            while (giftHeaderCursor.hasNext()) {
                int codePoint = giftHeaderCursor.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                giftHeaderCodes[giftHeaderLength] = mapper.fromValue(giftHeaderShift + giftHeaderLength + mapper.toValue(codePoint) + giftHeaderOffset);
                giftHeaderLength++;
            }
            String kvHeader2 = new String(giftHeaderCodes, 0, giftHeaderLength);
            kvHeader.setKeyword(kvHeader2);
            finaltmp.add(kvHeader);
            for (PaymentDetails5 item2 : finaldata2) {
                Settings3 tmpKV = new Settings3();
                tmpKV.setCount(1);
                tmpKV.setLang(item2.getAmount());
                tmpKV.setNote(item2.getReference());
                tmpKV.setKeyword(kvHeader2);
                finaltmp.add(tmpKV);
            }
            finaltmp.add(createSectionHeader(kvHeader2));
        }
        // The businesses title row is always added, with no entries and no closing row from this
        // method.
        Settings3 sectionHeader = new Settings3();
        sectionHeader.setKeyword(StringDecryptor.decryptMask("",(short)(RandomSource.nextInt()^0xffffa1e9),(short)(RandomSource.nextInt()^0xffffd0f3)));
        sectionHeader.setCount(0);
        sectionHeader.setLang(context.getResources().getString(R.string.businesses_cap));
        finaltmp.add(sectionHeader);
        // Stores the list under the key it was read from, so a list created fresh on this run
        // becomes the cached list.
        cache.put(listKey,finaltmp);
        long end = SystemClock.currentThreadTimeMillis();
        // Truncated to whole seconds; for example, 2500 ms of CPU time gives 2.
        elapsedSeconds=(int)((end-start)/1000);
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        short keyShift = (short)(SeedGenerator2.nextInt()^0x7d1e);
        short keyOffset = (short)(SeedGenerator2.nextInt()^0x2116);
        int[] keyCodes = new int["".length()];
        CodePointCursor keyCursor = new CodePointCursor("");
        int keyLength = 0;
        while (keyCursor.hasNext()) {
            int codePoint = keyCursor.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            keyCodes[keyLength] = mapper.fromValue(keyShift + keyLength + mapper.toValue(codePoint) - keyOffset);
            keyLength++;
        }
        ArrayList finaltmp = (ArrayList) cache.get(new String(keyCodes, 0, keyLength));
        if(finaltmp!=null) {
            // The constant 20 written into the message equals the reporting threshold used below.
            StringBuilder builder = new StringBuilder().append(StringDecryptor.decryptMix("",(short)(RandomSource2.nextRandomInt()^0x5552))).append(20);
            short countShift = (short)(SeedGenerator2.nextInt()^0x1a52);
            int[] countCodes = new int["".length()];
            CodePointCursor countCursor = new CodePointCursor("");
            int countLength = 0;
            while (countCursor.hasNext()) {
                int codePoint = countCursor.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                countCodes[countLength] = mapper.fromValue(countShift + countShift + countShift + countLength + mapper.toValue(codePoint));
                countLength++;
            }
            builder.append(new String(countCodes, 0, countLength)).append(itemCount).append(StringDecryptor.decryptShiftSub("",(short)(SeedGenerator.seedInt()^0xffffb566))).append(finaltmp.size());
            short sizeShift = (short)(RandomSource2.nextRandomInt()^0x2697);
            int[] sizeCodes = new int["".length()];
            CodePointCursor sizeCursor = new CodePointCursor("");
            int sizeLength = 0;
            while (sizeCursor.hasNext()) {
                int codePoint = sizeCursor.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                sizeCodes[sizeLength] = mapper.fromValue(sizeShift + sizeLength + mapper.toValue(codePoint));
                sizeLength++;
            }
            builder.append(new String(sizeCodes, 0, sizeLength)).append(elapsedSeconds);
            short timeShift = (short)(SeedGenerator.seedInt()^0xffffc922);
            int[] timeCodes = new int["".length()];
            CodePointCursor timeCursor = new CodePointCursor("");
            int timeLength = 0;
            while (timeCursor.hasNext()) {
                int codePoint = timeCursor.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                timeCodes[timeLength] = mapper.fromValue(mapper.toValue(codePoint) - (timeShift + timeLength));
                timeLength++;
            }
            String tm2 = builder.append(new String(timeCodes, 0, timeLength)).toString();
            short tagShift = (short)(SeedGenerator2.nextInt()^0x2548);
            int[] tagCodes = new int["".length()];
            CodePointCursor tagCursor = new CodePointCursor("");
            int tagLength = 0;
            while (tagCursor.hasNext()) {
                int codePoint = tagCursor.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                tagCodes[tagLength] = mapper.fromValue(tagShift + tagShift + tagLength + mapper.toValue(codePoint));
                tagLength++;
            }
            LogUtil.info(new String(tagCodes, 0, tagLength),tm2);
            // slow loads are reported
            if(elapsedSeconds>=20){
                new WebRequestHandler(context).setSession(tm2);
            }
        }
        // The callback runs whenever notifyOnDone holds, even when no cached list was found.
        if (notifyOnDone) {
            callback.execute2();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        short permissionShift = (short)(RandomSource.nextInt()^0xffffd063);
        short permissionOffset = (short)(RandomSource.nextInt()^0xfffff1a4);
        int[] permissionCodes = new int["".length()];
        CodePointCursor permissionCursor = new CodePointCursor("");
        int permissionLength = 0;
        while (permissionCursor.hasNext()) {
            int codePoint = permissionCursor.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            permissionCodes[permissionLength] = mapper.fromValue(mapper.toValue(codePoint) - (permissionShift + permissionLength) - permissionOffset);
            permissionLength++;
        }
        permissionGranted= (ContextCompat.checkSelfPermission(context, new String(permissionCodes, 0, permissionLength)) == PackageManager.PERMISSION_GRANTED);
    }
}
