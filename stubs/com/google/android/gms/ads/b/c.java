/*
 * Stand-in for the Google Mobile Ads SDK, which no registry serves: a native ad, with its image
 * type b.
 */
package com.google.android.gms.ads.b;

import android.graphics.drawable.Drawable;

import java.util.List;

public abstract class c {

    private final String headline, body, callToAction;
    private final b icon;
    private final List<b> images;

    c(String headline, String body, String callToAction, b icon, List<b> images) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.icon = icon;
        this.images = images;
    }

    /** Headline. */
    public String b() {
        return headline;
    }

    /** Images. */
    public List<b> c() {
        return images;
    }

    /** Body. */
    public String d() {
        return body;
    }

    /** Icon. */
    public b e() {
        return icon;
    }

    /** Call to action. */
    public String f() {
        return callToAction;
    }

    public static class b {

        private final Drawable drawable;

        public b(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable a() {
            return drawable;
        }
    }
}
