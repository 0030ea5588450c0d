package app.ui;

public class LaunchStarter extends ActionHandler3 implements Startable8 {

    private MessageView host;
    private AccountSetupPresenter source;
    private PaymentSummary currentInfo;

    public LaunchStarter(AccountSetupPresenter source, MessageView host) {
        super(source, host);
        this.source = source;
        this.host = host;
        this.host.attach(this);
    }

    @Override
    public void start() {
        this.host.onRetry();
        this.host.onError();
        this.currentInfo = this.source.getCurrentAccount();

        if (this.currentInfo != null
                && this.currentInfo.getDetails() != null
                && !AppUtils2.isBlank(this.currentInfo.getDetails().getMessage())) {
            this.host.showMessage(this.currentInfo.getDetails().getMessage());
        }
    }
}
