/*
 * Callback for PaymentPresenter3's server call; both callbacks first hide the presenter view's
 * progress indicator. onResponse does nothing more. onEvent sends a payment using the settings
 * identifier and a built message, and applies the response data's contacts as items. It then sets
 * two store attributes to true and finally refreshes the items from the response data.
 */
package app.ui;

/**
 * Callback for the server call made by the payment presenter.
 */
public class ServerCallback implements ResponseCallback8 {
    public final PaymentPresenter3 owner;

    public ServerCallback(final PaymentPresenter3 paymentPresenter) {
        this.owner = paymentPresenter;
    }

    @Override
    public void onResponse(String action, ResultWrapper result) {
        PaymentPresenter3.getView(owner).hideProgress();
    }

    @Override
    public void onEvent(ProfileStore viewState3) {
        PaymentPresenter3.getView(owner).hideProgress();
        short messageKey = (short) (ShiftSeed.value() ^ 0x2a0f);
        int[] messageCodes = new int["".length()];
        StringCursor messageCursor = new StringCursor("");
        int messageIndex = 0;
        while (messageCursor.hasNext()) {
            int code = messageCursor.next();
            CharCodec codec = CharCodec.of(code);
            messageCodes[messageIndex] = codec.encode(codec.decode(code) - (messageKey + messageKey + messageIndex));
            messageIndex++;
        }
        // The message argument is built by shifting each code point down by twice the key plus its
        // position.
        owner.sendPayment(PaymentPresenter3.getSettings(owner).getIdentifier(),
                new String(messageCodes, 0, messageIndex));

        // Items are applied from the contacts before the attributes are set, and refreshed from
        // the full response data afterwards.
        PaymentPresenter3.applyItems(owner,
                PaymentPresenter3.getResponseData(owner).getContacts());
        // The same true value is stored under both attribute names below.
        Boolean enabled = true;
        short attributeKey = (short) (KeySeed.value() ^ 0xffffe614);
        int[] attributeCodes = new int["".length()];
        StringCursor attributeCursor = new StringCursor("");
        int attributeIndex = 0;
        while (attributeCursor.hasNext()) {
            int code = attributeCursor.next();
            CharCodec codec = CharCodec.of(code);
            attributeCodes[attributeIndex] = codec.encode(attributeKey + attributeIndex + codec.decode(code));
            attributeIndex++;
        }
        PaymentPresenter3.getStore(owner).setAttribute(new String(attributeCodes, 0, attributeIndex), enabled);

        PaymentPresenter3.getStore(owner).setAttribute(
                StringDecoder.decodeOffset("", (short) (KeySeed.value() ^ 0xffffee60)), enabled);
        // refresh items based on the response
        PaymentPresenter3.refreshItemsFor(owner,
                PaymentPresenter3.getResponseData(owner));
    }
}
