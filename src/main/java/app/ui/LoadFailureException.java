/*
 * An unchecked exception whose message is rebuilt on each getMessage call from a character cursor,
 * with every code value shifted by seeds. The static message field is computed once, at class
 * load, from two seed values.
 */
package app.ui;

public final class LoadFailureException extends RuntimeException {


  public static final String message;

  private static final long serialVersionUID = 3875212506787802066L;

  static {
    message = StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x3acf), (short) (SeedGenerator2.nextInt() ^ 0x683e));
  }

  @Override
  public String getMessage() {
    // The two seeds are drawn from SeedSource in a fixed order: seed first, then offset. Each
    // output code value is seed plus the character's index plus its original code value, minus
    // offset.
    short seed = (short) (SeedSource.next() ^ 0xffff919f);
    short offset = (short) (SeedSource.next() ^ 0xffff949f);
    int[] chars = new int["".length()];
    CharCursor cursor = new CharCursor("");
    int length = 0;
    while (cursor.hasNext()) {
      int current = cursor.next();
      CharCodec codec = CharCodec.of(current);
      chars[length] = codec.fromValue(seed + length + codec.toValue(current) - offset);
      length++;
    }
    return new String(chars, 0, length);
  }

}
