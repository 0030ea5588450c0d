/*
 * Presenter for a screen that splits an entered total among a list of beneficiaries, optionally
 * counting the user as one more share. start() loads the bounds, the stored total and the
 * include-self flag from ApiClient3. Each amount or share change recomputes the per-person amount,
 * checks it against the bounds and updates the view's labels. Submit is enabled only while the
 * per-person amount is valid and a reason is present. ApiClient3 serves both as a key-value store
 * for unfinished input and as the channel that sends the request, with a SubmitHandler as
 * callback. Static accessors give collaborators access to private state.
 */
package app.ui;

import com.cyterex.apps.pingit.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class SplitRequestPresenter extends ActionHandler3 implements StateListener {
    private final String unusedText = StringCipher.decryptLowBits("", (short) (SeedGenerator2.nextInt() ^ 0x25b6), (short) (SeedGenerator2.nextInt() ^ 0x5dcd));

    private final int minShares = 0;
    private final int defaultShares = 1;
    /**
     * These two digit limits go only to the view's input selection; the formatter below uses
     * numberPattern instead.
     */
    private final int maxIntegerDigits = 6;
    private final int maxFractionDigits = 2;
    private final String numberPattern = StringCipher.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x17ad), (short) (RandomSource2.nextRandomInt() ^ 0x6003));
    /**
     * Starting value for the per-person and total amounts. It has scale 1, so it is compared with
     * compareTo, never equals, against other BigDecimals.
     */
    private final BigDecimal zero = BigDecimal.valueOf(0.0);
    /**
     * minAmount and maxAmount stay null until start() runs, so start() must come before any amount
     * callback, which compares against them.
     */
    private BigDecimal minAmount;
    private BigDecimal maxAmount;
    private ApiClient3 storage;
    private PaymentView2 view;
    private DecimalFormat formatter;
    /**
     * Always holds text produced by the formatter, so its toString form matches what submitSplit
     * compares with the saved total.
     */
    private BigDecimal perPersonAmount = zero;
    private BigDecimal totalAmount = zero;
    private boolean perPersonValid = false;
    private boolean hasReason = false;
    private String amount;
    private PromotionData userSettings;
    /**
     * Set from outside through setRestoreRequested; when true, submitSplit checks the stored
     * snapshot before sending and clearSavedState resets it.
     */
    private boolean restoreRequested = false;
    /**
     * Set by setEnabled and consumed by showTitle, which then finishes the screen even when no
     * reason is entered.
     */
    private boolean reasonPending = false;
    /**
     * Set from outside through setPendingUpdate and consumed once by reset().
     */
    private boolean pendingUpdate = false;
    private ArrayList<Beneficiary> participants;
    /**
     * Fixed at construction: the payload loop uses this count, while share calculations read
     * participants.size() each time.
     */
    private int participantCount = 0;
    private boolean includeSelf = false;

    public SplitRequestPresenter(ApiClient3 client, PaymentView2 screen, ArrayList<Beneficiary> beneficiaries,
                                 PromotionData settings) {
        super(client, screen);
        this.userSettings = settings;
        this.view = screen;
        this.storage = client;
        participants = beneficiaries;
        participantCount = beneficiaries.size();

        // Locale.US keeps the decimal separator a dot, so formatter output parses back into
        // BigDecimal. FLOOR rounding means that for a positive total, the per-person share times
        // the number of shares never exceeds the total.
        formatter = (DecimalFormat) DecimalFormat.getInstance(Locale.US);
        formatter.applyPattern(numberPattern);
        formatter.setRoundingMode(RoundingMode.FLOOR);
        // The view receives this presenter as its listener only after the formatter is ready, so
        // callbacks it fires can already format amounts.
        screen.onSuccess(this);
    }

    /**
     * Validity is cleared at the start and restored only on the in-range path, so any other
     * outcome leaves submit disabled. Example: a total of "100" with three participants and self
     * gives 4 shares and 100 / 4 = 25. If 25 lies within the bounds, the include-my-share label
     * shows it.
     */
    private void updatePerPersonAmount(String totalStr, boolean self) {
        perPersonValid = false;
        if (totalStr.isEmpty()) {
            totalStr = String.valueOf(0);
        }
        // Text that is not a number makes this constructor throw NumberFormatException before any
        // state beyond perPersonValid changes.
        BigDecimal entered = new BigDecimal(totalStr);
        int shares = participants.size();
        if (self) {
            shares++;
        }

        // Only text accepted by AppUtils2.isNotReserved is checked against the bounds and
        // labelled. Otherwise the per-person amount is still computed (zero for a zero total), but
        // perPersonValid stays false.
        if (AppUtils2.isNotReserved(totalStr)) {
            // The division runs in double and then goes through the formatter, so the stored value
            // is the floored, pattern-formatted share, not an exact BigDecimal quotient.
            String result = formatter.format(Double.parseDouble(totalStr) / shares);
            perPersonAmount = new BigDecimal(result);
            if (perPersonAmount.compareTo(minAmount) < 0) {
                view.showMessage(R.string.request_per_person_amount_too_small, String.valueOf(minAmount));
            } else if (perPersonAmount.compareTo(maxAmount) > 0) {
                view.showMessage(R.string.request_per_person_amount_too_large, String.valueOf(maxAmount));
            } else {
                perPersonValid = true;
                view.dismissDialog();
                if (self) {
                    view.setLabel(R.string.include_my_share_per_person_amt, perPersonAmount.toString());
                } else {
                    view.setLabel(R.string.per_person_amt, perPersonAmount.toString());
                }
            }
        } else {
            if (entered.compareTo(BigDecimal.ZERO) != 0) {
                String result = formatter.format(Double.parseDouble(totalStr) / shares);
                perPersonAmount = new BigDecimal(result);
            } else {
                perPersonAmount = BigDecimal.ZERO;
            }
            view.dismissDialog();
        }

        // The total is recorded on every path, including the zero and out-of-range ones, before
        // the submit button is refreshed.
        totalAmount = entered;
        refreshSubmitState();
    }

    /**
     * Single place that decides the submit button; it must be called after any change to
     * perPersonValid or hasReason.
     */
    private void refreshSubmitState() {
        view.setSubmitEnabled(perPersonValid && hasReason);
    }

    /**
     * The displayed upper bound scales with the number of shares. With the default maximum of 750
     * and three shares, the view shows 2250. amount must already hold numeric text, or the
     * BigDecimal parse throws.
     */
    private void refreshTotals() {
        int totalShares = participants.size();
        if (includeSelf) {
            totalShares++;
        }
        view.showAmounts(minAmount, maxAmount.multiply(new BigDecimal(totalShares)));
        totalAmount = new BigDecimal(amount);
        view.setBalance(totalAmount);
    }

    /**
     * Drops the saved snapshot of unfinished input by removing four stored entries. It is used
     * when that snapshot no longer matches the screen and when the flow finishes.
     */
    private void clearSavedState() {
        restoreRequested = false;
        storage.removeStored(StringCipher.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 0x3641)));

        // Decode the key.
        short firstMask = (short) (SeedGenerator2.nextInt() ^ 0x7065);
        int[] firstCodes = new int["".length()];
        CharCursor firstCursor = new CharCursor("");
        int firstIndex = 0;
        while (firstCursor.hasNext()) {
            int ch = firstCursor.next();
            GlyphMapper mapper = GlyphMapper.of(ch);
            firstCodes[firstIndex] = mapper.fromCode(firstMask + firstMask + firstMask + firstIndex + mapper.toCode(ch));
            firstIndex++;
        }
        storage.removeStored(new String(firstCodes, 0, firstIndex));

        // Decode the key.
        short secondMask = (short) (RandomSource.nextInt() ^ 0xffff9801);
        int[] secondCodes = new int["".length()];
        CharCursor secondCursor = new CharCursor("");
        int secondIndex = 0;
        while (secondCursor.hasNext()) {
            int ch = secondCursor.next();
            GlyphMapper mapper = GlyphMapper.of(ch);
            secondCodes[secondIndex] = mapper.fromCode(mapper.toCode(ch) - (secondMask + secondMask + secondIndex));
            secondIndex++;
        }
        storage.removeStored(new String(secondCodes, 0, secondIndex));

        // Decode the key.
        short thirdMask = (short) (SeedGenerator2.nextInt() ^ 0x90f);
        int[] thirdCodes = new int["".length()];
        CharCursor thirdCursor = new CharCursor("");
        int thirdIndex = 0;
        while (thirdCursor.hasNext()) {
            int ch = thirdCursor.next();
            GlyphMapper mapper = GlyphMapper.of(ch);
            thirdCodes[thirdIndex] = mapper.fromCode(thirdMask + thirdIndex + mapper.toCode(ch));
            thirdIndex++;
        }
        storage.removeStored(new String(thirdCodes, 0, thirdIndex));
    }

    /**
     * Every participant gets the same per-person amount and title; only the account number and
     * name differ. The list is returned in its string form for use as one request value.
     */
    private String buildParticipantsPayload(BigDecimal perPerson, String title) {
        ConfigArray participantList = new ConfigArray();
        for (int i = 0; i < participantCount; i++) {
            ConfigSource entry = new ConfigSource();
            // The amount goes in as BigDecimal's toString text, so it keeps the formatter's
            // digits.
            String amountText = String.valueOf(perPerson);
            // Decode the key.
            short amountMask = (short) (RandomSource.nextInt() ^ 0xffffb4f7);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                GlyphMapper mapper = GlyphMapper.of(ch);
                codes[index] = mapper.fromCode(amountMask + index + mapper.toCode(ch));
                index++;
            }
            entry.put(new String(codes, 0, index), amountText);
            String accountNumber = participants.get(i).getAccountNumber();
            entry.put(StringCipher.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x22a2)), accountNumber);
            String name = participants.get(i).getName();
            entry.put(StringCipher.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x594f)), name);
            entry.put(StringCipher.decryptHighBits("", (short) (SeedGenerator.seedInt() ^ 0xffff8301), (short) (SeedGenerator.seedInt() ^ 0xffffbb00)), title);
            participantList.add(entry);
        }
        return participantList.toString();
    }

    /**
     * Wraps the reason and the extra value as a two-entry object and returns its string form,
     * ready to be placed in the request map.
     */
    private String buildParams(String reason, String extra) {
        ConfigSource params = new ConfigSource();

        // Decode the key.
        short reasonMask = (short) (SeedGenerator2.nextInt() ^ 0x2cb5);
        int[] reasonCodes = new int["".length()];
        CharCursor reasonCursor = new CharCursor("");
        int reasonIndex = 0;
        while (reasonCursor.hasNext()) {
            int ch = reasonCursor.next();
            GlyphMapper mapper = GlyphMapper.of(ch);
            reasonCodes[reasonIndex] = mapper.fromCode(reasonMask + reasonMask + reasonMask + reasonIndex + mapper.toCode(ch));
            reasonIndex++;
        }
        params.put(new String(reasonCodes, 0, reasonIndex), reason);

        // Decode the key.
        short extraMask = (short) (SeedGenerator.seedInt() ^ 0xffffd02f);
        int[] extraCodes = new int["".length()];
        CharCursor extraCursor = new CharCursor("");
        int extraIndex = 0;
        while (extraCursor.hasNext()) {
            int ch = extraCursor.next();
            GlyphMapper mapper = GlyphMapper.of(ch);
            extraCodes[extraIndex] = mapper.fromCode(mapper.toCode(ch) - (extraMask + extraMask + extraIndex));
            extraIndex++;
        }
        params.put(new String(extraCodes, 0, extraIndex), extra);
        return params.toString();
    }

    /**
     * The progress indicator is shown before the request map is built and sent, so the user sees
     * activity for the whole call. SubmitHandler receives this presenter and the title and handles
     * the reply.
     */
    private void submitRequest(String title) {
        view.showProgress();

        HashMap<String, Object> requestMap = new HashMap<String, Object>();
        // One boxed true value is reused for every flag entry that must be true.
        Boolean enabled = true;
        requestMap.put(StringCipher.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffffd309)), enabled);
        requestMap.put(StringCipher.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffffff40)), enabled);

        boolean primary = userSettings.isPrimary();
        String primaryKey = StringCipher.decryptHighBits("", (short) (SeedGenerator2.nextInt() ^ 0x3c7), (short) (SeedGenerator2.nextInt() ^ 0x377b));
        // A primary setting stores false under this key and no reference. Otherwise the key gets
        // true and the user's reference is added.
        if (primary) {
            requestMap.put(primaryKey, false);
        } else {
            requestMap.put(primaryKey, enabled);
            String reference = userSettings.getReference();
            requestMap.put(StringCipher.decryptRotate("", (short) (RandomSource2.nextRandomInt() ^ 0x47f5), (short) (RandomSource2.nextRandomInt() ^ 0x5b10)), reference);
        }

        // The title is passed as the reason entry of the params.
        String params = buildParams(title, StringCipher.decryptLowBits("", (short) (SeedGenerator.seedInt() ^ 0xffffdf37), (short) (SeedGenerator.seedInt() ^ 0xffffc45a)));
        // Decode the key.
        short offsetMask = (short) (SeedGenerator.seedInt() ^ 0xffffa861);
        short baseMask = (short) (SeedGenerator.seedInt() ^ 0xffff9d63);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            GlyphMapper mapper = GlyphMapper.of(ch);
            codes[index] = mapper.fromCode(offsetMask + index + mapper.toCode(ch) - baseMask);
            index++;
        }
        requestMap.put(new String(codes, 0, index), params);

        // Uses perPersonAmount as last computed by updatePerPersonAmount, so an amount change must
        // be processed before submitting.
        String participantsJson = buildParticipantsPayload(perPersonAmount, title);
        requestMap.put(StringCipher.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0xc5f)), participantsJson);

        storage.loadAccountDetails(requestMap, new SubmitHandler(this, title));
    }

    /**
     * showTitle runs before refreshSubmitState so the button reflects the hasReason value just
     * derived from this text.
     */
    @Override
    public void showError(String errorTitle) {
        view.showIcon(errorTitle.length());
        showTitle(errorTitle);
        refreshSubmitState();
    }

    @Override
    public void dismiss() {
        view.hideLoader();
    }

    /**
     * The raw total text is stored before the recalculation, so it is kept even when the parse
     * below throws on text that is not a number.
     */
    @Override
    public void onDescriptionChanged(String totalAmount, boolean isChecked) {
        // Decode the key.
        short startMask = (short) (SeedGenerator.seedInt() ^ 0xffffeafc);
        short endMask = (short) (SeedGenerator.seedInt() ^ 0xffff8ae9);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            GlyphMapper mapper = GlyphMapper.of(ch);
            codes[index] = mapper.fromCode(startMask + index + mapper.toCode(ch) + endMask);
            index++;
        }
        storage.putStored(new String(codes, 0, index), totalAmount);
        updatePerPersonAmount(totalAmount, isChecked);
    }

    /**
     * A blank reason with no pending restore sends the view back to the reason step. Any other
     * case clears reasonPending and finishes the screen.
     */
    @Override
    public void showTitle(String errorTitle) {
        hasReason = !AppUtils2.isBlank(errorTitle);
        if (!reasonPending && !hasReason) {
            view.setStep(R.string.reasonForReq);
        } else {
            reasonPending = false;
            view.finishScreen();
        }
    }

    /**
     * With hasPrevious true, stored text under the key is restored into the view. A blank stored
     * value leaves shown empty, so the icon receives 0. With hasPrevious false, the view's current
     * account number is saved, or an empty string when it is blank, and the screen finishes.
     */
    @Override
    public void setEnabled(boolean hasPrevious) {
        reasonPending = hasPrevious;
        // Decode the key.
        short keyMask = (short) (SeedGenerator.seedInt() ^ 0xffff9d4f);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            GlyphMapper mapper = GlyphMapper.of(ch);
            codes[index] = mapper.fromCode(mapper.toCode(ch) - (keyMask + keyMask + index));
            index++;
        }
        String key = new String(codes, 0, index);
        String shown = "";

        if (hasPrevious) {
            String restored = (String) storage.getStoredOrDefault(key, "");
            if (AppUtils2.isBlank(restored)) {
                view.showTitle("");
            } else {
                view.setSubtitle(restored);
                shown = restored;
            }
            view.showIcon(shown.length());
        } else {
            String accountNumber = view.getAccountNumber();
            String value = !AppUtils2.isBlank(accountNumber) ? accountNumber : shown;
            storage.putStored(key, value);
            view.finishScreen();
        }
    }

    /**
     * The flag is persisted and copied into includeSelf before refreshTotals, so the displayed
     * bounds use the new share count. refreshTotals parses amountString, so the text must be
     * numeric at this point.
     */
    @Override
    public void setShareEnabled(boolean unsignedMaxAmount, String amountString) {
        Boolean flag = unsignedMaxAmount;
        // Decode the key.
        short keyMask = (short) (RandomSource2.nextRandomInt() ^ 0x920);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            GlyphMapper mapper = GlyphMapper.of(ch);
            codes[index] = mapper.fromCode(keyMask + index + mapper.toCode(ch));
            index++;
        }
        storage.putStored(new String(codes, 0, index), flag);
        includeSelf = unsignedMaxAmount;
        amount = amountString;
        refreshTotals();
        // Recalculation runs only for a non-empty, non-zero amount. For example, "0" or "0.00"
        // leaves the previous per-person state and the submit button as they were.
        if (!amountString.isEmpty() && new BigDecimal(amountString).compareTo(BigDecimal.ZERO) != 0) {
            updatePerPersonAmount(amountString, unsignedMaxAmount);
        }
    }

    /**
     * Without a restore request, the split is submitted straight away. With one, the four stored
     * values are read first.
     */
    @Override
    public void submitSplit(String displayName, String title) {
        if (restoreRequested) {
            // Decode the key.
            short titleMask = (short) (SeedGenerator2.nextInt() ^ 0x44b6);
            short titleOffset = (short) (SeedGenerator2.nextInt() ^ 0x7f7d);
            int[] titleCodes = new int["".length()];
            CharCursor titleCursor = new CharCursor("");
            int titleIndex = 0;
            while (titleCursor.hasNext()) {
                int ch = titleCursor.next();
                GlyphMapper mapper = GlyphMapper.of(ch);
                titleCodes[titleIndex] = mapper.fromCode(mapper.toCode(ch) - (titleMask + titleIndex) + titleOffset);
                titleIndex++;
            }
            String savedTitle = (String) storage.getStoredOrDefault(new String(titleCodes, 0, titleIndex), "");

            // Decode the key.
            short reasonMask = (short) (RandomSource.nextInt() ^ 0xffffa58b);
            short reasonOffset = (short) (RandomSource.nextInt() ^ 0xffffc437);
            int[] reasonCodes = new int["".length()];
            CharCursor reasonCursor = new CharCursor("");
            int reasonIndex = 0;
            while (reasonCursor.hasNext()) {
                int ch = reasonCursor.next();
                GlyphMapper mapper = GlyphMapper.of(ch);
                reasonCodes[reasonIndex] = mapper.fromCode(reasonMask + reasonIndex + mapper.toCode(ch) - reasonOffset);
                reasonIndex++;
            }
            String savedReason = (String) storage.getStoredOrDefault(new String(reasonCodes, 0, reasonIndex), "");

            String savedTotal = (String) storage.getStoredOrDefault(StringCipher.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xffffc841)), "");

            // Decode the key.
            short extraMask = (short) (SeedGenerator.seedInt() ^ 0xffffefd2);
            int[] extraCodes = new int["".length()];
            CharCursor extraCursor = new CharCursor("");
            int extraIndex = 0;
            while (extraCursor.hasNext()) {
                int ch = extraCursor.next();
                GlyphMapper mapper = GlyphMapper.of(ch);
                extraCodes[extraIndex] = mapper.fromCode(extraMask + extraMask + extraMask + extraIndex + mapper.toCode(ch));
                extraIndex++;
            }
            String savedPerPerson = (String) storage.getStoredOrDefault(new String(extraCodes, 0, extraIndex), "");

            // The saved total is compared as text with the current per-person amount, so "25" and
            // "25.00" count as different. A mismatch or a missing title or reason discards the
            // snapshot and submits anew. Otherwise the view asks the user to confirm the saved
            // title and reason instead of sending.
            if (!savedTotal.equals(String.valueOf(perPersonAmount))
                    || AppUtils2.isBlank(savedTitle) || AppUtils2.isBlank(savedReason)) {
                clearSavedState();
                submitRequest(title);
            } else {
                view.showConfirmation(savedTitle, savedReason);
            }
        } else {
            submitRequest(title);
        }
    }

    /**
     * Ending the flow always discards the stored snapshot and clears the restore request.
     */
    @Override
    public void finishFlow() {
        clearSavedState();
    }

    /**
     * Resets the view and then rebuilds the screen from stored state. The order matters: the
     * bounds must be set before setShareEnabled, which may validate the per-person amount against
     * them.
     */
    @Override
    public void start() {
        view.clearFields();
        view.showHint(userSettings.getCategory());

        // Decode the key.
        short selfShareMask = (short) (SeedGenerator.seedInt() ^ 0xffff8b60);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            GlyphMapper mapper = GlyphMapper.of(ch);
            codes[index] = mapper.fromCode(mapper.toCode(ch) - (selfShareMask + index));
            index++;
        }
        String selfShareKey = new String(codes, 0, index);
        view.setButtonVisible((Boolean) storage.getStoredOrDefault(selfShareKey, false));
        // Stored bounds are whole numbers scaled by 100. The defaults 100 and 75000 give formatted
        // bounds of 1 and 750.
        minAmount = new BigDecimal(formatter.format(storage.getIntValue(StringCipher.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffffa5fa)), 100) / 100));
        maxAmount = new BigDecimal(formatter.format(storage.getIntValue(StringCipher.decryptHighBits("", (short) (RandomSource2.nextRandomInt() ^ 0x3bf3), (short) (RandomSource2.nextRandomInt() ^ 0x1a3e)), 75000) / 100));
        view.setSelection(maxIntegerDigits, maxFractionDigits);
        String amountKey = StringCipher.decryptRotate("", (short) (RandomSource.nextInt() ^ 0xffff9506), (short) (RandomSource.nextInt() ^ 0xffffa8f9));
        String defaultAmount = StringCipher.decryptLowBits("", (short) (RandomSource2.nextRandomInt() ^ 0x6d19), (short) (RandomSource2.nextRandomInt() ^ 0x3517));
        // amount must be numeric text here, because refreshTotals and the parse below turn it into
        // a BigDecimal.
        amount = (String) storage.getStoredOrDefault(amountKey, defaultAmount);
        refreshTotals();

        view.setBalance(zero);
        view.showWarning(String.valueOf(30));
        // Submit starts disabled; it can only turn on again through a later refreshSubmitState.
        view.setSubmitEnabled(false);
        BigDecimal entered = new BigDecimal(amount);
        // This local flag shadows the field; setShareEnabled writes the field and stores the flag
        // again under the same key.
        boolean includeSelf = (Boolean) storage.getStoredOrDefault(selfShareKey, false);
        totalAmount = entered;
        setShareEnabled(includeSelf, amount);

        // A positive stored total is shown as the balance. Otherwise the balance stays zero and
        // the per-person label falls back to the default amount text.
        if (entered.compareTo(zero) > 0) {
            view.setBalance(entered);
        } else {
            view.setBalance(zero);
            view.setLabel(R.string.per_person_amt, defaultAmount);
        }
        view.hideKeyboard();
    }

    /**
     * Acts only once per setPendingUpdate(true). It clears the flag, opens settings, and leaves
     * the screen only if the view then reports itself valid.
     */
    @Override
    public void reset() {
        if (pendingUpdate) {
            pendingUpdate = false;
            view.openSettings();
            if (view.isValid()) {
                view.navigateBack();
            }
        }
    }

    public static PromotionData getUserSettings(SplitRequestPresenter obj) {
        return obj.userSettings;
    }

    public static PaymentView2 getView(SplitRequestPresenter obj) {
        return obj.view;
    }

    /**
     * The setters return the value written, so a caller can use the assignment inside an
     * expression.
     */
    public static boolean setRestoreRequested(SplitRequestPresenter obj, boolean val) {
        obj.restoreRequested = val;
        return val;
    }

    public static boolean setPendingUpdate(SplitRequestPresenter obj, boolean val) {
        obj.pendingUpdate = val;
        return val;
    }

    public static ApiClient3 getStorage(SplitRequestPresenter obj) {
        return obj.storage;
    }

    public static BigDecimal getPerPersonAmount(SplitRequestPresenter obj) {
        return obj.perPersonAmount;
    }

    /**
     * Returns the live participant list as a raw ArrayList; changes made through it also affect
     * the shares that updatePerPersonAmount computes.
     */
    public static ArrayList getParticipants(SplitRequestPresenter obj) {
        return obj.participants;
    }
}
