/*
 * Receives a loaded Google app-install ad, stores it on the NativeAdCardLoader that requested it,
 * and then marks that loader loaded.
 */
package com.talverix.whousemywifi.core;

import com.google.android.gms.ads.formats.NativeAppInstallAd;

/**
 * Stores a loaded Google app-install ad in its loader.
 */
class AppInstallAdLoadedListener implements NativeAppInstallAd.OnAppInstallAdLoadedListener {

    private final NativeAdCardLoader loader;

    AppInstallAdLoadedListener(NativeAdCardLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
        // The ad is stored before onLoadSucceeded, so a listener that shows it at once finds it in
        // place.
        NativeAdCardLoader.setNativeAd(loader, ad);
        loader.onLoadSucceeded();
    }
}
