/*
 * Attaches a controller to a detail view; a non-ScreenController controller makes the cast throw
 * ClassCastException.
 */
package app.ui;

public final class Dispatcher2 {
    public static void deliver(DetailView view, Object controller) {
        view.setPresenter((ScreenController) controller);
    }
}
