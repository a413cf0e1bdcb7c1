package com.talverix.whousemywifi.core;

import android.content.Context;

/**
 * Central place that the initialization is done
 */
public class AdsBootstrap {

    /**
     * Single entry point so callers start the mobile ads SDK without referring to it directly.
     */
    public static void initialize(Context context) {
        MobileAdsSdkInitializer.initialize(context);
    }
}
