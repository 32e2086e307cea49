/*
 * Robolectric tests of the app from launch: the splash and its progress bar, the path to the main
 * screen, and what going to the background and coming back does. Each test starts from Phone.reset
 * and moves activities along through the Phone helper.
 */
package com.free.fastbling.android

import com.free.fastbling.android.activity.MainActivity
import com.free.fastbling.android.activity.SplashActivity
import com.google.android.gms.ads.AdActivity
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.util.Locale

/** The app's start, the splash, and coming back to the foreground. */
@RunWith(RobolectricTestRunner::class)
class AppFlowTest {
    @Before
    fun setUp() = Phone.reset()

    @Test
    fun startReachesTheMainScreenWithTheSmartServer() {
        val main = Phone.startToMain()
        // On the way to the main screen, candyLe and candyYi are each logged exactly once. A user
        // property fast, set to the device country, also goes to the analytics log.
        assertEquals("Fast Smart", main.binding.serverName.text)
        assertEquals(1, Phone.events().count { it == "candyLe" })
        assertEquals(1, Phone.events().count { it == "candyYi" })
        assertTrue(ShadowLog.getLogsForTag(FirebaseAnalytics.TAG).any { it.msg == "property fast=${Locale.getDefault().country}" })
        assertTrue(Phone.stack.none { it.controller.get() is SplashActivity })
    }

    @Test
    fun splashFillsItsBarAndIgnoresBack() {
        val splash = Phone.launch() as SplashActivity
        assertEquals(15000, splash.binding.progressBarView.max)
        Phone.run(1500)
        // The bar's max is 15000, and after 1500 ms its progress is 1500 within 100, so it moves
        // about one unit per millisecond.
        assertEquals(1500.0, splash.binding.progressBarView.progress.toDouble(), 100.0)
        splash.onBackPressed()
        Phone.settle()
        assertFalse(splash.isFinishing)
        // The loading ad is cached at once, so the bar jumps to 700 ms before its end.
        Phone.run(2000)
        // 14300 is the max of 15000 less 700.
        assertTrue(splash.binding.progressBarView.progress >= 14300)
    }

    @Test
    fun goingToTheBackgroundClosesTheOpenAd() {
        Phone.launch()
        Phone.runUntil { Phone.top is AdActivity }
        val ad = Phone.top!!
        Phone.background()
        assertTrue(ad.isFinishing)
    }

    @Test
    fun comingBackToTheForegroundReopensTheSplash() {
        val main = Phone.startToMain()
        main.onBackPressed()
        // Back on the main screen does not finish it, so it stays in the stack under the splash
        // that follows.
        assertFalse(main.isFinishing)
        Phone.background()
        Phone.foreground()
        // Coming back from the background puts a splash on top of the main screen.
        assertTrue(Phone.top is SplashActivity)
        // While the splash is in the stack, coming back opens no second one.
        Phone.background()
        Phone.foreground()
        assertEquals(1, Phone.stack.count { it.controller.get() is SplashActivity })
        assertTrue(Phone.stack.any { it.controller.get() is MainActivity })
    }
}
