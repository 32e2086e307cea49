// Stand-in for the Mobile Ads SDK (an ad service, not served here). Loads answer later on the
// main thread, as the SDK does: an empty ad unit id fails, any other id loads a placeholder ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class MobileAds {
    public static void initialize(Context context) {
    }

    /** Runs the answer to a load on the main thread, after the caller returns. */
    public static void answerLater(String adUnitId, Runnable loaded, java.util.function.Consumer<LoadAdError> failed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                failed.accept(new LoadAdError(1, "Invalid request: no ad unit id.", "com.google.android.gms.ads"));
            } else {
                loaded.run();
            }
        });
    }
}
