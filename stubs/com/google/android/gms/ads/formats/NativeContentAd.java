/*
 * Stand-in for the Google Mobile Ads SDK, an ad service that is not run here: a native content ad.
 */
package com.google.android.gms.ads.formats;

import java.util.List;

public class NativeContentAd extends NativeAd {

    private final Image logo;
    private final String advertiser;

    public NativeContentAd(String headline, String body, String callToAction, Image logo,
            List<Image> images, String advertiser) {
        super(headline, body, callToAction, images);
        this.logo = logo;
        this.advertiser = advertiser;
    }

    public Image getLogo() {
        return logo;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }
}
