/*
 * Base for loaded ad objects. It holds the ad's config plus close and load-failure callbacks that
 * callers set. Its inner AdListener forwards SDK events, counting clicks and impressions through
 * AdStoreHelper and invoking each callback when it is set.
 */
package com.free.fastbling.android.admob.bean

import com.free.fastbling.android.admob.AdStoreHelper
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

abstract class Ad(var adConfig: AdConfig) {
    var createTime: Long = 0
    var onAdCloseAction: (() -> Unit)? = null
    var onAdLoadFailed: ((LoadAdError) -> Unit)? = null


    /**
     * Inner class, so it can reach the enclosing ad's config and callbacks.
     */
    inner class AdmobNativeListener : AdListener() {
        override fun onAdClicked() {
            super.onAdClicked()
            AdStoreHelper.upClickTimes(adConfig)
        }

        override fun onAdClosed() {
            super.onAdClosed()
            onAdCloseAction?.invoke()
        }

        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            super.onAdFailedToLoad(loadAdError)
            onAdLoadFailed?.invoke(loadAdError)
        }

        override fun onAdImpression() {
            super.onAdImpression()
            AdStoreHelper.upShowTimes(adConfig)
        }
    }
}
