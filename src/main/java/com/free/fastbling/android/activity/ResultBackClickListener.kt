/*
 * A click goes through ResultActivity's back dispatcher, reaching any enabled back callback first.
 */
package com.free.fastbling.android.activity

import android.view.View

class ResultBackClickListener(private val activity: ResultActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
