// Stand-in for an obfuscated Mobile Ads SDK type (name kept) that zza.java or LifecycleOwnerKt.kt uses: a future's success and failure callback.
package com.google.android.gms.internal.ads;

public interface zzfwm {
    void zzb(Object result);

    void zza(Throwable t);
}
