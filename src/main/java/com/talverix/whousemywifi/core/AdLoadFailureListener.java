package com.talverix.whousemywifi.core;

import com.google.android.gms.ads.AdListener;

/**
 * Reports a failed Google native ad load to its loader.
 */
class AdLoadFailureListener extends AdListener {

    private final NativeAdCardLoader loader;

    AdLoadFailureListener(NativeAdCardLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // The error code is dropped; every failure is handled alike.
        loader.onLoadFailed();
    }
}
