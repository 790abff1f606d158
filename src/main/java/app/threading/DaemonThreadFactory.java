/*
 * Thread factory that gives every thread the same fixed name and marks it daemon, so these threads
 * don't keep the JVM alive. The name is checked for null on each newThread call, not in the
 * constructor.
 */
package app.threading;

import java.util.concurrent.ThreadFactory;

public final class DaemonThreadFactory implements ThreadFactory {
    public final String name;
    public final boolean daemon;

    public DaemonThreadFactory(String name) {
        this.name = name;
        this.daemon = true;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        java.util.Objects.requireNonNull(name, "$name");
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(daemon);
        return thread;
    }
}
