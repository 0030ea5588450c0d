/*
 * Sends strings to one of two lists of handlers chosen by index: transform uses the six primary
 * handlers through decode, and transform2 uses the four alternate handlers through replaceChars.
 * Both lists are built once, on first use, then shuffled with a Random seeded from seed, so the
 * index-to-handler mapping depends on seed at that moment. Results are interned, and any failure,
 * including an index past the end of a list, yields an empty string.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class StringTransformer {

    private static int seed = 66;
    public static boolean initPending = true;

    private static ArrayList<StringTransformer2> primaryStrategies;
    private static ArrayList<CharReplacer> altStrategies;

    public static void setSeed(int paramInt) {
        // Values outside 0 to 128 become 0; for example, 200 and -1 both store 0. A new seed
        // affects the shuffle only if it is set before the first transform, since initStrategies
        // builds the lists once.
        if ((paramInt > 128) || (paramInt < 0))
            paramInt = 0;
        seed = paramInt;
    }


    public static String transform2(String obfuscatedString, char pos,
                                   char len, char type) {
        String str = applyAlt(obfuscatedString, pos, len, type);
        return str.intern();
    }

    public static String transform(String str, char from, char by) {
        // from is passed on as the length argument and by as the handler index.
        String transformed = applyPrimary(str, from, by);
        return transformed.intern();
    }

    /**
     * Primary transformation.
     *
     * @param key Index used to fetch the registered handler
     * @return Transformed string or empty if error.
     */
    private static String applyPrimary(String input, char len, char key) {
        initStrategies();
        try {
            // The char key is used directly as a list index, so with six handlers a key of 6 or
            // more throws and returns an empty string.
            return primaryStrategies.get(key).decode(input, len);
        } catch (Exception localException) {
            return "";
        }
    }

    /**
     * Alternative transformation.
     *
     * @param key Index used to fetch the transformer.
     * @return Transformed string, empty string if error occurs.
     */
    private static String applyAlt(String input, char start, char len, char key) {
        initStrategies();
        try {
            // With four alternate handlers, a key of 4 or more throws and returns an empty string.
            return altStrategies.get(key).replaceChars(input, start, len);
        } catch (Exception localException) {
            return "";
        }
    }

    /**
     * One-shot registration of every strategy. Finally shuffles both
     * lists with the fixed seed.
     */
    private static synchronized void initStrategies() {
        if (initPending) {
            // The flag is cleared inside a synchronized method, so concurrent first calls build
            // the lists only once.
            initPending = false;

            primaryStrategies = new ArrayList<>(7);
            altStrategies = new ArrayList<>(4);

            primaryStrategies.add(new StringDecoder2());
            primaryStrategies.add(new TextDecryptor());
            primaryStrategies.add(new StringDecoder3());
            primaryStrategies.add(new StringDecoder4());
            primaryStrategies.add(new CharShiftDecoder());
            primaryStrategies.add(new StringTransformer3());

            altStrategies.add(new StringDecoder());
            altStrategies.add(new CipherTransformer());
            altStrategies.add(new StringDecoder5());
            altStrategies.add(new TextTransform());

            // Each list gets its own Random with the same seed, so the order is the same for a
            // given seed on every run.
            Collections.shuffle(primaryStrategies, new Random(seed));
            Collections.shuffle(altStrategies, new Random(seed));
        }
    }
}
