/*
 * Returned by POFactory.getInnerAD; it loads, shows or closes a popup and reports through its
 * ADListener.
 */
package com.lorvino.comm.pi;

import com.lorvino.comm.listener.ADListener;

/**
 * 弹窗广告实现
 */
public interface IADI {
    void setADListener(ADListener listener);

    void loadAd();

    void showAsPopupWindow();

    void closePopupWindow();

    void destroy();
}
