/*
 * Presenter that maps playback lifecycle calls onto a ContactListView3 and registers itself with
 * that view on construction. stop shows the empty state and release shows progress. start hides
 * progress and then builds the description, while pause only builds it. The description joins the
 * account's user name, birth date, code word (only when the session is enabled) and avatar URL,
 * skipping any that are blank.
 */
package app.ui;

public class ReceiptPresenter extends ActionHandler3 implements PlaybackCallbacks {
    private ContactListView3 activityPresenter;
    private Session pkcs12Session;

    public ReceiptPresenter(Session session, ContactListView3 receiveFragmentPresenter) {
        super(session, receiveFragmentPresenter);
        this.activityPresenter = receiveFragmentPresenter;
        this.pkcs12Session = session;
        // Registers itself as the view's presenter inside the constructor, so the view holds this
        // object before construction returns.
        receiveFragmentPresenter.setPresenter(this);
    }

    private void buildDescription() {
        AccountInfo4 regInfo = this.pkcs12Session.getAccountInfo();
        // Without account info nothing is shown, and the view keeps its previous message.
        if (regInfo != null) {
            StringBuilder sb = new StringBuilder();
            boolean userNameBlank = AppUtils2.isBlank(regInfo.getUserName());
            // Separator that follows each of the first three parts but never the avatar URL, so a
            // blank avatar leaves a trailing separator. Example: with only user name and birth
            // date set, the text is the name, a separator, the date and a separator.
            String delimiter = StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffffa733), (short) (SeedGenerator.seedInt() ^ 0xffffa77f));
            if (!userNameBlank) {
                sb.append(regInfo.getUserName());
                sb.append(delimiter);
            }
            if (!AppUtils2.isBlank(regInfo.getBirthDate())) {
                sb.append(regInfo.getBirthDate());
                sb.append(delimiter);
            }
            if (!AppUtils2.isBlank(regInfo.getCodeWord()) && this.pkcs12Session.isEnabled()) {
                sb.append(regInfo.getCodeWord());
                sb.append(delimiter);
            }
            if (!AppUtils2.isBlank(regInfo.getAvatarUrl())) {
                sb.append(regInfo.getAvatarUrl());
            }
            this.activityPresenter.showMessage(sb.toString());
        }
    }

    @Override
    public void stop() {
        this.activityPresenter.showEmptyState();
    }

    @Override
    public void release() {
        this.activityPresenter.showProgress();
    }

    @Override
    public void pause() {
        buildDescription();
    }

    @Override
    public void start() {
        this.activityPresenter.hideProgress();
        buildDescription();
    }
}
