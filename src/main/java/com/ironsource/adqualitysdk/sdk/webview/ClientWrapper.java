package com.ironsource.adqualitysdk.sdk.webview;

import java.lang.reflect.Field;

/**
 * A client found in a field: the field and the value it holds.
 */
public class ClientWrapper<T> {
    private final T client;
    private final Field field;

    public ClientWrapper(T client, Field field) {
        this.client = client;
        this.field = field;
    }

    public T getClient() {
        return client;
    }

    public Field getField() {
        return field;
    }
}
