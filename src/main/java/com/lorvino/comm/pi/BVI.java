/*
 * Banner implementation returned by POFactory.getBanner; its events reach callers only through the
 * ADListener set here.
 */
package com.lorvino.comm.pi;

import com.lorvino.comm.listener.ADListener;

/**
 * Banner 广告实现
 */
public interface BVI {
    void setADListener(ADListener listener);

    void fetchAd();

    void setShowCloseButton(boolean isShow);

    void destroy();
}
