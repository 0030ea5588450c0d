/*
 * Keeps a static session token and timeout, and runs at most one java.util.Timer that fires
 * RefreshTimerTask3 repeatedly. setToken and setTimeout log the value, reject bad input and then
 * store it. start requires a token and schedules the task only when no timer exists, and stop
 * cancels and clears the timer. restart does both, but only while a timer is running. All state is
 * static; start and stop synchronize on the class, while the setters and restart do not.
 */
package app.ui;

import java.util.Timer;

public final class SessionTimer {

    private static final long CHECK_INTERVAL_MS = 60*1000;
    /**
     * 60*60*1000 is 3,600,000, times 15 gives 54,000,000, and dividing by 60 gives 900,000 ms, the
     * fifteen minutes in the comment. Multiplying before dividing keeps the result exact, and
     * 54,000,000 still fits in an int.
     */
    private static final long DEFAULT_TIMEOUT_MS = 60*60*1000 * 15/60;  // 15 minutes

    private static long timeoutMs = DEFAULT_TIMEOUT_MS;
    private static Timer timer;
    private static String token;

    private SessionTimer() {
        // Private constructor prevents instantiation
    }

    public static void setToken(String token) {
        StringBuilder message = new StringBuilder().append(SessionTimer.class.getSimpleName());
        short prefixSeed = (short)(RandomSource2.nextRandomInt() ^ 2738);
        short prefixOffset = (short)(RandomSource2.nextRandomInt() ^ 14466);
        // The log prefix is built one code point at a time, each mapped index shifted by the seed
        // and its position, minus the offset.
        int[] prefixChars = new int["".length()];
        CodePointReader prefixReader = new CodePointReader("");
        int prefixLength = 0;
        while (prefixReader.hasNext()) {
            int codePoint = prefixReader.nextCodePoint();
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            prefixChars[prefixLength] = mapper.fromIndex(prefixSeed + prefixLength + mapper.toIndex(codePoint) - prefixOffset);
            prefixLength++;
        }
        // The token is logged before it is checked, so rejected values are logged too.
        message.append(new String(prefixChars, 0, prefixLength)).append(token);
        short suffixSeed = (short)(SeedGenerator.seedInt() ^ 40034);
        int[] suffixChars = new int["".length()];
        CodePointReader suffixReader = new CodePointReader("");
        int suffixLength = 0;
        while (suffixReader.hasNext()) {
            int codePoint = suffixReader.nextCodePoint();
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            suffixChars[suffixLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (suffixSeed + suffixSeed + suffixSeed + suffixLength));
            suffixLength++;
        }
        DebugLog.log(message.append(new String(suffixChars, 0, suffixLength)).toString());
        // Null is checked first so equals is never called on null. An empty string is rejected the
        // same way, and in both cases the stored token stays unchanged.
        if (token == null || token.equals("")) {
            short errorSeed = (short)(SeedGenerator.seedInt() ^ 36202);
            int[] errorChars = new int["".length()];
            CodePointReader errorReader = new CodePointReader("");
            int errorLength = 0;
            while (errorReader.hasNext()) {
                int codePoint = errorReader.nextCodePoint();
                GlyphMapper mapper = GlyphMapper.of(codePoint);
                errorChars[errorLength] = mapper.fromIndex(errorSeed + errorSeed + errorSeed + errorLength + mapper.toIndex(codePoint));
                errorLength++;
            }
            throw new IllegalArgumentException(new String(errorChars, 0, errorLength));
        }
        SessionTimer.token = token;
    }

    public static void setTimeout(long timeout) {
        StringBuilder message = new StringBuilder().append(SessionTimer.class.getSimpleName()).append(StringDecryptor.decryptPref("", (short)(SeedGenerator2.nextInt() ^ 29120), (short)(SeedGenerator2.nextInt() ^ 2914))).append(timeout);
        short suffixSeed = (short)(RandomSource.nextInt() ^ 63264);
        short suffixOffset = (short)(RandomSource.nextInt() ^ 64239);
        int[] suffixChars = new int["".length()];
        CodePointReader suffixReader = new CodePointReader("");
        int suffixLength = 0;
        while (suffixReader.hasNext()) {
            int codePoint = suffixReader.nextCodePoint();
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            suffixChars[suffixLength] = mapper.fromIndex(suffixSeed + suffixLength + mapper.toIndex(codePoint) + suffixOffset);
            suffixLength++;
        }
        DebugLog.log(message.append(new String(suffixChars, 0, suffixLength)).toString());
        // Only exactly zero is rejected; any other value, including a negative one, is stored as
        // given.
        if (timeout==0) {
            short errorSeed = (short)(RandomSource.nextInt() ^ 42966);
            short errorOffset = (short)(RandomSource.nextInt() ^ 47847);
            int[] errorChars = new int["".length()];
            CodePointReader errorReader = new CodePointReader("");
            int errorLength = 0;
            while (errorReader.hasNext()) {
                int codePoint = errorReader.nextCodePoint();
                GlyphMapper mapper = GlyphMapper.of(codePoint);
                errorChars[errorLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (errorSeed + errorLength) + errorOffset);
                errorLength++;
            }
            throw new IllegalArgumentException(new String(errorChars, 0, errorLength));
        }
        timeoutMs = timeout;
    }

    private static long getPollPeriod() {
        // The period is half a check interval shorter than the timeout: with the default it is
        // 900,000 - 30,000 = 870,000 ms. A timeout of 30,000 ms or less gives a non-positive
        // period, which Timer.schedule rejects with IllegalArgumentException.
        return timeoutMs - (CHECK_INTERVAL_MS / 2);
    }

    public static String getToken() {
    	return token;
    }
    
    /**
     * Logs even when no timer exists. The timer is nulled after cancel because a cancelled Timer
     * cannot schedule again, so the next start must create a new one.
     */
    public synchronized static void stop() {
        DebugLog.log(SessionTimer.class.getSimpleName() + StringDecryptor.decryptPref("", (short)(SeedGenerator2.nextInt() ^ 28340), (short)(SeedGenerator2.nextInt() ^ 1991)));
        short logSeed = (short)(SeedGenerator.seedInt() ^ 59303);
        short logOffset = (short)(SeedGenerator.seedInt() ^ 43807);
        int[] logChars = new int["".length()];
        CodePointReader logReader = new CodePointReader("");
        int logLength = 0;
        while (logReader.hasNext()) {
            int codePoint = logReader.nextCodePoint();
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            logChars[logLength] = mapper.fromIndex(logSeed + logLength + mapper.toIndex(codePoint) + logOffset);
            logLength++;
        }
        DebugLog.log(new String(logChars, 0, logLength));
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Does nothing unless a timer exists, so it never starts a session that was not already
     * running. stop and start each lock separately, with no lock held between them.
     */
    public static void restart() {
        if (timer != null) {
            stop();
            start();
        }
    }

    public synchronized static void start() {
        DebugLog.log(SessionTimer.class.getSimpleName() + StringDecryptor.decryptShift("", (short)(RandomSource.nextInt() ^ 63535)));
        // setToken never stores null or an empty string, so here the token is either unset or
        // non-empty.
        if (token != null) {
            short logSeed = (short)(SeedGenerator.seedInt() ^ 51136);
            int[] logChars = new int["".length()];
            CodePointReader logReader = new CodePointReader("");
            int logLength = 0;
            while (logReader.hasNext()) {
                int codePoint = logReader.nextCodePoint();
                GlyphMapper mapper = GlyphMapper.of(codePoint);
                logChars[logLength] = mapper.fromIndex(logSeed + logLength + mapper.toIndex(codePoint));
                logLength++;
            }
            DebugLog.log(new String(logChars, 0, logLength));
            // A second start while the timer runs changes nothing, so a new timeout takes effect
            // only through restart, or through stop followed by start.
            if (timer == null) {
                timer = new Timer();
                // The first run comes one period after start and then repeats every period. new
                // Timer() starts a non-daemon thread that lives until stop cancels it.
                timer.schedule(new RefreshTimerTask3(null), getPollPeriod(), getPollPeriod());
            }
        } else {
            // With no token, start logs and then throws IllegalArgumentException without creating
            // a timer.
            StringBuilder message = new StringBuilder().append(StringDecryptor.decryptAdd("", (short)(SeedGenerator2.nextInt() ^ 10550))).append(SessionTimer.class.getSimpleName());
            short suffixSeed = (short)(RandomSource2.nextRandomInt() ^ 27250);
            int[] suffixChars = new int["".length()];
            CodePointReader suffixReader = new CodePointReader("");
            int suffixLength = 0;
            while (suffixReader.hasNext()) {
                int codePoint = suffixReader.nextCodePoint();
                GlyphMapper mapper = GlyphMapper.of(codePoint);
                suffixChars[suffixLength] = mapper.fromIndex(suffixSeed + suffixSeed + suffixLength + mapper.toIndex(codePoint));
                suffixLength++;
            }
            throw new IllegalArgumentException(message.append(new String(suffixChars, 0, suffixLength)).toString());
        }
    }

}
