/*
 * Stand-in for the ad network's float ad (FADI), made by PluginPOFactory. It is the ad's View: a
 * click answers clicked (5). A load answers received (2), opened (4) and exposure (3), or no ad
 * (1); destroy answers closed (7).
 */
package com.lorvino.plugin;

import android.content.Context;
import android.view.View;

import com.lorvino.comm.Common;
import com.lorvino.comm.listener.ADListener;
import com.lorvino.comm.pi.FADI;

class StubFloatAd extends View implements FADI {
    private final StubAd ad;

    StubFloatAd(Context context, final StubAd ad) {
        super(context);
        this.ad = ad;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.answer(5);
            }
        });
    }

    @Override
    public void setAdListener(ADListener listener) {
        ad.listener = listener;
    }

    @Override
    public void loadAd() {
        if (ad.served()) {
            ad.answer(2);
            ad.answer(4);
            ad.answer(3);
        } else {
            ad.answer(1, Common.ERROR_NO_AD);
        }
    }

    @Override
    public void destroy() {
        ad.answer(7);
    }
}
