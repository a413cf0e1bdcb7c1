/*
 * Stand-in for the Google Mobile Ads SDK, which no registry serves: the view of a native app-
 * install ad.
 */
package com.google.android.gms.ads.b;

import android.content.Context;

public class i extends NativeAdView {

    public i(Context context) {
        super(context);
    }
}
