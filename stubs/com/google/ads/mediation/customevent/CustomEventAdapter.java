// Stand-in for the Mobile Ads custom-event adapter: only its type is used.
package com.google.ads.mediation.customevent;

public class CustomEventAdapter {
}
