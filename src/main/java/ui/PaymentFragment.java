package ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;

import app.ui.PayActivity;
import app.ui.PaymentFragment2;
import app.ui.Ticket;

/**
 * The payment entry screen as the listeners of its first form (FocusClickListener, TrimOnDoneListener,
 * PermissionDialogListener and the others) reach it. The screen, its form and its requests are
 * PaymentFragment2's; these accessors hand the listeners the same views and data under their names.
 */
public class PaymentFragment extends PaymentFragment2 {

    // The amount field and the frame that takes the focus off it, as FocusToggleListener reads them.
    public EditText amountText;
    public View actionLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        amountText = PaymentFragment2.getAmountField(this);
        actionLayout = PaymentFragment2.getFrame(this);
        return root;
    }

    /** The picture dialog's first choice, once the camera and storage may be used: take a photo. */
    public void shareFile2() {
        capturePhoto();
    }

    /** The picture dialog's second choice, once storage may be read: pick a picture from the gallery. */
    public void launchPickerIntent() {
        launchPhotoPicker();
    }

    /** The payee name field: a tap elsewhere first only takes the focus off it. */
    public static View getStatusText(PaymentFragment fragment) {
        return PaymentFragment2.getMessageInput(fragment);
    }

    /** The amount frame, which takes the focus off the name field. */
    public static View getActionLayout(PaymentFragment fragment) {
        return PaymentFragment2.getFrame(fragment);
    }

    public static EditText getMessageEditor(PaymentFragment fragment) {
        return PaymentFragment2.getReferenceField(fragment);
    }

    public static TextView getMsgCounter(PaymentFragment fragment) {
        return PaymentFragment2.getMsgCounter((PaymentFragment2) fragment);
    }

    /** The Pay button follows the form again. */
    public static void refreshPayment(PaymentFragment fragment) {
        PaymentFragment2.triggerRefresh(fragment);
    }

    /** A touch on the amount field: the Pay button follows the form again. */
    public static void refreshState(PaymentFragment fragment) {
        PaymentFragment2.triggerRefresh(fragment);
    }

    /** A request of the payee was picked in the dialog: the payment takes its name and mode. */
    public static void handleResult(PaymentFragment fragment, Ticket ticket) {
        PaymentFragment2.dispatchEvent(fragment, ticket);
    }

    public static HashMap getParamMap(PaymentFragment fragment) {
        return PaymentFragment2.getStateMap(fragment);
    }

    public static HashMap getParamMap2(PaymentFragment fragment) {
        return PaymentFragment2.getStateMap2(fragment);
    }

    // The screen's activity, under each name the permission dialog asks for it.

    public static PayActivity getPaymentHost(PaymentFragment fragment) {
        return PaymentFragment2.getHostContext(fragment);
    }

    public static PayActivity getHostActivity(PaymentFragment fragment) {
        return PaymentFragment2.getHostContext(fragment);
    }

    public static PayActivity getRequestHolder(PaymentFragment fragment) {
        return PaymentFragment2.getHostContext(fragment);
    }

    public static PayActivity getPresenter(PaymentFragment fragment) {
        return PaymentFragment2.getHostContext(fragment);
    }

    public static PayActivity getOwnerModel(PaymentFragment fragment) {
        return PaymentFragment2.getHostContext(fragment);
    }

    public static PayActivity getHelper(PaymentFragment fragment) {
        return PaymentFragment2.getHostContext(fragment);
    }

    // The gift aid row, shown only for a charity payee.
    public static View getContainer(PaymentFragment fragment) {
        return PaymentFragment2.getContentLayout(fragment);
    }

    public static View getDefaultMsgLayout(PaymentFragment fragment) {
        return PaymentFragment2.getReceiveMessage(fragment);
    }

    public static View getPhotoView(PaymentFragment fragment) {
        return PaymentFragment2.getAttachButton(fragment);
    }
}
