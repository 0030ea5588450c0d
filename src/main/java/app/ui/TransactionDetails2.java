/*
 * Value holder for an account id, description, currency, priority and a ServerAddress balance. The
 * constructor rejects a null or empty id, description or currency. Each setter instead writes a
 * DebugLog line made of RequestConfig's simple name, a built label and the new value, then stores
 * the value without the constructor's checks.
 */
package app.ui;

public final class TransactionDetails2 {

    private String accountId;

    private String description;

    private int priority;

    private String currency;

    /**
     * Getter for the balance field declared just below; it may be null, because the constructor
     * accepts a null balance.
     */
    public ServerAddress getBalance() {
        return balance;
    }

    private ServerAddress balance;

    public TransactionDetails2(String accountId, String description, String currency, ServerAddress balance, int priority) {
        // Checks run in the order id, description, currency, and the first failure throws: an
        // empty id fails before description is looked at.
        if (accountId == null || accountId.equals("")) {
            throw new IllegalArgumentException(StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 0x62d3)));
        }
        if (description == null || description.equals("")) {
            throw new IllegalArgumentException(StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x306b), (short) (RandomSource2.nextRandomInt() ^ 0x2027)));
        }
        if (currency == null || currency.equals("")) {
            // The exception message is built one character at a time from a CharReader, using two
            // seeds and the index.
            short seedInt = (short) (SeedGenerator.seedInt() ^ 0xffffaa8f);
            short seedInt2 = (short) (SeedGenerator.seedInt() ^ 0xfffff33f);
            int[] array = new int["".length()];
            CharReader charReader = new CharReader("");
            int i = 0;
            while (charReader.hasNext()) {
                int nextChar = charReader.nextChar();
                CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
                array[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (seedInt + i) + seedInt2);
                ++i;
            }
            throw new IllegalArgumentException(new String(array, 0, i));
        }



        this.accountId = accountId;
        this.description = description;
        this.currency = currency;
        // Balance and priority are stored without checks, so any int and a null balance are both
        // accepted.
        this.balance = balance;
        this.priority = priority;
    }

    public void setDescription(String description) {
        // The log prefix is RequestConfig's simple name, not this class's.
        StringBuilder append = new StringBuilder().append(RequestConfig.class.getSimpleName());
        short seedInt = (short) (RandomSource2.nextRandomInt() ^ 0x2f1d);
        int[] array = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            array[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (seedInt + i));
            ++i;
        }
        final String s = new String(array, 0, i);
        DebugLog.log(append.append(s).append(description).toString());
        // Stored after logging; unlike the constructor, this accepts null or an empty value.
        this.description = description;
    }

    public void setAccountId(String accountId) {
        final String simpleName = RequestConfig.class.getSimpleName();
        DebugLog.log(simpleName + StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x21e7)) + accountId);
        this.accountId = accountId;
    }

    public void setPriority(int priority) {
        final String simpleName = RequestConfig.class.getSimpleName();
        final short seedInt = (short) (RandomSource2.nextRandomInt() ^ 0x4bb6);
        final int[] array = new int["".length()];
        final CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            final int nextChar = charReader.nextChar();
            final CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            // The label's key subtracts twice the seed plus the index from each code unit's
            // cipherKey.
            array[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (seedInt + seedInt + i));
            ++i;
        }
        DebugLog.log(simpleName + new String(array, 0, i) + priority);
        // Any int is accepted; there is no range check.
        this.priority = priority;
    }

    public int getPriority() {
        return this.priority;
    }

    public void setCurrency(String currency) {
        final String simpleName = RequestConfig.class.getSimpleName();
        // Logs the label from StringDecryptor, then stores currency without the empty check done
        // in the constructor.
        DebugLog.log(simpleName + StringDecryptor.decryptAdd("", (short) (SeedGenerator.seedInt() ^ 0xffffd206)) + currency);
        this.currency = currency;
    }

    public String getCurrency() {
        return this.currency;
    }

    public String getDescription() {
        return this.description;
    }

    public String getAccountId() {
        return this.accountId;
    }

    public void setBalance(ServerAddress balance) {
        final String simpleName = RequestConfig.class.getSimpleName();
        final short seedInt = (short) (SeedGenerator.seedInt() ^ 0xffffff79);
        final int[] array = new int["".length()];
        final CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            final int nextChar = charReader.nextChar();
            final CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            array[i] = forCodePoint.decodeChar(seedInt + i + forCodePoint.cipherKey(nextChar));
            ++i;
        }
        // balance must be non-null here, since toString is called on it before it is stored; the
        // constructor, by contrast, accepts null.
        DebugLog.log(simpleName + new String(array, 0, i) + balance.toString());
        this.balance = balance;
    }

}
