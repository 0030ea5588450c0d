/*
 * Transfer callback bound to a RequestService and a listener. On completion it sends a flagged
 * record, rebuilds the client's cart from the response, stores the cart under an attribute key and
 * hands it to the listener. On a transfer request it sends with a token and returns the result to
 * the listener.
 */
package app.ui;

import java.util.HashMap;

public class SessionCallback12 implements TransferCallback2 {

    public final RequestService client;
    public final ResponseCallback12 listener;

    public SessionCallback12(RequestService client, ResponseCallback12 listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void completeTransfer(String id, boolean result, ConfigSource response) {

        RequestService.sendFlaggedH(client, StringDecryptor.decryptMix("",
                (short) (RandomSource.nextInt() ^ 0xffffb31f)), result, (short) 0, response);

        RequestService.setCart(client, new AccountList(response));
        RequestService.refreshCart(client, RequestService.getCart(client));
        // The client must also be an AttributeHolder at runtime, or this cast throws
        // ClassCastException.
        HashMap<Object, Object> attributes = ((AttributeHolder) client).attributes;
        AccountList cart = RequestService.getCart(client);

        // decode the attribute key
        short key = (short) (SeedGenerator.seedInt() ^ 0xffffbbcc);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharMapper mapper = CharMapper.forChar(ch);
            codes[length] = mapper.fromCode(key + key + key + length + mapper.toCode(ch));
            length++;
        }
        attributes.put(new String(codes, 0, length), cart);
        // Passes the freshly stored cart to listener.onFailure.
        listener.onFailure(RequestService.getCart(client));
    }

    @Override
    public void requestTransfer(String transactionId, ConfigSource params, String customerId, String customerOld) {
        // Forwards the arguments in the order transaction id, customer id, params, old customer,
        // then reports the result under customerId.
        ResultWrapper result = RequestService.sendWithTokenI(client, transactionId, customerId, params, customerOld);
        listener.onResult(customerId, result);
    }
}
