/*
 * Wraps a native ad that loads a requested count of items for a list of position ids and relays
 * the results to a NativeAdListener. The NADI is created in a Runnable started through
 * TemporaryThreadManager. Any loadAd call made before the NADI exists is buffered in countList and
 * replayed in order once the listener is attached. Both loadAd and the replay lock this NativeAD,
 * so each count is either buffered before the replay or sent straight to mNadi after it.
 */
package com.lorvino.ad.nativ;

import android.content.Context;

import com.lorvino.comm.Common;
import com.lorvino.comm.listener.ADEvent;
import com.lorvino.comm.listener.ADListener;
import com.lorvino.comm.manager.ADManager;
import com.lorvino.comm.pi.NADI;
import com.lorvino.comm.util.Logger;
import com.lorvino.comm.util.StringUtil;
import com.lorvino.comm.util.TemporaryThreadManager;

import java.util.ArrayList;
import java.util.List;

public class NativeAD {
    NADI mNadi;
    /**
     * Pending load counts, kept in call order. For example, loadAd(3) then loadAd(5) before
     * creation are replayed as mNadi.loadAd(3) then mNadi.loadAd(5). Entries are never removed.
     */
    List<Integer> countList;

    private NativeAdListener mNativeAdListener;//监听器
    private boolean viewHasReady = false;//广告视图是否可用

    public NativeAD(final Context ctx, final String appId, final List<String> posId) {
        // Assigned before any early return, so countList is non-null on every path.
        countList = new ArrayList<>();
        // An empty position list is not rejected here; only a null one is.
        if (StringUtil.isEmpty(appId) || posId == null || ctx == null) {
            Logger.e("Interstitial Constructor paras error");
            return;
        }
        if (!Common.checkManifest(ctx)) {
            Logger.e("Required Activity/Service/Permission Not Declared in AndroidManifest.xml");
            return;
        }
        viewHasReady = true;
        TemporaryThreadManager.get().start(new Runnable() {
            @Override
            public void run() {
                mNadi = ADManager.getInstance().getFactory().getNativeAD(appId, ctx, posId);
                if (null == mNadi) {
                    Logger.e("Init NativeAD SDK Error,See More logs while new NativeAD");
                    return;
                }
                // The listener goes on before the replay so results of buffered loads reach the
                // adapter. With mNadi now set, each replayed loadAd goes straight to mNadi.loadAd
                // rather than back into countList. The replay holds the lock that loadAd holds, so
                // no count is added while it runs or missed after it.
                mNadi.setADListener(new ADListenerAdapter(NativeAD.this));
                synchronized (NativeAD.this) {
                    if (countList != null && countList.size() != 0) {
                        for (Integer count : countList) {
                            loadAd(count);
                        }
                    }
                }
            }
        });
    }

    /**
     * If construction failed validation, counts are neither loaded nor buffered. If the factory
     * returned null, counts keep collecting in countList and are never sent.
     */
    public synchronized void loadAd(int count) {
        if (viewHasReady) {
            if (mNadi != null) {
                mNadi.loadAd(count);
            } else {
                // 广告实例尚未创建，先记下请求数量
                countList.add(count);
            }
        } else {
            Logger.e("NativeExpressAD init Paras OR Context error,See More logs while new NativeExpressAD");
        }
    }

    /**
     * 设置广告事件监听器
     */
    public void setNativeAdListener(NativeAdListener mNativeAdListener) {
        this.mNativeAdListener = mNativeAdListener;
    }


    class ADListenerAdapter implements ADListener {

        private NativeAD nativeAD;

        ADListenerAdapter(NativeAD nativeAD) {
            this.nativeAD = nativeAD;
        }

        @Override
        public void onADEvent(ADEvent adv) {
            if (nativeAD.mNativeAdListener == null) {
                Logger.i("No DevADListener Binded");
                return;
            }

            switch (adv.getType()) {
                case 2:
                    // Type 2 delivers the loaded items, given as a single List parameter, to
                    // onADLoaded.
                    if (adv.getParas().length == 1 && adv.getParas()[0] instanceof List<?>) {
                        mNativeAdListener.onADLoaded((List) adv.getParas()[0]);
                    } else {
                        Logger.e("NativeAD.Paras error for HHNativeAD(2)");
                    }
                    break;
                case 1:
                    if (adv.getParas().length == 1 && adv.getParas()[0] instanceof Integer) {
                        mNativeAdListener.onNoAD(Common.getError((Integer) adv.getParas()[0]));
                    } else {
                        Logger.e("NativeAD.Paras error for HHNativeAD(1)");
                    }
                    break;
                case 3:
                    // Type 3 reports a status change for one NativeADDataRef.
                    if (adv.getParas().length == 1 && adv.getParas()[0] instanceof NativeADDataRef) {
                        mNativeAdListener.onADStatusChanged((NativeADDataRef) adv.getParas()[0]);
                    } else {
                        Logger.e("NativeAD.Paras error for HHNativeAD(3)");
                    }
                    break;
                case 4:
                    // Type 4 needs exactly two parameters, the item and then an Integer error
                    // code; any other shape is logged instead.
                    if (adv.getParas().length == 2 && adv.getParas()[0] instanceof NativeADDataRef && adv.getParas()[1] instanceof Integer) {
                        mNativeAdListener.onADError((NativeADDataRef) adv.getParas()[0], Common.getError((Integer) adv.getParas()[1]));
                    } else {
                        Logger.e("NativeAD.Paras error for HHNativeAD(4)");
                    }
                    break;
                default:
                    // Unknown types are logged as errors here, while the other wrappers ignore
                    // them.
                    Logger.e("NativeAD.Paras error for HHNativeAD(default)");
                    break;
            }
        }

    }
}
