/*
 * Test listener that implements every ad listener interface, turning each callback into a short
 * label in events and keeping the last ad list and error it got. Callbacks with different names in
 * different interfaces share one label, so tests compare sequences the same way for every ad type.
 */
package com.lorvino.ad;

import com.lorvino.ad.banner.BannerADListener;
import com.lorvino.ad.floatad.FloatAdListener;
import com.lorvino.ad.inner.InnerAdListener;
import com.lorvino.ad.multi.MultiAdListener;
import com.lorvino.ad.nativ.NativeADDataRef;
import com.lorvino.ad.nativ.NativeAdListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Records, in order, the callbacks that a host app's listener receives.
 */
public class Recorder implements BannerADListener, FloatAdListener, InnerAdListener, NativeAdListener, MultiAdListener {
    /**
     * A copy-on-write list, since callbacks may add to it from other threads while the test thread
     * reads it.
     */
    public final List<String> events = new CopyOnWriteArrayList<>();
    /**
     * Volatile so that a polling test thread sees values written on callback threads.
     */
    public volatile AdError error;
    public volatile List<?> ads;

    @Override
    public void onADReceiv() {
        events.add("received");
    }

    @Override
    public void onADReceive() {
        events.add("received");
    }

    @Override
    public void onAdReceive(List<?> ads) {
        this.ads = ads;
        events.add("received");
    }

    @Override
    public void onADLoaded(List<NativeADDataRef> ads) {
        // The list is stored before the label is added, so a test that waits on the event count
        // finds it already set; onNoAD and onADError keep the same order for the error.
        this.ads = ads;
        events.add("loaded");
    }

    @Override
    public void onNoAD(AdError error) {
        this.error = error;
        events.add("noAD");
    }

    @Override
    public void onADError(NativeADDataRef ad, AdError error) {
        this.error = error;
        events.add("error");
    }

    @Override
    public void onADStatusChanged(NativeADDataRef ad) {
        events.add("statusChanged");
    }

    @Override
    public void onADClicked() {
        events.add("clicked");
    }

    @Override
    public void onAdClicked() {
        events.add("clicked");
    }

    @Override
    public void onADExposure() {
        events.add("exposure");
    }

    @Override
    public void onADOpened() {
        events.add("opened");
    }

    @Override
    public void onADLeftApplication() {
        events.add("leftApplication");
    }

    @Override
    public void onADOpenOverlay() {
        events.add("openOverlay");
    }

    @Override
    public void onADCloseOverlay() {
        events.add("closeOverlay");
    }

    @Override
    public void onADClosed() {
        events.add("closed");
    }

    @Override
    public void onAdClosed() {
        events.add("closed");
    }
}
