/*
 * Wraps a multi-position ad obtained from the ADManager factory and relays its events to a
 * MultiAdListener. The constructor gets a MADI for the position list, attaches the adapter, then
 * starts loading at once with the given eCPM level and timeout. Loading therefore begins before
 * setListener can be called, and any event that arrives while listener is null is logged and
 * dropped.
 */
package com.lorvino.ad;

import android.content.Context;

import com.lorvino.ad.multi.MultiAdListener;
import com.lorvino.comm.Common;
import com.lorvino.comm.listener.ADEvent;
import com.lorvino.comm.listener.ADListener;
import com.lorvino.comm.manager.ADManager;
import com.lorvino.comm.pi.MADI;
import com.lorvino.comm.util.Logger;

import java.util.List;

public class MultiAd {

    private MADI madi;
    private MultiAdListener listener;

    public MultiAd(Context context, String appId, List<String> positionIds, int eCPMLevel, int timeoutInMillis) {
        // A null or empty list returns early and leaves madi null, so this object never loads or
        // reports anything.
        if (positionIds == null || positionIds.size() == 0) {
            Logger.e("pos id error");
            return;
        }
        madi = ADManager.getInstance().getFactory().getMultiAd(context, appId, positionIds);
        if (null == madi) {
            Logger.e("Init MultiAd SDK Error,See More logs while new MultiAd");
            return;
        }
        // The adapter reads the listener field when each event arrives, so a listener set later
        // still receives every event fired after that point.
        madi.setListener(new MultiAdListenerAdapter());
        madi.loadMultiAd(eCPMLevel, timeoutInMillis);
    }

    public void setListener(MultiAdListener listener) {
        this.listener = listener;
    }

    class MultiAdListenerAdapter implements ADListener {
        @Override
        public void onADEvent(ADEvent adv) {
            if (null == listener) {
                Logger.e("multi ad listener is null");
                return;
            }
            switch (adv.getType()) {
                case 2:
                    // Type 2 needs a List as its first parameter; any other shape is only logged.
                    if (adv.getParas().length > 0 && adv.getParas()[0] instanceof List) {
                        listener.onAdReceive((List) adv.getParas()[0]);
                        break;
                    } else {
                        Logger.e("para length <= 0");
                        break;
                    }
                case 1:
                    if (adv.getParas().length > 0 && adv.getParas()[0] instanceof Integer) {
                        listener.onNoAD(Common.getError((Integer) adv.getParas()[0]));
                        break;
                    }
                    break;
                case 5:
                    listener.onAdClicked();
                    break;
                case 7:
                // Types 7 and 4 both end in onAdClosed.
                case 4:
                    listener.onAdClosed();
                    break;
                default:
                    break;
            }
        }
    }
}
