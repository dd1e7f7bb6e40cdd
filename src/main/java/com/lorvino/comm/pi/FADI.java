/*
 * Returned by POFactory.getFloatAd; it loads and reports its events through its ADListener.
 */
package com.lorvino.comm.pi;

import com.lorvino.comm.listener.ADListener;

/**
 * Float 广告实现
 */
public interface FADI {
    void setAdListener(ADListener listener);

    void loadAd();

    void destroy();
}
