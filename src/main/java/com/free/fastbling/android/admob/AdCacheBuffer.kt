/*
 * Holds loaded ads in memory and hands them out per Position, lowest priority value first. An ad
 * is served only while checkLimit allows it and the ad is still fresh.
 */
package com.free.fastbling.android.admob

import com.free.fastbling.android.admob.bean.Ad

object AdCacheBuffer {
    val cacheList: MutableList<Ad> = ArrayList();

    fun getCache(position: Position): Ad? {
        if (checkLimit(position)) {
            return null
        }
        // cached ads are only usable for 50 minutes
        val ads = cacheList.filter {
            it.adConfig.adPosition == position.name && System.currentTimeMillis() - it.createTime <= 3000000L
        }.sortedBy { it.adConfig.priority }.toMutableList()
        // The chosen ad leaves the cache, so each cached ad is served at most once.
        val ad = ads.removeFirstOrNull()
        cacheList.remove(ad)
        return ad
    }

    fun hasCache(position: Position): Boolean {
        if (checkLimit(position)) {
            return false
        }
        // This is the same test as getCache, but nothing is removed.
        val ads = cacheList.filter {
            it.adConfig.adPosition == position.name && System.currentTimeMillis() - it.createTime <= 3000000L
        }
        return ads.isNotEmpty()
    }
}
