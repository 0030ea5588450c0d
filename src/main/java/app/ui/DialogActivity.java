/*
 * A base activity that offers ready-made dialogs: alert-builder dialogs with one, two or three
 * buttons, custom-layout result and two-button dialogs, overlay confirmations, progress spinners
 * and a snackbar. Each show method stores what it displays in the dialog field. dismissDialog, the
 * default listeners, the overlay timer and onStop all close whatever that field holds. The builder
 * dialogs and the two-button dialog get a dismiss listener that pauses HeartbeatTimer when it is
 * running, and in those a null button listener falls back to simply closing the dialog.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cyterex.apps.pingit.R;
import com.google.android.material.snackbar.Snackbar;

public class DialogActivity extends BaseActivity2 {
    /**
     * Holds the most recently shown dialog. Each show method overwrites it without closing the
     * previous one, so only the latest is reached by dismissDialog. Locals named dialog in some
     * methods shadow it, hence their this.dialog assignments.
     */
    protected Dialog dialog;
    public boolean overlayEnabled = true;

    /**
     * Used in place of a null DialogInterface button listener; any click closes the current dialog
     * through dismissDialog.
     */
    private DialogInterface.OnClickListener defaultClickListener = (dialog, id) -> dismissDialog();
    /**
     * On dismissal a running HeartbeatTimer is paused, not stopped; if it is not running, nothing
     * changes.
     */
    private DialogInterface.OnDismissListener dismissListener = dialog -> {
        if (HeartbeatTimer.isRunning()) {
            HeartbeatTimer.setPaused(true);
        }
    };

    /**
     * The View-based counterpart of the default listener, for showTwoButtonDialog, whose buttons
     * take View.OnClickListener.
     */
    private View.OnClickListener dismissClickListener = v -> dismissDialog();


    /**
     * Shows a cancelable, centred dialog from the result layout with an icon, title, message and
     * one button. The caller's click and dismiss listeners are used as given: null gets no
     * fallback, and there is no HeartbeatTimer pause.
     */
    public void showResultDialog(int icon, String title, String message, String buttonText, View.OnClickListener clickListener, DialogInterface.OnDismissListener listener) {
        final Dialog dialog = new Dialog(this, R.style.DialogCustomTheme);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dkyc_ixsafen_result);
        dialog.getWindow().setGravity(Gravity.CENTER);
        ImageView headerImage = dialog.findViewById(R.id.headerImage);
        AccessibleTextView tvHeader = dialog.findViewById(R.id.tvHeader);
        AccessibleTextView tvMessage = dialog.findViewById(R.id.tvMessage);
        ProgressButton doneButton = dialog.findViewById(R.id.getStartedBtn);
        headerImage.setImageDrawable(getResources().getDrawable(icon));
        tvHeader.setText(title);
        tvMessage.setText(message);
        doneButton.setText(buttonText);
        doneButton.setOnClickListener(clickListener);
        dialog.setOnDismissListener(listener);
        dialog.show();
        // Stored only after show(), so dismissDialog reaches this dialog from here on.
        this.dialog = dialog;

    }

    /**
     * The public entry point used by the default listeners, the overlay timer and onStop; it
     * forwards to closeDialog.
     */
    public void dismissDialog() {
        closeDialog();
    }

    // Closes the open dialog even where a screen gives dismissDialog another meaning.
    protected void closeDialog() {
        try {
            // Only a showing dialog is closed and forgotten; a hidden one keeps its reference. Any
            // exception is reported through LogUtil and swallowed, and if dismiss or cancel
            // throws, the field keeps the old dialog.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog.cancel();
                dialog = null;
            }
        } catch (Exception ignore) {
            LogUtil.reportException(ignore);
        }
    }


    /**
     * Wraps a caller-supplied view in an alert with one upper-cased positive button; the label
     * must not be null, because toUpperCase is called on it.
     */
    protected void showAlertWithView(String positiveBtnLabel, View view, boolean isCancelable, DialogInterface.OnClickListener clickListener) {
        if (clickListener == null)
            clickListener = defaultClickListener;

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        // whether the back key may dismiss the dialog
        dialogBuilder.setCancelable(isCancelable);
        dialogBuilder.setView(view);
        // set OK button
        dialogBuilder.setPositiveButton(positiveBtnLabel.toUpperCase(), clickListener);
        // create alert dialog
        dialog = dialogBuilder.show();

        // pause the timer on dismiss if it is running
        dialog.setOnDismissListener(dismissListener);
    }


    /**
     * Shows a borderless overlay with an icon and an optional message. The message is announced
     * for accessibility even when its view is hidden. After 2000 ms the current dialog is closed
     * and callback3 is called if one was given.
     */
    public void showOverlayComplete(Activity activity, final String title, String message, boolean isCancelable, int id1, boolean showYay, final Callback3 callback3) {
        final Dialog overlayCompleteDialog = new Dialog(this, R.style.OverlayCustomTheme);
        overlayCompleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        overlayCompleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        overlayCompleteDialog.setCancelable(isCancelable);
        overlayCompleteDialog.setContentView(LayoutInflater.from(activity).inflate(R.layout.overlay_complete_dialog, null, false));
        ImageView paymentSentToImageView = overlayCompleteDialog.findViewById(R.id.img_senttick);
        paymentSentToImageView.setImageResource(id1);
        if (!StringUtils2.isNullOrBlank(title))
            overlayCompleteDialog.setTitle(title);
        AccessibleTextView yayTextView = overlayCompleteDialog.findViewById(R.id.txtYay);


        if (showYay) {
            yayTextView.setVisibility(View.VISIBLE);
            yayTextView.setText(message);
        } else {
            yayTextView.setVisibility(View.GONE);
        }
        AccessibilityHelper.announce(activity, message);
        overlayCompleteDialog.show();
        this.dialog = overlayCompleteDialog;
        // A no-argument Handler binds to the calling thread's Looper, so this must run on a thread
        // that has one. After two seconds dismissDialog closes whatever the field holds at that
        // moment, which is a different dialog if another was shown in between.
        new Handler().postDelayed(() -> {
            dismissDialog();
            if (callback3 != null)
                callback3.onComplete();

        }, 2000);
    }

    /**
     * Like showMessageDialog, but the message is a string resource shown in a TextView with
     * LinkMovementMethod, so links in it respond to taps.
     */
    public void showLinkDialog(String positiveBtnLabel, String title, int message, boolean isCancelable, DialogInterface.OnClickListener clickListener) {
        if (clickListener == null)
            clickListener = defaultClickListener;

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        // A null or blank title still sets an empty title, where the other builder dialogs leave
        // the title unset.
        if (!StringUtils2.isNullOrBlank(title))
            dialogBuilder.setTitle(title);
        else
            dialogBuilder.setTitle("");
        final TextView textView = new TextView(this);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(message);
        // The padding values are raw pixels (left 80, top 60, right 50, bottom 0). The transparent
        // highlight hides the tap flash on links.
        textView.setPadding(80, 60, 50, 0);
        textView.setTextColor(getResources().getColor(R.color.black));
        textView.setTextSize(16);
        // Adds 1 pixel of extra line spacing with a multiplier of 1.
        textView.setLineSpacing(1.0f, 1.0f);
        textView.setHighlightColor(Color.TRANSPARENT);
        dialogBuilder.setView(textView);
        // to prevent dialog box from getting dismissed on back key pressed
        dialogBuilder.setCancelable(false);
        // set OK button
        dialogBuilder.setPositiveButton(positiveBtnLabel.toUpperCase(), clickListener);
        // create alert dialog
        dialog = dialogBuilder.show();

        // pause the timer on dismiss if it is running
        dialog.setOnDismissListener(dismissListener);
    }

    /**
     * A two-button alert whose labels are upper-cased ("ok" shows as "OK"); a null listener on
     * either side falls back to closing the dialog.
     */
    public void showConfirmDialog(String positiveBtnLabel, String negativeBtnLabel, String title, String message, boolean isCancelable, DialogInterface.OnClickListener positiveBtnClickListener, DialogInterface.OnClickListener negativeBtnClickListener) {
        if (positiveBtnClickListener == null)
            positiveBtnClickListener = defaultClickListener;

        if (negativeBtnClickListener == null)
            negativeBtnClickListener = defaultClickListener;

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        if (!StringUtils2.isNullOrBlank(title))
            dialogBuilder.setTitle(title);
        dialogBuilder.setMessage(message);

        // whether the back key may dismiss the dialog
        dialogBuilder.setCancelable(isCancelable);

        // set positive button
        dialogBuilder.setPositiveButton(positiveBtnLabel.toUpperCase(), positiveBtnClickListener);

        // set negative button
        dialogBuilder.setNegativeButton(negativeBtnLabel.toUpperCase(), negativeBtnClickListener);

        // create alert dialog
        dialog = dialogBuilder.show();

        // pause the timer on dismiss if it is running
        dialog.setOnDismissListener(dismissListener);

    }

    /**
     * The same kind of overlay as showOverlayComplete, but from another layout. The message always
     * goes in its own text view, the yay view is only shown or hidden, and there is no automatic
     * close or callback.
     */
    protected void showOverlaySent(Activity activity, String title, String message, boolean isCancelable, int id1, boolean showYay) {
        final Dialog overlayCompleteDialog = new Dialog(this, R.style.OverlayCustomTheme);
        overlayCompleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        overlayCompleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        overlayCompleteDialog.setCancelable(isCancelable);
        overlayCompleteDialog.setContentView(R.layout.overlay_complete);
        ImageView paymentSentToImageView = overlayCompleteDialog.findViewById(R.id.img_senttick);
        paymentSentToImageView.setImageResource(id1);
        if (!StringUtils2.isNullOrBlank(title))
            overlayCompleteDialog.setTitle(title);
        TextView tvPaymentSentTo = overlayCompleteDialog.findViewById(R.id.tv_payment_sent_to);
        tvPaymentSentTo.setText(message);

        TextView yayTextView = overlayCompleteDialog.findViewById(R.id.txtYay);
        if (showYay) {
            yayTextView.setVisibility(View.VISIBLE);
        } else {
            yayTextView.setVisibility(View.GONE);
        }
        AccessibilityHelper.announce(activity, message);
        overlayCompleteDialog.show();
        this.dialog = overlayCompleteDialog;

    }

    /**
     * Stores the flag and then shows the untitled spinner, whichever value was passed.
     */
    public void setOverlayEnabled(boolean overlayEnable) {
        this.overlayEnabled = overlayEnable;
        showEmptyProgress();
    }

    /**
     * A custom progress dialog on a transparent window. SRC_IN tinting keeps the spinner's shape
     * but paints it in passcode_light_green. It gets no dismiss listener, unlike the alert
     * dialogs.
     */
    public void showProgressDialog(String title, String message, boolean isCancelable) {

        final Dialog progressDialog = new Dialog(this, R.style.DialogCustomTheme);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        progressDialog.setCancelable(isCancelable);
        progressDialog.setContentView(R.layout.custom_progress_dialog);
        ProgressBar progressBar = progressDialog.findViewById(R.id.progressBar1);
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.passcode_light_green), PorterDuff.Mode.SRC_IN);
        if (!StringUtils2.isNullOrBlank(title))
            progressDialog.setTitle(title);
        TextView progressTextView = progressDialog.findViewById(R.id.tv_progress_title);
        progressTextView.setText(message);
        progressDialog.show();
        this.dialog = progressDialog;

    }

    /**
     * A platform ProgressDialog with a custom spinner drawable; the title is set only when it is
     * not blank, and there is no dismiss listener.
     */
    public void showSpinnerDialog(String title, String message, boolean isCancelable) {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setIndeterminateDrawable(ContextCompat.getDrawable(this, R.drawable.transparent_overlay_custom_spinner));

        if (!StringUtils2.isNullOrBlank(title))
            progressDialog.setTitle(title);
        progressDialog.setMessage(message);

        // whether the back key may dismiss the dialog
        progressDialog.setCancelable(isCancelable);

        // show dialog
        progressDialog.show();

        dialog = progressDialog;

    }

    /**
     * A three-button alert; unlike the one- and two-button alerts, its labels are shown exactly as
     * passed, not upper-cased.
     */
    public void showThreeButtonDialog(String positiveBtnLabel, String negativeBtnLabel, String neutralLabel, String title, String message, boolean isCancelable, DialogInterface.OnClickListener positiveBtnClickListener, DialogInterface.OnClickListener negativeBtnClickListener, DialogInterface.OnClickListener neutralBtnClickListener) {

        if (positiveBtnClickListener == null)
            positiveBtnClickListener = defaultClickListener;

        if (neutralBtnClickListener == null)
            neutralBtnClickListener = defaultClickListener;

        if (negativeBtnClickListener == null)
            negativeBtnClickListener = defaultClickListener;


        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        if (!StringUtils2.isNullOrBlank(title))
            dialogBuilder.setTitle(title);
        dialogBuilder.setMessage(message);

        // whether the back key may dismiss the dialog
        dialogBuilder.setCancelable(isCancelable);
        dialogBuilder.setPositiveButton(positiveBtnLabel, positiveBtnClickListener);
        dialogBuilder.setNeutralButton(neutralLabel, neutralBtnClickListener);
        dialogBuilder.setNegativeButton(negativeBtnLabel, negativeBtnClickListener);

        // create alert dialog
        dialog = dialogBuilder.show();

        // pause the timer on dismiss if it is running
        dialog.setOnDismissListener(dismissListener);
    }


    /**
     * Shows the spinner, not cancelable, with its message from decryptAndOr.
     */
    public void showEmptyProgress() {
        showSpinnerDialog("", StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffffa8a0)), false);
    }


    /**
     * The single-button alert behind showOkDialog, the four-argument showMessageDialog and
     * showAlert; the positive label is upper-cased.
     */
    public void showMessageDialog(String positiveBtnLabel, String title, String message, boolean isCancelable, DialogInterface.OnClickListener clickListener) {

        if (clickListener == null)
            clickListener = defaultClickListener;

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        if (!StringUtils2.isNullOrBlank(title))
            dialogBuilder.setTitle(title);
        dialogBuilder.setMessage(message);

        // whether the back key may dismiss the dialog
        dialogBuilder.setCancelable(isCancelable);

        // set OK button
        dialogBuilder.setPositiveButton(positiveBtnLabel.toUpperCase(), clickListener);

        // create alert dialog
        dialog = dialogBuilder.show();

        // pause the timer on dismiss if it is running
        dialog.setOnDismissListener(dismissListener);
    }
    /**
     * A MessageDialog2 sized by receivedWidth and receivedHeight, always non-cancelable, with no
     * buttons or listeners set here, so dismissDialog or onStop has to close it.
     */
    public void showCustomDialog(String message, int drawableId, int receivedWidth, int receivedHeight) {
        MessageDialog2 dialog = new MessageDialog2(this, receivedWidth, receivedHeight);
        dialog.setCancelable(false);
        dialog.setIconRes(drawableId);
        dialog.setMessage(message);
        dialog.show();
        this.dialog = dialog;
    }
    /**
     * Show concrete dialog with only OK button
     */
    public void showOkDialog(final String title, final String message, final boolean isCancelable, final DialogInterface.OnClickListener clickListener) {


        showMessageDialog(getString(R.string.ok), title, message, isCancelable, clickListener);

    }


    /**
     * Gives the same result as showOkDialog: the OK string resource becomes the button label.
     */
    public void showMessageDialog(String title, String message, boolean isCancelable, DialogInterface.OnClickListener clickListener) {
        showMessageDialog(getString(R.string.ok), title, message, isCancelable, clickListener);
    }

    /**
     * Shows a message while work goes on in the background (same dialog as showProgressDialog).
     */
    public void showMessage(String title, String message, boolean isCancelable) {
        showProgressDialog(title, message, isCancelable);
    }

    /**
     * Shows a long snackbar on the activity's content root instead of a dialog, so the dialog
     * field is left alone.
     */
    public void showMessage(String message) {
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Reorders the arguments, title and message before the labels, into showConfirmDialog's order;
     * the resulting dialog is the same.
     */
    public void showDialog(String title, String message, String positiveBtnLabel, String negativeBtnLabel, boolean isCancelable, DialogInterface.OnClickListener positiveBtnClickListener, DialogInterface.OnClickListener negativeBtnClickListener) {
        showConfirmDialog(positiveBtnLabel, negativeBtnLabel, title, message, isCancelable, positiveBtnClickListener, negativeBtnClickListener);
    }

    /**
     * A non-cancelable OK/Cancel confirmation. isInsurAd picks the link-specific message;
     * clickListener handles OK and clickListener1 handles Cancel.
     */
    public void showLeavingPingit(boolean isInsurAd, DialogInterface.OnClickListener clickListener, DialogInterface.OnClickListener clickListener1) {

        String title = getResources().getString(R.string.LeavingPingitTitle);
        String massage;
        if (isInsurAd)
            massage = getResources().getString(R.string.LeavingPingitMsgForLink);
        else
            massage = getResources().getString(R.string.LeavingPingitMsg);

        showConfirmDialog(getString(R.string.ok), getString(R.string.cancel), title, massage, false, clickListener, clickListener1);
    }

    @Override
    protected void onStop() {
        // Closing the tracked dialog before the activity stops keeps a dialog from staying open
        // after the screen is gone.
        dismissDialog();
        super.onStop();
    }

    /**
     * Show concrete dialog with only OK and CANCEL button
     */
    public void showCancelDialog(final String title, final String message, final boolean isCancelable, final DialogInterface.OnClickListener okClickListener, final DialogInterface.OnClickListener canCelClickListener) {

        showConfirmDialog(getString(R.string.ok), getString(R.string.Cancel), title, message, isCancelable, okClickListener, canCelClickListener);
    }


    /**
     * A custom-layout dialog whose message is parsed as HTML. Its buttons take View listeners, and
     * a null one falls back to closing the dialog.
     */
    public void showTwoButtonDialog(String postiveButtonLabel, String negativeButtonLabel,
                                       String title, String message, boolean isCancellable,
                                       View.OnClickListener clickListener, View.OnClickListener clickListener1) {

        if (clickListener == null)
            clickListener = dismissClickListener;

        if (clickListener1 == null)
            clickListener1 = dismissClickListener;

        dialog = new Dialog(this, R.style.DialogCustomTheme);
        dialog.setContentView(R.layout.two_button_custom_dialog);
        dialog.setCancelable(isCancellable);

        TextView titleTextView = dialog.findViewById(R.id.txtTitle);
        TextView messageTextView = dialog.findViewById(R.id.txtMessage);

        Button postiveButton = dialog.findViewById(R.id.btn_positive);
        Button negativeButton = dialog.findViewById(R.id.btn_negative);

        titleTextView.setText(title);
        messageTextView.setText(Html.fromHtml(message));
        postiveButton.setText(postiveButtonLabel);
        negativeButton.setText(negativeButtonLabel);

        postiveButton.setOnClickListener(clickListener);
        negativeButton.setOnClickListener(clickListener1);

        dialog.setOnDismissListener(dismissListener);
        dialog.show();

    }

    /**
     * Forwards the same arguments to showProgressDialog.
     */
    public void showProgress(String title, String message, boolean isCancelable) {
        showProgressDialog(title, message, isCancelable);
    }

    /**
     * Forwards to the four-argument showMessageDialog, whose button label is the OK string
     * resource.
     */
    public void showAlert(String title, String message, boolean isCancelable, DialogInterface.OnClickListener clickListener) {
        showMessageDialog(title, message, isCancelable, clickListener);
    }

    /** Two buttons, the negative label and listener first (as the callers pass them). */
    public void showConfirm(String negativeBtnLabel, String positiveBtnLabel, String title, String message, boolean isCancelable, DialogInterface.OnClickListener negativeBtnClickListener, DialogInterface.OnClickListener positiveBtnClickListener) {
        showConfirmDialog(positiveBtnLabel, negativeBtnLabel, title, message, isCancelable, positiveBtnClickListener, negativeBtnClickListener);
    }
}
