package com.free.fastbling.android.admob

import androidx.appcompat.app.AppCompatActivity
import com.free.fastbling.android.admob.bean.Ad
import com.free.fastbling.android.admob.bean.AdConfig
import com.free.fastbling.android.admob.bean.NativeAdmobAd
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import kotlinx.coroutines.suspendCancellableCoroutine

class NativeAdLoader {
    /**
     * Suspends until the SDK answers the load of [adConfig]'s native ad; the ad's own listener
     * hears its events and reports a failed load.
     */
    suspend fun load(activity: AppCompatActivity, adConfig: AdConfig): Pair<Error?, Ad?> =
        suspendCancellableCoroutine { call ->
            val ad = NativeAdmobAd(adConfig)
            ad.onAdLoadFailed = NativeAdLoadFailedCallback(call)
            AdLoader.Builder(activity, adConfig.id)
                .forNativeAd(NativeAdLoadedCallback(ad, call))
                .withAdListener(ad.AdmobNativeListener())
                .build()
                .loadAd(AdRequest.Builder().build())
        }
}
