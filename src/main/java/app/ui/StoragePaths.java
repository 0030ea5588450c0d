/*
 * Holds directory paths and a mount description read from a ConfigSource, plus a listener that is
 * only stored. The config constructor runs loadConfig once. loadConfig fills the home, data, temp,
 * log and cache values by key and builds a UserDetails from a nested section when one exists. It
 * then derives basePath from the home and data values. Lookup keys and text fragments come from
 * StringDecryptor calls and per-character loops, not literals. The no-argument constructor leaves
 * every field null, and afterwards only setListener changes the object.
 */
package app.ui;

import java.io.File;

public class StoragePaths {
    /**
     * Built from the config's nested section; stays null when there is no config or getSection
     * returns null.
     */
    private UserDetails mountInfo;
    private String dataDir,homeDir;
    /**
     * Built at the end of loadConfig from the home and data values; null until loadConfig runs
     * with a non-null config.
     */
    private String basePath;

    /**
     * After loadConfig this ends with File.separator unless the configured value is blank.
     */
    private String cachePath;
    /**
     * Only stored and returned; nothing in this class calls it.
     */
    private ServiceConfig2 listener;

    private String tempDir, logDir;

    /**
     * Assigned once when the class is initialized, by the static block below.
     */
    private static final String tagPrefix, tagSuffix;
    private static final String keyAlpha, keyBeta, keyGamma, keyDelta, keyEpsilon, keyZeta;
    // Decodes the obfuscated key strings
    static {
        tagPrefix = StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ -7980));
        // Each offset is a run-time int XOR a constant, cast to short, so it lies in -32768..32767
        // before being mixed into the character keys.
        short offset1 = (short) (RandomSource2.nextRandomInt() ^ 3396);
        short offset2 = (short) (RandomSource2.nextRandomInt() ^ 29226);
        int[] decrypted1 = new int["".length()];
        CharReader charReader1 = new CharReader("");
        int index1 = 0;
        // Loop pattern used throughout: CharReader yields one code point at a time and
        // CodeUnitType classifies it and supplies its key. decodeChar maps that key shifted by the
        // offsets and the running index, so equal characters at different positions map
        // differently. The index ends as the number of characters written.
        while (charReader1.hasNext()) {
            int codePoint1 = charReader1.nextChar();
            CodeUnitType codeUnitType1 = CodeUnitType.forCodePoint(codePoint1);
            int cipher1 = codeUnitType1.cipherKey(codePoint1);
            decrypted1[index1] = codeUnitType1.decodeChar(cipher1 - (offset1 + index1) - offset2);
            index1++;
        }
        tagSuffix = new String(decrypted1, 0, index1);
        keyAlpha = StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 18899), (short) (RandomSource2.nextRandomInt() ^ 14744));
        short offset3 = (short) (SeedGenerator.seedInt() ^ -6980);
        short offset4 = (short) (SeedGenerator.seedInt() ^ -6557);
        int[] decrypted2 = new int["".length()];
        CharReader charReader2 = new CharReader("");
        int index2 = 0;
        while (charReader2.hasNext()) {
            int codePoint2 = charReader2.nextChar();
            CodeUnitType codeUnitType2 = CodeUnitType.forCodePoint(codePoint2);
            int cipher2 = codeUnitType2.cipherKey(codePoint2);
            decrypted2[index2] = codeUnitType2.decodeChar(cipher2 - (offset3 + index2) + offset4);
            index2++;
        }
        keyBeta = new String(decrypted2, 0, index2);
        keyGamma = StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ -19413), (short) (SeedGenerator.seedInt() ^ -28977));
        short offset5 = (short) (RandomSource.nextInt() ^ -5783);
        int[] decrypted3 = new int["".length()];
        CharReader charReader3 = new CharReader("");
        int index3 = 0;
        while (charReader3.hasNext()) {
            int codePoint3 = charReader3.nextChar();
            CodeUnitType codeUnitType3 = CodeUnitType.forCodePoint(codePoint3);
            int cipher3 = codeUnitType3.cipherKey(codePoint3);
            // offset5 is counted three times. With offset5 = 2 and index 1, the key is reduced by
            // 2+2+2+1 = 7.
            decrypted3[index3] = codeUnitType3.decodeChar(cipher3 - (offset5 + offset5 + offset5 + index3));
            index3++;
        }
        keyDelta = new String(decrypted3, 0, index3);
        short offset6 = (short) (SeedGenerator2.nextInt() ^ 13932);
        int[] decrypted4 = new int["".length()];
        CharReader charReader4 = new CharReader("");
        int index4 = 0;
        while (charReader4.hasNext()) {
            int codePoint4 = charReader4.nextChar();
            CodeUnitType codeUnitType4 = CodeUnitType.forCodePoint(codePoint4);
            int cipher4 = codeUnitType4.cipherKey(codePoint4);
            decrypted4[index4] = codeUnitType4.decodeChar(offset6 + offset6 + offset6 + index4 + cipher4);
            index4++;
        }
        keyEpsilon = new String(decrypted4, 0, index4);
        short offset7 = (short) (SeedGenerator2.nextInt() ^ 29116);
        int[] decrypted5 = new int["".length()];
        CharReader charReader5 = new CharReader("");
        int index5 = 0;
        while (charReader5.hasNext()) {
            int codePoint5 = charReader5.nextChar();
            CodeUnitType codeUnitType5 = CodeUnitType.forCodePoint(codePoint5);
            int cipher5 = codeUnitType5.cipherKey(codePoint5);
            decrypted5[index5] = codeUnitType5.decodeChar(cipher5 - (offset7 + offset7 + index5));
            index5++;
        }
        keyZeta = new String(decrypted5, 0, index5);
    }

    private void setMountInfo(UserDetails mountInfo) {
        this.mountInfo = mountInfo;
    }

    private void setDataDir(String dataDir) {
        this.dataDir = dataDir;
    }

    private void setHomeDir(String homeDir) {
        this.homeDir = homeDir;
    }

    private void setBasePath(String basePath) {
        this.basePath = basePath;
    }

    /**
     * Does nothing for a null config, leaving every field unchanged. Order matters: home and data
     * must be set before basePath is built at the end, because that step reads them back through
     * getHomeDir and getDataDir.
     */
    private void loadConfig(ConfigSource config) {
        if(config!=null) {
            // Each getString call in this method supplies "" as its second argument.
            setHomeDir(config.getString(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ -12844)),""));

            short offset1 = (short) (RandomSource.nextInt() ^ -10645);
            int[] decrypted6 = new int["".length()];
            CharReader charReader6 = new CharReader("");
            int index6 = 0;
            while (charReader6.hasNext()) {
                int codePoint6 = charReader6.nextChar();
                CodeUnitType codeUnitType6 = CodeUnitType.forCodePoint(codePoint6);
                int cipher6 = codeUnitType6.cipherKey(codePoint6);
                decrypted6[index6] = codeUnitType6.decodeChar(cipher6 - (offset1 + index6));
                index6++;
            }
            setDataDir(config.getString(new String(decrypted6, 0, index6), ""));

            setTempDir(config.getString(StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 26334)),""));

            setLogDir(config.getString(StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 11385), (short) (SeedGenerator2.nextInt() ^ 31276)),""));

            short offset2 = (short) (RandomSource2.nextRandomInt() ^ 26679);
            short offset3 = (short) (RandomSource2.nextRandomInt() ^ 17979);
            int[] decrypted34 = new int["".length()];
            CharReader charReader7 = new CharReader("");
            int index7 = 0;
            while (charReader7.hasNext()) {
                int codePoint8 = charReader7.nextChar();
                CodeUnitType codeUnitType8 = CodeUnitType.forCodePoint(codePoint8);
                int cipher8 = codeUnitType8.cipherKey(codePoint8);
                decrypted34[index7] = codeUnitType8.decodeChar(offset2 + index7 + cipher8 + offset3);
                index7++;
            }
            // Kept in a variable because the same key is read twice: here for the raw value, and
            // below for the separator-terminated one.
            String cacheKey = new String(decrypted34, 0, index7);
            setCachePath(config.getString(cacheKey,""));

            // mountInfo is replaced only when the section exists; otherwise it keeps its earlier
            // value, which is null for a new object.
            ConfigSource mountConfig = config.getSection(StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 7864), (short) (RandomSource2.nextRandomInt() ^ 27505)));
            if(mountConfig!=null)
                setMountInfo(new UserDetails(mountConfig));

            // Re-reads the cache value and appends File.separator when it is non-blank and lacks
            // one, overwriting the value set just above. On a Unix-style system "cache" becomes
            // "cache/", "cache/" stays as is, and a blank value is stored unchanged.
            String c = config.getString(cacheKey,"");
            setCachePath(AppUtils2.isBlank(c) || c.endsWith(File.separator) ? c : c+File.separator);
            // prefix, separator and suffix are built at run time and joined as prefix + home +
            // separator + data + separator + suffix + File.separator. With home "h" and data "d",
            // the result holds h and d each followed by separator and always ends in
            // File.separator.
            String prefix = StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ -7750), (short) (SeedGenerator.seedInt() ^ -27082));
            short offset4 = (short) (RandomSource.nextInt() ^ -26672);
            int[] decrypted8 = new int["".length()];
            CharReader charReader8 = new CharReader("");
            int index8 = 0;
            while (charReader8.hasNext()) {
                int codePoint9 = charReader8.nextChar();
                CodeUnitType codeUnitType9 = CodeUnitType.forCodePoint(codePoint9);
                int cipher9 = codeUnitType9.cipherKey(codePoint9);
                decrypted8[index8] = codeUnitType9.decodeChar(cipher9 - (offset4 + offset4 + offset4 + index8));
                index8++;
            }
            String separator = new String(decrypted8, 0, index8);
            short offset5 = (short) (RandomSource2.nextRandomInt() ^ 17493);
            int[] decrypted9 = new int["".length()];
            CharReader charReader9 = new CharReader("");
            int index9 = 0;
            while (charReader9.hasNext()) {
                int codePoint10 = charReader9.nextChar();
                CodeUnitType codeUnitType10 = CodeUnitType.forCodePoint(codePoint10);
                int cipher10 = codeUnitType10.cipherKey(codePoint10);
                decrypted9[index9] = codeUnitType10.decodeChar(offset5 + offset5 + offset5 + index9 + cipher10);
                index9++;
            }
            String suffix = new String(decrypted9, 0, index9);
            setBasePath(prefix+getHomeDir()+separator+getDataDir()+separator+suffix+File.separator);
        }
    }

    private void setCachePath(String cachePath) {
        this.cachePath = cachePath;
    }

    /**
     * Leaves every field null. loadConfig is private and is called only by the other constructor,
     * so these paths stay null for the object's lifetime.
     */
    public StoragePaths() {

    }

    private void setTempDir(String tempDir) {
        this.tempDir = tempDir;
    }

    private void setLogDir(String logDir) {
        this.logDir = logDir;
    }

    /**
     * Fills all fields in one pass; a null config gives the same result as the no-argument
     * constructor.
     */
    public StoragePaths(ConfigSource config) {
        loadConfig(config);
    }

    public String getBasePath() {
        return basePath;
    }

    public String getCachePath() {
        return cachePath;
    }

    public String getDataDir() {
        return dataDir;
    }

    public String getTempDir() {
        return tempDir;
    }

    public UserDetails getMountInfo() {
        return mountInfo;
    }

    public void setListener(ServiceConfig2 listener) {
        this.listener = listener;
    }

    public String getLogDir() {
        return logDir;
    }

    public String getHomeDir() {
        return homeDir;
    }

    /**
     * Joins labels and fields in the order mountInfo, homeDir, tempDir, cachePath, logDir,
     * dataDir; basePath and listener are not included. String concatenation renders a null field
     * as the text null.
     */
    @Override
    public String toString() {
        // head covers the first three fields, with each label between them produced at run time.
        String head = StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 15212))+mountInfo+StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ -23265))+homeDir+StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 6584))+tempDir;
        short offset1 = (short) (SeedGenerator.seedInt() ^ -31122);
        int[] decrypted1 = new int["".length()];
        CharReader charReader1 = new CharReader("");
        int index1 = 0;
        while (charReader1.hasNext()) {
            int codePoint1 = charReader1.nextChar();
            CodeUnitType codeUnitType1 = CodeUnitType.forCodePoint(codePoint1);
            int cipher1 = codeUnitType1.cipherKey(codePoint1);
            decrypted1[index1] = codeUnitType1.decodeChar(offset1 + offset1 + index1 + cipher1);
            index1++;
        }
        String cacheLabel = new String(decrypted1, 0, index1);
        short offset2 = (short) (SeedGenerator.seedInt() ^ -29577);
        short offset3 = (short) (SeedGenerator.seedInt() ^ -22363);
        int[] decrypted2 = new int["".length()];
        CharReader charReader2 = new CharReader("");
        int index2 = 0;
        while (charReader2.hasNext()) {
            int codePoint2 = charReader2.nextChar();
            CodeUnitType codeUnitType2 = CodeUnitType.forCodePoint(codePoint2);
            int cipher2 = codeUnitType2.cipherKey(codePoint2);
            decrypted2[index2] = codeUnitType2.decodeChar(cipher2 - (offset2 + index2) - offset3);
            index2++;
        }
        String logLabel = new String(decrypted2, 0, index2);
        short offset4 = (short) (SeedGenerator2.nextInt() ^ 3564);
        short offset5 = (short) (SeedGenerator2.nextInt() ^ 18987);
        int[] decrypted3 = new int["".length()];
        CharReader charReader3 = new CharReader("");
        int index3 = 0;
        while (charReader3.hasNext()) {
            int codePoint3 = charReader3.nextChar();
            CodeUnitType codeUnitType3 = CodeUnitType.forCodePoint(codePoint3);
            int cipher3 = codeUnitType3.cipherKey(codePoint3);
            decrypted3[index3] = codeUnitType3.decodeChar(offset4 + index3 + cipher3 + offset5);
            index3++;
        }
        String dataLabel = new String(decrypted3, 0, index3);
        short offset6 = (short) (RandomSource2.nextRandomInt() ^ 19554);
        short offset7 = (short) (RandomSource2.nextRandomInt() ^ 19444);
        int[] decrypted4 = new int["".length()];
        CharReader charReader4 = new CharReader("");
        int index4 = 0;
        while (charReader4.hasNext()) {
            int codePoint4 = charReader4.nextChar();
            CodeUnitType codeUnitType4 = CodeUnitType.forCodePoint(codePoint4);
            int cipher4 = codeUnitType4.cipherKey(codePoint4);
            decrypted4[index4] = codeUnitType4.decodeChar(cipher4 - (offset6 + index4) + offset7);
            index4++;
        }
        String closing = new String(decrypted4, 0, index4);
        // The labels built above each come before their field, and closing ends the text.
        return head+cacheLabel+cachePath+logLabel+logDir+dataLabel+dataDir+closing;
    }

    public ServiceConfig2 getListener() {
        return listener;
    }
}
