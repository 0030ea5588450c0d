/*
 * Keeps a SwitchCompat's accessibility content description in step with its checked state. Each
 * constructor, setChecked and setCheckedAnnounce builds the description the same way: the switch
 * text, then a middle segment, then a segment picked by the checked state, then a suffix. Each
 * segment is produced at run time by shifting the code points of a literal with keys drawn from
 * SeedGenerator, RandomSource and similar sources. setChecked announces the result whenever a
 * context is stored, and setCheckedAnnounce only when asked. The stored context is cast to
 * Activity for this, so it must be one.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

public class AccessibleSwitch extends SwitchCompat {
    /**
     * Used only for announcements. It is assigned after the superclass constructor returns, so any
     * setChecked call made from inside that constructor sees null and skips announcing.
     */
    private Context context = null;

    public AccessibleSwitch(Context context) {
        super(context);
        this.context = context;

        // The state segment is picked from isChecked, which here reflects only the state left by
        // the superclass constructor.
        String str = "";
        if (isChecked()) {
            str = StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x1b39));
        }
        else {
            // The key is a generated int XORed with a constant and cut to 16 bits. Each code point
            // then moves by twice the key plus its index, so the same character encodes
            // differently at each position.
            short key = (short) (SeedGenerator.seedInt() ^ 0xffffbec4);
            // The array is sized by the literal's char count, which is never less than its code
            // point count, so n cannot run past the array even with surrogate pairs.
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int n = 0;
            while (reader.hasNext()) {
                int c = reader.next();
                CharCodec codec = CharCodec.of(c);
                // With key 2, the code point at n = 2 whose code is 70 becomes fromCode(2 + 2 + 2
                // + 70) = fromCode(76).
                codes[n] = codec.fromCode(key + key + n + codec.toCode(c));
                n++;
            }
            // Only the first n slots are filled, so the string is cut at n rather than at the
            // array length.
            str = new String(codes, 0, n);
        }

        // The middle segment comes from decryptSubtract with two keys, one from each RandomSource
        // call, and sits between the switch text and the state segment.
        String description = getText() + StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xffffc437), (short) (RandomSource.nextInt() ^ 0xffff911f)) + str;
        short suffixKey = (short) (SeedGenerator.seedInt() ^ 0xffff8d1d);
        short suffixShift = (short) (SeedGenerator.seedInt() ^ 0xffffeca7);
        int[] suffixCodes = new int["".length()];
        CodePointReader suffixReader = new CodePointReader("");
        int m = 0;
        while (suffixReader.hasNext()) {
            int c = suffixReader.next();
            CharCodec codec = CharCodec.of(c);
            // Both the index and a second shift value are added to each code.
            suffixCodes[m] = codec.fromCode(suffixKey + m + codec.toCode(c) + suffixShift);
            m++;
        }
        // Setting the description last means it covers the text, middle, state and suffix in that
        // order.
        setContentDescription(description + new String(suffixCodes, 0, m));

    }

    /**
     * Same assembly as the one-argument constructor, with different keys and formulas per segment,
     * followed by applying the attributes from attrs.
     */
    public AccessibleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        String str = "";
        if (isChecked()) {
            short key = (short) (RandomSource2.nextRandomInt() ^ 0x166e);
            short shift = (short) (RandomSource2.nextRandomInt() ^ 0x3128);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int n = 0;
            while (reader.hasNext()) {
                int c = reader.next();
                CharCodec codec = CharCodec.of(c);
                // Subtracts key plus index and adds shift: with key 5, shift 9, index 1 and code
                // 40, the result is fromCode(40 - 6 + 9) = fromCode(43).
                codes[n] = codec.fromCode(codec.toCode(c) - (key + n) + shift);
                n++;
            }
            str = new String(codes, 0, n);
        }
        else {
            str = StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0xb80), (short) (RandomSource2.nextRandomInt() ^ 0x1ea2));
        }

        CharSequence text = getText();
        short middleKey = (short) (SeedGenerator2.nextInt() ^ 0x5d99);
        int[] middleCodes = new int["".length()];
        CodePointReader middleReader = new CodePointReader("");
        int m = 0;
        while (middleReader.hasNext()) {
            int c = middleReader.next();
            CharCodec codec = CharCodec.of(c);
            middleCodes[m] = codec.fromCode(codec.toCode(c) - (middleKey + middleKey + middleKey + m));
            m++;
        }
        String description = text + new String(middleCodes, 0, m) + str;
        short suffixKey = (short) (SeedGenerator2.nextInt() ^ 0x5360);
        int[] suffixCodes = new int["".length()];
        CodePointReader suffixReader = new CodePointReader("");
        int p = 0;
        while (suffixReader.hasNext()) {
            int c = suffixReader.next();
            CharCodec codec = CharCodec.of(c);
            suffixCodes[p] = codec.fromCode(suffixKey + suffixKey + suffixKey + p + codec.toCode(c));
            p++;
        }
        setContentDescription(description + new String(suffixCodes, 0, p));

        // Called only from the constructors that take attrs; the one-argument constructor has no
        // attributes to apply.
        applyStyle(attrs);
    }

    /**
     * Passes context to the superclass but stores context1 for announcements, so the two may
     * differ, and context1 is the one later cast to Activity.
     */
    public AccessibleSwitch(Context context, AttributeSet attrs, int defStyleAttr, Context context1) {
        super(context, attrs, defStyleAttr);
        this.context = context1;

        String str = "";
        if (isChecked()) {
            str = StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xffffcb03));
        }
        else {
            short key = (short) (RandomSource.nextInt() ^ 0xfffff252);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int n = 0;
            while (reader.hasNext()) {
                int c = reader.next();
                CharCodec codec = CharCodec.of(c);
                codes[n] = codec.fromCode(key + n + codec.toCode(c));
                n++;
            }
            str = new String(codes, 0, n);
        }

        CharSequence text = getText();
        short middleKey = (short) (RandomSource.nextInt() ^ 0xffffe928);
        int[] middleCodes = new int["".length()];
        CodePointReader middleReader = new CodePointReader("");
        int m = 0;
        while (middleReader.hasNext()) {
            int c = middleReader.next();
            CharCodec codec = CharCodec.of(c);
            middleCodes[m] = codec.fromCode(codec.toCode(c) - (middleKey + m));
            m++;
        }
        String description = text + new String(middleCodes, 0, m) + str;
        short suffixKey = (short) (RandomSource2.nextRandomInt() ^ 0x68bb);
        int[] suffixCodes = new int["".length()];
        CodePointReader suffixReader = new CodePointReader("");
        int p = 0;
        while (suffixReader.hasNext()) {
            int c = suffixReader.next();
            CharCodec codec = CharCodec.of(c);
            suffixCodes[p] = codec.fromCode(suffixKey + suffixKey + p + codec.toCode(c));
            p++;
        }
        setContentDescription(description + new String(suffixCodes, 0, p));

        applyStyle(attrs);
    }

    /**
     * Uses the view's own getContext rather than the stored field, so styling does not depend on
     * the stored context being set.
     */
    private void applyStyle(AttributeSet attrs){
        TextViewStyler.applyAttributes(getContext(), attrs, this);
    }

    /**
     * Rebuilds the description for the new state after the superclass changes it. The description
     * is then read back through getContentDescription for the announcement, so the spoken text
     * matches exactly what was set.
     */
    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);

        String str = "";
        if (checked) {
            str = StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffff87c9), (short) (SeedGenerator.seedInt() ^ 0xffffe0f1));
        }
        else {
            str = StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffffa87f), (short) (SeedGenerator.seedInt() ^ 0xffffd0ed));
        }

        CharSequence text = getText();
        short middleKey = (short) (RandomSource2.nextRandomInt() ^ 0x3dce);
        short middleShift = (short) (RandomSource2.nextRandomInt() ^ 0x4091);
        int[] middleCodes = new int["".length()];
        CodePointReader middleReader = new CodePointReader("");
        int m = 0;
        while (middleReader.hasNext()) {
            int c = middleReader.next();
            CharCodec codec = CharCodec.of(c);
            middleCodes[m] = codec.fromCode(codec.toCode(c) - (middleKey + m) + middleShift);
            m++;
        }
        String description = text + new String(middleCodes, 0, m) + str;
        short suffixKey = (short) (SeedGenerator.seedInt() ^ 0xffffc51e);
        short suffixShift = (short) (SeedGenerator.seedInt() ^ 0xfffffc3e);
        int[] suffixCodes = new int["".length()];
        CodePointReader suffixReader = new CodePointReader("");
        int p = 0;
        while (suffixReader.hasNext()) {
            int c = suffixReader.next();
            CharCodec codec = CharCodec.of(c);
            suffixCodes[p] = codec.fromCode(suffixKey + p + codec.toCode(c) - suffixShift);
            p++;
        }
        setContentDescription(description + new String(suffixCodes, 0, p));

        // A null context means no announcement; a context that is not an Activity would fail at
        // the cast.
        if (context != null) {
            AccessibilityHelper.announce((Activity)context, getContentDescription().toString());
        }
    }

    /**
     * Calls super.setChecked directly, bypassing the override above, so the change cannot trigger
     * that method's announcement; whether to announce is decided by the flag alone.
     */
    public void setCheckedAnnounce(boolean checked, boolean announce) {
        super.setChecked(checked);

        String str = "";
        if (checked) {
            short key = (short) (SeedGenerator.seedInt() ^ 0xfffffbca);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int n = 0;
            while (reader.hasNext()) {
                int c = reader.next();
                CharCodec codec = CharCodec.of(c);
                // Subtracts three times the key plus the index from each code.
                codes[n] = codec.fromCode(codec.toCode(c) - (key + key + key + n));
                n++;
            }
            str = new String(codes, 0, n);
        }
        else {
            str = StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 0x1a7b));
        }

        CharSequence text = getText();
        short middleKey = (short) (RandomSource2.nextRandomInt() ^ 0x132b);
        int[] middleCodes = new int["".length()];
        CodePointReader middleReader = new CodePointReader("");
        int m = 0;
        while (middleReader.hasNext()) {
            int c = middleReader.next();
            CharCodec codec = CharCodec.of(c);
            middleCodes[m] = codec.fromCode(codec.toCode(c) - (middleKey + middleKey + m));
            m++;
        }
        String description = text + new String(middleCodes, 0, m) + str;
        short suffixKey = (short) (SeedGenerator2.nextInt() ^ 0x3090);
        int[] suffixCodes = new int["".length()];
        CodePointReader suffixReader = new CodePointReader("");
        int p = 0;
        while (suffixReader.hasNext()) {
            int c = suffixReader.next();
            CharCodec codec = CharCodec.of(c);
            suffixCodes[p] = codec.fromCode(suffixKey + p + codec.toCode(c));
            p++;
        }
        setContentDescription(description + new String(suffixCodes, 0, p));

        // Announcing needs both the flag and a non-null context.
        if (announce) {
            if (context != null) {
                AccessibilityHelper.announce((Activity) context, getContentDescription().toString());
            }
        }
    }
}
