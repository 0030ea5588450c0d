/*
 * Holds one account's details, copied once from a configuration source in the constructor: user
 * id, title, description, sort code, account number, currency, an active flag and a product name.
 * The lookup key for each field is built at run time, either by an inline loop over code points or
 * by a StringDecryptor call. That key is then passed to getString or getBoolean on the source. The
 * private setters are the only writers, so the values stay as read once construction ends.
 */
package app.ui;

public class AccountDetails {

    private String userId;
    private String title;
    private String description;
    private String sortCode;
    private String accountNumber;
    private String currency;
    private boolean active;
    private String productName;

    /**
     * The eight lookups run in a fixed order, and each key's short values come from a generator
     * call XORed with a constant, so reordering the lookups also reorders the generator calls that
     * feed each key.
     */
    public AccountDetails(ConfigSource accountDetailsJson){
        // The key is the low 16 bits of the generator value XOR the mask, so the cast keeps it
        // between -32768 and 32767.
        short userIdKey = (short) (RandomSource.nextInt() ^ 0xffffd807);
        // The array is sized by the source length in chars; each read yields one code point, so
        // the count can never pass that length, and new String uses only the first count entries.
        int[] userIdCodes = new int["".length()];
        CodeReader userIdReader = new CodeReader("");
        int userIdCount = 0;
        while (userIdReader.hasNext()) {
            int ch = userIdReader.next();
            CharCodec codec = CharCodec.of(ch);
            // Each code point is decoded, lowered by key plus its position, and re-encoded; the
            // amount grows by one per character, so with key 5 the first three are lowered by 5, 6
            // and 7.
            userIdCodes[userIdCount] = codec.encode(codec.decode(ch) - (userIdKey + userIdCount));
            userIdCount++;
        }
        this.setUserId(accountDetailsJson.getString(new String(userIdCodes, 0, userIdCount)));
        this.setTitle(accountDetailsJson.getString(StringDecryptor.decryptIndexed("", (short) (RandomSource.nextInt() ^ 0xffffc4cc))));
        short descriptionKey = (short) (SeedGenerator.seedInt() ^ 0xffffab9e);
        short descriptionOffset = (short) (SeedGenerator.seedInt() ^ 0xffffa754);
        int[] descriptionCodes = new int["".length()];
        CodeReader descriptionReader = new CodeReader("");
        int descriptionCount = 0;
        while (descriptionReader.hasNext()) {
            int ch = descriptionReader.next();
            CharCodec codec = CharCodec.of(ch);
            // Same per-position shift as for the user id, with a second constant offset subtracted
            // too: with key 5 and offset 2, position 1 is lowered by 8.
            descriptionCodes[descriptionCount] = codec.encode(codec.decode(ch) - (descriptionKey + descriptionCount) - descriptionOffset);
            descriptionCount++;
        }
        this.setDescription(accountDetailsJson.getString(new String(descriptionCodes, 0, descriptionCount)));
        this.setSortCode(accountDetailsJson.getString(StringDecryptor.decryptDual("", (short) (SeedGenerator.seedInt() ^ 0xffff8473), (short) (SeedGenerator.seedInt() ^ 0xffffeefe))));
        this.setAccountNumber(accountDetailsJson.getString(StringDecryptor.decryptMixed("", (short) (SeedGenerator2.nextInt() ^ 0x7313), (short) (SeedGenerator2.nextInt() ^ 0x233a))));
        short currencyKey = (short) (SeedGenerator2.nextInt() ^ 0x4c36);
        short currencyOffset = (short) (SeedGenerator2.nextInt() ^ 0x29ca);
        int[] currencyCodes = new int["".length()];
        CodeReader currencyReader = new CodeReader("");
        int currencyCount = 0;
        while (currencyReader.hasNext()) {
            int ch = currencyReader.next();
            CharCodec codec = CharCodec.of(ch);
            // Here the shift is added rather than subtracted: the result is key plus position plus
            // the decoded value minus the offset, so key 5 and offset 2 raise position 0 by 3.
            currencyCodes[currencyCount] = codec.encode(currencyKey + currencyCount + codec.decode(ch) - currencyOffset);
            currencyCount++;
        }
        this.setCurrency(accountDetailsJson.getString(new String(currencyCodes, 0, currencyCount)));
        // The active flag is the one field read with getBoolean; every other field is read as a
        // string.
        this.setActive(accountDetailsJson.getBoolean(StringDecryptor.decryptKeyed("", (short) (SeedGenerator.seedInt() ^ 0xffffa888))));
        short productKey = (short) (RandomSource2.nextRandomInt() ^ 0x7d19);
        int[] productCodes = new int["".length()];
        CodeReader productReader = new CodeReader("");
        int productCount = 0;
        while (productReader.hasNext()) {
            int ch = productReader.next();
            CharCodec codec = CharCodec.of(ch);
            // The key counts three times, plus the position, and is added: key 5 raises position 2
            // by 17.
            productCodes[productCount] = codec.encode(productKey + productKey + productKey + productCount + codec.decode(ch));
            productCount++;
        }
        this.setProductName(accountDetailsJson.getString(new String(productCodes, 0, productCount)));
    }

    private void setActive(boolean active) {
        this.active = active;
    }

    private void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    private void setDescription(String description) {
        this.description = description;
    }

    private void setSortCode(String sortCode) {
        this.sortCode = sortCode;
    }

    private void setTitle(String title) {
        this.title = title;
    }

    private void setUserId(String userId) {
        this.userId = userId;
    }

    private void setCurrency(String currency) {
        this.currency = currency;
    }

    private void setProductName(String productName) {
        this.productName = productName;
    }
}
