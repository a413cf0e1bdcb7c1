/*
 * Stand-in for the Google Mobile Ads SDK, which no registry serves: the view of a native content
 * ad.
 */
package com.google.android.gms.ads.b;

import android.content.Context;

public class g extends NativeAdView {

    public g(Context context) {
        super(context);
    }
}
