/*
 * Stand-in for the ad network's popup ad (IADI), made by PluginPOFactory; it shows no window. A
 * load answers received (2) or no ad (1); showing answers opened (4) and exposure (3); closing, or
 * destroying while shown, answers closed (7).
 */
package com.lorvino.plugin;

import com.lorvino.comm.Common;
import com.lorvino.comm.listener.ADListener;
import com.lorvino.comm.pi.IADI;

class StubInnerAD implements IADI, PluginPOFactory.Listened {
    private final String posId;
    private volatile ADListener listener;
    private boolean showing;

    StubInnerAD(String posId) {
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
    public void loadAd() {
        if (PluginPOFactory.serves(posId)) {
            PluginPOFactory.answer(this, 2);
        } else {
            PluginPOFactory.answer(this, 1, Common.ERROR_NO_AD);
        }
    }

    @Override
    public void showAsPopupWindow() {
        showing = true;
        PluginPOFactory.answer(this, 4);
        PluginPOFactory.answer(this, 3);
    }

    @Override
    public void closePopupWindow() {
        if (showing) {
            showing = false;
            PluginPOFactory.answer(this, 7);
        }
    }

    @Override
    public void destroy() {
        closePopupWindow();
    }
}
