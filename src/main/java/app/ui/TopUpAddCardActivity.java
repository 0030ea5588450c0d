/*
 * Collects a payment card's name, number, expiry and optional nickname, checks them as the user
 * types and leaves each field, and returns them to the caller as an Activity result. onCreate
 * looks up the views, wires the listeners and records today's date. It may also request a stored
 * address through ActionDispatcher2, whose reply onStatus reads, and then refills a card parked
 * earlier in the shared params map. expiryMonth and expiryYear are shared state:
 * updateExpiryDisplay and restoreSavedCard write them, while saveCurrentCard and the Continue
 * handler read them. updateSubmitState decides whether Continue is enabled, and saveCurrentCard
 * parks the form before the address screen opens so onResume can put it back.
 */
package app.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * The activity is its own focus and click listener, so onFocusChange and onClick branch on the
 * view id of the card name, card number, nickname, expiry and address views.
 */
public class TopUpAddCardActivity extends BaseActivity implements View.OnFocusChangeListener, View.OnClickListener {
  /**
   * onCreateDialog compares against the literal 3 rather than this constant, so the two must stay
   * equal.
   */
  private static final int DIALOG_DATE_PICKER = 3;
  /**
   * Twelve strings are built once when the class loads; the array is public, so other classes can
   * index into it.
   */
  public static final String[] labels;
  private static final String[] messages;
  private View addressSeparatorTwo;
  /**
   * minYear, minMonth and minDay hold the date sixteen years before now, set by initDates;
   * minMonth is zero-based like Calendar.MONTH.
   */
  private int minYear;
  private EditText nickNameInput;
  private EditText cardNameInput;
  private Calendar calendar;
  private int minMonth;
  private int selectedIndex;
  /**
   * Last AddressInfo received in onStatus; while it is null, onCreate requests one if the address
   * section is enabled.
   */
  private AddressInfo addressResult;
  private LinearLayout addressLayout;
  private int currentDay;
  private AccessibleSwitch saveDetailsBox;
  private Date selectedDate;
  private Boolean cachedRestore;
  private EditText cardNoInput;
  private TextView postcodeView;
  private TextView expiryDateInput;
  private View addressSeparatorOne;
  /**
   * Moment captured by initDates; the expiry counts as valid only when the chosen date falls after
   * it.
   */
  private Date today;
  private int minDay;
  private TextView addressView;
  /**
   * currentYear, currentMonth (zero-based) and currentDay start as today in initDates and can be
   * replaced through the static setters; updateExpiryDisplay reads all three.
   */
  private int currentMonth;
  private Button continueButton;
  private int currentYear;
  private ImageView cardNameWarning;
  private ImageView cardNameWrongWarning;
  private ImageView cardNoWarning;
  private ImageView cardNoWrongWarning;
  private ImageView expiryWarning;
  private ImageView expiryWrongWarning;
  private ImageView nickNameWarning;
  private ImageView nickNameWrongWarning;
  private boolean restoredFlag;
  private boolean addressVerified;
  private boolean nickNameRequired;
  /**
   * When false, updateExpiryDisplay still updates the month, year and validity but leaves the
   * icons and the expiry text alone.
   */
  private boolean showExpiry;
  /**
   * Required by updateSubmitState; it stays false until updateExpiryDisplay finds a chosen date
   * after today.
   */
  private boolean expiryValid;
  /**
   * Expiry month and year text, empty until a date is picked or a card is restored;
   * restoreSavedCard reads both empty as no expiry chosen.
   */
  private String expiryMonth;
  private String expiryYear;
  /**
   * Stays -1 until onStatus stores the address payload's size.
   */
  private int addressStatus;
  private TextWatcher fieldWatcher;
  private NumberKeyListener nickNameKeyListener;
  private NumberKeyListener cardNameKeyListener;
  private InputFilter cardNoDigitFilter;
  /**
   * Length limits that onFocusChange swaps in: 19 while the number is shown grouped, 16 while it
   * is edited as raw input.
   */
  private InputFilter formattedCardNoFilter;
  private InputFilter rawCardNoFilter;
  private InputFilter sixDigitFilter;
  private DatePickerDialog.OnDateSetListener dateSetListener;

  static {
    // Each entry of labels and messages comes either from a StringDecryptor call or from an inline
    // loop. The loop walks a string's code points with CharReader and maps each one through its
    // CodeUnitType, using a short key plus the running index. Each key is a value from
    // SeedGenerator, SeedGenerator2, RandomSource or RandomSource2, XORed with a fixed constant.
    short key0 = (short) (SeedGenerator.seedInt() ^ 0xffffb72e);
    int[] codes0 = new int["".length()];
    CharReader reader0 = new CharReader("");
    int count0 = 0;
    // codes0 is sized to the string's char count, which is never less than its code point count,
    // so count0 stays in bounds and new String uses only the filled slots.
    while(reader0.hasNext()) {
      int codePoint = reader0.nextChar();
      CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
      codes0[count0] = type.decodeChar(key0 + count0 + type.cipherKey(codePoint));
      ++count0;
    }
    String label0 = new String(codes0, 0, count0);
    String label1 = StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffff88c5));
    String label2 = StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xffff9f4c));
    short firstKey3 = (short) (RandomSource.nextInt() ^ 0xffffb6e3);
    short secondKey3 = (short) (RandomSource.nextInt() ^ 0xffffda20);
    int[] codes3 = new int["".length()];
    CharReader reader3 = new CharReader("");
    int count3 = 0;
    while(reader3.hasNext()) {
      int codePoint = reader3.nextChar();
      CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
      codes3[count3] = type.decodeChar(type.cipherKey(codePoint) - (firstKey3 + count3) - secondKey3);
      ++count3;
    }
    String label3 = new String(codes3, 0, count3);
    String label4 = StringDecryptor.decryptPair("", (short) (SeedGenerator.seedInt() ^ 0xffff8bf7), (short) (SeedGenerator.seedInt() ^ 0xfffffac8));
    short firstKey5 = (short) (SeedGenerator.seedInt() ^ 0xfffff8cb);
    short secondKey5 = (short) (SeedGenerator.seedInt() ^ 0xffffa07d);
    int[] codes5 = new int["".length()];
    CharReader reader5 = new CharReader("");
    int count5 = 0;
    while(reader5.hasNext()) {
      int codePoint = reader5.nextChar();
      CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
      codes5[count5] = type.decodeChar(type.cipherKey(codePoint) - (firstKey5 + count5) + secondKey5);
      ++count5;
    }
    String label5 = new String(codes5, 0, count5);
    String label6 = StringDecryptor.decryptSwap("", (short) (SeedGenerator.seedInt() ^ 0xffffe27e), (short) (SeedGenerator.seedInt() ^ 0xfffff245));
    short key7 = (short) (RandomSource.nextInt() ^ 0xffffc733);
    int[] codes7 = new int["".length()];
    CharReader reader7 = new CharReader("");
    int count7 = 0;
    while(reader7.hasNext()) {
      int codePoint = reader7.nextChar();
      CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
      codes7[count7] = type.decodeChar(type.cipherKey(codePoint) - (key7 + key7 + key7 + count7));
      ++count7;
    }
    String label7 = new String(codes7, 0, count7);
    String label8 = StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffc4a3));
    short key9 = (short) (RandomSource.nextInt() ^ 0xffffaffe);
    int[] codes9 = new int["".length()];
    CharReader reader9 = new CharReader("");
    int count9 = 0;
    while(reader9.hasNext()) {
      int codePoint = reader9.nextChar();
      CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
      codes9[count9] = type.decodeChar(type.cipherKey(codePoint) - (key9 + key9 + count9));
      ++count9;
    }
    String label9 = new String(codes9, 0, count9);
    short key10 = (short) (SeedGenerator2.nextInt() ^ 0x68bc);
    int[] codes10 = new int["".length()];
    CharReader reader10 = new CharReader("");
    int count10 = 0;
    while(reader10.hasNext()) {
      int codePoint = reader10.nextChar();
      CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
      codes10[count10] = type.decodeChar(key10 + count10 + type.cipherKey(codePoint));
      ++count10;
    }
    // Slots are filled in index order even though label10 is created after the array, so each
    // labelN lands at index N.
    String[] labelArray = new String[12];
    labelArray[0] = label0;
    labelArray[1] = label1;
    labelArray[2] = label2;
    labelArray[3] = label3;
    labelArray[4] = label4;
    labelArray[5] = label5;
    labelArray[6] = label6;
    labelArray[7] = label7;
    labelArray[8] = label8;
    String label10 = new String(codes10, 0, count10);
    String label11 = StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x1fe7));
    labelArray[9] = label9;
    labelArray[10] = label10;
    labelArray[11] = label11;
    labels = labelArray;

    // messages is filled the same way as labels, but it is private to this class.
    String message0 = StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xffffa3a7));
    short firstKey1 = (short) (SeedGenerator.seedInt() ^ 0xffffa98a);
    short secondKey1 = (short) (SeedGenerator.seedInt() ^ 0xffff8f2d);
    int[] codes1 = new int["".length()];
    CharReader reader1 = new CharReader("");
    int count1 = 0;
    while(reader1.hasNext()) {
      int codePoint = reader1.nextChar();
      CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
      codes1[count1] = type.decodeChar(type.cipherKey(codePoint) - (firstKey1 + count1) - secondKey1);
      ++count1;
    }
    String message1 = new String(codes1, 0, count1);
    String message2 = StringDecryptor.decryptPair("", (short) (SeedGenerator2.nextInt() ^ 0x2379), (short) (SeedGenerator2.nextInt() ^ 0x2675));
    String message3 = StringDecryptor.decryptMasked("", (short) (SeedGenerator.seedInt() ^ 0xffffdf15), (short) (SeedGenerator.seedInt() ^ 0xffffa943));
    String message4 = StringDecryptor.decryptSwap("", (short) (RandomSource.nextInt() ^ 0xffffdc69), (short) (RandomSource.nextInt() ^ 0xffffd1ee));
    short key5 = (short) (RandomSource.nextInt() ^ 0xffffe591);
    int[] messageCodes5 = new int["".length()];
    CharReader messageReader5 = new CharReader("");
    int messageCount5 = 0;
    while(messageReader5.hasNext()) {
      int codePoint = messageReader5.nextChar();
      CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
      messageCodes5[messageCount5] = type.decodeChar(type.cipherKey(codePoint) - (key5 + key5 + key5 + messageCount5));
      ++messageCount5;
    }
    String message5 = new String(messageCodes5, 0, messageCount5);
    short key6 = (short) (RandomSource.nextInt() ^ 0xffffe5a7);
    int[] codes6 = new int["".length()];
    CharReader reader6 = new CharReader("");
    int count6 = 0;
    while(reader6.hasNext()) {
      int codePoint = reader6.nextChar();
      CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
      codes6[count6] = type.decodeChar(key6 + key6 + key6 + count6 + type.cipherKey(codePoint));
      ++count6;
    }
    String message6 = new String(codes6, 0, count6);
    short messageKey7 = (short) (SeedGenerator2.nextInt() ^ 0x6a6e);
    int[] messageCodes7 = new int["".length()];
    CharReader messageReader7 = new CharReader("");
    int messageCount7 = 0;
    while(messageReader7.hasNext()) {
      int codePoint = messageReader7.nextChar();
      CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
      messageCodes7[messageCount7] = type.decodeChar(type.cipherKey(codePoint) - (messageKey7 + messageKey7 + messageCount7));
      ++messageCount7;
    }
    String message7 = new String(messageCodes7, 0, messageCount7);
    short key8 = (short) (RandomSource2.nextRandomInt() ^ 0x7564);
    int[] codes8 = new int["".length()];
    CharReader reader8 = new CharReader("");
    int count8 = 0;
    while(reader8.hasNext()) {
      int codePoint = reader8.nextChar();
      CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
      codes8[count8] = type.decodeChar(key8 + count8 + type.cipherKey(codePoint));
      ++count8;
    }
    String message8 = new String(codes8, 0, count8);
    String message9 = StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x6841));
    short messageKey10 = (short) (SeedGenerator2.nextInt() ^ 0x14b4);
    int[] messageCodes10 = new int["".length()];
    CharReader messageReader10 = new CharReader("");
    int messageCount10 = 0;
    while(messageReader10.hasNext()) {
      int codePoint = messageReader10.nextChar();
      CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
      messageCodes10[messageCount10] = type.decodeChar(messageKey10 + messageKey10 + messageCount10 + type.cipherKey(codePoint));
      ++messageCount10;
    }
    String message10 = new String(messageCodes10, 0, messageCount10);
    short firstKey11 = (short) (SeedGenerator2.nextInt() ^ 0x61);
    short secondKey11 = (short) (SeedGenerator2.nextInt() ^ 0x3025);
    int[] codes11 = new int["".length()];
    CharReader reader11 = new CharReader("");
    int count11 = 0;
    while(reader11.hasNext()) {
      int codePoint = reader11.nextChar();
      CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
      codes11[count11] = type.decodeChar(type.cipherKey(codePoint) - (firstKey11 + count11) - secondKey11);
      ++count11;
    }
    // As with labels, message11 is created late but still goes to index 11.
    String[] messageArray = new String[12];
    messageArray[0] = message0;
    messageArray[1] = message1;
    messageArray[2] = message2;
    messageArray[3] = message3;
    messageArray[4] = message4;
    String message11 = new String(codes11, 0, count11);
    messageArray[5] = message5;
    messageArray[6] = message6;
    messageArray[7] = message7;
    messageArray[8] = message8;
    messageArray[9] = message9;
    messageArray[10] = message10;
    messageArray[11] = message11;
    messages = messageArray;
  }

  /**
   * Starts with no views bound, empty expiry text and address status -1. The watcher, key
   * listeners, input filters and date listener are created once here and reused, so each focus
   * change swaps the same filter objects back in.
   */
  public TopUpAddCardActivity() {
    this.cardNameWarning = null;
    this.cardNameWrongWarning = null;
    this.cardNoWarning = null;
    this.cardNoWrongWarning = null;
    this.expiryWarning = null;
    this.expiryWrongWarning = null;
    this.nickNameWarning = null;
    this.nickNameWrongWarning = null;
    this.restoredFlag = false;
    this.addressVerified = false;
    this.nickNameRequired = false;
    this.showExpiry = true;
    this.expiryValid = false;
    this.expiryMonth = "";
    this.expiryYear = "";
    this.addressStatus = -1;

    this.fieldWatcher = new SearchWatcher(this);
    this.nickNameKeyListener = new NickNameKeyListener(this);
    this.cardNameKeyListener = new CardNameKeyListener(this);
    this.cardNoDigitFilter = new DigitsOnlyFilter(this);
    this.formattedCardNoFilter = new InputFilter.LengthFilter(19);
    this.rawCardNoFilter = new InputFilter.LengthFilter(16);
    this.sixDigitFilter = new InputFilter.LengthFilter(6);
    this.dateSetListener = new DatePickerListener(this);
  }

  /**
   * Enables Continue only when all of these hold: the trimmed card name has at least three
   * characters and passes AppUtils2.matchesAmountFormat, the card number has at least fifteen
   * trimmed characters, and expiryValid is set. If nickNameRequired is set, the nickname also
   * needs three characters. For example, a 15-digit number with a valid expiry but a two-letter
   * name keeps the button disabled.
   */
  private void updateSubmitState() {
    // The card number length includes any separators added on blur, so a grouped number still
    // passes the fifteen-character check.
    if(this.textLength(this.cardNameInput) < 3 || !AppUtils2.matchesAmountFormat(cardNameInput.getText().toString().trim()) || this.textLength(this.cardNoInput) < 15 || !this.expiryValid) {
      this.continueButton.setEnabled(false);
    }
    else if(this.nickNameRequired && this.textLength(this.nickNameInput) < 3) {
      this.continueButton.setEnabled(false);
    }
    else {
      this.continueButton.setEnabled(true);
    }
  }

  /**
   * Static accessor for a private view, so code holding an activity instance can reach it without
   * a field reference.
   */
  public static EditText getCardNameInput(TopUpAddCardActivity activity) {
    return activity.cardNameInput;
  }

  /**
   * Calendar fields 1, 2 and 5 are YEAR, MONTH (zero-based) and DAY_OF_MONTH. add(1, -16)
   * subtracts sixteen years, so on day d of month m in year Y the minimum becomes day d of month m
   * in year Y-16.
   */
  private void initDates() {
    LogUtil.warning(this.screenName, StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 6059)));
    Calendar now = Calendar.getInstance();
    this.currentYear = now.get(1);
    this.currentMonth = now.get(2);
    this.currentDay = now.get(5);
    // today must be set before updateExpiryDisplay runs, because that method compares the chosen
    // date against it.
    this.today = now.getTime();
    Calendar minimum = Calendar.getInstance();
    minimum.add(1, -16);
    this.minYear = minimum.get(1);
    this.minMonth = minimum.get(2);
    this.minDay = minimum.get(5);
  }

  /**
   * Refills the form from a ContactDetails2 kept in params under a key built below. The object's
   * fields carry card data: email holds the name, groupName the number, displayName and phone the
   * expiry month and year, status the nickname, and favourite the switch. This mapping mirrors
   * saveCurrentCard.
   */
  private void restoreSavedCard() {
    HashMap<Object, Object> params = this.params;
    short firstKey = (short) (RandomSource2.nextRandomInt() ^ 32048);
    short secondKey = (short) (RandomSource2.nextRandomInt() ^ 15978);
    int[] codes = new int["".length()];
    CharReader reader = new CharReader("");
    int count = 0;
    while(reader.hasNext()) {
      int codePoint = reader.nextChar();
      CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
      codes[count] = type.decodeChar(firstKey + count + type.cipherKey(codePoint) - secondKey);
      ++count;
    }
    String key = new String(codes, 0, count);

    // The test is a null check rather than containsKey, so an entry that onBackPressed set to null
    // also skips the restore.
    if(params.get(key) != null) {
      ContactDetails2 savedCard = (ContactDetails2)this.params.get(key);
      this.cardNameInput.setText(savedCard.getEmail());
      this.cardNoInput.setText(savedCard.getGroupName());
      // With both expiry parts empty, a fixed text in gray is shown instead of a separator with
      // nothing around it.
      if(savedCard.getDisplayName().equals("") && savedCard.getPhone().equals("")) {
        this.expiryDateInput.setText(StringDecryptor.decryptMix("", (short)(SeedGenerator2.nextInt() ^ 16293)));
        this.expiryDateInput.setTextColor(this.getResources().getColor(R.color.gray));
      }
      else {
        this.expiryDateInput.setText(savedCard.getDisplayName() + StringDecryptor.decryptXor("", (short)(RandomSource2.nextRandomInt() ^ 11213)) + savedCard.getPhone());
      }

      this.saveDetailsBox.setChecked(savedCard.isFavourite());
      this.nickNameInput.setText(savedCard.getStatus());
      this.expiryMonth = savedCard.getDisplayName();
      this.expiryYear = savedCard.getPhone();
    }
  }

  public static ImageView getCardNoWarning(TopUpAddCardActivity activity) {
    return activity.cardNoWarning;
  }

  public static EditText getCardNoInput(TopUpAddCardActivity activity) {
    return activity.cardNoInput;
  }

  /**
   * Static entry point to updateExpiryDisplay, meant to run after setCurrentYear, setCurrentMonth
   * and setCurrentDay have stored the chosen date.
   */
  public static void refreshExpiry(TopUpAddCardActivity activity) {
    activity.updateExpiryDisplay();
  }

  /**
   * This must run after findViews, since every view field is dereferenced here. All three text
   * fields share one watcher and use this activity as their focus listener. setKeyListener
   * replaces the key listener each EditText had before.
   */
  private void bindListeners() {
    this.cardNameInput.addTextChangedListener(this.fieldWatcher);
    this.cardNoInput.addTextChangedListener(this.fieldWatcher);
    this.nickNameInput.addTextChangedListener(this.fieldWatcher);
    this.cardNameInput.setOnFocusChangeListener(((View.OnFocusChangeListener)this));
    this.cardNoInput.setOnFocusChangeListener(((View.OnFocusChangeListener)this));
    this.nickNameInput.setOnFocusChangeListener(((View.OnFocusChangeListener)this));
    this.cardNoInput.setOnEditorActionListener(new ImeDoneListener(this));
    this.expiryDateInput.setOnClickListener(((View.OnClickListener)this));
    this.continueButton.setOnClickListener(((View.OnClickListener)this));
    this.addressLayout.setOnClickListener(((View.OnClickListener)this));
    this.nickNameInput.setKeyListener(this.nickNameKeyListener);
    this.cardNameInput.setKeyListener(this.cardNameKeyListener);
    this.saveDetailsBox.setOnCheckedChangeListener(new CheckedChangeHandler(this));
  }

  public static TextView getExpiryInput(TopUpAddCardActivity activity) {
    return activity.expiryDateInput;
  }

  /**
   * Returns the trimmed length and treats a null view as 0, so the length checks fail on a missing
   * view instead of throwing.
   */
  private int textLength(EditText input) {
    return input == null ? 0 : input.getText().toString().trim().length();
  }

  public static void refreshSubmitState(TopUpAddCardActivity activity) {
    activity.updateSubmitState();
  }

  public static ImageView getCardNameWarning(TopUpAddCardActivity activity) {
    return activity.cardNameWarning;
  }

  /**
   * Stores the year and returns it, so the call can be used inside an expression; the month and
   * day setters work the same way.
   */
  public static int setCurrentYear(TopUpAddCardActivity activity, int year) {
    activity.currentYear = year;
    return year;
  }

  /**
   * Packs the current form into a ContactDetails2 and stores it in params, so restoreSavedCard
   * (run again by onResume) can refill the fields after the address screen. The card number is
   * stored exactly as shown, including any separators.
   */
  private void saveCurrentCard() {
    ContactDetails2 card = new ContactDetails2();
    card.setEmail(this.cardNameInput.getText().toString());
    card.setGroupName(this.cardNoInput.getText().toString());
    card.setDisplayName(this.expiryMonth);
    card.setPhone(this.expiryYear);
    card.setFavourite(this.saveDetailsBox.isChecked());
    if(this.nickNameInput.getText().toString() == null) {
      card.setStatus("");
    }
    else {
      card.setStatus(this.nickNameInput.getText().toString());
    }

    this.params.put(StringDecryptor.decryptDual("", (short) (SeedGenerator.seedInt() ^ 0xfffff681), (short) (SeedGenerator.seedInt() ^ 0xffffe392)), card);
  }

  /**
   * Turns the current year, month and day into expiry text and a validity flag, updates the icons
   * and field text, and finally reruns updateSubmitState so Continue reflects the new date.
   */
  private void updateExpiryDisplay() {
    // Calendar months are zero-based, so currentMonth 2 becomes month 3. Months 1 to 9 get the
    // built prefix, while 10 to 12 are used as plain numbers.
    int month = this.currentMonth + 1;
    String monthText;
    if(month < 10) {
      StringBuilder builder = new StringBuilder();
      short firstKey = (short) (RandomSource.nextInt() ^ 0xffffe83d);
      short secondKey = (short) (RandomSource.nextInt() ^ 0xffffc629);
      int[] codes = new int["".length()];
      CharReader reader = new CharReader("");
      int count;
      for(count = 0; reader.hasNext(); ++count) {
        int codePoint = reader.nextChar();
        CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
        codes[count] = type.decodeChar(firstKey + count + type.cipherKey(codePoint) + secondKey);
      }
      monthText = builder.append(new String(codes, 0, count)).append(month).toString();
    }
    else {
      monthText = Integer.toString(month);
    }
    this.expiryMonth = monthText;
    this.expiryYear = Integer.toString(this.currentYear);
    // Calendar.set(year, month, day) keeps the time of day from getInstance, which is later than
    // the moment held in today. Picking the current date therefore gives a time just after today
    // and counts as valid.
    Calendar selected = Calendar.getInstance();
    selected.set(this.currentYear, this.currentMonth, this.currentDay);
    this.selectedDate = selected.getTime();
    this.expiryValid = this.today.before(this.selectedDate);
    // The icons are swapped so that exactly one of the two expiry indicators is visible.
    if(this.showExpiry) {
      if(this.expiryValid) {
        this.expiryWarning.setVisibility(View.VISIBLE);
        this.expiryWrongWarning.setVisibility(View.GONE);
      }
      else {
        this.expiryWrongWarning.setVisibility(View.VISIBLE);
        this.expiryWarning.setVisibility(View.GONE);
      }

      TextView expiryView = this.expiryDateInput;
      StringBuilder text = new StringBuilder().append(this.expiryMonth);
      short firstKey = (short) (SeedGenerator2.nextInt() ^ 799);
      short secondKey = (short) (SeedGenerator2.nextInt() ^ 9373);
      int[] codes = new int["".length()];
      CharReader reader = new CharReader("");
      int count;
      for(count = 0; reader.hasNext(); ++count) {
        int codePoint = reader.nextChar();
        CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
        codes[count] = type.decodeChar(type.cipherKey(codePoint) - (firstKey + count) + secondKey);
      }

      // The field shows the month, then a built separator, then the year.
      expiryView.setText(text.append(new String(codes, 0, count)).append(this.expiryYear));
    }

    this.updateSubmitState();
  }

  public static EditText getNickNameInput(TopUpAddCardActivity activity) {
    return activity.nickNameInput;
  }

  public static AccessibleSwitch getSaveDetailsBox(TopUpAddCardActivity activity) {
    return activity.saveDetailsBox;
  }

  /**
   * setContentView must have run first, since every lookup resolves against the topup_add_card
   * layout. The card name field gets the initial focus.
   */
  private void findViews() {
    this.calendar = Calendar.getInstance();
    this.cardNameInput = findViewById(R.id.etCardName);
    this.cardNoInput = findViewById(R.id.etCardNo);
    this.nickNameInput = findViewById(R.id.etNickName);
    this.expiryDateInput = findViewById(R.id.etExpiryDate);
    this.addressView = findViewById(R.id.txtAddress);
    this.postcodeView = findViewById(R.id.txtPostcode);
    this.cardNameWarning = findViewById(R.id.cardNameWarningImage);
    this.cardNameWrongWarning = findViewById(R.id.cardNameWrongWarningImage);
    this.cardNoWarning = findViewById(R.id.cardNoWarningImage);
    this.cardNoWrongWarning = findViewById(R.id.cardNoWrongWarningImage);
    this.expiryWarning = findViewById(R.id.expiryDateWarningImage);
    this.expiryWrongWarning = findViewById(R.id.expiryDateWrongWarningImage);
    this.nickNameWarning = findViewById(R.id.nickNameWarningImage);
    this.nickNameWrongWarning = findViewById(R.id.nickNameWrongWarningImage);
    this.addressSeparatorOne = findViewById(R.id.sepAddress1);
    this.addressSeparatorTwo = findViewById(R.id.sepAddress2);
    this.saveDetailsBox = findViewById(R.id.cbSaveDetails);
    this.continueButton = findViewById(R.id.btContinue);
    this.addressLayout = findViewById(R.id.llAddress);
    this.cardNameInput.requestFocus();
  }

  public static boolean setNickNameRequired(TopUpAddCardActivity activity, boolean required) {
    activity.nickNameRequired = required;
    return required;
  }

  public static ImageView getNickNameWarning(TopUpAddCardActivity activity) {
    return activity.nickNameWarning;
  }

  /**
   * Opens the target with extraFlag stored under a key built at run time, and also puts a built
   * string into params under that same key.
   */
  private void navigateTo(Class target, boolean extraFlag, boolean otherFlag) {
    Intent intent = new Intent(this, target);
    String key = StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 63238));
    intent.putExtra(key, extraFlag);
    this.params.put(key, StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffffaf14)));
    this.startActivity(intent);
  }

  /**
   * Only hides the soft keyboard for each text field; focus itself stays where it is.
   */
  private void clearInputFocus() {
    this.hideKeyboardFrom(this.nickNameInput);
    this.hideKeyboardFrom(this.cardNameInput);
    this.hideKeyboardFrom(this.cardNoInput);
  }

  public static ImageView getCardNoWrongWarning(TopUpAddCardActivity activity) {
    return activity.cardNoWrongWarning;
  }

  public static int getTextLength(TopUpAddCardActivity activity, EditText input) {
    return activity.textLength(input);
  }

  /**
   * Looks up a system service by a name built at run time, casts it to InputMethodManager and
   * hides the keyboard tied to the field's window token, with flags 0.
   */
  private void hideKeyboardFrom(EditText input) {
    short key = (short) (RandomSource2.nextRandomInt() ^ 0x219a);
    int[] codes = new int["".length()];
    CharReader reader = new CharReader("");
    int count;
    for(count = 0; reader.hasNext(); ++count) {
      int codePoint = reader.nextChar();
      CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
      codes[count] = type.decodeChar(type.cipherKey(codePoint) - (key + key + count));
    }

    ((InputMethodManager)this.getSystemService(new String(codes, 0, count))).hideSoftInputFromWindow(input.getWindowToken(), 0);
  }

  public static ImageView getNickNameWrongWarning(TopUpAddCardActivity activity) {
    return activity.nickNameWrongWarning;
  }

  public static int setCurrentMonth(TopUpAddCardActivity activity, int month) {
    activity.currentMonth = month;
    return month;
  }

  /**
   * Shows a loading dialog, then dispatches an action through ActionDispatcher2 and passes this
   * activity; onStatus checks for a matching action name and reads an AddressInfo payload.
   */
  private void loadAddress() {
    this.showLoadingDialog("", StringDecryptor.decryptPair("", (short) (RandomSource2.nextRandomInt() ^ 0x66dd),
        (short) (RandomSource2.nextRandomInt() ^ 0x62e8)), false);
    ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this);
    short firstKey = (short) (RandomSource2.nextRandomInt() ^ 23701);
    short secondKey = (short) (RandomSource2.nextRandomInt() ^ 0x692e);
    int[] codes = new int["".length()];
    CharReader reader = new CharReader("");
    int count;
    for(count = 0; reader.hasNext(); ++count) {
      int codePoint = reader.nextChar();
      CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
      codes[count] = type.decodeChar(type.cipherKey(codePoint) - (firstKey + count) + secondKey);
    }

    dispatcher.dispatch(new String(codes, 0, count), this, null);
  }

  public static ImageView getCardNameWrongWarning(TopUpAddCardActivity activity) {
    return activity.cardNameWrongWarning;
  }

  public static int setCurrentDay(TopUpAddCardActivity activity, int day) {
    activity.currentDay = day;
    return day;
  }

  /**
   * After the base handling, this reacts only when the action equals a built string, ignoring
   * case. It keeps the AddressInfo in addressResult and in params. It shows the settings' line1 as
   * the address and the country value in the postcode view, and records getSize as addressStatus
   * and isEnabled as addressVerified.
   */
  @Override
  public void onStatus(String action, ResultWrapper result) {
    super.onStatus(action, result);
    if(StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 22187)).equalsIgnoreCase(action)) {
      this.addressResult = (AddressInfo)result.getPayload();
      this.params.put(StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffff9230)), this.addressResult);
      ContactDetails settings = this.addressResult.getSettings();
      String address = settings.getLine1();
      String postcode = settings.getCountry();
      this.addressStatus = this.addressResult.getSize();
      this.addressVerified = this.addressResult.isEnabled();
      this.addressView.setText(address);
      this.postcodeView.setText(postcode);
    }
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    HashMap<Object, Object> params = this.params;
    short firstKey = (short) (RandomSource.nextInt() ^ 0xffffce46);
    short secondKey = (short) (RandomSource.nextInt() ^ 40639);
    int[] codes = new int["".length()];
    CharReader reader = new CharReader("");
    int count = 0;
    while(reader.hasNext()) {
      int codePoint = reader.nextChar();
      CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
      codes[count] = type.decodeChar(firstKey + count + type.cipherKey(codePoint) - secondKey);
      ++count;
    }

    params.put(new String(codes, 0, count), null);
  }

  @Override
  public void onClick(View view) {
    switch(view.getId()) {
      case R.id.btContinue: {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Concatenating with an empty string turns the Editable into a String; unlike the card
        // name, the nickname is not trimmed.
        String nickName = "" + this.nickNameInput.getText();
        bundle.putString(StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x72f2)), nickName);
        String cardName = this.cardNameInput.getText().toString().trim();
        bundle.putString(StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x2589)), cardName);
        // The number is trimmed, and every occurrence of a built string is removed before it goes
        // into the bundle.
        String cardNo = this.cardNoInput.getText().toString().trim().replace(StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x3a54)), "");
        short cardNoKey = (short) (RandomSource.nextInt() ^ 0xffffa283);
        int[] cardNoCodes = new int["".length()];
        CharReader cardNoReader = new CharReader("");
        int cardNoCount;
        for(cardNoCount = 0; cardNoReader.hasNext(); ++cardNoCount) {
          int codePoint = cardNoReader.nextChar();
          CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
          cardNoCodes[cardNoCount] = type.decodeChar(type.cipherKey(codePoint) - (cardNoKey + cardNoCount));
        }

        bundle.putString(new String(cardNoCodes, 0, cardNoCount), cardNo);
        bundle.putString(StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x3cad)), this.expiryMonth);
        String year = this.expiryYear;
        short yearFirstKey = (short) (RandomSource.nextInt() ^ 0xffff8a29);
        short yearSecondKey = (short) (RandomSource.nextInt() ^ 0xffff8711);
        int[] yearCodes = new int["".length()];
        CharReader yearReader = new CharReader("");
        int yearCount;
        for(yearCount = 0; yearReader.hasNext(); ++yearCount) {
          int codePoint = yearReader.nextChar();
          CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
          yearCodes[yearCount] = type.decodeChar(type.cipherKey(codePoint) - (yearFirstKey + yearCount) - yearSecondKey);
        }

        bundle.putString(new String(yearCodes, 0, yearCount), year);
        // Stores nickNameRequired, then a constant false under a second built key.
        bundle.putBoolean(StringDecryptor.decryptPair("", (short) (SeedGenerator2.nextInt() ^ 0x1794), (short) (SeedGenerator2.nextInt() ^ 0x7371)), this.nickNameRequired);
        short flagFirstKey = (short) (SeedGenerator.seedInt() ^ 0xffffd5f4);
        short flagSecondKey = (short) (SeedGenerator.seedInt() ^ 0xffff910c);
        int[] flagCodes = new int["".length()];
        CharReader flagReader = new CharReader("");
        int flagCount;
        for(flagCount = 0; flagReader.hasNext(); ++flagCount) {
          int codePoint = flagReader.nextChar();
          CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
          flagCodes[flagCount] = type.decodeChar(type.cipherKey(codePoint) - (flagFirstKey + flagCount) + flagSecondKey);
        }

        bundle.putBoolean(new String(flagCodes, 0, flagCount), false);
        // The keyboard is hidden before finish, and then RESULT_OK with the bundle goes back to
        // the activity that started this one.
        this.clearInputFocus();
        intent.putExtras(bundle);
        this.setResult(Activity.RESULT_OK, intent);
        this.finish();
        break;
      }
      case R.id.llAddress: {
        // The card is saved first so onResume can refill the fields when the address screen comes
        // back here.
        this.saveCurrentCard();
        this.navigateTo(PrimaryAddressActivity.class, true, false);
        break;
      }
      case R.id.etExpiryDate: {
        // Clearing focus from the card number fires onFocusChange with hasFocus false, which
        // regroups the number and sets its icons before the picker appears.
        if(this.cardNoInput.hasFocus()) {
          this.cardNoInput.clearFocus();
          View currentFocus = this.getCurrentFocus();
          if(currentFocus != null) {
            currentFocus.clearFocus();
          }
        }

        // The picker reports the chosen date through dateSetListener, the same listener
        // onCreateDialog hands to AppUtils2.
        DatePickerFragment2 picker = new DatePickerFragment2();
        picker.setDateSetListener(this.dateSetListener);
        picker.show(this.getFragmentManager(), StringDecryptor.decryptMix("", (short)(RandomSource2.nextRandomInt() ^ 7607)));
        break;
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.topup_add_card);
    HashMap<Object, Object> params = this.params;
    short firstKey = (short) (SeedGenerator2.nextInt() ^ 0x118);
    short secondKey = (short) (SeedGenerator2.nextInt() ^ 28324);
    int[] codes = new int["".length()];
    CharReader reader = new CharReader("");
    int count = 0;
    while(reader.hasNext()) {
      int codePoint = reader.nextChar();
      CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
      codes[count] = type.decodeChar(firstKey + count + type.cipherKey(codePoint) - secondKey);
      ++count;
    }

    // This unboxes the params entry. If the entry is missing, the null Boolean throws
    // NullPointerException, so the caller must put it before starting this screen.
    this.restoredFlag = (Boolean) params.get(new String(codes, 0, count));
    this.findViews();
    this.bindListeners();
    this.initDates();
    // When the config flag matches, the address row and both separators are shown, and an address
    // is requested if none has arrived yet.
    if(ConfigLookup.matchesConfigFlag(StringDecryptor.decryptMix("", (short)(SeedGenerator2.nextInt() ^ 32436)))) {
      this.addressLayout.setVisibility(View.VISIBLE);
      this.addressSeparatorOne.setVisibility(View.VISIBLE);
      this.addressSeparatorTwo.setVisibility(View.VISIBLE);
      if(this.addressResult == null) {
        this.loadAddress();
      }
    }

    // The restore runs last, after the listeners are attached, so the shared text watcher sees the
    // refilled values.
    this.restoreSavedCard();
  }

  @Override
  protected Dialog onCreateDialog(int id) {
    return id != 3 ? null : AppUtils2.createDatePicker(this, this.dateSetListener);
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    switch(view.getId()) {
      case R.id.etCardName: {
        if(!hasFocus) {
          // Fewer than three trimmed characters shows the wrong-value icon, the same minimum that
          // updateSubmitState applies.
          if(this.textLength(this.cardNameInput) < 3) {
            this.cardNameWrongWarning.setVisibility(View.VISIBLE);
          }
          else {
            this.cardNameWrongWarning.setVisibility(View.GONE);
            this.cardNameWarning.setVisibility(View.VISIBLE);
          }
        }
        else if(this.textLength(this.cardNameInput) >= 3) {
          this.cardNameWarning.setVisibility(View.VISIBLE);
        }
        break;
      }
      case R.id.etCardNo: {
        short key = (short) (SeedGenerator.seedInt() ^ 50129);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int count;
        for(count = 0; reader.hasNext(); ++count) {
          int codePoint = reader.nextChar();
          CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
          codes[count] = type.decodeChar(key + key + key + count + type.cipherKey(codePoint));
        }

        // The separator is built here once and used both to group the number on blur and to strip
        // it on focus.
        String separator = new String(codes, 0, count);
        if(!hasFocus) {
          // Input filters also run on setText, so the 19 limit must be in place before the grouped
          // text is set, or it would be cut to 16. Sixteen digits plus three one-character
          // separators fill exactly 19.
          this.cardNoInput.setFilters(new InputFilter[]{this.cardNoDigitFilter, this.formattedCardNoFilter});
          if(this.textLength(this.cardNoInput) < 15) {
            this.cardNoWrongWarning.setVisibility(View.VISIBLE);
          }
          else {
            this.cardNoWrongWarning.setVisibility(View.GONE);
            this.cardNoWarning.setVisibility(View.VISIBLE);
          }

          // Group the card number into blocks of four once editing ends
          if(this.cardNoInput.getText().toString().trim().length() >= 15) {
            // substring(12) takes whatever remains. Fifteen digits 123456789012345 become the
            // blocks 1234, 5678, 9012 and 345 joined by the separator, and sixteen digits give
            // four blocks of four.
            this.cardNoInput.setText(this.cardNoInput.getText().toString().trim().substring(0, 4) + separator + this.cardNoInput.getText().toString().trim().substring(4, 8) + separator + this.cardNoInput.getText().toString().trim().substring(8, 12) + separator + this.cardNoInput.getText().toString().trim().substring(12));
          }
        }
        else {
          // The 16 limit comes back first, then the separators are stripped, so the raw text
          // passes the filter and can be edited freely.
          this.cardNoInput.setFilters(new InputFilter[]{this.cardNoDigitFilter, this.rawCardNoFilter});
          EditText cardNo = this.cardNoInput;
          cardNo.setText(cardNo.getText().toString().trim().replace(separator, ""));
        }
        break;
      }
      case R.id.etNickName: {
        if(!hasFocus) {
          // This applies the same three-character rule as the card name, although
          // updateSubmitState enforces it only when nickNameRequired is set.
          if(this.textLength(this.nickNameInput) < 3) {
            this.nickNameWrongWarning.setVisibility(View.VISIBLE);
          }
          else {
            this.nickNameWrongWarning.setVisibility(View.GONE);
            this.nickNameWarning.setVisibility(View.VISIBLE);
          }
        }
        else if(this.textLength(this.nickNameInput) >= 3) {
          this.nickNameWarning.setVisibility(View.VISIBLE);
        }

        break;
      }
      default:
        break;
    }
  }

  @Override
  protected void onPause() {
    // Hides the keyboards whenever the screen leaves the foreground.
    super.onPause();
    this.clearInputFocus();
  }

  @Override
  protected void onResume() {
    // This runs after onCreate's own restore on first start and again on each return, such as
    // coming back from the address screen.
    super.onResume();
    this.restoreSavedCard();
  }
}
