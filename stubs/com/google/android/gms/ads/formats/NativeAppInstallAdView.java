/*
 * Stand-in for the Google Mobile Ads SDK, an ad service that is not run here: the view of a native
 * app-install ad.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;

public class NativeAppInstallAdView extends NativeAdView {

    public NativeAppInstallAdView(Context context) {
        super(context);
    }
}
