/*
 * Handles a notification switch being flipped. It builds a warning log line from a decoded prefix,
 * the new checked state, a decoded separator and the switch's tag. It then passes the state and
 * the tag to the owning activity's toggle handler.
 */
package app.ui;

import android.widget.CompoundButton;

public class CheckChangeListener2 implements CompoundButton.OnCheckedChangeListener {

    public final NotificationSettingsActivity owner;

    public CheckChangeListener2(NotificationSettingsActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        StringBuilder builder = new StringBuilder();
        // The key is mixed from a seeded value. Each character's code is then lowered by twice the
        // key plus its position, so the shift grows by one per character. For example, with a key
        // of 4, index 0 drops by 8 and index 1 drops by 9.
        short key = (short) (SeedGenerator2.nextInt() ^ 0x5461);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[index] = codec.fromCode(codec.toCode(ch) - (key + key + index));
            index++;
        }
        // The message is built in a fixed order: decoded text, checked state, decoded text, then
        // the tag's string form.
        String message = builder
                .append(new String(codes, 0, index))
                .append(isChecked)
                .append(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffff9719)))
                .append(buttonView.getTag()).toString();
        LogUtil.warning(StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x38a2)), message);
        // The tag is cast to Integer, so a switch with a non-Integer tag throws here, after the
        // warning has already been logged.
        NotificationSettingsActivity.applyNotifyToggle(owner, isChecked, (Integer) buttonView.getTag());
    }
}
