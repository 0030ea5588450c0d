/*
 * Presenter for a list of invite contacts. It takes beneficiary records, matches them against
 * account entries from a ConfigReader, and gives each a numeric status. Changed statuses are
 * written back through a RecordStore, and the resulting Contact list goes to the view. start must
 * run first, because it sets the premium flag, limit, ratio and an empty invite list. setItems
 * then resets stored statuses and either refreshes at once in sentMode or asks the store to send
 * verification with a ForwardingCallback2. bind and unbind remove a contact and save the list back
 * to the store.
 */
package app.ui;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.List;

public class InvitePresenter2 extends ActionHandler3 implements ListenerCallbacks {

    private static final String logTag;
    private final int statusFive;
    private final int statusThree;
    private final int statusOne;
    private final int statusSix;
    private final int statusTwo;
    private final int statusFour;
    private ResultView3 view;
    private SettingsStore5 store;
    /**
     * Beneficiary records passed to setItems. Both matching paths iterate over them, so setItems
     * must run before refresh.
     */
    private List<Beneficiary> contacts;
    /**
     * Invite contacts shown in the view. start sets an empty list, and loadInvites replaces it
     * with the list held under a store attribute, storing a new one when none exists.
     */
    private List<Contact> invites;
    /**
     * Set in start from store.isEmptyValue. Together with a stored value, it decides whether
     * refresh shows the list flag or the amount.
     */
    private boolean premium;
    /**
     * When true, start shows a sent count and setItems refreshes from the store's session.
     * Otherwise setItems calls fetchInvites first.
     */
    private boolean sentMode;
    private boolean multiple;
    private RecordStore updater;
    /**
     * limit and ratio are read from the server config in start, defaulting to 5 and 1.0 when
     * blank. Their product is the amount refresh shows.
     */
    private int limit;
    private double ratio;

    public InvitePresenter2(SettingsStore5 store, ResultView3 view, boolean sentMode, boolean multiple, RecordStore beneficiaryRepo) {
        super(store, view);
        this.statusFive = 5;
        this.statusThree = 3;
        this.statusOne = 1;
        this.statusSix = 6;
        this.statusTwo = 2;
        this.statusFour = 4;
        this.view = view;
        this.store = store;
        this.sentMode = sentMode;
        this.multiple = multiple;
        this.updater = beneficiaryRepo;
        // The view receives this presenter before start has run, so invites and contacts are still
        // null at this point.
        view.onSuccess(this);
    }

    /**
     * For each beneficiary, looks up an entry by bank name. For every entry in list with the same
     * id, it updates the contact found by the looked-up entry's name, or creates a new one. The
     * account number goes into email and the entry id into name, then applyStatus sets and stores
     * the status. New contacts are appended only after they are filled in. addMissingInvites runs
     * afterwards.
     */
    private void updateLinkedByPhone(List<AccountInfo5> list, ConfigReader accountConfigRepo) {
        Contact contact;
        for (Beneficiary record : this.contacts) {
            AccountInfo5 accountConfig = accountConfigRepo.findEntry(record.getBankName());
            // If findEntry yields null, contains is false unless list holds a null, so the record
            // is skipped.
            if (!list.contains(accountConfig)) continue;
            for (AccountInfo5 accountConfig2 : list) {
                if (!accountConfig.getId().equals(accountConfig2.getId())) continue;
                boolean isNew = false;
                contact = findInvite(this.invites, accountConfig.getName());
                if (contact == null) {
                    isNew = true;
                    contact = new Contact();
                }
                contact.setEmail(record.getAccountNumber());
                contact.setName(accountConfig2.getId());
                applyStatus(accountConfig2, contact, record);
                contact.setExtra(record);
                if (!isNew) continue;
                this.invites.add(contact);
            }
        }
        this.addMissingInvites(list);
    }

    public static boolean isMultiple(InvitePresenter2 presenter) {
        return presenter.multiple;
    }

    /**
     * Runs only when there are more entries than contacts. For each entry, a probe contact
     * carrying the entry's name as email is checked with contains, so whether an entry counts as
     * present depends on Contact.equals. Each entry not found gets a new contact whose id is
     * chosen from the entry title.
     */
    private void addMissingInvites(List<AccountInfo5> list) {
        if (list.size() > this.invites.size()) {
            for (AccountInfo5 accountConfig : list) {
                Contact contact = new Contact();
                contact.setEmail(accountConfig.getName());
                if (this.invites.contains(contact)) continue;
                String title = accountConfig.getTitle();
                // -1 means no title matched, so setId is never called for this contact.
                int kind = -1;
                // Titles are compared against obfuscated constants decoded in place.
                switch (title.hashCode()) {
                    case -1869930878: {
                        short key = (short)(SeedGenerator2.nextInt() ^ 0x53AC);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int length = 0;
                        while (reader.hasNext()) {
                            int code = reader.next();
                            CharShifter shifter = CharShifter.of(code);
                            codes[length] = shifter.fromCode(shifter.toCode(code) - (key + key + length));
                            length++;
                        }
                        if (title.equals(new String(codes, 0, length))) {
                            kind = 3;
                        }
                        break;
                    }
                    case -1309235419: {
                        if (title.equals(StringDecryptor.decryptXorMix("", (short)(SeedGenerator2.nextInt() ^ 0x6B73)))) {
                            kind = 4;
                        }
                        break;
                    }
                    case -209930361: {
                        short key = (short)(SeedGenerator2.nextInt() ^ 0x6B9F);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int length = 0;
                        while (reader.hasNext()) {
                            int code = reader.next();
                            CharShifter shifter = CharShifter.of(code);
                            codes[length] = shifter.fromCode(shifter.toCode(code) - (key + key + key + length));
                            length++;
                        }
                        if (title.equals(new String(codes, 0, length))) {
                            kind = 7;
                        }
                        break;
                    }
                    case -42956071: {
                        if (title.equals(StringDecryptor.decryptOrAnd("", (short)(SeedGenerator.seedInt() ^ 0xFFFFCC4A), (short)(SeedGenerator.seedInt() ^ 0xFFFFD790)))) {
                            kind = 1;
                        }
                        break;
                    }
                    case 3433164: {
                        short key = (short)(RandomSource2.nextRandomInt() ^ 0x0DF4);
                        short key2 = (short)(RandomSource2.nextRandomInt() ^ 0x4F23);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int length = 0;
                        while (reader.hasNext()) {
                            int code = reader.next();
                            CharShifter shifter = CharShifter.of(code);
                            codes[length] = shifter.fromCode(shifter.toCode(code) - (key + length) + key2);
                            length++;
                        }
                        if (title.equals(new String(codes, 0, length))) {
                            kind = 2;
                        }
                        break;
                    }
                    case 519751114: {
                        short key = (short)(RandomSource2.nextRandomInt() ^ 0x61E5);
                        short key2 = (short)(RandomSource2.nextRandomInt() ^ 0x5906);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int length = 0;
                        while (reader.hasNext()) {
                            int code = reader.next();
                            CharShifter shifter = CharShifter.of(code);
                            codes[length] = shifter.fromCode(key + length + shifter.toCode(code) + key2);
                            length++;
                        }
                        if (title.equals(new String(codes, 0, length))) {
                            kind = 5;
                        }
                        break;
                    }
                    case 689912934: {
                        if (title.equals(StringDecryptor.decryptSubtract("", (short)(RandomSource.nextInt() ^ 0xFFFFB5F3), (short)(RandomSource.nextInt() ^ 0xFFFFED9E)))) {
                            kind = 6;
                        }
                        break;
                    }
                    case 1960030843: {
                        short key = (short)(RandomSource.nextInt() ^ 0xFFFFE5E6);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int length = 0;
                        while (reader.hasNext()) {
                            int code = reader.next();
                            CharShifter shifter = CharShifter.of(code);
                            codes[length] = shifter.fromCode(key + key + length + shifter.toCode(code));
                            length++;
                        }
                        if (title.equals(new String(codes, 0, length))) {
                            kind = 0;
                        }
                        break;
                    }
                    default: {
                        break;
                    }
                }
                // Kinds 0 and 1 give id 2, kind 2 gives 5, kind 3 gives 1, kind 4 gives 3, kinds 5
                // and 6 give 4, and kind 7 gives 6. These kind numbers are separate from the ones
                // in applyStatus.
                switch (kind) {
                    case 0:
                    case 1: {
                        contact.setId(2);
                        break;
                    }
                    case 2: {
                        contact.setId(5);
                        break;
                    }
                    case 3: {
                        contact.setId(1);
                        break;
                    }
                    case 4: {
                        contact.setId(3);
                        break;
                    }
                    case 5:
                    case 6: {
                        contact.setId(4);
                        break;
                    }
                    case 7: {
                        contact.setId(6);
                        break;
                    }
                    default: {
                        break;
                    }
                }
                // Appended even when no title matched.
                this.invites.add(contact);
            }
        }
    }

    /**
     * Builds the name shown by resume from the profile stored under an attribute. It uses the full
     * name when present. Otherwise it joins first and last name with a separator from
     * StringDecryptor. The result is title-cased, and it stays empty when the profile or its
     * handler is missing.
     */
    private String getDisplayName() {
        ProfileData profileData = (ProfileData)this.store.getAttribute(StringDecryptor.decryptXor("", (short)(RandomSource2.nextRandomInt() ^ 0x3AC0)));
        String displayName = "";
        if (profileData != null && profileData.getHandler() != null) {
            String fullName = profileData.getHandler().getFullName();
            if (fullName != null) {
                displayName = AppUtils2.toTitleCaseName(fullName);
            } else {
                String firstName = profileData.getHandler().getFirstName();
                String lastName = profileData.getHandler().getLastName();
                // Both parts must be non-null; with only one of them, the result stays empty.
                if (firstName != null && lastName != null) {
                    displayName = AppUtils2.toTitleCaseName(firstName + StringDecryptor.decryptShift("", (short)(RandomSource.nextInt() ^ 0xFFFFD1C0)) + lastName);
                }
            }
        }
        return displayName;
    }

    /**
     * Works out a status for one matched entry from its title and writes it to both the contact id
     * and the record. The record is upserted unless the title matched kind 4. All of this happens
     * between openWritable and close2 on the RecordStore.
     */
    private void applyStatus(AccountInfo5 accountConfig, Contact contact, Beneficiary record) {
        this.updater.openWritable();
        String title = accountConfig.getTitle();
        // Kinds 6 and 7 keep this 4; only the no-match path resets it to 0.
        int status = 4;
        boolean upsert = false;
        int kind = -1;
        // Titles are compared against obfuscated constants decoded in place.
        switch (title.hashCode()) {
            case -1869930878: {
                short key = (short)(SeedGenerator.seedInt() ^ 0xFFFFE93D);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int code = reader.next();
                    CharShifter shifter = CharShifter.of(code);
                    codes[length] = shifter.fromCode(key + key + length + shifter.toCode(code));
                    length++;
                }
                if (title.equals(new String(codes, 0, length))) {
                    kind = 3;
                }
                break;
            }
            case -1309235419: {
                short key = (short)(RandomSource2.nextRandomInt() ^ 0x03D1);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int code = reader.next();
                    CharShifter shifter = CharShifter.of(code);
                    codes[length] = shifter.fromCode(shifter.toCode(code) - (key + length));
                    length++;
                }
                if (title.equals(new String(codes, 0, length))) {
                    kind = 4;
                }
                break;
            }
            case -209930361: {
                if (title.equals(StringDecryptor.decryptXor("", (short)(RandomSource2.nextRandomInt() ^ 0x4B80)))) {
                    kind = 5;
                }
                break;
            }
            case -42956071: {
                if (title.equals(StringDecryptor.decryptSimple("", (short)(RandomSource.nextInt() ^ 0xFFFF83E4)))) {
                    kind = 0;
                }
                break;
            }
            case 3433164: {
                if (title.equals(StringDecryptor.decryptXorMix("", (short)(SeedGenerator.seedInt() ^ 0xFFFFF55A)))) {
                    kind = 2;
                }
                break;
            }
            case 519751114: {
                if (title.equals(StringDecryptor.decryptMix("", (short)(RandomSource2.nextRandomInt() ^ 0x731B)))) {
                    kind = 6;
                }
                break;
            }
            case 689912934: {
                if (title.equals(StringDecryptor.decryptOrAnd("", (short)(SeedGenerator.seedInt() ^ 0xFFFF81DB), (short)(SeedGenerator.seedInt() ^ 0xFFFFA804)))) {
                    kind = 7;
                }
                break;
            }
            case 1960030843: {
                if (title.equals(StringDecryptor.decryptMask("", (short)(RandomSource.nextInt() ^ 0xFFFFE6D9), (short)(RandomSource.nextInt() ^ 0xFFFFDF8C)))) {
                    kind = 1;
                }
                break;
            }
            default: {
                break;
            }
        }
        // Kinds 0 and 1 give status 2, kind 2 gives 5, kind 3 gives 1, kind 4 gives 3 without an
        // upsert, kind 5 gives 6, and kinds 6 and 7 keep 4. No match gives 0. For example, a title
        // matching kind 4 sets 3 on the contact and the record but skips upsertFromRecord.
        switch (kind) {
            case 0:
            case 1: {
                status = 2;
                upsert = true;
                break;
            }
            case 2: {
                status = 5;
                upsert = true;
                break;
            }
            case 3: {
                status = 1;
                upsert = true;
                break;
            }
            case 4: {
                status = 3;
                break;
            }
            case 5: {
                status = 6;
                upsert = true;
                break;
            }
            case 6:
            case 7: {
                upsert = true;
                break;
            }
            default: {
                status = 0;
                upsert = true;
                break;
            }
        }
        contact.setId(status);
        record.setStatus(status);
        // Only kind 4 leaves upsert false, so its status reaches the record object but is not
        // written by this method.
        if (upsert) {
            this.updater.upsertFromRecord(record);
        }
        this.updater.close2();
    }

    /**
     * Linear search by exact email that returns the first match or null. A contact with a null
     * email makes equals throw NullPointerException here.
     */
    private Contact findInvite(List<Contact> list, String email) {
        for (Contact contact : list)
            if (contact.getEmail().equals(email)) {
                return contact;
            }
        return null;
    }

    /**
     * Gives each beneficiary's account number a local prefix through PhoneNumbers.addLocalPrefix
     * and looks it up with findPrefixedEntry. Entries in list with the same name update or create
     * the contact whose email is that name. Unlike updateLinkedByPhone, no name is set.
     * addMissingInvites runs afterwards.
     */
    private void updateLinkedByEmail(List<AccountInfo5> list, ConfigReader accountConfigRepo) {
        Contact contact;
        for (Beneficiary record : this.contacts) {
            AccountInfo5 accountConfig = accountConfigRepo.findPrefixedEntry(PhoneNumbers.addLocalPrefix(record.getAccountNumber()));
            if (!list.contains(accountConfig)) continue;
            for (AccountInfo5 accountConfig2 : list) {
                if (!accountConfig.getName().equals(accountConfig2.getName())) continue;
                boolean isNew = false;
                contact = this.findInvite(this.invites, accountConfig.getName());
                if (contact == null) {
                    isNew = true;
                    contact = new Contact();
                }
                contact.setEmail(accountConfig2.getName());
                this.applyStatus(accountConfig2, contact, record);
                contact.setExtra(record);
                if (!isNew) continue;
                this.invites.add(contact);
            }
        }
        this.addMissingInvites(list);
    }

    /**
     * Points invites at the list stored under a fixed key. When none exists, it stores a new empty
     * list under that key so the next call finds it.
     */
    private void loadInvites() {
        // The store key is an obfuscated constant decoded in place.
        short key = (short)(RandomSource.nextInt() ^ 0xFFFFC59D);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int code = reader.next();
            CharShifter shifter = CharShifter.of(code);
            codes[length] = shifter.fromCode(key + key + length + shifter.toCode(code));
            length++;
        }
        String invitesKey = new String(codes, 0, length);
        this.invites = (List)this.store.getAttribute(invitesKey);
        if (this.invites == null) {
            this.invites = new ArrayList();
            this.store.setAttribute(invitesKey, this.invites);
        }
    }

    /**
     * Clears the view and reloads invites, then shows retry when the repo has no entries.
     * Otherwise it matches beneficiaries on a copy of the entries and shows the list. If premium
     * is set and the stored value equals the decrypted one, it shows the amount. Any other stored
     * value sets the list flag instead. Without premium, neither happens.
     */
    private void refresh(ConfigReader accountConfigRepo) {
        this.view.clearItems();
        this.loadInvites();
        if (accountConfigRepo.getEntries().isEmpty()) {
            this.view.showRetry();
        } else {
            ArrayList<AccountInfo5> entries = new ArrayList<AccountInfo5>(accountConfigRepo.getEntries());
            if (!entries.isEmpty()) {
                // A null id on the first entry selects email matching; any id selects phone
                // matching.
                if (entries.get(0).getId() == null) {
                    this.updateLinkedByEmail(entries, accountConfigRepo);
                } else {
                    this.updateLinkedByPhone(entries, accountConfigRepo);
                }
            }
            String storedValue = (String)this.store.getAttribute(StringDecryptor.decryptSubtract("", (short)(SeedGenerator.seedInt() ^ 0xFFFF9710), (short)(SeedGenerator.seedInt() ^ 0xFFFF8BA4)));
            String matchValue = StringDecryptor.decryptOffset("", (short)(RandomSource2.nextRandomInt() ^ 0x3B1D), (short)(RandomSource2.nextRandomInt() ^ 0x4CE3));
            this.view.showItems(this.invites, !matchValue.equals(storedValue) && this.premium);
            if (matchValue.equals(storedValue) && this.premium) {
                // The int limit is widened before multiplying. For example, limit 5 and ratio 1.5
                // show 7.5, and the defaults show 5.0.
                this.view.showAmount((double)this.limit * this.ratio);
            }
            this.view.onLoading();
        }
    }

    public static ResultView3 viewOf(InvitePresenter2 presenter) {
        return presenter.view;
    }

    /**
     * Static bridge to the private refresh for code outside this class.
     */
    public static void refreshWith(InvitePresenter2 presenter, ConfigReader accountConfigRepo) {
        presenter.refresh(accountConfigRepo);
    }

    /**
     * Passes false and a ForwardingCallback2 bound to this presenter to sendVerification.
     */
    private void fetchInvites() {
        this.store.sendVerification(false, new ForwardingCallback2(this));
    }

    /**
     * Keeps the list, then, inside one open/close pair, calls updateIntField with 0 for the bank
     * name of each record whose status is positive. Records with status 0 or below are left alone.
     * Afterwards it refreshes from the session in sentMode, or fetches otherwise.
     */
    @Override
    public void setItems(List<Beneficiary> list) {
        this.contacts = list;
        this.updater.openWritable();
        for (Beneficiary record : list) {
            if (record.getStatus() <= 0) continue;
            this.updater.updateIntField(record.getBankName(), 0);
        }
        this.updater.close2();
        if (this.sentMode) {
            this.refresh(this.store.getSession());
        } else {
            this.fetchInvites();
        }
    }

    /**
     * Removes the contact by equals and saves the list before sending the OTP request for its
     * email. This way the stored list no longer holds the contact while the request runs.
     */
    @Override
    public void bind(Contact contact) {
        this.invites.remove(contact);
        this.store.setAttribute(StringDecryptor.decryptOrAnd("", (short)(RandomSource.nextInt() ^ 0xFFFFCA5E), (short)(RandomSource.nextInt() ^ 0xFFFFEC1A)), this.invites);
        this.view.showError();
        this.store.sendOtpRequest(contact.getEmail(), false, new InviteCallback(this));
    }

    @Override
    public void pause() {
        this.view.hideProgress();
    }

    /**
     * Removes and saves like bind, then redraws the list with the same flag rule as refresh but
     * never shows the amount.
     */
    @Override
    public void unbind(Contact contact) {
        this.invites.remove(contact);
        this.store.setAttribute(StringDecryptor.decryptSubtract("", (short)(SeedGenerator2.nextInt() ^ 0x7962), (short)(SeedGenerator2.nextInt() ^ 0x4531)), this.invites);
        String storedValue = (String)this.store.getAttribute(StringDecryptor.decryptOffset("", (short)(RandomSource.nextInt() ^ 0xFFFFFC66), (short)(RandomSource.nextInt() ^ 0xFFFFB436)));
        this.view.showItems(this.invites, !StringDecryptor.decryptMask("", (short)(SeedGenerator2.nextInt() ^ 0x2883), (short)(SeedGenerator2.nextInt() ^ 0x5CD)).equals(storedValue) && this.premium);
    }

    @Override
    public void resume() {
        // The name may be empty when the profile lacks usable name parts.
        this.view.showMessage(this.getDisplayName());
    }

    /**
     * Reads premium, shows the sent count or showError depending on sentMode, then reads limit and
     * ratio from a config attribute. That attribute must be present, or getSource throws. Finally
     * it resets invites to an empty list.
     */
    @Override
    public void start() {
        this.premium = this.store.isEmptyValue(StringDecryptor.decryptMix("", (short)(SeedGenerator2.nextInt() ^ 0x27C8)));
        if (this.sentMode) {
            this.view.showCount(this.multiple ? R.string.invites_sent : R.string.invite_sent);
        } else {
            this.view.showError();
        }
        // The config key is an obfuscated constant decoded in place.
        short key = (short)(SeedGenerator2.nextInt() ^ 0x56B2);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int code = reader.next();
            CharShifter shifter = CharShifter.of(code);
            codes[length] = shifter.fromCode(key + key + key + length + shifter.toCode(code));
            length++;
        }
        ServerResponse config = (ServerResponse)this.store.getAttribute(new String(codes, 0, length));
        // Blank source gives limit 5. Otherwise the text must parse as an int, for example "10"
        // gives 10, and a non-number throws NumberFormatException.
        this.limit = AppUtils2.isBlank(config.getSource()) ? 5 : Integer.parseInt(config.getSource());
        // Blank color gives ratio 1.0. Otherwise the text must parse as a double, for example
        // "0.5".
        this.ratio = AppUtils2.isBlank(config.getColor()) ? 1.0 : Double.parseDouble(config.getColor());
        this.view.showLoading();
        // Stays empty until loadInvites swaps in the stored list.
        this.invites = new ArrayList<Contact>();
        this.view.dismissDialog();
    }

    static {
        // Set once when the class loads.
        logTag = StringDecryptor.decryptShift("", (short)(SeedGenerator2.nextInt() ^ 0x5712));
    }
}
