/*
 * Fifteen volatile long counters added to CounterHolder. Volatile makes each 64-bit read and write
 * atomic and visible across threads, but compound updates still need outside synchronization.
 */
package app.ui;

public class TimingCounters2 extends CounterHolder {
    public volatile long counterB;
    public volatile long counterE;
    public volatile long counterG;
    public volatile long counterK;
    public volatile long counterL;
    public volatile long counterP;
    public volatile long counterQ;
    public volatile long counterW;
    public volatile long counterI;
    public volatile long counterO;
    public volatile long counterR;
    public volatile long counterU;
    public volatile long counterV;
    public volatile long counterX;
    public volatile long counterZ;
}
