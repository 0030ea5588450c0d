package app.ui;

import android.content.Context;

/**
 * Base of the fragments a PayReviewActivity hosts: the review of a payment opened from a code, a
 * notification or a registration. It keeps the hosting screen and ends the review there.
 */
public abstract class PaymentBaseFragment extends BaseFragment {
    protected PayReviewActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PayReviewActivity) {
            activity = (PayReviewActivity) context;
        }
    }

    // The host offers back presses to its fragment first; true when the fragment handled it.
    public boolean onBackPressed() {
        return false;
    }

    /** Ends the review; subclasses set the host's result first. Nothing stays spinning on the host. */
    protected void finishFlow() {
        if (activity != null) {
            activity.hideProgress();
        }
    }
}
