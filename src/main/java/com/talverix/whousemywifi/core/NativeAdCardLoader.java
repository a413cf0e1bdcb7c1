/*
 * Requests a Google native ad that may arrive as either an app-install or a content ad, and
 * renders it into the container. loadAd builds one AdLoader with a listener for each format and a
 * failure listener, each constructed with this loader. setNativeAd writes a result into the
 * nativeAd field that showAd later reads. showAd chooses a renderer by the runtime type of that
 * field. Each renderer fills a NativeAdViewHolder, registers the holder's views with the matching
 * Google ad view, nests the holder inside that view and puts the ad view into the container in
 * place of its old content.
 */
package com.talverix.whousemywifi.core;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

/**
 * Loads a Google native ad and renders it into the container.
 */
class NativeAdCardLoader extends BaseAdLoader {

    /**
     * Null until setNativeAd stores an ad; while null, showAd leaves the container untouched.
     */
    private NativeAd nativeAd;

    /**
     * Stores the loaded ad; used by the load listeners.
     */
    static NativeAd setNativeAd(NativeAdCardLoader loader, NativeAd nativeAd) {
        loader.nativeAd = nativeAd;
        // Returns the ad it was given, unchanged.
        return nativeAd;
    }

    @Override
    void loadAd() {
        // A null or empty unit id reports failure without building a loader or sending a request.
        if (TextUtils.isEmpty(getAdUnitId())) {
            onLoadFailed();
        } else {
            AdLoadFailureListener adLoadFailureListener = new AdLoadFailureListener(this);

            ContentAdLoadedListener contentAdLoadedListener =
                    new ContentAdLoadedListener(this);

            AppInstallAdLoadedListener appInstallAdLoadedListener =
                    new AppInstallAdLoadedListener(this);

            // One AdLoader accepts both formats: whichever format is returned goes to its own
            // listener, and load errors go to the AdListener.
            AdLoader adLoader = new AdLoader.Builder(getContext(), getAdUnitId())
                    .forContentAd(contentAdLoadedListener)
                    .forAppInstallAd(appInstallAdLoadedListener)
                    .withAdListener(adLoadFailureListener)
                    .build();

            AdRequest adRequest = AdRequestFactory.createRequest();

            adLoader.loadAd(adRequest);
        }
    }

    @Override
    void showAd() {
        if (nativeAd != null) {
            // Any other NativeAd subtype is ignored, so the container keeps its old content.
            if (nativeAd instanceof NativeAppInstallAd) {
                renderAppInstallAd();
            } else if (nativeAd instanceof NativeContentAd) {
                renderContentAd();
            }
        }
    }

    private void renderAppInstallAd() {
        NativeAppInstallAd appInstallAd = (NativeAppInstallAd) nativeAd;

        // The holder's views are registered with this view and the holder root is placed inside
        // it, so this view, not the holder, becomes the container's child.
        NativeAppInstallAdView unifiedView = new NativeAppInstallAdView(getContext());

        NativeAdViewHolder holder = new NativeAdViewHolder(getContext(), getContainer(), getLayout());
        holder.headlineView.setText(appInstallAd.getHeadline());
        holder.bodyView.setText(appInstallAd.getBody());
        holder.callToActionView.setText(appInstallAd.getCallToAction());

        holder.iconView.setImageDrawable(appInstallAd.getIcon().getDrawable());

        holder.setSecondaryVisibility(View.GONE);

        holder.setSecondaryText(appInstallAd.getStore());

        // A video ad gets a MediaView for the SDK to play into; otherwise the first image is
        // shown, cropped to fill the media area.
        if (appInstallAd.getVideoController().hasVideoContent()) {
            MediaView mediaView = new MediaView(getContext());

            unifiedView.setMediaView(mediaView);
            holder.mediaContainer.addView(mediaView);
        } else {
            ImageView imageView = new ImageView(getContext());

            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Element 0 is taken without a size check, unlike the content path.
            imageView.setImageDrawable(appInstallAd.getImages().get(0).getDrawable());

            unifiedView.setImageView(imageView);
            holder.mediaContainer.addView(imageView);
        }

        unifiedView.setHeadlineView(holder.headlineView);
        unifiedView.setBodyView(holder.bodyView);
        unifiedView.setCallToActionView(holder.callToActionView);
        unifiedView.setIconView(holder.iconView);
        // sourceView serves as the store view here and as the advertiser view for content ads.
        unifiedView.setStoreView(holder.sourceView);
        // Called after every asset view has been assigned, so the ad is bound with the full set of
        // views.
        unifiedView.setNativeAd(appInstallAd);

        unifiedView.addView(holder.rootView);

        // Old content is removed so that only this ad view remains in the container.
        getContainer().removeAllViews();
        getContainer().addView(unifiedView);
    }

    private void renderContentAd() {
        NativeContentAd contentAd = (NativeContentAd) nativeAd;

        // Plays the same role as the install-ad view, but its setters take content-ad assets such
        // as logo and advertiser.
        NativeContentAdView unifiedView = new NativeContentAdView(getContext());

        NativeAdViewHolder holder = new NativeAdViewHolder(getContext(), getContainer(), getLayout());
        holder.headlineView.setText(contentAd.getHeadline());
        holder.bodyView.setText(contentAd.getBody());
        holder.callToActionView.setText(contentAd.getCallToAction());
        holder.setSecondaryVisibility(View.GONE);

        holder.setSecondaryText(contentAd.getAdvertiser());

        // Content ads may have no images, so the media area stays empty rather than failing on
        // index 0.
        if (contentAd.getImages().size() > 0) {
            ImageView imageView = new ImageView(getContext());

            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageDrawable(contentAd.getImages().get(0).getDrawable());

            holder.mediaContainer.addView(imageView);

            // Registered only when an image exists; otherwise the ad view has no image view at
            // all.
            unifiedView.setImageView(imageView);
        }

        // The logo is optional here; without it the icon view keeps its layout default.
        if (contentAd.getLogo() != null) {
            holder.iconView.setImageDrawable(contentAd.getLogo().getDrawable());
        }

        unifiedView.setHeadlineView(holder.headlineView);
        unifiedView.setBodyView(holder.bodyView);
        unifiedView.setCallToActionView(holder.callToActionView);
        // For content ads the holder's icon slot serves as the logo view.
        unifiedView.setLogoView(holder.iconView);
        unifiedView.setAdvertiserView(holder.sourceView);
        unifiedView.setNativeAd(contentAd);

        unifiedView.addView(holder.rootView);

        // Clears the container, as the install path does, before adding this ad view.
        getContainer().removeAllViews();
        getContainer().addView(unifiedView);
    }
}
