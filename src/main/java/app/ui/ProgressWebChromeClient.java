/*
 * Follows a WebView's load progress for TermsActivity. Each progress change is logged under the
 * activity's tag. Once progress passes 95, the accept button is enabled, the progress bar is
 * hidden and the activity's loaded flag is set to false.
 */
package app.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.cyterex.apps.pingit.R;

public class ProgressWebChromeClient extends WebChromeClient {

    public final TermsActivity activity;

    public ProgressWebChromeClient(TermsActivity termsActivity) {
        this.activity = termsActivity;
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        // The log tag is the activity's getFailingUrl value.
        String tag = TermsActivity.getFailingUrl(this.activity);
        StringBuilder builder = new StringBuilder();
        short seed = (short)(RandomSource.nextInt() ^ 0xffffe689);
        short offset = (short)(RandomSource.nextInt() ^ 0xffff802e);
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
            chars[length] = codec.fromIndex(seed + length + codec.toIndex(codePoint) + offset);
            length++;
        }
        LogUtil.info(tag, builder.append(new String(chars, 0, length)).append(progress).toString());
        // The check is strict: 95 does not trigger it, 96 to 100 do. Because progress is reported
        // repeatedly, these steps can run more than once.
        if (progress > 95) {
            this.activity.acceptButton.setEnabled(true);
            ((ProgressBar) this.activity.findViewById(R.id.progressTnC)).setVisibility(View.GONE);
            TermsActivity.setLoaded(this.activity, false);
        }
    }
}
