package app.ui;

import java.util.List;

/**
 * Presenter of the full-screen promotional banner ({@link FullScreenBannerActivity}): shows the banner,
 * routes its action and runs the flows the actions start (invites, requests, pockets, cards).
 * The invite flow follows the home tab's ({@link VerificationPresenter2}).
 */
public class UpdatePresenter extends ActionHandler3 implements MediaControls2, ResultListener19 {
    // The server's invite limit when the account names none.
    private static final int DEFAULT_INVITE_LIMIT = 5;

    private RequestBuilder4 banner;
    private final ViewContract7 view;
    private final RequestHelper2 config;
    private final SearchRequester dialogs;
    private final SettingsStore5 tokenStore;
    // Whether the invite answer listed contacts already invited.
    private boolean secure = false;
    // The action that waits for the permission the view asked for.
    private Runnable afterPermission;

    /**
     * @param banner the banner to show; null takes the first banner the app has stored
     * (the session and API client are taken as the home tab's presenter takes them; no action here needs them yet)
     */
    public UpdatePresenter(RequestBuilder4 banner, ViewContract7 view, RequestHelper2 config, SessionManager preferences,
                           SearchRequester dialogs, ApiClient3 networkClient, SettingsStore5 tokenStore) {
        super(config, view);
        this.banner = banner;
        this.view = view;
        this.config = config;
        this.dialogs = dialogs;
        this.tokenStore = tokenStore;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        this.view.initViews();
        if (this.banner == null) {
            List<RequestBuilder4> stored = this.config.getItems();
            if (stored != null && !stored.isEmpty()) {
                this.banner = stored.get(0);
            }
        }
        if (this.banner == null) {
            this.view.closeScreen();
            return;
        }
        this.view.showBannerText(this.banner);
        if (!AppUtils2.isBlank(this.banner.getImageUrl())) {
            this.view.showBannerImage(this.banner);
        } else {
            this.view.showBannerIcon(this.banner);
        }
    }

    @Override
    public void onUserRequest() {
        if (this.banner != null) {
            this.view.loadBanner(this.banner);
        }
    }

    @Override
    public void reload() {
        // The server is told the banner was turned down, so it is not offered again.
        if (this.banner != null) {
            this.config.fetchWithParams(this.banner, this);
        }
        this.view.closeScreen();
    }

    // Invite friends: needs the contacts permission, then the invite counts decide the screen.
    @Override
    public void onUpdateStatus() {
        runWithPermission(this::checkInvites);
    }

    // Request money: needs the contacts permission to pick whom to ask.
    @Override
    public void markSeen() {
        runWithPermission(this.view::openNextScreen);
    }

    // Pockets: the introduction comes first.
    @Override
    public void onUpdateClick() {
        this.view.openResultScreen();
    }

    // Add a card.
    @Override
    public void onInstallClick() {
        this.view.openPickerForResult();
    }

    @Override
    public void onRefresh() {
        Runnable pending = this.afterPermission;
        this.afterPermission = null;
        if (pending != null) {
            pending.run();
        }
    }

    @Override
    public void onResult(String title, ResultWrapper result) {
        handleResult2(title, result);
    }

    @Override
    public void onCancel() {
        this.view.onLoading();
    }

    private void runWithPermission(Runnable action) {
        if (this.view.isPermissionGranted()) {
            action.run();
        } else {
            this.afterPermission = action;
            this.view.requestPermission();
        }
    }

    // ResponseListener2 reads the answer: no invites left, a contact to check, or the friends picker.
    private void checkInvites() {
        this.view.showWaiting();
        this.tokenStore.sendVerification(false, new ResponseListener2(this));
    }

    // The invite answer named a contact: one checked before goes straight to the picker, else it is looked up.
    private void checkContact(String contact) {
        this.view.showLoading();
        TaskLauncher2.launchTask(checked -> {
            if (checked) {
                this.view.onLoading();
                this.view.openFlaggedScreen(false);
            } else {
                this.dialogs.searchByFlags(contact, true, true, new EventForwarder3(this));
            }
        }, contact);
    }

    private int inviteLimit() {
        ServerResponse account = this.config.getAccount();
        return account == null || AppUtils2.isBlank(account.getSource()) ? DEFAULT_INVITE_LIMIT : Integer.parseInt(account.getSource());
    }

    public static ViewContract7 getView(UpdatePresenter presenter) {
        return presenter.view;
    }

    public static RequestHelper2 getPrefs(UpdatePresenter presenter) {
        return presenter.config;
    }

    public static boolean getFlag(UpdatePresenter presenter) {
        return presenter.secure;
    }

    public static void setFlag(UpdatePresenter presenter, boolean flag) {
        presenter.secure = flag;
    }

    public static int minimumVersionOf(UpdatePresenter presenter) {
        return presenter.inviteLimit();
    }

    public static void startDownload(UpdatePresenter presenter, String contact) {
        presenter.checkContact(contact);
    }
}
