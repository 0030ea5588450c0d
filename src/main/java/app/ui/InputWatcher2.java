/*
 * Watches the split-count field of SplitBillActivity. onTextChanged resets the labels when the
 * field is empty or holds the reserved text, and recalculates for a nonzero numeric count.
 * afterTextChanged enables the pay button only for a count of at least 2 whose share lies between
 * the minimum and maximum amounts. In every other case it disables the button and shows the error
 * once, guarded by the suppress flag.
 */
package app.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

public class InputWatcher2 implements TextWatcher {
    public final SplitBillActivity owner;

    public InputWatcher2(SplitBillActivity splitBillActivity) {
        this.owner = splitBillActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // For an empty field, the hint and both labels get the same default text, shown in black.
        if (SplitBillActivity.getSplitCountInput(this.owner).getText().toString().length() == 0) {
            String defaultText = StringDecryptor.decryptShiftSub("&", (short) (SeedGenerator.seedInt() ^ 0xffffe9e3));
            SplitBillActivity.getSplitCountInput(this.owner).setHint(defaultText);
            SplitBillActivity.getSplitCountInput(this.owner).setHintTextColor(Color.BLACK);
            SplitBillActivity.getShareLabel(this.owner).setText(defaultText);
            SplitBillActivity.getShareLabel(this.owner).setTextColor(Color.BLACK);
            SplitBillActivity.getTotalAmountLabel(this.owner).setText(defaultText);
        } else if (SplitBillActivity.getSplitCountInput(this.owner).getText().toString().length() > 0) {
            String defaultText = StringDecryptor.decryptShiftSub("&", (short) (SeedGenerator.seedInt() ^ 0xffffe9e3));
            // A field equal to the default text, ignoring case, leaves everything unchanged.
            if (!SplitBillActivity.getSplitCountInput(this.owner).getText().toString().equalsIgnoreCase(defaultText)) {
                SplitBillActivity.getShareLabel(this.owner).setTextColor(Color.BLACK);
                try {
                    String input = SplitBillActivity.getSplitCountInput(this.owner).getText().toString();
                    short nextInt = (short) (RandomSource2.nextRandomInt() ^ 0x553e);
                    int[] decoded = new int["".length()];
                    CharReader charReader = new CharReader("");
                    int index = 0;
                    while (charReader.hasNext()) {
                        int nextChar = charReader.nextChar();
                        CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
                        decoded[index] = forCodePoint.decodeChar(nextInt + index + forCodePoint.cipherKey(nextChar));
                        index++;
                    }
                    // Clearing the field with setText fires this watcher again with empty text,
                    // which then takes the empty-field branch.
                    if (input.equalsIgnoreCase(new String(decoded, 0, index))) {
                        SplitBillActivity.getSplitCountInput(this.owner).setText("");
                        SplitBillActivity.getPayButton(this.owner).setEnabled(false);
                    } else if (Integer.parseInt(SplitBillActivity.getSplitCountInput(this.owner).getText().toString()) != 0) {
                        SplitBillActivity.triggerRecalculate(this.owner);
                    }
                } catch (NumberFormatException e) {
                    SplitBillActivity.getShareLabel(this.owner).setText(defaultText);
                    SplitBillActivity.getTotalAmountLabel(this.owner).setText(defaultText);
                    LogUtil.reportException(e);
                } catch (Exception e2) {
                    LogUtil.reportException(e2);
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (SplitBillActivity.getSplitCountInput(this.owner).getText().toString().length() > 0) {
            String input = SplitBillActivity.getSplitCountInput(this.owner).getText().toString();
            String defaultText = StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffffa09a));
            if (input.compareToIgnoreCase(defaultText) != 0) {
                try {
                    // For example, "1" disables the button and stops here. "3" with a share of 40
                    // and limits of 10 and 500 reaches the enable below.
                    if (Integer.parseInt(SplitBillActivity.getSplitCountInput(this.owner).getText().toString()) < 2) {
                        SplitBillActivity.getPayButton(this.owner).setEnabled(false);
                        return;
                    }
                    if (SplitBillActivity.getShareAmount(this.owner).compareTo(SplitBillActivity.getMaxAmount(this.owner)) > 0 || SplitBillActivity.getShareAmount(this.owner).compareTo(SplitBillActivity.getMinAmount(this.owner)) < 0) {
                        SplitBillActivity.getPayButton(this.owner).setEnabled(false);
                        return;
                    }
                    SplitBillActivity.getPayButton(this.owner).setEnabled(true);
                } catch (NumberFormatException e) {
                    SplitBillActivity.getShareLabel(this.owner).setText(defaultText);
                    SplitBillActivity.getTotalAmountLabel(this.owner).setText(defaultText);
                    LogUtil.reportException(e);
                } catch (Exception e2) {
                    LogUtil.reportException(e2);
                }
                // Returning skips the disable-and-error block that is meant for empty or default
                // input.
                return;
            }
        }
        // Reached when the field is empty or equals the default text, ignoring case.
        SplitBillActivity.getPayButton(this.owner).setEnabled(false);
        SplitBillActivity.getShareLabel(this.owner).setTextColor(Color.BLACK);
        // The flag set on the next lines keeps later passes from showing the error again.
        if (!SplitBillActivity.isSuppressUpdates(this.owner)) {
            SplitBillActivity.triggerShowError(this.owner);
            SplitBillActivity.setSuppressUpdates(this.owner, true);
        }
    }
}
