/*
 * Stand-in for the Google Mobile Ads SDK, an ad service that is not run here: a native app-install
 * ad.
 */
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

import java.util.List;

/**
 * Unlike the SDK's abstract class, this stub is built directly from fixed assets.
 */
public class NativeAppInstallAd extends NativeAd {

    private final Image icon;
    private final String store;
    private final VideoController videoController;

    public NativeAppInstallAd(String headline, String body, String callToAction, Image icon,
            List<Image> images, String store, boolean hasVideoContent) {
        super(headline, body, callToAction, images);
        this.icon = icon;
        this.store = store;
        this.videoController = new VideoController(hasVideoContent);
    }

    public Image getIcon() {
        return icon;
    }

    public String getStore() {
        return store;
    }

    public VideoController getVideoController() {
        return videoController;
    }

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }
}
