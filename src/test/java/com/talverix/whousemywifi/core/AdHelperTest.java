/*
 * Calls AdHelper with native ad fills set up per ad unit id and checks the card it shows. A
 * Facebook fill is shown directly. With no Facebook fill, a Google app-install or content ad is
 * shown. With no fill anywhere, the result is a failure and no card. isNativeAdLoaded turns true
 * only after the main looper delivers the load.
 */
package com.talverix.whousemywifi.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeAd.Image;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.talverix.whousemywifi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AdHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final FrameLayout container = new FrameLayout(context);
    /**
     * The listener sets this to "loaded" or "failed"; it starts at "pending".
     */
    private String outcome = "pending";

    /** Loads the key, then shows it; returns the card's texts, or "empty" with no card. */
    private String loadAndShow(String key) {
        AdHelper.loadNativeAd(context, key, new AdListener() {
            @Override
            public void onAdLoaded() {
                outcome = "loaded";
            }

            @Override
            public void onAdFailed() {
                outcome = "failed";
            }
        });
        // Idling runs the load callbacks, so the Facebook and any Google attempt finish before
        // show.
        shadowOf(Looper.getMainLooper()).idle();
        AdHelper.showNativeAd(context, key, container, R.layout.layout_ad_start);
        // A show with no loaded ad adds nothing to the container.
        if (container.getChildCount() == 0) {
            return "empty";
        }
        // The last field counts children of ad_media: 1 when the ad has media, 0 when it has none.
        return text(R.id.ad_headline) + "|" + text(R.id.ad_body) + "|"
                + text(R.id.ad_call_to_action) + "|" + text(R.id.ad_source) + "|"
                + ((ViewGroup) container.findViewById(R.id.ad_media)).getChildCount();
    }

    private CharSequence text(int id) {
        return ((TextView) container.findViewById(id)).getText();
    }

    private static Image image() {
        return new Image(new ColorDrawable(0xFF00FF00));
    }

    @Test
    public void facebookAdShowsInTheContainer() {
        NativeAd.fill(context.getString(R.string.facebook_n_start), "Title", "Body", "Social",
                "Install", new ColorDrawable(0xFFFF0000));

        // The order is headline, body, call to action, then source. The "Social" text lands in the
        // source line, and the red drawable makes one media child.
        assertEquals("Title|Body|Install|Social|1", loadAndShow("n_start"));
        assertEquals("loaded", outcome);
    }

    @Test
    public void googleAdsServeWhenFacebookFails() {
        // Only the AdMob unit has a fill, so the Facebook load fails and AdHelper's Google
        // fallback serves the app-install ad. Its store text, "Store", goes in the source line.
        AdLoader.fill(context.getString(R.string.admob_n_trigger), new NativeAppInstallAd("App",
                "Play", "Install", image(), Collections.singletonList(image()), "Store", false));
        assertEquals("App|Play|Install|Store|1", loadAndShow("n_trigger"));

        // The content ad has no images, so ad_media has no children, and the advertiser text fills
        // the source line.
        AdLoader.fill(context.getString(R.string.admob_n_lock), new NativeContentAd("Content",
                "Read", "Open", null, Collections.<Image>emptyList(), "Advertiser"));
        assertEquals("Content|Read|Open|Advertiser|0", loadAndShow("n_lock"));
        assertEquals("loaded", outcome);
    }

    @Test
    public void noFillAnywhereFailsAndShowsNothing() {
        // With no fills, Facebook and then Google both fail, so outcome becomes "failed" and the
        // container stays empty.
        assertEquals("empty", loadAndShow("n_start"));
        assertEquals("failed", outcome);
    }

    @Test
    public void isNativeAdLoadedOnlyOnceTheLoadEnds() {
        NativeAd.fill(context.getString(R.string.facebook_n_lock), "Title", "Body", "Social",
                "Install", null);
        AdHelper.loadNativeAd(context, "n_lock", new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailed() {
            }
        });
        // This is false right after the call because the load result waits on the main looper.
        assertFalse(AdHelper.isNativeAdLoaded(context, "n_lock"));

        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdHelper.isNativeAdLoaded(context, "n_lock"));
    }
}
