/*
 * ResultActivity shows the outcome of a connect or disconnect, chosen by the isConnected intent
 * extra, and fills a native ad slot. initViews asks RequestManager to load the result-page ad. Its
 * callback places a cached native ad only while the screen is resumed and the position's limit
 * allows it. The rest of initViews picks the image, message and event to log, and the back button
 * finishes the activity.
 */
package com.free.fastbling.android.activity

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.free.fastbling.android.R
import com.free.fastbling.android.VpnManager
import com.free.fastbling.android.admob.AdCacheBuffer
import com.free.fastbling.android.admob.Position
import com.free.fastbling.android.admob.RequestManager
import com.free.fastbling.android.admob.bean.NativeAdmobAd
import com.free.fastbling.android.admob.checkLimit
import com.free.fastbling.android.admob.resultPage
import com.free.fastbling.android.base.BaseActivity
import com.free.fastbling.android.databinding.ActivityResultBinding
import com.free.fastbling.android.firebase.EventHelper
import com.free.fastbling.android.firebase.logEvent
import com.zackratos.ultimatebarx.ultimatebarx.addStatusBarTopPadding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ResultActivity : BaseActivity<ActivityResultBinding>(){

    override fun getViewBinding(): ActivityResultBinding = ActivityResultBinding.inflate(layoutInflater)

    override fun initViews() {

        // RequestManager is created here if no shared instance exists yet, which keeps the
        // non-null assertion on the next line valid.
        if (RequestManager.instance == null) {
            RequestManager.instance = RequestManager()
        }
        RequestManager.instance!!.send(this, resultPage) {
            lifecycleScope.launch {
                delay(100)
                // After the 100 ms wait, an activity that is no longer resumed gets no ad.
                if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    return@launch
                }
                // When checkLimit returns true for the result page, any ad view already placed is
                // cleared instead of showing a new one.
                if (checkLimit(Position.resultPage)) {
                    binding.nativeAdContainer.removeAllViews()
                    return@launch
                }
                AdCacheBuffer.getCache(Position.resultPage).let {
                    if (it is NativeAdmobAd) {
                        // The container is replaced only when showAd returns a view; a null result
                        // leaves its current contents in place.
                        it.showAd(Position.resultPage, this@ResultActivity)?.let {
                            binding.nativeAdContainer.removeAllViews()
                            binding.nativeAdContainer.addView(it)
                        }
                    }
                }
            }
        }
        binding.toolBar.addStatusBarTopPadding()
        // A null intent or a missing extra defaults to false and selects the disconnected branch.
        if (intent?.getBooleanExtra("isConnected", false) == true) {
            EventHelper.logEvent(EventHelper.finalTrue)
            binding.resultImageView.setImageResource(R.mipmap.connected_result_bg)
            binding.text.text = "Successfully replace and hide IP!"
            binding.server.isVisible = true
            binding.server.text = VpnManager.defaultServer.name
        } else {
            EventHelper.logEvent(EventHelper.finalDisTrue)
            binding.resultImageView.setImageResource(R.mipmap.resut_disconnected_bg)
            binding.text.text = "Notice! your ip is being exposed!"
            binding.server.isVisible = false
        }

        binding.back.setOnClickListener {
            finish()
        }
    }
}
