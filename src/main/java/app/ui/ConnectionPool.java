/*
 * A TimedExecutor that keeps its current TimedQueue in an AtomicReference and uses one shared,
 * closed emptyPool to mark the stopped state. onStart swaps emptyPool for a fresh queue with a
 * 60-second idle timeout, and onStop swaps the live queue back to emptyPool and closes it.
 * newWorker and activeCount act on whichever queue is current at the moment of the call. The
 * static block derives several label strings and builds a shared TimeoutExecutor, which it
 * disposes straight away. It also builds two NamedThreadFactory instances, sized from a system
 * property clamped to 1..10 with a default of 5.
 */
package app.ui;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class ConnectionPool extends TimedExecutor {

    public static final NamedThreadFactory primaryConfig;
    public static final NamedThreadFactory secondaryConfig;
    public static final TimeoutExecutor sharedClient;
    public static final TimedQueue emptyPool;
    /** The timeout of each new queue, in seconds. */
    private static final long idleSeconds = 60L;
    private static final String primaryLabel;
    private static final String secondaryLabel;
    private static final String fallbackLabel;
    /** The time unit of the timeout parameter. */
    private static final TimeUnit timeUnit;
    /**
     * Starts as emptyPool, so before onStart and after onStop, any worker or count refers to the
     * closed marker queue.
     */
    public final AtomicReference<TimedQueue> current = new AtomicReference<>(emptyPool);
    static {
        // decode the primary label
        short primaryKey = (short)(SeedGenerator2.nextInt() ^ 0x1f96);
        int[] primaryCodes = new int["".length()];
        CodePointReader primaryReader = new CodePointReader("");
        int primaryLength = 0;
        while (primaryReader.hasNext()) {
            int code = primaryReader.next();
            CharMapper mapper = CharMapper.forChar(code);
            primaryCodes[primaryLength] = mapper.fromValue(mapper.toValue(code) - (primaryKey + primaryLength));
            primaryLength++;
        }
        String primary = new String(primaryCodes, 0, primaryLength);
        String secondary = StringDecryptor.decryptAndOr("",
            (short)(RandomSource2.nextRandomInt() ^ 0x6ece));
        String fallback = StringDecryptor.decryptSubtract("",
            (short)(RandomSource.nextInt() ^ 0xfffffde6),
            (short)(RandomSource.nextInt() ^ 0xffffeb8b));
        TimeUnit timeout = TimeUnit.SECONDS;
        primaryLabel = primary;
        secondaryLabel = secondary;
        fallbackLabel = fallback;
        timeUnit = timeout;
        // Closed at creation, so as the stopped marker it never holds live work.
        emptyPool = new TimedQueue(0L, null);
        emptyPool.close();
        String shared = StringDecryptor.decryptOffset("",
            (short)(SeedGenerator2.nextInt() ^ 0x60a7),
            (short)(SeedGenerator2.nextInt() ^ 0x5923));
        NamedThreadFactory sharedFactory = new NamedThreadFactory(shared);
        sharedClient = new TimeoutExecutor(sharedFactory);
        sharedClient.dispose();
        // decode the name of the property holding the factory size
        short countKey = (short)(SeedGenerator2.nextInt() ^ 0x70d7);
        short countOffset = (short)(SeedGenerator2.nextInt() ^ 0x628);
        int[] countCodes = new int["".length()];
        CodePointReader countReader = new CodePointReader("");
        int countLength = 0;
        while (countReader.hasNext()) {
            int code = countReader.next();
            CharMapper mapper = CharMapper.forChar(code);
            // Each code point becomes its value minus the key and the index, plus the offset.
            countCodes[countLength] = mapper.fromValue(mapper.toValue(code) - (countKey + countLength) + countOffset);
            countLength++;
        }
        // Integer.getInteger reads a system property and falls back to 5 when the property is
        // missing or not numeric; the clamp turns 0 into 1 and 25 into 10.
        int intValue = Math.max(1,
            Math.min(10, Integer.getInteger(new String(countCodes, 0, countLength), 5).intValue()));
        // decode the primary group name
        short groupKey = (short)(SeedGenerator2.nextInt() ^ 0xeea);
        short groupOffset = (short)(SeedGenerator2.nextInt() ^ 0x34ad);
        int[] groupCodes = new int["".length()];
        CodePointReader groupReader = new CodePointReader("");
        int groupLength = 0;
        while (groupReader.hasNext()) {
            int code = groupReader.next();
            CharMapper mapper = CharMapper.forChar(code);
            // Group name characters are shifted up by the key and the index, then down by the
            // offset.
            groupCodes[groupLength] = mapper.fromValue(groupKey + groupLength + mapper.toValue(code) - groupOffset);
            groupLength++;
        }
        String primaryGroup = new String(groupCodes, 0, groupLength);
        primaryConfig = new NamedThreadFactory(primaryGroup, intValue);
        secondaryConfig = new NamedThreadFactory(StringDecryptor.decryptMix("",
            (short)(RandomSource2.nextRandomInt() ^ 0x7984)), intValue);
    }

    /**
     * The constructor starts the pool at once, so a new instance already holds a live queue.
     */
    public ConnectionPool() {
        onStart();
    }

    /**
     * Counts the entries tracked by the current queue; after onStop this reads the tracker of
     * emptyPool.
     */
    public int activeCount() {
        return current.get().tracker.size();
    }

    @Override
    public AbstractScheduler newWorker() {
        // The worker keeps the queue that is current at creation, so a later stop and start does
        // not move it to the new queue.
        return new ScheduleWorker(current.get());
    }

    @Override
    public void onStart() {
        TimedQueue replacement = new TimedQueue(idleSeconds, timeUnit);
        // Only replaces emptyPool; if a queue is already installed, the freshly made one is closed
        // and the existing one stays.
        if (!current.compareAndSet(emptyPool, replacement)) {
            replacement.close();
        }
    }

    @Override
    public void onStop() {
        TimedQueue current;
        // Retries the compare-and-set until this call wins the swap or finds emptyPool, so
        // concurrent stops close a given queue only once.
        do {
            current = this.current.get();
            if (current == emptyPool) {
                return;
            }
        } while (!this.current.compareAndSet(current, emptyPool));
        current.close();
    }
}
