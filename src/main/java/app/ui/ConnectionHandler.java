package app.ui;

public class ConnectionHandler implements RequestCallback8 {
    public final PaymentController host;

    public ConnectionHandler(PaymentController host) {
        this.host = host;
    }

    @Override // app.ui.RequestCallback8
    public void onRequest(String command, ResultWrapper response) {
        PaymentController.getView(this.host).stopRefreshing();
        if (StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ -343)).equalsIgnoreCase(command)) {
            this.host.handleResponse(command, response);
            PaymentController.getView(this.host).finishFlow();
        } else if (response == null || !AppUtils2.entries.contains(response.getFooter())) {
            this.host.handleResponse(command, response);
        } else {
            PaymentController.getView(this.host).hideLoading();
            PaymentController.getView(this.host).showError(response);
        }
    }

    @Override // app.ui.RequestCallback8
    public void onResult(SessionConfig2 result) {
        PaymentController.getSettings(this.host).setKey(result.getKey());
        if (PaymentController.isRequiresAuth(this.host)) {
            PaymentController.forwardSubmit(this.host, PaymentController.getLastReference(this.host), PaymentController.getSettings(this.host).getToken());
        } else if (!PaymentController.getContext(this.host).hasFeature(StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ -7977))) || !PaymentController.getSettings(this.host).isEnabled()) {
            PaymentController.triggerRefresh(this.host);
        } else {
            PaymentController.getView(this.host).resetForm();
            PaymentController.getView(this.host).showSummary();
            PaymentController.getSettings(this.host).setLocale(result.getLocale());
            PaymentController.getSettings(this.host).setCountryCode(result.getCountryCode());
            this.host.showTitle(result.getLocale());
        }
    }
}
