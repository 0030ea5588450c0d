/*
 * Adds fifteen public volatile long counters to RequestCounter, each starting at zero. Volatile
 * makes each single read and write visible across threads without locking, but a read-modify-write
 * such as ++ is not covered by that guarantee.
 */
package app.ui;

public class StatsCounters2 extends RequestCounter {
    public volatile long counterB = 0;
    public volatile long counterE = 0;
    public volatile long counterG = 0;
    public volatile long counterI = 0;
    public volatile long counterK = 0;
    public volatile long counterL = 0;
    public volatile long counterO = 0;
    public volatile long counterP = 0;
    public volatile long counterQ = 0;
    public volatile long counterR = 0;
    public volatile long counterU = 0;
    public volatile long counterV = 0;
    public volatile long counterW = 0;
    public volatile long counterX = 0;
    public volatile long counterZ = 0;
}
