/*
 * Validates and submits registration forms for a FormView2 and turns the replies into view
 * actions. Four field checks combine in onOptionSelected to set the view's loading state. The
 * build methods assemble request parameters whose keys, like the request paths, are decoded from
 * encoded literals at call time, and the send methods post them through DataHandler with this
 * presenter as the callback. The registered and pinRequired flags, set from outside, pick the view
 * step taken by the primary, secondary and account-state actions.
 */
package app.ui;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Locale;

public class RegistrationPresenter implements ConfigStore2, BrowserCallback, OptionListener {
    private FormView2 view;
    private DataHandler repository;
    /**
     * Set only through setRegistered and setPinRequired and read by onPrimaryAction,
     * updateAccountState and onSecondaryAction; both start false.
     */
    private boolean registered, pinRequired;
    /**
     * Threshold that isWithinLimit compares parsed input against, as a float.
     */
    private CentValue limits;
    /**
     * Recreated on every formatAmount call, so it holds no state between calls.
     */
    private DecimalFormat decimalFormat;

    public RegistrationPresenter(FormView2 view, DataHandler repository, CentValue limits) {
        this.view = view;
        this.repository = repository;
        this.limits = limits;
        // Registers this presenter with the view while still in the constructor, so the view can
        // call back as soon as construction finishes.
        view.showItems(this);
    }

    @Override
    public HashMap<String, String> buildSignupMap(String language, String name, String surname, String msisdn, String countryCode, String orgName, String email) {
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 64434), (short) (RandomSource.nextInt() ^ 53784)), language);
        params.put(StringDecoder.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 3725)), name);
        params.put(StringDecoder.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 16799)), surname);
        params.put(StringDecoder.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 6889)), msisdn);
        // Inline decoder: each code point is mapped to a value, shifted by the key plus its
        // position, and mapped back; index counts the code points written, so only that many form
        // the key.
        short countryCodeKey = (short) (RandomSource2.nextRandomInt() ^ 10010);
        int[] countryCodeChars = new int["".length()];
        CodePointReader countryCodeReader = new CodePointReader("");
        int countryCodeIndex = 0;
        while (countryCodeReader.hasNext()) {
            int codePoint = countryCodeReader.nextCodePoint();
            CodePointMapper mapper = CodePointMapper.forCodePoint(codePoint);
            countryCodeChars[countryCodeIndex] = mapper.fromValue(countryCodeKey + countryCodeIndex + mapper.toValue(codePoint));
            countryCodeIndex++;
        }
        params.put(new String(countryCodeChars, 0, countryCodeIndex), countryCode);
        params.put(StringDecoder.decryptXor("", (short) (RandomSource.nextInt() ^ 58210)), orgName);
        short emailKey = (short) (SeedGenerator2.nextInt() ^ 10545);
        int[] emailChars = new int["".length()];
        CodePointReader emailReader = new CodePointReader("");
        int emailIndex = 0;
        while (emailReader.hasNext()) {
            int codePoint = emailReader.nextCodePoint();
            CodePointMapper mapper = CodePointMapper.forCodePoint(codePoint);
            emailChars[emailIndex] = mapper.fromValue(emailKey + emailKey + emailIndex + mapper.toValue(codePoint));
            emailIndex++;
        }
        params.put(new String(emailChars, 0, emailIndex), email);
        return params;
    }

    @Override
    public void setRegistered(boolean registered) {
        this.registered = registered;
    }

    @Override
    public boolean containsChar(char ch, String name) {
        // Wraps the char as a one-character string so contains can test it; a null name throws
        // NullPointerException.
        return (name.contains(String.valueOf(ch)));
    }

    @Override
    public boolean isWithinLimit(String cardNumber) {
        // Throws NumberFormatException on non-numeric text. The check is inclusive: with a limit
        // of 10, "10" and "25" pass and "9.5" fails.
        Float limit = Float.parseFloat(cardNumber);
        return limit >= limits.toFloat();
    }

    @Override
    public void onTransferComplete(String reason, boolean shouldLogout, String message) {
        // The view's error state is shown first, whatever the reason.
        view.showError();
        // match the reason against the known encoded values by hash first, then by content
        int action;
        // The hash picks a candidate and equals confirms it, since a matching hash alone does not
        // prove the strings are equal. Any other reason, or a hash match whose text differs, ends
        // as -1, and nothing else happens.
        switch (reason.hashCode()) {
            case 76044506: {
                short key = (short) (RandomSource2.nextRandomInt() ^ 14423);
                short offset = (short) (RandomSource2.nextRandomInt() ^ 30699);
                int[] reasonChars = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextCodePoint();
                    CodePointMapper mapper = CodePointMapper.forCodePoint(codePoint);
                    reasonChars[index] = mapper.fromValue(mapper.toValue(codePoint) - (key + index) - offset);
                    index++;
                }
                action = reason.equals(new String(reasonChars, 0, index)) ? 0 : -1;
                break;
            }
            case 76044507: {
                short key = (short) (SeedGenerator2.nextInt() ^ 20338);
                int[] reasonChars = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextCodePoint();
                    CodePointMapper mapper = CodePointMapper.forCodePoint(codePoint);
                    reasonChars[index] = mapper.fromValue(key + key + index + mapper.toValue(codePoint));
                    index++;
                }
                action = reason.equals(new String(reasonChars, 0, index)) ? 2 : -1;
                break;
            }
            case 76044508: {
                short key = (short) (SeedGenerator.seedInt() ^ 35326);
                int[] reasonChars = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextCodePoint();
                    CodePointMapper mapper = CodePointMapper.forCodePoint(codePoint);
                    reasonChars[index] = mapper.fromValue(mapper.toValue(codePoint) - (key + index));
                    index++;
                }
                action = reason.equals(new String(reasonChars, 0, index)) ? 1 : -1;
                break;
            }
            default:
                action = -1;
                break;
        }
        // 0 shows the message as a toast and then routes on it, 1 clears the inputs, 2 re-enables
        // submit.
        if (action == 0) {
            view.showToast(message);
            routeToScreen(message);
        } else if (action == 1) {
            view.clearInputs();
        } else if (action == 2) {
            view.enableSubmit();
        }
    }

    @Override
    public void onOptionSelected(String amount, String description, String cardNumber) {
        // The checks short-circuit left to right, so the float parse in isWithinLimit runs only
        // after the card-number pattern has matched the same string.
        boolean formValid = isNameValid(amount) && isDescriptionValid(description)
                && isCardNumberValid(cardNumber) && isWithinLimit(cardNumber);
        // The combined validity is passed straight to the view as its loading flag.
        view.setLoading(formValid);
    }

    @Override
    public String formatAmount(String phoneNumberWithCountryCodeAndAmount) {
        // Locale.US fixes '.' as the decimal separator and ',' for grouping, whatever the device
        // locale; the pattern applied after it is decoded on every call.
        decimalFormat = (DecimalFormat) DecimalFormat.getInstance(Locale.US);
        short patternKey = (short) (SeedGenerator.seedInt() ^ 35415);
        short patternOffset = (short) (SeedGenerator.seedInt() ^ 34018);
        int[] patternChars = new int["".length()];
        CodePointReader patternReader = new CodePointReader("");
        int patternIndex = 0;
        while (patternReader.hasNext()) {
            int codePoint = patternReader.nextCodePoint();
            CodePointMapper mapper = CodePointMapper.forCodePoint(codePoint);
            patternChars[patternIndex] = mapper.fromValue(patternKey + patternIndex + mapper.toValue(codePoint) - patternOffset);
            patternIndex++;
        }
        decimalFormat.applyPattern(new String(patternChars, 0, patternIndex));
        try {
            // Empty input, or input equal to one decoded literal, is treated as "0" before
            // parsing, so it is formatted as zero.
            if (phoneNumberWithCountryCodeAndAmount.length() == 0 ||
                    phoneNumberWithCountryCodeAndAmount.contentEquals(
                            StringDecoder.decryptMix("", (short) (RandomSource.nextInt() ^ 44930)))) {
                phoneNumberWithCountryCodeAndAmount = String.valueOf(0);
            }
            // BigDecimal parsing rejects non-numeric text with NumberFormatException, which the
            // catch logs; the method then returns the input unchanged, or "0" if it was replaced
            // above.
            double amount = new BigDecimal(phoneNumberWithCountryCodeAndAmount).doubleValue();
            String result = decimalFormat.format(amount);
            // The formatted text replaces the input only when it differs from it.
            if (!phoneNumberWithCountryCodeAndAmount.equals(result)) {
                phoneNumberWithCountryCodeAndAmount = result;
            }
        } catch (Exception e) {
            LogUtil.reportException(e);
        }
        return phoneNumberWithCountryCodeAndAmount;
    }

    @Override
    public void sendRequest(HashMap<String, String> params) {
        short pathKey = (short) (RandomSource2.nextRandomInt() ^ 16750);
        short pathOffset = (short) (RandomSource2.nextRandomInt() ^ 5421);
        int[] pathChars = new int["".length()];
        CodePointReader pathReader = new CodePointReader("");
        int pathIndex = 0;
        while (pathReader.hasNext()) {
            int codePoint = pathReader.nextCodePoint();
            CodePointMapper mapper = CodePointMapper.forCodePoint(codePoint);
            pathChars[pathIndex] = mapper.fromValue(pathKey + pathIndex + mapper.toValue(codePoint) + pathOffset);
            pathIndex++;
        }
        // The path is rebuilt from its encoded literal on every call; this presenter is passed as
        // the callback.
        repository.post(new String(pathChars, 0, pathIndex), params, this);
    }

    @Override
    public void onTransferRequest(String code, String errorBody, String status, String fallbackMessage) {
        // Shows the error state, then a message taken from a field of the error body parsed as
        // structured data, or the fallback message when the body is empty. A null errorBody throws
        // at the equals call.
        view.showError();
        if (!errorBody.equals("")) {
            ConfigSource serverError = new ConfigSource(errorBody);
            view.showMessage(serverError.getString(StringDecoder.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 20301), (short) (SeedGenerator2.nextInt() ^ 23994))));
        } else {
            view.showMessage(fallbackMessage);
        }
    }

    @Override
    public void routeToScreen(String response) {
        // isFormatValid parses the response and tests one nested field; a match shows help,
        // otherwise the raw response is shown as the title.
        if (isFormatValid(response)) {
            view.showHelp();
        } else {
            view.showTitle(response);
        }
    }

    @Override
    public HashMap<String, String> buildRequestMap(String first, String second, String third, String fourth, String fifth, String sixth, String optional) {
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decryptOffset("", (short) (RandomSource.nextInt() ^ 34945), (short) (RandomSource.nextInt() ^ 51448)), first);
        params.put(StringDecoder.decryptMask("", (short) (SeedGenerator.seedInt() ^ 39589),
                (short) (SeedGenerator.seedInt() ^ 51370)), second);
        short thirdKey = (short) (SeedGenerator2.nextInt() ^ 7584);
        short thirdOffset = (short) (SeedGenerator2.nextInt() ^ 3817);
        int[] thirdChars = new int["".length()];
        CodePointReader thirdReader = new CodePointReader("");
        int thirdIndex = 0;
        while (thirdReader.hasNext()) {
            int codePoint = thirdReader.nextCodePoint();
            CodePointMapper mapper = CodePointMapper.forCodePoint(codePoint);
            thirdChars[thirdIndex] = mapper.fromValue(thirdKey + thirdIndex + mapper.toValue(codePoint) - thirdOffset);
            thirdIndex++;
        }
        params.put(new String(thirdChars, 0, thirdIndex), third);
        params.put(StringDecoder.decryptMix("", (short) (SeedGenerator.seedInt() ^ 47462)), fourth);
        short fifthKey = (short) (RandomSource2.nextRandomInt() ^ 17664);
        int[] fifthChars = new int["".length()];
        CodePointReader fifthReader = new CodePointReader("");
        int fifthIndex = 0;
        while (fifthReader.hasNext()) {
            int codePoint = fifthReader.nextCodePoint();
            CodePointMapper mapper = CodePointMapper.forCodePoint(codePoint);
            fifthChars[fifthIndex] = mapper.fromValue(fifthKey + fifthKey + fifthKey + fifthIndex + mapper.toValue(codePoint));
            fifthIndex++;
        }
        params.put(new String(fifthChars, 0, fifthIndex), fifth);
        params.put(StringDecoder.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 30850)), sixth);
        if (optional != null) {
            short optionalKey = (short) (RandomSource2.nextRandomInt() ^ 26964);
            int[] optionalChars = new int["".length()];
            CodePointReader optionalReader = new CodePointReader("");
            int optionalIndex = 0;
            while (optionalReader.hasNext()) {
                int codePoint = optionalReader.nextCodePoint();
                CodePointMapper mapper = CodePointMapper.forCodePoint(codePoint);
                optionalChars[optionalIndex] = mapper.fromValue(optionalKey + optionalIndex + mapper.toValue(codePoint));
                optionalIndex++;
            }
            params.put(new String(optionalChars, 0, optionalIndex), optional);
        }
        return params;
    }

    @Override
    public void sendForm(HashMap<String, String> params) {
        // Same posting pattern as sendRequest, with a path decoded by StringDecoder.decryptMask.
        repository.post(StringDecoder.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 28052),
                (short) (RandomSource2.nextRandomInt() ^ 11977)), params, this);
    }

    @Override
    public void sendUpdate(HashMap<String, String> var1) {
        short pathKey = (short) (RandomSource.nextInt() ^ 64898);
        short pathOffset = (short) (RandomSource.nextInt() ^ 58323);
        int[] pathChars = new int["".length()];
        CodePointReader pathReader = new CodePointReader("");
        int pathIndex = 0;
        while (pathReader.hasNext()) {
            int codePoint = pathReader.nextCodePoint();
            CodePointMapper mapper = CodePointMapper.forCodePoint(codePoint);
            // This decoder subtracts the key plus the position and then adds the offset, unlike
            // sendRequest's, which adds all three.
            pathChars[pathIndex] = mapper.fromValue(mapper.toValue(codePoint) - (pathKey + pathIndex) + pathOffset);
            pathIndex++;
        }
        repository.post(new String(pathChars, 0, pathIndex), var1, this);
    }

    @Override
    public boolean isNameValid(String name) {
        // The pattern and the 1 to 30 length bounds apply to the trimmed text; for example "  Ann
        // " is checked as "Ann", length 3. String.matches must cover the whole string.
        String pattern = name.trim();
        short nameKey = (short) (RandomSource2.nextRandomInt() ^ 3195);
        int[] nameChars = new int["".length()];
        CodePointReader nameReader = new CodePointReader("");
        int nameIndex = 0;
        while (nameReader.hasNext()) {
            int codePoint = nameReader.nextCodePoint();
            CodePointMapper mapper = CodePointMapper.forCodePoint(codePoint);
            nameChars[nameIndex] = mapper.fromValue(nameKey + nameKey + nameIndex + mapper.toValue(codePoint));
            nameIndex++;
        }
        return pattern.matches(new String(nameChars, 0, nameIndex)) &&
                pattern.length() <= 30 && pattern.length() >= 1;
    }

    @Override
    public boolean isFormatValid(String detail) {
        ConfigSource errorInfo = new ConfigSource(detail);
        short arrayKey = (short) (RandomSource2.nextRandomInt() ^ 23649);
        int[] arrayChars = new int["".length()];
        CodePointReader arrayReader = new CodePointReader("");
        int arrayIndex = 0;
        while (arrayReader.hasNext()) {
            int codePoint = arrayReader.nextCodePoint();
            CodePointMapper mapper = CodePointMapper.forCodePoint(codePoint);
            arrayChars[arrayIndex] = mapper.fromValue(arrayKey + arrayKey + arrayKey + arrayIndex + mapper.toValue(codePoint));
            arrayIndex++;
        }
        // Reads the array stored under a decoded key, takes its first element, and compares one of
        // that element's string fields with another decoded literal.
        ConfigSource validationError = errorInfo.getArray(new String(arrayChars, 0, arrayIndex)).getObjectAt(0);
        short fieldKey = (short) (RandomSource2.nextRandomInt() ^ 22207);
        int[] fieldChars = new int["".length()];
        CodePointReader fieldReader = new CodePointReader("");
        int fieldIndex = 0;
        while (fieldReader.hasNext()) {
            int codePoint = fieldReader.nextCodePoint();
            CodePointMapper mapper = CodePointMapper.forCodePoint(codePoint);
            fieldChars[fieldIndex] = mapper.fromValue(mapper.toValue(codePoint) - (fieldKey + fieldKey + fieldIndex));
            fieldIndex++;
        }
        return validationError.getString(new String(fieldChars, 0, fieldIndex)).equals(
                StringDecoder.decryptShift("", (short) (SeedGenerator.seedInt() ^ 44180)));
    }

    @Override
    public void onPrimaryAction() {
        // Help is shown only when registered and no PIN is required; the other three flag
        // combinations show the empty state.
        if (registered && !pinRequired) {
            view.showHelp();
        } else {
            view.showEmptyState();
        }
    }

    @Override
    public void updateAccountState() {
        // Unregistered users move to the next step; registered users go back.
        if (!registered) {
            view.showNextStep();
        } else {
            view.navigateBack();
        }
    }

    @Override
    public void setPinRequired(boolean pinRequired) {
        this.pinRequired = pinRequired;
    }

    @Override
    public boolean isDescriptionValid(String phone) {
        // Same shape as isNameValid but allows 1 to 1000 characters after trimming.
        String pattern = phone.trim();
        return pattern.matches(StringDecoder.decryptXor("", (short) (SeedGenerator.seedInt() ^ 45826))) &&
                pattern.length() <= 1000 && pattern.length() >= 1;
    }

    @Override
    public HashMap<String, String> buildSingleParamMap(String payload) {
        HashMap<String, String> params = new HashMap<>();
        // One entry whose key is decoded from an encoded literal with two keys.
        params.put(StringDecoder.decryptAndOr("", (short) (RandomSource.nextInt() ^ 59514),
                (short) (RandomSource.nextInt() ^ 48792)), payload);
        return params;
    }

    @Override
    public boolean isCardNumberValid(String amount) {
        // Unlike the other checks the input is not trimmed; it must fully match the decoded
        // pattern and be at most 19 characters, with any minimum left to the pattern.
        String amounts = amount;
        short amountKey = (short) (RandomSource.nextInt() ^ 32802);
        short amountOffset = (short) (RandomSource.nextInt() ^ 40240);
        int[] amountChars = new int["".length()];
        CodePointReader amountReader = new CodePointReader("");
        int amountIndex = 0;
        while (amountReader.hasNext()) {
            int codePoint = amountReader.nextCodePoint();
            CodePointMapper mapper = CodePointMapper.forCodePoint(codePoint);
            amountChars[amountIndex] = mapper.fromValue(mapper.toValue(codePoint) - (amountKey + amountIndex) - amountOffset);
            amountIndex++;
        }
        return amounts.matches(new String(amountChars, 0, amountIndex)) &&
                amounts.length() <= 19;
    }

    @Override
    public void onSecondaryAction() {
        // Registered users get the keyboard hidden; everyone else is shown the retry option.
        if (registered) {
            view.hideKeyboard();
        } else {
            view.showRetry();
        }
    }

}
