/*
 * Runs the contact-picking screen for invitations. It loads limits and settings from storage,
 * receives the contact list once permission is granted, and lets the user search and tick contacts
 * up to a maximum. Both the full list and search results go through buildSectionedList, which
 * sorts contacts and inserts a header item at each change of initial letter. Selection lives both
 * in selectedContacts and in each contact's verified flag, and restoreSelection copies it back
 * onto a newly delivered list. Until loadState sets maxSelection it is 0, so no contact can be
 * ticked.
 */
package app.ui;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InviteSelectContactsPresenter extends ActionHandler3 implements PermissionView {
    private static final int DEFAULT_MAX_SELECTION = 5;
    private int maxSelection;
    private boolean contactsAllowed;
    /**
     * Position values that showSettingsPrompt passes to setPosition: 16 when the view reports
     * empty, 32 otherwise.
     */
    private final int collapseFlag;
    private final int expandFlag;
    /**
     * Limit read from the config source in loadState: 5 when that source is blank, 0 when it is
     * not a number. maxSelection falls back to it.
     */
    private int maxContacts;
    /**
     * Number of ticked contacts. onItemSelected keeps it in step with selectedContacts and
     * compares it with maxSelection and minSelection.
     */
    private int selectedCount;
    /**
     * Snapshot of the unfiltered list from showItems, shown again whenever a search is blank or
     * finds nothing.
     */
    private final List<ReadyCheck> allContacts;
    private final int minSelection;
    private final int defaultZero;
    private final int defaultIndex;
    /**
     * Reused by every buildSectionedList call, so a list returned earlier changes when the next
     * one is built.
     */
    private List<ReadyCheck> displayList;
    private SettingsStore5 storage;
    private SettingsStore3 permissions;
    private MainView view;
    private SessionCache navigator;
    /**
     * Contacts the user has ticked, matched by equals when selection is restored onto a new list.
     */
    private ArrayList<Beneficiary> selectedContacts;
    private List<Beneficiary> contacts;
    /**
     * filteredContacts and matchedContacts receive the same hits, but buildSectionedList sorts
     * matchedContacts in place, so filteredContacts keeps the original order for appendItems.
     */
    private List<ReadyCheck> filteredContacts;
    private List<Beneficiary> matchedContacts;

    public InviteSelectContactsPresenter(SettingsStore5 settingsService, SessionCache sessionService, SettingsStore3 contactsService, MainView inviteView) {
        super(settingsService, inviteView);
        this.collapseFlag = 16;
        this.expandFlag = 32;
        this.maxContacts = 0;
        this.selectedCount = 0;
        this.allContacts = new ArrayList<>();
        this.minSelection = 1;
        this.defaultZero = 0;
        this.defaultIndex = 0;
        this.displayList = new ArrayList<>();
        this.storage = settingsService;
        this.permissions = contactsService;
        this.view = inviteView;
        this.navigator = sessionService;
        this.selectedContacts = new ArrayList<>();
        this.contacts = new ArrayList<>();
        this.filteredContacts = new ArrayList<>();
        this.matchedContacts = new ArrayList<>();
        this.view.setPresenter(this);
    }

    private void restoreSelection(List<Beneficiary> items) {
        for (Beneficiary contact : items) {
            // A contact comes out ticked only if an equal entry is in selectedContacts and that
            // stored entry is itself verified; every other contact is unticked.
            contact.setVerified(this.selectedContacts.contains(contact) && this.selectedContacts.get(this.selectedContacts.indexOf(contact)).isVerified());
        }
    }

    private void filterContacts(String keyword) {
        String query;
        // Both result lists are emptied first, so hits from the previous keyword never linger.
        this.filteredContacts.clear();
        this.matchedContacts.clear();
        // When matches3 accepts the keyword, every match of the built pattern is also stripped
        // after trimming.
        if (AppUtils2.matches3(keyword)) {
            query = keyword.trim().replaceAll(StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffffc7e6), (short) (SeedGenerator.seedInt() ^ 0xffff9c55)), "");
        } else {
            query = keyword.trim();
        }
        List<Beneficiary> list = this.contacts;
        // No contacts loaded yet, or a blank query: fall back to the full snapshot, with the
        // confirm control clickable only when something is ticked.
        if (list == null || list.size() <= 0 || AppUtils2.isBlank(query)) {
            this.view.dismissDialog();
            this.view.addItems(this.allContacts);
            if (!this.selectedContacts.isEmpty()) {
                this.view.setClickable(true);
            } else {
                this.view.setClickable(false);
            }
        } else {
            for (Beneficiary beneficiary : this.contacts) {
                // First pass: a case-insensitive substring match on the name; for example, query
                // "an" hits both "Anna" and "Dan".
                if (beneficiary.getName().toLowerCase().contains(query.toLowerCase())) {
                    this.filteredContacts.add(beneficiary);
                    this.matchedContacts.add(beneficiary);
                }
            }
            // The second pass runs only when no name matched and the query parses as a double.
            // Account numbers are then prefix-matched against the normalized dialling form of the
            // query.
            if (this.filteredContacts.isEmpty() && isNumeric(query)) {
                String normalizedQuery = PhoneNumbers.normalizeForDialing(query);
                for (Beneficiary beneficiary2 : this.contacts) {
                    if (beneficiary2.getAccountNumber().toLowerCase().startsWith(normalizedQuery.toLowerCase())) {
                        this.filteredContacts.add(beneficiary2);
                        this.matchedContacts.add(beneficiary2);
                    }
                }
            }
            // Nothing matched either way: show the full snapshot again and close the menu instead
            // of showing an empty result.
            if (this.filteredContacts.isEmpty()) {
                this.view.addItems(this.allContacts);
                this.view.setClickable(!this.selectedContacts.isEmpty());
                this.view.closeMenu();
                return;
            }
            this.view.dismissDialog();
            // With isFooter true, a result whose contacts all share one initial letter loses its
            // header.
            this.view.addItems(buildSectionedList(this.matchedContacts, true));
        }
    }

    /**
     * Static accessors expose private state to other classes in the package; getSelected returns
     * the live list itself.
     */
    public static ArrayList getSelected(InviteSelectContactsPresenter presenter) {
        return presenter.selectedContacts;
    }

    public static MainView getView(InviteSelectContactsPresenter presenter) {
        return presenter.view;
    }

    /**
     * Any text Double.parseDouble accepts counts, such as "07700" or "1.5"; "Ann" does not.
     */
    private boolean isNumeric(String input) {
        try {
            Double.parseDouble(input);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private void loadState() {
        this.view.setRefreshing(false);
        this.view.resetState();
        this.view.setMenuOpen(this.selectedCount > 0);
        // Config is read once here; its source value sets maxContacts further down.
        ServerResponse config = this.storage.getServerResponse();
        this.view.scrollToTop();
        SettingsStore5 cache = this.storage;
        // decode obfuscated string
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x7b51);
        short key1 = (short) (RandomSource2.nextRandomInt() ^ 0x70e);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharTable table = CharTable.of(codePoint);
            codePoints[index] = table.charAt(key + index + table.indexOf(codePoint) + key1);
            index++;
        }
        // When the first built key exists, the flag is read under a second key with a default of
        // true; without the first key it is false.
        if (cache.contains(new String(codePoints, 0, index))) {
            this.contactsAllowed = ((Boolean) this.storage.getOrDefault(StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 15126), (short) (RandomSource2.nextRandomInt() ^ 28796)), true)).booleanValue();
        } else {
            this.contactsAllowed = false;
        }
        showLoading();
        try {
            // Example: a blank source gives 5, "8" gives 8, and "abc" gives 0 after the exception
            // is reported.
            this.maxContacts = AppUtils2.isBlank(config.getSource()) ? 5 : Integer.parseInt(config.getSource());
        } catch (NumberFormatException ex) {
            this.maxContacts = 0;
            LogUtil.reportException(ex);
        }
        SettingsStore5 cache3 = this.storage;
        // decode obfuscated string
        short key2 = (short) (SeedGenerator2.nextInt() ^ 0x6b20);
        short key3 = (short) (SeedGenerator2.nextInt() ^ 0x6eaa);
        int[] codePoints1 = new int["".length()];
        CodePointIterator iterator1 = new CodePointIterator("");
        int index1 = 0;
        while (iterator1.hasNext()) {
            int codePoint = iterator1.nextCodePoint();
            CharTable table = CharTable.of(codePoint);
            codePoints1[index1] = table.charAt(key2 + index1 + table.indexOf(codePoint) - key3);
            index1++;
        }
        String limitKey = new String(codePoints1, 0, index1);
        // A stored limit overrides the config one; with none stored, maxSelection equals
        // maxContacts.
        if (cache3.get(limitKey) == null) {
            this.maxSelection = this.maxContacts;
        } else {
            this.maxSelection = Integer.parseInt((String) this.storage.get(limitKey));
        }
    }

    private boolean isInvitable(Beneficiary beneficiary) {
        int status = beneficiary.getStatus();
        // Contacts whose status is 1, 2, 3, 5 or 6 cannot be ticked; any other status, such as 0
        // or 4, can.
        return status != 1 && status != 2 && status != 3 && status != 5 && status != 6;
    }

    public static SettingsStore5 getStorage(InviteSelectContactsPresenter presenter) {
        return presenter.storage;
    }

    private void showLoading() {
        this.view.selectItem(R.string.ubiquitous_loading_contacts);
        this.view.startLoading();
    }

    @Override
    public void onPermissionDenied() {
        String allContacts = "";
        for (Beneficiary beneficiary : this.selectedContacts) {
            // Each selected contact adds its account number reduced to digits with the local
            // prefix, or nothing when the number is blank, followed by the built separator.
            String accountNumber = !AppUtils2.isBlank(beneficiary.getAccountNumber()) ? PhoneNumbers.addLocalPrefix(FormatUtils.digitsOnly(beneficiary.getAccountNumber())) : "";
            StringBuilder builder = new StringBuilder().append(allContacts).append(accountNumber);
            // decode obfuscated string
            short key = (short) (SeedGenerator2.nextInt() ^ 0x36d0);
            int[] codePoints = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.nextCodePoint();
                CharTable table = CharTable.of(codePoint);
                codePoints[index] = table.charAt(table.indexOf(codePoint) - (key + key + key + index));
                index++;
            }
            allContacts = builder.append(new String(codePoints, 0, index)).toString();
        }
        // Drops the last character of the joined text; the length guard keeps an empty selection
        // from failing in substring.
        if (allContacts.length() > 0) {
            allContacts = allContacts.substring(0, allContacts.length() - 1);
        }
        // The joined numbers go to storage, and SettingsCallbackAdapter receives the outcome.
        this.storage.sendOtpRequest(allContacts, true, new SettingsCallbackAdapter(this));
    }

    @Override
    public void onPermissionsGranted(List<Beneficiary> contacts) {
        this.view.clearItems();
        // Ticks made before a reload are copied onto the new list so it shows them again.
        if (!this.selectedContacts.isEmpty()) {
            restoreSelection(contacts);
        }
        // The raw list is kept for filterContacts, and the sectioned list is built without footer
        // trimming.
        this.contacts = contacts;
        this.view.setItems(buildSectionedList(contacts, false), this.contactsAllowed);
        this.view.setSearchVisible(true);
        this.view.setEnabled(true);
    }

    @Override
    public void showSettingsPrompt() {
        if (this.view.isEmpty()) {
            // An empty view gets collapseFlag (16); a view with content gets expandFlag (32).
            this.view.setPosition(this.collapseFlag);
        } else {
            this.view.setPosition(this.expandFlag);
        }
    }

    @Override
    public void dismissDialog() {
        // Acts only when the view reports checked: the session entry is cleared and the list
        // returns to its loading state.
        if (this.view.isChecked()) {
            this.navigator.clearEntry();
            this.view.clearItems();
            this.view.selectItem(R.string.ubiquitous_loading_contacts);
            this.view.notifyChanged();
        }
    }

    @Override
    public void showError(String keyword) {
        // showError and showMessage both rerun the search with the given keyword.
        filterContacts(keyword);
    }

    @Override
    public void showMessage(String keyword) {
        filterContacts(keyword);
    }

    @Override
    public void hideProgress() {
        this.view.refreshList();
    }

    @Override
    public void onItemSelected(ReadyCheck item, String res, boolean clicked) {
        // Null items and items that report ready are ignored; any other item is treated as a
        // Beneficiary.
        if (item != null && !item.isReady()) {
            Beneficiary selected = (Beneficiary) item;
            // A ticked contact is unticked; an unticked one is ticked only while under
            // maxSelection and with an invitable status. Example: with maxSelection 5 and five
            // ticked, tapping a sixth changes nothing, while tapping a ticked one drops the count
            // to 4.
            if (selected.isVerified() || this.selectedCount >= this.maxSelection || !isInvitable(selected)) {
                if (selected.isVerified()) {
                    this.selectedCount = this.selectedCount - 1;
                    selected.setVerified(false);
                    this.selectedContacts.remove(selected);
                    this.view.showMessage(selected, selected.getAccountNumber());
                }
            } else {
                this.selectedCount = this.selectedCount + 1;
                selected.setVerified(true);
                // The local prefix is applied to the contact's stored account number when it is
                // ticked.
                selected.setAccountNumber(PhoneNumbers.addLocalPrefix(selected.getAccountNumber()));
                this.selectedContacts.add(selected);
                this.view.showError(selected, res);
            }
            this.view.setEnabled(!clicked);
            // A count of 0 switches to the empty prompt; otherwise the label shows the count
            // against the maximum, for example 2 of 5.
            if (this.selectedCount == 0) {
                this.view.showProgress();
            } else {
                this.view.updateRange(R.string.no_of_contacts_selected_to_invite, this.selectedCount, this.maxSelection);
            }
            // The first tick opens the menu outright; later changes keep it open while anything
            // stays ticked.
            if (this.selectedCount == this.minSelection) {
                this.view.openMenu();
            } else {
                this.view.setMenuOpen(this.selectedCount > 0);
            }
            this.view.stopLoading();
        }
    }

    @Override
    public void showItems(List<ReadyCheck> items) {
        // Replaces the snapshot rather than adding to it, so repeated calls do not duplicate
        // entries.
        this.allContacts.clear();
        this.allContacts.addAll(items);
    }

    @Override
    public void setLoading(boolean needLoading, String text) {
        // Only a finished load with empty text restores the full list.
        if (!needLoading && text.isEmpty()) {
            this.view.addItems(this.allContacts);
            this.view.setClickable(!this.selectedContacts.isEmpty());
            this.view.showEmpty();
        }
    }

    /**
     * Sorts contacts in place by their natural order, skips blank names, and puts a CountryItem
     * header before each contact whose upper-cased first letter differs from the previous one.
     * Example: Alice, Anna, Bob gives header A, Alice, Anna, header B, Bob, with two sections.
     */
    public List<ReadyCheck> buildSectionedList(List<Beneficiary> contacts, boolean isFooter) {
        char sectionLetter;
        char lastLetter;
        this.displayList.clear();
        if (contacts != null && !contacts.isEmpty()) {
            Collections.sort(contacts);
            int sectionCount = this.defaultZero;
            // A space as the starting letter means the first named contact always gets a header.
            char previousLetter = ' ';
            for (int idx = this.defaultIndex; idx < contacts.size(); idx++) {
                Beneficiary contact = contacts.get(idx);
                if (!AppUtils2.isBlank(contact.getName())) {
                    sectionLetter = Character.toUpperCase(contact.getName().charAt(this.defaultIndex));
                    lastLetter = Character.toUpperCase(previousLetter);
                    if (' ' != lastLetter) {
                        if (lastLetter != sectionLetter) {
                            CountryItem header = new CountryItem();
                            header.setSectionLetter(sectionLetter);
                            this.displayList.add(header);
                            sectionCount++;
                        }
                    } else {
                        CountryItem header2 = new CountryItem();
                        header2.setSectionLetter(sectionLetter);
                        this.displayList.add(header2);
                        sectionCount++;
                    }
                    this.displayList.add(contact);
                    previousLetter = sectionLetter;
                }
            }
            // Footer mode with a single section removes the lone header at index 0, leaving
            // contacts only.
            if (isFooter && sectionCount == 1) {
                this.displayList.remove(this.defaultIndex);
            }
        }
        return this.displayList;
    }

    @Override
    public void updateState(int direction, boolean loading, boolean force) {
        // Only direction 0 has an effect, making the view clickable according to loading.
        if (direction == 0) {
            this.view.setClickable(loading);
        }
    }

    @Override
    public void setProgress(int maxProgress) {
        // The item count is checked first, so when it also equals the selected index, only the
        // dialog is shown.
        if (maxProgress == this.view.getItemCount()) {
            this.view.showDialog();
        } else if (maxProgress == this.view.getSelectedIndex()) {
            this.view.hideKeyboard();
        }
    }

    @Override
    public void onRetry() {
        // Search visibility and enabling both follow whatever the view reports as loading.
        boolean needLoading = this.view.isLoading();
        this.view.setSearchVisible(needLoading);
        this.view.setEnabled(needLoading);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the contacts permission request is handled. removeItems judges the grant results,
        // and a true answer loads settings and limits.
        if (requestCode == ConfigValues3.CONTACTS_PERMISSION_REQUEST_CODE) {
            if (this.view.removeItems(grantResults)) {
                loadState();
            } else if (!this.view.isMenuOpen()) {
                this.view.clearSelection();
            } else {
                this.permissions.enable();
            }
        }
    }

    @Override
    public void showEmpty() {
        this.view.setEnabled(false);
    }

    @Override
    public void start() {
        this.view.finishView();
        this.view.hideProgress();
        // If the view is already loading, settings load straight away. Otherwise the view shows
        // refreshing and the selection is cleared when the menu is closed and permissions are
        // enabled.
        if (this.view.isLoading()) {
            loadState();
            return;
        }
        this.view.setRefreshing(true);
        if (!this.view.isMenuOpen() && this.permissions.isEnabled()) {
            this.view.clearSelection();
        }
    }

    @Override
    public void appendItems(List<ReadyCheck> items, boolean force) {
        // Filtered hits replace the given items only when force is set and the last search found
        // something.
        this.view.addItems(force && !this.filteredContacts.isEmpty() ? this.filteredContacts : items);
    }
}
