/*
 * Assigns each payment item a numbered slot that is stored in ApiClient5 under a hex digest of the
 * item's reference, and drives the ContactListView through progress, offline, error and empty
 * states. ensureSlots gives unknown references a slot chosen by findFreeSlot; assignSlots then
 * reads every slot back, ranks and sorts the items and sets them as the pending album's pages.
 * State is shared through the store's attributes and through the refreshing and dialogShown flags.
 * Static accessors let companion classes, such as the listeners created here, reach the view,
 * store and pending album.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SlotPresenter extends ActionHandler3 implements PlaybackView {

    /**
     * Holds attributes, persisted slot numbers and server info, and sends the requests.
     */
    private ApiClient5 store;
    private ContactListView view;
    /**
     * Slot numbers read by the last non-empty assignSlots call, sorted ascending; findFreeSlot
     * searches it.
     */
    private ArrayList<Integer> slots;
    private final String lookupKey = SdkLookup.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 0x2b1e));
    /**
     * Last busy flag passed to setControlsLocked; setSeekEnabled passes it back in.
     */
    private boolean refreshing;
    /**
     * Set by updateTrackState on its final step; while true, setSeekEnabled does nothing.
     */
    private boolean dialogShown;
    /**
     * Album whose pages assignSlots replaces; it is set through setPending.
     */
    private Album pending;

    public SlotPresenter(ApiClient5 store, ContactListView view) {
        super(store, view);
        this.store = store;
        this.view = view;
        // The view gets this presenter before any store attribute is set.
        view.setPresenter(this);
        short nameKey = (short) (RandomSource.nextInt() ^ 0xffff8a70);
        short nameOffset = (short) (RandomSource.nextInt() ^ 0xffffec58);
        int[] nameChars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int nameLength = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            nameChars[nameLength] = codec.fromIndex(codec.toIndex(codePoint) - (nameKey + nameLength) - nameOffset);
            nameLength++;
        }
        // Slots starts empty, so the first findFreeSlot call returns 1.
        this.store.setAttribute(new String(nameChars, 0, nameLength), true);
        slots = new ArrayList<>();
    }

    /**
     * Reads each item's stored slot, or 11 when none is stored, sets it as the item's rank, then
     * sorts the items by their own natural order and sorts the slot list. A null or empty list
     * leaves slots and pending untouched.
     */
    private void assignSlots(List<PaymentItem> items) {
        if (items != null && !items.isEmpty()) {
            // Clearing first makes slots reflect only this list; two items that share a slot both
            // add it.
            slots.clear();
            for (PaymentItem item : items) {
                int slot = (Integer) store.getStoredOrDefault(AppUtils2.digestHex(item.getReference()), 11);
                item.setRank(slot);
                slots.add(slot);
            }
            Collections.sort(items);
            Collections.sort(slots);
            // pending must already be set when the list is non-empty; the sorted list becomes its
            // pages.
            pending.setPages(items);
        }
    }

    /**
     * When the pending attribute is true, shows the offline state and sends a request whose reply
     * goes to a SessionListener13 for this presenter; otherwise it hides progress only if the
     * pending album is active and has pages.
     */
    private void checkPendingRequest() {
        String pendingKey = SdkLookup.decryptPair("", (short) (RandomSource2.nextRandomInt() ^ 0x385b), (short) (RandomSource2.nextRandomInt() ^ 0x404f));
        // A missing attribute counts as false, and the null check keeps the Boolean from being
        // unboxed when absent.
        if (store.getAttribute(pendingKey) != null && (Boolean) store.getAttribute(pendingKey)) {
            view.showOffline();
            SessionListener13 listener = new SessionListener13(this);
            short headerKey = (short) (RandomSource2.nextRandomInt() ^ 0x34e9);
            short headerOffset = (short) (RandomSource2.nextRandomInt() ^ 0x15b8);
            int[] headerChars = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int headerLength = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                headerChars[headerLength] = codec.fromIndex(codec.toIndex(codePoint) - (headerKey + headerLength) + headerOffset);
                headerLength++;
            }
            store.sendWithHeader(new String(headerChars, 0, headerLength), listener);
        } else if (pending != null && pending.isActive() && pending.getPages() != null && !pending.getPages().isEmpty()) {
            view.hideProgress();
        }
    }

    /**
     * Static accessors expose private state and methods to classes built around this presenter.
     */
    public static Album getPending(SlotPresenter presenter) {
        return presenter.pending;
    }

    public static void assignSlotsOf(SlotPresenter presenter, List list) {
        presenter.assignSlots(list);
    }

    public static Album setPending(SlotPresenter presenter, Album album) {
        presenter.pending = album;
        return album;
    }

    /**
     * Only references whose digest key is not yet in the store get a slot; keys already stored
     * keep theirs.
     */
    private void ensureSlots(List<PaymentItem> items) {
        if (items != null && !items.isEmpty()) {
            for (PaymentItem item : items) {
                if (!store.storeContains(AppUtils2.digestHex(item.getReference()))) {
                    store.putStored(AppUtils2.digestHex(item.getReference()), findFreeSlot());
                }
            }
        }
    }

    private void promptIfOffline() {
        if (!store.getServerInfo().isLoggedIn()) {
            view.showError();
        }
    }

    public static void promptIfOfflineOf(SlotPresenter presenter) {
        presenter.promptIfOffline();
    }

    public static ContactListView getView(SlotPresenter presenter) {
        return presenter.view;
    }

    public static void ensureSlotsOf(SlotPresenter presenter, List list) {
        presenter.ensureSlots(list);
    }

    public static ApiClient5 getStore(SlotPresenter presenter) {
        return presenter.store;
    }

    /**
     * Picks a slot number from the sorted slots list. Exactly one entry returns 1; up to five
     * entries give the smallest of 1 to 5 not present; more than five split the list at index 5
     * and search 1 to 5, then 6 to 10. When the searched range is full the result is 1.
     */
    public int findFreeSlot() {
        int slot = 1;
        // A single entry returns 1 without its value being checked.
        if (slots.size() == slot) {
            return slot;
        } else if (slots.size() > 5) {
            if (slots.size() > 5) {
                ArrayList<Integer> listOne = new ArrayList();
                ArrayList<Integer> listTwo = new ArrayList();
                // Only the first five entries are examined; because the list is sorted, any values
                // up to 5 sit there.
                for (int slotIndex = 0; slotIndex < 5; ++slotIndex) {
                    if (slots.get(slotIndex) <= 5) {
                        listOne.add(slots.get(slotIndex));
                    }
                }
                listTwo.addAll(slots.subList(5, slots.size()));
                int i = 1;
                // Fewer than five small values means 1 to 5 has a gap. For example, [1,2,4,6,7,8]
                // gives listOne [1,2,4] and returns 3.
                if (listOne.size() < 5) {
                    while (true) {
                        if (i > 5) {
                            return slot;
                        }

                        if (!listOne.contains(i)) {
                            return i;
                        }
                        ++i;
                    }
                } else {
                    // Slots after the first five are numbered from 6 to 10
                    i = 6;
                    // With 1 to 5 all taken the search moves to 6 to 10 in the rest. For example,
                    // [1,2,3,4,5,7] returns 6, and if 6 to 10 are all present the result falls
                    // back to 1.
                    while (true) {
                        if (i > 10) {
                            return slot;
                        }
                        if (!listTwo.contains(i)) {
                            return i;
                        }
                        ++i;
                    }
                }
            } else {
                return slot;
            }
        } else {
            // Sizes 0 and 2 to 5 land here. An empty list returns 1, [1,2,3] returns 4, and
            // [1,2,3,4,5] falls back to 1.
            int index = 1;
            while (true) {
                if (index > 5) {
                    return slot;
                }

                if (!slots.contains(index)) {
                    return index;
                }
                index++;
            }
        }
    }

    @Override
    public void setSeekEnabled(boolean enabled) {
        // After updateTrackState sets dialogShown this whole block is skipped; otherwise it marks
        // a store attribute and reapplies the lock with the last busy flag and the given state.
        if (!dialogShown) {
            store.setAttribute(SdkLookup.decryptShiftAdd("", (short) (SeedGenerator.seedInt() ^ 0xffffa5fd)), true);
            setControlsLocked(refreshing, enabled);
            dialogShown = false;
        }
    }

    @Override
    public void hideControls() {
        view.showEmpty();
    }

    @Override
    public void loadChapter(int position, Album album) {
        // The album is inserted first; if its cover type matches the string from SdkLookup it is
        // removed again, and otherwise its details are requested.
        view.insertContact(position, album);
        if (!album.getCover().getType().equals(SdkLookup.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xfffff2c1)))) {
            showDetails(album);
        } else {
            view.removeContact(album);
        }
    }

    @Override
    public void showDetails(Album album) {
        view.showOffline();
        // The reply is handled by a SessionCallbackImpl2 bound to this presenter and album.
        store.submitRequest(album.getCover().getReference(), new SessionCallbackImpl2(this, album));
    }

    @Override
    public int indexOfTrack(String key) {
        // Defaults to 1 when the key's digest has no stored slot, unlike assignSlots, which
        // defaults to 11.
        int slot = (Integer) store.getStoredOrDefault(AppUtils2.digestHex(key), 1);
        return slot;
    }

    @Override
    public void updateTrackState(int row, int current, int total, Album album, List<ServiceInfo> infoList, String key, boolean updated, boolean mainSubpage) {
        // Acts only on the final step of row 5, for example current 3, total 3 and row 5; any
        // other call changes nothing.
        if (current == total && row == 5) {
            dialogShown = true;
            short flagKey = (short) (SeedGenerator.seedInt() ^ 0xfffff489);
            short flagOffset = (short) (SeedGenerator.seedInt() ^ 0xffffffd6);
            int[] flagChars = new int["".length()];
            CodePointReader flagReader = new CodePointReader("");
            int flagLength = 0;
            while (flagReader.hasNext()) {
                int codePoint = flagReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                flagChars[flagLength] = codec.fromIndex(flagKey + flagLength + codec.toIndex(codePoint) - flagOffset);
                flagLength++;
            }
            store.setAttribute(new String(flagChars, 0, flagLength), true);
            // The flag attribute is stored before the pending check, which may read store state.
            checkPendingRequest();
            if (!AppUtils2.isBlank(key)) {
                short matchKey = (short) (RandomSource.nextInt() ^ 0xffffa15e);
                int[] matchChars = new int["".length()];
                CodePointReader matchReader = new CodePointReader("");
                int matchLength = 0;
                while (matchReader.hasNext()) {
                    int codePoint = matchReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    matchChars[matchLength] = codec.fromIndex(codec.toIndex(codePoint) - (matchKey + matchKey + matchKey + matchLength));
                    matchLength++;
                }
                // A match ignoring case still does nothing unless updated or mainSubpage is set;
                // mainSubpage takes precedence and shows the group.
                if (key.equalsIgnoreCase(new String(matchChars, 0, matchLength)) && (updated || mainSubpage)) {
                    if (mainSubpage) {
                        view.showGroup(album, infoList, updated);
                    } else {
                        view.updateContact(album, updated);
                    }
                }
            }
        }
    }

    // The "give to charity" button: charities are searched once the app is unlocked.
    @Override
    public void resetProgress() {
        // Logged-in users get the empty state; everyone else gets input enabled.
        if (store.getServerInfo().isLoggedIn()) {
            view.showEmpty();
        } else {
            view.enableInput();
        }
    }

    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void start() {
        // Shows the retry view, then the progress indicator.
        view.showRetry();
        view.showProgress();
    }

    @Override
    public void setControlsLocked(boolean busy, boolean active) {
        // The busy flag is always stored; while busy, the view is left unchanged.
        refreshing = busy;
        if (!busy) {
            // The active flag picks between hiding the keyboard and showing the permission prompt.
            if (active) {
                view.hideKeyboard();
            } else {
                view.showPermissionPrompt();
            }

            // An empty store value triggers the pending check; otherwise logged-in users scroll to
            // the top and others get input disabled.
            if (store.isEmptyValue(SdkLookup.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 0x390)))) {
                checkPendingRequest();
            } else if (store.getServerInfo().isLoggedIn()) {
                view.scrollToTop();
            } else {
                view.disableInput();
            }
        }

    }

    @Override
    public void release() {
        // Without bank details it falls back to hideControls, which shows the empty state.
        if (store.getServerInfo().hasBankDetails()) {
            view.hideEmpty();
        } else {
            this.hideControls();
        }

    }


}
