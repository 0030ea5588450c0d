/*
 * A dialog with no title bar that is shown during fingerprint authentication. onCreate inflates
 * the layout, looks up the cancel button, title, status text and icon, and then attaches the
 * cancel listener given to the constructor. The caller then changes its state. showTryAgain
 * changes only the title. showSuccess sets the title, green status text and a tick icon, and hides
 * the cancel button. Both show methods use views that are found in onCreate, so they work only
 * after the dialog has been created.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

public class FingerprintDialog extends Dialog {

    private TextView cancelButton = null;
    private TextView titleText = null;
    private ImageView iconView = null;
    private TextView statusText = null;

    private View.OnClickListener cancelListener;

    public FingerprintDialog(Context context, boolean dismissable, View.OnClickListener cancelListener) {
        super(context);
        this.cancelListener = cancelListener;
        setDismissable(dismissable);
    }

    private void bindViews() {
        cancelButton = (TextView) findViewById(R.id.fingerprint_custom_dialog_cancel);
        titleText = (TextView) findViewById(R.id.tv_fp_custom_dialog_title);
        statusText = (TextView) findViewById(R.id.txt_touch_sensor);
        iconView = (ImageView) findViewById(R.id.img_touch_sensor);
    }

    /**
     * A null listener leaves the cancel button with no click handler.
     */
    private void bindListeners() {
        if (cancelListener != null)
            cancelButton.setOnClickListener(cancelListener);
    }

    /**
     * Passes the flag straight to setCancelable, so false stops the back key from cancelling the
     * dialog.
     */
    private void setDismissable(boolean dismissable) {
        setCancelable(dismissable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fingerprint_custom_dialog);
        bindViews();
        bindListeners();
    }

    public void showTryAgain() {
        titleText.setText(getContext().getResources().getString(R.string.fingerprint_custom_dialog_try_again));
    }

    public void showSuccess() {
        titleText.setText(getContext().getResources().getString(R.string.fingerprint_custom_dialog_title));
        statusText.setText(getContext().getResources().getString(R.string.fingerprint_custom_dialog_success));
        statusText.setTextColor(getContext().getResources().getColor(R.color.green_FF1BA785));
        iconView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.tick_fingerprint));
        cancelButton.setVisibility(View.GONE);
    }
}
