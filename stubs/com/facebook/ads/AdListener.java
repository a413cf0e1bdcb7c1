/*
 * Stand-in for the Facebook Audience Network SDK, which no registry serves: the callbacks of an ad
 * load.
 */
package com.facebook.ads;

public interface AdListener {

    void onAdLoaded();

    void onError(String errorMessage);
}
