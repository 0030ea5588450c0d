/*
 * Keeps a lazily loaded, process-wide table of key/value pairs read from a text file and answers
 * key lookups with ServerConfig9 results of found flag, status and text. On first use, lookup
 * fills the table through loadFromAssets with the application's name; clearCache drops the table
 * so the next lookup reloads it. loadFromAssets first opens the file through a static method found
 * by reflection and given the AssetManager and file name. If that throws IOException, it falls
 * back to a raw resource named after the file's base name, and the parsed lines are only published
 * to the cache once fully read. Log and label strings are built at run time by shifting each code
 * point of a source string through CharTransform.
 */
package app.ui;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Hashtable;

public final class PropertyStore
{
    /**
     * These three constants are built once in the static initializer; each uses its own key and
     * shift formula.
     */
    private static final String tagPrefix;
    private static final String fileExtension;
    private static final String resourceType;
    /**
     * Status given in results whenever the table is absent or the key has no value.
     */
    private static final String defaultValue;
    /**
     * Null until a load completes and after clearCache; lookup tests it for null to decide whether
     * to load.
     */
    private static Hashtable<String, String> cache;
    
    static {
        // Each loop walks the source's code points, maps each through CharTransform.of, and writes
        // the shifted index back; the shift here is key plus the character's position.
        short tagKey = (short) (KeySource.nextKey() ^ 0xffffc390);
        int[] tagCodes = new int["".length()];
        CodePointReader tagReader = new CodePointReader("");
        int tagLength = 0;
        while (tagReader.hasNext()) {
            int codePoint = tagReader.next();
            CharTransform transform = CharTransform.of(codePoint);
            tagCodes[tagLength] = transform.fromIndex(tagKey + tagLength + transform.toIndex(codePoint));
            tagLength++;
        }
        tagPrefix = new String(tagCodes, 0, tagLength);
        short extensionKey = (short) (RandomSource2.nextRandomInt() ^ 0x58c5);
        int[] extensionCodes = new int["".length()];
        CodePointReader extensionReader = new CodePointReader("");
        int extensionLength = 0;
        while (extensionReader.hasNext()) {
            int codePoint = extensionReader.next();
            CharTransform transform = CharTransform.of(codePoint);
            extensionCodes[extensionLength] = transform.fromIndex(transform.toIndex(codePoint) - (extensionKey + extensionLength));
            extensionLength++;
        }
        fileExtension = new String(extensionCodes, 0, extensionLength);
        short typeKey = (short) (SeedGenerator2.nextInt() ^ 0x1094);
        int[] typeCodes = new int["".length()];
        CodePointReader typeReader = new CodePointReader("");
        int typeLength = 0;
        while (typeReader.hasNext()) {
            int codePoint = typeReader.next();
            CharTransform transform = CharTransform.of(codePoint);
            typeCodes[typeLength] = transform.fromIndex(typeKey + typeKey + typeLength + transform.toIndex(codePoint));
            typeLength++;
        }
        resourceType = new String(typeCodes, 0, typeLength);
        defaultValue = ConfigDefaults.DEFAULT_PAIR.first;
        // Starting at null makes the first lookup trigger loadFromAssets.
        PropertyStore.cache = null;
    }
    
    private PropertyStore() {}
    
    /**
     * Cuts at the last '.' (code 46). Example: "config.properties" gives "config", "a.b.txt" gives
     * "a.b", "noext" is returned unchanged and ".hidden" gives "".
     */
    private static String baseName(final String str) {
        return (str.lastIndexOf(46) != -1) ? str.substring(0, str.lastIndexOf(46)) : str;
    }
    
    /**
     * Results come in three forms: table absent gives found false with the default status; key
     * absent gives found false with the default status and a not-found message; key present gives
     * found true with the built status and the value as text.
     */
    public static ServerConfig9 lookup(final String s) {
        final StringBuilder builder = new StringBuilder().append(PropertyStore.class.getSimpleName());
        short lookupKey = (short) (SeedGenerator2.nextInt() ^ 0xfda);
        short lookupOffset = (short) (SeedGenerator2.nextInt() ^ 0x2bc0);
        int[] lookupCodes = new int["".length()];
        CodePointReader lookupReader = new CodePointReader("");
        int lookupLength = 0;
        while (lookupReader.hasNext()) {
            int codePoint = lookupReader.next();
            CharTransform transform = CharTransform.of(codePoint);
            lookupCodes[lookupLength] = transform.fromIndex(transform.toIndex(codePoint) - (lookupKey + lookupLength) - lookupOffset);
            lookupLength++;
        }
        DebugLog.log(builder.append(new String(lookupCodes, 0, lookupLength)).append(s).toString());
        // Loading happens only while the cache is null. A failed load leaves it null, so every
        // later lookup tries loading again.
        if (PropertyStore.cache == null) {
            loadFromAssets(AppSession2.getInstance().getApplication().getName());
        }
        final Hashtable<String, String> table = PropertyStore.cache;
        // Read through the local copy so the check and containsKey use the same table object.
        if (table == null) {
            return new ServerConfig9(false, PropertyStore.defaultValue, StringDecoder.decodeWithMaskPair("", (short) (RandomSource.nextInt() ^ 0xffffdd7d), (short) (RandomSource.nextInt() ^ 0xffffd1bf)));
        }
        // Hashtable rejects null keys, so a null s throws NullPointerException here.
        final boolean containsKey = table.containsKey(s);
        short messageKey = (short) (RandomSource.nextInt() ^ 0xffffafeb);
        short messageOffset = (short) (RandomSource.nextInt() ^ 0xffffd57b);
        int[] messageCodes = new int["".length()];
        CodePointReader messageReader = new CodePointReader("");
        int messageLength = 0;
        while (messageReader.hasNext()) {
            int codePoint = messageReader.next();
            CharTransform transform = CharTransform.of(codePoint);
            messageCodes[messageLength] = transform.fromIndex(transform.toIndex(codePoint) - (messageKey + messageLength) + messageOffset);
            messageLength++;
        }
        String message = new String(messageCodes, 0, messageLength);
        short suffixKey = (short) (KeySource.nextKey() ^ 0xffffb04e);
        short suffixOffset = (short) (KeySource.nextKey() ^ 0xfffff4bc);
        int[] suffixCodes = new int["".length()];
        CodePointReader suffixReader = new CodePointReader("");
        int suffixLength = 0;
        while (suffixReader.hasNext()) {
            int codePoint = suffixReader.next();
            CharTransform transform = CharTransform.of(codePoint);
            suffixCodes[suffixLength] = transform.fromIndex(suffixKey + suffixLength + transform.toIndex(codePoint) - suffixOffset);
            suffixLength++;
        }
        final String missingSuffix = new String(suffixCodes, 0, suffixLength);
        final String missingInfix = StringDecoder.decode("", (short) (RandomSource.nextInt() ^ 0xffffdf55));
        if (!containsKey) {
            DebugLog.log(PropertyStore.class.getSimpleName() + missingInfix + s + missingSuffix);
            return new ServerConfig9(false, PropertyStore.defaultValue, message);
        }
        // Read from the static field again rather than the local table.
        final String value = PropertyStore.cache.get(s);
        short statusKey = (short) (KeySource.nextKey() ^ 0xfffff217);
        int[] statusCodes = new int["".length()];
        CodePointReader statusReader = new CodePointReader("");
        int statusLength = 0;
        while (statusReader.hasNext()) {
            int codePoint = statusReader.next();
            CharTransform transform = CharTransform.of(codePoint);
            statusCodes[statusLength] = transform.fromIndex(statusKey + statusKey + statusKey + statusLength + transform.toIndex(codePoint));
            statusLength++;
        }
        String status = new String(statusCodes, 0, statusLength);
        byte[] bytes;
        // With no value, the status falls back to defaultValue and bytes stays null, so the
        // returned text is the not-found message.
        if (value == null) {
            DebugLog.log(PropertyStore.class.getSimpleName() + missingInfix + s + missingSuffix);
            status = PropertyStore.defaultValue;
            bytes = null;
        }
        else {
            final StringBuilder foundBuilder = new StringBuilder().append(PropertyStore.class.getSimpleName());
            short foundKey = (short) (KeySource.nextKey() ^ 0xffff8020);
            int[] foundCodes = new int["".length()];
            CodePointReader foundReader = new CodePointReader("");
            int foundLength = 0;
            while (foundReader.hasNext()) {
                int codePoint = foundReader.next();
                CharTransform transform = CharTransform.of(codePoint);
                foundCodes[foundLength] = transform.fromIndex(transform.toIndex(codePoint) - (foundKey + foundKey + foundLength));
                foundLength++;
            }
            DebugLog.log(foundBuilder.append(new String(foundCodes, 0, foundLength)).append(s).append(StringDecoder.decodeWithKey("", (short) (SeedGenerator2.nextInt() ^ 0x2c7a))).toString());
            // The value is encoded and decoded with the platform default charset, so the text
            // returned is the stored value after that round trip.
            bytes = value.getBytes();
            message = status;
        }
        // Only the found flag depends on value; with a value, the text is the round-tripped value,
        // and without one, it is message.
        return new ServerConfig9(value != null, status, bytes != null ? new String(bytes) : message);
    }
    
    public static void clearCache() {
        // Only a loaded table is logged and cleared. clear() runs before the field is nulled, so
        // any caller still holding the old table reference sees it empty too.
        if (PropertyStore.cache != null) {
            DebugLog.log(PropertyStore.class.getSimpleName() + StringDecoder.decode("", (short) (SeedGenerator2.nextInt() ^ 0x4f92)));
            PropertyStore.cache.clear();
            PropertyStore.cache = null;
        }
    }
    
    // Loads key=value lines, first through a reflective asset loader, then from a raw resource.
    private static void loadFromAssets(final String str) {
        // Any throwable not handled inside, such as a missing class or method from the reflective
        // step, leaves through sneakyThrow with its own type, undeclared.
        try {
            short rawKey = (short) (RandomSource.nextInt() ^ 0xfffffaf3);
            int[] rawCodes = new int["".length()];
            CodePointReader rawReader = new CodePointReader("");
            int rawLength = 0;
            while (rawReader.hasNext()) {
                int codePoint = rawReader.next();
                CharTransform transform = CharTransform.of(codePoint);
                rawCodes[rawLength] = transform.fromIndex(transform.toIndex(codePoint) - (rawKey + rawLength));
                rawLength++;
            }
            final String rawLogPrefix = new String(rawCodes, 0, rawLength);
            short assetKey = (short) (KeySource.nextKey() ^ 0xfffff0fe);
            int[] assetCodes = new int["".length()];
            CodePointReader assetReader = new CodePointReader("");
            int assetLength = 0;
            while (assetReader.hasNext()) {
                int codePoint = assetReader.next();
                CharTransform transform = CharTransform.of(codePoint);
                assetCodes[assetLength] = transform.fromIndex(assetKey + assetKey + assetLength + transform.toIndex(codePoint));
                assetLength++;
            }
            final String assetLogPrefix = new String(assetCodes, 0, assetLength);
            // Lines are parsed into this local table and published to the static field only at the
            // end, so an interrupted read leaves the cache as it was.
            final Hashtable<String, String> cache = new Hashtable<String, String>();
            AppSession2.getInstance().getApplication();
            final Context appContext = PaymentRequest.getAppContext();
            final AssetManager assets = appContext.getAssets();
            // Becomes false only when the raw-resource fallback cannot find its resource.
            boolean loaded = true;
            final String helperClassName = StringDecoder.decodeWithKeyPair("", (short) (RandomSource.nextInt() ^ 0xffffe0f9), (short) (RandomSource.nextInt() ^ 0xffffcbef));
            InputStream inputStream;
            boolean fromAssets;
            try {
                // The class, both parameter types and the method are all resolved by name; the
                // method is invoked with a null receiver, so it must be static, and it gets the
                // AssetManager and the file name.
                final Class<?> helperClass = Class.forName(helperClassName);
                final Class<?>[] parameterTypes = new Class<?>[2];
                short firstKey = (short) (RandomSource2.nextRandomInt() ^ 0xf3f);
                short firstOffset = (short) (RandomSource2.nextRandomInt() ^ 0x7dde);
                int[] firstCodes = new int["".length()];
                CodePointReader firstReader = new CodePointReader("");
                int firstLength = 0;
                while (firstReader.hasNext()) {
                    int codePoint = firstReader.next();
                    CharTransform transform = CharTransform.of(codePoint);
                    firstCodes[firstLength] = transform.fromIndex(firstKey + firstLength + transform.toIndex(codePoint) + firstOffset);
                    firstLength++;
                }
                final String firstTypeName = new String(firstCodes, 0, firstLength);
                parameterTypes[0] = Class.forName(firstTypeName);
                short secondKey = (short) (SeedGenerator2.nextInt() ^ 0x42f2);
                short secondOffset = (short) (SeedGenerator2.nextInt() ^ 0x171b);
                int[] secondCodes = new int["".length()];
                CodePointReader secondReader = new CodePointReader("");
                int secondLength = 0;
                while (secondReader.hasNext()) {
                    int codePoint = secondReader.next();
                    CharTransform transform = CharTransform.of(codePoint);
                    secondCodes[secondLength] = transform.fromIndex(transform.toIndex(codePoint) - (secondKey + secondLength) + secondOffset);
                    secondLength++;
                }
                final String secondTypeName = new String(secondCodes, 0, secondLength);
                parameterTypes[1] = Class.forName(secondTypeName);
                final Object[] arguments = new Object[]{assets, str};
                final String methodName = StringDecoder.decodeWithSeedPair("", (short) (KeySource.nextKey() ^ 0xffff93e3), (short) (KeySource.nextKey() ^ 0xfffff8a2));
                final Method declaredMethod = helperClass.getDeclaredMethod(methodName, parameterTypes);
                Object result;
                try {
                    // setAccessible lets a non-public method be called.
                    declaredMethod.setAccessible(true);
                    result = declaredMethod.invoke(null, arguments);
                }
                catch (InvocationTargetException ex) {
                    // Unwrapping the cause lets an IOException raised inside the helper reach the
                    // IOException catch below and trigger the raw-resource fallback; any other
                    // cause escapes to the outer catch.
                    throw ex.getCause();
                }
                // A result that is not an InputStream fails here with ClassCastException; a null
                // result passes and is handled at the parse check.
                inputStream = (InputStream) result;
                final StringBuilder builder = new StringBuilder().append(PropertyStore.class.getSimpleName()).append(assetLogPrefix).append(str);
                final String loadedSuffix = StringDecoder.decode("", (short) (KeySource.nextKey() ^ 0xfffffbed));
                DebugLog.log(builder.append(loadedSuffix).toString());
                fromAssets = true;
            }
            catch (IOException ex) {
                inputStream = null;
                fromAssets = false;
                final StringBuilder builder = new StringBuilder().append(PropertyStore.class.getSimpleName()).append(assetLogPrefix).append(str);
                short failedKey = (short) (KeySource.nextKey() ^ 0xffffe2eb);
                int[] failedCodes = new int["".length()];
                CodePointReader failedReader = new CodePointReader("");
                int failedLength = 0;
                while (failedReader.hasNext()) {
                    int codePoint = failedReader.next();
                    CharTransform transform = CharTransform.of(codePoint);
                    failedCodes[failedLength] = transform.fromIndex(failedKey + failedKey + failedKey + failedLength + transform.toIndex(codePoint));
                    failedLength++;
                }
                DebugLog.log(builder.append(new String(failedCodes, 0, failedLength)).toString());
            }
            // Fallback: the resource name is a built prefix followed by baseName(str). For
            // example, a file name of "settings.txt" contributes "settings".
            if (!fromAssets) {
                final Resources resources = appContext.getResources();
                final String resourceName = StringDecoder.decodeWithSeed("", (short) (KeySource.nextKey() ^ 0xfffff161)) + baseName(str);
                final String packageName = appContext.getPackageName();
                short typeKey = (short) (SeedGenerator2.nextInt() ^ 0x21e4);
                int[] typeCodes = new int["".length()];
                CodePointReader typeReader = new CodePointReader("");
                int typeLength = 0;
                while (typeReader.hasNext()) {
                    int codePoint = typeReader.next();
                    CharTransform transform = CharTransform.of(codePoint);
                    typeCodes[typeLength] = transform.fromIndex(typeKey + typeLength + transform.toIndex(codePoint));
                    typeLength++;
                }
                // getIdentifier returns 0 when nothing matches, and openRawResource then throws
                // Resources.NotFoundException, which the catch below turns into loaded = false.
                final int identifier = resources.getIdentifier(resourceName, new String(typeCodes, 0, typeLength), packageName);
                try {
                    inputStream = resources.openRawResource(identifier);
                    final StringBuilder builder = new StringBuilder().append(PropertyStore.class.getSimpleName()).append(rawLogPrefix).append(baseName(str));
                    short openedKey = (short) (SeedGenerator2.nextInt() ^ 0x4af3);
                    int[] openedCodes = new int["".length()];
                    CodePointReader openedReader = new CodePointReader("");
                    int openedLength = 0;
                    while (openedReader.hasNext()) {
                        int codePoint = openedReader.next();
                        CharTransform transform = CharTransform.of(codePoint);
                        openedCodes[openedLength] = transform.fromIndex(transform.toIndex(codePoint) - (openedKey + openedLength));
                        openedLength++;
                    }
                    DebugLog.log(builder.append(new String(openedCodes, 0, openedLength)).toString());
                }
                catch (Resources.NotFoundException ex2) {
                    loaded = false;
                    final StringBuilder builder = new StringBuilder().append(PropertyStore.class.getSimpleName()).append(rawLogPrefix).append(baseName(str));
                    short missingKey = (short) (SeedGenerator2.nextInt() ^ 0x4f3e);
                    int[] missingCodes = new int["".length()];
                    CodePointReader missingReader = new CodePointReader("");
                    int missingLength = 0;
                    while (missingReader.hasNext()) {
                        int codePoint = missingReader.next();
                        CharTransform transform = CharTransform.of(codePoint);
                        missingCodes[missingLength] = transform.fromIndex(missingKey + missingKey + missingLength + transform.toIndex(codePoint));
                        missingLength++;
                    }
                    DebugLog.log(builder.append(new String(missingCodes, 0, missingLength)).toString());
                }
            }
            // Parsing needs an open stream; a missing raw resource or a null stream from the
            // helper skips to the not-loaded log and leaves the cache null.
            if (loaded && inputStream != null) {
                String s2;
                try {
                    // The whole stream is read into memory and decoded with the platform default
                    // charset; a read failure is logged and the method returns without publishing
                    // a table.
                    final byte[] bytes = StreamUtils.toByteArray(inputStream);
                    s2 = new String(bytes);
                }
                catch (IOException ex3) {
                    DebugLog.logException(ex3);
                    return;
                }
                try {
                    inputStream.close();
                }
                catch (IOException ex4) {
                    DebugLog.logException(ex4);
                }
                // Splitting on '\n' leaves a trailing '\r' on CRLF lines, which the trim below
                // removes; for example "a=1\r" becomes "a=1".
                final String[] split = s2.split(String.valueOf('\n'));
                for (final String line : split) {
                    final String trim = line.trim();
                    // Blank lines and lines starting with either of the two built prefixes are
                    // skipped.
                    if (!trim.equals("")
                            && !trim.startsWith(StringDecoder.decodeWithKeyPair("", (short) (RandomSource2.nextRandomInt() ^ 0x3963), (short) (RandomSource2.nextRandomInt() ^ 0x503c)))
                            && !trim.startsWith(StringDecoder.decodeWithMaskPair("", (short) (RandomSource.nextInt() ^ 0xffffb63a), (short) (RandomSource.nextInt() ^ 0xffffdc76)))) {
                        // 61 is '='. The split is at its first occurrence, and index > 0 skips
                        // lines with no '=' or with an empty key. Example: "name = x=y" gives key
                        // "name " with its space kept and value "x=y"; a later line with the same
                        // key overwrites the earlier one.
                        final int index = trim.indexOf(61);
                        if (index > 0) {
                            cache.put(trim.substring(0, index), trim.substring(index + 1).trim());
                        }
                    }
                }
                // Publishing happens only after the whole file is parsed, even if no line produced
                // an entry, so a readable but empty file still yields a non-null, empty table.
                PropertyStore.cache = cache;
                return;
            }
            // Reached when no stream was opened or the raw resource was missing; only a log is
            // written and the cache stays null.
            final StringBuilder builder = new StringBuilder().append(PropertyStore.class.getSimpleName());
            short notLoadedKey = (short) (RandomSource.nextInt() ^ 0xffffea15);
            short notLoadedOffset = (short) (RandomSource.nextInt() ^ 0xffffa4c8);
            int[] notLoadedCodes = new int["".length()];
            CodePointReader notLoadedReader = new CodePointReader("");
            int notLoadedLength = 0;
            while (notLoadedReader.hasNext()) {
                int codePoint = notLoadedReader.next();
                CharTransform transform = CharTransform.of(codePoint);
                notLoadedCodes[notLoadedLength] = transform.fromIndex(transform.toIndex(codePoint) - (notLoadedKey + notLoadedLength) + notLoadedOffset);
                notLoadedLength++;
            }
            final StringBuilder builder1 = builder.append(new String(notLoadedCodes, 0, notLoadedLength)).append(str);
            short tailKey = (short) (RandomSource2.nextRandomInt() ^ 0x2a7c);
            short tailOffset = (short) (RandomSource2.nextRandomInt() ^ 0x74a4);
            int[] tailCodes = new int["".length()];
            CodePointReader tailReader = new CodePointReader("");
            int tailLength = 0;
            while (tailReader.hasNext()) {
                int codePoint = tailReader.next();
                CharTransform transform = CharTransform.of(codePoint);
                tailCodes[tailLength] = transform.fromIndex(tailKey + tailLength + transform.toIndex(codePoint) - tailOffset);
                tailLength++;
            }
            DebugLog.log(builder1.append(new String(tailCodes, 0, tailLength)).toString());
        }
        catch (Throwable thrown) {
            // Passes the throwable on unchanged instead of wrapping it in an unchecked exception.
            throw sneakyThrow(thrown);
        }
    }
    
    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable keeps its real type; the
        // RuntimeException return type only lets callers write "throw sneakyThrow(...)" so the
        // compiler sees the path end.
        throw (T) thrown;
    }
}
