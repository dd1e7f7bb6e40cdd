/*
 * Stand-in for the ad network's native ads (NADI), made by PluginPOFactory: a load of N answers
 * loaded (2) with N ads taken in turn from the position ids, or no ad (1) for a count below 1 or a
 * position id it does not serve.
 */
package com.lorvino.plugin;

import com.lorvino.comm.Common;
import com.lorvino.comm.listener.ADListener;
import com.lorvino.comm.pi.NADI;

class StubNativeAD implements NADI {
    private final StubAd ad;

    StubNativeAD(StubAd ad) {
        this.ad = ad;
    }

    @Override
    public void setADListener(ADListener listener) {
        ad.listener = listener;
    }

    @Override
    public void loadAd(int count) {
        if (count < 1) {
            ad.answer(1, Common.ERROR_BAD_REQUEST);
        } else if (!ad.served()) {
            ad.answer(1, Common.ERROR_NO_AD);
        } else {
            ad.answer(2, ad.fill(count));
        }
    }
}
