/*
 * Runs the system ping command against host as a hand-written suspend lambda and completes the
 * supplied CancellableContinuation with the parsed time, or with null. invoke builds a fresh
 * instance through create and enters invokeSuspend. Label 0 runs ping and starts Ping.getAvgTime,
 * and label 1 is the re-entry used if that parse suspends. On either path the string is converted
 * to a Double and the continuation is resumed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.free.fastbling.android

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

import kotlinx.coroutines.CancellableContinuation

internal class PingTimeCoroutine(
    private val coroutine: CancellableContinuation<Double?>, private val host: String, completion: Continuation<*>?
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        // Label 0 rethrows a failed start, and label 1 keeps result, which holds the parsed
        // string. Any other label means the object was resumed without invoke.
        when (label) {
            0 -> result.getOrThrow()
            1 -> {}
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
        // Any failure while pinging or parsing reports no ping time.
        val pingTime = runCatching {
            val resultString = if (label == 0) {
                val process =
                    Runtime.getRuntime().exec(arrayOf("ping", "-c", "3", "-i", "1", "-s", "64", "-w", "3", "--", host))
                // readText blocks until ping closes its output.
                val output = process.inputStream
                        .bufferedReader()
                        .use { it.readText() }
                // Ends the process and closes its other streams.
                process.destroy()

                // label is set before the parse starts so that a later resume takes the label 1
                // branch.
                label = 1
                // Resumes this coroutine with the average time if parsing suspends.
                val avgTime = suspend { Ping.getAvgTime(output) }.startCoroutineUninterceptedOrReturn(this)
                if (avgTime === suspended) {
                    return suspended
                }
                avgTime
            } else {
                result.getOrThrow()
            } as String?
            resultString?.run { if (isEmpty()) null else toDouble() }
        }.getOrNull()
        // The waiting caller is resumed here on every path that reaches this line, whether with a
        // time or with null. Returning Unit tells the caller the lambda finished.
        coroutine.resumeWith(Result.success(pingTime))
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return PingTimeCoroutine(coroutine, host, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(
            p1,
            p2 as Continuation<*>
        ) as PingTimeCoroutine).invokeSuspend(
            Result.success(Unit)
        )
    }

    private var label = 0
}
