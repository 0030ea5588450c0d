/*
 * Animated note view. createView inflates the note layout, finds its upper, lower outer and lower
 * inner sections, centres them on screen using their background sizes, and prepares one keyframe
 * animation whose listener receives the two lower backgrounds and the root view. showViews reveals
 * the upper and lower outer sections and starts that shared animation on both, while hideViews
 * hides everything; createView must run first because the other methods rely on the fields it
 * sets. setShown(true) tilts and fades in the full image view and logs its measured size, and
 * setShown(false) defers to the parent. Static accessors expose private fields and animation
 * builders to other classes in the package.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;

import com.cyterex.apps.pingit.R;

public class NoteView extends AnimatedNoteView {
    private static final float animDuration = 150.0f;
    /**
     * Keyframe times are written on a 0..9 scale (baseScale) and stretched to 0..700 (fullScale)
     * in createNoteAnimation.
     */
    private static final float baseScale = 9.0f;
    private static final float fadeOutDuration = 150.0f;
    private static final float fullScale = 700.0f;
    /**
     * Set only by the constructor and read only through isAutoHide.
     */
    private boolean autoHide;
    private View innerLayout;
    private BitmapProvider2 listener;
    private View lowerOuterLayout;
    private float offsetX;
    private float offsetY;
    private Animation rotation;
    private View upperLayout;

    public NoteView(Context context, boolean z, BitmapProvider2 bitmapProvider2) {
        super(context);
        this.autoHide = z;
        this.listener = bitmapProvider2;
    }

    /**
     * Gives package code access to the private flip-out builder; the accessors below follow the
     * same pattern for fields and the other animations.
     */
    public static Animation flipOutOf(NoteView noteView, int i, int i2) {
        return noteView.buildFlipOut(i, i2);
    }

    public static View getLowerOuterLayout(NoteView noteView) {
        return noteView.lowerOuterLayout;
    }

    public static BitmapProvider2 getListener(NoteView noteView) {
        return noteView.listener;
    }

    public static View getInnerLayout(NoteView noteView) {
        return noteView.innerLayout;
    }

    public static Animation flipInOf(NoteView noteView, int i, int i2) {
        return noteView.buildFlipIn(i, i2);
    }

    public static Animation createRotationOf(NoteView noteView, int i, int i2) {
        return noteView.createRotation(i, i2);
    }

    public static boolean isAutoHide(NoteView noteView) {
        return noteView.autoHide;
    }

    /**
     * Passes 90 to 0, half the first argument, 0 and 150 ms to createFlipAnimation; integer
     * division means an argument of 101 gives 50. Fill-after is off, so the view drops the effect
     * once the animation ends.
     */
    private Animation buildFlipIn(int i, int i2) {
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.setFillAfter(false);
        animationSet.addAnimation(createFlipAnimation(90.0f, 0.0f, i / 2, 0.0f, 150L));
        return animationSet;
    }

    /**
     * Mirror of buildFlipIn: runs from 0 to -90 and passes the full second argument where
     * buildFlipIn passes 0.
     */
    private Animation buildFlipOut(int i, int i2) {
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.setFillAfter(false);
        animationSet.addAnimation(createFlipAnimation(0.0f, -90.0f, i / 2, i2, 150L));
        return animationSet;
    }

    /**
     * Builds keyframes at times 0, 5, 7 and 9, which are stretched to about 0, 388.9, 544.4 and
     * 700. The second array, -999, -350, 0, -10, 0, is multiplied by the parent's scale, so with
     * scale 2 its first entry becomes -1998.
     */
    private Animation createNoteAnimation() {
        float[] fArr = new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f};
        float[] fArr2 = new float[]{-999.0f, -350.0f, 0.0f, -10.0f, 0.0f};
        float[] fArr3 = new float[]{0.0f, 5.0f, 7.0f, baseScale};
        for (int i = 0; i < 4; i++) {
            // Dividing before multiplying keeps the end points exact: 9 / 9 * 700 = 700.
            fArr3[i] = (fArr3[i] / baseScale) * fullScale;
        }
        for (int i2 = 0; i2 < 5; i2++) {
            fArr2[i2] = fArr2[i2] * super.scale;
        }
        return createKeyframeAnimation(fArr3, fArr, fArr2);
    }

    /**
     * A fixed 6-degree turn pivoting at the relative point (0, 1); a duration of 0 with fill-after
     * applies it at once and keeps it.
     */
    private Animation createRotation(int i, int i2) {
        Animation rotateAnimation = new RotateAnimation(0.0f, 6.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        rotateAnimation.setDuration(0L);
        rotateAnimation.setFillAfter(true);
        return rotateAnimation;
    }

    @Override
    public View createView() {
        // The decoded string names the system service that is cast to a LayoutInflater.
        Context context = super.context;
        short nextInt = (short) (SeedGenerator2.nextInt() ^ 32607);
        short nextInt2 = (short) (SeedGenerator2.nextInt() ^ 0x4296);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            // Each code unit is shifted down by the first seed plus its index, then by the second
            // seed.
            iArr[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (nextInt + i) - nextInt2);
            i++;
        }
        View inflate = ((LayoutInflater) context.getSystemService(new String(iArr, 0, i))).inflate(R.layout.note, null);
        super.rootView = inflate;
        this.upperLayout = inflate.findViewById(R.id.note_layout_upper);
        this.lowerOuterLayout = inflate.findViewById(R.id.note_layout_lower_outer);
        this.innerLayout = inflate.findViewById(R.id.note_layout_lower_inner);
        Drawable background = this.upperLayout.getBackground();
        Drawable background2 = this.lowerOuterLayout.getBackground();
        Drawable background3 = this.innerLayout.getBackground();
        // Centres the upper background horizontally; integer division happens before the float
        // cast. For example, a width of 1080 and a background of 800 give 140.
        this.offsetX = (float) ((getScreenWidth() - background.getIntrinsicWidth()) / 2);
        // Centres the upper and inner backgrounds stacked together, and the next line raises the
        // result by 55. For example, a height of 1920 with backgrounds of 600 and 400 gives (1920
        // - 1000) / 2 = 460, then 405.
        this.offsetY = (float) (((getScreenHeight() - background.getIntrinsicHeight()) - this.innerLayout.getBackground().getIntrinsicHeight()) / 2);
        this.offsetY = this.offsetY - 55.0f;
        // The upper and lower outer sections share one origin; the inner section sits directly
        // below the upper one because the upper height is added to its y.
        layoutView(this.upperLayout, background.getIntrinsicWidth(), background.getIntrinsicHeight(), (int) this.offsetX, (int) this.offsetY);
        layoutView(this.lowerOuterLayout, background2.getIntrinsicWidth(), background2.getIntrinsicHeight(), (int) this.offsetX, (int) this.offsetY);
        layoutView(this.innerLayout, background3.getIntrinsicWidth(), background3.getIntrinsicHeight(), (int) this.offsetX, (int) (this.offsetY + ((float) background.getIntrinsicHeight())));
        // A single Animation instance is shared by both sections that showViews starts.
        this.rotation = createNoteAnimation();
        this.rotation.setAnimationListener(new ImageAnimationListener(this, background2, background3, inflate));
        View findViewById = inflate.findViewById(R.id.note_imageview_picture);
        findViewById.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Starts hidden; showViews is what reveals it.
        hideViews();
        return inflate;
    }

    @Override
    public void hideViews() {
        this.upperLayout.setVisibility(View.GONE);
        this.innerLayout.setVisibility(View.GONE);
        this.lowerOuterLayout.setVisibility(View.GONE);
        super.rootView.setVisibility(View.GONE);
    }

    @Override
    public void setShown(boolean z) {
        if (z) {
            // Looked up from the root that createView set, so createView must already have run;
            // before layout the measured sizes are 0, and the log then reports 0 for both.
            View findViewById = super.rootView.findViewById(R.id.gift_view_full_image);
            AnimationSet animationSet = new AnimationSet(true);
            Animation createRotation = createRotation(findViewById.getMeasuredWidth() / 2, findViewById.getMeasuredHeight() / 2);
            StringBuilder builder = new StringBuilder()
                    .append(TextDecoder.decodeWithKeys("", (short) (SeedGenerator2.nextInt() ^ 0x148d),
                    (short) (SeedGenerator2.nextInt() ^ 0xf8b))).append(findViewById.getMeasuredWidth());
            short key = (short) (KeySeed.value() ^ 0x6b91);
            short offset = (short) (KeySeed.value() ^ 0x1fb4);
            int[] iArr = new int["".length()];
            CharReader charReader = new CharReader("");
            int i = 0;
            while (charReader.hasNext()) {
                int nextChar = charReader.nextChar();
                CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
                iArr[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (key + i) + offset);
                i++;
            }
            String message = builder.append(new String(iArr, 0, i)).append(findViewById.getMeasuredHeight()).toString();
            short tagKey = (short) (ShiftSeed.value() ^ 0xffff813e);
            short tagOffset = (short) (ShiftSeed.value() ^ 0xfffff330);
            int[] tagChars = new int["".length()];
            CharReader tagReader = new CharReader("");
            int j = 0;
            while (tagReader.hasNext()) {
                int nextChar = tagReader.nextChar();
                CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
                tagChars[j] = forCodePoint.decodeChar(tagKey + j + forCodePoint.cipherKey(nextChar) - tagOffset);
                j++;
            }
            // Logs a warning whose message joins a decoded prefix, the measured width, a decoded
            // separator and the measured height.
            LogUtil.warning(new String(tagChars, 0, j), message);
            animationSet.addAnimation(createRotation);
            Animation loadAnimation = AnimationUtils.loadAnimation(super.context, R.anim.fade_in);
            // The fade loaded from resources is stretched to 1000 ms and keeps its end state; the
            // set also fills after, so both the tilt and the fade persist.
            loadAnimation.setDuration(1000L);
            loadAnimation.setFillAfter(true);
            animationSet.addAnimation(loadAnimation);
            animationSet.setFillAfter(true);
            findViewById.setVisibility(View.VISIBLE);
            findViewById.startAnimation(animationSet);
        } else {
            // Hiding falls back to the parent's behaviour.
            super.setShown(false);
        }
    }

    @Override
    public void showViews() {
        this.upperLayout.setVisibility(View.VISIBLE);
        // The inner section stays gone here even while the other two are shown.
        this.innerLayout.setVisibility(View.GONE);
        this.lowerOuterLayout.setVisibility(View.VISIBLE);
        // Both sections run the same Animation object, so they move in step.
        this.upperLayout.startAnimation(this.rotation);
        this.lowerOuterLayout.startAnimation(this.rotation);
        super.rootView.setVisibility(View.VISIBLE);
    }
}
