/*
 * Forwards checkbox toggles from device rows to the owning LinkedDevicesActivity. Each change
 * first logs a warning built from a fixed prefix, the new state, a separator and the button tag.
 * It then passes the state and the tag to updateRowSelectionFor.
 */
package app.ui;

import android.widget.CompoundButton;

public class KeyToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final LinkedDevicesActivity owner;

    public KeyToggleListener(LinkedDevicesActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        StringBuilder builder = new StringBuilder();
        short s = (short) (SeedGenerator.seedInt() ^ 0xffffa1e9);
        int[] is = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            is[i] = mapper.fromIndex(mapper.toIndex(codePoint) - (s + s + s + i));
            i++;
        }
        String message = builder
                .append(new String(is, 0, i))
                .append(isChecked)
                .append(StringDecryptor
                        .decryptKey("", (short) (KeyProvider3.nextInt() ^ 0xccd)))
                .append(buttonView.getTag())
                .toString();

        LogUtil.warning(
                StringDecryptor.decryptKeyMask("", (short) (RandomSource2.nextRandomInt() ^ 0x41bf)),
                message);

        // The button tag must be an Integer, or the cast throws ClassCastException.
        LinkedDevicesActivity.updateRowSelectionFor(owner, isChecked, (Integer) buttonView.getTag());
    }
}
