/*
 * Build flags plus four string constants that are built once, when the class is first initialized.
 * The static block computes the constants in declaration order. Two of them come from
 * StringDecryptor calls, and two from inline loops that shift each code point by a key and its
 * position.
 */
package app.ui;

public final class Constants {
        // Build/runtime flags
        public static final boolean DEBUG = false;
        public static final int CODE_VERSION = 1339;

        public static final String LABEL_TEXT;
        public static final String KEY_NAME;
        public static final String EXTRA_NAME;
        public static final String ACTION_NAME;

        static {
            short key = (short) (RandomSource.nextInt() ^ 0xffffb0a7);
            short offset = (short) (RandomSource.nextInt() ^ 0xffffa8c7);
            int[] codes = new int["".length()];
            CodeReader reader = new CodeReader("");
            int count = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.of(ch);
                // Raises each code point by key, position and offset together: key 5 and offset 2
                // raise position 1 by 8.
                codes[count] = codec.encode(key + count + codec.decode(ch) + offset);
                count++;
            }
            LABEL_TEXT = new String(codes, 0, count);
            KEY_NAME = StringDecryptor.decryptMixed("", (short) (SeedGenerator2.nextInt() ^ 0x2b1d), (short) (SeedGenerator2.nextInt() ^ 0x1d3d));
            EXTRA_NAME = StringDecryptor.decryptPair("", (short) (SeedGenerator.seedInt() ^ 0xffffb41d), (short) (SeedGenerator.seedInt() ^ 0xffffef15));
            short actionKey = (short) (SeedGenerator.seedInt() ^ 0xffffff67);
            int[] actionCodes = new int["".length()];
            CodeReader actionReader = new CodeReader("");
            int actionCount = 0;
            while (actionReader.hasNext()) {
                int ch = actionReader.next();
                CharCodec codec = CharCodec.of(ch);
                // Lowers each code point by three times the key plus its position, so key 5 lowers
                // position 1 by 16.
                actionCodes[actionCount] = codec.encode(codec.decode(ch) - (actionKey + actionKey + actionKey + actionCount));
                actionCount++;
            }
            ACTION_NAME = new String(actionCodes, 0, actionCount);
        }

    }
