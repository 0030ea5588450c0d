/*
 * Contract with a cancel operation and a request that takes a long count.
 */
package app.ui;

public interface TimerListener {

    void cancel();

    void request(long n);
}
