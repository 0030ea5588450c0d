/*
 * Screen shown after a card order succeeds. onCreate finds the views, wires the done button and
 * then creates a SyncPresenter bound to this activity, which hands itself back through
 * setPresenter and starts at once. The presenter drives the screen through the view callbacks.
 * hideProgress plays the entry animations, showEmpty ends the activity with RESULT_OK, and
 * showTransferRecord opens ManageCardActivity for a result. The blocked flag read from the
 * launching intent switches three texts to their alternate wording and is passed to the presenter
 * on both the done button and back.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;

public class CardOrderedSuccessActivity extends BaseActivity implements GivingPageView {
    private static final int DURATION_FAST = 300;
    private static final int DELAY_MS = 80;
    private static final int SLIDE_DURATION_MS = 550;
    /**
     * Request code for the ManageCardActivity launch in showTransferRecord.
     */
    private static final int REQUEST_CODE = 1;

    private ProgressButton doneButton;
    private Stateful presenter;
    private AnimatedIconView twoDotAnimation;
    private AnimationHelper animator;
    private ArrayList<View> animatedViews;
    private FrameLayout tickFrame;
    /**
     * True when the launching intent carries the extra checked in bindViews. It picks the
     * alternate texts and is forwarded to presenter.setActive.
     */
    private boolean blocked;

    private void bindViews() {
        // A null intent counts as not blocked. The extra's key is built at runtime by
        // StringDecryptor from a seed taken from SeedGenerator.
        this.blocked = getIntent() != null && getIntent().hasExtra(StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffffff28)));
        this.animator = new AnimationHelper();
        this.twoDotAnimation = (AnimatedIconView) findViewById(R.id.pcCardOrderedSuccessTwoDotAnimationView);
        this.tickFrame = (FrameLayout) findViewById(R.id.cardOrderedTickFrameLayout);
        AccessibleTextView header = (AccessibleTextView) findViewById(R.id.tvCardOrdered);
        AccessibleTextView body = (AccessibleTextView) findViewById(R.id.tvYourCardOnWay);
        AccessibleTextView description = (AccessibleTextView) findViewById(R.id.tvDeliveryEstimate);
        AccessibleTextView note = (AccessibleTextView) findViewById(R.id.tvViewYourPINInApp);
        this.doneButton = (ProgressButton) findViewById(R.id.btn_done_card_ordered);
        // Only the body, description and note change. The header keeps its layout text in both
        // cases.
        if (this.blocked) {
            body.setText(getResources().getString(R.string.card_ordered_blocked_message));
            description.setText(getResources().getString(R.string.delivery_estimate));
            note.setText(getResources().getString(R.string.card_replaced_message));
        }
        // The list order, header first and done button last, is the order handed to
        // animateStaggered in hideProgress.
        this.animatedViews = new ArrayList<>();
        this.animatedViews.add(header);
        this.animatedViews.add(body);
        this.animatedViews.add(description);
        this.animatedViews.add(note);
        this.animatedViews.add(this.doneButton);
    }

    private void bindListeners() {
        // This relies on presenter having been stored by setPresenter, which onCreate triggers
        // before the user can tap.
        this.doneButton.setOnClickListener(v -> this.presenter.setActive(CardOrderedSuccessActivity.this.blocked));
    }

    @Override
    public void showProgress() {
        // Uses an empty title and the please_wait string as the message.
        showProgressDialog("", getResources().getString(R.string.please_wait), false);
    }

    @Override
    public void showEmpty() {
        // The result intent is empty; the caller only learns RESULT_OK.
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void showTransferRecord(TransferRecord config) {
        Intent intent = new Intent(this, ManageCardActivity.class);
        // The extra key is built character by character from a CharReader. Each code point goes
        // through its CodeUnitType, minus twice xorKey plus the running index, so a character's
        // position changes its output.
        short xorKey = (short) (SeedGenerator2.nextInt() ^ 0x4791);
        int[] buffer = new int["".length()];
        CharReader reader = new CharReader("");
        int idx = 0;

        while (reader.hasNext()) {
            int current = reader.nextChar();
            CodeUnitType codeEntry = CodeUnitType.forCodePoint(current);
            buffer[idx] = codeEntry.decodeChar(codeEntry.cipherKey(current) - (xorKey + xorKey + idx));
            idx++;
        }

        // Only the first idx entries of buffer are used, as a String of code points.
        intent.putExtra(new String(buffer, 0, idx), config);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any child finishing with 112 makes this screen also
        // return 112 and close. That passes the code one level further up the back stack.
        if (resultCode == 112) {
            setResult(112);
            finish();
        }

    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does not finish the activity by default. The presenter
        // decides what happens, using the same blocked flag as the done button.
        this.presenter.setActive(this.blocked);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pingit_card_ordered_success);
        setupActionBar(true);
        // Views must be bound before listeners, because bindListeners uses doneButton. Both must
        // be in place before the presenter is built, since its start may call back into
        // hideProgress or showEmpty, which use these fields.
        this.bindViews();
        this.bindListeners();
        // The instance is not kept here; the activity holds it only through setPresenter.
        new SyncPresenter(SettingsManager2.getInstance(), this);
    }

    @Override
    public void hideProgress() {
        // Pulses the tick frame, staggers the text views and button with an 80 step, a negated
        // pc_zero_dp offset and 300/550 values, then plays the two-dot animation.
        this.animator.pulseView(this.tickFrame, 300L);
        this.animator.animateStaggered(this.animatedViews, 80L, -this.getResources().getDimensionPixelSize(R.dimen.pc_zero_dp), 300L, 550L);
        this.twoDotAnimation.animateInPrimary();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the menu is shown but has no items.
        return true;
    }

    @Override
    public void setPresenter(Stateful presenter) {
        this.presenter = presenter;
        // start is called right after storing, so any view callbacks it makes already see a
        // non-null presenter.
        presenter.start();
    }
}
