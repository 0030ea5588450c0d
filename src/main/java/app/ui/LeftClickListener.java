/*
 * Moves EffectPreviewActivity's paged preview back by one page when its left button is tapped. It
 * swaps the playing AnimatedNoteView, then updates the pager, slider, title and both arrow buttons
 * along with their accessibility descriptions, and finally announces the new page title. Every
 * piece of activity state is read and written through the activity's static accessors.
 */
package app.ui;

import android.view.View;

import com.cyterex.apps.pingit.R;

public class LeftClickListener implements View.OnClickListener {
    public final EffectPreviewActivity host;

    public LeftClickListener(EffectPreviewActivity activity) {
        this.host = activity;
    }

    @Override
    public void onClick(View v) {
        int destPage;
        // The target page is one below the slider's current page, so on page 3 it is 2; the
        // current page must be at least 1, or the array lookup below fails.
        destPage = EffectPreviewActivity.getSlider(host).getCurrentPage() - 1;
        AnimatedNoteView newView = EffectPreviewActivity.getEffectViews(host)[destPage];
        // Only a different view gets switched: the old view stops before the new one plays, and
        // the new page number is logged.
        if (newView != EffectPreviewActivity.getCurrentView(host)) {
            if (EffectPreviewActivity.getCurrentView(host) != null) {
                EffectPreviewActivity.getCurrentView(host).stopEffect();
            }
            newView.playEffect();
            EffectPreviewActivity.setCurrentView(host, newView);
            String pageText = "" + destPage;
            short eventKey = (short) (SeedGenerator.seedInt() ^ 0xffffee51);
            short eventOffset = (short) (SeedGenerator.seedInt() ^ 0xffff8e10);
            int[] eventCodes = new int["".length()];
            CodePointIterator eventIterator = new CodePointIterator("");
            int eventCount = 0;
            while (eventIterator.hasNext()) {
                int codePoint = eventIterator.next();
                CharTransform transform = CharTransform.of(codePoint);
                eventCodes[eventCount] = transform.fromValue(transform.toValue(codePoint) - (eventKey + eventCount) + eventOffset);
                eventCount++;
            }
            LogUtil.warning(new String(eventCodes, 0, eventCount), pageText);
        }
        // At getLastIndex the left button hides, and above it the button shows with a description
        // naming the page before destPage; with a last index of 0 and destPage 2 that is
        // titles[1]. Below getLastIndex the button is left unchanged.
        if (destPage == EffectPreviewActivity.getLastIndex(host)) {
            EffectPreviewActivity.getLeftButton(host).setVisibility(View.GONE);
        } else if (destPage > EffectPreviewActivity.getLastIndex(host)) {
            EffectPreviewActivity.getLeftButton(host).setVisibility(View.VISIBLE);
            EffectPreviewActivity.getLeftButton(host).setContentDescription(host.getString(R.string.previous) + EffectPreviewActivity.getTitles(host)[destPage - 1]);
        }
        EffectPreviewActivity.getMoreView(host).showPage(destPage);
        EffectPreviewActivity.getSlider(host).setCurrentPage(destPage);
        host.setTitle(EffectPreviewActivity.getTitles(host)[destPage]);
        // Moving back always leaves a following page, so the right button is shown and described
        // with titles[destPage + 1], which must exist.
        EffectPreviewActivity.getRightButton(host).setVisibility(View.VISIBLE);
        EffectPreviewActivity.getRightButton(host).setContentDescription(host.getString(R.string.next) + EffectPreviewActivity.getTitles(host)[destPage + 1]);
        // The slider is read again here and now holds destPage.
        AccessibilityHelper.announce(host, EffectPreviewActivity.getTitles(host)[EffectPreviewActivity.getSlider(host).getCurrentPage()]);
    }
}
