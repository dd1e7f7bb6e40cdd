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

class StubFloatAd extends View implements FADI, PluginPOFactory.Listened {
    private final String posId;
    private volatile ADListener listener;

    StubFloatAd(Context context, String posId) {
        super(context);
        this.posId = posId;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PluginPOFactory.answer(StubFloatAd.this, 5);
            }
        });
    }

    @Override
    public ADListener listener() {
        return listener;
    }

    @Override
    public void setAdListener(ADListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        if (PluginPOFactory.serves(posId)) {
            PluginPOFactory.answer(this, 2);
            PluginPOFactory.answer(this, 4);
            PluginPOFactory.answer(this, 3);
        } else {
            PluginPOFactory.answer(this, 1, Common.ERROR_NO_AD);
        }
    }

    @Override
    public void destroy() {
        PluginPOFactory.answer(this, 7);
    }
}
