/*
 * Keeps the running totals of shown and clicked ads in the ad_store MMKV, and they read 0 before
 * the first write. Each up call adds one to its total.
 */
package com.free.fastbling.android.admob

import com.free.fastbling.android.admob.bean.AdConfig
import com.tencent.mmkv.MMKV

object AdStoreHelper {
    val mmkv = MMKV.mmkvWithID("ad_store")
    val totalShowTimes: Int
        get() = mmkv.decodeInt("totalShowTimes")
    val totalClickTimes: Int
        get() = mmkv.decodeInt("totalClickTimes")

    fun upShowTimes(adConfig: AdConfig) {
        mmkv.encode("totalShowTimes", totalShowTimes + 1)
    }

    fun upClickTimes(adConfig: AdConfig) {
        mmkv.encode("totalClickTimes", totalClickTimes + 1)
    }

}
