/*
 * Wraps an inner ad obtained from the ADManager factory that can be shown as a popup window, and
 * relays its events to an InnerAdListener. The constructor validates the arguments and the
 * manifest. It then creates the IADI in a Runnable started through TemporaryThreadManager and
 * attaches ADListenerAdapter once the IADI exists. loadAD, showAsPopupWindow, closePopupWindow and
 * destroy each forward to iadi only when it is non-null, so calls made before creation finishes
 * are ignored.
 */
package com.lorvino.ad.inner;

import android.app.Activity;

import com.lorvino.comm.Common;
import com.lorvino.comm.listener.ADEvent;
import com.lorvino.comm.listener.ADListener;
import com.lorvino.comm.manager.ADManager;
import com.lorvino.comm.pi.IADI;
import com.lorvino.comm.util.Logger;
import com.lorvino.comm.util.StringUtil;
import com.lorvino.comm.util.TemporaryThreadManager;

public class InnerAD {

    IADI iadi;                     //实际广告实例

    private InnerAdListener innerAdListener;//监听器

    private boolean viewHasReady = false;//广告视图是否可用

    public InnerAD(final Activity ctx, final String appId, final String posId) {

        if (StringUtil.isEmpty(appId) || StringUtil.isEmpty(posId) || ctx == null) {
            Logger.e(String.format("Interstitial Constructor paras error, appid=%s,posId=%s,context=%s",
                    appId, posId, ctx));
            return;
        }
        // A failed manifest check leaves viewHasReady false, so every later loadAD only logs an
        // error.
        if (!Common.checkManifest(ctx)) {
            Logger.e("Required Activity/Service/Permission Not Declared in AndroidManifest.xml");
            return;
        }
        viewHasReady = true;
        TemporaryThreadManager.get().start(new Runnable() {
            @Override
            public void run() {
                iadi = ADManager.getInstance().getFactory().getInnerAD(appId, ctx, posId);
                if (null == iadi) {
                    Logger.e("Init InnerAD SDK Error,See More logs while new InnerAD");
                    return;
                }
                iadi.setADListener(new ADListenerAdapter());
            }
        });
    }

    public void setADListener(InnerAdListener adListener) {
        innerAdListener = adListener;
    }

    /**
     * 将广告以弹窗形式显示出来
     */
    public synchronized void showAsPopupWindow() {
        if (iadi != null) {
            iadi.showAsPopupWindow();
        }
    }

    /**
     * 加载广告
     */
    public void loadAD() {
        // A null iadi after a valid construction means the factory call is still pending or
        // returned null; the load is dropped with no log and no retry.
        if (viewHasReady) {
            if (iadi != null) {
                iadi.loadAd();
            }
        } else {
            Logger.e("InnerAD init Paras OR Context error,See More logs while new InnerAD");
        }
    }

    /**
     * 关闭弹窗广告
     */
    public void closePopupWindow() {
        if (iadi != null) {
            iadi.closePopupWindow();
        }
    }

    /**
     * 销毁当前广告
     */
    public void destroy() {
        if (iadi != null) {
            iadi.destroy();
        }
    }

    class ADListenerAdapter implements ADListener {

        @Override
        public void onADEvent(ADEvent adv) {
            // The listener is read when each event arrives, so one set after construction still
            // gets later events; earlier events are logged and lost.
            if (innerAdListener == null) {
                Logger.i("No DevADListener Binded");
                return;
            }

            switch (adv.getType()) {
                case 2:
                    innerAdListener.onADReceive();
                    break;
                case 1:
                    // Type 1 is forwarded only when it carries exactly one Integer, which is
                    // passed through Common.getError.
                    if (adv.getParas().length == 1 && adv.getParas()[0] instanceof Integer) {
                        innerAdListener.onNoAD(Common.getError((Integer) adv.getParas()[0]));
                    } else {
                        Logger.e("AdEvent.Paras error");
                    }
                    break;
                case 5:
                    innerAdListener.onADClicked();
                    break;
                case 4:
                    innerAdListener.onADOpened();
                    break;
                // Type 3 is the exposure event here, as in FloatAd.
                case 3:
                    innerAdListener.onADExposure();
                    break;
                case 7:
                    innerAdListener.onADClosed();
                    break;
                // Type 6 reports leaving the app; it then falls into default, which does nothing
                // more.
                case 6:
                    innerAdListener.onADLeftApplication();
                default:
                    break;
            }
        }

    }
}
