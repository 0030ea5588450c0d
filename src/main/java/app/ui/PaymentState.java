/*
 * Holds one payment's details, all read from a ConfigSource in the constructor and exposed through
 * getters. For each field the constructor builds a lookup key at runtime, either with StringCipher
 * or with an inline CharCursor and CharTransform loop, fetches the typed value and stores it
 * through a private setter. It then passes a nested section through fillFromResponse and then
 * applyResponse. Both of those write balance, ratio and checked, and both call storeAmount, which
 * logs the amount and sets total. Every setter is private and is called only during construction,
 * so the state does not change after the constructor returns.
 */
package app.ui;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class PaymentState {
    private String sessionToken;
    private int retryCount;
    private String countryCode;
    private String networkName;
    private long timestamp;
    private int statusCode;
    private boolean verified;
    private ConfigSource response;
    /**
     * The nested section last given to applyResponse, or null when the data had none.
     */
    private String message;
    private int errorCode;
    private double balance;
    /**
     * Never null once construction finishes, because toList turns a missing array into an empty
     * list.
     */
    private ArrayList<String> options;
    private boolean loading;
    private int pageIndex;
    private String label;
    private String region;
    private String language;
    private boolean active;
    private String displayText;
    private String suffix;
    private double rate;
    private boolean checked;
    private int maxRetries;
    private double amount;
    private String hint;
    private long lastSeen;
    private double ratio;
    /**
     * Starts at 0.0 and only storeAmount changes it, so it stays 0.0 when the nested section is
     * null.
     */
    private double total = 0.0;

    public PaymentState(ConfigSource data) {
        // Keys are decoded at runtime from their obfuscated form.
        short key1 = (short) (CipherSeed.value() ^ 0x6dce);
        // Each inline loop builds one key. It walks a source string with CharCursor, maps each
        // code to an index with CharTransform.toIndex, shifts that index by a sum of the per-key
        // short and the running position, and maps it back with fromIndex. Only the first count
        // entries are filled and passed to new String.
        int[] codes1 = new int["".length()];
        CharCursor cursor1 = new CharCursor("");
        int count1 = 0;
        while (cursor1.hasNext()) {
            int code = cursor1.next();
            CharTransform transform = CharTransform.of(code);
            // Subtracts 3 * key1 + position. For example, key1 = 4 at position 2 turns index 90
            // into 90 - 14 = 76. The short key is widened to int before the addition, so the sum
            // does not wrap at 16 bits.
            codes1[count1] = transform.fromIndex(transform.toIndex(code) - (key1 + key1 + key1 + count1));
            count1++;
        }
        setMessage(data.getString(new String(codes1, 0, count1)));
        // This balance is overwritten by fillFromResponse and applyResponse whenever the nested
        // section is non-null.
        setBalance(data.getDouble(StringCipher.decryptXorMix("", (short) (CipherSalt.value() ^ 0xffff82e5))));
        short key2 = (short) (CipherSeed.value() ^ 0x7984);
        int[] codes2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int count2 = 0;
        while (cursor2.hasNext()) {
            int code = cursor2.next();
            CharTransform transform = CharTransform.of(code);
            // Subtracts 2 * key2 + position, so key2 = 3 at position 0 turns index 40 into 34.
            codes2[count2] = transform.fromIndex(transform.toIndex(code) - (key2 + key2 + count2));
            count2++;
        }
        setLabel(data.getString(new String(codes2, 0, count2)));
        short key3 = (short) (CipherSalt.value() ^ 0xffffed14);
        int[] codes3 = new int["".length()];
        CharCursor cursor3 = new CharCursor("");
        int count3 = 0;
        while (cursor3.hasNext()) {
            int code = cursor3.next();
            CharTransform transform = CharTransform.of(code);
            // Adds key3 + position instead of subtracting.
            codes3[count3] = transform.fromIndex(key3 + count3 + transform.toIndex(code));
            count3++;
        }
        setNetworkName(data.getString(new String(codes3, 0, count3)));
        setHint(data.getString(StringCipher.decryptShiftSub("", (short) (CipherMask.value() ^ 0xffffb3bc))));
        short key4 = (short) (CipherMask.value() ^ 0xfffffc41);
        int[] codes4 = new int["".length()];
        CharCursor cursor4 = new CharCursor("");
        int count4 = 0;
        while (cursor4.hasNext()) {
            int code = cursor4.next();
            CharTransform transform = CharTransform.of(code);
            // Adds 2 * key4 + position before mapping back.
            codes4[count4] = transform.fromIndex(key4 + key4 + count4 + transform.toIndex(code));
            count4++;
        }
        setSessionToken(data.getString(new String(codes4, 0, count4)));
        // This StringCipher call takes two short parameters, unlike the single-key calls around
        // it.
        setRegion(data.getString(StringCipher.decryptSubtract("", (short) (CipherMask.value() ^ 0xffffe54b),
                (short) (CipherMask.value() ^ 0xffffade2))));
        short key5 = (short) (CipherMask.value() ^ 0xfffffa61);
        short offset5 = (short) (CipherMask.value() ^ 0xffffe64e);
        int[] codes5 = new int["".length()];
        CharCursor cursor5 = new CharCursor("");
        int count5 = 0;
        while (cursor5.hasNext()) {
            int code = cursor5.next();
            CharTransform transform = CharTransform.of(code);
            // Adds key5, the position and offset5. For example, key5 = 1 and offset5 = 2 at
            // position 3 turn index 10 into 16.
            codes5[count5] = transform.fromIndex(key5 + count5 + transform.toIndex(code) + offset5);
            count5++;
        }
        setCountryCode(data.getString(new String(codes5, 0, count5)));
        // The key is kept in a local because displayText is looked up with it twice, here and
        // again after the numeric fields.
        String displayTextKey = StringCipher.decryptMask("", (short) (CipherMask.value() ^ 0xffffc06e), (short) (CipherMask.value() ^ 0xffffcc71));
        setDisplayText(data.getString(displayTextKey));
        short key6 = (short) (CipherSeed.value() ^ 0x5030);
        short offset6 = (short) (CipherSeed.value() ^ 0x71a2);
        int[] codes6 = new int["".length()];
        CharCursor cursor6 = new CharCursor("");
        int count6 = 0;
        while (cursor6.hasNext()) {
            int code = cursor6.next();
            CharTransform transform = CharTransform.of(code);
            // Adds key6 and the position, then subtracts offset6.
            codes6[count6] = transform.fromIndex(key6 + count6 + transform.toIndex(code) - offset6);
            count6++;
        }
        setSuffix(data.getString(new String(codes6, 0, count6)));
        setLanguage(data.getString(StringCipher.unshiftXor("", (short) (CipherMask.value() ^ 0xffffe636))));
        short key7 = (short) (CipherSeed.value() ^ 0x71a);
        int[] codes7 = new int["".length()];
        CharCursor cursor7 = new CharCursor("");
        int count7 = 0;
        while (cursor7.hasNext()) {
            int code = cursor7.next();
            CharTransform transform = CharTransform.of(code);
            // Adds 3 * key7 + position. The resulting key names a boolean entry.
            codes7[count7] = transform.fromIndex(key7 + key7 + key7 + count7 + transform.toIndex(code));
            count7++;
        }
        setLoading(data.getBoolean(new String(codes7, 0, count7)));
        setActive(data.getBoolean(StringCipher.unshiftBitOps("", (short) (CipherSeed.value() ^ 0x1e7f))));
        short key8 = (short) (CipherMask.value() ^ 0xffff9b2b);
        int[] codes8 = new int["".length()];
        CharCursor cursor8 = new CharCursor("");
        int count8 = 0;
        while (cursor8.hasNext()) {
            int code = cursor8.next();
            CharTransform transform = CharTransform.of(code);
            // Adds key8 + position.
            codes8[count8] = transform.fromIndex(key8 + count8 + transform.toIndex(code));
            count8++;
        }
        setVerified(data.getBoolean(new String(codes8, 0, count8)));
        setErrorCode(data.getInt(StringCipher.decryptShiftSub("", (short) (CipherSeed.value() ^ 0x27c7))));
        short key9 = (short) (CipherShift.value() ^ 0x45cb);
        int[] codes9 = new int["".length()];
        CharCursor cursor9 = new CharCursor("");
        int count9 = 0;
        while (cursor9.hasNext()) {
            int code = cursor9.next();
            CharTransform transform = CharTransform.of(code);
            // Adds 2 * key9 + position. The resulting key names an int entry.
            codes9[count9] = transform.fromIndex(key9 + key9 + count9 + transform.toIndex(code));
            count9++;
        }
        setStatusCode(data.getInt(new String(codes9, 0, count9)));
        setRetryCount(data.getInt(StringCipher.decryptSubtract("", (short) (CipherMask.value() ^ 0xffff9768), (short) (CipherMask.value() ^ 0xffffdebd))));
        // The lastSeen key comes from StringCipher.unshiftMask with two CipherSeed-derived shorts.
        setLastSeen(data.getLong(StringCipher.unshiftMask("", (short) (CipherSeed.value() ^ 0x3b7), (short) (CipherSeed.value() ^ 0x233c))));
        short key10 = (short) (CipherMask.value() ^ 0xffffe86f);
        short offset10 = (short) (CipherMask.value() ^ 0xffff93d3);
        int[] codes10 = new int["".length()];
        CharCursor cursor10 = new CharCursor("");
        int count10 = 0;
        while (cursor10.hasNext()) {
            int code = cursor10.next();
            CharTransform transform = CharTransform.of(code);
            // Subtracts key10 + position, then adds offset10. For example, key10 = 5, offset10 = 1
            // at position 2 turn index 20 into 14.
            codes10[count10] = transform.fromIndex(transform.toIndex(code) - (key10 + count10) + offset10);
            count10++;
        }
        setTimestamp(data.getLong(new String(codes10, 0, count10)));
        short key11 = (short) (CipherSeed.value() ^ 0x57cc);
        short offset11 = (short) (CipherSeed.value() ^ 0x6845);
        int[] codes11 = new int["".length()];
        CharCursor cursor11 = new CharCursor("");
        int count11 = 0;
        while (cursor11.hasNext()) {
            int code = cursor11.next();
            CharTransform transform = CharTransform.of(code);
            // Adds key11 + position and subtracts offset11.
            codes11[count11] = transform.fromIndex(key11 + count11 + transform.toIndex(code) - offset11);
            count11++;
        }
        setPageIndex(data.getInt(new String(codes11, 0, count11)));
        // toList returns a non-null list even when getArray finds nothing.
        setOptions(toList(data.getArray(StringCipher.unshiftXor("", (short) (CipherSalt.value() ^ 0xffffda0b)))));
        setRate(data.getDouble(StringCipher.decryptXorMix("", (short) (CipherSalt.value() ^ 0xffffaafd))));
        setAmount(data.getDouble(StringCipher.unshiftBitOps("", (short) (CipherSalt.value() ^ 0xffffed8d))));
        // Looks up displayText again with the same key, so the stored value is this second
        // lookup's result.
        setDisplayText(data.getString(displayTextKey));
        short key12 = (short) (CipherShift.value() ^ 0x4bde);
        int[] codes12 = new int["".length()];
        CharCursor cursor12 = new CharCursor("");
        int count12 = 0;
        while (cursor12.hasNext()) {
            int code = cursor12.next();
            CharTransform transform = CharTransform.of(code);
            // Adds key12 + position. The resulting key names the maxRetries entry.
            codes12[count12] = transform.fromIndex(key12 + count12 + transform.toIndex(code));
            count12++;
        }
        setMaxRetries(data.getInt(new String(codes12, 0, count12)));
        short key13 = (short) (CipherShift.value() ^ 0x4643);
        int[] codes13 = new int["".length()];
        CharCursor cursor13 = new CharCursor("");
        int count13 = 0;
        while (cursor13.hasNext()) {
            int code = cursor13.next();
            CharTransform transform = CharTransform.of(code);
            // Subtracts key13 + position to build the key of the nested section.
            codes13[count13] = transform.fromIndex(transform.toIndex(code) - (key13 + count13));
            count13++;
        }
        // The same section object goes through fillFromResponse first and then applyResponse. For
        // the fields both set, the later writes in applyResponse are the ones kept.
        applyResponse(fillFromResponse(data.getSection(new String(codes13, 0, count13))));
    }

    private void setLabel(String label) {
        this.label = label;
    }

    private void setRate(double rate) {
        this.rate = rate;
    }

    private void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    private void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    private void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    private void setRatio(double ratio) {
        this.ratio = ratio;
    }

    private void setChecked(boolean b) {
        this.checked = b;
    }

    private void setCountryCode(String s) {
        this.countryCode = s;
    }

    private void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    /**
     * Copies each element of the array into a new raw list in index order. A null array yields an
     * empty list rather than null.
     */
    private ArrayList toList(ConfigArray array) {
        if ((array != null)) {
            final int n = array.size();
            ArrayList result = new ArrayList(n);
            for (int i = 0; i < n; i++) {
                result.add(array.get(i));
            }
            return result;
        } else {
            return new ArrayList(0);
        }
    }

    private void setActive(boolean isActive) {
        active = isActive;
    }

    private void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * Reads the amount, ratio and checked flag from the nested section. A null section is returned
     * unchanged and nothing is set. The section is returned so the constructor can hand the same
     * object on to applyResponse.
     */
    private ConfigSource fillFromResponse(ConfigSource source) {
        if ((source != null)) {
            short key1 = (short) (CipherSalt.value() ^ 0xffffd1bd);
            int[] codes1 = new int["".length()];
            CharCursor cursor1 = new CharCursor("");
            int count1 = 0;
            while (cursor1.hasNext()) {
                int code = cursor1.next();
                CharTransform transform = CharTransform.of(code);
                codes1[count1] = transform.fromIndex(key1 + key1 + count1 + transform.toIndex(code));
                count1++;
            }
            String totalKey = new String(codes1, 0, count1);
            // The total key is read twice: once to log the amount and record it in total, and once
            // to set balance.
            storeAmount(source.getDoubleValue(totalKey));
            setBalance(source.getDoubleValue(totalKey));
            short key2 = (short) (CipherSeed.value() ^ 0x37fe);
            short offset2 = (short) (CipherSeed.value() ^ 0xa02);
            int[] codes2 = new int["".length()];
            CharCursor cursor2 = new CharCursor("");
            int count2 = 0;
            while (cursor2.hasNext()) {
                int code = cursor2.next();
                CharTransform transform = CharTransform.of(code);
                // Subtracts key2, the position and offset2.
                codes2[count2] = transform.fromIndex(transform.toIndex(code) - (key2 + count2) - offset2);
                count2++;
            }
            setRatio(source.getDoubleValue(new String(codes2, 0, count2)));
            short key3 = (short) (CipherShift.value() ^ 0x50f8);
            short offset3 = (short) (CipherShift.value() ^ 0x2dd5);
            int[] codes3 = new int["".length()];
            CharCursor cursor3 = new CharCursor("");
            int count3 = 0;
            while (cursor3.hasNext()) {
                int code = cursor3.next();
                CharTransform transform = CharTransform.of(code);
                // Adds key3, the position and offset3.
                codes3[count3] = transform.fromIndex(key3 + count3 + transform.toIndex(code) + offset3);
                count3++;
            }
            // Reads the flag with getBooleanValue, whereas applyResponse reads its flag with get
            // and a Boolean cast.
            setChecked(source.getBooleanValue(new String(codes3, 0, count3)));
        }
        return source;
    }

    private void setRegion(String s) {
        this.region = s;
    }

    private void setOptions(ArrayList<String> items) {
        options = items;
    }

    private void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    private void setLanguage(String language) {
        this.language = language;
    }

    private void setHint(String hint) {
        this.hint = hint;
    }

    private void setVerified(boolean verified) {
        this.verified = verified;
    }

    private void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    private void setLoading(boolean isLoading) {
        loading = isLoading;
    }

    private void setMessage(String message) {
        this.message = message;
    }

    private void setLastSeen(long lastSeen) {
        this.lastSeen = lastSeen;
    }

    private void setAmount(double amount) {
        this.amount = amount;
    }

    /**
     * Stores the section even when it is null, so getResponse reports the latest call. The reads
     * below happen only for a non-null section.
     */
    private void applyResponse(ConfigSource section) {
        response = section;
        if ((section != null)) {
            short key1 = (short) (CipherShift.value() ^ 0x16b5);
            int[] codes1 = new int["".length()];
            CharCursor cursor1 = new CharCursor("");
            int count1 = 0;
            while (cursor1.hasNext()) {
                int code = cursor1.next();
                CharTransform transform = CharTransform.of(code);
                codes1[count1] = transform.fromIndex(key1 + key1 + key1 + count1 + transform.toIndex(code));
                count1++;
            }
            String totalKey = new String(codes1, 0, count1);
            // section and response are the same object at this point. storeAmount runs again here,
            // so total ends with this read's value.
            storeAmount(section.getDoubleValue(totalKey));
            setBalance(response.getDoubleValue(totalKey));
            short key2 = (short) (CipherSalt.value() ^ 0xffffe3ab);
            int[] codes2 = new int["".length()];
            CharCursor cursor2 = new CharCursor("");
            int count2 = 0;
            while (cursor2.hasNext()) {
                int code = cursor2.next();
                CharTransform transform = CharTransform.of(code);
                codes2[count2] = transform.fromIndex(transform.toIndex(code) - (key2 + key2 + count2));
                count2++;
            }
            String ratioKey = new String(codes2, 0, count2);
            // Ratio is replaced only when AppUtils2.isBlank rejects the entry's string form.
            // Otherwise the ratio fillFromResponse set is kept.
            if (!(AppUtils2.isBlank(response.getString(ratioKey)))) {
                setRatio(response.getDoubleValue(ratioKey));
            }
            short key3 = (short) (CipherSalt.value() ^ 0xffffaddd);
            int[] codes3 = new int["".length()];
            CharCursor cursor3 = new CharCursor("");
            int count3 = 0;
            while (cursor3.hasNext()) {
                int code = cursor3.next();
                CharTransform transform = CharTransform.of(code);
                codes3[count3] = transform.fromIndex(key3 + count3 + transform.toIndex(code));
                count3++;
            }
            // The entry must hold a non-null Boolean, because the value is cast to Boolean and
            // then unboxed into setChecked's boolean parameter.
            setChecked((Boolean) response.get(new String(codes3, 0, count3)));
        }
    }

    private void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    /**
     * Builds a DecimalFormat whose pattern comes from StringCipher and logs a prefix plus the
     * formatted amount at verbose level. The log tag is built by the loop below. Finally the raw
     * amount is recorded in total.
     */
    private void storeAmount(double amount) {
        DecimalFormat df = new DecimalFormat(StringCipher.decryptMask("", (short) (CipherShift.value() ^ 0x3ee6), (short) (CipherShift.value() ^ 0x6209)));
        df.format(amount);
        String message = StringCipher.decryptOrAnd("", (short) (CipherShift.value() ^ 0x177e), (short) (CipherShift.value() ^ 0x143d))
                + df.format(amount);
        short key = (short) (CipherMask.value() ^ 0xffffdfd9);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int code = cursor.next();
            CharTransform transform = CharTransform.of(code);
            // Subtracts 3 * key + position to build the log tag.
            codes[count] = transform.fromIndex(transform.toIndex(code) - (key + key + key + count));
            count++;
        }
        LogUtil.verbose(new String(codes, 0, count), message);
        // total keeps the unformatted double; formatting affects only the logged text.
        total = amount;
    }

    private void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    private void setMaxRetries(int retries) {
        this.maxRetries = retries;
    }

    private void setBalance(double balance) {
        this.balance = balance;
    }

    public double getAmount() {
        return amount;
    }

    /**
     * Returns 0.0 when there was no nested section; otherwise the amount read in applyResponse.
     */
    public double getTotal() {
        return total;
    }

    public String getHint() {
        return hint;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public double getRate() {
        return rate;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Never null after construction. The field itself is returned, so callers share the same list.
     */
    public ArrayList<String> getOptions() {
        return options;
    }

    public double getRatio() {
        return ratio;
    }

    public String getNetworkName() {
        return networkName;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getLabel() {
        return label;
    }

    public ConfigSource getResponse() {
        return response;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Returns the nested section's value when that section exists; otherwise the top-level value
     * read in the constructor.
     */
    public double getBalance() {
        return balance;
    }

    public String getMessage() {
        return message;
    }

    public boolean isVerified() {
        return verified;
    }

    public long getLastSeen() {
        return lastSeen;
    }

    public boolean isChecked() {
        return checked;
    }

    /** The bill's reference, which the bill details screen shows first. */
    public String getBillDetails() {
        // Delegates to getLanguage, so both getters return the same field.
        return getLanguage();
    }

    public String getLanguage() {
        return language;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public String getDisplayText() {
        return displayText;
    }

    public String getRegion() {
        return region;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public String getSuffix() {
        return suffix;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public boolean isLoading() {
        return loading;
    }
}
