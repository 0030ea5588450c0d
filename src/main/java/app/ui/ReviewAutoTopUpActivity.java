/*
 * Review screen for an automatic top-up, driven by a presenter through the ScreenView5 methods.
 * onCreate lays out and binds the views, wires the listeners, reads a payment record, a debit
 * account and a boolean flag from the intent, and builds a SchedulePresenter2 with this as its
 * view. setPresenter keeps the presenter it receives and starts it. showLoading and hideLoading
 * both finish the screen with RESULT_OK and a true boolean extra, each under its own key.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MotionEvent;

import com.cyterex.apps.pingit.R;

public class ReviewAutoTopUpActivity extends BaseActivity implements ScreenView5 {

    private CustomToolbar toolbar;
    private ProgressButton reviewButton;
    private AccessibleTextView disclaimerView;
    private ListItemView reviewCard;
    private Startable15 presenter;

    /**
     * Must run after setContentView, or findViewById returns nothing to bind.
     */
    private void bindViews() {
        this.toolbar = findViewById(R.id.reviewAutoTopupToolbar);
        this.reviewCard = findViewById(R.id.reviewCard);
        this.disclaimerView = findViewById(R.id.disclaimer);
        this.reviewButton = findViewById(R.id.reviewAutoTopUpBtn);
    }

    private void setupListeners() {
        this.toolbar.getLeftIcon().setOnClickListener(v -> onBackPressed());
        // The confirm button calls stop on the presenter, so setPresenter has to have run before
        // the user can tap it.
        reviewButton.setOnClickListener(v -> presenter.stop());
    }

    @Override
    public void showLoading() {
        Intent intent = new Intent();
        // The extra's key comes from StringDecryptor; the caller gets RESULT_OK before the
        // activity closes.
        intent.putExtra(StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x1e65)), true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void hideLoading() {
        Intent intent = new Intent();
        short seedInt = (short) (RandomSource.nextInt() ^ 0xfffff6d1);
        int[] array = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            array[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (seedInt + i));
            ++i;
        }
        // Same result as showLoading, but with a key built by a CharReader loop.
        intent.putExtra(new String(array, 0, i), true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showError() {
        // An error only hides the card's action.
        reviewCard.hideAction();
    }

    @Override
    public void showDetails(String title, String from, String subtitle, String buttonText, String disclaimerText) {
        this.reviewCard.setTitle(title);
        // The subtitle is the localised "from" text, a separator from StringDecryptor, then the
        // from argument.
        this.reviewCard.setSubtitle(getString(R.string.from) + StringDecryptor.decryptSubShift("", (short) (RandomSource.nextInt() ^ 0xffffeb8b), (short) (RandomSource.nextInt() ^ 0xffffd74f)) + from);
        this.reviewCard.setCaption(subtitle);
        this.reviewCard.setActionText(buttonText);

        // Adds 10 dp, converted to pixels for this screen, as bottom padding under the leading
        // container.
        this.reviewCard.getLeadingContainer().setPadding(0, 0, 0, AccessibilityUtil.dpToPx(this, 10));
        this.disclaimerView.setText(disclaimerText);
    }

    @Override
    public void setEnabled(boolean lowBalance) {
        // true picks the low-balance graphic and false the scheduled graphic.
        if (lowBalance) {
            this.reviewCard.setIconResource(R.drawable.low_balance_graphic_64);
        } else {
            this.reviewCard.setIconResource(R.drawable.scheduled_graphic_64);
        }
    }

    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // While the button shows its loading state, every touch is consumed here and never reaches
        // any view.
        if (reviewButton.isLoading()) {
            return true;
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public String formatLabel(int id, String param) {
        return getString(id, param);
    }

    @Override
    public void showEmpty() {
        // Shows a progress dialog with an empty title and the "please wait" text.
        showProgressDialog("", getResources().getString(R.string.please_wait), false);
    }

    @Override
    public void showContent() {
        // Each call flips the button: from idle it shows loading with no label and ignores clicks;
        // from loading it goes back to the Confirm label and accepts clicks again.
        if (!this.reviewButton.isLoading()) {
            this.reviewButton.setLoading(true, "");
            this.reviewButton.setClickable(false);
        } else {
            this.reviewButton.setLoading(false, getString(R.string.Confirm));
            this.reviewButton.setClickable(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_auto_topup);

        bindViews();
        setupListeners();

        setBackEnabled(true);

        Intent intent = getIntent();
        PaymentRecord2 paymentRecord2;
        String debitAccount;
        boolean isPfm;

        // Without an intent the presenter gets a null record, an empty debit account and false.
        if (intent != null) {
            paymentRecord2 = (PaymentRecord2) intent.getSerializableExtra(StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x392d)));
            short seedInt = (short) (RandomSource2.nextRandomInt() ^ 0xe8);
            short seedInt2 = (short) (RandomSource2.nextRandomInt() ^ 0x2c11);
            int[] array = new int["".length()];
            CharReader charReader = new CharReader("");
            int i = 0;
            while (charReader.hasNext()) {
                int nextChar = charReader.nextChar();
                CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
                // Builds the debit-account key from a CharReader, using two seeds and the index.
                array[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (seedInt + i) - seedInt2);
                ++i;
            }
            debitAccount = intent.getStringExtra(new String(array, 0, i));
            isPfm = intent.getBooleanExtra(StringDecryptor.decryptOrOffset("", (short) (SeedGenerator.seedInt() ^ 0xfffff24d), (short) (SeedGenerator.seedInt() ^ 0xfffff720)), false);
        } else {
            paymentRecord2 = null;
            debitAccount = "";
            isPfm = false;
        }

        // The activity keeps no reference to this object; it only holds a presenter that arrives
        // through setPresenter.
        new SchedulePresenter2(RequestService.getInstance(), this, paymentRecord2, debitAccount, isPfm);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding any items.
        return true;
    }

    @Override
    public void setPresenter(Startable15 presenter) {
        this.presenter = presenter;
        // The presenter is started as soon as it is set.
        presenter.start();
    }
}
