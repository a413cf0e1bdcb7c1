package com.talverix.whousemywifi.core;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.c_2;

/**
 * Loads a Google native ad and renders it into the container.
 */
class NativeAdCardLoader extends BaseAdLoader {

    /**
     * Null until a load listener stores an ad; showAd does nothing while it is null.
     */
    private com.google.android.gms.ads.b.c nativeAd;

    /**
     * Stores the loaded ad; used by the load listeners.
     */
    static com.google.android.gms.ads.b.c setNativeAd(NativeAdCardLoader loader,
            com.google.android.gms.ads.b.c nativeAd) {
        loader.nativeAd = nativeAd;
        return nativeAd;
    }

    @Override
    void loadAd() {
        // A missing unit id fails at once through onLoadFailed instead of issuing a request.
        if (TextUtils.isEmpty(getAdUnitId())) {
            onLoadFailed();
        } else {
            AdLoadFailureListener adLoadFailureListener = new AdLoadFailureListener(NativeAdCardLoader.this);

            ContentAdLoadedListener contentAdLoadedListener =
                    new ContentAdLoadedListener(NativeAdCardLoader.this);

            AppInstallAdLoadedListener appInstallAdLoadedListener =
                    new AppInstallAdLoadedListener(NativeAdCardLoader.this);

            // One loader accepts both content and app-install formats, so whichever kind is served
            // reaches its own listener, and failures go to the shared failure listener.
            b_2 adLoader = new b_2.a_2(getContext(), getAdUnitId()).a(contentAdLoadedListener)
                    .a(appInstallAdLoadedListener)
                    .a(adLoadFailureListener)
                    .a();

            c_2 adRequest = AdRequestFactory.createRequest();

            adLoader.a(adRequest);
        }
    }

    @Override
    void showAd() {
        if (nativeAd != null) {
            // Ads of neither subtype are silently not shown.
            if (nativeAd instanceof com.google.android.gms.ads.b.f) {
                renderContentAd();
            } else if (nativeAd instanceof com.google.android.gms.ads.b.h) {
                renderAppInstallAd();
            }
        }
    }

    private void renderContentAd() {
        com.google.android.gms.ads.b.f contentAd = (com.google.android.gms.ads.b.f) nativeAd;

        com.google.android.gms.ads.b.g unifiedView = new com.google.android.gms.ads.b.g(getContext());

        NativeAdViewHolder holder = new NativeAdViewHolder(getContext(), getContainer(), getLayout());
        holder.headlineView.setText(contentAd.b());
        holder.bodyView.setText(contentAd.d());
        holder.callToActionView.setText(contentAd.f());

        holder.iconView.setImageDrawable(contentAd.e().a());

        // Secondary line is hidden first; the text is still set so the holder has it if shown
        // later.
        holder.setSecondaryVisibility(View.GONE);

        holder.setSecondaryText(contentAd.h());

        // With video content a media view is used; otherwise the first image is shown, which
        // assumes the ad carries at least one image.
        if (contentAd.j().b()) {
            com.google.android.gms.ads.b.b mediaView = new com.google.android.gms.ads.b.b(getContext());

            unifiedView.setMediaView(mediaView);
            holder.mediaContainer.addView(mediaView);
        } else {
            ImageView imageView = new ImageView(getContext());

            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Element 0 is taken without a size check, unlike the app-install path.
            imageView.setImageDrawable(((com.google.android.gms.ads.b.c.b) contentAd.c().get(0)).a());

            unifiedView.setImageView(imageView);
            holder.mediaContainer.addView(imageView);
        }

        unifiedView.setHeadlineView(holder.headlineView);
        unifiedView.setBodyView(holder.bodyView);
        unifiedView.setCallToActionView(holder.callToActionView);
        unifiedView.setIconView(holder.iconView);
        unifiedView.setStoreView(holder.sourceView);
        // Asset views are registered before the ad is bound, so the ad view knows which children
        // to track.
        unifiedView.setNativeAd(contentAd);

        unifiedView.addView(holder.rootView);

        // Clearing first keeps only one ad in the container when showAd runs again.
        getContainer().removeAllViews();
        getContainer().addView(unifiedView);
    }

    private void renderAppInstallAd() {
        com.google.android.gms.ads.b.h appInstallAd = (com.google.android.gms.ads.b.h) nativeAd;

        com.google.android.gms.ads.b.i unifiedView = new com.google.android.gms.ads.b.i(getContext());

        NativeAdViewHolder holder = new NativeAdViewHolder(getContext(), getContainer(), getLayout());
        holder.headlineView.setText(appInstallAd.b());
        holder.bodyView.setText(appInstallAd.d());
        holder.callToActionView.setText(appInstallAd.f());
        holder.setSecondaryVisibility(View.GONE);

        holder.setSecondaryText(appInstallAd.g());

        // App-install ads may have no images, so the media area stays empty rather than failing on
        // index 0.
        if (appInstallAd.c().size() > 0) {
            ImageView imageView = new ImageView(getContext());

            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageDrawable(((com.google.android.gms.ads.b.c.b) appInstallAd.c().get(0)).a());

            holder.mediaContainer.addView(imageView);

            unifiedView.setImageView(imageView);
        }

        // The icon is optional here; without it the icon view keeps its layout default.
        if (appInstallAd.e() != null) {
            holder.iconView.setImageDrawable(appInstallAd.e().a());
        }

        unifiedView.setHeadlineView(holder.headlineView);
        unifiedView.setBodyView(holder.bodyView);
        unifiedView.setCallToActionView(holder.callToActionView);
        // The icon view is registered as the logo view and the source view as the advertiser view
        // for this format.
        unifiedView.setLogoView(holder.iconView);
        unifiedView.setAdvertiserView(holder.sourceView);
        unifiedView.setNativeAd(appInstallAd);

        unifiedView.addView(holder.rootView);

        getContainer().removeAllViews();
        getContainer().addView(unifiedView);
    }
}
