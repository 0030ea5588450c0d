/*
 * Response model filled from a ConfigSource map. The map constructor reads each string field under
 * its own decoded key, the items from an array, the account id and country under the plain keys,
 * and a boolean validity flag. The no-argument constructor leaves every field null or false for
 * use with the setters. The code, value and type getters all return the id.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

public class ParsedResponse {

    // The account the verification answer belongs to and the country it was opened in.
    private static final String KEY_ACCOUNT_ID = "accountId";
    private static final String KEY_COUNTRY = "country";

    private String title;

    private String status;

    private String description;

    private String id;

    private String summary;

    private List<String> items;

    private String message;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    public String getMessage() {
        return message;
    }

    /** The response code: the id that tells the outcomes apart. */
    public String getCode() {
        return getId();
    }

    /**
     * Same result as getId and getCode.
     */
    public String getValue() {
        return getId();
    }

    public String getId() {
        return id;
    }

    // The id also names the kind of document or record the response describes.
    public String getType() {
        return getId();
    }

    public String getSummary() {
        return summary;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getItems() {
        return items;
    }

    public String getStatus() {
        return status;
    }

    public ParsedResponse() {
    }

    /**
     * Every map key except the two plain ones is decoded again each time a response is built, each
     * from a seeded value XORed with a constant.
     */
    public ParsedResponse(ConfigSource map) {
        this.setSubtitle(map.getString(StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 19391), (short) (RandomSource2.nextRandomInt() ^ 24504))));
        this.setTitle(map.getString(StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 12871), (short) (RandomSource2.nextRandomInt() ^ 9858))));
        this.setStatus(map.getString(StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ -24969), (short) (SeedGenerator.seedInt() ^ -20952))));
        this.setDescription(map.getString(StringDecryptor.decryptAndOrPair("", (short) (SeedGenerator.seedInt() ^ -22575), (short) (SeedGenerator.seedInt() ^ -10972))));
        // The id key is built character by character: each cipher key minus three times idKey
        // minus the character's index.
        short idKey = (short) (SeedGenerator2.nextInt() ^ 23352);
        int[] idCodePoints = new int["".length()];
        CodePointReader idReader = new CodePointReader("");
        int idLength = 0;
        while (idReader.hasNext()) {
            int codePoint = idReader.nextCodePoint();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            idCodePoints[idLength] = type.decodeChar(type.cipherKey(codePoint) - (idKey + idKey + idKey + idLength));
            idLength++;
        }
        this.setId(map.getString(new String(idCodePoints, 0, idLength)));
        this.setSummary(map.getString(StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ -18345))));
        // The message key uses the same loop, subtracting twice messageKey plus the index.
        short messageKey = (short) (SeedGenerator.seedInt() ^ -12015);
        int[] messageCodePoints = new int["".length()];
        CodePointReader messageReader = new CodePointReader("");
        int messageLength = 0;
        while (messageReader.hasNext()) {
            int codePoint = messageReader.nextCodePoint();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            messageCodePoints[messageLength] = type.decodeChar(type.cipherKey(codePoint) - (messageKey + messageKey + messageLength));
            messageLength++;
        }
        this.setMessage(map.getString(new String(messageCodePoints, 0, messageLength)));
        ConfigArray itemsMap = map.getArray(StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 11136)));
        // The items array goes through readItems, so a missing array yields an empty list rather
        // than null.
        this.readItems(itemsMap);
        this.setReference(map.getString(StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 19611))));
        // These two fields use the plain constant keys, unlike the decoded keys above.
        this.setAccountId(map.getString(KEY_ACCOUNT_ID));
        this.setCountry(map.getString(KEY_COUNTRY));
        this.setValid(map.getBoolean(StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 12558))));
    }

    /**
     * Filled first by the map constructor, from its own decoded key.
     */
    private String subtitle;

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    private String reference;

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getReference() {
        return reference;
    }

    /**
     * False when the no-argument constructor is used and setValid is never called; the map
     * constructor reads it with getBoolean.
     */
    private boolean valid;

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public boolean isValid() {
        return valid;
    }

    public void readItems(ConfigArray jsArray) {
        // A null array still leaves items as an empty list, so after the map constructor getItems
        // never returns null.
        if (jsArray == null) {
            this.items = new ArrayList<String>(0);
        } else {
            int len = jsArray.size();
            // The list is sized to the array length and filled in index order with whatever
            // getString returns for each index.
            this.items = new ArrayList<String>(len);
            for (int i = 0; i < len; i++) {
                String obj = jsArray.getString(i);
                this.items.add(obj);
            }
        }
    }

    private String accountId;

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAccountId() {
        return accountId;
    }

    private String country;

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountry() {
        return country;
    }
}
