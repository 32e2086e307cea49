/*
 * Extension functions that put loaded ads on screen. configView copies a native ad's assets into
 * the given views and registers those views with the NativeAdView. InterAd.show displays an
 * interstitial and reports clicks, impressions and closing.
 */
package com.free.fastbling.android.admob.bean

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.free.fastbling.android.admob.AdStoreHelper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView

fun NativeAdmobAd.configView(
    headline: TextView,
    body: TextView,
    icon: ImageView,
    callToAction: TextView,
    mediaView: MediaView?,
    nativeAdView: NativeAdView,
) {
    headline.text = nativeAd?.headline
    body.text = nativeAd?.body
    icon.setImageDrawable(nativeAd?.icon?.drawable)
    callToAction.text = nativeAd?.callToAction
    mediaView?.setMediaContent(nativeAd?.mediaContent)
    nativeAdView.headlineView = headline
    nativeAdView.bodyView = body
    nativeAdView.iconView = icon
    nativeAdView.callToActionView = callToAction
    nativeAdView.mediaView = mediaView
    // Called last, after every asset view has been assigned to nativeAdView.
    nativeAdView.setNativeAd(nativeAd)
}

fun InterAd.show(activity: AppCompatActivity) {
    // With no loaded ad the close callback still runs, so the caller's flow continues as if the ad
    // had been dismissed.
    if (interstitialAd == null) {
        onAdCloseAction?.invoke()
        return
    }
    interstitialAd!!.show(activity)
    interstitialAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {

        override fun onAdClicked() {
            super.onAdClicked()
            AdStoreHelper.upClickTimes(adConfig)
        }

        override fun onAdDismissedFullScreenContent() {
            onAdCloseAction?.invoke()
        }

        // A failed show is handled like a dismissal, so whatever waits on onAdCloseAction still
        // moves on.
        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            onAdCloseAction?.invoke()
        }


        // Left empty because impressions are counted in onAdShowedFullScreenContent.
        override fun onAdImpression() {

        }

        override fun onAdShowedFullScreenContent() {
            AdStoreHelper.upShowTimes(adConfig)
            super.onAdShowedFullScreenContent()
        }
    }
}
