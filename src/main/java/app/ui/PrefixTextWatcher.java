/*
 * Watches the discount field of CreateLineItemActivity after each edit. When the discount type is
 * nonzero it makes sure the text starts with a prefix. It then removes three built sequences and
 * checks what is left: it may delete a character, replace the field's text, reject the input with
 * a toast, or pass the cleaned text to triggerDiscountChanged. An empty remainder sets the
 * discount value to 0 and reports a built default string. Only afterTextChanged does any work.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

public class PrefixTextWatcher implements TextWatcher {
    public final CreateLineItemActivity owner;

    public PrefixTextWatcher(CreateLineItemActivity createLineItemActivity) {
        this.owner = createLineItemActivity;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The text is read from the owner's discount input, while the deletions below act on
        // editable.
        String discountText = CreateLineItemActivity.getDiscountInput(owner).getText().toString();
        if (CreateLineItemActivity.getDiscountType(owner) != 0) {
            String prefix = StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x3c6c), (short) (RandomSource2.nextRandomInt() ^ 0x7b90));
            // If the prefix is missing, the field is reset to only the prefix with the cursor at
            // index 2, which takes the prefix to be two characters long. setText runs this watcher
            // again, but this pass carries on with the old discountText.
            if (!discountText.startsWith(prefix)) {
                CreateLineItemActivity.getDiscountInput(owner).setText(prefix);
                CreateLineItemActivity.getDiscountInput(owner).setSelection(2);
            }
        }
        // Every occurrence of each of the three sequences is removed, so the checks below see the
        // text without them.
        discountText = discountText.replace(StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffffc783), (short) (SeedGenerator.seedInt() ^ 0xffff9318)), "");
        short shift1 = (short) (RandomSource2.nextRandomInt() ^ 0x279);
        short shift2 = (short) (RandomSource2.nextRandomInt() ^ 0x845);
        // The array is sized by char count. count can end lower, because surrogate pairs are read
        // as single code points.
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CharTable table = CharTable.of(codePoint);
            codes[count] = table.fromOffset(table.toOffset(codePoint) - (shift1 + count) + shift2);
            count++;
        }
        discountText = discountText.replace(new String(codes, 0, count), "");
        short shift3 = (short) (RandomSource2.nextRandomInt() ^ 0x412f);
        short shift4 = (short) (RandomSource2.nextRandomInt() ^ 0x2eda);
        int[] codes2 = new int["".length()];
        CodePointReader reader2 = new CodePointReader("");
        int count2 = 0;
        while (reader2.hasNext()) {
            int codePoint = reader2.nextCodePoint();
            CharTable table = CharTable.of(codePoint);
            codes2[count2] = table.fromOffset(shift3 + count2 + table.toOffset(codePoint) - shift4);
            count2++;
        }
        discountText = discountText.replace(new String(codes2, 0, count2), "");
        if (!discountText.equals("")) {
            short shift5 = (short) (SeedGenerator.seedInt() ^ 0xffff9fed);
            int[] codes3 = new int["".length()];
            CodePointReader reader3 = new CodePointReader("");
            int count3 = 0;
            while (reader3.hasNext()) {
                int codePoint = reader3.nextCodePoint();
                CharTable table = CharTable.of(codePoint);
                codes3[count3] = table.fromOffset(table.toOffset(codePoint) - (shift5 + shift5 + shift5 + count3));
                count3++;
            }
            // marker is used by all three branches below.
            String marker = new String(codes3, 0, count3);
            // When two characters are left, they start with the given sequence and there is no
            // marker, one character is deleted. That is index 2, just after a two-character
            // prefix, when the discount type is nonzero, and index 0 otherwise.
            if (discountText.length() == 2 && discountText.startsWith(StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 5653))) && !discountText.contains(marker)) {
                if (CreateLineItemActivity.getDiscountType(owner) != 0) {
                    editable.delete(2, 3);
                } else {
                    editable.delete(0, 1);
                }
            } else if (discountText.startsWith(marker)) {
                if (CreateLineItemActivity.getDiscountType(owner) != 0) {
                    short shift6 = (short) (SeedGenerator.seedInt() ^ 0xffffdd9f);
                    int[] codes4 = new int["".length()];
                    CodePointReader reader4 = new CodePointReader("");
                    int count4 = 0;
                    while (reader4.hasNext()) {
                        int codePoint = reader4.nextCodePoint();
                        CharTable table = CharTable.of(codePoint);
                        codes4[count4] = table.fromOffset(table.toOffset(codePoint) - (shift6 + shift6 + count4));
                        count4++;
                    }
                    CreateLineItemActivity.getDiscountInput(owner).setText(new String(codes4, 0, count4));
                    CreateLineItemActivity.getDiscountInput(owner).setSelection(4);
                } else {
                    short shift6 = (short) (SeedGenerator.seedInt() ^ 0xffffcf96);
                    int[] codes4 = new int["".length()];
                    CodePointReader reader4 = new CodePointReader("");
                    int count4 = 0;
                    while (reader4.hasNext()) {
                        int codePoint = reader4.nextCodePoint();
                        CharTable table = CharTable.of(codePoint);
                        codes4[count4] = table.fromOffset(shift6 + count4 + table.toOffset(codePoint));
                        count4++;
                    }
                    CreateLineItemActivity.getDiscountInput(owner).setText(new String(codes4, 0, count4));
                    CreateLineItemActivity.getDiscountInput(owner).setSelection(2);
                }
            } else {
                int indexOf = discountText.indexOf(marker);
                if (indexOf >= 0) {
                    // The slice runs from the first marker to the end. For example, a 6-character
                    // remainder with the marker at index 1 gives a 5-character slice and is
                    // rejected.
                    String fromMarker = discountText.substring(indexOf);
                    // at most one marker, followed by no more than two characters
                    if (fromMarker.length() > 3 || fromMarker.substring(1).contains(marker)) {
                        short shift6 = (short) (SeedGenerator.seedInt() ^ 0xffffec16);
                        int[] codes4 = new int["".length()];
                        CodePointReader reader4 = new CodePointReader("");
                        int count4 = 0;
                        while (reader4.hasNext()) {
                            int codePoint = reader4.nextCodePoint();
                            CharTable table = CharTable.of(codePoint);
                            codes4[count4] = table.fromOffset(table.toOffset(codePoint) - (shift6 + count4));
                            count4++;
                        }
                        Toast.makeText(owner, new String(codes4, 0, count4), Toast.LENGTH_SHORT).show();
                        // The deleted position comes from the length of the cleaned remainder. The
                        // early return means no change is reported for rejected input.
                        editable.delete(discountText.length() - 1, discountText.length());
                        return;
                    }
                }
                // Accepted text goes to the activity with the prefix and the three sequences
                // already removed, together with editable.
                CreateLineItemActivity.triggerDiscountChanged(owner, editable, discountText);
            }
        } else {
            // An empty remainder resets the stored value to 0 before the built default is
            // reported.
            CreateLineItemActivity.setDiscountValue(owner, 0.0d);
            short shift5 = (short) (RandomSource.nextInt() ^ 0xffffd965);
            int[] codes3 = new int["".length()];
            CodePointReader reader3 = new CodePointReader("");
            int count3 = 0;
            while (reader3.hasNext()) {
                int codePoint = reader3.nextCodePoint();
                CharTable table = CharTable.of(codePoint);
                codes3[count3] = table.fromOffset(shift5 + shift5 + count3 + table.toOffset(codePoint));
                count3++;
            }
            CreateLineItemActivity.triggerDiscountChanged(owner, editable, new String(codes3, 0, count3));
        }
    }
}
