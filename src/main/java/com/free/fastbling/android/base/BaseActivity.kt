/*
 * Base activity that inflates the subclass's view binding, sets it as the content view and
 * configures the status bar, then calls the initViews and initData hooks in that order.
 */
package com.free.fastbling.android.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.zackratos.ultimatebarx.ultimatebarx.statusBarOnly

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {
    abstract fun getViewBinding():VB
    lateinit var binding:VB
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = getViewBinding()
        setContentView(binding.root)
        statusBarOnly {
            fitWindow = false
            light = false
        }
        // These hooks run after binding is assigned, so overrides can use it safely.
        initViews()
        initData()
    }
    open fun initViews(){

    }

    open fun initData(){

    }
}
