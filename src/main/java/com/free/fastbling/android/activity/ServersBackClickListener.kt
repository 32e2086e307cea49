/*
 * A click on the bound view calls onBackPressed on ServersActivity directly.
 */
package com.free.fastbling.android.activity

import android.view.View

class ServersBackClickListener(private val activity: ServersActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
