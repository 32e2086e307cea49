/*
 * Scores runs of five or more equal cells in a QR ByteMatrix, tests row and column spans for any
 * cell equal to 1, flips the case of ASCII letters, matches a header name against content-length
 * ignoring case, and guards a listener call held in an AtomicReference. The lifecycleScope
 * property creates one coroutine scope per lifecycle on first use and publishes it through the
 * lifecycle's mInternalScopeRef by compare-and-set, so concurrent callers all receive the same
 * instance. The functions share no state, and each works only on its arguments or receiver.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.lifecycle

import android.os.RemoteException

import androidx.activity.ComponentActivity

import com.google.android.gms.ads.internal.util.zze
import com.google.android.gms.internal.ads.zzfap
import com.google.zxing.qrcode.encoder.ByteMatrix

import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Apply the rule 1 penalty to the given [bits].
 * Find the vertical and horizontal consecutive same bits, this will search in the whole code for
 * the lines like:
 * 11111 (5 or more)
 * 00000 (5 or more)
 * If [isHorizontal] is true, search horizontally; otherwise, search vertically.
 */
fun applyMaskPenaltyRule1Internal(bits: ByteMatrix, isHorizontal: Boolean): Int {
    // The outer index picks the line (a row when horizontal, a column when vertical) and the inner
    // index walks along it, which is why the array is read as [i][j] or [j][i].
    val firstDim = if (isHorizontal) bits.height else bits.width // Horizontal: height; Vertical: width
    val secondDim = if (isHorizontal) bits.width else bits.height // Horizontal: width; Vertical: height
    val array = bits.array
    var penalty = 0
    for (i in 0..<firstDim) {
        var sameBitCount = 0
        // The first cell of each line always leaves sameBitCount at 1, either by the increment
        // from 0 or by the reset below.
        var prevBit: Byte = -1
        for (j in 0..<secondDim) {
            val bit = if (isHorizontal) array[i][j] else array[j][i]
            if (bit == prevBit) {
                sameBitCount++
            } else {
                if (sameBitCount >= 5) {
                    // A run of n ≥ 5 scores n - 2, so five equal cells give 3 and seven give 5.
                    penalty += 3 + (sameBitCount - 5)
                }
                // Include the cell itself.
                sameBitCount = 1
                prevBit = bit
            }
        }
        // A run that reaches the end of the line meets no differing cell, so it is scored here.
        // Row 1111110 scores 4 inside the loop, while row 0111111 scores 4 only here.
        if (sameBitCount >= 5) {
            penalty += 3 + (sameBitCount - 5)
        }
    }
    return penalty
}
fun isWhiteHorizontal(rowArray: ByteArray, from: Int, to: Int): Boolean {
    // Both bounds are clamped to the row, so out-of-range from and to are allowed. The span is
    // half-open, and an empty span returns true.
    val start = maxOf(from, 0)
    val end = minOf(to, rowArray.size)

    for (i in start until end) {
        if (rowArray[i].toInt() == 1) {
            return false
        }
    }
    return true
}
/**
 * Does the same check down column col across rows [from, to), clamped to the row count. col itself
 * is not clamped and must exist in every row checked.
 */
fun isWhiteVertical(rowArray: Array<ByteArray>, col: Int, from: Int, to: Int): Boolean {
    val start = maxOf(from, 0)
    val end = minOf(to, rowArray.size)

    for (i in start until end) {
        if (rowArray[i][col].toInt() == 1) {
            return false
        }
    }
    return true
}
fun toLowerAscii(string: String): String {
    val size = string.length
    // No copy is made until the first uppercase letter is found, so a string without one is
    // returned as the same instance.
    for (i in 0..<size) {
        val c = string[i]
        if (c in 'A'..'Z') {
            val charArray = string.toCharArray()
            for (j in i..<size) {
                val h = charArray[j]
                if (h in 'A'..'Z') {
                    // Flipping bit 0x20 maps 'A' (0x41) to 'a' (0x61). Only A..Z reach this line,
                    // so all other characters stay unchanged.
                    charArray[j] = (h.code xor 0x20).toChar()
                }
            }
            return String(charArray)
        }
    }
    return string
}
fun toUpperAscii(str: String): String {
    val size = str.length
    for (i in 0..<size) {
        val c = str[i]
        if (c in 'a'..'z') {
            val charArray = str.toCharArray()
            for (j in i..<size) {
                val h = charArray[j]
                if (h in 'a'..'z') {
                    // Flipping bit 0x20 maps 'a' (0x61) to 'A' (0x41). Only a..z are changed.
                    charArray[j] = (h.code xor 0x20).toChar()
                }
            }
            return String(charArray)
        }
    }
    return str
}
fun isContentLengthHeader(line: CharSequence?, name: CharSequence): Boolean {
    // Try simple identity comparison, then fall back to char-by-char lowercase
    // comparison if name is not in normalized form.
    if (name === "content-length") {
        return true
    }
    // 14 is the length of content-length, so a name of any other length cannot match.
    if (14 != name.length) {
        return false
    }
    for (i in 0..<14) {
        val expected = "content-length"[i]
        val actual = name[i]
        if (expected != actual) {
            // Only ASCII letters may differ, and only in case.
            val expectedOffset = ((expected.code or 0x20) - 'a'.code).toChar()
            if (expectedOffset >= '\u001a' || expectedOffset != ((actual.code or 0x20) - 'a'.code).toChar()) {
                return false
            }
        }
    }
    return true
}
/**
 * Does nothing when the reference holds null; otherwise it passes the current value to fc.zza
 * once. RemoteException and NullPointerException go to zze with a message and are not rethrown,
 * and any other exception propagates.
 */
fun <T> AtomicReference<T>.invokeListenerSafely(fc: zzfap<T>) {
    get()?.let {
        try {
            fc.zza(it)
        } catch (e: RemoteException) {
            zze.zzl("#007 Could not call remote method.", e)
        } catch (e: NullPointerException) {
            zze.zzk("NullPointerException occurs when invoking a method from a delegating listener.", e)
        }
    }
}
val LifecycleOwner.lifecycleScope: LifecycleCoroutineScope
    get() {
        // The owner must be a ComponentActivity, or this cast throws ClassCastException.
        val lifecycle = (this as ComponentActivity).lifecycle
        var impl: LifecycleCoroutineScopeImpl
        do {
            val existing = lifecycle.mInternalScopeRef.get() as LifecycleCoroutineScopeImpl?
            if (existing != null) return existing
            // SupervisorJob keeps one child's failure from cancelling the others, and
            // Main.immediate runs without redispatch when already on the main thread. If another
            // thread stores its scope first, this candidate is dropped without register() and the
            // loop rereads and returns the stored one.
            impl = LifecycleCoroutineScopeImpl(
                lifecycle,
                SupervisorJob() + Dispatchers.Main.immediate
            )
        } while (!lifecycle.mInternalScopeRef.compareAndSet(null, impl))
        // Only the thread whose compareAndSet succeeded reaches this line, so register runs once
        // for each stored scope.
        impl.register()
        return impl
    }
