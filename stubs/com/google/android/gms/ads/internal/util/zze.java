// Stand-in for the Mobile Ads SDK's obfuscated logger: writes to the Android log under "Ads".
package com.google.android.gms.ads.internal.util;

import android.util.Log;

public final class zze {
    public static final String TAG = "Ads";

    public static void zze(String message) {
        Log.e(TAG, message);
    }

    public static void zzh(String message, Throwable t) {
        Log.e(TAG, message, t);
    }

    public static void zzk(String message, Throwable t) {
        Log.w(TAG, message, t);
    }

    public static void zzl(String message, Throwable t) {
        Log.e(TAG, message, t);
    }
}
