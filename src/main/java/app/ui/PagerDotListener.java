/*
 * Keeps the pager's dot indicators and navigation buttons in step with the selected page of the
 * host activity, and announces the new page when accessibility is active. Scroll events are
 * ignored; all work happens in onPageSelected.
 */
package app.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.cyterex.apps.pingit.R;

/**
 * Changes the dots when selecting different pages.
 */
public class PagerDotListener implements ViewPager.OnPageChangeListener {

    public final WhatsNewActivity2 host;

    public PagerDotListener(WhatsNewActivity2 host) {
        this.host = host;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(final int position) {
        // The announcement joins a prefix built character by character, the 1-based page number, a
        // separator, the total page count and a suffix, and passes it to
        // AccessibilityHelper.announce.
        if (WhatsNewActivity2.getAccessibility(host).isActive()) {
            short prefixKey = (short) (RandomSource2.nextRandomInt() ^ 0x2aaa);
            int[] prefixCodes = new int["@298".length()];
            CharCursor prefixCursor = new CharCursor("@298");
            int prefixIndex = 0;
            while (prefixCursor.hasMore()) {
                int codePoint = prefixCursor.nextCodePoint();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                prefixCodes[prefixIndex] = mapper.encode(mapper.decode(codePoint) - (prefixKey + prefixIndex));
                prefixIndex++;
            }
            String prefix = new String(prefixCodes, 0, prefixIndex);
            // position is zero-based, so page index 0 is announced as 1.
            int pageNumber = position + 1;

            short separatorKey = (short) (SeedGenerator.seedInt() ^ 0xffffdfa2);
            int[] separatorCodes = new int["".length()];
            CharCursor separatorCursor = new CharCursor("");
            int separatorIndex = 0;
            while (separatorCursor.hasMore()) {
                int codePoint = separatorCursor.nextCodePoint();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                separatorCodes[separatorIndex] = mapper.encode(separatorKey + separatorKey + separatorIndex + mapper.decode(codePoint));
                separatorIndex++;
            }
            String separator = new String(separatorCodes, 0, separatorIndex);

            AccessibilityHelper.announce(host, prefix
                    + pageNumber
                    + separator
                    + WhatsNewActivity2.getPages(host).size()
                    + StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x7ef9), (short) (SeedGenerator2.nextInt() ^ 0x5879)));
        }

        // Only the selected dot and its immediate neighbours are set: the selected one white, the
        // ones before and after dark. This guard keeps index -1 out of the array on the first
        // page.
        if (position > 0)
            WhatsNewActivity2.getDotViews(host)[position - 1].setImageResource(R.drawable.circle_dark);

        WhatsNewActivity2.getDotViews(host)[position].setImageResource(R.drawable.circle_white);

        // On any page before the last, skip and next are shown and done is hidden; on the last
        // page it is the reverse. Example with four pages: position 2 shows skip and next and
        // darkens dot 3, while position 3 shows only done.
        if (position < WhatsNewActivity2.getPages(host).size() - 1) {
            WhatsNewActivity2.getDotViews(host)[position + 1].setImageResource(R.drawable.circle_dark);
            WhatsNewActivity2.getSkipButton(host).setVisibility(View.VISIBLE);
            WhatsNewActivity2.getNextButton(host).setVisibility(View.VISIBLE);
            WhatsNewActivity2.getDoneButton(host).setVisibility(View.GONE);

        } else if (position == WhatsNewActivity2.getPages(host).size() -1) {
            WhatsNewActivity2.getSkipButton(host).setVisibility(View.GONE);
            WhatsNewActivity2.getNextButton(host).setVisibility(View.GONE);
            WhatsNewActivity2.getDoneButton(host).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
