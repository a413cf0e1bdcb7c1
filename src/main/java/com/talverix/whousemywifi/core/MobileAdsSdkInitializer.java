package com.talverix.whousemywifi.core;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

/**
 * Starts the Google Mobile Ads SDK.
 */
class MobileAdsSdkInitializer {

    static void initialize(Context context) {
        // Starts the Google SDK for the whole app, not just this context.
        MobileAds.initialize(context);
    }
}
