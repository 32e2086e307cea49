// Stand-in for an obfuscated Mobile Ads SDK type (name kept) that zza.java or LifecycleOwnerKt.kt uses: a mediation adapter's wrapper.
package com.google.android.gms.internal.ads;

public class zzbyg {
    public final Object zza;

    public zzbyg(Object adapter) {
        this.zza = adapter;
    }
}
