/*
 * Loads a Facebook interstitial for the stored unit id and shows it only once the SDK reports it
 * loaded.
 */
package com.talverix.whousemywifi.core;

import android.text.TextUtils;

import com.facebook.ads.InterstitialAd;

/**
 * Loads and shows a full-screen Facebook ad.
 */
class FullScreenAdLoader extends BaseAdLoader {

    private InterstitialAd interstitialAd;

    @Override
    void loadAd() {
        // An empty id means AdHelper found no matching string resource, so the load fails at once,
        // with no SDK call.
        if (TextUtils.isEmpty(getAdUnitId())) {
            onLoadFailed();
        } else {
            interstitialAd = new InterstitialAd(getContext(), getAdUnitId());
            interstitialAd.setAdListener(new FacebookAdListener(this));
            interstitialAd.loadAd();
        }
    }

    @Override
    void showAd() {
        // A show before the load completes, or after it failed, does nothing.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }
}
