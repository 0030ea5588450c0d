package app.ui;

import android.view.View;

import com.cyterex.apps.pingit.R;

/**
 * A button of the fundraising page screen whose request is sent only once the customer confirms it:
 * the tap asks first, and ConfirmClickHandler sends the request on OK.
 */
public class ActivityHolder implements View.OnClickListener {
    public final EnterFundraisingDetailsActivity owner;
    private final int titleRes;
    private final int messageRes;

    public ActivityHolder(EnterFundraisingDetailsActivity owner, int titleRes, int messageRes) {
        this.owner = owner;
        this.titleRes = titleRes;
        this.messageRes = messageRes;
    }

    @Override
    public void onClick(View view) {
        owner.showConfirmDialog(owner.getString(R.string.OKText), owner.getString(R.string.Cancel),
                owner.getString(titleRes), owner.getString(messageRes), true,
                new ConfirmClickHandler(this), (dialog, which) -> owner.dismissDialog());
    }
}
