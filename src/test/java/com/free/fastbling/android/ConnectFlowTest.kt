/*
 * Robolectric tests that drive the main screen through connecting, disconnecting, choosing a
 * server and the result screen. They check images, texts, logged events and the saved shadowsocks
 * profile. waitForResult keeps closing any interstitial while it waits, so a test can go from a
 * tap to the result screen without handling ads.
 */
package com.free.fastbling.android

import android.os.SystemClock
import android.util.Base64
import com.free.fastbling.android.activity.MainActivity
import com.free.fastbling.android.activity.ResultActivity
import com.free.fastbling.android.activity.ServersActivity
import com.free.fastbling.android.firebase.FireBaseHelper
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.database.PrivateDatabase
import com.github.shadowsocks.preference.DataStore
import com.google.android.gms.ads.AdActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The main screen, connect, disconnect, choosing a server and the result screen. */
@RunWith(RobolectricTestRunner::class)
class ConnectFlowTest {
    @Before
    fun setUp() = Phone.reset()

    /**
     * Returns the drawable's resource id, which is compared against R.mipmap ids to tell which
     * image a view shows.
     */
    private fun image(view: android.widget.ImageView) = shadowOf(view.drawable).createdFromResId

    /** Taps the VPN button, then waits for the result screen. */
    private fun tapAndWait(main: MainActivity, state: BaseService.State): ResultActivity {
        main.binding.vpnButton.performClick()
        return waitForResult(state)
    }

    /** Waits until the state is [state] and the result screen shows, closing the interstitial. */
    private fun waitForResult(state: BaseService.State): ResultActivity {
        // Waits up to 30000 ms. Each check first finishes an AdActivity on top, so the connect or
        // disconnect flow can go on to the result screen.
        Phone.runUntil(30000) {
            (Phone.top as? AdActivity)?.finish()
            VpnManager.currentState == state && Phone.top is ResultActivity
        }
        return Phone.top as ResultActivity
    }

    @Test
    fun mainScreenShowsTheDefaultServerIdle() {
        val main = Phone.startToMain()
        assertEquals("Fast Smart", main.binding.serverName.text)
        assertEquals(R.mipmap.icon_location, image(main.binding.serverIcon))
        assertEquals(R.mipmap.vpn_default, image(main.binding.vpnStateView))
        assertEquals(R.mipmap.vpn_default_button, image(main.binding.vpnButton))
        // Showing the main screen logs candyShow.
        assertTrue(Phone.events().contains("candyShow"))
    }

    @Test
    fun connectPicksTheFastestServerThenDisconnects() {
        val main = Phone.startToMain()
        val before = SystemClock.uptimeMillis()
        val result = tapAndWait(main, BaseService.State.Connected)
        // Picking the fastest server and connecting takes between 3 and 16 seconds on the test
        // clock.
        assertTrue(SystemClock.uptimeMillis() - before in 3000..16000)
        val hosts = getLocalServer().map { it.ip }
        // The profile stored under DataStore's profileId points at one of the bundled hosts, on
        // port 2213, with VpnManager's password and method.
        val profile = PrivateDatabase.profileDao.getById(DataStore.publicStore.getLong("profileId"))!!
        assertTrue(profile.host in hosts)
        assertEquals(2213, profile.remotePort)
        assertEquals(VpnManager.password, profile.password)
        assertEquals(VpnManager.method, profile.method)
        // A connected result shows the success text and the default server's name, Fast Smart.
        assertEquals("Successfully replace and hide IP!", result.binding.text.text)
        assertEquals("Fast Smart", result.binding.server.text)
        assertTrue(Phone.events().containsAll(listOf("connectCandy", "connectTestTrue", "connectCandyTrue", "finalTrue")))

        // Back to the main screen: connected images, then disconnect.
        result.binding.back.performClick()
        Phone.run(500)
        assertEquals(R.mipmap.vpn_connected, image(main.binding.vpnStateView))
        main.binding.vpnButton.performClick()
        // Right after the tap the state image changes to disconnecting, before the service has
        // stopped.
        assertEquals(R.mipmap.vpn_disconnecting, image(main.binding.vpnStateView))
        val disconnected = waitForResult(BaseService.State.Stopped)
        assertEquals("Notice! your ip is being exposed!", disconnected.binding.text.text)
        // After a disconnect the result screen hides the server name.
        assertFalse(disconnected.binding.server.isShown)
        assertTrue(Phone.events().contains("unconnectCandy"))
        disconnected.binding.back.performClick()
        Phone.run(500)
        assertEquals(R.mipmap.vpn_default, image(main.binding.vpnStateView))

        // The same host again: its profile is updated, not duplicated.
        VpnManager.defaultServer = getLocalServer().first { it.ip == profile.host }
        tapAndWait(main, BaseService.State.Connected)
        assertEquals(1, PrivateDatabase.profileDao.listAll().count { it.host == profile.host })
    }

    @Test
    fun connectWithNoAnsweringServerAsksToTryAgain() {
        // The .invalid top-level domain is reserved and never resolves, so this single remote
        // server can never answer.
        val nowhere = """[{"name":"Nowhere","ip":"nonexistent.invalid","code":"US"}]"""
        FireBaseHelper.remoteConfig.setDefaultsAsync(mapOf("remote_cfg_server" to Base64.encodeToString(nowhere.toByteArray(), Base64.NO_WRAP)))
        val main = Phone.startToMain()
        main.binding.vpnButton.performClick()
        Phone.runUntil(30000) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Try to click the connect again.", ShadowToast.getTextOfLatestToast())
        Phone.run(500)
        // The VPN never starts, and the main screen goes back to its idle image.
        assertEquals(BaseService.State.Stopped, VpnManager.currentState)
        assertEquals(R.mipmap.vpn_default, image(main.binding.vpnStateView))
        assertTrue(Phone.top is MainActivity)
    }

    @Test
    fun chosenServerIsConnectedAndBecomesTheDefault() {
        val main = Phone.startToMain()
        main.binding.serverIcon.performClick()
        Phone.settle()
        val servers = Phone.top as ServersActivity
        val list = servers.binding.recyclerView
        // Measured and laid out by hand so the RecyclerView creates view holders that can be found
        // by adapter position.
        list.measure(0, 0); list.layout(0, 0, 1080, 3000)
        assertEquals(listOf(VpnManager.smartServer) + getLocalServer(), servers.serverList)
        assertEquals(9, list.adapter!!.itemCount)
        // Tapping adapter position 2 connects to getLocalServer()[1], the third entry of
        // serverList after the smart server.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        waitForResult(BaseService.State.Connected)
        assertEquals(getLocalServer()[1], VpnManager.defaultServer)
        Phone.top!!.finish()
        Phone.settle()
        // Closing the result screen leaves the main screen showing the chosen server's name.
        assertEquals(getLocalServer()[1].name, main.binding.serverName.text)

        // While connected the connected row is checked, and tapping it does nothing.
        main.binding.serverIcon.performClick()
        Phone.settle()
        val again = Phone.top as ServersActivity
        assertTrue(again.serverList[2].isChecked)
        again.binding.recyclerView.apply { measure(0, 0); layout(0, 0, 1080, 3000) }
            .findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        Phone.settle()
        assertTrue(Phone.top is ServersActivity)
        again.binding.back.performClick()
        Phone.settle()
        // Back from the server list logs candyBack.
        assertTrue(Phone.events().contains("candyBack"))
    }
}
