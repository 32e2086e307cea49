/*
 * Picks a server to connect to and saves it as the active proxy profile. getFastServer suspends
 * until a coroutine on the activity's lifecycle scope resumes it. Inside that coroutine, pings, a
 * fixed wait and an ad request run together under a time cap. The server with the lowest delay
 * becomes a Profile that overwrites stored profiles with the same host, or is inserted when none
 * match. Its id is then saved under "profileId"; getAllProfiles is read twice for this.
 */
package com.free.fastbling.android.activity

import android.database.sqlite.SQLiteCantOpenDatabaseException
import androidx.lifecycle.lifecycleScope
import com.free.fastbling.android.DelayTimeUtils
import com.free.fastbling.android.VpnManager
import com.free.fastbling.android.admob.RequestManager
import com.free.fastbling.android.admob.connect
import com.free.fastbling.android.app.FastBlingApp
import com.free.fastbling.android.bean.Server
import com.free.fastbling.android.firebase.EventHelper
import com.free.fastbling.android.firebase.logEvent
import com.free.fastbling.android.getServers
import com.github.shadowsocks.database.PrivateDatabase
import com.github.shadowsocks.database.Profile
import com.github.shadowsocks.preference.DataStore
import java.io.IOException
import java.sql.SQLException
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber

suspend fun MainActivity.getFastServer(
    server: Server, pkg: String = FastBlingApp.instance.packageName
): Server? = suspendCancellableCoroutine { continuation ->
    lifecycleScope.launch {
        // Passing the smart server tests every server from VpnManager; any other server is tested
        // alone.
        val servers = if (server == VpnManager.smartServer) VpnManager.getServers() else mutableListOf(
            server
        )
        // The three-second child keeps the block open at least that long. After fifteen seconds
        // all children are cancelled, and unpinged servers keep whatever delayTime they already
        // had.
        withTimeoutOrNull(15 * 1000) {
            launch {
                delay(3 * 1000)
            }
            launch {
                getServerDelay(servers)
            }

            //ad Load
            launch {
                RequestManager.getInstance()
                    .send(
                        this@getFastServer,
                        connect
                    )?.join()
            }
        }
        // Servers with a null delay are dropped; for example, delays 120, null and 80 give the
        // order 80, 120, so the 80 ms server is chosen.
        val s = servers.filter { it.delayTime != null }
            .sortedBy { it.delayTime }
            .toMutableList()
        // If no server answered, the caller resumes with null and no profile is written.
        if (s.isEmpty()) return@launch continuation.resume(null)
        val profile = s.removeFirstOrNull()
        if (profile != null) {
            EventHelper.logEvent(EventHelper.connectTestTrue)
            Profile().apply {
                name = profile.name
                host = profile.ip
                remotePort = 2213
                password = VpnManager.password
                method = VpnManager.method
            }.apply {
                getAllProfiles()?.let {
                    it.filter { (it.host == host) }
                        .onEach {
                            it.host = this@apply.host
                            it.name = this@apply.name
                            it.remotePort = this@apply.remotePort
                            it.password = this@apply.password
                            it.method = this@apply.method
                            // Copying the stored id makes the saved profileId point at the
                            // existing row; with several matches, the last one wins.
                            this@apply.id = it.id
                            // Throws IllegalStateException unless the update changed exactly one
                            // row.
                            check(PrivateDatabase.profileDao.update(it) == 1)
                        }
                }
                // A new profile is only stored when the database could be read and holds no profile for this host
                if (getAllProfiles()
                        ?.filter { (it.host == host) }?.isEmpty() == true
                ) {
                    // Resets id to 0 before create, whose returned id replaces it; userOrder falls
                    // back to 0 when nextOrder gives null.
                    id = 0
                    userOrder = PrivateDatabase.profileDao.nextOrder() ?: 0
                    id = PrivateDatabase.profileDao.create(this)
                }
                DataStore.publicStore.apply {
                    putLong("profileId", id)
                }
            }
            continuation.resume(profile)
        } else continuation.resume(null)
    }
}

// Pings every server in parallel and stores the result in its delayTime
private suspend fun CoroutineScope.getServerDelay(list: List<Server>) {
    // Each ping runs as its own child on Dispatchers.IO inside the caller's scope, so the timeout
    // above cancels any that are unfinished.
    launch {
        list.forEach { server ->
            launch(Dispatchers.IO) {
                EventHelper.logEvent(EventHelper.connectIP, "type" to server.ip)
                server.delayTime = with(DelayTimeUtils) { getPingTime(server.ip) }
                server.delayTime?.let {
                    EventHelper.logEvent(EventHelper.connectIPTrue, "type" to server.ip)
                }
            }
        }
    }
}

/**
 * A database that cannot be opened is rethrown as IOException, but an SQLException is logged and
 * turned into null.
 */
private fun getAllProfiles(): List<Profile>? = try {
    PrivateDatabase.profileDao.listAll()
} catch (e: SQLiteCantOpenDatabaseException) {
    throw IOException(e)
} catch (e: SQLException) {
    Timber.w(e)
    null
}
