/*
 * Stand-in for the ad network's multi-position ad (MADI), made by PluginPOFactory: a load answers
 * received (2) with one ad per position id, or no ad (1) when it does not serve one of them.
 */
package com.lorvino.plugin;

import com.lorvino.comm.Common;
import com.lorvino.comm.listener.ADListener;
import com.lorvino.comm.pi.MADI;

class StubMultiAd implements MADI {
    private final StubAd ad;

    StubMultiAd(StubAd ad) {
        this.ad = ad;
    }

    @Override
    public void setListener(ADListener listener) {
        ad.listener = listener;
    }

    @Override
    public void loadMultiAd(int eCPMLevel, int timeoutInMillis) {
        if (ad.served()) {
            ad.answer(2, ad.fill(ad.posIds.size()));
        } else {
            ad.answer(1, Common.ERROR_NO_AD);
        }
    }
}
