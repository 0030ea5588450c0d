/*
 * Reacts to a VAT choice in a spinner on CreateLineItemActivity. It records the index, strips a
 * decoded suffix from the chosen text, sets the VAT input, the label and the stored rate, and then
 * asks the activity to update VAT. Positions 0 and 1, and later positions whose stripped text
 * fails a decoded pattern, store -1.0 and show a fixed label. A later position whose text matches
 * stores the parsed number as the rate.
 */
package app.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

public class SpinnerSelectionListener4 implements AdapterView.OnItemSelectedListener {
    public final CreateLineItemActivity host;

    public SpinnerSelectionListener4(CreateLineItemActivity host) {
        this.host = host;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // Stored first, for every position including 0 and 1.
        CreateLineItemActivity.setVatIndex(this.host, i);
        String itemAtPosition = (String) adapterView.getItemAtPosition(i);
        short suffixShift = (short) (RandomSource.nextInt() ^ 0xffff95d0);
        int[] suffixChars = new int["".length()];
        CharReader charReader = new CharReader("");
        int index = 0;
        while (charReader.hasNext()) {
            int unit = charReader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(unit);
            suffixChars[index] = type.decodeChar(type.cipherKey(unit) - (suffixShift + suffixShift + index));
            index++;
        }
        // Removes every occurrence of the suffix, so "15" followed by the suffix becomes "15".
        String simpleVatRate = itemAtPosition.replace(new String(suffixChars, 0, index), "");
        String rate = StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x2e30));
        // Positions above 1 get one text color; positions 0 and 1 take the branch at the end with
        // another color.
        if (i > 1) {
            EditText vatInput = CreateLineItemActivity.getVatInput(this.host);
            short colorShift = (short) (RandomSource2.nextRandomInt() ^ 0x4f15);
            int[] colorChars = new int["HXYZ[\\]".length()];
            CharReader colorReader = new CharReader("HXYZ[\\]");
            int colorIndex = 0;
            while (colorReader.hasNext()) {
                int unit = colorReader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(unit);
                colorChars[colorIndex] = type.decodeChar(type.cipherKey(unit) - (colorShift + colorIndex));
                colorIndex++;
            }
            vatInput.setTextColor(Color.parseColor(new String(colorChars, 0, colorIndex)));
            // Double.parseDouble runs only on text that matches this pattern.
            if (simpleVatRate.matches(StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 0x52cd)))) {
                // The input shows the rate followed by a decoded suffix, and the label wraps the
                // rate in decoded text on both sides.
                CreateLineItemActivity.getVatInput(this.host).setText(simpleVatRate + StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xffff9755), (short) (RandomSource.nextInt() ^ 0xffffdd35)));
                CreateLineItemActivity.getVatLabel(this.host).setText(StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffffc902), (short) (SeedGenerator.seedInt() ^ 0xffffd048))
                        + simpleVatRate + StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x10d8), (short) (RandomSource2.nextRandomInt() ^ 0x7078)));
                CreateLineItemActivity.setVatRate(this.host, Double.parseDouble(simpleVatRate));
                CreateLineItemActivity.triggerUpdateVat(this.host);
                return;
            }
            // Text that does not match is shown as it is, with the fixed label, and -1.0 is stored
            // in place of a parsed rate.
            CreateLineItemActivity.getVatInput(this.host).setText(simpleVatRate);
            CreateLineItemActivity.getVatLabel(this.host).setText(rate);
            CreateLineItemActivity.setVatRate(this.host, -1.0d);
            CreateLineItemActivity.triggerUpdateVat(this.host);
            return;
        }
        // Positions 0 and 1 get a different text color and store -1.0, like the non-matching case
        // above.
        CreateLineItemActivity.getVatInput(this.host).setTextColor(Color.parseColor(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x386a), (short) (SeedGenerator2.nextInt() ^ 0x785d))));
        CreateLineItemActivity.getVatInput(this.host).setText(simpleVatRate);
        CreateLineItemActivity.getVatLabel(this.host).setText(rate);
        CreateLineItemActivity.setVatRate(this.host, -1.0d);
        // Every path ends here, after the rate is stored, so the update always sees the new value.
        CreateLineItemActivity.triggerUpdateVat(this.host);
    }
}
