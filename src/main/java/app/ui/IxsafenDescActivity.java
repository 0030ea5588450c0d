/*
 * Screen describing the photo and video capture steps, driven by a presenter through the
 * CaptureView callbacks. onCreate only inflates the layout and builds a StartupPresenter. Views
 * are looked up and click handlers attached only when showBackCapture runs, so it must come before
 * showFrontCapture or showProgress, which write into the text views. Those two methods switch both
 * descriptions between the multiple-document strings and the subheader strings.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;

import com.cyterex.apps.pingit.R;

public class IxsafenDescActivity extends BaseActivity implements CaptureView {

    /**
     * Built in onCreate and replaced by setPresenter; only setPresenter calls start() on it.
     */
    private Startable9 controller;
    private CustomToolbar toolbar;
    private AccessibleTextView photoDescText;
    private AccessibleTextView videoDescText;
    private ProgressButton letsGoButton;
    private LinkTextView linkOtherWays;

    @Override
    public void showFrontCapture() {
        photoDescText.setText(R.string.onfide_photo_multiple_docs);
        videoDescText.setText(R.string.onfide_video_multiple_docs);
    }

    @Override
    public void showBackCapture() {
        // Views are bound before setListeners, which dereferences them.
        setScreenReady(true);
        bindViews();
        setListeners();
    }

    @Override
    public void setPresenter(Startable9 compositeControllers) {
        this.controller = compositeControllers;
        controller.start();
    }

    public void setListeners() {

        toolbar.setLeftIconDescription(getString(R.string.navigate_up));
        toolbar.getLeftIcon().setOnClickListener(view -> onBackPressed());
        // The lets-go button does the same as the toolbar's back icon.
        letsGoButton.setOnClickListener(view -> onBackPressed());
        linkOtherWays.setOnClickListener(v -> {
            // The other-ways link hands control back to the presenter instead of navigating.
            controller.onStopped();
        });

    }

    public void bindViews() {
        toolbar = (CustomToolbar) findViewById(R.id.ixsafenDescToolbar);
        photoDescText = (AccessibleTextView) findViewById(R.id.tvPhotoDesc);
        videoDescText = (AccessibleTextView) findViewById(R.id.tvVideoDesc);
        letsGoButton = (ProgressButton) findViewById(R.id.letsGoBtn);
        linkOtherWays = (LinkTextView) findViewById(R.id.linkOtherWays);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ixsafen_desc_screen);
        controller = new StartupPresenter(Session.getInstance(), this);
    }
    @Override
    public void showError(){
        // Opens BranchIdVerifyActivity without finishing this one.
        Intent intent = new Intent(this, BranchIdVerifyActivity.class);
        startActivity(intent);
    }
    @Override
    public void showProgress(){
        photoDescText.setText(R.string.onfide_photo_subheader);
        videoDescText.setText(R.string.onfide_video_subheader);
    }
}
