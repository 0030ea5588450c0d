/*
 * WebChromeClient that only keeps a reference to its ThreeDsVerificationActivity owner.
 */
package app.ui;

import android.webkit.WebChromeClient;

public class HostedChromeClient extends WebChromeClient {
    public final ThreeDsVerificationActivity owner;

    public HostedChromeClient(ThreeDsVerificationActivity owner) {
        this.owner = owner;
    }
}
