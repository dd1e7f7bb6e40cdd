/*
 * Callbacks a host receives about a float ad's lifecycle, from load to close.
 */
package com.lorvino.ad.floatad;

import com.lorvino.ad.AdError;

public interface FloatAdListener {
    void onADReceive();

    void onNoAD(AdError error);

    void onADClicked();

    void onADOpened();

    void onADExposure();

    void onADClosed();
}
