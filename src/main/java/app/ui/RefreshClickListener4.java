/*
 * Click handler that dismisses the given ShowcaseView on each click of the view it is attached to.
 */
package app.ui;

import android.view.View;

public class RefreshClickListener4 implements View.OnClickListener {

    public final ShowcaseView refresher;

    public RefreshClickListener4(ShowcaseView refresher) {
        this.refresher = refresher;
    }

    @Override
    public void onClick(View v) {
        refresher.dismiss();
    }
}
