/*
 * Withdrawal result screen that keeps its state in fields and leaves decisions to a ProgressScreen
 * presenter. onCreate reads the reference, recipient, available text and success flag from the
 * launching intent and passes them to a new ConfirmPresenter. setPresenter stores and starts the
 * presenter it is given. closeRequests binds the views and flushRequests wires the done button.
 * The other overrides fill texts, run the entry animation or close with a result, while clicks,
 * back presses and timer values go to the presenter.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;

/**
 * Screen shown after a withdrawal; animates in the result views and
 * forwards user actions to its presenter.
 */
public class WithdrawSuccessActivity extends BaseActivity implements RequestSink, View.OnClickListener, Refreshable,
        TimestampListener {

    private AnimatedIconView tickAnimationView;
    private FrameLayout tickFrameLayout;
    private AccessibleTextView allDoneView;
    private AccessibleTextView amountView;
    private AccessibleTextView addedToAccountView;
    private AccessibleTextView availableImmediatelyView;
    private ProgressButton doneButton;

    /**
     * Null until setPresenter runs; onClick, onBackPressed, refresh, onTimestamp and
     * setRequestPath all use it, so a presenter must be set before any of them is called.
     */
    private ProgressScreen presenter;

    /**
     * Views animated in together by retryRequest, in the order they are added in closeRequests.
     */
    private ArrayList<View> animatedViews;
    private AnimationHelper animator;
    private String reference;
    private String recipient;
    private String availableText;
    private boolean successful;

    @Override
    public void closeRequests() {
        // Must run before any method that touches these views, since they are null until then; the
        // tick view also gets this activity as its listener.
        tickAnimationView = (AnimatedIconView) findViewById(R.id.pcWithdrawSuccessTwoDotAnimationView);
        tickAnimationView.setListener(this);
        tickFrameLayout = (FrameLayout) findViewById(R.id.tickFrameLayout);
        allDoneView = (AccessibleTextView) findViewById(R.id.tvAllDone);
        amountView = (AccessibleTextView) findViewById(R.id.tv_amount);
        addedToAccountView = (AccessibleTextView) findViewById(R.id.tv_added_to_account);
        availableImmediatelyView = (AccessibleTextView) findViewById(R.id.tv_money_available_immediately);
        doneButton = (ProgressButton) findViewById(R.id.btn_done);

        // List order sets the stagger order, from allDoneView first to doneButton last.
        animatedViews = new ArrayList<View>();
        animatedViews.add(allDoneView);
        animatedViews.add(amountView);
        animatedViews.add(addedToAccountView);
        animatedViews.add(availableImmediatelyView);
        animatedViews.add(doneButton);

        animator = new AnimationHelper();
    }

    @Override
    public void flushRequests() {
        doneButton.setOnClickListener(this);
    }

    @Override
    public void removeRequestHeader(String beneficiaryName) {
        // Blank names become an empty string, so once this has run getRequestMethod returns a
        // non-null value.
        recipient = AppUtils2.isBlank(beneficiaryName) ? "" : beneficiaryName;
    }

    @Override
    public String getRequestMethod() {
        // Returns the recipient stored by removeRequestHeader.
        return recipient;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_success);

        initScreen(null);

        Intent intent = getIntent();
        // Without an intent the fields keep their defaults, null texts and false, and those go to
        // the presenter as they are.
        if (intent != null) {

            // The three text extras go through setters that turn blank values into empty strings;
            // the flag defaults to false when its extra is absent.
            setRequestMethod(intent.getStringExtra(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x53dd))));
            removeRequestHeader(intent.getStringExtra(StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x3b6b))));
            setRequestBody(intent.getStringExtra(StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xfffff9e0))));
            short key = (short) (RandomSource.nextInt() ^ 0xffffbf37);
            int[] codes = new int["".length()];
            CodeReader reader = new CodeReader("");
            int count = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.of(ch);
                // The flag's extra name is built by raising each code point by twice the key plus
                // its position.
                codes[count] = codec.encode(key + key + count + codec.decode(ch));
                count++;
            }
            setRequestStreaming(intent.getBooleanExtra(new String(codes, 0, count), false));
        }
        // The arguments are, in order, the reference, the recipient, the available text and the
        // success flag. The new presenter object is not kept here; only the one passed to
        // setPresenter is stored.
        new ConfirmPresenter(RequestService.getInstance(), this, getRequestBody(), getRequestMethod(), getRequestPath(), isRequestReady());
    }

    @Override
    public String getRequestPath() {
        // Returns the available text stored by setRequestBody.
        return availableText;
    }

    @Override
    public void setPresenter(ProgressScreen presenter) {
        // The presenter is stored before start, so any call that uses it during start already
        // finds it.
        this.presenter = presenter;
        presenter.start();
    }

    @Override
    public void showMatched() {
        // showMatched and showUnmatched choose between the immediate and the within-two-hours
        // availability text, and both need availableImmediatelyView to be bound first.
        availableImmediatelyView.setText(getResources().getString(R.string.money_will_available_immediately));
    }

    @Override
    public void showUnmatched() {
        availableImmediatelyView.setText(getResources().getString(R.string.money_will_available_within_two_hours));
    }

    @Override
    public void addRequestHeader(String payeeName) {
        // The payee name fills the format argument of the transferred_to string.
        addedToAccountView.setText(getResources().getString(R.string.transferred_to, payeeName));
    }

    @Override
    public void setRequestStreaming(boolean successful) {
        this.successful = successful;
    }

    @Override
    public void setRequestMethod(String reference) {
        this.reference = AppUtils2.isBlank(reference) ? "" : reference;
    }

    @Override
    public String getRequestBody() {
        return reference;
    }

    @Override
    public void setRequestHost(String amount) {
        amountView.setText(amount);
    }

    @Override
    public boolean isRequestReady() {
        return successful;
    }

    @Override
    public void setRequestPath(String responseTime) {
        // Hands the presenter's countdown and the response time to
        // RateDialogHelper.checkRateDialog, with this activity passed both as the context and as
        // the timestamp listener.
        RateDialogHelper.checkRateDialog(this, presenter.getCountdown(), responseTime, this);
    }

    @Override
    public void setRequestBody(String availableText) {
        this.availableText = AppUtils2.isBlank(availableText) ? "" : availableText;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the default back handling does not run; what happens on back is
        // up to the presenter.
        presenter.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Only the clicked view's id is passed on; in this class the done button is the only view
        // given this listener.
        presenter.setProgress(view.getId());
    }

    @Override
    public void retryRequest() {
        // The tick frame is pulsed with 300L, and the listed views are staggered with 80L, the
        // negated pc_zero_dp size in pixels, 300L and 550L. The tick icon then plays its primary
        // animation.
        animator.pulseView(tickFrameLayout, 300L);
        animator.animateStaggered(animatedViews, 80L, -getResources().getDimensionPixelSize(R.dimen.pc_zero_dp), 300L, 550L);
        tickAnimationView.animateInPrimary();
    }

    @Override
    public void refresh() {
        presenter.dismissLoading();
    }

    @Override
    public void resetRequest() {
        // The result carries one extra copied from the launching intent under the same key, null
        // if that extra is absent, together with result code 99. finish follows so that the caller
        // receives it.
        Intent intent = new Intent();
        Intent activityIntent = getIntent();
        String resultKey = StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xfffffaf3));
        intent.putExtra(resultKey, activityIntent.getSerializableExtra(resultKey));
        setResult(99, intent);
        finish();
    }

    @Override
    public void onTimestamp(long seconds) {
        // Stores the reported seconds as the presenter's countdown, the same value that
        // setRequestPath reads.
        presenter.setCountdown(seconds);
    }



    // The success screen draws no toolbar: a null view hides the shared one.
    private void initScreen(View toolbar) {
        setCustomToolbar(toolbar);
    }
}
