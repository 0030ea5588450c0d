/*
 * Hides the FAQ page's progress bar once the web view reports full progress.
 */
package app.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.cyterex.apps.pingit.R;

public class ProgressChromeClient extends WebChromeClient {
	public final FaqWebActivity host;

	public ProgressChromeClient(FaqWebActivity host) {
		this.host = host;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// WebView reports progress from 0 to 100, so only 100 passes; lower values leave the bar
		// as it is, and nothing here shows it again.
		if (newProgress > 99) {
			ProgressBar myProgressBar = (ProgressBar) host
					.findViewById(R.id.progressFingerPrintFaqMe);
			myProgressBar.setVisibility(View.GONE);
		}
	}

}
