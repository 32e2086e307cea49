package com.free.fastbling.android.activity

import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener

class MainActivityLambda0(private val activity: SplashActivity) : AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        run {
            // The animator must produce Int values, or this cast throws.
            activity.binding.progressBarView.setProgress(valueAnimator.animatedValue as Int)
        }
    }
}
