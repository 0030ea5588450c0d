/*
 * Screen for creating or editing an automatic top-up. It reads an account, a payment record and a
 * flag from its launch intent and passes them to a new StandingOrderPresenter. It then acts as
 * that presenter's view: the presenter drives the card carousel, the threshold and amount
 * steppers, the schedule field and the review button through the show, hide and set methods. User
 * actions (card scrolls, stepper changes, review and remove taps) go back to the presenter as
 * calls. Review opens ReviewAutoTopUpActivity for a result, and a recognised result extra is
 * passed on to this screen's own caller before it finishes.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.RelativeLayout;

import com.cyterex.apps.pingit.R;

import java.math.BigDecimal;
import java.util.ArrayList;

public class CreateAutoTopupActivity extends BaseActivity implements CreateAutoTopupView, ItemCallback, OnEventListener, LetterSelectionListener {


  /**
   * Default value for both steppers, set in bindViews: 30.0 for threshold and amount alike.
   */
  private final BigDecimal stepAmount = BigDecimal.valueOf(30.0);

  /**
   * Holds the card position most recently reported by onLetterSelected or onLetterReleased.
   */
  private int pendingIndex = 0;
  /**
   * Assigned only in setPresenter, so every listener that dereferences it assumes that call has
   * already happened.
   */
  private ChatListener presenter;
  private CustomToolbar toolbar;
  private QuantityStepper thresholdInput;
  private QuantityStepper amountInput;
  private LabeledInputLayout scheduleGroup;
  private ProgressButton reviewButton;
  private RelativeLayout containerLayout;
  private LinkTextView removeTextView;
  private PageNavigationView cardRecyclerView;
  private TopUpCardAdapter cardAdapter;

  /**
   * Request code passed to startActivityForResult when the review screen is opened.
   */
  private int requestCode = 2;

  /**
   * Drops focus from whichever view holds it before notifying the presenter. Because the schedule
   * editor is made non-focusable, a tap on it acts like a button rather than opening the keyboard.
   */
  private View.OnClickListener clearFocusClickListener = view -> {
    View currentFocusedView = getCurrentFocus();
    if (currentFocusedView != null){
      currentFocusedView.clearFocus();
    }
    presenter.onDismiss();
  };




  private ValueCallback2 amountTextWatcher = new ForwardingListener4(this);

  private ValueCallback2 thresholdTextWatcher = new LinkForwarder(this);


  /**
   * Static accessor to the presenter field; it returns null until setPresenter has run.
   */
  public static ChatListener getPresenter(
      CreateAutoTopupActivity createAutoTopupActivity) {
    return createAutoTopupActivity.presenter;
  }

  /**
   * Dereferences every view field, so it must run after bindViews, as onCreate does.
   */
  private void setupListeners() {
    toolbar.getLeftIcon().setOnClickListener(clickListener -> onBackPressed());
    cardRecyclerView.setScrollListener(this);
    reviewButton.setOnClickListener(clickListener -> presenter.onCallEnded());
    // Any touch on the background resets both steppers and hides their cursors. Returning false
    // leaves the touch unconsumed, so child views and scrolling still receive it.
    containerLayout.setOnTouchListener((v, event) -> {
      thresholdInput.animateMinusButton(true);
      thresholdInput.animatePlusButton(true);
      thresholdInput.setCursorVisible(false);
      thresholdInput.resetValue();

      amountInput.animateMinusButton(true);
      amountInput.animatePlusButton(true);
      amountInput.setCursorVisible(false);
      amountInput.resetValue();
      v.performClick();
      return false;
    });

    // The schedule editor is display-only: it can't take focus or show a cursor, and clicks on it
    // or its group go to clearFocusClickListener.
    scheduleGroup.getEditor().setFocusable(false);
    scheduleGroup.getEditor().setFocusableInTouchMode(false);
    scheduleGroup.getEditor().setCursorVisible(false);

    scheduleGroup.setOnClickListener(clearFocusClickListener);
    scheduleGroup.getEditor().setOnClickListener(clearFocusClickListener);


    // The positive button of the remove confirmation tells the presenter via onCancel; the
    // negative button only closes the dialog.
    removeTextView.setOnClickListener(clickListener -> {
      showConfirmDialog(getString(R.string.remove), getString(R.string.cancel),
          getString(R.string.remove_auto_topup_title),
          getString(R.string.remove_auto_topup_confirm), false,
          (dialog, which) -> {
            presenter.onCancel();
          }, (dialog, in) -> dismissDialog());
    });
  }

  /**
   * Looks up the views and configures the steppers. Both share the 30.0 default and the same input
   * filter. Only the threshold gets a fixed maximum here; the amount limits arrive later through
   * setAmountLimits or setAmount.
   */
  private void bindViews() {
    toolbar = findViewById(R.id.createAutoTopupToolbar);
    toolbar.setLeftIconDescription(getString(R.string.close));
    containerLayout = findViewById(R.id.autoTopupContainerLayout);
    cardRecyclerView = findViewById(R.id.autoTopupCenterSnapRecyclerView);
    thresholdInput = findViewById(R.id.thresholdAmountInputView);
    amountInput = findViewById(R.id.autoTopupAmountInputView);
    scheduleGroup = findViewById(R.id.pcEditTextGroupSchedule);
    reviewButton = findViewById(R.id.reviewAutoTopUpBtn);
    removeTextView = findViewById(R.id.removeAutoTopupTv);

    thresholdInput.setDefaultValue(stepAmount);
    thresholdInput.setInputFilter(5, 2);
    thresholdInput.setMaximum(ConfigValues3.MAXIMUM_AMOUNT);
    thresholdInput.setChangeListener(thresholdTextWatcher);

    amountInput.setDefaultValue(stepAmount);
    amountInput.setInputFilter(5, 2);
    amountInput.setChangeListener(amountTextWatcher);
  }

  @Override
  public void showInfoDialog(String title, String message) {
    RepeatPickerDialog howItWorksFragment = RepeatPickerDialog
        .newInstance(title, message);
    howItWorksFragment.setListener(this);
    howItWorksFragment.show(getFragmentManager(),
        StringDecoder.decode("", (short)(RandomSource.nextKey() ^ 0xfffff8c4)));
  }

  @Override
  public void showMaximumAmountCardError(String maximum) {
    amountInput.getSubtitleView().setVisibility(View.VISIBLE);
    amountInput.setSubtitleText(getResources().getString(R.string.maximumAmountCard, maximum));
    amountInput.getSubtitleView().setTextColor(getResources().getColor(R.color.c4));
  }

  @Override
  public void hideReviewButton() {
    reviewButton.setVisibility(View.GONE);
  }

  /**
   * The reference is stored before start is called, so any view method the presenter calls during
   * start can already reach it.
   */
  @Override
  public void setPresenter(ChatListener presenter) {
    this.presenter = presenter;
    presenter.start();
  }

  /**
   * INVISIBLE rather than GONE keeps the subtitle's space, so the layout doesn't jump when an
   * error appears or clears.
   */
  @Override
  public void hideAmountError() {
    amountInput.getSubtitleView().setVisibility(View.INVISIBLE);
  }

  @Override
  public void onViewClicked(View view) {
    presenter.onRetry();
  }

  /**
   * Sends the position with true and the stepper's current raw text; onLetterReleased sends the
   * same data with false.
   */
  @Override
  public void onLetterSelected(int position) {
    String amount = amountInput.getInputText();
    pendingIndex = position;
    presenter.onStatusChanged(position, true, amount);
  }

  @Override
  public void showThresholdEmptyError() {
    thresholdInput.getSubtitleView().setVisibility(View.VISIBLE);
    thresholdInput.setSubtitleText(getResources().getString(R.string.please_enter_amount));
    thresholdInput.getSubtitleView().setTextColor(getResources().getColor(R.color.c4));
  }

  /**
   * Requires the adapter created in showCardList; called before it, this throws a
   * NullPointerException. After the update the list scrolls to its final item.
   */
  @Override
  public void showCards(ArrayList<StateHolder> items) {
    cardAdapter.updateItems(items);
    cardRecyclerView.scrollToLast();
  }

  @Override
  public void showMinimumAmountError(String minimum) {
    amountInput.getSubtitleView().setVisibility(View.VISIBLE);
    amountInput.setSubtitleText(getResources().getString(R.string.minimumAmount, minimum));
    amountInput.getSubtitleView().setTextColor(getResources().getColor(R.color.c4));
  }

  @Override
  public void enableReviewButton() {
    reviewButton.setEnabled(true);
  }

  @Override
  public void setAmountHint(int resId) {
    amountInput.setTitleText(getString(resId));
  }

  /**
   * Packs the record, the amount text and the warning flag into the intent under names built at
   * runtime. The answer comes back through onActivityResult.
   */
  @Override
  public void openEditActivity(PaymentRecord2 paymentRecord, String amount, boolean showOverrideWarning) {
    Intent intent = new Intent(this, ReviewAutoTopUpActivity.class);
    intent.putExtra(StringDecoder.unmask("", (short)(RandomSource.nextKey() ^ 0xffffd3de)), paymentRecord);
    // Decode the name of the amount extra.
    short key = (short)(SeedGenerator2.currentSeed() ^ 0x2367);
    // Builds the amount extra's name one code point at a time. Each code unit's cipher value has
    // the key plus its index subtracted and is then converted back. The array is sized by the
    // source's char length, which bounds the code-point count.
    int[] codes = new int["".length()];
    CharReader reader = new CharReader("");
    int length = 0;
    while (reader.hasNext()) {
      int codePoint = reader.nextChar();
      CodeUnitType unit = CodeUnitType.of(codePoint);
      codes[length] = unit.decodeChar(unit.cipherKey(codePoint) - (key + length));
      length++;
    }
    intent.putExtra(new String(codes, 0, length), amount);
    intent.putExtra(StringDecoder.unscramble("", (short)(SeedGenerator.nextSeed() ^ 0xffffd7b3)), showOverrideWarning);
    startActivityForResult(intent, requestCode);
  }

  /**
   * The positive button passes the card id to onFailure; the negative button calls onCallStarted
   * instead of just dismissing.
   */
  @Override
  public void confirmRemoveCard(String cardId) {
    showConfirmDialog(getString(R.string.remove), getString(R.string.cancel),
        getString(R.string.topup_remove_card),
        getString(R.string.remove_debit_card_dialog_msg), false,
        (dialog, which) -> {
          presenter.onFailure(cardId);
        }, (dialog, in) -> {
          presenter.onCallStarted();
        });
  }


  @Override
  public void showProgressDialog() {
    showProgress();
  }

  /**
   * Despite its name, this only changes the amount stepper's upper limit, not its current value.
   */
  @Override
  public void setAmount(BigDecimal amount) {
    amountInput.setMaximum(amount);
  }

  @Override
  public void setScheduleText(String value) {
    scheduleGroup.getEditor().setText(value);
  }

  @Override
  public void showThresholdInput() {
    thresholdInput.setVisibility(View.VISIBLE);
  }

  @Override
  public void showMinimumAmountCardError(String minimum) {
    amountInput.getSubtitleView().setVisibility(View.VISIBLE);
    amountInput.setSubtitleText(getResources().getString(R.string.minimumAmountCard, minimum));
    amountInput.getSubtitleView().setTextColor(getResources().getColor(R.color.c4));
  }

  @Override
  public void showCreateMode() {
    reviewButton.setText(getString(R.string.review_auto_topup));
    removeTextView.setVisibility(View.GONE);
  }

  @Override
  public void openItem(String id) {
    presenter.onMessageSent(id);
  }

  @Override
  public void hideSchedule() {
    scheduleGroup.setVisibility(View.GONE);
  }

  @Override
  public void showEnterAmountError() {
    amountInput.getSubtitleView().setVisibility(View.VISIBLE);
    amountInput.setSubtitleText(getResources().getString(R.string.please_enter_amount));
    amountInput.getSubtitleView().setTextColor(getResources().getColor(R.color.c4));
  }

  @Override
  public String getFormattedString(int resourceId, String formattedBalance) {
    return getString(resourceId, formattedBalance);
  }

  /**
   * Sets both bounds of the amount stepper; the minimum goes in as its base amount.
   */
  @Override
  public void setAmountLimits(BigDecimal minimum, BigDecimal maximum) {
    amountInput.setBaseAmount(minimum);
    amountInput.setMaximum(maximum);
  }

  @Override
  public void showProgress() {
    showSpinnerDialog("", getString(R.string.MessageGetting), false);
  }

  /**
   * Switches to edit mode. The review button starts disabled until the presenter enables it. new
   * BigDecimal throws NumberFormatException if amount is null or not a plain decimal string.
   */
  @Override
  public void showEditMode(String amount, String schedule) {
    toolbar.setTitle(getString(R.string.edit_auto_topup));
    reviewButton.setText(getString(R.string.update));
    reviewButton.setEnabled(false);
    removeTextView.setVisibility(View.VISIBLE);
    removeTextView.setHtmlText(removeTextView,
        getResources().getString(R.string.remove_auto_topup),
        R.color.c4);
    AccessibilityHelper.describeLinkText(this, removeTextView);
    amountInput.setInputValue(new BigDecimal(amount));
    scheduleGroup.getEditor().setText(schedule);
  }

  @Override
  public void showInsufficientFundsDialog(String minimumPayment) {
    showMessageDialog(getString(R.string.button_ok), getString(R.string.insufficient_funds),
        getString(R.string.insufficient_funds_msg, minimumPayment), false,
        (dialog, which) -> dismissDialog());
  }



  @Override
  public void onEvent(int level, String primary, int secondary, String metadata) {
    presenter.onProgress(level, primary, secondary, metadata);
  }

  /**
   * Creates and attaches the only adapter; showCards and refreshCards depend on it existing.
   */
  @Override
  public void showCardList(ArrayList<StateHolder> cards, BigDecimal amount) {
    cardAdapter = new TopUpCardAdapter(cards, this, this, true);
    cardRecyclerView.setAdapter(cardAdapter);
  }

  @Override
  public void hideThresholdError() {
    thresholdInput.getSubtitleView().setVisibility(View.INVISIBLE);
  }

  @Override
  public void setThresholdAmount(BigDecimal thresholdAmount) {
    thresholdInput.setMaximum(thresholdAmount);
  }

  @Override
  public void showMaximumThresholdError(String maximum) {
    thresholdInput.getSubtitleView().setVisibility(View.VISIBLE);
    thresholdInput.setSubtitleText(getResources().getString(R.string.maximumThresholdAmount, maximum));
    thresholdInput.getSubtitleView().setTextColor(getResources().getColor(R.color.c4));
  }

  /**
   * The built dialog is kept in the inherited dialog field; unlike other dialogs here it can be
   * cancelled by back or an outside tap.
   */
  @Override
  public void showNeedTopUpDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(getString(R.string.atu_you_need_to_top_up_title));
    builder.setMessage(getString(R.string.atu_you_need_to_top_up_msg));
    builder.setCancelable(true);
    builder.setPositiveButton(getString(R.string.OKText),
        (dialog, which) -> dismissDialog());
    this.dialog = builder.show();
  }

  /**
   * Checks two possible extra names in order. The first one present is copied into a fresh intent,
   * this screen returns RESULT_OK and finishes. If data is null or neither extra exists, the
   * screen stays open and no result is set. Neither requestCode nor resultCode is checked.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent oData) {
    super.onActivityResult(requestCode, resultCode, oData);
    Intent returnIntent = new Intent();
    if(oData != null) {
      String val = StringDecoder.decodeWithKeys("", (short)(SeedGenerator.nextSeed() ^ 0xffff8c16), (short)(SeedGenerator.nextSeed() ^ 0xffffa99a));
      if (oData.hasExtra(val)) {
        returnIntent.putExtra(val, oData.getSerializableExtra(val));
        setResult(RESULT_OK, returnIntent);
        finish();
        return;
      }
    }
    if(oData != null){
      // Decode the name of the second result extra.
      short firstKey = (short)(RandomSource.nextKey() ^ 0xffffa136);
      // The second name's code points are each shifted by both keys plus the running index before
      // conversion.
      short secondKey = (short)(RandomSource.nextKey() ^ 0xffffb6e5);
      int[] codes = new int["".length()];
      CharReader reader = new CharReader("");
      int length = 0;
      while (reader.hasNext()) {
        int codePoint = reader.nextChar();
        CodeUnitType unit = CodeUnitType.of(codePoint);
        codes[length] = unit.decodeChar(firstKey + length + unit.cipherKey(codePoint) + secondKey);
        length++;
      }
      String value = new String(codes, 0, length);
      if(oData.hasExtra(value)){
        returnIntent.putExtra(value, oData.getSerializableExtra(value));
        setResult(RESULT_OK, returnIntent);
        finish();
      }
    }
  }

  /**
   * The layout, views and listeners are set up before the presenter is created, so the views exist
   * when the presenter starts working with them.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_create_auto_topup);
    setupActivity(true);
    bindViews();
    setupListeners();

    Intent intent = getIntent();
    AccountDetail account = null;
    PaymentRecord2 paymentRecord = null;
    boolean amountEdited = false;
    // Without an intent, the presenter receives null for account and record and false for the
    // flag.
    if(intent != null){
      account = (AccountDetail) intent.getSerializableExtra(StringDecoder.unmaskWithKeys("", (short)(SeedGenerator2.currentSeed() ^ 0x34f8), (short)(SeedGenerator2.currentSeed() ^ 0x6de4)));

      // Decode the name of the payment record extra.
      short recordKey = (short)(KeySource.keyValue() ^ 0x208a);
      short recordOffset = (short)(KeySource.keyValue() ^ 0x2f34);
      int[] recordCodes = new int["".length()];
      CharReader recordReader = new CharReader("");
      int recordLength = 0;
      // The record extra's name adds the key and index to each cipher value, then subtracts the
      // offset.
      while (recordReader.hasNext()) {
        int codePoint = recordReader.nextChar();
        CodeUnitType unit = CodeUnitType.of(codePoint);
        recordCodes[recordLength] = unit.decodeChar(recordKey + recordLength + unit.cipherKey(codePoint) - recordOffset);
        recordLength++;
      }
      paymentRecord = (PaymentRecord2) intent.getSerializableExtra(new String(recordCodes, 0, recordLength));

      // Decode the name of the boolean extra.
      short flagKey = (short)(RandomSource.nextKey() ^ 0xfffff592);
      int[] flagCodes = new int["".length()];
      CharReader flagReader = new CharReader("");
      int flagLength = 0;
      while (flagReader.hasNext()) {
        int codePoint = flagReader.nextChar();
        CodeUnitType unit = CodeUnitType.of(codePoint);
        // This name subtracts the key three times plus the index from each code unit's cipher
        // value.
        flagCodes[flagLength] = unit.decodeChar(unit.cipherKey(codePoint) - (flagKey + flagKey + flagKey + flagLength));
        flagLength++;
      }
      amountEdited = intent.getBooleanExtra(new String(flagCodes, 0, flagLength), false);
    }
    // The new presenter isn't kept here; the field is filled only when setPresenter is called with
    // it.
    new StandingOrderPresenter(RequestService.getInstance(), this, account, paymentRecord, amountEdited);
  }

  /**
   * Returns true without inflating anything, so the options menu has no items.
   */
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    return true;
  }

  @Override
  public void showMaximumAmountError(String maximum) {
    amountInput.getSubtitleView().setVisibility(View.VISIBLE);
    amountInput.setSubtitleText(getResources().getString(R.string.maximumAmount, maximum));
    amountInput.getSubtitleView().setTextColor(getResources().getColor(R.color.c4));
  }


  @Override
  public void showReviewButton() {
    reviewButton.setVisibility(View.VISIBLE);
    reviewButton.setEnabled(true);
  }

  /**
   * Reports success to the caller as a true boolean extra with RESULT_OK, then closes the screen.
   */
  @Override
  public void finishWithSuccess() {
    Intent intent = new Intent();
    intent.putExtra(StringDecoder.reveal("", (short)(SeedGenerator.nextSeed() ^ 0xffff8d0f)), true);
    setResult(RESULT_OK, intent);
    finish();
  }

  /**
   * Redraws every card from the adapter's current data; it needs showCardList to have run first.
   */
  @Override
  public void refreshCards() {
    cardAdapter.notifyDataSetChanged();
  }

  @Override
  public void disableReviewButton() {
    reviewButton.setEnabled(false);
  }

  @Override
  public void showMinimumThresholdError(String minimum) {
    thresholdInput.getSubtitleView().setVisibility(View.VISIBLE);
    thresholdInput.setSubtitleText(getResources().getString(R.string.minimumThresholdAmount, minimum));
    thresholdInput.getSubtitleView().setTextColor(getResources().getColor(R.color.c4));
  }

  @Override
  public void onLetterReleased(int position) {
    String amount = amountInput.getInputText();
    pendingIndex = position;
    presenter.onStatusChanged(position, false, amount);
  }


}
