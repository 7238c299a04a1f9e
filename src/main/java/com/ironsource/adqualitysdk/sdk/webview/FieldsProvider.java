package com.ironsource.adqualitysdk.sdk.webview;

import java.lang.reflect.Field;

/**
 * Gives the fields of an object that a field search looks at.
 */
interface FieldsProvider {
    Field[] getFields(Object obj);
}
