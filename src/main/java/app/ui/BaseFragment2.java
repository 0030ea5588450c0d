package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

// Base of the payment-flow fragments hosted by PayActivity and similar screens.
public class BaseFragment2 extends BaseFragment {
    protected PayActivity activity;
    protected View rootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PayActivity) {
            activity = (PayActivity) context;
        }
    }

    // Fragments that handle back themselves override this and return true.
    public boolean onBackPressed() {
        return false;
    }

    // Called when the fragment is shown again after the screen above it left the back stack.
    protected void onStackReturn() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onStackReturn();
        }
    }

    public void dismissDialog() {
        host.dismissDialog();
    }

    public void closeProgressDialog() {
        host.dismissDialog();
    }

    public void hideProgress() {
        host.dismissDialog();
    }

    protected void setupEditText(EditText editText) {
        installKeyListener(editText);
    }
}
