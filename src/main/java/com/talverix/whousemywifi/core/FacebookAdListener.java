/*
 * Forwards a Facebook SDK load result to a BaseAdLoader: onAdLoaded becomes onLoadSucceeded and
 * onError becomes onLoadFailed, and the error message is dropped.
 */
package com.talverix.whousemywifi.core;

import com.facebook.ads.AdListener;

/**
 * Reports a Facebook ad load to its loader.
 */
class FacebookAdListener implements AdListener {

    private final BaseAdLoader loader;

    FacebookAdListener(BaseAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdLoaded() {
        loader.onLoadSucceeded();
    }

    @Override
    public void onError(String errorMessage) {
        loader.onLoadFailed();
    }
}
