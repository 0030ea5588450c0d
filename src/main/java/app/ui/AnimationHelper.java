/*
 * Builds and starts ObjectAnimator animations on views. Property names come at runtime from
 * StringDecryptor or from a local character loop. createPulseSet pairs two float animators over
 * the same range. pulseView builds three such sets and gives each AnimationEndStarter listener the
 * next set in the chain. animateStaggered starts one set per view with a growing delay.
 * animateViewPair and animateViewsWithDelay move two views by opposite offsets while pulsing both.
 * No state is kept between calls.
 */
package app.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import java.util.ArrayList;

public class AnimationHelper {

    /**
     * Both animators run the same from-to range together on different runtime-built property
     * names, and setDuration applies to each child of the set.
     */
    public AnimatorSet createPulseSet(View view, float from, float to, long duration) {
        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.play(createFloatAnimator(view, StringDecryptor.decryptAndOr("",
                        (short) (SeedGenerator2.nextInt() ^ 0x7edf)),
                from, to))
                .with(createFloatAnimator(view, StringDecryptor.decryptSubtract("",
                                (short) (RandomSource.nextInt() ^ 0xffffec17),
                                (short) (RandomSource.nextInt() ^ 0xfffff333)),
                        from, to));
        mAnimatorSet.setDuration(duration);
        return mAnimatorSet;
    }

    public ObjectAnimator createFloatAnimator(View view, String propertyName, float from, float to) {
        // With two values the animation runs from 'from' to 'to' rather than from the property's
        // current value.
        return ObjectAnimator.ofFloat(view, propertyName, new float[]{from, to});
    }

    public void pulseView(View view, long startDelay) {
        // Sets are built last-first so that each listener can be given the set that follows it.
        // The rise set goes 0 to 1.1 in 300 ms after startDelay, the settle set goes 1.1 to 0.95
        // in 80 ms, and the kick set goes 0.95 to 1.0 in 45 ms. Only the rise set is started here.
        AnimatorSet kickAnim = createPulseSet(view, 0.95f, 1.0f, 45);
        AnimatorSet settleAnim = createPulseSet(view, 1.1f, 0.95f, 80);
        settleAnim.addListener(new AnimationEndStarter(this, kickAnim));
        AnimatorSet riseAnim = createPulseSet(view, 0, 1.1f, 300);
        riseAnim.addListener(new AnimationEndStarter(this, settleAnim));
        riseAnim.setStartDelay(startDelay);
        riseAnim.start();
    }

    public void animateStaggered(ArrayList<View> views, long stagger, float offset, long offsetDuration, long rangeDuration) {
        // View i starts after i times stagger. For example, with stagger 50 the third view starts
        // at 100 ms.
        long delay = 0;
        for (int i = 0; i < views.size(); i++) {
            AnimatorSet mAnimatorSet = new AnimatorSet();
            ObjectAnimator offsetAnimator = createSingleFloatAnimator(views.get(i), StringDecryptor.decryptMask("",
                    (short) (RandomSource2.nextRandomInt() ^ 0x4350),
                    (short) (RandomSource2.nextRandomInt() ^ 0x51a7)), offset);
            ObjectAnimator rangeAnimator = createFloatAnimator(views.get(i), StringDecryptor.decryptOrAnd("",
                    (short) (RandomSource.nextInt() ^ 0xffff809d),
                    (short) (RandomSource.nextInt() ^ 0xffffee8a)), 0, 1.0f);
            // The offset animator decelerates, while the 0-to-1 animator keeps the default
            // interpolator and its own duration.
            offsetAnimator.setDuration(offsetDuration);
            offsetAnimator.setInterpolator(new DecelerateInterpolator());
            rangeAnimator.setDuration(rangeDuration);
            mAnimatorSet.playTogether(offsetAnimator, rangeAnimator);
            mAnimatorSet.setStartDelay(delay);
            mAnimatorSet.start();
            // The delay grows after start, so the first view has no delay.
            delay += stagger;
        }
    }

    public ObjectAnimator createSingleFloatAnimator(View view, String propertyName, float value) {
        // With a single value, ObjectAnimator starts from the property's current value and ends at
        // value.
        return ObjectAnimator.ofFloat(view, propertyName, new float[]{value});
    }

    public void animateViewPair(View toView, View fromView, float offset, long duration) {
        AnimatorSet animSet = new AnimatorSet();
        String propertyName = StringDecryptor.decryptMix("",
                (short) (SeedGenerator.seedInt() ^ 0xffff979e));
        // toView moves to +offset and fromView to -offset, sharing duration and overshoot.
        ObjectAnimator anim1 = createSingleFloatAnimator(toView, propertyName, offset);
        ObjectAnimator anim2 = createSingleFloatAnimator(fromView, propertyName, -offset);
        animSet.play(anim1).with(anim2);
        animSet.setDuration(duration);
        animSet.setInterpolator(new OvershootInterpolator());

        pulseView(toView, 0);
        pulseView(fromView, 0);
        animSet.start();
    }

    public void animateViewsWithDelay(View left, View right, float offset, long duration, long delay) {
        AnimatorSet animSet = new AnimatorSet();
        // The two keys and the character position are all added to each index.
        short base = (short) (SeedGenerator2.nextInt() ^ 0xad6);
        short shift = (short) (SeedGenerator2.nextInt() ^ 0x2148);
        // decode the obfuscated property name
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int i = 0;
        while (cursor.hasNext()) {
            int c = cursor.nextChar();
            CharMapper mapper = CharMapper.of(c);
            codes[i] = mapper.fromIndex(base + i + mapper.toIndex(c) + shift);
            i++;
        }
        String propertyName = new String(codes, 0, i);
        ObjectAnimator anim1 = createSingleFloatAnimator(left, propertyName, offset);
        anim1.setDuration(duration);
        anim1.setInterpolator(new OvershootInterpolator());
        ObjectAnimator anim2 = createSingleFloatAnimator(right, propertyName, -offset);
        // Only the right view waits. For example, with delay 100 and duration 300 the left view
        // ends at 300 ms and the right view at 400 ms.
        anim2.setStartDelay(delay);
        anim2.setDuration(duration);
        anim2.setInterpolator(new OvershootInterpolator());

        pulseView(left, 0);
        pulseView(right, 0);
        // The set has no duration of its own, so each animator keeps the timing set above.
        animSet.playTogether(anim1, anim2);
        animSet.start();
    }

}
