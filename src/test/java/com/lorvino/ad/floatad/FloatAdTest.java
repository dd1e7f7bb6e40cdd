/*
 * Tests FloatAd built on the application context. A float ad is ready once getFloatView returns a
 * view, and loads, clicks, destroy and an unserved position are then checked as Recorder labels.
 */
package com.lorvino.ad.floatad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;

import com.lorvino.Await;
import com.lorvino.ad.Recorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FloatAdTest {

    private FloatAd readyFloatAd(String posId, Recorder recorder) {
        FloatAd floatAd = new FloatAd(RuntimeEnvironment.getApplication(), "1101", posId);
        floatAd.setFloatAdListener(recorder);
        Await.until(() -> floatAd.getFloatView() != null);
        return floatAd;
    }

    @Test
    public void loadReceivesOpensExposesAndDestroyCloses() {
        Recorder recorder = new Recorder();
        FloatAd floatAd = readyFloatAd("3001", recorder);
        floatAd.loadAd();
        Await.until(() -> recorder.events.size() == 3);
        assertEquals(Arrays.asList("received", "opened", "exposure"), recorder.events);

        View view = floatAd.getFloatView();
        // The view handed out is the same object held in the wrapper's fadi field.
        assertSame(floatAd.fadi, view);
        view.performClick();
        floatAd.destroy();
        Await.until(() -> recorder.events.size() == 5);
        // Only the two labels after the first three are compared: clicking the view gives clicked,
        // and destroy gives closed.
        assertEquals(Arrays.asList("clicked", "closed"), recorder.events.subList(3, 5));
    }

    @Test
    public void unservedPositionGivesNoAd() {
        Recorder recorder = new Recorder();
        // A position ID the factory does not serve ends in one noAD with code 501.
        readyFloatAd("x3001", recorder).loadAd();
        Await.until(() -> recorder.error != null);
        assertEquals(Arrays.asList("noAD"), recorder.events);
        assertEquals(501, recorder.error.getErrorCode());
    }
}
