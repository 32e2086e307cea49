// Stand-in for the shadowsocks core's preferences: the service mode (VPN) and the public store
// that keeps profileId.
package com.github.shadowsocks.preference

import com.github.shadowsocks.utils.Key

object DataStore {
    var serviceMode: String = Key.modeVpn

    val publicStore = Store()

    class Store {
        private val longs = HashMap<String, Long>()
        fun putLong(key: String, value: Long) {
            longs[key] = value
        }

        fun getLong(key: String): Long = longs[key] ?: 0L
    }
}
