/*
 * Implemented by the class that ADManager loads by name; each method builds one ad implementation
 * for an app id and one or more position ids, taking an Activity where the ad needs one.
 */
package com.lorvino.comm.pi;

import android.app.Activity;
import android.content.Context;

import java.util.List;

/**
 * 广告网络插件的工厂，为各广告包装类创建实际广告实例
 */
public interface POFactory {
    BVI getBanner(String appId, Activity activity, String posId);

    FADI getFloatAd(String appId, Context context, String posId);

    IADI getInnerAD(String appId, Activity activity, String posId);

    NADI getNativeAD(String appId, Context context, List<String> posIds);

    MADI getMultiAd(Context context, String appId, List<String> posIds);
}
