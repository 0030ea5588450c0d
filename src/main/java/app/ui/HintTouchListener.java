package app.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public class HintTouchListener extends DrawableClickListener {
    public final ContactChangeActivity activity;

    public HintTouchListener(ContactChangeActivity activity, TextView textView) {
        super(activity, textView);
        this.activity = activity;
    }

    @Override
    public boolean onDrawableClick(MotionEvent event) {
        ContactChangeActivity.getNumberField(activity).setText("");
        ContactChangeActivity.getNumberField(activity).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        if (ContactChangeActivity.getMode(activity) == 3) {
            EditText numberField = ContactChangeActivity.getNumberField(this.activity);
            // Hint texts are stored encoded and decoded code point by code point
            short key = (short) (MaskKey.get() ^ 0xffffebf8);
            short offset = (short) (MaskKey.get() ^ 0xffffb1e4);
            int[] codePoints = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                codePoints[count] = codec.toCodePoint(key + count + codec.toValue(codePoint) + offset);
                count++;
            }
            numberField.setHint(new String(codePoints, 0, count));
            EditText confirmField = ContactChangeActivity.getConfirmField(this.activity);
            short confirmKey = (short) (OffsetKey.get() ^ 0x2a5);
            short confirmOffset = (short) (OffsetKey.get() ^ 0xb95);
            int[] confirmCodePoints = new int["".length()];
            CodePointReader confirmReader = new CodePointReader("");
            int confirmCount = 0;
            while (confirmReader.hasNext()) {
                int codePoint = confirmReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                confirmCodePoints[confirmCount] = codec.toCodePoint(codec.toValue(codePoint) - (confirmKey + confirmCount) + confirmOffset);
                confirmCount++;
            }
            confirmField.setHint(new String(confirmCodePoints, 0, confirmCount));
        } else if (ContactChangeActivity.getMode(activity) == 1) {
            ContactChangeActivity.getNumberField(activity).setHint(EncodedStrings.unmask("", (short) (OffsetKey.get() ^ 0x61e4), (short) (OffsetKey.get() ^ 0x1c8b)));
            ContactChangeActivity.getConfirmField(activity).setHint(EncodedStrings.decode("", (short) (SeedKey.get() ^ 0xffff9edf)));
        }
        ContactChangeActivity.getConfirmField(activity).setVisibility(View.VISIBLE);
        ContactChangeActivity.getInputIcon(activity).setVisibility(View.VISIBLE);
        return false;
    }
}
