/*
 * Wraps a loaded native ad and builds its view for a given screen position. showAd inflates the
 * big layout for resultPage or the small one for homeNative, then fills it through configView. It
 * then fixes the view's height in dp and sets whether the cover view takes clicks from a remote
 * config flag. Other positions, or an ad that has not loaded, return null.
 */
package com.free.fastbling.android.admob.bean

import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.free.fastbling.android.R
import com.free.fastbling.android.admob.Position
import com.free.fastbling.android.app.FastBlingApp
import com.free.fastbling.android.databinding.BigAdBinding
import com.free.fastbling.android.databinding.SmllAdBinding
import com.free.fastbling.android.firebase.FireBaseHelper
import com.google.android.gms.ads.nativead.NativeAd

class NativeAdmobAd(adConfig: AdConfig) : Ad(adConfig) {
    /**
     * Null until a native ad is assigned, and showAd returns null while it is.
     */
    var nativeAd: NativeAd? = null
    /**
     * Returns null when no ad is loaded or the position is neither resultPage (big) nor homeNative
     * (small). Callers must
     * handle a null view.
     */
    fun showAd(position: Position, activity: AppCompatActivity): View? {
        // Checked first, so neither layout is inflated when there is no ad.
        if (nativeAd == null) return null
        return when (position) {
            Position.resultPage -> {
                // Inflated from the application context with no parent, so the layout params must
                // be set by hand below.
                val content: LayoutInflater = LayoutInflater.from(FastBlingApp.getInstance())
                val parent: View = content.inflate(R.layout.big_ad, null)
                val binding = BigAdBinding.bind(parent)
                configView(
                    binding.headlineView,
                    binding.bodyView,
                    binding.iconView,
                    binding.callToActionView,
                    binding.mediaView,
                    binding.root,
                )
                // The height is 316dp converted with the system display metrics. For example, at
                // density 2.0 this gives 632 pixels, and toInt() truncates any fraction.
                parent.layoutParams =
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            316f,
                            Resources.getSystem().displayMetrics).toInt())
                // if true, the whole ad area takes clicks
                binding.coverView.isFocusable = FireBaseHelper.getRemoteClickArea()
                binding.coverView.isFocusableInTouchMode = FireBaseHelper.getRemoteClickArea()
                binding.coverView.isClickable = FireBaseHelper.getRemoteClickArea()
                parent
            }

            Position.homeNative -> {
                val content: LayoutInflater = LayoutInflater.from(FastBlingApp.getInstance())
                // The small layout has no media view, so null is passed and configView skips
                // setMediaContent through the safe call.
                val parent: View = content.inflate(R.layout.smll_ad, null)
                val bind = SmllAdBinding.bind(parent)
                configView(
                    bind.headlineView,
                    bind.bodyView,
                    bind.iconView,
                    bind.callToActionView,
                    null,
                    bind.root,
                )
                // A fixed 68dp height, which is 204 pixels at density 3.0.
                parent.layoutParams =
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            68f,
                            Resources.getSystem().displayMetrics).toInt())
                // if true, the whole ad area takes clicks
                bind.coverView.isFocusable = FireBaseHelper.getRemoteClickArea()
                bind.coverView.isFocusableInTouchMode = FireBaseHelper.getRemoteClickArea()
                bind.coverView.isClickable = FireBaseHelper.getRemoteClickArea()
                parent
            }

            else -> {
                // Any other Position gets no view.
                null
            }
        }
    }

}
