// Stand-in for the shadowsocks core's service interface: only its type is used.
package com.github.shadowsocks.aidl

interface IShadowsocksService
