package com.free.fastbling.android

import kotlin.coroutines.Continuation
import kotlinx.coroutines.suspendCancellableCoroutine

object DelayTimeUtils {
    /**
     * Pings [ip] through PingTimeCoroutine and returns the average round trip in ms, or null when
     * no time comes back. The ping blocks the calling thread.
     */
    suspend fun getPingTime(ip: String): Double? = suspendCancellableCoroutine { continuation ->
        // PingTimeCoroutine resumes this completion only after a suspended parse; it has no result.
        PingTimeCoroutine(continuation, ip, null).invoke(null, Continuation<Any?>(continuation.context) {})
    }
}
