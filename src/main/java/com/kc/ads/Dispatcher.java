/*
 * Holds the one process-wide dispatcher whose queue carries outgoing action messages.
 */
package com.kc.ads;

public final class Dispatcher {
    private static final Dispatcher INSTANCE = new Dispatcher();

    /** Null until first use. */
    public volatile RequestQueue queue;

    public static Dispatcher getInstance() {
        return INSTANCE;
    }
}
