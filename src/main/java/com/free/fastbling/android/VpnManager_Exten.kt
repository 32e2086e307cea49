/*
 * Builds the server list from Base64-encoded JSON arrays. The remote config value is used first,
 * and the bundled server.txt asset otherwise. Each array element becomes a Server from its name,
 * ip and code fields.
 */
package com.free.fastbling.android

import android.util.Base64
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.free.fastbling.android.app.FastBlingApp
import com.free.fastbling.android.bean.Server
import com.free.fastbling.android.firebase.FireBaseHelper
import okio.buffer
import okio.source

fun getLocalServer(): List<Server> {
    // Any failure, such as a missing asset, bad Base64, malformed JSON or an element that is not
    // an object, yields an empty list instead of an exception.
    return runCatching {
        val open = FastBlingApp.instance.resources.assets.open("server.txt").source().buffer()
        val encoded = open.use { it.readUtf8() }
        val decode = String(Base64.decode(encoded, Base64.DEFAULT), Charsets.UTF_8)
        JSON.parseArray(decode).map {
            val json = it as JSONObject
            val name = json.getString("name")
            val ip = json.getString("ip")
            val code = json.getString("code")
            Server(name, ip, code, null)
        }
    }.getOrElse { mutableListOf() }
}

/**
 * The list of getServers, open to additions (ServersActivity puts the smart server at its head).
 */
val VpnManager.servers: MutableList<Server>
    @JvmName("getServerList")
    get() = getServers().toMutableList()

fun VpnManager.getServers(): List<Server> {
    return runCatching {
        val encoded = FireBaseHelper.remoteConfig.getString("remote_cfg_server")
        // An empty remote value means no list was configured, so the bundled list is used.
        if (encoded.isEmpty()) {
            return@runCatching getLocalServer()
        }
        val decode = String(Base64.decode(encoded, Base64.DEFAULT), Charsets.UTF_8)
        JSON.parseArray(decode).map {
            val json = it as JSONObject
            val name = json.getString("name")
            val ip = json.getString("ip")
            val code = json.getString("code")
            Server(name, ip, code, null)
        }
    }.getOrElse {
        getLocalServer()
    }
}
