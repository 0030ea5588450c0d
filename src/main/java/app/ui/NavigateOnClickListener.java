/*
 * Click listener that opens ReportImageActivity from the host PreviewScreen, then finishes the
 * host.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

public class NavigateOnClickListener implements View.OnClickListener {

    public final PreviewScreen host;

    public NavigateOnClickListener(PreviewScreen screen) {
        this.host = screen;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.host, ReportImageActivity.class);
        this.host.startActivity(intent);
        // Finishing after startActivity closes the preview, so back from the report screen skips
        // it.
        this.host.finish();
    }
}
