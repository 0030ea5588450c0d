/*
 * Screen shown after a device is verified. onCreate sets the layout and builds a Starter with this
 * activity and the ApiClient2 singleton, and setPresenter starts the Stoppable it receives at
 * once. showSuccess must run before startAnimations, because it looks up the views, fills the info
 * text with the device name, and creates the AnimationHelper and view list those animations use.
 * The start button stops the presenter, and onDone closes the screen.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;

public class VerifySuccessActivity extends BaseActivity implements ViewCallback2, View.OnClickListener {

    private AnimatedIconView dotAnimationView;
    private Button startButton;
    private TextView headerText;
    private TextView infoText;
    private FrameLayout tickFrame;
    private Stoppable animation;
    private AnimationHelper animationHelper;
    private ArrayList<View> views;

    /**
     * Length of the tick pulse and of the staggered fade, in the units AnimationHelper expects.
     */
    private static final long FADE_DURATION = 300;
    private static final long SLIDE_DURATION = 550;
    /**
     * Step between the start times of the staggered views.
     */
    private static final long START_OFFSET = 80;
    private static final long RESET_DURATION = 300;

    /**
     * These getters return null until showSuccess has looked the views up.
     */
    public static Button getStartButton(VerifySuccessActivity activity) {
        return activity.startButton;
    }

    public static TextView getHeaderText(VerifySuccessActivity activity) {
        return activity.headerText;
    }

    public static TextView getInfoText(VerifySuccessActivity activity) {
        return activity.infoText;
    }

    @Override
    public void setPresenter(Stoppable animation) {
        this.animation = animation;
        animation.start();
    }

    @Override
    public void showSuccess(String device) {
        tickFrame = findViewById(R.id.tickFrameLayout);
        infoText = findViewById(R.id.tvDynamicInfoText);
        headerText = findViewById(R.id.tvHeader);
        startButton = findViewById(R.id.btStart);
        dotAnimationView = findViewById(R.id.pcTwoDotAnimationView);

        dotAnimationView.setListener(null);

        // The device name fills the placeholder in the success message.
        infoText.setText(getString(R.string.device_verify_success_msg, device));
        startButton.setOnClickListener(this);

        this.animationHelper = new AnimationHelper();
        views = new TrioViewList(this);
        // Descriptions are applied to the whole parent layout, and the header then gets its own
        // treatment.
        AccessibilityHelper.setDescriptionsRecursively(findViewById(R.id.parentLayout));
        AccessibilityHelper.describeTextView(findViewById(R.id.tvHeader));

    }

    @Override
    public void onClick(View v) {
        // Any click on a view that registered this listener stops the presenter; in this class
        // only the start button registers it.
        animation.stop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_device_success);
        new Starter(this, ApiClient2.getInstance());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the transition for this resume, and the inherited onLoading runs on every resume,
        // not only the first.
        overridePendingTransition(R.anim.stay_animation, R.anim.push_down_out);
        onLoading();
    }

    @Override
    public void onDone() {
        finish();
    }

    @Override
    public void startAnimations() {
        animationHelper.pulseView(tickFrame, FADE_DURATION);
        // The 40dp margin, converted to pixels and negated, is the offset for the staggered
        // animation of the view list.
        animationHelper.animateStaggered(views, START_OFFSET,
                -getResources().getDimensionPixelSize(R.dimen.margin40dp), FADE_DURATION, SLIDE_DURATION);
        dotAnimationView.animateInPrimary();
    }

}
