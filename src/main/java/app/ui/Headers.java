package app.ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public final class Headers {
  private final String[] pairs;

  private Headers(HeaderList builder) {
    this.pairs = HeaderList.headersOf(builder).toArray(new String[HeaderList.headersOf(builder).size()]);
  }

  public Headers(HeaderList builder, BuilderAccess access) {
    this(builder);
  }

  private Headers(String[] pairs) {
    this.pairs = pairs;
  }

  /** Returns the last value corresponding to the specified field, or null. */
  private static String lookup(String[] pairs, String name) {
    for (int i = pairs.length - 2; i >= 0; i -= 2) {
      if (name.equalsIgnoreCase(pairs[i])) {
        return pairs[i + 1];
      }
    }

    return null;
  }

  public String get(String name) {
    return lookup(pairs, name);
  }

  public Date getDate(String name) {
    String value = get(name);
    return value != null ? DateUtils.parse2(value) : null;
  }

  /** Returns the number of field values. */
  public int size2() {
    return pairs.length / 2;
  }

  public int size() {
    return size2();
  }

  public String name(int index) {
    return nameAt(index);
  }

  public String value(int index) {
    return valueAt(index);
  }

  public String nameAt(int index) {
    return pairs[index * 2];
  }

  public String valueAt(int index) {
    return pairs[(index * 2) + 1];
  }

  public Set<String> names() {
    TreeSet<String> result = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
    for (int i = 0, size = size2(); i < size; i++) {
      result.add(nameAt(i));
    }
    return Collections.unmodifiableSet(result);
  }

  public List<String> values(String name) {
    List<String> result = null;
    for (int i = 0, size = size2(); i < size; i++) {
      if (name.equalsIgnoreCase(nameAt(i))) {
        if (result == null) {
          result = new ArrayList<>(2);
        }
        result.add(valueAt(i));
      }
    }
    return result != null
        ? Collections.unmodifiableList(result)
        : Collections.<String>emptyList();
  }

  public HeaderList newBuilder() {
    HeaderList result = new HeaderList();
    Collections.addAll(HeaderList.headersOf(result), pairs);
    return result;
  }

  @Override public String toString() {
    StringBuilder result = new StringBuilder();
    for (int i = 0, size = size2(); i < size; i++) {
      result.append(nameAt(i)).append(StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 0x2ab6)))
          .append(valueAt(i));
      short key = (short) (SeedGenerator.seedInt() ^ 0xffffe718);
      int[] chars = new int["".length()];
      CodeUnitReader reader = new CodeUnitReader("");
      int count = 0;
      while (reader.hasNext()) {
        int c = reader.next();
        CharShifter shifter = CharShifter.of(c);
        chars[count] = shifter.encode(shifter.decode(c) - (key + key + count));
        count++;
      }
      result.append(new String(chars, 0, count));
    }
    return result.toString();
  }

  @Override public boolean equals(Object other) {
    return other instanceof Headers && Arrays.equals(((Headers) other).pairs, pairs);
  }

  @Override public int hashCode() {
    return Arrays.hashCode(pairs);
  }

  /**
   * Returns a case-insensitive map from lowercased header names to all of their values.
   */
  public Map<String, List<String>> toMultimap() {
    Map<String, List<String>> result = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    for (int i = 0, size = size2(); i < size; i++) {
      String name = nameAt(i).toLowerCase(Locale.US);
      List<String> values = result.get(name);
      if (values == null) {
        values = new ArrayList<>(2);
        result.put(name, values);
      }
      values.add(valueAt(i));
    }
    return result;
  }

  public static Headers fromMap(Map<String, String> headers) {
    if (headers == null) {
      short key = (short) (SeedGenerator2.nextInt() ^ 0x41f0);
      int[] chars = new int["".length()];
      CodeUnitReader reader = new CodeUnitReader("");
      int count = 0;
      while (reader.hasNext()) {
        int c = reader.next();
        CharShifter shifter = CharShifter.of(c);
        chars[count] = shifter.encode(key + key + count + shifter.decode(c));
        count++;
      }
      throw new NullPointerException(new String(chars, 0, count));
    }

    // Make a defensive copy and clean it up.
    String[] namesAndValues = new String[headers.size() * 2];
    int index = 0;
    for (Map.Entry<String, String> header : headers.entrySet()) {
      if (header.getKey() == null || header.getValue() == null) {
        throw new IllegalArgumentException(StringDecryptor.decryptShift("",
            (short) (RandomSource2.nextRandomInt() ^ 0x3ef5)));
      }

      String name = header.getKey().trim();
      String value = header.getValue().trim();
      if (name.length() == 0 || name.indexOf('\u0000') != -1 || value.indexOf('\u0000') != -1) {
        short nameKey = (short) (SeedGenerator.seedInt() ^ 0xfffff818);
        int[] nameChars = new int["".length()];
        CodeUnitReader nameReader = new CodeUnitReader("");
        int nameCount = 0;
        while (nameReader.hasNext()) {
          int c = nameReader.next();
          CharShifter shifter = CharShifter.of(c);
          nameChars[nameCount] = shifter.encode(shifter.decode(c) - (nameKey + nameKey + nameCount));
          nameCount++;
        }
        StringBuilder message = new StringBuilder().append(new String(nameChars, 0, nameCount)).append(name);
        short valueKey = (short) (SeedGenerator.seedInt() ^ 0xffffb071);
        int[] valueChars = new int["".length()];
        CodeUnitReader valueReader = new CodeUnitReader("");
        int valueCount = 0;
        while (valueReader.hasNext()) {
          int c = valueReader.next();
          CharShifter shifter = CharShifter.of(c);
          valueChars[valueCount] = shifter.encode(valueKey + valueCount + shifter.decode(c));
          valueCount++;
        }
        throw new IllegalArgumentException(
            message.append(new String(valueChars, 0, valueCount)).append(value).toString());
      }
      namesAndValues[index] = name;
      namesAndValues[index + 1] = value;
      index += 2;
    }

    return new Headers(namesAndValues);
  }

  /**
   * Returns headers for the alternating header names and values. There must be an even number of
   * arguments, and they must alternate between header names and values.
   */
  public static Headers of(String... namesAndValues) {
    if (namesAndValues == null) throw new NullPointerException(StringDecryptor.decryptMix("",
        (short) (SeedGenerator2.nextInt() ^ 0x3185)));
    if (namesAndValues.length % 2 != 0) {
      short first = (short) (SeedGenerator2.nextInt() ^ 0x1852);
      short second = (short) (SeedGenerator2.nextInt() ^ 0x5c8d);
      int[] chars = new int["".length()];
      CodeUnitReader reader = new CodeUnitReader("");
      int count = 0;
      while (reader.hasNext()) {
        int c = reader.next();
        CharShifter shifter = CharShifter.of(c);
        chars[count] = shifter.encode(first + count + shifter.decode(c) - second);
        count++;
      }
      throw new IllegalArgumentException(new String(chars, 0, count));
    }

    namesAndValues = namesAndValues.clone();
    for (int i = 0; i < namesAndValues.length; i++) {
      if (namesAndValues[i] == null) {
        throw new IllegalArgumentException(StringDecryptor.decryptSubtract("",
            (short) (SeedGenerator2.nextInt() ^ 0x3bc5),
            (short) (SeedGenerator2.nextInt() ^ 0x1061)));
      }
      namesAndValues[i] = namesAndValues[i].trim();
    }

    // Check for malformed headers
    for (int i = 0; i < namesAndValues.length; i += 2) {
      String name = namesAndValues[i];
      String value = namesAndValues[i + 1];
      if (name.length() == 0 || name.indexOf('\u0000') != -1 || value.indexOf('\u0000') != -1) {
        String prefix = StringDecryptor.decryptOffset("",
            (short) (SeedGenerator.seedInt() ^ 0xffffb807),
            (short) (SeedGenerator.seedInt() ^ 0xffffbb44));
        short first = (short) (RandomSource2.nextRandomInt() ^ 0x6064);
        short second = (short) (RandomSource2.nextRandomInt() ^ 0x497a);
        int[] chars = new int["".length()];
        CodeUnitReader reader = new CodeUnitReader("");
        int count = 0;
        while (reader.hasNext()) {
          int c = reader.next();
          CharShifter shifter = CharShifter.of(c);
          chars[count] = shifter.encode(shifter.decode(c) - (first + count) + second);
          count++;
        }
        throw new IllegalArgumentException(prefix + name + new String(chars, 0, count) + value);
      }
    }

    return new Headers(namesAndValues);
  }

}
