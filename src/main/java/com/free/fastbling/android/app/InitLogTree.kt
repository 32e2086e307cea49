/*
 * A Timber tree that tags each line as "FastBling:file:line:" from the caller's frame. It prints
 * through Log.println only if built with isLoggable true, and FastBlingApp plants it with false.
 */
package com.free.fastbling.android.app

import android.util.Log

import timber.log.Timber

class InitLogTree(private val isLoggable: Boolean) : Timber.DebugTree() {
    override fun createStackElementTag(element: StackTraceElement): String? {
        return "FastBling:${element.fileName}:${element.lineNumber}:"
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (isLoggable) {
            Log.println(priority, tag, message)
        }
    }


}
