/*
 * Robolectric tests for ad loading, the ad cache, show and click limits, and the ads on the app's
 * screens. Each test starts from Phone.reset and writes the remote ad config through remoteAds. It
 * then drives RequestManager, AdCacheBuffer, AdStoreHelper and checkLimit directly, or works
 * through real activities. After a config change the tests set AdHelper.instance to null before
 * the assertions that rely on the new values.
 */
package com.free.fastbling.android

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.free.fastbling.android.activity.MainActivity
import com.free.fastbling.android.activity.ResultActivity
import com.free.fastbling.android.activity.ServersActivity
import com.free.fastbling.android.admob.AdCacheBuffer
import com.free.fastbling.android.admob.AdHelper
import com.free.fastbling.android.admob.AdStoreHelper
import com.free.fastbling.android.admob.Position
import com.free.fastbling.android.admob.RequestManager
import com.free.fastbling.android.admob.bean.AdConfig
import com.free.fastbling.android.admob.bean.InterAd
import com.free.fastbling.android.admob.bean.show
import com.free.fastbling.android.admob.checkLimit
import com.free.fastbling.android.admob.connect
import com.free.fastbling.android.firebase.FireBaseHelper
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.nativead.MediaView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Loading, caching, limits and showing of ads. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    @Before
    fun setUp() = Phone.reset()

    /**
     * Builds one inter config for the connect list; platForm defaults to admob.
     */
    private fun config(id: String, priority: Int, platForm: String = "admob") =
        """{"id":"$id","priority":$priority,"platForm":"$platForm","adType":"inter"}"""

    /** Remote ad config with [connect] as the connect position's configs. */
    private fun remoteAds(showTimes: Int, clickTimes: Int, connect: String = "") {
        val json = """{"showTimes":$showTimes,"clickTimes":$clickTimes,"loadingPage":[],"connect":[$connect],
            "resultPage":[],"backToHome":[],"homeNative":[]}"""
        // The JSON is Base64-encoded without line breaks and set as the default value of
        // remote_ad.
        FireBaseHelper.remoteConfig.setDefaultsAsync(mapOf("remote_ad" to Base64.encodeToString(json.toByteArray(), Base64.NO_WRAP)))
    }

    private fun activity() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun configsAreTriedInPriorityOrderUntilOneLoads() {
        // The configs are listed out of order. getList sorts them by ascending priority, giving ""
        // (1), "ok" (2), "later" (3). Only ok ends up cached and later never does, so loading
        // stops at the first config that loads and answers once.
        remoteAds(10, 10, listOf(config("later", 3), config("ok", 2), config("", 1)).joinToString(","))
        assertEquals(listOf("", "ok", "later"), AdHelper().getList(Position.connect).map { it.id })
        var answers = 0
        val job = RequestManager.getInstance().send(activity(), connect) { answers++ }
        assertNotNull(job)
        Phone.run(200)
        assertEquals(listOf("ok"), AdCacheBuffer.cacheList.map { it.adConfig.id })
        assertEquals(1, answers)
        assertFalse(job!!.isActive)

        // A cache filled while a config is loading ends the loop, with one answer.
        remoteAds(10, 10, listOf(config("", 1), config("x", 2, "other")).joinToString(","))
        AdHelper.instance = null
        AdCacheBuffer.cacheList.clear()
        RequestManager.getInstance().send(activity(), connect) { answers++ }
        // Posted to the main looper so the cache fills while the empty-id config is loading. The
        // second answer shows that the loop stops there and still answers only once.
        Handler(Looper.getMainLooper()).post {
            AdCacheBuffer.cacheList += InterAd(AdConfig("cached", 1, "admob", "inter", "connect")).apply { createTime = System.currentTimeMillis() }
        }
        Phone.run(200)
        assertEquals(2, answers)
    }

    @Test
    fun runningLoadHandsBackItsJobAndCachedOrLimitedAnswerAtOnce() {
        remoteAds(10, 10, config("ok", 1))
        val activity = activity()
        var first = 0
        var second = 0
        val job = RequestManager.getInstance().send(activity, connect) { first++ }
        // A send made while a load for the position is running returns that running job, and only
        // the newer callback is answered: first stays 0 and second becomes 1.
        assertSame(job, RequestManager.getInstance().send(activity, connect) { second++ })
        Phone.run(200)
        assertEquals(0, first)
        assertEquals(1, second)
        var cached = 0
        // With ok now cached, send answers at once and returns no job. The same holds below when
        // showTimes is 0 and the limit is already reached.
        assertNull(RequestManager.getInstance().send(activity(), connect) { cached++ })
        assertEquals(1, cached)

        remoteAds(0, 10, config("ok", 1))
        AdHelper.instance = null
        var limited = 0
        assertNull(RequestManager.getInstance().send(activity(), connect) { limited++ })
        assertEquals(1, limited)
    }

    @Test
    fun cacheHandsOutTheSmallestPriorityOnceAndNothingStale() {
        remoteAds(10, 10)
        // age is subtracted from createTime, so ad(0, 51 minutes) is old and the other two are
        // fresh.
        fun ad(priority: Int, age: Long) = InterAd(AdConfig("p$priority", priority, "admob", "inter", "connect"))
            .apply { createTime = System.currentTimeMillis() - age }
        AdCacheBuffer.cacheList += listOf(ad(2, 0), ad(0, 51 * 60 * 1000L), ad(1, 0))
        assertTrue(AdCacheBuffer.hasCache(Position.connect))
        // p0 has the smallest priority but is 51 minutes old and is never handed out. p1 and then
        // p2 come out in priority order, each only once, and then nothing is left.
        assertEquals("p1", AdCacheBuffer.getCache(Position.connect)!!.adConfig.id)
        assertEquals("p2", AdCacheBuffer.getCache(Position.connect)!!.adConfig.id)
        assertNull(AdCacheBuffer.getCache(Position.connect))
        assertFalse(AdCacheBuffer.hasCache(Position.connect))
    }

    @Test
    fun limitsCountStoredShowsAndClicksAndResetAfterADay() {
        // With showTimes 2 and clickTimes 1, the first show leaves the limit open and the second
        // reaches it.
        remoteAds(2, 1)
        val config = AdConfig("x", 1, "admob", "inter", "connect")
        assertFalse(checkLimit(Position.connect))
        AdStoreHelper.upShowTimes(config)
        assertFalse(checkLimit(Position.connect))
        AdStoreHelper.upShowTimes(config)
        assertTrue(checkLimit(Position.connect))
        remoteAds(10, 1)
        AdHelper.instance = null
        AdStoreHelper.upClickTimes(config)
        // With shows raised to 10, a single click reaches the click limit of 1.
        assertTrue(checkLimit(Position.connect))
        remoteAds(0, 0)
        AdHelper.instance = null
        AdStoreHelper.mmkv.clearAll()
        // Limits of 0 count as reached even with an empty store.
        assertTrue(checkLimit(Position.connect))

        // An open time 25 hours back makes the next AdHelper start a new day. The stored show
        // count goes back to 0 and app_open_time is rewritten to within the last minute.
        AdStoreHelper.mmkv.encode("app_open_time", System.currentTimeMillis() - 25 * 60 * 60 * 1000L)
        AdStoreHelper.upShowTimes(config)
        AdHelper()
        assertEquals(0, AdStoreHelper.totalShowTimes)
        assertTrue(System.currentTimeMillis() - AdStoreHelper.mmkv.decodeLong("app_open_time", 0) < 60_000)
    }

    @Test
    fun remoteAdsAndClickAreaComeBeforeTheBundledOnes() {
        // With no remote_ad value the bundled release ads are used, and the click area defaults to
        // true.
        assertEquals(FireBaseHelper.getLocalReleaseAds(), AdHelper().getAds())
        assertTrue(AdHelper().getAdConfig().any { it.adPosition == "homeNative" && it.adType == "native" })
        assertTrue(FireBaseHelper.getRemoteClickArea())
        remoteAds(7, 3)
        // On AdHelper, totalShowTimes is the configured limit (here 7), not the stored count.
        assertEquals(7, AdHelper().totalShowTimes)
        for ((value, expected) in listOf("1" to true, "0" to false)) {
            FireBaseHelper.remoteConfig.setDefaultsAsync(mapOf("installButton" to value))
            assertEquals(expected, FireBaseHelper.getRemoteClickArea())
        }
        var closed = 0
        // An InterAd that was never loaded still runs its close action once when shown.
        InterAd(AdConfig("x", 1, "admob", "inter", "connect")).apply { onAdCloseAction = { closed++ } }.show(activity())
        assertEquals(1, closed)
    }

    @Test
    fun adsShowOnTheScreens() {
        val main = Phone.startToMain()
        // The loading interstitial was shown (and counted) and its close opened the main screen.
        assertTrue(AdStoreHelper.totalShowTimes >= 1)
        // The home screen's first native slot holds the small ad layout, with a headline taken
        // from the homeNative config.
        val small = main.binding.nativeAdContainer.getChildAt(0)
        assertEquals("Ad homeNative-native-1", small.findViewById<TextView>(R.id.headlineView).text)

        main.startActivity(Intent(main, ResultActivity::class.java))
        Phone.run(500)
        val big = (Phone.top as ResultActivity).binding.nativeAdContainer.getChildAt(0)
        assertEquals("Ad resultPage-native-1", big.findViewById<TextView>(R.id.headlineView).text)
        // The big layout's media view gets a background; the small layout has no view for it.
        assertTrue(big.findViewById<MediaView>(R.id.mediaView).background != null)
        Phone.top!!.finish()
        Phone.run(500)

        main.binding.serverIcon.performClick()
        Phone.run(500)
        val servers = Phone.top as ServersActivity
        // Back from the server list shows an interstitial first. The list stays open until the ad
        // closes, and then the main screen is on top.
        servers.binding.back.performClick()
        Phone.settle()
        assertTrue(Phone.top is AdActivity)
        assertFalse(servers.isFinishing)
        Phone.top!!.finish()
        Phone.run(500)
        assertTrue(Phone.top is MainActivity)
    }

    @Test
    fun limitedHomeAdShowsThePlaceholder() {
        remoteAds(0, 0)
        val main = Phone.startToMain()
        Phone.run(500)
        val placeholder = main.binding.nativeAdContainer.getChildAt(0) as ImageView
        // With both limits at 0 the home slot shows the small_ad_bg image instead of an ad.
        assertEquals(R.mipmap.small_ad_bg, shadowOf(placeholder.drawable).createdFromResId)
    }
}
