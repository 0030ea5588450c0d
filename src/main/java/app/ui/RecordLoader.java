/*
 * Handles transfer callbacks by calling ApiRequestClient and reporting results to a CardListener2.
 * Each callback clears the store's parameter collection before issuing its fetch. completeTransfer
 * also reads an array from the given ConfigSource, builds a PolicyInfo from each element, and
 * passes the whole list to the listener.
 */
package app.ui;

import java.util.ArrayList;

public class RecordLoader implements TransferCallback2 {
    public final CardListener2 listener;
    public final ApiRequestClient store;

    public RecordLoader(ApiRequestClient store, CardListener2 listener) {
        this.store = store;
        this.listener = listener;
    }


    @Override
    public void requestTransfer(String accountNumber, ConfigSource _this, String endpoint, String request) {
        // Clearing first means this fetch starts from an empty parameter set rather than one left
        // over from an earlier call.
        ApiRequestClient.paramsFor(store).clear();
        // The listener receives the endpoint together with the fetch result.
        listener.onResult(endpoint, ApiRequestClient.fetchWithTokenAlt(store, accountNumber, endpoint, _this, request));
    }

    @Override
    public void completeTransfer(String accountNumber, boolean refresh, ConfigSource _this) {
        ApiRequestClient.paramsOf(store).clear();
        ApiRequestClient.fetchWithFlag(store, accountNumber, refresh, (short) 0, _this);
        // An empty array still produces an empty list, and that empty list is delivered.
        ArrayList<PolicyInfo> tadaCards = new ArrayList<>();
        short shift = (short) (SeedGenerator2.nextInt() ^ 0x1bfb);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.nextCodePoint();
            CharCodec codec = CharCodec.forChar(ch);
            codes[count] = codec.toChar(codec.toValue(ch) - (shift + shift + count));
            count++;
        }
        // The array is read under a key built from stored text by the loop above.
        ConfigArray jsonArray = _this.readArray(new String(codes, 0, count));
        for (int idx = 0; idx < jsonArray.size(); idx++) {
            PolicyInfo card = new PolicyInfo(jsonArray.getObject(idx));
            tadaCards.add(card);
        }
        listener.onCardsLoaded(tadaCards);
    }

}
