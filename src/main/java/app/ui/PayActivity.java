package app.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;

import com.cyterex.apps.pingit.R;

// Hosts the payment fragments: entry, then review; the header shows who is being paid.
public class PayActivity extends BaseActivity {
    public static final String EXTRA_INSTANT_TRANSITION = "instant_transition";
    public static final String EXTRA_LOCAL_PAYEE = "local_payee";
    public static final String EXTRA_MESSAGE_FIELD = "message_field";

    public View payFragmentParent;
    public ViewFlipper viewFlipper;
    public View headerView;
    public FrameLayout avatarFrame;
    public ImageView avatarImage;
    public TextView initialsText;
    public TextView payeeNameText;
    public EditText toProxyText;
    public ProgressBar reviewProgressBar;
    public ContactLoader imageLoader;

    public boolean showingHeader = true;
    public boolean backBlocked;
    public boolean updated;
    public boolean showLocalPayee;
    private boolean instantTransition;
    private boolean messageField;
    private boolean shareInProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        payFragmentParent = findViewById(R.id.pay_root);
        headerView = findViewById(R.id.pay_header);
        viewFlipper = findViewById(R.id.pay_view_flipper);
        avatarFrame = findViewById(R.id.fl_avatar);
        avatarImage = findViewById(R.id.avatar_image_pay_entry);
        initialsText = findViewById(R.id.initials_textview);
        payeeNameText = findViewById(R.id.txtPayeeName);
        toProxyText = findViewById(R.id.pay_to_proxy);
        reviewProgressBar = findViewById(R.id.review_progress_bar);
        imageLoader = new ContactLoader(this);

        instantTransition = getIntent().getBooleanExtra(EXTRA_INSTANT_TRANSITION, false);
        showLocalPayee = getIntent().getBooleanExtra(EXTRA_LOCAL_PAYEE, false);
        messageField = getIntent().getBooleanExtra(EXTRA_MESSAGE_FIELD, true);

        if (savedInstanceState == null) {
            showFragment(new PaymentFragment2(), false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from the share sheet ends the flow.
        if (shareInProgress) {
            shareInProgress = false;
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (backBlocked) {
            return;
        }
        super.onBackPressed();
    }

    private void showFragment(Fragment fragment, boolean addToBackStack) {
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_fragment_container, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    public boolean isInstantTransition() {
        return instantTransition;
    }

    public boolean hasMessageField() {
        return messageField;
    }

    public void showConfirmFragment() {
        showFragment(new P2PPayReviewFragment(), true);
    }

    public void showSummaryFragment() {
        showFragment(new PaymentReviewFragment2(), true);
    }

    public void showSendingState(boolean sending) {
        backBlocked = sending;
        reviewProgressBar.setVisibility(sending ? View.VISIBLE : View.GONE);
    }

    public void resetProgressView() {
        reviewProgressBar.setProgress(0);
        reviewProgressBar.setVisibility(View.GONE);
    }

    public void setLoading(boolean loading) {
        reviewProgressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    public void setProgressVisible(boolean visible) {
        setLoading(visible);
    }

    public void hideLoadingIndicator() {
        setLoading(false);
    }

    public void hideLoading() {
        dismissDialog();
        setLoading(false);
    }

    public void resetPaymentState() {
        backBlocked = false;
        payeeNameText.setText("");
        initialsText.setVisibility(View.GONE);
        resetProgressView();
    }

    public void updateHeader() {
        headerView.setVisibility(showingHeader ? View.VISIBLE : View.GONE);
    }

    // Refreshes the header once when the entry screen comes back to the top of the back stack.
    public void update() {
        updated = true;
        updateHeader();
    }

    public void showSuccess(String payeeName) {
        payeeNameText.setText(payeeName);
        payeeNameText.setVisibility(View.VISIBLE);
        updateHeader();
    }

    public void setAccessibilityVisible(String screenName) {
        getWindow().getDecorView().announceForAccessibility(screenName);
    }

    public void onShareStarted() {
        shareInProgress = true;
    }

    public void finishAfterShare() {
        if (!shareInProgress) {
            finish();
        }
    }

    public void showDialog(String title, String message, boolean isCancelable) {
        showMessage(title, message, isCancelable);
    }

    public void showDialog(String title, String message, boolean isCancelable, DialogInterface.OnClickListener listener) {
        showMessageDialog(title, message, isCancelable, listener);
    }

    public void showAlert(String title, String message, boolean isCancelable, DialogInterface.OnClickListener listener) {
        showMessageDialog(title, message, isCancelable, listener);
    }

    public void showAlertDialog(String title, String message, boolean isCancelable, DialogInterface.OnClickListener listener) {
        showMessageDialog(title, message, isCancelable, listener);
    }

    public void showErrorDialog(String buttonLabel, String title, String message, boolean isCancelable,
                                DialogInterface.OnClickListener listener) {
        showMessageDialog(buttonLabel, title, message, isCancelable, listener);
    }

    public void showPaymentDialog(String positiveLabel, String negativeLabel, String title, String message,
                                  boolean isCancelable, DialogInterface.OnClickListener positiveListener,
                                  DialogInterface.OnClickListener negativeListener) {
        showConfirmDialog(positiveLabel, negativeLabel, title, message, isCancelable, positiveListener, negativeListener);
    }

    public void showDialogWithButtons(String positiveLabel, String negativeLabel, String neutralLabel, String title,
                                      String message, boolean isCancelable,
                                      DialogInterface.OnClickListener positiveListener,
                                      DialogInterface.OnClickListener negativeListener,
                                      DialogInterface.OnClickListener neutralListener) {
        showThreeButtonDialog(positiveLabel, negativeLabel, neutralLabel, title, message, isCancelable,
                positiveListener, negativeListener, neutralListener);
    }
}
