/*
 * Part of the stand-in for the ad network (see PluginPOFactory): what each of its ads holds, its
 * position ids and listener, and how it answers: on the main thread, as a network reply would come.
 */
package com.lorvino.plugin;

import android.os.Handler;
import android.os.Looper;

import com.lorvino.comm.listener.ADEvent;
import com.lorvino.comm.listener.ADListener;

import java.util.ArrayList;
import java.util.List;

class StubAd {
    final List<String> posIds;
    volatile ADListener listener;

    StubAd(List<String> posIds) {
        this.posIds = posIds;
    }

    /**
     * The stand-in serves position ids made of digits alone.
     */
    boolean served() {
        for (String posId : posIds) {
            if (!posId.matches("[0-9]+")) {
                return false;
            }
        }
        return !posIds.isEmpty();
    }

    /**
     * Fills count ads, taking the position ids in turn.
     */
    List<PluginPOFactory.StubAdData> fill(int count) {
        List<PluginPOFactory.StubAdData> ads = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ads.add(new PluginPOFactory.StubAdData(posIds.get(i % posIds.size()), i));
        }
        return ads;
    }

    /**
     * Delivers the event on the main thread, to the listener set by then.
     */
    void answer(final int type, final Object... paras) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onADEvent(new ADEvent(type, paras));
                }
            }
        });
    }
}
