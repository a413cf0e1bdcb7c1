package com.talverix.whousemywifi.core;

import com.google.android.gms.ads.c_2;

/**
 * Builds the Google ad requests.
 */
class AdRequestFactory {

    static c_2 createRequest() {
        return new c_2();
    }
}
