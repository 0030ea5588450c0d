/*
 * Stateless converter, shared through INSTANCE, that turns any object into its toString text.
 */
package app.ui;

public final class ToStringConverter implements ResponseConverter<Object, String> {
    public static final ToStringConverter INSTANCE = new ToStringConverter();

    @Override
    public String convert(Object object) {
        // A null input throws NullPointerException.
        return object.toString();
    }
}
