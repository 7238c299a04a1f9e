package com.ironsource.adqualitysdk.sdk.webview;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Finds the field that holds a client: the field search of WebViewClientHelper.
 */
final class ClientFactory {
    private static final ClientFactory instance = new ClientFactory();
    private final Factory factory = new Factory();

    private ClientFactory() {
    }

    static ClientFactory getInstance() {
        return instance;
    }

    /**
     * Called before each scan. Nothing has to be prepared for it on this platform.
     */
    void init() {
    }

    Factory getFactory() {
        return factory;
    }

    static final class Factory {

        /**
         * Searches the target's fields, then the fields of the objects they hold, level by level
         * down to the given depth, for the first field whose value the matcher accepts. The
         * provider gives each object's fields, already limited to the given classes.
         */
        @SuppressWarnings("unchecked")
        <T> ClientWrapper<T> create(Object target, ClientMatcher matcher, FieldsProvider provider,
                List<String> classes, int depth) {
            Map<Object, Boolean> seen = new IdentityHashMap<>();
            List<Object> level = new ArrayList<>();
            level.add(target);
            seen.put(target, true);
            for (int d = 0; d <= depth && !level.isEmpty(); d++) {
                List<Object> next = new ArrayList<>();
                for (Object obj : level) {
                    for (Field field : provider.getFields(obj)) {
                        Object value;
                        try {
                            field.setAccessible(true);
                            value = field.get(obj);
                        } catch (Exception e) {
                            continue;
                        }
                        ClientWrapper<T> wrapper = new ClientWrapper<>((T) value, field);
                        if (matcher.matches(wrapper)) {
                            return wrapper;
                        }
                        if (value != null && seen.put(value, true) == null) {
                            next.add(value);
                        }
                    }
                }
                level = next;
            }
            return null;
        }
    }
}
