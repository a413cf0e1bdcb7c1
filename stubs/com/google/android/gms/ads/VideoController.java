/*
 * Stand-in for the Google Mobile Ads SDK, which no registry serves: tells whether an ad has video
 * content.
 */
package com.google.android.gms.ads;

public class VideoController {

    private final boolean hasVideoContent;

    public VideoController(boolean hasVideoContent) {
        this.hasVideoContent = hasVideoContent;
    }

    /** Whether the ad has video content. */
    public boolean b() {
        return hasVideoContent;
    }
}
