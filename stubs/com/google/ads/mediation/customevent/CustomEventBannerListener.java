// Stand-in for the Mobile Ads custom-event banner listener: only its type is used.
package com.google.ads.mediation.customevent;

public interface CustomEventBannerListener {
}
