/*
 * Holds the details of one payment session, read from a ConfigSource in the constructor. Each
 * value is read under a key built at runtime, either by an inline per-character loop or by a
 * StringDecryptor call. After construction, callers read the values through getters and append to
 * three lists (history, favourites, contacts) from ConfigArray input. buildRequest writes the
 * merchant code, transactions and session id into a fresh ConfigSource. sessionId is shared: it is
 * filled through setVatNumber or setSessionId, and read by getSessionId, getUrl and buildRequest.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Vector;

public class PaymentSession {

    private String currency;
    private String secret;
    private String status;
    private String phone;
    private String title;
    private String bankName;
    private String locale;
    private String email;
    /**
     * Written by both setVatNumber and setSessionId, so whichever runs last wins; getUrl and
     * buildRequest both read this value.
     */
    private String sessionId;
    private String pin;
    private String receiverName;
    private String merchantCode;
    private boolean verified;
    private String branchCode;
    private String amount;
    private String accountNumber;
    private String userName;
    /**
     * Filled through setVatProvided, not through a setter of its own name.
     */
    private boolean active;
    private String version;
    private String deviceId;
    private String paymentRef;

    /**
     * Null until the constructor runs; the constructor always gives it a list, because toList
     * never returns null.
     */
    private ArrayList<String> transactions;
    private ArrayList<String> recipients;
    private Vector accounts;

    /**
     * These three start empty and only grow through the add methods; their getters return the live
     * list, so callers share changes.
     */
    private ArrayList<String> history = new ArrayList<>();
    private ArrayList<String> favourites = new ArrayList<>();
    private ArrayList<String> contacts = new ArrayList<>();

    public PaymentSession(ConfigSource config) {
        // Every key is decoded at runtime from its obfuscated form before the lookup.
        short userNameSeed = (short) (SeedGenerator.seedInt() ^ 0xffff9d36);
        // The array is sized from the source text, so each unit the reader yields has a slot;
        // index is both the write position and part of the shift, so equal units at different
        // positions decode differently.
        int[] userNameCodes = new int["".length()];
        CharReader userNameReader = new CharReader("");
        int userNameIndex = 0;
        while (userNameReader.hasNext()) {
            int unit = userNameReader.nextChar();
            CodeUnitType type = CodeUnitType.dataType(unit);
            userNameCodes[userNameIndex] = type.decodeChar(type.cipherKey(unit) - (userNameSeed + userNameSeed + userNameSeed + userNameIndex));
            userNameIndex++;
        }
        // Only the first index slots form the key; a missing key leaves the outcome to
        // ConfigSource.getString.
        setUserName(config.getString(new String(userNameCodes, 0, userNameIndex)));

        // Same loop shape as above, but the tripled seed and the position are added to the key
        // instead of subtracted.
        short paymentRefSeed = (short) (KeyProvider3.nextInt() ^ 0x6a46);
        int[] paymentRefCodes = new int["".length()];
        CharReader paymentRefReader = new CharReader("");
        int paymentRefIndex = 0;
        while (paymentRefReader.hasNext()) {
            int unit = paymentRefReader.nextChar();
            CodeUnitType type = CodeUnitType.dataType(unit);
            paymentRefCodes[paymentRefIndex] = type.decodeChar(paymentRefSeed + paymentRefSeed + paymentRefSeed + paymentRefIndex + type.cipherKey(unit));
            paymentRefIndex++;
        }
        setPaymentRef(config.getString(new String(paymentRefCodes, 0, paymentRefIndex)));

        // These three keys come from StringDecryptor helpers with a single 16-bit seed each,
        // instead of an inline loop.
        setVersion(config.getString(StringDecryptor.decryptShift("", (short) (KeyProvider3.nextInt() ^ 0x3bf4))));
        setMerchantCode(config.getString(StringDecryptor.decryptAdditive("", (short) (KeyProvider3.nextInt() ^ 0x1df7))));
        setAmount(config.getString(StringDecryptor.decryptSubtractive("", (short) (SeedGenerator.seedInt() ^ 0xffff87b0))));

        // Here the seed is doubled, not tripled, and added.
        short transactionsSeed = (short) (KeyProvider3.nextInt() ^ 0x3ac5);
        int[] transactionsCodes = new int["".length()];
        CharReader transactionsReader = new CharReader("");
        int transactionsIndex = 0;
        while (transactionsReader.hasNext()) {
            int unit = transactionsReader.nextChar();
            CodeUnitType type = CodeUnitType.dataType(unit);
            transactionsCodes[transactionsIndex] = type.decodeChar(transactionsSeed + transactionsSeed + transactionsIndex + type.cipherKey(unit));
            transactionsIndex++;
        }
        // toList turns a missing array into an empty list, so transactions is never null after
        // this.
        setTransactions(toList(config.getJsonArray(new String(transactionsCodes, 0, transactionsIndex))));

        // Two 16-bit values are used: the key minus (seed plus position) minus offset. For
        // example, key 60, seed 5, index 0 and offset 2 give 53.
        short recipientsSeed = (short) (RandomSource2.nextRandomInt() ^ 0x3097);
        short recipientsOffset = (short) (RandomSource2.nextRandomInt() ^ 0x27f1);
        int[] recipientsCodes = new int["".length()];
        CharReader recipientsReader = new CharReader("");
        int recipientsIndex = 0;
        while (recipientsReader.hasNext()) {
            int unit = recipientsReader.nextChar();
            CodeUnitType type = CodeUnitType.dataType(unit);
            recipientsCodes[recipientsIndex] = type.decodeChar(type.cipherKey(unit) - (recipientsSeed + recipientsIndex) - recipientsOffset);
            recipientsIndex++;
        }
        setRecipients(toList(config.getJsonArray(new String(recipientsCodes, 0, recipientsIndex))));

        // Seed, position, key and offset are all added here. For example, 1 + 0 + 40 + 2 = 43.
        short statusSeed = (short) (KeyProvider3.nextInt() ^ 0x1794);
        short statusOffset = (short) (KeyProvider3.nextInt() ^ 0x7121);
        int[] statusCodes = new int["".length()];
        CharReader statusReader = new CharReader("");
        int statusIndex = 0;
        while (statusReader.hasNext()) {
            int unit = statusReader.nextChar();
            CodeUnitType type = CodeUnitType.dataType(unit);
            statusCodes[statusIndex] = type.decodeChar(statusSeed + statusIndex + type.cipherKey(unit) + statusOffset);
            statusIndex++;
        }
        setStatus(config.getString(new String(statusCodes, 0, statusIndex)));

        // Here the offset is added back after subtracting seed plus position, the reverse sign of
        // the recipients loop.
        short secretSeed = (short) (RandomSource.nextInt() ^ 0xffffa725);
        short secretOffset = (short) (RandomSource.nextInt() ^ 0xffffd262);
        int[] secretCodes = new int["".length()];
        CharReader secretReader = new CharReader("");
        int secretIndex = 0;
        while (secretReader.hasNext()) {
            int unit = secretReader.nextChar();
            CodeUnitType type = CodeUnitType.dataType(unit);
            secretCodes[secretIndex] = type.decodeChar(type.cipherKey(unit) - (secretSeed + secretIndex) + secretOffset);
            secretIndex++;
        }
        setSecret(config.getString(new String(secretCodes, 0, secretIndex)));

        // Same form as the loop in onCreate of the tools screen: seed plus position plus key,
        // minus offset.
        short pinSeed = (short) (KeyProvider3.nextInt() ^ 0x7c4b);
        short pinOffset = (short) (KeyProvider3.nextInt() ^ 0x65f8);
        int[] pinCodes = new int["".length()];
        CharReader pinReader = new CharReader("");
        int pinIndex = 0;
        while (pinReader.hasNext()) {
            int unit = pinReader.nextChar();
            CodeUnitType type = CodeUnitType.dataType(unit);
            pinCodes[pinIndex] = type.decodeChar(pinSeed + pinIndex + type.cipherKey(unit) - pinOffset);
            pinIndex++;
        }
        setPin(config.getString(new String(pinCodes, 0, pinIndex)));

        short activeSeed = (short) (RandomSource2.nextRandomInt() ^ 0x3183);
        int[] activeCodes = new int["".length()];
        CharReader activeReader = new CharReader("");
        int activeIndex = 0;
        while (activeReader.hasNext()) {
            int unit = activeReader.nextChar();
            CodeUnitType type = CodeUnitType.dataType(unit);
            activeCodes[activeIndex] = type.decodeChar(type.cipherKey(unit) - (activeSeed + activeSeed + activeSeed + activeIndex));
            activeIndex++;
        }
        // Read as a boolean and stored in the active field through setVatProvided; isActive reads
        // it back.
        setVatProvided(config.getBoolean(new String(activeCodes, 0, activeIndex)));

        setPhone(config.getString(StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 0x2df6))));
        setTitle(config.getString(StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffff8721))));

        // Only the seed and the position shift the key here, with no offset and no doubling.
        short accountNumberSeed = (short) (RandomSource.nextInt() ^ 0xffffe606);
        int[] accountNumberCodes = new int["".length()];
        CharReader accountNumberReader = new CharReader("");
        int accountNumberIndex = 0;
        while (accountNumberReader.hasNext()) {
            int unit = accountNumberReader.nextChar();
            CodeUnitType type = CodeUnitType.dataType(unit);
            accountNumberCodes[accountNumberIndex] = type.decodeChar(accountNumberSeed + accountNumberIndex + type.cipherKey(unit));
            accountNumberIndex++;
        }
        setAccountNumber(config.getString(new String(accountNumberCodes, 0, accountNumberIndex)));

        // Subtractive form with a single seed: the key minus (seed plus position).
        short localeSeed = (short) (KeyProvider3.nextInt() ^ 0x2195);
        int[] localeCodes = new int["".length()];
        CharReader localeReader = new CharReader("");
        int localeIndex = 0;
        while (localeReader.hasNext()) {
            int unit = localeReader.nextChar();
            CodeUnitType type = CodeUnitType.dataType(unit);
            localeCodes[localeIndex] = type.decodeChar(type.cipherKey(unit) - (localeSeed + localeIndex));
            localeIndex++;
        }
        setLocale(config.getString(new String(localeCodes, 0, localeIndex)));

        // This key is kept in a local because it is used again below, so it is built only once.
        String branchCodeKey = StringDecryptor.decryptIndexed("", (short) (RandomSource.nextInt() ^ 0xffff9c00));
        setBranchCode(config.getString(branchCodeKey));
        // decryptPaired and the later decryptMask and decryptOrAnd calls each take two 16-bit
        // values.
        setCurrency(config.getString(StringDecryptor.decryptPaired("", (short) (RandomSource.nextInt() ^ 0xffffb7c1), (short) (RandomSource.nextInt() ^ 0xffffcefd))));

        short receiverNameSeed = (short) (RandomSource.nextInt() ^ 0xffff962f);
        short receiverNameOffset = (short) (RandomSource.nextInt() ^ 0xfffffe74);
        int[] receiverNameCodes = new int["".length()];
        CharReader receiverNameReader = new CharReader("");
        int receiverNameIndex = 0;
        while (receiverNameReader.hasNext()) {
            int unit = receiverNameReader.nextChar();
            CodeUnitType type = CodeUnitType.dataType(unit);
            receiverNameCodes[receiverNameIndex] = type.decodeChar(receiverNameSeed + receiverNameIndex + type.cipherKey(unit) + receiverNameOffset);
            receiverNameIndex++;
        }
        setReceiverName(config.getString(new String(receiverNameCodes, 0, receiverNameIndex)));

        setEmail(config.getString(StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffffc264), (short) (SeedGenerator.seedInt() ^ 0xffffcf7c))));
        // Sets branchCode a second time from the same key built above.
        setBranchCode(config.getString(branchCodeKey));
        // setVatNumber stores into sessionId, so this value is what buildRequest later sends under
        // the session key.
        setVatNumber(config.getString(StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x2178), (short) (RandomSource2.nextRandomInt() ^ 0x4cea))));

        setVerified(config.getBoolean(StringDecryptor.decryptMix("", (short) (KeyProvider3.nextInt() ^ 0x210))));
        // Converters.toVector turns the array into the untyped Vector that getAccounts returns.
        setAccounts(Converters.toVector(config.getJsonArray(StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xffffb1c3)))));

        // The seed is doubled and subtracted together with the position. For example, key 90, seed
        // 4 and index 1 give 90 - 9 = 81.
        short bankNameSeed = (short) (RandomSource.nextInt() ^ 0xffffeb72);
        int[] bankNameCodes = new int["".length()];
        CharReader bankNameReader = new CharReader("");
        int bankNameIndex = 0;
        while (bankNameReader.hasNext()) {
            int unit = bankNameReader.nextChar();
            CodeUnitType type = CodeUnitType.dataType(unit);
            bankNameCodes[bankNameIndex] = type.decodeChar(type.cipherKey(unit) - (bankNameSeed + bankNameSeed + bankNameIndex));
            bankNameIndex++;
        }
        setBankName(config.getString(new String(bankNameCodes, 0, bankNameIndex)));
    }

    /**
     * Returns a new list on every call and never null: a null array gives an empty list, otherwise
     * each element is read with getString in index order.
     */
    private ArrayList<String> toList(ConfigArray jsonArray) {
        ArrayList<String> list = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(jsonArray.getString(i));
            }
        }
        return list;
    }

    public String getPaymentRef() {
        return paymentRef;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public ArrayList<String> getContacts() {
        return contacts;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public boolean isActive() {
        return active;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    /**
     * Builds the outgoing payload in three steps: merchant code, then transactions, then session
     * id. If creating the payload or any put throws, the exception is reported and null is
     * returned, so a caller gets either all three entries or null.
     */
    public ConfigSource buildRequest() {
        ConfigSource payload;
        try {
            payload = new ConfigSource();
        } catch (Exception e) {
            LogUtil.reportException(e);
            return null;
        }

        // Each key is built with its own formula before its put; the merchant key is seed plus
        // position plus the unit's key.
        short merchantSeed = (short) (SeedGenerator.seedInt() ^ 0xffffc5f1);
        int[] merchantCodes = new int["".length()];
        CharReader merchantReader = new CharReader("");
        int merchantIndex = 0;
        while (merchantReader.hasNext()) {
            int unit = merchantReader.nextChar();
            CodeUnitType type = CodeUnitType.dataType(unit);
            merchantCodes[merchantIndex] = type.decodeChar(merchantSeed + merchantIndex + type.cipherKey(unit));
            merchantIndex++;
        }
        String merchantKey = new String(merchantCodes, 0, merchantIndex);
        try {
            payload.put(merchantKey, getMerchantCode());
        } catch (Exception e) {
            LogUtil.reportException(e);
            return null;
        }

        // The transactions key here uses the subtractive form with a different seed from the one
        // in the constructor.
        short transactionsSeed = (short) (RandomSource2.nextRandomInt() ^ 0x6379);
        int[] transactionsCodes = new int["".length()];
        CharReader transactionsReader = new CharReader("");
        int transactionsIndex = 0;
        while (transactionsReader.hasNext()) {
            int unit = transactionsReader.nextChar();
            CodeUnitType type = CodeUnitType.dataType(unit);
            transactionsCodes[transactionsIndex] = type.decodeChar(type.cipherKey(unit) - (transactionsSeed + transactionsIndex));
            transactionsIndex++;
        }
        String transactionsKey = new String(transactionsCodes, 0, transactionsIndex);
        try {
            payload.put(transactionsKey, getTransactions());
        } catch (Exception e) {
            LogUtil.reportException(e);
            return null;
        }

        short sessionSeed = (short) (SeedGenerator.seedInt() ^ 0xffffab13);
        int[] sessionCodes = new int["".length()];
        CharReader sessionReader = new CharReader("");
        int sessionIndex = 0;
        while (sessionReader.hasNext()) {
            int unit = sessionReader.nextChar();
            CodeUnitType type = CodeUnitType.dataType(unit);
            sessionCodes[sessionIndex] = type.decodeChar(sessionSeed + sessionSeed + sessionIndex + type.cipherKey(unit));
            sessionIndex++;
        }
        String sessionKey = new String(sessionCodes, 0, sessionIndex);
        // The payload is returned only from inside this last try; reaching the final return means
        // the session put failed.
        try {
            payload.put(sessionKey, getSessionId());
            return payload;
        } catch (Exception e) {
            LogUtil.reportException(e);
        }
        return null;
    }

    public ArrayList<String> getRecipients() {
        return recipients;
    }

    public String getAmount() {
        return amount;
    }

    public void setMerchantCode(String mC) {
        this.merchantCode = mC;
    }

    /**
     * Despite the parameter name, this writes the session id field, so it overwrites any value set
     * by setSessionId.
     */
    public void setVatNumber(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public ArrayList<String> getFavourites() {
        return favourites;
    }

    public ArrayList<String> getTransactions() {
        return transactions;
    }

    /**
     * Appends, never replaces; a null array adds nothing. Each element is cast to String, so an
     * element of another type throws ClassCastException partway through and leaves the earlier
     * items added.
     */
    public void addHistoryEntries(ConfigArray jsonArray) {
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                history.add((String) jsonArray.get(i));
            }
        }
    }

    public String getCurrency() {
        return currency;
    }

    public String getStatus() {
        return status;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    // A payment link keeps its address in the session id, as the invoice screen reads it.
    public String getUrl() {
        return sessionId;
    }

    /**
     * Same append-and-cast behaviour as addHistoryEntries, but into favourites.
     */
    public void addFavourites(ConfigArray jsonArray) {
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                favourites.add((String) jsonArray.get(i));
            }
        }
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Same append-and-cast behaviour, into contacts.
     */
    public void addContacts(ConfigArray jsonArray) {
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                contacts.add((String) jsonArray.get(i));
            }
        }
    }

    public String getBankName() {
        return bankName;
    }

    public Vector getAccounts() {
        return accounts;
    }

    /**
     * Stores into the active field that isActive returns.
     */
    public void setVatProvided(boolean active) {
        this.active = active;
    }

    public String getTitle() {
        return title;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setTransactions(ArrayList<String> transactions) {
        this.transactions = transactions;
    }

    private void setRecipients(ArrayList<String> recipients) {
        this.recipients = recipients;
    }

    private void setBankName(String bankName) {
        this.bankName = bankName;
    }

    private void setAccounts(Vector accounts) {
        this.accounts = accounts;
    }

    private void setVerified(boolean verified) {
        this.verified = verified;
    }

    private void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    private void setEmail(String email) {
        this.email = email;
    }

    private void setPin(String pin) {
        this.pin = pin;
    }

    private void setLocale(String locale) {
        this.locale = locale;
    }

    private void setAmount(String amount) {
        this.amount = amount;
    }

    private void setCurrency(String currency) {
        this.currency = currency;
    }

    private void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    private void setUserName(String userName) {
        this.userName = userName;
    }

    private void setVersion(String version) {
        this.version = version;
    }

    private void setStatus(String status) {
        this.status = status;
    }

    private void setSecret(String secret) {
        this.secret = secret;
    }

    private void setPhone(String phone) {
        this.phone = phone;
    }

    private void setAccountNumber(String accNum) {
        this.accountNumber = accNum;
    }

    private void setPaymentRef(String payRef) {
        this.paymentRef = payRef;
    }

    private void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<String> getHistory() {
        return history;
    }

    public String getLocale() {
        return locale;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }
}
