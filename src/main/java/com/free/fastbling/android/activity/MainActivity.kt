/*
 * Runs the home screen of a VPN client: one button connects or disconnects, a progress label and
 * animations cover the transitions, and ads are requested and shown around these events.
 * Connecting goes through the server picker or the default server into the vpnPermission launcher,
 * which hands off to VpnManager. Disconnecting runs a delayed coroutine stored in
 * VpnManager.connectJob, then shows an interstitial and opens ResultActivity. onResume requests
 * the native, connect and result-page ads and schedules a show event in logJob, which onPause
 * cancels.
 */
package com.free.fastbling.android.activity

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.launch
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.free.fastbling.android.R
import com.free.fastbling.android.VpnManager
import com.free.fastbling.android.admob.AdCacheBuffer
import com.free.fastbling.android.admob.Position
import com.free.fastbling.android.admob.RequestManager
import com.free.fastbling.android.admob.checkLimit
import com.free.fastbling.android.admob.connect
import com.free.fastbling.android.admob.homeNative
import com.free.fastbling.android.admob.resultPage
import com.free.fastbling.android.admob.bean.InterAd
import com.free.fastbling.android.admob.bean.NativeAdmobAd
import com.free.fastbling.android.admob.bean.show
import com.free.fastbling.android.app.FastBlingApp
import com.free.fastbling.android.app.getIcon
import com.free.fastbling.android.base.BaseActivity
import com.free.fastbling.android.bean.Server
import com.free.fastbling.android.databinding.ActivityMainBinding
import com.free.fastbling.android.firebase.EventHelper
import com.free.fastbling.android.firebase.logEvent
import com.github.shadowsocks.bg.BaseService
import com.zackratos.ultimatebarx.ultimatebarx.addStatusBarTopPadding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.ceil

class MainActivity : BaseActivity<ActivityMainBinding>() {
    /**
     * Counts from 0 to 15000 over 15000 ms, so the int value tracks elapsed milliseconds and value
     * divided by duration is the fraction done. For example, at 7500 the label shows 50%. ceil
     * makes the first nonzero frame read 1% rather than 0%.
     */
    val objectAnimation: ValueAnimator =
        ObjectAnimator.ofInt(0, 15000).apply {
            interpolator = LinearInterpolator()
            duration = 15000L
            addUpdateListener { animator ->
                val value = animator.animatedValue as Int
                val result = value.toDouble() / animator.duration
                binding.progressView.text = ceil(result * 100).toInt().toString() + "%"
            }
        }
    /**
     * When false, taps on vpnButton return before either the connect or the disconnect path runs.
     */
    var isClickable = true
    /**
     * Spins the view about its own centre, one full turn per second, repeating until it is
     * cancelled.
     */
    val rotateAnimation =
        RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            interpolator = LinearInterpolator()
            repeatCount = Animation.INFINITE
            duration = 1000L
        }
    /**
     * The contract answers true when permission was NOT granted, so false connects.
     * On a granted permission this connects VpnManager.currentServer, not the server passed to
     * launch. Set currentServer before launching.
     */
    val vpnPermission = registerForActivityResult(VpnManager.RequestVpnPermission()) {
        if (!it) {
            VpnManager.connectServer(VpnManager.currentServer, this) {}
        }
    }
    /**
     * Holds the delayed home-show logging started in onResume, so onPause can cancel it before it
     * fires.
     */
    var logJob: Job? = null
    /**
     * The result is null when the picker returns without RESULT_OK. Otherwise the chosen server
     * becomes currentServer before the permission launch, which the vpnPermission callback relies
     * on.
     */
    val chooseServerLauncher =
        registerForActivityResult(ChooseServerLauncher()) { result: Server? ->
            if (result != null) {
                VpnManager.currentServer = result
                vpnPermission.launch(result)
            }
        }

    override fun getViewBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        binding.toolBar.addStatusBarTopPadding()
        binding.serverIcon.setOnClickListener {
            chooseServerLauncher.launch()
        }
        setServerView()
        // This replaces any earlier callback. Only Connected changes the UI here, and every other
        // state is ignored.
        VpnManager.stateCallback = {
            when (it) {
                BaseService.State.Connected -> {
                    changeToConnected()
                }
                else -> {
                }
            }
        }
        binding.vpnButton.setOnClickListener {
            if (!isClickable) {
                return@setOnClickListener
            }
            // Only the Connected state takes the disconnect path. Any other state, including one
            // in progress, starts a connect with defaultServer.
            if (VpnManager.currentState == BaseService.State.Connected) {
                showProgress(3000)
                binding.vpnStateView.setImageResource(R.mipmap.vpn_disconnecting)
                binding.vpnButton.setImageResource(R.mipmap.icon_disconnecting_button)
                EventHelper.logEvent(EventHelper.unconnectCandy)
                // The job is stored in VpnManager so it can be cancelled from outside. The 3000 ms
                // delay matches the 3000 passed to showProgress.
                VpnManager.connectJob = lifecycleScope.launch {
                    try {
                        delay(3000L)
                        VpnManager.stopService()
                        changeToNormal()
                        showInterAd {
                            // ResultActivity opens with isConnected false only while the app is in
                            // the foreground, so closing the ad in the background opens nothing.
                            if (FastBlingApp.getInstance().appIsInFront()) {
                                val intent = Intent(this@MainActivity, ResultActivity::class.java)
                                intent.putExtra("isConnected", false)
                                startActivity(intent)
                            }
                        }
                    } catch (e: Throwable) {
                        if (VpnManager.currentState == BaseService.State.Connected) {
                            changeToConnected()
                        }
                    }
                }
            } else {
                vpnPermission.launch(VpnManager.defaultServer)
            }
        }
        binding.vpnStateView.setOnClickListener {
            binding.vpnButton.callOnClick()
        }
    }

    override fun onBackPressed() {
        moveTaskToBack(true)
    }

    override fun onPause() {
        super.onPause()
        logJob?.cancel()
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            // Load the home native ad only if the screen is still resumed after a short delay
            delay(200)
            if (lifecycle.currentState >= Lifecycle.State.RESUMED) {
                RequestManager.getInstance()
                    .send(this@MainActivity, homeNative) {
                        // Throttles the home native slot to at most one change every 10000 ms,
                        // counted from the last ad actually added.
                        if (System.currentTimeMillis() - FastBlingApp.lastHomeNativeAdShowTime >= 10000) {
                            // When checkLimit is true, a static placeholder image fills the slot
                            // instead of an ad.
                            if (checkLimit(Position.homeNative)) {
                                binding.nativeAdContainer.removeAllViews()
                                binding.nativeAdContainer.addView(ImageView(this@MainActivity).apply { setImageResource(R.mipmap.small_ad_bg) })
                            } else {
                                lifecycleScope.launch {
                                    delay(100)
                                    if (lifecycle.currentState >= Lifecycle.State.RESUMED) {
                                        // If the cache has no native ad, the coroutine ends and
                                        // the container keeps whatever it showed before.
                                        val ad = AdCacheBuffer.getCache(Position.homeNative) as? NativeAdmobAd
                                                ?: return@launch
                                        val view = ad.showAd(Position.homeNative, this@MainActivity)
                                        if (view !== null) {
                                            binding.nativeAdContainer.removeAllViews()
                                            binding.nativeAdContainer.addView(view)
                                            // The timestamp is updated only after a non-null view
                                            // is added, so a failed render does not start the
                                            // 10-second throttle.
                                            FastBlingApp.lastHomeNativeAdShowTime = System.currentTimeMillis()
                                        }
                                    }
                                }
                            }
                        }
                    }
            }
        }
        logJob = lifecycleScope.launch {
            delay(100)
            if (lifecycle.currentState >= Lifecycle.State.RESUMED && FastBlingApp.isNeedLogHomeShow) {
                EventHelper.logEvent(EventHelper.candyShow)
            }
            FastBlingApp.isNeedLogHomeShow = true
        }
        // Both ads are requested on every resume so they are ready for the disconnect interstitial
        // and the result page.
        RequestManager.getInstance().send(this, connect, true)
        RequestManager.getInstance().send(this, resultPage)
    }

    fun setServerView() {
        if (VpnManager.currentState == BaseService.State.Connected) {
            changeToConnected()
        } else {
            changeToNormal()
        }
        // The server row always reflects defaultServer, not currentServer, so a server picked in
        // ServersActivity is not shown here by this method.
        binding.serverName.text = VpnManager.defaultServer.name
        binding.serverIcon.setImageResource(VpnManager.defaultServer.code.getIcon())
    }

    /**
     * After 100 ms, if the activity is resumed, shows the cached connect interstitial and runs
     * doSomethingAfter when it closes. If there is no interstitial, doSomethingAfter runs at once.
     * If the activity is not resumed, neither the ad nor doSomethingAfter runs.
     */
    fun showInterAd(doSomethingAfter: () -> Unit) {
        lifecycleScope.launch {
            delay(100)
            if (lifecycle.currentState >= Lifecycle.State.RESUMED) {
                val ad = AdCacheBuffer.getCache(Position.connect)
                if (ad is InterAd) {
                    ad.onAdCloseAction = doSomethingAfter
                    ad.show(this@MainActivity)
                } else {
                    doSomethingAfter.invoke()
                }
            }
        }
    }

    /**
     * Opens ServersActivity and reads the "result" parcelable only when the result is RESULT_OK
     * and an intent came back. Every other outcome yields null.
     */
    class ChooseServerLauncher : ActivityResultContract<Unit, Server?>() {
        override fun createIntent(context: Context, input: Unit): Intent {
            return Intent(context, ServersActivity::class.java)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Server? {
            return if (resultCode == Activity.RESULT_OK && intent !== null) {
                intent.getParcelableExtra("result")
            } else null
        }
    }
}
