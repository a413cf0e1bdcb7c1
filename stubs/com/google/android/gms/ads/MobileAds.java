/*
 * Stand-in for the Google Mobile Ads SDK, an ad service that is not run here: there is no SDK to
 * start, so initializing does nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context) {
    }
}
