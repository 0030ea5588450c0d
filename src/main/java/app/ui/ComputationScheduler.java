/*
 * Scheduler that spreads work over a RoundRobinPool of workers held in an AtomicReference, with
 * EMPTY_POOL marking the stopped state. The static block builds thread-name strings and a default
 * key, sizes the core pool from the processor count and an optional system property, creates a
 * single-thread WorkerThreadPool, and makes a bounded NamedThreadFactory whose limit comes from a
 * second property. onStart swaps EMPTY_POOL for a new pool. onStop swaps it back and disposes the
 * old pool. newWorker, schedulePeriodic and schedule2 each take the current pool's next item.
 */
package app.ui;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class ComputationScheduler extends TimedExecutor {
    private static final String threadNamePrefix;
    private static final String threadNameSuffix;
    public static final String defaultKey;
    public static final int CORE_POOL_SIZE;

    public static final WorkerThreadPool singleThreadScheduler;

    public static final NamedThreadFactory boundedThreadFactory;

    public final AtomicReference<RoundRobinPool> poolRef;
    /**
     * A zero-size sentinel compared by identity in onStart and onStop. It is never disposed by
     * them.
     */
    public static final RoundRobinPool EMPTY_POOL;




    static {
        short prefixSeed = (short) (RandomSource2.nextRandomInt() ^ 0x35b0);
        int[] prefixCodes = new int["".length()];
        CodePointReader prefixReader = new CodePointReader("");
        int prefixLength = 0;
        while (prefixReader.hasNext()) {
            int code = prefixReader.next();
            CharCodec codec = CharCodec.forCodePoint(code);
            prefixCodes[prefixLength] = codec.encode(prefixSeed + prefixSeed + prefixLength + codec.decode(code));
            prefixLength++;
        }
        threadNamePrefix = new String(prefixCodes, 0, prefixLength);

        defaultKey = StringDecryptor.decryptWithKeys("", (short) (SeedGenerator2.nextInt() ^ 0x3bc5), (short) (SeedGenerator2.nextInt() ^ 0x3a8b));

        short suffixSeed = (short) (RandomSource2.nextRandomInt() ^ 0x548d);
        short suffixOffset = (short) (RandomSource2.nextRandomInt() ^ 0xcf1);
        int[] suffixCodes = new int["".length()];
        CodePointReader suffixReader = new CodePointReader("");
        int suffixLength = 0;
        while (suffixReader.hasNext()) {
            int code = suffixReader.next();
            CharCodec codec = CharCodec.forCodePoint(code);
            suffixCodes[suffixLength] = codec.encode(suffixSeed + suffixLength + codec.decode(code) + suffixOffset);
            suffixLength++;
        }
        threadNameSuffix = new String(suffixCodes, 0, suffixLength);

        EMPTY_POOL = new RoundRobinPool(0);

        int maxThreads = Runtime.getRuntime().availableProcessors();
        short sizeKeySeed = (short) (SeedGenerator.seedInt() ^ 0xffffae5d);
        short sizeKeyOffset = (short) (SeedGenerator.seedInt() ^ 0xffffdc21);
        int[] sizeKeyCodes = new int["".length()];
        CodePointReader sizeKeyReader = new CodePointReader("");
        int sizeKeyLength = 0;
        while (sizeKeyReader.hasNext()) {
            int code = sizeKeyReader.next();
            CharCodec codec = CharCodec.forCodePoint(code);
            sizeKeyCodes[sizeKeyLength] = codec.encode(codec.decode(code) - (sizeKeySeed + sizeKeyLength) + sizeKeyOffset);
            sizeKeyLength++;
        }
        // Integer.getInteger reads a system property and returns 0 when it is absent or not an
        // integer. 0 then falls back to the processor count.
        int requestedSize = Integer.getInteger(new String(sizeKeyCodes, 0, sizeKeyLength), 0).intValue();

        // Example with 8 processors: property 4 gives 4, property 12 gives 8, and no property
        // gives 8.
        int poolSize = clampPoolSize(maxThreads, requestedSize);
        CORE_POOL_SIZE = poolSize;

        short singleNameSeed = (short) (SeedGenerator2.nextInt() ^ 0x3f61);
        short singleNameOffset = (short) (SeedGenerator2.nextInt() ^ 0xcef);
        int[] singleNameCodes = new int["".length()];
        CodePointReader singleNameReader = new CodePointReader("");
        int singleNameLength = 0;
        while (singleNameReader.hasNext()) {
            int code = singleNameReader.next();
            CharCodec codec = CharCodec.forCodePoint(code);
            singleNameCodes[singleNameLength] = codec.encode(singleNameSeed + singleNameLength + codec.decode(code) - singleNameOffset);
            singleNameLength++;
        }
        NamedThreadFactory factory = new NamedThreadFactory(new String(singleNameCodes, 0, singleNameLength));

        singleThreadScheduler = new WorkerThreadPool(factory);
        singleThreadScheduler.dispose();


        short boundedKeySeed = (short) (RandomSource.nextInt() ^ 0xffffc793);
        int[] boundedKeyCodes = new int["".length()];
        CodePointReader boundedKeyReader = new CodePointReader("");
        int boundedKeyLength = 0;
        while (boundedKeyReader.hasNext()) {
            int code = boundedKeyReader.next();
            CharCodec codec = CharCodec.forCodePoint(code);
            boundedKeyCodes[boundedKeyLength] = codec.encode(codec.decode(code) - (boundedKeySeed + boundedKeySeed + boundedKeySeed + boundedKeyLength));
            boundedKeyLength++;
        }
        // The bounded limit is clamped to 1..10 with a default of 5. For example, 20 becomes 10, 0
        // becomes 1, and an absent property gives 5.
        int maxBounded = Math.max(1, Math.min(10, Integer.getInteger(new String(boundedKeyCodes, 0, boundedKeyLength), 5).intValue()));

        short boundedNameSeed = (short) (SeedGenerator.seedInt() ^ 0xffffb2ac);
        int[] boundedNameCodes = new int["".length()];
        CodePointReader boundedNameReader = new CodePointReader("");
        int boundedNameLength = 0;
        while (boundedNameReader.hasNext()) {
            int code = boundedNameReader.next();
            CharCodec codec = CharCodec.forCodePoint(code);
            boundedNameCodes[boundedNameLength] = codec.encode(boundedNameSeed + boundedNameSeed + boundedNameSeed + boundedNameLength + codec.decode(code));
            boundedNameLength++;
        }
        boundedThreadFactory = new NamedThreadFactory(new String(boundedNameCodes, 0, boundedNameLength), maxBounded);
    }

    // A configured size is used only when it is positive and not above the processor count.
    public static int clampPoolSize(int maxThreads, int requestedSize) {
        return requestedSize > 0 && requestedSize <= maxThreads
                ? requestedSize
                : maxThreads;
    }

    public ComputationScheduler() {
        // Starts at EMPTY_POOL so that the compareAndSet in onStart can install the real pool.
        this.poolRef = new AtomicReference<>(EMPTY_POOL);
        onStart();
    }

    @Override
    public void onStart() {
        RoundRobinPool update = new RoundRobinPool(CORE_POOL_SIZE);
        // The new pool is installed only if the scheduler is still stopped. If another start
        // already installed one, the unused new pool is disposed.
        if (!poolRef.compareAndSet(EMPTY_POOL, update)) {
            update.disposeAll();
        }
    }



    @Override
    public void onStop() {
        RoundRobinPool curr;
        // Retries until this thread swaps in EMPTY_POOL, or finds the scheduler already stopped
        // and returns. As a result, a given pool is disposed by only one caller.
        do {
            curr = this.poolRef.get();
            if (curr == EMPTY_POOL) {
                return;
            }
        } while (!this.poolRef.compareAndSet(curr, EMPTY_POOL));

        // Disposal happens outside the loop, and only by the thread whose swap succeeded.
        curr.disposeAll();
    }


    @Override
    public AbstractScheduler newWorker() {
        // Every worker and direct schedule reads the pool at call time. Work scheduled before an
        // onStop keeps the pool item it was given.
        return new TaskScheduler(this.poolRef.get().nextItem());
    }



    @Override
    public StateListener2 schedulePeriodic(Runnable run, long delay, long period, TimeUnit unit) {
        return this.poolRef.get().nextItem().schedulePeriodically(run, delay, period, unit);
    }

    @Override
    public StateListener2 schedule2(final Runnable run, final long delay, final TimeUnit unit) {
        return this.poolRef.get().nextItem().scheduleDirect(run, delay, unit);
    }

}
