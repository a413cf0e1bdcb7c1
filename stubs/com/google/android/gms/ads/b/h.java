/*
 * Stand-in for the Google Mobile Ads SDK, which no registry serves: a native app-install ad.
 */
package com.google.android.gms.ads.b;

import java.util.List;

public class h extends c {

    private final String store;

    public h(String headline, String body, String callToAction, c.b icon, List<c.b> images,
            String store) {
        super(headline, body, callToAction, icon, images);
        this.store = store;
    }

    /** Store. */
    public String g() {
        return store;
    }

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(h ad);
    }
}
