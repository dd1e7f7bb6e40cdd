/*
 * Callbacks a host receives about a banner's load, display, clicks, overlays and closing.
 */
package com.lorvino.ad.banner;

import com.lorvino.ad.AdError;

public interface BannerADListener {
    void onADReceiv();

    void onNoAD(AdError error);

    void onADClicked();

    void onADExposure();

    void onADLeftApplication();

    void onADOpenOverlay();

    void onADCloseOverlay();

    void onADClosed();
}
