/*
 * Runs the splash screen as a two-phase progress bar and then moves on to MainActivity. The bar's
 * progress is counted in milliseconds. The first animator fills 0 to 3000 over 3 s while ad
 * requests go out for the later screens. The second fills 3000 to 15000 over 12 s, but it skips
 * almost to its end once the loading-page ad is ready or can no longer come. When it ends, the
 * loading interstitial is shown if one is cached, and MainActivity is opened after that. onStop
 * cancels and rewinds both animators, and onRestart replays the whole sequence, so each return to
 * the screen begins the wait again.
 */
package com.free.fastbling.android.activity

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.view.animation.LinearInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.free.fastbling.android.admob.AdCacheBuffer
import com.free.fastbling.android.admob.Position
import com.free.fastbling.android.admob.RequestManager
import com.free.fastbling.android.admob.bean.InterAd
import com.free.fastbling.android.admob.bean.show
import com.free.fastbling.android.admob.checkLimit
import com.free.fastbling.android.admob.connect
import com.free.fastbling.android.admob.homeNative
import com.free.fastbling.android.admob.loading
import com.free.fastbling.android.admob.resultPage
import com.free.fastbling.android.app.FastBlingApp
import com.free.fastbling.android.base.BaseActivity
import com.free.fastbling.android.databinding.ActivitySplashBinding
import com.free.fastbling.android.firebase.EventHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : BaseActivity<ActivitySplashBinding>() {
    override fun getViewBinding() = ActivitySplashBinding.inflate(layoutInflater)

    private val beforeLaunchAnimation =
        ObjectAnimator.ofInt(0, 3000).apply {
            interpolator = LinearInterpolator()
            duration = 3000
            addUpdateListener {
                binding.progressBarView.progress = it.animatedValue as Int
            }

            addListener(object :Animator.AnimatorListener{
                override fun onAnimationStart(animation: Animator) {
                    //全部预加载
                    RequestManager.getInstance().send(this@SplashActivity, loading)
                    RequestManager.getInstance().send(this@SplashActivity, connect, true)
                    RequestManager.getInstance().send(this@SplashActivity, resultPage)
                    RequestManager.getInstance().send(this@SplashActivity, homeNative)
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Cancelling a running animator in onStop also ends it, so this callback runs
                    // then as well; the foreground check stops the second phase starting in that
                    // case.
                    if (FastBlingApp.getInstance().appIsInFront())
                        launchAnimation.start()
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }


    private var isChangedPlaytime = false
    private val launchAnimation = ObjectAnimator.ofInt(3000,15000).apply {
        interpolator = LinearInterpolator()
        duration = 12000
        addUpdateListener {
            binding.progressBarView.progress = it.animatedValue as Int
            // Jump close to the end once the loading ad is ready or no longer being requested
            if ((AdCacheBuffer.hasCache(Position.loadingPage) || checkLimit(Position.loadingPage) || loading.job?.isActive != true) && !isChangedPlaytime){
                // Without this flag, every later update would seek back to 11300 and the animation
                // would never end.
                isChangedPlaytime = true
                it.currentPlayTime=duration - 700
            }
        }
        addListener(object : Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {}

            // This also runs when onStop cancels the animator, which is why showLoadingAd checks
            // the lifecycle after its delay.
            override fun onAnimationEnd(animation: Animator) {
               //这里做跳转到主页操作
                showLoadingAd()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    private fun showLoadingAd() {
        lifecycleScope.launch {
            delay(200)
            // If the activity is no longer resumed, nothing happens here, and onRestart runs the
            // sequence again later.
            if (lifecycle.currentState < Lifecycle.State.RESUMED) return@launch
            val cache = AdCacheBuffer.getCache(Position.loadingPage)
            if (cache is InterAd) {
                cache.onAdCloseAction = {
                    if (FastBlingApp.getInstance().appIsInFront())
                        startToMain()
                }
                // When the ad shows, MainActivity is opened from its close callback and not here.
                cache.show(this@SplashActivity)
            } else if (FastBlingApp.getInstance().appIsInFront()) {
                startToMain()
            }
        }
    }

    private fun startToMain() {
        lifecycleScope.launch {
            delay(200)
            if (lifecycle.currentState < Lifecycle.State.RESUMED) return@launch
            // A MainActivity already in the stack is not opened a second time; the splash finishes
            // in either case.
            if (!FastBlingApp.getInstance().isInStack(MainActivity::class.java))
                startActivity(Intent(this@SplashActivity,MainActivity::class.java))
            finish()
        }
    }

    override fun initViews() {
        // The max of 15000 equals the end value of launchAnimation, so the bar is full when it
        // ends.
        binding.progressBarView.max = 15000
        beforeLaunchAnimation.start()
        EventHelper.launch()
    }

    // Back is ignored on the splash screen
    override fun onBackPressed() {
    }

    override fun onRestart() {
        super.onRestart()

        beforeLaunchAnimation.start()
        // The flag is reset so that the early jump can fire again on the replayed second phase.
        isChangedPlaytime = false
        EventHelper.launch()
    }

    override fun onStop() {
        super.onStop()
        beforeLaunchAnimation.cancel()
        launchAnimation.cancel()

        // Both are rewound to zero so that the next start begins with an empty bar.
        beforeLaunchAnimation.currentPlayTime=0
        launchAnimation.currentPlayTime=0
    }

}
