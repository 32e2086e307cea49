// Stand-in for the Mobile Ads SDK: loads one native ad and answers later on the main thread.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public final class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    /**
     * The request is ignored; unlike the SDK, nothing is fetched, and only a null or empty ad unit
     * id fails.
     */
    public void loadAd(AdRequest request) {
        MobileAds.answerLater(builder.adUnitId,
                () -> builder.nativeListener.onNativeAdLoaded(new NativeAd(builder.adUnitId, builder.adListener)),
                builder.adListener::onAdFailedToLoad);
    }

    public static final class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeListener;
        private AdListener adListener = new AdListener() { };

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
