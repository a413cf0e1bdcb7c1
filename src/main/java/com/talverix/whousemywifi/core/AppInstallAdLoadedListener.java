package com.talverix.whousemywifi.core;

import com.google.android.gms.ads.b.h;

/**
 * Stores a loaded Google app-install ad in its loader.
 */
class AppInstallAdLoadedListener implements h.OnAppInstallAdLoadedListener {

    private final NativeAdCardLoader loader;

    AppInstallAdLoadedListener(NativeAdCardLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAppInstallAdLoaded(h ad) {
        NativeAdCardLoader.setNativeAd(loader, ad);
        loader.onLoadSucceeded();
    }
}
