/*
 * Holds three static texts built when the class loads, and offers three operations. It can copy a
 * registry entry under a new key, initialise SecureStore from a child of a ConfigSource, or start
 * a DeviceReportTask for a network request. The static methods showMessageFor and navigateFor let
 * other code reach the two private operations through a host instance. navigateTo tries one child
 * name, then a second, and logs and returns if both lookups give null. executeRequest checks its
 * arguments in a fixed order and throws for null input, for a null request, or when the
 * application's payment request has no transaction details.
 */
package app.ui;

public final class BackgroundTaskHost extends AbstractServiceCaller {

    /**
     * Each of the three texts is assigned once in the static initializer, from its own block with
     * its own key.
     */
    private static final String textOne;
    private static final String textTwo;
    private static final String textThree;

    static {
        {
            // The key is a RandomSource value XORed with a constant; the cast to short keeps only
            // its low 16 bits.
            short key = (short) (RandomSource.nextInt() ^ 4684);
            short offset = (short) (RandomSource.nextInt() ^ 3554);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                // Each output code point is the encoded unit minus (key + position) plus offset,
                // mapped back by the same CodeUnitType; at position 2 the net shift is offset −
                // key − 2.
                codes[count] = type.decodeChar(type.encodeChar(codePoint) - (key + count) + offset);
                count++;
            }

            // The array is sized by UTF-16 length, which is at least the number of code points
            // read, so only the first count entries form the string.
            textOne = new String(codes, 0, count);
        }
        {
            short key = (short) (RandomSource.nextInt() ^ 18519);
            short offset = (short) (RandomSource.nextInt() ^ 16008);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                // This block reverses the signs of the first: the shift is key + position −
                // offset.
                codes[count] = type.decodeChar(key + count + type.encodeChar(codePoint) - offset);
                count++;
            }

            textTwo = new String(codes, 0, count);
        }
        {
            short key = (short) (RandomSource.nextInt() ^ 13975);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                // No offset here; the unit drops by three times the key plus the position, so at
                // position 1 it drops by 3·key + 1.
                codes[count] = type.decodeChar(type.encodeChar(codePoint) - (key + key + key + count));
                count++;
            }

            textThree = new String(codes, 0, count);
        }
    }

    /**
     * The message argument is a registry name, not display text: whatever lookup returns for it is
     * registered under key.
     */
    private void showMessage(String key, String message) {
        ConfigRegistry.register(key, ConfigRegistry.lookup(message));
    }

    private void navigateTo(ConfigSource config) {

        // Each unit of the child name rises by three times the key plus its position.
        short childKey = (short) (RandomSource.nextInt() ^ 0x2c04);
        int[] childCodes = new int["".length()];
        CodePointReader childReader = new CodePointReader("");
        int childCount = 0;
        while (childReader.hasNext()) {
            int codePoint = childReader.next();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            childCodes[childCount] = type.decodeChar(childKey + childKey + childKey + childCount + type.encodeChar(codePoint));
            childCount++;
        }
        // A null child means this name is absent, which leads to the second lookup.
        ConfigSource secondaryUserConfig = config.getChild(new String(childCodes, 0, childCount));
        if (secondaryUserConfig == null) {
            // Only the low 16 bits survive the cast, so the leading ffff of the constant has no
            // effect on the key.
            short fallbackKey = (short) (KeyProvider.nextKey() ^ 0xffff8369);
            int[] fallbackCodes = new int["".length()];
            CodePointReader fallbackReader = new CodePointReader("");
            int fallbackCount = 0;
            while (fallbackReader.hasNext()) {
                int codePoint = fallbackReader.next();
                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                fallbackCodes[fallbackCount] = type.decodeChar(type.encodeChar(codePoint) - (fallbackKey + fallbackKey + fallbackCount));
                fallbackCount++;
            }
            secondaryUserConfig = config.getChild(new String(fallbackCodes, 0, fallbackCount));
            // With neither child present, the method logs and returns without calling
            // SecureStore.init.
            if (secondaryUserConfig == null) {
                short messageKey = (short) (KeyProvider.nextKey() ^ 0xfffff6c2);
                int[] messageCodes = new int["".length()];
                CodePointReader messageReader = new CodePointReader("");
                int messageCount = 0;
                while (messageReader.hasNext()) {
                    int codePoint = messageReader.next();
                    CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                    messageCodes[messageCount] = type.decodeChar(messageKey + messageCount + type.encodeChar(codePoint));
                    messageCount++;
                }
                DebugLog.log(new String(messageCodes, 0, messageCount));
                return;
            }
        }

        // This line is reached only with a non-null child from one of the two lookups.
        SecureStore.init(secondaryUserConfig);


    }

    /**
     * Static bridge that lets callers holding a host invoke the private showMessage.
     */
    public static void showMessageFor(BackgroundTaskHost host, String key, String message) {
        host.showMessage(key, message);

    }

    /**
     * Static bridge to the private navigateTo.
     */
    public static void navigateFor(BackgroundTaskHost host, ConfigSource config) {
        host.navigateTo(config);
    }

    /**
     * Branch order matters: a null input is rejected before request is checked, so a call with
     * both null throws the first IllegalArgumentException.
     */
    public void executeRequest(char[] input, NetworkRequest request) {

        if (input == null) {
            short key = (short) (RandomSource2.nextRandomInt() ^ 0x5cd5);
            short offset = (short) (RandomSource2.nextRandomInt() ^ 0x64a2);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                codes[count] = type.decodeChar(type.encodeChar(codePoint) - (key + count) - offset);
                count++;
            }
            throw new IllegalArgumentException(new String(codes, 0, count));


        }
        else if(request != null) {

            // The application's payment request must carry transaction details before a report
            // task starts; otherwise IllegalStateException is thrown.
            PaymentRequest paymentRequest = AppContext.getInstance().getApplication();
            if (paymentRequest.getTransactionDetails() != null) {
                // The task gets this host, the request, the payment request and the raw input
                // array, and the value returned by execute() is registered with AsyncTaskRegistry.
                DeviceReportTask task = new DeviceReportTask(this, request, paymentRequest, input);
                AsyncTaskRegistry.register(task.execute());
            } else {
                throw new IllegalStateException(StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffff8f98)));


            }

        } else {
            // This branch is reached when input is non-null but request is null.
            short key = (short) (KeyProvider.nextKey() ^ 0xffffb715);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                codes[count] = type.decodeChar(key + key + count + type.encodeChar(codePoint));
                count++;
            }
            throw new IllegalArgumentException(new String(codes, 0, count));
        }



    }
}
