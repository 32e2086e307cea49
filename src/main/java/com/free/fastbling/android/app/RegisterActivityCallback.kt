/*
 * Keeps FastBlingApp's activity stack and foreground counter current. It shows SplashActivity each
 * time the app comes back to the foreground, and when the app goes to the background it closes the
 * recorded ad screen and cancels the pending VPN connect job.
 */
package com.free.fastbling.android.app

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle

import com.free.fastbling.android.VpnManager
import com.free.fastbling.android.activity.SplashActivity
import com.google.android.gms.ads.AdActivity

class RegisterActivityCallback(private val app: FastBlingApp) :
    Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        app.stack.add(activity)
        if (activity is AdActivity) {
            app.adActivity = activity
        }
    }

    override fun onActivityStarted(activity: Activity) {
        ++app.activityCount
        // A count going from 0 to 1 means a return to the foreground. On a cold start the splash
        // was already added to the stack in onActivityCreated, so isInStack returns and no second
        // splash opens.
        if (app.activityCount == 1) {//app 处于前台时
            //开启应用
            if (app.isInStack(SplashActivity::class.java)) {
                return
            }
            if (FastBlingApp.isNeedLogHomeShow == false) {
                return
            }


            //当前activity已是启动页时不再打开
            if (activity is SplashActivity) {
                return
            }
            // Started from the resuming activity, so the splash appears on top of whatever screen
            // the user comes back to.
            activity.startActivity(Intent(activity, SplashActivity::class.java))

        }
    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {//即将消失
        --app.activityCount
        // Reaching zero means no activity is visible, so the app is treated as backgrounded.
        if (app.activityCount == 0) {
            //当前应用处于后台
            app.adActivity?.apply {
                finish()
            }
            //释放资源
            VpnManager.connectJob?.cancel()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        // Without this removal, isInStack would still see destroyed activities and could suppress
        // the splash.
        app.stack.remove(activity)
    }

}
