/*
 * Only onAdClosed is declared here, whereas the library's listener also has callbacks such as
 * onAdLoaded and onAdFailedToLoad.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' listener (not served, and an ad service): since no ad is shown,
 * nothing calls it.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }
}
