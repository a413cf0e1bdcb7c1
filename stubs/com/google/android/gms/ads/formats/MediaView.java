/*
 * Stand-in for the Google Mobile Ads SDK, an ad service that is not run here: the media view, a
 * plain view.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    public MediaView(Context context) {
        super(context);
    }
}
