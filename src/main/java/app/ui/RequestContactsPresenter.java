package app.ui;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class RequestContactsPresenter extends ActionHandler3 implements PaymentView7 {
    public String searchText;
    public List<ReadyCheck> displayItems;
    private AccountDetail shareRequest;
    private boolean isMultiShare;
    private ArrayList<Beneficiary> selectedContacts;
    private List<Beneficiary> allContacts;
    private List<ReadyCheck> nameMatches;
    private List<Beneficiary> matchedContacts;
    private SettingsStore repository;
    private PreferencesView view;
    private SessionCache router;
    private final String label = StringCipher.decryptMask("", (short)(RandomSource.nextInt() ^ 0xffffe752), (short)(RandomSource.nextInt() ^ 0xffffb67d));
    private int maxSelection = 0;
    private int selectedCount = 0;
    private final List<ReadyCheck> contactItems = new ArrayList<>();
    private final int modeSingle = 1;
    private final int modeNone = 0;
    private final int modeDefault = 0;

    public RequestContactsPresenter(SettingsStore repository, SessionCache router, AccountDetail shareRequest, boolean isMultiShare, PreferencesView view) {
        super(repository, view);
        this.displayItems = new ArrayList<>();
        this.searchText = StringCipher.decryptOrAnd("", (short)(RandomSource2.nextRandomInt() ^ 25520), (short)(RandomSource2.nextRandomInt() ^ 14411));
        this.view = view;
        this.router = router;
        this.repository = repository;
        this.isMultiShare = isMultiShare;
        this.selectedContacts = new ArrayList<>();
        this.allContacts = new ArrayList<>();
        this.nameMatches = new ArrayList<>();
        this.matchedContacts = new ArrayList<>();
        this.shareRequest = shareRequest;
        view.setPresenter(this);
    }

    private boolean isNumeric(String number) {
        try {
            Double.parseDouble(number);return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private void setBusy(boolean busy) {
        view.setShareLinkVisible(busy);
    }

    private ArrayList<PromotionData> buildShareTargets() {
        ArrayList<PromotionData> targets = new ArrayList();

        for (AccountDetail account : this.repository.loadAccount().getAccounts()) {
            if (account.isPrimary()) {
                targets.add(new PromotionData(account.isPrimary(), account.getReference(), account.getCategory(), "", this.repository.getToken(), this.view.getMainAccountMessage()));
                break;
            }
        }

        ArrayList<CredentialsHolder> savedOptions = this.repository.getOptions();
        if (savedOptions != null) {
            for (CredentialsHolder option : savedOptions) {
                targets.add(new PromotionData(false, option.getPrimary(), option.getSecondary(), option.getKey(), option.getLabel(), this.view.formatLabel(option.getSecondary())));
            }
        }

        return targets;
    }

    private void showLoadingContacts() {
        this.view.announceMessage(R.string.ubiquitous_loading_contacts);
        this.view.loadContacts();
    }

    private void restoreSelection(List<Beneficiary> contacts) {
        for (Beneficiary contact : contacts) {
            if (this.selectedContacts.contains(contact)) {
                Beneficiary stored = this.selectedContacts.get(this.selectedContacts.indexOf(contact));
                if (stored.isVerified()) {
                    contact.setVerified(true);
                }
            }
        }
    }

    private void refreshContacts() {
        if (!this.view.hasContactsPermission()) {
            this.onPermissionDenied();
            if (!this.view.shouldShowPermissionRationale() && this.repository.isRemembered()) {
                this.view.showPermissionPrompt();
            }
        } else {
            this.onPermissionGranted();
        }
    }

    private void filterContacts(String contact) {
        this.nameMatches.clear();
        this.matchedContacts.clear();
        String query;
        if (AppUtils2.matches3(contact)) {
            query = contact.trim().replaceAll(StringCipher.decryptMix("", (short)(SeedGenerator2.nextInt() ^ 23005)), "");
        } else {
            query = contact.trim();
        }

        if (this.allContacts != null && this.allContacts.size() > 0 && !AppUtils2.isBlank(query)) {
            for (Beneficiary existing : this.allContacts) {
                if (existing.getName().toLowerCase().contains(query.toLowerCase())) {
                    this.nameMatches.add(existing);
                    this.matchedContacts.add(existing);
                }
            }

            // no name matched a numeric query: match account numbers instead
            if (this.nameMatches.isEmpty() && this.isNumeric(query)) {
                boolean local = PhoneNumbers.addLocalPrefix(query).equalsIgnoreCase(query);
                String replacementPrefix = StringCipher.decryptXorMix("", (short)(RandomSource.nextInt() ^ 41940));
                String marker = StringCipher.decryptShiftSub("", (short)(SeedGenerator.seedInt() ^ 39915));
                String fifthPrefix = StringCipher.decryptXor("", (short)(RandomSource.nextInt() ^ 0xffff935c));
                short fourthShift = (short)(RandomSource.nextInt() ^ 0xfffff3c9);
                int[] fourthCodes = new int["".length()];
                CodePointCursor fourthCursor = new CodePointCursor("");
                int fourthLength = 0;
                while (fourthCursor.hasNext()) {
                    int codePoint = fourthCursor.next();
                    GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                    fourthCodes[fourthLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (fourthShift + fourthLength));
                    fourthLength++;
                }
                String fourthPrefix = new String(fourthCodes, 0, fourthLength);
                short thirdShift = (short)(SeedGenerator2.nextInt() ^ 0x28a6);
                int[] thirdCodes = new int["".length()];
                CodePointCursor thirdCursor = new CodePointCursor("");
                int thirdLength = 0;
                while (thirdCursor.hasNext()) {
                    int codePoint = thirdCursor.next();
                    GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                    thirdCodes[thirdLength] = mapper.fromIndex(thirdShift + thirdShift + thirdLength + mapper.toIndex(codePoint));
                    thirdLength++;
                }
                String thirdPrefix = new String(thirdCodes, 0, thirdLength);
                String secondPrefix = StringCipher.decryptSubtract("", (short)(RandomSource2.nextRandomInt() ^ 0x2bd6), (short)(RandomSource2.nextRandomInt() ^ 0xb5a));
                short firstShift = (short)(SeedGenerator.seedInt() ^ 0xffff96bd);
                short firstOffset = (short)(SeedGenerator.seedInt() ^ 0xffff9f4c);
                int[] firstCodes = new int["".length()];
                CodePointCursor firstCursor = new CodePointCursor("");
                int firstLength = 0;
                while (firstCursor.hasNext()) {
                    int codePoint = firstCursor.next();
                    GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                    firstCodes[firstLength] = mapper.fromIndex(firstShift + firstLength + mapper.toIndex(codePoint) + firstOffset);
                    firstLength++;
                }
                String firstPrefix = new String(firstCodes, 0, firstLength);

                if (local) {
                    if (!query.matches(StringCipher.decryptMask("", (short)(RandomSource2.nextRandomInt() ^ 0x26f9), (short)(RandomSource2.nextRandomInt() ^ 0x7536))) && !query.matches(firstPrefix) && !query.matches(secondPrefix) && !query.matches(thirdPrefix) && !query.matches(fourthPrefix) && !query.matches(fifthPrefix)) {
                        if (query.startsWith(firstPrefix) || query.startsWith(secondPrefix) || query.startsWith(thirdPrefix) || query.startsWith(fourthPrefix) || query.startsWith(fifthPrefix)) {
                            int markerIndex = query.indexOf(marker);
                            if (markerIndex > 0) {
                                query = replacementPrefix + query.substring(markerIndex);
                            }
                        }
                    } else {
                        short fullShift = (short)(RandomSource2.nextRandomInt() ^ 0x1cbb);
                        short fullOffset = (short)(RandomSource2.nextRandomInt() ^ 0x3f50);
                        int[] fullCodes = new int["".length()];
                        CodePointCursor fullCursor = new CodePointCursor("");
                        int fullLength = 0;
                        while (fullCursor.hasNext()) {
                            int codePoint = fullCursor.next();
                            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                            fullCodes[fullLength] = mapper.fromIndex(fullShift + fullLength + mapper.toIndex(codePoint) - fullOffset);
                            fullLength++;
                        }
                        query = new String(fullCodes, 0, fullLength);
                    }
                } else if (query.startsWith(firstPrefix) || query.startsWith(secondPrefix) || query.startsWith(thirdPrefix) || query.startsWith(fourthPrefix) || query.startsWith(fifthPrefix)) {
                    int markerIndex = query.indexOf(marker);
                    if (markerIndex > 0) {
                        query = replacementPrefix + query.substring(markerIndex);
                    }
                }

                for (Beneficiary existing : this.allContacts) {
                    if (existing.getAccountNumber().toLowerCase().startsWith(query.toLowerCase())) {
                        this.nameMatches.add(existing);
                        this.matchedContacts.add(existing);
                    }
                }
            }

            if (this.nameMatches.isEmpty()) {
                this.setBusy(false);
                this.view.updateContacts(this.contactItems);
                if (!this.selectedContacts.isEmpty()) {
                    this.view.setSelectedContactsVisible(true);
                } else {
                    this.view.setSelectedContactsVisible(false);
                }

                this.view.showNoSearchResult();
            } else {
                this.view.scrollContactsToTop();
                this.view.updateContacts(this.buildSectionedList(this.matchedContacts, false, true));
            }
        } else {
            this.view.scrollContactsToTop();
            this.setBusy(false);
            this.view.updateContacts(this.contactItems);
            if (!this.selectedContacts.isEmpty()) {
                this.view.setSelectedContactsVisible(true);
            } else {
                this.view.setSelectedContactsVisible(false);
            }
        }

    }

    @Override
    public void showSummary(PromotionData target) {
        if (this.selectedCount == this.modeSingle) {
            this.view.openRequestAmount(this.selectedContacts, target);
        } else {
            ArrayList<Beneficiary> copyList = (ArrayList)this.selectedContacts.clone();
            HashSet<String> uniqueAccountIds = new HashSet<>(copyList.size(), 1.0F);
            Iterator beneficiaryIterator = copyList.iterator();

            while(beneficiaryIterator.hasNext()) {
                Beneficiary beneficiary = (Beneficiary)beneficiaryIterator.next();
                String accountId = beneficiary.getAccountNumber();
                if (uniqueAccountIds.contains(accountId)) {
                    beneficiaryIterator.remove();
                } else {
                    uniqueAccountIds.add(accountId);
                }
            }

            if (copyList.size() == this.modeSingle) {
                this.view.openRequestAmount(copyList, target);
            } else {
                this.view.openRequestPayment(copyList, target);
            }
        }

    }

    public List<ReadyCheck> buildSectionedList(List<Beneficiary> items, boolean addAllOption, boolean b) {
        this.displayItems.clear();
        if (items != null && !items.isEmpty()) {
            if (addAllOption) {
                Beneficiary NEW_INSTANCE = new Beneficiary();
                NEW_INSTANCE.setName(StringCipher.decryptXorMix("", (short)(SeedGenerator2.nextInt() ^ 1286)));
                NEW_INSTANCE.setActive(this.selectedContacts.isEmpty());
                this.displayItems.add(NEW_INSTANCE);
            }

            Collections.sort(items);
            int sectionCountInGroup = 0;
            char lastInitial = ' ';
            for (int i = 0; i < items.size(); i++) {
                Beneficiary contact = items.get(i);
                if (!AppUtils2.isBlank(contact.getName())) {
                    char currentInitial = Character.toUpperCase(contact.getName().charAt(0));
                    char lastInitialUpper = Character.toUpperCase(lastInitial);
                    if (' ' != lastInitialUpper) {
                        if (lastInitialUpper != currentInitial) {
                            CountryItem NEW_INSTANCE = new CountryItem();
                            NEW_INSTANCE.setSectionLetter(currentInitial);
                            this.displayItems.add(NEW_INSTANCE);
                            ++sectionCountInGroup;
                        }
                    } else {
                        CountryItem NEW_INSTANCE = new CountryItem();
                        NEW_INSTANCE.setSectionLetter(currentInitial);
                        this.displayItems.add(NEW_INSTANCE);
                        ++sectionCountInGroup;
                    }

                    this.displayItems.add(contact);
                    lastInitial = currentInitial;
                }
            }

            if (b && sectionCountInGroup == this.modeSingle) {
                this.displayItems.remove(this.modeNone);
            }
        }

        return this.displayItems;
    }

    @Override
    public void showLoading() {
        if (this.view.isKeyboardVisible()) {
            this.view.setContinueBottomMargin(16);
        } else {
            this.view.setContinueBottomMargin(32);
        }

    }

    @Override
    public void onReturnFromShare() {
        if (this.view.hasContactsChanged() && this.view.hasContactsPermission()) {
            this.router.clearEntry();
            this.view.resetContactsChanged();
            this.view.announceMessage(R.string.ubiquitous_loading_contacts);
            this.view.reloadContacts();
        }

    }

    @Override
    public void proceed() {
        if (this.isMultiShare) {
            ArrayList<PromotionData> targets = this.buildShareTargets();
            if (targets.size() == this.modeSingle && targets.get(this.modeNone).isPrimary()) {
                this.showSummary(targets.get(this.modeNone));
            } else {
                this.view.showShareLinksDialog(targets);
            }
        } else {
            PromotionData target = new PromotionData(this.shareRequest.isPrimary(), this.shareRequest.getReference(), this.shareRequest.getCategory(), "", "", "");
            this.showSummary(target);
        }

    }

    @Override
    public void onQueryChanged(String message) {
        this.filterContacts(message);
    }

    @Override
    public void onContactsLoaded(boolean updateOnly, List<Beneficiary> items) {
        this.view.refreshMenu();
        this.view.setFirstContactSelected(false);
        if (!updateOnly) {
            if (!this.selectedContacts.isEmpty()) {
                this.restoreSelection(items);
                this.setBusy(false);
            }

            this.allContacts = items;
            int message = this.shareRequest != null && this.shareRequest.isPrimary() || this.isMultiShare ? R.string.share_request_link : R.string.share_request_link_for_this_jar;
            this.view.populateContacts(this.buildSectionedList(items, true, false), message);
        }

    }

    @Override
    public void onQuerySubmitted(String contact) {
        this.filterContacts(contact);
    }

    @Override
    public void onAddContactClicked() {
        this.view.openContactsList();
    }

    @Override
    public void showItem(ReadyCheck item, String summary, boolean skipUpdate) {
        if (item != null && !item.isReady()) {
            Beneficiary contact = (Beneficiary)item;
            if (contact.isVerified() || this.selectedCount >= this.maxSelection) {
                if (contact.isVerified()) {
                    --this.selectedCount;
                    contact.setVerified(false);
                    this.selectedContacts.remove(contact);
                    this.view.onContactDeselected(contact, contact.getAccountNumber());
                }
            } else {
                ++this.selectedCount;
                contact.setVerified(true);
                contact.setAccountNumber(PhoneNumbers.addLocalPrefix(contact.getAccountNumber()));
                this.selectedContacts.add(contact);
                this.view.onContactSelected(contact, summary);
            }

            this.view.setAddContactVisible(!skipUpdate);
            this.view.updateTitle(R.string.no_of_contacts_selected, String.valueOf(this.selectedCount), this.searchText);
            if (this.selectedCount == this.modeSingle) {
                this.view.showContactSelectAnimated();
            } else {
                this.view.setContactSelectVisible(this.selectedCount > this.modeNone);
            }

            this.view.hideNoSearchResult();
            this.setBusy(this.selectedCount == this.modeNone && !skipUpdate);
        }

    }

    @Override
    public void setContacts(List<ReadyCheck> items) {
        this.contactItems.clear();
        this.contactItems.addAll(items);
    }

    @Override
    public void handleActivityResult(int progress, int resId) {
        if (progress == this.modeSingle) {
            this.refreshContacts();
        }

        if (resId == 99) {
            this.view.closeWithResult();
        }

    }

    @Override
    public void showStatus(boolean hasResults, String message) {
        if (!hasResults && message.isEmpty()) {
            boolean isBusy = !this.selectedContacts.isEmpty();
            this.setBusy(!isBusy);
            this.view.updateContacts(this.contactItems);
            this.view.setSelectedContactsVisible(isBusy);
            this.view.refreshMenu();
        }

    }

    @Override
    public void onResetShare() {
        if (this.isMultiShare) {
            ArrayList<PromotionData> notices = this.buildShareTargets();
            if (notices.size() == this.modeSingle && notices.get(this.modeNone).isPrimary()) {
                this.view.shareMainAccountLink(notices.get(this.modeNone).getTargetUrl());
            } else {
                this.view.showShareLinksDialog(notices);
            }
        } else if (this.shareRequest != null) {
            if (!this.shareRequest.isPrimary()) {
                Iterator<CredentialsHolder> options = this.repository.getOptions().iterator();

                while(options.hasNext()) {
                    CredentialsHolder opt = options.next();
                    if (this.shareRequest.getReference().equals(opt.getPrimary())) {
                        String trackerId = opt.getLabel();
                        this.view.shareJarLink(trackerId, opt.getSecondary());
                        break;
                    }
                }
            } else {
                String token = this.repository.getToken();
                this.view.shareMainAccountLink(token);
            }
        }

    }

    @Override
    public void onSelectionCountChanged(int type, boolean enable, boolean loading) {
        if (type == this.modeNone) {
            if (!enable) {
                this.view.setShareLinkVisible(false);
                this.view.setSelectedContactsVisible(false);
            } else {
                this.view.setSelectedContactsVisible(enable);
            }
        } else if (type == this.modeSingle && enable) {
            this.view.setShareLinkVisible(false);
        }

    }

    @Override
    public void onPermissionGranted() {
        this.view.registerContactsObserver();
        this.view.setAddContactVisible(true);
        this.view.setSearchVisible(true);
        this.view.showContactsLayout();
        this.showLoadingContacts();
    }

    @Override
    public void onViewClicked(int positionType) {
        if (positionType == this.view.getShowMyContactId()) {
            this.view.requestContactsPermission();
        } else if (positionType == this.view.getOpenPermissionId()) {
            this.view.openContactsApp();
        } else if (positionType == this.view.getShareLinkLayoutId()) {
            this.onResetShare();
        }

    }

    @Override
    public void onResume() {
        this.refreshContacts();
    }

    @Override
    public void onPermissionDenied() {
        this.view.showNoContacts();
        this.view.setAddContactVisible(false);
        this.view.setSearchVisible(false);
        if (!this.view.shouldShowPermissionRationale()) {
            this.repository.enableSync();
            this.view.showPermissionPrompt();
        }

    }

    @Override
    public void onTimestampReceived(long timeout) {
        SettingsStore repository = this.repository;
        String key = StringCipher.decryptMask("", (short)(RandomSource2.nextRandomInt() ^ 0x3cc9), (short)(RandomSource2.nextRandomInt() ^ 0x44f8));
        Long l = timeout;
        repository.putStored(key, l);
    }

    @Override
    public void setShadowVisible(boolean scrolled) {
        this.view.setToolbarShadowVisible(scrolled);
    }

    @Override
    public AccountDetail getRequestDetails() {
        return this.shareRequest;
    }

    @Override
    public long getTimeout() {
        SettingsStore repository = this.repository;
        String key = StringCipher.decryptMix("", (short)(RandomSource.nextInt() ^ 40065));
        Long l = 0L;

        return (Long)repository.getStoredOrDefault(key, l);
    }

    @Override
    public void onShareLinkSelected(boolean isNfcMode, PromotionData target) {
        if (isNfcMode) {
            this.showSummary(target);
        } else {
            this.view.shareLink(target.getTargetUrl(), target.getCaption());
        }

    }

    @Override
    public void onSearchClicked() {
        this.view.setAddContactVisible(false);
    }

    @Override
    public void start() {
        this.view.initViews();
        this.view.setupSelectedAdapter();
        this.view.showContent();
        this.view.setContactSelectVisible(this.selectedCount > this.modeNone);
        if (this.shareRequest != null && this.shareRequest.isPrimary() || this.isMultiShare) {
            this.view.setShareLinkText(R.string.share_request_link);
        } else {
            this.view.setShareLinkText(R.string.share_request_link_for_this_jar);
        }

        SettingsStore repository = this.repository;
        String exportMode=StringCipher.decryptXor("", (short)(RandomSource.nextInt() ^ 34543));
        Boolean b=false;
        repository.putStored(exportMode, b);
        this.repository.putStored(StringCipher.decryptShift("", (short)(SeedGenerator.seedInt() ^ 0xffffd744)), StringCipher.decryptAndOr("", (short)(SeedGenerator.seedInt() ^ 64252)));
        SettingsStore settings = this.repository;
        short keyShift = (short)(RandomSource.nextInt() ^ 0xfffff352);
        short keyOffset = (short)(RandomSource.nextInt() ^ 0xffffa6a3);
        int[] keyCodes = new int["".length()];
        CodePointCursor keyCursor = new CodePointCursor("");
        int keyLength = 0;
        while (keyCursor.hasNext()) {
            int codePoint = keyCursor.next();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            keyCodes[keyLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (keyShift + keyLength) - keyOffset);
            keyLength++;
        }
        this.searchText = settings.getStringValue(new String(keyCodes, 0, keyLength));

        try {
            this.maxSelection = Integer.parseInt(this.searchText);
        } catch (NumberFormatException e) {
            this.maxSelection = this.modeNone;
            String fallback = StringCipher.decryptOffset("", (short)(RandomSource.nextInt() ^ 0xfffff0b1),(short)(RandomSource.nextInt() ^ 0xffffbfca));
            this.searchText =fallback;
            LogUtil.reportException(e);
        }

        this.view.refreshMenu();
    }

    @Override
    public void showRetry() {
        SettingsStore settingsStore=this.repository;
        String key=StringCipher.decryptShiftSub("", (short)(RandomSource.nextInt() ^ 0xffffb627));
        String value=settingsStore.getStringValue(key);
        this.view.showShareOptions(value);
    }

    @Override
    public void updateSelection(List<ReadyCheck> items, boolean hasMatches) {
        this.view.updateContacts(hasMatches && !this.nameMatches.isEmpty() ? this.nameMatches : items);
    }
}
