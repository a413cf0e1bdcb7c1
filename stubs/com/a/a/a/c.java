/*
 * Stand-in for the view animation builder, which no registry serves: a small replacement on
 * android.animation with only the calls that the screens make. c.a(view) gives a builder; each
 * property call adds an ObjectAnimator over the given values, and c() plays them together.
 */
package com.a.a.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

public class c {

    private final View view;
    private final List<Animator> animators = new ArrayList<>();
    private long duration = 300;
    private int repeatMode = ValueAnimator.RESTART;
    private int repeatCount = 0;
    private Interpolator interpolator;
    private b.b_2 stopListener;

    private c(View view) {
        this.view = view;
    }

    public static c a(View view) {
        return new c(view);
    }

    private c property(String name, float... values) {
        animators.add(ObjectAnimator.ofFloat(view, name, values));
        return this;
    }

    /** Scales both axes through the values. */
    public c g(float... values) {
        property("scaleX", values);
        return property("scaleY", values);
    }

    public c d(float... values) {
        return property("alpha", values);
    }

    public c b(float... values) {
        return property("translationY", values);
    }

    public c c(float... values) {
        return property("translationX", values);
    }

    /** Fades the view in. */
    public c f() {
        return d(0, 1);
    }

    public c a(long duration) {
        this.duration = duration;
        return this;
    }

    public c b(int repeatMode) {
        this.repeatMode = repeatMode;
        return this;
    }

    public c a(int repeatCount) {
        this.repeatCount = repeatCount;
        return this;
    }

    public c a(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public c a(b.b_2 stopListener) {
        this.stopListener = stopListener;
        return this;
    }

    /** Starts the animation; the stop listener runs when it ends. */
    public void c() {
        for (Animator animator : animators) {
            ((ValueAnimator) animator).setRepeatMode(repeatMode);
            ((ValueAnimator) animator).setRepeatCount(repeatCount);
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.setDuration(duration);
        if (interpolator != null) {
            set.setInterpolator(interpolator);
        }
        if (stopListener != null) {
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    stopListener.a();
                }
            });
        }
        set.start();
    }
}
