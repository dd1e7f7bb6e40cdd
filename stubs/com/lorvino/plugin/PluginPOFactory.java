/*
 * Stand-in for the ad network's plug-in factory, which ADManager loads by class name. It is not
 * the ad network: it serves every position id made of digits alone, answers from its input on the
 * main thread as a network reply would come, and is compiled for the tests and the example only.
 */
package com.lorvino.plugin;

import android.app.Activity;
import android.content.Context;

import com.lorvino.ad.nativ.NativeADDataRef;
import com.lorvino.comm.pi.BVI;
import com.lorvino.comm.pi.FADI;
import com.lorvino.comm.pi.IADI;
import com.lorvino.comm.pi.MADI;
import com.lorvino.comm.pi.NADI;
import com.lorvino.comm.pi.POFactory;

import java.util.Collections;
import java.util.List;

public class PluginPOFactory implements POFactory {

    @Override
    public BVI getBanner(String appId, Activity activity, String posId) {
        return new StubBanner(new StubAd(Collections.singletonList(posId)));
    }

    @Override
    public FADI getFloatAd(String appId, Context context, String posId) {
        return new StubFloatAd(context, new StubAd(Collections.singletonList(posId)));
    }

    @Override
    public IADI getInnerAD(String appId, Activity activity, String posId) {
        return new StubInnerAD(new StubAd(Collections.singletonList(posId)));
    }

    @Override
    public NADI getNativeAD(String appId, Context context, List<String> posIds) {
        return new StubNativeAD(new StubAd(posIds));
    }

    @Override
    public MADI getMultiAd(Context context, String appId, List<String> posIds) {
        return new StubMultiAd(new StubAd(posIds));
    }

    /**
     * One ad that the stand-in filled, for the position id it was asked for.
     */
    public static class StubAdData implements NativeADDataRef {
        public final String posId;
        public final int index;

        StubAdData(String posId, int index) {
            this.posId = posId;
            this.index = index;
        }

        @Override
        public String toString() {
            return "ad " + index + " of position " + posId;
        }
    }
}
