/*
 * Singleton holding analytics event names, an MMKV store and the Firebase Analytics instance;
 * launch reports whether an app start is cold or warm through the logEvent extension.
 */
package com.free.fastbling.android.firebase

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.tencent.mmkv.MMKV

object EventHelper {
    val userStore = MMKV.mmkvWithID("fast_bling_fire_base_helper")

    //event
    val fast = "fast"
    val candyShow = "candyShow"
    val candyBack = "candyBack"
    val connectCandy = "connectCandy"
    val connectCandyTrue = "connectCandyTrue"
    val connectTestTrue = "connectTestTrue"
    val connectIP = "connectIP"
    val connectIPTrue = "connectIPTrue"
    val candyPer = "candyPer"
    val candyPer1 = "candyPer1"
    val finalTrue = "finalTrue"
    val finalDisTrue = "finalDisTrue"
    val unconnectCandy = "unconnectCandy"
    val candyLe = "candyLe"
    val candyRe = "candyRe"
    val candyYi = "candyYi"
    /**
     * Starts true and lives in the object, so only the first launch call per process logs candyLe;
     * later calls log candyRe.
     */
    var isColdLaunch: Boolean = true
    val firebaseAnalytics = Firebase.analytics

    fun launch() {
        if (isColdLaunch) {
            logEvent(candyLe)
            isColdLaunch = false
        } else {
            logEvent(candyRe)
        }
    }

}
