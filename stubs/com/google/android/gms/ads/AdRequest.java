package com.google.android.gms.ads;

import android.os.Bundle;

/** Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads SDK). */
public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        /**
         * Drops extras the library's builder would keep.
         */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
