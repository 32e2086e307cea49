/*
 * Serves as the process-wide Application: it exposes itself through a static instance, tracks
 * created activities in a stack and started ones in a counter, and initializes services at
 * startup. Core.init runs in every process, but Firebase, Timber, MMKV, ads, the VPN connection,
 * the user-city property, the first-launch event and lifecycle tracking run only in the main
 * process. RegisterActivityCallback, registered last, is what updates stack and activityCount.
 */
package com.free.fastbling.android.app

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process

import com.free.fastbling.android.VpnManager
import com.free.fastbling.android.activity.MainActivity
import com.free.fastbling.android.firebase.EventHelper
import com.free.fastbling.android.firebase.FireBaseHelper
import com.free.fastbling.android.firebase.logEvent
import com.github.shadowsocks.Core
import com.google.android.gms.ads.MobileAds
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.tencent.mmkv.MMKV

import java.util.Locale
import java.util.Stack

import timber.log.Timber

class FastBlingApp : Application() {
    companion object {
        // 是否已经开启home广告通知
        var isNeedLogHomeShow = true

        //上一次首页原生广告展示的时间
        var lastHomeNativeAdShowTime = 0L

        @SuppressLint("StaticFieldLeak")
        lateinit var instance: FastBlingApp

        /**
         * Renamed for the JVM so it does not clash with the getter generated for the instance
         * property; Java callers see requireInstance().
         */
        @JvmName("requireInstance")
        fun getInstance() = instance
    }

    /**
     * Filled in onActivityCreated and emptied in onActivityDestroyed, so it holds live activities
     * in creation order.
     */
    val stack = Stack<Activity>()
    var adActivity: Activity? = null
    /**
     * Number of started but not yet stopped activities, so any value above zero means the app is
     * in the foreground.
     */
    var activityCount = 0
    fun appIsInFront(): Boolean {
        return activityCount > 0
    }

    /**
     * Compares exact classes, so an instance of a subclass of c does not match.
     */
    fun isInStack(c: Class<out Activity>): Boolean {
        stack.forEach {
            if (it.javaClass == c) return true
        }
        return false
    }


    override fun onCreate() {
        super.onCreate()
        // Set first because later code, including the VPN connect call and getIcon, reads
        // instance.
        instance = this
        // 初始化shadowsocks：迁移配置、拷贝规则文件、创建通知渠道
        Core.init(this, MainActivity::class)

        val pid = Process.myPid()
        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        var needInit = false
        // The full setup below runs only in the process whose name equals the package name; other
        // processes, and a pid that is not found, leave needInit false.
        for (process in activityManager.runningAppProcesses) {
            if (process.pid == pid) {
                needInit = applicationInfo.packageName == process.processName
                break
            }
        }

        if (needInit) {
            FirebaseApp.initializeApp(this)
            FireBaseHelper.init()

            //初始化Timber
            Timber.plant(InitLogTree(false))

            MMKV.initialize(this)

            MobileAds.initialize(this)

            //this 初始化的context要为application
            VpnManager.connection.connect(instance, VpnManager)

            FirebaseAnalytics.getInstance(this)
            val userStore = EventHelper.userStore

            // With the empty default, the first launch falls back to the device locale country,
            // for example "US" for en_US, and stores it so later launches keep that value even if
            // the locale changes.
            var userCity = userStore.decodeString("user_city", "")
            if (userCity.isNullOrEmpty()) {
                val locale = Locale.getDefault()
                userCity = locale.country
                userStore.encode("user_city", userCity)
            }

            if (userCity != null) {
                EventHelper.firebaseAnalytics.setUserProperty(EventHelper.fast, userCity)
                Timber.e("FireBase   key==" + EventHelper.fast + " value=" + userCity)
            }

            // Defaults to true, so the new-user event fires only on the first main-process launch
            // before the flag is stored as false.
            if (userStore.decodeBool("isFirst", true)) {
                //新增用户打点
                EventHelper.logEvent(EventHelper.candyYi)
                userStore.encode("isFirst", false)
            }
            registerActivityLifecycleCallbacks(RegisterActivityCallback(this))
        }

    }


}
