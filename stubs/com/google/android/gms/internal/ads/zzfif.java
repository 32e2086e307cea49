// Stand-in for an obfuscated Mobile Ads SDK type (name kept) that zza.java or LifecycleOwnerKt.kt uses: told of a failed request.
package com.google.android.gms.internal.ads;

public interface zzfif {
    void zzb(zzfhy request, Object parts, Throwable t);
}
