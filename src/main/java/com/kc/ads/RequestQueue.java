/*
 * A thread-safe FIFO queue; enqueue adds a message at the tail.
 */
package com.kc.ads;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Outgoing action messages, in order, for their consumer to take.
 */
public final class RequestQueue extends ConcurrentLinkedQueue<String> {
    public void enqueue(String message) {
        add(message);
    }
}
