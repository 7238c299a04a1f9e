/*
 * Checks the id cache: once the in-memory id is set empty, getGaid returns the saved id-1, and
 * after that keeps returning it even when id-2 is saved.
 */
package com.com.bytedance.overseas.sdk.gaid;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GaidCacheTest {

    @Test
    public void savedIdIsReadBackAfterMemoryCopyIsGoneAndThenCached() {
        GaidCache cache = GaidCache.getInstance();
        cache.setGaid("");
        GaidCache.saveGaid("id-1");

        assertEquals("id-1", cache.getGaid());

        GaidCache.saveGaid("id-2");
        assertEquals("id-1", cache.getGaid());
    }
}
