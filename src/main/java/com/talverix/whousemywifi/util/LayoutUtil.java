/*
 * Converts density-independent sizes to pixels, and places a view below another in a
 * RelativeLayout using that conversion for its margins.
 */
package com.talverix.whousemywifi.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class LayoutUtil {
    public static float dpToPixels(final Context context, final float dp) {
        // DENSITY_DEFAULT is 160, so a 480 dpi screen gives a scale of 3.0 and 12 dp becomes 36
        // px.
        final float scale =
                (float) context.getResources().getDisplayMetrics().densityDpi
                        / DisplayMetrics.DENSITY_DEFAULT;
        return dp * scale;
    }

    public static void positionBelow(Context context, View v, int idRes) {
        // The negative bottom margin extends the view 78 dp outward at the bottom, and the int
        // casts drop fractional pixels.
        int bottom = (int) dpToPixels(context, -78);
        int right = (int) dpToPixels(context, 12);
        int left = (int) dpToPixels(context, 12);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.BELOW, idRes);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);

        lp.setMargins(left, 0, right, bottom);

        v.setLayoutParams(lp);
    }
}
