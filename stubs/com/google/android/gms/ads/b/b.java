/*
 * Stand-in for the Google Mobile Ads SDK, which no registry serves: the media view, a plain view.
 */
package com.google.android.gms.ads.b;

import android.content.Context;
import android.widget.FrameLayout;

public class b extends FrameLayout {

    public b(Context context) {
        super(context);
    }
}
