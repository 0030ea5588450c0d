/*
 * Resets or clears the app session depending on the MIME type of an incoming message. The type is
 * compared with four derived strings, and any match logs the event and clears the session.
 * Otherwise only two further types log and reset the session, and every other type returns without
 * any effect.
 */
package app.ui;

/**
 * Handler for screen tracking.
 */
public final class ScreenTracker {

    /**
     * Private constructor
     */
    private ScreenTracker() {

    }

    /**
     * Handles screen tracking
     * 
     * @param message
     *            the message
     */
    public static void trackScreen(final ParsedMessage message) {

        // equals is called on this value, so getMimeType must not return null.
        final String messageID = message.getMimeType();

        final short firstSeed = (short) (KeySeed.value() ^ 0xffff8244);
        final int[] firstCodes = new int["".length()];
        final CodePointIterator firstReader = new CodePointIterator("");
        int firstLength = 0;
        while (firstReader.hasNext()) {
            final int codePoint = firstReader.next();
            final CharMapper mapper = CharMapper.forCodePoint(codePoint);
            firstCodes[firstLength] = mapper.fromValue(firstSeed + firstSeed + firstLength + mapper.toValue(codePoint));
            firstLength++;
        }
        boolean cond1 = messageID.equals(new String(firstCodes, 0, firstLength));

        boolean cond2 = messageID.equals(StringDecryptor.decryptSubtract("", (short) (KeySeed.value() ^ 0xffffe959), (short) (KeySeed.value() ^ 0xffffb757)));

        boolean cond3 = messageID.equals(StringDecryptor.decryptPairShifted("", (short) (MaskSeed.value() ^ 0x3936), (short) (MaskSeed.value() ^ 0x4df0)));

        boolean cond4 = messageID.equals(StringDecryptor.decryptPair("", (short) (ShiftSeed.value() ^ 0xffffc48f), (short) (ShiftSeed.value() ^ 0xfffff376)));

        // Clearing takes precedence: a type in this first group never reaches the reset branch.
        if (cond1 || cond2 || cond3 || cond4) {
            final StringBuilder builder = new StringBuilder().append(ScreenTracker.class.getSimpleName());
            final short logSeed = (short) (SeedGenerator2.nextInt() ^ 0x6f74);
            final int[] logCodes = new int["".length()];
            final CodePointIterator logReader = new CodePointIterator("");
            int logLength = 0;
            while (logReader.hasNext()) {
                final int codePoint = logReader.next();
                final CharMapper mapper = CharMapper.forCodePoint(codePoint);
                logCodes[logLength] = mapper.fromValue(mapper.toValue(codePoint) - (logSeed + logSeed + logLength));
                logLength++;
            }
            // The log line is the class's simple name followed by derived text.
            DebugLog.log(builder.append(new String(logCodes, 0, logLength)).toString());
            AppSession2.getInstance().clearSession();
        } else {
            // A message matching the first of the two types checked here goes straight to the
            // reset without the second comparison.
            if (!messageID.equals(StringDecryptor.decryptPairReversed("", (short) (MaskSeed.value() ^ 0x10c1), (short) (MaskSeed.value() ^ 0x67e2)))) {
                final short lastSeed = (short) (MaskSeed.value() ^ 0x5a7);
                final int[] lastCodes = new int["".length()];
                final CodePointIterator lastReader = new CodePointIterator("");
                int lastLength = 0;
                while (lastReader.hasNext()) {
                    final int codePoint = lastReader.next();
                    final CharMapper mapper = CharMapper.forCodePoint(codePoint);
                    lastCodes[lastLength] = mapper.fromValue(mapper.toValue(codePoint) - (lastSeed + lastSeed + lastSeed + lastLength));
                    lastLength++;
                }
                // Only the listed message types reset the session
                if (!messageID.equals(new String(lastCodes, 0, lastLength))) {
                    return;
                }
            }
            DebugLog.log(ScreenTracker.class.getSimpleName() + StringDecryptor.decryptSingle("", (short) (KeySeed.value() ^ 0xffffcfb1)));
            // This branch calls reset, where the first group calls clearSession; they are separate
            // AppSession2 operations.
            AppSession2.getInstance().reset();
        }
    }
}
