/*
 * Stand-in for the Facebook Audience Network SDK's full-screen ad (an ad service, not run here).
 * There is no ad server: a load answers "no fill" through the listener, later on the main thread,
 * unless a test has handed an ad for the placement id with fill(), which the next load delivers.
 * Showing one displays nothing.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class InterstitialAd {

    private static final Set<String> FILLS = new HashSet<>();

    private final String placementId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    /** Hands the next load for the placement id an ad; for tests only. */
    public static void fill(String placementId) {
        FILLS.add(placementId);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = FILLS.remove(placementId);
                if (loaded) {
                    listener.onAdLoaded();
                } else {
                    listener.onError("No fill");
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        return loaded;
    }
}
