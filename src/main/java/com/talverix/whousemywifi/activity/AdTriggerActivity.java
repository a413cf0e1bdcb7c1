/*
 * Shows an "n_trigger" native ad behind a gift animation, and falls back to a "p_trigger"
 * full-screen ad when the native load fails. onCreate binds the views through
 * AdTriggerActivity_ViewBinding, registers an end listener on giftAnimationView and starts the
 * native load. showAd reveals layoutContainer, stops both Lottie animations and places the ad in
 * adContainer. Refresh replays the animations and loads again. Every exit goes through the finish
 * override, which adds a fade-out.
 */
package com.talverix.whousemywifi.activity;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a.a.a.c;
import com.a.a.a.b.b_2;
import com.airbnb.lottie.LottieAnimationView;
import com.talverix.whousemywifi.R;
import com.talverix.whousemywifi.core.AdHelper;
import com.talverix.whousemywifi.core.AdListener;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class AdTriggerActivity extends AppCompatActivity {

    @BindView(R.id.iv_refresh)
    ImageView ivRefresh;
    @BindView(R.id.btn_close)
    ImageView btnClose;
    @BindView(R.id.layout_container)
    RelativeLayout layoutContainer;
    @BindView(R.id.ad_container)
    RelativeLayout adContainer;
    @BindView(R.id.lightBoxAnimation)
    LottieAnimationView lightBoxAnimation;
    @BindView(R.id.giftAnimationView)
    LottieAnimationView giftAnimationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_trigger_activity);
        // Must follow setContentView, because the binding looks up each view by id in the inflated
        // layout and throws if a required one is missing.
        ButterKnife.bind(this);
        // Whichever finishes last shows the ad. The end callback shows it only if the ad is
        // already loaded, and onAdLoaded shows it only when giftAnimationView.isAnimating()
        // returns false.
        giftAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (AdHelper.isNativeAdLoaded(AdTriggerActivity.this, "n_trigger"))
                    showAd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        loadTriggerAd();
    }

    private void showAd() {
        playEntryAnimation();
        AdHelper.showNativeAd(this, "n_trigger", adContainer,  R.layout.layout_ad_trigger);
    }

    private void playEntryAnimation() {
        layoutContainer.setVisibility(View.VISIBLE);
        c.a(layoutContainer)
                .f()
                .a(300L)
                .a(new b_2() {
                    @Override
                    public void a() {
                        lightBoxAnimation.setVisibility(View.GONE);
                        giftAnimationView.setVisibility(View.GONE);

                    }
                })
                .c();
        // Both animations are stopped once the ad is revealed; the b_2 callback in the chain above
        // sets their views to GONE.
        lightBoxAnimation.cancelAnimation();
        giftAnimationView.cancelAnimation();

    }

    private void playRefreshAnimation() {
        c.a(layoutContainer)
                .c(0,-200)
                .d(1,0)
                .a(200L)
                .c();

        // Brings back the views that playEntryAnimation's callback set to GONE, so the replay is
        // visible.
        lightBoxAnimation.setVisibility(View.VISIBLE);
        giftAnimationView.setVisibility(View.VISIBLE);

        lightBoxAnimation.playAnimation();
        giftAnimationView.playAnimation();
    }

    private void loadTriggerAd() {
        // Each load registers a new listener. After a refresh the gift is playing again, so
        // onAdLoaded skips showAd, and the end listener from onCreate shows the ad when the
        // animation finishes.
        AdHelper.loadNativeAd(this, "n_trigger", new AdListener() {

            @Override
            public void onAdLoaded() {
                if (!giftAnimationView.isAnimating())
                    showAd();
            }

            @Override
            public void onAdFailed() {
                // A failed native load is not retried. It switches to the full-screen placement,
                // and both outcomes of that placement end this activity.
                showFullScreenAd();
            }
        });
    }

    @OnClick
    public void onViewRefreshClicked(View view) {
        playRefreshAnimation();
        loadTriggerAd();
    }

    @OnClick
    public void onViewClicked() {
    }

    @OnClick
    public void onViewCloseClicked() {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish(). It sets no enter animation and a fade-out for this screen,
        // for every path that calls finish.
        overridePendingTransition(0, android.R.anim.fade_out);
    }

    private void showFullScreenAd() {
        AdHelper.loadFullScreenAd(this, "p_trigger", new AdListener() {

            @Override
            public void onAdLoaded() {
                AdHelper.showFullScreenAd(AdTriggerActivity.this,"p_trigger");
                // Finishes right after asking for the full-screen ad, so this screen is closed
                // whether the ad loads or fails.
                finish();
            }

            @Override
            public void onAdFailed() {
                Toast.makeText(AdTriggerActivity.this, "Oops… Try again later…", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
