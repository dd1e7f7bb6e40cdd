/*
 * Tests InnerAD on an Activity. It is ready once its iadi field is set, and a load, a popup shown
 * and closed, and an unserved position are then checked through Recorder labels.
 */
package com.lorvino.ad.inner;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.lorvino.Await;
import com.lorvino.ad.Recorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class InnerADTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private InnerAD readyInnerAD(String posId, Recorder recorder) {
        InnerAD innerAD = new InnerAD(activity, "1101", posId);
        innerAD.setADListener(recorder);
        Await.until(() -> innerAD.iadi != null);
        return innerAD;
    }

    @Test
    public void loadShowAndCloseThePopup() {
        Recorder recorder = new Recorder();
        InnerAD innerAD = readyInnerAD("4001", recorder);
        innerAD.loadAD();
        // The test waits for the received label before showing the popup, which puts received
        // first in the expected order.
        Await.until(() -> recorder.events.size() == 1);
        innerAD.showAsPopupWindow();
        innerAD.closePopupWindow();
        innerAD.destroy();
        Await.until(() -> recorder.events.size() == 4);
        // Showing adds opened and exposure, while closing the popup and destroying together add a
        // single closed.
        assertEquals(Arrays.asList("received", "opened", "exposure", "closed"), recorder.events);
    }

    @Test
    public void unservedPositionGivesNoAd() {
        Recorder recorder = new Recorder();
        // An ID the factory does not serve gives noAD with code 501 and nothing else.
        readyInnerAD("popup", recorder).loadAD();
        Await.until(() -> recorder.error != null);
        assertEquals(Arrays.asList("noAD"), recorder.events);
        assertEquals(501, recorder.error.getErrorCode());
    }
}
