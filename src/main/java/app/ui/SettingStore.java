/*
 * Loads key=value settings from a classpath resource into a static Hashtable on first lookup, and
 * returns values wrapped in ConfigSource. get decodes a log tag and calls loadProperties when the
 * cache is empty. loadProperties resolves a class from a decoded name, reads a resource with a
 * decoded filename through that class, and keeps the key/value lines. Every decode loop maps each
 * character through CharMapper to an index, shifts it by a seed-derived offset plus its position,
 * and maps it back. Failures are logged through LogUtil and give null instead of an exception.
 */
package app.ui;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

public class SettingStore {
    /**
     * The body is empty, but calling it makes the JVM initialize the class, so the static block
     * below runs before the first get.
     */
    public static void warmUp() {}

    /**
     * get calls this when loading gave no table, and stores the result in cache.
     */
    private static Hashtable createEmptyCache() { return null; }

    /**
     * Stays null until the first get and is then shared by all later calls.
     */
    private static Hashtable cache;

    private static final String PRELOADED_TEXT;

    static {
        // decode a text once when the class is loaded
        short seed = (short)(SeedSource.nextInt() ^ 0xffff8da4);
        int[] codes = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int count = 0;
        while (cursor.hasMore()) {
            int ch = cursor.nextChar();
            CharMapper mapper = CharMapper.forChar(ch);
            // The offset grows with position: with seed 3, the character at count 2 has its index
            // lowered by 3+3+2 = 8.
            codes[count] = mapper.fromIndex(mapper.toIndex(ch) - (seed + seed + count));
            count++;
        }
        // Only the first count entries of the array are filled, so only those go into the string.
        PRELOADED_TEXT = new String(codes, 0, count);
    }

    public static ConfigSource get(String key) throws WrappedException {

        // The null test below uses this copy taken on entry, while the later check and the lookup
        // read the field itself.
        Hashtable local = cache;

        // decode the log tag
        short tagSeed = (short)(SeedGenerator2.nextInt() ^ 0x3ea5);
        int[] tagCodes = new int["".length()];
        StringCursor tagCursor = new StringCursor("");
        int tagLength = 0;
        while (tagCursor.hasMore()) {
            int ch = tagCursor.nextChar();
            CharMapper mapper = CharMapper.forChar(ch);
            // Unlike the static block, this loop adds the offset (seed plus position) instead of
            // subtracting it.
            tagCodes[tagLength] = mapper.fromIndex(tagSeed + tagLength + mapper.toIndex(ch));
            tagLength++;
        }
        String tag = new String(tagCodes, 0, tagLength);

        if (local == null) {
            LogUtil.info(tag,
                StringDecryptor.decryptShiftSub("", (short)(RandomSource2.nextRandomInt() ^ 0x184b)));
            // Happens only on the first call, or again on any call made while cache is still null.
            cache = loadProperties();
        }
        // Reached when loadProperties returned null because of a missing resource or a caught
        // exception.
        if (cache == null) {
            short messageSeed = (short)(SeedGenerator2.nextInt() ^ 0x422);
            int[] messageCodes = new int["".length()];
            StringCursor messageCursor = new StringCursor("");
            int messageLength = 0;
            while (messageCursor.hasMore()) {
                int ch = messageCursor.nextChar();
                CharMapper mapper = CharMapper.forChar(ch);
                messageCodes[messageLength] = mapper.fromIndex(messageSeed + messageSeed + messageLength + mapper.toIndex(ch));
                messageLength++;
            }
            LogUtil.info(tag, new String(messageCodes, 0, messageLength));
            cache = createEmptyCache();
        }
        // Hashtable.get throws NullPointerException for a null key, so key must not be null.
        Object value = cache.get(key);

        String tmp = null;
        // Only String values count; loadProperties stores nothing else.
        if ((value!=null) && (value instanceof String)) {
            tmp = (String) value;
        }
        String resultStr = tmp;
        if (resultStr == null) {
            LogUtil.info(tag, StringDecryptor.decryptXor("", (short)(RandomSource.nextInt() ^ 0xffffb4a2), (short)(RandomSource.nextInt() ^ 0xffff9d2b)) + key + StringDecryptor.decryptManual("", (short)(SeedGenerator2.nextInt() ^ 0x1249), (short)(SeedGenerator2.nextInt() ^ 0x697)));
        }
        // A missing key gives null, not an exception, after the log line that names the key.
        return resultStr != null ? new ConfigSource(resultStr) : null;
    }

    private static Hashtable loadProperties() {
        Class currentClass = null;
        
        String tag = StringDecryptor.decryptMask("", (short)(RandomSource2.nextRandomInt() ^ 0xa7d), (short)(RandomSource2.nextRandomInt() ^ 0x565e));

        String rcFilename = StringDecryptor.decryptOrAnd("", (short)(RandomSource2.nextRandomInt() ^ 0x2777), (short)(RandomSource2.nextRandomInt() ^ 0x6be2));

        // decode the name of the class whose resource is read
        short classSeed = (short)(RandomSource.nextInt() ^ 0xfffff69b);
        int[] classCodes = new int["".length()];
        StringCursor classCursor = new StringCursor("");
        int classLength = 0;
        while (classCursor.hasMore()) {
            int ch = classCursor.nextChar();
            CharMapper mapper = CharMapper.forChar(ch);
            // Here the offset is three times the seed plus the position.
            classCodes[classLength] = mapper.fromIndex(mapper.toIndex(ch) - (classSeed + classSeed + classSeed + classLength));
            classLength++;
        }
        String stringToClassName = new String(classCodes, 0, classLength);

        try {
            Hashtable ht = new Hashtable();
            StringBuffer contentSB = new StringBuffer();
            
            // If no class has the decoded name, ClassNotFoundException is caught below and the
            // method returns null.
            currentClass = Class.forName(stringToClassName);

            // A name without a leading '/' is resolved against that class's package.
            InputStream is = currentClass.getResourceAsStream(rcFilename);
            if ( null == is) {
                String prefix = StringDecryptor.decrypt("", (short)(RandomSource2.nextRandomInt() ^ 0x58f8));
                StringBuilder message = new StringBuilder().append(prefix).append(currentClass.getName());
                short suffixSeed = (short)(RandomSource2.nextRandomInt() ^ 0x5b49);
                int[] suffixCodes = new int["".length()];
                StringCursor suffixCursor = new StringCursor("");
                int suffixLength = 0;
                while (suffixCursor.hasMore()) {
                    int ch = suffixCursor.nextChar();
                    CharMapper mapper = CharMapper.forChar(ch);
                    suffixCodes[suffixLength] = mapper.fromIndex(mapper.toIndex(ch) - (suffixSeed + suffixSeed + suffixLength));
                    suffixLength++;
                }
                LogUtil.info(tag, message.append(new String(suffixCodes, 0, suffixLength)).toString());
                return null;
            }
            // No charset is given, so the platform default charset decodes the bytes.
            InputStreamReader isr = new InputStreamReader(is);
            char cb[] = new char[2048];
            
            int read = 0;
            while( true) {

                // The text is read in chunks of up to 2048 characters until read returns -1 at end
                // of stream.
                read = isr.read( cb);
                if (read != -1) {
                    contentSB.append( cb, 0, read);
                }
                else
                    break;

            }

            try {
                is.close();
            }
            catch(Exception e){}
            try {
                isr.close();
            }
            catch(Exception e) {}

            // With CRLF line endings each line keeps a trailing '\r', which trim removes below.
            String[] lines = StringUtils.splitOnChar(contentSB.toString(), '\n');

            for( int lineCount=0; lineCount < lines.length; lineCount++) {
                
                String line = lines[lineCount].trim();
                
                if ( line.equals("")) continue;

                // lines with either of two decoded prefixes are skipped
                short firstSeed = (short)(RandomSource.nextInt() ^ 0xffffdae5);
                int[] firstCodes = new int["".length()];
                StringCursor firstCursor = new StringCursor("");
                int firstLength = 0;
                while (firstCursor.hasMore()) {
                    int ch = firstCursor.nextChar();
                    CharMapper mapper = CharMapper.forChar(ch);
                    firstCodes[firstLength] = mapper.fromIndex(firstSeed + firstLength + mapper.toIndex(ch));
                    firstLength++;
                }
                
                if ( line.startsWith(new String(firstCodes, 0, firstLength)) ) continue;

                short secondSeed = (short)(RandomSource.nextInt() ^ 0xffff95a1);
                int[] secondCodes = new int["".length()];
                StringCursor secondCursor = new StringCursor("");
                int secondLength = 0;
                while (secondCursor.hasMore()) {
                    int ch = secondCursor.nextChar();
                    CharMapper mapper = CharMapper.forChar(ch);
                    secondCodes[secondLength] = mapper.fromIndex(mapper.toIndex(ch) - (secondSeed + secondLength));
                    secondLength++;
                }
                
                if ( line.startsWith(new String(secondCodes, 0, secondLength)) ) continue;
                
                int nEqualPoint = line.indexOf('=');
                // A position greater than 0 requires a non-empty key, so lines with no '=' or
                // starting with '=' are dropped. The key keeps any spaces before '=': "a = b"
                // stores key "a " with value "b".
                if ( nEqualPoint > 0) {
                    String key     = line.substring(0, nEqualPoint);
                    String val     = line.substring(nEqualPoint+1).trim();
                    // If a key repeats, the later line replaces the earlier value.
                    ht.put( key, val);
                }
                
            } 
            
            return ht;
        } catch ( Exception e) {
            // Any exception during resolving, reading or parsing is logged with its text, and the
            // method returns null.
            LogUtil.info(tag, StringDecryptor.decryptShift("", (short)(RandomSource2.nextRandomInt() ^ 0x60d3)) + e.toString());
        } 
                      
        return null;
    }

}
