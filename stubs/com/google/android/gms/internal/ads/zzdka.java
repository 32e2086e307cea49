// Stand-in for an obfuscated Mobile Ads SDK type (name kept) that zza.java or LifecycleOwnerKt.kt uses: a callback on an ad.
package com.google.android.gms.internal.ads;

public interface zzdka {
    void zza(Object ad);
}
