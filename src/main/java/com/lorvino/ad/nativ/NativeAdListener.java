/*
 * Callbacks for native loads, carrying NativeADDataRef items for loads, status changes and
 * per-item errors.
 */
package com.lorvino.ad.nativ;

import com.lorvino.ad.AdError;

import java.util.List;

public interface NativeAdListener {
    void onADLoaded(List<NativeADDataRef> ads);

    void onNoAD(AdError error);

    void onADStatusChanged(NativeADDataRef ad);

    void onADError(NativeADDataRef ad, AdError error);
}
