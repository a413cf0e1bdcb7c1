/*
 * Stand-in for the Google Mobile Ads SDK, an ad service that is not run here: tells whether an ad
 * has video content.
 */
package com.google.android.gms.ads;

public class VideoController {

    private final boolean hasVideoContent;

    public VideoController(boolean hasVideoContent) {
        this.hasVideoContent = hasVideoContent;
    }

    public boolean hasVideoContent() {
        return hasVideoContent;
    }
}
