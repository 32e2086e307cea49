// Stand-in for the shadowsocks core's preference keys: the VPN service mode.
package com.github.shadowsocks.utils

object Key {
    const val modeVpn = "vpn"
}
