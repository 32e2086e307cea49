// Stand-in for the shadowsocks core's traffic figures: only its type is used.
package com.github.shadowsocks.aidl

class TrafficStats
