/*
 * Builds a MultiAd with a Recorder listener for each test and polls for the outcome. No load call
 * is made, so the results come from construction alone.
 */
package com.lorvino.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorvino.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MultiAdTest {

    private Recorder load(List<String> posIds) {
        Recorder recorder = new Recorder();
        new MultiAd(RuntimeEnvironment.getApplication(), "1101", posIds, 2, 3000).setListener(recorder);
        return recorder;
    }

    @Test
    public void receivesOneAdPerPosition() {
        Recorder recorder = load(Arrays.asList("6001", "6002"));
        Await.until(() -> recorder.ads != null);
        assertEquals(Collections.singletonList("received"), recorder.events);
        assertEquals(2, recorder.ads.size());
    }

    @Test
    public void unservedPositionGivesNoAd() {
        // An unserved ID next to a served one still ends in error 501.
        Recorder recorder = load(Arrays.asList("6001", "six"));
        Await.until(() -> recorder.error != null);
        assertEquals(501, recorder.error.getErrorCode());
    }

    @Test
    public void noPositionIdsLoadNothing() throws InterruptedException {
        Recorder recorder = load(Collections.<String>emptyList());
        // The sleep gives background work time to post. The always-true wait then idles the main
        // looper once, so any posted callback has landed before the check.
        Thread.sleep(100);
        Await.until(() -> true);
        assertTrue(recorder.events.isEmpty());
    }
}
