/*
 * Runs one background scheduler, started when the class loads, that executes PurgeExecutorsTask at
 * a fixed rate, and keeps a concurrent registry of the single-thread pools handed out by create.
 * The static block reads two optional system properties into debug and periodSeconds and only then
 * calls ensureRunning, so the rate is fixed once per class load. ensureRunning installs a new
 * scheduler in serviceRef only when there is none or the current one is shut down. shutdown stops
 * the current scheduler and empties the registry; a later ensureRunning call starts a fresh
 * scheduler.
 */
package app.ui;

import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class PeriodicExecutor {
    public static final String ENABLED_KEY;

    public static final String PERIOD_KEY;

    public static final AtomicReference<ScheduledExecutorService> serviceRef;

    public static final Map<ScheduledThreadPoolExecutor, Object> executors;

    public static final boolean debug;

    public static final int periodSeconds;

    static {
        // ENABLED_KEY is built at class load by mapping each character of the literal through its
        // CharCodec, shifted by two SeedSource-derived shorts plus the character's index.
        short key = (short) (SeedSource.nextSeed() ^ 51843);
        short offset = (short) (SeedSource.nextSeed() ^ 37062);
        int[] chars = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            chars[index] = codec.fromCode(key + index + codec.toCode(ch) + offset);
            index++;
        }
        ENABLED_KEY = new String(chars, 0, index);
        PERIOD_KEY = StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 41288), (short) (SeedGenerator.seedInt() ^ 38275));
        serviceRef = new AtomicReference<>();
        executors = new ConcurrentHashMap<>();
        Properties properties = System.getProperties();

        short enabledKey = (short) (RandomSource2.nextRandomInt() ^ 26841);
        short enabledOffset = (short) (RandomSource2.nextRandomInt() ^ 116);
        int[] enabledChars = new int["".length()];
        CharCursor enabledCursor = new CharCursor("");
        int enabledIndex = 0;
        while (enabledCursor.hasNext()) {
            int ch = enabledCursor.next();
            CharCodec codec = CharCodec.of(ch);
            enabledChars[enabledIndex] = codec.fromCode(enabledKey + enabledIndex + codec.toCode(ch) - enabledOffset);
            enabledIndex++;
        }
        String enabledName = new String(enabledChars, 0, enabledIndex);

        // Both settings fall back to their defaults when the properties are absent
        boolean enabled = true;
        int period = 1;
        // The period property is consulted only when the enabled property exists and
        // Boolean.getBoolean reads it as true, ignoring case; any other value sets debug to false
        // and leaves the period at 1.
        if (properties.containsKey(enabledName)) {
            enabled = Boolean.getBoolean(enabledName);
            if (enabled) {
                short periodKey = (short) (SeedGenerator2.nextInt() ^ 7036);
                int[] periodChars = new int["".length()];
                CharCursor periodCursor = new CharCursor("");
                int periodIndex = 0;
                while (periodCursor.hasNext()) {
                    int ch = periodCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    periodChars[periodIndex] = codec.fromCode(codec.toCode(ch) - (periodKey + periodKey + periodKey + periodIndex));
                    periodIndex++;
                }
                String periodName = new String(periodChars, 0, periodIndex);
                if (properties.containsKey(periodName)) {
                    // Integer.getInteger falls back to 1 when the value does not parse; a value of
                    // zero or below makes scheduleAtFixedRate throw IllegalArgumentException,
                    // which fails class initialization.
                    period = Integer.getInteger(periodName, 1);
                }
            }
        }
        debug = enabled;
        periodSeconds = period;
        // Starting the scheduler here makes serviceRef non-null once the class has loaded, which
        // shutdown relies on.
        ensureRunning();
    }

    public static ScheduledExecutorService create(ThreadFactory factory) {
        // Only pools that are ScheduledThreadPoolExecutor instances are registered; the executor
        // is returned either way.
        ScheduledExecutorService executor = Executors.newScheduledThreadPool(1, factory);
        if (executor instanceof ScheduledThreadPoolExecutor) {
            ScheduledThreadPoolExecutor sched = (ScheduledThreadPoolExecutor) executor;
            executors.put(sched, executor);
        }
        return executor;
    }

    public static void shutdown() {
        // Only the scheduler in serviceRef is stopped; pools registered by create are dropped from
        // the registry but not shut down.
        serviceRef.get().shutdownNow();
        executors.clear();
    }

    public static void ensureRunning() {
        // Compare-and-set loop: if another thread installs a scheduler first, the one just built
        // is shut down and serviceRef is read again, so a single installed scheduler runs the
        // purge task.
        while (true) {
            ScheduledExecutorService current = serviceRef.get();
            if (current == null || current.isShutdown()) {
                short key = (short) (SeedGenerator.seedInt() ^ 37204);
                int[] chars = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int index = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    chars[index] = codec.fromCode(codec.toCode(ch) - (key + key + index));
                    index++;
                }
                String threadName = new String(chars, 0, index);
                ScheduledExecutorService next = Executors.newScheduledThreadPool(1, new NamedThreadFactory(threadName));
                if (serviceRef.compareAndSet(current, next)) {
                    Runnable purge = new PurgeExecutorsTask();
                    // The first purge runs one period after start, then every periodSeconds; with
                    // the default of 1 that is at 1 s, 2 s, 3 s and so on.
                    next.scheduleAtFixedRate(purge, periodSeconds, periodSeconds, TimeUnit.SECONDS);
                    return;
                } else {
                    next.shutdownNow();
                }
            } else {
                return;
            }
        }
    }

    /**
     * Throwing here leaves the static members as the only way to use the class.
     */
    private PeriodicExecutor() {
        throw new IllegalStateException(StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 10653)));
    }
}
