/*
 * A singleton that receives Shadowsocks service callbacks, remembers the chosen server in an MMKV
 * store and starts connections from MainActivity. connectServer saves the server, updates the
 * screen and calls connectToServer. The RequestVpnPermission contract asks the system for VPN
 * consent when VPN mode needs it. State changes reach the UI through stateCallback before
 * currentState is overwritten. Core start and stop calls control the service itself.
 */
package com.free.fastbling.android

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.VpnService
import androidx.activity.result.contract.ActivityResultContract
import com.free.fastbling.android.activity.MainActivity
import com.free.fastbling.android.activity.connectToServer
import com.free.fastbling.android.activity.showProgress
import com.free.fastbling.android.app.FastBlingApp
import com.free.fastbling.android.bean.Server
import com.free.fastbling.android.firebase.EventHelper
import com.free.fastbling.android.firebase.logEvent
import com.github.shadowsocks.Core
import com.github.shadowsocks.aidl.IShadowsocksService
import com.github.shadowsocks.aidl.ShadowsocksConnection
import com.github.shadowsocks.aidl.TrafficStats
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.preference.DataStore
import com.github.shadowsocks.utils.Key
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Job

object VpnManager : ShadowsocksConnection.Callback{

    val smartServer = Server("Fast Smart", "", "fast", null)

    var defaultServer: Server
        get() {
        // Reads the JSON that the setter saved. A missing or empty entry yields smartServer, so
        // the smart server is the default until one is stored.
        val json = mmkv.decodeString("default_server", "")
        if (json.isNullOrEmpty()) {
            return smartServer
        }
        return Gson().fromJson(json, Server::class.java)
    }
        set(value) {
            mmkv.encode("default_server", Gson().toJson(value))
        }

    var currentState: BaseService.State = BaseService.State.Stopped

    var stateCallback:((BaseService.State) -> Unit)? = null

    val connection = ShadowsocksConnection(true)

    override fun onServiceConnected(service: IShadowsocksService) = Unit

    override fun onServiceDisconnected() = Unit

    override fun onBinderDied() {
    }

    /**
     * The callback runs before currentState is updated, so a callback that reads currentState
     * still sees the previous state.
     */
    override fun stateChanged(state: BaseService.State, profileName: String?, msg: String?) {
        stateCallback?.invoke(state)
        currentState = state
        if (msg != null) showToast(msg)
    }

    override fun trafficPersisted(ident: Long) {
    }

    override fun trafficUpdated(ident: Long, stats: TrafficStats) {
    }

    /**
     * Must stay declared before currentServer. Object properties initialize in declaration order,
     * and currentServer's initializer calls the defaultServer getter, which reads this store.
     */
    val mmkv: MMKV = MMKV.mmkvWithID("fast_bling_vpn_store")

    var method = "chacha20-ietf-poly1305"
    var password = "YOUR_SS_PASSWORD"

    /**
     * The server the permission callback connects; it starts as the default server.
     */
    var currentServer: Server = defaultServer

    /**
     * Stores [server] as the default and shows it, then shows the connecting progress and starts
     * the connection; [block] runs after.
     */
    fun connectServer(server: Server, activity: MainActivity, block: () -> Unit) {
        defaultServer = server
        activity.setServerView()
        activity.showProgress(15000)
        EventHelper.logEvent(EventHelper.connectCandy)
        activity.connectToServer()
        block()
    }

    fun startService() = Core.startService()

    fun stopService() = Core.stopService()



    var connectJob: Job? = null

    class RequestVpnPermission : ActivityResultContract<Server, Boolean>() {
        private var cachedIntent: Intent? = null

        /**
         * Hands over the intent stored by getSynchronousResult and clears it, so each prepare
         * intent is launched only once.
         */
        override fun createIntent(context: Context, input: Server): Intent {
            FastBlingApp.isNeedLogHomeShow = false
            EventHelper.logEvent(EventHelper.candyPer)
            return cachedIntent!!.also {
                cachedIntent = null
            }
        }
        /**
         * VpnService.prepare returns null when consent was already given, and the contract then
         * answers false at once. A non-null intent is kept and null is returned, so the launcher
         * calls createIntent and shows the consent screen. Any mode other than VPN also answers
         * false without asking.
         */
        override fun getSynchronousResult(context: Context, input: Server) =
            when (DataStore.serviceMode) {
                Key.modeVpn -> {
                    val intent = VpnService.prepare(context)
                    if (intent != null) {
                        cachedIntent = intent
                        null
                    } else SynchronousResult(false)
                }
                else -> SynchronousResult(false)
            }
        // Returns true when the permission was not granted.
        override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
            val granted = resultCode == Activity.RESULT_OK
            if (granted) {
                EventHelper.logEvent(EventHelper.candyPer1)
            }
            return !granted
        }
    }
}
