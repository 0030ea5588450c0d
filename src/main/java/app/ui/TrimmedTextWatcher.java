/*
 * Runnable that tidies the amount input and then focuses it. If the field has non-blank text and
 * an input method manager exists, the text is split on a pattern, and when the second part equals
 * either of two markers only the first part is kept. The cursor is then shown at the trimmed
 * length and the keyboard is opened.
 */
package app.ui;

public class TrimmedTextWatcher implements Runnable {
    public final AmountTouchListener owner;

    public TrimmedTextWatcher(AmountTouchListener listener) {
        this.owner = listener;
    }

    @Override
    public void run() {
        // When the text is blank or the manager is null nothing runs, not even the keyboard.
        if (owner.view.input.getText().toString().trim().length() > 0 && owner.inputMethodManager != null) {
            String inputText = owner.view.input.getText().toString();
            if (!inputText.isEmpty()) {
                // the split pattern is decoded at runtime
                short key = (short) (KeySource.key() ^ 0x679a);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int c = reader.next();
                    CharCodec codec = CharCodec.of(c);
                    codes[index] = codec.fromValue(codec.toValue(c) - (key + index));
                    index++;
                }
                // split reads the pattern as a regular expression and drops trailing empty
                // strings, so text ending in the separator gives a single part and the marker
                // check is skipped.
                String[] parts = inputText.split(
                        new String(codes, 0, index)
                );
                // Only the second part is checked; any later parts are lost when parts[0] is
                // written back.
                if (parts.length > 1) {
                    boolean isSpecialCase1 = parts[1].equals(StringDecoder.unmask("", (short) (KeySource.key() ^ 0x135d))
                            );
                    short markerKey = (short) (SeedSource.seed() ^ 0x5348);
                    short markerOffset = (short) (SeedSource.seed() ^ 0x5e77);
                    int[] markerCodes = new int["".length()];
                    CodePointReader markerReader = new CodePointReader("");
                    int markerIndex = 0;
                    while (markerReader.hasNext()) {
                        int c = markerReader.next();
                        CharCodec codec = CharCodec.of(c);
                        markerCodes[markerIndex] = codec.fromValue(codec.toValue(c) - (markerKey + markerIndex) - markerOffset);
                        markerIndex++;
                    }
                    String marker = new String(markerCodes, 0, markerIndex);
                    boolean isSpecialCase2 = parts[1].equals(
                            marker
                    );
                    if (isSpecialCase1 || isSpecialCase2) {
                        if (parts[0].equals(
                                marker
                        )) {
                            // If the first part is itself the marker, the field is cleared instead
                            // of keeping the marker.
                            owner.view.input.setText("");
                        } else {
                            owner.view.input.setText(parts[0]);
                        }
                    }
                }
            }

            owner.view.input.setCursorVisible(true);
            // The selection uses the trimmed length, so with leading or trailing spaces the cursor
            // sits before the end of the text.
            owner.view.input.setSelection(owner.view.input.getText().toString().trim().length());
            AmountInputView.showKeyboardFor(owner.view);
        }
    }
}
