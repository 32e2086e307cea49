/*
 * Shows short toasts through the application instance and keeps one nullable zzaa field that Java
 * code reaches as a static field.
 */
package com.free.fastbling.android

import android.widget.Toast

import com.free.fastbling.android.app.FastBlingApp
import com.google.android.gms.measurement.internal.zzaa

fun showToast(msg: String) {
    Toast.makeText(FastBlingApp.getInstance(), msg, Toast.LENGTH_SHORT).show()
}

@JvmField
var measurementInstance: zzaa? = null
