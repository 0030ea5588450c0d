/*
 * Basket entry built from a config object through PayeeInfo, which gets two field keys computed at
 * run time; toJson writes the label and value back out under those same two keys.
 */
package app.ui;

import org.json.JSONException;
import org.json.JSONObject;

public class BasketItem extends PayeeInfo {
    public BasketItem(ConfigSource jsonobject) {
        super(jsonobject, decodeName(), StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xFFFFE5AB)));
    }
    /**
     * Computes the label key by subtracting twice the seed-derived key plus the character index
     * from each code point of the literal; toJson calls this again, so the key only matches the
     * one read in the constructor if seedInt gives the same value both times.
     */
    private static String decodeName() {
        short key = (short) (SeedGenerator.seedInt() ^ 0xFFFFD669);
        int[] buffer = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;

        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            buffer[i] = codec.fromValue(codec.toValue(codePoint) - (key + key + i));
            i++;
        }

        return new String(buffer, 0, i);
    }
    /** The item as the order sends it, under the keys it was read with. */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(decodeName(), getLabel());
            json.put(StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xFFFFE5AB)), getValue());
        } catch (JSONException e) {
            LogUtil.reportException(e);
        }
        return json;
    }

    public String getDisplayName() {
        return  getLabel();
    }
    public String getSubtitle() {
        return  getValue();
    }
}
