/*
 * Bridges transfer callbacks for an API session to a response dispatcher. On completion, it wraps
 * the config in a RegistrationModel for the dispatcher's onError and then submits the config
 * through the session. On a request, it invokes the session and forwards the result keyed by its
 * footer.
 */
package app.ui;

public class ServiceCallback2 implements TransferCallback2 {

    public final ApiSession service;
    public final ResponseListener5 dispatcher;

    public ServiceCallback2(ApiSession apiSession, ResponseListener5 responseListener5) {
        this.service = apiSession;
        this.dispatcher = responseListener5;
    }

    @Override
    public void completeTransfer(String s, boolean b, ConfigSource systems) {
        this.dispatcher.onError(new RegistrationModel(systems));
        ApiSession.submit(service, systems);
    }

    @Override
    public void requestTransfer(String s, ConfigSource systems, String s1, String footer) {
        ResultWrapper info = ApiSession.invoke(service, s, s1, systems, footer);
        this.dispatcher.onResult(info.getFooter(), info);
    }

}
