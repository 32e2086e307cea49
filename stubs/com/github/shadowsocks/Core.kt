// Stand-in for the shadowsocks core (a VPN service, not served here). No tunnel is built: starting
// and stopping drive the bound connections' state the way the service reports it, later on the
// main thread: Connecting then Connected (named by the profile that profileId names), Stopping
// then Stopped.
package com.github.shadowsocks

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.github.shadowsocks.aidl.ShadowsocksConnection
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.database.PrivateDatabase
import com.github.shadowsocks.preference.DataStore
import kotlin.reflect.KClass

object Core {
    lateinit var app: Application

    fun init(app: Application, configureClass: KClass<out Any>) {
        this.app = app
    }

    fun startService() {
        val profile = PrivateDatabase.profileDao.getById(DataStore.publicStore.getLong("profileId"))
        report(BaseService.State.Connecting, profile?.name)
        report(BaseService.State.Connected, profile?.name)
    }

    fun stopService() {
        report(BaseService.State.Stopping, null)
        report(BaseService.State.Stopped, null)
    }

    private fun report(state: BaseService.State, profileName: String?) {
        Handler(Looper.getMainLooper()).post {
            ShadowsocksConnection.bound.forEach { it.stateChanged(state, profileName, null) }
        }
    }
}
