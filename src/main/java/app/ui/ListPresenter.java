/*
 * Turns transfer results into ResultWrapper responses for the AbstractTransport base. storeValue
 * puts one value into the shared pending map and sends it as a session task with this object as
 * callback. completeTransfer clears that map, builds the response and attaches PolicyInfo items
 * for one specific operation. requestTransfer only relays the event to the base.
 */
package app.ui;

import java.util.Vector;

public class ListPresenter extends AbstractTransport implements TransferCallback2 {
    public ListPresenter(TransferCallback5 callback) {
        super(callback);
    }

    /**
     * Reads the array stored under a run-time key; a missing array gives an empty Vector,
     * otherwise one PolicyInfo per element, in array order.
     */
    private Vector buildItems(ConfigSource config) {
        short key = (short) (RandomSource.nextInt() ^ 0xffff9a24);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int c = reader.next();
            CharCoder coder = CharCoder.of(c);
            codes[length] = coder.encode(key + key + length + coder.decode(c));
            length++;
        }
        ConfigArray list = config.getArray(new String(codes, 0, length));
        if (list == null) {
            return new Vector(0);
        }
        Vector items = new Vector<>(list.size());
        for (int i = 0; i < list.size(); i++) {
            ConfigSource item = list.get(i);
            items.addElement(new PolicyInfo(item));
        }
        return items;
    }

    @Override
    public void completeTransfer(String operation, boolean accepted, ConfigSource data) {
        // Cleared first, so values added by storeValue do not carry over into the next request.
        pending.clear();

        ResultWrapper response = super.buildRequest(operation, accepted, (short) 0, data);
        // Every other operation gets a null payload.
        Vector<PolicyInfo> items = (operation.equals(StringDecryptor.decryptSubtract("", (short) (SeedGenerator3.nextInt() ^ 0x4fc9), (short) (SeedGenerator3.nextInt() ^ 0x259d)))) ? buildItems(data) : null;
        response.setPayload(items);
        super.notifyReceived(response);
    }

    public void storeValue(String value) {
        pending.put(StringDecryptor.decryptShifted("", (short) (RandomSource.nextInt() ^ 0xffffca67), (short) (RandomSource.nextInt() ^ 0xffffa5c3)), value);
        AppSession2.getInstance().sendKuTask(StringDecryptor.decryptMasked("", (short) (SeedGenerator2.nextInt() ^ 0xe22), (short) (SeedGenerator2.nextInt() ^ 0x33fe)), pending, this);
    }

    @Override
    public void requestTransfer(String operation, ConfigSource params, String requestId, String own) {
        super.notifyEvent(requestId, super.createNotice(operation, requestId, params, own));

    }
}
