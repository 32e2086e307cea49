// Stand-in for an obfuscated Mobile Ads SDK type (name kept) that zza.java or LifecycleOwnerKt.kt uses: its default value.
package com.google.android.gms.internal.ads;

public final class zzfss {
    public static final zzfqu<Object> zza = new zzfqu<>();
}
