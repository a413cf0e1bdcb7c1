/*
 * A RelativeLayout whose height is capped at 360 dp while it is measured. Each of the four
 * constructors only passes its arguments to the parent. The limit is applied by rewriting the
 * height MeasureSpec before RelativeLayout measures itself and its children.
 */
package com.talverix.whousemywifi.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MaxHeightLayout extends RelativeLayout {
    public MaxHeightLayout(Context context) {
        super(context);
    }

    public MaxHeightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MaxHeightLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Recomputed on every measure pass from the current density, so at a scale of 3.0 the cap
        // is 1080 px.
        int desiredHeight = (int) LayoutUtil.dpToPixels(getContext(), 360);
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        switch (heightMode) {
            case MeasureSpec.AT_MOST:
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(measuredHeight,
                        desiredHeight), MeasureSpec.AT_MOST);
                break;
            // An exact height above the cap is cut down to it: a 1500 px EXACTLY spec becomes 1080
            // px EXACTLY, while a 900 px spec stays 900 px.
            case MeasureSpec.EXACTLY:
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(measuredHeight,
                        desiredHeight), MeasureSpec.EXACTLY);
                break;
            // With no limit given, the cap becomes an upper bound rather than a fixed size, so
            // content shorter than 360 dp keeps its own height.
            case MeasureSpec.UNSPECIFIED:
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(desiredHeight,
                        MeasureSpec.AT_MOST);
                break;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
