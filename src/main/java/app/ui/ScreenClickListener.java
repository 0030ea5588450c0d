/*
 * Handles a tap on one of the option radio buttons. It records the tapped button and its item's
 * name, end value and title on the owning activity, copies them into intent extras, sets a result
 * code chosen by the activity's source type, then clears the selection state and finishes the
 * activity.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

public class ScreenClickListener implements View.OnClickListener {

        /**
         * Adapter whose option field is the activity that stores the selection and receives the
         * result.
         */
        public final ProductOptionAdapter host;

        public ScreenClickListener(ProductOptionAdapter host) {
            this.host = host;
        }

        @Override
        public void onClick(View view) {
            // setting the initialised flag to true
            UniqueOptionsActivity.setInitialised(host.option, true);
            // saving the selectedRadioButton
            UniqueOptionsActivity.setSelectedButton(host.option, (RadioButton) view);
            // changing the status of the radio button
            UniqueOptionsActivity.getSelectedButton(host.option).setChecked(true);
            // reading the item stored in the selected button's tag
            NamedEntry selectedItem = (NamedEntry) UniqueOptionsActivity.getSelectedButton(host.option).getTag();

            // setting the values to the current Instance variable for futher use.
            UniqueOptionsActivity.setKey(host.option, selectedItem.getName()); // selected item key
            UniqueOptionsActivity.setCount(host.option, selectedItem.getEnd());// selected item count
            UniqueOptionsActivity.setSelectedOption(host.option, selectedItem.getTitle());// selected item title

            // returning the selected values to the calling activity
            Intent intent = new Intent();
            // Each extra reads back the value just stored on the activity, so the extras hold the
            // tapped item's end value and title.
            intent.putExtra(StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x4479)), UniqueOptionsActivity.getCount(host.option));
            intent.putExtra(StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x8af)), UniqueOptionsActivity.getSelectedOption(host.option));
            String selectedKey = UniqueOptionsActivity.getKey(host.option);
            // decode the extra name
            short key = (short) (RandomSource.nextInt() ^ 0xffff8c04);
            int[] codePoints = new int["".length()];
            CodePointScanner scanner = new CodePointScanner("");
            int index = 0;
            while (scanner.hasNext()) {
                int codePoint = scanner.next();
                CharShifter shifter = CharShifter.of(codePoint);
                codePoints[index] = shifter.fromOffset(shifter.toOffset(codePoint) - (key + key + index));
                index++;
            }
            // The item's name, stored as the key above, goes out under a third extra name built by
            // the loop.
            intent.putExtra(new String(codePoints, 0, index), selectedKey);

            // Comparisons ignore case; the first match sets result code 179, the second 181, and
            // the third, below, 182.
            if (UniqueOptionsActivity.getSourceType(host.option).equalsIgnoreCase(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xfffff517))))
                host.option.setResult(179, intent);
            else if (UniqueOptionsActivity.getSourceType(host.option).equalsIgnoreCase(StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x739b))))
                host.option.setResult(181, intent);
            else {
                String sourceType = UniqueOptionsActivity.getSourceType(host.option);
                // decode the source type to compare against
                short key1 = (short) (RandomSource.nextInt() ^ 0xffffd794);
                int[] codePoints1 = new int["".length()];
                CodePointScanner scanner1 = new CodePointScanner("");
                int index1 = 0;
                while (scanner1.hasNext()) {
                    int codePoint = scanner1.next();
                    CharShifter shifter = CharShifter.of(codePoint);
                    codePoints1[index1] = shifter.fromOffset(key1 + key1 + index1 + shifter.toOffset(codePoint));
                    index1++;
                }
                // When the source type matches none of the three texts, no result is set here, yet
                // the activity still finishes below with the extras unused.
                if (sourceType.equalsIgnoreCase(new String(codePoints1, 0, index1)))
                    host.option.setResult(182, intent);
            }
            // resetting the initialised flag
            UniqueOptionsActivity.setInitialised(host.option, false);
            // clearing the helper list
            UniqueOptionsActivity.getHelpers(host.option).clear();
            // Finishing comes after the flag is reset and the helper list is cleared, so the
            // activity ends with no selection state left.
            host.option.finish();
        }
    }
