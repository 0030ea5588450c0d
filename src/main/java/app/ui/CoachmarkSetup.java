/*
 * Puts the invoice screen into its coachmark display when run. It hides the details container only
 * while a permission is pending, and always hides the main container. It shows the divider,
 * coachmark, overlays, thumbnail and attach label, and hides the action bar.
 */
package app.ui;

import android.view.View;

import com.cyterex.apps.pingit.R;

public class CoachmarkSetup implements Runnable {
    public final CreateInvoiceActivity owner;

    public CoachmarkSetup(CreateInvoiceActivity arg2) {
        super();
        this.owner = arg2;
    }

    @Override
    public void run() {
        if(CreateInvoiceActivity.isPermissionPending(this.owner)) {
            CreateInvoiceActivity.getDetailsContainer(this.owner).setVisibility(View.GONE);
        }
        // The save button is made non-clickable here and invisible further down, so it can neither
        // be seen nor tapped while the coachmark is up.
        CreateInvoiceActivity.getSaveButton(this.owner).setClickable(false);
        CreateInvoiceActivity.getDivider(this.owner).setVisibility(View.VISIBLE);
        CreateInvoiceActivity.getCoachmark2View(this.owner).setVisibility(View.VISIBLE);
        CreateInvoiceActivity.getRootLayout(this.owner).setVisibility(View.VISIBLE);
        CreateInvoiceActivity.getBottomOverlay(this.owner).setVisibility(View.VISIBLE);
        CreateInvoiceActivity.getContainer(this.owner).setVisibility(View.GONE);
        CreateInvoiceActivity.getThumbnail(this.owner).setVisibility(View.VISIBLE);
        CreateInvoiceActivity.getSaveButton(this.owner).setVisibility(View.INVISIBLE);
        // The attach-image area takes the coachmark background and the activity's touch listener.
        // The thumbnail and the label lose their click listeners, so tapping them no longer runs
        // their earlier handlers.
        CreateInvoiceActivity.getAddInvoiceImageLayout(this.owner).setBackgroundColor(this.owner.getResources().getColor(R.color.coachmark_background));
        CreateInvoiceActivity.getAttachLabel(this.owner).setTextColor(this.owner.getResources().getColor(R.color.white_with_80opacity));
        CreateInvoiceActivity.getAttachLabel(this.owner).setVisibility(View.VISIBLE);
        CreateInvoiceActivity.getAddInvoiceImageLayout(this.owner).setOnTouchListener(CreateInvoiceActivity.getTouchListener(this.owner));
        CreateInvoiceActivity.getThumbnail(this.owner).setOnClickListener(null);
        CreateInvoiceActivity.getAttachLabel(this.owner).setOnClickListener(null);
        this.owner.getSupportActionBar().hide();
    }
}
