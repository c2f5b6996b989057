/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves. There is no ad server:
 * nothing is ever fetched or shown.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        /** Test devices only matter to an ad server, and there is none. */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
