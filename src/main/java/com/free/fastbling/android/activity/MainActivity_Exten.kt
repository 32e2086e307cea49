/*
 * Extension functions on MainActivity run the connect button's visual states and the connect flow.
 * showProgress locks clicks and starts the counting ring. connectToServer then resolves a server,
 * starts the VPN service and, after an interstitial, opens ResultActivity. On a null server or any
 * thrown error it falls back to changeToNormal. changeToConnected and changeToNormal restore the
 * idle visuals and re-enable clicks after 300 ms through the shared clickJob.
 */
package com.free.fastbling.android.activity

import android.content.Intent
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.free.fastbling.android.R
import com.free.fastbling.android.VpnManager
import com.free.fastbling.android.app.FastBlingApp
import com.free.fastbling.android.firebase.EventHelper
import com.free.fastbling.android.firebase.logEvent
import com.free.fastbling.android.showToast
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Holds the latest delayed click re-enable job. It is top-level, so one value is shared by every
 * MainActivity instance.
 */
var clickJob: Job? = null

/**
 * Blocks clicks and shows the progress ring counting up over [ms] milliseconds. The range and the
 * duration stay equal so the percentage formula reaches 100%.
 */
fun MainActivity.showProgress(ms: Int) {
    // Cancels a pending re-enable from changeToConnected or changeToNormal, so a new attempt
    // cannot be unlocked while its progress runs.
    clickJob?.cancel()
    isClickable = false
    objectAnimation.setIntValues(0, ms)
    objectAnimation.duration = ms.toLong()
    binding.progressView.text = 0.toString()
    binding.progressView.isVisible = true
    binding.rotateView.isVisible = true
    objectAnimation.start()
    binding.rotateView.startAnimation(rotateAnimation)
}

fun MainActivity.changeToConnected() {
    clickJob = lifecycleScope.launch {
        try {
            delay(300)
            isClickable = true
        }catch (e:Throwable){
           isClickable = false
        }
    }
    binding.progressView.text = "0"
    binding.progressView.isVisible = false
    binding.rotateView.isVisible = false
    objectAnimation.cancel()
    binding.rotateView.clearAnimation()
    binding.vpnStateView.setImageResource(R.mipmap.vpn_connected)
    binding.vpnButton.setImageResource(R.mipmap.icon_connected_button)
}

fun MainActivity.changeToNormal() {
    clickJob = lifecycleScope.launch {
        try {
            delay(300)
            isClickable = true
        }catch (e:Throwable){
            isClickable = false
        }
    }
    binding.rotateView.clearAnimation()
    binding.rotateView.isVisible = false
    binding.progressView.text = "0"
    binding.progressView.isVisible = false
    binding.vpnStateView.setImageResource(R.mipmap.vpn_default)
    binding.vpnButton.setImageResource(R.mipmap.vpn_default_button)
}

fun MainActivity.connectToServer() {
    lifecycleScope.launch {
        try {
            val server = VpnManager.defaultServer.let {
                getFastServer(it)
            }

            if (server != null) {
                EventHelper.logEvent(EventHelper.connectCandyTrue, "type" to server.ip)
                VpnManager.startService()
                showInterAd {
                    // ResultActivity is started only if the app is in the foreground when the ad
                    // callback runs; otherwise nothing opens.
                    if (FastBlingApp.instance.appIsInFront())
                        startActivity(Intent(this@connectToServer, ResultActivity::class.java).apply {
                            putExtra(
                                "isConnected", true
                            )
                        })
                }
            } else {
                showToast("Try to click the connect again.")
                changeToNormal()
            }
        }catch (e:Throwable){
            changeToNormal()
        }
    }
}
