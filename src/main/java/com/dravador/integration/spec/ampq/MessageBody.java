/*
 * Wraps one payload in an immutable holder; Java serialization of the wrapper succeeds only when
 * the payload itself is serializable or null.
 */
package com.dravador.integration.spec.ampq;

import java.io.Serializable;

/**
 * The envelope that every QueueSender publishes, Java-serialized.
 */
public class MessageBody<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private final T payload;

    public MessageBody(T payload) {
        this.payload = payload;
    }

    public T getPayload() {
        return payload;
    }
}
