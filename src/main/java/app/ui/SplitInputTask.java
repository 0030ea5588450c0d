/*
 * Runnable that tidies a quantity input once typing is over. When the stepper is active, it
 * empties the field and shows the cursor and keyboard. Otherwise, when the field has non-blank
 * text and an input manager exists, it splits the text on a delimiter built from seeded values. If
 * the piece after the delimiter matches either of two values built the same way, only the first
 * piece is kept, or the field is emptied when that first piece equals the marker. The stepper is
 * then deactivated and the cursor and keyboard are shown. With blank text or no input manager,
 * nothing changes.
 */
package app.ui;

public class SplitInputTask implements Runnable {
    public final KeyboardDismissListener dismissListener;

    public SplitInputTask(KeyboardDismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public void run() {
        if (!QuantityStepper.isActive(dismissListener.owner)) {
            if (QuantityStepper.getInput(dismissListener.owner).getText().toString().trim().length() > 0) {
                if (dismissListener.inputManager != null) {
                    String quantityInputStr = QuantityStepper.getInput(dismissListener.owner).getText().toString();

                    if (!quantityInputStr.isEmpty()) {
                        short delimiterBase = (short)(SeedGenerator.seedInt()^0xffffbb8f);
                        int[] delimiterCodes = new int["".length()];
                        CodePointReader delimiterReader = new CodePointReader("");
                        int delimiterIndex = 0;
                        while (delimiterReader.hasNext()) {
                            int codePoint = delimiterReader.next();
                            CharTransform transform = CharTransform.of(codePoint);
                            delimiterCodes[delimiterIndex] = transform.encode(delimiterBase + delimiterBase + delimiterIndex + transform.decode(codePoint));
                            delimiterIndex++;
                        }
                        // String.split reads the delimiter as a regular expression. Trailing empty
                        // pieces are dropped, so input ending in the delimiter yields a single
                        // piece.
                        String[] quantitiesSplitted = quantityInputStr.split(new String(delimiterCodes, 0, delimiterIndex));
                        // Only the second piece is inspected. When the text is rewritten, only the
                        // first piece is kept, so with three or more pieces everything after the
                        // first is lost.
                        if (quantitiesSplitted.length > 1) {
                            String quantitySuffix = quantitiesSplitted[1];
                            short suffixBase = (short)(RandomSource.nextInt()^0xffffbdae);
                            short suffixShift = (short)(RandomSource.nextInt()^0xffffb461);
                            int[] suffixCodes = new int["\f\r".length()];
                            CodePointReader suffixReader = new CodePointReader("\f\r");
                            int suffixIndex = 0;
                            while (suffixReader.hasNext()) {
                                int codePoint = suffixReader.next();
                                CharTransform transform = CharTransform.of(codePoint);
                                suffixCodes[suffixIndex] = transform.encode(transform.decode(codePoint) - (suffixBase + suffixIndex) - suffixShift);
                                suffixIndex++;
                            }
                            boolean isDelimiterSuffix = quantitySuffix.equals(new String(suffixCodes, 0, suffixIndex));
                            String markerValue = StringDecryptor.decryptOffset("`", (short)(SeedGenerator2.nextInt()^0x389), (short)(SeedGenerator2.nextInt()^0x329));
                            if (isDelimiterSuffix || quantitiesSplitted[1].equals(markerValue)) {
                                // When the first piece equals the marker, the field is emptied
                                // instead of being set to that piece.
                                if (quantitiesSplitted[0].equals(markerValue)) {
                                    QuantityStepper.getInput(dismissListener.owner).setText("");
                                } else {
                                    QuantityStepper.getInput(dismissListener.owner).setText(quantitiesSplitted[0]);
                                }
                            }
                        }
                    }
                    // These steps run whether or not the text was rewritten.
                    QuantityStepper.setActive(dismissListener.owner, false);
                    QuantityStepper.getInput(dismissListener.owner).setCursorVisible(true);
                    // The cursor is placed at the trimmed length, which always falls within the
                    // text. When there is no leading whitespace, this puts the cursor before any
                    // trailing spaces.
                    QuantityStepper.getInput(dismissListener.owner).setSelection(QuantityStepper.getInput(dismissListener.owner).getText().toString().trim().length());
                    QuantityStepper.showKeyboardFor(dismissListener.owner);
                    return;
                }
                return;
            }
            return;
        }
        // An active stepper clears the field whatever it contains.
        QuantityStepper.getInput(dismissListener.owner).setText("");
        QuantityStepper.getInput(dismissListener.owner).setCursorVisible(true);
        QuantityStepper.showKeyboardFor(dismissListener.owner);
    }
}
