/*
 * Wraps a float ad obtained from the ADManager factory and relays its events to a FloatAdListener.
 * The constructor checks its arguments and marks the wrapper usable. It then creates the FADI
 * inside a Runnable started through TemporaryThreadManager and attaches FloatAdAdapter to it.
 * Until that Runnable has stored fadi, loadAd and destroy find it null and do nothing, and
 * getFloatView returns null.
 */
package com.lorvino.ad.floatad;

import android.content.Context;
import android.view.View;

import com.lorvino.comm.Common;
import com.lorvino.comm.listener.ADEvent;
import com.lorvino.comm.listener.ADListener;
import com.lorvino.comm.manager.ADManager;
import com.lorvino.comm.pi.FADI;
import com.lorvino.comm.util.Logger;
import com.lorvino.comm.util.StringUtil;
import com.lorvino.comm.util.TemporaryThreadManager;

public class FloatAd {

    FADI fadi;                      //实际广告实例

    private FloatAdListener floatAdListener;//监听器

    private boolean viewHasReady = false;//广告视图是否可用

    /**
     * Unlike InnerAD and NativeAD, no manifest check is made here; only an empty id or a null
     * context leaves viewHasReady false.
     */
    public FloatAd(final Context ctx, final String appId, final String posId) {
        if (StringUtil.isEmpty(appId) || StringUtil.isEmpty(posId) || ctx == null) {
            Logger.e(String.format("Interstitial Constructor paras error, appid=%s,posId=%s,context=%s",
                    appId, posId, ctx));
            return;
        }

        viewHasReady = true;
        TemporaryThreadManager.get().start(new Runnable() {
            @Override
            public void run() {
                fadi = ADManager.getInstance().getFactory().getFloatAd(appId, ctx, posId);
                if (null == fadi) {
                    Logger.e("Init FloatAd SDK Error,See More logs while new FloatAd");
                    return;
                }
                fadi.setAdListener(new FloatAdAdapter());
            }
        });

    }

    /**
     * The view is the FADI object itself when the implementation is a View; otherwise, or before
     * creation finishes, null is returned.
     */
    public View getFloatView() {
        if (fadi instanceof View) {
            return (View) fadi;
        }
        return null;
    }

    /**
     * 加载广告
     */
    public void loadAd() {
        // viewHasReady only records that the arguments passed. A null fadi here means creation
        // failed or has not finished, and the request is dropped without a log.
        if (viewHasReady) {
            if (fadi != null) {
                fadi.loadAd();
            }
        } else {
            Logger.e("FloatAd init Paras OR Context error,See More logs while new FloatAd");
        }
    }

    /**
     * 设置修改 Float 广告事件监听器
     *
     * @param floatAdListener - 广告事件监听器
     */
    public void setFloatAdListener(FloatAdListener floatAdListener) {
        this.floatAdListener = floatAdListener;
    }

    /**
     * 销毁当前 FloatAd 广告
     */
    public void destroy() {
        if (fadi != null) {
            fadi.destroy();
        }
    }

    /**
     * SDK 广告事件监听器转接类，用于将 SDK 回调的事件转换到 FloatAdListener 上
     */
    class FloatAdAdapter implements ADListener {

        @Override
        public void onADEvent(ADEvent adv) {
            if (floatAdListener == null) {
                Logger.i("float ad listener is null");
                return;
            }
            switch (adv.getType()) {
                case 2:
                    floatAdListener.onADReceive();
                    break;
                case 1:
                    // Type 1 is forwarded only when it carries exactly one Integer, which is
                    // passed through Common.getError.
                    if (adv.getParas().length == 1 && adv.getParas()[0] instanceof Integer) {
                        floatAdListener.onNoAD(Common.getError((Integer) adv.getParas()[0]));
                    } else {
                        Logger.e("AdEvent.Paras error for InterstitialAD(1)");
                    }
                    break;
                case 5:
                    floatAdListener.onADClicked();
                    break;
                // Here type 4 maps to onADOpened and type 7 to onADClosed, whereas MultiAd treats
                // both as a close.
                case 4:
                    floatAdListener.onADOpened();
                    break;
                case 3:
                    floatAdListener.onADExposure();
                    break;
                case 7:
                    floatAdListener.onADClosed();
                    break;
                default:
                    break;
            }
        }

    }


}
