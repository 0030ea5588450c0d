package app.ui;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * Type conversion helpers for data structures.
 * Provides safe conversions between different collection types.
 */
public class Converters {
    /**
     * Converts an array of objects to a KeyValuePair list, reading two fields from each object.
     *
     * @param jsonArray array of objects
     * @return List of KeyValuePair, empty list if input is null
     */
    public static ArrayList<KeyValuePair> toKeyValuePairs(ConfigArray jsonArray) {
        if (jsonArray == null) {
            return new ArrayList<KeyValuePair>();
        }

        final ArrayList<KeyValuePair> result = new ArrayList<KeyValuePair>();
        for (int i = 0; i < jsonArray.length(); i++) {
            final ConfigSource obj = jsonArray.getObject(i);
            short firstKey = (short) (SeedProvider.seed() ^ 0x757);
            short firstShift = (short) (SeedProvider.seed() ^ 0x36f1);
            int[] firstChars = new int["".length()];
            CodePointReader firstReader = new CodePointReader("");
            int firstLength = 0;
            while (firstReader.hasNext()) {
                int codePoint = firstReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                firstChars[firstLength] = codec.fromIndex(codec.toIndex(codePoint) - (firstKey + firstLength) + firstShift);
                firstLength++;
            }
            final String first = obj.getString(new String(firstChars, 0, firstLength));
            short secondKey = (short) (SaltProvider.salt() ^ 0xffffaf92);
            short secondShift = (short) (SaltProvider.salt() ^ 0xffffd6f9);
            int[] secondChars = new int["".length()];
            CodePointReader secondReader = new CodePointReader("");
            int secondLength = 0;
            while (secondReader.hasNext()) {
                int codePoint = secondReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                secondChars[secondLength] = codec.fromIndex(secondKey + secondLength + codec.toIndex(codePoint) - secondShift);
                secondLength++;
            }
            final String second = obj.getString(new String(secondChars, 0, secondLength));
            result.add(new KeyValuePair(first, second));
        }
        return result;
    }

    /**
     * Converts an array of strings to ArrayList.
     *
     * @param jsonArray array of strings
     * @return ArrayList of strings, empty list if input is null
     */
    public static ArrayList<String> toList(ConfigArray jsonArray) {
        final ArrayList<String> result = new ArrayList<String>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                result.add(jsonArray.getString(i));
            }
        }
        return result;
    }

    /**
     * Converts a ConfigSource to Hashtable.
     * Iterates over all keys and copies them to the Hashtable.
     *
     * @param jsonObject object to convert
     * @return Hashtable with all keys/values, empty table if input is null
     */
    public static Hashtable toHashtable(ConfigSource jsonObject) {
        if (jsonObject == null) {
            return new Hashtable(0);
        }

        final Hashtable result = new Hashtable(jsonObject.size());
        for (Iterator i = jsonObject.keys(); i.hasNext(); ) {
            String key = (String) i.next();
            result.put(key, jsonObject.get(key));
        }
        return result;
    }

    /**
     * Converts the array to a generic Vector.
     *
     * @param jsonArray The array to convert
     * @return Vector containing all elements from the array, empty vector if input is null
     */
    public static Vector toVector(ConfigArray jsonArray) {
        if (jsonArray == null) {
            return new Vector(0);
        }

        final int size = jsonArray.length();
        final Vector result = new Vector(size);

        for (int i = 0; i < size; i++) {
            result.addElement(jsonArray.get(i));
        }

        return result;
    }

    /** Same as toVector: the array's values in a Vector. */
    public static Vector fromJsonArray(ConfigArray jsonArray) {
        return toVector(jsonArray);
    }
}
