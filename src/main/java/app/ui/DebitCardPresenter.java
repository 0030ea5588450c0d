/*
 * Presents stored debit card and profile data to a player-style view, keeping chosen values in
 * RemoteConfigStore. start() prepares the view and then restores the profile from storage, or asks
 * storage to sync entries with this presenter as the callback when none is stored. addMessage
 * keeps the card and either stores its only email directly or hands a multi-email card to the
 * view, after which setProgress stores the chosen one.
 */
package app.ui;

import java.util.List;

public class DebitCardPresenter extends ActionHandler3 implements SessionController2, ResponseHandler14 {

    private final int mode = 1;
    private ContactInfo card;
    private ConfigBlock profile;
    private ProfileSettings2 settings;
    private PlaybackView2 view;
    private RemoteConfigStore storage;

    public DebitCardPresenter(final RemoteConfigStore storage, final PlaybackView2 view) {
        super(storage, view);
        this.storage = storage;
        this.view = view;
        this.view.setPresenter(this);
    }

    private void restoreProfile() {

        // A null result leads to a sync instead of showing anything; any stored profile is shown
        // at once.
        this.profile = (ConfigBlock) this.storage.getValue("");
        if (this.profile == null) {
            this.storage.syncEntries(this);
        } else {
            this.view.setSource(this.profile);
        }
    }

    @Override
    public List<ContactInfo> listMessages() {
        return this.storage.fetchEntries();
    }

    @Override
    public void setProgress(int progress) {

        // Reads the card kept by addMessage, so addMessage must run first; progress is an email
        // index and an out-of-range value throws.
        this.storage.putValue("", this.card.getEmails().get(progress).getName());
        this.storage.putValue("", this.card.getEmails().get(progress));
        this.storage.putValue("", this.card.getLabel());

        this.view.onResume();
    }

    @Override
    public void onDataLoaded(final String reference, final ResultWrapper request) {

        if (AppUtils2.entries.contains(request.getFooter())) {
            this.view.onLoading();
            this.view.setTitle(request.getMessage());
        } else {
            handleResult2(reference, request);
        }

    }

    @Override
    public ContactInfo getCurrent() {
        return (ContactInfo) this.storage.getValue("");
    }

    @Override
    public void notifyState(boolean state, String message) {

        if (!state) {

            // An empty message while the view is not playing shows then hides progress and
            // returns; any other false state stops the view, and true does nothing.
            if (message.isEmpty()) {

                if (!this.view.isPlaying()) {
                    this.view.showProgress();
                    this.view.hideProgress();
                    return;
                }
            }

            this.view.onStop();
        }
    }

    @Override
    public void addMessage(ContactInfo info) {

        this.card = info;
        List<ResponseModel> emails = info.getEmails();

        // A null or empty email list stores nothing and leaves the view unchanged.
        if (emails != null) {

            if (emails.size() == 1) {

                this.storage.putValue("", info.getEmails().get(0).getName());

                this.storage.putValue("", info.getEmails().get(0));

                this.storage.putValue("", info.getLabel());

                this.view.onResume();
            } else if (emails.size() > 1) {

                this.storage.putValue("", info);

                this.view.bindPlayer(info);
            }
        }
    }

    @Override
    public void onFailed(ConfigBlock block) {

        this.profile = block;

        String key = "";;
        this.settings = (ProfileSettings2) this.storage.getValue(key);

        if (this.settings == null) {
            this.settings = new ProfileSettings2();
        }

        // A null block still saves the settings unchanged and passes null to setSource.
        if (block != null) {
            this.settings.setFormat(block.getCode());
            this.settings.setSubtitle(block.getSubtitle());
        }

        this.storage.putValue(key, this.settings);
        this.view.setSource(this.profile);

    }

    @Override
    public void setEnabled(boolean enable) {
        this.view.setMuted(enable);
    }

    @Override
    public void clear() {
        this.view.onStop();
    }

    @Override
    public void start() {

        this.view.onPrepared();
        this.view.releasePlayer();
        restoreProfile();
    }

}
