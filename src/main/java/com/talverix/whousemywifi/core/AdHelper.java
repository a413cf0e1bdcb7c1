package com.talverix.whousemywifi.core;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads and shows ads by key, keeping one loader per key. A native key tries Facebook first and
 * Google when that fails. The ad unit ids are the string resources "facebook_" + key and
 * "admob_" + key.
 */
public class AdHelper {

    /**
     * One loader per key; a newer load for the same key replaces the old one, so show and
     * isNativeAdLoaded act on the latest.
     */
    private static final Map<String, BaseAdLoader> loaders = new HashMap<>();

    public static void loadNativeAd(final Context context, final String key,
            final AdListener listener) {
        BaseAdLoader facebook = new FacebookNativeAdLoader();
        // Put in before the load so isNativeAdLoaded reads false until the load ends.
        loaders.put(key, facebook);
        facebook.load(context, adUnitId(context, "facebook_", key), new AdListener() {
            @Override
            public void onAdLoaded() {
                listener.onAdLoaded();
            }

            @Override
            public void onAdFailed() {
                // After a Facebook failure, Google takes over the key. The caller's listener hears
                // only Google's outcome, so a Facebook failure alone is never reported.
                BaseAdLoader google = new NativeAdCardLoader();
                loaders.put(key, google);
                google.load(context, adUnitId(context, "admob_", key), listener);
            }
        });
    }

    public static boolean isNativeAdLoaded(Context context, String key) {
        BaseAdLoader loader = loaders.get(key);
        return loader != null && loader.isLoaded();
    }

    public static void showNativeAd(Context context, String key, ViewGroup container, int layout) {
        BaseAdLoader loader = loaders.get(key);
        if (loader != null) {
            loader.show(context, container, layout);
        }
    }

    public static void loadFullScreenAd(Context context, String key, AdListener listener) {
        BaseAdLoader loader = new FullScreenAdLoader();
        loaders.put(key, loader);
        // Full-screen ads use only the Facebook id.
        loader.load(context, adUnitId(context, "facebook_", key), listener);
    }

    public static void showFullScreenAd(Activity activity, String key) {
        BaseAdLoader loader = loaders.get(key);
        if (loader != null) {
            // No container or layout is needed, because the full-screen ad draws itself.
            loader.show(activity, null, 0);
        }
    }

    /** The id in the string resource network + key, or "" when there is none. */
    private static String adUnitId(Context context, String network, String key) {
        int id = context.getResources().getIdentifier(network + key, "string",
                context.getPackageName());
        // 0 means there is no such resource. An empty id lets a loader fail without a request, as
        // FullScreenAdLoader does.
        return id == 0 ? "" : context.getString(id);
    }
}
