/*
 * Stand-in for the Google Mobile Ads SDK, which no registry serves: an ad request.
 */
package com.google.android.gms.ads;

public class c_2 {
}
