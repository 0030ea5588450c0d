/*
 * Keeps the carousel's page dots and buttons in step with the selected page, and announces the
 * position when accessibility is on. Only page selection is handled; scroll callbacks do nothing.
 * It reaches the owner's dots, slides and buttons through static accessors. The dots array must
 * have at least as many entries as there are slides.
 */
package app.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.cyterex.apps.pingit.R;

public class PageIndicatorListener implements ViewPager.OnPageChangeListener {

    public final WhatsNewActivity owner;

    public PageIndicatorListener(WhatsNewActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {

        if (WhatsNewActivity.getConfig(owner).isAccessibilityOn()) {
            WhatsNewActivity activity = owner;
            // The announcement is a prefix, the 1-based page number, a separator, the slide count
            // and a suffix; on the third of five slides the numbers are 3 and 5.
            StringBuilder builder = new StringBuilder()
                    .append(StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x507b)))
                    .append(position + 1)
                    .append(StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 0x76b7)))
                    .append(WhatsNewActivity.getSlides(owner).size());
            short mask = (short) (MaskSource.nextInt() ^ 0xffffe0b4);
            short offset = (short) (MaskSource.nextInt() ^ 0xffffbb31);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int count = 0;
            // decode the announcement's suffix character by character
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[count] = codec.fromValue(codec.toValue(ch) - (mask + count) - offset);
                count++;
            }
            AccessibilityHelper.announce(activity, builder.append(new String(codes, 0, count)).toString());
        }

        // Darkens the dot before the selected one; page 0 has no earlier dot.
        if (position > 0) {
            WhatsNewActivity.getDots(owner)[position - 1].setImageResource(R.drawable.circle_dark);
        }
        WhatsNewActivity.getDots(owner)[position].setImageResource(R.drawable.circle_white);
        // Before the last page, the next dot is darkened and Skip and Next are shown. With five
        // slides and position 2, dots 1 and 3 turn dark and dot 2 turns white.
        if (position < WhatsNewActivity.getSlides(owner).size() - 1) {
            // show indicator for next screen
            WhatsNewActivity.getDots(owner)[position + 1].setImageResource(R.drawable.circle_dark);
            WhatsNewActivity.getSkipButton(owner).setVisibility(View.VISIBLE);
            WhatsNewActivity.getNextButton(owner).setVisibility(View.VISIBLE);
            WhatsNewActivity.getDoneButton(owner).setVisibility(View.GONE);
        } else if (position == WhatsNewActivity.getSlides(owner).size() - 1) {
            WhatsNewActivity.getSkipButton(owner).setVisibility(View.GONE);
            WhatsNewActivity.getNextButton(owner).setVisibility(View.GONE);
            WhatsNewActivity.getDoneButton(owner).setVisibility(View.VISIBLE);
        }
    }
}
