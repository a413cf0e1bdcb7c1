/*
 * Drives AdStartActivity on the Robolectric main looper, moving the clock by whole seconds. The
 * first test checks the countdown text, that back is ignored until the close controls appear, and
 * that back then finishes. The second preloads the "n_start" native ad through AdHelper and checks
 * that the activity places one card in its ad area and that close finishes it.
 */
package com.talverix.whousemywifi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.talverix.whousemywifi.R;
import com.talverix.whousemywifi.core.AdHelper;
import com.talverix.whousemywifi.core.AdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdStartActivityTest {

    /**
     * idleFor runs every task posted up to that many seconds ahead, so one call advances the
     * countdown one tick.
     */
    private static void wait(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void countsDownThenRevealsCloseAndLetsBackWork() {
        AdStartActivity activity = Robolectric.buildActivity(AdStartActivity.class).setup().get();
        TextView count = (TextView) activity.findViewById(R.id.txt_count_down);
        View closeImage = activity.findViewById(R.id.img_close);
        // The initial text plus four one-second readings gives five values: 5, 4, 3, 2, 1.
        StringBuilder shown = new StringBuilder(count.getText());
        for (int i = 0; i < 4; i++) {
            // Back is pressed on the second pass, mid-countdown, and must leave the activity
            // running.
            if (i == 1) {
                activity.onBackPressed();
                assertFalse(activity.isFinishing());
            }
            wait(1);
            shown.append(count.getText());
        }
        assertEquals("54321", shown.toString());
        assertEquals(View.GONE, closeImage.getVisibility());

        // The fifth second ends the countdown and shows the close image and text, and back then
        // finishes the activity.
        wait(1);
        assertEquals(View.VISIBLE, closeImage.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_close).getVisibility());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeFinishesAndThePreloadedAdShows() {
        // This gives the Facebook native load for the facebook_n_start unit id its texts, so
        // AdHelper needs no Google fallback.
        NativeAd.fill(RuntimeEnvironment.getApplication().getString(R.string.facebook_n_start),
                "Title", "Body", "Social", "Install", null);
        AdHelper.loadNativeAd(RuntimeEnvironment.getApplication(), "n_start", new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailed() {
            }
        });
        // Idling lets the load callback run, so the loader is marked loaded before the activity
        // asks for it.
        shadowOf(Looper.getMainLooper()).idle();

        AdStartActivity activity = Robolectric.buildActivity(AdStartActivity.class).setup().get();
        // The one child is the inflated ad card.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.rl_ad)).getChildCount());

        // After five seconds the close image is visible, so the click reaches it.
        wait(5);
        activity.findViewById(R.id.img_close).performClick();
        assertTrue(activity.isFinishing());
    }
}
