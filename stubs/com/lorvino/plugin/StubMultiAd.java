/*
 * Stand-in for the ad network's multi-position ad (MADI), made by PluginPOFactory: a load answers
 * received (2) with one ad per position id, or no ad (1) when it does not serve one of them.
 */
package com.lorvino.plugin;

import com.lorvino.comm.Common;
import com.lorvino.comm.listener.ADListener;
import com.lorvino.comm.pi.MADI;

import java.util.ArrayList;
import java.util.List;

class StubMultiAd implements MADI, PluginPOFactory.Listened {
    private final List<String> posIds;
    private volatile ADListener listener;

    StubMultiAd(List<String> posIds) {
        this.posIds = posIds;
    }

    @Override
    public ADListener listener() {
        return listener;
    }

    @Override
    public void setListener(ADListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadMultiAd(int eCPMLevel, int timeoutInMillis) {
        if (PluginPOFactory.serves(posIds)) {
            List<PluginPOFactory.StubAdData> ads = new ArrayList<>();
            for (int i = 0; i < posIds.size(); i++) {
                ads.add(new PluginPOFactory.StubAdData(posIds.get(i), i));
            }
            PluginPOFactory.answer(this, 2, ads);
        } else {
            PluginPOFactory.answer(this, 1, Common.ERROR_NO_AD);
        }
    }
}
