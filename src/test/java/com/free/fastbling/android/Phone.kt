package com.free.fastbling.android

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import com.free.fastbling.android.activity.MainActivity
import com.free.fastbling.android.admob.AdCacheBuffer
import com.free.fastbling.android.admob.AdHelper
import com.free.fastbling.android.admob.backToHome
import com.free.fastbling.android.admob.connect
import com.free.fastbling.android.admob.homeNative
import com.free.fastbling.android.admob.loading
import com.free.fastbling.android.admob.resultPage
import com.free.fastbling.android.app.FastBlingApp
import com.free.fastbling.android.firebase.EventHelper
import com.free.fastbling.android.firebase.FireBaseHelper
import com.github.shadowsocks.bg.BaseService
import com.google.android.gms.ads.AdActivity
import com.google.firebase.analytics.FirebaseAnalytics
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/**
 * Plays Android's part for the app under Robolectric: starts the launcher from the manifest, opens
 * each activity the app starts on top of the one below, hands results back, closes finished
 * activities and brings the one below to the front, and moves time on.
 */
object Phone {
    class Screen(val controller: ActivityController<out Activity>, val caller: Activity?, val requestCode: Int) {
        var inFront = true

        fun toBack() {
            if (inFront) controller.pause().stop()
            inFront = false
        }

        fun toFront() {
            if (!inFront) controller.restart().resume()
            inFront = true
        }
    }

    val stack = mutableListOf<Screen>()
    var vpnConsent = Activity.RESULT_OK
    val top: Activity? get() = stack.lastOrNull()?.controller?.get()

    /** Clears what a previous test left in the app's singletons, as a fresh process would have. */
    fun reset() {
        listOf(loading, connect, resultPage, backToHome, homeNative).forEach { it.job?.cancel(); it.job = null; it.block = null }
        AdCacheBuffer.cacheList.clear()
        AdHelper.instance = null
        VpnManager.currentState = BaseService.State.Stopped
        VpnManager.currentServer = VpnManager.defaultServer
        EventHelper.isColdLaunch = true
        FastBlingApp.isNeedLogHomeShow = true
        FastBlingApp.lastHomeNativeAdShowTime = 0
        FireBaseHelper.remoteConfig.setDefaultsAsync(emptyMap())
        vpnConsent = Activity.RESULT_OK
        stack.clear()
    }

    /** The events the analytics stand-in logged, in order. */
    fun events(): List<String> =
        ShadowLog.getLogsForTag(FirebaseAnalytics.TAG).map { it.msg.removePrefix("event ").substringBefore(' ') }

    /** Starts the app from its launcher and waits for the main screen, closing the loading ad. */
    fun startToMain(): MainActivity {
        launch()
        runUntil {
            (top as? AdActivity)?.finish()
            top is MainActivity
        }
        run(300)
        return top as MainActivity
    }

    /** Starts the launcher activity the way the home screen does. */
    fun launch(): Activity {
        stack.clear()
        // Animation frames come with the clock, as on a phone, instead of moving it on.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        // A phone has been up a while: an animator takes a start time below 0 as not started,
        // which a seek early in Robolectric's clock would give.
        if (SystemClock.uptimeMillis() < 60_000) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        val context = RuntimeEnvironment.getApplication()
        open(context.packageManager.getLaunchIntentForPackage(context.packageName)!!, null, -1)
        settle()
        return top!!
    }

    inline fun <reified T : Activity> screen(): T = stack.map { it.controller.get() }.filterIsInstance<T>().last()

    private fun open(intent: Intent, caller: Activity?, requestCode: Int) {
        val below = stack.lastOrNull()
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        below?.controller?.pause()
        val controller = Robolectric.buildActivity(cls, intent).setup()
        below?.controller?.stop()
        below?.inFront = false
        stack.add(Screen(controller, caller, requestCode))
    }

    /** Runs what is due now, until no activity starts or finishes any more. */
    fun settle() {
        do {
            shadowOf(Looper.getMainLooper()).idle()
            val started = top?.let { shadowOf(it).nextStartedActivityForResult }
            var changed = started != null
            when {
                started == null -> Unit
                // The system's VPN consent dialog: the user answers vpnConsent.
                started.intent.component == null -> shadowOf(top).callOnActivityResult(started.requestCode, vpnConsent, null)
                else -> open(started.intent, top, started.requestCode)
            }
            stack.filter { it.controller.get().isFinishing }.forEach { close(it); changed = true }
        } while (changed)
    }

    private fun close(screen: Screen) {
        val wasTop = stack.last() === screen
        stack.remove(screen)
        val activity = screen.controller.get()
        // As on a phone: this one pauses, the one below comes to the front, then this one stops.
        if (screen.inFront) screen.controller.pause()
        if (wasTop) stack.lastOrNull()?.toFront()
        if (screen.inFront) screen.controller.stop()
        screen.controller.destroy()
        if (screen.requestCode >= 0 && screen.caller != null) {
            val result = shadowOf(activity)
            shadowOf(screen.caller).callOnActivityResult(screen.requestCode, result.resultCode, result.resultIntent)
        }
    }

    /** Lets [ms] milliseconds pass on the main thread, in steps, settling after each. */
    fun run(ms: Long, step: Long = 50) {
        var left = ms
        while (left > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(minOf(step, left)))
            settle()
            left -= step
        }
    }

    /**
     * Moves main-thread time on at the pace of the clock, so that work on other threads (pings)
     * takes the time it takes, until [done] or [maxMs].
     */
    fun runUntil(maxMs: Long = 20000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + maxMs
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            run(50)
        }
    }

    /** The user leaves the app (home), then comes back to it. */
    fun background() {
        stack.lastOrNull()?.toBack()
        settle()
    }

    fun foreground() {
        stack.lastOrNull()?.toFront()
        settle()
    }
}
