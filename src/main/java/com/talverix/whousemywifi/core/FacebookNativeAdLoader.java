/*
 * Requests a Facebook native ad for the unit id supplied by the base loader. Once that ad reports
 * loaded, it writes the ad's title, body, social context, call to action, icon and media into a
 * NativeAdViewHolder, and that holder then replaces the container's content. loadAd must run
 * before showAd, which otherwise does nothing.
 */
package com.talverix.whousemywifi.core;

import android.text.TextUtils;
import android.view.View;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Displays Native Ad from facebook
 */
class FacebookNativeAdLoader extends BaseAdLoader {

    private NativeAd facebookNativeAd;

    @Override
    void loadAd() {
        // A null or empty unit id reports failure at once and leaves facebookNativeAd unset.
        if (TextUtils.isEmpty(getAdUnitId())) {
            onLoadFailed();
        } else {
            facebookNativeAd = new NativeAd(getContext(), getAdUnitId());

            FacebookAdListener facebookAdListener = new FacebookAdListener(this);

            // The listener is given this loader and set before loadAd, so the result of this
            // request reaches it.
            facebookNativeAd.setAdListener(facebookAdListener);

            facebookNativeAd.loadAd();
        }
    }

    @Override
    void showAd() {

        // Skips rendering while no ad exists or it has not finished loading, leaving the container
        // as it was.
        if (facebookNativeAd != null && facebookNativeAd.isAdLoaded()) {
            NativeAdViewHolder holder = new NativeAdViewHolder(getContext(), getContainer(), getLayout());

            holder.headlineView.setText(facebookNativeAd.getAdTitle());
            holder.bodyView.setText(facebookNativeAd.getAdBody());
            holder.setSecondaryText(facebookNativeAd.getAdSocialContext());
            holder.callToActionView.setText(facebookNativeAd.getAdCallToAction());

            NativeAd.downloadAndDisplayImage(facebookNativeAd.getAdIcon(), holder.iconView);

            MediaView mediaView = new MediaView(getContext());

            mediaView.setNativeAd(facebookNativeAd);

            holder.mediaContainer.addView(mediaView);

            if (holder.adChoicesContainer != null) {
                AdChoicesView adChoicesView = new AdChoicesView(getContext(), facebookNativeAd, true);
                // Emptied before the AdChoices badge is added, so the slot holds only that view.
                holder.adChoicesContainer.removeAllViews();
                holder.adChoicesContainer.addView(adChoicesView);
            }

            // Only the headline, icon and call to action respond to clicks; the body and media are
            // not registered.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(holder.headlineView);
            clickableViews.add(holder.iconView);
            clickableViews.add(holder.callToActionView);

            facebookNativeAd.registerViewForInteraction(getContainer(), clickableViews);

            getContainer().removeAllViews();
            getContainer().addView(holder.rootView);
        }
    }
}
