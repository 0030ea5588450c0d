/*
 * Declares one boolean readiness query, isReady, for implementing classes.
 */
package app.ui;

public interface ReadyCheck3 {

    boolean isReady();
}
