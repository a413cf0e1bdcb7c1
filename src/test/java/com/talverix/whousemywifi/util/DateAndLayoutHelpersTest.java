/*
 * Robolectric tests for DateTimeUtil, LayoutUtil and MaxHeightLayout, run with US English at xhdpi
 * density. The pixel values expected below assume the density factor of 2 that xhdpi gives. For
 * example, 10dp becomes 20px and a 360dp cap becomes 720px.
 */
package com.talverix.whousemywifi.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Locale;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rUS-xhdpi")
public class DateAndLayoutHelpersTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void dateTimeUtilFormats() {
        TimeZone zone = TimeZone.getDefault();
        Locale locale = Locale.getDefault();
        // Fixing the zone and locale makes the fixed timestamp format the same way on any machine.
        // The finally block puts back the old defaults so later tests don't inherit UTC and US.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        Locale.setDefault(Locale.US);
        try {
            // 2026-03-05 14:05 UTC, a Thursday.
            assertEquals("Thursday, March 05",
                    DateTimeUtil.formatFullDate(context, 1772719500000L));
            // These three calls take no time argument, so only the shape of each result can be
            // checked, not its value.
            assertTrue(DateTimeUtil.formatTime24().matches("[0-2]\\d:[0-5]\\d"));
            assertTrue(DateTimeUtil.formatTime12().matches("(1[0-2]|[1-9]):[0-5]\\d"));
            assertTrue(DateTimeUtil.formatDay().matches("[0-3]\\d"));
        } finally {
            TimeZone.setDefault(zone);
            Locale.setDefault(locale);
        }
    }

    @Test
    public void layoutUtilConvertsDpAndPlacesBelow() {
        // 10dp times the xhdpi factor of 2 gives 20px.
        assertEquals(20f, LayoutUtil.dpToPixels(context, 10), 0f);

        View view = new View(context);
        LayoutUtil.positionBelow(context, view, 42);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        assertEquals(42, params.getRules()[RelativeLayout.BELOW]);
        // The margins are compared in pixels, so they change if the density qualifier on the class
        // changes.
        assertEquals("24 0 24 -156", params.leftMargin + " " + params.topMargin + " "
                + params.rightMargin + " " + params.bottomMargin);
    }

    @Test
    public void maxHeightLayoutCapsAt360Dp() {
        MaxHeightLayout layout = new MaxHeightLayout(context);
        View child = new View(context);
        // A 5000px minimum height makes the child ask for far more than the cap, so each measure
        // below shows which limit wins.
        child.setMinimumHeight(5000);
        layout.addView(child);
        int width = MeasureSpec.makeMeasureSpec(500, MeasureSpec.EXACTLY);

        layout.measure(width, MeasureSpec.makeMeasureSpec(2000, MeasureSpec.AT_MOST));
        // A 2000px AT_MOST limit is above the cap, so the height is cut to 360dp × 2 = 720px.
        assertEquals(720, layout.getMeasuredHeight());
        layout.measure(width, MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY));
        // An exact 300px limit is below the cap, so the height stays at 300.
        assertEquals(300, layout.getMeasuredHeight());
        layout.measure(width, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // With no limit from the parent, the cap still holds the height to 720.
        assertEquals(720, layout.getMeasuredHeight());
    }
}
