/*
 * Stand-in for the ad network's banner ad (BVI), made by PluginPOFactory: a fetch answers received
 * (2) and exposure (3), or no ad (1); destroy answers closed (4).
 */
package com.lorvino.plugin;

import com.lorvino.comm.Common;
import com.lorvino.comm.listener.ADListener;
import com.lorvino.comm.pi.BVI;

class StubBanner implements BVI {
    private final StubAd ad;
    boolean showCloseButton;

    StubBanner(StubAd ad) {
        this.ad = ad;
    }

    @Override
    public void setADListener(ADListener listener) {
        ad.listener = listener;
    }

    @Override
    public void fetchAd() {
        if (ad.served()) {
            ad.answer(2);
            ad.answer(3);
        } else {
            ad.answer(1, Common.ERROR_NO_AD);
        }
    }

    @Override
    public void setShowCloseButton(boolean isShow) {
        showCloseButton = isShow;
    }

    @Override
    public void destroy() {
        ad.answer(4);
    }
}
