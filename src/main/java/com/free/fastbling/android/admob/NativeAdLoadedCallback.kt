/*
 * Finishes a suspended native-ad load. The SDK's NativeAd is stored in the wrapper and its load
 * time is stamped for cache freshness, then the wrapper is returned with no error.
 */
package com.free.fastbling.android.admob

import com.free.fastbling.android.admob.bean.Ad
import com.free.fastbling.android.admob.bean.NativeAdmobAd
import com.google.android.gms.ads.nativead.NativeAd
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class NativeAdLoadedCallback(
    val nativeAdmobAd: NativeAdmobAd,
    val call: CancellableContinuation<Pair<Error?, Ad?>>,
) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        nativeAdmobAd.nativeAd = nativeAd
        nativeAdmobAd.createTime = System.currentTimeMillis()
        call.resume(Pair(null, nativeAdmobAd))
    }
}
