package app.ui;

/**
 * The presenter a {@link DetailView} is given. The view only holds it and hands it on,
 * so the type names no calls of its own.
 */
public interface ScreenController {
}
