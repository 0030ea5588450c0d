/*
 * Transport that turns completed transfers into request wrappers and sends parameter tasks through
 * the app session. completeTransfer clears the shared pending map, builds a request through the
 * base class, attaches a payload chosen by matching the name against two decoded strings, and
 * notifies listeners. putParam adds two values under decoded keys to the same pending map and
 * sends it as a task, with this object as callback. clearRequests sends a task with no parameters.
 */
package app.ui;

import java.util.HashMap;

public class RequestTransport extends AbstractTransport implements TransferCallback2 {
    public RequestTransport(TransferCallback5 transferCallback5) {
        super(transferCallback5);
    }

    @Override
    public void completeTransfer(String name, boolean flag, ConfigSource config) {
        // Each completion starts with an empty pending map, so values added by earlier putParam
        // calls are gone afterwards.
        this.pending.clear();
        ResultWrapper request = super.buildRequest(name, flag, (short) 0, config);
        Object value;
        short seed = (short) (RandomSource2.nextRandomInt() ^ 0x5eb8);
        // A name matching the first decoded string gets a ResultLists payload and one matching the
        // second gets a settings object; any other name leaves the payload null.
        if (name.equals(StringDecryptor.decryptXorMix("", seed))) {
            value = new ResultLists(config);
        } else {
            short seed2 = (short) (SeedGenerator.seedInt() ^ 0xffffb2c9);
            int[] iArr = new int["".length()];
            CharReader sb = new CharReader("");
            int i = 0;
            while (sb.hasNext()) {
                int c = sb.nextChar();
                CodeUnitType cct = CodeUnitType.forCodePoint(c);
                iArr[i] = cct.decodeChar(cct.cipherKey(c) - (seed2 + seed2 + i));
                i++;
            }
            value = name.equals(new String(iArr, 0, i)) ? new SettingsHolder2(config).getSettings() : null;
        }
        request.setPayload(value);
        super.notifyReceived(request);
    }

    /**
     * Adds to the pending map without clearing it first, so entries left from earlier calls are
     * sent as well unless completeTransfer has cleared them in between.
     */
    public void putParam(String first, String second) {
        short seed = (short) (RandomSource2.nextRandomInt() ^ 0x5590);
        this.pending.put(StringDecryptor.decryptXor("", seed), first);
        HashMap<String, String> hashMap = this.pending;
        short seed2 = (short) (RandomSource2.nextRandomInt() ^ 0x5c78);
        int[] iArr = new int["".length()];
        CharReader sb = new CharReader("");
        int i = 0;
        while (sb.hasNext()) {
            int c = sb.nextChar();
            CodeUnitType cct = CodeUnitType.forCodePoint(c);
            iArr[i] = cct.decodeChar(cct.cipherKey(c) - (seed2 + i));
            i++;
        }
        hashMap.put(new String(iArr, 0, i), second);
        AppSession session = AppSession.getInstance();
        HashMap<String, String> params = this.pending;
        short seed3 = (short) (SeedGenerator.seedInt() ^ 0xffffe7c8);
        int[] iArr2 = new int["".length()];
        CharReader sb2 = new CharReader("");
        int i3 = 0;
        while (sb2.hasNext()) {
            int c2 = sb2.nextChar();
            CodeUnitType cct2 = CodeUnitType.forCodePoint(c2);
            iArr2[i3] = cct2.decodeChar(seed3 + seed3 + i3 + cct2.cipherKey(c2));
            i3++;
        }
        // The task name is decoded at run time, and this transport is passed as the callback for
        // the task.
        session.sendKuTask(new String(iArr2, 0, i3), params, this);
    }

    public void clearRequests() {
        // Sends a task under a decoded name with null parameters.
        AppSession.getInstance().sendKuTask(StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 0x4d5c)), null, this);
    }

    @Override
    public void requestTransfer(String name, ConfigSource config, String target, String extra) {
        // Builds a notice through the base class and forwards it under the target name.
        ResultWrapper notice = super.createNotice(name, target, config, extra);
        super.notifyEvent(target, notice);
    }
}
