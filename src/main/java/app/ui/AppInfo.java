/*
 * Holds one app's details (package, version, system flag, apk path, installer, source dir, enabled
 * state, and lists of addresses and services) and turns lists of such objects into log lines and a
 * nested report. Callers create an instance through the public constructor, fill it with setters,
 * addAddress and addService, then pass a list of instances to dump or buildBundle. buildBundle
 * calls buildReport, which reads each instance through its getters into one ConfigSource per app
 * inside a ConfigArray. addAddress and the static hexToIp, hexToDecimal and hexPairToIp helpers
 * turn hexadecimal address text into decimal numbers. Labels built from the code points of
 * literals are written through DebugLog along the way.
 */
package app.ui;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Mutable holder that stores list arguments by reference, so changes a caller makes to a list it
 * passed in show up here and in any report built afterwards.
 */
public class AppInfo {
    private String packageName;
    private String versionName;
    /**
     * isSystemPackage computes a matching flag from a PackageInfo but does not store it here; only
     * the constructor and setSystemApp write this field.
     */
    private boolean systemApp;
    private String apkPath;
    private String installer;
    /**
     * Both constructors end in the private one, which assigns the addresses argument, so this
     * initializer is always replaced; a null argument leaves the field null, and addAddress then
     * throws NullPointerException.
     */
    private List<String> addresses = new ArrayList<>();
    /**
     * Replaced by the constructor argument in the same way as addresses; a null value makes
     * addService throw.
     */
    private List<String> services = new ArrayList<>();
    private String sourceDir;
    private boolean enabled;

    /**
     * Logs a label, stores the report array from buildReport under one decoded key and a second
     * decoded string under another key, and returns the bundle. An empty appList still yields a
     * bundle holding an empty array.
     */
    public static ConfigSource buildBundle(List<AppInfo> appList) {
        StringBuilder stringBuilder = new StringBuilder().append(AppInfo.class.getSimpleName());
        // The short cast keeps only the low 16 bits of the generator value XORed with the
        // constant.
        short key = (short) (SeedGenerator2.nextInt() ^ 0x43E2);
        short offset = (short) (SeedGenerator2.nextInt() ^ 0x5DA7);
        // masked literals are decoded one code point at a time
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            // Each output code point is the mapped input plus key plus its index, minus offset, so
            // the same character at two positions maps differently. A string never has more code
            // points than chars, so chars, sized by the literal's length, is large enough.
            chars[length] = mapper.fromCode(key + length + mapper.toCode(codePoint) - offset);
            length++;
        }
        DebugLog.log(stringBuilder.append(new String(chars, 0, length)).toString());
        ConfigSource bundle = new ConfigSource();
        ConfigArray array = buildReport(appList);
        // The array key comes from StringDecoder.decode with a generator-derived short as its
        // second argument.
        bundle.put(StringDecoder.decode("", (short) (RandomSource2.nextRandomInt() ^ 0x36E3)), array);
        String valueKey = StringDecoder.decipher("", (short) (RandomSource2.nextRandomInt() ^ 0x5090));
        // Only the low 16 bits survive the cast, so the constant contributes just 0xFF7D to the
        // XOR; its upper F digits have no effect.
        short valueShift = (short) (SeedGenerator.seedInt() ^ 0xFFFFFF7D);
        int[] valueChars = new int["".length()];
        CodePointReader valueReader = new CodePointReader("");
        int valueLength = 0;
        while (valueReader.hasNext()) {
            int codePoint = valueReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            // Here the shift is subtracted rather than added: twice valueShift plus the index.
            valueChars[valueLength] = mapper.fromCode(mapper.toCode(codePoint) - (valueShift + valueShift + valueLength));
            valueLength++;
        }
        bundle.put(valueKey, new String(valueChars, 0, valueLength));
        return bundle;
    }

    private String getSourceDir() {
        return sourceDir;
    }

    public List<String> getServices() {
        return services;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setInstaller(String installer) {
        this.installer = installer;
    }

    /**
     * Tests the FLAG_SYSTEM bit in the package's ApplicationInfo flags; a PackageInfo whose
     * applicationInfo is null makes this throw NullPointerException.
     */
    public static boolean isSystemPackage(PackageInfo pkgInfo) {
        return ((pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) ? true : false;
    }

    /**
     * The only place the fields are assigned. It first logs a label, then copies each argument in,
     * keeping list arguments as the same objects.
     */
    private AppInfo(String packageName, String versionName, boolean systemApp, String apkPath, String installer, List<String> addresses, List<String> services, String sourceDir, boolean enabled) {
        StringBuilder stringBuilder = new StringBuilder().append(AppInfo.class.getSimpleName());
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x5457);
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            // The shift added to each mapped code point is twice the key plus the index.
            chars[length] = mapper.fromCode(key + key + length + mapper.toCode(codePoint));
            length++;
        }
        DebugLog.log(stringBuilder.append(new String(chars, 0, length)).toString());
        this.packageName = packageName;
        this.versionName = versionName;
        this.systemApp = systemApp;
        this.apkPath = apkPath;
        this.installer = installer;
        this.addresses = addresses;
        this.services = services;
        this.sourceDir = sourceDir;
        this.enabled = enabled;
    }

    /**
     * Forwards the first nine arguments unchanged to the private constructor.
     */
    public AppInfo(String packageName, String versionName, boolean systemApp, String apkPath, String installer, List addresses, List services, String sourceDir, boolean enabled, AccessTag tag) {
        this(packageName, versionName, systemApp, apkPath, installer, addresses, services, sourceDir, enabled);
    }

    private boolean hasServices() {
        return serviceCount() > 0;
    }

    private boolean hasAddresses() {
        return addressCount() > 0;
    }

    private String getPackageName() {
        return packageName;
    }

    /**
     * Returns the list size, or 0 when the list is null or empty; any exception thrown while
     * reading the list also gives 0. Through hasServices, this makes describeServices return null
     * instead of "[]" for an empty list.
     */
    private int serviceCount() {
        try {
            if (services != null && services.size() > 0) {
                return services.size();
            }
            return 0;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Same rule as serviceCount, applied to addresses, and used through hasAddresses by
     * describeAddresses.
     */
    private int addressCount() {
        try {
            if (addresses != null && addresses.size() > 0) {
                return addresses.size();
            }
            return 0;
        } catch (Exception e) {
            return 0;
        }
    }

    public List<String> getAddresses() {
        return addresses;
    }

    public String getApkPath() {
        return apkPath;
    }

    private boolean isSystemApp() {
        return systemApp;
    }

    /**
     * Stores the address in decimal form. The text is split on a decoded separator, the first part
     * goes through hexToIp and the second through hexToDecimal, and the two results are rejoined
     * with the same separator. For parts "0100007F" and "0050", the stored text is 127, 0, 0 and 1
     * joined by hexToIp's delimiter, then the separator, then 80.
     */
    public void addAddress(String address) {
        String separator = StringDecoder.restore("", (short) (RandomSource.nextInt() ^ 0xFFFFDB75));
        String converted = address;
        try {
            // String.split treats the separator as a regular expression; parts after the second
            // are dropped.
            String[] split = address.split(separator);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(toDottedAddress(split[0]));
            stringBuilder.append(separator);
            stringBuilder.append(hexToDecimal(split[1]));
            converted = stringBuilder.toString();
        } catch (Exception e) {
        }
        // Reached even when conversion failed. With fewer than two parts, or a null address, the
        // exception is swallowed and converted still holds the original text, null included. Bad
        // hex inside the parts never reaches the catch, because hexToIp and parseHex handle their
        // own errors.
        addresses.add(converted);
    }

    /**
     * Parses base-16 text into an int and returns -1 after logging if parsing fails. Values above
     * 7FFFFFFF, such as "FFFFFFFF", also fail and give -1, as does the valid input "-1".
     */
    private static int parseHex(String hexString) {
        try {
            return Integer.parseInt(hexString, 16);
        } catch (Exception e) {
            DebugLog.logException(e);
            return -1;
        }
    }

    /**
     * Converts the second part of a delimited pair into four decimal numbers and ignores the first
     * part. It returns one decoded fallback string when the split does not give exactly two parts,
     * and a different one when parsing throws.
     */
    private static String hexPairToIp(String value) {
        // separator goes between the four output numbers, while delimiter, built below, splits the
        // input.
        String separator = StringDecoder.descramble("", (short) (RandomSource.nextInt() ^ 0xFFFFC26E), (short) (RandomSource.nextInt() ^ 0xFFFF9FDD));
        short key = (short) (RandomSource.nextInt() ^ 0xFFFFF3F9);
        short offset = (short) (RandomSource.nextInt() ^ 0xFFFFD961);
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            chars[length] = mapper.fromCode(key + length + mapper.toCode(codePoint) + offset);
            length++;
        }
        String delimiter = new String(chars, 0, length);
        try {
            String[] split = value.split(delimiter);
            // Only a two-part input is converted. For example, parts "x" and "0100007F" give 127,
            // 0, 0 and 1 joined by separator.
            if (split.length == 2) {
                long val = Long.parseLong(split[1], 16);
                // reverse the byte order of the 32-bit value
                val = val >> 8 & 0xFF00L | (val >>> 24 | val << 24 | val << 8 & 0xFF0000L);
                StringBuilder stringBuilder = new StringBuilder();
                // Each byte is taken with a shift and a mask of 255, so the high bits left behind
                // by the left shifts in the reversal never reach the output.
                stringBuilder.append((val >> 24) & 255);
                stringBuilder.append(separator);
                stringBuilder.append((val >> 16) & 255);
                stringBuilder.append(separator);
                stringBuilder.append((val >> 8) & 255);
                stringBuilder.append(separator);
                stringBuilder.append(val & 255);
                return stringBuilder.toString();
            }
        } catch (Exception e) {
            DebugLog.logException(e);
            return StringDecoder.decrypt("", (short) (RandomSource.nextInt() ^ 0xFFFFB075), (short) (RandomSource.nextInt() ^ 0xFFFF8DB1));
        }
        return StringDecoder.deobfuscate("", (short) (SeedGenerator.seedInt() ^ 0xFFFF88E3), (short) (SeedGenerator.seedInt() ^ 0xFFFFE491));
    }

    /**
     * Builds one ConfigSource per app, in list order, from the app's getters, logs it and appends
     * it, then logs the array's length and the whole array. An empty list gives an empty array and
     * a logged count of 0, while a null element throws NullPointerException at its first getter
     * call.
     */
    private static ConfigArray buildReport(List<AppInfo> appList) {
        DebugLog.log(AppInfo.class.getSimpleName() + StringDecoder.decode("", (short) (SeedGenerator2.nextInt() ^ 0x339A)));
        ConfigArray array = new ConfigArray();
        for (AppInfo info : appList) {
            StringBuilder stringBuilder = new StringBuilder().append(AppInfo.class.getSimpleName());
            short labelKey = (short) (RandomSource.nextInt() ^ 0xFFFFF65C);
            int[] labelChars = new int["".length()];
            CodePointReader labelReader = new CodePointReader("");
            int labelLength = 0;
            while (labelReader.hasNext()) {
                int codePoint = labelReader.next();
                CharMapper mapper = CharMapper.of(codePoint);
                labelChars[labelLength] = mapper.fromCode(labelKey + labelKey + labelKey + labelLength + mapper.toCode(codePoint));
                labelLength++;
            }
            StringBuilder labelBuilder = stringBuilder.append(new String(labelChars, 0, labelLength));
            // apkPathKey is used both in the log line and, later, as the key the apk path is
            // stored under, so within one iteration the two always match.
            String apkPathKey = StringDecoder.unmask("", (short) (RandomSource.nextInt() ^ 0xFFFFA8A0));
            StringBuilder keyBuilder = labelBuilder.append(apkPathKey);
            short suffixKey = (short) (RandomSource.nextInt() ^ 0xFFFFAFB5);
            int[] suffixChars = new int["".length()];
            CodePointReader suffixReader = new CodePointReader("");
            int suffixLength = 0;
            while (suffixReader.hasNext()) {
                int codePoint = suffixReader.next();
                CharMapper mapper = CharMapper.of(codePoint);
                suffixChars[suffixLength] = mapper.fromCode(suffixKey + suffixLength + mapper.toCode(codePoint));
                suffixLength++;
            }
            // The log line is the class name, a decoded label, apkPathKey, a decoded suffix and
            // then the apk path itself.
            DebugLog.log(keyBuilder.append(new String(suffixChars, 0, suffixLength)).append(info.getApkPath()).toString());
            StringBuilder stepBuilder = new StringBuilder().append(AppInfo.class.getSimpleName());
            short stepKey = (short) (SeedGenerator.seedInt() ^ 0xFFFF9BD4);
            int[] stepChars = new int["".length()];
            CodePointReader stepReader = new CodePointReader("");
            int stepLength = 0;
            while (stepReader.hasNext()) {
                int codePoint = stepReader.next();
                CharMapper mapper = CharMapper.of(codePoint);
                stepChars[stepLength] = mapper.fromCode(mapper.toCode(codePoint) - (stepKey + stepLength));
                stepLength++;
            }
            DebugLog.log(stepBuilder.append(new String(stepChars, 0, stepLength)).toString());
            ConfigSource jsonObject = new ConfigSource();
            String packageName = info.getPackageName();
            jsonObject.put(StringDecoder.unscramble("", (short) (SeedGenerator.seedInt() ^ 0xFFFFEC48)), packageName);
            String versionName = info.getVersionName();
            jsonObject.put(StringDecoder.descramble("", (short) (SeedGenerator.seedInt() ^ 0xFFFFC927), (short) (SeedGenerator.seedInt() ^ 0xFFFF9A62)), versionName);
            boolean systemApp = info.isSystemApp();
            // The system flag and the enabled flag go in through putBoolean; all other entries go
            // through put.
            jsonObject.putBoolean(StringDecoder.untangle("", (short) (SeedGenerator.seedInt() ^ 0xFFFFD908), (short) (SeedGenerator.seedInt() ^ 0xFFFFF1FE)), systemApp);
            jsonObject.put(apkPathKey, info.getApkPath());
            String installer = info.getInstaller();
            jsonObject.put(StringDecoder.deobfuscate("", (short) (RandomSource.nextInt() ^ 0xFFFF9234), (short) (RandomSource.nextInt() ^ 0xFFFF9B14)), installer);
            List<String> addresses = info.getAddresses();
            // The app's own list objects are passed to put.
            jsonObject.put(StringDecoder.decrypt("", (short) (RandomSource.nextInt() ^ 0xFFFFA567), (short) (RandomSource.nextInt() ^ 0xFFFF8EDE)), addresses);
            List<String> services = info.getServices();
            short servicesKey = (short) (RandomSource2.nextRandomInt() ^ 0x6445);
            int[] servicesChars = new int["".length()];
            CodePointReader servicesReader = new CodePointReader("");
            int servicesLength = 0;
            while (servicesReader.hasNext()) {
                int codePoint = servicesReader.next();
                CharMapper mapper = CharMapper.of(codePoint);
                servicesChars[servicesLength] = mapper.fromCode(mapper.toCode(codePoint) - (servicesKey + servicesKey + servicesKey + servicesLength));
                servicesLength++;
            }
            // Unlike most keys here, the services key is built inline: three times servicesKey
            // plus the index is subtracted from each mapped code point.
            jsonObject.put(new String(servicesChars, 0, servicesLength), services);
            String sourceDir = info.getSourceDir();
            short sourceDirKey = (short) (SeedGenerator2.nextInt() ^ 0x372);
            int[] sourceDirChars = new int["".length()];
            CodePointReader sourceDirReader = new CodePointReader("");
            int sourceDirLength = 0;
            while (sourceDirReader.hasNext()) {
                int codePoint = sourceDirReader.next();
                CharMapper mapper = CharMapper.of(codePoint);
                sourceDirChars[sourceDirLength] = mapper.fromCode(sourceDirKey + sourceDirKey + sourceDirKey + sourceDirLength + mapper.toCode(codePoint));
                sourceDirLength++;
            }
            // The source-dir key is built inline as well, adding three times sourceDirKey plus the
            // index.
            jsonObject.put(new String(sourceDirChars, 0, sourceDirLength), sourceDir);
            boolean enabled = info.isEnabled();
            jsonObject.putBoolean(StringDecoder.unmask("", (short) (SeedGenerator.seedInt() ^ 0xFFFFC50C)), enabled);
            StringBuilder objectBuilder = new StringBuilder();
            short objectKey = (short) (SeedGenerator2.nextInt() ^ 0x1A60);
            int[] objectChars = new int["".length()];
            CodePointReader objectReader = new CodePointReader("");
            int objectLength = 0;
            while (objectReader.hasNext()) {
                int codePoint = objectReader.next();
                CharMapper mapper = CharMapper.of(codePoint);
                objectChars[objectLength] = mapper.fromCode(objectKey + objectLength + mapper.toCode(codePoint));
                objectLength++;
            }
            DebugLog.log(objectBuilder.append(new String(objectChars, 0, objectLength)).append(jsonObject.toString(4)).toString());
            // Appended only after the object has been logged, once all nine entries are set.
            array.put(jsonObject);
        }
        // The summary starts with a decoded prefix followed by array.length(), which counts the
        // objects appended in the loop.
        StringBuilder stringBuilder2 = new StringBuilder()
                .append(StringDecoder.reveal("", (short) (SeedGenerator2.nextInt() ^ 0x3961)))
                .append(array.length());
        short arrayKey = (short) (SeedGenerator.seedInt() ^ 0xFFFF8654);
        int[] arrayChars = new int["".length()];
        CodePointReader arrayReader = new CodePointReader("");
        int arrayLength = 0;
        while (arrayReader.hasNext()) {
            int codePoint = arrayReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            arrayChars[arrayLength] = mapper.fromCode(arrayKey + arrayKey + arrayLength + mapper.toCode(codePoint));
            arrayLength++;
        }
        DebugLog.log(stringBuilder2.append(new String(arrayChars, 0, arrayLength)).append(array.toString(4)).toString());
        return array;
    }

    private String getVersionName() {
        return versionName;
    }

    public String getInstaller() {
        return installer;
    }

    public void setApkPath(String apkPath) {
        this.apkPath = apkPath;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    private boolean accept(List<AppInfo> apps, String key) {
        return true;
    }

    public void setServices(List<String> services) {
        this.services = services;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Gives callers outside the class access to the private hexPairToIp.
     */
    public String convertPair(String value) {
        return hexPairToIp(value);
    }

    /**
     * Returns the decimal text of a hex string, or "-1" when parseHex fails. For example, "0050"
     * gives "80" and "zz" gives "-1".
     */
    public static String hexToDecimal(String hex) {
        return Integer.toString(parseHex(hex));
    }

    /**
     * Instance wrapper over the static hexToIp, used by addAddress for the first part.
     */
    private String toDottedAddress(String value) {
        return hexToIp(value);
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setSourceDir(String sourceDir) {
        this.sourceDir = sourceDir;
    }

    public void setSystemApp(boolean systemApp) {
        this.systemApp = systemApp;
    }

    /**
     * Returns the list's text form only when it has at least one entry; an empty or null list
     * gives null, not "[]".
     */
    public String describeAddresses() {
        if (hasAddresses()) {
            return addresses.toString();
        }
        return null;
    }

    /**
     * Appends to whatever list the field holds, so a list supplied through setServices or the
     * constructor is changed in place; a null list makes this throw.
     */
    public void addService(String services) {
        this.services.add(services);
    }

    /**
     * Follows the same null-when-empty rule as describeAddresses.
     */
    public String describeServices() {
        if (hasServices()) {
            return services.toString();
        }
        return null;
    }

    public void setAddresses(List<String> addresses) {
        this.addresses = addresses;
    }

    /**
     * Turns hex digits stored in reversed byte order into four decimal numbers joined by a decoded
     * delimiter, so "0100007F" gives 127, 0, 0 and 1. A parse failure, such as non-hex or null
     * input, is logged, and a decoded fallback string is returned instead of passing the error on.
     */
    public static String hexToIp(String raw) {
        String delim = StringDecoder.untangle("", (short) (RandomSource2.nextRandomInt() ^ 0x51C), (short) (RandomSource2.nextRandomInt() ^ 0x5E1A));
        try {
            long n = Long.parseLong(raw, 16);
            // reverse the byte order of the 32-bit value
            n = n >> 8 & 0xFF00L | (n >>> 24 | n << 24 | n << 8 & 0xFF0000L);
            StringBuilder stringBuilder = new StringBuilder();
            // Shifting by 24, 16, 8 and then 0 and masking with 255 emits the bytes from highest
            // to lowest.
            stringBuilder.append((n >> 24) & 255);
            stringBuilder.append(delim);
            stringBuilder.append((n >> 16) & 255);
            stringBuilder.append(delim);
            stringBuilder.append((n >> 8) & 255);
            stringBuilder.append(delim);
            stringBuilder.append(n & 255);
            return stringBuilder.toString();
        } catch (Exception e) {
            DebugLog.logException(e);
            short key = (short) (RandomSource2.nextRandomInt() ^ 0x23EB);
            short offset = (short) (RandomSource2.nextRandomInt() ^ 0x27B0);
            int[] chars = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharMapper mapper = CharMapper.of(codePoint);
                // The fallback's shift subtracts key plus the index and adds offset to each mapped
                // code point.
                chars[length] = mapper.fromCode(mapper.toCode(codePoint) - (key + length) + offset);
                length++;
            }
            return new String(chars, 0, length);
        }
    }

    /**
     * Writes a header and then one line per field, in the order package, version, system flag, apk
     * path, installer, addresses, services, source dir and enabled, each led by its own decoded
     * label. The calls to getAddresses().toString() and getServices().toString() throw
     * NullPointerException when the matching list is null.
     */
    public void logDetails() {
        StringBuilder stringBuilder = new StringBuilder().append(AppInfo.class.getSimpleName());
        short headerKey = (short) (RandomSource2.nextRandomInt() ^ 0x6EA7);
        int[] headerChars = new int["".length()];
        CodePointReader headerReader = new CodePointReader("");
        int headerLength = 0;
        while (headerReader.hasNext()) {
            int codePoint = headerReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            headerChars[headerLength] = mapper.fromCode(headerKey + headerLength + mapper.toCode(codePoint));
            headerLength++;
        }
        DebugLog.log(stringBuilder.append(new String(headerChars, 0, headerLength)).toString());
        StringBuilder packageBuilder = new StringBuilder();
        short packageKey = (short) (RandomSource2.nextRandomInt() ^ 0x1E54);
        int[] packageChars = new int["".length()];
        CodePointReader packageReader = new CodePointReader("");
        int packageLength = 0;
        while (packageReader.hasNext()) {
            int codePoint = packageReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            packageChars[packageLength] = mapper.fromCode(mapper.toCode(codePoint) - (packageKey + packageLength));
            packageLength++;
        }
        DebugLog.log(packageBuilder.append(new String(packageChars, 0, packageLength)).append(getPackageName()).toString());
        StringBuilder versionBuilder = new StringBuilder();
        short versionKey = (short) (RandomSource2.nextRandomInt() ^ 0x30F1);
        int[] versionChars = new int["".length()];
        CodePointReader versionReader = new CodePointReader("");
        int versionLength = 0;
        while (versionReader.hasNext()) {
            int codePoint = versionReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            versionChars[versionLength] = mapper.fromCode(versionKey + versionKey + versionLength + mapper.toCode(codePoint));
            versionLength++;
        }
        DebugLog.log(versionBuilder.append(new String(versionChars, 0, versionLength)).append(getVersionName()).toString());
        DebugLog.log(StringDecoder.descramble("", (short) (SeedGenerator2.nextInt() ^ 0x72A0), (short) (SeedGenerator2.nextInt() ^ 0x4B5D)) + isSystemApp());
        DebugLog.log(StringDecoder.untangle("", (short) (RandomSource.nextInt() ^ 0xFFFFD63E), (short) (RandomSource.nextInt() ^ 0xFFFFBA0C)) + getApkPath());
        DebugLog.log(StringDecoder.deobfuscate("", (short) (SeedGenerator.seedInt() ^ 0xFFFF8062), (short) (SeedGenerator.seedInt() ^ 0xFFFFA1F4)) + getInstaller());
        DebugLog.log(StringDecoder.decrypt("", (short) (RandomSource2.nextRandomInt() ^ 0x7A94), (short) (RandomSource2.nextRandomInt() ^ 0x7412)) + getAddresses().toString());
        StringBuilder servicesBuilder = new StringBuilder();
        short servicesKey = (short) (SeedGenerator2.nextInt() ^ 0xBD9);
        int[] servicesChars = new int["".length()];
        CodePointReader servicesReader = new CodePointReader("");
        int servicesLength = 0;
        while (servicesReader.hasNext()) {
            int codePoint = servicesReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            servicesChars[servicesLength] = mapper.fromCode(mapper.toCode(codePoint) - (servicesKey + servicesKey + servicesKey + servicesLength));
            servicesLength++;
        }
        DebugLog.log(servicesBuilder.append(new String(servicesChars, 0, servicesLength)).append(getServices().toString()).toString());
        DebugLog.log(StringDecoder.decipher("", (short) (SeedGenerator.seedInt() ^ 0xFFFF9460)) + getSourceDir());
        StringBuilder enabledBuilder = new StringBuilder();
        short enabledKey = (short) (SeedGenerator2.nextInt() ^ 0x419D);
        int[] enabledChars = new int["".length()];
        CodePointReader enabledReader = new CodePointReader("");
        int enabledLength = 0;
        while (enabledReader.hasNext()) {
            int codePoint = enabledReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            enabledChars[enabledLength] = mapper.fromCode(mapper.toCode(codePoint) - (enabledKey + enabledKey + enabledLength));
            enabledLength++;
        }
        DebugLog.log(enabledBuilder.append(new String(enabledChars, 0, enabledLength)).append(isEnabled()).toString());
    }

    /**
     * Logs a label and returns the text of the bundle from buildBundle, which holds the same
     * report plus the extra decoded entry.
     */
    public static String dump(List<AppInfo> appList) {
        StringBuilder stringBuilder = new StringBuilder().append(AppInfo.class.getSimpleName());
        short key = (short) (RandomSource.nextInt() ^ 0xFFFFC4B9);
        short offset = (short) (RandomSource.nextInt() ^ 0xFFFFD2C4);
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            chars[length] = mapper.fromCode(mapper.toCode(codePoint) - (key + length) - offset);
            length++;
        }
        DebugLog.log(stringBuilder.append(new String(chars, 0, length)).toString());
        return buildBundle(appList).toString();
    }

}
