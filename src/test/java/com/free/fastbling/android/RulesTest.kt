/*
 * Checks the app's rules for server lists, ping parsing, the default server and state changes,
 * parcels, analytics events and logging, under Robolectric. setUp calls Phone.reset before every
 * test, so the VPN state, current server, cold-launch flag and remote config defaults start as
 * they would in a fresh process. Remote server lists are supplied by setting the remote config
 * default for remote_cfg_server. Events and log lines are checked through ShadowLog by tag.
 */
package com.free.fastbling.android

import android.os.Parcel
import android.util.Base64
import android.util.Log
import com.free.fastbling.android.admob.bean.AdConfig
import com.free.fastbling.android.app.InitLogTree
import com.free.fastbling.android.bean.Server
import com.free.fastbling.android.firebase.EventHelper
import com.free.fastbling.android.firebase.FireBaseHelper
import com.free.fastbling.android.firebase.logEvent
import com.github.shadowsocks.bg.BaseService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import timber.log.Timber

/** Server lists, ping, default server, events, parcels and logging. */
@RunWith(RobolectricTestRunner::class)
class RulesTest {
    @Before
    fun setUp() = Phone.reset()

    /**
     * The value is a Base64 string holding a JSON server list, encoded the way the test below does
     * it.
     */
    private fun remoteServers(value: String) =
        FireBaseHelper.remoteConfig.setDefaultsAsync(mapOf("remote_cfg_server" to value))

    @Test
    fun pingAverageIsReadFromTheSummaryLine() = runBlocking {
        // The average is the second figure after "min/avg/max/mdev =" and comes back as the text
        // "3.4".
        assertEquals("3.4", Ping.getAvgTime("3 received\nrtt min/avg/max/mdev = 1.2/3.4/5.6/0.7 ms\n"))
        // Output without that summary, such as a failed name lookup, gives null. So does a line
        // with three figures instead of four.
        assertNull(Ping.getAvgTime("ping: nowhere: Name or service not known"))
        assertNull(Ping.getAvgTime("min/avg/max = 1/2/3"))
        // A loopback address gives a time of 0 or more. A .invalid name never resolves and gives
        // null.
        assertTrue(DelayTimeUtils.getPingTime("127.0.0.1")!! >= 0.0)
        assertNull(DelayTimeUtils.getPingTime("nonexistent.invalid"))
    }

    @Test
    fun serverListsComeFromRemoteConfigElseTheBundledAsset() {
        val local = getLocalServer()
        // With no remote list, the bundled asset's 8 servers are used, each with a null delay.
        assertEquals(8, local.size)
        assertEquals(Server("United Kingdom", "127.0.0.2", "UK", null), local[0])
        assertEquals(local, VpnManager.getServers())
        val one = """[{"name":"Remote","ip":"127.0.0.9","code":"SGP"}]"""
        remoteServers(Base64.encodeToString(one.toByteArray(), Base64.NO_WRAP))
        // A valid remote list replaces the bundled one entirely, here with a single server.
        assertEquals(listOf(Server("Remote", "127.0.0.9", "SGP", null)), VpnManager.servers)
        // Text that does not decode to a server list falls back to the bundled list instead of
        // failing.
        remoteServers("not base64 json %%")
        assertEquals(local, VpnManager.getServers())
    }

    @Test
    fun defaultServerIsStoredAndStateReachesTheCallbackFirst() {
        // With no server chosen, the default is the smart server.
        assertEquals(VpnManager.smartServer, VpnManager.defaultServer)
        VpnManager.defaultServer = getLocalServer()[3]
        assertEquals(getLocalServer()[3], VpnManager.defaultServer)

        var seen: BaseService.State? = null
        VpnManager.stateCallback = { seen = VpnManager.currentState }
        VpnManager.stateChanged(BaseService.State.Connected, "p", "Service says hi")
        // The callback runs before currentState is updated, so it still sees Stopped, the state
        // reset left.
        assertEquals(BaseService.State.Stopped, seen)
        assertEquals(BaseService.State.Connected, VpnManager.currentState)
        // The service's message is shown as a toast.
        assertEquals("Service says hi", ShadowToast.getTextOfLatestToast())
        VpnManager.stateCallback = null
    }

    @Test
    fun parcelsKeepEveryField() {
        fun <T> roundTrip(write: (Parcel) -> Unit, read: (Parcel) -> T): T {
            val parcel = Parcel.obtain()
            write(parcel)
            // Rewinding to position 0 is needed, or reading would start after the written data.
            parcel.setDataPosition(0)
            return read(parcel).also { parcel.recycle() }
        }
        // One server has a null delay and the other has 1.5, so both forms of the nullable field
        // are written and read.
        for (server in listOf(Server("A", "127.0.0.2", "UK", null), Server("B", "127.0.0.3", "US", 1.5))) {
            assertEquals(server, roundTrip({ server.writeToParcel(it, 0) }, Server.CREATOR::createFromParcel))
        }
        val config = AdConfig("id", 2, "admob", "inter", "connect")
        assertEquals(config, roundTrip({ config.writeToParcel(it, 0) }, AdConfig::createFromParcel))
    }

    @Test
    fun eventsAndLogsAreWritten() {
        EventHelper.logEvent("someEvent", "type" to "127.0.0.2")
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg.startsWith("event someEvent") && "type=127.0.0.2" in it.msg })
        EventHelper.launch()
        // The first launch logs candyLe as a cold start and the second logs candyRe, because reset
        // set isColdLaunch to true.
        EventHelper.launch()
        assertEquals(listOf("candyLe", "candyRe"), Phone.events().filter { it == "candyLe" || it == "candyRe" })

        Timber.uprootAll()
        // A tree built with false writes nothing. A tree built with true logs under a tag of the
        // form FastBling:file:line.
        Timber.plant(InitLogTree(false))
        Timber.e("hidden")
        Timber.uprootAll()
        Timber.plant(InitLogTree(true))
        Timber.e("shown")
        Timber.uprootAll()
        val logs = ShadowLog.getLogs().filter { it.tag?.startsWith("FastBling:RulesTest.kt:") == true }
        assertEquals(listOf("shown"), logs.map { it.msg })
        // Timber.e keeps its error priority in the written line.
        assertEquals(Log.ERROR, logs[0].type)

        showToast("hello")
        assertEquals("hello", ShadowToast.getTextOfLatestToast())
    }
}
