/*
 * Implements the transfer callbacks by calling ServiceClient2's static helpers on the stored
 * client and then notifying the listener. completeTransfer submits a flagged request under an
 * action name built here and then calls onComplete. requestTransfer submits a token request and
 * passes its result to onResult with the tag.
 */
package app.ui;

public class RequestSender implements TransferCallback2 {



    public final ServiceClient2 client;

    public final ResultCallback6 listener;



    public RequestSender(ServiceClient2 client, ResultCallback6 listener) {

        this.client = client;

        this.listener = listener;

    }



    /**
     * journey is not used; the action name comes from the key built below.
     */
    @Override

    public void completeTransfer(String journey, boolean confirm, ConfigSource fareASPSP) {

        ServiceClient2 target = this.client;

        short seed = (short) (SeedGenerator2.nextInt() ^ 0x8f2);

        short offset = (short) (SeedGenerator2.nextInt() ^ 0x6b20);

        int[] chars = new int["".length()];

        CodePointReader reader = new CodePointReader("");

        int length = 0;

        while (reader.hasNext()) {

            int c = reader.next();

            CharMapper mapper = CharMapper.of(c);

            // Each code point is shifted by seed plus index plus offset.
            chars[length] = mapper.fromValue(seed + length + mapper.toValue(c) + offset);

            length++;

        }

        // The device argument is always 0, and onComplete runs as soon as this call returns.
        ServiceClient2.submitWithFlag(target, new String(chars, 0, length), confirm, (short) 0, fareASPSP);

        this.listener.onComplete();

    }



    @Override

    public void requestTransfer(String requestType, ConfigSource data, String tag, String queue) {

        // tag goes in the third position and data in the fourth, which differs from the order of
        // this method's own parameters.
        ResultWrapper result = ServiceClient2.submitWithToken(this.client, requestType, tag, data, queue);

        this.listener.onResult(tag, result);

    }

}
