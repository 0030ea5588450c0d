/*
 * Runs the pocket-withdrawal screen as the view half of a presenter pair. onCreate inflates the
 * layout, binds views and listeners, reads an AccountDetail extra and constructs an
 * AmountPresenter2. The presenter field is set only through setPresenter, which stores the
 * presenter and starts it. User actions are forwarded to the presenter: the withdraw button,
 * carousel selection, amount edits and activity results. The presenter in turn calls the interface
 * methods to rewrite the amount subtitle and its colour, toggle the button's loading state, show
 * alerts and open WithdrawSuccessActivity.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.cyterex.apps.pingit.R;

import java.math.BigDecimal;
import java.util.ArrayList;

public class WithdrawActivity extends BaseActivity implements PaymentView5,
        ValueCallback2, LetterSelectionListener {


    private ProgressButton withdrawButton;
    private AccessibleTextView withdrawMsgText;
    private PageNavigationView cardCarousel;
    private QuantityStepper amountInput;
    private RelativeLayout pocketContainer;
    private CarouselAdapter carouselAdapter;
    /**
     * Becomes the amount input's default value in bindViews.
     */
    private final BigDecimal zeroAmount = BigDecimal.valueOf(0D);
    /**
     * Passed to startActivityForResult. It is never reassigned, and the onActivityResult parameter
     * of the same name shadows it.
     */
    private int requestCode = 1;
    /**
     * Stays null until setPresenter runs; onMessage returns early while it is null.
     */
    private PaymentSummaryView presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_pocket);
        setupToolbar(findViewById(R.id.top_up_pocket_toolbar));
        actionBar.setHomeAsUpIndicator(R.drawable.close_24_blue);
        actionBar.setHomeActionContentDescription(getString(R.string.close));
        // Views must be bound before bindListeners runs, because it dereferences the carousel, the
        // button, the container and the input.
        bindViews();
        bindListeners();

        Intent in = getIntent();
        AccountDetail account = null;

        // Without an intent, account stays null and the presenter is built with null.
        if (in != null) {
            account = (AccountDetail) in.getSerializableExtra(EnergyController.decodeWithKeys("",
                    (short) (RandomSource2.nextRandomInt() ^ 0x123),
                    (short) (RandomSource2.nextRandomInt() ^ 0x2c23)));
        }

        // The new presenter is not assigned here; the field is filled through setPresenter.
        new AmountPresenter2(RequestService.getInstance(), this, account);

    }




    private void bindListeners() {
        cardCarousel.setScrollListener(this);

        withdrawButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // new BigDecimal throws NumberFormatException if the input text is not a valid
                // decimal number.
                WithdrawActivity.this.presenter.showAmountValue(new BigDecimal(amountInput.getInputText()));
            }
        });

        // Touching the container brings back both stepper buttons, hides the cursor and resets the
        // value. Returning false lets the touch continue to other handlers.
        pocketContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                amountInput.animateMinusButton(true);
                amountInput.animatePlusButton(true);
                amountInput.setCursorVisible(false);
                amountInput.resetValue();
                return false;
            }
        });
    }


    public void closeScreen() {
        finish();
    }

    @Override
    public void onMessage(String value) {
        // A local copy is checked and used, so the null test and the call see the same reference.
        PaymentSummaryView presenter = this.presenter;
        if (presenter == null) {
            return;
        }
        // The second argument tells the presenter whether the user has changed the amount.
        presenter.showStatus(value, amountInput.hasChanged());
    }

    @Override
    public void showItems(ArrayList<StateHolder> pockets, String balance) {
        // Every call builds a new adapter, which replaces the previous one on the carousel.
        carouselAdapter = new CarouselAdapter(pockets, this);
        cardCarousel.setAdapter(carouselAdapter);
        // decode the obfuscated text placed between label and balance
        short shift = (short) (SeedGenerator2.nextInt() ^ 0x63b7);
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Each code is lowered by three times the shift plus its position; with a shift of 2,
            // index 1 moves down by 7.
            chars[count] = codec.fromCode(codec.toCode(codePoint) - (shift + shift + shift + count));
            count++;
        }
        amountInput.setSubtitleText(getResources().getString(R.string.availabled_balance) + new String(chars, 0, count) + balance);
    }


    @Override
    public void focusNextField() {
        // This method toggles the button. An idle button switches to loading with blank text and
        // becomes unclickable. A loading button goes back to the withdraw label and becomes
        // clickable again, so calls must alternate.
        if(!withdrawButton.isLoading()) {
            withdrawButton.setLoading(true,"");
            withdrawButton.setClickable(false);
        } else {
            withdrawButton.setLoading(false, getString(R.string.wallet_withdraw_now));
            withdrawButton.setClickable(true);
        }
    }



    @Override
    public void onLetterSelected(int currentPosition) {
        String amount = amountInput.getInputText();
        // Selecting and releasing a carousel item both pass the position and the current amount
        // text to showResult; they differ only in the boolean flag.
        presenter.showResult(currentPosition, true, amount);
    }

    @Override
    public void onLetterReleased(int currentPosition) {
        String amount = amountInput.getInputText();
        presenter.showResult(currentPosition, false, amount);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the button is loading, every touch on the activity is swallowed until
        // focusNextField switches the loading state off.
        if(withdrawButton.isLoading()) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void setPresenter(PaymentSummaryView presenter) {
        // The presenter is stored before start runs, so any call it makes back into this view
        // during start finds the field already set.
        this.presenter = presenter;
        this.presenter.start();
    }

    @Override
    public void setEnabledState(boolean enabled) {
        withdrawButton.setEnabled(enabled);
    }


    @Override
    public void showAmounts(BigDecimal availableBalance, BigDecimal incomingBalance) {
        // The available balance becomes the stepper's base amount, and the incoming balance
        // becomes its maximum.
        amountInput.setBaseAmount(availableBalance);
        amountInput.setMaximum(incomingBalance);
    }

    @Override
    public void showError(String msg) {
        // decode the obfuscated text placed between label and value
        short shift = (short) (SeedGenerator.seedInt() ^ 0xffffe57f);
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // This is the same transform as in showItems, with the shift taken from a different
            // generator and constant.
            chars[count] = codec.fromCode(codec.toCode(codePoint) - (shift + shift + shift + count));
            count++;
        }
        amountInput.setSubtitleText(getResources().getString(R.string.minimum) + new String(chars, 0, count) + msg);
        // Uses colour c4, the same colour as showMessage and hideLoading.
        amountInput.getSubtitleView().setTextColor(getResources().getColor(R.color.c4));
    }

    @Override
    public void setTitleText(String error) {
        // decode the obfuscated text placed between label and value
        short shift = (short) (SeedGenerator.seedInt() ^ 0xffffbcd4);
        short offset = (short) (SeedGenerator.seedInt() ^ 0xffff93d2);
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // The shift plus the index is subtracted and then the offset is added; with a shift of
            // 4, an offset of 1 and index 2, a code drops by 5.
            chars[count] = codec.fromCode(codec.toCode(codePoint) - (shift + count) + offset);
            count++;
        }
        amountInput.setSubtitleText(getResources().getString(R.string.new_balance) + new String(chars, 0, count) + error);
        amountInput.getSubtitleView().setTextColor(getResources().getColor(R.color.g1));
    }

    @Override
    public void setDescriptionText(String instruction) {
        // decode the obfuscated text placed between label and value
        short shift = (short) (RandomSource2.nextRandomInt() ^ 0x440);
        short offset = (short) (RandomSource2.nextRandomInt() ^ 0x90a);
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // The signs are the reverse of setTitleText: the shift and the index are added and the
            // offset is subtracted.
            chars[count] = codec.fromCode(shift + count + codec.toCode(codePoint) - offset);
            count++;
        }
        amountInput.setSubtitleText(getResources().getString(R.string.availabled_balance) + new String(chars, 0, count) + instruction);
        amountInput.getSubtitleView().setTextColor(getResources().getColor(R.color.g1));
    }

    @Override
    public void showMessage(String message) {
        // Uses the same new-balance label as setTitleText, but the separator comes from
        // EnergyController.decodePair and the text is coloured c4 instead of g1.
        amountInput.setSubtitleText(getResources().getString(R.string.new_balance)
                + EnergyController.decodePair("\t", (short) (SeedGenerator2.nextInt() ^ 0x7f35),
                (short) (SeedGenerator2.nextInt() ^ 0x3ed9)) + message);
        amountInput.getSubtitleView().setTextColor(getResources().getColor(R.color.c4));
    }

    @Override
    public void resetForm() {
        // Shows a progress dialog with the MessageGetting string and leaves the input contents
        // untouched.
        showProgressDialog("", getString(R.string.MessageGetting), false);
    }

    @Override
    public boolean isFormValid() {
        // The form counts as valid only if the amount input reports a change.
        return amountInput.hasChanged();
    }

    @Override
    public void showSuccess() {
        withdrawMsgText.setVisibility(View.VISIBLE);
    }


    @Override
    public void hideKeyboard() {
        // Shows and enables the withdraw button, and clearFields hides it; neither method touches
        // the keyboard or the input.
        withdrawButton.setVisibility(View.VISIBLE);
        withdrawButton.setEnabled(true);
    }

    @Override
    public void clearFields() {
        withdrawButton.setVisibility(View.GONE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(data != null) {
            String bundleKey = EnergyController.decodeWithPair("",
                    (short) (RandomSource.nextInt() ^ 0xffffb210), (short) (RandomSource.nextInt() ^ 0xffffe214));
            // The extra is copied under the same key into a new intent and returned with result
            // code 99, so this activity's caller receives it. Nothing is set when the extra is
            // missing.
            if (data.hasExtra(bundleKey)) {
                Intent intent = new Intent();
                intent.putExtra(bundleKey,data.getSerializableExtra(bundleKey));
                setResult(99,intent);
            }
        }
        // showCount receives the child's result code whether or not data came back, so presenter
        // must already be set.
        presenter.showCount(resultCode);

    }


    @Override
    public void hideLoading() {
        amountInput.setSubtitleText(getResources().getString(R.string.please_enter_amount));
        amountInput.getSubtitleView().setTextColor(getResources().getColor(R.color.c4));
    }

    @Override
    public void showAccountList(String accountName, String accountSortCode,
                               AccountList account, boolean defaultLimit) {

        // The amount text, account list, name, sort code and default-limit flag each go under a
        // key rebuilt at runtime, and the receiving activity has to read them under the same keys.
        Intent intent = new Intent(WithdrawActivity.this, WithdrawSuccessActivity.class);
        String amount = amountInput.getInputText();
        intent.putExtra(EnergyController.decode("", (short) (SeedGenerator.seedInt() ^ 0xffffd2b9)), amount);
        intent.putExtra(EnergyController.decodeText("", (short) (SeedGenerator2.nextInt() ^ 0x2ed4)), account);
        intent.putExtra(EnergyController.decodeString("", (short) (SeedGenerator.seedInt() ^ 0xffffffb4)), accountName);
        // decode the extra key for the second string argument
        short shift = (short) (RandomSource2.nextRandomInt() ^ 0x1fbe);
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // The shift plus the index is subtracted once; with a shift of 3, index 0 drops by 3
            // and index 1 by 4.
            chars[count] = codec.fromCode(codec.toCode(codePoint) - (shift + count));
            count++;
        }
        intent.putExtra(new String(chars, 0, count), accountSortCode);
        intent.putExtra(EnergyController.decodeValue("", (short) (SeedGenerator2.nextInt() ^ 0x30dd)), defaultLimit);
        // Using requestCode brings the child's result back through onActivityResult.
        startActivityForResult(intent, requestCode);

    }


    @Override
    public void showWarning(String errorMessage) {
        // errorMessage is formatted into the insufficient-funds message, and tapping OK dismisses
        // the dialog through onAlertConfirmed.
        showAlert(getString(R.string.button_ok),getString(R.string.insufficient_funds), getString(R.string.insufficient_funds_msg_withdraw, errorMessage), false, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                onAlertConfirmed();
            }
        });

    }


    private void onAlertConfirmed() {
        dismissDialog();
    }

    @Override
    public void navigateBack() {
        // Hides the withdraw message but leaves the activity open; closeScreen is what finishes
        // it.
        withdrawMsgText.setVisibility(View.GONE);

    }


    @Override
    public void refreshScreen() {
        // Requires showItems to have run first, because that is where carouselAdapter is created.
        carouselAdapter.notifyDataSetChanged();
    }


    public void bindViews() {
        withdrawButton = (ProgressButton)findViewById(R.id.withdraw_btn);
        withdrawMsgText =  findViewById(R.id.bbAtuWithdrawMsgText);
        cardCarousel = findViewById(R.id.withdraw_card_carousel);
        amountInput = findViewById(R.id.amountInputView);
        pocketContainer = findViewById(R.id.withdrawPocketContainerLayout);
        // Input settings are applied only after findViewById has filled amountInput.
        amountInput.setDefaultValue(zeroAmount);
        amountInput.setInputFilter(5,2);
        amountInput.setChangeListener(this);
        amountInput.setTitleVisible(false);
        AccessibilityHelper.describeTextView(findViewById(R.id.tvHowMuchWithdraw));

    }
}
