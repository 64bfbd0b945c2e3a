/*
 * addTestDevice ignores its id and build returns an empty request, whereas the library's builder
 * records test devices in the request it builds.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' ad request (not served, and an ad service): it carries nothing.
 */
public class AdRequest {

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
