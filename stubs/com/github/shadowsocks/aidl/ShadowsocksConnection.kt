// Stand-in for the shadowsocks core's service connection: binding registers the callback that
// the stand-in Core reports state to.
package com.github.shadowsocks.aidl

import android.content.Context
import com.github.shadowsocks.bg.BaseService

class ShadowsocksConnection(private val listenForDeath: Boolean = false) {
    interface Callback {
        fun stateChanged(state: BaseService.State, profileName: String?, msg: String?)
        fun trafficUpdated(profileId: Long, stats: TrafficStats) {}
        fun trafficPersisted(profileId: Long) {}
        fun onServiceConnected(service: IShadowsocksService)
        fun onServiceDisconnected() {}
        fun onBinderDied() {}
    }

    companion object {
        val bound = LinkedHashSet<Callback>()
    }

    fun connect(context: Context, callback: Callback) {
        bound.add(callback)
        callback.onServiceConnected(object : IShadowsocksService {})
    }
}
