/*
 * Callbacks for a multi-ad load: the received list, failures, clicks and closes.
 */
package com.lorvino.ad.multi;

import com.lorvino.ad.AdError;

import java.util.List;

public interface MultiAdListener {
    void onAdReceive(List<?> ads);

    void onNoAD(AdError error);

    void onAdClicked();

    void onAdClosed();
}
