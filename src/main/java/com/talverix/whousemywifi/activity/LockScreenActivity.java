/*
 * Lock-screen style activity that shows the clock and date, an "n_lock" native ad with a refresh
 * button, and a hold-to-unlock circle. Pressing holdCircle shrinks touchImage to zero height over
 * 1000 ms. A delayed runnable on holdHandler, also due at 1000 ms, vibrates, runs the chain on
 * rootView and calls finish in its callback, the only finish call in this class. Lifting or
 * cancelling the touch clears holdHandler and restores touchImage's size, and Back is ignored. The
 * clock follows minute ticks from a receiver registered in onResume and removed in onPause.
 */
package com.talverix.whousemywifi.activity;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.a.a.a.c;
import com.a.a.a.b.b_2;
import com.bumptech.glide.Glide;
import com.talverix.whousemywifi.R;
import com.talverix.whousemywifi.core.AdHelper;
import com.talverix.whousemywifi.core.AdListener;
import com.talverix.whousemywifi.util.DateTimeUtil;
import com.talverix.whousemywifi.util.LayoutUtil;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class LockScreenActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {


    RelativeLayout rootView, holdCircle, refreshContainer, adContainer;
    ImageView touchImage, holdImage, refreshImage, menuImage;
    TextView realTimeText, dateTimeText, holdToUnlockText;
    private Vibrator vibrator;
    /**
     * Set by animateHoldProgress on each press, and read by onTouch on release to cancel an
     * unfinished shrink.
     */
    private ValueAnimator animator;
    /**
     * Carries both the hold start and the delayed unlock, so a single
     * removeCallbacksAndMessages(null) cancels either one.
     */
    Handler holdHandler = new Handler();
    Handler autoHandler = new Handler();
    /**
     * 5 dp converted to pixels through LayoutUtil and truncated to int, then passed negated to the
     * chain on holdToUnlockText.
     */
    private int offset;


    /**
     * ACTION_TIME_TICK is sent once a minute and only to receivers registered at runtime; this
     * receiver rewrites realTimeText through DateTimeUtil.setClockText.
     */
    BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DateTimeUtil.setClockText(context, realTimeText);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_screen);
        initViews();
        setupListeners();
        loadLockAd(this);
    }

    private void initViews() {
        rootView = (RelativeLayout) findViewById(R.id.rl_root_view);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        holdCircle = (RelativeLayout) findViewById(R.id.rl_circle_hold);
        refreshContainer = (RelativeLayout) findViewById(R.id.rl_container_refresh);

        menuImage = (ImageView) findViewById(R.id.img_menu);
        refreshImage = (ImageView) findViewById(R.id.img_refresh);
        realTimeText = (TextView) findViewById(R.id.txt_real_time);
        dateTimeText = (TextView) findViewById(R.id.txt_date_time);
        adContainer = (RelativeLayout) findViewById(R.id.rl_ad);

        holdImage = (ImageView) findViewById(R.id.img_hold);
        touchImage = (ImageView) findViewById(R.id.img_touch);
        holdToUnlockText = (TextView) findViewById(R.id.txt_hold_to_unlock);

        offset = (int) LayoutUtil.dpToPixels(this,5);
        c.a(holdToUnlockText)
                .g(1,1.05f)
                .b(0,-offset)
                .d(1,0.7f)
                .a(1500L)
                .b(Animation.REVERSE)
                .a(Animation.INFINITE)
                .c();
        ImageView bgImage = (ImageView) findViewById(R.id.img_bg_lock_screen);
        Glide.with(this).load(R.drawable.bg_lockscreen).into(bgImage);
    }

    private void setupListeners() {
        // Initial fill. After this the clock changes only through the tick receiver, and
        // dateTimeText is set here once and not refreshed by this class.
        updateTime();
        dateTimeText.setText(DateTimeUtil.formatFullDate(this, System.currentTimeMillis()));
        menuImage.setOnClickListener(this);
        refreshContainer.setOnClickListener(this);
        holdCircle.setOnTouchListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        // Paired with unregisterReceiver in onPause. Unregistering a receiver that is not
        // registered throws IllegalArgumentException, so these two calls must move together.
        registerReceiver(timeTickReceiver, filter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(timeTickReceiver);
    }

    public void updateTime() {
        // Chooses the 24-hour or 12-hour form from the device setting on every call.
        if (DateFormat.is24HourFormat(this))
            realTimeText.setText(DateTimeUtil.formatTime24());
        else
            realTimeText.setText(DateTimeUtil.formatTime12());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_container_refresh:
                // Hidden during the request so a second tap cannot start another load. It
                // reappears only on success; on failure both the ad and the button are hidden,
                // leaving no way to retry.
                refreshContainer.setVisibility(View.GONE);
                AdHelper.loadNativeAd(this, "n_lock", new AdListener() {

                    @Override
                    public void onAdLoaded() {
                        AdHelper.showNativeAd(LockScreenActivity.this, "n_lock", adContainer,  R.layout.layout_ad_lock_screen);
                        refreshContainer.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdFailed() {
                        adContainer.setVisibility(View.GONE);
                        refreshContainer.setVisibility(View.GONE);
                    }
                });
                break;
        }
    }

    public void loadLockAd(final Context context) {
        AdHelper.loadNativeAd(context, "n_lock", new AdListener() {

            @Override
            public void onAdLoaded() {
                // On the first successful load, the ad frame gets its background and the refresh
                // button appears before adContainer is filled.
                adContainer.setBackgroundResource(R.drawable.bg_ad_lock_screen);
                refreshContainer.setVisibility(View.VISIBLE);
                AdHelper.showNativeAd(context, "n_lock", adContainer,  R.layout.layout_ad_lock_screen);

            }

            @Override
            public void onAdFailed() {
                adContainer.setVisibility(View.GONE);
                refreshContainer.setVisibility(View.GONE);
            }
        });
    }


    @Override
    public void onBackPressed() {
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Clears any earlier pending hold first, so repeated presses never schedule two
            // unlocks.
            holdHandler.removeCallbacksAndMessages(null);
            // Posting defers the start until the handler runs it, so touchImage.getHeight() is
            // read then, and the 1000 ms unlock is timed from the same moment as the 1000 ms
            // shrink.
            holdHandler.post(new Runnable() {
                @Override
                public void run() {
                    animateHoldProgress(touchImage.getHeight(), 0, touchImage);
                    holdHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Vibrates for 100 ms when the hold completes.
                            vibrator.vibrate(100);
                            c.a(rootView)
                                    .g(1f, 1.5f)
                                    .d(1f, 0f)
                                    .a(300L)
                                    .a(new LinearInterpolator())
                                    .a(new b_2() {
                                        @Override
                                        public void a() {
                                            finish();
                                        }
                                    })
                                    .c();
                        }
                    }, 1000);
                }
            });

        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Lifting the finger, or a cancelled gesture, before 1000 ms removes the pending
            // unlock.
            holdHandler.removeCallbacksAndMessages(null);
            touchImage.clearAnimation();
            // A cancelled shrink leaves touchImage part-sized, so its size is reset to
            // holdImage's. Before the posted runnable has run there is no animator yet.
            if (animator != null && animator.isRunning()) {
                animator.cancel();
                ViewGroup.LayoutParams layoutParams = touchImage.getLayoutParams();
                layoutParams.width = holdImage.getWidth();
                layoutParams.height = holdImage.getHeight();
                touchImage.setLayoutParams(layoutParams);
            }
        }
        // Consuming ACTION_DOWN is what makes the later UP and CANCEL events of the gesture reach
        // this listener.
        return true;
    }

    /**
     * Animates image's height from viewHeight to end over 1000 ms while pinning its width to
     * holdImage's width; for example, a 200 px touchImage goes from 200 to 0 px. The listener
     * reads touchImage's params but sets them on image, and the only caller passes touchImage, so
     * both refer to the same view.
     */
    public void animateHoldProgress(int viewHeight, int end, final ImageView image) {
        animator = ValueAnimator.ofInt(viewHeight, end);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofInt produces Integer values, so this cast holds.
                Integer height = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = touchImage.getLayoutParams();
                layoutParams.width = holdImage.getWidth();
                layoutParams.height = height;
                image.setLayoutParams(layoutParams);
            }
        });
        animator.start();
    }
}
