/*
 * Keeps a set of ProxyRoute listeners in insertion order. Every method synchronizes on the
 * registry, so adds, removes and lookups from several threads do not interleave, and adding an
 * existing listener again changes nothing.
 */
package app.ui;

import java.util.LinkedHashSet;
import java.util.Set;

public final class ListenerRegistry
{
    private final Set<ProxyRoute> listeners;
    
    public ListenerRegistry() {
        this.listeners = new LinkedHashSet<ProxyRoute>();
    }
    
    public synchronized boolean containsListener(final ProxyRoute listener) {
        return this.listeners.contains(listener);
    }
    
    public synchronized void removeListener(final ProxyRoute listener) {
        this.listeners.remove(listener);
    }
    
    public synchronized void addListener(final ProxyRoute listener) {
        this.listeners.add(listener);
    }
}
