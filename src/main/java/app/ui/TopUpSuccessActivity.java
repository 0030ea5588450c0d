/*
 * Screen shown after a top-up. It displays the formatted amount from its launch intent and creates
 * a SessionStarter with the AccountList it was given. It exposes setPresenter, showMessage,
 * showError and showResult as its ResultView2 callbacks. showResult returns the account list to
 * the caller with result code 99 and closes the screen.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;

public class TopUpSuccessActivity extends BaseActivity implements ResultView2 {

    private AnimationHelper tickAnimation;
    private FrameLayout tickFrame;
    private AccessibleTextView allDoneText;
    private AccessibleTextView amountText;
    private AccessibleTextView addedToAccountText;
    private AccessibleTextView moneyAvailableText;
    private ProgressButton doneButton;
    private ArrayList<View> views;

    private Startable16 presenter;

    private AnimatedIconView successAnimationView;

    /**
     * Static accessor for code that holds only an activity reference.
     */
    public static Startable16 getPresenter(TopUpSuccessActivity activity) {
        return activity.presenter;
    }

    /**
     * Sets the click listener of the done button.
     */
    private void setupListeners() {
        doneButton.setOnClickListener(new RetryClickListener(this));
    }

    @SuppressWarnings("ConstantConditions")
    private void bindViews() {
        tickAnimation = new AnimationHelper();
        successAnimationView = findViewById(R.id.pcTopupSuccessTwoDotAnimationView);
        tickFrame = findViewById(R.id.tickFrameLayout);
        allDoneText = findViewById(R.id.tvAllDone);
        amountText = findViewById(R.id.tv_amount);
        addedToAccountText = findViewById(R.id.tv_added_to_account);
        moneyAvailableText = findViewById(R.id.tv_money_available_immediately);
        doneButton = findViewById(R.id.btn_done);

        // The order of this list is the order in which showError staggers the views.
        views = new ArrayList<>();
        views.add(allDoneText);
        views.add(amountText);
        views.add(addedToAccountText);
        views.add(moneyAvailableText);
        views.add(doneButton);
        Intent intent = getIntent();
        // The amount extra is formatted with FormatUtils and may later be replaced by showMessage.
        if(intent!=null){
            String amount =  intent.getStringExtra(StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffff9237)));
            amountText.setText(FormatUtils.formatCurrency(amount));
        }
    }

    private static final int RESULT_CODE = 99;

    @Override
    public void showResult(AccountList result) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra(StringDecryptor.decryptNor("", (short) (SeedGenerator2.nextInt() ^ 0x6ee9)), result);
        // The caller receives code 99 and the account list extra after finish.
        setResult(RESULT_CODE, returnIntent);
        finish();
    }

    @Override
    public void setPresenter(Startable16 presenter) {
        this.presenter = presenter;
        // The presenter starts as soon as it is assigned, so any view callback made by start needs
        // the view fields to be bound already.
        this.presenter.start();
    }

    @Override
    public void showMessage(String accountNumber, String amount) {
        addedToAccountText.setText(getResources().getString(R.string.added_to_pingit_pocket, accountNumber));
        amountText.setText(FormatUtils.formatCurrency(amount));
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back does not finish the activity here; what
        // happens is left to the presenter's stop.
        presenter.stop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topup_success);

        setupToolbar(null);
        // Views are bound before listeners are set and before the session starter is created,
        // since both use these fields.
        bindViews();
        setupListeners();
        AccountList result = null;
        Intent intent = getIntent();
        if (intent != null) {
            // decode an obfuscated string
            short key = (short) (SeedGenerator.seedInt() ^ 0xffff86c2);
            int[] keyChars = new int["".length()];
            CodePointReader keyReader = new CodePointReader("");
            int keyLength = 0;
            while (keyReader.hasNext()) {
                int codePoint = keyReader.next();
                CodeUnitMapper mapper = CodeUnitMapper.forCodePoint(codePoint);
                keyChars[keyLength] = mapper.fromValue(mapper.toValue(codePoint) - (key + keyLength));
                keyLength++;
            }
            // result stays null when there is no intent and is passed to SessionStarter either
            // way.
            result = (AccountList) intent.getSerializableExtra(new String(keyChars, 0, keyLength));
        }

        // The starter is not kept in a field; it receives the RequestService instance, this
        // activity and the account list.
        new SessionStarter(RequestService.getInstance(), this, result);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.manage_card_icon, menu);
        return true;
    }

    @Override
    public void showError() {
        // Timings and offsets go straight to AnimationHelper, and the staggered views follow their
        // bindViews order.
        tickAnimation.pulseView(tickFrame, 300L);
        tickAnimation.animateStaggered(views, 80L, -getResources().getDimensionPixelSize(R.dimen.pc_zero_dp), 300L, 550L);
        successAnimationView.animateInPrimary();
    }
}
