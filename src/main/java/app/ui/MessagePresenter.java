/*
 * Presenter linking a SessionCache and an OnboardingScreen. The constructor registers it with the
 * view through onSuccess, and after that it answers the view's callbacks by reading session state
 * and calling view methods. Beneficiary entries reach sendMessage either directly through add or,
 * from show, as an account number alone; sendMessage turns them into a Ticket shown on the view.
 * update and release choose which follow-up screen actions run by comparing the saved user id with
 * strings built in place.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

public class MessagePresenter extends ActionHandler3 implements ChannelListener {
    private final String labelOne;
    private OnboardingScreen view;
    private SessionCache store;
    private final String labelTwo;
    private final String labelThree;
    private final String labelFour;
    private final String labelFive;
    private final String placeholder = StringDecryptor.decryptShiftSub("", (short)(SeedGenerator2.nextInt() ^ 0x1cf0));

    public MessagePresenter(SessionCache store, OnboardingScreen view) {

        super(store, view);
        // Each label is built by walking the code points of its source and mapping each one
        // through its CharTable. Each code point is shifted by a key taken from a seed source plus
        // its index, then mapped back. The later labels differ only in how the key and offset
        // combine.
        short key = (short)(SeedGenerator.seedInt() ^ 0xffffac93);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharTable table = CharTable.forCodePoint(codePoint);
            codes[count] = table.encode(key + count + table.decode(codePoint));
            count++;
        }
        labelOne = new String(codes, 0, count);
        labelTwo = StringDecryptor.decryptShift("", (short)(SeedGenerator2.nextInt() ^ 0x2359));
        short key2 = (short)(RandomSource.nextInt() ^ 0xffff96d1);
        int[] codes2 = new int["".length()];
        CodePointReader reader2 = new CodePointReader("");
        int count2 = 0;
        while (reader2.hasNext()) {
            int codePoint = reader2.next();
            CharTable table = CharTable.forCodePoint(codePoint);
            codes2[count2] = table.encode(key2 + key2 + count2 + table.decode(codePoint));
            count2++;
        }
        labelThree = new String(codes2, 0, count2);
        short key3 = (short)(RandomSource2.nextRandomInt() ^ 0x5466);
        short offset3 = (short)(RandomSource2.nextRandomInt() ^ 0x70a0);
        int[] codes3 = new int["".length()];
        CodePointReader reader3 = new CodePointReader("");
        int count3 = 0;
        while (reader3.hasNext()) {
            int codePoint = reader3.next();
            CharTable table = CharTable.forCodePoint(codePoint);
            codes3[count3] = table.encode(table.decode(codePoint) - (key3 + count3) - offset3);
            count3++;
        }
        labelFour = new String(codes3, 0, count3);
        short key4 = (short)(RandomSource.nextInt() ^ 0xffffa325);
        short offset4 = (short)(RandomSource.nextInt() ^ 0xffffa99d);
        int[] codes4 = new int["".length()];
        CodePointReader reader4 = new CodePointReader("");
        int count4 = 0;
        while (reader4.hasNext()) {
            int codePoint = reader4.next();
            CharTable table = CharTable.forCodePoint(codePoint);
            codes4[count4] = table.encode(key4 + count4 + table.decode(codePoint) + offset4);
            count4++;
        }
        labelFive = new String(codes4, 0, count4);
        this.view = view;
        this.store = store;
        // Registration comes last, after view and store are assigned, so any call back into this
        // presenter during onSuccess finds both fields set.
        view.onSuccess(this);

    }

    /**
     * Builds a Ticket from the beneficiary's account number, name and type. A reference computed
     * in place also serves as the title, and the ticket is handed to the view for display. A null
     * name coming from show is passed on unchanged.
     */
    private void sendMessage(Beneficiary transferItem) {
        Ticket ticket= new Ticket(new ConfigSource());
        ticket.setAccountNumber(transferItem.getAccountNumber());
        ticket.setName(transferItem.getName());
        String tid = StringDecryptor.decryptMask("", (short)(RandomSource2.nextRandomInt() ^ 0x61e5), (short)(RandomSource2.nextRandomInt() ^ 0x3b2));
        ticket.setReference(tid);

        ticket.setNote(StringDecryptor.decryptOrAnd("", (short)(RandomSource.nextInt() ^ 0xffffdc67), (short)(RandomSource.nextInt() ^ 0xfffff379)));
        ticket.setType(String.valueOf(transferItem.getType()));
        ticket.setTitle(tid);
        view.showStatus(ticket);
    }

    /**
     * Here being connected means only that the view holds documents. reset and start both depend
     * on this check.
     */
    private boolean isConnected() {
        return view.hasDocuments();

    }

    @Override
    public void setActive(boolean active) {

        // Active clears the view to its empty state and announces zero results. Inactive only
        // re-enables input.
        if(active){
             view.showEmpty();
             view.announceResultCount(0);
        }
        else {
             view.enableInput();
        }

    }

    @Override
    public ArrayList<Beneficiary> fetchBatch(int batchSize) {
        // Only a batch size of 0 returns the view's documents. Any other size, negative ones
        // included, returns a new empty list.
        return batchSize == 0? view.getDocuments():new ArrayList<Beneficiary>();
    }

    @Override
    public void reset() {
        view.clearDocuments();
        // hasDocuments is read after clearDocuments, so hideProgress runs only if documents remain
        // afterwards.
        if(isConnected()) view.hideProgress();
    }

    @Override
    public void clear() {
        // The entry is cleared, a document picked and the input validated only while the view is
        // loading and holds documents; otherwise nothing happens.
        if(view.isLoading()) {
            if(view.hasDocuments()) {
                store.clearEntry();
                view.pickDocument();
                view.validateInput();

            }
        }
    }

    @Override
    public ArrayList<LookupItem> getEntries() {
       String key = StringDecryptor.decryptMix("", (short)(RandomSource2.nextRandomInt() ^ 0x2b25));
       // The stored attribute is cast to a LookupItem list without a check. A missing key yields a
       // fresh empty list instead of a lookup.
       return store.hasAttribute(key)?(ArrayList<LookupItem>) store.getAttribute(key):new ArrayList<LookupItem>();
    }

    @Override
    public boolean isReady() {
        return store.isOnboardingDone();
    }

    @Override
    public void add(Beneficiary transferItem) {
        this.sendMessage(transferItem);
    }

    // Every saved user id ends in a list refresh.
    @Override
    public void release() {
        // getSavedUserId must not return null, because equalsIgnoreCase is called on it. The id is
        // compared, ignoring case, with up to five strings in turn, each built like the
        // constructor's labels.
        String hidden = store.getSavedUserId();
        if (hidden.equalsIgnoreCase(StringDecryptor.decryptAndOr("", (short)(RandomSource2.nextRandomInt() ^ 0x5b2e)))) {
            view.refreshList();

        }
        else {
            short key = (short)(RandomSource.nextInt() ^ 0xffffbd6c);
            short offset = (short)(RandomSource.nextInt() ^ 0xfffff22c);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharTable table = CharTable.forCodePoint(codePoint);
                codes[count] = table.encode(table.decode(codePoint) - (key + count) - offset);
                count++;
            }
            if (hidden.equalsIgnoreCase(new String(codes, 0, count))) {

                view.refreshList();
            }
            else {
                short key2 = (short)(SeedGenerator.seedInt() ^ 0xffffd766);
                short offset2 = (short)(SeedGenerator.seedInt() ^ 0xffffc6ae);
                int[] codes2 = new int["".length()];
                CodePointReader reader2 = new CodePointReader("");
                int count2 = 0;
                while (reader2.hasNext()) {
                    int codePoint = reader2.next();
                    CharTable table = CharTable.forCodePoint(codePoint);
                    codes2[count2] = table.encode(key2 + count2 + table.decode(codePoint) + offset2);
                    count2++;
                }
                if (hidden.equalsIgnoreCase(new String(codes2, 0, count2))) {
                   view.refreshList();
                }
                else {
                    short key3 = (short)(SeedGenerator2.nextInt() ^ 0x7be7);
                    short offset3 = (short)(SeedGenerator2.nextInt() ^ 0x1c0a);
                    int[] codes3 = new int["".length()];
                    CodePointReader reader3 = new CodePointReader("");
                    int count3 = 0;
                    while (reader3.hasNext()) {
                        int codePoint = reader3.next();
                        CharTable table = CharTable.forCodePoint(codePoint);
                        codes3[count3] = table.encode(table.decode(codePoint) - (key3 + count3) + offset3);
                        count3++;
                    }
                    if (hidden.equalsIgnoreCase(new String(codes3, 0, count3))) {

                        view.refreshList();
                    }
                    else {
                        short key4 = (short)(RandomSource2.nextRandomInt() ^ 0x47d4);
                        short offset4 = (short)(RandomSource2.nextRandomInt() ^ 0x1724);
                        int[] codes4 = new int["".length()];
                        CodePointReader reader4 = new CodePointReader("");
                        int count4 = 0;
                        while (reader4.hasNext()) {
                            int codePoint = reader4.next();
                            CharTable table = CharTable.forCodePoint(codePoint);
                            codes4[count4] = table.encode(key4 + count4 + table.decode(codePoint) - offset4);
                            count4++;
                        }
                        if (hidden.equalsIgnoreCase(new String(codes4, 0, count4))) {

                            view.refreshList();
                        }
                        else {

                            view.refreshList();
                        }
                    }
                }
            }
        }

    }

    @Override
    public void stop() {
        view.showHint();
    }

    @Override
    public void onSearchQuery(boolean success, String error) {
        // On success the error argument is shown as a message. On failure focus is cleared and the
        // string is not used.
        if (success)   view.showMessage(error);
        else view.clearFocus();
    }

    @Override
    public void close() {
        view.showRetry();
    }

    @Override
    public void notifyError(boolean success, String error) {
        // Only a failure resets the form and marks it complete; success does nothing.
        if (!success)  {
            view.resetForm();
            view.markComplete();

        }
    }

    @Override
    public boolean hasItem(int position) {
        // position is matched against three view values in order, and the earlier check wins if
        // two are equal. Retry count and max retries run their actions and return true. The step
        // index shows a dialog and then returns isValid, and any other position returns only
        // isValid.
        if(position == view.getRetryCount()) {view.showRationale(); view.openCamera(); return true;}
        else if(position == view.getMaxRetries()) {view.scrollToTop(); return true;}
        else if(position == view.getStepIndex()) {
            view.showDialog();
            return view.isValid();
        }
        else
            return view.isValid();
    }

    @Override
    public void update(boolean refreshOnly, List<Beneficiary> tickets) {
        // enabled and name are read before the branch. With refreshOnly set, nothing else happens.
        boolean enabled = store.isAutoLoginEnabled();
        String name = store.getSavedUserId();
        if (!refreshOnly)  {

            // Documents are shown and their count announced before any id check, so every
            // non-refresh update does this.
            view.showDocuments(tickets);
            view.announceResultCount(tickets.size());

            short key = (short)(SeedGenerator2.nextInt() ^ 0xde5);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharTable table = CharTable.forCodePoint(codePoint);
                codes[count] = table.encode(key + key + key + count + table.decode(codePoint));
                count++;
            }
            // finishFlow runs when the saved id matches the first string, the third string or
            // progressName. Otherwise the method returns early, and it closes the screen only if
            // the id matches one further string and auto login is off.
            boolean matchesFirst = name.equalsIgnoreCase(new String(codes, 0, count));
            short key2 = (short)(SeedGenerator2.nextInt() ^ 0x7598);
            int[] codes2 = new int["".length()];
            CodePointReader reader2 = new CodePointReader("");
            int count2 = 0;
            while (reader2.hasNext()) {
                int codePoint = reader2.next();
                CharTable table = CharTable.forCodePoint(codePoint);
                codes2[count2] = table.encode(table.decode(codePoint) - (key2 + key2 + count2));
                count2++;
            }
            String progressName = new String(codes2, 0, count2);
            if (!matchesFirst) {
                short key3 = (short)(SeedGenerator2.nextInt() ^ 0x1b55);
                int[] codes3 = new int["".length()];
                CodePointReader reader3 = new CodePointReader("");
                int count3 = 0;
                while (reader3.hasNext()) {
                    int codePoint = reader3.next();
                    CharTable table = CharTable.forCodePoint(codePoint);
                    codes3[count3] = table.encode(key3 + count3 + table.decode(codePoint));
                    count3++;
                }
                if (!name.equalsIgnoreCase(new String(codes3, 0, count3)) && !name.equalsIgnoreCase(progressName)) {
                    if(name.equalsIgnoreCase(StringDecryptor.decryptShift("", (short)(RandomSource.nextInt() ^ 0xffffb727))) && !enabled ) view.closeScreen();
                    return;
                }
            }
            view.finishFlow();
            // Of the strings that lead to finishFlow, only progressName also shows progress.
            if(name.equalsIgnoreCase(progressName)) view.showProgress();
        }
    }

    @Override
    public void onScrollChanged(int page) {
        // Any page above 0 hides the keyboard; page 0 or a negative page clears errors.
        if(page > 0)
            view.hideKeyboard();
        else
             view.clearErrors();
     }

    @Override
    public ArrayList<Beneficiary> getAll() {
        return store.getAccounts();
    }

    @Override
    public void start() {
        // With documents present, submit is enabled, a photo is taken and input is validated, in
        // that order; otherwise submit is disabled.
        if(isConnected()) {
            view.enableSubmit();
            view.takePhoto();
            view.validateInput();
        }
        else view.disableSubmit();
    }

    @Override
    public void setFlag(boolean state) {
        if(state) view.openGallery();
         else view.disableInput();
    }

    @Override
    public void show(String message) {
        // The message becomes the account number of a new Beneficiary with no name, which
        // sendMessage then turns into a ticket.
        Beneficiary transferItem = new Beneficiary();
        transferItem.setAccountNumber(message);
        transferItem.setName(null);
        this.sendMessage(transferItem);
    }
}
