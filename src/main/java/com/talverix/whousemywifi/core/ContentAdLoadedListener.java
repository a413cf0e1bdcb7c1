package com.talverix.whousemywifi.core;

import com.google.android.gms.ads.b.f;

/**
 * Stores a loaded Google content ad in its loader.
 */
class ContentAdLoadedListener implements f.OnContentAdLoadedListener {

    private final NativeAdCardLoader loader;

    ContentAdLoadedListener(NativeAdCardLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onContentAdLoaded(f ad) {
        NativeAdCardLoader.setNativeAd(loader, ad);
        loader.onLoadSucceeded();
    }
}
