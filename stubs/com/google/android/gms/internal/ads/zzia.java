// Stand-in for an obfuscated Mobile Ads SDK type (name kept) that zza.java or LifecycleOwnerKt.kt uses: a handler that takes a task.
package com.google.android.gms.internal.ads;

public interface zzia {
    void zzb(zzflw task);
}
