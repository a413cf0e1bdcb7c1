/*
 * Checks LockScreenActivity with Choreographer frames paused, so animations advance only as wait
 * moves the clock. The tests cover the clock and date text, a rewrite after ACTION_TIME_TICK, the
 * hidden ad area when no ad loads, back being ignored, and the hold circle: about a second of
 * holding unlocks, and an early release keeps it locked and resets the touch image.
 */
package com.talverix.whousemywifi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.talverix.whousemywifi.R;
import com.talverix.whousemywifi.util.DateTimeUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LockScreenActivityTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own activity.
     */
    private final LockScreenActivity activity =
            Robolectric.buildActivity(LockScreenActivity.class).setup().get();

    /** Frames come only as the test moves the clock, so the hold animation takes its time. */
    @Before
    public void animateInRealTime() {
        ShadowChoreographer.setPaused(true);
    }

    /** Moves the clock frame by frame. */
    private static void wait(int millis) {
        // Each step is 16 ms, one frame at about 60 fps. For example, wait(1000) takes 63 steps,
        // 1008 ms, and wait(400) takes 25 steps, 400 ms.
        for (int elapsed = 0; elapsed < millis; elapsed += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    private void touch(int action) {
        // This calls onTouch directly with the hold circle as the view. The event has down time,
        // event time and position all at 0.
        activity.onTouch(activity.findViewById(R.id.rl_circle_hold),
                MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    @Test
    public void showsClockAndDateTicksAndHidesAFailedAd() {
        TextView clock = (TextView) activity.findViewById(R.id.txt_real_time);
        // The pattern accepts both one- and two-digit hours.
        assertTrue(clock.getText().toString().matches("\\d{1,2}:\\d{2}"));
        assertEquals(DateTimeUtil.formatFullDate(activity, System.currentTimeMillis()),
                ((TextView) activity.findViewById(R.id.txt_date_time)).getText().toString());
        // No ad fill exists, so the ad area and its refresh control stay hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.rl_ad).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_container_refresh).getVisibility());

        // The text is cleared so the next check proves the tick receiver wrote it again.
        clock.setText("");
        activity.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        wait(100);
        assertTrue(clock.getText().toString().matches("\\d{1,2}:\\d{2}"));

        // Back is swallowed; the lock screen stays.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void holdingOneSecondUnlocks() {
        touch(MotionEvent.ACTION_DOWN);
        // At 1008 ms the activity has not finished. At 1408 ms it has, which leaves room for the
        // unlock to land after the one-second hold.
        wait(1000);
        assertFalse(activity.isFinishing());
        wait(400);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aReleaseBeforeTheHoldStartsNeitherCrashesNorUnlocks() {
        touch(MotionEvent.ACTION_DOWN);
        // The release comes before any frame has run, so the hold animation has not yet begun.
        touch(MotionEvent.ACTION_UP);
        wait(2000);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anEarlyReleaseKeepsItLockedAndRestoresTheTouchImage() {
        View holdImage = activity.findViewById(R.id.img_hold);
        View touchImage = activity.findViewById(R.id.img_touch);
        touch(MotionEvent.ACTION_DOWN);
        wait(500);
        // Halfway through the hold, the touch image has shrunk below the hold image's height.
        assertTrue(touchImage.getLayoutParams().height < holdImage.getHeight());

        touch(MotionEvent.ACTION_UP);
        wait(2000);
        assertFalse(activity.isFinishing());
        // After release, the touch image returns to the hold image's full height.
        assertEquals(holdImage.getHeight(), touchImage.getLayoutParams().height);
    }
}
