/*
 * Ad subtype holding an interstitial, null until one is assigned.
 */
package com.free.fastbling.android.admob.bean

import com.google.android.gms.ads.interstitial.InterstitialAd

class InterAd(adConfig: AdConfig) : Ad(adConfig) {
    var interstitialAd: InterstitialAd? = null
}
