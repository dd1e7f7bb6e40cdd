/*
 * Single callback through which ad implementations deliver ADEvent values.
 */
package com.lorvino.comm.listener;

/**
 * 广告实现回调事件的监听器
 */
public interface ADListener {
    void onADEvent(ADEvent event);
}
