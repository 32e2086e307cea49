/*
 * Builds a continuation that starts a suspend function with a receiver without going through a
 * dispatcher, wraps a continuation with its context's interceptor, and dispatches a named method
 * call on a zzal object. A suspend lambda that is a BaseContinuationImpl builds its own
 * continuation through create. Any other function object is wrapped in a two-state continuation
 * that calls it on the first resume and hands back its outcome on the second.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package androidx.savedstate

import androidx.constraintlayout.core.Cache
import androidx.fragment.R

import com.google.android.gms.internal.measurement.zzai
import com.google.android.gms.internal.measurement.zzal
import com.google.android.gms.internal.measurement.zzap
import com.google.android.gms.internal.measurement.zzat

import kotlin.Result
// The member intercepted() of ContinuationImpl is internal, so a plain call here resolves to this
// file's own extension and recurses; the standard library's extension calls the member.
import kotlin.coroutines.intrinsics.intercepted as interceptedByItsContext

fun <R, T> (suspend (R) -> T).createCoroutineUnintercepted(receiver: R, completion: kotlin.coroutines.Continuation<T>): kotlin.coroutines.Continuation<Unit> {
    return if (this is kotlin.coroutines.jvm.internal.BaseContinuationImpl)
        create(receiver, completion)
    else {
        val context = completion.context
        // An empty context selects RestrictedContinuationImpl, which carries no context. Any other
        // context goes to ContinuationImpl so that its interceptor can be reached.
        if (context === kotlin.coroutines.EmptyCoroutineContext)
            object : kotlin.coroutines.jvm.internal.RestrictedContinuationImpl(completion as kotlin.coroutines.Continuation<Any?>) {
                private var label = 0

                // At label 0 a failed start is rethrown, then the function is invoked with this
                // object as its continuation. At label 1 the function had suspended and now
                // resumes here with its outcome, which is unwrapped or rethrown. Any later resume
                // raises an error.
                override fun invokeSuspend(result: Result<Any?>): Any? =
                    when (label) {
                        0 -> {
                            label = 1; result.getOrThrow(); (this@createCoroutineUnintercepted as Function2<R, kotlin.coroutines.Continuation<T>, Any?>).invoke(
                            receiver,
                            this
                        )
                        } // shall be a tail call
                        1 -> {
                            label = 2; result.getOrThrow()
                        }
                        else -> error("This coroutine had already completed")
                    }
            }
        else
            object : kotlin.coroutines.jvm.internal.ContinuationImpl(completion as kotlin.coroutines.Continuation<Any?>, context) {
                private var label = 0

                /**
                 * Runs the same two-state machine as above; it differs only in carrying the
                 * context.
                 */
                override fun invokeSuspend(result: Result<Any?>): Any? =
                    when (label) {
                        0 -> {
                            label = 1; result.getOrThrow(); (this@createCoroutineUnintercepted as Function2<R, kotlin.coroutines.Continuation<T>, Any?>).invoke(
                            receiver,
                            this
                        )
                        } // shall be a tail call
                        1 -> {
                            label = 2; result.getOrThrow()
                        }
                        else -> error("This coroutine had already completed")
                    }
            }
    }
}
/**
 * Only a ContinuationImpl can be intercepted; any other continuation is returned as it is.
 */
fun <T> kotlin.coroutines.Continuation<T>.intercepted(): kotlin.coroutines.Continuation<T> =
    (this as? kotlin.coroutines.jvm.internal.ContinuationImpl)?.interceptedByItsContext()
            ?: this
/**
 * Only a zzat name is accepted, since the cast throws ClassCastException for any other zzap. A
 * name for which zzt is true must resolve through zzf to a zzai, which is called with callCache
 * and args; otherwise IllegalArgumentException is thrown.
 */
fun zzal.callObjectMethod(functionName: zzap, callCache: Cache?, args: List<zzap?>): zzap {
    val functionCall = functionName as zzat
    // Check the var name
    if (zzt(functionCall.zza)) {
        val property = zzf(functionCall.zza)
        if (property is zzai) {
            return property.zza(callCache, args)
        } else {
            throw IllegalArgumentException(String.format("%s is not a function", functionCall.zza))
        }
    }
    // Case "hasOwnProperty"
    if ("hasOwnProperty" == functionCall.zza) {
        // R.animator.zzh runs with the name, 1 and args before args[0] is read.
        R.animator.zzh("hasOwnProperty", 1, args)
        // callCache must be non-null here, or !! throws. The result is zzap.zzk when zzt accepts
        // the zzi() of args[0] as looked up in callCache, and zzap.zzl otherwise.
        return if (zzt(callCache!!.zzb(args[0]).zzi())) zzap.zzk else zzap.zzl
    }
    // Default case
    throw IllegalArgumentException(String.format("Object has no function %s", functionCall.zza))
}
