/*
 * Stand-in for the Facebook Audience Network SDK (an ad service, not run here): the callbacks of an
 * ad load.
 */
package com.facebook.ads;

public interface AdListener {

    /**
     * Here the callbacks take no ad; the SDK passes the ad, and an AdError on failure.
     */
    void onAdLoaded();

    void onError(String errorMessage);
}
