/*
 * A scratch-card note view. createView inflates the card layout, shows the card bitmap under a
 * ScratchView cover, prepares a scale animation and leaves the view hidden. showViews makes the
 * view visible, resets the cover mask and plays the animation on the container, while
 * startScratching attaches a progress listener to the cover. Both depend on createView having run
 * first, because cover and container are assigned only there. Static accessors let other classes
 * read or change the revealed flag, reach the cover, read the interactive flag and start
 * animatePoints, which moves fixed point pairs on a new thread.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.cyterex.apps.pingit.R;

public class ScratchCardView extends AnimatedNoteView {

    private static final float MAX_DISTANCE = 400f;
    private static final int MAX_STEPS = 8;
    private static final int FRAME_COUNT = 4;
    private static final long FRAME_DELAY_MS = 25;
    /**
     * Divisor for the key times in createAnimation. Together with MAX_DISTANCE it turns each step
     * into 400 / 8 = 50 units.
     */
    private static final float STEP_SCALE = ((float)MAX_STEPS);
    private static final float RESET_THRESHOLD = 0.55f;

    private BitmapProvider2 card;
    private ScratchView cover;
    private Animation fadeAnimation;
    private boolean revealed;
    private View container;
    /**
     * Set at construction. createView enables drawing on the cover only when this is false.
     */
    private boolean interactive;

    public ScratchCardView(Context context, boolean interactive, BitmapProvider2 card) {
        super(context);
        this.interactive = interactive;
        this.card = card;
    }

    /**
     * Stores the flag and returns the value just stored.
     */
    public static boolean setRevealed(ScratchCardView view, boolean revealed) {
        view.revealed = revealed;
        return revealed;
    }

    public static boolean isRevealed(ScratchCardView view) {
        return view.revealed;
    }

    public static ScratchView getCover(ScratchCardView view) {
        return view.cover;
    }

    public static boolean isInteractive(ScratchCardView view) {
        return view.interactive;
    }

    public static void animateScratch(ScratchCardView view, PairChangeListener animationListener) {
        view.animatePoints(animationListener);
    }

    @Override
    public View createView() {
        Context context = super.context;
        // Builds the system service name passed to getSystemService from keyed character shifts,
        // and the returned service is cast to LayoutInflater.
        short key = (short) (SeedGenerator2.nextInt() ^ 0x34cf);
        int[] codes = new int["".length()];
        CharIterator iterator = new CharIterator("");
        int count = 0;
        while (iterator.hasNext()) {
            int ch = iterator.next();
            CharMapper mapper = CharMapper.of(ch);
            codes[count] = mapper.fromCode(mapper.toCode(ch) - (key + count));
            count++;
        }
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(new String(codes, 0, count));
        // Inflated with no parent view, so the root gets no layout params from a container.
        super.rootView = inflater.inflate(R.layout.scratch_card, null);

        ImageView imageView = (ImageView) super.rootView.findViewById(R.id.scratch_card_imageview_picture);
        imageView.setImageBitmap(card.getBitmap());

        container = super.rootView.findViewById(R.id.scratch_card_layout_container);

        cover = (ScratchView) super.rootView.findViewById(R.id.scratch_card_layout_cover);
        cover.setDrawEnabled(!interactive);

        fadeAnimation = createAnimation();
        fadeAnimation.setAnimationListener(new RestartAnimationListener(this));
        // The view starts GONE, and showViews is what makes it visible and starts the animation.
        hideViews();
        return super.rootView;
    }

    /**
     * Calls after createView only, since cover is null before that.
     */
    public void startScratching() {

        cover.setListener(new ProgressListener2(this));
    }

    @Override
    public void hideViews() {
        super.rootView.setVisibility(View.GONE);
    }

    @Override
    public void showViews() {
        super.rootView.setVisibility(View.VISIBLE);

        // The mask is reset before the animation starts, so each showing begins from a fresh mask.
        cover.resetMask();
        container.startAnimation(fadeAnimation);
    }

    @Override
    public void setShown(boolean scratchVisible) {
        // true plays a fade-in on the fake full image through GiftImageAnimationListener instead
        // of calling the parent, while false hands the call to the parent.
        if (scratchVisible) {
            View fakeAnimationImage = super.rootView.findViewById(R.id.gift_view_full_image_fake);
            fakeAnimationImage.setVisibility(View.VISIBLE);
            final Animation fadeInAnimation = AnimationUtils.loadAnimation(super.context, R.anim.fade_in);
            fadeInAnimation.setAnimationListener(new GiftImageAnimationListener(this));
            fakeAnimationImage.startAnimation(fadeInAnimation);
        } else {
            super.setShown(scratchVisible);
        }
    }

    private Animation createAnimation() {
        // Key times 0, 6 and 8 become 0 / 8 * 400 = 0, 6 / 8 * 400 = 300 and 8 / 8 * 400 = 400.
        // They are paired with the scales 0.75, 1.21 and 1.10.
        float[] keyTimes = {0.0F, 6.0F, 8.0F};
        for (int i = 0; i < 3; i++) {
            keyTimes[i] = keyTimes[i] / STEP_SCALE * MAX_DISTANCE;
        }
        return createScaleAnimation(keyTimes, new float[]{0.75f, 1.21f, 1.10f});
    }

    // Moves scratch points from their start to their destination positions on a background thread.
    private void animatePoints(PairChangeListener pairChangeListener) {
        // Points are given in unscaled layout units and multiplied by super.scale below. Each
        // start point pairs with the destination at the same index.
        FloatPoint[] startPoints = {
                new FloatPoint(142f, 13f),
                new FloatPoint(92f, 80f),
                new FloatPoint(15f, 170.5f),
                new FloatPoint(215.5f, 13.5f),
                new FloatPoint(14f, 241.5f),
                new FloatPoint(233f, 95.5f),
                new FloatPoint(13f, 310f),
                new FloatPoint(233f, 185f),
                new FloatPoint(62f, 357.5f),
                new FloatPoint(228.5f, 273f),
                new FloatPoint(164.5f, 357f),
                new FloatPoint(164.5f, 357f) };
        for (int i = 0; i < startPoints.length; i++) {
            // set writes the scaled coordinates back into the same FloatPoint, so after this loop
            // the array holds scaled values.
            startPoints[i].set(startPoints[i].getX() * super.scale, startPoints[i].getY() * super.scale);
        }

        // The first destination, (92, 80), equals the second start point, so that pair continues
        // from where the first one ends.
        FloatPoint[] destinationPoints = {
                new FloatPoint(92f,80f),
                new FloatPoint(16.5f,134.5f),
                new FloatPoint(181f,9f),
                new FloatPoint(15f,207f),
                new FloatPoint(230f,50f),
                new FloatPoint(19f,273.5f),
                new FloatPoint(226.5f,146.5f),
                new FloatPoint(24f,345f),
                new FloatPoint(230.5f,229.5f),
                new FloatPoint(114.5f,357.5f),
                new FloatPoint(224.5f,315.5f),
                new FloatPoint(224.5f,315.5f) };
        for (int i = 0; i < destinationPoints.length; i++) {
            destinationPoints[i].set(destinationPoints[i].getX() * super.scale, destinationPoints[i].getY() * super.scale);
        }
        // Only startPoints.length is passed as the count, so both arrays must have the same
        // length. JitterPointsTask runs on the new thread, not on the caller's.
        Thread scratchAnimationThread = new Thread(
                new JitterPointsTask(
                        this,
                        startPoints.length,
                        startPoints,
                        destinationPoints,
                        pairChangeListener));
        scratchAnimationThread.start();
    }
}
