/*
 * Holds the details of a transfer. The constructor reads eight strings from a ConfigSource, each
 * under its own key rebuilt at run time: recipient name, currency, amount, reference, IBAN, BIC,
 * description and date. It stores them through private setters, and only the getters are public,
 * so no outside code can change the values after construction.
 */
package app.ui;

public class TransferDetails {

    private String recipientName;
    private String amount;
    private String currency;
    private String reference;
    private String iban;
    private String description;
    private String date;
    private String bic;

    /**
     * Four keys are rebuilt inline from code points, each loop shifting by its own mix of key and
     * position; the other four come from StringDecryptor helpers.
     */
    public TransferDetails(ConfigSource configParams) {
        // Decode the field keys.
        short key = (short) (SeedGenerator.seedInt() ^ 0xffffc226);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasNext()) {
            int c = reader.next();
            CharTransform transform = CharTransform.of(c);
            // Each code point is moved down by twice the key plus its index.
            codes[n] = transform.fromValue(transform.toValue(c) - (key + key + n));
            n++;
        }
        setRecipientName(configParams.getValue(new String(codes, 0, n)));
        short key1 = (short) (RandomSource2.nextRandomInt() ^ 0x7f12);
        int[] codes1 = new int["".length()];
        CodePointReader reader1 = new CodePointReader("");
        int n1 = 0;
        while (reader1.hasNext()) {
            int c = reader1.next();
            CharTransform transform = CharTransform.of(c);
            // Each code point is moved up by the key plus its index.
            codes1[n1] = transform.fromValue(key1 + n1 + transform.toValue(c));
            n1++;
        }
        setCurrency(configParams.getValue(new String(codes1, 0, n1)));
        short key2 = (short) (RandomSource.nextInt() ^ 0xffffa1ff);
        int[] codes2 = new int["".length()];
        CodePointReader reader2 = new CodePointReader("");
        int n2 = 0;
        while (reader2.hasNext()) {
            int c = reader2.next();
            CharTransform transform = CharTransform.of(c);
            // Each code point is moved down by the key plus its index.
            codes2[n2] = transform.fromValue(transform.toValue(c) - (key2 + n2));
            n2++;
        }
        setAmount(configParams.getValue(new String(codes2, 0, n2)));
        short key3 = (short) (SeedGenerator2.nextInt() ^ 0x2dbc);
        int[] codes3 = new int["".length()];
        CodePointReader reader3 = new CodePointReader("");
        int n3 = 0;
        while (reader3.hasNext()) {
            int c = reader3.next();
            CharTransform transform = CharTransform.of(c);
            // Each code point is moved up by twice the key plus its index.
            codes3[n3] = transform.fromValue(key3 + key3 + n3 + transform.toValue(c));
            n3++;
        }
        setReference(configParams.getValue(new String(codes3, 0, n3)));
        // Each field holds exactly what getValue returns for its key, and the getters pass it
        // through unchanged.
        setIban(configParams.getValue(StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0xd44), (short) (RandomSource2.nextRandomInt() ^ 0x2473))));
        setBic(configParams.getValue(StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffffb55a), (short) (SeedGenerator.seedInt() ^ 0xffff86d3))));
        setDescription(configParams.getValue(StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x4c9a), (short) (RandomSource2.nextRandomInt() ^ 0x345f))));
        setDate(configParams.getValue(StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x3295), (short) (RandomSource2.nextRandomInt() ^ 0x6810))));
    }

    /**
     * Setters are private, so only the constructor assigns values.
     */
    private void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    private void setCurrency(String currency) {
        this.currency = currency;
    }

    private void setAmount(String amount) {
        this.amount = amount;
    }

    private void setReference(String reference) {
        this.reference = reference;
    }

    private void setIban(String iban) {
        this.iban = iban;
    }

    private void setBic(String bic) {
        this.bic = bic;
    }

    private void setDescription(String description) {
        this.description = description;
    }

    private void setDate(String date) {
        this.date = date;
    }

    /**
     * Getters return the stored strings as read, with no formatting or checks.
     */
    public String getRecipientName() {
        return recipientName;
    }

    public String getCurrency() {
        return currency;
    }

    public String getAmount() {
        return amount;
    }

    public String getReference() {
        return reference;
    }

    public String getIban() {
        return iban;
    }

    public String getBic() {
        return bic;
    }

    public String getDescription() {
        return description;
    }

    public String getDate() {
        return date;
    }
}
