/*
 * Checks that ConsentInfoUpdator reports completion to Unity through UnityPlayer.messages: after
 * the first update once the main looper runs, and on a second update at once, without idling.
 */
package com.norbenex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConsentInfoUpdatorTest {
    @Test
    public void consentIsGatheredAndReportedAtOnceNextTime() {
        ConsentInfoUpdator.SetMainActivity(Robolectric.buildActivity(MainActivity.class).setup().get());
        // Both updates are expected to send this same single message.
        List<String> completed = List.of("ConsentInfoUpdator.OnCompleted(11111111111)");

        UnityPlayer.messages.clear();
        ConsentInfoUpdator.UpdateConsentInfo();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(completed, UnityPlayer.messages);

        // Once consent was gathered, ads may be requested: reported before the update answers.
        UnityPlayer.messages.clear();
        // No idle here, so the message must already be recorded when UpdateConsentInfo returns.
        ConsentInfoUpdator.UpdateConsentInfo();
        assertEquals(completed, UnityPlayer.messages);
    }
}
