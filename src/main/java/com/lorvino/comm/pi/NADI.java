/*
 * Returned by POFactory.getNativeAD; it loads a given count of ads and reports through its
 * ADListener.
 */
package com.lorvino.comm.pi;

import com.lorvino.comm.listener.ADListener;

/**
 * 原生广告实现
 */
public interface NADI {
    void setADListener(ADListener listener);

    void loadAd(int count);
}
