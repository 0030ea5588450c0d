/*
 * Finishes the given intent with false and null and ignores the command and tag.
 */
package app.ui;

public final class ActionDispatcher {

    public void dispatch(String cmd, String tag, OptionsBase intent) {
        intent.finish(false, null);
    }

}
