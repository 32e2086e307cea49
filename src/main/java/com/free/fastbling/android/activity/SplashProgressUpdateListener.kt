/*
 * Moves SplashActivity's progress bar with each animator frame; the animator must produce Int
 * values, or the cast throws.
 */
package com.free.fastbling.android.activity

import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener

class SplashProgressUpdateListener(private val activity: SplashActivity) : AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        activity.binding.progressBarView.setProgress(valueAnimator.animatedValue as Int)
    }
}
