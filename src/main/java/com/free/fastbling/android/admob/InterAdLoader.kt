/*
 * Turns the callback-based interstitial load into a suspend call that returns either an error or
 * an ad as a Pair.
 */
package com.free.fastbling.android.admob

import androidx.appcompat.app.AppCompatActivity
import com.free.fastbling.android.admob.bean.Ad
import com.free.fastbling.android.admob.bean.AdConfig
import com.free.fastbling.android.admob.bean.InterAd
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Holds no state, so each load call stands alone.
 */
class InterAdLoader {
    /**
     * Suspends until the SDK answers the load of [adConfig]'s interstitial.
     */
    suspend fun load(activity: AppCompatActivity, adConfig: AdConfig): Pair<Error?, Ad?> =
        suspendCancellableCoroutine { call ->
            InterstitialAd.load(activity, adConfig.id, AdRequest.Builder().build(), InterAdLoadCallback(call, InterAd(adConfig)))
        }
}
