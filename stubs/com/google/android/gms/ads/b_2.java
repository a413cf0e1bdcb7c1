/*
 * Stand-in for the Google Mobile Ads SDK, which no registry serves: the native ad loader, built
 * with a_2. There is no ad server: a load answers "no fill" through the failure listener, later on
 * the main thread, unless a test has handed an ad for the unit id with fill(), which the next load
 * delivers to the listener of its format.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.b.c;
import com.google.android.gms.ads.b.f;
import com.google.android.gms.ads.b.h;

import java.util.HashMap;
import java.util.Map;

public class b_2 {

    private static final Map<String, c> FILLS = new HashMap<>();

    private final String adUnitId;
    private f.OnContentAdLoadedListener contentListener;
    private h.OnAppInstallAdLoadedListener appInstallListener;
    private AdListener adListener;

    private b_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Hands the next load for the unit id an ad; for tests only. */
    public static void fill(String adUnitId, c ad) {
        FILLS.put(adUnitId, ad);
    }

    /** Loads an ad for the request. */
    public void a(c_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                c ad = FILLS.remove(adUnitId);
                if (ad instanceof f && contentListener != null) {
                    contentListener.onContentAdLoaded((f) ad);
                } else if (ad instanceof h && appInstallListener != null) {
                    appInstallListener.onAppInstallAdLoaded((h) ad);
                } else if (adListener != null) {
                    adListener.onAdFailedToLoad(AdListener.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public static class a_2 {

        private final b_2 loader;

        public a_2(Context context, String adUnitId) {
            loader = new b_2(adUnitId);
        }

        public a_2 a(f.OnContentAdLoadedListener listener) {
            loader.contentListener = listener;
            return this;
        }

        public a_2 a(h.OnAppInstallAdLoadedListener listener) {
            loader.appInstallListener = listener;
            return this;
        }

        public a_2 a(AdListener listener) {
            loader.adListener = listener;
            return this;
        }

        public b_2 a() {
            return loader;
        }
    }
}
