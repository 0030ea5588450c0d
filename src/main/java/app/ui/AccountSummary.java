package app.ui;

public class AccountSummary
{
    /**
     * The name of the account
     */
    private String displayName;

    /**
     * The name of the bank
     */
    private String bankName;

    /**
     * The details of the account
     */
    private BookInfo accountDetails;

    /* The number of the account */
    private String accountNumber;

    /* The sort code of the account */
    private String sortCode;

    /**
     * Constructor that reads the fields from the given source.
     *
     * @param json the source of the fields
     */
    public AccountSummary(ConfigSource json)
    {
        setDisplayName(json.getString(StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xC3D4))));
        setAccountNumber(json.getString(StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xCD83),
                (short) (RandomSource.nextInt() ^ 0xD03E))));

        // decode the key of the account details
        short detailsSeed = (short) (SeedGenerator.seedInt() ^ 0xC256);
        short detailsOffset = (short) (SeedGenerator.seedInt() ^ 0xBB59);
        int[] detailsCodePoints = new int["".length()];
        CodePointReader detailsReader = new CodePointReader("");
        int detailsCount = 0;
        while (detailsReader.hasNext())
        {
            int codePoint = detailsReader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            detailsCodePoints[detailsCount] = codec.encode(detailsSeed + detailsCount + codec.decode(codePoint) + detailsOffset);
            detailsCount++;
        }
        ConfigSource detailsJson = json.getObject(new String(detailsCodePoints, 0, detailsCount));
        setAccountDetails(new BookInfo(detailsJson));

        setBankName(json.getString(StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0x9C8B),
                (short) (SeedGenerator.seedInt() ^ 0x9D3E))));

        // decode the key of the sort code
        short sortCodeSeed = (short) (RandomSource.nextInt() ^ 0x9D9E);
        short sortCodeOffset = (short) (RandomSource.nextInt() ^ 0x8EF2);
        int[] sortCodeCodePoints = new int["".length()];
        CodePointReader sortCodeReader = new CodePointReader("");
        int sortCodeCount = 0;
        while (sortCodeReader.hasNext())
        {
            int codePoint = sortCodeReader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            sortCodeCodePoints[sortCodeCount] = codec.encode(sortCodeSeed + sortCodeCount + codec.decode(codePoint) - sortCodeOffset);
            sortCodeCount++;
        }
        setSortCode(json.getString(new String(sortCodeCodePoints, 0, sortCodeCount)));
    }

    /**
     * Method the get the sortCode
     */
    public String getSortCode() {
        return sortCode;
    }

    /**
     * Getter for the displayName field.
     *
     * @return String - the displayName.
     */
    public String getDisplayName()
    {
        return displayName;
    }

    /**
     * Getter for the bankName field.
     *
     * @return String - the bankName.
     */
    public String getBankName()
    {
        return bankName;
    }

    /**
     * Getter for the accountNumber field.
     *
     * @return String - the accountNumber.
     */
    public String getAccountNumber()
    {
        return accountNumber;
    }

    /**
     * Getter for the accounts.
     *
     * @return BookInfo - the accounts.
     */
    public BookInfo getAccountDetails() {
        return accountDetails;
    }

    /**
     * Setter for the displayName field.
     *
     * @param displayName - the new displayName.
     */
    private void setDisplayName(final String displayName)
    {
        this.displayName = displayName;
    }

    /**
     * Setter for the bankName field.
     *
     * @param bankName - the new bankName.
     */
    private void setBankName(final String bankName)
    {
        this.bankName = bankName;
    }

    /**
     * Setter for the accounts.
     *
     * @param accountDetails - the new accounts.
     */
    private void setAccountDetails(final BookInfo accountDetails)
    {
        this.accountDetails = accountDetails;
    }

    /**
     * Setter for the accountNumber field.
     *
     * @param accountNumber - the new account number.
     */
    private void setAccountNumber(final String accountNumber)
    {
        this.accountNumber = accountNumber;
    }

    /**
     * Method to set the sort code.
     *
     * @param sortCode sort code
     */
    private void setSortCode(final String sortCode) {
        this.sortCode = sortCode;
    }
}
