// Stand-in for an obfuscated Mobile Ads SDK type (name kept) that zza.java or LifecycleOwnerKt.kt uses: a task handed to a handler.
package com.google.android.gms.internal.ads;

public class zzflw {
    public final Object zza;

    public zzflw(Object task) {
        this.zza = task;
    }
}
