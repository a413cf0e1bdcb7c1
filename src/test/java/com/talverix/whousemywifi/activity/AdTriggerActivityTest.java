/*
 * Checks how AdTriggerActivity picks an ad. With a Facebook native fill, the card shows once the
 * gift animation has gone, and refresh loads a new card. When only the full-screen "p_trigger"
 * unit has a fill, the activity finishes without a toast. With no fill at all, it shows the "Oops"
 * toast and finishes.
 */
package com.talverix.whousemywifi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.talverix.whousemywifi.R;
import com.talverix.whousemywifi.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class AdTriggerActivityTest {

    /**
     * This supplies the native ad for the facebook_n_trigger unit id with the given headline.
     */
    private static void fill(String title) {
        NativeAd.fill(RuntimeEnvironment.getApplication().getString(R.string.facebook_n_trigger),
                title, "Body", "Social", "Install", null);
    }

    /**
     * This waits on the real looper through TestHost.await, because the card appears only after
     * the load and the gift animation.
     */
    private static void awaitHeadline(final AdTriggerActivity activity, final String title)
            throws Exception {
        TestHost.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                TextView headline = (TextView) activity.findViewById(R.id.ad_headline);
                // The headline view is null until the card is inflated, hence the null check.
                return activity.findViewById(R.id.layout_container).getVisibility() == View.VISIBLE
                        && headline != null && headline.getText().toString().equals(title);
            }
        });
    }

    @Test
    public void showsTheAdAfterTheGiftThenRefreshesAndCloses() throws Exception {
        fill("First");
        final AdTriggerActivity activity =
                Robolectric.buildActivity(AdTriggerActivity.class).setup().get();
        awaitHeadline(activity, "First");
        // The gift animation must be gone once the ad is up.
        TestHost.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(R.id.giftAnimationView).getVisibility() == View.GONE;
            }
        });

        // The new fill goes in before refresh, so the reload receives the second headline.
        fill("Second");
        activity.findViewById(R.id.iv_refresh).performClick();
        awaitHeadline(activity, "Second");

        activity.findViewById(R.id.btn_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aNativeFailureFallsBackToTheFullScreenAd() {
        // Only the full-screen unit has a fill, so the native load fails and the activity has to
        // use the interstitial.
        InterstitialAd.fill(
                RuntimeEnvironment.getApplication().getString(R.string.facebook_p_trigger));
        AdTriggerActivity activity =
                Robolectric.buildActivity(AdTriggerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // No toast shows that the fallback path, not the error path, ran.
        assertNull(ShadowToast.getLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withNoAdAtAllItToastsAndFinishes() {
        // Nothing is filled, so every load fails.
        AdTriggerActivity activity =
                Robolectric.buildActivity(AdTriggerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The text must match exactly, including the ellipsis characters.
        assertEquals("Oops… Try again later…", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
