/*
 * Shows a full-screen "n_start" native ad that can only be closed after a five-second countdown. A
 * Handler runnable shows the current count, decrements countDown and reposts itself every second.
 * When the runnable finds zero, it reveals the close image and text and hides the count. countDown
 * is also read by onBackPressed, which ignores Back until it reaches zero.
 */
package com.talverix.whousemywifi.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talverix.whousemywifi.R;
import com.talverix.whousemywifi.core.AdHelper;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class AdStartActivity extends AppCompatActivity implements View.OnClickListener {

    RelativeLayout adLayout;
    ImageView closeImage;
    TextView closeText, countDownText;
    /**
     * Seconds left. The runnable shows 5, 4, 3, 2 and 1 one second apart, then reads 0 on its
     * sixth run, about 5 s after start.
     */
    private int countDown = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_start);
        // initViews must run first, because bindClickListeners dereferences closeText and
        // closeImage at once.
        initViews();
        bindClickListeners();
        startCountDown();
        loadAd();
    }

    private void loadAd() {
        AdHelper.showNativeAd(this, "n_start", adLayout,  R.layout.layout_ad_start);
    }

    private void bindClickListeners() {
        closeText.setOnClickListener(this);
        closeImage.setOnClickListener(this);
    }

    private void initViews() {
        adLayout = (RelativeLayout) findViewById(R.id.rl_ad);
        closeImage = (ImageView) findViewById(R.id.img_close);
        closeText = (TextView) findViewById(R.id.txt_close);
        countDownText = (TextView) findViewById(R.id.txt_count_down);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
            case R.id.txt_close:
                finish();
                break;
        }
    }


    public void startCountDown() {
        final Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (countDown == 0) {
                    closeImage.setVisibility(View.VISIBLE);
                    closeText.setVisibility(View.VISIBLE);

                    countDownText.setVisibility(View.INVISIBLE);
                    // The runnable returns without reposting, which ends the loop; this call also
                    // drops anything else still queued on this handler.
                    handler.removeCallbacksAndMessages(null);
                    return;
                }
                countDownText.setText(countDown+"");
                countDown--;
                handler.postDelayed(this, 1000);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed while countDown is above zero; it becomes 0 right after "1" is shown.
        if (countDown <= 0) {
            super.onBackPressed();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so its font handling applies to this activity's
        // views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
