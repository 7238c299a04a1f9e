/*
 * Keeps one shared GAID string in memory, loaded from the persisted "gaid" entry while empty;
 * getGaid returns "" whenever the MK.KF().MSf("gaid") check fails. saveGaid only persists and
 * setGaid only changes the memory copy.
 */
package com.com.bytedance.overseas.sdk.gaid;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.Fhv_2;
import com.bytedance.sdk.openadsdk.core.MK;

public class GaidCache {
    private static volatile GaidCache instance;
    private String gaid = "";

    private GaidCache() {
    }

    public static GaidCache getInstance() {
        if (instance == null) {
            synchronized (GaidCache.class) {
                // Rechecked under the lock so two threads that both saw null don't each create an
                // instance.
                if (instance == null) {
                    instance = new GaidCache();
                }
            }
        }
        return instance;
    }

    public String getGaid() {
        if (MK.KF().MSf("gaid")) {
            if (!TextUtils.isEmpty(this.gaid)) {
                return this.gaid;
            }
            // Nothing cached in memory yet: load the persisted value
            return this.gaid = Fhv_2.Ajf(MK.Ajf()).ur("gaid", "");
        }
        return "";
    }

    public static void saveGaid(String gaid) {
        // Null or empty input is ignored, leaving any stored value unchanged.
        if (!TextUtils.isEmpty(gaid)) {
            Fhv_2.Ajf(MK.Ajf()).Ajf("gaid", gaid);
        }
    }

    public void setGaid(String gaid) {
        this.gaid = gaid;
    }
}
