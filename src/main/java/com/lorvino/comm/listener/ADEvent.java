/*
 * Carries an event type number and its varargs parameters from an ad implementation to an
 * ADListener.
 */
package com.lorvino.comm.listener;

/**
 * 广告事件：类型加参数，由广告实现回调给各广告包装类
 */
public class ADEvent {
    private final int type;
    private final Object[] paras;

    public ADEvent(int type, Object... paras) {
        this.type = type;
        this.paras = paras;
    }

    public int getType() {
        return type;
    }

    public Object[] getParas() {
        return paras;
    }
}
