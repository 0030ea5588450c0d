/*
 * Sends session tasks through AppSession2 and turns their results into notifications on the
 * inherited transport. goHome sends a task with no parameters. saveSetting puts a value into the
 * inherited pending map and sends that map. A completed transfer clears pending, builds a result
 * with code 0 and no payload, and passes it to notifyReceived. A request callback is forwarded as
 * an event for its destination.
 */
package app.ui;

import java.util.HashMap;

public class NavigationHandler2 extends AbstractTransport implements TransferCallback2 {
    public NavigationHandler2(TransferCallback5 delegate) {
        super(delegate);
    }

    public void goHome() {
        AppSession2 session = AppSession2.getInstance();
        short key = (short) (SaltSeed.value() ^ 0x1530);
        short offset = (short) (SaltSeed.value() ^ 0x6ef5);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int count = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // The task name comes from the literal's code points, each shifted by the key plus its
            // index, minus the offset.
            codes[count] = codec.fromCode(key + count + codec.toCode(codePoint) - offset);
            count++;
        }
        session.sendTask(new String(codes, 0, count), null, this);
    }

    public void saveSetting(String key) {
        // pending is shared inherited state. Entries from earlier calls stay in it and are sent
        // again until a transfer completes and clears it.
        HashMap map = this.pending;
        short seed = (short) (SaltSeed.value() ^ 0x7cb2);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int count = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Each code point of the map key is shifted down by three times the seed plus its
            // index.
            codes[count] = codec.fromCode(codec.toCode(codePoint) - (seed + seed + seed + count));
            count++;
        }
        map.put(new String(codes, 0, count), key);
        AppSession2.getInstance().sendTask(StringDecoder.decodeValue("", (short) (ShiftSeed.value() ^ 0x31d6)), this.pending, this);
    }

    @Override
    public void completeTransfer(String data, boolean forCard, ConfigSource configInfo) {
        // Pending is cleared first, so the next saveSetting starts from an empty map.
        this.pending.clear();
        ResultWrapper wrapperData = super.buildRequest(data, forCard, (short) 0, configInfo);
        wrapperData.setPayload(null);
        super.notifyReceived(wrapperData);
    }

    @Override
    public void requestTransfer(String original, ConfigSource transform, String destination, String body) {
        // The destination serves both as the event target and as part of the notice built from the
        // callback's values.
        super.notifyEvent(destination, super.createNotice(original, destination, transform, body));
    }
}
