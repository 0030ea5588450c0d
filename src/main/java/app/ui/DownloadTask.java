package app.ui;

import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;

public class DownloadTask extends ProxyConnectTask
{
    public final String fileName;
    public final TrackingWebView owner;
    public final byte[] data;
    
    public DownloadTask(final TrackingWebView owner, final String fileName, final byte[] data) {
        super(owner, null);
        this.owner = owner;
        this.fileName = fileName;
        this.data = data;
    }
    
    @Override
    public void onSuccess() {
        TrackingWebView.loadData(this.owner, this.fileName, this.data);
        DebugLog.log(TrackingWebView.class.getSimpleName() + StringDecryptor.decryptOrAnd("", (short)(SeedGenerator.seedInt() ^ 0xFFFFC9A1), (short)(SeedGenerator.seedInt() ^ 0xFFFFF3C2)) + this.fileName);
    }
    
    @Override
    public void onFailure(final Exception ex) {
        DebugLog.log(new StringBuilder().append(TrackingWebView.class.getSimpleName()).append(StringDecryptor.decodeString("", (short)(RandomSource2.nextRandomInt() ^ 0x2D5D), (short)(RandomSource2.nextRandomInt() ^ 0x2AE4))).append(this.fileName).append(StringDecryptor.decryptMask("", (short)(RandomSource2.nextRandomInt() ^ 0x6327), (short)(RandomSource2.nextRandomInt() ^ 0x45E6))).append(ex.getLocalizedMessage()).toString());
        if (ex instanceof SocketTimeoutException) {
            TrackingWebView.getClient(this.owner).onPageBlocked(this.owner, -8, ex.getLocalizedMessage(), this.fileName);
        }
        else if (ex instanceof SSLHandshakeException) {
            TrackingWebView.getClient(this.owner).onPageBlocked(this.owner, -11, ex.getLocalizedMessage(), this.fileName);
        }
        else {
            TrackingWebView.getClient(this.owner).onPageBlocked(this.owner, -1, ex.getLocalizedMessage(), this.fileName);
        }
    }
}
