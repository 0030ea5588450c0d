package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.text.NumberFormat;
import java.util.Locale;

// Hosts PaymentReviewFragment for payments opened from a code, a notification or registration.
public class PayReviewActivity extends BaseActivity implements EventCallback {
    public static final String EXTRA_FROM_NOTIFICATION = "from_notification";
    public static final String EXTRA_FROM_REVIEW = "from_review";

    private ImageView avatarImage;
    private TextView payeeNameText;
    private TextView amountText;
    private ProgressBar progressBar;
    private boolean fromNotification;
    private boolean fromReview;
    private String returnUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_review);
        avatarImage = findViewById(R.id.avatar_image);
        payeeNameText = findViewById(R.id.txtPayeeName);
        amountText = findViewById(R.id.txtAmount);
        progressBar = findViewById(R.id.review_progress_bar);

        fromNotification = getIntent().getBooleanExtra(EXTRA_FROM_NOTIFICATION, false);
        fromReview = getIntent().getBooleanExtra(EXTRA_FROM_REVIEW, false);

        if (savedInstanceState == null) {
            showReview();
        }
    }

    private void showReview() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_fragment_container, new PaymentReviewFragment())
                .commit();
    }

    public boolean isFromNotification() {
        return fromNotification;
    }

    public boolean isFromReview() {
        return fromReview;
    }

    public void showAmount(double amount) {
        amountText.setText(NumberFormat.getCurrencyInstance(Locale.UK).format(amount));
        amountText.setVisibility(View.VISIBLE);
    }

    public void showPayeeName(String name) {
        payeeNameText.setText(name);
    }

    public void loadAvatar(String hint, String reference, String displayName) {
        avatarImage.setImageDrawable(ImageUtils.createLetterAvatar(this, displayName));
        avatarImage.setContentDescription(displayName);
    }

    // A retried payment starts the review again from a clean screen.
    public void resetScreen() {
        amountText.setVisibility(View.GONE);
        payeeNameText.setText("");
        hideProgress();
        showReview();
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    /** Leaves the review for the merchant's page once the payment is through. */
    public void openReturnUrl() {
        if (returnUrl != null && returnUrl.length() > 0) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(returnUrl)));
        }
        finish();
    }

    /** The user went back to the merchant's app: the review is done. */
    public void onConfirmed() {
        setResult(905);
        finish();
    }

    @Override
    public void onConfirm() {
        openReturnUrl();
    }

    @Override
    public void onCancel() {
        setResult(904);
        finish();
    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    public void showDialog(String title, String message, boolean isCancelable,
                           android.content.DialogInterface.OnClickListener listener) {
        showMessageDialog(title, message, isCancelable, listener);
    }
}
