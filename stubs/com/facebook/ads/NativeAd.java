/*
 * Stand-in for the Facebook Audience Network SDK's native ad (an ad service, not run here). There
 * is no ad server: a load answers "no fill" through the listener, later on the main thread, unless
 * a test has handed an ad for the placement id with fill(), which the next load delivers.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeAd {

    private static final Map<String, NativeAd> FILLS = new HashMap<>();

    private final String placementId;
    private AdListener listener;
    private boolean loaded;
    private String title, body, socialContext, callToAction;
    private Image icon;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    /** Hands the next load for the placement id an ad; for tests only. */
    public static void fill(String placementId, String title, String body, String socialContext,
            String callToAction, Drawable icon) {
        NativeAd ad = new NativeAd(null, placementId);
        ad.title = title;
        ad.body = body;
        ad.socialContext = socialContext;
        ad.callToAction = callToAction;
        ad.icon = new Image(icon);
        FILLS.put(placementId, ad);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                NativeAd fill = FILLS.remove(placementId);
                if (fill == null) {
                    listener.onError("No fill");
                    return;
                }
                title = fill.title;
                body = fill.body;
                socialContext = fill.socialContext;
                callToAction = fill.callToAction;
                icon = fill.icon;
                loaded = true;
                listener.onAdLoaded();
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public String getAdTitle() {
        return title;
    }

    public String getAdBody() {
        return body;
    }

    public String getAdSocialContext() {
        return socialContext;
    }

    public String getAdCallToAction() {
        return callToAction;
    }

    public Image getAdIcon() {
        return icon;
    }

    /**
     * Sets the held drawable directly; the SDK downloads the image first.
     */
    public static void downloadAndDisplayImage(Image image, ImageView view) {
        if (image != null) {
            view.setImageDrawable(image.drawable);
        }
    }

    /**
     * Does nothing here; the SDK registers the views for click and impression tracking.
     */
    public void registerViewForInteraction(View container, List<View> clickableViews) {
    }

    public static class Image {
        final Drawable drawable;

        Image(Drawable drawable) {
            this.drawable = drawable;
        }
    }
}
