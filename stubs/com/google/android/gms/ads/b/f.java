/*
 * Stand-in for the Google Mobile Ads SDK, which no registry serves: a native content ad.
 */
package com.google.android.gms.ads.b;

import com.google.android.gms.ads.VideoController;

import java.util.List;

public class f extends c {

    private final String advertiser;
    private final VideoController videoController;

    public f(String headline, String body, String callToAction, c.b icon, List<c.b> images,
            String advertiser, boolean hasVideoContent) {
        super(headline, body, callToAction, icon, images);
        this.advertiser = advertiser;
        this.videoController = new VideoController(hasVideoContent);
    }

    /** Advertiser. */
    public String h() {
        return advertiser;
    }

    public VideoController j() {
        return videoController;
    }

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(f ad);
    }
}
