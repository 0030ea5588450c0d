/*
 * Fills a SetupView for one AccountDetail using a ConfigManager3 store and a RequestService. The
 * constructor registers the presenter with the view. start updates the view's header parts, shows
 * the stored session token as the subtitle and requests a session, whose reply goes to
 * PocketFilterCallback. cancel clears the view and reloads the config for the account reference,
 * and the static getters let other classes reach the view and the store.
 */
package app.ui;

public class PocketFilterPresenter extends ActionHandler3 implements Cancellable {

    private AccountDetail details;

    private RequestService requestService;

    private SetupView view;

    private ConfigManager3 store;

    public static SetupView getView(PocketFilterPresenter pocketFilterPresenter) {
        return pocketFilterPresenter.view;
    }

    public static ConfigManager3 getStore(PocketFilterPresenter pocketFilterPresenter) {
        return pocketFilterPresenter.store;
    }

    /**
     * The view shows loading before the request, so the callback is expected to end that state.
     */
    public void loadFilters() {
        view.showLoading();
        this.requestService.requestSession(new PocketFilterCallback(this));
    }

    /**
     * Joins the non-blank address parts in a fixed order: line1, line2, line3, town, county,
     * postcode, country. For null details the result is "".
     */
    public String buildFilterQuery(ContactDetails contactDetails) {
        String str = "";
        if (contactDetails != null) {
            // Each of the first six parts is followed by this separator; the country gets a
            // different suffix. For example, with only line1 and town set, the result is line1,
            // separator, town, separator.
            String decryptMask = StringDecryptor.decryptMask("\"", (short) (RandomSource2.nextRandomInt() ^ 29733), (short) (RandomSource2.nextRandomInt() ^ 20865));
            if (!AppUtils2.isBlank(contactDetails.getLine1())) {
                str = "" + contactDetails.getLine1() + decryptMask;
            }
            if (!AppUtils2.isBlank(contactDetails.getLine2())) {
                str = str + contactDetails.getLine2() + decryptMask;
            }
            if (!AppUtils2.isBlank(contactDetails.getLine3())) {
                str = str + contactDetails.getLine3() + decryptMask;
            }
            if (!AppUtils2.isBlank(contactDetails.getTown())) {
                str = str + contactDetails.getTown() + decryptMask;
            }
            if (!AppUtils2.isBlank(contactDetails.getCounty())) {
                str = str + contactDetails.getCounty() + decryptMask;
            }
            if (!AppUtils2.isBlank(contactDetails.getPostcode())) {
                str = str + contactDetails.getPostcode() + decryptMask;
            }
            if (!AppUtils2.isBlank(contactDetails.getCountry())) {
                str = str + contactDetails.getCountry() + StringDecryptor.decryptOrAnd("{", (short) (RandomSource.nextInt() ^ (-20143)), (short) (RandomSource.nextInt() ^ (-31067)));
            }
        }
        return str;
    }

    @Override
    public void cancel() {
        view.clearFields();
        // Reloads the config for this account's reference; ListenerAdapter2 receives the result.
        this.store.loadConfig(this.details.getReference(), new ListenerAdapter2(this));
    }

    public void updateSearchText() {
        String str;
        AppSettings settings = this.store.getServerInfo();
        // An empty subtitle is shown when either the settings or their session is missing.
        if (settings == null || settings.getSession() == null) {
            str = "";
        } else {
            str = settings.getSession().getToken();
        }
        view.showSubtitle(str);
    }

    @Override
    public void reset() {
        view.showRetry();
    }

    @Override
    public void start() {
        // Order: header parts first, then the subtitle from stored settings, then the network
        // request.
        this.view.goBack();
        view.showWarning(this.details.getCategory());
        updateSearchText();
        loadFilters();
    }

    /**
     * The fields are assigned before setPresenter so that the view can call back into a fully
     * set-up presenter.
     */
    public PocketFilterPresenter(ConfigManager3 dataStore, SetupView filterView, RequestService apiManager, AccountDetail details) {
        super(dataStore, filterView);
        store = dataStore;
        view = filterView;
        requestService = apiManager;
        this.details = details;
        filterView.setPresenter(this);
    }
}
