/*
 * Stand-in for the ad network's banner ad (BVI), made by PluginPOFactory: a fetch answers received
 * (2) and exposure (3), or no ad (1); destroy answers closed (4).
 */
package com.lorvino.plugin;

import com.lorvino.comm.Common;
import com.lorvino.comm.listener.ADListener;
import com.lorvino.comm.pi.BVI;

class StubBanner implements BVI, PluginPOFactory.Listened {
    private final String posId;
    private volatile ADListener listener;
    boolean showCloseButton;

    StubBanner(String posId) {
        this.posId = posId;
    }

    @Override
    public ADListener listener() {
        return listener;
    }

    @Override
    public void setADListener(ADListener listener) {
        this.listener = listener;
    }

    @Override
    public void fetchAd() {
        if (PluginPOFactory.serves(posId)) {
            PluginPOFactory.answer(this, 2);
            PluginPOFactory.answer(this, 3);
        } else {
            PluginPOFactory.answer(this, 1, Common.ERROR_NO_AD);
        }
    }

    @Override
    public void setShowCloseButton(boolean isShow) {
        showCloseButton = isShow;
    }

    @Override
    public void destroy() {
        PluginPOFactory.answer(this, 4);
    }
}
