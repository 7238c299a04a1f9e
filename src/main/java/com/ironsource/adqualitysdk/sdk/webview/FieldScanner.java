package com.ironsource.adqualitysdk.sdk.webview;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the instance fields that a class and, when asked, its superclasses declare.
 */
final class FieldScanner {

    private FieldScanner() {
    }

    /**
     * @param inherited whether the superclasses' fields are listed too
     * @param limit     how many superclasses to climb at most; -1 climbs them all
     * @param classes   the class-name prefixes whose declared fields are listed
     */
    static Field[] scan(Class<?> type, boolean inherited, int limit, List<String> classes) {
        List<Field> fields = new ArrayList<>();
        int climbed = 0;
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            if (isListed(c.getName(), classes)) {
                for (Field field : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        fields.add(field);
                    }
                }
            }
            if (!inherited || climbed++ == limit) {
                break;
            }
        }
        return fields.toArray(new Field[0]);
    }

    private static boolean isListed(String name, List<String> classes) {
        for (String prefix : classes) {
            if (name.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}
