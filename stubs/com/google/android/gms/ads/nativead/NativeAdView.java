// Stand-in for the Mobile Ads SDK: the view of a native ad. Its asset views report clicks, and
// an impression is reported once the view is attached to a window.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private View headlineView, bodyView, iconView, callToActionView;
    private MediaView mediaView;
    private NativeAd nativeAd;
    private boolean impressionReported;

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only asset views set before this call get click listeners, which replace any listener
     * already on them.
     */
    public void setNativeAd(NativeAd ad) {
        nativeAd = ad;
        for (View view : new View[]{headlineView, bodyView, iconView, callToActionView, mediaView}) {
            if (view != null) view.setOnClickListener(v -> {
                if (ad != null && ad.listener != null) ad.listener.onAdClicked();
            });
        }
        reportImpression();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        reportImpression();
    }

    /**
     * Unlike the SDK, which waits for the view to be visible, this reports one impression once an
     * ad is set and the view is attached.
     */
    private void reportImpression() {
        if (nativeAd != null && nativeAd.listener != null && !impressionReported && isAttachedToWindow()) {
            impressionReported = true;
            nativeAd.listener.onAdImpression();
        }
    }

    public View getHeadlineView() { return headlineView; }

    public void setHeadlineView(View view) { headlineView = view; }

    public View getBodyView() { return bodyView; }

    public void setBodyView(View view) { bodyView = view; }

    public View getIconView() { return iconView; }

    public void setIconView(View view) { iconView = view; }

    public View getCallToActionView() { return callToActionView; }

    public void setCallToActionView(View view) { callToActionView = view; }

    public MediaView getMediaView() { return mediaView; }

    public void setMediaView(MediaView view) { mediaView = view; }
}
