package com.free.fastbling.android

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * Plays Android's part for the app under Robolectric: starts the launcher from the manifest, opens
 * each activity the app starts on top of the one below, hands results back, closes finished
 * activities and brings the one below to the front, and moves time on.
 */
object Phone {
    class Screen(val controller: ActivityController<out Activity>, val caller: Activity?, val requestCode: Int)

    val stack = mutableListOf<Screen>()
    val top: Activity? get() = stack.lastOrNull()?.controller?.get()

    /** Starts the launcher activity the way the home screen does. */
    fun launch(): Activity {
        stack.clear()
        val context = RuntimeEnvironment.getApplication()
        open(context.packageManager.getLaunchIntentForPackage(context.packageName)!!, null, -1)
        settle()
        return top!!
    }

    inline fun <reified T : Activity> screen(): T = stack.map { it.controller.get() }.filterIsInstance<T>().last()

    private fun open(intent: Intent, caller: Activity?, requestCode: Int) {
        stack.lastOrNull()?.controller?.pause()
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val controller = Robolectric.buildActivity(cls, intent).setup()
        stack.lastOrNull()?.controller?.stop()
        stack.add(Screen(controller, caller, requestCode))
    }

    /** Runs what is due now, until no activity starts or finishes any more. */
    fun settle() {
        do {
            shadowOf(Looper.getMainLooper()).idle()
            var changed = false
            val started = top?.let { shadowOf(it).nextStartedActivityForResult }
            if (started != null) {
                open(started.intent, top, started.requestCode)
                changed = true
            }
            stack.filter { it.controller.get().isFinishing }.forEach { close(it); changed = true }
        } while (changed)
    }

    private fun close(screen: Screen) {
        val wasTop = stack.last() === screen
        stack.remove(screen)
        val activity = screen.controller.get()
        if (wasTop) {
            screen.controller.pause()
            stack.lastOrNull()?.controller?.restart()?.resume()
        }
        screen.controller.stop().destroy()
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

    /** Waits for work on other threads (pings), moving main-thread time on, until [done]. */
    fun runUntil(maxMs: Long = 20000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + maxMs
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            run(100)
        }
    }

    /** The user leaves the app (home), then comes back to it. */
    fun background() {
        stack.lastOrNull()?.controller?.pause()?.stop()
        settle()
    }

    fun foreground() {
        stack.lastOrNull()?.controller?.restart()?.resume()
        settle()
    }
}
