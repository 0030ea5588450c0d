/*
 * Drives a ViewCallbacks8 view from the current account and the licence session, showing effect
 * labels, titles, hints and disabled states. start scrolls the view and requests the account.
 * Callback objects such as ProxyCallback2, ViewDelegate, PlayerListener and SessionCallback3 are
 * created with this presenter, and the static methods reach its private steps. account and
 * licenceInfo are shared state: refreshAccount fills account, while showLicence and onDetailsSaved
 * refresh licenceInfo. onTitleChanged and onNameChanged dereference account, so refreshAccount
 * must have stored a non-null account before them.
 */
package app.ui;

import java.util.List;

public class VerificationPresenter3 extends ActionHandler3 implements ScreenCallback {

    private ViewCallbacks8 view;
    private AccountSetupPresenter accountSource;
    private ServiceClient2 licenceSource;
    /**
     * The session snapshot from licenceSource, re-read in onDetailsSaved and showLicence; it may
     * be null, and onTitleChanged checks for that.
     */
    private EffectCatalog licenceInfo;
    /**
     * When true, onCancelled clears the selection; when false, it hides the retry control.
     */
    private boolean showAlways;
    /**
     * Null until refreshAccount reads it from accountSource; it is used without a null check in
     * onTitleChanged and onNameChanged.
     */
    private PaymentSummary account;

    private final int MODE_NONE  = 0;
    private final int MODE_SINGLE = 1;
    private final int MODE_MULTI  = 2;

    private final String prefixKey;
    private final String suffixKey;

    public VerificationPresenter3(AccountSetupPresenter source, ViewCallbacks8 view,
                                  ServiceClient2 licenceSource, boolean showAlways) {
        super(source, view);
        // decode the obfuscated key constants
        short prefixSeed = (short) (SeedGenerator.seedInt() ^ 0xffffbd6e);
        short prefixShift = (short) (SeedGenerator.seedInt() ^ 0xffffb985);
        int[] prefixChars = new int["".length()];
        CodePointReader prefixReader = new CodePointReader("");
        int prefixLength = 0;
        while (prefixReader.hasNext()) {
            int codePoint = prefixReader.nextCodePoint();
            GlyphTable table = GlyphTable.forCodePoint(codePoint);
            prefixChars[prefixLength] = table.fromOffset(table.toOffset(codePoint) - (prefixSeed + prefixLength) - prefixShift);
            prefixLength++;
        }
        prefixKey = new String(prefixChars, 0, prefixLength);
        short suffixSeed = (short) (SeedGenerator.seedInt() ^ 0xffff90b5);
        short suffixShift = (short) (SeedGenerator.seedInt() ^ 0xffffd158);
        int[] suffixChars = new int["12".length()];
        CodePointReader suffixReader = new CodePointReader("12");
        int suffixLength = 0;
        while (suffixReader.hasNext()) {
            int codePoint = suffixReader.nextCodePoint();
            GlyphTable table = GlyphTable.forCodePoint(codePoint);
            suffixChars[suffixLength] = table.fromOffset(suffixSeed + suffixLength + table.toOffset(codePoint) + suffixShift);
            suffixLength++;
        }
        suffixKey = new String(suffixChars, 0, suffixLength);
        this.accountSource = source;
        this.licenceSource = licenceSource;
        this.view = view;
        this.showAlways = showAlways;
        // The view receives this presenter only after every field is set, so any immediate
        // callback sees a fully built presenter.
        this.view.onSuccess(this);
    }

    // Accessors used by the callback classes.
    public static void callFetchLicence(VerificationPresenter3 presenter) {
        presenter.fetchLicence();
    }

    public static void callRefreshAccount(VerificationPresenter3 presenter) {
        presenter.refreshAccount();
    }

    public static ViewCallbacks8 viewOf(VerificationPresenter3 presenter) {
        return presenter.view;
    }

    public static void callShowLicence(VerificationPresenter3 presenter) {
        presenter.showLicence();
    }

    @Override
    public void onDetailsSaved(String primaryKey, String primaryName, String secondaryKey) {
        // The session is re-read on every call, so the effect lookups use the latest lists.
        licenceInfo = this.licenceSource.getSession();
        // All three blank shows loading. If some values are set but either key is blank, neither
        // branch runs and the view is left unchanged.
        if (AppUtils2.isBlank(primaryName) && AppUtils2.isBlank(primaryKey) && AppUtils2.isBlank(secondaryKey)) {
            view.showLoading();
        } else if (!AppUtils2.isBlank(primaryKey) && !AppUtils2.isBlank(secondaryKey)) {
            String effectA = "";
            String effectB = "";
            boolean isSingleEntry = false;

            List<CampaignOption> primaryEffects = licenceInfo.getMainEffects();
            List<CampaignOption> secondaryEffects = licenceInfo.getExtraEffects();

            // The first case-insensitive match on value gives the primary label and whether that
            // option is enabled; no match leaves "" and false.
            if (primaryEffects != null && !primaryEffects.isEmpty() && !AppUtils2.isBlank(primaryKey)) {
                for (CampaignOption entry : primaryEffects) {
                    if (entry.getValue().equalsIgnoreCase(primaryKey)) {
                        effectA = entry.getLabel();
                        isSingleEntry = entry.isEnabled();
                        break;
                    }
                }
            }
            // The secondary match supplies only a label; the enabled flag comes from the primary
            // match alone.
            if (primaryEffects != null && !primaryEffects.isEmpty() && !AppUtils2.isBlank(secondaryKey)) {
                for (CampaignOption entry : secondaryEffects) {
                    if (entry.getValue().equalsIgnoreCase(secondaryKey)) {
                        effectB = entry.getLabel();
                        break;
                    }
                }
            }

            // Without a name, the enabled flag picks showProgress over showEmpty and the two
            // labels are shown. With a name, showMessage(name) takes the place of showProgress and
            // the name sits between the labels. For example, an enabled primary with name "X"
            // gives showMessage("X") and then showTriple(a, "X", b).
            if (AppUtils2.isBlank(primaryName)) {
                if (isSingleEntry) view.showProgress(); else view.showEmpty();
                view.showPair(effectA, effectB);
            } else {
                if (isSingleEntry) view.showMessage(primaryName); else view.showEmpty();
                view.showTriple(effectA, primaryName, effectB);
            }
        }
    }

    @Override
    public void start() {
        // The retry control is shown and the sections collapsed before the account request is
        // issued.
        view.showRetry();
        view.collapseAll();
        loadAccount();
    }

    @Override
    public void onCancelled() {
        if (showAlways) view.clearSelection();
        else view.hideRetry();
    }

    @Override
    public void onTitleChanged(String newTitle) {
        // shouldHide comes from the cached account's title, not from newTitle.
        boolean shouldHide = AppUtils2.isBlank(account.getTitle());
        short firstSeed = (short) (SeedGenerator2.nextInt() ^ 0x4073);
        short firstShift = (short) (SeedGenerator2.nextInt() ^ 0x4a38);
        int[] firstChars = new int["".length()];
        CodePointReader firstReader = new CodePointReader("");
        int firstLength = 0;
        while (firstReader.hasNext()) {
            int codePoint = firstReader.nextCodePoint();
            GlyphTable table = GlyphTable.forCodePoint(codePoint);
            firstChars[firstLength] = table.fromOffset(table.toOffset(codePoint) - (firstSeed + firstLength) + firstShift);
            firstLength++;
        }
        String firstIgnoredKey = new String(firstChars, 0, firstLength);
        // A header primary key equal to either computed key, ignoring case, is treated the same as
        // a blank key in the checks below.
        String secondIgnoredKey = StringDecryptor.decryptOrAnd("hh", (short) (RandomSource.nextInt() ^ 0xffffb6e1),
                (short) (RandomSource.nextInt() ^ 0xffff83f0));
        if (shouldHide) {
            // With a blank title, actions are disabled when the session exists without a header,
            // or when its header has a blank name and a blank or ignored primary key.
            if (licenceInfo != null && licenceInfo.getHeader() == null) {
                view.disableActions();
                return;
            }
            if (licenceInfo != null && AppUtils2.isBlank(licenceInfo.getHeader().getPrimaryName()) &&
                    (AppUtils2.isBlank(licenceInfo.getHeader().getPrimaryKey()) || licenceInfo.getHeader().getPrimaryKey().equalsIgnoreCase(secondIgnoredKey)
                            || licenceInfo.getHeader().getPrimaryKey().equalsIgnoreCase(firstIgnoredKey))) {
                view.disableActions();
                return;
            }
        }
        // With a blank title, the empty state is hidden. Otherwise the new title is shown and
        // history is loaded only when there is no session, or the header has a name or a
        // non-ignored primary key; anything else shows the error.
        if (AppUtils2.isBlank(account.getTitle())) {
            view.hideEmpty();
        } else {
            if ((licenceInfo == null || licenceInfo.getHeader() != null) && (licenceInfo == null || !AppUtils2.isBlank(licenceInfo.getHeader().getPrimaryName()) ||
                    (!AppUtils2.isBlank(licenceInfo.getHeader().getPrimaryKey()) && !licenceInfo.getHeader().getPrimaryKey().equalsIgnoreCase(secondIgnoredKey)
                            && !licenceInfo.getHeader().getPrimaryKey().equalsIgnoreCase(firstIgnoredKey)))) {
                view.showTitle(newTitle);
                // SessionCallback3 receives the new title together with this presenter.
                licenceSource.loadHistory(new SessionCallback3(this, newTitle));
            } else {
                view.showError();
            }
        }
    }

    @Override
    public void onItemSelected(String itemId) {
        view.showSubtitle(itemId);
    }

    @Override
    public void onDateChanged(int type, int v1, int v2) {
        // Acts only when v1 equals v2. Types 1, 90 and 100 pick the dialog, the content or a
        // refresh, and any other type does nothing.
        if (v1 == v2) {
            switch (type) {
                case 1:   view.showDialog();   break;
                case 90:  view.showContent();  break;
                case 100: view.refresh();      break;
            }
        }
    }

    @Override
    public void onPageLoaded() {
        view.scrollToTop();
        // The account load is requested through a PlayerListener bound to this presenter, right
        // after scrolling to the top.
        licenceSource.loadAccount(new PlayerListener(this));
    }

    @Override
    public void onMessageShown(String detail) {
        view.showDetail(detail);
    }

    @Override
    public void onRefresh() {
        // Reads the account fresh from accountSource rather than the cached field, and shows the
        // hint only when details exist and the hint is not blank.
        PaymentSummary current = accountSource.getCurrentAccount();
        if (current != null && current.getDetails() != null) {
            if (!AppUtils2.isBlank(current.getDetails().getHint())) {
                view.showHint(current.getDetails().getHint());
            }
        }
    }

    @Override
    public void onNameChanged(String name) {
        // Changes the cached account in place, so a later onTitleChanged sees the new name through
        // account.getTitle.
        account.setTitle(name);
    }

    private void loadAccount() {
        view.scrollToTop();
        // fetchAccount is called with true and a ProxyCallback2 that holds this presenter.
        accountSource.fetchAccount(true, new ProxyCallback2(this));
    }

    private void fetchLicence() {
        licenceSource.loadCards(new ViewDelegate(this));
    }

    private void refreshAccount() {
        // Replaces the cached account. A null result leaves the view untouched, while a non-null
        // one must have non-null details, because getDetails is dereferenced below.
        account = accountSource.getCurrentAccount();
        if (account != null) {
            if (!AppUtils2.isBlank(account.getTitle())) {
                // A non-blank title is shown as the label; a blank one hides the loading state
                // instead.
                view.showLabel(account.getTitle());
            } else {
                view.hideLoading();
            }
            if (!AppUtils2.isBlank(account.getLabel())) {
                view.showIcon(account.getLabel());
            }
            if (!AppUtils2.isBlank(account.getDetails().getHint())) {
                view.showHint(account.getDetails().getHint());
            }
        }
    }

    private void showLicence() {
        licenceInfo = licenceSource.getSession();
        // Continues when there is no session, or when the header exists and has a name or either
        // key. A session without a header, or with an all-blank header, shows loading instead.
        if ((licenceInfo == null || licenceInfo.getHeader() != null) &&
                (licenceInfo == null || licenceInfo.getHeader() == null || !AppUtils2.isBlank(licenceInfo.getHeader().getPrimaryName()) ||
                        !AppUtils2.isBlank(licenceInfo.getHeader().getPrimaryKey()) || !AppUtils2.isBlank(licenceInfo.getHeader().getSecondaryKey()))) {
            // A missing session passes the check above but has nothing to show, so the method
            // returns with the view unchanged.
            if (licenceInfo == null || licenceInfo.getHeader() == null) {
                return;
            }
            String primaryKey = licenceInfo.getHeader().getPrimaryKey();
            String primaryName = licenceInfo.getHeader().getPrimaryName();
            String secondaryKey = licenceInfo.getHeader().getSecondaryKey();
            String effectA = "";
            String effectB = "";
            boolean isSingleEntry = false;

            List<CampaignOption> primaryEffects = licenceInfo.getMainEffects();
            List<CampaignOption> secondaryEffects = licenceInfo.getExtraEffects();

            // Same lookup and display rules as onDetailsSaved, but the keys and the name come from
            // the session header instead of parameters.
            if (primaryEffects != null && !primaryEffects.isEmpty() && !AppUtils2.isBlank(primaryKey)) {
                for (CampaignOption entry : primaryEffects) {
                    if (entry.getValue().equalsIgnoreCase(primaryKey)) {
                        effectA = entry.getLabel();
                        isSingleEntry = entry.isEnabled();
                        break;
                    }
                }
            }
            if (primaryEffects != null && !primaryEffects.isEmpty() && !AppUtils2.isBlank(secondaryKey)) {
                for (CampaignOption entry : secondaryEffects) {
                    if (entry.getValue().equalsIgnoreCase(secondaryKey)) {
                        effectB = entry.getLabel();
                        break;
                    }
                }
            }

            if (AppUtils2.isBlank(primaryName)) {
                if (isSingleEntry) view.showProgress(); else view.showEmpty();
                view.showPair(effectA, effectB);
            } else {
                if (isSingleEntry) view.showMessage(primaryName); else view.showEmpty();
                view.showTriple(effectA, primaryName, effectB);
            }
        } else {
            view.showLoading();
        }
    }

    /**
     * Returns the same field as viewOf.
     */
    public static ViewCallbacks8 getView(VerificationPresenter3 owner) {
        return owner.view;
    }
}
