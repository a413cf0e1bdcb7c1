package com.talverix.whousemywifi.core;

import com.google.android.gms.ads.AdRequest;

/**
 * Builds the Google ad requests.
 */
class AdRequestFactory {

    static AdRequest createRequest() {
        // A plain request with no extras; each call builds a new one.
        return new AdRequest.Builder().build();
    }
}
