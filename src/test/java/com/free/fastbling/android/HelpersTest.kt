/*
 * Checks small helpers from the app's library packages, with a test for each group, run under
 * Robolectric so that activities, the main looper and the log are available. Most tests call a
 * helper directly with hand-built inputs and compare what it returns. The lifecycle and screen
 * tests instead build activities with Robolectric and move them through their states. Log output
 * is read back from ShadowLog by tag, and the screen test empties AdCacheBuffer's cache itself so
 * that its back press does not wait for an ad.
 */
package com.free.fastbling.android

import android.animation.ValueAnimator
import android.os.RemoteException
import androidx.constraintlayout.core.Cache
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.applyMaskPenaltyRule1Internal
import androidx.lifecycle.invokeListenerSafely
import androidx.lifecycle.isContentLengthHeader
import androidx.lifecycle.isWhiteHorizontal
import androidx.lifecycle.isWhiteVertical
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.toLowerAscii
import androidx.lifecycle.toUpperAscii
import androidx.savedstate.callObjectMethod
import androidx.savedstate.createCoroutineUnintercepted
import androidx.savedstate.intercepted
import com.free.fastbling.android.activity.ResultActivity
import com.free.fastbling.android.activity.ResultBackClickListener
import com.free.fastbling.android.activity.ServersActivity
import com.free.fastbling.android.activity.ServersBackClickListener
import com.free.fastbling.android.activity.SplashActivity
import com.free.fastbling.android.activity.SplashProgressUpdateListener
import com.free.fastbling.android.admob.AdCacheBuffer
import com.google.ads.mediation.customevent.zza
import com.google.android.gms.ads.AdError
import com.google.android.gms.internal.ads.zzbxn
import com.google.android.gms.internal.ads.zzbyg
import com.google.android.gms.internal.ads.zzcwu
import com.google.android.gms.internal.ads.zzfhj
import com.google.android.gms.internal.ads.zzfhy
import com.google.android.gms.internal.ads.zzfif
import com.google.android.gms.internal.ads.zzflw
import com.google.android.gms.internal.ads.zzia
import com.google.android.gms.internal.measurement.zzai
import com.google.android.gms.internal.measurement.zzal
import com.google.android.gms.internal.measurement.zzap
import com.google.android.gms.internal.measurement.zzat
import com.google.android.gms.measurement.internal.zzkd
import com.google.zxing.common.reedsolomon.GenericGF
import com.google.zxing.qrcode.encoder.ByteMatrix
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume

/** The helpers in the library packages and the screen listeners. */
@RunWith(RobolectricTestRunner::class)
class HelpersTest {
    @Test
    fun lifecycleScopeIsOnePerActivityAndEndsWithIt() {
        // setup() runs create, start and resume, so the scope is taken from a resumed activity.
        val controller = Robolectric.buildActivity(ResultActivity::class.java).setup()
        val scope = controller.get().lifecycleScope
        // A second read returns the same scope object, so one scope is kept for each activity
        // rather than made on every read.
        assertSame(scope, controller.get().lifecycleScope)
        controller.pause().stop().destroy()
        // Destroying the activity cancels the scope's job, so isActive becomes false.
        assertFalse(scope.isActive)
        val owner = object : LifecycleOwner {
            override fun getLifecycle(): Lifecycle = throw UnsupportedOperationException()
        }
        // A ClassCastException shows that the owner's type is checked by a cast before
        // getLifecycle is reached. This getLifecycle would throw UnsupportedOperationException
        // instead.
        assertThrows(ClassCastException::class.java) { owner.lifecycleScope }
    }

    @Test
    fun maskPenaltyCountsRunsOfFiveOrMore() {
        // ByteMatrix takes the width first, so this is 3 rows of 8 cells, and array is indexed by
        // row, then column.
        val bits = ByteMatrix(8, 3)
        val rows = bits.array
        rows[0] = byteArrayOf(1, 1, 1, 1, 1, 0, 1, 0)  // a run of 5: 3
        rows[1] = byteArrayOf(0, 0, 0, 0, 0, 0, 0, 1)  // a run of 7: 5
        rows[2] = byteArrayOf(1, 0, 1, 1, 1, 1, 1, 1)  // a run of 6 up to the end: 4
        // A run of five or more equal cells scores 3 plus 1 for each cell past five. With true the
        // rows are scanned, giving 3 + 5 + 4 = 12. Every shorter run scores nothing.
        assertEquals(12, applyMaskPenaltyRule1Internal(bits, true))
        val column = ByteMatrix(1, 6)
        // The column holds a 0 and then five 1s. With false the columns are scanned, so the run of
        // five scores 3.
        column.array.forEachIndexed { i, row -> row[0] = if (i == 0) 0 else 1 }
        assertEquals(3, applyMaskPenaltyRule1Internal(column, false))

        // The range is clamped to the row and its end is exclusive. So -5..2 reads only indices 0
        // and 1, which both hold 0, and counts as white.
        assertTrue(isWhiteHorizontal(byteArrayOf(0, 0, 1), -5, 2))
        // 1..10 is cut at the row's end but still reaches index 2, which holds 1.
        assertFalse(isWhiteHorizontal(byteArrayOf(0, 0, 1), 1, 10))
        // The same rules apply down a column: -1..1 reads only row 0.
        assertTrue(isWhiteVertical(arrayOf(byteArrayOf(0), byteArrayOf(1)), 0, -1, 1))
        // 0..9 reaches row 1, which holds 1.
        assertFalse(isWhiteVertical(arrayOf(byteArrayOf(0), byteArrayOf(1)), 0, 0, 9))
    }

    @Test
    fun asciiAndHeaderHelpers() {
        val lower = "already lower-case 1"
        // When no ASCII letter needs changing, the same string instance comes back rather than a
        // copy.
        assertSame(lower, toLowerAscii(lower))
        // Only A to Z are mapped, so Ä, which lies outside ASCII, keeps its case.
        assertEquals("mixed Äb", toLowerAscii("MiXeD ÄB"))
        val upper = "UPPER 1"
        assertSame(upper, toUpperAscii(upper))
        // Likewise, ä keeps its case under toUpperAscii.
        assertEquals("MIXED ä", toUpperAscii("MiXeD ä"))

        // The name is matched without regard to ASCII case, but in full. An underscore, a wrong
        // last letter or a shorter name each fail. The first argument is null in every call here.
        assertTrue(isContentLengthHeader(null, "content-length"))
        assertTrue(isContentLengthHeader(null, "Content-Length"))
        assertFalse(isContentLengthHeader(null, "content_length"))
        assertFalse(isContentLengthHeader(null, "content-lengtX"))
        assertFalse(isContentLengthHeader(null, "length"))
    }

    @Test
    fun listenersAreCalledSafely() {
        val seen = mutableListOf<String>()
        // The block gets the reference's current value. When that value is null the block is not
        // called, so only "value" is recorded.
        AtomicReference("value").invokeListenerSafely { seen += it }
        AtomicReference<String>(null).invokeListenerSafely { seen += "null" }
        assertEquals(listOf("value"), seen)
        // A RemoteException and a NullPointerException from the block are both caught, and each
        // leaves one line under the Ads tag, which gives the count of 2.
        AtomicReference("x").invokeListenerSafely { throw RemoteException("gone") }
        AtomicReference("x").invokeListenerSafely { throw NullPointerException() }
        assertEquals(2, ShadowLog.getLogsForTag("Ads").size)
    }

    private suspend fun twice(x: Int): Int = x * 2

    @Test
    fun coroutinesStartUninterceptedAndRunToTheEnd() {
        val lambda: suspend (Int) -> Int = { it + 1 }
        // The cast gives the function reference the same suspend type as the lambda, so both fit
        // in one list.
        for (function in listOf(lambda, ::twice as suspend (Int) -> Int)) {
            for (context in listOf(EmptyCoroutineContext, Dispatchers.Unconfined)) {
                var result: Result<Int>? = null
                // The helper below always passes 5, so the lambda yields 6 and twice yields 10.
                val start = function.createCoroutineUninterceptedWith(context) { result = it }
                // Nothing runs until this resume. Resuming with Unit runs the body to its end on
                // this thread in both contexts and passes the outcome to done, so result is set.
                start.resume(Unit)
                assertTrue(result!!.getOrThrow() in listOf(6, 10))
            }
        }
        // A continuation built from a plain lambda is not a started coroutine, so intercepted
        // returns it unchanged.
        val plain = Continuation<Int>(EmptyCoroutineContext) {}
        assertSame(plain, plain.intercepted())
        val started = lambda.createCoroutineUnintercepted(1, Continuation(Dispatchers.Unconfined) {})
        // Under Dispatchers.Unconfined the dispatcher wraps the started coroutine when it is
        // intercepted, so a different object comes back.
        assertNotSame(started, started.intercepted())
    }

    private fun (suspend (Int) -> Int).createCoroutineUninterceptedWith(
        context: kotlin.coroutines.CoroutineContext, done: (Result<Int>) -> Unit,
    ) = createCoroutineUnintercepted(5, Continuation(context, done))

    @Test
    fun objectMethodsAreCalledByName() {
        val obj = zzal()
        // This callable entry under "f" answers with the number of arguments it received.
        obj.zza["f"] = object : zzai() {
            override fun zza(scope: Cache, args: List<zzap>): zzap = zzat("called with ${args.size}")
        }
        // "p" holds a plain value that cannot be called.
        obj.zza["p"] = zzap.zzk
        // Calling by name runs the entry stored under that name with the given arguments, so one
        // argument gives "called with 1".
        assertEquals("called with 1", obj.callObjectMethod(zzat("f"), Cache(), listOf(zzap.zzl)).zzi())
        val scope = Cache().apply { zze("name", zzat("f")) }
        // The argument is first resolved through the scope. "name" is bound to the text f, so the
        // property asked for is "f", which obj holds.
        assertSame(zzap.zzk, obj.callObjectMethod(zzat("hasOwnProperty"), scope, listOf(zzat("name"))))
        // "g" is bound to itself and obj holds no "g", so the other result comes back.
        assertSame(zzap.zzl, obj.callObjectMethod(zzat("hasOwnProperty"), scope, listOf(zzat("g").also { scope.zze("g", it) })))
        // hasOwnProperty needs exactly one argument, so calling it with none throws
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { obj.callObjectMethod(zzat("hasOwnProperty"), scope, listOf()) }
        // A name bound to a value that cannot be called is rejected, just as a name that is not
        // held at all.
        assertThrows(IllegalArgumentException::class.java) { obj.callObjectMethod(zzat("p"), scope, listOf()) }
        assertThrows(IllegalArgumentException::class.java) { obj.callObjectMethod(zzat("missing"), scope, listOf()) }
    }

    @Test
    fun reedSolomonEncodesCheckWords() {
        // A generator base of 0 makes the two roots α^0 = 1 and α^1 = 2.
        val encoder = zza(GenericGF(0x011D, 256, 0))
        // 1 * x^2 mod (x + 1)(x + 2) = 3x + 2.
        val words = intArrayOf(1, 0, 0)
        // The data word stays in front, and the last 2 slots are overwritten with the remainder's
        // coefficients, highest power first.
        encoder.encode(words, 2)
        assertArrayEquals(intArrayOf(1, 3, 2), words)
        // Generators are cached, so asking twice for degree 2 returns the same object.
        assertSame(encoder.buildGenerator(2), encoder.buildGenerator(2))
        // (x + 1)(x + 2) gives x^2 + (1 XOR 2)x + 1·2, which is x^2 + 3x + 2, because addition in
        // this field is XOR.
        assertArrayEquals(intArrayOf(1, 3, 2), encoder.buildGenerator(2).coefficients)
        // Zero check words are refused. So are 2 check words in an array of length 2, since that
        // leaves no data word.
        assertThrows(IllegalArgumentException::class.java) { encoder.encode(intArrayOf(1, 2), 0) }
        assertThrows(IllegalArgumentException::class.java) { encoder.encode(intArrayOf(1, 2), 2) }
    }

    @Test
    fun mapCopyAndFailureReports() {
        val holder = zza(5)
        (holder.zza as MutableMap<String, String>)["a"] = "1"
        // The first call takes a copy, and later calls return that same object. Entries added
        // afterwards, such as "b", therefore do not appear in it.
        val copy = holder.zza()
        (holder.zza as MutableMap<String, String>)["b"] = "2"
        assertSame(copy, holder.zza())
        assertEquals(mapOf("a" to "1"), copy)
        // The copy is read-only.
        assertThrows(UnsupportedOperationException::class.java) { (copy as MutableMap<String, String>)["c"] = "3" }

        val calls = mutableListOf<String>()
        val listener = object : zzbxn {
            override fun zzh(error: AdError) { calls += "error ${error.code}" }
            override fun zzi(code: Int, message: String) { calls += "$code $message" }
            override fun zzg(code: Int) { calls += "code $code"; throw RemoteException() }
        }
        // onFailure passes the error to the listener in three forms, in this order: the whole
        // AdError, then the code with its message, then the code alone.
        zza(zzbyg(Any()), listener).onFailure(AdError(3, "no fill", "domain"))
        assertEquals(listOf("error 3", "3 no fill", "code 3"), calls)
        // The RemoteException thrown by the last call does not escape onFailure, and a line under
        // the Ads tag carries the error code.
        assertTrue(ShadowLog.getLogsForTag("Ads").any { "ErrorCode = 3" in it.msg })
    }

    @Test
    fun eachIdForwardsToItsTarget() {
        val events = mutableListOf<Any?>()
        // The sink records whatever reaches it. The factory turns its key and result arguments
        // into "key:result" and ignores the rest.
        val target = zzcwu().apply {
            zzh = zzcwu.Sink { events += it }
            zzg = zzcwu.Factory { _, _, _, key, result, _ -> "$key:$result" }
            zzf = zzcwu.Request()
        }
        // A success passes its value on as the result, while a failure passes null. Both reach the
        // sink through the factory under "key".
        zza(target, "key").run { zzb("done"); zza(Throwable()) }
        assertEquals(listOf("key:done", "key:null"), events)

        val request = zzfhj(zzfhy(), "parts")
        val failure = Throwable()
        // The consumer receives the request's zza field, the parts text and the failure, in that
        // order.
        zza(request, failure).zza(zzfif { r, parts, t -> events.add(listOf(r, parts, t)) } as Any)
        assertEquals(listOf(request.zza, "parts", failure), events.last())

        val handed = mutableListOf<zzflw>()
        val task = zza(zzia { handed += it })
        task.zzb()
        // Running the task hands exactly one object to the callback, and that object holds the
        // task itself.
        assertSame(task, handed.single().zza)

        val service = zzkd()
        zza(service).zzb()
        // One zzb call makes exactly one check on the service, and zzs.zzl stays false.
        assertEquals(1, service.checks)
        assertFalse(service.zzs.zzl.value)

        // This returns a child scope of the given one, with "bound" declared in it as the value
        // passed.
        val child = zza(Cache(), "bound").zza(zzap.zzk)
        // Cache.zzb looks the name up in that child scope.
        assertSame(zzap.zzk, child.zzb(zzat("bound")))
    }

    @Test
    fun screenListenersMoveTheBarAndGoBack() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // ofInt(1234, 1234) at fraction 1 has 1234 as its animated value, and the listener copies
        // that value to the progress bar.
        SplashProgressUpdateListener(splash).onAnimationUpdate(ValueAnimator.ofInt(1234, 1234).apply { setCurrentFraction(1f) })
        assertEquals(1234, splash.binding.progressBarView.progress)

        val result = Robolectric.buildActivity(ResultActivity::class.java).setup().get()
        // The back listener finishes the result screen, and a null view is accepted.
        ResultBackClickListener(result).onClick(null)
        assertTrue(result.isFinishing)

        val servers = Robolectric.buildActivity(ServersActivity::class.java).setup().get()
        AdCacheBuffer.cacheList.clear()  // with no back-to-home ad, back finishes at once
        ServersBackClickListener(servers).onClick(null)
        assertTrue(servers.isFinishing)
        // Leaving the server list also logs candyBack, which Phone.events reads through the
        // FirebaseAnalytics log tag.
        assertTrue(Phone.events().contains("candyBack"))
    }
}
