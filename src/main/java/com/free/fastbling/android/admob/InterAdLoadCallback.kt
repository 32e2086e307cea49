/*
 * Answers a suspended interstitial load. A failure resumes with the SDK message wrapped in an
 * Error. A success stamps the load time on the InterAd, stores the SDK ad in it and resumes with
 * it.
 */
package com.free.fastbling.android.admob

import com.free.fastbling.android.admob.bean.Ad
import com.free.fastbling.android.admob.bean.InterAd
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class InterAdLoadCallback(
    val call: CancellableContinuation<Pair<Error?, Ad?>>,
    val interAd: InterAd
) : InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        call.resume(Pair(Error(adError.message), null))
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        // createTime drives the 50-minute freshness test in AdCacheBuffer.
        interAd.createTime = System.currentTimeMillis();
        interAd.interstitialAd = interstitialAd
        call.resume(Pair(null, interAd))
    }
}
