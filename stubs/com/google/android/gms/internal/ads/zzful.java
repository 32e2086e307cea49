// Stand-in for an obfuscated Mobile Ads SDK type (name kept) that zza.java or LifecycleOwnerKt.kt uses: its library constant.
package com.google.android.gms.internal.ads;

public final class zzful {
    public static final Object zza = new Object();
}
