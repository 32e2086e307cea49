// Replacement for UltimateBarX (served only from a registry this machine can't reach): the
// status bar only, drawn over (fitWindow false, transparent) or beside the content, with light or
// dark icons; and a view padded by the status bar's height.
package com.zackratos.ultimatebarx.ultimatebarx

import android.graphics.Color
import android.view.View
import androidx.fragment.app.FragmentActivity

class BarConfig {
    var fitWindow = true
    var light = false
}

@Suppress("DEPRECATION")
fun FragmentActivity.statusBarOnly(block: BarConfig.() -> Unit) {
    val config = BarConfig().apply(block)
    var flags = window.decorView.systemUiVisibility
    flags = if (config.fitWindow) flags and View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN.inv()
    else flags or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    flags = if (config.light) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    window.decorView.systemUiVisibility = flags
    if (!config.fitWindow) window.statusBarColor = Color.TRANSPARENT
}

fun View.addStatusBarTopPadding() {
    val id = resources.getIdentifier("status_bar_height", "dimen", "android")
    val height = if (id > 0) resources.getDimensionPixelSize(id) else 0
    setPadding(paddingLeft, paddingTop + height, paddingRight, paddingBottom)
    layoutParams?.let { if (it.height > 0) it.height += height }
}
