/*
 * ThreadFactory that gives every thread it creates the same fixed name and the same daemon
 * setting.
 */
package app.ui;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory2
        implements ThreadFactory
{
    public NamedThreadFactory2(String name, boolean daemon) {
        this.name = name;
        this.daemon = daemon;
    }
    public final String name;



    @Override
    public Thread newThread(Runnable r) {
        Thread t = new Thread(r, this.name);
        // A daemon thread does not keep the JVM alive once all non-daemon threads have ended.
        t.setDaemon(this.daemon);
        return t;
    }
    public final boolean daemon;
}
