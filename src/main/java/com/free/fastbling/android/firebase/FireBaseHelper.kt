/*
 * Wraps Firebase Remote Config: init fetches and activates values, and FireBaseHelperListener
 * handles completion; the other helpers read a bundled Base64 asset and an installButton flag.
 */
package com.free.fastbling.android.firebase

import android.annotation.SuppressLint
import android.util.Base64
import com.free.fastbling.android.app.FastBlingApp
import com.google.android.gms.tasks.Task
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import java.io.IOException
import kotlin.text.Charsets
import okio.buffer
import okio.source

object FireBaseHelper {

    @SuppressLint("StaticFieldLeak")
    val remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig

    /**
     * Fetches and activates remote config; FireBaseHelperListener gets the completion.
     */
    fun init() {
        @Suppress("UNCHECKED_CAST")
        (remoteConfig.fetchAndActivate() as Task<Any>).addOnCompleteListener(FireBaseHelperListener)
    }

    @JvmStatic
    @Throws(IOException::class)
    fun getLocalReleaseAds(): String {
        // Reads the localad.txt asset as UTF-8 text, Base64-decodes it and returns the bytes as a
        // UTF-8 string; an IOException reaches the caller.
        return Base64.decode(
            FastBlingApp.getInstance().assets.open("localad.txt").source().buffer().use { it.readUtf8() },
            Base64.DEFAULT
        ).toString(Charsets.UTF_8)
    }

    @JvmStatic
    fun getRemoteClickArea(): Boolean {
        // True when installButton is "1" or empty, so an unset key also counts as true.
        return remoteConfig.getString("installButton") == "1" || remoteConfig.getString("installButton").isEmpty()
    }
}
