/*
 * Stores each status result it receives. When the status tag matches a name built at run time, it
 * also copies the payload's primary configuration into the shared params map, passes the result to
 * the base handler and then calls onRegistered. Subclasses supply onRegistered, so it runs only
 * after super.onStatus has handled the matching result.
 */
package app.ui;

import android.os.Bundle;

import java.util.HashMap;

public abstract class CallbackActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    protected abstract void onRegistered();

    @Override
    public void onStatus(String str, ResultWrapper resultWrapper) {
        // This is saved before the tag check, so lastResponse holds every status, matched or not.
        this.lastResponse = resultWrapper;
        // The tag is built at run time: each code unit from the reader is shifted by these two
        // masked values and by its position, then decoded through its CodeUnitType.
        short nextRandomInt = (short) (RandomSource2.nextRandomInt() ^ 11457);
        short nextRandomInt2 = (short) (RandomSource2.nextRandomInt() ^ 26036);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType codeUnitType = CodeUnitType.forCodePoint(nextChar);
            iArr[i] = codeUnitType.decodeChar(codeUnitType.cipherKey(nextChar) - (nextRandomInt + i) - nextRandomInt2);
            i++;
        }
        // Only a status whose tag equals the built string counts as registration; any other status
        // goes straight to the base handler.
        if (new String(iArr, 0, i).equals(str)) {
            SettingsHolder3 settingsHolder3 = (SettingsHolder3) resultWrapper.getPayload();
            HashMap<Object, Object> hashMap = this.params;
            ServerResponse primaryConfig = settingsHolder3.getPrimary();
            short nextRandomInt3 = (short) (SeedGenerator2.nextInt() ^ 27216);
            short nextRandomInt4 = (short) (SeedGenerator2.nextInt() ^ 31196);
            int[] iArr2 = new int["".length()];
            CharReader charReader2 = new CharReader("");
            int i2 = 0;
            while (charReader2.hasNext()) {
                int nextChar2 = charReader2.nextChar();
                CodeUnitType codeUnitType2 = CodeUnitType.forCodePoint(nextChar2);
                iArr2[i2] = codeUnitType2.decodeChar(nextRandomInt3 + i2 + codeUnitType2.cipherKey(nextChar2) + nextRandomInt4);
                i2++;
            }
            // The primary config is stored under a second run-time key before super.onStatus runs,
            // so the base handling already sees it.
            hashMap.put(new String(iArr2, 0, i2), primaryConfig);
            super.onStatus(str, resultWrapper);
            // This comes last, so a subclass reacts only after the base class has handled the
            // result.
            onRegistered();
        } else {
            super.onStatus(str, resultWrapper);
        }
    }
}
