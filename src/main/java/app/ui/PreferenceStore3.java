/*
 * Handles the outcome of a request for a PaymentPresenter2. On success it writes two stored
 * settings and may reset a flag; on failure it passes the message and result to the presenter's
 * handleResult2. Each settings key is decoded at run time from a character array, with offsets
 * taken from RandomSource2 and the unit's index. Every settings call goes through the
 * SettingsManager returned by PaymentPresenter2.getGateway for the held presenter.
 */
package app.ui;

public class PreferenceStore3 implements ResultCallback14 {
    public final PaymentPresenter2 settingsStore;

    public PreferenceStore3(PaymentPresenter2 presenter) {
        this.settingsStore = presenter;
    }

    @Override
    public void onSuccess() {
        SettingsManager settings = PaymentPresenter2.getGateway(settingsStore);
        final short serviceNumP = (short) (RandomSource2.nextRandomInt() ^ 21568);
        final short messActAlt = (short) (RandomSource2.nextRandomInt() ^ 30567);
        final char[] keyInfo = "".toCharArray();
        final int[] temp = new int[keyInfo.length];
        CharReader ri = new CharReader(new String(keyInfo));
        int j = 0;
        while (ri.hasNext()) {
            final int doh = ri.nextChar();
            final CodeUnitType dImp = CodeUnitType.forCodePoint(doh);
            // Each code unit is shifted up by serviceNumP plus its index plus messActAlt. For
            // example, with 3 and 4, the unit at index 1 moves up by 8.
            temp[j] = dImp.decodeChar((dImp.cipherKey(doh) + (serviceNumP + j)) + messActAlt);
            j++;
        }
        // Stores an empty string under the first decoded key.
        settings.putStored(new String(temp, 0, j), "");
        SettingsManager settings1 = PaymentPresenter2.getGateway(settingsStore);
        final short serviceNum = (short) (RandomSource2.nextRandomInt() ^ 2594);
        final short messAct = (short) (RandomSource2.nextRandomInt() ^ 27854);
        final char[] keyInfo1 = "".toCharArray();
        final int[] temp1 = new int[keyInfo1.length];
        CharReader ri1 = new CharReader(new String(keyInfo1));
        int j1 = 0;
        while (ri1.hasNext()) {
            final int doh = ri1.nextChar();
            final CodeUnitType dImp = CodeUnitType.forCodePoint(doh);
            // The second key uses its own formula: the key is lowered by serviceNum plus the
            // index, then raised by messAct.
            temp1[j1] = dImp.decodeChar(dImp.cipherKey(doh) - (serviceNum + j1) + messAct);
            j1++;
        }
        settings1.putStored(new String(temp1, 0, j1), "");
        // The flag below is examined only when the gateway's level is above zero.
        if (PaymentPresenter2.getGateway(settingsStore).getLevel() > 0) {
            SettingsManager settings2 = PaymentPresenter2.getGateway(settingsStore);
            final short shiftKey = (short) (RandomSource2.nextRandomInt() ^ 30220);
            final short subtractKey = (short) (RandomSource2.nextRandomInt() ^ 16580);
            final char[] keyInfo2 = "".toCharArray();
            final int[] temp2 = new int[keyInfo2.length];
            CharReader ri3 = new CharReader(new String(keyInfo2));
            int index = 0;
            while (ri3.hasNext()) {
                final int doh = ri3.nextChar();
                final CodeUnitType dImp = CodeUnitType.forCodePoint(doh);
                temp2[index] = dImp.decodeChar((shiftKey + index + dImp.cipherKey(doh)) - subtractKey);
                index++;
            }
            String decrypted = new String(temp2, 0, index);
            Object value = settings2.getAttribute(decrypted);
            // The stored attribute is cast to Boolean and unboxed, so it must be a non-null
            // Boolean or this line throws.
            if ((Boolean) value) {
                // When the flag is true, it is set to false under the same key. A second attribute
                // is also set to false, and the presenter's registerListener runs last.
                PaymentPresenter2.getGateway(settingsStore).setAttribute(decrypted, false);
                SettingsManager settings3 = PaymentPresenter2.getGateway(settingsStore);
                Boolean flag = Boolean.valueOf(false);
                settings3.setAttribute(StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ -16488)), flag);
                settingsStore.registerListener();
            }
        }
    }

    @Override
    public void onFailure(String s, ResultWrapper result) {
        settingsStore.handleResult2(s, result);
    }
}
