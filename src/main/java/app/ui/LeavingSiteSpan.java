/*
 * Clickable text span that, when tapped, has the hosting GivingHubActivity show a confirmation
 * dialog with OK and Cancel buttons, handled by OpenUrlClickListener and CancelClickListener. The
 * cast requires the fragment to be attached to a GivingHubActivity.
 */
package app.ui;

import android.text.style.ClickableSpan;
import android.view.View;

import com.cyterex.apps.pingit.R;

public class LeavingSiteSpan extends ClickableSpan {
    public final CharitiesListFragment fragment;

    public LeavingSiteSpan(CharitiesListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View click) {
        GivingHubActivity activity = (GivingHubActivity)this.fragment.getActivity();
        activity.showConfirmDialog(this.fragment.getString(R.string.OKText), this.fragment.getString(R.string.Cancel), this.fragment.getString(R.string.you_are_leaving_pingit), this.fragment.getString(R.string.charity_trust_website_msg), false, new OpenUrlClickListener(this), new CancelClickListener(this));
    }
}
