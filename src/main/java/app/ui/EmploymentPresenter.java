package app.ui;

/**
 * Presenter of the employment screen of the registration flow: loads the employment statuses and
 * income bands, checks the employer name where the status needs one, sends the answers and moves
 * the flow on with the verification result the session holds.
 */
public class EmploymentPresenter extends ActionHandler3 implements PlayerListener2, ActionCallback7, ResultListener10 {
    private static final int MIN_NAME_LENGTH = 2;

    private final SessionParams router;
    private final Session session;
    private final ViewContract5 view;
    private final DualSlotHolder form = new DualSlotHolder();
    private EffectCatalog catalog;

    public EmploymentPresenter(SessionParams router, Session session, ViewContract5 view) {
        super(router, view);
        this.router = router;
        this.session = session;
        this.view = view;
        view.setPresenter(this);
    }

    private boolean isValidName(String name) {
        return name != null && name.trim().length() >= MIN_NAME_LENGTH;
    }

    private void updateNextButton() {
        view.setNextEnabled(form.isValid());
    }

    @Override
    public void start() {
        view.initViews();
        view.setNextEnabled(false);
        view.showLoading();
        router.fetchSimple(this);
    }

    @Override
    public void onRequest(EffectCatalog effectCatalog) {
        view.onLoading();
        catalog = effectCatalog;
    }

    @Override
    public void sendMessage(String operation, ResultWrapper result) {
        view.onLoading();
        handleResult2(operation, result);
    }

    // Employment status field tapped.
    @Override
    public void onIdle() {
        view.clearFocusAndDismiss();
        if (catalog != null) {
            view.showEmploymentPicker(catalog.getMainEffects());
        }
    }

    // Income field tapped.
    @Override
    public void onPaused() {
        view.clearFocusAndDismiss();
        if (catalog != null) {
            view.showIncomePicker(catalog.getExtraEffects());
        }
    }

    // Employment status chosen: only statuses that have an employer ask for its name.
    @Override
    public void onTrackStarted(CampaignOption item) {
        form.setPrimary(item);
        view.setEmploymentStatus(item.getLabel());
        view.setFieldVisible(form.isPrimaryReady());
        updateNextButton();
    }

    // Income band chosen.
    @Override
    public void onTrackChanged(CampaignOption item) {
        form.setSecondary(item);
        view.setIncome(item.getLabel());
        updateNextButton();
    }

    // Employer name typed.
    @Override
    public void onTitle(String title) {
        form.setTag(title);
        view.clearEmployerError();
        updateNextButton();
    }

    // Employer name done on the keyboard.
    @Override
    public void onSubtitle(String subTitle) {
        if (isValidName(subTitle)) {
            view.clearFocusAndDismiss();
        } else {
            view.showEmployerNameError();
        }
    }

    // Employer name focus changed; leaving a too short name shows the error.
    @Override
    public void onLoadingChanged(boolean isLoading) {
        if (isLoading) {
            view.clearEmployerError();
        } else if (!isValidName(form.getTag())) {
            view.showEmployerNameError();
        }
    }

    // The employer name was hidden: its old text must not be sent.
    @Override
    public void onSeekComplete() {
        form.setTag(null);
        view.clearEmployerName();
        view.clearEmployerError();
        updateNextButton();
    }

    // Next tapped.
    @Override
    public void onEnded() {
        if (!form.isValid()) {
            if (form.isPrimaryReady() && !isValidName(form.getTag())) {
                view.showEmployerNameError();
            }
            return;
        }
        view.clearFocusAndDismiss();
        view.setNextLoading(true);
        router.fetchParams(form, this);
    }

    // The flow was left; nothing is sent.
    @Override
    public void onBuffering() {
        view.navigateHome();
    }

    // The answers were taken; the verification result decides where the flow goes.
    @Override
    public void onCancel() {
        view.setNextLoading(false);
        ParsedResponse detail = session.fetchDetail();
        if (detail != null) {
            view.handleResult(false, false, false, "", FlowType.REGISTER, detail);
        } else {
            view.navigateToSuccess(true, false);
        }
    }

    @Override
    public void onResult(String operation, ResultWrapper result) {
        view.setNextLoading(false);
        handleResult2(operation, result);
    }
}
