/*
 * Tests BannerView against the factory reached through ADManager. A banner counts as ready once
 * its status field reaches 1, and loads, errors and closes are checked as Recorder labels. Some
 * tests hold the ADManager lock to keep the wrapper from getting its implementation, so that calls
 * made before it exists can be checked.
 */
package com.lorvino.ad.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lorvino.Await;
import com.lorvino.ad.Recorder;
import com.lorvino.comm.listener.ADEvent;
import com.lorvino.comm.manager.ADManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BannerViewTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private BannerView readyBanner(String posId, Recorder recorder) {
        BannerView banner = new BannerView(activity, "1101", posId);
        banner.setAdListener(recorder);
        // Status is read straight from the package-visible field, and each test that uses this
        // helper starts loading only after it reads 1.
        Await.until(() -> banner.status == 1);
        return banner;
    }

    @Test
    public void loadReceivesThenExposesAndDestroyCloses() {
        Recorder recorder = new Recorder();
        BannerView banner = readyBanner("2001", recorder);
        banner.loadAD();
        Await.until(() -> recorder.events.size() == 2);
        assertEquals(Arrays.asList("received", "exposure"), recorder.events);

        // Close is switched on before destroy, and the test then expects closed as the third
        // label.
        banner.setShowClose(true);
        banner.destroy();
        Await.until(() -> recorder.events.size() == 3);
        assertEquals("closed", recorder.events.get(2));
    }

    @Test
    public void unservedPositionGivesNoAdWithItsError() {
        Recorder recorder = new Recorder();
        readyBanner("not-a-position", recorder).loadAD();
        Await.until(() -> recorder.error != null);
        assertEquals(Collections.singletonList("noAD"), recorder.events);
        assertEquals(501, recorder.error.getErrorCode());
        assertEquals("no ad to show", recorder.error.getErrorMsg());
    }

    @Test
    public void showCloseSetBeforeTheAdExistsIsHandedOn() throws Exception {
        BannerView banner;
        // The factory is not handed out while its manager is held, so bannerImpl cannot exist yet.
        synchronized (ADManager.getInstance()) {
            banner = new BannerView(activity, "1101", "2001");
            banner.setShowClose(true);
        }
        BannerView ready = banner;
        Await.until(() -> ready.status == 1);
        // The flag is read from the implementation's private showCloseButton field, which shows
        // that the value set on the wrapper was passed on once the implementation was made.
        Field shown = banner.bannerImpl.getClass().getDeclaredField("showCloseButton");
        shown.setAccessible(true);
        assertTrue(shown.getBoolean(banner.bannerImpl));
    }

    @Test
    public void loadsAskedTwiceBeforeTheAdExistsAreReplayed() {
        Recorder recorder = new Recorder();
        // The factory is not handed out while its manager is held, so bannerImpl cannot exist yet.
        synchronized (ADManager.getInstance()) {
            BannerView banner = new BannerView(activity, "1101", "2001");
            banner.setAdListener(recorder);
            banner.loadAD();
            // Both loads are made before any implementation exists; once the lock is released, the
            // test expects one received followed by one exposure.
            banner.loadAD();
        }
        Await.until(() -> recorder.events.size() == 2);
        assertEquals(Arrays.asList("received", "exposure"), recorder.events);
    }

    @Test
    public void emptyPositionNeverLoads() throws InterruptedException {
        BannerView banner = new BannerView(activity, "1101", "");
        banner.loadAD();
        // After 100 ms, an empty position ID still has no implementation and its status stays 0.
        Thread.sleep(100);
        assertNull(banner.bannerImpl);
        assertEquals(0, banner.status);
    }

    @Test
    public void errorEventWithoutOneIntegerReachesNoCallback() {
        Recorder recorder = new Recorder();
        BannerView banner = readyBanner("2001", recorder);
        // The adapter is an inner class, so it is made through the banner instance and fed events
        // directly. Type 1 with a String, type 1 with two integers and the unknown type 9 must all
        // be dropped.
        BannerView.ADListenerAdapter adapter = banner.new ADListenerAdapter(banner);
        adapter.onADEvent(new ADEvent(1, "501"));
        adapter.onADEvent(new ADEvent(1, 501, 502));
        adapter.onADEvent(new ADEvent(9));
        assertTrue(recorder.events.isEmpty());
    }
}
