package com.talverix.whousemywifi.core;

/**
 * Told when an ad load ends.
 */
public interface AdListener {

    void onAdLoaded();

    /**
     * For a native key, called only after both networks have failed.
     */
    void onAdFailed();
}
