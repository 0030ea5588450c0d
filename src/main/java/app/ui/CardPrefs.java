/*
 * Keeps a boolean flag per session in private SharedPreferences. setSessionId must be called
 * first. Until then sessionId is -1, isFlagStored returns false and saveFlag writes nothing. Each
 * method decodes its own preferences file name and key prefix and appends the session id. saveFlag
 * stores true under that key, and isFlagStored reads it with false as the default.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

public class CardPrefs {
    private static final int NO_VALUE = -1;
    private static final String PREF_KEY_PREFIX;
    /**
     * -1 means no session is set, so a real session id of -1 would be treated as unset.
     */
    private long sessionId = -1L;
    private final Context context;

    static {
        // The prefix is decoded by shifting each code point by seed + index + offset through its
        // CodeUnitType.
        short seed = (short) (RandomSource2.nextRandomInt() ^ 0x1169);
        short offset = (short) (RandomSource2.nextRandomInt() ^ 0x3a0c);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.hasNext()) {
            int ch = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(ch);
            codes[count] = type.fromCode(seed + count + type.toCode(ch) + offset);
            count++;
        }
        PREF_KEY_PREFIX = new String(codes, 0, count);
    }

    public CardPrefs(Context context) {
        this.context = context;
    }

    private boolean isSessionSet() {
        return this.sessionId != -1L;
    }

    public boolean isFlagStored() {
        boolean sessionSet = this.isSessionSet();
        boolean stored = false;
        if (sessionSet) {
            SharedPreferences preferences = this.context.getSharedPreferences(StringDecryptor.decryptMask("",
                    (short) (RandomSource2.nextRandomInt() ^ 0x3f29), (short) (RandomSource2.nextRandomInt() ^ 0x690e)), Context.MODE_PRIVATE);
            StringBuilder builder = new StringBuilder();
            short seed = (short) (MaskSource.nextMask() ^ 0xffffc602);
            short offset = (short) (MaskSource.nextMask() ^ 0xffffdfcc);
            int[] codes = new int["".length()];
            CharReader reader = new CharReader("");
            int count = 0;
            while (reader.hasNext()) {
                int ch = reader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(ch);
                codes[count] = type.fromCode(seed + count + type.toCode(ch) - offset);
                count++;
            }
            // Appending the long id builds a key such as the decoded prefix followed by 42 for
            // session 42. A key that is absent reads as false.
            if (preferences.getBoolean(builder.append(new String(codes, 0, count)).append(this.sessionId).toString(), false)) {
                stored = true;
            }
        }
        return stored;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public void saveFlag() {
        if (this.isSessionSet()) {
            SharedPreferences.Editor editor = this.context.getSharedPreferences(StringDecryptor.decryptAndFilter("",
                    (short) (RandomSource2.nextRandomInt() ^ 0x11b0)), Context.MODE_PRIVATE).edit();
            StringBuilder builder = new StringBuilder();
            short seed = (short) (RandomSource2.nextRandomInt() ^ 0x29d2);
            int[] codes = new int["".length()];
            CharReader reader = new CharReader("");
            int count = 0;
            while (reader.hasNext()) {
                int ch = reader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(ch);
                codes[count] = type.fromCode(seed + seed + seed + count + type.toCode(ch));
                count++;
            }
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background.
            editor.putBoolean(builder.append(new String(codes, 0, count)).append(this.sessionId).toString(), true).apply();
        }
    }
}
