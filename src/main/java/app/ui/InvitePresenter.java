/*
 * Drives the invite screen. start reads a price ratio and a count from the stored server response
 * and shows their product. showItems receives the contacts, resets their stored statuses, and then
 * either processes a session that is already waiting or calls requestContacts. processResponse
 * loads the persisted invite list and matches each contact to a response entry by name or by id.
 * It stamps each match with a status derived from the entry title, saves that status through the
 * tracker, and then adds the entries left over. contacts, invites and pendingLoad are shared
 * across these calls: the match methods iterate contacts, so showItems must run first, and a send
 * finishing earlier is parked in pendingLoad.
 */
package app.ui;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.List;

public class InvitePresenter extends ActionHandler3 implements ItemsView {
    /**
     * Current invite rows. start resets this to an empty list, and ensureInviteList replaces it
     * with the persisted list on each processed response.
     */
    private List<Contact> invites;
    private ProgressListener3 view;
    private List<Beneficiary> contacts;
    /**
     * Set when a send finishes before showItems has delivered contacts, so the session is
     * processed once contacts arrive.
     */
    private boolean pendingLoad;
    /**
     * Price per unit parsed from the server response; it falls back to defaultRatio (1.0) when the
     * value is blank.
     */
    private Double unitPrice;
    /**
     * Unit count parsed from the server response, 5 when blank; computeTotal multiplies it by
     * unitPrice.
     */
    private int count;
    private final Double defaultRatio = 1.0;
    private final int unknownKind = 5;
    private SettingsStore5 store;
    private RecordStore tracker;
    private boolean isNewFlow;
    private final String resourceKey;
    private final int newKind = 5;
    private final int sentKind = 3;
    private final int pendingKind = 1;
    private final int joinedKind = 6;
    private final int declinedKind = 2;
    private final int blockedKind = 4;

    /**
     * Computes resourceKey, keeps the collaborators, and registers with the view last, so the view
     * only ever receives a presenter whose fields are set.
     */
    public InvitePresenter(SettingsStore5 store, ProgressListener3 view, boolean isNewFlow, RecordStore tracker) {
        super(store, view);
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x34fd);
        short key2 = (short) (RandomSource2.nextRandomInt() ^ 0x68ad);
        int[] codes = new int["".length()];
        CodeCursor cursor = new CodeCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int code = cursor.next();
            CharCodec codec = CharCodec.of(code);
            codes[length] = codec.fromCode(key + length + codec.toCode(code) - key2);
            length++;
        }
        this.resourceKey = new String(codes, 0, length);
        this.store = store;
        this.view = view;
        this.isNewFlow = isNewFlow;
        this.tracker = tracker;
        view.setPresenter(this);
    }

    /**
     * Adds a Contact for each entry whose name is not yet among the invites; the email is set from
     * the entry name and the id from the entry title. Nothing happens unless there are more
     * entries than invites: with 3 entries and 3 invites, no entry is checked. Invites added by
     * the match loops count toward that size.
     */
    private void addMissingInvites(List<AccountInfo5> entries){
        if (entries.size() > invites.size()) {
            for (AccountInfo5 entry : entries) {
                Contact cl = new Contact();
                cl.setEmail(entry.getName());

                if (!invites.contains(cl)) { //add entries that are not yet in the invite list
                    String iid = entry.getTitle();

                    int actionId = -1;
                    // The title is switched on its hash and then confirmed with equals, so a title
                    // that merely shares a hash with a known value leaves actionId at -1.
                    switch (iid.hashCode()) {

                        case -1869930878: {
                            short key = (short) (SeedGenerator.seedInt() ^ 0xffffdf37);
                            short key2 = (short) (SeedGenerator.seedInt() ^ 0xffff8b21);
                            int[] codes = new int["".length()];
                            CodeCursor cursor = new CodeCursor("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int code = cursor.next();
                                CharCodec codec = CharCodec.of(code);
                                codes[length] = codec.fromCode(key + length + codec.toCode(code) + key2);
                                length++;
                            }
                            if (iid.equals(new String(codes, 0, length))) {
                                actionId = 3;
                            }
                            break;
                        }

                        case -1309235419:
                            if (iid.equals(StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffffe221), (short) (SeedGenerator.seedInt() ^ 0xffffba66)))) {
                                actionId = 4;
                            }
                            break;

                        case -209930361:
                            if (iid.equals(StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffffb157)))) {
                                actionId = 7;
                            }
                            break;

                        case -42956071: {
                            short key = (short) (RandomSource.nextInt() ^ 0xffffc4f8);
                            int[] codes = new int["".length()];
                            CodeCursor cursor = new CodeCursor("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int code = cursor.next();
                                CharCodec codec = CharCodec.of(code);
                                codes[length] = codec.fromCode(codec.toCode(code) - (key + length));
                                length++;
                            }
                            if (iid.equals(new String(codes, 0, length))) {
                                actionId = 1;
                            }
                            break;
                        }

                        case 3433164:
                            if (iid.equals(StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x690f)))) {
                                actionId = 2;
                            }
                            break;

                        case 519751114: {
                            short key = (short) (RandomSource2.nextRandomInt() ^ 0x33a8);
                            int[] codes = new int["".length()];
                            CodeCursor cursor = new CodeCursor("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int code = cursor.next();
                                CharCodec codec = CharCodec.of(code);
                                codes[length] = codec.fromCode(codec.toCode(code) - (key + key + length));
                                length++;
                            }
                            if (iid.equals(new String(codes, 0, length))) {
                                actionId = 5;
                            }
                            break;
                        }

                        case 689912934: {
                            short key = (short) (SeedGenerator.seedInt() ^ 0xffffa77f);
                            int[] codes = new int["".length()];
                            CodeCursor cursor = new CodeCursor("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int code = cursor.next();
                                CharCodec codec = CharCodec.of(code);
                                codes[length] = codec.fromCode(key + key + key + length + codec.toCode(code));
                                length++;
                            }
                            if (iid.equals(new String(codes, 0, length))) {
                                actionId = 6;
                            }
                            break;
                        }

                        case 1960030843: {
                            short key = (short) (SeedGenerator.seedInt() ^ 0xffff8e65);
                            int[] codes = new int["".length()];
                            CodeCursor cursor = new CodeCursor("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int code = cursor.next();
                                CharCodec codec = CharCodec.of(code);
                                codes[length] = codec.fromCode(codec.toCode(code) - (key + key + key + length));
                                length++;
                            }
                            if (iid.equals(new String(codes, 0, length))) {
                                actionId = 0;
                            }
                            break;
                        }

                        default:
                            break;
                    }

                    // Maps the matched title to the contact id: actionId 0 or 1 gives 2, 2 gives
                    // 5, 3 gives 1, 4 gives 3, 5 or 6 gives 4, and 7 gives 6. An unmatched title
                    // (-1) leaves the id unset.
                    switch (actionId) {

                        case 0:
                        case 1:
                            cl.setId(2);
                            break;

                        case 2:
                            cl.setId(5);
                            break;

                        case 3:
                            cl.setId(1);
                            break;

                        case 4:
                            cl.setId(3);
                            break;

                        case 5:
                        case 6:
                            cl.setId(4);
                            break;

                        case 7:
                            cl.setId(6);
                            break;

                        default:
                            break;
                    }

                // The contact is added whether or not its title matched, so unknown titles still
                // show up as invites.
                invites.add(cl);
            }
        }
    }
    }

    /**
     * Static entry point that lets code outside the class run the private checkSendStatus.
     */
    public static void refreshInvites(InvitePresenter presenter, boolean shouldFinish, boolean showToast) {
        presenter.checkSendStatus(shouldFinish, showToast);
    }

    /**
     * Shows a dialog when the label equals one fixed string; for any other label, the label itself
     * is shown as a message.
     */
    private void handleInviteResponse(String label) {
        if (StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0xf00), (short) (SeedGenerator2.nextInt() ^ 0x6c24)).equals(label)) {
            view.showDialog();
        } else {
            view.showMessage(label);
        }
    }

    @Override
    public void start() {
        view.refresh();

        // getColor and getSource carry the ratio and the count as text. A non-blank, non-numeric
        // value makes parseDouble or parseInt throw.
        ServerResponse response = store.getServerResponse();
         // Each start begins with an empty list; processResponse later swaps in the stored one.
         invites = new ArrayList<>();

        this.unitPrice = AppUtils2.isBlank(response.getColor()) ? defaultRatio : Double.parseDouble(
                response.getColor());

        count = AppUtils2.isBlank(response.getSource()) ? 5 : Integer.parseInt(
                response.getSource());

        if (isNewFlow) {
            view.hideProgress();
        } else {
            view.showEmptyState();
        }

        // Example: ratio "2.5" and count "4" give a total of 10.0 and a displayed unit of 2,
        // because intValue drops the fraction.
        view.showAmount(computeTotal(), count, unitPrice.intValue());
    }


    /**
     * Parses a stored status string. A value of 0 only sets the view's loading state. Any other
     * value optionally shows the sent notice and then processes the stored session. A missing or
     * non-numeric value makes parseInt throw.
     */
    private void checkSendStatus(boolean shouldFinish, boolean showToast) {

        int status = Integer.parseInt((String) store.getValue(StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xffffb1ab), (short) (RandomSource.nextInt() ^ 0xffffb896))));

        if (status == 0) {
            view.setLoading(shouldFinish);
        } else {
            if (showToast)
                displaySentNotice(shouldFinish);
            processResponse(store.getSession());
        }
    }

    /**
     * The order matters: the screen is finished and the label shown first, and ensureInviteList
     * must load the invites before the match methods read and extend them.
     */
    private void processResponse(ConfigReader reader) {
        view.finishScreen();
        handleInviteResponse(reader.getLabel());
        ensureInviteList();

        // With no entries, the input is cleared and view.showItems is not called for this
        // response.
        if (reader.getEntries().isEmpty()) {
            view.clearInput();
            return;
        }

        List<AccountInfo5> full = new ArrayList<>(reader.getEntries());
        if (full.size() > 0) {
            AccountInfo5 entry1 = full.get(0); //only the first entry decides which matching is used
            // A null id on the first entry selects name matching for the whole list, even when
            // later entries carry ids.
            if (entry1.getId() == null) {
                matchByEmail(full, reader);
            } else {
                matchByPhone(full, reader);
            }
        }

        // Shows the same list object that ensureInviteList loaded or created, now updated in
        // place.
        view.showItems(invites);
    }

    /**
     * Reads the invite list saved under a fixed key. When nothing is saved there, it creates an
     * empty list and puts it under that key, so the next call finds it.
     */
    private void ensureInviteList() {
        String key = StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xfffffe49), (short) (SeedGenerator.seedInt() ^ 0xffffcefb));
        // The stored value is cast to ArrayList, so anything stored under this key must be an
        // ArrayList.
        if ((invites = (ArrayList) store.getValue(key)) == null) {
            invites = new ArrayList<>();
            store.putValue(key, invites);
        }
    }

    /**
     * For each contact, this looks up the entry keyed by the contact's account number with the
     * local prefix added. When that entry is in the list, each entry with the same name updates
     * the invite whose email is that name, or creates one. Afterwards, addMissingInvites appends
     * entries not yet represented.
     */
    private void matchByEmail(List<AccountInfo5> full, ConfigReader reader) {
        for (Beneficiary contact : contacts) {
            AccountInfo5 entry = reader.findPrefixedEntry(PhoneNumbers.addLocalPrefix(
                    contact.getAccountNumber()));

            if (full.contains(entry)) { //keep only entries that match a known contact
                for (AccountInfo5 entry2: full) {
                    // Duplicate names in the response update the same invite repeatedly, so the
                    // last such entry's title decides its status.
                    if (entry.getName().equals(entry2.getName())) {

                        Contact search = findInviteById(invites, entry.getName());

                        boolean isNew = false;
                        if (null == search) {
                            search = new Contact();
                            isNew = true;
                        }

                        search.setEmail(entry2.getName());
                        // Sets the invite's id and the beneficiary's status, and may write the
                        // beneficiary through the tracker.
                        assignInviteType(entry2, search, contact);
                        search.setExtra(contact);

                        if(isNew){
                            invites.add(search);
                        }

                    }
                }
            }
        }

        addMissingInvites(full);
    }

    /**
     * Static accessor for the private view field.
     */
    public static ProgressListener3 viewOf(InvitePresenter presenter) {
        return presenter.view;
    }

    /**
     * Static entry point that runs processResponse from outside the class.
     */
    public static void handleResponse(InvitePresenter presenter, ConfigReader reader) {
        presenter.processResponse(reader);
    }

    /**
     * Follows the same flow as matchByEmail, but looks entries up by the contact's bank name and
     * pairs them by id. The invite is searched by the entry name, while its email is set to the
     * contact's account number and its name to the entry id.
     */
    private void matchByPhone(List<AccountInfo5> full, ConfigReader reader) {
        for (Beneficiary contact : contacts) {
            AccountInfo5 entry = reader.findEntry(contact.getBankName());

            if (full.contains(entry)) { //keep only entries that match a known contact
                for (AccountInfo5 entry2 : full) {
                    if (entry.getId().equals(entry2.getId())) {

                        Contact search = findInviteById(invites, entry.getName());

                        boolean isNew = false;
                        if (null == search) {
                            search = new Contact();
                            isNew = true;
                        }

                        search.setEmail(contact.getAccountNumber());
                        search.setName(entry2.getId());

                        assignInviteType(entry2, search, contact);
                        search.setExtra(contact);

                        if(isNew){
                            invites.add(search);
                        }

                    }
                }
            }
        }

        addMissingInvites(full);
    }

    /**
     * Linear scan that returns the first invite whose email equals id, or null when none does; id
     * is compared with emails, not with contact ids.
     */
    private Contact findInviteById(List<Contact> invites, String id) {
        for (Contact invite : invites) {
            if (invite.getEmail().equals(id)) return invite;
        }

        return null;
    }


    /**
     * Derives a type from the entry title and writes it to both the invite and the beneficiary.
     * The beneficiary is upserted unless actionId is 4. The actionId numbers differ from
     * addMissingInvites, but for each hash case a matched title ends in the same number there and
     * here. The tracker is opened at the top and closed at the end, giving one write session per
     * matched entry.
     */
    private void assignInviteType(AccountInfo5 entry2, Contact cl, Beneficiary beneficiary) {

        boolean shouldUpdateDb = false;
        tracker.openWritable();

        String iid = entry2.getTitle();
        // Stays 4 only for actionId 6 and 7, the two cases that do not overwrite it.
        int type = 4;

        int actionId;
        switch (iid.hashCode()) {

            case -1869930878: {
                short key = (short) (RandomSource2.nextRandomInt() ^ 0x26f0);
                short key2 = (short) (RandomSource2.nextRandomInt() ^ 0x7ec8);
                int[] codes = new int["".length()];
                CodeCursor cursor = new CodeCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int code = cursor.next();
                    CharCodec codec = CharCodec.of(code);
                    codes[length] = codec.fromCode(key + length + codec.toCode(code) + key2);
                    length++;
                }
                if (iid.equals(new String(codes, 0, length))) {
                    actionId = 3;
                    break;
                }
                actionId = -1;
                break;
            }

            case -1309235419: {
                short key = (short) (SeedGenerator2.nextInt() ^ 0x7ad4);
                short key2 = (short) (SeedGenerator2.nextInt() ^ 0x6e67);
                int[] codes = new int["".length()];
                CodeCursor cursor = new CodeCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int code = cursor.next();
                    CharCodec codec = CharCodec.of(code);
                    codes[length] = codec.fromCode(codec.toCode(code) - (key + length) - key2);
                    length++;
                }
                if (iid.equals(new String(codes, 0, length))) {
                    actionId = 4;
                    break;
                }
                actionId = -1;
                break;
            }

            case -209930361:
                if (iid.equals(StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x7145)))) {
                    actionId = 5;
                    break;
                }
                actionId = -1;
                break;

            case -42956071:
                if (iid.equals(StringDecryptor.decryptAdd("", (short) (RandomSource.nextInt() ^ 0xffffacb2)))) {
                    actionId = 0;
                    break;
                }
                actionId = -1;
                break;

            case 3433164: {
                short key = (short) (RandomSource.nextInt() ^ 0xffffaa9d);
                int[] codes = new int["".length()];
                CodeCursor cursor = new CodeCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int code = cursor.next();
                    CharCodec codec = CharCodec.of(code);
                    codes[length] = codec.fromCode(key + length + codec.toCode(code));
                    length++;
                }
                if (iid.equals(new String(codes, 0, length))) {
                    actionId = 2;
                    break;
                }
                actionId = -1;
                break;
            }

            case 519751114:
                if (iid.equals(StringDecryptor.decryptRotate("", (short) (SeedGenerator.seedInt() ^ 0xffff9573)))) {
                    actionId = 7;
                    break;
                }
                actionId = -1;
                break;

            case 689912934: {
                short key = (short) (RandomSource2.nextRandomInt() ^ 0x1e14);
                int[] codes = new int["".length()];
                CodeCursor cursor = new CodeCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int code = cursor.next();
                    CharCodec codec = CharCodec.of(code);
                    codes[length] = codec.fromCode(key + key + key + length + codec.toCode(code));
                    length++;
                }
                if (iid.equals(new String(codes, 0, length))) {
                    actionId = 6;
                    break;
                }
                actionId = -1;
                break;
            }

            case 1960030843: {
                short key = (short) (RandomSource2.nextRandomInt() ^ 0x7164);
                int[] codes = new int["".length()];
                CodeCursor cursor = new CodeCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int code = cursor.next();
                    CharCodec codec = CharCodec.of(code);
                    codes[length] = codec.fromCode(codec.toCode(code) - (key + key + key + length));
                    length++;
                }
                if (iid.equals(new String(codes, 0, length))) {
                    actionId = 1;
                    break;
                }
                actionId = -1;
                break;
            }

            default:

            actionId = -1;
            break;
        }

        // Example: actionId 2 gives type 5 and an upsert. actionId 4 gives type 3 with no upsert.
        // An unmatched title (-1) gives type 0 and still upserts.
        switch (actionId) {

            case 0:
            case 1:
                type = 2;
                shouldUpdateDb = true;

                break;

            case 2:
                type = 5;
                shouldUpdateDb = true;

                break;

            case 3:
                type = 1;
                shouldUpdateDb = true;

                break;

            case 4:
                type = 3;

                break;

            case 5:
                type = 6;
                shouldUpdateDb = true;

                break;

            case 6:
            case 7:
                shouldUpdateDb = true;

                break;

            default:
                type = 0;
                shouldUpdateDb = true;

                break;
        }

        cl.setId(type);
        beneficiary.setStatus(type);

        if (shouldUpdateDb) {
            tracker.upsertFromRecord(beneficiary);
        }

        // Closes the write session opened at the top of the method.
        tracker.close2();
    }

    /**
     * Chooses the plural notice when shouldFinish is true and the singular one otherwise.
     */
    private void displaySentNotice(boolean shouldFinish) {
        if (shouldFinish) {
            view.setProgress(R.string.invites_sent);
        } else {
            view.setProgress(R.string.invite_sent);
        }
    }

    private Double computeTotal() {
        // Unboxes unitPrice, so start must have set it first.
        return unitPrice * count;
    }

    @Override
    public void onStopped() {
        view.hideKeyboard();
    }


    /**
     * Stores the contacts the match methods iterate. Inside one tracker session, it resets each
     * stored status above 0 back to 0, keyed by bank name. It then processes the session parked by
     * updateProgress, or else requests new data.
     */
    @Override
    public void showItems(List<Beneficiary> contacts) {
        this.contacts = contacts;

        tracker.openWritable();

        //reset the stored status of every contact that has one
        for (Beneficiary beneficiary: contacts) {
            if (beneficiary.getStatus() > 0) {
                tracker.updateIntField(beneficiary.getBankName(), 0);
            }
        }

        tracker.close2();

        if (pendingLoad) {
            // Cleared before processing, so a later showItems call does not handle the same
            // session again.
            pendingLoad = false;
            view.clearPending();
            processResponse(store.getSession());
        } else {
            requestContacts();
        }
    }


    private void requestContacts() {
        // The callback holds this presenter, and results come back through it.
        store.sendVerification(false, new ResultCallback29(this));
    }


    /**
     * Removes the contact and saves the shortened list under a fixed key. It then sends an OTP
     * request for the contact's email, with callbacks bound to this presenter.
     */
    @Override
    public void showDetail(Contact contact) {
        invites.remove(contact);
        store.putValue(StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xfffff661)), invites);
        store.sendOtpRequest(contact.getEmail(), true, new PresenterCallbacks(this));
    }


    /**
     * Acts only on a finished operation whose id equals scheme: (100, 7, 7, true) triggers it,
     * while (99, 7, 7, true) and (100, 7, 8, true) are ignored. Without contacts yet, it parks the
     * work in pendingLoad and shows a toast instead.
     */
    @Override
    public void updateProgress(int percent, int operationId, int scheme, boolean finish) {
        if (operationId == scheme && percent == 100) {
            if (contacts != null) {
                checkSendStatus(finish, true);
            } else {
                pendingLoad = true;
                displaySentToast(finish);
            }
        }
    }

    /**
     * Same singular or plural choice as displaySentNotice, but sent to setTabPosition.
     */
    private void displaySentToast(boolean finish) {
        if (finish) {
            view.setTabPosition(R.string.invites_sent);
        } else {
            view.setTabPosition(R.string.invite_sent);
        }
    }


    /**
     * Removes the item, saves the list and redisplays it, with no server request.
     */
    @Override
    public void hideDetail(Contact item) {
        invites.remove(item);
        store.putValue(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x2cee), (short) (SeedGenerator2.nextInt() ^ 0x3d01)), invites);
        view.showItems(invites);
    }

    /**
     * Hands the failure to the view's retry display.
     */
    @Override
    public void showError() {
        view.showRetry();
    }

    /**
     * Second static accessor for the private view field.
     */
    public static ProgressListener3 getView(InvitePresenter owner) {
        return owner.view;
    }
}
