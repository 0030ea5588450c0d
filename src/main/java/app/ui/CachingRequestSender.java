/*
 * Bridges a transfer callback to a RequestService and a DataListener. On completion it sends a
 * flagged request to a path decoded with a seeded key, stores a new ProfileStore built from the
 * source as the service's order, caches that order in the handler's attributes map when one
 * exists, and then hands the order to the listener. Each requested transfer is sent with a token,
 * and the wrapped result is reported under the caller's tag.
 */
package app.ui;

import java.util.HashMap;

public class CachingRequestSender implements TransferCallback2 {
    public final RequestService client;
    public final DataListener responder;

    public CachingRequestSender(RequestService client, DataListener responder) {
        this.client = client;
        this.responder = responder;
    }

    @Override
    public void completeTransfer(String reference, boolean success, ConfigSource source) {
        RequestService service = this.client;
        // Seed for the per-character decode below: each code point's cipher key is reduced by
        // twice this key plus the character's index before decodeChar maps it back.
        short key = (short) (SeedGenerator.seedInt() ^ 0xffffca06);
        int[] decoded = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;

        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
            decoded[count] = unit.decodeChar(unit.cipherKey(codePoint) - (key + key + count));
            count++;
        }

        RequestService.sendFlaggedA(service, new String(decoded, 0, count), success, (short) 0, source);
        // The order must be stored before the attributes map and the listener read it back through
        // getOrder.
        RequestService.setOrder(this.client, new ProfileStore(source));
        // The client is cast to BaseHandler to reach its attributes map, so a client of any other
        // type throws ClassCastException here; a null map skips the caching step, and the listener
        // is still called.
        if (((BaseHandler) this.client).attributes != null) {
            HashMap<Object, Object> attributes = ((BaseHandler) this.client).attributes;
            ProfileStore order = RequestService.getOrder(this.client);
            short offset = (short) (RandomSource3.nextInt() ^ 0x2d16);
            int[] decodedKey = new int["".length()];
            CharReader keyReader = new CharReader("");
            int keyLength = 0;

            while (keyReader.hasNext()) {
                int codePoint = keyReader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
                decodedKey[keyLength] = unit.decodeChar(offset + keyLength + unit.cipherKey(codePoint));
                keyLength++;
            }

            attributes.put(new String(decodedKey, 0, keyLength), order);
        }

        this.responder.onData(RequestService.getOrder(this.client));
    }

    @Override
    public void requestTransfer(String target, ConfigSource source, String tag, String payload) {
        DataListener responder = this.responder;
        ResultWrapper resultWrapper = RequestService.sendWithTokenL(this.client, target, tag, source, payload);
        responder.onResponse(tag, resultWrapper);
    }
}
