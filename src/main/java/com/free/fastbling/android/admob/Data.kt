/*
 * Declares one shared AdLoadPosition per Position, along with the limit check that the ad cache
 * consults before serving.
 */
package com.free.fastbling.android.admob

import timber.log.Timber

val loading = AdLoadPosition(Position.loadingPage, null, null)
val connect = AdLoadPosition(Position.connect, null, null)
val resultPage = AdLoadPosition(Position.resultPage, null, null)
val backToHome = AdLoadPosition(Position.backToHome, null, null)
val homeNative = AdLoadPosition(Position.homeNative, null, null)



/**
 * Returns true, meaning blocked, once either stored total has reached its configured limit. For
 * example, with clickTimes 10 and 10 stored clicks, 10 <= 10 blocks. A config lacking showTimes
 * gives 0, so ads are blocked from the start.
 */
fun checkLimit(position: Position): Boolean {
    if (AdHelper.instance == null) {
        AdHelper.instance = AdHelper()
    }
    val totalClickTimes = AdHelper.instance!!.totalClickTimes
    val storeTotalClickTimes = AdStoreHelper.totalClickTimes

    if (AdHelper.instance == null) {
        AdHelper.instance = AdHelper()
    }
    val totalShowTimes = AdHelper.instance!!.totalShowTimes
    val storeTotalShowTimes = AdStoreHelper.totalShowTimes
    if (totalClickTimes <= storeTotalClickTimes || totalShowTimes <= storeTotalShowTimes) {
        Timber.e("${position.name} 广告已被限制 总的点击次数$totalClickTimes 当前点击次数$storeTotalClickTimes 总的显示次数$totalShowTimes 当前显示次数$storeTotalShowTimes")
        return true
    }

    return false
}
