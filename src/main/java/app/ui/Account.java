/*
 * Holds one account read from a ConfigSource. The constructor looks up each field by a key name
 * built at runtime and stores it through a private setter. The public getters only read those
 * fields back. Each key name comes either from a loop that shifts every code point of a literal by
 * seeds from KeyProvider3 or RandomSource2 plus the code point's position, or from a
 * StringDecryptor call. Fields are set in a fixed order: IBAN, currency, limit, rate, bank name,
 * balance, active flag, account number. No setter is public, so the fields change only during
 * construction.
 */
package app.ui;

public class Account {
    private String bankName, accountNumber, currency, iban;
    private double balance, limit, rate;
    private boolean active;

    public Account(ConfigSource config) {
        // The short casts keep only the low 16 bits of each XOR result as seed and key.
        short seed = (short) (KeyProvider3.nextInt() ^ 0x05C3);
        short key = (short) (KeyProvider3.nextInt() ^ 0x3BC6);
        // codes has one slot per char of the literal; length counts the slots filled, and new
        // String(codes, 0, length) uses only those.
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // Each code point is turned into an offset by its CharMapper, shifted and mapped back,
            // so one character gives different results at different positions: offset 10 at
            // position 2 with seed 3 and key 4 becomes 10 + 3 + 2 + 4 = 19.
            codes[length] = mapper.fromOffset(seed + length + mapper.toOffset(codePoint) + key);
            length++;
        }
        setIban(config.getString(new String(codes, 0, length)));
        short seed2 = (short) (RandomSource2.nextRandomInt() ^ 0x48E0);
        short key2 = (short) (RandomSource2.nextRandomInt() ^ 0x5CE6);
        int[] codes2 = new int["".length()];
        CodePointReader reader2 = new CodePointReader("");
        int length2 = 0;
        while (reader2.hasNext()) {
            int codePoint = reader2.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // Here seed2 plus the position is subtracted and key2 added: offset 10 at position 1
            // with seed2 5 and key2 2 gives 10 - 6 + 2 = 6.
            codes2[length2] = mapper.fromOffset(mapper.toOffset(codePoint) - (seed2 + length2) + key2);
            length2++;
        }
        setCurrency(config.getString(new String(codes2, 0, length2)));
        short seed3 = (short) (KeyProvider3.nextInt() ^ 0x01A1);
        short key3 = (short) (KeyProvider3.nextInt() ^ 0x1F07);
        int[] codes3 = new int["".length()];
        CodePointReader reader3 = new CodePointReader("");
        int length3 = 0;
        while (reader3.hasNext()) {
            int codePoint = reader3.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // Same shift as the IBAN key, except that key3 is subtracted instead of added.
            codes3[length3] = mapper.fromOffset(seed3 + length3 + mapper.toOffset(codePoint) - key3);
            length3++;
        }
        setLimit(config.getDouble(new String(codes3, 0, length3)));
        // Rate, bank name, balance and active flag take their key names from four StringDecryptor
        // variants, each given one 16-bit key.
        setRate(config.getDouble(StringDecryptor.decryptMix("", (short) (KeyProvider3.nextInt() ^ 0x6EE8))));
        setBankName(config.getString(StringDecryptor.decryptWithKey("", (short) (RandomSource2.nextRandomInt() ^ 0x0315))));
        setBalance(config.getDouble(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xFFFF8DF5))));
        setActive(config.getBoolean(StringDecryptor.decryptXor("", (short) (KeyProvider3.nextInt() ^ 0x69F0))));
        short seed4 = (short) (KeyProvider3.nextInt() ^ 0x50EF);
        int[] codes4 = new int["".length()];
        CodePointReader reader4 = new CodePointReader("");
        int length4 = 0;
        while (reader4.hasNext()) {
            int codePoint = reader4.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // Only seed4 plus the position is subtracted; this key name uses no second key.
            codes4[length4] = mapper.fromOffset(mapper.toOffset(codePoint) - (seed4 + length4));
            length4++;
        }
        setAccountNumber(config.getString(new String(codes4, 0, length4)));
    }

    private void setBankName(String bankName) {
        this.bankName = bankName;
    }

    private void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    private void setBalance(double balance) {
        this.balance = balance;
    }

    private void setLimit(double limit) {
        this.limit = limit;
    }

    private void setActive(boolean active) {
        this.active = active;
    }

    private void setCurrency(String currency) {
        this.currency = currency;
    }

    private void setRate(double rate) {
        this.rate = rate;
    }

    private void setIban(String iban) {
        this.iban = iban;
    }

    public boolean isActive() {
        return active;
    }

    public double getRate() {
        return rate;
    }

    public String getIban() {
        return iban;
    }

    public double getBalance() {
        return balance;
    }

    public double getLimit() {
        return limit;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCurrency() {
        return currency;
    }

    public String getAccountNumber() {
        return accountNumber;
    }
}
