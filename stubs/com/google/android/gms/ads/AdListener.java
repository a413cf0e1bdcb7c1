/*
 * Stand-in for the Google Mobile Ads SDK, an ad service that is not run here: the failure callback
 * of an ad load.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public static final int ERROR_CODE_NO_FILL = 3;

    public void onAdFailedToLoad(int errorCode) {
    }
}
