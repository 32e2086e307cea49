/*
 * Sends an analytics event with string parameters to Firebase and logs the key and tab-separated
 * pairs through Timber.
 */
package com.free.fastbling.android.firebase

import android.os.Bundle
import kotlin.Pair
import timber.log.Timber

fun EventHelper.logEvent( key: String, vararg pairs: Pair<String, String>) {
    val value = StringBuilder()
    val bundle = Bundle()
    pairs.forEach {
        bundle.putString(it.first, it.second)
        value.append("${it.first}=${it.second}\t")
    }
    EventHelper.firebaseAnalytics.logEvent(key, bundle)
    Timber.e("FireBase   key==$key value=$value")
}
