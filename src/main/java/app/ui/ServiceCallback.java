/*
 * Passes transfer callbacks on to a DevicesCallback. A finished transfer always triggers onRetry,
 * whatever its success flag. A requested transfer is sent through RequestBuilder.sendPlain11, and
 * its result is given to view.onError together with the address.
 */
package app.ui;

public class ServiceCallback implements TransferCallback2 {

    public final RequestBuilder service;

    public final DevicesCallback view;

    public ServiceCallback(RequestBuilder service, DevicesCallback view) {
        this.service = service;
        this.view = view;
    }

    @Override
    public void completeTransfer(String sourceFile, boolean success, ConfigSource size) {view.onRetry();
    }

    @Override
    public void requestTransfer(String sourceFile, ConfigSource size,
                                String address, String port) {
        ResultWrapper vcr = RequestBuilder.sendPlain11(service, sourceFile, address, size, port);
        view.onError(address, vcr);
    }
}
