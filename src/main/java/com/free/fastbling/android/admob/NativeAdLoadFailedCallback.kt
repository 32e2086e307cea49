/*
 * Resumes a suspended native-ad load with the SDK's error message wrapped in an Error and no ad.
 */
package com.free.fastbling.android.admob

import com.free.fastbling.android.admob.bean.Ad
import com.google.android.gms.ads.LoadAdError
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class NativeAdLoadFailedCallback(
    val call: CancellableContinuation<Pair<Error?, Ad?>>,
) : Function1<LoadAdError, Unit> {
    override fun invoke(error: LoadAdError) {
        call.resume(Pair(Error(error.message), null))
    }
}
