/*
 * Holds app settings in one lazily created shared instance on top of BaseHandler's attribute
 * storage. Each accessor builds its lookup key inside the method and casts the stored value to the
 * type it expects. The token and remembered-flag reads pass an empty string and false as defaults,
 * while the account and options reads return whatever the storage holds.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;

public class SettingsStore extends BaseHandler {

    private static SettingsStore instance;

    public static SettingsStore getInstance()
    {
        // The first call creates the instance; every later call returns that same object, as
        // nothing in this class clears the field.
        if (instance == null)
        {
            instance = new SettingsStore();
        }
        return instance;
    }

    /**
     * Fetches the stored account object.
     *
     * @return the stored account object
     */
    public AccountList loadAccount()
    {
        // The stored value is cast to AccountList, so a different type under that key throws
        // ClassCastException.
        return (AccountList) getAttribute(StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x7e3a)));
    }


    public void enableSync()
    {
        // Stores Boolean true under the key built below; nothing in this class sets it back to
        // false.
        Boolean enabled = true;
        // decode the stored key
        short key = (short) (RandomSource.nextInt() ^ 0xffffa7f5);
        short key1 = (short) (RandomSource.nextInt() ^ 0xffff86c6);
        int[] codePoints = new int["".length()];
        CodePointScanner scanner = new CodePointScanner("");
        int index = 0;
        while (scanner.hasNext()) {
            int codePoint = scanner.next();
            CharShifter shifter = CharShifter.of(codePoint);
            codePoints[index] = shifter.fromOffset(shifter.toOffset(codePoint) - (key + index) - key1);
            index++;
        }
        putStored(new String(codePoints, 0, index), enabled);

    }


    public String getToken()
    {
        // decode the stored key
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x3ff);
        int[] codePoints = new int["".length()];
        CodePointScanner scanner = new CodePointScanner("");
        int index = 0;
        while (scanner.hasNext()) {
            int codePoint = scanner.next();
            CharShifter shifter = CharShifter.of(codePoint);
            codePoints[index] = shifter.fromOffset(key + index + shifter.toOffset(codePoint));
            index++;
        }
        // The value is cast to String, so a non-String stored under that key throws
        // ClassCastException.
        return (String) getStoredOrDefault(new String(codePoints, 0, index), "");
    }


    public boolean isRemembered()
    {
        Boolean fallback = false;
        // decode the stored key
        short key = (short) (RandomSource.nextInt() ^ 0xffffffad);
        int[] codePoints = new int["".length()];
        CodePointScanner scanner = new CodePointScanner("");
        int index = 0;
        while (scanner.hasNext()) {
            int codePoint = scanner.next();
            CharShifter shifter = CharShifter.of(codePoint);
            codePoints[index] = shifter.fromOffset(key + key + index + shifter.toOffset(codePoint));
            index++;
        }
        // The Boolean is unboxed on return, so a null result would throw NullPointerException and
        // a non-Boolean value fails the cast.
        return (Boolean) getStoredOrDefault(new String(codePoints, 0, index), fallback);
    }

    public ArrayList<CredentialsHolder> getOptions()
    {
        // Reads the inherited attributes map directly; a missing key gives null, and the unchecked
        // cast defers any element type mismatch until elements are read.
        HashMap<Object, Object> map = super.attributes;
        // decode the stored key
        short key = (short) (SeedGenerator2.nextInt() ^ 0x6f1f);
        int[] codePoints = new int["".length()];
        CodePointScanner scanner = new CodePointScanner("");
        int index = 0;
        while (scanner.hasNext()) {
            int codePoint = scanner.next();
            CharShifter shifter = CharShifter.of(codePoint);
            codePoints[index] = shifter.fromOffset(shifter.toOffset(codePoint) - (key + key + index));
            index++;
        }
        return (ArrayList<CredentialsHolder>) map.get(new String(codePoints, 0, index));
    }
}
