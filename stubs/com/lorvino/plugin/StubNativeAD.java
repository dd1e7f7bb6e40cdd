/*
 * Stand-in for the ad network's native ads (NADI), made by PluginPOFactory: a load of N answers
 * loaded (2) with N ads taken in turn from the position ids, or no ad (1) for a count below 1 or a
 * position id it does not serve.
 */
package com.lorvino.plugin;

import com.lorvino.ad.nativ.NativeADDataRef;
import com.lorvino.comm.Common;
import com.lorvino.comm.listener.ADListener;
import com.lorvino.comm.pi.NADI;

import java.util.ArrayList;
import java.util.List;

class StubNativeAD implements NADI, PluginPOFactory.Listened {
    private final List<String> posIds;
    private volatile ADListener listener;

    StubNativeAD(List<String> posIds) {
        this.posIds = posIds;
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
    public void loadAd(int count) {
        if (count < 1) {
            PluginPOFactory.answer(this, 1, Common.ERROR_BAD_REQUEST);
        } else if (!PluginPOFactory.serves(posIds)) {
            PluginPOFactory.answer(this, 1, Common.ERROR_NO_AD);
        } else {
            List<NativeADDataRef> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ads.add(new PluginPOFactory.StubAdData(posIds.get(i % posIds.size()), i));
            }
            PluginPOFactory.answer(this, 2, ads);
        }
    }
}
