/*
 * Inflates the card layout it is given and looks up, by fixed ids, the views that native ad
 * loaders fill. Callers add rootView to the container themselves.
 */
package com.talverix.whousemywifi.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talverix.whousemywifi.R;

/**
 * Inflates a native ad card and holds its views. The ad choices container is optional.
 */
class NativeAdViewHolder {

    final View rootView;
    final TextView headlineView, bodyView, callToActionView, sourceView;
    final ImageView iconView;
    final ViewGroup mediaContainer, adChoicesContainer;

    NativeAdViewHolder(Context context, ViewGroup container, int layout) {
        // With attachToRoot false, the card is not added to container; container only supplies its
        // layout params.
        rootView = LayoutInflater.from(context).inflate(layout, container, false);
        headlineView = rootView.findViewById(R.id.ad_headline);
        bodyView = rootView.findViewById(R.id.ad_body);
        callToActionView = rootView.findViewById(R.id.ad_call_to_action);
        sourceView = rootView.findViewById(R.id.ad_source);
        iconView = rootView.findViewById(R.id.ad_icon);
        mediaContainer = rootView.findViewById(R.id.ad_media);
        // This is null when the layout has no ad_choices view, so code that uses it must check for
        // null first.
        adChoicesContainer = rootView.findViewById(R.id.ad_choices);
    }

    /** The secondary line is the source view. */
    void setSecondaryText(CharSequence text) {
        sourceView.setText(text);
    }

    /**
     * The secondary line is hidden through this method when an ad has no text for it.
     */
    void setSecondaryVisibility(int visibility) {
        sourceView.setVisibility(visibility);
    }
}
