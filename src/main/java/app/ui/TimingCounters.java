/*
 * Public volatile counters and timestamps added to AtomicCounter; volatile makes each single write
 * visible to other threads, but a compound update such as ++ on these fields is not atomic.
 */
package app.ui;

public class TimingCounters extends AtomicCounter {
    public volatile long packetsIn;
    public volatile long packetsOut;
    public volatile long bytesIn;
    public volatile long bytesOut;
    public volatile long lastUpdate;
    public volatile long startTime;
    public volatile long endTime;
    public volatile long createdAt;
    public volatile long deadline;
    public volatile long sessionId;
    public volatile long retryCount;
    public volatile long maxRetries;
    public volatile long timeoutMs;
    public volatile long errorCount2, pollCount;
}
