package com.free.fastbling.android.activity

import android.view.View

class MainActivityLambda1(private val activity: ResultActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        run {
            // Goes through the dispatcher so registered back callbacks run first.
            activity.onBackPressedDispatcher.onBackPressed()
        }
    }
}
