/*
 * Holds volatile long counters and timestamps on top of CounterBase. volatile makes each single
 * write visible to other threads, but compound updates such as ++ are not atomic.
 */
package app.ui;

public class StatsCounters extends CounterBase {
    public volatile long bytesIn;
    public volatile long bytesOut;
    public volatile long errorCount;
    public volatile long updateCount;
    public volatile long retryCount;
    public volatile long droppedCount;
    public volatile long windowStart;
    public volatile long receivedFrames;
    public volatile long pausedTime;
    public volatile long timeoutCount;
    public volatile long startTime;
    public volatile long queuedCount;
    public volatile long versionCode;
    public volatile long lastTick;
    public volatile long sentFrames;
}
