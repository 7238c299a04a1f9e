/*
 * Checks the network adapters against the SDK classes on the test classpath: each adapter must
 * name its network's entry class, and two adapters must report the version the SDK itself gives
 * and return no class for a name they do not handle.
 */
package com.ironsource.adqualitysdk.sdk.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.five_corp.ad.FiveAd;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.inmobi.sdk.InMobiSdk;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;
import com.moloco.sdk.publisher.Moloco;
import com.my.target.common.MyTargetManager;

import jp.maio.sdk.android.MaioAds;
import net.pubnative.lite.sdk.HyBid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetworkAdapterTest {

    @Test
    public void eachAdapterGivesItsSdkClassEveryTime() {
        NetworkAdapter[] adapters = {new AdQualityNetworkAdapter(), new InMobiAdapterInfo(),
                new InneractiveNetworkAdapter(), new MolocoAdapterInfo(), new MyTargetAdapterInfo(),
                new PubnativeAdapterInfo()};
        Class[] classes = {IronSourceAdQuality.class, InMobiSdk.class, InneractiveAdManager.class,
                Moloco.class, MyTargetManager.class, HyBid.class};
        // Two rounds, so a second call must give the same class as the first.
        for (int round = 0; round < 2; round++) {
            for (int i = 0; i < adapters.length; i++) {
                assertEquals(classes[i], adapters[i].getSdkClass());
            }
        }
    }

    @Test
    public void maioAndFiveGiveTheirSdkVersionAndNoClassForANameTheyDoNotKnow() {
        NetworkInfo maio = new MaioAdapter("maio");
        NetworkInfo five = new FiveAdBridge("five");
        assertEquals(MaioAds.getSdkVersion(), maio.getSdkVersion());
        assertEquals(FiveAd.getSdkSemanticVersion(), five.getSdkVersion());
        // A class that exists but belongs to neither network resolves to null.
        assertNull(maio.resolveClass("java.lang.String"));
        assertNull(five.resolveClass("java.lang.String"));
    }
}
