/*
 * Receives a loaded Google content ad, stores it on the NativeAdCardLoader that requested it, and
 * then marks that loader loaded.
 */
package com.talverix.whousemywifi.core;

import com.google.android.gms.ads.formats.NativeContentAd;

/**
 * Stores a loaded Google content ad in its loader.
 */
class ContentAdLoadedListener implements NativeContentAd.OnContentAdLoadedListener {

    private final NativeAdCardLoader loader;

    ContentAdLoadedListener(NativeAdCardLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onContentAdLoaded(NativeContentAd ad) {
        NativeAdCardLoader.setNativeAd(loader, ad);
        loader.onLoadSucceeded();
    }
}
