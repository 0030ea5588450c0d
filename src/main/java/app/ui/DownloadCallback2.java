/*
 * BaseRequest3 callback that wraps a BaseRequest. sendRequest deletes any stored file named
 * fileName before passing the request to the wrapped callback. handleResult resubmits the same
 * data and file name through the SecureRequester with that callback.
 */
package app.ui;

public class DownloadCallback2 extends BaseRequest3 {
    public final SecureRequester loader;
    public final byte[] data;
    public final String fileName;
    public final BaseRequest callback;

    public DownloadCallback2(SecureRequester loader, byte[] data, String fileName, BaseRequest callback) {
        this.loader = loader;
        this.data = data;
        this.fileName = fileName;
        this.callback = callback;
    }

    @Override // app.ui.BaseRequest3
    public void sendRequest(String requestId, String resourcePath, String referrerUrl, ConfigSource defaultValues) {
        if (ResourceStore.fileExists(this.fileName)) {
            ResourceStore.deleteByName(this.fileName);
        }
        this.callback.execute(requestId, resourcePath, referrerUrl, defaultValues);
    }

    @Override // app.ui.BaseRequest3
    public void handleResult(boolean success, ConfigSource errorInfo) {
        // The success flag and error info are ignored, so every result leads to another submit.
        this.loader.submitRequest(this.data, this.fileName, this.callback);
    }
}
