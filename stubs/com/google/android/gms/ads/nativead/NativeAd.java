// Stand-in for the Mobile Ads SDK: a loaded native ad, a placeholder made from its ad unit id.
package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;

public final class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public static final class Image {
        private final Drawable drawable;

        Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }

    private final String adUnitId;
    final AdListener listener;

    public NativeAd(String adUnitId, AdListener listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    /**
     * Unlike the SDK, every asset is fixed: the headline is "Ad " plus the unit id, such as "Ad
     * abc".
     */
    public String getHeadline() {
        return "Ad " + adUnitId;
    }

    public String getBody() {
        return "A placeholder ad";
    }

    public String getCallToAction() {
        return "OPEN";
    }

    public Image getIcon() {
        return new Image(new ColorDrawable(Color.rgb(0xFF, 0xA0, 0x00)));
    }

    public MediaContent getMediaContent() {
        return new MediaContent(new ColorDrawable(Color.rgb(0x90, 0xCA, 0xF9)));
    }
}
