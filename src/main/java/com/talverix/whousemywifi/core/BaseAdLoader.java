/*
 * Holds the state for one ad load and its later show. load records the context, unit id and
 * listener, clears loaded and calls the subclass's loadAd; show records where to render and calls
 * showAd. Subclasses read this state through the getters, and SDK listeners report back through
 * onLoadSucceeded or onLoadFailed.
 */
package com.talverix.whousemywifi.core;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Loads one ad for an ad unit id and shows it into a container; the SDK listeners report the load
 * through onLoadSucceeded and onLoadFailed.
 */
abstract class BaseAdLoader {

    private Context context;
    private String adUnitId;
    private ViewGroup container;
    private int layout;
    private boolean loaded;
    private AdListener listener;

    void load(Context context, String adUnitId, AdListener listener) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.listener = listener;
        // The flag is cleared so isLoaded stays false between a new load and its result.
        loaded = false;
        loadAd();
    }

    void show(Context context, ViewGroup container, int layout) {
        this.context = context;
        this.container = container;
        this.layout = layout;
        showAd();
    }

    abstract void loadAd();

    abstract void showAd();

    void onLoadSucceeded() {
        loaded = true;
        // listener is set only in load, so these callbacks are valid only after load has run.
        listener.onAdLoaded();
    }

    void onLoadFailed() {
        loaded = false;
        listener.onAdFailed();
    }

    boolean isLoaded() {
        return loaded;
    }

    Context getContext() {
        return context;
    }

    String getAdUnitId() {
        return adUnitId;
    }

    ViewGroup getContainer() {
        return container;
    }

    int getLayout() {
        return layout;
    }
}
