/*
 * Waits for the search layout's first global layout pass, then shows a coachmark tooltip anchored
 * to that layout. The tooltip text depends on whether the host activity is in transfer mode.
 */
package app.ui;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.cyterex.apps.pingit.R;

public class TooltipLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final UbiquitousSearchActivity tooltipHost;

    public TooltipLayoutListener(UbiquitousSearchActivity tooltipHost) {
        this.tooltipHost = tooltipHost;
    }

    @Override
    public void onGlobalLayout() {
        // The listener is removed first because global layout fires on every layout pass; without
        // this, the coachmark would be shown again each time.
        UbiquitousSearchActivity.getSearchLayout(tooltipHost)
                .getViewTreeObserver()
                .removeOnGlobalLayoutListener(this);
        // The default text is used unless isTransferMode is true, in which case the international
        // text replaces it.
        int text = R.string.ubiquitous_search_tooltip_text;
        if (UbiquitousSearchActivity.isTransferMode(tooltipHost)) {
            text = R.string.ubiquitous_search_tooltip_international_text;
        }
        LinearLayout layout = UbiquitousSearchActivity.getSearchLayout(tooltipHost);
        UbiquitousSearchActivity.showCoachmark(
                layout,
                tooltipHost,
                tooltipHost.getString(text),
                tooltipHost.getString(R.string.ok_button_coachmark),
                true);
    }
 }
