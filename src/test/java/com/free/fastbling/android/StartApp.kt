package com.free.fastbling.android

import android.widget.TextView
import com.free.fastbling.android.activity.MainActivity
import com.google.android.gms.ads.AdActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The README's start command: the app from its launcher, as a user starts it, up to the main
 * screen, whose contents it prints.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        Phone.launch()
        Phone.runUntil {
            // The loading interstitial comes first: the user closes it.
            (Phone.top as? AdActivity)?.finish()
            Phone.top is MainActivity
        }
        Phone.run(1000)
        val main = Phone.top as MainActivity
        println("Screen: ${main.javaClass.simpleName}")
        println("Server: ${main.binding.serverName.text}")
        println("State: ${com.free.fastbling.android.VpnManager.currentState_}")
        println("Ad: ${(main.binding.nativeAdContainer.getChildAt(0)?.findViewById<TextView>(R.id.headlineView))?.text ?: "none"}")
    }
}
