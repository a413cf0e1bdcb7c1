/*
 * Stand-in for the Google Mobile Ads SDK, an ad service that is not run here: an ad request, made
 * with its Builder.
 */
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
