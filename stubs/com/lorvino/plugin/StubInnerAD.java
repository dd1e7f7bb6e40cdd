/*
 * Stand-in for the ad network's popup ad (IADI), made by PluginPOFactory; it shows no window. A
 * load answers received (2) or no ad (1); showing answers opened (4) and exposure (3); closing, or
 * destroying while shown, answers closed (7).
 */
package com.lorvino.plugin;

import com.lorvino.comm.Common;
import com.lorvino.comm.listener.ADListener;
import com.lorvino.comm.pi.IADI;

class StubInnerAD implements IADI {
    private final StubAd ad;
    private boolean showing;

    StubInnerAD(StubAd ad) {
        this.ad = ad;
    }

    @Override
    public void setADListener(ADListener listener) {
        ad.listener = listener;
    }

    @Override
    public void loadAd() {
        if (ad.served()) {
            ad.answer(2);
        } else {
            ad.answer(1, Common.ERROR_NO_AD);
        }
    }

    @Override
    public void showAsPopupWindow() {
        showing = true;
        ad.answer(4);
        ad.answer(3);
    }

    @Override
    public void closePopupWindow() {
        if (showing) {
            showing = false;
            ad.answer(7);
        }
    }

    @Override
    public void destroy() {
        closePopupWindow();
    }
}
