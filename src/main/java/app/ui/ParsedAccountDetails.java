/*
 * Reads account details from a JSON object once, in the constructor, into fields that only getters
 * expose. An account child supplies account number, IBAN and name; a details child supplies sort
 * code, amount and type; an optional nested child supplies subtitle and nestedDetails; reference
 * comes from the parent itself. Each key is built at run time, through StringDecryptor or a
 * CharReader loop.
 */
package app.ui;

import org.json.JSONObject;

public class ParsedAccountDetails {

    private String subtitle;
    private String amount;
    private String name;
    private String iban;
    private String reference;
    /**
     * The four JSON objects start as null and are filled only while the constructor runs.
     */
    private JSONObject accountObject = null;
    private JSONObject detailsObject = null;
    /**
     * Kept as a field but exposed by no getter, unlike nestedDetails.
     */
    private JSONObject nestedObject = null;
    private JSONObject nestedDetails = null;
    private String accountNumber;
    private String type;
    private String sortCode;

    /**
     * A null parent leaves every field null. A non-null parent must contain both the account and
     * details objects, because the optString calls on them below have no null check.
     */
    public ParsedAccountDetails(JSONObject parent) {
        if (parent != null) {
            accountObject = parent.optJSONObject(StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x6d9c)));
            detailsObject = parent.optJSONObject(StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x11be), (short) (RandomSource2.nextRandomInt() ^ 0x3d4)));
            // Account number and IBAN pass through AppUtils2.stripUnsupported before they are
            // stored, while name is stored exactly as read.
            setAccountNumber(AppUtils2.stripUnsupported(accountObject.optString(StringDecryptor.decryptOrOffset("", (short) (SeedGenerator2.nextInt() ^ 0x5244), (short) (SeedGenerator2.nextInt() ^ 0x1e4b)))));
            setIban(AppUtils2.stripUnsupported(accountObject.optString(StringDecryptor.decryptSubShift("", (short) (RandomSource2.nextRandomInt() ^ 0x4233), (short) (RandomSource2.nextRandomInt() ^ 0x5ae3)))));
            setName(accountObject.optString(StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xfffffd8d), (short) (RandomSource.nextInt() ^ 0xffff8d73))));
            // Builds the sort-code key from a CharReader, subtracting three times the seed plus
            // the index from each code unit's cipherKey.
            short seedInt = (short) (RandomSource2.nextRandomInt() ^ 0x21f9);
            int[] array = new int["".length()];
            CharReader charReader = new CharReader("");
            int i = 0;
            while (charReader.hasNext()) {
                int nextChar = charReader.nextChar();
                CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
                array[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (seedInt + seedInt + seedInt + i));
                ++i;
            }
            // optString gives an empty string for an absent key, so a missing sort code becomes ""
            // after filtering, not null.
            setSortCode(AppUtils2.stripUnsupported(detailsObject.optString(new String(array, 0, i))));
            short seedInt2 = (short) (SeedGenerator.seedInt() ^ 0xffff8c8b);
            int[] array2 = new int["".length()];
            CharReader charReader2 = new CharReader("");
            int j = 0;
            while (charReader2.hasNext()) {
                int nextChar = charReader2.nextChar();
                CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
                array2[j] = forCodePoint.decodeChar(seedInt2 + seedInt2 + seedInt2 + j + forCodePoint.cipherKey(nextChar));
                ++j;
            }
            // Amount goes through AppUtils2.filterAllowedChars rather than stripUnsupported.
            setAmount(AppUtils2.filterAllowedChars(detailsObject.optString(new String(array2, 0, j))));
            setType(detailsObject.optString(StringDecryptor.decryptOrXor("", (short) (RandomSource2.nextRandomInt() ^ 0x4e9c))));
            short seedInt3 = (short) (SeedGenerator.seedInt() ^ 0xffffefd8);
            int[] array3 = new int["".length()];
            CharReader charReader3 = new CharReader("");
            int k = 0;
            while (charReader3.hasNext()) {
                int nextChar = charReader3.nextChar();
                CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
                array3[k] = forCodePoint.decodeChar(seedInt3 + k + forCodePoint.cipherKey(nextChar));
                ++k;
            }
            nestedObject = parent.optJSONObject(new String(array3, 0, k));
            // The nested object is optional: when it is absent, subtitle and nestedDetails stay
            // null, but reference is still read from the parent.
            if (nestedObject != null) {
                setSubtitle(nestedObject.optString(StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x6343))));

                setNestedDetails(nestedObject.optJSONObject(StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xfffff124))));
            }
            setReference(parent.optString(StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x3af2), (short) (SeedGenerator2.nextInt() ^ 0x5bf))));

        }
    }

    /**
     * Every setter is private and is called only from the constructor, so no caller can change a
     * value after parsing.
     */
    private void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    private void setAmount(String amount) {
        this.amount = amount;
    }

    private void setName(String name) {
        this.name = name;
    }

    private void setIban(String iban) {
        this.iban = iban;
    }

    private void setReference(String reference) {
        this.reference = reference;
    }

    /*
     * Getters and Setters
     * */

    public String getName() {
        return name;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * Returns the stored JSONObject itself, so changes a caller makes to it are visible through
     * this object.
     */
    public JSONObject getNestedDetails() {
        return nestedDetails;
    }

    private void setType(String type) {
        this.type = type;
    }

    private void setNestedDetails(JSONObject nestedDetails) {
        this.nestedDetails = nestedDetails;
    }

    public String getSortCode() {
        return sortCode;
    }

    private void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    private void setSortCode(String sortCode) {
        this.sortCode = sortCode;
    }

    public String getIban() {
        return iban;
    }

    public String getReference() {
        return reference;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getType() {
        return type;
    }
}
