/*
 * Forwards each tap to MakeRequestActivity.onItemClicked, passing the tapped view's tag cast to
 * Integer.
 */
package app.ui;

import android.view.View;

public class PageClickListener implements View.OnClickListener {
    public final MakeRequestActivity host;

    public PageClickListener(MakeRequestActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        MakeRequestActivity.onItemClicked(host, (Integer) v.getTag());
    }
}
