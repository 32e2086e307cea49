// Stand-in for the Mobile Ads mediation banner listener: only its type is used.
package com.google.ads.mediation;

public interface MediationBannerListener {
}
