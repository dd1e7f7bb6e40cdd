/*
 * Callbacks a host receives about an inner ad, including leaving the app.
 */
package com.lorvino.ad.inner;

import com.lorvino.ad.AdError;

public interface InnerAdListener {
    void onADReceive();

    void onNoAD(AdError error);

    void onADClicked();

    void onADOpened();

    void onADExposure();

    void onADClosed();

    void onADLeftApplication();
}
