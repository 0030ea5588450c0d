/*
 * Holds one account configuration: a display name, an enabled flag, a currency, an owner name, and
 * a map of StoragePaths keyed by data directory. An instance is either empty (the no-arg
 * constructor gives an empty map and null scalars) or filled from a ConfigSource by populateFrom.
 * populateFrom reads each scalar with a default and builds the map from a config array. Every
 * config key and toString label is built at runtime by a per-character transform whose key comes
 * from a generator value. Setters are private, so only code in this class writes the fields;
 * callers only read them through the getters.
 */
package app.ui;

import java.util.HashMap;
import java.util.Map;

public class AccountDetails8 {
    /**
     * Each static label is assigned exactly once, in the static initializer below. Because they
     * are final static, every branch of that initializer must assign each one before class
     * initialization completes.
     */
    private final static String labelOne;
    private final static String labelTwo;
    public final static String labelThree;
    public final static String labelFour;
    public final static String labelFive;
    private final static String labelSix;
    private final static String labelSeven;
    private final static String labelEight;

    /**
     * A boxed Boolean, so it stays null until populateFrom runs. The no-arg constructor, and a
     * null bundle, both leave it null.
     */
    private Boolean enabled;
    private String currency;
    private String displayName;
    private String ownerName;
    /**
     * Keys pass through normalizeKey on both insert and lookup. This map stays null when the
     * instance is built from a null bundle, because that constructor does not create it.
     */
    private Map<String, StoragePaths> accounts;

    static {
        {
            // Each block derives a 16-bit key (and sometimes an offset) by XORing a generator
            // value with a constant and truncating to short, so it wraps into -32768..32767. The
            // loop then maps each source character to a code, shifts the code by the key plus the
            // character's index, and maps it back. codes is sized to the source length, so each
            // character writes exactly one entry and length counts them. For example, with key 3
            // and offset 1, the character at index 2 with code 10 becomes 10 - (3 + 2) + 1 = 6.
            short key = (short) (SeedGenerator2.nextInt() ^ 0x6775);
            short offset = (short) (SeedGenerator2.nextInt() ^ 0x307a);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharMapper mapper = CharMapper.forChar(ch);
                codes[length] = mapper.fromCode(mapper.toCode(ch) - (key + length) + offset);
                length++;
            }
            labelOne = new String(codes, 0, length);
        }
        {
            // This variant adds key plus index to the code and then subtracts the offset, the
            // reverse direction from the block above.
            short key = (short) (SeedGenerator.seedInt() ^ 0xffffeffc);
            short offset = (short) (SeedGenerator.seedInt() ^ 0xffff8c67);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharMapper mapper = CharMapper.forChar(ch);
                codes[length] = mapper.fromCode(key + length + mapper.toCode(ch) - offset);
                length++;
            }
            labelTwo = new String(codes, 0, length);
        }
        {
            // This variant uses the key three times: the code minus (3 * key + index). With key 2,
            // index 1 and code 20, the result is 20 - 7 = 13.
            short key = (short) (SeedGenerator.seedInt() ^ 0xffff9f69);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharMapper mapper = CharMapper.forChar(ch);
                codes[length] = mapper.fromCode(mapper.toCode(ch) - (key + key + key + length));
                length++;
            }
            labelThree = new String(codes, 0, length);
        }
        {
            // This variant adds three times the key plus the index to the code.
            short key = (short) (SeedGenerator.seedInt() ^ 0xffffddd1);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharMapper mapper = CharMapper.forChar(ch);
                codes[length] = mapper.fromCode(key + key + key + length + mapper.toCode(ch));
                length++;
            }
            labelFour = new String(codes, 0, length);
        }
        {
            // This variant subtracts twice the key plus the index from the code.
            short key = (short) (RandomSource.nextInt() ^ 0xffffa73a);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharMapper mapper = CharMapper.forChar(ch);
                codes[length] = mapper.fromCode(mapper.toCode(ch) - (key + key + length));
                length++;
            }
            labelFive = new String(codes, 0, length);
        }
        // The last three labels use StringDecryptor helpers, each with a single generated short
        // key instead of the inline loop.
        labelSix = StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffffc206));
        labelSeven = StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x18d2));
        labelEight = StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x9df));
    }

    /**
     * The only constructor that creates the accounts map directly. The other fields stay null
     * until something sets them.
     */
    public AccountDetails8() {
        this.accounts = new HashMap<>();
    }

    /**
     * Does not create the accounts map itself; populateFrom does so only when the bundle is
     * non-null.
     */
    public AccountDetails8(ConfigSource bundle) {
        populateFrom(bundle);
    }

    /**
     * Reads the fields in a fixed order: display name, enabled, currency, owner name, then
     * accounts. Each config key is derived just before its lookup. Missing strings default to ""
     * and a missing flag to false. A null bundle changes nothing.
     */
    private void populateFrom(ConfigSource bundle) {
        if (bundle != null) {
            this.setDisplayName(bundle.getString(StringDecryptor.decryptSubtract("",
                    (short) (RandomSource.nextInt() ^ 0xffff9544),
                    (short) (RandomSource.nextInt() ^ 0xffffbccc)), ""));

            // Builds the key for the enabled flag with an added offset. Only the resulting string
            // is used, as the lookup key.
            short enabledKey = (short) (RandomSource2.nextRandomInt() ^ 0x1b6e);
            short enabledOffset = (short) (RandomSource2.nextRandomInt() ^ 0x6460);
            int[] enabledCodes = new int["".length()];
            CharCursor enabledCursor = new CharCursor("");
            int enabledLength = 0;
            while (enabledCursor.hasNext()) {
                int ch = enabledCursor.next();
                CharMapper mapper = CharMapper.forChar(ch);
                enabledCodes[enabledLength] = mapper.fromCode(enabledKey + enabledLength + mapper.toCode(ch) + enabledOffset);
                enabledLength++;
            }
            // Defaults to false, so after a successful populate enabled is never null.
            this.setEnabled(bundle.getBoolean(new String(enabledCodes, 0, enabledLength), false));

            short currencyKey = (short) (RandomSource2.nextRandomInt() ^ 0x1cfd);
            short currencyOffset = (short) (RandomSource2.nextRandomInt() ^ 0x1f97);
            int[] currencyCodes = new int["".length()];
            CharCursor currencyCursor = new CharCursor("");
            int currencyLength = 0;
            while (currencyCursor.hasNext()) {
                int ch = currencyCursor.next();
                CharMapper mapper = CharMapper.forChar(ch);
                currencyCodes[currencyLength] = mapper.fromCode(mapper.toCode(ch) - (currencyKey + currencyLength) + currencyOffset);
                currencyLength++;
            }
            this.setCurrency(bundle.getString(new String(currencyCodes, 0, currencyLength), ""));

            short ownerKey = (short) (SeedGenerator2.nextInt() ^ 0x4f0d);
            short ownerOffset = (short) (SeedGenerator2.nextInt() ^ 0x7db2);
            int[] ownerCodes = new int["".length()];
            CharCursor ownerCursor = new CharCursor("");
            int ownerLength = 0;
            while (ownerCursor.hasNext()) {
                int ch = ownerCursor.next();
                CharMapper mapper = CharMapper.forChar(ch);
                ownerCodes[ownerLength] = mapper.fromCode(ownerKey + ownerLength + mapper.toCode(ch) - ownerOffset);
                ownerLength++;
            }
            this.setOwnerName(bundle.getString(new String(ownerCodes, 0, ownerLength), ""));

            // getArray may return null; that case yields an empty map below rather than a null
            // one.
            final ConfigArray jsonAccounts = bundle.getArray(StringDecryptor.decryptMix("",
                    (short) (RandomSource.nextInt() ^ 0xffffd0cf)));
            // The map is built locally and assigned at the end, so any earlier accounts are
            // replaced wholesale, not merged.
            final Map<String, StoragePaths> tmpAccounts = new HashMap<>();
            if (jsonAccounts != null) {
                final int accountsCount = jsonAccounts.size();
                for (int i = 0; i < accountsCount; i++) {
                    final StoragePaths account = new StoragePaths(jsonAccounts.get(i));
                    // If two entries share a data directory, put overwrites the earlier one, so
                    // the last entry in the array wins.
                    tmpAccounts.put(normalizeKey(account.getDataDir()), account);
                }
            }
            this.setAccounts(tmpAccounts);
        }
    }

    /**
     * Returns the key unchanged. Insertion and getAccount both call it, so any change here applies
     * to both sides at once.
     */
    static private String normalizeKey(final String key) {
        return key;
    }

    private void setEnabled(final Boolean enabled) {
        this.enabled = enabled;
    }

    private void setCurrency(final String currency) {
        this.currency = currency;
    }

    private void setDisplayName(final String displayName) {
        this.displayName = displayName;
    }

    private void setOwnerName(final String ownerName) {
        this.ownerName = ownerName;
    }

    private void setAccounts(final Map<String, StoragePaths> accounts) {
        this.accounts = accounts;
    }

    public String getCurrency() {
        return this.currency;
    }

    /**
     * Returns the field itself, so callers see, and can alter, the same map this object holds.
     */
    public Map<String, StoragePaths> getAccounts() {
        return this.accounts;
    }

    /**
     * Looks up through the same normalizeKey used at insertion. Returns null when no entry
     * matches.
     */
    public StoragePaths getAccount(String dataDir) {
        return this.accounts.get(normalizeKey(dataDir));
    }

    public Boolean getEnabled() {
        return this.enabled;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public String getOwnerName() {
        return this.ownerName;
    }

    /**
     * Builds its labels on every call, then joins them with the fields in this order: currency,
     * enabled, accounts (through the map's own toString), display name and owner name. A null
     * field prints as "null".
     */
    @Override
    public String toString() {
        short currencyKey = (short) (SeedGenerator.seedInt() ^ 0xffff98bf);
        int[] currencyCodes = new int["".length()];
        CharCursor currencyCursor = new CharCursor("");
        int currencyLength = 0;
        while (currencyCursor.hasNext()) {
            int ch = currencyCursor.next();
            CharMapper mapper = CharMapper.forChar(ch);
            currencyCodes[currencyLength] = mapper.fromCode(currencyKey + currencyKey + currencyKey + currencyLength + mapper.toCode(ch));
            currencyLength++;
        }
        String currencyLabel = new String(currencyCodes, 0, currencyLength);

        short displayNameKey = (short) (SeedGenerator2.nextInt() ^ 0x754a);
        int[] displayNameCodes = new int["".length()];
        CharCursor displayNameCursor = new CharCursor("");
        int displayNameLength = 0;
        while (displayNameCursor.hasNext()) {
            int ch = displayNameCursor.next();
            CharMapper mapper = CharMapper.forChar(ch);
            displayNameCodes[displayNameLength] = mapper.fromCode(mapper.toCode(ch) - (displayNameKey + displayNameLength));
            displayNameLength++;
        }
        String displayNameLabel = new String(displayNameCodes, 0, displayNameLength);

        short ownerKey = (short) (RandomSource2.nextRandomInt() ^ 0x71c3);
        int[] ownerCodes = new int["".length()];
        CharCursor ownerCursor = new CharCursor("");
        int ownerLength = 0;
        while (ownerCursor.hasNext()) {
            int ch = ownerCursor.next();
            CharMapper mapper = CharMapper.forChar(ch);
            ownerCodes[ownerLength] = mapper.fromCode(ownerKey + ownerKey + ownerLength + mapper.toCode(ch));
            ownerLength++;
        }
        String ownerNameLabel = new String(ownerCodes, 0, ownerLength);

        return currencyLabel
                + currency
                + StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xffffd4a5))
                + enabled
                + StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffffc2e4))
                + accounts
                + displayNameLabel
                + displayName
                + ownerNameLabel
                + ownerName
                + StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x5103),
                        (short) (SeedGenerator2.nextInt() ^ 0x2afb));
    }
}
