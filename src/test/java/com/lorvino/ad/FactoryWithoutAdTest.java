/*
 * Checks that every ad wrapper survives a plug-in factory that returns null for every call. The
 * test swaps ADManager's private factory field for a dynamic proxy by reflection and collects
 * uncaught exceptions through a default handler. It then creates five wrappers, waits until the
 * proxy has been called five times and joins the calling threads. Both the factory and the handler
 * are restored before the asserts.
 */
package com.lorvino.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lorvino.ad.banner.BannerView;
import com.lorvino.ad.floatad.FloatAd;
import com.lorvino.ad.inner.InnerAD;
import com.lorvino.ad.nativ.NativeAD;
import com.lorvino.comm.manager.ADManager;
import com.lorvino.comm.pi.POFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class FactoryWithoutAdTest {

    @Test
    public void aFactoryThatMakesNoAdCrashesNoWrapper() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Thread> asked = new CopyOnWriteArrayList<>();
        List<Throwable> uncaught = new CopyOnWriteArrayList<>();
        // A plug-in whose factory makes no ad object, noting the threads that ask it.
        POFactory none = (POFactory) Proxy.newProxyInstance(POFactory.class.getClassLoader(),
                new Class<?>[]{POFactory.class}, (proxy, method, args) -> {
                    asked.add(Thread.currentThread());
                    return null;
                });
        // The current plug-in is saved so the finally block can put it back for later tests.
        Field factory = ADManager.class.getDeclaredField("factory");
        factory.setAccessible(true);
        Object plugin = factory.get(ADManager.getInstance());
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        factory.set(ADManager.getInstance(), none);
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        try {
            new BannerView(activity, "1101", "2001").loadAD();
            new FloatAd(activity, "1101", "3001").loadAd();
            new InnerAD(activity, "1101", "4001").loadAD();
            new NativeAD(activity, "1101", Collections.singletonList("5001")).loadAd(1);
            // MultiAd gets no load call; creating it is enough to make it ask the factory.
            new MultiAd(activity, "1101", Collections.singletonList("6001"), 2, 3000);
            while (asked.size() < 5) {
                Thread.yield();
            }
            // Joining lets exceptions from background threads reach the handler before the
            // asserts. Calls made on the test thread are skipped, since a thread that joins itself
            // never returns.
            for (Thread thread : asked) {
                if (thread != Thread.currentThread()) {
                    thread.join();
                }
            }
        } finally {
            factory.set(ADManager.getInstance(), plugin);
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        assertTrue(uncaught.toString(), uncaught.isEmpty());
        assertEquals(5, asked.size());
    }
}
