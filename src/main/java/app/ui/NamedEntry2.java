/*
 * Immutable entry holding a name, a subtitle and a DeclaringClass, with its position passed to
 * ProxyEntry; each getter returns the constructor's value.
 */
package app.ui;

public class NamedEntry2 extends ProxyEntry {
    private final String subtitle;
    private final String name;
    private final DeclaringClass source;

    public NamedEntry2(int pos, DeclaringClass source, String name, String subtitle) {
        super(pos);
        this.source = source;
        this.name = name;
        this.subtitle = subtitle;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public DeclaringClass getSource() {
        return source;
    }

    @Override
    public String getSubtitle() {
        return subtitle;
    }
}
