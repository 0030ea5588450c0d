/*
 * Declares a single no-argument completion hook for implementers.
 */
package app.ui;

public interface Callback {

    public abstract void onComplete();
}
