/*
 * ViewPager transformer for pages partly on screen. It moves a chosen child view sideways against
 * the swipe and shrinks pages that are off centre. The offset and parallaxFactor setters take
 * effect on the next transformPage call.
 */
package app.ui;

import android.os.Build;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ParallaxPageTransformer implements ViewPager.PageTransformer {
    private int offset = 0;
    /**
     * Fraction of the child's width the child moves per unit of page position.
     */
    private float parallaxFactor = 0.2f;
    private int viewId;

    public ParallaxPageTransformer(int id) {
        this.viewId = id;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setParallaxFactor(float parallaxFactor) {
        this.parallaxFactor = parallaxFactor;
    }

    @Override // androidx.viewpager.widget.ViewPager.PageTransformer
    public void transformPage(View view, float position) {
        View parallaxView = view.findViewById(this.viewId);
        if (view == null) {
            String tag = StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x703a));
            short seed = (short) (RandomSource.nextInt() ^ 0xffffa134);
            // Decode the obfuscated log message
            int[] chars = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int ch = cursor.nextChar();
                CharShifter shifter = CharShifter.forChar(ch);
                chars[index] = shifter.charOf(seed + seed + seed + index + shifter.codeOf(ch));
                index++;
            }
            LogUtil.info(tag, new String(chars, 0, index));
        }
        // Does nothing when the child is missing or on API level HONEYCOMB or lower.
        if (!(parallaxView == null || Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB)) {
            // Only pages strictly between -1 and 1 are changed; pages at or beyond those limits
            // keep their last transform.
            if (position > -1.0f && position < 1.0f) {
                // With child width 400, position 0.5 and factor 0.2, the child moves by -40
                // pixels.
                parallaxView.setTranslationX((-(((float) parallaxView.getWidth()) * position)) * this.parallaxFactor);
                // With page width 400 and offset 40, scale is 360/400 = 0.9.
                float scale = (((float) view.getWidth()) - ((float) this.offset)) / ((float) view.getWidth());
                // The centred page is reset to full size rather than scaled.
                if (position == 0.0f) {
                    view.setScaleX(1.0f);
                    view.setScaleY(1.0f);
                    return;
                }
                view.setScaleX(scale);
                view.setScaleY(scale);
            }
        }
    }
}
