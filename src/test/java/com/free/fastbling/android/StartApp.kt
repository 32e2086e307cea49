package com.free.fastbling.android

import android.widget.TextView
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
        val main = Phone.startToMain()
        Phone.run(1000)
        println("Screen: ${main.javaClass.simpleName}")
        println("Server: ${main.binding.serverName.text}")
        println("State: ${com.free.fastbling.android.VpnManager.currentState}")
        println("Ad: ${(main.binding.nativeAdContainer.getChildAt(0)?.findViewById<TextView>(R.id.headlineView))?.text ?: "none"}")
    }
}
