/*
 * Extracts one timing field from ping output text as a string, resuming at once so the suspend
 * call never actually waits.
 */
package com.free.fastbling.android

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

object Ping {

    @JvmStatic
    suspend fun getAvgTime(resultString: String): String? {
        // Output without "avg" gives null, and a parse error such as a missing "rtt" is caught and
        // also gives null. For "rtt min/avg/max/mdev = 10.1/12.3/15.0/1.2 ms", the text after '='
        // splits on '/' into " 10.1", "12.3" and so on, and index 1 returns "12.3".
        return suspendCancellableCoroutine { continuation ->
            continuation.resume(kotlin.runCatching {
                if (resultString.contains("avg")) resultString.run {
                    subSequence(indexOf("rtt"), length).run {
                        subSequence(indexOf("=") + 1, length).split("/")[1]
                    }
                } else null
            }.getOrNull())
        }
    }
}
