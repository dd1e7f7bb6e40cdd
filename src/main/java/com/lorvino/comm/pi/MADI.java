/*
 * Returned by POFactory.getMultiAd; it loads with an eCPM level and a timeout, reporting through
 * its ADListener.
 */
package com.lorvino.comm.pi;

import com.lorvino.comm.listener.ADListener;

/**
 * 多广告位广告实现
 */
public interface MADI {
    void setListener(ADListener listener);

    void loadMultiAd(int eCPMLevel, int timeoutInMillis);
}
