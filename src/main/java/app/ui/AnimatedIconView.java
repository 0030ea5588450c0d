package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * View class containing an animated main and bottom icon
 */
public class AnimatedIconView extends FrameLayout {

    /**
     * Context to locate the resources for the views
     */
    private Context context;

    /**
     * Bounce interpolator
     */
    private DampedOscillationInterpolator bounce;

    /**
     * Image views for icons
     */
    private ImageView primaryImage;

    private ImageView secondaryImage;

    /**
     * Constructor that does not inflate the icons
     */
    public AnimatedIconView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Constructor
     */
    public AnimatedIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setupViews();
    }

    /**
     * Constructor
     */
    public AnimatedIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setupViews();
    }

    public static Context getHostContext(AnimatedIconView view) {
        return view.context;
    }

    public static ImageView getSecondaryImage(AnimatedIconView view) {
        return view.secondaryImage;
    }

    public static Refreshable getListener(AnimatedIconView view) {
        return view.listener;
    }

    private void setupViews(){
        inflate(this.context, ResourceIds15.animatedIconLayout, this);

        primaryImage = findViewById(ViewIds2.primaryImage);
        secondaryImage = findViewById(ViewIds2.secondaryImage);
        bounce = new DampedOscillationInterpolator(0.5, 3.0);
    }

    /**
     * Resets the position of the icons to the default position
     */
    public void resetLayout(){
        primaryImage.layout(-27, 90, 0, 0);
        secondaryImage.layout(-35, 260, 0, 0);
    }

    // Stops any running icon animation and puts the icons back where they start.
    public void reset() {
        primaryImage.clearAnimation();
        secondaryImage.clearAnimation();
        resetLayout();
    }

    public void resetAnimation() {
        reset();
    }

    public void playAnimation() {
        animateInPrimary();
    }

    /**
     * Sets the secondary view visibility
     */
    public void setSecondaryVisibility(int visibility){
        secondaryImage.setVisibility(visibility);
    }

    /**
     * Sets the main view size
     * @param height new height of the main view
     * @param width new width of the main view
     */
    public void setPrimarySize(int height, int width){
        ViewGroup.LayoutParams parentParam = primaryImage.getLayoutParams();
        parentParam.height = height;
        parentParam.width = width;
        primaryImage.setLayoutParams(parentParam);
    }

    /**
     * Sets the the visibility for primary and secondary image views
     * @param visibility to be set
     */
    public void setAllVisibility(int visibility){
        primaryImage.setVisibility(visibility);
        secondaryImage.setVisibility(visibility);

    }

    /**
     * Sets the the visibility for primary image view
     * @param visibility to be set
     */
    public void setPrimaryVisibility(int visibility){
        primaryImage.setVisibility(visibility);
    }

    /**
     * Animates both icons with a bounce
     */
    public void animateBounce(){
        final Animation myAnim = AnimationUtils.loadAnimation(context, ResourceIds5.bounceAnimation);

        myAnim.setInterpolator(new OvershootInterpolator());

        // Start animating the image
        primaryImage.startAnimation(myAnim);

        Animation anim = AnimationUtils.loadAnimation(context, ResourceIds5.bounceAnimation);
        anim.setInterpolator(new OvershootInterpolator());

        // animate bottom view
        secondaryImage.startAnimation(anim);

    }

    /**
     * Shows the main icon and animates it in
     */
    public void animateInPrimary(){

        primaryImage.setVisibility(View.VISIBLE);

        final Animation myAnim = AnimationUtils.loadAnimation(context, ResourceIds5.bounceAnimation);

        myAnim.setInterpolator(new OvershootInterpolator());

        // Start animating the image
        primaryImage.startAnimation(myAnim);
        myAnim.setAnimationListener(new RevealAnimationListener2(this));
    }

    /**
     * Sets the secondary view size
     * @param height new height of the secondary view
     * @param width new width of the secondary view
     */
    public void setSecondarySize(int height, int width){
        ViewGroup.LayoutParams parentParam = secondaryImage.getLayoutParams();
        parentParam.height = height;
        parentParam.width = width;
        secondaryImage.setLayoutParams(parentParam);
    }

    /**
     * Listener of this view
     */
    private Refreshable listener;

    /**
     * Sets the listener of this view
     * @param listener
     */
    public void setListener(Refreshable listener) {
        this.listener = listener;
    }
}
