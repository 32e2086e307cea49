package com.free.fastbling.android.activity

import android.view.View

class MainActivityLambda2(private val activity: ServersActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        run {
            // Calls the activity's own onBackPressed directly.
            activity.onBackPressed()
        }
    }
}
