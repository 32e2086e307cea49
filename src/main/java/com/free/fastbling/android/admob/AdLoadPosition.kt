/*
 * Pairs a Position with an optional load job and a callback, which callBack runs only when it is
 * set.
 */
package com.free.fastbling.android.admob

import kotlinx.coroutines.Job

data class AdLoadPosition(var position: Position, var job: Job?, var block: (() -> Unit)?) {
    fun callBack() {
        block?.invoke()
    }
}
