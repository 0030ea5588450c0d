/*
 * Builds and animates a gift tag. createView inflates the gift_tag layout, shows the gift bitmap,
 * centers the label near the top and precomputes keyframed path animations for the label and for
 * the top and bottom ribbon pieces. Keyframes are written as frame numbers on a BASE_FRAME
 * timeline and as x values for a 320-wide reference screen, then stretched onto FULL_DURATION and
 * multiplied by scale. createView must run before hideViews or showViews, since it assigns the
 * views and animations they use; showViews then starts all three animations together.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.cyterex.apps.pingit.R;

public class GiftTagView extends AnimatedNoteView {

    /**
     * Span that frame BASE_FRAME maps onto; every keyframe time becomes frame / BASE_FRAME *
     * FULL_DURATION.
     */
    private static final float FULL_DURATION = 1800;

    /**
     * Screen width the ribbon x values were laid out for; adding (width - REFERENCE_WIDTH * scale)
     * / 2 centers them on the actual screen.
     */
    private static final int REFERENCE_WIDTH = 320;
    /**
     * Frame number of the last keyframe; e.g. frame 23 becomes 23 / 73 * 1800 ≈ 567.1, and
     * BASE_FRAME - 16 = 57 becomes ≈ 1405.5.
     */
    private static final float BASE_FRAME = 73;
    /**
     * Unscaled top position of the label; with scale 2 it becomes 42.739, which the int cast in
     * createView truncates to 42.
     */
    private static final float TOP_OFFSET = 21.3695f;
    /**
     * Unscaled swing extents, multiplied by scale before they reach createSwingAnimation.
     */
    private static final float SWING_X = 114;
    private static final float SWING_Y = 85;

    private Animation ribbonBottomAnimation;

    private Animation ribbonTopAnimation;

    private Animation labelAnimation;

    private View labelView;

    private View ribbonTopView;

    private View ribbonBottomView;

    /**
     * Left edge that centers the label background horizontally; computed in createView.
     */
    private float labelLeft;

    /**
     * Stored by the constructor and read only through the static hasRibbon accessor.
     */
    private boolean hasRibbon;

    /**
     * Supplies the bitmap that createView puts into the picture view.
     */
    private BitmapProvider2 giftInfo;

    public GiftTagView(final Context context, final boolean hasRibbon, final BitmapProvider2 giftForeverWithACard) {
        super(context);
        this.hasRibbon = hasRibbon;
        this.giftInfo = giftForeverWithACard;
    }

    /**
     * Lets other classes read private state; labelView stays null until createView runs.
     */
    public static View getLabelView(final GiftTagView view) {
        return view.labelView;
    }

    public static boolean hasRibbon(final GiftTagView view) {
        return view.hasRibbon;
    }

    @Override
    public void setShown(final boolean visible) {
        // Showing only fades in the full image view and does not call super; hiding is left
        // entirely to the superclass.
        if (visible) {
            final View view = this.rootView.findViewById(R.id.gift_view_full_image);
            final Animation anim = AnimationUtils.loadAnimation(this.context, R.anim.fade_in);
            view.setVisibility(View.VISIBLE);
            view.startAnimation(anim);
        } else {
            super.setShown(false);
        }
    }

    @Override
    public View createView() {
        // decode the system service name
        final short key = (short) (RandomSource.nextInt() ^ -2029);
        final short offset = (short) (RandomSource.nextInt() ^ -9632);
        final int[] codes = new int["".length()];
        final CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            final int codePoint = reader.next();
            final GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            codes[count] = mapper.encode(key + count + mapper.decode(codePoint) - offset);
            count++;
        }
        // The service object returned is cast to LayoutInflater, which inflates R.layout.gift_tag
        // with no parent.
        final LayoutInflater inflater = (LayoutInflater) this.context
            .getSystemService(new String(codes, 0, count));
        this.rootView = inflater.inflate(R.layout.gift_tag, null);

        this.labelView = this.rootView.findViewById(R.id.gift_tag_linearlayout_label);
        this.labelAnimation = createLabelAnimation();

        this.labelAnimation.setAnimationListener(new VisibilityAnimationListener2(this));

        final ImageView image = (ImageView) this.rootView.findViewById(R.id.gift_tag_imageview_picture);
        image.setImageBitmap(this.giftInfo.getBitmap());

        this.rootView.findViewById(R.id.gift_tag_imageview_picture).setLayerType(
            View.LAYER_TYPE_SOFTWARE, null);

        final Drawable labelBackground = this.labelView.getBackground();

        // Both operands are ints, so the halving truncates before the result is stored as a float:
        // a 720 screen and a 301 background give 419 / 2 = 209.
        this.labelLeft = (getScreenWidth() - labelBackground.getIntrinsicWidth()) / 2;

        positionView(this.labelView, labelBackground.getIntrinsicWidth(),
            labelBackground.getIntrinsicHeight(), (int) this.labelLeft, (int) (TOP_OFFSET * this.scale));

        this.ribbonTopView = this.rootView.findViewById(R.id.gift_tag_imageview_ribbon_top);
        this.ribbonTopAnimation = createRibbonTopAnimation();

        this.ribbonBottomView = this.rootView.findViewById(R.id.gift_tag_imageview_ribbon_bottom);
        this.ribbonBottomAnimation = createRibbonBottomAnimation();

        // Everything starts hidden; only showViews reveals the root and starts the animations.
        hideViews();
        return this.rootView;
    }

    @Override
    public void hideViews() {
        // Relies on createView having assigned labelView and rootView; called earlier, it throws
        // NullPointerException.
        this.labelView.setVisibility(View.GONE);
        this.rootView.setVisibility(View.GONE);
    }

    @Override
    public void showViews() {
        this.labelView.startAnimation(this.labelAnimation);
        this.ribbonTopView.startAnimation(this.ribbonTopAnimation);
        this.ribbonBottomView.startAnimation(this.ribbonBottomAnimation);

        this.rootView.setVisibility(View.VISIBLE);
        // The label is set GONE right after its animation starts, while the root becomes visible.
        this.labelView.setVisibility(View.GONE);
    }

    private Animation createRibbonTopAnimation() {
        final float[] timeKeys;

        final float[] offsetDeltas;
        final float[] deltasX;

        timeKeys = new float[] { 0, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19,
            23, 28, 38, 44, BASE_FRAME - 16, BASE_FRAME };

        // Converts frame numbers onto the timeline in place, e.g. frame 3 gives 3 / 73 * 1800 ≈
        // 74.0.
        for (int i = 0; i < timeKeys.length; ++i) {
            timeKeys[i] = timeKeys[i] / BASE_FRAME * FULL_DURATION;
        }

        deltasX = new float[] { 0, 88.92399f, 88.92399f, 88.92399f, 94.48151f, 95.9285f,
            92.0275f, 88.506996f, 85.40151f, 83.5155f, 80.884f, 79.108f, 76.923f, 72.445f, 70.5f,
            70.081f, 70.4605f, 70.5615f, 70.9345f, 76.4695f, 79.5f, 72.5f, 72.3935f, 75.0f, 76.5f };

        final int width = getScreenWidth();

        // Scales each x, then adds the centering margin: with scale 2 and width 720, 88.924
        // becomes 177.848 + (720 - 640) / 2 = 217.848.
        for (int i = 0; i < deltasX.length; ++i) {
            deltasX[i] *= this.scale;
            deltasX[i] += (width - REFERENCE_WIDTH * this.scale) / 2f;

        }

        offsetDeltas = new float[] { -999f, -283.753f, -283.753f, -193.75299f, -124.364494f,
            -104.5501f, -119.51804f, -129.0499f, -136.59799f, -143.53465f, -148.5417f, -154.49695f,
            -159.4791f, -154.96996f, -149.375f, -145.44409f, -141.62885f, -138.1814f, -135.49725f,
            -143.93616f, -150.875f, -157.625f, -160.4706f, -160.125f, -159.875f };

        // Vertical offsets are only scaled; the centering margin applies to x alone.
        for (int i = 0; i < offsetDeltas.length; ++i) {
            offsetDeltas[i] *= this.scale;
        }

        final Animation anim = createPathAnimation(timeKeys, deltasX, offsetDeltas);

        // DecelerateInterpolator with factor 1.1 slows the motion toward the end.
        anim.setInterpolator(new DecelerateInterpolator(1.1f));

        return anim;
    }

    /**
     * Uses the same timeline as the top ribbon, with x values starting 80 further right (168.924
     * against 88.924) and offsets mostly 2 more negative, so the two pieces move together.
     */
    private Animation createRibbonBottomAnimation() {
        final float[] timeKeys;

        final float[] offsetDeltas;
        final float[] deltasX;

        timeKeys = new float[] { 0, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19,
            23, 28, 38, 44, BASE_FRAME - 16, BASE_FRAME };

        for (int i = 0; i < timeKeys.length; ++i) {
            timeKeys[i] = timeKeys[i] / BASE_FRAME * FULL_DURATION;
        }

        deltasX = new float[] { 0, 168.924f, 168.924f, 168.924f, 169.4815f, 170.929f,
            167.0275f, 165.069f, 163.782f, 163.5155f, 160.1065f, 157.2695f, 153.9285f, 148.303f,
            145.5f, 145.2745f, 145.719f, 145.8455f, 146.2235f, 151.6555f, 154.5f, 147.5f,
            147.3935f, 150f, 151.5f };

        final int width = getScreenWidth();

        for (int i = 0; i < deltasX.length; ++i) {
            deltasX[i] *= this.scale;
            deltasX[i] += (width - REFERENCE_WIDTH * this.scale) / 2f;

        }

        offsetDeltas = new float[] { -999.0f, -285.753f, -285.753f, -195.75299f, -126.364494f,
            -106.5449f, -121.51804f, -131.03821f, -138.40265f, -145.53465f, -150.55984f,
            -156.52045f, -161.49985f, -157.0074f, -151.375f, -147.52325f, -143.62766f,
            -140.15555f, -137.4687f, -146.67725f, -152.875f, -159.625f, -162.4706f, -162.125f,
            -161.875f };

        for (int i = 0; i < offsetDeltas.length; ++i) {
            offsetDeltas[i] *= this.scale;
        }

        final Animation anim = createPathAnimation(timeKeys, deltasX, offsetDeltas);

        anim.setInterpolator(new DecelerateInterpolator(1.1f));

        return anim;
    }

    /**
     * Builds the label's path animation, then merges in the children of a swing animation so that
     * both run in one AnimationSet.
     */
    private Animation createLabelAnimation() {

        float[] timeKeys;

        final float[] offsetDeltas;
        float[] deltasX;

        timeKeys = new float[] { 0, 5, 13, 19, 28, 44, BASE_FRAME - 16, BASE_FRAME };

        for (int i = 0; i < timeKeys.length; ++i) {
            timeKeys[i] = timeKeys[i] / BASE_FRAME * FULL_DURATION;
        }

        // Label x values are scaled but get no centering margin, unlike the ribbons; the label is
        // already placed at labelLeft in createView.
        deltasX = new float[] { 0, -40, 15, 10.5f, 1f, -.5f, -1.8125f, -0.75f, 0.9904938f, };

        for (int i = 0; i < deltasX.length; ++i) {
            deltasX[i] *= this.scale;
        }

        offsetDeltas = new float[] { -999f, -596.3695f, 34.6305f, -1.8694992f, 23.6305f, 8.130501f,
            -0.711998f, -0.11949921f, 0 };

        for (int i = 0; i < offsetDeltas.length; ++i) {
            offsetDeltas[i] *= this.scale;
        }

        // The cast assumes createPathAnimation returns an AnimationSet; any other result throws
        // ClassCastException.
        final AnimationSet anim = (AnimationSet)
            createPathAnimation(timeKeys, deltasX, offsetDeltas);

        anim.setInterpolator(new DecelerateInterpolator(1.1f));

        // The swing has its own frames; the last one, BASE_FRAME + 3 = 76, maps to about 1874,
        // past FULL_DURATION.
        timeKeys = new float[] { 1, 3, 15, 28, 40, 57, BASE_FRAME + 3 };

        for (int i = 0; i < timeKeys.length; ++i) {
            timeKeys[i] = timeKeys[i] / BASE_FRAME * FULL_DURATION;
        }

        // Swing deltas stay unscaled, unlike the path values; only the swing extents are
        // multiplied by scale.
        deltasX = new float[] { 0, 20, -27, 8, -6, 0, 0 };

        for (int i = 0; i < deltasX.length; ++i) {
            deltasX[i] = deltasX[i];
        }

        // Adds each child animation to the label set directly instead of nesting the swing set
        // inside it.
        for (final Animation tempAnim : ((AnimationSet) createSwingAnimation(timeKeys,
            deltasX, SWING_X * this.scale, SWING_Y * this.scale)).getAnimations()) {
            anim.addAnimation(tempAnim);
        }

        return anim;
    }
}
