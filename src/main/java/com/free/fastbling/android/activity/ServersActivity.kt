/*
 * Lists the VPN servers for the user to pick one and hands the pick back to the calling screen as
 * an activity result. serverList builds the list once, with the smart server at index 0, and
 * initData marks which entry is checked before giving the list to the adapter. Tapping an
 * unchecked entry puts it under the "result" extra with RESULT_OK and closes the screen. initViews
 * requests the backToHome ad so that onBackPressed can show it before closing.
 */
package com.free.fastbling.android.activity

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.free.fastbling.android.VpnManager
import com.free.fastbling.android.adapter.ServerAdapter
import com.free.fastbling.android.admob.AdCacheBuffer
import com.free.fastbling.android.admob.Position
import com.free.fastbling.android.admob.RequestManager
import com.free.fastbling.android.admob.backToHome
import com.free.fastbling.android.admob.bean.InterAd
import com.free.fastbling.android.admob.bean.show
import com.free.fastbling.android.app.FastBlingApp
import com.free.fastbling.android.base.BaseActivity
import com.free.fastbling.android.databinding.ActivityServersBinding
import com.free.fastbling.android.firebase.EventHelper
import com.free.fastbling.android.firebase.logEvent
import com.free.fastbling.android.servers
import com.github.shadowsocks.bg.BaseService
import com.zackratos.ultimatebarx.ultimatebarx.addStatusBarTopPadding

class ServersActivity : BaseActivity<ActivityServersBinding>() {
    override fun getViewBinding()= ActivityServersBinding.inflate(layoutInflater)

    // The smart server is always listed first
    val serverList by lazy {
        val servers = VpnManager.servers
        val smartServer = VpnManager.smartServer
        // The contains check stops a second copy of the smart server being inserted when the list
        // already holds one.
        if (!servers.contains(smartServer)) servers.add(0, smartServer)
        servers
    }

    override fun initData() {
        // Entries are matched by name, so only while connected is the current server checked; when
        // not connected nothing is checked and any tap returns a result.
        if (VpnManager.currentState == BaseService.State.Connected) {
            serverList.forEach { it.isChecked = it.name == VpnManager.defaultServer.name }
        } else {
            serverList.forEach { it.isChecked = false }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL,false)
        val adapter = ServerAdapter(serverList)
        binding.recyclerView.adapter = adapter
        adapter.onItemClick = { server->
            if (!server.isChecked){
                val intent = Intent()
                intent.putExtra("result",server)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    override fun initViews() {
        // Requesting the ad here gives it time to load into the cache before the user presses
        // back.
        RequestManager.getInstance().send(this, backToHome)
        binding.toolBar.addStatusBarTopPadding()

        binding.back.setOnClickListener {
           onBackPressed()
        }
    }

    override fun onBackPressed() {
        EventHelper.logEvent(EventHelper.candyBack)
        val cache = AdCacheBuffer.getCache(Position.backToHome)
        if (cache is InterAd) {
            // The screen finishes after the ad closes only if the app is in the foreground;
            // otherwise it stays open.
            cache.onAdCloseAction = {
                if (FastBlingApp.getInstance().appIsInFront())
                    finish()
            }
            cache.show(this)
        } else {
            // With no interstitial cached, back closes the screen at once.
            finish()
        }
    }
}
