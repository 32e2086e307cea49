/*
 * Completion callback for the remote config fetch: on success it logs each resolved key and value,
 * makes sure an AdHelper instance exists and asks it for ad config; a failed task does nothing.
 */
package com.free.fastbling.android.firebase

import com.free.fastbling.android.admob.AdHelper
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import timber.log.Timber

object FireBaseHelperListener :OnCompleteListener<Any> {
    override fun onComplete(task: Task<Any>) {
        if (task.isSuccessful) {
            // every key from the activated and default configs, with its resolved value
            val configValues: Map<String, FirebaseRemoteConfigValue> = FireBaseHelper.remoteConfig.all
            for ((key, value) in configValues) {
                Timber.e("FireBaseHelper  key=$key value=${value.asString()}")
                // Creating the shared AdHelper here keeps the non-null assertion below from
                // throwing.
                if(AdHelper.instance == null){
                    AdHelper.instance = AdHelper()
                }
                AdHelper.instance!!.getAdConfig()
            }
        }
    }
}
