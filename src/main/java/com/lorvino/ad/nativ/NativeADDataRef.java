package com.lorvino.ad.nativ;

/**
 * 一条原生广告的数据，由广告实现提供
 */
public interface NativeADDataRef {
}
