/*
 * Drives a form for requesting money from the first listed beneficiary. start() fills in the
 * recipient, reads the minimum and maximum limits from the store and resets the form.
 * handleMessage validates the amount and showMessage validates the reason, and refreshSubmitState
 * enables submit only when both pass. showPrompt either asks the view to confirm a transfer
 * already held in the store, when confirmPending is set and the stored title matches, or clears
 * that state and sends a new request through the store with a CredentialsHandler callback. start()
 * must run before handleMessage, because it sets the amount limits.
 */
package app.ui;

import com.cyterex.apps.pingit.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class RequestMoneyPresenter extends ActionHandler3 implements MessageView2 {
   /**
    * Zero with a scale of one, shown as the initial amount in start().
    */
   private final BigDecimal zeroAmount;
   /**
    * Integer and decimal digit limits passed to view.setDigitLimits in start(), six and two.
    */
   private final int maxIntegerDigits;
   private final int decimalPlaces;
   private final int minDecimalPlaces;
   private final int minIntegerDigits;
   /**
    * Set only by start() and null before it, so handleMessage would throw on compareTo if it were
    * called first.
    */
   private BigDecimal minAmount;
   private BigDecimal maxAmount;
   private PaymentView11 view;
   private PromotionData settings;
   private ApiClient3 store;
   private List<Beneficiary> recipients;
   private DecimalFormat amountFormat;
   /**
    * Both flags must be true for submit to be enabled, and amountValid is reset on every amount
    * change.
    */
   private boolean amountValid;
   private boolean reasonValid;
   /**
    * When true, showPrompt tries to reuse stored transfer details; other classes set it through
    * setConfirmPending, and clearPending clears it.
    */
   private boolean confirmPending;
   /**
    * Consumed once by reset(), which dismisses navigation and clears it.
    */
   private boolean navigationPending;

   public RequestMoneyPresenter(ApiClient3 store, PaymentView11 view, List<Beneficiary> recipients, PromotionData settings) {
      super(store, view);
      this.zeroAmount = BigDecimal.valueOf(0.0D);
      this.maxIntegerDigits = 6;
      this.decimalPlaces = 2;
      this.minDecimalPlaces = 0;
      this.minIntegerDigits = 1;
      this.amountValid = false;
      this.reasonValid = false;
      this.confirmPending = false;
      this.navigationPending = false;
      this.view = view;
      this.store = store;
      this.recipients = recipients;
      // The US locale fixes '.' as the decimal separator, so formatted limits parse back with new
      // BigDecimal.
      this.amountFormat = (DecimalFormat)DecimalFormat.getInstance(Locale.US);
      // Obfuscated strings are decoded character by character.
      short patternOffset = (short) (RandomSource2.nextRandomInt() ^ 24520);
      int[] patternCodes = new int["".length()];
      CharCursor patternCursor = new CharCursor("");
      int patternLength = 0;
      while (patternCursor.hasNext()) {
         int ch = patternCursor.next();
         CharMapper mapper = CharMapper.forChar(ch);
         patternCodes[patternLength] = mapper.encode(mapper.decode(ch) - (patternOffset + patternOffset + patternLength));
         patternLength++;
      }
      this.amountFormat.applyPattern(new String(patternCodes, 0, patternLength));
      // FLOOR makes formatting truncate any digits the pattern drops instead of rounding them up.
      this.amountFormat.setRoundingMode(RoundingMode.FLOOR);
      this.settings = settings;
      // Registered last, after every field the view might read through the presenter has been set.
      view.attachPresenter(this);
   }

   /**
    * These static setters return the value they store, so callers can set a flag inside an
    * expression.
    */
   public static boolean setNavigationPending(RequestMoneyPresenter presenter, boolean value) {
      presenter.navigationPending = value;
      return value;
   }

   public static boolean setConfirmPending(RequestMoneyPresenter presenter, boolean value) {
      presenter.confirmPending = value;
      return value;
   }

   /**
    * Static accessors give other classes this presenter's store and view.
    */
   public static ApiClient3 getStore(RequestMoneyPresenter presenter) {
      return presenter.store;
   }

   public static PaymentView11 getView(RequestMoneyPresenter presenter) {
      return presenter.view;
   }

   /**
    * Shows loading, builds the parameter map and hands it to store.loadAccountDetails, with a
    * CredentialsHandler that keeps the title and amount for the response. Only the first recipient
    * is used, so an empty list throws here, even though start() skips it.
    */
   private void submitRequest(String title, String amount) {
      this.view.showLoading();
      Beneficiary recipient = this.recipients.get(0);
      HashMap<String, Object> params = new HashMap<>();
      params.put(StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 4246), (short) (SeedGenerator2.nextInt() ^ 32328)), true);
      short firstOffsetA = (short) (RandomSource.nextInt() ^ -389);
      short firstOffsetB = (short) (RandomSource.nextInt() ^ -7823);
      int[] firstCodes = new int["".length()];
      CharCursor firstCursor = new CharCursor("");
      int firstLength = 0;
      while (firstCursor.hasNext()) {
         int ch = firstCursor.next();
         CharMapper mapper = CharMapper.forChar(ch);
         firstCodes[firstLength] = mapper.encode(firstOffsetA + firstLength + mapper.decode(ch) + firstOffsetB);
         firstLength++;
      }
      params.put(new String(firstCodes, 0, firstLength), false);
      // The view composes the request text from the title, recipient name, account number and
      // amount.
      String request = this.view.buildRequest(title, recipient.getName(), recipient.getAccountNumber(), amount);
      short secondOffsetA = (short) (RandomSource2.nextRandomInt() ^ 30115);
      short secondOffsetB = (short) (RandomSource2.nextRandomInt() ^ 4054);
      int[] secondCodes = new int["".length()];
      CharCursor secondCursor = new CharCursor("");
      int secondLength = 0;
      while (secondCursor.hasNext()) {
         int ch = secondCursor.next();
         CharMapper mapper = CharMapper.forChar(ch);
         secondCodes[secondLength] = mapper.encode(mapper.decode(ch) - (secondOffsetA + secondLength) + secondOffsetB);
         secondLength++;
      }
      params.put(new String(secondCodes, 0, secondLength), request);
      boolean primary = this.settings.isPrimary();
      String primaryKey = StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ -382), (short) (RandomSource.nextInt() ^ -1235));
      // The stored flag is the inverse of settings.isPrimary().
      if (primary) {
         params.put(primaryKey, Boolean.FALSE);
      } else {
         params.put(primaryKey, Boolean.TRUE);
      }

      String reference = this.settings.getReference();
      short referenceOffset = (short) (SeedGenerator2.nextInt() ^ 31139);
      int[] referenceCodes = new int["".length()];
      CharCursor referenceCursor = new CharCursor("");
      int referenceLength = 0;
      while (referenceCursor.hasNext()) {
         int ch = referenceCursor.next();
         CharMapper mapper = CharMapper.forChar(ch);
         referenceCodes[referenceLength] = mapper.encode(mapper.decode(ch) - (referenceOffset + referenceOffset + referenceOffset + referenceLength));
         referenceLength++;
      }
      params.put(new String(referenceCodes, 0, referenceLength), reference);
      this.store.loadAccountDetails(params, new CredentialsHandler(this, title, amount));
   }

   private void refreshSubmitState() {
      this.view.setSubmitEnabled(this.amountValid && this.reasonValid);
   }

   /**
    * Clears confirmPending and removes three stored entries, so the next showPrompt submits a
    * fresh request instead of confirming.
    */
   private void clearPending() {
      this.confirmPending = false;
      this.store.removeStored(StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ -17197)));
      this.store.removeStored(StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 21781)));
      short offset = (short) (SeedGenerator2.nextInt() ^ 6584);
      int[] codes = new int["".length()];
      CharCursor cursor = new CharCursor("");
      int length = 0;
      while (cursor.hasNext()) {
         int ch = cursor.next();
         CharMapper mapper = CharMapper.forChar(ch);
         codes[length] = mapper.encode(offset + offset + length + mapper.decode(ch));
         length++;
      }
      this.store.removeStored(new String(codes, 0, length));
   }

   /**
    * Updates the character count, then revalidates the reason and refreshes submit, because
    * onDescriptionSubmitted does not refresh submit itself.
    */
   @Override
   public void showMessage(String message) {
      this.view.setCharCount(message.length());
      this.onDescriptionSubmitted(message);
      this.refreshSubmitState();
   }

   @Override
   public void handleClick() {
      this.view.closeView();
   }

   @Override
   public void onDescriptionSubmitted(String text) {
      // Text that AppUtils2.isBlank accepts is invalid and shows the reasonForReq error.
      this.reasonValid = !AppUtils2.isBlank(text);
      if (this.reasonValid) {
         this.view.clearReasonError();
      } else {
         this.view.showReasonError(R.string.reasonForReq);
      }

   }

   /**
    * With confirmPending set, reads the stored name, account number and title. For example, a
    * stored title 'Rent' matches an entered ' Rent ' after trim, and with a non-blank name and
    * account the view is asked to confirm. Any mismatch clears the stored state and submits a new
    * request, and without confirmPending the method always submits.
    */
   @Override
   public void showPrompt(String title, String amount) {
      if (this.confirmPending) {
         String recipientName = (String)this.store.getStoredOrDefault(StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 15101)), "");
         String accountNumber = (String)this.store.getStoredOrDefault(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 25025)), "");
         short offset = (short) (SeedGenerator.seedInt() ^ -5805);
         int[] codes = new int["".length()];
         CharCursor cursor = new CharCursor("");
         int length = 0;
         while (cursor.hasNext()) {
            int ch = cursor.next();
            CharMapper mapper = CharMapper.forChar(ch);
            codes[length] = mapper.encode(offset + length + mapper.decode(ch));
            length++;
         }
         String lastTitle = (String)this.store.getStoredOrDefault(new String(codes, 0, length), "");
         if (lastTitle.equals(title.trim()) && !AppUtils2.isBlank(recipientName) && !AppUtils2.isBlank(accountNumber)) {
            this.view.confirmTransfer(recipientName, accountNumber);
         } else {
            this.clearPending();
            this.submitRequest(title, amount);
         }
      } else {
         this.submitRequest(title, amount);
      }

   }

   @Override
   public void hide() {
      this.clearPending();
   }

   @Override
   public void start() {
      // Recipient details are shown only when the list has an entry.
      if (this.recipients != null && !this.recipients.isEmpty()) {
         Beneficiary recipient = this.recipients.get(0);
         String recipientName = recipient.getName();
         String accountNumber = recipient.getAccountNumber();
         this.view.setRecipient(recipientName, accountNumber);
         this.view.showDetails();
      }

      ((ServerResponse)this.store.getAttribute(StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 27528)))).getCount();
      short minOffset = (short) (SeedGenerator2.nextInt() ^ 11456);
      int[] minCodes = new int["".length()];
      CharCursor minCursor = new CharCursor("");
      int minLength = 0;
      while (minCursor.hasNext()) {
         int ch = minCursor.next();
         CharMapper mapper = CharMapper.forChar(ch);
         minCodes[minLength] = mapper.encode(minOffset + minOffset + minLength + mapper.decode(ch));
         minLength++;
      }
      // The stored value is in hundredths, and integer division drops the remainder, so 150 gives
      // 1 and the default 100 gives 1; the result is then formatted and parsed back.
      String formattedMin = this.amountFormat.format(this.store.getIntValue(new String(minCodes, 0, minLength), 100) / 100);
      this.minAmount = new BigDecimal(formattedMin);
      short maxOffsetA = (short) (SeedGenerator2.nextInt() ^ 29944);
      short maxOffsetB = (short) (SeedGenerator2.nextInt() ^ 31047);
      int[] maxCodes = new int["".length()];
      CharCursor maxCursor = new CharCursor("");
      int maxLength = 0;
      while (maxCursor.hasNext()) {
         int ch = maxCursor.next();
         CharMapper mapper = CharMapper.forChar(ch);
         maxCodes[maxLength] = mapper.encode(mapper.decode(ch) - (maxOffsetA + maxLength) - maxOffsetB);
         maxLength++;
      }
      // The default 75000 becomes 750, and the same truncation applies, so 75099 also gives 750.
      String formattedMax = this.amountFormat.format(this.store.getIntValue(new String(maxCodes, 0, maxLength), 75000) / 100);
      this.maxAmount = new BigDecimal(formattedMax);
      this.view.setDigitLimits(this.maxIntegerDigits, this.decimalPlaces);
      this.view.setAmountRange(this.minAmount, this.maxAmount);
      // The form starts at zero with submit disabled until the amount and the reason are both
      // validated.
      this.view.setAmount(this.zeroAmount);
      this.view.setHelperText(String.valueOf(30));
      this.view.setSubmitEnabled(false);
      this.view.showForm();
   }

   @Override
   public void handleMessage(String entered) {
      // Cleared first, so every path that does not reach the valid branch leaves the amount
      // invalid.
      this.amountValid = false;
      // If AppUtils2.isNotReserved rejects the text, only the error is cleared, and submit stays
      // disabled with no message shown.
      if (AppUtils2.isNotReserved(entered)) {
         BigDecimal value = new BigDecimal(entered);
         // Bounds are inclusive: with limits 1 and 750, '750' is valid, while '750.01' shows the
         // too-large error with 750.
         if (value.compareTo(this.minAmount) < 0) {
            this.view.showAmountError(R.string.request_amount_too_small, String.valueOf(this.minAmount));
         } else if (value.compareTo(this.maxAmount) > 0) {
            this.view.showAmountError(R.string.request_amount_too_large, String.valueOf(this.maxAmount));
         } else {
            this.amountValid = true;
            this.view.clearAmountError();
         }
      } else {
         this.view.clearAmountError();
      }

      this.refreshSubmitState();
   }

   @Override
   public void reset() {
      // The flag makes dismissNavigation run only once each time it is set.
      if (this.navigationPending) {
         this.navigationPending = false;
         this.view.dismissNavigation();
      }

      // Idle state is reset only when IdleTimer.logPaused() reports true.
      if (IdleTimer.logPaused()) {
         this.view.resetIdle();
      }

   }
}
