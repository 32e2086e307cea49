/*
 * Reads the ad setup from Firebase remote config, which is a Base64 JSON text, and falls back to a
 * bundled local text. It turns that setup into AdConfig entries for each Position. Building an
 * instance also loads the show and click limits and keeps a one-day window in the ad_store MMKV.
 * The first start stamps the time, and once 24 hours pass the stored counters are wiped.
 */
package com.free.fastbling.android.admob

import android.util.Base64
import com.free.fastbling.android.admob.bean.AdConfig
import com.free.fastbling.android.firebase.FireBaseHelper
import org.json.JSONArray
import org.json.JSONObject

class AdHelper {
    companion object {
        /**
         * Created on first use by checkLimit.
         */
        var instance: AdHelper? = null
    }

    /**
     * These are the limits taken from the config's showTimes and clickTimes, and they stay 0 when
     * absent.
     */
    var totalShowTimes = 0;
    var totalClickTimes = 0;

    init {
        getAdConfig()

        val mmkv = AdStoreHelper.mmkv
        val openTime = mmkv.decodeLong("app_open_time", 0L)
        if (openTime == 0L) {
            mmkv.encode("app_open_time", System.currentTimeMillis())
        } else if (System.currentTimeMillis() - openTime >= 24 * 60 * 60 * 1000) {
            mmkv.clearAll()
            mmkv.encode("app_open_time", System.currentTimeMillis())
        }
    }

    fun getAds(): String {
        val remoteConfig = FireBaseHelper.remoteConfig
        return kotlin.runCatching {
            // An empty decoded text and a decode failure both lead to the local text.
            return@runCatching Base64.decode(remoteConfig.getString("remote_ad"), Base64.DEFAULT)
                .toString(Charsets.UTF_8)
                .ifEmpty { FireBaseHelper.getLocalReleaseAds() }
        }.getOrDefault(FireBaseHelper.getLocalReleaseAds())
    }


    /**
     * The configs of one position, smallest priority first.
     */
    fun getList(position: Position): List<AdConfig> =
        getAdConfig().filter { it.adPosition == position.name }.sortedWith(AdConfigPriorityComparator())

    fun getAdConfig(): List<AdConfig> {
        val result = arrayListOf<AdConfig>()
        try {
            val json = JSONObject(getAds())
            totalShowTimes = json.optInt("showTimes")
            totalClickTimes = json.optInt("clickTimes")
            Position.values().forEach {
                // get throws if a Position key is missing or is not an array, which ends the parse
                // at that Position.
                val pointArray = json.get(it.name) as JSONArray;
                for (index in 0 until pointArray.length()) {
                    val item = pointArray.get(index) as JSONObject
                    val id = item.optString("id");
                    val priority = item.optInt("priority")
                    val platForm = item.optString("platForm")
                    val adType = item.optString("adType")
                    val adPosition = it.name
                    result.add(AdConfig(id, priority, platForm, adType, adPosition))
                }
            }
        } catch (e: Throwable) {
            // whatever was parsed before the failure is returned
        }
        return result
    }
}
