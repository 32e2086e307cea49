/*
 * Loads ads for one placement by trying that placement's configured ads in order and stopping at
 * the first success, using one pair of loaders held by a lazily created singleton. send first
 * returns a still-active job for the same position. If a cached ad exists or checkLimit holds, it
 * answers at once through position.callBack. Otherwise it launches a coroutine that tries each
 * config, caches the loaded ad and stores the job on the position.
 */
package com.free.fastbling.android.admob

import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * 广告加载管理器  加载一次 全局缓存
 */
class RequestManager {
    companion object{
        var instance:RequestManager?=null

        // Created on first use, as ResultActivity does by hand.
        @JvmName("obtainInstance")
        fun getInstance() = instance ?: RequestManager().also { instance = it }
    }
    val nativeAdLoader = NativeAdLoader()
    val interAdLoader = InterAdLoader()

    /**
     * block overwrites position.block even when an active job is returned, so the latest caller's
     * block is kept; null is returned when the answer is given synchronously.
     */
    fun send(activity: AppCompatActivity,position: AdLoadPosition,isAddToCache:Boolean=true, block:(()->Unit)?=null):Job?{
        position.block=block
        //设置缓存回调 有缓存直接返回 省时间
        var job:Job?=null
        if(position.job?.isActive==true){
            job=position.job
            return job
        }
        if(AdCacheBuffer.hasCache(position.position)){
            position.callBack()
        }else if(checkLimit(position.position)){
            position.callBack()
        } else{
            if(AdHelper.instance==null){
                AdHelper.instance= AdHelper()
            }
            // Configs are tried in the order getList returns them.
            var adConfigList= AdHelper.instance!!.getList(position.position).toMutableList()

            // Dispatchers.Main comes after Dispatchers.Default in the sum, so Main replaces it and
            // the loop runs on the main thread.
            with(CoroutineScope(SupervisorJob() + Dispatchers.Default + Dispatchers.Main)){
                job= launch {
                    for (adConfig in adConfigList) {
                        if(!this@launch.isActive){
                            cancel()
                            return@launch
                        }

                        // Rechecked before each attempt because the cache or limit can change
                        // while an earlier load is suspended.
                        if(AdCacheBuffer.hasCache(position.position)){
                            position.callBack()
                            cancel()
                            return@launch
                        }

                        if(checkLimit(position.position)){
                            position.callBack()
                            cancel()
                            return@launch
                        }
                        Timber.e(position.position.name+" " +"开始加载 "+"id=${adConfig.id}  priority=${adConfig.priority} ")
                        // Each branch yields a Pair of error and ad; a platform other than admob
                        // or an unknown type gives a null ad, so the loop moves on to the next
                        // config.
                        val result= when(adConfig.adType){
                            "inter"->{
                                if(adConfig.platForm=="admob"){
                                    interAdLoader.load(activity,adConfig)
                                }else{
                                    Error("no plat error") to null
                                }
                            }
                            "native"->{
                                if(adConfig.platForm=="admob"){
                                    nativeAdLoader.load(activity,adConfig)
                                }else{
                                   Error("no plat error") to null
                                }
                            }
                            else->{
                                Error("no plat error") to null
                            }
                        }
                        result.second?.let {
                            if(isAddToCache){
                                AdCacheBuffer.cacheList.add(it)
                            }
                            Timber.e(position.position.name+" " +"加载成功 "+"id=${adConfig.id}  priority=${adConfig.priority} ")
                            position.callBack()
                            cancel()
                            return@launch
                        }?:  run {
                            Timber.e(position.position.name+" " +"广告加载失败 "+"id=${adConfig.id}  priority=${adConfig.priority} msg=${result.first?.message}")
                        }
                    }
                    // Reached when every config failed or the list was empty, so the caller still
                    // gets its callback.
                    position.callBack()
                }
            }
            // Saved so that a second send during loading returns this job.
            position.job=job
        }

        return job
    }


}
