// Stand-in for an obfuscated Mobile Ads SDK type (name kept) that zza.java or LifecycleOwnerKt.kt uses: a request and its parts.
package com.google.android.gms.internal.ads;

public class zzfhj {
    public final zzfhy zza;
    public final Object zzb;

    public zzfhj(zzfhy request, Object parts) {
        this.zza = request;
        this.zzb = parts;
    }
}
