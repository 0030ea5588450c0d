/*
 * Reacts to caret moves in a code input. Each call logs the selection, then cleans the current
 * field text. When the caret is collapsed and the formatter is active, it picks a keyboard mode
 * from the current field's per-position mode map and triggers it. Phone fields with valid input
 * key that map by the value's first two characters. lastLength carries the value length between
 * calls, so typing at the end can be told apart from moving the caret.
 */
package app.ui;

import java.util.List;
import java.util.Map;

public class TextChangeHandler implements CodeChangeHandler {

    public final CodeInputView view;

    /**
     * Cleaned value length seen at the last call that reached mode selection; early returns before
     * that point leave it unchanged.
     */
    public int lastLength;

    public TextChangeHandler(CodeInputView view) {

        this.view = view;

        lastLength = 0;
    }

    @Override
    public void onSelectionChanged(int selectionStart, int selectionEnd, int length) {
        // Builds the warning text from decoded fragments with selectionStart and selectionEnd
        // appended, and logs it under a decoded tag; this runs on every call, before any early
        // return.
        short firstKey = (short) (SeedSource.nextSeed() ^ 0xfffffe9f);
        short secondKey = (short) (SeedSource.nextSeed() ^ 0xffffc802);
        int[] firstChars = new int["".length()];
        CodeUnitReader firstReader = new CodeUnitReader("");
        int firstCount = 0;
        while (firstReader.hasNext()) {
            int c = firstReader.next();
            CharShifter shifter = CharShifter.of(c);
            firstChars[firstCount] = shifter.encode(firstKey + firstCount + shifter.decode(c) - secondKey);
            firstCount++;
        }
        StringBuilder message = new StringBuilder().append(new String(firstChars, 0, firstCount)).append(selectionStart);
        short separatorKey = (short) (SeedGenerator2.nextInt() ^ 0x4f3b);
        int[] separatorChars = new int["".length()];
        CodeUnitReader separatorReader = new CodeUnitReader("");
        int separatorCount = 0;
        while (separatorReader.hasNext()) {
            int c = separatorReader.next();
            CharShifter shifter = CharShifter.of(c);
            separatorChars[separatorCount] = shifter.encode(shifter.decode(c) - (separatorKey + separatorKey + separatorKey + separatorCount));
            separatorCount++;
        }
        String logMessage = message.append(new String(separatorChars, 0, separatorCount)).append(selectionEnd).toString();
        short tagKey = (short) (RandomSource2.nextRandomInt() ^ 0xa3f);
        int[] tagChars = new int["".length()];
        CodeUnitReader tagReader = new CodeUnitReader("");
        int tagCount = 0;
        while (tagReader.hasNext()) {
            int c = tagReader.next();
            CharShifter shifter = CharShifter.of(c);
            tagChars[tagCount] = shifter.encode(tagKey + tagKey + tagKey + tagCount + shifter.decode(c));
            tagCount++;
        }
        LogUtil.warning(new String(tagChars, 0, tagCount), logMessage);

        // The value is the trimmed field text with every occurrence of a decoded substring
        // removed; its length, not the raw text length, is compared with the caret index and with
        // lastLength.
        String value = IntlRecipientDetailsActivity.getCurrentFieldEdit(view).getText().toString().trim()
                .replace(StringDecryptor.decryptRotate("", (short) (SeedSource.nextSeed() ^ 0xffffaa44)), "");
        int valueLength = value.length();
        // Only a collapsed caret with a non-null, unpaused formatter is handled; otherwise the
        // call only logs.
        if (selectionStart == selectionEnd) {
            if (IntlRecipientDetailsActivity.getCodeFormatter(view) != null && !IntlRecipientDetailsActivity.getCodeFormatter(view).isPaused()) {

                // In a phone field, a caret within the first two characters restores the default
                // key listener and skips mode lookup entirely.
                if (IntlRecipientDetailsActivity.isPhoneFieldFlag(view) && selectionStart < 2) {
                    IntlRecipientDetailsActivity.getCodeEditText(view).setKeyListener(IntlRecipientDetailsActivity.getDefaultKeyListener(view));
                } else {
                    // index is the ceiling of selectionStart * 4 / 5, used as a key into the mode
                    // map; selectionStart 7 gives 28 / 5 = 5 with remainder 3, so index 6, while
                    // 10 gives exactly 8.
                    int index = selectionStart * 4 / 5;
                    if ((selectionStart * 4) % 5 != 0) {
                        index++;
                    }
                    Map<Integer, KeyMode> keyboardModes;
                    String countryCode;

                    // Phone fields with valid input look up modes by the uppercased first two
                    // characters inside the current field's map; other fields use the current
                    // field key for both lookups. Any missing map or key ends the call.
                    if (IntlRecipientDetailsActivity.isPhoneFieldFlag(view) && IntlRecipientDetailsActivity.isInputValid(view)) {
                        String prefix = value.substring(0, 2).toUpperCase();
                        if (IntlRecipientDetailsActivity.getFieldKeyboardModes(view) == null || !IntlRecipientDetailsActivity.getFieldKeyboardModes(view).containsKey(IntlRecipientDetailsActivity.getCurrentFieldKey(view))) {
                            return;
                        }
                        IntlRecipientDetailsActivity.setKeyboardModesByField(view, IntlRecipientDetailsActivity.getFieldKeyboardModes(view).get(IntlRecipientDetailsActivity.getCurrentFieldKey(view)));
                        if (!IntlRecipientDetailsActivity.getKeyboardModesByField(view).containsKey(prefix)) {
                            return;
                        }
                        keyboardModes = IntlRecipientDetailsActivity.getKeyboardModesByField(view).get(prefix);
                        countryCode = findByPrefix(IntlRecipientDetailsActivity.getCountryCodes(view), prefix);
                        // A PREFIXED mode anywhere in the map overrides position-based selection;
                        // when checkEmulatorDevice returns true, the formatter is also detached
                        // from the field as a text watcher.
                        if (keyboardModes.values().contains(KeyMode.PREFIXED)) {
                            IntlRecipientDetailsActivity.triggerKeyboardMode(view, KeyMode.PREFIXED);
                            lastLength = valueLength;
                            if (IntlRecipientDetailsActivity.checkEmulatorDevice(view)) {
                                IntlRecipientDetailsActivity.getCurrentFieldEdit(view).removeTextChangedListener(IntlRecipientDetailsActivity.getCodeFormatter(view));
                            }
                            return;
                        }
                    } else {
                        if (IntlRecipientDetailsActivity.getFieldKeyboardModes(view) == null || !IntlRecipientDetailsActivity.getFieldKeyboardModes(view).containsKey(IntlRecipientDetailsActivity.getCurrentFieldKey(view))) {
                            return;
                        }
                        IntlRecipientDetailsActivity.setKeyboardModesByField(view, IntlRecipientDetailsActivity.getFieldKeyboardModes(view).get(IntlRecipientDetailsActivity.getCurrentFieldKey(view)));
                        if (!IntlRecipientDetailsActivity.getKeyboardModesByField(view).containsKey(IntlRecipientDetailsActivity.getCurrentFieldKey(view))) {
                            return;
                        }
                        keyboardModes = IntlRecipientDetailsActivity.getKeyboardModesByField(view).get(IntlRecipientDetailsActivity.getCurrentFieldKey(view));
                        countryCode = IntlRecipientDetailsActivity.getFieldPattern(view);
                    }

                    // FIXED likewise overrides per-position modes but is checked after PREFIXED,
                    // so a phone-field map holding both triggers PREFIXED.
                    if (keyboardModes.values().contains(KeyMode.FIXED)) {
                        IntlRecipientDetailsActivity.triggerKeyboardMode(view, KeyMode.FIXED);
                        lastLength = valueLength;
                        if (IntlRecipientDetailsActivity.checkEmulatorDevice(view)) {
                            IntlRecipientDetailsActivity.getCurrentFieldEdit(view).removeTextChangedListener(IntlRecipientDetailsActivity.getCodeFormatter(view));
                        }
                        return;
                    }

                    String sessionId = IntlRecipientDetailsActivity.getSessionId(view);
                    short codeKey = (short) (SeedGenerator2.nextInt() ^ 0x4058);
                    int[] codeChars = new int["".length()];
                    CodeUnitReader codeReader = new CodeUnitReader("");
                    int codeCount = 0;
                    while (codeReader.hasNext()) {
                        int c = codeReader.next();
                        CharShifter shifter = CharShifter.of(c);
                        codeChars[codeCount] = shifter.encode(codeKey + codeCount + shifter.decode(c));
                        codeCount++;
                    }
                    // countryCode is only logged here; a null from findByPrefix is appended as the
                    // text null.
                    LogUtil.warning(sessionId, new StringBuilder().append(new String(codeChars, 0, codeCount)).append(countryCode).toString());

                    KeyMode keyMode = null;

                    // When the caret is exactly at the end of a value that just grew, only a mode
                    // stored for the new length is used. Otherwise the nearest mode at or below
                    // index is taken. With modes at 0 and 4, a value growing from 5 to 6 with
                    // index 6 has no key 6, so no mode fires. Moving the caret to index 6 instead
                    // gives the mode at 4.
                    if (index != valueLength || lastLength >= valueLength) {
                        keyMode = findFloor(keyboardModes, index);
                    } else if (keyboardModes.containsKey(value.length())) {
                        keyMode = keyboardModes.get(value.length());
                    }

                    if (keyMode != null) {
                        IntlRecipientDetailsActivity.triggerKeyboardMode(view, keyMode);
                    }

                    // Updated even when no mode was triggered, so the next call compares against
                    // this length.
                    lastLength = valueLength;
                }
            }
        }
    }

    /**
     * Walks key down by one until the map contains it; keys {0, 4} with key 6 return the mode at
     * 4. Requires some key at or below the starting key.
     */
    private KeyMode findFloor(Map<Integer, KeyMode> map, int key) {
        while (!map.containsKey(key)) {
            key--;
        }

        return map.get(key);
    }

    /**
     * Returns the first code whose first two characters equal prefix exactly, or null if none
     * match. The caller passes an uppercased prefix, so codes must use uppercase letters to match.
     * Each code needs at least two characters.
     */
    private String findByPrefix(List<String> countryCodes, String prefix) {
        for (String code : countryCodes) {
            if (code.substring(0, 2).equals(prefix)) {
                return code;
            }
        }

        return null;
    }
}
