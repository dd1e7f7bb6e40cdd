/*
 * Tests NativeAD loads and its event adapter. mNadi is the field the tests wait on, or expect
 * still null while the ADManager lock is held. Results arrive as loaded or noAD labels in the
 * Recorder.
 */
package com.lorvino.ad.nativ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorvino.Await;
import com.lorvino.ad.Recorder;
import com.lorvino.comm.listener.ADEvent;
import com.lorvino.comm.manager.ADManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeADTest {

    private NativeAD nativeAD(List<String> posIds, Recorder recorder) {
        NativeAD nativeAD = new NativeAD(RuntimeEnvironment.getApplication(), "1101", posIds);
        nativeAD.setNativeAdListener(recorder);
        return nativeAD;
    }

    @Test
    public void loadGivesThatManyAds() {
        Recorder recorder = new Recorder();
        NativeAD nativeAD = nativeAD(Arrays.asList("5001", "5002"), recorder);
        Await.until(() -> nativeAD.mNadi != null);
        // The count comes from loadAd, not from the number of positions: two IDs and loadAd(3)
        // give three ads.
        nativeAD.loadAd(3);
        Await.until(() -> recorder.ads != null);
        assertEquals(Collections.singletonList("loaded"), recorder.events);
        assertEquals(3, recorder.ads.size());
    }

    @Test
    public void loadsAskedBeforeTheAdExistsAreReplayed() {
        Recorder recorder = new Recorder();
        NativeAD nativeAD;
        // The factory is not handed out while its manager is held, so mNadi cannot exist yet.
        synchronized (ADManager.getInstance()) {
            nativeAD = nativeAD(Collections.singletonList("5001"), recorder);
            nativeAD.loadAd(2);
            // Both requests are queued before mNadi exists and are replayed in order. The count of
            // 2 yields loaded with two ads, and the count of 0 then ends in noAD with code 400.
            nativeAD.loadAd(0);
            assertEquals(null, nativeAD.mNadi);
        }
        Await.until(() -> recorder.events.size() == 2);
        assertEquals(Arrays.asList("loaded", "noAD"), recorder.events);
        assertEquals(2, recorder.ads.size());
        assertEquals(400, recorder.error.getErrorCode());
    }

    @Test
    public void unservedPositionGivesNoAd() {
        Recorder recorder = new Recorder();
        // With an empty ID list the test does not wait for mNadi, and loadAd(1) still ends in
        // error 501.
        NativeAD nativeAD = nativeAD(Collections.<String>emptyList(), recorder);
        nativeAD.loadAd(1);
        Await.until(() -> recorder.error != null);
        assertEquals(501, recorder.error.getErrorCode());
    }

    @Test
    public void eventsWithTheWrongParasReachNoCallback() {
        Recorder recorder = new Recorder();
        NativeAD nativeAD = nativeAD(Collections.singletonList("5001"), recorder);
        NativeAD.ADListenerAdapter adapter = nativeAD.new ADListenerAdapter(nativeAD);
        NativeADDataRef ad = new NativeADDataRef() {
        };
        // Each event here has the wrong parameters for its code: code 3 with a String, code 4
        // without an integer or with the integer before the ad, and codes 1, 2 and 9 with these
        // parameters. None may reach the listener.
        adapter.onADEvent(new ADEvent(2, ad));
        adapter.onADEvent(new ADEvent(1, "501"));
        adapter.onADEvent(new ADEvent(3, "ad"));
        adapter.onADEvent(new ADEvent(4, ad));
        adapter.onADEvent(new ADEvent(4, 501, ad));
        adapter.onADEvent(new ADEvent(9, ad));
        assertTrue(recorder.events.isEmpty());

        adapter.onADEvent(new ADEvent(3, ad));
        // Code 4 needs the ad first and the integer second, and here 400 becomes the error code.
        adapter.onADEvent(new ADEvent(4, ad, 400));
        assertEquals(Arrays.asList("statusChanged", "error"), recorder.events);
        assertEquals(400, recorder.error.getErrorCode());
    }
}
