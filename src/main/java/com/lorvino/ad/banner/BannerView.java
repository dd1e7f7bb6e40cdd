package com.lorvino.ad.banner;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.lorvino.comm.Common;
import com.lorvino.comm.listener.ADEvent;
import com.lorvino.comm.listener.ADListener;
import com.lorvino.comm.manager.ADManager;
import com.lorvino.comm.pi.BVI;
import com.lorvino.comm.util.Logger;
import com.lorvino.comm.util.TemporaryThreadManager;

public class BannerView extends FrameLayout {
    BVI bannerImpl;
    private BannerADListener listener;
    private Boolean showClose;
    /**
     * 0 means nothing is pending. Above 0 means either bannerImpl is ready or that many loads were
     * requested before it existed. -1 means the factory returned null.
     */
    volatile int status = 0;
    private boolean isReady = false;
    private boolean viewHasReady = false;//广告视图是否可用

    /**
     * @desc: 创建 Banner 广告<br/>
     */
    public BannerView(Activity activity, String appId, String posId) {
        super(activity);
        viewHasReady = false;
        if (activity == null || TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
            Logger.e(String.format("Banner ADView Constructor params error, appid=%s,posId=%s,context=%s",
                    appId, posId, activity));
            return;
        }
        if (!Common.checkManifest(activity)) {
            Logger.e("Required Activity/Service/Permission Not Declared in AndroidManifest.xml");
            return;
        }
        viewHasReady = true;
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // bannerImpl is created off the calling thread, so loadAD may run before it exists; status
        // carries that early request across.
        TemporaryThreadManager.get().start(new Runnable() {
            @Override
            public void run() {
                bannerImpl = ADManager.getInstance().getFactory().getBanner(appId, activity, posId);
                // Under the lock that loadAD and setShowClose hold, so neither is lost in between.
                synchronized (BannerView.this) {
                    if (null == bannerImpl) {
                        Logger.e("Init Banner GDT SDK Error,See More logs while new Banner");
                        status = -1;
                        return;
                    }
                    bannerImpl.setADListener(new ADListenerAdapter(BannerView.this));
                    if (showClose != null) {
                        bannerImpl.setShowCloseButton(showClose);
                    }
                    // The listener is attached before the deferred fetch so its first events are
                    // not lost. status above 0 here means loadAD ran first, once or more, so one
                    // load is replayed now; otherwise status becomes 1 and nothing is replayed.
                    if (status == 0) {
                        status = 1;
                    } else if (status > 0) {
                        loadAD();
                    }
                }
            }
        });
    }

    public synchronized void loadAD() {
        if (!viewHasReady) {
            Logger.e("Banner init Paras OR Context error,See More logs while new BannerView");
            return;
        }
        if (bannerImpl != null) {
            bannerImpl.fetchAd();
        } else {
            // Recorded for the background thread to replay once bannerImpl is set.
            status++;
        }
    }

    /**
     * 设置广告事件监听器
     *
     * @param listener - 广告事件监听器
     */
    public void setAdListener(BannerADListener listener) {
        this.listener = listener;
    }

    /**
     * 设置banner广告是否显示关闭按钮
     *
     * @param isShow - 是否显示关闭按钮
     */
    public synchronized void setShowClose(boolean isShow) {
        // Kept in showClose for a bannerImpl that does not exist yet.
        this.showClose = isShow;
        if (null != bannerImpl) {
            bannerImpl.setShowCloseButton(isShow);
        }
    }

    /**
     * 销毁当前 BannerView 正在展示的广告
     */
    public void destroy() {
        if (bannerImpl != null) {
            bannerImpl.destroy();
        }
    }

    class ADListenerAdapter implements ADListener {
        private BannerView bannerView;

        public ADListenerAdapter(BannerView bannerView) {
            this.bannerView = bannerView;
        }

        @Override
        public void onADEvent(ADEvent adv) {
            // bannerView is BannerView.this, so this check and the listener calls below use the
            // same field.
            if (bannerView.listener == null) {
                Logger.d("listener null ");
                return;
            }
            // Type 1 needs exactly one Integer error code. Here 4 means closed and 7 opens an
            // overlay, unlike FloatAd and InnerAD.
            switch (adv.getType()) {
                case 2:
                    listener.onADReceiv();
                    break;
                case 1:
                    if (adv.getParas().length == 1 && adv.getParas()[0] instanceof Integer) {
                        listener.onNoAD(Common.getError((Integer) adv.getParas()[0]));
                        return;
                    }
                    break;
                case 5:
                    listener.onADClicked();
                    break;
                case 3:
                    listener.onADExposure();
                    break;
                case 6:
                    listener.onADLeftApplication();
                    break;
                case 7:
                    listener.onADOpenOverlay();
                    break;
                case 8:
                    listener.onADCloseOverlay();
                    break;
                case 4:
                    listener.onADClosed();
                    break;
            }
        }

    }
}
