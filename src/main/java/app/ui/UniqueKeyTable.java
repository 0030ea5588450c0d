/*
 * Makes a string Hashtable whose put never replaces an existing entry. A new key is stored
 * normally, while a repeated key throws IllegalArgumentException, whose message places the key's
 * name between a decoded prefix and suffix.
 */
package app.ui;

public final class UniqueKeyTable extends java.util.Hashtable<java.lang.String, java.lang.String>
{
  // Enforce uniqueness of keys
  @Override
  public String put(String name, String value)
  {
    // For a new key, super.put returns null, since there was no previous value.
    if (!this.containsKey(name))
    {
      return super.put(name, value);
    }
    StringBuilder builder = new StringBuilder();
    short prefixKey = (short) (RandomSource.nextInt() ^ 0xffffd49f);
    int[] prefixChars = new int["".length()];
    CodePointReader prefixReader = new CodePointReader("");
    int prefixLength = 0;
    while (prefixReader.hasNext())
    {
      int codePoint = prefixReader.next();
      CharCodec codec = CharCodec.of(codePoint);
      // Each prefix code point is moved down within its codec's index range by three times
      // prefixKey plus its position.
      prefixChars[prefixLength] = codec.fromIndex(codec.toIndex(codePoint) - (prefixKey + prefixKey + prefixKey + prefixLength));
      prefixLength++;
    }
    StringBuilder messageBuilder = builder.append(new String(prefixChars, 0, prefixLength)).append(name);
    short suffixKey = (short) (SeedSource.nextInt() ^ 0x7b01);
    int[] suffixChars = new int[""
        .length()];
    CodePointReader suffixReader = new CodePointReader("");
    int suffixLength = 0;
    while (suffixReader.hasNext())
    {
      int codePoint = suffixReader.next();
      CharCodec codec = CharCodec.of(codePoint);
      // The suffix is decoded the same way, but shifted upward by three times suffixKey plus its
      // position.
      suffixChars[suffixLength] = codec.fromIndex(suffixKey + suffixKey + suffixKey + suffixLength + codec.toIndex(codePoint));
      suffixLength++;
    }
    String message = messageBuilder.append(new String(suffixChars, 0, suffixLength)).toString();
    // Throwing leaves the existing value in place, so the first value stored under a key always
    // stays.
    throw new IllegalArgumentException(message);
        }
    }
